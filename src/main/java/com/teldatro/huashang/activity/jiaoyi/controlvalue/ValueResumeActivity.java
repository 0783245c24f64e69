/*
 * Shows a confirmation screen for resuming a fixed-investment protocol and sends the resume
 * request. onViewCreated reads a flag and an IValuqueryInfo record from the intent extras, fills
 * the labels, and in the smart variant also shows the diffscale row. A button click picks one of
 * four request builders by flag and payment method; each builds signed parameters and calls
 * loadData with a tag, which routes to I007 or I009. response handles those same tags, opening
 * DealResultYesActivity on the success state or toasting otherwise. The click handler, response
 * and onResume share the button's enabled state.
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
 * @ClassName: ValueResumeActivity
 * @Description: 定投协议恢复确认
 */
public class ValueResumeActivity extends BaseActivity {
    /**
     * Intent extras. Several labels are filled straight from it by key rather than from iInfo.
     */
    private Bundle bundle;
    private TextView planname, fundname_left, fundname, protocolNo, protocolstate, paystyle,
            bankname, kkMoney, kkPeriod, kkFirstDate_left, kkFirstDate,nextdeal;
    private Button resumeBtn;
    /**
     * flag comes from the "tag" extra and separates common from smart handling. cycleunit and jyrq
     * are cached from iInfo, and xybm from the plan-name label, in onViewCreated. The request
     * builders read all of them, so they must be set before a click.
     */
    private String xybm, cycleunit, jyrq, flag;
    private ImageView jrkzLine;
    private LinearLayout jrkzll;
    private TextView jrkzcs;
    private LinearLayout total;
    private Intent intent;
    /**
     * Protocol record passed as the "controlvalue" extra. It supplies the protocol number,
     * amounts, period, account and diffscale, and is read in both onViewCreated and every request
     * builder.
     */
    private IValuqueryInfo iInfo;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_deal_value_resume, null, false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        setTitleMsg();
        // Views must be bound before the extras are applied to them below.
        findViewById();
        // The launching screen must put "tag", "controlvalue" and the label strings into the
        // extras.
        bundle = getIntent().getExtras();
        flag = bundle.getString("tag");
        iInfo = (IValuqueryInfo) bundle.getSerializable("controlvalue");
        // Only the smart variant gets a fixed 580dp height, converted to pixels for this device,
        // and shows the diffscale row.
        if ("CONTROL_SMART_VALUE".equals(flag)) {
            int h = DipPixUtil.dip2px(this, 580);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, h);
            total.setLayoutParams(params);
            // The "0%" pattern multiplies by 100 and drops decimals. For example, diffscale "0.25"
            // shows as "25%", and "0.125" shows as "12%" because DecimalFormat rounds half-even. A
            // non-numeric diffscale throws NumberFormatException in parseDouble.
            DecimalFormat df = new DecimalFormat("0%");
            Double i = Double.parseDouble(iInfo.getDiffscale());
            jrkzLine.setVisibility(View.VISIBLE);
            jrkzll.setVisibility(View.VISIBLE);
            jrkzcs.setText(df.format(i));
        }

        cycleunit = iInfo.getCycleunit();
        jyrq = iInfo.getJyrq();
        planname.setText(iInfo.getXybm());
        protocolNo.setText(iInfo.getXyh());
        paystyle.setText(iInfo.getFlg());
        fundname_left.setText(bundle.getString("fundname_left"));
        fundname.setText(bundle.getString("fundname"));
        protocolstate.setText(bundle.getString("protocolstate"));
        bankname.setText(bundle.getString("kkBank"));
        kkMoney.setText(bundle.getString("kkMoney"));
        kkPeriod.setText(bundle.getString("kkPeriod"));
        kkFirstDate_left.setText(bundle.getString("kkFirstDate_left"));
        kkFirstDate.setText(bundle.getString("kkFirstDate"));
        nextdeal.setText(bundle.getString("nextdealdate"));
        // xybm mirrors the plan name as displayed, and is sent as "xybm" in every resume request.
        xybm = planname.getText().toString();
    }

    /**
     * Binds every widget field. Anything that touches these fields runs after this, including
     * setListener's click handler.
     */
    private void findViewById() {
        planname = (TextView) findViewById(R.id.deal_value_resume_planname);
        fundname_left = (TextView) findViewById(R.id.deal_value_resume_fundname_left);
        fundname = (TextView) findViewById(R.id.deal_value_resume_fundname);
        protocolNo = (TextView) findViewById(R.id.deal_value_resume_protocolnumber);
        protocolstate = (TextView) findViewById(R.id.deal_value_resume_protocolstate);
        paystyle = (TextView) findViewById(R.id.deal_value_resume_paystyle);
        bankname = (TextView) findViewById(R.id.deal_value_resume_bankname);
        kkMoney = (TextView) findViewById(R.id.deal_value_resume_kkmoney);
        kkPeriod = (TextView) findViewById(R.id.deal_value_resume_period);
        kkFirstDate_left = (TextView) findViewById(R.id.deal_value_resume_kkfirstdate_left);
        kkFirstDate = (TextView) findViewById(R.id.deal_value_resume_kkfirstdate);
        nextdeal = (TextView) findViewById(R.id.deal_value_resume_next_deal_date);
        resumeBtn = (Button) findViewById(R.id.deal_value_resume_sure_btn);
        jrkzLine = (ImageView) findViewById(R.id.deal_value_resume_iv_control_smart);
        jrkzll = (LinearLayout) findViewById(R.id.deal_value_resume_ll_control_smart);
        jrkzcs = (TextView) findViewById(R.id.deal_value_resume_tv_jrkzcs);
        total = (LinearLayout) findViewById(R.id.deal_value_ll_total);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The click handler disables the button to block repeat submissions. Re-enabling it here
        // lets the user submit again after coming back to this screen. A failed response only
        // shows a toast and re-enables it.
        resumeBtn.setEnabled(true);
    }

    /**
     * Sets the title and puts a "back" label with a left arrow into the navigation bar. Tapping
     * the label closes this screen.
     */
    private void setTitleMsg() {
        setTitle("恢复确认", R.color.white);
        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.deal_valuedetail));
        title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(16f);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.left);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // here; with empty bounds the arrow would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title_left_msg.setCompoundDrawables(drawable, null, null, null);
        // Without a navigation bar the label is still built but never attached.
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

    /**
     * Both request classes are given this activity as their callback before sending, so results
     * arrive in response with the same tag. A tag outside these four sends nothing.
     */
    @Override
    protected void loadData(Map<String, String> params, String tag) {
        // Tags decide the channel: the two bank-card tags go to I007, the two 天利宝 tags go to I009.
        if ("value_common_resume_bankcard".equals(tag) || "VALUE_SMART_RESUME_BANKCARD".equals(tag)) {
            // 银行卡方式恢复
            II007TradeChangeRequest.setIcall(this);
            II007TradeChangeRequest.request(params, tag, this);
        } else if ("value_common_resume_tianlibao".equals(tag) || "VALUE_SMART_RESUME_TIANLIBAO".equals(tag)) {
            // 天利宝方式恢复
            II009ConverchangeRequest.setIcall(this);
            II009ConverchangeRequest.request(params, tag, this);
        }

    }

    /**
     * Ignores any tag other than the four resume tags.
     */
    @Override
    public void response(MessageBean bean) {
        String tag = bean.getTag();
        if ("value_common_resume_bankcard".equals(tag) || "VALUE_SMART_RESUME_BANKCARD".equals(tag)
                || "value_common_resume_tianlibao".equals(tag) || "VALUE_SMART_RESUME_TIANLIBAO".equals(tag)) {
            // 恢复请求的返回结果
            if ("ETS-5BP0000".equals(bean.getState())) {
                // 交易成功后跳转至结果页面
                intent = new Intent();
                // Any flag other than "CONTROL_COMMON_VALUE" selects the smart result tag.
                intent.putExtra("tag", "CONTROL_COMMON_VALUE".equals(flag) ? "CONTROL_COMMON_7_RESUME"
                        : "CONTROL_SMART_9_RESUME");
                // On success the response object is passed on as the apply serial number, so it
                // must be present. The button stays disabled here, and onResume enables it when
                // the user comes back.
                intent.putExtra("applyserial", bean.getObj().toString());
                intent.putExtra("requestdate", bean.requestdate);
                intent.setClass(this, DealResultYesActivity.class);
                startActivity(intent);
            } else {
                // Shows the server's message and lets the user try again.
                Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                resumeBtn.setEnabled(true);
            }
        }

    }

    @Override
    protected void setListener() {
        // Only the button is given a click handler; the labels are display-only.
        resumeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Disabled first so that a second tap cannot send a duplicate request. If flag or
                // flg matches no branch below, no request goes out and the button stays disabled
                // until onResume.
                resumeBtn.setEnabled(false);
                String flg = iInfo.getFlg();
                if ("CONTROL_COMMON_VALUE".equals(flag)) {
                    if ("银行卡".equals(flg)) {
                        // 普通恢复定投宝银行卡方式
                        requestCommonBankcardI007();
                    } else if ("天利宝".equals(flg)) {
                        // 普通恢复定投宝天利宝方式
                        requestCommonTianlibaoI009();
                    }
                } else if ("CONTROL_SMART_VALUE".equals(flag)) {
                    if ("银行卡".equals(flg)) {
                        // 精灵恢复定投宝银行卡方式
                        requestSmartBankcardI007();
                    } else if ("天利宝".equals(flg)) {
                        // 精灵恢复定投宝天利宝方式
                        requestSmartTianlibaoI009();
                    }
                }
            }
        });
    }

    // 普通恢复定投宝银行卡方式
    private void requestCommonBankcardI007() {
        // Bank-card resume for a common plan. Fields go in before signing because
        // getParmsAndSignmsg builds the final, signed map from whatever has already been added.
        Map<String, String> resumeParams = GetMapParmsUtil.getPublicParms("I007");
        // Bank-card requests send the amount from getApplysum, while the 天利宝 builders send
        // getApplyshare under the same "applysum" key.
        resumeParams.put("applysum", iInfo.getApplysum());
        resumeParams.put("xyh", iInfo.getXyh());
        resumeParams.put("cycleunit", cycleunit);
        resumeParams.put("jyrq", jyrq);
        // zzrq and state are fixed values in all four builders; only amount source, interface code
        // and the smart-only fields differ.
        resumeParams.put("zzrq", "99991231");
        resumeParams.put("jyzq", iInfo.getJyzq());
        resumeParams.put("state", "A");
        resumeParams.put("xybm", xybm);
        resumeParams.put("tradeacco", iInfo.getTradeacco());
        // Needs a logged-in user in AppGlobal; the session key is included in the signed
        // parameters.
        resumeParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(resumeParams);
        // This tag selects I007 in loadData and the common result tag in response.
        loadData(params, "value_common_resume_bankcard");
    }

    // 普通恢复定投宝天利宝方式
    protected void requestCommonTianlibaoI009() {
        // 天利宝 resume for a common plan, sent through I009 with the share amount.
        Map<String, String> resumeParams = GetMapParmsUtil.getPublicParms("I009");
        resumeParams.put("applysum", iInfo.getApplyshare());
        resumeParams.put("xyh", iInfo.getXyh());
        resumeParams.put("cycleunit", cycleunit);
        resumeParams.put("jyrq", jyrq);
        resumeParams.put("zzrq", "99991231");
        resumeParams.put("jyzq", iInfo.getJyzq());
        resumeParams.put("state", "A");
        resumeParams.put("xybm", xybm);
        resumeParams.put("tradeacco", iInfo.getTradeacco());
        resumeParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(resumeParams);
        // This tag routes to I009 in loadData.
        loadData(params, "value_common_resume_tianlibao");
    }

    // 精灵恢复定投宝银行卡方式
    protected void requestSmartBankcardI007() {
        // Bank-card resume for a smart plan. It matches the common bank-card request and adds
        // diffscale, exptype and exponentcode.
        Map<String, String> resumeParams = GetMapParmsUtil.getPublicParms("I007");
        resumeParams.put("applysum", iInfo.getApplysum());
        resumeParams.put("xyh", iInfo.getXyh());
        resumeParams.put("cycleunit", cycleunit);
        resumeParams.put("jyrq", jyrq);
        resumeParams.put("diffscale", iInfo.getDiffscale());
        // exptype and exponentcode are fixed values sent only by the two smart builders.
        resumeParams.put("exptype", "15");
        resumeParams.put("exponentcode", "GEYR");
        resumeParams.put("zzrq", "99991231");
        resumeParams.put("jyzq", iInfo.getJyzq());
        resumeParams.put("state", "A");
        resumeParams.put("xybm", xybm);
        resumeParams.put("tradeacco", iInfo.getTradeacco());
        resumeParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(resumeParams);
        // This tag also routes to I007, and response handles it like the common tags.
        loadData(params, "VALUE_SMART_RESUME_BANKCARD");
    }

    // 精灵恢复定投宝天利宝方式
    protected void requestSmartTianlibaoI009() {
        // 天利宝 resume for a smart plan. It sends the share amount as in the common 天利宝 request,
        // plus the smart-only fields.
        Map<String, String> resumeParams = GetMapParmsUtil.getPublicParms("I009");
        resumeParams.put("applysum", iInfo.getApplyshare());
        resumeParams.put("xyh", iInfo.getXyh());
        resumeParams.put("cycleunit", cycleunit);
        resumeParams.put("jyrq", jyrq);
        resumeParams.put("zzrq", "99991231");
        resumeParams.put("exptype", "15");
        resumeParams.put("exponentcode", "GEYR");
        resumeParams.put("diffscale", iInfo.getDiffscale());
        resumeParams.put("jyzq", iInfo.getJyzq());
        resumeParams.put("state", "A");
        resumeParams.put("xybm", xybm);
        resumeParams.put("tradeacco", iInfo.getTradeacco());
        resumeParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(resumeParams);
        // Sent through I009; on success the result page gets "CONTROL_SMART_9_RESUME" because flag
        // is the smart value.
        loadData(params, "VALUE_SMART_RESUME_TIANLIBAO");
    }

}
