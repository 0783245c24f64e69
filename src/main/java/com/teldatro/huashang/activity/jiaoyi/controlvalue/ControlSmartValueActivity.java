/*
 * Lists the user's smart investment plans by chaining two signed I005 queries: first the bank-card
 * group (ywdm 090), then a second group (ywdm 982). onResume calls getLoadData, which shows the
 * loading dialog and sends the first query. response labels each record with its source, gathers
 * the records in valueLists, sends the second query once the first reply is in, and dismisses the
 * dialog when the second reply arrives. Both requests pass through loadData to
 * II005ValuqueryRequest with this activity as callback.
 */
package com.teldatro.huashang.activity.jiaoyi.controlvalue;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.ControlSmartAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IValuqueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.II005ValuqueryRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 智能定投管理
 * 
 * 
 */
public class ControlSmartValueActivity extends BaseActivity {
	private ListView listView;
	/**
	 * Null until some reply carries records; afterwards it is either rebuilt or refreshed through
	 * setData.
	 */
	private ControlSmartAdapter mAdapter;
	/**
	 * One list holds both groups, with bank-card records first and the second group appended after
	 * them.
	 */
	private List<IValuqueryInfo> valueLists;
	
	@Override
	protected View onCreateView(LayoutInflater mInflater,Bundle savedInstanceState) {
		return mInflater.inflate(R.layout.activity_deal_contralsmart, null, false);
	}
	
	
	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		listView = (ListView) findViewById(R.id.deal_controlsmart_listView_id);
		valueLists = new ArrayList<IValuqueryInfo>();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume, so coming back to the screen refetches both groups.
		getLoadData();
	}
	
	
	private void setTitleMsg() {
	    setTitle("智能定投管理", R.color.white);
	    TextView title_left_msg = new TextView(this);
	    title_left_msg.setText(getResources().getText(R.string.firstpage));
	    title_left_msg.setTextColor(getResources().getColor(R.color.white));
	    title_left_msg.setTextSize(16);
	    title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
	    // 边框图标
	    Drawable drawable = getResources().getDrawable(R.drawable.left);
	    // 必须设置图片大小，否则不显示
	    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
	    title_left_msg.setCompoundDrawables(drawable, null, null, null);
	    if (mNavigationBar != null) {
	        mNavigationBar.setLeftViewGone(false);
	        mNavigationBar.setLeftView(title_left_msg);
	    }
	    title_left_msg.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	            ControlSmartValueActivity.this.finish();
	        }
	    });
	}

	@Override
    public void response(MessageBean msgBean) {
        Map<String, String> paramsMap;
        if ("VALUE_SMART_CONTROL_BANKCARD".equals(msgBean.getTag())) {
            // Emptied on each first reply so a reload does not duplicate rows, and any existing
            // adapter is shown the empty list at once.
            valueLists.clear();
            if (mAdapter != null) {
                mAdapter.setData(valueLists);
            }
            // A failed or empty first reply still falls through to the second request below, which
            // is what eventually closes the dialog.
            if ("ETS-5BP0000".equals(msgBean.state)) {
                List<IValuqueryInfo> lists_bankcard = (List<IValuqueryInfo>) msgBean.obj;
                if (lists_bankcard != null && lists_bankcard.size() > 0) {
                    for (int i = 0; i < lists_bankcard.size(); i++) {
                        lists_bankcard.get(i).setFlg("银行卡");
                    }
                    //加载银行卡协议支付的市值
                    valueLists.clear();
                    valueLists.addAll(lists_bankcard);
                    
                    // Built with the application context rather than this activity, and it
                    // replaces any earlier adapter.
                    mAdapter = new ControlSmartAdapter(getApplicationContext(), valueLists);
                    listView.setAdapter(mAdapter);
                }
            }
            //去加载天利宝的市值
            paramsMap = GetMapParmsUtil.getPublicParms("I005");
            paramsMap.put("exptype", "15");
            paramsMap.put("ywdm", "982");
            paramsMap.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
            paramsMap = GetMapParmsUtil.getParmsAndSignmsg(paramsMap);
            // Chained from the first reply so the second group always lands after the bank-card
            // rows.
            loadData(paramsMap, "VALUE_SMART_CONTROL_TIANLIBAO");
        } else if ("VALUE_SMART_CONTROL_TIANLIBAO".equals(msgBean.tag)) {
            // A non-success state is turned into null, so failure takes the same path as an empty
            // result: nothing is added.
            List<IValuqueryInfo> lists_tianlibao = "ETS-5BP0000".equals(msgBean.state) ? (List<IValuqueryInfo>) msgBean.obj : null;
            if (lists_tianlibao != null && lists_tianlibao.size() > 0) {
                for (int i = 0; i < lists_tianlibao.size(); i++) {
                    lists_tianlibao.get(i).setFlg("天利宝");
                }
                //加载天利宝的市值
                valueLists.addAll(lists_tianlibao);
                // 没有银行卡定投时适配器还未创建
                if (mAdapter == null) {
                    mAdapter = new ControlSmartAdapter(getApplicationContext(), valueLists);
                    listView.setAdapter(mAdapter);
                } else {
                    mAdapter.setData(valueLists);
                }
            }
            // Reached for every reply with this tag, so the dialog closes whether or not the
            // second query succeeded.
            DialogUtil.dismissLoadDialog();
        }
    }

	@Override
	protected void setListener() {

	}
	
	private void getLoadData(){
	    Map<String, String> paramsMap = null;
	    paramsMap = GetMapParmsUtil.getPublicParms("I005");
        paramsMap.put("exptype", "15");
        paramsMap.put("ywdm", "090");
        paramsMap.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        paramsMap = GetMapParmsUtil.getParmsAndSignmsg(paramsMap);
        // Opened before the first request and held open until the second reply arrives.
        DialogUtil.showLoadDialog(this);
        loadData(paramsMap, "VALUE_SMART_CONTROL_BANKCARD");
	}

	@Override
    protected void loadData(Map<String, String> params, String tag) {
        // Requests are sent only for these two tags; any other tag is ignored.
        if ("VALUE_SMART_CONTROL_BANKCARD".equals(tag)||"VALUE_SMART_CONTROL_TIANLIBAO".equals(tag)) {
            II005ValuqueryRequest.setIcall(this);
            II005ValuqueryRequest.request(params, tag, this);
        }
    }
}
