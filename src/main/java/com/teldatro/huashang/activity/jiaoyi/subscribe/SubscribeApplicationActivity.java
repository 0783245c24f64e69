/*
 * Runs the fund purchase or subscription form. It reads the fund from the launching intent, loads
 * payment cards and trade limits through a chain of signed requests, checks the entered amount
 * against those limits, and hands the choice to a confirmation screen. Requests go out through
 * loadData, which picks a request class by tag, and replies come back through response under the
 * same tag. The bank-card reply triggers the limit query, and that reply triggers the Tianlibao
 * limit query, so the three run in that order. Card lists, accounts and limits are filled by these
 * replies and the card dialog, then read when the form is submitted.
 */
package com.teldatro.huashang.activity.jiaoyi.subscribe;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IFundListInfo;
import com.teldatro.huashang.bean.IPrepareorderInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IS001ShareQueryRequest;
import com.teldatro.huashang.http.request.IS022TradeLimitRequest;
import com.teldatro.huashang.http.request.IT002PrepareorderRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;
import com.teldatro.huashang.view.PointEditText;

import java.util.List;
import java.util.Map;

/**
 * 基金交易_申购申请
 */
public class SubscribeApplicationActivity extends BaseActivity implements OnClickListener {

    /**
     * Used only by goNextActivity to build the outgoing intent.
     */
    private Intent                   intent;
    /**
     * Holds the incoming extras at first; goNextActivity replaces it with the outgoing bundle.
     */
    private Bundle                   bundle;
    /**
     * Singleton captured when the activity is constructed; it supplies the session key for each
     * request.
     */
    private	AppGlobal				appGlobal = AppGlobal.getInstance();

    private TextView                 fundname;					  // 基金名称(基金代码),通过上一个Activity传送过来
    private RadioButton              pay_bank;					  // 银行卡
    private RadioButton              pay_tianlibao;				  // 天利宝
    private TextView                 bank_left;					  // 银行类型(银行卡or关联银行卡)
    private TextView                 bankname_right;                  // 银行名称
    private TextView                 submoney_left;                   // 申购金额(申购份额)
    private PointEditText                 submoney_right;			  // 申购金额(申购份额)右边的
    private Button                   bysure;						  // 确定
    private LinearLayout             layoutusable;				  // 可用余额布局(默认隐藏)
    private TextView                 usableremainshare;			  // 可用余额(默认隐藏)
    private ImageView			     line;						  // 分割下划线(默认隐藏)
    private LinearLayout			 down_bankname;   // 弹出银行列表的布局
    /**
     * Its isRenorshen flag chooses between subscription and purchase in the business code, labels,
     * hints and messages.
     */
    private IFundListInfo      		 iInfo;							// 基金信息
    /**
     * Index-aligned with bankcard_array, because the dialog's row position is used to read
     * accounts from this list.
     */
    private List<IPrepareorderInfo>  bankcard_lists;                // 获取的银行列表
    /**
     * Index-aligned with tianlibao_array in the same way, and also the source of the usable share
     * shown for the picked card.
     */
    private List<IShareQueryInfo>    tianlibao_lists;               // 获取的天利宝银行列表
    private IPrepareorderInfo        iPrepareorderInfo;		      // 银行卡
    private IShareQueryInfo          iShareQueryInfo;			      // 天利宝
    /**
     * Points at whichever of the two arrays matches the checked radio when the card dialog opens.
     */
    private String[] 			     bankArrays;					  // 弹出选择框的数组
    private String[] 			     bankcard_array;                  // 银行卡的数组
    private String[] 			     tianlibao_array;                 // 关联银行卡的数组
    private String 				 	 bankacco;						  // 银行卡账号
    private String 				 	 tradeacco;						  // 基金交易账号
    private String 				 	 fundcode;						  // 基金代码
    private String				 	 businflag;						  // 业务代码(申购,认购)
    /**
     * Filled from the first entry of the limit reply and stays null until that reply succeeds;
     * submit checks for null and re-requests.
     */
    private String 				 	 min;							  // 交易限制(申购起点,最大额度)
    private String 				 	 max;							  // 交易限制(申购起点,最大额度)
    /**
     * Filled only by the Tianlibao limit reply, with the same null check at submit.
     */
    private String 				 	 min_tianlibao;                   // 转换(转换起点,转换单次最大)
    private String 				 	 max_tianlibao;                   // 转换(转换起点,转换单次最大)
    /**
     * Sent as otherfundcode in the bank-card limit query; the Tianlibao query passes this fund's
     * code in that slot instead.
     */
    private String 				 	 otherfundcode = "";

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_deal_subscribe_application, null, false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        fundname = (TextView) findViewById(R.id.deal_subscribe_application_tv_fundname);
        pay_bank = (RadioButton) findViewById(R.id.deal_subscribe_application_rb_bankcard);
        pay_tianlibao = (RadioButton) findViewById(R.id.deal_subscribe_application_rb_tianlibao);
        bank_left = (TextView) findViewById(R.id.deal_subscribe_application_tv_bank);
        bankname_right = (TextView) findViewById(R.id.deal_subscribe_application_tv_bankname);
        submoney_left = (TextView) findViewById(R.id.deal_subscribe_application_tv_submoney_left);
        submoney_right = (PointEditText) findViewById(R.id.deal_subscribe_application_et_submoney_right);
        bysure = (Button) findViewById(R.id.deal_subscribe_application_button_sure);
        layoutusable = (LinearLayout) findViewById(R.id.deal_subscribe_application_ll_usableremainshare);
        usableremainshare = (TextView) findViewById(R.id.deal_subscribe_application_tv_usableremainshare);
        line = (ImageView) findViewById(R.id.deal_subscribe_application_iv_line);
        down_bankname = (LinearLayout) findViewById(R.id.deal_subscribe_application_layout_down_bankname);

