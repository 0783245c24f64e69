/*
 * Lists the user's fund holdings for conversion and reloads them from the S001 share query each
 * time the screen resumes. getLoadData adds the session key, signs the map and calls loadData,
 * which shows a loading dialog and sends the request under tag "fund_transfer". response dismisses
 * the dialog, fills each holding's capital mode name from a code-to-name map kept in shared
 * preferences, and rebuilds the list adapter. response also handles a "logout" tag by clearing the
 * session and returning to MainActivity.
 */
package com.teldatro.huashang.activity.jiaoyi.transfer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.adapter.FundTransferAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.base.HuashangApplication;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IS001ShareQueryRequest;
import com.teldatro.huashang.sharepreferences.SharePreferencesKey;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基金转换
 */
public class FundTransferActivity extends BaseActivity {

	private TextView title_right_list;
	private ListView listView;
	private FundTransferAdapter mAdapter;
	
	/**
	 * A single list instance, cleared and refilled on each successful reply so the adapter shows
	 * only the latest holdings.
	 */
	private List<IShareQueryInfo> mLists; 
	
	/**
	 * Shared global state; the logout branch clears its state and session key.
	 */
	private AppGlobal appGlobal=AppGlobal.getInstance();

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_deal_fundtransfer, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		listView=(ListView) findViewById(R.id.deal_fundtransfer_listView_id);
		mLists=new ArrayList<IShareQueryInfo>();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here refreshes the holdings each time the screen is shown again, for example
		// after returning from another page.
		getLoadData();
	}
	
	/**
	 * 拼装网络请求数据
	 */
	private void getLoadData(){
		Map<String, String> map = GetMapParmsUtil.getPublicParms("S001");
		String sessionkey=AppGlobal.getInstance().getUserInfo().getSessionkey();
		map.put("sessionkey", sessionkey);
		Map<String,String> params1=GetMapParmsUtil.getParmsAndSignmsg(map);
		loadData(params1, "fund_transfer");
	}
	
	/**
	 * 请求网络数据
	 */
	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if("fund_transfer".equals(tag)){
			IS001ShareQueryRequest.setIcall(this);
			DialogUtil.showLoadDialog(this);
			IS001ShareQueryRequest.iShareQueryRequest(params, "fund_transfer", this);
		}
	}

	@Override
	public void response(MessageBean bean) {
		//隐藏加载框
		DialogUtil.dismissLoadDialog();
		
		String tag=bean.getTag();
		String state=bean.state;
		if("fund_transfer".equals(tag)){
			if("ETS-5BP0000".equals(state)){
				List<IShareQueryInfo> lists=(List<IShareQueryInfo>) bean.obj;
				
				//根据资金方式代码填充资金方式名称
				Map<String, String> infos = (Map<String, String>) SharedPreferencesUtils
						.getObject(HuashangApplication.context, SharePreferencesKey.FUNDTYPE);
				// If either the holdings or the stored map is null, the list keeps its previous
				// contents; a code missing from the map gets a null name.
				if(lists!=null && infos!=null){
					for (IShareQueryInfo iShareQueryInfo : lists) {
						String capitalmode = iShareQueryInfo.getCapitalmode();
						String capitalmodename = infos.get(capitalmode);
						iShareQueryInfo.setCapitalmodeName(capitalmodename);
					}
					mLists.clear();
					mLists.addAll(lists);
					// A new adapter is built on each reply rather than notifying the old one.
					mAdapter=new FundTransferAdapter(this, mLists);
					listView.setAdapter(mAdapter);
				}
				
			}else{
				Toast.makeText(getApplicationContext(), bean.msg, Toast.LENGTH_SHORT).show();
			}
		}else if("logout".equals(tag)){
			if ("ETS-5BP0000".equals(state)) {
				// Hidden only when this view has been set.
				if (title_right_list != null) {
					title_right_list.setVisibility(View.GONE);
				}
				// Clearing the state and session key means later requests built by getLoadData
				// carry an empty sessionkey until the user logs in again.
				appGlobal.setState("");
				// 这个是退出以后session  需要清空
				appGlobal.getUserInfo().setSessionkey("");
				// 退出后返回主界面
				Intent intent = new Intent(this, MainActivity.class);
				// MainActivity receives tag 0 as the page to show after logout.
				intent.putExtra("tag", 0);
				startActivity(intent);
			}else{
				Toast.makeText(getApplicationContext(), bean.msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void setListener() {
		
	}
	
	/**
	 * 设置标题栏
	 */
	private void setTitleMsg() {
		setTitle("基金转换", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.firstpage));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable d = getResources().getDrawable(R.drawable.left);
		// Bounds must be set before setCompoundDrawables, or the arrow is not drawn.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		title_left_msg.setCompoundDrawables(d, null, null, null);

		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
	}
	
	
	
}
