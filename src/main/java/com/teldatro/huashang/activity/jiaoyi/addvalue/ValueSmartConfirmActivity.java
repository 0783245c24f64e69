/*
 * Shows a confirmation screen for a smart fixed-investment plan using values passed in the
 * launching intent, and on confirm submits the plan as a signed I006 request when paying by bank
 * card or as an I008 request when paying with 天利宝. onViewCreated copies the extras into fields
 * that both request builders reuse later, so those fields are filled before the button can be
 * used. A click disables the button, one builder fills and signs a parameter map and passes it to
 * loadData with a tag, and response sends the result for that tag to the success or failure result
 * screen. onResume turns the button back on when the user returns.
 */
package com.teldatro.huashang.activity.jiaoyi.addvalue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.DealResultNoActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IFundListInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.II006TradeRequest;
import com.teldatro.huashang.http.request.II008ConverRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Map;

public class ValueSmartConfirmActivity extends BaseActivity {

    private TextView fundname;
    private TextView planname, paytype;
    private TextView csjc;
    private TextView basemoney;
    private TextView investPeriod;
    private TextView zhifuqudao;
    private Button bysure;

    private Bundle bundle;
    private IFundListInfo iInfo;

    /**
     * Filled by getJyrqStr and kept between calls; a date text that matches no branch there
     * returns whatever value this field already holds.
     */
    private String jyrq;
    private String fundcode;
    private String tradeacco;
    private String paystyle;
    private String xybm;
    private String bankacco;
    private String banktype;
    private String cycleunit;
    private String diffscale;
    private String applysum;
    /**
     * Display text such as "8日" or "周一"; getJyrqStr turns it into the trade-day code that is sent.
     */
    private String per;
    private String date;

