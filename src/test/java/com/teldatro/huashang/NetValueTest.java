/*
 * Tests the 净值 tab of the home screen and the fund screens it opens. This covers the fund list
 * grouped by type, the type menu and its arrows, and the star that follows a fund. It also covers
 * the followed list and the fund detail, with its chart, survey, managers, fees and buy button.
 * Helpers read fund names from the sticky-header list's adapter, climb from a found text up to its
 * list row, and take the chart read-out from the last view added over the chart. The last tests
 * stop the server or replay the lifecycle to check the failure toast and the loading dialogs.
 */
package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeActivity;
import com.teldatro.huashang.activity.jingzhi.FundAttentionActivity;
import com.teldatro.huashang.activity.jingzhi.ManagerInfoActivity;
import com.teldatro.huashang.activity.jingzhi.NetAssetsActivity;
import com.teldatro.huashang.bean.NetAssetsBean;
import com.teldatro.huashang.widget.HorizontalListView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The 净值 tab: the fund value list by type, the followed funds, the fund detail. */
@Config(qualifiers = "h1600dp")
public class NetValueTest extends AppTest {

	/**
	 * The funds of each type, in the order the adapter gives them; the unfiltered list is MIXED,
	 * then BOND, then MONEY, eight funds in all.
	 */
	private static final List<String> MIXED = Arrays.asList("华商稳健成长混合", "华商优选回报混合", "华商新兴动力混合", "华商价值精选混合");
	private static final List<String> BOND = Arrays.asList("华商纯债债券A", "华商信用增强债券");
	private static final List<String> MONEY = Arrays.asList("华商现金增利A", "华商现金增利B");

	/** The home screen on 净值 with the fund list shown. */
	private static MainActivity fundList() {
		MainActivity main = home(0);
		// The list counts as loaded only once the adapter holds all eight funds of the three
		// types.
		Ui.waitUntil(() -> names(main, R.id.lvTasks).size() == 8);
		return main;
	}

