/*
 * Drives the service tab's two content lists, latest activities and fund-manager essays, through
 * the UI with Robolectric. Each test opens a list screen, waits until rows from the server's list
 * call are on screen, and checks that the call was recorded. It then taps a text-type row and a
 * link-type row and checks the detail page each one opens. Activity text goes into a WebView as
 * HTML, essay text goes into a text view, and link rows load a server page URL into the WebView.
 */
package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.Test;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.fuwu.FundManagerEssayActivity;
import com.teldatro.huashang.activity.fuwu.FundManagerEssayInfoActivity;
import com.teldatro.huashang.activity.fuwu.NewNativeActivity;
import com.teldatro.huashang.activity.fuwu.NewNativeInfoActivity;

/** The service tab: latest activities and fund-manager essays, each list and its pages. */
public class ServiceContentTest extends AppTest {

	/** Taps the list row at position as a user does and opens the page it starts. */
	private static <T extends Activity> T tap(Activity list, int position, Class<T> page) {
		// Both list screens are looked up by this one id, so the activities layout must carry it
		// too, or lv is null and the next line throws.
		ListView lv = (ListView) list.findViewById(R.id.service_fundmanager_essay_listview);
		// getChildAt indexes only the laid-out rows, so the adapter position is shifted by the
		// first visible one. For example, position 1 with first visible 0 gives child 1.
		View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
		// Goes through the list's item-click listener as a real tap would, passing the adapter's
		// id for that position.
		lv.performItemClick(row, position, lv.getItemIdAtPosition(position));
		return next(list, page);
	}

	/**
	 * Expected create-time text for an item dated daysago days before today at 10:00 local time.
	 * For example, day(3) is three days back at 10:00:00.
	 */
	private static String day(int daysago) {
		// Epoch seconds times 1000 gives milliseconds for Date. The same default zone is used on
		// both sides, so the formatted hour stays 10:00:00.
		long ms = LocalDate.now().minusDays(daysago).atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	@Test
	public void latestActivitiesListAndPages() {
		NewNativeActivity list = service(R.id.rl_fuwu_newactive, NewNativeActivity.class);
		// Rows load asynchronously, so the test waits for a row's text before reading the whole
		// screen.
		Ui.waitUntil(() -> Ui.screen(list).contains("网上交易费率优惠"));
		String screen = Ui.screen(list);
		assertTrue(screen, screen.contains("最新活动") && screen.contains("天利宝充值享好礼") && screen.contains("定投一周年回馈"));
		assertFalse(calls("/mobileapi/user/activity_lst").isEmpty());

		// 文本类型：转义的 HTML 还原后放进网页视图
		NewNativeInfoActivity page = tap(list, 0, NewNativeInfoActivity.class);
		assertEquals("天利宝充值享好礼", text(page, R.id.service_manager_essay_info_tv_title));
		// The page must show the date in the same yyyy-MM-dd HH:mm:ss form that day builds.
		assertEquals(day(3), text(page, R.id.service_manager_essay_info_tv_create_time));
		WebView web = (WebView) page.findViewById(R.id.service_manager_essay_info_wv_content);
		assertEquals(View.VISIBLE, web.getVisibility());
		// The shadow keeps the data of the last loadDataWithBaseURL call, so this checks the HTML
		// after unescaping.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>活动期间通过天利宝充值满1000元，即可参加抽奖。</p>"));

		// 链接类型：网页视图打开链接
		NewNativeInfoActivity link = tap(list, 1, NewNativeInfoActivity.class);
		assertEquals("定投一周年回馈", text(link, R.id.service_manager_essay_info_tv_title));
		WebView linkWeb = (WebView) link.findViewById(R.id.service_manager_essay_info_wv_content);
		// The link row loads a page on the same server, with the item's id 2 in the query.
		assertEquals("http://127.0.0.1:" + server.port() + "/web/index.php?r=/mobileapi/user/page&id=2", shadowOf(linkWeb).getLastLoadedUrl());
	}

	@Test
	public void fundManagerEssaysListAndPages() {
		// Opens the tab first, rather than calling service(...), so the row label can be checked
		// before it is tapped.
		MainActivity main = home(4);
		assertTrue(Ui.screen(main).contains("基金经理随笔"));
		FundManagerEssayActivity list = open(main, R.id.rl_fuwu_jjjlsb, FundManagerEssayActivity.class);
		Ui.waitUntil(() -> Ui.screen(list).contains("如何看待市场波动"));
		assertTrue(Ui.screen(list).contains("下半年债市展望"));
		assertFalse(calls("/mobileapi/user/essay_lst").isEmpty());

		// 文本类型：正文显示在文本视图里
		FundManagerEssayInfoActivity page = tap(list, 0, FundManagerEssayInfoActivity.class);
		String screen = Ui.screen(page);
		// The essay body is plain text in a view, so it shows up in the screen text together with
		// day(7).
		assertTrue(screen, screen.contains("详情") && screen.contains("下半年债市展望") && screen.contains(day(7))
				&& screen.contains("经济温和复苏，货币政策保持稳健，债券市场有望维持震荡格局，信用债仍具配置价值。"));

		// 链接类型：网页视图打开链接
		FundManagerEssayInfoActivity link = tap(list, 1, FundManagerEssayInfoActivity.class);
		WebView web = (WebView) link.findViewById(R.id.service_manager_essay_info_wv_content);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals("http://127.0.0.1:" + server.port() + "/web/index.php?r=/mobileapi/user/page&id=5", shadowOf(web).getLastLoadedUrl());
	}
}