    /**
     * Holds the last percentage that parsed successfully; diffscalePercentStr returns it even if
     * the current parse fails.
     */
    private Number diffNum;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_deal_addsmart_confirm, null, false);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        findViewById();

        bundle = getIntent().getExtras();
        // Fund code, fund name and share type all come from this extra, so both the extras bundle
        // and this entry must be present or a NullPointerException follows.
        iInfo = (IFundListInfo) bundle.getSerializable("addsmartvalue");
        fundcode = iInfo.getFundcode();
        tradeacco = bundle.getString("tradeacco");
        paystyle = bundle.getString("paystyle");
        xybm = bundle.getString("planname");
        bankacco = bundle.getString("bankacco");
        banktype = bundle.getString("banktype");
        cycleunit = bundle.getString("cycleunit");
        // The ratio is stored under the key "jrkzcsjc" in the form the user typed it, such as
        // "5%". It is shown as-is and parsed only when the request is built.
        diffscale = bundle.getString("jrkzcsjc");
        applysum = bundle.getString("applysum");

        String bankaccoStr = "";
        // Masks the account to its first 4 and last 3 characters, so "6222021234567890123" shows
        // as "[6222****123]". An empty account shows just the bank type.
        if ("".equals(bankacco)) {
            bankaccoStr = "";
        } else {
            bankaccoStr = "[" + bankacco.substring(0, 4) + "****" + bankacco.substring(bankacco.length() - 3) + "]";
        }

        planname.setText(xybm);
        paytype.setText(paystyle);
        fundname.setText("[" + fundcode + "]" + iInfo.getFundname());
        zhifuqudao.setText(banktype + bankaccoStr);
        csjc.setText(diffscale);
        basemoney.setText(applysum);

        // Cycle unit "0" means monthly, so "8日" displays as "每月8日". Any other unit displays as "每"
        // followed by the date text, for example "每周一".
        per = "0".equals(cycleunit) ? "每月" : "每";
        date = bundle.getString("investdate");
        investPeriod.setText(per + date);
        setTitleMsg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 返回本页时重新启用确定按钮
        bysure.setEnabled(true);
    }

    @Override
    protected void setListener() {
        bysure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first stops repeated submissions while a request is in flight. If
                // paystyle matches neither branch, nothing is sent and the button stays disabled
                // until onResume.
                bysure.setEnabled(false);
                if ("银行卡".equals(paystyle)) {
                    getBankCardI006Params();
                } else if ("天利宝".equals(paystyle)) {
                    getTianLiBaoI008Params();
                }
            }
        });
    }

    @Override
    protected void loadData(Map<String, String> params, String TAG) {
        // 银行卡
        if ("add_smart_value_confirm_bankcard".equals(TAG)) {
            II006TradeRequest.setIcall(this);
            II006TradeRequest.request(params, TAG, this);
        }

        // 天利宝
        else if ("add_smart_value_confirm_tianlibao".equals(TAG)) {
            II008ConverRequest.setIcall(this);
            II008ConverRequest.request(params, TAG, this);
        }
    }

    @Override
    public void response(MessageBean bean) {
        String TAG = bean.getTag();
        if ("add_smart_value_confirm_bankcard".equals(TAG) || "add_smart_value_confirm_tianlibao".equals(TAG)) {
            Intent intent = new Intent();
            intent.putExtra("tag", "ADD_SMART_VALUE");
            // Only this state counts as success. The server object becomes the apply serial, and
            // requestdate is passed on together with it; every other state forwards bean.msg to
            // the failure screen.
            if ("ETS-5BP0000".equals(bean.getState())) {
                intent.putExtra("applyserial", bean.getObj().toString());
                intent.putExtra("requestdate", bean.requestdate);
                intent.setClass(this, DealResultYesActivity.class);
                startActivity(intent);
            } else {
                intent.putExtra("message", bean.msg);
                intent.setClass(this, DealResultNoActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 银行卡
     */
    private void getBankCardI006Params() {
        // Builds the bank-card plan: the user's chosen fund and share type are bought directly,
        // with fixed values for exptype, exponentcode, scjyrq, zzrq and jyzq.
        Map<String, String> publicParams0 = GetMapParmsUtil.getPublicParms("I006");
        publicParams0.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        publicParams0.put("applysum", applysum);
        publicParams0.put("fundcode", fundcode);
        publicParams0.put("cycleunit", cycleunit);
        // Sends the percentage as a plain number, e.g. "5%" becomes "0.05".
        publicParams0.put("diffscale", diffscalePercentStr(diffscale).toString());
        publicParams0.put("exponentcode", "GEYR");
        publicParams0.put("exptype", "15");
        publicParams0.put("jyrq", getJyrqStr());
        publicParams0.put("scjyrq", "000000");
        publicParams0.put("sharetype", iInfo.getSharetype());
        publicParams0.put("tradeacco", tradeacco);
        publicParams0.put("zzrq", "99991231");
        publicParams0.put("jyzq", "1");
        publicParams0.put("xybm", xybm);
        Map<String, String> params0 = GetMapParmsUtil.getParmsAndSignmsg(publicParams0);
        loadData(params0, "add_smart_value_confirm_bankcard");
    }

    /**
     * 天利宝
     */
    protected void getTianLiBaoI008Params() {
        // Builds the 天利宝 plan: the fund code is fixed to "630012" with share type "A", and the
        // fund the user chose goes into otherfundcode and othersharetype, with busintype "01".
        Map<String, String> publicParams = GetMapParmsUtil.getPublicParms("I008");
        publicParams.put("applysum", applysum);
        publicParams.put("fundcode", "630012");
        publicParams.put("exptype", "15");
        publicParams.put("exponentcode", "GEYR");
        publicParams.put("cycleunit", cycleunit);
        publicParams.put("jyrq", getJyrqStr());
        publicParams.put("scjyrq", "000000");
        publicParams.put("sharetype", "A");
        publicParams.put("tradeacco", tradeacco);
        publicParams.put("zzrq", "99991231");
        publicParams.put("jyzq", "1");
        publicParams.put("xybm", xybm);
        publicParams.put("busintype", "01");
        publicParams.put("diffscale", diffscalePercentStr(diffscale).toString());
        publicParams.put("otherfundcode", fundcode);
        publicParams.put("othersharetype", iInfo.getSharetype());
        publicParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());

        // The map goes to getParmsAndSignmsg only after every field is put, so everything added
        // above is included in what it receives.
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(publicParams);
        loadData(params, "add_smart_value_confirm_tianlibao");
    }

    /**
     * Converts the date text into the trade-day code. For cycle unit "0" it takes the digits
     * before the last "日" and pads them to two places, so "8日" gives "08". For cycle unit "1" it
     * maps 周一 to 周五 onto "2" to "6".
     */
    private String getJyrqStr() {
        if ("0".equals(cycleunit)) {
            jyrq = String.format("%02d", Integer.parseInt(date.substring(0, date.lastIndexOf("日"))));
        } else if ("1".equals(cycleunit)) {
            if ("周一".equals(date)) {
                jyrq = "2";
            } else if ("周二".equals(date)) {
                jyrq = "3";
            } else if ("周三".equals(date)) {
                jyrq = "4";
            } else if ("周四".equals(date)) {
                jyrq = "5";
            } else if ("周五".equals(date)) {
                jyrq = "6";
            }
        }
        return jyrq;
    }


    /**
     * 输入的百分率字符转换为数字
     *
     * @param diffscale
     */
    private Number diffscalePercentStr(String diffscale) {
        try {
            diffNum = NumberFormat.getPercentInstance().parse(diffscale);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffNum;
    }

    /**
     * The left navigation text depends on the payment style, and tapping it closes this screen.
     */
    private void setTitleMsg() {
        setTitle("定投确认", R.color.white);
        TextView title_left_msg = new TextView(this);
        if ("银行卡".equals(paystyle)) {
            title_left_msg.setText(getResources().getText(R.string.deal_addvalue_confirm_bank));
        } else if ("天利宝".equals(paystyle)) {
            title_left_msg.setText(getResources().getText(R.string.deal_addvalue_confirm_tianlibao));
        }
        title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(16);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.left);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title_left_msg.setCompoundDrawables(drawable, null, null, null);
        if (mNavigationBar != null) {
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

    private void findViewById() {
        planname = (TextView) findViewById(R.id.deal_addsmart_confirm_planname);
        paytype = (TextView) findViewById(R.id.deal_addsmart_confirm_paystyle);
        fundname = (TextView) findViewById(R.id.deal_addsmart_confirm_fundname);
        zhifuqudao = (TextView) findViewById(R.id.deal_addsmart_confirm_zhifuqudao);
        csjc = (TextView) findViewById(R.id.deal_addsmart_confirm_jrkzcsjc);
        basemoney = (TextView) findViewById(R.id.deal_addsmart_confirm_basemoney);
        investPeriod = (TextView) findViewById(R.id.deal_addsmart_confirm_investperiod);
        bysure = (Button) findViewById(R.id.deal_addsmart_confirm_btn_sure);
    }

}
