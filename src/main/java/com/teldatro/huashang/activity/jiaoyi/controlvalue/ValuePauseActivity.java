/*
 * Shows a confirmation screen for pausing a scheduled fund investment plan, then sends the pause
 * request and opens a result screen when it succeeds. onViewCreated reads the plan object and the
 * display strings from the launching intent's extras, and fills the views that findViewById looked
 * up. A tap on the button chooses one of four request builders from the screen mode in flag and
 * the payment type in the plan. Each builder sends its parameters through loadData with its own
 * tag. response() then either starts DealResultYesActivity or shows the error and turns the button
 * back on.
 */
package com.teldatro.huashang.activity.jiaoyi.controlvalue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
 * 定投暂停  确认界面
 *
 */
public class ValuePauseActivity extends BaseActivity {

    /**
     * The TextViews below only display values; the pause requests read their data from iInfo,
     * cycleunit, jyrq and xybm, not from these views.
     */
    private TextView planname;
    private TextView fundname_left;
    private TextView fundname;
    private TextView protocolNo;
    private TextView protocolstate;
    private TextView paystyle;
    private TextView bankname;
    private TextView kkMoney;
    private TextView kkPeriod;
    private TextView kkFirstDate_left;
    private TextView kkFirstDate;
    private TextView nextdealdate;
    private Button pauseBtn;
    private Bundle bundle;
    private Intent intent;
    /**
     * Plan code sent with every pause request; it is copied from the planname view's text at the
     * end of onViewCreated.
     */
    private String xybm;
    private String jyrq;
    private String cycleunit;  //定投周期单位
    /**
     * Plan record passed in under the "controlvalue" extra; it supplies the account, amount and
     * schedule fields for the request.
     */
    private IValuqueryInfo iInfo;
    /**
     * Screen mode from the "tag" extra; "CONTROL_COMMON_VALUE" or "CONTROL_SMART_VALUE" chooses
     * the request family and the result tag.
     */
    private String flag;
    /**
     * The row container, its divider image and its text hold the diffscale percentage, which only
     * the smart mode makes visible.
     */
    private LinearLayout jrkzll;
    private TextView jrkzcs;
    private ImageView jrkzLine;

