/*
 * Shows the confirmation screen after a fund trade request has been accepted. onViewCreated reads
 * the "tag", "applyserial" and "requestdate" extras and fills in the application number, the
 * current time and the trade date. showView then picks the screen title, headline and back-button
 * text from the tag and puts a home link in the navigation bar. onClick uses the same stored tag
 * to choose which list screen the back button opens, so showView and onClick must both be updated
 * when a tag is added.
 */
package com.teldatro.huashang.activity.jiaoyi;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.teldatro.huashang.activity.jiaoyi.addvalue.AddCommonValueActivity;
import com.teldatro.huashang.activity.jiaoyi.addvalue.AddSmartValueActivity;
import com.teldatro.huashang.activity.jiaoyi.bonusmode.BonusModeActivity;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ControlCommonValueActivity;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ControlSmartValueActivity;
import com.teldatro.huashang.activity.jiaoyi.redemption.FundRedemptionActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeActivity;
import com.teldatro.huashang.activity.jiaoyi.transfer.FundTransferActivity;
import com.teldatro.huashang.activity.jiaoyi.withdraw.WithDrawActivity;
import com.teldatro.huashang.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class DealResultYesActivity extends BaseActivity implements
        OnClickListener {

    private TextView title;

    private TextView applicationNumber;

    private TextView applicationDate;

    private TextView tradeDate;

    private Button goback;

    private LinearLayout call;

    private LinearLayout computer;

    private Intent intent;

    /**
     * Copied from the "tag" extra once in onViewCreated; both showView and onClick branch on it.
     */
    private String tag;

    /**
     * Taken from the device clock when the screen is built, not from any server reply, so it is
     * the time the result was shown.
     */
    private String dateNow;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_deal_result_yes, null, false);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onViewCreated(Bundle savedInstanceState) {

        intent = getIntent();
        tag = intent.getStringExtra("tag");

        title = (TextView) findViewById(R.id.deal_result_yes_title);
        applicationNumber = (TextView) findViewById(R.id.deal_result_yes_applicationnumber);
        applicationDate = (TextView) findViewById(R.id.deal_result_yes_applicationdate);
        tradeDate = (TextView) findViewById(R.id.deal_result_yes_tradedate);
        goback = (Button) findViewById(R.id.deal_result_yes_goback_btn);
        call = (LinearLayout) findViewById(R.id.deal_result_yes_call_phone);
        computer = (LinearLayout) findViewById(R.id.deal_result_yes_computer_net);
        applicationNumber.setText("申请单编号 : " + intent.getStringExtra("applyserial"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The pattern gives 24-hour local time with zero padding, such as 09:05:03 for just after
        // nine in the morning.
        dateNow = sdf.format(new Date());
        applicationDate.setText("申请时间 : " + dateNow);
        String reqDate = intent.getStringExtra("requestdate");
        // Expects requestdate as packed yyyyMMdd digits: characters 0–3 become the year, 4–5 the
        // month and everything from 6 on the day, so eight digits come out as yyyy-MM-dd. A
        // missing extra throws NullPointerException, and a string shorter than six characters
        // throws StringIndexOutOfBoundsException.
        tradeDate.setText("所属交易日 : " + reqDate.substring(0,4) + "-" + reqDate.substring(4,6) + "-" + reqDate.substring(6));

        showView(tag);
    }

    /**
     * An unrecognised or null tag matches no branch and leaves the layout's default texts, but the
     * home link below is still installed.
     */
    private void showView(String tag) {
        if ("SUBSCRIDE".equals(tag)) {
            setTitle("申购结果", R.color.white);
            title.setText("您的交易申请已受理");
            goback.setText("返回认/申购列表");
        } else if ("REDEMPTION".equals(tag)) {
            setTitle("赎回结果", R.color.white);
            title.setText("您的赎回申请已受理");
            goback.setText("返回赎回列表");
        } else if ("TRANSFER".equals(tag)) {
            setTitle("转换结果", R.color.white);
            title.setText("您的基金转换申请已受理");
            goback.setText("返回转换列表");
        } else if ("BONUSMODE".equals(tag)) {
            setTitle("修改分红结果", R.color.white);
            title.setText("您的修改分红方式申请已受理");
            goback.setText("返回分红方式列表");
        } else if ("WITHDRAW".equals(tag)) {
            setTitle("撤单结果", R.color.white);
            title.setText("您的撤单申请已受理");
            goback.setText("返回撤单列表");
        } else if ("ADD_COMMON_VALUE".equals(tag)) {
            setTitle("定投结果", R.color.white);
            title.setText("您的新增定投申请已受理");
            goback.setText("返回新增定投列表");
        } else if ("ADD_SMART_VALUE".equals(tag)) {
            setTitle("定投结果", R.color.white);
            title.setText("您的智能定投申请已受理");
            goback.setText("返回智能定投列表");
        } else if ("CONTROL_COMMON_7_ALTER".equals(tag) || "CONTROL_SMART_9_ALTER".equals(tag)) {
            setTitle("修改结果", R.color.white);
            title.setText("您的基金修改申请已受理");
            goback.setText("返回定投管理");
        } else if ("CONTROL_COMMON_7_PAUSE".equals(tag) || "CONTROL_SMART_9_PAUSE".equals(tag)) {
            setTitle("暂停结果", R.color.white);
            title.setText("您的基金暂停申请已受理");
            goback.setText("返回定投管理");
        } else if ("CONTROL_COMMON_7_RESUME".equals(tag) || "CONTROL_SMART_9_RESUME".equals(tag)) {
            setTitle("恢复结果", R.color.white);
            title.setText("您的基金恢复申请已受理");
            goback.setText("返回定投管理");
        } else if ("CONTROL_COMMON_7_STOP".equals(tag) || "CONTROL_SMART_9_STOP".equals(tag)) {
            setTitle("终止结果", R.color.white);
            title.setText("您的基金终止申请已受理");
            goback.setText("返回定投管理");
        }

        // 点击回到主页
        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.firstpage));
        title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(16);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);

        // setCompoundDrawables draws a drawable using the bounds already set on it, so without
        // setBounds the arrow would have zero size and not appear.
        Drawable drawableLeft = getResources().getDrawable(R.drawable.left);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        title_left_msg.setCompoundDrawables(drawableLeft, null, null, null);

        // mNavigationBar comes from BaseActivity and may be null; in that case the home link is
        // built but never attached, so it cannot be clicked.
        if (mNavigationBar != null) {
            mNavigationBar.setLeftViewGone(false);
            mNavigationBar.setLeftView(title_left_msg);
        }

        title_left_msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent2 = new Intent(DealResultYesActivity.this,
                        MainActivity.class);
                // The integer extra "tag" is read by MainActivity; this screen always passes 1,
                // while the recharge result screen passes 2.
                intent2.putExtra("tag", 1);
                startActivity(intent2);
            }
        });

    }

    /**
     * Uses the views looked up in onViewCreated, so it only works once onViewCreated has run.
     */
    @Override
    protected void setListener() {
        goback.setOnClickListener(this);
        call.setOnClickListener(this);
        computer.setOnClickListener(this);
    }

    /**
     * This screen makes no network request; everything it shows comes from the intent and the
     * clock.
     */
    @Override
    protected void loadData(Map<String, String> params, String tag) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deal_result_yes_goback_btn:
                // Each branch starts a fresh list activity without finishing this one, so the
                // result screen stays on the back stack. An unknown tag makes the button do
                // nothing.
                if ("SUBSCRIDE".equals(tag)) {
                    startActivity(new Intent(DealResultYesActivity.this, SubscribeActivity.class));
                } else if ("REDEMPTION".equals(tag)) {
                    startActivity(new Intent(DealResultYesActivity.this, FundRedemptionActivity.class));
                } else if ("TRANSFER".equals(tag)) {
                    startActivity(new Intent(DealResultYesActivity.this, FundTransferActivity.class));
                } else if ("BONUSMODE".equals(tag)) {
                    startActivity(new Intent(DealResultYesActivity.this, BonusModeActivity.class));
                } else if ("WITHDRAW".equals(tag)) {
                    startActivity(new Intent(DealResultYesActivity.this, WithDrawActivity.class));
                } else if ("ADD_COMMON_VALUE".equals(tag)) {
                    startActivity(new Intent(DealResultYesActivity.this, AddCommonValueActivity.class));
                } else if ("ADD_SMART_VALUE".equals(tag)) {
                    startActivity(new Intent(DealResultYesActivity.this, AddSmartValueActivity.class));
                } else if ("CONTROL_COMMON_7_ALTER".equals(tag) || "CONTROL_COMMON_7_PAUSE".equals(tag) || "CONTROL_COMMON_7_RESUME".equals(tag)
                        || "CONTROL_COMMON_7_STOP".equals(tag)) {
                    startActivity(new Intent(DealResultYesActivity.this, ControlCommonValueActivity.class));
                } else if ("CONTROL_SMART_9_ALTER".equals(tag) || "CONTROL_SMART_9_PAUSE".equals(tag) || "CONTROL_SMART_9_RESUME".equals(tag)
                        || "CONTROL_SMART_9_STOP".equals(tag)) {
                    startActivity(new Intent(DealResultYesActivity.this, ControlSmartValueActivity.class));
                }
                break;
            case R.id.deal_result_yes_call_phone:
                // ACTION_CALL needs the CALL_PHONE permission and throws SecurityException when it
                // is not granted. The catch then falls back to ACTION_DIAL, which only opens the
                // dialer with the number filled in and needs no permission.
                try {
                    startActivity(new Intent("android.intent.action.CALL",
                            Uri.parse("tel:4001234567")));// 拨打客服电话
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
                }
                break;
            case R.id.deal_result_yes_computer_net:
                break;
        }
    }

}
