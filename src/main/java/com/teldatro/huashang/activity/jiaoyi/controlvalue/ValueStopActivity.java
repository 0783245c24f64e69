/*
 * Shows a confirmation screen for stopping a fixed-investment plan and sends the stop request to
 * the server. onViewCreated reads the "tag" mode and the serialized IValuqueryInfo plan from the
 * intent extras, fills the text views, and caches cycleunit, jyrq and xybm for later requests.
 * Tapping the button picks one of four request builders from the mode and the plan's payment type.
 * Each builder assembles a signed parameter map and calls loadData, whose tag routes it to I007 or
 * I009. response either opens DealResultYesActivity or shows the server message and re-enables the
 * button.
 */
package com.teldatro.huashang.activity.jiaoyi.controlvalue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IValuqueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.II007TradeChangeRequest;
import com.teldatro.huashang.http.request.II009ConverchangeRequest;
import com.teldatro.huashang.utils.DipPixUtil;
import com.teldatro.huashang.utils.GetMapParmsUtil;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * 定投 -- 终止确认页面
 */
public class ValueStopActivity extends BaseActivity {
    private TextView planname;
    private TextView fundname;
    private TextView protocolNo;
    private TextView protocolstate;
    private TextView paystyle;
    private TextView bankname;
    private TextView kkMoney;
    private TextView kkPeriod;
    private TextView nextdeal;
    private TextView fundname_left;// 产品名称-左边
    private TextView kkFirstDate;// 首次扣款日期-右边
    private TextView kkFirstDate_left;// 首次扣款日期-左边
    /**
     * Holds the "tag" extra: "CONTROL_SMART_VALUE" shows the extra row and uses the smart
     * builders, while "CONTROL_COMMON_VALUE" uses the common builders.
     */
    private String flag;// 判断是定期定额还是智能定投
    private TextView jrkzcs;// 今日控制参数
    private ImageView jrkzLine;
    private Button stopBtn;
    private Intent intent;
    private String cycleunit;//交易周期单位
    private LinearLayout jrkzll;
    private String jyrq;
    private Bundle bundle;
    private String xybm;
    /**
     * Plan record passed under the "controlvalue" extra; it supplies the protocol number, the
     * payment type and most request fields.
     */
    private IValuqueryInfo iInfo;
    private LinearLayout total;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_deal_value_stop, null, false);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        setTitleMsg();
        findViewById();
        bundle = getIntent().getExtras();
        flag = bundle.getString("tag");
        iInfo = (IValuqueryInfo) bundle.getSerializable("controlvalue");
        if ("CONTROL_SMART_VALUE".equals(flag)) {
        	// Converts 580dp to pixels to give the whole content block a fixed height in smart
        	// mode, where the extra control row is visible; the width wraps content.
        	int h = DipPixUtil.dip2px(ValueStopActivity.this, 580.0F);//设置高度
        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, h);
        	total.setLayoutParams(params);
            // The "0%" pattern multiplies by 100 and rounds half-even to a whole percent. For
            // example, diffscale "0.3" shows "30%" and "0.125" shows "12%". diffscale must
            // therefore be a numeric string here.
            DecimalFormat df = new DecimalFormat("0%");
            Double i = Double.parseDouble(iInfo.getDiffscale());
            jrkzLine.setVisibility(View.VISIBLE);
            jrkzll.setVisibility(View.VISIBLE);
            jrkzcs.setText(df.format(i));

        }
        // Cached once here and read by all four request builders, so they must be set before any
        // click can send a request.
        cycleunit = iInfo.getCycleunit();
        jyrq = iInfo.getJyrq();
        xybm = iInfo.getXybm();
        planname.setText(xybm);
        // Bundle.getString returns null for a missing key, and setText then shows an empty view.
        fundname_left.setText(bundle.getString("fundname_left"));
        fundname.setText(bundle.getString("fundname"));
        protocolNo.setText(iInfo.getXyh());
        // Shows the raw flg string, which is the same value the click handler compares against to
        // choose I007 or I009.
        paystyle.setText(iInfo.getFlg());
        protocolstate.setText(bundle.getString("protocolstate"));
        bankname.setText(bundle.getString("kkBank"));
        kkMoney.setText(bundle.getString("kkMoney"));
        kkPeriod.setText(bundle.getString("kkPeriod"));
        kkFirstDate_left.setText(bundle.getString("kkFirstDate_left"));
        kkFirstDate.setText(bundle.getString("kkFirstDate"));
        nextdeal.setText(bundle.getString("nextdealdate"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the result screen or any other activity leaves
        // the button usable again.
        stopBtn.setEnabled(true);
    }

    // 初始化
    private void findViewById() {
        planname = (TextView) findViewById(R.id.deal_value_stop_planname);
        fundname_left = (TextView) findViewById(R.id.deal_value_stop_fundname_left);
        fundname = (TextView) findViewById(R.id.deal_value_stop_fundname);
        protocolNo = (TextView) findViewById(R.id.deal_value_stop_protocolnumber);
        protocolstate = (TextView) findViewById(R.id.deal_value_stop_protocolstate);
        paystyle = (TextView) findViewById(R.id.deal_value_stop_paystyle);
        bankname = (TextView) findViewById(R.id.deal_value_stop_bankname);
        kkMoney = (TextView) findViewById(R.id.deal_value_stop_kkmoney);
        kkPeriod = (TextView) findViewById(R.id.deal_value_stop_period);
        kkFirstDate_left = (TextView) findViewById(R.id.deal_value_stop_kkfirstdate_left);
        kkFirstDate = (TextView) findViewById(R.id.deal_value_stop_kkfirstdate);
        nextdeal = (TextView) findViewById(R.id.deal_value_stop_next_deal_date);
        stopBtn = (Button) findViewById(R.id.deal_value_stop_sure_btn);
        jrkzLine = (ImageView) findViewById(R.id.deal_value_stop_iv_control_smart);
        jrkzll = (LinearLayout) findViewById(R.id.deal_value_stop_ll_control_smart);
        jrkzcs = (TextView) findViewById(R.id.deal_value_stop_tv_jrkzcs);
        total = (LinearLayout) findViewById(R.id.deal_value_ll_total);
    }

    private void setTitleMsg() {
        setTitle("终止确认", R.color.white);
        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.deal_valuedetail));
        title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(16);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.left);
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws using
        // the drawable's existing bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        title_left_msg.setCompoundDrawables(drawable, null, null, null); //画在左边
        // The back view is only installed when a navigation bar exists, but its click listener is
        // attached either way.
        if (mNavigationBar != null) {
            mNavigationBar.setLeftViewGone(false);
            mNavigationBar.setLeftView(title_left_msg);
        }
        title_left_msg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Leaves the screen without sending any stop request.
                ValueStopActivity.this.finish();
            }
        });
    }

    @Override
    protected void loadData(Map<String, String> params, String tag) {
        // Bankcard tags go to I007 and Tianlibao tags to I009. Any other tag is ignored and no
        // response will arrive.
        if ("value_common_stop_bankcard".equals(tag) || "VALUE_SMART_STOP_BANKCARD".equals(tag)) {//I007
            II007TradeChangeRequest.setIcall(this);
            II007TradeChangeRequest.request(params, tag, this);
        } else if ("value_common_stop_tianlibao".equals(tag) || "VALUE_SMART_STOP_TIANLIBAO".equals(tag)) {//I009
            II009ConverchangeRequest.setIcall(this);
            II009ConverchangeRequest.request(params, tag, this);
        }
    }

    @Override
    public void response(MessageBean bean) {
        // Only replies carrying one of the four stop tags are handled; replies with any other tag
        // are ignored.
        String tag = bean.getTag();
        if ("value_common_stop_bankcard".equals(tag) || "VALUE_SMART_STOP_BANKCARD".equals(tag)
                || "value_common_stop_tianlibao".equals(tag) || "VALUE_SMART_STOP_TIANLIBAO".equals(tag)) {
            // Only this exact state string counts as success; every other state shows
            // bean.getMsg() and re-enables the button.
            if ("ETS-5BP0000".equals(bean.getState())) {
                intent = new Intent();
                // A common-mode flag maps to "CONTROL_COMMON_7_STOP"; any other flag value maps to
                // "CONTROL_SMART_9_STOP".
                intent.putExtra("tag", "CONTROL_COMMON_VALUE".equals(flag) ? "CONTROL_COMMON_7_STOP" : "CONTROL_SMART_9_STOP");
                // The reply object's string form is passed on as "applyserial", together with the
                // request date, for the result screen. This activity is not finished, so going
                // back returns here.
                intent.putExtra("applyserial", bean.getObj().toString());
                intent.putExtra("requestdate", bean.requestdate);
                intent.setClass(this, DealResultYesActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                stopBtn.setEnabled(true);
            }
        }
    }

    // 事件处理
    @Override
    protected void setListener() {
        stopBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Disabled before the request goes out so repeated taps cannot send a second stop.
                // A failure reply turns it back on, and onResume does too.
                stopBtn.setEnabled(false);
                // "银行卡" (bank card) routes to an I007 builder and the other literal to an I009
                // builder. Any other flg or flag sends nothing, and the button stays disabled
                // until the next onResume.
                String flg = iInfo.getFlg();
                if ("CONTROL_COMMON_VALUE".equals(flag)) {
                    if ("银行卡".equals(flg)) {
                        requestCommonBankcardI007();
                    } else if ("天利宝".equals(flg)) {
                        requestCommonTianlibaoI009();
                    }
                } else if ("CONTROL_SMART_VALUE".equals(flag)) {
                    if ("银行卡".equals(flg)) {
                        requestSmartBankcardI007();
                    } else if ("天利宝".equals(flg)) {
                        requestSmartTianlibaoI009();
                    }

                }

            }
        });
    }

    private void requestCommonBankcardI007() {
        // The map is seeded by interface code, and every field is put before getParmsAndSignmsg
        // runs. The map that call returns is the one actually sent, so any field added afterwards
        // would not reach the request.
        Map<String, String> stopParams = GetMapParmsUtil.getPublicParms("I007");
        stopParams.put("applysum", iInfo.getApplysum());
        stopParams.put("xyh", iInfo.getXyh());
        stopParams.put("cycleunit", cycleunit);
        stopParams.put("jyrq", jyrq);
        // zzrq and state carry the same fixed literals in all four builders.
        stopParams.put("zzrq", "99991231");
        stopParams.put("jyzq", iInfo.getJyzq());
        stopParams.put("state", "H");
        stopParams.put("xybm", xybm);
        stopParams.put("tradeacco", iInfo.getTradeacco());
        // The session key is read from the global user info at send time rather than cached in
        // this screen.
        stopParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(stopParams);
        this.loadData(params, "value_common_stop_bankcard");
    }

