package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.fuwu.ContactUsActivity;
import com.teldatro.huashang.activity.fuwu.OnLineServiceActivity;
import com.teldatro.huashang.activity.fuwu.OpenRateActivity;
import com.teldatro.huashang.activity.fuwu.RegularRankingActivity;
import com.teldatro.huashang.activity.fuwu.SuggestBackActivity;

/** The service tab: fee discounts, ranking, online service, feedback, contact us. */
public class ServiceToolsTest extends AppTest {

	/** The fee-discount row lists each bank's discounts, "-" where there is none. */
	@Test
	public void feeDiscountsListEachBank() {
		OpenRateActivity rate = service(R.id.rl_fuwu_fvyh, OpenRateActivity.class);
		Ui.waitUntil(() -> Ui.screen(rate).contains("中国银行"));
		String screen = Ui.screen(rate);
		assertTrue(screen, screen.contains("中国工商银行\n4折\n4折"));
		assertTrue(screen, screen.contains("招商银行\n4折\n6折"));
		assertTrue(screen, screen.contains("中国建设银行\n8折\n-"));
		assertTrue(screen, screen.contains("中国银行\n6折\n8折"));
		assertFalse(calls("/mobileapi/user/discount_lst").isEmpty());
	}

	/** Fee discounts while the service site cannot be reached: the loading ends and 请检查网络 shows. */
	@Test
	public void feeDiscountsWithoutTheServiceSiteSayCheckTheNetwork() {
		MainActivity main = home(4);
		waitFor("/restful/system/dict", 1);
		server.stop();
		open(main, R.id.rl_fuwu_fvyh, OpenRateActivity.class);
		Ui.waitUntil(() -> "请检查网络".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The ranking by 定投 first, then by 申购, largest first, each bar scaled to the largest. */
	@Test
	public void rankingByFixedInvestmentAndBySubscription() {
		RegularRankingActivity ranking = service(R.id.rl_fuwu_dtsgph, RegularRankingActivity.class);
		ListView list = (ListView) ranking.findViewById(R.id.service_regular_ranking_listview);
		Ui.waitUntil(() -> list.getChildCount() == 5);
		assertEquals(Arrays.asList("华商价值精选混合", "华商纯债债券A", "华商稳健成长混合", "华商优选回报混合", "华商信用增强债券"), names(list));
		assertBarsFall(ranking, list);
		click(ranking, R.id.service_regular_ranking_shengou);
		Ui.idle(100);
		assertEquals(Arrays.asList("华商稳健成长混合", "华商优选回报混合", "华商纯债债券A", "华商信用增强债券", "华商价值精选混合"), names(list));
		assertBarsFall(ranking, list);
		assertFalse(calls("/mobileapi/user/discount").isEmpty());
	}

	/** The online-service row asks its WebView for the support page at the setting's address, with JavaScript on. */
	@Test
	public void onlineServiceLoadsTheSupportPage() {
		OnLineServiceActivity online = service(R.id.rl_fuwu_zxkf, OnLineServiceActivity.class);
		WebView web = (WebView) online.findViewById(R.id.service_online_webview);
		assertEquals("http://127.0.0.1:" + server.port() + "/webcall/p.do?c=1&g=1000&phone=true", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(Ui.screen(online).contains("在线客服"));
	}

	/** A feedback text is sent with the title bar's submit and the screen closes. */
	@Test
	public void feedbackIsSentAndTheScreenCloses() {
		SuggestBackActivity suggest = service(R.id.rl_fuwu_yjfk, SuggestBackActivity.class);
		type(suggest, R.id.service_suggest_edittext, "  希望增加指纹登录  ");
		submit(suggest);
		Ui.waitUntil(suggest::isFinishing);
		assertEquals("提交成功", toast());
		Map<String, String> sent = last("/mobileapi/user/feedback");
		assertEquals("希望增加指纹登录", sent.get("content"));
	}

	/** The QR image shows; the phone, site and e-mail lines start their intents. */
	@Test
	public void contactUsShowsTheQrImageAndStartsCallSiteAndMail() {
		ContactUsActivity contact = service(R.id.rl_fuwu_lxwm, ContactUsActivity.class);
		Ui.idle(200);
		ImageView qr = (ImageView) contact.findViewById(R.id.service_contact_us_iv_zxing);
		assertTrue(qr.isShown() && qr.getDrawable().getIntrinsicWidth() > 0);
		click(contact, R.id.service_contact_us_kefu_phone);
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4001234567", call.getDataString());
		click(contact, R.id.service_contact_us_net);
		Intent site = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.company.example/", site.getDataString());
		installMailClient(contact);
		click(contact, R.id.service_contact_us_email);
		Intent mail = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:services@company.example", mail.getDataString());
		assertEquals("标题", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	/** Feedback: empty or blank text is refused with its message and nothing is sent; the screen stays. */
	@Test
	public void feedbackRefusesBlankText() {
		SuggestBackActivity suggest = service(R.id.rl_fuwu_yjfk, SuggestBackActivity.class);
		submit(suggest);
		assertEquals("请输入您的反馈", toast());
		type(suggest, R.id.service_suggest_edittext, "   ");
		submit(suggest);
		assertEquals("请输入您的反馈", toast());
		Ui.idle(200);
		assertFalse(suggest.isFinishing());
		assertTrue(calls("/mobileapi/user/feedback").isEmpty());
	}

	/** Contact us: without a mail client the e-mail line says so and starts nothing. */
	@Test
	public void mailWithoutMailClientIsRefused() {
		ContactUsActivity contact = service(R.id.rl_fuwu_lxwm, ContactUsActivity.class);
		assertToast(contact, R.id.service_contact_us_email, "请安装邮件客户端");
		assertNull(shadowOf(contact).getNextStartedActivity());
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.service_regular_ranking_item_fundname)).getText().toString());
		return names;
	}

	/** The first bar is the screen's width, each next one no longer than the one above. */
	private static void assertBarsFall(Activity activity, ListView list) {
		int last = activity.getResources().getDisplayMetrics().widthPixels;
		for (int i = 0; i < list.getChildCount(); i++) {
			int width = ((TextView) list.getChildAt(i).findViewById(R.id.service_regular_ranking_item_progressBar)).getMinWidth();
			assertTrue("bar " + i + ": " + width, i == 0 ? width == last : width <= last && width > 0);
			last = width;
		}
	}

	/** Taps the title bar's right-hand text (提交). */
	private static void submit(Activity activity) {
		((ViewGroup) activity.findViewById(R.id.fl_navi_right)).getChildAt(0).performClick();
		Ui.idle(50);
	}

	private static void installMailClient(Activity activity) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "mail.client";
		info.activityInfo.name = "mail.client.Compose";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:services@company.example")), info);
	}
}
