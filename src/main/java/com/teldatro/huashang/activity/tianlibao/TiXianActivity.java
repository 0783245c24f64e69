/*
 * Lists the user's holdings of one fund for withdrawal, loading them through a signed fund-share
 * query and showing a message in place of the list when none come back. onViewCreated sends the
 * user to the login screen when the global state is empty, then requests data. getData builds the
 * parameters, loadData shows a loading dialog and fires the request under the "fundshare" tag, and
 * response dismisses the dialog and fills the ListView. The title's back view just finishes the
 * activity.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.adapter.TiXianAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.QueryFundShareRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;
import com.teldatro.huashang.view.RefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * 提现
 */
public class TiXianActivity extends BaseActivity {
	/**
	 * A new adapter is created on each non-empty response.
	 */
	private TiXianAdapter adapter;
	private ListView lv;
	private RefreshLayout refreshLayout;
	
	
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_tianlibao_tixian, getParentContentLayout(), false);
	}
	
	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		// An empty state string starts the login screen with an int tag of 2. The rest of this
		// method still runs, so the query is sent with whatever session key is stored.
		if (AppGlobal.getInstance().getState().equals("")) {
			startActivity(new Intent(TiXianActivity.this, UserLoginActivity.class).putExtra("tag", 2) );
		}
		lv=(ListView) findViewById(R.id.tianlibao_tixian_lvTasks);
		getData();
		setTitleInfo();
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//从结果页返回时带有刷新标记，重新加载列表
		String sx=getIntent().getStringExtra("sx");
		// getIntent keeps returning the launching intent. When that intent carries sx, the list is
		// therefore reloaded on every resume, not only the first.
		if(sx!=null&&sx.equals("sx")){
			getData();
		}
	}
	
	
	private void getData() {
		// The public parameters for request code S001, plus session key, query type and fund code,
		// are signed together by getParmsAndSignmsg. Any further parameter must be added before
		// that call.
		Map<String, String> map = GetMapParmsUtil.getPublicParms("S001");
		String sessionkey = AppGlobal.getInstance().getUserInfo().getSessionkey();
		map.put("sessionkey", sessionkey);
		// 查询类型
		map.put("querytype", "2");
		// 基金代码
		map.put("fundcode", "630012");
		Map<String, String> newMap = GetMapParmsUtil.getParmsAndSignmsg(map);
		loadData(newMap, "fundshare");
	}
	
	@Override
	protected void setListener() {

	}

	@Override
	public void response(MessageBean bean) {
		// The loading dialog is dismissed for every response, before the tag check, so a reply
		// under another tag also closes it.
		DialogUtil.dismissLoadDialog();
		String tag = bean.tag;
		if("fundshare".equals(tag)){
			List<IShareQueryInfo> list=(List<IShareQueryInfo>) bean.obj;
			// A null list and an empty list both lead to the empty-state text.
			if (list != null && list.size() > 0) {
				adapter = new TiXianAdapter();
				lv.setAdapter(adapter);
				adapter.setListDate(list, TiXianActivity.this);
			}else{
				 TextView emptyTextView = new TextView(this);
		           emptyTextView.setLayoutParams(new ViewGroup.LayoutParams(
		                    ViewGroup.LayoutParams.FILL_PARENT,
		                    ViewGroup.LayoutParams.FILL_PARENT));
		           emptyTextView.setText("您的账户没有天利宝基金");
		           emptyTextView.setGravity(Gravity.CENTER);
		           emptyTextView.setTextColor(Color.BLACK);
		           emptyTextView.setTextSize(18);
		           // The text starts hidden. setEmptyView lets the ListView show or hide it
		           // depending on whether the adapter, here cleared to null, has items.
		           emptyTextView.setVisibility(View.GONE);

		           lv.setAdapter(null);
		           // An empty view left by an earlier empty response is removed from the parent
		           // first, so repeated empty replies do not stack up text views.
		           if (lv.getEmptyView() != null) {
		               ((ViewGroup) lv.getParent()).removeView(lv.getEmptyView());
		           }
		           ((ViewGroup) lv.getParent()).addView(emptyTextView);
		           lv.setEmptyView(emptyTextView);
			}
		}
	}
	private void setTitleInfo() {
		setTitle("基金列表", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.tianli));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Finishing returns to the screen below in the back stack, whereas the back view
				// in ResultActivity starts MainActivity.
				finish();
			}
		});
	}
	

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		// Only the fundshare tag is handled. Other tags send no request and show no dialog.
		if("fundshare".equals(tag)){
			DialogUtil.showLoadDialog(TiXianActivity.this);
			QueryFundShareRequest.QueryFunShare(params, "fundshare", this);
		}
	}
}
