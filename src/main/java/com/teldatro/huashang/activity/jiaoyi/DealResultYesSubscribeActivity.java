/*
 * Shows the result of a fund subscription or a recharge and then checks the payment status once.
 * onViewCreated fills the application number, current time and trade date from intent extras, then
 * calls showView. For either supported tag, showView installs a home link and schedules a single
 * Timer task three seconds later. That task builds signed S003 parameters and calls loadData,
 * which sends the itradeappquery request with this activity as the callback. response reads each
 * returned record's kkstat and rewrites the headline. onDestroy cancels the timer, so a query that
 * has not yet fired is dropped when the screen closes.
 */
package com.teldatro.huashang.activity.jiaoyi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeActivity;
import com.teldatro.huashang.activity.tianlibao.ChongZhiActivity;
import com.teldatro.huashang.activity.tianlibao.ResultActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.ITradeappqueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IS003ITradeappquerRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DealResultYesSubscribeActivity extends BaseActivity implements
        OnClickListener {

    private TextView title;

    private TextView applicationNumber;

    private TextView applicationDate;

    private TextView tradeDate;

    private Button goback;

    private LinearLayout call;

    private LinearLayout computer;

    private Intent intent;

    private String tag;

    private String dateNow;

    /**
     * Holds the status of the most recent record handled in response; with several records, the
     * last one's value remains.
     */
    private String kkstat;

    /**
     * Created only in the two showView branches and left null for any other tag, which is why
     * onDestroy checks it before cancelling.
     */
    private Timer timer;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_deal_result_yes_subscribe, null, false);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onViewCreated(Bundle savedInstanceState) {

        intent = getIntent();
        tag = intent.getStringExtra("tag");
        title = (TextView) findViewById(R.id.deal_result_subscribe_yes_title);
        applicationNumber = (TextView) findViewById(R.id.deal_result_subscribe_yes_applicationnumber);
        applicationDate = (TextView) findViewById(R.id.deal_result_subscribe_yes_applicationdate);
        tradeDate = (TextView) findViewById(R.id.deal_result_subscribe_yes_tradedate);
        goback = (Button) findViewById(R.id.deal_result_subscribe_yes_goback_btn);
        call = (LinearLayout) findViewById(R.id.deal_result_subscribe_yes_call_phone);
        computer = (LinearLayout) findViewById(R.id.deal_result_subscribe_yes_computer_net);
        applicationNumber.setText("申请单编号 : " + intent.getStringExtra("applyserial"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateNow = sdf.format(new Date());
        applicationDate.setText("申请时间 : " + dateNow);
        String reqDate = intent.getStringExtra("requestdate");
        // Needs requestdate as at least six characters of packed yyyyMMdd digits; a null or
        // shorter value throws before showView runs, so no status query is scheduled.
        tradeDate.setText("所属交易日 : " + reqDate.substring(0,4) + "-" + reqDate.substring(4,6) + "-" + reqDate.substring(6));

        showView(tag);
    }

    private void showView(String tag) {
        if ("SUBSCRIDE".equals(tag)) {
            // isRenorshen defaults to false when absent, which selects the second title text.
            if (intent.getBooleanExtra("isRenorshen", false)) {
                setTitle("认购结果", R.color.white);
            } else {
                setTitle("申购结果", R.color.white);
            }
            // This pending text stays until a response with a recognised kkstat replaces it.
            title.setText("正在进行支付，请稍后·····");
            goback.setText("返回认/申购列表");

            // 点击回到主页
            TextView title_left_msg = new TextView(this);
            title_left_msg.setText(getResources().getText(R.string.firstpage));
            title_left_msg.setTextColor(getResources().getColor(R.color.white));
            title_left_msg.setTextSize(16);
            title_left_msg.setGravity(Gravity.CENTER_VERTICAL);

            Drawable drawableLeft = getResources().getDrawable(
                    R.drawable.left);
            drawableLeft.setBounds(0, 0,
                    drawableLeft.getMinimumWidth(), drawableLeft
                            .getMinimumHeight());
            title_left_msg.setCompoundDrawables(drawableLeft, null,
                    null, null);

            if (mNavigationBar != null) {
                mNavigationBar.setLeftViewGone(false);
                mNavigationBar.setLeftView(title_left_msg);
            }

            title_left_msg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent2 = new Intent(DealResultYesSubscribeActivity.this,
                            MainActivity.class);
                    intent2.putExtra("tag", 1);
                    startActivity(intent2);
                }
            });

            // java.util.Timer runs the task on its own background thread, and schedule(task,
            // delay) fires it exactly once after 3000 ms, so the payment status is queried a
            // single time.
            timer = new Timer();
            TimerTask tast = new TimerTask() {
                @Override
                public void run() {
                    // The request fields are all put into the map before getParmsAndSignmsg is
                    // called, so it receives the complete parameter set.
                    Map<String, String> params = GetMapParmsUtil
                            .getPublicParms("S003");
                    params.put("applyrecordno", "1");
                    params.put("applyserial", intent.getStringExtra("applyserial"));
                    // Assumes a logged-in user: a null user info from AppGlobal would make the
                    // timer task throw instead of sending the query.
                    params.put("sessionkey",AppGlobal.getInstance().getUserInfo().getSessionkey());
                    Map<String,String> signParams = GetMapParmsUtil.getParmsAndSignmsg(params);
                    loadData(signParams,"itradeappquery");
                }
            };
            timer.schedule(tast, 3000);

        } else if (ResultActivity.TAG_CHONGZHI.equals(tag)) {
            setTitle("充值结果", R.color.white);
            goback.setText("充值列表");

            // 点击回到主页
            TextView title_left_msg = new TextView(this);
            title_left_msg.setText(getResources().getText(R.string.firstpage));
            title_left_msg.setTextColor(getResources().getColor(R.color.white));
            title_left_msg.setTextSize(16);
            title_left_msg.setGravity(Gravity.CENTER_VERTICAL);

            Drawable drawableLeft = getResources().getDrawable(
                    R.drawable.left);
            drawableLeft.setBounds(0, 0,
                    drawableLeft.getMinimumWidth(), drawableLeft
                            .getMinimumHeight());
            title_left_msg.setCompoundDrawables(drawableLeft, null,
                    null, null);

            if (mNavigationBar != null) {
                mNavigationBar.setLeftViewGone(false);
                mNavigationBar.setLeftView(title_left_msg);
            }

            title_left_msg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent2 = new Intent(DealResultYesSubscribeActivity.this,
                            MainActivity.class);
                    // Passes 2 to MainActivity, whereas the subscribe branch and the other result
                    // screen pass 1.
                    intent2.putExtra("tag", 2);
                    startActivity(intent2);
                }
            });

            // Sends exactly the same S003 status query as the subscribe branch.
            timer = new Timer();
            TimerTask tast = new TimerTask() {
                @Override
                public void run() {
                    Map<String, String> params = GetMapParmsUtil
                            .getPublicParms("S003");
                    params.put("applyrecordno", "1");
                    params.put("applyserial", intent.getStringExtra("applyserial"));
                    params.put("sessionkey",AppGlobal.getInstance().getUserInfo().getSessionkey());
                    Map<String,String> signParams = GetMapParmsUtil.getParmsAndSignmsg(params);
                    loadData(signParams,"itradeappquery");
                }
            };
            timer.schedule(tast, 3000);
        }
    }

    /**
     * Only the "itradeappquery" tag sends anything. setIcall registers this activity before
     * request is called, so the reply is routed back into response.
     */
    @Override
    protected void loadData(Map<String, String> requestParamsItradeappquery, String tag) {
        if ("itradeappquery".equals(tag)) {
            IS003ITradeappquerRequest.setIcall(this);
            IS003ITradeappquerRequest.request(requestParamsItradeappquery,
                    tag, DealResultYesSubscribeActivity.this);
        }
    }

    @Override
    public void response(MessageBean msg) {
        super.response(msg);
        if ("itradeappquery".equals(msg.tag)) {
            // The headline changes only when the state equals this exact code; any other state
            // leaves the pending text in place.
            if ("ETS-5BP0000".equals(msg.state)) {
                List<ITradeappqueryInfo> lists = (List<ITradeappqueryInfo>) msg.obj;
                if (lists != null && lists.size() > 0) {
                    // Every record rewrites the headline, so the last record with kkstat 1, 2 or 3
                    // decides the final text. The "1" branch sets no colour, so it keeps any
                    // colour an earlier record set: records "2" then "1" end with the failure text
                    // in rgb(0, 80, 0).
                    for (int i = 0; i < lists.size(); i++) {
                        kkstat = lists.get(i).getKkstat();
                        title.invalidate();
                        if ("1".equals(kkstat)) {
                            title.setText("支付失败");
                        } else if ("2".equals(kkstat)) {
                            title.setText("支付成功");
                            title.setTextColor(Color.rgb(0, 80, 0));
                        } else if ("3".equals(kkstat)) {
                            title.setText("已发送扣款指令至银行，扣款状态具体以银行支付结果为准");
                            title.setTextColor(Color.rgb(93, 93, 28));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Timer.cancel discards the scheduled task if it has not run yet; a task already running
        // is not interrupted.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        goback.setOnClickListener(this);
        call.setOnClickListener(this);
        computer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deal_result_subscribe_yes_goback_btn:
                // Subscribe returns to the subscription list and recharge to the recharge list;
                // any other tag leaves the button doing nothing.
                if ("SUBSCRIDE".equals(tag)) {
                    startActivity(new Intent(DealResultYesSubscribeActivity.this, SubscribeActivity.class));
                } else if (ResultActivity.TAG_CHONGZHI.equals(tag)) {
                    startActivity(new Intent(DealResultYesSubscribeActivity.this, ChongZhiActivity.class));
                }
                break;
            case R.id.deal_result_subscribe_yes_call_phone:
                // Tries a direct call first; if CALL_PHONE is denied, the SecurityException falls
                // back to the dialer, which needs no permission.
                try {
                    startActivity(new Intent("android.intent.action.CALL",
                            Uri.parse("tel:4001234567")));// 拨打客服电话
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
                }
                break;
            case R.id.deal_result_subscribe_yes_computer_net:
                break;
        }
    }

}
