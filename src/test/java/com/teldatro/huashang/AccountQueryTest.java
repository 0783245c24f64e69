package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.activity.zhanghu.ApplyActivity;
import com.teldatro.huashang.activity.zhanghu.ApplyDetailedActivity;
import com.teldatro.huashang.activity.zhanghu.ApplyListActivity;
import com.teldatro.huashang.activity.zhanghu.ChiYouMingXiActivity;
import com.teldatro.huashang.activity.zhanghu.JiJinXiangQinActivity;
import com.teldatro.huashang.activity.zhanghu.QueryFenHongActivity;
import com.teldatro.huashang.activity.zhanghu.SureQueryActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeConfirmActivity;
import com.teldatro.huashang.view.whleew.WheelView;

/** The account tab, the holdings and the application / confirmation / dividend queries. */
public class AccountQueryTest extends AppTest {

	/** Logs in through the account tab and waits until the overview has loaded. */
	private MainActivity account() {
		MainActivity main = loginTo(R.id.mainTabZhangHu);
		Ui.waitUntil(() -> !Ui.screen(main).contains("加载中..."));
		return main;
	}

	/** Opens a query screen from its account row and waits for its dictionaries (the last one is named). */
	private <T extends Activity> T query(MainActivity main, int row, Class<T> type, String lastDict) {
		T form = open(main, row, type);
		Ui.waitUntil(() -> calls("/restful/system/dict").stream().anyMatch(r -> lastDict.equals(r.get("dictname"))));
		Ui.idle(200);
		return form;
	}

	/** Presses a query button and opens the list it starts once the stand-in answered. */
	private static ApplyListActivity search(Activity form, int button) {
		click(form, button);
		return after(form, ApplyListActivity.class);
	}