	/** The names of the funds the list holds, in order. */
	private static List<String> names(Activity activity, int listId) {
		StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(listId);
		List<String> names = new ArrayList<>();
		// A list whose adapter is not set yet gives an empty result instead of failing, which the
		// failed-query test relies on.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			names.add(((NetAssetsBean) list.getAdapter().getItem(i)).getJjmc());
		}
		return names;
	}

	private static List<String> concat(List<String> a, List<String> b, List<String> c) {
		List<String> all = new ArrayList<>(a);
		all.addAll(b);
		all.addAll(c);
		return all;
	}

	/** The two column titles over the values. */
	private static String columns(MainActivity main) {
		// Joins the two titles with a space, e.g. 净值/日期 涨跌幅 for the value funds and 万份收益 七日年化 for
		// the money funds.
		return ((TextView) main.findViewById(R.id.tv_jing_date)).getText() + " " + ((TextView) main.findViewById(R.id.tv_zhangdiefu)).getText();
	}

	/** Picks an entry of the type menu. */
	private static void type(MainActivity main, int position) {
		HorizontalListView menu = (HorizontalListView) main.findViewById(R.id.hlv_fund_type);
		// The child at position is passed as the clicked view, so position must be one of the
		// menu's laid-out children; position 3 is the money funds in the test below.
		menu.performItemClick(menu.getChildAt(position), position, position);
		Ui.idle(50);
	}

	/** The row view of the list that shows the given fund. */
	private static View row(Activity activity, int listId, String name) {
		// Ui.find returns the view that shows the name, which may sit deep inside a row.
		ListView list = ((StickyListHeadersListView) activity.findViewById(listId)).getWrappedList();
		View row = Ui.find(list, name);
		assertNotNull("no row " + name, row);
		// Climbing parents until the direct child of the wrapped ListView gives the whole row, so
		// the star ids can be searched within it.
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		return row;
	}

	/** Taps the star of a fund's row and tells whether it now shows followed. */
	private static boolean star(Activity activity, int listId, String name) {
		View row = row(activity, listId, name);
		// After the tap, followed looks the row up again to read the star's new state.
		row.findViewById(R.id.netassets_item_layout_attention).performClick();
		Ui.idle(50);
		return followed(activity, listId, name);
	}

	private static boolean followed(Activity activity, int listId, String name) {
		ImageView star = (ImageView) row(activity, listId, name).findViewById(R.id.netassets_item_iv_attention_id);
		// The star counts as followed only when its drawable was created from
		// iv_collection_select; any other resource counts as not followed.
		return shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.iv_collection_select;
	}

	@Test
	public void typeMenuArrowsAndStar() {
		MainActivity main = fundList();
		// Loading all types takes exactly one FUND_QUERY call.
		assertEquals(1, calls("FUND_QUERY").size());
		assertEquals(concat(MIXED, BOND, MONEY), names(main, R.id.lvTasks));
		assertTrue(Ui.screen(main).contains("混合型"));
		assertEquals("净值/日期 涨跌幅", columns(main));

		// Menu entry 3 shows only the money funds and switches the column titles to income per ten
		// thousand and seven-day yield.
		type(main, 3);
		assertEquals(MONEY, names(main, R.id.lvTasks));
		assertEquals("万份收益 七日年化", columns(main));
		// Each left arrow steps back one type: money, then bond, then mixed, then all funds. A
		// further left tap at all funds leaves the list as it is.
		click(main, R.id.rl_img_left);
		assertEquals(BOND, names(main, R.id.lvTasks));
		assertEquals("净值/日期 涨跌幅", columns(main));
		click(main, R.id.rl_img_left);
		assertEquals(MIXED, names(main, R.id.lvTasks));
		click(main, R.id.rl_img_left);
		assertEquals(concat(MIXED, BOND, MONEY), names(main, R.id.lvTasks));
		click(main, R.id.rl_img_left);
		assertEquals(concat(MIXED, BOND, MONEY), names(main, R.id.lvTasks));
		// From all funds the right arrow goes to mixed and then bond. Two more taps go to money
		// and then find no further type, so money stays on show with its own column titles.
		click(main, R.id.rl_img_right);
		click(main, R.id.rl_img_right);
		assertEquals(BOND, names(main, R.id.lvTasks));
		click(main, R.id.rl_img_right);
		click(main, R.id.rl_img_right);
		assertEquals(MONEY, names(main, R.id.lvTasks));
		assertEquals("万份收益 七日年化", columns(main));

		// A second tap on the same star unfollows the fund.
		assertTrue(star(main, R.id.lvTasks, "华商现金增利B"));
		assertFalse(star(main, R.id.lvTasks, "华商现金增利B"));
	}

	@Test
	public void followedFundsListAndUnfollow() {
		MainActivity main = fundList();
		// Following the bond fund and then the money fund gives the followed screen those two
		// funds in that order.
		assertTrue(star(main, R.id.lvTasks, "华商纯债债券A"));
		assertTrue(star(main, R.id.lvTasks, "华商现金增利A"));
		((ViewGroup) main.findViewById(R.id.fl_navi_right)).getChildAt(0).performClick();
		FundAttentionActivity followed = next(main, FundAttentionActivity.class);
		assertEquals(Arrays.asList("华商纯债债券A", "华商现金增利A"), names(followed, R.id.net_fund_attention_listview));
		assertTrue(Ui.screen(followed).contains("我的关注"));
		// Tapping a star on the followed screen unfollows that fund and drops its row at once.
		row(followed, R.id.net_fund_attention_listview, "华商纯债债券A").findViewById(R.id.netassets_item_layout_attention).performClick();
		Ui.idle(50);
		assertEquals(Arrays.asList("华商现金增利A"), names(followed, R.id.net_fund_attention_listview));

		// A fresh home screen reads the follow state again, so the unfollow made on the followed
		// screen shows there too.
		MainActivity again = fundList();
		assertFalse(followed(again, R.id.lvTasks, "华商纯债债券A"));
		assertTrue(followed(again, R.id.lvTasks, "华商现金增利A"));
	}

	private static void touch(View view, int action, float x) {
		// Every touch is sent at y 100 and only x varies, so the chart picks its point by the
		// horizontal position.
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 100, 0);
		view.dispatchTouchEvent(event);
		Ui.idle(50);
	}

	/** The red read-out the chart shows: the last text view added over it. */
	private static String readout(NetAssetsActivity detail) {
		ViewGroup chart = (ViewGroup) detail.findViewById(R.id.net_fund_run_chart_layout_tendency_chart);
		// The last child of the chart area is taken as the read-out, which holds only while
		// nothing else is added after it.
		return ((TextView) chart.getChildAt(chart.getChildCount() - 1)).getText().toString();
	}

	/** The chart on show: the last one added to the chart area. */
	private static GraphicalView graph(NetAssetsActivity detail) {
		ViewGroup area = (ViewGroup) detail.findViewById(R.id.net_fund_run_chart_layout_tendency_chart);
		GraphicalView graph = null;
		// Checks every child and keeps the last GraphicalView found; the result is null if no
		// chart was added yet.
		for (int i = 0; i < area.getChildCount(); i++) {
			if (area.getChildAt(i) instanceof GraphicalView) {
				graph = (GraphicalView) area.getChildAt(i);
			}
		}
		return graph;
	}

	/** Taps a fund's row and opens the detail screen it starts, with the chart loaded. */
	private NetAssetsActivity detail(MainActivity main, String name) {
		ListView list = ((StickyListHeadersListView) main.findViewById(R.id.lvTasks)).getWrappedList();
		View row = row(main, R.id.lvTasks, name);
		// Clicking through the wrapped ListView with the row's own position runs the list's item
		// listener as a tap on that row would.
		list.performItemClick(row, list.getPositionForView(row), 0);
		NetAssetsActivity detail = next(main, NetAssetsActivity.class);
		// The detail counts as ready once its first chart query, FUND_JJHQ_QUERY, has gone out.
		waitFor("FUND_JJHQ_QUERY", 1);
		return detail;
	}

	@Test
	public void fundDetailChartSurveyManagersFeesAndBuy() {
		NetAssetsActivity detail = detail(fundList(), "华商稳健成长混合");
		DateTimeFormatter d8 = DateTimeFormatter.ofPattern("yyyyMMdd");
		Map<String, String> chart = calls("FUND_JJHQ_QUERY").get(0);
		assertEquals("630001", chart.get("jjdm"));
		// The default chart covers one month: startdate is one month back and enddate is today,
		// both written as yyyyMMdd.
		assertEquals(LocalDate.now().minusMonths(1).format(d8), chart.get("startdate"));
		assertEquals(LocalDate.now().format(d8), chart.get("enddate"));
		String screen = Ui.screen(detail);
		assertTrue(screen, screen.contains("华商稳健成长混合") && screen.contains("630001") && screen.contains("日涨跌"));
		// Before any touch, the read-out shows the latest point; its date is kept as the upper
		// bound for the middle tap.
		String latest = readout(detail);
		assertTrue(latest, latest.startsWith("日期:") && latest.contains("单位净值:") && latest.contains("累计净值:"));

		touch(graph(detail), MotionEvent.ACTION_DOWN, graph(detail).getWidth() / 2);
		// Characters 3 to 13 hold the ISO date that follows the three-character prefix 日期:. A tap
		// at half the chart's width must give a date strictly between one month back and the
		// latest date.
		LocalDate middle = LocalDate.parse(readout(detail).substring(3, 13));
		assertTrue(readout(detail), middle.isAfter(LocalDate.now().minusMonths(1)) && middle.isBefore(LocalDate.parse(latest.substring(3, 13))));

		click(detail, R.id.net_fund_run_iv_twelvemonth);
		waitFor("FUND_JJHQ_QUERY", 2);
		assertEquals(LocalDate.now().minusMonths(12).format(d8), calls("FUND_JJHQ_QUERY").get(1).get("startdate"));
		// A tap at x 5 lands on the leftmost point of the twelve-month chart.
		touch(graph(detail), MotionEvent.ACTION_DOWN, 5);
		String oldest = readout(detail);
		LocalDate first = LocalDate.now().minusMonths(12);
		// The oldest point is expected on a weekday: a start date that falls on Saturday (6) or
		// Sunday (7) moves forward to the Monday after it, e.g. a Saturday start moves two days.
		while (first.getDayOfWeek().getValue() > 5) {
			first = first.plusDays(1);
		}
		assertTrue(oldest, oldest.startsWith("日期:" + first + "\n单位净值:"));

		// The survey tab sends FUND_BASIC_QUERY and shows the risk level, the fund type and the
		// start date from its reply.
		click(detail, R.id.net_tab_fundsurvey);
		waitFor("FUND_BASIC_QUERY", 1);
		screen = Ui.screen(detail);
		assertTrue(screen, screen.contains("中高风险") && screen.contains("契约型开放式") && screen.contains("20120307"));

		click(detail, R.id.net_tab_manager);
		waitFor("FUND_MANAGER_QUERY", 1);
		assertTrue(Ui.screen(detail).contains("周明远"));
		ListView managers = (ListView) detail.findViewById(R.id.net_fund_manager_listView_id);
		// The first manager row opens the manager screen. Its photo is loaded from
		// /upload/manager/m1.jpg, so the test waits for the drawable to be set.
		managers.performItemClick(managers.getChildAt(0), 0, 0);
		ManagerInfoActivity manager = next(detail, ManagerInfoActivity.class);
		assertTrue(Ui.screen(manager).contains("周明远"));
		assertTrue(Ui.screen(manager).contains("12年证券从业经历"));
		Ui.waitUntil(() -> ((ImageView) manager.findViewById(R.id.fund_managerinfo_picture)).getDrawable() != null);
		assertFalse(calls("/upload/manager/m1.jpg").isEmpty());

		// The fee tab shows the ranges and rates from FUND_RATE_QUERY, e.g. 1.5% for M<100万元 and
		// 0.5% for N<7天.
		click(detail, R.id.net_tab_rate);
		waitFor("FUND_RATE_QUERY", 1);
		screen = Ui.screen(detail);
		assertTrue(screen, screen.contains("M<100万元") && screen.contains("1.5%") && screen.contains("N<7天") && screen.contains("0.5%"));

		// Going back to the chart tab sends the chart query a third time.
		click(detail, R.id.net_tab_runchart);
		waitFor("FUND_JJHQ_QUERY", 3);
		// Buying while logged out opens the login screen first. Once that login finishes, the same
		// button opens the subscribe screen.
		click(detail, R.id.net_fund_run_button_buy);
		UserLoginActivity login = next(detail, UserLoginActivity.class);
		submitLogin(login, ACCOUNT, PASSWORD);
		Ui.waitUntil(login::isFinishing);
		click(detail, R.id.net_fund_run_button_buy);
		next(detail, SubscribeActivity.class);
	}

	/** 经理 then 概况 tapped before the first answer: the managers' reply does not land in the survey. */
	@Test
	public void managersThenSurveyTappedQuicklyShowsTheSurvey() {
		NetAssetsActivity detail = detail(fundList(), "华商稳健成长混合");
		// The manager tab is tapped by performClick alone and the survey tab right after, so the
		// survey is chosen before the managers' reply is awaited. Once both replies are in, the
		// survey must be what the tab shows.
		detail.findViewById(R.id.net_tab_manager).performClick();
		click(detail, R.id.net_tab_fundsurvey);
		waitFor("FUND_MANAGER_QUERY", 1);
		waitFor("FUND_BASIC_QUERY", 1);
		String screen = Ui.screen(detail);
		assertTrue(screen, screen.contains("中高风险") && screen.contains("契约型开放式") && screen.contains("20120307"));
	}

	@Test
	public void aMoneyFundShowsIncomePerTenThousandAndSevenDayYield() {
		MainActivity main = fundList();
		type(main, 3);
		NetAssetsActivity detail = detail(main, "华商现金增利A");
		String screen = Ui.screen(detail);
		// A money fund's detail shows 万份收益 and 七日年化 in place of 日涨跌.
		assertTrue(screen, screen.contains("万份收益") && screen.contains("七日年化") && !screen.contains("日涨跌"));
		String readout = readout(detail);
		// The money read-out ends with % from the seven-day yield.
		assertTrue(readout, readout.contains("万份收益:") && readout.contains("七日年化:") && readout.endsWith("%"));
	}

	@Test
	public void tappingBesideLoadMoreOpensNothing() {
		MainActivity main = fundList();
		ListView list = ((StickyListHeadersListView) main.findViewById(R.id.lvTasks)).getWrappedList();
		// The last laid-out child must be the load-more footer for the tap below to hit it.
		View footer = list.getChildAt(list.getChildCount() - 1);
		assertEquals(R.id.footer_layout, footer.getId());
		// The tap point is 3 px below the footer's top and 3 px from the left edge, beside the
		// load-more content.
		float y = footer.getTop() + 3;
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same spot make a tap, and no activity may start from
		// it.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 3, y, 0));
		Ui.idle(50);
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 3, y, 0));
		Ui.idle(300);
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aFailedListQuerySaysCheckTheNetwork() {
		// With the server stopped before the home screen opens, the list query fails: the toast
		// asks the user to check the network and the list stays empty.
		server.stop();
		MainActivity main = home(0);
		Ui.waitUntil(() -> "请检查网络".equals(toast()));
		assertTrue(names(main, R.id.lvTasks).isEmpty());
	}

	@Test
	public void aFailedChartQueryClosesTheLoadingDialog() {
		MainActivity main = fundList();
		// Stopping the server only after the list has loaded makes just the detail's chart query
		// fail, and the loading dialog it showed must still close.
		server.stop();
		ListView list = ((StickyListHeadersListView) main.findViewById(R.id.lvTasks)).getWrappedList();
		View row = row(main, R.id.lvTasks, "华商稳健成长混合");
		list.performItemClick(row, list.getPositionForView(row), 0);
		next(main, NetAssetsActivity.class);
		Ui.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void leavingAndComingBackWhileTheListLoadsLeavesNoLoadingDialog() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		// The lifecycle is driven step by step so that a pause and a second resume can come before
		// the first list reply arrives.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).create().start().postCreate(null).resume();
		// the user leaves and comes back before the list came: each resume shows a loading dialog
		home.pause().resume().visible();
		// Each resume sends a FUND_QUERY, two in all. Once both have answered, no dialog shown
		// during this test may still be showing.
		waitFor("FUND_QUERY", 2);
		Ui.waitUntil(() -> names(home.get(), R.id.lvTasks).size() == 8);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
	}
}
