/*
 * Redemption form for one holding, which arrives in the "fundredemption" extra. onViewCreated
 * fills in the fund fields, shows a loading dialog and asks for the redemption switch. If the
 * switch is "1" (sw = 1), a C020 query fetches the user's trade accounts, filters them by capital
 * mode and lets the user pick the receiving account. If it is "0" (sw = 0), the holding's own bank
 * account is fixed and the dropdown is hidden. Whatever the switch state, its response closes the
 * dialog and sends an S022 request for the minimum and maximum shares. The confirm button checks
 * the entered share against the usable share and those limits, then goNextActivity passes
 * everything to FundRedemptionConfirmActivity.
 */
package com.teldatro.huashang.activity.jiaoyi.redemption;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IQuerytradeaccoInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IC020QueryTradeaccoRequest;
import com.teldatro.huashang.http.request.IS022TradeLimitRequest;
import com.teldatro.huashang.http.request.ServiceRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;
import com.teldatro.huashang.view.PointEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <P> 交易- 基金赎回-赎回申请
 */
public class FundRedemptionApplicationActivity extends BaseActivity implements
        View.OnClickListener {

    private IShareQueryInfo iInfo;
    private TextView fundname;
    private TextView bankname;
    private ImageView pulldown;
    private TextView fundshare;
    private TextView usableshare;
    private PointEditText redemptionshare;
    private TextView marker;
    private Button bysure;
    private LinearLayout down_bankname;
    private LinearLayout down_marker;
    /**
     * Names of the filtered accounts, in the same order as bankLists, so one picker position
     * indexes both.
     */
    private String[] bankArrays;
    /**
     * Options for the redemption-flag dialog; the text picked is copied into marker.
     */
    private String[] markerArrays = {"取消", "顺延"};
    /**
     * The holding's trade account; when a queried account has the same one, that account is
     * preselected.
     */
    private String tradeacco;
    /**
     * Together with the next two fields, set when an account is preselected or picked; these go to
     * the next screen only when sw is 1.
     */
    private String targetbankacco;
    private String targetcapitalmode;
    private String targetbankserial;
    /**
     * The holding's own bank account; it goes to the next screen when sw is 0.
     */
    private String bankacco;
    /**
     * Only appended to, on each successful C020 response.
     */
    private List<IQuerytradeaccoInfo> bankLists = new ArrayList<IQuerytradeaccoInfo>();
    private Bundle bundle;
    /**
     * 1 lets the user choose an account from the C020 results; 0 fixes the holding's bank. It
     * starts at 1, so if the switch reply fails or carries another value, sw stays 1 and no
     * account query is sent.
     */
    private int sw = 1;
    /************************赎回份额最大值最小值*********************/
    private String max;
    /**
     * Both limits stay null until S022 succeeds; the confirm handler checks for that before any
     * numeric comparison.
     */
    private String min;

    /**
     * 注意：此方法只返回View对象，其他获取控件的操作放到onViewCreated方法中
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_deal_fundredemption_application, null, false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        setTitleMsg();
        // Dismissed in the switch response, whatever its state.
        DialogUtil.showLoadDialog(this);

        fundname = (TextView) findViewById(R.id.deal_fundredemption_application_fundname);
        bankname = (TextView) findViewById(R.id.deal_fundredemption_application_bankname);
        pulldown = (ImageView) findViewById(R.id.deal_fundredemption_application_bankname_iv_pulldown);
        fundshare = (TextView) findViewById(R.id.deal_fundredemption_application_fundshare);
        usableshare = (TextView) findViewById(R.id.deal_fundredemption_application_usableshare);
        redemptionshare = (PointEditText) findViewById(R.id.deal_fundredemption_application_redemptionshare);
        marker = (TextView) findViewById(R.id.deal_fundredemption_application_marker);
        bysure = (Button) findViewById(R.id.deal_fundredemption_application_sure);
        down_bankname = (LinearLayout) findViewById(R.id.deal_fundredemption_application_layout_down_bankname);
        down_marker = (LinearLayout) findViewById(R.id.deal_fundredemption_application_layout_down_marker);
        // The caller must put the holding under "fundredemption"; everything below reads from it.
        bundle = getIntent().getExtras();
        iInfo = (IShareQueryInfo) bundle.getSerializable("fundredemption");
        bankacco = iInfo.getBankacco();
        tradeacco = iInfo.getTradeacco();
        fundname.setText("[" + iInfo.getFundcode() + "]" + iInfo.getFundname());
        Float currentRemainShare = iInfo.getCurrentremainshare();
        // A null share shows "0.00"; otherwise the Float's string form is shown, e.g. 100.5 shows
        // "100.5". The confirm check later parses this text as a double.
        fundshare.setText(currentRemainShare == null ? "0.00" : "" + currentRemainShare);

        Float usableRemainShare = iInfo.getUsableremainshare();
        usableshare.setText(usableRemainShare == null ? "0.00" : "" + usableRemainShare);
        // The switch request needs no parameters.
        loadData(null, "DEAL_REDEMPTION_SWITCH");


    }

    private void setTitleMsg() {
        setTitle("赎回申请",R.color.white);
        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.deal_fundredemption_application));
        title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(16);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.left);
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


    /*************************
     * 发起网络请求
     *******************************/

    private void requestBankType() {
        // Asks for the user's trade accounts under the holding's fund account; the result is
        // handled under "iquerytradeacco".
        Map<String, String> paramsPublic = GetMapParmsUtil.getPublicParms("C020");
        paramsPublic.put("sessionkey", AppGlobal.getInstance().getUserInfo()
                .getSessionkey());
        paramsPublic.put("fundacco", iInfo.getFundacco());
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(paramsPublic);
        loadData(params, "iquerytradeacco");
    }

    @Override
    protected void loadData(Map<String, String> params, String tag) {
        if ("DEAL_REDEMPTION_SWITCH".equals(tag)) {
            // Unlike the other two branches, no setIcall call comes before this request.
            ServiceRequest.getRedemptionSwitchRequest(tag);
        } else if ("iquerytradeacco".equals(tag)) {
            IC020QueryTradeaccoRequest.setIcall(this);
            IC020QueryTradeaccoRequest.request(params, tag, this);
        } else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {
            IS022TradeLimitRequest.setIcall(this);
            IS022TradeLimitRequest.request(params, tag, this);
        }
    }

    /**
     * <P>
     * 业务接口返回
     */
    @Override
    public void response(MessageBean bean) {
        String tag = bean.tag;
        String state = bean.state;
        if ("DEAL_REDEMPTION_SWITCH".equals(tag)) {
            // The switch reply uses "1001" for success, unlike the "ETS-5BP0000" code the other
            // two replies use.
            if ("1001".equals(state)) {
                if ("1".equals(bean.obj)) {
                    requestBankType();
                    sw = 1;
                } else if ("0".equals(bean.obj)) {
                    bankname.setText(iInfo.getBankname() + " ");
                    bankacco = iInfo.getBankacco();
                    sw = 0;
                    pulldown.setVisibility(View.GONE);
                }
            }
            // Both steps run whatever the switch state, so the limits are fetched even when the
            // switch query fails.
            DialogUtil.dismissLoadDialog();
            requestS022TradeLimit();
        } else if ("iquerytradeacco".equals(tag)) {
            if ("ETS-5BP0000".equals(state)) {
                List<IQuerytradeaccoInfo> lists = (List<IQuerytradeaccoInfo>) bean.obj;
                if (null != lists && lists.size() > 0) {
                    // capitalmode1 is read from the field before the loop, because inside it the
                    // local iInfo shadows the field and refers to each account.
                    String capitalmode1 = iInfo.getCapitalmode();
                    for (int i = 0; i < lists.size(); i++) {
                        IQuerytradeaccoInfo iInfo = lists.get(i);
                        String capitalmode2 = iInfo.getCapitalmode();
                        // Modes "1", "6", "E" and "W" form one group. A share in that group keeps
                        // accounts with its own mode or a mode outside the group, e.g. share mode
                        // "E" keeps "E" and "2" but drops "1", "6" and "W". A share outside the
                        // group keeps only accounts outside the group.
                        if ("1".equals(capitalmode1) || "6".equals(capitalmode1) || "E".equals(capitalmode1) || "W".equals(capitalmode1)) {
                            if ("1".equals(capitalmode1)) {
                                if ("6".equals(capitalmode2) || "E".equals(capitalmode2) || "W".equals(capitalmode2)) {
                                } else {
                                    bankLists.add(iInfo);
                                }
                            } else if ("6".equals(capitalmode1)) {
                                if ("1".equals(capitalmode2) || "E".equals(capitalmode2) || "W".equals(capitalmode2)) {
                                } else {
                                    bankLists.add(iInfo);
                                }
                            } else if ("E".equals(capitalmode1)) {
                                if ("1".equals(capitalmode2) || "6".equals(capitalmode2) || "W".equals(capitalmode2)) {
                                } else {
                                    bankLists.add(iInfo);
                                }
                            } else if ("W".equals(capitalmode1)) {
                                if ("1".equals(capitalmode2) || "6".equals(capitalmode2) || "E".equals(capitalmode2)) {
                                } else {
                                    bankLists.add(iInfo);
                                }
                            }
                        } else {
                            if ("1".equals(capitalmode2) || "6".equals(capitalmode2) || "E".equals(capitalmode2) || "W".equals(capitalmode2)) {
                            } else {
                                bankLists.add(iInfo);
                            }
                        }
                    }
                    if (null != bankLists && bankLists.size() > 0) {
                        bankArrays = new String[bankLists.size()];
                        for (int i = 0; i < bankLists.size(); i++) {
                            IQuerytradeaccoInfo iQueryInfo = bankLists.get(i);
                            bankArrays[i] = iQueryInfo.getBankname();
                            // A matching trade account puts its bank name in bankname and fills
                            // the target fields. If no account matches, bankname keeps its
                            // previous text until the user picks one.
                            if (tradeacco.equals(iQueryInfo.getTradeacco())) {
                                bankname.setText(iQueryInfo.getBankname() + " ");
                                targetbankacco = iQueryInfo.getBankacco();
                                targetbankserial = iQueryInfo.getBankserial();
                                targetcapitalmode = iQueryInfo.getCapitalmode();
                            }
                        }
                    }
                }
            }
        } else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {
            if ("ETS-5BP0000".equals(state)) {
                List<ITradeLimitQueryInfo> lists = (List<ITradeLimitQueryInfo>) bean.obj;
                if (null != lists && lists.size() > 0) {
                    // Only the first limit entry is used.
                    ITradeLimitQueryInfo iQueryInfo = lists.get(0);
                    min = iQueryInfo.getMinValue();
                    max = iQueryInfo.getMaxValue();

                    redemptionshare.setHint("赎回起点份额为"+min+"份");
                }
            }
        }
    }

    // 查询赎回份额的最小值和最大值
    private void requestS022TradeLimit() {
        Map<String, String> params = GetMapParmsUtil.getPublicParms("S022");
        params.put("businflag", "024");
        params.put("fundcode", iInfo.getFundcode());
        params.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params1 = GetMapParmsUtil.getParmsAndSignmsg(params);
        loadData(params1, "DEAL_MAX_MIN_VALUE_S022");
    }

    @Override
    protected void setListener() {
        down_bankname.setOnClickListener(this);
        down_marker.setOnClickListener(this);
        bysure.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.deal_fundredemption_application_layout_down_bankname:
                // With sw 0 a click does nothing; the pulldown icon was hidden in the switch
                // response.
                if (sw == 1) {
                    DialogUtil.showSelecListtDialog(this, "请选择银行卡类型", bankArrays,
                            R.color.black, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                    // The row's tag supplies the displayed name, and position
                                    // indexes bankLists, which is valid because bankArrays was
                                    // built from bankLists in the same order.
                                    bankname.setText(view.getTag().toString() + " ");
                                    targetbankacco = bankLists.get(position).getBankacco();
                                    targetbankserial = bankLists.get(position).getBankserial();
                                    targetcapitalmode = bankLists.get(position).getCapitalmode();
                                }
                            });
                }
                break;
            case R.id.deal_fundredemption_application_layout_down_marker:
                DialogUtil.showSelectDialog(this, "请选择赎回标志", markerArrays, R.color.black,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                marker.setText(v.getTag().toString());
                            }
                        });
                break;
            case R.id.deal_fundredemption_application_sure:
                if ("".equals(bankname.getText())) {
                    Toast.makeText(getApplicationContext(), "请选择收款账户", Toast.LENGTH_SHORT).show();
                } else if ("".equals(redemptionshare.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入赎回份额", Toast.LENGTH_SHORT).show();
                } else if (max == null || min == null) {
                    Toast.makeText(this, "正在获取赎回份额限制，请稍后再试", Toast.LENGTH_SHORT).show();
                    requestS022TradeLimit();
                } else if (Double.parseDouble(redemptionshare.getText().toString()) == Double.parseDouble(usableshare.getText().toString())
                        && Double.parseDouble(redemptionshare.getText().toString()) < Double.parseDouble(max)) {
                    // 全部赎回可用份额时不校验起点份额
                    if (Double.parseDouble(redemptionshare.getText().toString()) == 0){
                        Toast.makeText(this, "赎回份额不能为0", Toast.LENGTH_SHORT).show();
                    } else {
                        goNextActivity();
                    }
                } else if (Double.parseDouble(redemptionshare.getText().toString()) == Double.parseDouble(usableshare.getText().toString())
                        && Double.parseDouble(redemptionshare.getText().toString()) > Double.parseDouble(max)) {
                    Toast.makeText(this, "赎回份额不能大于" + max + "份", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(redemptionshare.getText().toString()) > Double.parseDouble(usableshare.getText().toString())) {
                    Toast.makeText(this, "赎回份额不能大于可用份额", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(redemptionshare.getText().toString()) == 0) {
                    Toast.makeText(this, "赎回份额不能为0", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(redemptionshare.getText().toString()) < Double.parseDouble(min)) {
                    Toast.makeText(this, "赎回起点份额为" + min + "份", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(redemptionshare.getText().toString()) > Double.parseDouble(max)) {
                    Toast.makeText(this, "赎回份额不能大于" + max + "份", Toast.LENGTH_SHORT).show();
                } else {
                    goNextActivity();
                }
                break;
        }
    }

    /**
     * Builds a fresh bundle with the holding, the bank name, sw, the share and the marker. When sw
     * is 0 it adds the holding's bank account; when sw is 1 it adds the picked account plus its
     * capital mode and serial.
     */
    private void goNextActivity() {
        Intent intent = new Intent();
        bundle = new Bundle();
        bundle.putSerializable("fundredemption", iInfo);
        bundle.putString("bankname", bankname.getText().toString());
        bundle.putInt("switch", sw);
        if (sw == 0) {
            bundle.putString("bankacco", bankacco);
        } else if (sw == 1) {
            bundle.putString("bankacco", targetbankacco);
            bundle.putString("targetcapitalmode", targetcapitalmode);
            bundle.putString("targetbankserial", targetbankserial);
        }
        bundle.putString("redemptionshare", redemptionshare.getText()
                .toString());
        bundle.putString("marker", marker.getText().toString());
        intent.putExtras(bundle);
        intent.setClass(FundRedemptionApplicationActivity.this, FundRedemptionConfirmActivity.class);
        // The redemption flag is checked only after the bundle is built; if marker text is empty,
        // a toast is shown and no screen is started.
        if ("".equals(marker.getText())) {
            Toast.makeText(getApplicationContext(), "请选择赎回标志", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intent);
        }
    }
}
