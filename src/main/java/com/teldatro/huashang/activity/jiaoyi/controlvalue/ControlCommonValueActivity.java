/*
 * Lists the user's regular investment plans by chaining two signed I005 queries: first the
 * bank-card group (ywdm 090), then a second group (ywdm 982). onResume starts the chain through
 * getLoadData, which also shows the loading dialog. response labels each returned record with its
 * source, collects the records in mLists, fires the second query when the first reply arrives, and
 * closes the dialog on the second reply. Both requests go through loadData to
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
import com.teldatro.huashang.adapter.ControlCommonAdapter;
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
 * 管理普通定投
 *
 */
public class ControlCommonValueActivity extends BaseActivity {
    private ListView listView;
    /**
     * Shared by both replies: it is cleared when the first reply arrives, filled with bank-card
     * records, then has the second group's records appended.
     */
    private List<IValuqueryInfo> mLists = new ArrayList<IValuqueryInfo>();
    /**
     * Null until a reply brings records; after that, later replies either replace it or call
     * setData on it.
     */
    private ControlCommonAdapter mAdapter;
    
    @Override
    protected View onCreateView(LayoutInflater mInflater, Bundle savedInstanceState) {
        return mInflater.inflate(R.layout.activity_deal_contralcommon,null,false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        setTitleMsg();
        listView = (ListView) findViewById(R.id.deal_controlcommon_listView_id);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the whole list from the
        // server.
        getLoadData();
    }

    private void setTitleMsg() {
        setTitle("管理普通定投", R.color.white);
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
                ControlCommonValueActivity.this.finish();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void response(MessageBean msgBean) {
        Map<String, String> paramsMap;
        if ("value_common_control_bankcard".equals(msgBean.getTag())) {
            // Clearing on each first reply keeps records from an earlier resume from appearing
            // twice, and the adapter is shown the emptied list straight away.
            mLists.clear();
            if (mAdapter != null) {
                mAdapter.setData(mLists);
            }
            // On failure or an empty result the code still falls through and requests the second
            // group, so that reply can close the dialog.
            if ("ETS-5BP0000".equals(msgBean.state)) {
                List<IValuqueryInfo> lists_bankcard = (List<IValuqueryInfo>) msgBean.obj;
                if (lists_bankcard != null && lists_bankcard.size() > 0) {
                    for (int i = 0; i < lists_bankcard.size(); i++) {
                        // The flag records each row's source so both groups can share one list and
                        // one adapter.
                        lists_bankcard.get(i).setFlg("银行卡");
                    }
                    //加载银行卡协议支付的市值
                    mLists.clear();
                    mLists.addAll(lists_bankcard);
                    
                    // A new adapter replaces any earlier one each time bank-card records arrive.
                    mAdapter = new ControlCommonAdapter(ControlCommonValueActivity.this, mLists);
                    listView.setAdapter(mAdapter);
                }
            }
            //去加载天利宝的市值
            paramsMap = GetMapParmsUtil.getPublicParms("I005");
            paramsMap.put("exptypene", "15");
            paramsMap.put("ywdm", "982");
            paramsMap.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
            paramsMap = GetMapParmsUtil.getParmsAndSignmsg(paramsMap);
            loadData(paramsMap, "value_common_control_tianlibao");
        } else if ("value_common_control_tianlibao".equals(msgBean.tag) && "ETS-5BP0000".equals(msgBean.state)) {
            List<IValuqueryInfo> lists_tianlibao = (List<IValuqueryInfo>) msgBean.obj;
            if (lists_tianlibao != null && lists_tianlibao.size() > 0) {
                for (int i = 0; i < lists_tianlibao.size(); i++) {
                    lists_tianlibao.get(i).setFlg("天利宝");
                }
                //加载天利宝的市值
                mLists.addAll(lists_tianlibao);
                // 没有银行卡定投时适配器还未创建
                if (mAdapter == null) {
                    mAdapter = new ControlCommonAdapter(ControlCommonValueActivity.this, mLists);
                    listView.setAdapter(mAdapter);
                } else {
                    mAdapter.setData(mLists);
                }
            }
            DialogUtil.dismissLoadDialog();
        } else if ("value_common_control_tianlibao".equals(msgBean.tag)) {
            DialogUtil.dismissLoadDialog();
        }
    }

    private void getLoadData(){
        Map<String, String> paramsMap;
        paramsMap = GetMapParmsUtil.getPublicParms("I005");
        paramsMap.put("exptypene", "15");
        paramsMap.put("ywdm", "090");
        paramsMap.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        paramsMap = GetMapParmsUtil.getParmsAndSignmsg(paramsMap);
        // Opened before the first request and closed only in the second reply's branches, so it
        // stays up across both queries.
        DialogUtil.showLoadDialog(ControlCommonValueActivity.this);
        loadData(paramsMap, "value_common_control_bankcard");
    }
    
    
    
    @Override
    protected void loadData(Map<String, String> params, String tag) {
        // Only these two tags start a request; any other tag does nothing.
        if ("value_common_control_bankcard".equals(tag)||"value_common_control_tianlibao".equals(tag)) {
            II005ValuqueryRequest.setIcall(this);
            II005ValuqueryRequest.request(params, tag, this);
        }
    }

}
