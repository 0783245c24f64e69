/*
 * Tests the 天利宝 tab end to end, logged in as one user, covering top-up, withdrawal, buying a fund,
 * repayment plans and the yield charts. Each test walks the screens with the inherited helpers and
 * then checks two things: the text on screen, and the parameters of the requests the server
 * recorded, read through calls(path).get(n) in the order they were sent. The private helpers do
 * the common steps: logging in and waiting for the overview, finding list rows by their text,
 * opening the forms, and tapping confirm buttons. Some state outlives a test: ClickUtil's static
 * last-click time, which later() backdates before each guarded confirm, and the xUtils database,
 * which one test wipes and seeds.
 */
package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.TianlibaoDealActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesSubscribeActivity;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.activity.tianlibao.ChongZhiActivity;
import com.teldatro.huashang.activity.tianlibao.ConfrimChongzhiActivity;
import com.teldatro.huashang.activity.tianlibao.DayChartActivity;
import com.teldatro.huashang.activity.tianlibao.HuanDaiApplyActivity;
import com.teldatro.huashang.activity.tianlibao.HuanDaiDetailedActivity;
import com.teldatro.huashang.activity.tianlibao.HuanDaiKuanActivity;
import com.teldatro.huashang.activity.tianlibao.HuanDaiKuanApplySureActivity;
import com.teldatro.huashang.activity.tianlibao.HuanDaiKuanModifyActivity;
import com.teldatro.huashang.activity.tianlibao.HuanDaiSureActivity;
import com.teldatro.huashang.activity.tianlibao.MaiJiJinActivity;
import com.teldatro.huashang.activity.tianlibao.MaiJiJinByApplyActivity;
import com.teldatro.huashang.activity.tianlibao.MaiJiJinBySureActivity;
import com.teldatro.huashang.activity.tianlibao.MillionChartActivity;
import com.teldatro.huashang.activity.tianlibao.ResultActivity;
import com.teldatro.huashang.activity.tianlibao.TiXianActivity;
import com.teldatro.huashang.activity.tianlibao.TiXianApplyActivity;
import com.teldatro.huashang.activity.tianlibao.TiXianSureActivity;
import com.teldatro.huashang.bean.INetvaluequeryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.request.IC020QueryTradeaccoRequest;
import com.teldatro.huashang.utils.ClickUtil;
import com.teldatro.huashang.utils.GetMapParmsUtil;

import com.lidroid.xutils.DbUtils;

/** The 天利宝 tab and the screens it opens, logged in as 张三 of the seed. */
public class TianlibaoTest extends AppTest {

	/** Logs in through the 天利宝 tab and waits until the overview has loaded. */
	private MainActivity tianlibao() {
		// Logs in through the 天利宝 tab; the overview counts as loaded once its loading view is
		// GONE, and the idle lets the values that arrived be laid out.
		MainActivity main = loginTo(R.id.mainTabTianliBao);
		Ui.waitUntil(() -> main.findViewById(R.id.tianlibao_loding).getVisibility() == View.GONE);
		Ui.idle(100);
		return main;
	}

	/** The row of a list that shows the given text. */
	private static View row(ListView list, String text) {
		// Waits until the text shows, then searches again to return the row, so the result is
		// never null once the wait has passed.
		Ui.waitUntil(() -> find(list, text) != null);
		return find(list, text);
	}

	private static View find(ListView list, String text) {
		// Only the rows currently laid out are children of a ListView, so a row scrolled out of
		// view is not found even when the adapter holds it.
		for (int i = 0; i < list.getChildCount(); i++) {
			List<String> texts = texts(list.getChildAt(i));
			if (texts.contains(text))
				return list.getChildAt(i);
		}
		return null;
	}

	/**
	 * Collects the texts depth-first, a view's own text before its children's, so list indexes
	 * follow the row layout's order; for example rows.get(0) is the date and rows.get(1) the value
	 * in the chart lists.
	 */
	private static List<String> texts(View view) {
		List<String> l = new ArrayList<>();
		if (view instanceof TextView)
			l.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				l.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return l;
	}

