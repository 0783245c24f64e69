/*
 * Shows the funds available for a new regular investment plan, grouped by fund type. Each time the
 * screen resumes it sends a T001 request (businflag 022) with the session key. A reply with funds
 * replaces list_temp, and every reply then triggers a fund-type dictionary request. A successful
 * dictionary reply labels each fund by its fundtype code and calls setAllAdapter, which splits the
 * funds into mixed, bond and money lists and shows all of them. The type menu uses index 0 for all
 * funds and 1, 2 and 3 for mixed, bond and money. The arrows and menu taps switch between these by
 * refilling allLists and rebuilding the adapter.
 */
package com.teldatro.huashang.activity.jiaoyi.addvalue;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.AddValueAdapter;
import com.teldatro.huashang.adapter.FundTypeAdapter;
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

public class AddCommonValueActivity extends BaseActivity {

	private StickyListHeadersListView listview; // listview
	private AddValueAdapter mAdapter;
	private View footerLayout;
	private TextView textMore; // 底部加载更多
	private ProgressBar progressBar; // 底部加载更多圈圈
	private HorizontalListView typemenu; // fund type
	private TextView textView; // 净值/日期
	private RelativeLayout typeLeft; // 类型左箭头
	private RelativeLayout typeRight; // 类型右箭头
	private RefreshLayout refreshLayout;
	private FundTypeAdapter fundTypeAdapter;
	/**
	 * The list shown by the adapter. setAllAdapter and setPerAdapter clear and refill it in place,
	 * then wrap it in a new adapter.
	 */
	private List<IFundListInfo> allLists = new ArrayList<IFundListInfo>();
	/**
	 * Funds from the last T001 reply that had entries; an empty or failed reply leaves the
	 * previous funds here.
	 */
	private List<IFundListInfo> list_temp = new ArrayList<IFundListInfo>();
	/**
	 * The three per-type lists are rebuilt only by setAllAdapter, so setPerAdapter sees the split
	 * from its last call.
	 */
	private List<IFundListInfo> mixfund = new ArrayList<IFundListInfo>(); // 混合型
	private List<IFundListInfo> bondfund = new ArrayList<IFundListInfo>(); // 债券型
	private List<IFundListInfo> moneyfund = new ArrayList<IFundListInfo>(); // 货币型

	@Override
	protected View onCreateView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_deal_addcommon, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		findViewById();
		setTitleMsg();
		setRefreshLayout();

		listview.setDrawingListUnderStickyHeader(true);
		listview.setAreHeadersSticky(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads every time the activity comes back to the foreground, which resets the type
		// selection to 0.
		getLoadData();
	}

