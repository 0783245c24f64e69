/*
 * Shows a list of funds for the user to pick from, grouped by fund category and filtered by a
 * horizontal tab menu. Each resume sends a T001 fund list request. Its response stores the funds
 * in list_temp and then sends a P001 dictionary request. That second response writes a category
 * label onto each fund and calls setAllAdapter, which sorts them into three bucket lists and shows
 * them all. The tab menu's selection index (0 for all, 1 to 3 for one bucket) picks which funds
 * allLists holds. The bound views must exist before setRefreshLayout or setListener runs.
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

public class AddSmartValueActivity extends BaseActivity {

	private HorizontalListView typemenu;
	private FundTypeAdapter fundTypeAdapter;
	private TextView textView;
	private RelativeLayout typeLeft;
	private RelativeLayout typeRight;

	private StickyListHeadersListView listview;
	private AddValueAdapter mAdapter;
	private RefreshLayout refreshLayout;
	private View footerLayout;
	private ProgressBar progressBar;
	private TextView textMore;

	/**
	 * The rows shown in listview. Each adapter is built over this list, so clearing or refilling
	 * it changes what the next adapter displays.
	 */
	private List<IFundListInfo> allLists = new ArrayList<IFundListInfo>();
	/**
	 * Holds the latest T001 result. The dictionary response writes category labels onto these same
	 * objects.
	 */
	private List<IFundListInfo> list_temp = new ArrayList<IFundListInfo>();

	/**
	 * Category buckets that setAllAdapter rebuilds from list_temp. setPerAdapter only reads them,
	 * so they stay empty until a full load has finished.
	 */
	private List<IFundListInfo> mixfund = new ArrayList<IFundListInfo>();
	private List<IFundListInfo> bondfund = new ArrayList<IFundListInfo>();
	private List<IFundListInfo> moneyfund = new ArrayList<IFundListInfo>();

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.activity_deal_addsmart, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {

		findViewById();
		setTitleMsg();
		setRefreshLayout();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Runs on every resume, so coming back to this screen re-sends both requests and moves the
		// tab selection back to 0.
		getLoadData();
	}

	private void setRefreshLayout() {

		footerLayout = getLayoutInflater().inflate(R.layout.listview_footer, null);
		progressBar = (ProgressBar) footerLayout.findViewById(R.id.load_progress_bar);
		textMore = (TextView) footerLayout.findViewById(R.id.text_more);
		listview.addFooterView(footerLayout);
		refreshLayout.setChildView(listview);
		// Set the color scheme

		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);

		// This adapter is not attached to listview here. setAllAdapter and setPerAdapter replace
		// it and attach their own.
		mAdapter = new AddValueAdapter(AddSmartValueActivity.this, allLists);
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
		// Tapping any row starts the load-more path.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				simulateLoadingData();
			}
		});
	}

	protected void simulateFetchingData() {

		// After 2000 ms this only stops the refresh spinner, notifies the current adapter and
		// hides the footer progress bar. It does not change allLists.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				refreshLayout.setRefreshing(false);
				mAdapter.notifyDataSetChanged();
				progressBar.setVisibility(View.GONE);
			}
		}, 2000);
	}

	protected void simulateLoadingData() {

		// Shows the footer's text and progress bar. After 2000 ms it clears the loading flag and
		// hides the progress bar, but leaves the text visible.
		textMore.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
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

	private void getLoadData() {

		// Common T001 parameters plus the session key from the global user info and the businflag
		// value. getParmsAndSignmsg returns the signed map that is sent.
		Map<String, String> params_common = GetMapParmsUtil.getPublicParms("T001");
		params_common.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		params_common.put("businflag", "022");
		Map<String, String> params = GetMapParmsUtil.getParmsAndSignmsg(params_common);
		loadData(params, "add_smart_value");
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {

		if ("add_smart_value".equals(tag)) {

			// The first call creates the tab adapter. Later calls, from each resume, refresh it
			// and reset the header text instead.
			if (null == fundTypeAdapter) {
				fundTypeAdapter = new FundTypeAdapter(this);
				typemenu.setAdapter(fundTypeAdapter);

			} else {
				fundTypeAdapter.notifyDataSetChanged();
				textView.setText("净值/日期");
			}
			// Sets tab 0, which matches the setAllAdapter call that the dictionary response ends
			// with.
			fundTypeAdapter.setSelect(0);
			typemenu.setAdapter(fundTypeAdapter);
			// Registers this activity as the callback before sending. response dismisses the
			// loading dialog.
			IT001FundListRequest.setIcall(this);
			DialogUtil.showLoadDialog(this);
			IT001FundListRequest.request(params, tag, this);
		} else if (" FUNDTYPE".equals(tag)) {// 基金类型

			IDictRequest.iDictRequest(params, tag, this);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void response(MessageBean bean) {

		// Dismissed for every response, whatever its tag or state.
		DialogUtil.dismissLoadDialog();
		String tag = bean.tag;
		String state = bean.state;
		if ("add_smart_value".equals(tag)) {
			// list_temp is replaced only when the state matches this code. Otherwise the earlier
			// results stay, and the dictionary request is still sent.
			if ("ETS-5BP0000".equals(state)) {
				List<IFundListInfo> published = (List<IFundListInfo>) bean.obj;
				list_temp.clear();
				list_temp.addAll(published);
			}
			requestDictFundType();
		} else if (" FUNDTYPE".equals(tag)) {// 基金类型
			if ("ETS-5BP0000".equals(state)) {
				List<IDictInfo> lists = (List<IDictInfo>) bean.obj;
				// The dictionary entries are only checked for being non-empty. Labels come from
				// each fund's own fundtype code. For example, code "1" gets the label that
				// setAllAdapter files under bondfund. Any other code leaves the fund's type as it
				// was, so it may fall into no bucket.
				if (null != lists && lists.size() > 0) {
					for (int i = 0; i < list_temp.size(); i++) {
						IFundListInfo iFundListInfo = list_temp.get(i);
						String fundtype = list_temp.get(i).getFundtype();
						for (int j = 0; j < lists.size(); j++) {
							if (fundtype.equals("2")) {
								iFundListInfo.setType("货币型");
							} else if (fundtype.equals("1")) {
								iFundListInfo.setType("债券型");
							} else if (fundtype.equals("A")) {
								iFundListInfo.setType("混合型");
							}
						}
					}
				}
				// Runs whenever the state matches, even if the dictionary list was empty. In that
				// case getList matches on whatever types were set before.
				setAllAdapter();
			}
		}
	}

	private void requestDictFundType() {

		Map<String, String> dict_parm1 = GetMapParmsUtil.getPublicParms("P001");
		dict_parm1.put("dictname", "基金类别");
		Map<String, String> params1 = GetMapParmsUtil.getParmsAndSignmsg(dict_parm1);
		loadData(params1, " FUNDTYPE");
	}

	@Override
	protected void setListener() {

		typeLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// select ranges from 0 to 3. Moving left from 1 lands on 0, the combined view. Any
				// higher move shows a single bucket.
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
		typeRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int select = fundTypeAdapter.getSelect();
				typemenu.scrollTo(550);
				// The limit of 3 matches the four tabs. Moving to 3 switches the header to the
				// text used for the third bucket.
				if (select < 3) {
					fundTypeAdapter.setSelect(select + 1);
					fundTypeAdapter.notifyDataSetChanged();
					setPerAdapter();

					if ((select + 1) == 3) {
						textView.setText("万份收益");
					} else {
						textView.setText("净值/日期");
					}
				}
			}
		});
		typemenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The tapped position becomes the selection index directly. 0 shows all funds and
				// 3 changes the header text.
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

	private void setPerAdapter() {

		// The listeners call this only with select from 1 to 3. Bucket 1 is mixfund, 2 is bondfund
		// and 3 is moneyfund.
		int select = fundTypeAdapter.getSelect();
		allLists.clear();
		if (select == 1) {
			allLists.addAll(mixfund);
		} else if (select == 2) {
			allLists.addAll(bondfund);
		} else if (select == 3) {
			allLists.addAll(moneyfund);
		}
		// A new adapter is set each time. Flag 1 marks a single-group view, while setAllAdapter
		// uses 0.
		mAdapter = new AddValueAdapter(this, allLists);
		mAdapter.setTag("smart", 1);
		listview.setAdapter(mAdapter);
	}

	private void setAllAdapter() {

		allLists.clear();

		// Replaces the bucket list objects, so setPerAdapter copies from the newest grouping.
		mixfund = getList("混合型");
		bondfund = getList("债券型");
		moneyfund = getList("货币型");

		allLists.addAll(mixfund);
		allLists.addAll(bondfund);
		allLists.addAll(moneyfund);

		mAdapter = new AddValueAdapter(this, allLists);
		mAdapter.setTag("smart", 0);
		listview.setAdapter(mAdapter);
	}

	private List<IFundListInfo> getList(String name) {

		List<IFundListInfo> swap = new ArrayList<IFundListInfo>();
		// A filter that keeps order. Because the match uses name.equals, funds with a null type
		// never match.
		for (int i = 0; i < list_temp.size(); i++) {
			if (name.equals(list_temp.get(i).getType())) {
				swap.add(list_temp.get(i));
			}
		}
		return swap;
	}

	private void setTitleMsg() {

		setTitle("新增智能定投", R.color.white);
		// 左边的消息
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.firstpage));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		// mNavigationBar is inherited. If it is null, the back label is not shown, but its
		// listener is still set.
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AddSmartValueActivity.this.finish();
			}
		});
	}

	/**
	 * Must run before setRefreshLayout and setListener, since both use these fields.
	 */
	private void findViewById() {

		typemenu = (HorizontalListView) findViewById(R.id.addvalue_hlv_fund_type);
		textView = (TextView) findViewById(R.id.addvalue_tv_jing_date);
		typeLeft = (RelativeLayout) findViewById(R.id.addvalue_rl_img_left);
		typeRight = (RelativeLayout) findViewById(R.id.addvalue_rl_img_right);
		listview = (StickyListHeadersListView) findViewById(R.id.addvalue_lvTasks);
		refreshLayout = (RefreshLayout) findViewById(R.id.addvalue_refresh_layout);

	}
}
