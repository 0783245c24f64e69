/*
 * Lets the user choose a new dividend mode for the single fund passed in as the "bonusmode" extra,
 * then forwards the fund, the bank text and the chosen mode to BonusModeConfirmActivity. The
 * screen shows the fund and a masked bank account. Tapping the mode row opens a selection dialog
 * with the two options, and the confirm button moves on only when neither text is empty. loadData
 * and response are empty, so this screen sends no request of its own.
 */
package com.teldatro.huashang.activity.jiaoyi.bonusmode;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IBonusListInfo;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.Map;

public class BonusModeApplicationActivity extends BaseActivity implements OnClickListener {

    private TextView fundname;
    private TextView banktype;
    private TextView bonusmode;
    private LinearLayout down_bonusmode;
    private Button bysure;
    private Bundle bundle;
    private IBonusListInfo iInfo;

    /**
     * These two labels are the only choices offered in the dialog; the chosen label is passed on
     * unchanged as "style".
     */
    private String[] bonusArrays = {"红利再投资", "现金红利"};

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_deal_bonus_application, null, false);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        setTitleMsg();

        fundname = (TextView) findViewById(R.id.deal_bonus_application_fundname);
        banktype = (TextView) findViewById(R.id.deal_bonus_application_banktype);
        bonusmode = (TextView) findViewById(R.id.deal_bonus_application_bonusmode);
        down_bonusmode = (LinearLayout) findViewById(R.id.deal_bonus_application_layout_down_bonusmode);
        bysure = (Button) findViewById(R.id.deal_bonus_application_sure);
        bundle = getIntent().getExtras();
        iInfo = (IBonusListInfo) bundle.getSerializable("bonusmode");

        fundname.setText("[" + iInfo.getFundcode() + "]" + iInfo.getFundname());

        String bankaccoStr = "";
        // Keeps the first 4 and last 3 characters, so "6222021234567890123" becomes
        // "[6222****123]". An empty account leaves only the bank name.
        String bankacco = iInfo.getBankacco().toString();
        if ("".equals(bankacco)) {
            bankaccoStr = bankacco;
        } else {
            bankaccoStr = "[" + bankacco.substring(0, 4) + "****" + bankacco.substring(bankacco.length() - 3) + "]";
        }
        banktype.setText(iInfo.getBankname() + bankaccoStr);
    }

    private void setTitleMsg() {
        setTitle("修改信息", R.color.white);
        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.deal_bonusmode_application));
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

    @Override
    protected void setListener() {
        down_bonusmode.setOnClickListener(this);
        bysure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the mode row and the confirm button use this activity as their click listener, so
        // the view id decides the action.
        switch (v.getId()) {
            //分红方式选项
            case R.id.deal_bonus_application_layout_down_bonusmode:
                selectBonusMode();
                break;
            //进入下个界面
            case R.id.deal_bonus_application_sure:
                goNextActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData(Map<String, String> params, String TAG) {
    }

    @Override
    public void response(MessageBean bean) {
    }

    private void selectBonusMode() {
        DialogUtil.showSelectDialog(this, "请选择分红方式", bonusArrays, R.color.black, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked option's tag holds the chosen label. The screen displays it, and
                // goNextActivity later reads it back from this TextView.
                bonusmode.setText(view.getTag().toString() + "");
            }
        });
    }

    private void goNextActivity() {
        Intent intent = new Intent();
        // Replaces the intent's extras bundle held in this field with a new outgoing bundle. iInfo
        // was already read, so nothing is lost.
        bundle = new Bundle();
        bundle.putSerializable("bonusmode", iInfo);
        bundle.putString("banktype", banktype.getText().toString());
        bundle.putString("style", bonusmode.getText().toString());
        intent.putExtras(bundle);
        intent.setClass(this, BonusModeConfirmActivity.class);
        // The intent is built before these checks. If the bank text or the mode text compares
        // equal to "", a toast is shown instead of starting the next screen, and the bank text is
        // checked first.
        if ("".equals(banktype.getText())) {
            Toast.makeText(getApplicationContext(), "请选择银行卡类型", Toast.LENGTH_SHORT).show();
        } else if ("".equals(bonusmode.getText())) {
            Toast.makeText(getApplicationContext(), "请选择分红方式", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intent);
        }
    }

}
