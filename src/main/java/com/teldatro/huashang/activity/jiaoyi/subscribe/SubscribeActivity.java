/*
 * Lists funds open for subscription and purchase, grouped by fund type, with a horizontal type
 * menu that filters them. Each onResume starts a fixed chain of four requests, and response issues
 * each next request whether or not the previous one succeeded: the T001 list with businflag 020,
 * the T001 list with 022, then the P001 dictionaries 基金类别 and 基金状态. The replies fill beforeList,
 * mark each entry as subscription or purchase, set its display type and clickable flag, and the
 * last reply calls setAllAdapter. setAllAdapter splits beforeList into rengou, mixfund, bondfund
 * and moneyfund, and the menu (selections 0 to 3), its arrow buttons and pull-to-refresh rebuild
 * the list from those lists without new requests.
 */
package com.teldatro.huashang.activity.jiaoyi.subscribe;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.FundTypeAdapter;
import com.teldatro.huashang.adapter.SubscribeAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.bean.IFundListInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IDictRequest;
import com.teldatro.huashang.http.request.IT001FundListRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;
import com.teldatro.huashang.view.RefreshLayout;
import com.teldatro.huashang.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 认申购列表
 */
public class SubscribeActivity extends BaseActivity {
    private StickyListHeadersListView listView;
    private RefreshLayout refreshLayout;//刷新加载
    private SubscribeAdapter mAdapter;

    private RelativeLayout typeLeft;
    private RelativeLayout typeRight;
    private HorizontalListView typemenu;//上下滑动类型
    private TextView textView;
    private FundTypeAdapter fundTypeAdapter;


    private View footerLayout;//刷新加载
    private TextView textMore;
    private ProgressBar progressBar;

    /**
     * Backing list of the current adapter; setAllAdapter and setPerAdapter clear and refill this
     * same instance each time.
     */
    private List<IFundListInfo> allLists = new ArrayList<>();//全部集合
    /**
     * Combined reply of both T001 requests, subscription entries first; the two dictionary replies
     * update its entries in place.
     */
    private List<IFundListInfo> beforeList = new ArrayList<>();//请求到的原始集合
    private List<IFundListInfo> rengou = new ArrayList<>();//认购
    /**
     * mixfund, bondfund and moneyfund are reassigned only by setAllAdapter, so setPerAdapter shows
     * them as of the last full rebuild.
     */
    private List<IFundListInfo> mixfund = new ArrayList<>();//混合
    private List<IFundListInfo> bondfund = new ArrayList<>();//债券
    private List<IFundListInfo> moneyfund = new ArrayList<>();//货币

    @Override
    protected View onCreateView(LayoutInflater mInflater, Bundle savedInstanceState) {
        return mInflater.inflate(R.layout.activity_deal_subscribe, null, false);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        setTitleMsg();
        typeLeft = (RelativeLayout) findViewById(R.id.deal_subscribe_type_left);
        typemenu = (HorizontalListView) findViewById(R.id.deal_subscribe_type_menu);
        typeRight = (RelativeLayout) findViewById(R.id.deal_subscribe_type_right);
        textView = (TextView) findViewById(R.id.deal_subscribe_middlemenu_tv);
        refreshLayout = (RefreshLayout) findViewById(R.id.deal_subscribe_bottom_refresh_layout);
        listView = (StickyListHeadersListView) findViewById(R.id.deal_subscribe_bottom_showinfo);
        setRefreshLayout();
        listView.setDrawingListUnderStickyHeader(true);
        listView.setAreHeadersSticky(true);
    }

