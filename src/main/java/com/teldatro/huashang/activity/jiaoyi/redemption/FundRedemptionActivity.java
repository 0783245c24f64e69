/*
 * Lists the user's fund holdings that can be redeemed, and refreshes the list each time the screen
 * resumes. getLoadData builds a signed S001 query for non-zero shares and passes it to loadData.
 * loadData registers this activity as the callback, shows a loading dialog and sends the request.
 * response closes the dialog, adds a capital-mode display name to each holding from a map kept in
 * shared preferences, and rebuilds the adapter over shareList. A successful response tagged
 * "logout" clears the session and opens MainActivity.
 */
package com.teldatro.huashang.activity.jiaoyi.redemption;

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
import com.teldatro.huashang.adapter.FundRedemptionAdapter;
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
 * 交易- 基金赎回
 */
public class FundRedemptionActivity extends BaseActivity {
    private AppGlobal appGlobal = AppGlobal.getInstance();
    private ListView listView;
    private FundRedemptionAdapter mAdapter;
    private TextView title_right_list;
    /**
     * Backing list for the adapter; response clears and refills it in place on each successful
     * query.
     */
    private List<IShareQueryInfo> shareList;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_deal_fundredemption, null, false);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        setTitleMsg();
        listView = (ListView) findViewById(R.id.deal_fundredemption_listView_id);
        // Created here so that the first response can clear and fill it.
        shareList = new ArrayList<IShareQueryInfo>();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Querying on every resume, not only on creation, reloads the holdings whenever the user
        // comes back from a later screen.
        getLoadData();

    }

    private void getLoadData() {

        // Every key is put before getParmsAndSignmsg, whose result is the map that gets sent.
        Map<String, String> params = GetMapParmsUtil.getPublicParms("S001");
        params.put("datasource", "DS");
        params.put("filterzerofundshare", "1");
        params.put("querytype", "2");
        params.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params1 = GetMapParmsUtil.getParmsAndSignmsg(params);
        loadData(params1, "fund_redemption");


    }

    /**
     * <P>接口调用后返回数据方法
     */
    @Override
    public void response(MessageBean bean) {
        // Closes the dialog that loadData opened before the tag is checked, so it closes for every
        // response, failures included.
        DialogUtil.dismissLoadDialog();

        String tag = bean.getTag();
        String state = bean.state;
        // 查询持有份额交易账号 成功
        if ("fund_redemption".equals(tag)) {
            if ("ETS-5BP0000".equals(bean.state)) {
                // For this tag, bean.obj is cast unchecked to a list of holdings.
                List<IShareQueryInfo> lists = (List<IShareQueryInfo>) bean.obj;
                Map<String, String> mMap = (Map<String, String>) SharedPreferencesUtils.getObject(HuashangApplication.context, SharePreferencesKey.FUNDTYPE);
                // If either the list or the stored mode map is null, neither shareList nor the
                // adapter changes, so the previous holdings stay on screen.
                if (null != lists && null != mMap) {
                    for (IShareQueryInfo iShareQueryInfo : lists) {
                        String capitalmode = iShareQueryInfo.getCapitalmode();
                        // A mode that has no entry in the map gets a null name.
                        String capitalmodeName = mMap.get(capitalmode);
                        iShareQueryInfo.setCapitalmodeName(capitalmodeName);
                    }
                    shareList.clear();
                    shareList.addAll(lists);
                    // A new adapter is built over the same shareList on each success.
                    mAdapter = new FundRedemptionAdapter(this, shareList);
                    listView.setAdapter(mAdapter);

                }


            } else {
                Toast.makeText(getApplicationContext(), bean.msg, Toast.LENGTH_SHORT).show();
            }
        } else if ("logout".equals(tag)) {
            if ("ETS-5BP0000".equals(state)) {// 用户注销后进行的显示，更新UI
                if (title_right_list != null) {
                    title_right_list.setVisibility(View.GONE);
                }
                // On a successful logout the global state and session key are set to empty strings
                // before MainActivity is started.
                appGlobal.setState("");
                appGlobal.getUserInfo().setSessionkey("");

                Intent intent = new Intent(FundRedemptionActivity.this, MainActivity.class);
                intent.putExtra("tag", 0);
                startActivity(intent);

            } else {
                Toast.makeText(getApplicationContext(), bean.msg, Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    protected void loadData(Map<String, String> params, String tag) {
        // 查询持有份额交易账号
        if ("fund_redemption".equals(tag)) {
            // Registers this activity for the reply before the dialog is shown and the request is
            // sent.
            IS001ShareQueryRequest.setIcall(this);
            DialogUtil.showLoadDialog(this);
            IS001ShareQueryRequest.iShareQueryRequest(params, tag, this);
        }
    }

    private void setTitleMsg() {
        setTitle("基金赎回",R.color.white);

        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.firstpage));
        title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(16);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.left);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first; without them the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        title_left_msg.setCompoundDrawables(drawable, null, null, null); // 设置图片

        if (mNavigationBar != null) {
            mNavigationBar.setLeftViewGone(false);
            mNavigationBar.setLeftView(title_left_msg);
        }
        title_left_msg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void setListener() {
        // A click on the navigation bar itself also closes the screen.
        mNavigationBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
