/*
 * Shows the conversion chosen on the application screen and submits it as a T006 request when
 * confirmed. Display fields come from the held-fund record and the string extras, and the same
 * bundle later supplies the share, target code and target share type to the request. A matching
 * response opens the success screen with the application serial and request date, or the failure
 * screen with the server message; both intents carry tag "TRANSFER".
 */
package com.teldatro.huashang.activity.jiaoyi.transfer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.DealResultNoActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IT006ResultRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;

import java.util.Map;

/**
 * 转换交易确认页面
 *
 */
public class FundTransferConfirmActivity extends BaseActivity implements View.OnClickListener
{
    private TextView fundname, fundshare, usableshare, goalfund, transfershare;

    private Button bysure;

    private Bundle bundle;

    private IShareQueryInfo iInfo;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.activity_deal_fundtransfer_confirm, null, false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState)
    {
        setTitleMsg();
        fundname = (TextView) findViewById(R.id.deal_fundtransfer_confirm_fundname);
        fundshare = (TextView) findViewById(R.id.deal_fundtransfer_confirm_fundshare);
        usableshare = (TextView) findViewById(R.id.deal_fundtransfer_confirm_usableshare);
        goalfund = (TextView) findViewById(R.id.deal_fundtransfer_confirm_goalfund);
        transfershare = (TextView) findViewById(R.id.deal_fundtransfer_confirm_transfershare);
        bysure = (Button) findViewById(R.id.deal_fundtransfer_confirm_sure);

        bundle = getIntent().getExtras();
        // Expects the extras written by the application screen: "fundtransfer" plus the goalfund,
        // targetfundcode, goalsharetype and transfershare strings.
        iInfo = (IShareQueryInfo) bundle.getSerializable("fundtransfer");
        fundname.setText("[" + iInfo.getFundcode() + "]" + iInfo.getFundname());
        fundshare.setText(iInfo.getCurrentremainshare() + "");
        usableshare.setText(iInfo.getUsableremainshare() + "");
        goalfund.setText("[" + bundle.getString("targetfundcode") + "]" + bundle.getString("goalfund"));
        transfershare.setText(bundle.getString("transfershare"));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Turns confirm back on when this screen returns to the foreground, e.g. after going back
        // from a result screen, since onClick disables it.
        bysure.setEnabled(true);
    }

    private void setTitleMsg()
    {
        setTitle("转换确认", R.color.white);

        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.deal_fundtransfer_confirm));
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

    @Override
    protected void loadData(Map<String, String> params, String tag)
    {
        if ("fund_transfer_confirm".equals(tag))
        {
            IT006ResultRequest.setIcall(this);
            IT006ResultRequest.request(params, tag, this);

        }
    }

    @Override
    public void response(MessageBean bean)
    {
        // Responses with any other tag are ignored.
        if ("fund_transfer_confirm".equals(bean.getTag()))
        {
            Intent intent = new Intent();
            intent.putExtra("tag", "TRANSFER");
            if ("ETS-5BP0000".equals(bean.getState()))
            {
                // The success path needs a non-null obj; its string form is passed on as the
                // application serial.
                intent.putExtra("applyserial", bean.getObj().toString());
                intent.putExtra("requestdate", bean.requestdate);
                intent.setClass(this, DealResultYesActivity.class);
                startActivity(intent);
            }
            else
            {
                // Any state other than the success code goes to the failure screen with the server
                // message.
                intent.putExtra("message", bean.msg);
                intent.setClass(this, DealResultNoActivity.class);
                startActivity(intent);
            }
        }

    }

    @Override
    protected void setListener()
    {
        bysure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.deal_fundtransfer_confirm_sure:
                // Disabled before sending so repeated taps do not submit T006 again; only onResume
                // enables it again.
                bysure.setEnabled(false);
                Map<String, String> transferParams = GetMapParmsUtil.getPublicParms("T006");
                // applysum is the share text exactly as typed on the application screen, which
                // already checked it against the usable share and limits.
                transferParams.put("applysum", bundle.getString("transfershare"));
                transferParams.put("saleway", "2");
                transferParams.put("mintredeem", "1");
                // Source fund code, share type and trade account come from the held-fund record;
                // target code and target share type come from the earlier selection.
                transferParams.put("fundcode", iInfo.getFundcode());
                transferParams.put("targetfundcode", bundle.getString("targetfundcode"));
                transferParams.put("targetsharetype", bundle.getString("goalsharetype"));
                transferParams.put("sharetype", iInfo.getSharetype());
                transferParams.put("tradeacco", iInfo.getTradeacco());
                transferParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
                Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(transferParams);
                loadData(params, "fund_transfer_confirm");
                break;
        }

    }
}
