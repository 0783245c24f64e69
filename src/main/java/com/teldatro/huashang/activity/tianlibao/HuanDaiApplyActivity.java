/*
 * Collects a loan-repayment request for one fund and passes it to a confirmation screen. On
 * creation it sends three signed requests: holdings, user info and trade limits. response stores
 * their replies as the phone hint, the list of source holdings and the min/max amounts. Picking a
 * source in the dialog fills the balance, source and receiving-account texts. When the stored
 * "kai" flag is "1", that pick also sends a C020 query, and getSkzh filters its reply into the
 * receiving-account choices. The apply button checks the input in a fixed order, then start()
 * packs everything into a Bundle for HuanDaiKuanApplySureActivity.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.TianlibaoDealActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IGetuserinfoInfo;
import com.teldatro.huashang.bean.IQuerytradeaccoInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IC010IGetuserinfoRequest;
import com.teldatro.huashang.http.request.IC020QueryTradeaccoRequest;
import com.teldatro.huashang.http.request.IS022TradeLimitRequest;
import com.teldatro.huashang.http.request.QueryFundShareRequest;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.StringUtils;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance listens both for clicks on several views, dispatched by view id in onClick, and for
 * mode changes in radio3, which onCheckedChanged turns into the radio field.
 */
public class HuanDaiApplyActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /** 提醒手机号 */
    private TextView hdtx;
    /**
     * Its text is sent to the confirmation screen as "xybm" by start.
     */
    private TextView jhmc;
    /** 可用余额 */
    private TextView kyye;
    /** 还贷金额 */
    private EditText hdje;
    /** 固定投资日 */
    private TextView gdtzr;
    /** 资金来源 */
    private TextView zjly;
    /** 收款帐户 */
    private TextView skzh;
    /** 选中的收款账户 */
    private IQuerytradeaccoInfo iqinfo;
    /** iquerytradeacco查询收款时使用 */
    private List<IQuerytradeaccoInfo> info;
    // 收款账户查询标志（"0"或"1"）
    private String kai;
    // 协议勾选框
    private ImageView bg;

    /**
     * The holding picked as the fund source. It stays null until the source dialog is used, and
     * start and getSkzh both dereference it.
     */
    private IShareQueryInfo isinfo;

    /**
     * Made clickable again every time a source is picked.
     */
    private Button btn;

    /**
     * Checked for the fixed-investment-day mode; onCheckedChanged maps it to radio = 1.
     */
    private RadioButton radio1;

    /**
     * Maps to radio = 2, the mode that greys out the day picker and compares the amount to the
     * balance.
     */
    private RadioButton radio2;

    /**
     * Group whose changes arrive at onCheckedChanged.
     */
    private RadioGroup radio3;

    /** 限额信息 **/
    private String minValue;

    /**
     * Taken from the first S022 record as a string; while it is null the upper bound check in
     * onClick is skipped.
     */
    private String maxValue;

    /** 协议 */
    private TextView xy;

    /**
     * 1 for the fixed-day mode, 2 for the other mode; start and onClick branch on it, and it
     * starts at 1 until the group reports a change.
     */
    private int radio = 1;

    /**
     * Set false when the chosen source has capital mode 1, 6, W or E. The apply button refuses
     * while it is false, and each new source pick resets it to true first.
     */
    private boolean iscan = true;

    /**
     * Bank names in the same order as atterinfo, so a dialog position indexes atterinfo directly.
     */
    private String[] skzhDate;

    /**
     * Bank names in the same order as list; the source dialog position is used to read list.
     */
    private String[] zjlyDate;

    /**
     * Holdings from the S001 reply; indices line up with zjlyDate.
     */
    private List<IShareQueryInfo> list;

    /**
     * Agreement checkbox state: 0 shows iv_tianlibao_hdyes and lets apply continue, 1 shows
     * iv_tianlibao_hdno and blocks it. Loop counters named i in other methods shadow this field.
     */
    private int i = 0;

    // 过滤方法后的收款账户数组
    private ArrayList<IQuerytradeaccoInfo> atterinfo;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflates the layout straight into the base class content container, with attach set to
        // true.
        return inflater.inflate(R.layout.activity_tianlibao_hdapply, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Views must be bound before setListener and before any response writes to them.
        btn = (Button)findViewById(R.id.tianlibao_huandaiapply_btn);
        gdtzr = (TextView)findViewById(R.id.tianlibao_huandaiapply_gdtzr);
        hdje = (EditText)findViewById(R.id.tianlibao_huandaiapply_hdje);
        hdtx = (TextView)findViewById(R.id.tianlibao_huandaiapply_hdtx);
        jhmc = (TextView)findViewById(R.id.tianlibao_huandaiapply_jhmc);
        kyye = (TextView)findViewById(R.id.tianlibao_huandaiapply_kyye);
        radio1 = (RadioButton)findViewById(R.id.tianlibao_huandaiapply_redio1);
        radio3 = (RadioGroup)findViewById(R.id.tianlibao_huandaiapply_redio);
        radio2 = (RadioButton)findViewById(R.id.tianlibao_huandaiapply_redio2);
        skzh = (TextView)findViewById(R.id.tianlibao_huandaiapply_skzh);
        zjly = (TextView)findViewById(R.id.tianlibao_huandaiapply_zjly);
        bg = (ImageView)findViewById(R.id.tianlibao_huandaiapply_bg);
        xy = (TextView)findViewById(R.id.tianlibao_huandaiapply_xy);

        // Sends the three startup queries. kai is read afterwards, but only the click handlers and
        // start use it, and those run after user action.
        getQueryFunShare();
        setTitleInfo();
        // Defaults to "0" when nothing is stored; "0" builds the receiving account from the
        // holding, "1" queries and lets the user choose.
        kai = SharedPreferencesUtils.getString(this, "kai", "0");
    }

    /**
     * Each request follows the same steps: getPublicParms with the interface code, add the session
     * key and fields, sign with getParmsAndSignmsg, then send through loadData under the tag that
     * response dispatches on. The C010 reply branch in response does not dismiss the load dialog,
     * while the other branches do.
     */
    private void getQueryFunShare() {
        // 查询用户持有基金份额
        // s001请求参数公用信息bean
        Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("S001");
        String sessionkey = AppGlobal.getInstance().getUserInfo().getSessionkey();
        publicParms.put("sessionkey", sessionkey);
        publicParms.put("querytype", "2");
        publicParms.put("fundcode", "630012");
        Map<String, String> parmsAndSignmsg = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
        loadData(parmsAndSignmsg, "fundshare");

        // c010 查询用户信息
        Map<String, String> mlb = GetMapParmsUtil.getPublicParms("C010");
        mlb.put("sessionkey", sessionkey);
        Map<String, String> info = GetMapParmsUtil.getParmsAndSignmsg(mlb);
        loadData(info, "igetuserinfo");

        Map<String, String> publicParms1 = GetMapParmsUtil.getPublicParms("S022");
        sessionkey = AppGlobal.getInstance().getUserInfo().getSessionkey();
        publicParms1.put("sessionkey", sessionkey);
        publicParms1.put("businflag", "098");
        // 基金代码
        publicParms1.put("fundcode", "630012");
        Map<String, String> parmsAndSignmsg1 = GetMapParmsUtil.getParmsAndSignmsg(publicParms1);
        loadData(parmsAndSignmsg1, "DEAL_MAX_MIN_VALUE_S022");

    };

    /**
     * Builds a custom left title view, a back arrow plus "还贷款", that closes the activity. It is
     * only attached when mNavigationBar exists.
     */
    private void setTitleInfo() {
        setTitle("还贷申请",R.color.white);
        TextView title_left_msg = new TextView(this);
        title_left_msg.setText("还贷款");
        title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(R.dimen.title_left_font_size));
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.left);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        title_left_msg.setCompoundDrawables(drawable, null, null, null);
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
     * skzh is not registered here; it only gets this listener inside the source pick handler when
     * kai is "1", so the receiving-account dialog cannot open otherwise.
     */
    @Override
    protected void setListener() {
        // 设置资金来源弹出对话框监听器
        zjly.setOnClickListener(this);
        // 设置查看协议监听器
        xy.setOnClickListener(this);
        // 设置固定投资日弹出对话框监听器
        gdtzr.setOnClickListener(this);
        // 设置确定按钮跳转到确认界面
        btn.setOnClickListener(this);
        // 设置RadioGroup变化时监听器
        radio3.setOnCheckedChangeListener(this);
        // 设置协议勾选框监听器
        bg.setOnClickListener(this);
    }

    @Override
    protected void loadData(Map<String, String> params, String tag) {
        // The load dialog is shown before the tag check, so even an unmatched tag shows it without
        // sending anything.
        DialogUtil.showLoadDialog(this);
        if ("fundshare".equals(tag)) {
            QueryFundShareRequest.QueryFunShare(params, "fundshare", this);
        } else if ("iquerytradeacco".equals(tag)) {
            IC020QueryTradeaccoRequest.request(params, "iquerytradeacco", this);
        } else if ("igetuserinfo".equals(tag)) {
            IC010IGetuserinfoRequest.request(params, tag, this);
        }
        /** 查询交易限额 **/
        else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {
            IS022TradeLimitRequest.request(params, tag, this);
        }
    }

    @Override
    public void response(MessageBean bean) {
        // The base class handles the bean first; then the tag chooses which reply is unpacked.
        super.response(bean);
        String tag = bean.tag;
        // 查询用户基金份额
        if ("fundshare".equals(tag)) {
            DialogUtil.dismissLoadDialog();
            if (bean.state == "ETS-5BP0000") {
                list = (List<IShareQueryInfo>)bean.obj;
                // Rebuilds zjlyDate from the holdings so the source dialog can list them.
                getZjly(list);
            }
        } // 查询交易账户
        else if ("iquerytradeacco".equals(tag)) {
            DialogUtil.dismissLoadDialog();
            // A C020 reply is only used once a source is picked, because getSkzh needs isinfo's
            // capital mode.
            if (bean.state == "ETS-5BP0000" && isinfo != null) {
                info = (List<IQuerytradeaccoInfo>)bean.obj;
                getSkzh(info);
            }
        } // 查询手机号
        else if ("igetuserinfo".equals(tag)) {
            if (bean.state == "ETS-5BP0000") {
                IGetuserinfoInfo getuserinfoInfo = (IGetuserinfoInfo)bean.obj;
                String handset = getuserinfoInfo.getHandset();
                // The phone number is formatted by StringUtils.initbackcoo before it is shown as
                // the reminder number.
                String initbackcoo = StringUtils.initbackcoo(handset);
                hdtx.setText(initbackcoo);
            }
        } // 查询设置最大最小限额
        else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {
            DialogUtil.dismissLoadDialog();
            if (bean.state == "ETS-5BP0000") {
                // This local list shadows the holdings field of the same name.
                List<ITradeLimitQueryInfo> list = (List<ITradeLimitQueryInfo>)bean.obj;
                if (list != null) {
                    // Only the first limit record is read; its min also becomes the amount hint,
                    // for example "还贷起点金额为100元" when minValue is "100".
                    ITradeLimitQueryInfo Itinfo = list.get(0);
                    minValue = Itinfo.getMinValue();
                    maxValue = Itinfo.getMaxValue();
                    hdje.setHint("还贷起点金额为" + minValue + "元");
                }
            }
        }

    }

    /** 筛选收款账户 **/
    private void getSkzh(List<IQuerytradeaccoInfo> info) {
        // Rebuilds the choices on every call. It keeps only accounts whose capital mode is not 1,
        // 6, W or E, the same set that makes iscan false for a source. For example, modes "2",
        // "W", "3" leave the first and third accounts, so skzhDate has length 2.
        atterinfo = new ArrayList<IQuerytradeaccoInfo>();
        // Reads isinfo, so this must only run after a source is chosen. The plan list's own C020
        // reply can arrive here before that; response ignores it until a source is picked.
        String capitalmode = isinfo.getCapitalmode();
        for (int i = 0; i < info.size(); i++) {
            IQuerytradeaccoInfo id = info.get(i);
            String capitalMode = id.getCapitalmode();
            if (!capitalMode.equals("1") && !capitalMode.equals("6") && !capitalMode.equals("W")
                    && !capitalMode.equals("E")) {
                atterinfo.add(id);
            }
        }
        skzhDate = new String[atterinfo.size()];
        for (int i = 0; i < atterinfo.size(); i++) {
            skzhDate[i] = atterinfo.get(i).getBankname();
        }
    };

    // 资金来源
    private void getZjly(List<IShareQueryInfo> list) {
        // The array is recreated at list's size, so an empty holding list gives an empty array and
        // the source dialog shows the "no share" toast instead.
        zjlyDate = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            zjlyDate[i] = list.get(i).getBankname();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The source dialog only opens when the holdings reply has produced at least one name.
            case R.id.tianlibao_huandaiapply_zjly:
                // 资金来源为空时
                if (zjlyDate == null || zjlyDate.length == 0) {
                    Toast.makeText(HuanDaiApplyActivity.this, "您的账户没有天利宝份额", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    DialogUtil.showSelecListtDialog(HuanDaiApplyActivity.this, "资金来源",
                            zjlyDate, R.color.black, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                        View view, int position, long id) {
                                    // Each pick restarts the state: the button is enabled, iscan
                                    // is true and iqinfo is cleared, so a receiving account chosen
                                    // for an earlier source is not reused. The balance is
                                    // formatted with StringUtils.inittwo.
                                    btn.setClickable(true);
                                    iscan = true;
                                    kyye.setText(StringUtils.inittwo(list.get(position)
                                            .getUsableremainshare()));
                                    isinfo = list.get(position);
                                    iqinfo = null;
                                    String backacco = isinfo.getBankacco();
                                    String initbackcoo = StringUtils.initbackcoo(backacco);
                                    if (initbackcoo.equals("") || initbackcoo == null) {
                                        // The label is the clicked row's tag, with the formatted
                                        // bank account in brackets when it is not empty.
                                        zjly.setText(view.getTag().toString());
                                    } else {
                                        zjly.setText(view.getTag().toString() + "[" + initbackcoo
                                                + "]");
                                    }
                                    // 这几种资金方式的银行卡不支持此业务
                                    String capitalmode = isinfo.getCapitalmode();
                                    // These capital modes are refused; apply is blocked through
                                    // iscan and the receiving account is blanked below.
                                    if (capitalmode.equals("1") || capitalmode.equals("6")
                                            || capitalmode.equals("W") || capitalmode.equals("E")) {
                                        iscan = false;
                                        Toast.makeText(HuanDaiApplyActivity.this, "当前银行卡不支持此业务",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                    // The receiving account starts as a copy of the source label;
                                    // with kai "1" the user may replace it from the dialog.
                                    if (iscan) {
                                        if (initbackcoo.equals("") || initbackcoo == null) {
                                            skzh.setText(view.getTag().toString());
                                        } else {
                                            skzh.setText(view.getTag().toString() + "[" + initbackcoo
                                                    + "]");
                                        }
                                    } else {
                                        skzh.setText("");
                                    }
                                    // Only in mode "1" does the receiving-account view become
                                    // clickable and send C020 for the source's fund account;
                                    // getSkzh handles the reply.
                                    if ("1".equals(kai)) {
                                        // 查询用户交易账户信息
                                        skzh.setOnClickListener(HuanDaiApplyActivity.this);
                                        Map<String, String> c020 = GetMapParmsUtil
                                                .getPublicParms("C020");
                                        String sessionkey = AppGlobal.getInstance().getUserInfo()
                                                .getSessionkey();
                                        c020.put("sessionkey", sessionkey);
                                        c020.put("fundacco", isinfo.getFundacco());
                                        Map<String, String> parmsAndSignmsg = GetMapParmsUtil
                                                .getParmsAndSignmsg(c020);
                                        loadData(parmsAndSignmsg, "iquerytradeacco");
                                    }
                                }
                            });
                }
                break;
            // 收款账户
            case R.id.tianlibao_huandaiapply_skzh:
                // 弹出收款账户选择框
                DialogUtil.showSelecListtDialog(HuanDaiApplyActivity.this, "收款账户",
                        skzhDate, R.color.black, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                                iqinfo = atterinfo.get(position);
                                String bankacco = iqinfo.getBankacco();
                                String initbackcoo = StringUtils.initbackcoo(bankacco);
                                skzh.setText(view.getTag().toString() + "[" + initbackcoo + "]");
                            }

                        });
                break;
            // 固定投资日
            case R.id.tianlibao_huandaiapply_gdtzr:
                // Offers days 1 to 28. Position 4 gives tag "5" and the text "5日", which start
                // later strips back to "5".
                String[] day = new String[28];
                for (int i = 0; i < 28; i++) {
                    day[i] = i + 1 + "";
                }
                DialogUtil.showSelecListtDialog(HuanDaiApplyActivity.this, "固定投资日", day,
                        R.color.black, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                                gdtzr.setText(view.getTag().toString() + "日");
                            }

                        });
                break;
            // 勾选按钮监听
            case R.id.tianlibao_huandaiapply_bg:
                // The return stops the next if from flipping the state straight back in the same
                // click; each click toggles the checkbox once.
                if (i == 0) {
                    bg.setBackgroundResource(R.drawable.iv_tianlibao_hdno);
                    i = 1;
                    return;
                }
                if (i == 1) {
                    bg.setBackgroundResource(R.drawable.iv_tianlibao_hdyes);
                    i = 0;
                }
                break;
            // 查看协议按钮监听
            case R.id.tianlibao_huandaiapply_xy:
                // Opens the agreement screen without changing the checkbox state.
                startActivity(new Intent(HuanDaiApplyActivity.this, TianlibaoDealActivity.class));
                break;
            // 申请按钮点击跳转
            case R.id.tianlibao_huandaiapply_btn:
                // Checks run in order: empty amount, balance (mode 2 only), iscan, unselected
                // placeholders, checkbox, min, max, then the fixed day. The first failure shows a
                // toast and stops.
                if (hdje.getText().toString().equals("")) {
                    Toast.makeText(this, "还贷金额不能为空!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (radio == 2) {
                    // Only mode 2 compares the amount with the balance text that
                    // StringUtils.inittwo wrote into kyye.
                    float share = Float.parseFloat(hdje.getText().toString());
                    float hd = Float.parseFloat(kyye.getText().toString());
                    if (share > hd) {
                        Toast.makeText(this, "还贷金额不能大于可用余额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // 当前银行卡不支持此业务
                if (!iscan) {
                    Toast.makeText(this, "当前银行卡不支持此业务", Toast.LENGTH_SHORT).show();
                    return;
                }
                // These placeholder texts mean no card has been chosen yet for that field.
                if (skzh.getText().toString().equals("**请选择银行卡**")
                        || zjly.getText().toString().equals("**请选择银行卡**")) {
                    Toast.makeText(this, "请选择银行卡!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 1 is the unchecked state set by the checkbox toggle.
                if (i == 1) {
                    Toast.makeText(this, "请阅读示例天利宝增值服务协议!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bounds come from the S022 strings and are skipped while the reply has not
                // arrived. For example, minValue "100" and an amount of 50 gives "还贷金额不能小于100元".
                float edhd = Float.parseFloat(hdje.getText().toString());
                if (minValue != null && edhd < Float.parseFloat(minValue)) {
                    Toast.makeText(this, "还贷金额不能小于" + minValue + "元", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (maxValue != null && edhd > Float.parseFloat(maxValue)) {
                    Toast.makeText(this, "还贷金额不能大于" + maxValue + "元", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The fixed-day mode also needs a day picked; the other mode goes straight to
                // start.
                if (radio1.isChecked()) {
                    if (gdtzr.getText().toString().equals("**请选择固定投资日**")) {
                        Toast.makeText(this, "请选择固定投资日!!", Toast.LENGTH_SHORT).show();
                    } else {
                        start();
                    }
                } else {
                    start();
                }
                break;
        }
    }

    private void start() {
        // With kai "1" and no account picked in the 收款账户 dialog, the receiving account is the
        // one whose bank name matches the source.
        if (!"0".equals(kai)) {
            // 按银行名称在收款账户中查找
            if ("1".equals(kai)) {
                // If the user did not pick from the dialog, the first filtered account with the
                // same bank name as the source is used. For example, source bank "B" with names
                // ["A","B"] gives index 1.
                int index = getIndex(atterinfo, isinfo.getBankname());
                if (index != -1 && iqinfo == null) {
                    iqinfo = atterinfo.get(index);
                }
                // This stops the flow when no dialog pick and no bank-name match gives an account.
                if (iqinfo == null) {
                    Toast.makeText(this, "请选择收款账户!!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        String sessionkey = AppGlobal.getInstance().getUserInfo()
                .getSessionkey();
        // 提交确认界面用户输入要定投的基金信息
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", isinfo);
        // kai为"0"时由份额信息组装收款账户
        if ("0".equals(kai)) {
            // With kai "0", the receiving account is built from the chosen holding's own fields,
            // and the target trade account is the source's.
            IQuerytradeaccoInfo nfo = new IQuerytradeaccoInfo();
            nfo.setBankname(isinfo.getBankname());
            nfo.setBankacco(isinfo.getBankacco());
            nfo.setCapitalmode(isinfo.getCapitalmode());
            nfo.setBankserial(isinfo.getBankserial());
            nfo.setTradeacco(isinfo.getTradeacco());
            bundle.putSerializable("info", nfo);
            // 目标基金账号
            bundle.putString("targettradeacco", isinfo.getTradeacco());
        } else if ("1".equals(kai)) {
            // iqinfo is not null here, because the kai "1" branch above returns when it is null.
            // For any other kai value, neither "info" nor "targettradeacco" is added.
            bundle.putSerializable("info", iqinfo);
            // 目标基金账号
            bundle.putString("targettradeacco", iqinfo.getTradeacco());
        }
        bundle.putString("sessionkey", sessionkey);
        bundle.putString("cycleunit", "0");
        // 超限类型
        bundle.putString("exceedflag", "0");
        // 基金代码
        bundle.putString("fundcode", isinfo.getFundcode());
        // 目标基金账号
        bundle.putString("tradeacco", isinfo.getTradeacco());
        // 上次交易日期
        bundle.putString("scjyrq", "000000");
        // 业务模式
        bundle.putString("busintype", "01");
        // 交易周期
        bundle.putString("jyzq", "1");
        // In mode 1 the day text becomes "jyrq". The placeholder "**请选择固定投资日**" has 11 characters,
        // more than 8, so it maps to "". A picked "15日" has 3 characters, and deleting "日" gives
        // "15".
        String string = gdtzr.getText().toString();
        // 根据还款方式
        if (radio == 1) {
            if (string.length() > 8) {
                // 交易日期
                bundle.putString("jyrq", "");
            } else {
                StringBuffer buffer = new StringBuffer(string);
                buffer.deleteCharAt(buffer.indexOf("日"));
                // 交易日期
                bundle.putString("jyrq", buffer.toString());
            }
        } else if (radio == 2) {
            // Mode 2 sends the same marker text that onCheckedChanged shows in the day field.
            bundle.putString("jyrq", "**不可选**");
        }
        // 金额基数
        bundle.putString("requestshare", hdje.getText().toString());
        // 周期类型
        bundle.putString("exptype", "15");
        // 终止日期
        bundle.putString("zzrq", "99991231");
        // 收费方式
        bundle.putString("shareType", isinfo.getSharetype());
        // 协议编码
        bundle.putString("xybm", jhmc.getText().toString());
        // 资金来源
        bundle.putString("zjly", zjly.getText().toString());
        // 收款账户
        bundle.putString("skzh", skzh.getText().toString());
        // 可用余额
        bundle.putString("kyye", kyye.getText().toString());
        // 申请模式
        bundle.putInt("radio", radio);
        // The whole bundle travels as the extra named "date".
        startActivity(new Intent(HuanDaiApplyActivity.this, HuanDaiKuanApplySureActivity.class)
                .putExtra("date", bundle));
    }

    // 当 RadioGroup 内容改变时 调用此方法
    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        // Returning to radio1 resets the day to its placeholder, so a day has to be picked again
        // before apply passes.
        if (arg1 == radio1.getId()) {
            gdtzr.setClickable(true);
            radio = 1;
            gdtzr.setText("**请选择固定投资日**");
        } else if (arg1 == radio2.getId()) {
            // In mode 2 the day field cannot be clicked and shows "**不可选**", which start ignores
            // because it branches on radio.
            gdtzr.setClickable(false);
            gdtzr.setText("**不可选**");
            radio = 2;
        }
    }

    /**
     * 获的指定元素在数组中的位置
     * @param atterinfo 指定的数据
     * @param atter 指定的银行名称
     * @return 指定元素在数据的位置 当没有找到返回-1；
     */
    public  int getIndex(ArrayList<IQuerytradeaccoInfo> atterinfo, String atter ) {
        // Linear search that returns the first match, or -1. atter's equals is called, so the name
        // searched for must not be null.
        for (int i = 0; i < atterinfo.size(); i++){
            if (atter.equals(atterinfo.get(i).getBankname())){
                return i;
            }
        }
        return -1;
    }
}