//I009
    protected void requestCommonTianlibaoI009() {
        Map<String, String> stopParams = GetMapParmsUtil.getPublicParms("I009");
        // I009 builders send the plan's share amount (getApplyshare) under the key "applysum",
        // whereas I007 builders send getApplysum.
        stopParams.put("applysum", iInfo.getApplyshare());
        stopParams.put("xyh", iInfo.getXyh());
        stopParams.put("cycleunit", cycleunit);
        stopParams.put("jyrq", jyrq);
        stopParams.put("zzrq", "99991231");
        stopParams.put("jyzq", iInfo.getJyzq());
        stopParams.put("state", "H");
        stopParams.put("xybm", xybm);
        stopParams.put("tradeacco", iInfo.getTradeacco());
        stopParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(stopParams);
        // This tag routes the call to I009 in loadData and selects the common result tag in
        // response through flag.
        this.loadData(params, "value_common_stop_tianlibao");
    }

// 智能定投
    protected void requestSmartBankcardI007() {
        // The smart builders send the common field set plus diffscale, exptype and exponentcode.
        Map<String, String> stopParams = GetMapParmsUtil.getPublicParms("I007");
        stopParams.put("applysum", iInfo.getApplysum());
        stopParams.put("xyh", iInfo.getXyh());
        stopParams.put("cycleunit", cycleunit);
        stopParams.put("jyrq", jyrq);
        stopParams.put("diffscale", iInfo.getDiffscale());
        stopParams.put("exptype", "15");
        stopParams.put("exponentcode", "GEYR");
        stopParams.put("zzrq", "99991231");
        stopParams.put("jyzq", iInfo.getJyzq());
        stopParams.put("state", "H");
        stopParams.put("xybm", xybm);
        stopParams.put("tradeacco", iInfo.getTradeacco());
        stopParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(stopParams);
        // This tag routes the call to I007 and is one of the four tags that response accepts.
        this.loadData(params, "VALUE_SMART_STOP_BANKCARD");
    }

    /**
     * Same fields as the smart I007 builder, but it sends the share amount as "applysum" and goes
     * to I009.
     */
    protected void requestSmartTianlibaoI009() {
        Map<String, String> stopParams = GetMapParmsUtil.getPublicParms("I009");
        stopParams.put("applysum", iInfo.getApplyshare());
        stopParams.put("xyh", iInfo.getXyh());
        stopParams.put("cycleunit", cycleunit);
        stopParams.put("jyrq", jyrq);
        stopParams.put("zzrq", "99991231");
        stopParams.put("exptype", "15");
        stopParams.put("exponentcode", "GEYR");
        stopParams.put("diffscale", iInfo.getDiffscale());
        stopParams.put("jyzq", iInfo.getJyzq());
        stopParams.put("state", "H");
        stopParams.put("xybm", xybm);
        stopParams.put("tradeacco", iInfo.getTradeacco());
        stopParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(stopParams);
        // This tag routes the call to I009. On success the result screen gets the smart stop tag,
        // because flag is not common here.
        this.loadData(params, "VALUE_SMART_STOP_TIANLIBAO");

    }

}