	private void setRefreshLayout() {

		footerLayout = this.getLayoutInflater().inflate(
				R.layout.listview_footer, null);
		progressBar = (ProgressBar) footerLayout
				.findViewById(R.id.load_progress_bar);
		textMore = (TextView) footerLayout.findViewById(R.id.text_more);
		listview.addFooterView(footerLayout);

		refreshLayout.setChildView(listview);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mAdapter = new AddValueAdapter(this, allLists);

		textMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				simulateLoadingData();
			}
		});
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a fund row runs the same delayed load-more step as the footer.
				simulateLoadingData();
			}
		});
	}

	/**
	 * simulate data fetching from network
	 */
	protected void simulateFetchingData() {
		// After 2000 ms it stops the refresh spinner and redraws the current list; no new request
		// is sent while allLists is non-null.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(false);
				if (allLists == null) {
					getLoadData();
				} else {
					mAdapter.notifyDataSetChanged();
				}
				progressBar.setVisibility(View.GONE);
			}
		}, 2000);
	}

	/**
	 * simulate adding data for listview
	 */
	protected void simulateLoadingData() {
		// Shows the footer spinner, then after 2000 ms ends the loading state and hides the
		// spinner, leaving the "more" text visible.
		textMore.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshLayout.setLoading(false);
				if (allLists == null) {
					getLoadData();
				} else {
					mAdapter.notifyDataSetChanged();
				}
				progressBar.setVisibility(View.GONE);
				textMore.setVisibility(View.VISIBLE);
			}
		}, 2000);
	}

	/**
	 * 获取普通定投基金列表信息
	 */
	private void getLoadData() {
		Map<String, String> parms = GetMapParmsUtil.getPublicParms("T001");
		parms.put("businflag", "022"); // 022普通定投
		// getUserInfo() must already be set by a login here, or this call throws a
		// NullPointerException.
		parms.put("sessionkey", AppGlobal.getInstance().getUserInfo()
				.getSessionkey());
		Map<String, String> maps = GetMapParmsUtil.getParmsAndSignmsg(parms);
		loadData(maps, "add_common_value");
	}

	@Override
	protected void setListener() {

		// 类型向左
		typeLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The menu always scrolls 550 to the left. The selection moves only when above 0:
				// from 1 it lands on 0 and shows all funds, and from 3 it lands on 2 and shows
				// only the bond list.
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
		// 类型向右
		typeRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int select = fundTypeAdapter.getSelect();
				typemenu.scrollTo(550);
				// The selection stops at 3. For example, going from 2 to 3 shows the money list
				// and switches the column header to 万份收益.
				if (select < 3) {
					fundTypeAdapter.setSelect(select + 1);
					fundTypeAdapter.notifyDataSetChanged();
					setPerAdapter();
					if (select + 1 == 3)
						textView.setText("万份收益");
					else
						textView.setText("净值/日期");
				}
			}
		});
		// 切换类型
		typemenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 shows all funds and other positions show one type. Any position
				// beyond 3 leaves the list empty, because setPerAdapter only fills for 1 to 3.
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

	/**
	 * method desc：不同类型的Adapter 设置
	 */
	private void setPerAdapter() {
		// Maps the current selection to its list: 1 mixed, 2 bond, 3 money. The adapter tag 1 set
		// below marks a single-type view, whereas setAllAdapter uses 0.
		int select = fundTypeAdapter.getSelect();
		allLists.clear();
		if (select == 1) {
			allLists.addAll(mixfund);
		} else if (select == 2) {
			allLists.addAll(bondfund);
		} else if (select == 3) {
			allLists.addAll(moneyfund);
		}
		mAdapter = new AddValueAdapter(this, allLists);
		mAdapter.setTag("common", 1);
		listview.setAdapter(mAdapter);
	}

	/**
	 * method desc：所有基金Adapter
	 */
	private void setAllAdapter() {
		allLists.clear();
		// A fund whose type label is none of these three, for example one whose fundtype code is
		// not 2, 1 or A, lands in no list and is not shown.
		mixfund = getList("混合型");
		bondfund = getList("债券型");
		moneyfund = getList("货币型");

		allLists.addAll(mixfund);
		allLists.addAll(bondfund);
		allLists.addAll(moneyfund);
		mAdapter = new AddValueAdapter(this, allLists);
		mAdapter.setTag("common", 0);
		listview.setAdapter(mAdapter);
	}

	/**
	 * @param string
	 * 
	 * @return List<IFundListInfo>
	 * @Description 判断基金类型
	 */
	private List<IFundListInfo> getList(String string) {
		// Exact string match on the type label; it keeps list_temp's order and returns an empty
		// list when nothing matches.
		List<IFundListInfo> swap = new ArrayList<IFundListInfo>();
		for (int i = 0; i < list_temp.size(); i++) {
			if (string.equals(list_temp.get(i).getType())) {
				swap.add(list_temp.get(i));
			}
		}
		return swap;
	}

	/**
	 * method desc：基金类别字典Request
	 */
	private void requestDictForFundType() {
		Map<String, String> params = GetMapParmsUtil.getPublicParms("P001");
		params.put("dictname", "基金类别");
		Map<String, String> maps = GetMapParmsUtil.getParmsAndSignmsg(params);
		// The tag has a leading space, and loadData and response compare against the same spaced
		// string.
		loadData(maps, " FUNDTYPE");
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if ("add_common_value".equals(tag)) {
			// 基金类型分类
			if (fundTypeAdapter == null) {
				fundTypeAdapter = new FundTypeAdapter(this);
				typemenu.setAdapter(fundTypeAdapter);
			} else {
				fundTypeAdapter.notifyDataSetChanged();
				textView.setText("净值/日期");
			}
			fundTypeAdapter.setSelect(0);
			typemenu.setAdapter(fundTypeAdapter);
			IT001FundListRequest.setIcall(this);
			// The loading dialog is opened only for the fund list request; response() dismisses it
			// on either reply.
			DialogUtil.showLoadDialog(this);
			IT001FundListRequest.request(params, tag, this);
		} else if (" FUNDTYPE".equals(tag)) {
			IDictRequest.iDictRequest(params, tag, this);
		}
	}

	@Override
	public void response(MessageBean bean) {

		DialogUtil.dismissLoadDialog();
		String tag = bean.getTag();
		String state = bean.state;
		if ("add_common_value".equals(tag)) {
			if ("ETS-5BP0000".equals(state)) {
				List<IFundListInfo> lists = (List<IFundListInfo>) bean.obj;
				if (lists != null && lists.size() > 0) {
					list_temp.clear();

					list_temp.addAll(lists);
				}
			}
			// The dictionary is requested whatever the fund list state, so the list on screen is
			// only redrawn through the dictionary reply.
			requestDictForFundType();
		} else if (" FUNDTYPE".equals(tag)) {
			if ("ETS-5BP0000".equals(state)) {
				List<IDictInfo> lists = (List<IDictInfo>) bean.obj;
				if (lists != null && lists.size() > 0) {
					// Each fund's label comes from its own fundtype code: 2 is 货币型, 1 is 债券型 and A
					// is 混合型. The dictionary entries are not read; the inner loop repeats the same
					// assignment once per entry, so labels are set only when the reply has at
					// least one entry.
					for (int i = 0; i < list_temp.size(); i++) {
						IFundListInfo iFundListInfo = list_temp.get(i);
						String fundtype=list_temp.get(i).getFundtype();
						for (int j = 0; j < lists.size(); j++) {
							if(fundtype.equals("2")){
								iFundListInfo.setType("货币型");
							}else	if(fundtype.equals("1")){
								iFundListInfo.setType("债券型");
							}else	if(fundtype.equals("A")){
								iFundListInfo.setType("混合型");
							}
						}
					}
				}
				// Runs on every successful dictionary reply, even an empty one, splitting
				// list_temp with whatever labels it already carries.
				setAllAdapter();
			}
		}
	}

	/**
	 * 显示标题
	 */
	private void setTitleMsg() {
		setTitle("新增普通定投", R.color.white);
		// 导航左View
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(this.getResources().getText(R.string.firstpage));
		title_left_msg.setTextColor(this.getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(
				R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Here the left view only closes the screen, unlike the login screen, which
				// reopens MainActivity.
				finish();
			}
		});
	}

	private void findViewById() {
		typemenu = (HorizontalListView) findViewById(R.id.addvalue_hlv_fund_type);
		textView = (TextView) findViewById(R.id.addvalue_tv_jing_date);
		typeLeft = (RelativeLayout) findViewById(R.id.addvalue_rl_img_left);
		typeRight = (RelativeLayout) findViewById(R.id.addvalue_rl_img_right);
		listview = (StickyListHeadersListView) findViewById(R.id.addvalue_lvTasks);
		refreshLayout = (RefreshLayout) findViewById(R.id.addvalue_refresh_layout);
	}

}
