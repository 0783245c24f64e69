/*
 * Runs the screen where a user applies for a regular fixed-amount investment in one fund. The user
 * picks a pay style (bank card or Tianlibao), a bank, a monthly or weekly cycle, a debit day and
 * an amount. These are checked and passed to ValueCommonConfirmActivity. On creation the I016 bank
 * query is sent, and its response triggers the S022 limit query; the S001 Tianlibao query is sent
 * only when that pay style is tapped. Each reply comes back through response(), routed by the tag
 * given to loadData. Account fields and limits are shared between the dialog callbacks and the
 * final hand-off.
 */
package com.teldatro.huashang.activity.jiaoyi.addvalue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.BusinessDealActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IFundListInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
import com.teldatro.huashang.bean.IValuBankQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.II016ValuBankQueryRequest;
import com.teldatro.huashang.http.request.IS001ShareQueryRequest;
import com.teldatro.huashang.http.request.IS022TradeLimitRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;
import com.teldatro.huashang.view.PointEditText;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 定投申请
 */
public class ValueCommonApplicationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * pay_bank and pay_tianlibao select the pay style; kk_month and kk_week select the debit
     * cycle, and goNextActivity reads both pairs.
     */
    private RadioButton pay_bank, pay_tianlibao,kk_month,kk_week;
    private TextView fundname, banktype, investdate,relatedbank, busi_deal;
    private ImageView riskchoose;
    private LinearLayout down_banktype, down_investdate, down_relatebank, layout_type_bank, layout_type_tianlibao;
    private EditText planname;
    private PointEditText valuemoney;
    private Button bysure;
    private Intent intent;
    private Bundle bundle;
    /**
     * Set by whichever bank dialog, bank card or Tianlibao, was used last. Switching pay style
     * clears the shown text but not these fields, so validation, which checks the shown text,
     * forces a new pick.
     */
    private String tradeacco, bankacco, bankname;
    private List<IValuBankQueryInfo> lists_bankcard;
    private List<IShareQueryInfo> lists_tianlibao;
    /**
     * bankcard_array and tianlibao_array hold bank names at the same index as their lists, so a
     * dialog position maps straight to the matching list entry. dateArrays points at the week or
     * month options built in selectPerideDate.
     */
    private String[] dateArrays,bankcard_array,tianlibao_array;
    /**
     * Risk agreement state; it starts true, riskchoose toggles it, and goNextActivity refuses to
     * navigate while it is false.
     */
    boolean flag = true;
    private IFundListInfo iInfo;
    private IValuBankQueryInfo info_bankcard;
    private IShareQueryInfo info_tianlibao;
    private String fundcode;
    /**
     * Stay null until S022 succeeds with at least one entry; while null, the matching bound check
     * on submit is skipped.
     */
    private String max,min;//最大最小定投金额
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_deal_addcommon_application, null, false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // findViewById must run before fundname is set below. The intent must carry an
        // IFundListInfo under "addvalue", otherwise getExtras or the cast result is null and the
        // next lines throw.
        setTitleMsg();
        findViewById();
        bundle = getIntent().getExtras();
        iInfo = (IFundListInfo) bundle.getSerializable("addvalue");
        fundcode=iInfo.getFundcode();
        fundname.setText("[" + iInfo.getFundcode() + "]" + iInfo.getFundname());
        getLoadData();
    }

    /**
     * Builds the I016 request: public parameters, then the session key, then the map is passed to
     * getParmsAndSignmsg, so the key is part of what gets signed.
     */
    private void getLoadData() {
        Map<String, String> mParms = GetMapParmsUtil.getPublicParms("I016");
        mParms.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        mParms = GetMapParmsUtil.getParmsAndSignmsg(mParms);
        loadData(mParms, "bank_paystyle_banktype");

    }

    @Override
    protected void loadData(Map<String, String> params, String tag) {
        if ("bank_paystyle_banktype".equals(tag)) {
            II016ValuBankQueryRequest.setIcall(this);
            II016ValuBankQueryRequest.request(params, tag, this);
        }else if ("tianlibao_paystyle_banktype".equals(tag)){
            IS001ShareQueryRequest.setIcall(this);
            IS001ShareQueryRequest.iShareQueryRequest(params, tag, this);
        }else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {
            IS022TradeLimitRequest.setIcall(this);
            IS022TradeLimitRequest.request(params, tag, this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void response(MessageBean bean) {

        String tag = bean.tag;
        // Bank card reply: on the "ETS-5BP0000" state the list is kept; any other state leaves
        // lists_bankcard and bankcard_array as they were.
        if ("bank_paystyle_banktype".equals(tag)) {
            if ("ETS-5BP0000".equals(bean.state)) {
                lists_bankcard = (List<IValuBankQueryInfo>) bean.obj;
                if (lists_bankcard != null && lists_bankcard.size() > 0) {
                	//只保留资金方式为"01"的银行卡
                	Iterator<IValuBankQueryInfo> it = lists_bankcard.iterator();
                	// The iterator's remove is used so entries can be dropped while walking the
                	// list without a ConcurrentModificationException. The list from bean.obj is
                	// changed in place.
                	while(it.hasNext()){
                		IValuBankQueryInfo x = it.next();
                		if(!"01".equals(x.getDetailcapitalmode())){
                			it.remove();
                		} 
                	}
                    // Built after filtering so indexes match lists_bankcard. If every card was
                    // removed, the array is empty and selectBankcardBankType shows its toast
                    // instead of a dialog.
                    bankcard_array = new String[lists_bankcard.size()];
                    for (int i = 0; i < lists_bankcard.size(); i++) {
                        bankcard_array[i] = lists_bankcard.get(i).getBankname();
                    }
                }
            }
            // The limit query is chained here, after the bank reply whatever its state, so the two
            // requests run one after the other and never overlap.
            requestS022TradeLimit();
        }else if ("tianlibao_paystyle_banktype".equals(tag)) {
            if ("ETS-5BP0000".equals(bean.state)) {
                lists_tianlibao = (List<IShareQueryInfo>) bean.obj;
                if (lists_tianlibao != null && lists_tianlibao.size() > 0) {
                    // Rebuilt on each successful reply; info_tianlibao ends up holding the last
                    // entry.
                    tianlibao_array = new String[lists_tianlibao.size()];
                    for (int i = 0; i < lists_tianlibao.size(); i++) {
                        info_tianlibao = lists_tianlibao.get(i);
                        String bankname = info_tianlibao.getBankname();
                        tianlibao_array[i] = bankname;
                    }
                }else {
                    // On an empty or null list, tianlibao_array keeps any value from an earlier
                    // query.
                    Toast.makeText(this,"当前帐号没有天利宝份额",Toast.LENGTH_LONG).show();
                }
            }
        }else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {
            if ("ETS-5BP0000".equals(bean.state)) {
                List<ITradeLimitQueryInfo> lists = (List<ITradeLimitQueryInfo>) bean.obj;
                if (lists != null && lists.size() > 0) {
                    // Only the first limit entry is read; its minimum also becomes the amount
                    // field's hint.
                    min=lists.get(0).getMinValue();
                    max=lists.get(0).getMaxValue();
                    valuemoney.setHint("定投起点金额为"+min+"元");
           }
            }
        }
    }

    /**
     * 查询最大最小交易限制
     */
    private void requestS022TradeLimit() {
        Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("S022");
        // Asks for the limits of business flag "039" for this fund, under the current session.
        publicParms.put("businflag", "039");
        publicParms.put("fundcode", iInfo.getFundcode());//交易基金代码
        publicParms.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());//sessionkey
        publicParms = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
        loadData(publicParms, "DEAL_MAX_MIN_VALUE_S022");
    }
    @Override
    protected void setListener() {
        pay_bank.setOnClickListener(this);
        pay_tianlibao.setOnClickListener(this);
        kk_month.setOnClickListener(this);
        kk_week.setOnClickListener(this);
        down_banktype.setOnClickListener(this);
        down_investdate.setOnClickListener(this);
        down_relatebank.setOnClickListener(this);
        riskchoose.setOnClickListener(this);
        busi_deal.setOnClickListener(this);
        bysure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered click by view id; ids not listed fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.deal_addcommon_application_rb_bankcard:
                // Showing the bank card block clears the chosen bank, plan name and amount, but
                // leaves relatedbank text, which is hidden and no longer checked.
                layout_type_bank.setVisibility(View.VISIBLE);
                layout_type_tianlibao.setVisibility(View.GONE);
                banktype.setText("");
                planname.setText("");
                valuemoney.setText("");
                break;
            case R.id.deal_addcommon_application_rb_tianlibao:
                // These three fund codes cannot use Tianlibao: the bank card radio is checked
                // again and the bank layout stays as it was.
                if("630012".equals(fundcode)||"630112".equals(fundcode)||"166301".equals(fundcode)){
                	pay_tianlibao.setChecked(false);
                	pay_bank.setChecked(true);
                	Toast.makeText(getApplicationContext(),"该基金不支持天利宝支付方式", Toast.LENGTH_SHORT).show();
                } else {
                	layout_type_bank.setVisibility(View.GONE);
                	layout_type_tianlibao.setVisibility(View.VISIBLE);
                	relatedbank.setText("");
                	planname.setText("");
                	valuemoney.setText("");
                	// 加载天利宝关联银行列表信息
                	requestTianlibaoBanktype();
                }
                break;
            case R.id.deal_addcommon_application_layout_down_banktype:
                selectBankcardBankType();
                break;
            case R.id.deal_addcommon_application_rb_month:
                // Changing the cycle resets the shown day to the first option of that cycle, so a
                // monthly day never stays under a weekly cycle, or the reverse.
                investdate.setText("1日");
                break;
            case R.id.deal_addcommon_application_rb_week:
                investdate.setText("周一");
                break;
            case R.id.deal_addcommon_application_layout_down_investdate:
                selectPerideDate();
                break;
            case R.id.deal_addcommon_application_layout_down_relatebank:
                selectTianlibaoBankType();
                break;
            case R.id.deal_addcommon_application_iv_riskchoose:
                // Swaps the icon and flips flag; the first tap shows the unselected icon because
                // flag starts true.
                if (flag) {
                    riskchoose.setBackgroundResource(R.drawable.ic_select_defult);
                    flag = false;
                } else {
                    riskchoose.setBackgroundResource(R.drawable.iv_tianlibao_hdyes);
                    flag = true;
                }
                break;
            case R.id.deal_addcommon_application_business_deal:
                startActivity(new Intent(this, BusinessDealActivity.class));
                break;
            case R.id.deal_addcommon_application_button_sure:
                // Checks run in order and stop at the first failure: plan name, bank for the
                // chosen pay style, amount present, minimum, maximum. For example, min "100" and
                // amount "50" give 50 < 100, so only the minimum toast appears.
                if ("".equals(planname.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入计划名称", Toast.LENGTH_SHORT).show();
                } else if (pay_bank.isChecked() ? "".equals(banktype.getText().toString()) : "".equals(relatedbank.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请选择银行类型", Toast.LENGTH_SHORT).show();
                } else if ("".equals(valuemoney.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入定投金额", Toast.LENGTH_SHORT).show();
                }else if(min!=null&&Double.parseDouble(valuemoney.getText().toString())<Double.parseDouble(min)){
                	Toast.makeText(this,"定投起点金额为"+min+"元",Toast.LENGTH_SHORT).show();
                } else if(max!=null&&Double.parseDouble(valuemoney.getText().toString())>Double.parseDouble(max)){
                    Toast.makeText(this,"定投金额不能大于"+max+"元",Toast.LENGTH_SHORT).show();
                } else {
                    goNextActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询天利宝银行信息
     */
    private void requestTianlibaoBanktype() {
        Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("S001");
        publicParms.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        publicParms.put("querytype", "4");
        publicParms = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
        loadData(publicParms, "tianlibao_paystyle_banktype");
    }

    /**
     * 银行卡支付方式下的选择银行卡类型
     */
    private void selectBankcardBankType() {
        // The dialog opens only when at least one bank card survived filtering.
        if(bankcard_array!=null&&bankcard_array.length>0) {
            DialogUtil.showSelecListtDialog(this, "请选择银行卡", bankcard_array, R.color.black, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                    // The row's tag text plus a trailing space becomes the shown bank, and
                    // bankname copies that shown text, space included. Position indexes
                    // lists_bankcard, which matches bankcard_array.
                    banktype.setText((view.getTag().toString()) + " ");
                    tradeacco = lists_bankcard.get(position).getTradeacco();
                    bankacco = lists_bankcard.get(position).getBankacco();
                    bankname = banktype.getText().toString();
                }
            });
        }else{
            Toast.makeText(getApplicationContext(),"请选择其他支付方式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 天利宝支付方式：选择 "关联银行"下的银行卡类型
     */
    private void selectTianlibaoBankType() {
        // Same flow as the bank card picker, but over lists_tianlibao, writing into relatedbank.
        if(tianlibao_array!=null&&tianlibao_array.length>0) {
            DialogUtil.showSelecListtDialog(this, "请选择银行卡", tianlibao_array, R.color.black, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                    // The shown text gets the same trailing space as the bank card picker, and
                    // bankname copies it.
                    relatedbank.setText((view.getTag().toString()) + " ");
                    tradeacco = lists_tianlibao.get(position).getTradeacco();
                    bankacco = lists_tianlibao.get(position).getBankacco();
                    bankname = relatedbank.getText().toString();
                }
            });
        }else {
            Toast.makeText(getApplicationContext(),"请选择其他支付方式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选择定投扣款日期
     */
    private void selectPerideDate() {
        // Monthly options stop at the 28th; weekly options cover Monday to Friday.
        final String[] monthArrays = {"1日", "2日", "3日", "4日", "5日", "6日", "7日", "8日", "9日", "10日",
                "11日", "12日", "13日", "14日", "15日", "16日", "17日", "18日", "19日", "20日", "21日", "22日",
                "23日", "24日", "25日", "26日", "27日", "28日"};
        final String[] weekArrays = {"周一", "周二", "周三", "周四", "周五"};
        // If neither cycle button is checked, dateArrays keeps whatever it held before.
        if (kk_week.isChecked()) {
            dateArrays = weekArrays;
        } else if (kk_month.isChecked()) {
            dateArrays = monthArrays;
        }
        DialogUtil.showSelecListtDialog(this, "请选择", dateArrays, R.color.black, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // The shown day comes from the tapped row's tag.
                investdate.setText((view.getTag().toString()));
            }
        });

    }

    /**
     * 跳转到"定投确认信息"页面
     */
    private void goNextActivity() {
        // Replaces the bundle field, so the extras read in onViewCreated are no longer held.
        intent = new Intent();
        bundle = new Bundle();
        bundle.putSerializable("addcommonvalue", iInfo);
        String paystyle;
        // Any state other than bank card checked is sent as the Tianlibao pay style.
        if (pay_bank.isChecked()) {
            paystyle = "银行卡";
        } else {
            paystyle = "天利宝";
        }
        bundle.putString("paystyle", paystyle);
        bundle.putString("planname", planname.getText().toString());
        bundle.putString("tradeacco", tradeacco);
        bundle.putString("bankacco", bankacco);
        bundle.putString("bankname", bankname);
        String cycleunit;
        // cycleunit is "0" for monthly and "1" for anything else, that is, weekly.
        if (kk_month.isChecked()) {
            cycleunit = "0";
        } else {
            cycleunit = "1";
        }
        bundle.putString("cycleunit", cycleunit);
        bundle.putString("investdate", investdate.getText().toString());
        // The amount is passed as the raw text the user typed, not the parsed number.
        bundle.putString("applysum", valuemoney.getText().toString());
        intent.putExtras(bundle);
        intent.setClass(this, ValueCommonConfirmActivity.class);
        // The risk agreement is checked only after the intent is built; when it is not accepted, a
        // toast is shown and nothing is started.
        if(!flag){
        	Toast.makeText(getApplicationContext(),"请同意风险协议", Toast.LENGTH_SHORT).show();
        }else{
        	startActivity(intent);
        }
    }

    private void setTitleMsg() {
        // Sets the title, and the left side of the navigation bar is replaced by a text view with
        // a left arrow that closes the screen.
        setTitle("普通定投申请", R.color.white);
        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.deal_addcommonvalue_application));
        title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(16.0f);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.left);
        // Compound drawables need bounds set before they draw; here they use the image's minimum
        // size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title_left_msg.setCompoundDrawables(drawable, null, null, null);
        // When mNavigationBar is null, the left view is never attached, though its click listener
        // is still set.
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

    /**
     * Binds every widget that onViewCreated, setListener and the click handlers use; the layout
     * ids are the only link between fields and views.
     */
    private void findViewById() {
        pay_bank = (RadioButton) findViewById(R.id.deal_addcommon_application_rb_bankcard);
        pay_tianlibao = (RadioButton) findViewById(R.id.deal_addcommon_application_rb_tianlibao);
        planname = (EditText) findViewById(R.id.deal_addcommon_application_tv_planname);
        fundname = (TextView) findViewById(R.id.deal_addcommon_application_tv_fundname);
        banktype = (TextView) findViewById(R.id.deal_addcommon_application_tv_banktype);
        kk_month = (RadioButton) findViewById(R.id.deal_addcommon_application_rb_month);
        kk_week = (RadioButton) findViewById(R.id.deal_addcommon_application_rb_week);
        investdate = (TextView) findViewById(R.id.deal_addcommon_application_tv_investdate);
        valuemoney = (PointEditText) findViewById(R.id.deal_addcommon_application_tv_valuemoney);
        riskchoose =  (ImageView) findViewById(R.id.deal_addcommon_application_iv_riskchoose);
        relatedbank = (TextView) findViewById(R.id.deal_addcommon_application_tv_relatedbank);
        busi_deal =  (TextView) findViewById(R.id.deal_addcommon_application_business_deal);
        bysure = (Button) findViewById(R.id.deal_addcommon_application_button_sure);
        layout_type_bank = (LinearLayout) findViewById(R.id.deal_addcommon_application_layout_1);
        layout_type_tianlibao = (LinearLayout) findViewById(R.id.deal_addcommon_application_layout_2);
        down_banktype = (LinearLayout) findViewById(R.id.deal_addcommon_application_layout_down_banktype);
        down_investdate = (LinearLayout)findViewById(R.id.deal_addcommon_application_layout_down_investdate);
        down_relatebank = (LinearLayout) findViewById(R.id.deal_addcommon_application_layout_down_relatebank);
    }
}