    /**
     * 每次回到页面时重新加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The whole four-request chain restarts on every resume, and loadData resets the type
        // selection to 0.
        getLoadData();
    }

    /**
     * 刷新-加载
     */
    private void setRefreshLayout() {
        // The footer is added before the list is handed to the refresh layout; pull-down, load,
        // the "more" text and row taps all call only the two simulated methods below.
        footerLayout = getLayoutInflater().inflate(R.layout.listview_footer, null);
        progressBar = (ProgressBar) footerLayout.findViewById(R.id.load_progress_bar);
        textMore = (TextView) footerLayout.findViewById(R.id.text_more);
        listView.addFooterView(footerLayout);
        refreshLayout.setChildView(listView);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        textMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simulateLoadingData();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//刷新数据
            @Override
            public void onRefresh() {
                simulateFetchingData();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                simulateLoadingData();
            }
        });
        // Tapping any row only runs the simulated load below.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                simulateLoadingData();
            }
        });
    }

    /** 刷新数据的操作 */
    protected void simulateFetchingData() {
        // The selection is read before the delay, so a menu change during the 2 seconds does not
        // change which list gets rebuilt.
        final int i = fundTypeAdapter.getSelect();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                if (i == 0) {
                    setAllAdapter();
                } else {
                    setPerAdapter();
                }
                progressBar.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /** 加载数据的操作 */
    protected void simulateLoadingData() {
        textMore.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // After 2000 ms the loading indicator stops and the adapter is notified, but no items are
        // added, so the list content stays the same.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshLayout.setLoading(false);
                mAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                textMore.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    private void setTitleMsg() {
        setTitle("认/申购", R.color.white);
        TextView title_left_msg = new TextView(this);
        title_left_msg.setText(getResources().getText(R.string.firstpage));
        title_left_msg.setTextColor(getResources().getColor(R.color.white));
        title_left_msg.setTextSize(16);
        title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
        Drawable img_off = getResources().getDrawable(R.drawable.left);
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        title_left_msg.setCompoundDrawables(img_off, null, null, null);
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
     * 加载要展示的数据
     */
    private void getLoadData() {
        // Only the first request is sent here; response sends the other three in turn.
        Map<String, String> subParams1 = GetMapParmsUtil.getPublicParms("T001");
        subParams1.put("businflag", "020");//认购
        subParams1.put("filterflag", "1");//过滤标志
        subParams1.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
        Map<String, String> params1 = GetMapParmsUtil.getParmsAndSignmsg(subParams1);
        loadData(params1, "fund_subscribe_rg");//认购

    }

    /**
     * 请求更新网络数据
     * @param params 请求参数
     * @param tag 请求标识
     */
    @Override
    protected void loadData(Map<String, String> params, String tag) {
        // Tags must match exactly, including the leading space in " FUNDTYPE", which response
        // compares with the same string.
        if("fund_subscribe_rg".equals(tag)||"fund_subscribe_sg".equals(tag)){
            IT001FundListRequest.setIcall(this);
            // The loading dialog is shown only for the two list requests, but response dismisses
            // it for every reply.
            DialogUtil.showLoadDialog(this);
            IT001FundListRequest.request(params, tag, this);
        }else if(" FUNDTYPE".equals(tag)){
            IDictRequest.setIcall(this);
            IDictRequest.iDictRequest(params, tag, this);
        }else if("FUNDSTATE".equals(tag)){
            IDictRequest.setIcall(this);
            IDictRequest.iDictRequest(params, tag, this);
        }

        // Runs for each of the four requests, so each one resets the menu to selection 0 and binds
        // it again; the header text is reset only once the adapter already exists.
        if (fundTypeAdapter == null) {
            fundTypeAdapter = new FundTypeAdapter(this);
        } else {
            fundTypeAdapter.notifyDataSetChanged();
            textView.setText("净值/日期");
        }
        fundTypeAdapter.setSelect(0);//默认第一个选中
        typemenu.setAdapter(fundTypeAdapter);
    }

    @Override
    public void response(MessageBean bean) {
        DialogUtil.dismissLoadDialog();
        String tag = bean.getTag();
        String state = bean.getState();
        if("fund_subscribe_rg".equals(tag)){//认购
            beforeList.clear();
            if ("ETS-5BP0000".equals(state)) {
                Log.i("response", "认购--请求成功"+bean.getObj());
                List<IFundListInfo> lists = (List<IFundListInfo>) bean.obj;
                if(lists != null && lists.size()>0){
                    for (int i = 0; i < lists.size(); i++) {
                        IFundListInfo iFundListInfo =  lists.get(i);
                        // Subscription entries start with type "认购"; the type reply may overwrite
                        // it, but setAllAdapter groups these entries by the renorshen flag, not by
                        // type.
                        iFundListInfo.setRenorshen(true);//认购
                        iFundListInfo.setType("认购");
                    }
                    // beforeList is cleared whenever the 认购 response arrives, before the 申购 results
                    // are appended to it.
                    beforeList.addAll(lists);
                }

            } else {
                //请求失败，给个失败提示
                Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT)
                        .show();

            }
            // The purchase request is sent even when the subscription reply failed, so purchase
            // funds can still be listed.
            Map<String, String> subParams2 = GetMapParmsUtil.getPublicParms("T001");
            subParams2.put("businflag", "022");//申购
            subParams2.put("filterflag", "1");//过滤标志
            subParams2.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
            Map<String, String> params2 = GetMapParmsUtil.getParmsAndSignmsg(subParams2);
            loadData(params2, "fund_subscribe_sg");//第二次请求
        }else if("fund_subscribe_sg".equals(tag)){//申购
            if ("ETS-5BP0000".equals(state)) {
                Log.i("response", "申购--请求成功"+bean.getObj());
                List<IFundListInfo> lists = (List<IFundListInfo>) bean.obj;
                if(lists != null && lists.size()>0){
                    for (int i = 0; i < lists.size(); i++) {
                        IFundListInfo iFundListInfo =  lists.get(i);
                        iFundListInfo.setRenorshen(false);//申购
                    }
                    // Purchase entries are appended after the subscription entries.
                    beforeList.addAll(lists);
                }

            } else {
                //请求失败，给个失败提示
                Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT)
                        .show();
            }
            // The fund type request follows whether or not the purchase reply succeeded.
            Map<String, String> dictParam1 = GetMapParmsUtil.getPublicParms("P001");
            dictParam1.put("dictname","基金类别");//数据字典里的键
            Map<String, String> dictParams1 = GetMapParmsUtil.getParmsAndSignmsg(dictParam1);
            loadData(dictParams1, " FUNDTYPE");//第三次请求
        }else if(" FUNDTYPE".equals(tag)){
            if ("ETS-5BP0000".equals(state)) {
                List<IDictInfo> lists = (List<IDictInfo>)bean.obj;
                if(lists != null && lists.size()>0){
                    // Types are set only when this reply succeeds with a non-empty list, and codes
                    // are compared directly without reading the dictionary entries. Example: a
                    // purchase fund with code "A" becomes 混合型, but a subscription fund with "A"
                    // keeps "认购". A purchase fund with any other code keeps its previous type,
                    // falls into none of the three groups and is not shown.
                    for (int i = 0; i < beforeList.size(); i++) {
                        IFundListInfo iFundListInfo =  beforeList.get(i);
                        String fundtype = iFundListInfo.getFundtype();
                        for (int j = 0; j < lists.size(); j++) {
                            if(fundtype.equals("2")){//货币型
                                iFundListInfo.setType("货币型");
                            }else if(fundtype.equals("1")){//债券型
                                iFundListInfo.setType("债券型");
                            }else if(fundtype.equals("A") && iFundListInfo.isRenorshen()==false){//混合型
                                iFundListInfo.setType("混合型");
                            }
                        }
                    }
                }
            }
            // Sent regardless of the fund type reply; a failed type reply shows no toast.
            Map<String, String> dictParam2 = GetMapParmsUtil.getPublicParms("P001");
            dictParam2.put("dictname","基金状态");//数据字典里的键
            Map<String, String> dictParams2 = GetMapParmsUtil.getParmsAndSignmsg(dictParam2);
            loadData(dictParams2, "FUNDSTATE");//第四次请求
        }else if("FUNDSTATE".equals(tag)){
            if ("ETS-5BP0000".equals(state)) {
                List<IDictInfo> lists = (List<IDictInfo>)bean.obj;
                if(lists != null && lists.size()>0){
                    for (int i = 0; i < beforeList.size(); i++) {
                        IFundListInfo iFundListInfo =  beforeList.get(i);
                        String fundstate = iFundListInfo.getFundstate();
                        // Subscription entries are clickable only in state "1", purchase entries
                        // only in states "6", "7", "0" or "8"; e.g. state "7" enables a purchase
                        // fund but disables a subscription fund.
                        if(iFundListInfo.isRenorshen()){//认购
                            for (int j = 0; j < lists.size(); j++) {
                                if(fundstate.equals("1")){//可认购的状态
                                    iFundListInfo.setClick(true);
                                }else{//其他状态
                                    iFundListInfo.setClick(false);
                                }
                            }
                        }else{//申购
                            for (int j = 0; j < lists.size(); j++) {
                                if(fundstate.equals("6") || fundstate.equals("7")||fundstate.equals("0")||fundstate.equals("8")){//可申购的状态
                                    iFundListInfo.setClick(true);
                                }else{//其他状态
                                    iFundListInfo.setClick(false);
                                }
                            }
                        }
                    }
                }
            }else{//失败
                Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT)
                        .show();
            }
            //调数据源的方法
            setAllAdapter();


        }
    }

    /**
     * 设置单独的适配器
     */
    private void setPerAdapter() {
        // Selection 1 shows mixed, 2 bond and 3 money funds; any other value leaves the list
        // empty.
        int select = fundTypeAdapter.getSelect();
        allLists.clear();
        if (select == 1) {
            allLists.addAll(mixfund);
        } else if (select == 2) {
            allLists.addAll(bondfund);
        } else if (select == 3) {
            allLists.addAll(moneyfund);
        }
        mAdapter = new SubscribeAdapter(allLists, this);
        mAdapter.setTag(1);
        listView.setAdapter(mAdapter);
    }

    /**
     * 设置全部数据源
     */
    private void setAllAdapter() {
        // Rows are ordered subscription, mixed, bond, money; e.g. 2 subscription, 3 mixed, 1 bond
        // and 0 money funds give 6 rows in that order.
        allLists.clear();
        rengou.clear();
        for (int i = 0; i < beforeList.size(); i++) {
            if(beforeList.get(i).isRenorshen()){
                rengou.add(beforeList.get(i));
            }
        }
        mixfund = getList("混合型");
        bondfund = getList("债券型");
        moneyfund = getList("货币型");
        allLists.addAll(rengou);
        allLists.addAll(mixfund);
        allLists.addAll(bondfund);
        allLists.addAll(moneyfund);

        mAdapter = new SubscribeAdapter(allLists, this);
        mAdapter.setTag(0);
        listView.setAdapter(mAdapter);
    }

    /**
     * 选择筛选
     * @param position 类型
     * @return 该类型的申购基金
     */
    private List<IFundListInfo> getList(String position) {
        List<IFundListInfo> swap = new ArrayList<>();
        for (int i = 0; i < beforeList.size(); i++) {
            // Subscription entries are left out even when their type matches, so each group holds
            // purchase funds only.
            if (position.equals(beforeList.get(i).getType()) && beforeList.get(i).isRenorshen()==false) {
                swap.add(beforeList.get(i));
            }
        }
        return swap;
    }

    @Override
    protected void setListener() {//类型监听
        // The left arrow does nothing at selection 0; moving from 1 to 0 shows all funds, while
        // moving from 2 or 3 shows the filtered group.
        typeLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int select = fundTypeAdapter.getSelect();
                typemenu.scrollTo(-550);
                if (select > 0) {
                    fundTypeAdapter.setSelect(select - 1);
                    fundTypeAdapter.notifyDataSetChanged();
                    textView.setText("净值/日期");
                    if (select == 1) {
                        setAllAdapter();
                    } else {
                        setPerAdapter();
                    }

                }
            }
        });
        // The right arrow does nothing at selection 3; reaching 3 (money funds) switches the
        // column header to "万份收益".
        typeRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int select = fundTypeAdapter.getSelect();
                typemenu.scrollTo(550);
                if (select < 3) {
                    fundTypeAdapter.setSelect(select + 1);
                    fundTypeAdapter.notifyDataSetChanged();
                    setPerAdapter();
                    if (select + 1 == 3) {
                        textView.setText("万份收益");
                    } else {
                        textView.setText("净值/日期");
                    }
                }
            }
        });
        // A direct tap on menu item 0 shows every fund, and items 1 to 3 show one group; only item
        // 3 uses the "万份收益" header.
        typemenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                fundTypeAdapter.setSelect(position);
                fundTypeAdapter.notifyDataSetChanged();
                if (position == 0) {
                    setAllAdapter();
                } else {
                    setPerAdapter();
                }
                if (position == 3) {
                    textView.setText("万份收益");
                } else {
                    textView.setText("净值/日期");
                }

            }
        });

    }
}