        // The launching intent must carry an IFundListInfo under "fund_subscribe"; without it the
        // reads below throw.
        bundle = getIntent().getExtras();
        iInfo = (IFundListInfo) bundle.getSerializable("fund_subscribe");
        fundcode = iInfo.getFundcode();
        fundname.setText("[" + fundcode + "]" + iInfo.getFundname());

        // Subscription uses business code 020 and hides the Tianlibao option, so only bank-card
        // payment remains; purchase uses 022.
        if (iInfo.isRenorshen()) {     // 认申购
            businflag = "020";         // 业务代码
            submoney_left.setText("认购金额(元):");
            pay_tianlibao.setVisibility(View.GONE);
            submoney_right.setHint("最低认购金额100元起");
        } else {
            businflag = "022";         // 业务代码
            submoney_left.setText("申购金额(元):");
        }

        // 控制是否显示天利宝支付方式
        if ("630012".equals(fundcode)
                || "630112".equals(fundcode)
                || "166301".equals(fundcode)) {
            // These three fund codes also hide the Tianlibao option; 630012 is also the fund
            // queried for the Tianlibao limits.
            pay_tianlibao.setVisibility(View.GONE);
        }

        setTitleMsg();

        // Starts the request chain; the limit queries follow from response.
        getLoadData();      // 获取银行卡列表
    }

    // 设置标题栏
    private void setTitleMsg() {

        // The title follows the same subscription or purchase split as onViewCreated.
        if (iInfo.isRenorshen()) {
            setTitle("认购申请", R.color.white);
        } else {
            setTitle("申购申请", R.color.white);
        }

        // 标题栏左边
        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.deal_subscribe_application));
        title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(16);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.left);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first or the
        // icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        title_left_msg.setCompoundDrawables(drawable, null, null, null); // 设置左图标
        // With no navigation bar the back view is built but never shown.
        if (null != mNavigationBar) {
            mNavigationBar.setLeftViewGone(false);
            mNavigationBar.setLeftView(title_left_msg);
        }
        // The left title view acts as the back button and closes this screen.
        title_left_msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    // 获取申购页面信息的数据
    private void getLoadData() {

        // Each parameter is put before the map goes to getParmsAndSignmsg, whose result is the map
        // actually sent.
        Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("T002");
        publicParms.put("sessionkey", appGlobal.getUserInfo().getSessionkey());
        // Gives the same business code as the businflag field set in onViewCreated.
        publicParms.put("businflag", iInfo.isRenorshen() ? "020":"022");
        publicParms.put("fundcode", fundcode);
        publicParms.put("sharetype", "A");

        Map<String, String> map = GetMapParmsUtil.getParmsAndSignmsg(publicParms);

        // The tag must match the string tested in loadData and response, or the request is neither
        // sent nor handled.
        String tag = "fund_subscribe_application_banktype";
        loadData(map, tag);
    }

    /**
     * 查询交易限制，用于获取最低/最高金额 所需参数 业务代码(申购022/认购020) 基金代码
     */
    private void requestS022TradeLimit(String businflag, String fundcode, String otherfundcode, String tag) {

        // The reply tag decides which limit fields are filled; callers pass the bank-card tag with
        // businflag, or the Tianlibao tag with "036" and 630012.
        Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("S022");
        publicParms.put("businflag", businflag);
        publicParms.put("fundcode", fundcode);
        publicParms.put("otherfundcode", otherfundcode);
        // Reads the session key from the same singleton held in appGlobal.
        publicParms.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());

        Map<String, String> map = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
        loadData(map, tag);
    }

    // 根据tag访问网络
    @Override
    protected void loadData(Map<String, String> map, String tag) {

        // A tag that matches no branch sends nothing. Each branch registers this activity as the
        // callback before sending.
        if ("fund_subscribe_application_banktype".equals(tag)) {       // 银行卡列表

            IT002PrepareorderRequest.setIcall(this);
            IT002PrepareorderRequest.request(map, tag, this);

        } else if ("tianlibao_paystyle_banktype".equals(tag)) {       // 天利宝关联银行卡列表

            IS001ShareQueryRequest.setIcall(this);
            IS001ShareQueryRequest.iShareQueryRequest(map, tag, this);

        } else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {           // 交易限制

            // Both limit tags use the same request class; only the tag lets response tell the two
            // replies apart.
            IS022TradeLimitRequest.setIcall(this);
            IS022TradeLimitRequest.request(map, tag, this);

        } else if ("DEAL_MAX_MIN_VALUE_S022_TIANLIBAO".equals(tag)) {     // 天利宝转换交易限制

            IS022TradeLimitRequest.setIcall(this);
            IS022TradeLimitRequest.request(map, tag, this);
        }
    }

    // 数据回来的处理
    @Override
    public void response(MessageBean mb) {
        // The tag set when the request was sent selects the branch; state decides success.
        String tag = mb.tag;
        String state = mb.state;

        // The limit query below is sent whether this reply succeeded or failed, so the chain
        // continues even without cards.
        if ("fund_subscribe_application_banktype".equals(tag)) {

            // Only this state string counts as success; any other shows the server's message.
            if ("ETS-5BP0000".equals(state)) {

                bankcard_lists = (List<IPrepareorderInfo>) mb.obj;

                // On an empty or null list, bankcard_array keeps its previous value, null on first
                // load, and the card row then shows the no-card message.
                if (bankcard_lists != null && bankcard_lists.size() > 0) {

                    bankcard_array = new String[bankcard_lists.size()];

                    for (int i = 0; i < bankcard_lists.size(); i++) {
                        // Only bank names go into the array; the accounts are read from the list
                        // later by dialog position.
                        iPrepareorderInfo = bankcard_lists.get(i);
                        bankcard_array[i] = iPrepareorderInfo.getBankname();
                    }
                }
            } else {
                Toast.makeText(SubscribeApplicationActivity.this, mb.msg, Toast.LENGTH_SHORT).show();
            }

            // 查询交易限制
            requestS022TradeLimit(businflag, fundcode, otherfundcode, "DEAL_MAX_MIN_VALUE_S022");

        } else if ("tianlibao_paystyle_banktype".equals(tag)) {

            // A failed state shows no toast. A successful but empty list shows a toast and
            // clears tianlibao_array.
            if ("ETS-5BP0000".equals(state)) {

                tianlibao_lists = (List<IShareQueryInfo>) mb.obj;

                // On every Tianlibao radio click this rebuilds the array from the latest reply.
                if (tianlibao_lists != null && tianlibao_lists.size() > 0) {

                    tianlibao_array = new String[tianlibao_lists.size()];

                    for (int i = 0; i < tianlibao_lists.size(); i++) {
                        iShareQueryInfo = tianlibao_lists.get(i);
                        tianlibao_array[i] = iShareQueryInfo.getBankname();
                    }
                } else {
                    tianlibao_array = null;
                    Toast.makeText(this, "你的天利宝账户无份额", Toast.LENGTH_SHORT).show();
                }
            }

        } else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {

            // Whether this succeeds or not, the Tianlibao limit query follows, with this fund sent
            // as otherfundcode. Only the first entry is used; for example a min of "100" gives the
            // purchase hint 申购起点金额为100元.
            if ("ETS-5BP0000".equals(mb.state)) {

                List<ITradeLimitQueryInfo> shareLimitQueryRsp = (List<ITradeLimitQueryInfo>) mb.obj;

                if (shareLimitQueryRsp != null && shareLimitQueryRsp.size() > 0) {

                    min = shareLimitQueryRsp.get(0).getMinValue();
                    max = shareLimitQueryRsp.get(0).getMaxValue();

                    if (iInfo.isRenorshen()) {
                        submoney_right.setHint("认购起点金额为" + min + "元");
                    } else {
                        submoney_right.setHint("申购起点金额为" + min + "元");
                    }
                }
            }

            // 天利宝转换交易限制
            requestS022TradeLimit("036", "630012", fundcode, "DEAL_MAX_MIN_VALUE_S022_TIANLIBAO");

        } else if ("DEAL_MAX_MIN_VALUE_S022_TIANLIBAO".equals(tag)) {

            // This branch checks no state and relies only on the list being non-empty.
            List<ITradeLimitQueryInfo> shareLimitQueryRsp = (List<ITradeLimitQueryInfo>) mb.obj;

            if (shareLimitQueryRsp != null && shareLimitQueryRsp.size() > 0) {

                min_tianlibao = shareLimitQueryRsp.get(0).getMinValue();
                max_tianlibao = shareLimitQueryRsp.get(0).getMaxValue();

                // The hint changes only if Tianlibao is already selected; otherwise the radio
                // click sets it later from these fields.
                if (pay_tianlibao.isChecked()) {
                    submoney_right.setHint("转换起点份额为" + min_tianlibao + "份");
                }
            }
        }
    }

    // 设置监听事件
    @Override
    protected void setListener() {
        // The two payment radios, the bank row that opens the card dialog, and the submit button
        // all go to onClick.
        pay_bank.setOnClickListener(this);
        pay_tianlibao.setOnClickListener(this);
        down_bankname.setOnClickListener(this);
        bysure.setOnClickListener(this);
    }

    // 处理点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.deal_subscribe_application_rb_bankcard: // 银行卡支付
                // Switching payment mode clears the chosen card and amount, so submit is blocked
                // until a card from the new mode's list is picked.
                bank_left.setText("银行卡类型:");
                submoney_left.setText(iInfo.isRenorshen() ? "认购金额(元):" : "申购金额(元):");
                submoney_right.setHint((iInfo.isRenorshen() ? "认购起点金额为" : "申购起点金额为") + min + "元");
                bankname_right.setText("");
                submoney_right.setText("");
                // 隐藏天利宝可用余额
                layoutusable.setVisibility(View.GONE);
                line.setVisibility(View.GONE);

                break;
            case R.id.deal_subscribe_application_rb_tianlibao: // 天利宝支付
                // Each click re-queries the Tianlibao card list and clears the usable share, which
                // is set again only when a card is picked.
                bank_left.setText("关联银行卡:");
                submoney_left.setText("转换份额(份):");
                submoney_right.setHint("转换起点份额为" + min_tianlibao + "份");
                bankname_right.setText("");
                submoney_right.setText("");

                requestTianlibaoBankType();      // 天利宝的银行卡业务

                layoutusable.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                usableremainshare.setText("");

                break;

            case R.id.deal_subscribe_application_layout_down_bankname: // 弹出银行列表
                selectBanktype();
                break;
            case R.id.deal_subscribe_application_button_sure: // 确定
                
                // Submit checks in this order: a card is chosen, an amount is entered, then limits
                // for the active payment mode.
                if (bankname_right.getText() == null || "".equals(bankname_right.getText().toString())) { // 银行卡
                    Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();

                } else if (submoney_right.getText().toString() == null || "".equals(submoney_right.getText().toString())) { // 申购金额
                                                                            // 或者转换份额为空
                    
                    if (iInfo.isRenorshen()) { // 认购金额为空
                        
                        // Subscription is tested first because it has only the bank-card mode.
                        Toast.makeText(this, "请填写认购金额", Toast.LENGTH_SHORT).show();
                        
                    } else if (pay_bank.isChecked()) {                      // 申购金额为空
                        
                        Toast.makeText(this, "请填写申购金额", Toast.LENGTH_SHORT).show();
                        
                    } else if (pay_tianlibao.isChecked()) { // 转换份额为空
                        
                        Toast.makeText(this, "请填写转换份额", Toast.LENGTH_SHORT).show();
                    }
                } else { // 金额或者转换份额不为空，验证通过提交
                    // Tianlibao path: limits, usable share, minimum and maximum, all compared as
                    // doubles parsed from the text.
                    if (pay_tianlibao.isChecked()) { // 天利宝

                        // Missing limits block submission and send the Tianlibao limit query
                        // again.
                        if (min_tianlibao == null || max_tianlibao == null) {
                            Toast.makeText(SubscribeApplicationActivity.this, "交易限制获取失败,请稍后再试", Toast.LENGTH_SHORT).show();
                            requestS022TradeLimit("036", "630012", fundcode, "DEAL_MAX_MIN_VALUE_S022_TIANLIBAO");
                        } else if (Double.parseDouble(submoney_right.getText().toString()) == Double.parseDouble(usableremainshare.getText()
                                                                                                                         .toString())) {
                            // When the amount equals the full usable share, the minimum is skipped
                            // and only the maximum applies; with usable 50, min 100 and max 1000,
                            // an amount of 50 passes to goNextActivity.
                            if (Double.parseDouble(submoney_right.getText().toString()) > Double.parseDouble(max_tianlibao)) {
                                Toast.makeText(SubscribeApplicationActivity.this, "转换份额不能大于" + max_tianlibao + "份", Toast.LENGTH_SHORT)
                                     .show();
                            } else {
                                goNextActivity();
                            }
                        } else if (Double.parseDouble(submoney_right.getText().toString()) > Double.parseDouble(usableremainshare.getText()
                                                                                                                                 .toString())) { // 转换份额不能大于可用余额
                            // Checked before the minimum; with usable 500, min 100 and max 1000,
                            // an amount of 80 passes this and stops at the minimum check.
                            Toast.makeText(SubscribeApplicationActivity.this, "转换份额不能大于可用余额", Toast.LENGTH_SHORT).show();
                        } else if (Double.parseDouble(submoney_right.getText().toString()) < Double.parseDouble(min_tianlibao)) { // 转换份额不能小于转换起点份额
                            Toast.makeText(SubscribeApplicationActivity.this, "转换起点份额为" + min_tianlibao + "份", Toast.LENGTH_SHORT).show();
                        } else if (Double.parseDouble(submoney_right.getText().toString()) > Double.parseDouble(max_tianlibao)) { // 转换份额不能大于单笔最大转换份额
                            // Reached only when the amount lies between the minimum and the usable
                            // share.
                            Toast.makeText(SubscribeApplicationActivity.this, "转换份额不能大于" + max_tianlibao + "份", Toast.LENGTH_SHORT).show();
                        } else {
                            goNextActivity();
                        }
                    } else { // 银行卡

                        // Bank-card path, taken whenever the Tianlibao radio is unchecked; missing
                        // limits block submission and send the bank-card limit query again.
                        if (min == null || max == null) {
                            Toast.makeText(SubscribeApplicationActivity.this, "交易限制获取失败,请稍后再试", Toast.LENGTH_SHORT).show();
                            requestS022TradeLimit(businflag, fundcode, otherfundcode, "DEAL_MAX_MIN_VALUE_S022");
                        } else if (Double.parseDouble(submoney_right.getText().toString()) < Double.parseDouble(min)) { // 申购金额不能小于最低购金额

                            // Below the minimum; the message names subscription or purchase by the
                            // fund flag, then by the bank radio.
                            if (iInfo.isRenorshen()) { // 认购金额不能小于最低认购金额
                                Toast.makeText(SubscribeApplicationActivity.this, "认购起点金额为" + min + "元", Toast.LENGTH_SHORT).show();
                            } else if (pay_bank.isChecked()) { // 申购金额不能小于最低购金额
                                Toast.makeText(SubscribeApplicationActivity.this, "申购起点金额为" + min + "元", Toast.LENGTH_SHORT).show();
                            }
                            
                        } else if (Double.parseDouble(submoney_right.getText().toString()) > Double.parseDouble(max)) { // 申购金额不能大于最大购金额
                            
                            // Above the maximum, with the same message choice as the minimum case.
                            if (iInfo.isRenorshen()) { // 认购金额不能大于最大认购金额
                                
                                Toast.makeText(SubscribeApplicationActivity.this, "认购金额不能大于" + max + "元", Toast.LENGTH_SHORT).show();
                                
                            } else if (pay_bank.isChecked()) { // 申购金额不能大于最大购金额
                                
                                Toast.makeText(SubscribeApplicationActivity.this, "申购金额不能大于" + max + "元", Toast.LENGTH_SHORT).show();
                            }
                            
                        } else {
                            // Within limits; with min 100 and max 50000, an amount of 1000 reaches
                            // here.
                            goNextActivity();
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    // 天利宝的银行卡业务实现
    private void requestTianlibaoBankType() {

        // The reply comes back under the Tianlibao tag and replaces the Tianlibao list and array.
        Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("S001");
        publicParms.put("sessionkey", appGlobal.getUserInfo().getSessionkey());
        publicParms.put("querytype", "4");

        Map<String, String> map = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
        loadData(map, "tianlibao_paystyle_banktype");
    }

    // 选择银行卡
    private void selectBanktype() {

        // If neither radio is checked, bankArrays keeps whatever it held from the previous
        // opening.
        if (pay_bank.isChecked()) { // 银行卡
            bankArrays = bankcard_array;
        } else if (pay_tianlibao.isChecked()) { // 天利宝的
            bankArrays = tianlibao_array;
        }

        if (bankArrays != null && bankArrays.length > 0) {
            // The row position chosen in the dialog indexes the list that matches the checked
            // radio.
            DialogUtil.showSelecListtDialog(this, "请选择银行", bankArrays, R.color.black, new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                    // The shown name comes from the clicked row view's tag with a trailing space
                    // added; its non-empty text is what lets submit pass the card check.
                    bankname_right.setText(arg1.getTag().toString() + " ");

                    if (pay_bank.isChecked()) {

                        // The accounts are kept for goNextActivity, not for display.
                        bankacco = bankcard_lists.get(arg2).getBankacco();
                        tradeacco = bankcard_lists.get(arg2).getTradeacco();

                    } else if (pay_tianlibao.isChecked()) {
                        bankacco = tianlibao_lists.get(arg2).getBankacco();
                        tradeacco = tianlibao_lists.get(arg2).getTradeacco();
                        // This text is later parsed as a double at submit to compare against the
                        // amount.
                        usableremainshare.setText(tianlibao_lists.get(arg2).getUsableremainshare().toString());
                    }
                }
            });
        } else {
            // A null or empty array for the checked mode shows a message instead of the dialog.
            if (pay_bank.isChecked()) {
                // 没有绑定任何可以托收的银行卡
                Toast.makeText(getApplicationContext(), "您当前没有支持托收支付的银行卡", Toast.LENGTH_SHORT).show();
            } else if (pay_tianlibao.isChecked()) {
                Toast.makeText(getApplicationContext(), "您的天利宝账户无份额", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 跳转到下一个Activity
    private void goNextActivity() {
        // Builds a fresh intent and bundle, replacing the fields, so each submit carries only the
        // current selection.
        intent = new Intent();
        bundle = new Bundle();
        bundle.putSerializable("fund_subscribe", iInfo);
        String paystyle = "";

        // Any state other than the bank radio being checked is labelled as Tianlibao payment.
        if (pay_bank.isChecked()) { // 银行卡支付
            paystyle = "银行卡";
        } else { // 天利宝支付
            paystyle = "天利宝";
        }
        bundle.putString("paystyle", paystyle); // 支付方式
        bundle.putString("bankname", bankname_right.getText().toString()); // 银行卡名称
        bundle.putString("bankacco", bankacco); // 银行卡账号
        // The amount or share count is passed as the entered text, not parsed.
        bundle.putString("submoney", submoney_right.getText().toString()); // 申购金额
        bundle.putString("tradeacco", tradeacco);                          // 基金交易账号

        intent.putExtras(bundle);
        // The confirmation screen receives the fund under the same "fund_subscribe" key this
        // screen read it from.
        intent.setClass(this, SubscribeConfirmActivity.class);
        startActivity(intent);
    }

}
