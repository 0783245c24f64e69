/*
 * Shows one fund's details as four tabs that swap a fragment into net_content_layout. The
 * NetAssetsBean arrives in the launching intent's extras and is copied into a single Bundle that
 * is passed to whichever fragment is shown. Each fragment is built on first use and cached in a
 * field, so returning to a tab reuses the same instance. A tab click opens a fresh transaction,
 * calls setFragment to replace the content and highlight the tab, then records currIndex and
 * rebuilds the title bar for that index.
 */
package com.teldatro.huashang.activity.jingzhi;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.NetAssetsBean;
import com.teldatro.huashang.fragment.netassets.FundSurveyFragment;
import com.teldatro.huashang.fragment.netassets.ManagerFragment;
import com.teldatro.huashang.fragment.netassets.RateFragment;
import com.teldatro.huashang.fragment.netassets.RunChartFragment;

import java.util.Map;

/**
 * 基金 Activity
 */
public class NetAssetsActivity extends BaseActivity implements OnClickListener {
	/**
	 * The four tab containers; changeTabsState highlights one of them by comparing references.
	 */
	private FrameLayout netTabRunChart, netTabSurvey, netTabManager, netTabRate;
	/**
	 * A committed FragmentTransaction cannot be committed again, so a new one is begun before
	 * every switch.
	 */
	private FragmentTransaction fragmentTransaction; // 事务
	/**
	 * Starts at 0 because onViewCreated shows the first tab; a click on the tab whose index equals
	 * this value is ignored.
	 */
	private int currIndex = 0; // 列表点击处标记
	/**
	 * Holds only the "netassetsbean" entry and is shared as the arguments of all four fragments.
	 */
	private Bundle bundle;
	/**
	 * The field has the same name as its type: in "new RunChartFragment()" the name means the
	 * class, while in expressions such as "== null" it means this field.
	 */
	private RunChartFragment RunChartFragment;
	private FundSurveyFragment fundSurveyFragment;
	private ManagerFragment managerFragment;
	private RateFragment rateFragment;
	private NetAssetsBean netAssetsBean;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_netassets, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		// The title starts on index 0 to match the fragment shown by default below.
		setTitleMsg(0);
		netTabRunChart = (FrameLayout) findViewById(R.id.net_tab_runchart);
		netTabSurvey = (FrameLayout) findViewById(R.id.net_tab_fundsurvey);
		netTabManager = (FrameLayout) findViewById(R.id.net_tab_manager);
		netTabRate = (FrameLayout) findViewById(R.id.net_tab_rate);