    /**
     * Outer container; in smart mode it is given a taller fixed height so the extra row fits.
     */
    private LinearLayout total;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_deal_value_pause, null, false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        setTitleMsg();
        // The views have to be looked up before the code below writes text into them.
        findViewById();
        bundle = getIntent().getExtras();
        flag = bundle.getString("tag");
        iInfo = (IValuqueryInfo) bundle.getSerializable("controlvalue");
        if ("CONTROL_SMART_VALUE".equals(flag)) {
            // In smart mode the layout gets a fixed height of 580dp, converted to pixels for this
            // screen's density, and keeps wrap-content width.
            int h = DipPixUtil.dip2px(this, 580.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, h);
            total.setLayoutParams(params);
            // The "0%" pattern multiplies by 100 and drops decimals, so a diffscale string of
            // "0.25" is shown as "25%".
            DecimalFormat df = new DecimalFormat("0%");
            Double i = Double.parseDouble(iInfo.getDiffscale());
            jrkzLine.setVisibility(View.VISIBLE);
            jrkzll.setVisibility(View.VISIBLE);
            jrkzcs.setText(df.format(i));
        }
        // The cycle unit and trade date are kept in fields because every request builder sends
        // them.
        cycleunit = iInfo.getCycleunit();
        jyrq = iInfo.getJyrq();
        planname.setText(iInfo.getXybm());
        fundname_left.setText(bundle.getString("fundname_left"));
        fundname.setText(bundle.getString("fundname"));
        protocolNo.setText(iInfo.getXyh());
        paystyle.setText(iInfo.getFlg());
        protocolstate.setText(bundle.getString("protocolstate"));
        bankname.setText(bundle.getString("kkBank"));
        kkMoney.setText(bundle.getString("kkMoney"));
        kkPeriod.setText(bundle.getString("kkPeriod"));
        kkFirstDate_left.setText(bundle.getString("kkFirstDate_left"));
        kkFirstDate.setText(bundle.getString("kkFirstDate"));
        nextdealdate.setText(bundle.getString("nextdealdate"));
        // xybm is taken from the view text, which was just set from iInfo.getXybm(), so the
        // request sends the same plan code the user sees.
        xybm = planname.getText().toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pauseBtn.setEnabled(true);
    }

    /**
     * This no-argument helper only binds views to fields. It must run after the layout is inflated
     * and before anything reads those fields.
     */
    private void findViewById() {
        planname = (TextView) findViewById(R.id.deal_value_pause_planname);
        fundname_left = (TextView) findViewById(R.id.deal_value_pause_fundname_left);
        fundname = (TextView) findViewById(R.id.deal_value_pause_fundname);
        protocolNo = (TextView) findViewById(R.id.deal_value_pause_protocolnumber);
        protocolstate = (TextView) findViewById(R.id.deal_value_pause_protocolstate);
        paystyle = (TextView) findViewById(R.id.deal_value_pause_paystyle);
        bankname = (TextView) findViewById(R.id.deal_value_pause_bankname);
        kkMoney = (TextView) findViewById(R.id.deal_value_pause_kkmoney);
        kkPeriod = (TextView) findViewById(R.id.deal_value_pause_period);
        kkFirstDate_left = (TextView) findViewById(R.id.deal_value_pause_kkfirstdate_left);
        kkFirstDate = (TextView) findViewById(R.id.deal_value_pause_kkfirstdate);
        nextdealdate = (TextView) findViewById(R.id.deal_value_pause_next_deal_date);
        pauseBtn = (Button) findViewById(R.id.deal_value_pause_sure_btn);
        jrkzLine = (ImageView) findViewById(R.id.deal_value_pause_iv_control_smart);
        jrkzll = (LinearLayout) findViewById(R.id.deal_value_pause_ll_control_smart);
        jrkzcs = (TextView) findViewById(R.id.deal_value_pause_tv_jrkzcs);
        total = (LinearLayout) findViewById(R.id.deal_value_ll_total);

    }


    /**
     * Builds a back control for the navigation bar: the plan-detail label with a left arrow.
     * Tapping it closes this screen.
     */
    private void setTitleMsg() {
        setTitle("暂停确认", R.color.white);
        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(
                R.string.deal_valuedetail));
        title_left_msg.setTextColor(getResources()
                .getColor(R.color.white));
        title_left_msg.setTextSize(16);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.left);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first or the arrow would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        title_left_msg.setCompoundDrawables(drawable, null,
                null, null);
        // The custom left view is added only when the base class supplies a navigation bar. The
        // click listener below is attached in either case.
        if (mNavigationBar != null) {
            mNavigationBar.setLeftViewGone(false);
            mNavigationBar.setLeftView(title_left_msg);
        }

        title_left_msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }


    @Override
    protected void loadData(Map<String, String> params, String tag) {
        if ("value_common_pause_bankcard".equals(tag) || "VALUE_SMART_PAUSE_BANKCARD".equals(tag)) {
            II007TradeChangeRequest.setIcall(this);
            II007TradeChangeRequest.request(params, tag, this);
        } else if ("value_common_pause_tianlibao".equals(tag) || "VALUE_SMART_PAUSE_TIANLIBAO".equals(tag)) {
            II009ConverchangeRequest.setIcall(this);
            II009ConverchangeRequest.request(params, tag, this);
        }
    }


    /**************************
     * 网络请求回调
     **************************/
    @Override
    public void response(MessageBean bean) {

        // Only the four pause tags are handled here; responses with other tags are ignored.
        String tag = bean.getTag();
        if ("value_common_pause_bankcard".equals(tag) || "VALUE_SMART_PAUSE_BANKCARD".equals(tag)
                || "value_common_pause_tianlibao".equals(tag) || "VALUE_SMART_PAUSE_TIANLIBAO".equals(tag)) {
            // Only this exact state string is treated as success. Any other state shows the server
            // message as a toast.
            if ("ETS-5BP0000".equals(bean.getState())) {
                intent = new Intent();
                // The result tag is the common pause tag only when flag is "CONTROL_COMMON_VALUE";
                // any other flag gets the smart pause tag.
                intent.putExtra("tag", "CONTROL_COMMON_VALUE".equals(flag) ? "CONTROL_COMMON_7_PAUSE" : "CONTROL_SMART_9_PAUSE");
                // The serial number comes from the response object's toString() and is passed to
                // the result screen together with the request date.
                intent.putExtra("applyserial", bean.getObj().toString());
                intent.putExtra("requestdate", bean.requestdate);
                intent.setClass(this, DealResultYesActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                // After a failure the button is turned back on so the user can retry without
                // leaving the screen.
                pauseBtn.setEnabled(true);
            }
        }
    }

    @Override
    protected void setListener() {
        pauseBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Disabled first so repeated taps cannot send a second pause request while one is
                // pending. onResume and a non-success response turn it back on.
                pauseBtn.setEnabled(false);
                // flg holds the payment type, which is also shown in the paystyle view. Bankcard
                // plans use I007 and Tianlibao plans use I009.
                String flg = iInfo.getFlg();
                // If flag or flg matches none of these branches, no request is sent and the button
                // stays disabled until onResume.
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

    /****************
     * 普通定投银行卡  暂停
     ***************/
    private void requestCommonBankcardI007() {
        // The builders share one pattern: common parameters for the interface code, plan fields
        // added, then the map is signed and sent. The four builders differ only in the interface
        // code, the amount source, the smart-only fields and the tag.
        Map<String, String> pauseParams = GetMapParmsUtil.getPublicParms("I007");
        pauseParams.put("applysum", iInfo.getApplysum());
        pauseParams.put("xyh", iInfo.getXyh());
        pauseParams.put("cycleunit", cycleunit);//定投周期单位
        pauseParams.put("jyrq", jyrq);//交易日期
        pauseParams.put("zzrq", "99991231");  //终止日期
        pauseParams.put("jyzq", iInfo.getJyzq());  //交易周期
        pauseParams.put("state", "P");  //协议状态 P 暂停
        pauseParams.put("xybm", xybm);  //协议编码
        pauseParams.put("tradeacco", iInfo.getTradeacco());  //交易账户
        // The session key is read from the logged-in user info when the request is built.
        pauseParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());

        // Every field is put before this call. Its returned map is what loadData sends.
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(pauseParams);
        loadData(params, "value_common_pause_bankcard");
    }

    /****************
     * 普通定投天利宝  暂停
     ***************/
    protected void requestCommonTianlibaoI009() {
        Map<String, String> pauseParams = GetMapParmsUtil.getPublicParms("I009");
        // For Tianlibao plans the amount key "applysum" carries the plan's share value
        // (getApplyshare), not getApplysum.
        pauseParams.put("applysum", iInfo.getApplyshare());
        pauseParams.put("xyh", iInfo.getXyh());
        pauseParams.put("cycleunit", cycleunit);//定投周期单位
        pauseParams.put("jyrq", jyrq);//交易日期

        pauseParams.put("zzrq", "99991231");  //终止日期
        pauseParams.put("jyzq", iInfo.getJyzq());  //交易周期
        pauseParams.put("state", "P");  //协议状态 P 暂停
        pauseParams.put("xybm", xybm);  //协议编码
        pauseParams.put("tradeacco", iInfo.getTradeacco());  //交易账户
        pauseParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());

        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(pauseParams);
        loadData(params, "value_common_pause_tianlibao");
    }

    /****************
     * 智能定投银行卡  暂停
     ***************/
    protected void requestSmartBankcardI007() {
        Map<String, String> pauseParams = GetMapParmsUtil.getPublicParms("I007");
        pauseParams.put("applysum", iInfo.getApplysum());  //定投金额，暂停时用原协议金额
        pauseParams.put("xyh", iInfo.getXyh());
        pauseParams.put("cycleunit", cycleunit);//定投周期单位
        pauseParams.put("jyrq", jyrq);//交易日期
        // The smart variants add diffscale and the two fixed index fields to the fields the common
        // variant sends.
        pauseParams.put("diffscale", iInfo.getDiffscale());
        pauseParams.put("exptype", "15");//智能定投
        pauseParams.put("exponentcode", "GEYR");//智能定投
        pauseParams.put("zzrq", "99991231");  //终止日期
        pauseParams.put("jyzq", iInfo.getJyzq());  //交易周期
        pauseParams.put("state", "P");  //协议状态 P 暂停
        pauseParams.put("xybm", xybm);  //协议编码
        pauseParams.put("tradeacco", iInfo.getTradeacco());  //交易账户
        pauseParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());

        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(pauseParams);
        loadData(params, "VALUE_SMART_PAUSE_BANKCARD");
    }

    /****************
     * 智能定投天利宝  暂停
     ***************/
    protected void requestSmartTianlibaoI009() {
        Map<String, String> pauseParams = GetMapParmsUtil.getPublicParms("I009");

        // As in the common Tianlibao pause, the share value is sent under the "applysum" key.
        pauseParams.put("applysum", iInfo.getApplyshare());
        pauseParams.put("xyh", iInfo.getXyh());
        pauseParams.put("cycleunit", cycleunit);//定投周期单位
        pauseParams.put("jyrq", jyrq);//交易日期

        pauseParams.put("zzrq", "99991231");  //终止日期
        pauseParams.put("exptype", "15");//智能定投
        pauseParams.put("diffscale", iInfo.getDiffscale());
        pauseParams.put("exponentcode", "GEYR");//智能定投

        pauseParams.put("jyzq", iInfo.getJyzq());  //交易周期
        pauseParams.put("state", "P");  //协议状态 P 暂停
        pauseParams.put("xybm", xybm);  //协议编码
        pauseParams.put("tradeacco", iInfo.getTradeacco());  //交易账户
        pauseParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());

        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(pauseParams);
        // This tag selects I009 in loadData and is matched again in response().
        loadData(params, "VALUE_SMART_PAUSE_TIANLIBAO");
    }


}