	/**
	 * The user waits before the next confirm: the confirm buttons drop a tap within 7 s (real time) of the last one
	 * (utils/ClickUtil), a guard that outlives a test in this JVM.
	 */
	private static void later() {
		try {
			// The guard's last-tap time is a private static field of ClickUtil, reached by
			// reflection; a missing or renamed field fails the test with an AssertionError.
			Field last = ClickUtil.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			// Setting it 8000 ms before now puts the last tap 1 s outside the 7 s window, so the
			// next guarded tap counts whatever happened earlier in this JVM.
			last.setLong(null, System.currentTimeMillis() - 8000);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A finger's tap (down, up) on a view: unlike performClick it does nothing on a disabled view. */
	private static void tap(View view) {
		// The down and up events share a down time and land at (1, 1) inside the view; the up
		// comes 50 ms later, well inside a tap, and a disabled view takes both without starting a
		// click.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		Ui.idle(200);
	}

	/** Goes back from a screen to the one under it, as the back label does. */
	private static void back(ActivityController<?> under, Activity top) {
		// Finishing the top screen and cycling the lower controller through pause and resume runs
		// the form's resume handling, as a real return to it would.
		top.finish();
		under.pause().resume();
		Ui.idle(50);
	}

	/** Taps a confirm button as the user does, some time after the last one, and opens the screen it starts once the reply came. */
	private static <T extends Activity> T confirm(Activity screen, int button, Class<T> type) {
		// The guard is backdated first, because otherwise a confirm tap that comes within 7 s of
		// an earlier one would be dropped and no screen would be started.
		later();
		click(screen, button);
		return after(screen, type);
	}

	/** Taps 提现 on a card's row and opens the form, once its accounts and limits came. */
	private TiXianApplyActivity withdrawForm(TiXianActivity list, View card) {
		// performClick is enough here because the 提现 button of a card row is expected to be
		// enabled; the form's two queries must both arrive before its fields are used.
		card.findViewById(R.id.tx_lvcaozuo).performClick();
		TiXianApplyActivity apply = next(list, TiXianApplyActivity.class);
		waitFor("/restful/account/querytradeacco", 1);
		waitFor("/restful/query/tradelimitquery", 2);
		return apply;
	}

	/** Taps 购买 on a fund's row and opens the form, once its limits came. */
	private MaiJiJinByApplyActivity buyForm(MaiJiJinActivity list, View fund) {
		// tap is used rather than performClick so that the same helper respects a disabled 购买
		// button, as buyAFundWithTianlibao checks for a closed fund.
		tap(fund.findViewById(R.id.maijijin_caozuo));
		MaiJiJinByApplyActivity apply = next(list, MaiJiJinByApplyActivity.class);
		waitFor("/restful/query/tradelimitquery", 1);
		return apply;
	}

	/** Opens the repayment plans from the overview and, once they show, the apply form with its limits. */
	private HuanDaiApplyActivity repaymentForm() {
		// The plan list must show its 房贷还款 row before 新增 is tapped, so that the list's own
		// requests are done when the form opens.
		HuanDaiKuanActivity plans = open(tianlibao(), R.id.tianlibao_03huandaikuan_id, HuanDaiKuanActivity.class);
		row((ListView) plans.findViewById(R.id.tianlibao_huandaikuang_lv_id), "房贷还款");
		click(plans, R.id.tianlibao_huandaikuang_btn);
		HuanDaiApplyActivity apply = next(plans, HuanDaiApplyActivity.class);
		waitFor("/restful/query/tradelimitquery", 1);
		return apply;
	}

	/** Picks 中国工商银行 as the source, waits for the account query's given count, then picks 招商银行 to receive. */
	private void pickSourceAndAccount(HuanDaiApplyActivity apply, int queries) {
		// Picking the source issues an account query, and the receiving account can only be picked
		// after that reply; queries is the total count expected by then, 1 on a fresh form.
		click(apply, R.id.tianlibao_huandaiapply_zjly);
		pick("中国工商银行");
		waitFor("/restful/account/querytradeacco", queries);
		click(apply, R.id.tianlibao_huandaiapply_skzh);
		pick("招商银行");
	}

	@Test
	public void overviewShowsYieldsBannerAndRepaymentRow() {
		MainActivity main = tianlibao();
		// The value must be digits, a dot and digits, such as 2.3456, so an empty or placeholder
		// yield fails.
		assertTrue(text(main, R.id.tianlibao_tv_wfsy).matches("\\d+\\.\\d+"));
		assertTrue(text(main, R.id.tianlibao_tv_mrnh).matches("\\d+\\.\\d+"));
		Ui.waitUntil(() -> ((ImageView) main.findViewById(R.id.tianlibao_iv1)).getDrawable() != null);
		// The banner image counts as loaded once it has a drawable and the image path was
		// requested from the server.
		assertFalse(calls("/img/banner.png").isEmpty());
		// the service site's switch: dai "1" shows the repayment row
		assertEquals(View.VISIBLE, main.findViewById(R.id.tianlibao_03huandaikuan_id).getVisibility());
		// Index 1 is the second netvaluequery call, which is the one expected to carry the 天利宝
		// fund code 630012.
		assertEquals("630012", calls("/restful/query/netvaluequery").get(1).get("fundcode"));
		assertTrue(Ui.screen(main).contains("还贷款"));
	}

	@Test
	public void yieldHistoryChartsAndLists() {
		MainActivity main = tianlibao();
		MillionChartActivity million = open(main, R.id.tianlibao_wfsy_id, MillionChartActivity.class);
		ListView list = (ListView) million.findViewById(R.id.tianlibao_chart_lv);
		Ui.waitUntil(() -> list.getChildCount() > 0);
		// The chart's history query names the fund by jjdm rather than fundcode.
		Map<String, String> query = calls("FUND_JJHQ_QUERY").get(0);
		assertEquals("630012", query.get("jjdm"));
		// The chart container holds exactly one child, the chart view built from the loaded
		// history.
		assertEquals(1, ((ViewGroup) million.findViewById(R.id.chart)).getChildCount());
		List<String> rows = texts(list.getChildAt(0));
		assertTrue(rows.get(0).matches("\\d{4}-\\d{2}-\\d{2}"));
		assertTrue(rows.get(1).matches("\\d\\.\\d{4}"));
		// Only the first visible row is checked for format; the adapter must hold at least 18
		// entries, which are more than fit on screen.
		assertTrue(list.getAdapter().getCount() >= 18);

		DayChartActivity day = open(main, R.id.tianlibao_qiri, DayChartActivity.class);
		ListView dayList = (ListView) day.findViewById(R.id.tianlibao_chart_lv);
		Ui.waitUntil(() -> dayList.getChildCount() > 0);
		assertTrue(Ui.screen(day).contains("七日年化收益率(%)"));
		assertEquals(1, ((ViewGroup) day.findViewById(R.id.chart)).getChildCount());
		// Both charts start from the same latest date, so the seven-day list's first row matches
		// the million list's first row.
		assertEquals(rows.get(0), texts(dayList.getChildAt(0)).get(0));
		assertTrue(texts(dayList.getChildAt(0)).get(1).matches("\\d\\.\\d{4}"));
	}

	@Test
	public void topUpFromABankCardGrowsTheBalance() {
		MainActivity main = tianlibao();
		ChongZhiActivity form = open(main, R.id.tianlibao_01chongzhi_id, ChongZhiActivity.class);
		// The form requests prepareorder on opening; its reply must be in before a card is picked.
		waitFor("/restful/tradereq/prepareorder", 1);
		click(form, R.id.tianlibao_chongzhi_selectbank);
		pick("中国工商银行");
		// The 中国工商银行 card starts with 50000.00 usable.
		assertEquals("50000.00", text(form, R.id.tianlibao_chongzhi_keyongyue));
		type(form, R.id.tianlibao_chongzhi_chongzhijine, "1000");
		click(form, R.id.tianlibao_chongzhi_button_id);
		ConfrimChongzhiActivity confirm = next(form, ConfrimChongzhiActivity.class);
		assertTrue(Ui.screen(confirm).contains("中国工商银行[6222****222]"));
		// The confirm screen shows only the masked card, while the order is expected to carry the
		// card's trade account T0001 and the 天利宝 fund 630012.
		DealResultYesSubscribeActivity result = confirm(confirm, R.id.tianlibao_chongzhi_confrim_button_id, DealResultYesSubscribeActivity.class);
		Map<String, String> order = calls("/restful/tradereq/purchase").get(0);
		assertEquals("1000", order.get("applysum"));
		assertEquals("T0001", order.get("tradeacco"));
		assertEquals("630012", order.get("fundcode"));
		// The result screen first opens, then comes to show the payment outcome, so the test waits
		// for 支付成功 rather than asserting it at once.
		Ui.waitUntil(() -> Ui.screen(result).contains("支付成功"));
		assertTrue(Ui.screen(result).contains("充值结果"));

		click(result, R.id.deal_result_subscribe_yes_goback_btn);
		ChongZhiActivity again = next(result, ChongZhiActivity.class);
		// Returning opens a new form, which sends prepareorder a second time.
		waitFor("/restful/tradereq/prepareorder", 2);
		click(again, R.id.tianlibao_chongzhi_selectbank);
		pick("中国工商银行");
		// 50000.00 + 1000 = 51000.00: the top-up has reached the card's usable amount.
		assertEquals("51000.00", text(again, R.id.tianlibao_chongzhi_keyongyue));
	}

	@Test
	public void quickWithdrawToAnotherCardLowersTheBalance() {
		MainActivity main = tianlibao();
		TiXianActivity list = open(main, R.id.tianlibao_02tixian_id, TiXianActivity.class);
		View icbc = row((ListView) list.findViewById(R.id.tianlibao_tixian_lvTasks), "中国工商银行");
		// The row shows the card's shares with one decimal, 50000.0, unlike the two decimals of
		// the top-up form.
		assertTrue(texts(icbc).contains("50000.0"));
		TiXianApplyActivity apply = withdrawForm(list, icbc);
		// Both the normal and the quick withdrawal start at 100 shares, as the hint of the shares
		// field says.
		assertEquals("提现起点100份,快速提现起点100份", ((TextView) apply.findViewById(R.id.tianlibao_tixianapple_tixianfene)).getHint());
		// the switch's kai "1": the receiving account can be picked
		click(apply, R.id.tianlibao_tixianapple_shoukuangzhanghu);
		pick("招商银行");
		type(apply, R.id.tianlibao_tixianapple_tixianfene, "1000");
		// The 快 button leads to the quick confirmation, which the next lines tell apart by 快速提现确认
		// and 实时到帐.
		click(apply, R.id.tianlibao_tixian_button_kuai);
		TiXianSureActivity sure = next(apply, TiXianSureActivity.class);
		assertTrue(Ui.screen(sure).contains("快速提现确认"));
		assertTrue(Ui.screen(sure).contains("实时到帐"));
		assertTrue(Ui.screen(sure).contains("招商银行[6225****333]"));
		ResultActivity result = confirm(sure, R.id.tianlibao_tixiansure_button, ResultActivity.class);
		Map<String, String> order = calls("/restful/tradereq/sale").get(0);
		// saleway 3 marks the quick withdrawal; the buy test below sends 2.
		assertEquals("3", order.get("saleway"));
		assertEquals("1000", order.get("applysum"));
		assertEquals("T0001", order.get("tradeacco"));
		// The order carries the full account number of the picked 招商银行 card, whose masked form
		// 6225****333 shows on the confirm screen.
		assertEquals("6225880211113333", order.get("targetbankacco"));
		assertTrue(Ui.screen(result).contains("快速提现结果"));
		assertTrue(Ui.screen(result).contains("提现成功"));

		click(result, R.id.tianlibao_result_button_yes);
		TiXianActivity again = next(result, TiXianActivity.class);
		View after = row((ListView) again.findViewById(R.id.tianlibao_tixian_lvTasks), "中国工商银行");
		// 50000.0 − 1000 = 49000.0 on the 中国工商银行 row, read from the list that was opened again.
		assertTrue(texts(after).contains("49000.0"));
	}

	@Test
	public void buyAFundWithTianlibao() {
		MainActivity main = tianlibao();
		MaiJiJinActivity list = open(main, R.id.tianlibao_04maijijin_id, MaiJiJinActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.tianlibao_maijijn_lv_id);
		View closed = row(lv, "630002");
		// 630002 is shown as 停止申购; tapping its button through tap, which skips disabled views,
		// must start no screen.
		assertTrue(texts(closed).contains("停止申购"));
		tap(closed.findViewById(R.id.maijijin_caozuo));
		assertNull(shadowOf(list).peekNextStartedActivity());
		View open = row(lv, "630001");
		assertTrue(texts(open).contains("正常开放"));
		MaiJiJinByApplyActivity apply = buyForm(list, open);
		assertTrue(Ui.screen(apply).contains("[630001]华商稳健成长混合"));
		click(apply, R.id.tianlibao_maijijin_zhifuqidao);
		pick("中国工商银行");
		assertEquals("50000.0", text(apply, R.id.tianlibao_maijijin_keyongfene));
		type(apply, R.id.tianlibao_maijijin_goumaifene, "1000");
		click(apply, R.id.tianlibao_maijijnapply_button_id);
		MaiJiJinBySureActivity sure = next(apply, MaiJiJinBySureActivity.class);
		assertTrue(Ui.screen(sure).contains("购买确认"));
		ResultActivity result = confirm(sure, R.id.tianlibao_maijijinbs_button_id, ResultActivity.class);
		Map<String, String> order = calls("/restful/tradereq/sale").get(0);
		// A buy with 天利宝 is a sale of 630012 with 630001 as target, saleway 2, and not a purchase
		// request.
		assertEquals("2", order.get("saleway"));
		assertEquals("630012", order.get("fundcode"));
		assertEquals("630001", order.get("targetfundcode"));
		assertEquals("1000", order.get("applysum"));
		assertTrue(Ui.screen(result).contains("购买成功"));
	}

	@Test
	public void repaymentPlanApplyListAndPause() {
		HuanDaiApplyActivity apply = repaymentForm();
		pickSourceAndAccount(apply, 1);
		click(apply, R.id.tianlibao_huandaiapply_gdtzr);
		pick("15");
		type(apply, R.id.tianlibao_huandaiapply_hdje, "2000");
		click(apply, R.id.tianlibao_huandaiapply_xy);
		// The 协议 tap opens the agreement screen; the test checks it and keeps working on the apply
		// form, which stays open under it.
		next(apply, TianlibaoDealActivity.class);
		click(apply, R.id.tianlibao_huandaiapply_btn);
		HuanDaiKuanApplySureActivity sure = next(apply, HuanDaiKuanApplySureActivity.class);
		assertTrue(Ui.screen(sure).contains("每月15日"));
		assertTrue(Ui.screen(sure).contains("招商银行[6225****333]"));
		ResultActivity result = confirm(sure, R.id.tianlibao_hdapplysure_button, ResultActivity.class);
		Map<String, String> order = calls("/restful/valuavgr/valuagrredeem").get(0);
		assertEquals("T0001", order.get("tradeacco"));
		// The source 中国工商银行 is trade account T0001 and the receiving 招商银行 is T0002; the picked day
		// 15 goes out as jyrq, and the amount as requestshare.
		assertEquals("T0002", order.get("targettradeacco"));
		assertEquals("15", order.get("jyrq"));
		assertEquals("2000", order.get("requestshare"));
		assertTrue(Ui.screen(result).contains("您的还贷申请已受理"));

		click(result, R.id.tianlibao_result_button_yes);
		HuanDaiKuanActivity list = next(result, HuanDaiKuanActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.tianlibao_huandaikuang_lv_id);
		assertTrue(texts(row(lv, "天利宝还贷计划")).contains("2000.00"));
		// The 房贷还款 row is the plan used for the detail; the new 天利宝还贷计划 row is checked only for
		// its 2000.00 amount.
		row(lv, "房贷还款").findViewById(R.id.tianlibao_huandaikuang_bt1).performClick();
		HuanDaiDetailedActivity detail = next(list, HuanDaiDetailedActivity.class);
		assertTrue(Ui.screen(detail).contains("招商银行[6225****333]"));
		click(detail, R.id.tianlibao_huandai_bt2);
		HuanDaiSureActivity pause = next(detail, HuanDaiSureActivity.class);
		assertTrue(Ui.screen(pause).contains("暂停确认"));
		ResultActivity paused = confirm(pause, R.id.tianlibao_huandai_sure_bt, ResultActivity.class);
		// Pausing sends a valuagrredeemchange with state P; modifying sends A and stopping sends H
		// in the last test.
		assertEquals("P", calls("/restful/valuavgr/valuagrredeemchange").get(0).get("state"));
		assertTrue(Ui.screen(paused).contains("您的基金暂停申请已受理"));
	}

	@Test
	public void topUpChecksTheFormAndShowsARefusedPayment() {
		MainActivity main = tianlibao();
		click(main, R.id.tianlibao_01chongzhi_id);
		// The form is built through a controller rather than open so that back can pause and
		// resume it after the confirm screen closes.
		ActivityController<ChongZhiActivity> c = Robolectric.buildActivity(ChongZhiActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ChongZhiActivity form = c.get();
		waitFor("/restful/tradereq/prepareorder", 1);
		// Each refusal must show its message: first no card, then no amount, then 50 below the 100
		// floor, then 60000000 above the 50000000 cap; 600000 lies inside the range and passes.
		assertToast(form, R.id.tianlibao_chongzhi_button_id, "请选择银行卡!");
		click(form, R.id.tianlibao_chongzhi_selectbank);
		pick("中国工商银行");
		assertToast(form, R.id.tianlibao_chongzhi_button_id, "请输入充值金额!");
		type(form, R.id.tianlibao_chongzhi_chongzhijine, "50");
		assertToast(form, R.id.tianlibao_chongzhi_button_id, "充值金额不能小于100元");
		type(form, R.id.tianlibao_chongzhi_chongzhijine, "60000000");
		assertToast(form, R.id.tianlibao_chongzhi_button_id, "充值金额不能大于50000000元");
		type(form, R.id.tianlibao_chongzhi_chongzhijine, "600000");
		click(form, R.id.tianlibao_chongzhi_button_id);
		// Leaving the confirm screen brings back the form, whose card choice is then checked.
		back(c, next(form, ConfrimChongzhiActivity.class));
		// back on the form the card is cleared, and so is the one the next step takes
		assertEquals("**请选择银行卡**", text(form, R.id.tianlibao_chongzhi_selectbank));
		type(form, R.id.tianlibao_chongzhi_chongzhijine, "600000");
		// With the card cleared and the amount typed again, the check refuses it, and no confirm
		// screen is started.
		assertToast(form, R.id.tianlibao_chongzhi_button_id, "请选择银行卡!");
		assertNull(shadowOf(form).peekNextStartedActivity());

		// more than the card holds (500000): the order is taken, the payment fails
		click(form, R.id.tianlibao_chongzhi_selectbank);
		pick("中国工商银行");
		// 600000 is still in the amount field, above the card's 500000, so the order goes through
		// while the payment is expected to fail.
		click(form, R.id.tianlibao_chongzhi_button_id);
		ConfrimChongzhiActivity confirm = next(form, ConfrimChongzhiActivity.class);
		DealResultYesSubscribeActivity result = confirm(confirm, R.id.tianlibao_chongzhi_confrim_button_id, DealResultYesSubscribeActivity.class);
		Ui.waitUntil(() -> Ui.screen(result).contains("支付失败"));
	}

	@Test
	public void withdrawChecksSharesAndMeetsAnExpiredSession() {
		MainActivity main = tianlibao();
		TiXianActivity list = open(main, R.id.tianlibao_02tixian_id, TiXianActivity.class);
		TiXianApplyActivity apply = withdrawForm(list, row((ListView) list.findViewById(R.id.tianlibao_tixian_lvTasks), "中国工商银行"));
		// Each message in turn: no amount; 60000 above the 50000 usable; 50 below the quick floor
		// of 100, with the 慢 button giving its own floor message for the same amount.
		assertToast(apply, R.id.tianlibao_tixian_button_kuai, "请输入金额.....");
		type(apply, R.id.tianlibao_tixianapple_tixianfene, "60000");
		assertToast(apply, R.id.tianlibao_tixian_button_kuai, "提现份额不能大于可用份额");
		type(apply, R.id.tianlibao_tixianapple_tixianfene, "50");
		assertToast(apply, R.id.tianlibao_tixian_button_kuai, "快速提现份额不能小于100份");
		assertToast(apply, R.id.tianlibao_tixian_button_man, "提现份额不能小于100份");
		type(apply, R.id.tianlibao_tixianapple_tixianfene, "1000");
		// The 慢 button leads to a normal withdrawal whose confirmation names the next working day.
		click(apply, R.id.tianlibao_tixian_button_man);
		TiXianSureActivity sure = next(apply, TiXianSureActivity.class);
		assertTrue(Ui.screen(sure).contains("下一个工作日"));

		// The session ends on the server while the confirm screen is open; later() keeps the guard
		// from dropping the tap that follows.
		server.expireSessions();
		later();
		click(sure, R.id.tianlibao_tixiansure_button);
		// The test waits for any started screen, because the failure starts two, the result and
		// the login, which are taken in that order below.
		Ui.waitUntil(() -> shadowOf(sure).peekNextStartedActivity() != null);
		Ui.idle(100);
		assertEquals("登录已失效，请重新登录", toast());
		ResultActivity result = next(sure, ResultActivity.class);
		next(sure, UserLoginActivity.class);
		assertTrue(Ui.screen(result).contains("提现失败"));
		// The result screen shows the server's message after 银行返回:.
		assertTrue(Ui.screen(result).contains("银行返回:登录已失效，请重新登录"));
	}

	@Test
	public void buyListShowsTodaysStateAndTheFormChecksTheAmount() {
		// what an earlier visit of the tab kept: 630001 was closed for buying then
		INetvaluequeryInfo old = new INetvaluequeryInfo();
		old.setFundname("华商稳健成长混合");
		old.setFundcode("630001");
		old.setNavdate("20200102");
		old.setFundstate('5');
		old.setPernetvalue(1.2f);
		try {
			// Deleting the database first leaves the saved row as the only cached one; a database
			// error fails the test.
			RuntimeEnvironment.getApplication().deleteDatabase("xUtils.db");
			DbUtils.create(RuntimeEnvironment.getApplication()).saveAll(Collections.singletonList(old));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		MainActivity main = tianlibao();
		MaiJiJinActivity list = open(main, R.id.tianlibao_04maijijin_id, MaiJiJinActivity.class);
		View fund = row((ListView) list.findViewById(R.id.tianlibao_maijijn_lv_id), "630001");
		// The list must show the state of today's reply, 正常开放, and not the cached row's date
		// 2020-01-02.
		assertTrue(texts(fund).contains("正常开放"));
		assertFalse(texts(fund).contains("2020-01-02"));
		MaiJiJinByApplyActivity apply = buyForm(list, fund);
		assertToast(apply, R.id.tianlibao_maijijnapply_button_id, "支付渠道不能为空!!");
		click(apply, R.id.tianlibao_maijijin_zhifuqidao);
		pick("招商银行");
		// The 招商银行 card has 20000.0 usable, so 30000 below is refused while 50 fails the 100 floor
		// first.
		assertEquals("20000.0", text(apply, R.id.tianlibao_maijijin_keyongfene));
		assertToast(apply, R.id.tianlibao_maijijnapply_button_id, "请输入购买金额");
		type(apply, R.id.tianlibao_maijijin_goumaifene, "50");
		assertToast(apply, R.id.tianlibao_maijijnapply_button_id, "购买金额不能小于100元");
		type(apply, R.id.tianlibao_maijijin_goumaifene, "30000");
		assertToast(apply, R.id.tianlibao_maijijnapply_button_id, "购买金额不能大于可用份额");
		// None of the refused taps may start the confirm screen.
		assertNull(shadowOf(apply).peekNextStartedActivity());
	}

	@Test
	public void repaymentApplyChecksAndRepaysAtOnce() {
		HuanDaiApplyActivity apply = repaymentForm();
		// The form shows the user's phone masked, 1380****000.
		assertEquals("1380****000", text(apply, R.id.tianlibao_huandaiapply_hdtx));
		assertToast(apply, R.id.tianlibao_huandaiapply_btn, "还贷金额不能为空!!");
		// With 立即还贷 chosen and no source picked, even 100 is refused against the usable balance.
		click(apply, R.id.tianlibao_huandaiapply_redio2);
		type(apply, R.id.tianlibao_huandaiapply_hdje, "100");
		assertToast(apply, R.id.tianlibao_huandaiapply_btn, "还贷金额不能大于可用余额");
		// Back on the plan option, the card check comes before any other.
		click(apply, R.id.tianlibao_huandaiapply_redio1);
		assertToast(apply, R.id.tianlibao_huandaiapply_btn, "请选择银行卡!!");
		click(apply, R.id.tianlibao_huandaiapply_zjly);
		pick("招商银行");
		assertEquals("20000.00", text(apply, R.id.tianlibao_huandaiapply_kyye));
		// The first tap on the agreement box brings the read-the-agreement message, and the second
		// turns it back so the later checks are reached.
		click(apply, R.id.tianlibao_huandaiapply_bg);
		assertToast(apply, R.id.tianlibao_huandaiapply_btn, "请阅读示例天利宝增值服务协议!");
		click(apply, R.id.tianlibao_huandaiapply_bg);
		type(apply, R.id.tianlibao_huandaiapply_hdje, "50");
		assertToast(apply, R.id.tianlibao_huandaiapply_btn, "还贷金额不能小于100元");
		type(apply, R.id.tianlibao_huandaiapply_hdje, "2000");
		// With a valid 2000 on the plan option, the last missing field is the fixed day.
		assertToast(apply, R.id.tianlibao_huandaiapply_btn, "请选择固定投资日!!");
		assertNull(shadowOf(apply).peekNextStartedActivity());

		// 立即还贷: a quick sale of the source's shares to the receiving account
		click(apply, R.id.tianlibao_huandaiapply_redio2);
		click(apply, R.id.tianlibao_huandaiapply_btn);
		HuanDaiKuanApplySureActivity sure = next(apply, HuanDaiKuanApplySureActivity.class);
		// On 立即还贷 the day field is shown as **不可选** on the confirm screen.
		assertTrue(Ui.screen(sure).contains("**不可选**"));
		ResultActivity result = confirm(sure, R.id.tianlibao_hdapplysure_button, ResultActivity.class);
		Map<String, String> order = calls("/restful/tradereq/sale").get(0);
		// The quick sale, saleway 3, runs from the 招商银行 source T0002, not from T0001.
		assertEquals("3", order.get("saleway"));
		assertEquals("T0002", order.get("tradeacco"));
		assertEquals("2000", order.get("applysum"));
		assertTrue(Ui.screen(result).contains("您的还贷申请已受理"));
	}

	/** The plan list's account query, answered only once 新增还贷计划 opened the form: the form ignores it until a 资金来源 is picked. */
	@Test
	public void repaymentFormOutlivesTheListsLateAccountReply() {
		HuanDaiApplyActivity apply = repaymentForm();
		// Counts the account queries already sent, so the waits below do not depend on how many
		// the list and the form made.
		int asked = calls("/restful/account/querytradeacco").size();
		// Builds a C020 request with the current session key and sends it with the form as
		// receiver, so that a reply meant for the list reaches the open form.
		Map<String, String> c020 = GetMapParmsUtil.getPublicParms("C020");
		c020.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		IC020QueryTradeaccoRequest.request(GetMapParmsUtil.getParmsAndSignmsg(c020), "iquerytradeacco", apply);
		waitFor("/restful/account/querytradeacco", asked + 1);
		// The form must stay open after that reply; the source pick then sends one more query,
		// asked + 2 in all.
		assertFalse(apply.isFinishing());
		pickSourceAndAccount(apply, asked + 2);
		assertEquals("招商银行[6225****333]", text(apply, R.id.tianlibao_huandaiapply_skzh));
	}

	/** Picking the source again resets the receiving account it shows; the plan goes to that account, not the one picked before. */
	@Test
	public void repaymentGoesToTheAccountShownAfterTheSourceIsPickedAgain() {
		HuanDaiApplyActivity apply = repaymentForm();
		pickSourceAndAccount(apply, 1);
		// Picking 中国工商银行 again sends the second account query and shows that account as the
		// receiver, replacing the 招商银行 picked before.
		click(apply, R.id.tianlibao_huandaiapply_zjly);
		pick("中国工商银行");
		waitFor("/restful/account/querytradeacco", 2);
		assertEquals("中国工商银行[6222****222]", text(apply, R.id.tianlibao_huandaiapply_skzh));
		click(apply, R.id.tianlibao_huandaiapply_gdtzr);
		pick("15");
		type(apply, R.id.tianlibao_huandaiapply_hdje, "2000");
		click(apply, R.id.tianlibao_huandaiapply_btn);
		HuanDaiKuanApplySureActivity sure = next(apply, HuanDaiKuanApplySureActivity.class);
		confirm(sure, R.id.tianlibao_hdapplysure_button, ResultActivity.class);
		// The plan goes to T0001, the account now shown, rather than T0002.
		assertEquals("T0001", calls("/restful/valuavgr/valuagrredeem").get(0).get("targettradeacco"));
	}

	/** With the network gone when the change form opens, its amount range never comes: a confirm asks to wait and sends nothing. */
	@Test
	public void planModifyWithoutItsRangeAsksToWait() {
		HuanDaiKuanActivity plans = open(tianlibao(), R.id.tianlibao_03huandaikuan_id, HuanDaiKuanActivity.class);
		row((ListView) plans.findViewById(R.id.tianlibao_huandaikuang_lv_id), "房贷还款").findViewById(R.id.tianlibao_huandaikuang_bt1).performClick();
		HuanDaiDetailedActivity detail = next(plans, HuanDaiDetailedActivity.class);
		// The server stops after the detail screen is open, so only the change form's range query
		// fails.
		server.stop();
		click(detail, R.id.tianlibao_huandai_bt1);
		HuanDaiKuanModifyActivity modify = next(detail, HuanDaiKuanModifyActivity.class);
		// The idle gives the failing range request time to finish before the amount is typed.
		Ui.idle(300);
		later();
		type(modify, R.id.tianlibao_huandai_sure_hdj, "3500");
		// Without a range, a valid 3500 is still refused with the wait message, and nothing is
		// started.
		assertToast(modify, R.id.tianlibao_huandai_sure_bt, "金额范围获取中,请稍后再试");
		assertNull(shadowOf(modify).peekNextStartedActivity());
	}

	@Test
	public void planModifyTakesTheCorrectedAmountAndStopEndsThePlan() {
		MainActivity main = tianlibao();
		HuanDaiKuanActivity plans = open(main, R.id.tianlibao_03huandaikuan_id, HuanDaiKuanActivity.class);
		row((ListView) plans.findViewById(R.id.tianlibao_huandaikuang_lv_id), "房贷还款").findViewById(R.id.tianlibao_huandaikuang_bt1).performClick();
		HuanDaiDetailedActivity detail = next(plans, HuanDaiDetailedActivity.class);
		click(detail, R.id.tianlibao_huandai_bt1);
		HuanDaiKuanModifyActivity modify = next(detail, HuanDaiKuanModifyActivity.class);
		waitFor("/restful/query/tradelimitquery", 1);
		later();
		// 50 is below the 100 floor; the same field is then set to 3500, and the tap that follows
		// opens the result.
		type(modify, R.id.tianlibao_huandai_sure_hdj, "50");
		assertToast(modify, R.id.tianlibao_huandai_sure_bt, "还贷金额不能小于100元");
		// corrected at once, the next tap goes through
		type(modify, R.id.tianlibao_huandai_sure_hdj, "3500");
		click(modify, R.id.tianlibao_huandai_sure_bt);
		ResultActivity modified = after(modify, ResultActivity.class);
		Map<String, String> change = calls("/restful/valuavgr/valuagrredeemchange").get(0);
		assertEquals("3500", change.get("requestshare"));
		// The change carries the new amount 3500 with state A.
		assertEquals("A", change.get("state"));
		assertTrue(Ui.screen(modified).contains("您的基金修改申请已受理"));

		click(modified, R.id.tianlibao_result_button_yes);
		HuanDaiKuanActivity list = next(modified, HuanDaiKuanActivity.class);
		View plan = row((ListView) list.findViewById(R.id.tianlibao_huandaikuang_lv_id), "房贷还款");
		// The list shows the plan's new amount as 3500.00.
		assertTrue(texts(plan).contains("3500.00"));
		plan.findViewById(R.id.tianlibao_huandaikuang_bt1).performClick();
		HuanDaiDetailedActivity stopDetail = next(list, HuanDaiDetailedActivity.class);
		click(stopDetail, R.id.tianlibao_huandai_bt4);
		HuanDaiSureActivity stop = next(stopDetail, HuanDaiSureActivity.class);
		assertTrue(Ui.screen(stop).contains("终止确认"));
		ResultActivity stopped = confirm(stop, R.id.tianlibao_huandai_sure_bt, ResultActivity.class);
		// Index 1 is the second change request, the stop with state H, after the modify at index
		// 0.
		assertEquals("H", calls("/restful/valuavgr/valuagrredeemchange").get(1).get("state"));
		assertTrue(Ui.screen(stopped).contains("您的基金终止申请已受理"));
	}
}
