/*
 * Lists the orders that can be withdrawn, reloading them each time the screen resumes through two
 * chained network calls. getLoadData first requests the business-type dictionary (P001). response
 * keeps that dictionary on success and then, whether or not it succeeded, sends the T008
 * order-list request with the session key. The second response translates each order's business
 * flag through the dictionary and rebuilds the list adapter. loadData opens the loading dialog for
 * each request and response closes it, so the dialog appears once per step.
 */
package com.teldatro.huashang.activity.jiaoyi.withdraw;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.WithDrawListAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.bean.IWithDrawListInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IDictRequest;
import com.teldatro.huashang.http.request.IT008WithDrawListRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 交易撤单--撤单查询
 */
public class WithDrawActivity extends BaseActivity {
	private ListView listView;
	private WithDrawListAdapter mAdapter;
	/**
	 * Backing list handed to the adapter; it is cleared and refilled on each successful load.
	 */
	private List<IWithDrawListInfo> withdrawLists;
	/**
	 * Null until the first successful dictionary response; a later failed response leaves the
	 * previous value in place.
	 */
	private List<IDictInfo> dictLists;
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_deal_withdraw, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		listView=(ListView)findViewById(R.id.deal_withdraw_listView_id);
		withdrawLists=new ArrayList<IWithDrawListInfo>();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the dictionary and the order list are fetched again each time
		// the user returns to this screen.
		getLoadData();
	}

	@SuppressWarnings("deprecation")
	private void setTitleMsg() {
		setTitle("交易撤单",R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.firstpage));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = this.getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable,null,null,null);
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WithDrawActivity.this.finish();
			}
		});
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		// Closed again in response; each of the two chained requests opens and closes it once.
		DialogUtil.showLoadDialog(this);
		if("fund_withdraw".equals(tag)){
			IT008WithDrawListRequest.setIcall(this);
			IT008WithDrawListRequest.request(params,tag,this);
		}else if("iDict_user_login".equals(tag)){
			IDictRequest.setIcall(this);
			IDictRequest.iDictRequest(params, tag, this);
		}
	}
	@Override
	public void response(MessageBean bean) {
		DialogUtil.dismissLoadDialog();
		if("iDict_user_login".equals(bean.tag)) {
			if("ETS-5BP0000".equals(bean.state)) {
				dictLists = (List<IDictInfo>) bean.obj;
			}
			// Sent regardless of the dictionary outcome so the list still loads; sessionkey is put
			// before getParmsAndSignmsg so it is part of the signed map.
			Map<String, String> withdrawParams = GetMapParmsUtil.getPublicParms("T008");
			withdrawParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
			Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(withdrawParams);
			loadData(params, "fund_withdraw");

		}else if("fund_withdraw".equals(bean.getTag())) {
			if("ETS-5BP0000".equals(bean.state)){
				List<IWithDrawListInfo> lists=(List<IWithDrawListInfo>)bean.obj;
				for(int i=0;i<lists.size();i++){
					// 字典查询失败时不翻译业务类别
					for(int j=0;dictLists!=null&&j<dictLists.size();j++){
						// The first dictionary entry whose key equals the order's flag wins; e.g.
						// flag "A" matching an entry with key "A" sets busin to that entry's
						// value. An order with no matching key keeps whatever busin it already
						// had.
						if(lists.get(i).getBusinflag().equals(dictLists.get(j).getKey())){
							lists.get(i).setBusin(dictLists.get(j).getValue());
							break;
						}
					}
				}
				// A failed T008 response skips this block, leaving the list already on screen
				// untouched.
				withdrawLists.clear();
				withdrawLists.addAll(lists);
				mAdapter=new WithDrawListAdapter(this,withdrawLists);
				listView.setAdapter(mAdapter);
			}
		}

	}
	private void getLoadData() {
		// Signed after dictname is added; the tag passed to loadData routes the reply to the
		// dictionary branch of response.
		Map<String, String> params = GetMapParmsUtil.getPublicParms("P001");
		params.put("dictname","查询业务类别");
		params = GetMapParmsUtil.getParmsAndSignmsg(params);
		loadData(params, "iDict_user_login");
	}
}
