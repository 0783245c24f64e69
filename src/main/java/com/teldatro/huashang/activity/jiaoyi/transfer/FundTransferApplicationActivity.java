/*
 * Collects a fund conversion request for one held fund and passes it to the confirmation screen.
 * On creation it reads the held-fund record from the intent, shows its shares, then chains two
 * requests: T005 for the convertible target funds and, once that answers, S022 for the per-target
 * share limits. Picking a target looks up that target's min and max in the S022 list. The confirm
 * button checks the entered share against the usable share and those limits, then starts
 * FundTransferConfirmActivity. The target list, limit list, selected target code, share type and
 * limits are fields shared between callbacks, so selection and validation depend on the earlier
 * responses.
 */
package com.teldatro.huashang.activity.jiaoyi.transfer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.ITargetFundsInfo;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IS022TradeLimitRequest;
import com.teldatro.huashang.http.request.IT005TargetFundsRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;
import com.teldatro.huashang.view.PointEditText;

import java.util.List;
import java.util.Map;

/**
 * 转换交易页面
 *
 */
public class FundTransferApplicationActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Target fund names shown in the selection dialog, in the same order as lists so one dialog
     * position indexes both; stays null until T005 succeeds with at least one entry.
     */
    private String[] fundArrays;

    private TextView fundname, fundshare, usableshare, goalfund;

    private PointEditText transfershare;

    private Button bysure;

    private LinearLayout down_goalfund;

    private Bundle bundle;

    private IShareQueryInfo iInfo;

    /**
     * Target funds from T005; the selection callback reads the chosen entry's code and share type
     * from it by position.
     */
    private List<ITargetFundsInfo> lists;

    /**
     * Limit entries from S022, matched to the selected target by their other-fund code.
     */
    private List<ITradeLimitQueryInfo> list;

    /**
     * Limits of the currently selected target, as text; reset to null on each selection and left
     * null when no S022 entry matches, which blocks submission.
     */
    private String max, min;

    /**
     * targetfundcode and goalsharetype are set only when a target is picked; the other four come
     * from iInfo in onViewCreated.
     */
    private String targetfundcode, goalsharetype, fundcode, fundacco, sharetype, tradeacco;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.activity_deal_fundtransfer_application, null, false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState)
    {
        setTitleMsg();
        fundname = (TextView) findViewById(R.id.deal_fundtransfer_application_fundname);
        fundshare = (TextView) findViewById(R.id.deal_fundtransfer_application_fundshare);
        usableshare = (TextView) findViewById(R.id.deal_fundtransfer_application_usableshare);
        goalfund = (TextView) findViewById(R.id.deal_fundtransfer_application_goalfund);
        transfershare = (PointEditText) findViewById(R.id.deal_fundtransfer_application_transfershare);
        bysure = (Button) findViewById(R.id.deal_fundtransfer_application_sure);
        down_goalfund = (LinearLayout) findViewById(R.id.deal_fundtransfer_application_layout_down_goalfund);

        bundle = getIntent().getExtras();
        // The caller must put a serializable IShareQueryInfo under "fundtransfer"; without extras
        // or that key, the reads of iInfo below fail.
        iInfo = (IShareQueryInfo) bundle.getSerializable("fundtransfer");

        fundcode = iInfo.getFundcode();
        fundacco = iInfo.getFundacco();
        sharetype = iInfo.getSharetype();
        tradeacco = iInfo.getTradeacco();

        fundname.setText("[" + fundcode + "]" + iInfo.getFundname());
        Float currentShare = iInfo.getCurrentremainshare();
        // A null share shows as 0.00; the usable share text is parsed again in onClick, so it must
        // stay numeric.
        fundshare.setText(currentShare == null ? "0.00" : currentShare + "");
        Float usableShare = iInfo.getUsableremainshare();
        usableshare.setText(usableShare == null ? "0.00" : usableShare + "");
        // Starts the T005 then S022 chain; limits are requested only from the T005 response
        // handler.
        getLoadData();
    }

    private void setTitleMsg()
    {
        setTitle("转换申请", R.color.white);

        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.deal_fundtransfer_application));
        title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(16);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.left);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
        title_left_msg.setCompoundDrawables(drawable, null, null, null);// 画在左边

        if (mNavigationBar != null)
        {
            mNavigationBar.setLeftViewGone(false);
            mNavigationBar.setLeftView(title_left_msg);
        }
        title_left_msg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

    }

    private void getLoadData()
    {
        //得到其他可转换的基金信息
        Map<String, String> goalParams = GetMapParmsUtil.getPublicParms("T005");
        // The same businflag value is sent again with S022 in requestS022TradeLimit.
        goalParams.put("businflag", "036");
        goalParams.put("sharetype", sharetype);
        goalParams.put("fundacco", fundacco);
        goalParams.put("fundcode", fundcode);
        goalParams.put("tradeacco", tradeacco);
        goalParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> param = GetMapParmsUtil.getParmsAndSignmsg(goalParams);
        // The tag passed here is what both loadData and response dispatch on.
        loadData(param, "fund_goal");

    }

    @Override
    protected void loadData(Map<String, String> params, String tag)
    {
        // Dispatches by tag; any other tag sends nothing.
        if ("fund_goal".equals(tag))
        {
            // setIcall is called on the class itself before each request, registering this
            // activity with that request class.
            IT005TargetFundsRequest.setIcall(this);
            IT005TargetFundsRequest.iTargetFundsRequest(params, "fund_goal", this);
        }
        else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag))
        {
            IS022TradeLimitRequest.setIcall(this);
            IS022TradeLimitRequest.request(params, tag, this);
        }
    }

    @Override
    public void response(MessageBean bean)
    {
        String tag = bean.getTag();

        if ("fund_goal".equals(tag))
        {
            // Only the success state fills the target names; on any other state fundArrays keeps
            // its previous value.
            if ("ETS-5BP0000".equals(bean.state))
            {
                lists = (List<ITargetFundsInfo>) bean.obj;
                if (lists != null && lists.size() != 0)
                {
                    fundArrays = new String[lists.size()];
                    for (int i = 0; i < lists.size(); i++)
                    {
                        fundArrays[i] = lists.get(i).getFundname();
                    }
                }
            }
            // Runs whatever the T005 state was, so limits are fetched even when the target list
            // failed.
            requestS022TradeLimit();
        }
        else if ("DEAL_MAX_MIN_VALUE_S022".equals(tag))
        {
            if ("ETS-5BP0000".equals(bean.state))
            {
                // On failure list keeps its previous value (null on first load), and every later
                // selection then leaves min and max null.
                list = (List<ITradeLimitQueryInfo>) bean.obj;

            }
        }
    }

    /**
     * 限额接口
     */
    private void requestS022TradeLimit()
    {
        // Only the source fund code is sent; the reply lists targets, matched later through
        // getOtherFundCode.
        Map<String, String> publicParams = GetMapParmsUtil.getPublicParms("S022");
        publicParams.put("businflag", "036");
        publicParams.put("fundcode", iInfo.getFundcode());
        publicParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(publicParams);
        loadData(params, "DEAL_MAX_MIN_VALUE_S022");
    }

    @Override
    protected void setListener()
    {
        bysure.setOnClickListener(this);
        down_goalfund.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.deal_fundtransfer_application_sure:

                // Checks run in order and only the first failing one shows its toast; goalfund
                // stays empty until a target is picked.
                if ("".equals(goalfund.getText().toString()))
                {
                    Toast.makeText(getApplicationContext(), "请选择目标基金", Toast.LENGTH_SHORT).show();
                }
                else if ("".equals(transfershare.getText().toString()))
                {
                    Toast.makeText(getApplicationContext(), "请输入转换份额", Toast.LENGTH_SHORT).show();
                }
                else if (max == null || min == null)
                {
                    Toast.makeText(getApplicationContext(), "未获取到目标基金的转换限额", Toast.LENGTH_SHORT).show();
                }
                else if (Double.parseDouble(transfershare.getText().toString()) > Double.parseDouble(usableshare.getText().toString()))
                {
                    Toast.makeText(this, "转换份额不能大于可用份额", Toast.LENGTH_SHORT).show();

                }
                else if (Double.parseDouble(transfershare.getText().toString()) == Double.parseDouble(usableshare.getText()
                        .toString()) && Double.parseDouble(transfershare.getText().toString()) > Double.parseDouble(max))
                {
                    Toast.makeText(this, "转换份额不能大于" + max + "份", Toast.LENGTH_SHORT).show();

                }
                else if (Double.parseDouble(transfershare.getText().toString()) == Double.parseDouble(usableshare.getText()
                        .toString()) && Double.parseDouble(transfershare.getText().toString()) < Double.parseDouble(max))
                {
                    if (Double.parseDouble(transfershare.getText().toString()) == 0)
                    {
                        Toast.makeText(getApplicationContext(), "转换份额不能为0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    goNextActivity();
                }
                else
                {
                    // General case needs non-zero, at least min and at most max, e.g. min 100, max
                    // 500: 50 is rejected, 300 proceeds, 600 is rejected.
                    if (Double.parseDouble(transfershare.getText().toString()) == 0)
                    {
                        Toast.makeText(getApplicationContext(), "转换份额不能为0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Double.parseDouble(transfershare.getText().toString()) < Double.parseDouble(min))
                    {
                        Toast.makeText(getApplicationContext(), "转换起点份额为" + min + "份", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Double.parseDouble(transfershare.getText().toString()) > Double.parseDouble(max))
                    {
                        Toast.makeText(this, "转换份额不能大于" + max + "份", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    goNextActivity();
                }
                break;
            case R.id.deal_fundtransfer_application_layout_down_goalfund:
                getGoalFundInfo();
                break;
        }
    }

    private void goNextActivity()
    {
        Intent intent = new Intent();
        // A new bundle replaces the reference to the incoming extras; iInfo is sent again so the
        // confirm screen gets the same held-fund record.
        bundle = new Bundle();
        bundle.putSerializable("fundtransfer", iInfo);
        // Carries the trailing space added when the target was picked.
        bundle.putString("goalfund", goalfund.getText().toString());
        bundle.putString("targetfundcode", targetfundcode);
        bundle.putString("goalsharetype", goalsharetype);
        bundle.putString("transfershare", transfershare.getText().toString());
        intent.putExtras(bundle);
        intent.setClass(this, FundTransferConfirmActivity.class);
        startActivity(intent);
    }

    private void getGoalFundInfo()
    {
        // fundArrays is null until T005 succeeds with entries.
        DialogUtil.showSelecListtDialog(this, "选择目标基金", fundArrays, R.color.black, new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The entered share is cleared so an amount typed against the previous target's
                // limits is not kept.
                goalfund.setText(view.getTag().toString() + " ");
                transfershare.setText("");

                // position indexes lists directly, relying on fundArrays having been built from
                // lists in the same order.
                targetfundcode = lists.get(position).getFundcode();
                goalsharetype = lists.get(position).getSharetype();
                // Reset so the previous target's limits never carry over to the new one.
                min = null;
                max = null;

                if (list != null && list.size() > 0)
                {
                    for (int i = 0; i < list.size(); i++)
                    {
                        ITradeLimitQueryInfo info = list.get(i);
                        // If several entries share the code, the last one wins; with no match the
                        // hint keeps its earlier text.
                        if (targetfundcode.equals(info.getOtherFundCode()))
                        {
                            min = info.getMinValue();
                            max = info.getMaxValue();

                            transfershare.setHint("转换起点份额为" + min + "份");

                        }
                    }
                }

            }
        });
    }

}