		// Must run before setFragment so that bundle is already filled when the first fragment is
		// given its arguments.
		getAndSetArguments();
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// 默认为第一个Fragment
		setFragment(0, fragmentTransaction);
	}

	// 获取传递数据并设置
	@SuppressWarnings("unchecked")
	private void getAndSetArguments() {
		bundle = getIntent().getExtras();
		netAssetsBean = (NetAssetsBean) bundle.getSerializable("netassetsbean");
		// A new Bundle replaces the intent extras, so the fragments receive the bean under one key
		// and no other extras.
		bundle = new Bundle();
		bundle.putSerializable("netassetsbean", netAssetsBean);
	}

	/**
	 * Type 0 to 3 matches the tab index; any other value keeps the current title but still
	 * rebuilds the left view. Each call creates a new back TextView that replaces the previous
	 * one.
	 */
	private void setTitleMsg(int type) {
		switch (type) {
		case 0:
			setTitle(getResources().getString(R.string.net_runchart), R.color.white);
			break;
		case 1:
			setTitle(getResources().getString(R.string.net_survey), R.color.white);
			break;
		case 2:
			setTitle(getResources().getText(R.string.net_manager), R.color.white);
			break;
		case 3:
			setTitle(getResources().getString(R.string.net_rate), R.color.white);
			break;
		}

		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.jingzhi));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable leftDraw = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
		// its minimum dimensions first.
		leftDraw.setBounds(0, 0, leftDraw.getMinimumWidth(), leftDraw.getMinimumHeight());
		title_left_msg.setCompoundDrawables(leftDraw, null, null, null);
		// Without a navigation bar the back view is built and given a listener but never shown.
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

	// 根据不同的索引设置对应的Fragment
	@SuppressWarnings("deprecation")
	private void setFragment(int index, FragmentTransaction fragmentTransaction) {
		// For index 0 to 3 this creates the fragment if needed, commits the replacement and
		// highlights the matching tab. Any other index does nothing and leaves the transaction
		// uncommitted.
		switch (index) {
		case 0:
			if (RunChartFragment == null) {
				RunChartFragment = new RunChartFragment();
			}
			// 动态加载布局
			fragmentTransaction.replace(R.id.net_content_layout, RunChartFragment).commit();
			RunChartFragment.setArguments(bundle);
			changeTabsState(netTabRunChart, TabType.FUND_RUNCHART);
			break;
		case 1:
			if (fundSurveyFragment == null) {
				fundSurveyFragment = new FundSurveyFragment();
			}
			// 动态加载布局
			fragmentTransaction.replace(R.id.net_content_layout, fundSurveyFragment).commit();
			fundSurveyFragment.setArguments(bundle);
			changeTabsState(netTabSurvey, TabType.FUND_SURVEY);
			break;
		case 2:
			if (managerFragment == null) {
				managerFragment = new ManagerFragment();
			}
			// 动态加载布局
			fragmentTransaction.replace(R.id.net_content_layout, managerFragment).commit();
			managerFragment.setArguments(bundle);
			changeTabsState(netTabManager, TabType.FUND_MANAGER);
			break;
		case 3:
			if (rateFragment == null) {
				rateFragment = new RateFragment();
			}
			// 动态加载布局
			fragmentTransaction.replace(R.id.net_content_layout, rateFragment).commit();
			rateFragment.setArguments(bundle);
			changeTabsState(netTabRate, TabType.FUND_RATE);
			break;
		}
	}

	/**
	 * 功能类型
	 */
	public enum TabType {
		FUND_RUNCHART, FUND_SURVEY, FUND_MANAGER, FUND_RATE
	}

	// 切换功能选项状态
	private void changeTabsState(FrameLayout layout, TabType tabType) {
		// Exactly one tab is selected when layout is one of the four; for example, passing
		// netTabManager selects only the third tab.
		netTabRunChart.setSelected(netTabRunChart == layout);
		netTabSurvey.setSelected(netTabSurvey == layout);
		netTabManager.setSelected(netTabManager == layout);
		netTabRate.setSelected(netTabRate == layout);
	}

	@Override
	protected void setListener() {
		netTabRunChart.setOnClickListener(this);
		netTabSurvey.setOnClickListener(this);
		netTabManager.setOnClickListener(this);
		netTabRate.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
	}

	@Override
	public void onClick(View v) {
		// The transaction is begun even when the click is ignored; it is then simply never
		// committed.
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.net_tab_runchart:
			// Example: with currIndex 0, a click on the rate tab runs setFragment(3), sets
			// currIndex to 3 and shows the rate title.
			if (currIndex != 0) {
				setFragment(0, fragmentTransaction);
				currIndex = 0;
				setTitleMsg(currIndex);
			}
			break;
		case R.id.net_tab_fundsurvey:
			if (currIndex != 1) {
				setFragment(1, fragmentTransaction);
				currIndex = 1;
				setTitleMsg(currIndex);
			}
			break;
		case R.id.net_tab_manager:
			if (currIndex != 2) {
				setFragment(2, fragmentTransaction);
				currIndex = 2;
				setTitleMsg(currIndex);
			}
			break;
		case R.id.net_tab_rate:
			if (currIndex != 3) {
				setFragment(3, fragmentTransaction);
				currIndex = 3;
				setTitleMsg(currIndex);
			}
			break;
		}
	}
}
