/*
 * Loads the user's repayment records in two chained requests and shows them in a list. Each
 * onResume registers the activity with BaseRequest and calls getData, which sends I005 under the
 * tag "ivaluquery". If that returns a non-empty list, response stores it in the list field and
 * sends C020 under the tag "iquerytradeacco" with the same session key. When the second answer
 * arrives, each stored record's othertradeacco is matched against the returned trade accounts to
 * fill in the other bank name and account, and the list is bound to the adapter. The button opens
 * the apply screen.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.HuanDaiKuangAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IQuerytradeaccoInfo;
import com.teldatro.huashang.bean.IValuqueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IC020QueryTradeaccoRequest;
import com.teldatro.huashang.http.request.II005ValuqueryRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.List;
import java.util.Map;

public class HuanDaiKuanActivity extends BaseActivity implements OnClickListener {

	/**
	 * list carries the records from the first response to the second. sessionkey is read in
	 * getData and reused for the second request.
	 */
	private View bt;
	private HuanDaiKuangAdapter adapter;
	private ListView lv;
	private List<IValuqueryInfo> list;
	private String sessionkey;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_tianlibao_huaidai, getParentContentLayout(),true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		bt=findViewById(R.id.tianlibao_huandaikuang_btn);
		lv=(ListView) findViewById(R.id.tianlibao_huandaikuang_lv_id);
		// A single adapter is created here and reused each time the data reloads.
		adapter=new HuanDaiKuangAdapter();
		setTitleInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration and getData run on every resume, so the list reloads whenever the screen
		// comes back to the front, for example after returning from the apply screen.
		BaseRequest.setIcall(this);
		getData();
	}
	 private void setTitleInfo() {
			setTitle("还贷款",R.color.white);
			TextView title_left_msg =new TextView(this);
			title_left_msg.setText(getResources().getText(R.string.tianli));
			title_left_msg.setTextColor(getResources().getColor(R.color.white));
			title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
			title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
			Drawable drawable2=getResources().getDrawable(R.drawable.left);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight()); 
			title_left_msg.setCompoundDrawables(drawable2, null,null,null);
			if(mNavigationBar!=null){
				mNavigationBar.setLeftViewGone(false);   
				mNavigationBar.setLeftView(title_left_msg);
			}
			title_left_msg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	
	private void getData() {
		// All request fields go into the map before it is passed through getParmsAndSignmsg, and
		// the map that call returns is the one sent.
		Map<String, String> map=GetMapParmsUtil.getPublicParms("I005");
		sessionkey = AppGlobal.getInstance().getUserInfo().getSessionkey();
			map.put("ywdm","979");
			map.put("sessionkey",sessionkey);
			Map<String, String> getmap = GetMapParmsUtil.getParmsAndSignmsg(map);
			loadData(getmap, "ivaluquery");
	}

	@Override
	protected void setListener() {
		bt.setOnClickListener(this);
	}

	@Override
	public void response(MessageBean bean) {
		String tag = bean.tag;
		if("ivaluquery".equals(tag)){
			// Only the "ivaluquery" request shows the loading dialog, in loadData, so it is
			// dismissed here. C020 runs without a dialog.
			DialogUtil.dismissLoadDialog();
			list= (List<IValuqueryInfo>) bean.obj;
			// On a null or empty list, a short toast appears (duration 0 is Toast.LENGTH_SHORT)
			// and C020 is not sent.
			if(list!=null && list.size()>0){
				Map<String, String> map = GetMapParmsUtil.getPublicParms("C020");
				map.put("sessionkey", sessionkey);
				Map<String, String> ac020 = GetMapParmsUtil.getParmsAndSignmsg(map);
				loadData(ac020, "iquerytradeacco");
			}else{
				Toast.makeText(HuanDaiKuanActivity.this, "无数据...", 0).show();
			}
			
		}else if("iquerytradeacco".equals(tag)){
			
			List<IQuerytradeaccoInfo> iqlist = (List<IQuerytradeaccoInfo>) bean.obj;
			// Each record is compared with every trade account. If the account "T2" appears in the
			// list T1, T2, the record gets T2's bank name and account. If several match, the last
			// one wins. With no match, the fields keep their previous values.
			for(int i=0;i<list.size();i++){
				IValuqueryInfo iValuqueryInfo = list.get(i);
				for(int j=0;j<iqlist.size();j++){
					if(iValuqueryInfo.othertradeacco.equals(iqlist.get(j).getTradeacco())){
						iValuqueryInfo.otherbankname=iqlist.get(j).getBankname();
						iValuqueryInfo.otherbankacco=iqlist.get(j).getBankacco();
					}
				}
				adapter.setList(list,this);
				lv.setAdapter(adapter);
			}
			
			
		}
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		// The tags dispatched here must equal the ones response checks, since the tag travels with
		// the request and comes back on the MessageBean.
		if("ivaluquery".equals(tag)){
			DialogUtil.showLoadDialog(this);
			II005ValuqueryRequest.request(params, tag, this);
		}else if("iquerytradeacco".equals(tag)){
			IC020QueryTradeaccoRequest.request(params, tag, this);
		}
	}

	@Override
	public void onClick(View v) {
		// The apply button is the only view that uses this listener.
		switch (v.getId()) {
		case R.id.tianlibao_huandaikuang_btn:
			startActivity(new Intent(this,HuanDaiApplyActivity.class));
			break;

		}
	}

}
