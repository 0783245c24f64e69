/*
 * Lists the user's funds whose dividend mode can be changed. Each onResume sends a signed T010
 * request and shows a loading dialog. response dismisses that dialog, keeps only entries flagged
 * as changeable (one per fund code), fills in readable bonus-type names, sorts the list by numeric
 * fund code and binds it through a new BonusModeAdapter. Any state other than success shows the
 * server message as a toast.
 */
package com.teldatro.huashang.activity.jiaoyi.bonusmode;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.BonusModeAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IBonusListInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IT010BonusListRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BonusModeActivity extends BaseActivity {

    private ListView listView;
    /**
     * One list is reused throughout; each successful response clears it and refills it from the
     * filtered map.
     */
    private List<IBonusListInfo> bonusLists;
    private BonusModeAdapter mAdapter;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_deal_bonus, null, false);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        setTitleMsg();

        listView = (ListView) findViewById(R.id.deal_bonus_listView_id);
        bonusLists = new ArrayList<IBonusListInfo>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means changes made on later screens appear when the user
        // comes back here.
        getLoadData();
    }

    private void getLoadData() {
        Map<String, String> publicParams = GetMapParmsUtil.getPublicParms("T010");
        publicParams.put("bonusmode", "0");
        publicParams.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(publicParams);
        loadData(params, "fund_bonus_mode");
    }

    private void setTitleMsg() {
        setTitle("修改分红方式", R.color.white);
        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.firstpage));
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
    public void response(MessageBean bean) {
        // The dialog is dismissed before the tag is checked, so any response closes it.
        DialogUtil.dismissLoadDialog();
        String TAG = bean.getTag();
        // 修改分红方式
        if ("fund_bonus_mode".equals(TAG)) {
            if ("ETS-5BP0000".equals(bean.state)) {
                List<IBonusListInfo> lists = (List<IBonusListInfo>) bean.obj;
                if (lists != null && lists.size() > 0) {
                    // Keyed by fund code, so when two changeable entries share a code, the later
                    // one replaces the earlier. A HashMap gives no order, which is why the result
                    // is sorted below.
                    Map<String, IBonusListInfo> map = new HashMap<String, IBonusListInfo>();

                    for (int i = 0; i < lists.size(); i++) {
                        IBonusListInfo info = lists.get(i);
                        if ("1".equals(info.getCanchange())) {
                            map.put(info.getFundcode(), info);
                        }

                        // Bonus type "0" shows as 红利再投资 and "1" as 现金红利; any other code gets a
                        // null name. The inner loop names every entry in the response, not only
                        // the changeable ones.
                        Map<String, String> typeNames = new HashMap<String, String>();
                        typeNames.put("0", "红利再投资");
                        typeNames.put("1", "现金红利");

                        for (IBonusListInfo iShareQueryInfo : lists) {
                            String bonustype = iShareQueryInfo.getBonustype();
                            String bonustypeName = typeNames.get(bonustype);
                            iShareQueryInfo.setBonustypename(bonustypeName);
                        }
                    }
                    bonusLists.clear();
                    bonusLists.addAll(map.values());
                    // adapter
                    if (bonusLists != null && bonusLists.size() > 0) {
                        // 列表排序
                        Collections.sort(bonusLists, new Comparator<IBonusListInfo>() {
                            @Override
                            public int compare(IBonusListInfo lhs, IBonusListInfo rhs) {
                                Double code1 = Double.parseDouble(lhs.getFundcode());
                                Double code2 = Double.parseDouble(rhs.getFundcode());
                                return (code1.doubleValue() > code2.doubleValue()) ? 1 : -1;
                            }
                        });

                        // A fresh adapter is created on each successful load, using the sorted
                        // list.
                        mAdapter = new BonusModeAdapter(this, bonusLists);
                        listView.setAdapter(mAdapter);
                    } else if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), bean.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void setListener() {
        // Tapping anywhere on the navigation bar closes the screen. Unlike setTitleMsg, this line
        // does not check mNavigationBar for null.
        mNavigationBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData(Map<String, String> params, String TAG) {
        // 修改分红方式
        if ("fund_bonus_mode".equals(TAG)) {
            IT010BonusListRequest.setIcall(this);
            // The loading dialog shown here is closed at the start of response.
            DialogUtil.showLoadDialog(this);
            IT010BonusListRequest.bonuslistRequest(params, TAG, this);
        }
    }

}