	/** Drags a wheel of the open date picker by whole items: positive goes to later values. */
	private static void roll(int wheelId, int items) {
		WheelView wheel = (WheelView) ShadowDialog.getLatestDialog().findViewById(wheelId);
		float y = -items * 40 * wheel.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, y, 0));
		Ui.idle(20);
	}

	/** The rows of a result list (the adapter without the list's header and footer). */
	private static int rows(ApplyListActivity list) {
		return ((ListView) list.findViewById(R.id.zhanghu_jysq_lv_id)).getAdapter().getCount() - 2;
	}

	/** The texts of row i of a result list. */
	private static String row(ApplyListActivity list, int i) {
		ListView lv = (ListView) list.findViewById(R.id.zhanghu_jysq_lv_id);
		View view = lv.getAdapter().getView(i + 1, null, lv);
		StringBuilder sb = new StringBuilder();
		for (int id : new int[] { R.id.maijijin_mingzi, R.id.maijijin_daima, R.id.maijijin_jingzhi, R.id.maijijin_riqi,
				R.id.maijijin_zhuangtai }) {
			sb.append(((TextView) view.findViewById(id)).getText()).append('|');
		}
		return sb.toString();
	}

	/** Taps 详细 on row i and opens the detail screen. */
	private static ApplyDetailedActivity detail(ApplyListActivity list, int i) {
		ListView lv = (ListView) list.findViewById(R.id.zhanghu_jysq_lv_id);
		lv.getAdapter().getView(i + 1, null, lv).findViewById(R.id.maijijin_caozuo).performClick();
		ApplyDetailedActivity detail = next(list, ApplyDetailedActivity.class);
		Ui.idle(600);
		return detail;
	}

	/** Back from a screen to the one below it: the system finishes the one and resumes the other. */
	private static void back(Activity from, Activity to) {
		from.onBackPressed();
		new Instrumentation().callActivityOnResume(to);
		Ui.idle(50);
	}

	/** Name, masked ID and the three totals from the stand-in's holdings. */
	@Test
	public void overviewShowsNameIdAndAssets() {
		MainActivity main = account();
		String shown = Ui.screen(main);
		assertTrue(shown, shown.contains("张三") && shown.contains("(1101**********1234)"));
		// 天利宝 50000 + 20000 shares at 1.00; funds: 630001, 630005 and 630002 at the day's values
		assertEquals("70000.00元", text(main, R.id.account_partmoney_infoId));
		double all = Double.parseDouble(text(main, R.id.account_allmoney_infoId).replace("元", ""));
		double funds = Double.parseDouble(text(main, R.id.account_basemoney_infoId).replace("元", ""));
		assertEquals(all - 70000, funds, 0.001);
		assertEquals("1", calls("/restful/query/sharequery").get(0).get("querytype"));
		assertEquals("630012", calls("/restful/query/sharequery").get(1).get("fundcode"));
	}

	/** The holdings list, and one holding's detail. */
	@Test
	public void holdingsListAndDetail() {
		MainActivity main = account();
		click(main, R.id.account_cymx_layout);
		ChiYouMingXiActivity list = next(main, ChiYouMingXiActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.zhanghu_cymx_lv_id);
		assertEquals(5, lv.getAdapter().getCount());
		String shown = Ui.screen(list);
		assertTrue(shown, shown.contains("华商现金增利A") && shown.contains("招商银行") && shown.contains("20000.00"));
		lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
		JiJinXiangQinActivity one = next(list, JiJinXiangQinActivity.class);
		assertEquals("华商稳健成长混合[630001]", text(one, R.id.zhanghu_cxmx_jjxq_tv1));
		assertEquals("10000.00", text(one, R.id.zhanghu_cxmx_jjxq_tv2));
		assertEquals("中国工商银行", text(one, R.id.zhanghu_cxmx_jjxq_tv9));
		double value = Double.parseDouble(text(one, R.id.zhanghu_cxmx_jjxq_tv5));
		assertEquals(value - 14000, Double.parseDouble(text(one, R.id.zhanghu_cxmx_jjxq_tv7)), 0.001);
	}

	/** Dates from the wheel, fund / business / payment filters, reset, pages, a detail with dictionary labels. */
	@Test
	public void applicationQueryFiltersPagesAndDetail() {
		MainActivity main = account();
		ApplyActivity form = query(main, R.id.account_shenqing_layoutId, ApplyActivity.class, "查询业务类别");
		LocalDate start = LocalDate.now().minusDays(1).minusYears(1);
		click(form, R.id.zhanghu_jiaoyi_qsrq);
		roll(R.id.year, -1);
		assertEquals(start.getYear() + "-" + start.getMonthValue() + "-" + start.getDayOfMonth(), text(form, R.id.zhanghu_jiaoyi_qsrq));
		ShadowDialog.getLatestDialog().dismiss();
		click(form, R.id.zhanghu_jiaoyi_jjmc);
		pick("华商稳健成长混合");
		click(form, R.id.zhanghu_jiaoyi_ywmc);
		pick("定期定额申购");
		click(form, R.id.zhanghu_jiaoyi_zffs);
		pick("快捷支付");
		ApplyListActivity list = search(form, R.id.zhanghu_jiaoyi_bt1);
		Map<String, String> sent = last("/restful/query/tradeappquery");
		assertEquals(start.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), sent.get("startdate"));
		assertEquals(LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), sent.get("enddate"));
		assertEquals("630001|039|M", sent.get("fundcode") + "|" + sent.get("callingcode") + "|" + sent.get("capitalmode"));
		assertEquals(3, rows(list));
		assertTrue(row(list, 0), row(list, 0).startsWith("华商稳健成长混合|630001|定期定额申购|") && row(list, 0).endsWith("|快捷支付|"));
		assertEquals(View.GONE, list.findViewById(R.id.xlistview_footer_content).getVisibility());
		back(list, form);

		// 重置: every filter back to 全部 and no dates; 12 records come in pages of 10
		click(form, R.id.zhanghu_jiaoyi_bt2);
		assertEquals("**请选择日期**|全部|全部|全部", text(form, R.id.zhanghu_jiaoyi_qsrq) + "|" + text(form, R.id.zhanghu_jiaoyi_jjmc)
				+ "|" + text(form, R.id.zhanghu_jiaoyi_ywmc) + "|" + text(form, R.id.zhanghu_jiaoyi_zffs));
		ApplyListActivity all = search(form, R.id.zhanghu_jiaoyi_bt1);
		assertFalse(last("/restful/query/tradeappquery").containsKey("startdate"));
		assertEquals(10, rows(all));
		assertEquals(View.VISIBLE, all.findViewById(R.id.xlistview_footer_content).getVisibility());
		assertEquals("查看更多", text(all, R.id.xlistview_footer_hint_textview));
		click(all, R.id.xlistview_footer_content);
		Ui.waitUntil(() -> rows(all) == 12);
		assertEquals("2", last("/restful/query/tradeappquery").get("pageno"));
		assertEquals(View.GONE, all.findViewById(R.id.xlistview_footer_content).getVisibility());

		// the newest record: a change of the dividend mode, its labels from the dictionaries
		assertTrue(row(all, 0), row(all, 0).contains("|修改分红方式|"));
		ApplyDetailedActivity detail = detail(all, 0);
		assertEquals("修改分红方式", text(detail, R.id.zhanghu_cxmx_applydt_tv2));
		assertEquals("[630005]华商纯债债券A", text(detail, R.id.zhanghu_cxmx_applydt_tv3));
		assertEquals("现金红利", text(detail, R.id.zhanghu_cxmx_applydt_tv14));
		assertEquals("已确认", text(detail, R.id.zhanghu_cxmx_applydt_tv13));
		// a purchase: its payment state from 申请校验
		ApplyDetailedActivity purchase = detail(all, 1);
		assertEquals("申购", text(purchase, R.id.zhanghu_cxmx_applydt_tv2));
		assertEquals("支付成功", text(purchase, R.id.zhanghu_cxmx_applydt_tv12));
		assertEquals("20000.00", text(purchase, R.id.zhanghu_cxmx_applydt_tv6));
	}

	/** The confirmation query by business type; the list and a detail with its labels. */
	@Test
	public void confirmationQueryListAndDetail() {
		MainActivity main = account();
		SureQueryActivity form = query(main, R.id.account_querenchaxun_layoutId, SureQueryActivity.class, "查询确认业务类别");
		click(form, R.id.zhanghu_jiaoyi_bt2);
		click(form, R.id.zhanghu_jiaoyi_ywmc);
		pick("申购确认");
		ApplyListActivity list = search(form, R.id.zhanghu_jiaoyi_bt1);
		assertEquals("122", last("/restful/query/confirmquery").get("callingcode"));
		assertEquals(5, rows(list));
		assertTrue(row(list, 0), row(list, 0).startsWith("华商现金增利A|630012|申购确认|"));
		ApplyDetailedActivity detail = detail(list, 0);
		assertEquals("申购确认", text(detail, R.id.zhanghu_cxmx_applydt_tv3));
		assertEquals("20000.00", text(detail, R.id.zhanghu_cxmx_applydt_tv7));
		assertEquals("20000.00", text(detail, R.id.zhanghu_cxmx_applydt_tv10));
		assertEquals("确认成功", text(detail, R.id.zhanghu_cxmx_applydt_tv17));
		assertEquals("---", text(detail, R.id.zhanghu_cxmx_applydt_tv18));
	}

	/** The dividend query for one fund; the list and a detail with the dividend mode's label. */
	@Test
	public void dividendQueryListAndDetail() {
		MainActivity main = account();
		QueryFenHongActivity form = query(main, R.id.account_fenhongchaxun_layoutId, QueryFenHongActivity.class, "基金名称");
		click(form, R.id.zhanghu_fenhong_bt2);
		click(form, R.id.zhanghu_fenhong_jjmc);
		pick("华商纯债债券A");
		ApplyListActivity list = search(form, R.id.zhanghu_fenhong_bt1);
		assertEquals("630005", last("/restful/query/bonusquery").get("fundcode"));
		assertEquals(1, rows(list));
		assertTrue(Ui.screen(list).contains("金额/份额"));
		// 30000 shares x 0.012 paid in cash
		assertEquals("华商纯债债券A|630005|360.00|0.00|招商银行|", row(list, 0));
		ApplyDetailedActivity detail = detail(list, 0);
		assertEquals("[630005]华商纯债债券A", text(detail, R.id.zhanghu_cxmx_applydt_tv2));
		assertEquals("360.00", text(detail, R.id.zhanghu_cxmx_applydt_tv5));
		assertEquals("现金红利", text(detail, R.id.zhanghu_cxmx_applydt_tv11));
	}

	/** A purchase placed on the trade tab shows in the application query of the same day. */
	@Test
	public void purchaseFromTheTradeTabShowsInTheApplicationQuery() {
		SubscribeConfirmActivity confirm = subscribeByCard(subscribeForm("华商稳健成长混合"), "中国工商银行", "5000");
		click(confirm, R.id.deal_subscribe_confirm_button_sure);
		Ui.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);

		MainActivity main = home(3);
		Ui.waitUntil(() -> !Ui.screen(main).contains("加载中..."));
		ApplyActivity form = query(main, R.id.account_shenqing_layoutId, ApplyActivity.class, "查询业务类别");
		ApplyListActivity list = search(form, R.id.zhanghu_jiaoyi_bt1);
		assertEquals(1, rows(list));
		String today = LocalDate.now().toString();
		assertEquals("华商稳健成长混合|630001|申购|" + today + "|快捷支付|", row(list, 0));
		ApplyDetailedActivity detail = detail(list, 0);
		assertEquals("5000.00", text(detail, R.id.zhanghu_cxmx_applydt_tv6));
		assertEquals("未确认", text(detail, R.id.zhanghu_cxmx_applydt_tv13));
	}

	/** The date wheel keeps a real date when the month gets shorter, and the query sends it as yyyyMMdd. */
	@Test
	public void dateWheelMovesTheDayIntoAShorterMonth() {
		MainActivity main = account();
		ApplyActivity form = query(main, R.id.account_shenqing_layoutId, ApplyActivity.class, "查询业务类别");
		LocalDate day = LocalDate.now().minusDays(1);
		click(form, R.id.zhanghu_jiaoyi_qsrq);
		roll(R.id.month, 1 - day.getMonthValue());
		roll(R.id.day, 31 - day.getDayOfMonth());
		assertEquals(day.getYear() + "-1-31", text(form, R.id.zhanghu_jiaoyi_qsrq));
		roll(R.id.month, 1);
		int feb = YearMonth.of(day.getYear(), 2).lengthOfMonth();
		assertEquals(day.getYear() + "-2-" + feb, text(form, R.id.zhanghu_jiaoyi_qsrq));
		ShadowDialog.getLatestDialog().dismiss();
		click(form, R.id.zhanghu_jiaoyi_bt1);
		Ui.waitUntil(() -> !calls("/restful/query/tradeappquery").isEmpty());
		assertEquals(day.getYear() + "02" + feb, last("/restful/query/tradeappquery").get("startdate"));
	}

	/** The query's error paths: nothing in the range, and an expired session that sends the user to the login. */
	@Test
	public void queryWithNoRecordsOrAnExpiredSession() {
		MainActivity main = account();
		ApplyActivity form = query(main, R.id.account_shenqing_layoutId, ApplyActivity.class, "查询业务类别");
		// yesterday to today: the stand-in's records are older
		click(form, R.id.zhanghu_jiaoyi_bt1);
		Ui.waitUntil(() -> "没有查到相应的交易".equals(toast()));
		assertNull(shadowOf(form).peekNextStartedActivity());
		server.expireSessions();
		click(form, R.id.zhanghu_jiaoyi_bt1);
		Ui.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
		next(form, UserLoginActivity.class);
	}

	/** The dictionaries do not come: the overview still ends its loading, and the application query still lists the records. */
	@Test
	public void overviewAndQueryWhenTheDictionariesFail() {
		MainActivity main = logIn(loginScreen(R.id.mainTabZhangHu), ACCOUNT, PASSWORD);
		server.failAlways("/restful/system/dict");
		Ui.waitUntil(() -> !Ui.screen(main).contains("加载中..."));
		assertEquals("70000.00元", text(main, R.id.account_partmoney_infoId));
		ApplyActivity form = query(main, R.id.account_shenqing_layoutId, ApplyActivity.class, "查询业务类别");
		click(form, R.id.zhanghu_jiaoyi_bt2);
		assertEquals(10, rows(search(form, R.id.zhanghu_jiaoyi_bt1)));
	}

	/** A user with no holdings: totals of 0 and the rows say there is nothing to show. */
	@Test
	public void overviewOfAUserWithoutHoldings() {
		MainActivity main = logIn(loginScreen(R.id.mainTabZhangHu), "310101198505056789", "654321");
		Ui.waitUntil(() -> !Ui.screen(main).contains("加载中..."));
		assertTrue(Ui.screen(main).contains("李四"));
		assertEquals("0.00元", text(main, R.id.account_allmoney_infoId));
		assertEquals(1, calls("/restful/query/sharequery").size());
		assertToast(main, R.id.account_shenqing_layoutId, "没有数据....");
		assertNull(shadowOf(main).peekNextStartedActivity());
	}
}
