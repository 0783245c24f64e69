/*
 * Tests the trade tab on a tall screen, qualifier h1600dp, so that long lists lay out their rows
 * without scrolling. Covers 申购, redemption, conversion, dividend mode changes and order
 * cancelling. trade logs in through the tab and opens a menu row, tradeAtOnce logs in on a login
 * screen built directly, and orderElsewhere posts an order to the server's gateway outside the
 * app, changing holdings or pending orders before a screen reloads. Each test walks a list, its
 * application and confirm screens and the result screen, and checks the text shown and the
 * parameters of the recorded requests. Some tests feed refused input and check the exact toast
 * each check gives.
 */
package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultNoActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesSubscribeActivity;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.activity.jiaoyi.bonusmode.BonusModeActivity;
import com.teldatro.huashang.activity.jiaoyi.bonusmode.BonusModeApplicationActivity;
import com.teldatro.huashang.activity.jiaoyi.bonusmode.BonusModeConfirmActivity;
import com.teldatro.huashang.activity.jiaoyi.redemption.FundRedemptionActivity;
import com.teldatro.huashang.activity.jiaoyi.redemption.FundRedemptionApplicationActivity;
import com.teldatro.huashang.activity.jiaoyi.redemption.FundRedemptionConfirmActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeApplicationActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeConfirmActivity;
import com.teldatro.huashang.activity.jiaoyi.transfer.FundTransferActivity;
import com.teldatro.huashang.activity.jiaoyi.transfer.FundTransferApplicationActivity;
import com.teldatro.huashang.activity.jiaoyi.transfer.FundTransferConfirmActivity;
import com.teldatro.huashang.activity.jiaoyi.withdraw.WithDrawActivity;
import com.teldatro.huashang.activity.jiaoyi.withdraw.WithDrawConfirmActivity;
import com.teldatro.huashang.http.base.AppGlobal;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The trade tab: subscribe / purchase, redeem, convert, dividend mode, cancel an order. */
@Config(qualifiers = "h1600dp")
public class TradeOrderTest extends AppTest {

	/** Logs in through the trade tab and opens a row of the trade menu. */
	private <T extends Activity> T trade(int row, Class<T> type) {
		// Logs in through the trade tab, then opens the given row of the trade menu.
		return open(loginTo(R.id.mainTabJiaoyi), row, type);
	}

	/**
	 * Logs in on the login screen that the trade tab opens when tapped at once after the start (before the home
	 * screen's dictionary replies came back), and opens a row of the trade tab the login returns to.
	 */
	private <T extends Activity> T tradeAtOnce(int row, Class<T> type) {
		// The login screen is started directly with extra tag 1, with no home screen set up first,
		// so the main screen the login returns is the one whose row is opened.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class).putExtra("tag", 1);
		UserLoginActivity login = open(UserLoginActivity.class, intent);
		MainActivity main = logIn(login, ACCOUNT, PASSWORD);
		// The idle lets the returned main screen settle before its trade row is tapped.
		Ui.idle(200);
		return open(main, row, type);
	}

	/** An order the logged-in user placed elsewhere (another channel): a form post to the stand-in's trade gateway. */
	private void orderElsewhere(String path, String... fields) throws Exception {
		// The path is Base64-encoded and then URL-encoded, since Base64 output can hold +, / and =
		// characters that a form body would change.
		StringBuilder form = new StringBuilder("url=" + URLEncoder.encode(Base64.getEncoder().encodeToString(path.getBytes("UTF-8")), "UTF-8")
				+ "&sessionkey=" + AppGlobal.getInstance().getUserInfo().getSessionkey());
		// fields holds name and value pairs; only values are URL-encoded, and an odd count throws
		// on fields[i + 1].
		for (int i = 0; i < fields.length; i += 2) {
			form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/web/index.php?r=mobileapi/user/api").openConnection();
		// setDoOutput(true) makes HttpURLConnection send the request as a POST with the body
		// written next.
		c.setDoOutput(true);
		c.getOutputStream().write(form.toString().getBytes("UTF-8"));
		// Reading the reply completes the request; the reply must contain ETS-5BP0000, and the
		// whole reply is the failure message if it does not.
		String reply = new String(c.getInputStream().readAllBytes(), "UTF-8");
		assertTrue(reply, reply.contains("ETS-5BP0000"));
	}

	/** A 申购 paid by bank card, confirmed, with the payment check on the result screen. */
	@Test
	public void purchaseByCardShowsThePaymentResult() {
		SubscribeActivity list = trade(R.id.jiaoyi_01shengou_id, SubscribeActivity.class);
		Ui.waitText(list, "华商现金增利B");
		// The fund name and its code appear on consecutive lines of the screen text.
		assertTrue(Ui.screen(list).contains("华商新兴动力混合\n630003"));
		click(list, R.id.deal_subscribe_type_right);
		String mixed = Ui.screen(list);
		// The right type tab keeps 华商价值精选混合 and hides 华商新兴动力混合 and 华商纯债债券A.
		assertTrue(mixed, mixed.contains("华商价值精选混合") && !mixed.contains("华商新兴动力混合") && !mixed.contains("华商纯债债券A"));
		tapRow(list, "华商稳健成长混合", R.id.subscribe_button_operation);
		SubscribeApplicationActivity apply = next(list, SubscribeApplicationActivity.class);
		waitFor("/restful/query/tradelimitquery", 2, 100);
		assertTrue(Ui.screen(apply).contains("[630001]华商稳健成长混合"));
		SubscribeConfirmActivity confirm = subscribeByCard(apply, "中国工商银行", "5000");
		String shown = Ui.screen(confirm);
		assertTrue(shown, shown.contains("银行卡") && shown.contains("中国工商银行 [6222****222]") && shown.contains("5000"));
		click(confirm, R.id.deal_subscribe_confirm_button_sure);
		waitFor("/restful/tradereq/purchase", 1, 100);
		Map<String, String> call = calls("/restful/tradereq/purchase").get(0);
		// A card purchase goes out as businflag 022 on trade account T0001, with the typed amount
		// 5000.
		assertEquals("022", call.get("businflag"));
		assertEquals("T0001", call.get("tradeacco"));
		assertEquals("5000", call.get("applysum"));
		DealResultYesSubscribeActivity result = after(confirm, DealResultYesSubscribeActivity.class);
		// The result shows that payment is in progress at once, then the payment outcome once the
		// check comes back.
		assertTrue(Ui.screen(result).contains("正在进行支付"));
		Ui.waitText(result, "支付成功");
		assertTrue(Ui.screen(result).contains("申请单编号 : "));
	}

	/** A 申购 paid with 天利宝 shares, with the usable balance shown; the result screen of the conversion. */
	@Test
	public void purchaseWithTianlibao() {
		SubscribeApplicationActivity apply = subscribeForm("华商纯债债券A");
		click(apply, R.id.deal_subscribe_application_rb_tianlibao);
		waitFor("/restful/query/sharequery", 1, 100);
		// Choosing 天利宝 sends a second limit query, index 1, naming the target 630005 as
		// otherfundcode.
		assertEquals("630005", calls("/restful/query/tradelimitquery").get(1).get("otherfundcode"));
		click(apply, R.id.deal_subscribe_application_layout_down_bankname);
		pick("招商银行");
		// The 招商银行 link has 20000.0 usable 天利宝 shares.
		assertTrue(Ui.screen(apply).contains("20000.0"));
		type(apply, R.id.deal_subscribe_application_et_submoney_right, "3000");
		click(apply, R.id.deal_subscribe_application_button_sure);
		SubscribeConfirmActivity confirm = next(apply, SubscribeConfirmActivity.class);
		String shown = Ui.screen(confirm);
		assertTrue(shown, shown.contains("天利宝") && shown.contains("关联银行卡:") && shown.contains("转换份额(份):"));
		click(confirm, R.id.deal_subscribe_confirm_button_sure);
		DealResultYesActivity done = after(confirm, DealResultYesActivity.class);
		assertTrue(Ui.screen(done).contains("您的交易申请已受理"));
		Map<String, String> call = calls("/restful/tradereq/sale").get(0);
		// The 天利宝 purchase is a conversion sale of 630012 into 630005 on T0002, the 招商银行 account.
		assertEquals("630012", call.get("fundcode"));
		assertEquals("630005", call.get("targetfundcode"));
		assertEquals("T0002", call.get("tradeacco"));
		assertEquals("3000", call.get("applysum"));
	}

	/** Redeem part of a holding to its own card with the 顺延 marker; the list then shows fewer usable shares. */
	@Test
	public void redeemLowersTheUsableShares() {
		// Starts from a login screen opened directly rather than through the tab.
		FundRedemptionActivity list = tradeAtOnce(R.id.jiaoyi_02shuhui_id, FundRedemptionActivity.class);
		Ui.waitText(list, "华商稳健成长混合");
		assertTrue(Ui.screen(list).contains("快捷支付"));
		tapRow(list, "华商稳健成长混合", R.id.fundredemption_tv_operation_id);
		FundRedemptionApplicationActivity apply = next(list, FundRedemptionApplicationActivity.class);
		waitFor("/restful/query/tradelimitquery", 1, 100);
		assertTrue(Ui.screen(apply).contains("中国工商银行"));
		type(apply, R.id.deal_fundredemption_application_redemptionshare, "1000");
		click(apply, R.id.deal_fundredemption_application_layout_down_marker);
		pick("顺延");
		click(apply, R.id.deal_fundredemption_application_sure);
		FundRedemptionConfirmActivity confirm = next(apply, FundRedemptionConfirmActivity.class);
		assertTrue(Ui.screen(confirm).contains("中国工商银行 [6222****222]"));
		click(confirm, R.id.deal_fundredemption_confirm_sure);
		DealResultYesActivity done = after(confirm, DealResultYesActivity.class);
		assertTrue(Ui.screen(done).contains("您的赎回申请已受理"));
		Map<String, String> call = calls("/restful/tradereq/sale").get(0);
		assertEquals("1000", call.get("applysum"));
		// Choosing 顺延 sends mintredeem 1.
		assertEquals("1", call.get("mintredeem"));
		click(done, R.id.deal_result_yes_goback_btn);
		FundRedemptionActivity again = next(done, FundRedemptionActivity.class);
		// The holding had 10000 usable shares, so after redeeming 1000 the list shows 9000.00.
		Ui.waitText(again, "9000.00");
	}

	/** Redeem a holding on a 现金 (mode 1) account: its account is offered to receive the money. */
	@Test
	public void redeemFromACashAccountOffersItsAccount() {
		FundRedemptionActivity list = trade(R.id.jiaoyi_02shuhui_id, FundRedemptionActivity.class);
		Ui.waitText(list, "华商优选回报混合");
		tapRow(list, "华商优选回报混合", R.id.fundredemption_tv_operation_id);
		FundRedemptionApplicationActivity apply = next(list, FundRedemptionApplicationActivity.class);
		waitFor("/restful/account/querytradeacco", 1);
		// The receiving bank name is shown with a trailing space.
		assertEquals("中国建设银行 ", text(apply, R.id.deal_fundredemption_application_bankname));
	}

	/** Convert a holding into another fund picked from the targets. */
	@Test
	public void convertIntoAnotherFund() {
		FundTransferActivity list = trade(R.id.jiaoyi_03zhuanhuan_id, FundTransferActivity.class);
		Ui.waitText(list, "华商稳健成长混合");
		tapRow(list, "华商稳健成长混合", R.id.fundtransfer_tv_operation_id);
		FundTransferApplicationActivity apply = next(list, FundTransferApplicationActivity.class);
		waitFor("/restful/query/tradelimitquery", 1, 100);
		click(apply, R.id.deal_fundtransfer_application_layout_down_goalfund);
		pick("华商纯债债券A");
		type(apply, R.id.deal_fundtransfer_application_transfershare, "2000");
		click(apply, R.id.deal_fundtransfer_application_sure);
		FundTransferConfirmActivity confirm = next(apply, FundTransferConfirmActivity.class);
		assertTrue(Ui.screen(confirm).contains("[630005]华商纯债债券A"));
		click(confirm, R.id.deal_fundtransfer_confirm_sure);
		DealResultYesActivity done = after(confirm, DealResultYesActivity.class);
		assertTrue(Ui.screen(done).contains("您的基金转换申请已受理"));
		Map<String, String> call = calls("/restful/tradereq/sale").get(0);
		// The sale names the source fund 630001 and the picked target 630005, for 2000 shares.
		assertEquals("630001", call.get("fundcode"));
		assertEquals("630005", call.get("targetfundcode"));
		assertEquals("2000", call.get("applysum"));
	}

	/** Change a fund's dividend mode to 现金红利; the list shows the new mode. */
	@Test
	public void changeTheDividendMode() {
		BonusModeActivity list = trade(R.id.jiaoyi_04fenhong_id, BonusModeActivity.class);
		Ui.waitText(list, "华商稳健成长混合");
		tapRow(list, "华商稳健成长混合", R.id.bonus_tv_operation_btn);
		BonusModeApplicationActivity apply = next(list, BonusModeApplicationActivity.class);
		click(apply, R.id.deal_bonus_application_layout_down_bonusmode);
		pick("现金红利");
		click(apply, R.id.deal_bonus_application_sure);
		BonusModeConfirmActivity confirm = next(apply, BonusModeConfirmActivity.class);
		assertTrue(Ui.screen(confirm).contains("现金红利"));
		click(confirm, R.id.deal_bonus_confirm_sure);
		DealResultYesActivity done = after(confirm, DealResultYesActivity.class);
		assertTrue(Ui.screen(done).contains("您的修改分红方式申请已受理"));
		// 现金红利 goes out as melonmethod 1.
		assertEquals("1", calls("/restful/tradereq/bonus").get(0).get("melonmethod"));
		click(done, R.id.deal_result_yes_goback_btn);
		BonusModeActivity again = next(done, BonusModeActivity.class);
		// Returning reloads the list, so a second bonuslist request is awaited before the row is
		// read.
		Ui.waitUntil(() -> calls("/restful/tradereq/bonuslist").size() == 2);
		Ui.idle(200);
		View row = Ui.find(again.getWindow().getDecorView(), "630001");
		// The fund code's text view sits two levels below the row's root, whose channel-info view
		// shows the mode.
		assertEquals("现金红利", ((TextView) ((View) row.getParent().getParent()).findViewById(R.id.bonus_tv_channelinfo_id)).getText().toString());
	}

	/** The dividend list, reloaded after every fund whose mode can change was sold elsewhere, lists none. */
	@Test
	public void dividendListAfterTheFundsWereSoldElsewhere() throws Exception {
		loginTo(R.id.mainTabJiaoyi);
		// The list is built directly through a controller so it can be paused and resumed to
		// reload.
		ActivityController<BonusModeActivity> list = Robolectric.buildActivity(BonusModeActivity.class).setup();
		Ui.waitText(list.get(), "华商稳健成长混合");
		// Sells every fund shown on the dividend list elsewhere: 10000 of 630001, 30000 of 630005
		// and 5000 of 630002.
		orderElsewhere("/restful/tradereq/sale", "fundcode", "630001", "tradeacco", "T0001", "applysum", "10000", "saleway", "0");
		orderElsewhere("/restful/tradereq/sale", "fundcode", "630005", "tradeacco", "T0002", "applysum", "30000", "saleway", "0");
		orderElsewhere("/restful/tradereq/sale", "fundcode", "630002", "tradeacco", "T0003", "applysum", "5000", "saleway", "0");
		// Pause and resume make the list reload, the second bonuslist request awaited next.
		list.pause().resume();
		waitFor("/restful/tradereq/bonuslist", 2);
		assertNull(Ui.find(list.get().getWindow().getDecorView(), "华商稳健成长混合"));
	}

	/** Cancel a pending redemption; it leaves the list of pending applications. */
	@Test
	public void cancelAPendingOrder() throws Exception {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		// The redemption is placed elsewhere before the cancel list opens, so the list shows it as
		// pending.
		orderElsewhere("/restful/tradereq/sale", "fundcode", "630001", "tradeacco", "T0001", "applysum", "1000", "saleway", "0");
		WithDrawActivity list = open(main, R.id.jiaoyi_05chedan_id, WithDrawActivity.class);
		Ui.waitText(list, "华商稳健成长混合");
		assertTrue(Ui.screen(list).contains("赎回"));
		tapRow(list, "华商稳健成长混合", R.id.withdraw_btn_operation_id);
		WithDrawConfirmActivity confirm = next(list, WithDrawConfirmActivity.class);
		String shown = Ui.screen(confirm);
		assertTrue(shown, shown.contains("[630001]华商稳健成长混合") && shown.contains("1000.00") && shown.contains("赎回"));
		click(confirm, R.id.deal_withdraw_confirm_sure);
		DealResultYesActivity done = after(confirm, DealResultYesActivity.class);
		assertTrue(Ui.screen(done).contains("您的撤单申请已受理"));
		assertEquals("T0001", calls("/restful/tradereq/withdraw").get(0).get("tradeacco"));
		click(done, R.id.deal_result_yes_goback_btn);
		WithDrawActivity again = next(done, WithDrawActivity.class);
		// The reopened list sends its second withdrawlist request and must no longer show the
		// fund.
		waitFor("/restful/tradereq/withdrawlist", 2, 100);
		assertFalse(Ui.screen(again).contains("华商稳健成长混合"));
	}

	/** The 申购 list: the fund that can't be bought has its button off; a row reused while scrolling keeps a buyable fund's button on. */
	@Test
	@Config(qualifiers = "h470dp")
	public void scrolledSubscribeListKeepsBuyableFundsBuyable() {
		SubscribeActivity list = trade(R.id.jiaoyi_01shengou_id, SubscribeActivity.class);
		Ui.waitText(list, "华商稳健成长混合");
		StickyListHeadersListView lv = (StickyListHeadersListView) list.findViewById(R.id.deal_subscribe_bottom_showinfo);
		String[] funds = { "华商新兴动力混合", "华商稳健成长混合", "华商优选回报混合", "华商价值精选混合", "华商纯债债券A", "华商信用增强债券", "华商现金增利A", "华商现金增利B" };
		int off = 0;
		for (int i = 0; i < funds.length; i++) {
			// setSelection(i) scrolls the i-th entry to the top; every fund then on screen has its
			// button checked.
			lv.setSelection(i);
			Ui.idle(50);
			for (String fund : funds) {
				View button = button(list, fund);
				if (button != null) {
					// Only 华商优选回报混合 must be disabled; off counts every time its disabled button
					// was seen.
					assertEquals(fund, !"华商优选回报混合".equals(fund), button.isEnabled());
					off += button.isEnabled() ? 0 : 1;
				}
			}
		}
		// The count must be above zero, so the disabled fund was on screen at least once and the
		// check above was not skipped for it.
		assertTrue(off > 0);
		assertTrue(Ui.screen(list).contains("华商现金增利B"));
	}

	/**
	 * Returns null when the fund is not on screen; otherwise the operation button of the row two
	 * levels above its text.
	 */
	private static View button(Activity activity, String fund) {
		View view = Ui.find(activity.getWindow().getDecorView(), fund);
		return view == null ? null : ((View) view.getParent().getParent()).findViewById(R.id.subscribe_button_operation);
	}

	/** The 申购 application: the card and the 天利宝 amount checks with their messages; nothing is ordered. */
	@Test
	public void subscribeChecksTheAmount() {
		SubscribeApplicationActivity apply = subscribeForm("华商稳健成长混合");
		assertToast(apply, R.id.deal_subscribe_application_button_sure, "请选择银行卡");
		click(apply, R.id.deal_subscribe_application_layout_down_bankname);
		pick("招商银行");
		assertToast(apply, R.id.deal_subscribe_application_button_sure, "请填写申购金额");
		type(apply, R.id.deal_subscribe_application_et_submoney_right, "999");
		// 999 is under the 1000 start and 50000001 is over the 50000000 cap.
		assertToast(apply, R.id.deal_subscribe_application_button_sure, "申购起点金额为1000元");
		type(apply, R.id.deal_subscribe_application_et_submoney_right, "50000001");
		assertToast(apply, R.id.deal_subscribe_application_button_sure, "申购金额不能大于50000000元");
		// After switching to 天利宝 the card is picked again against the new share query.
		click(apply, R.id.deal_subscribe_application_rb_tianlibao);
		waitFor("/restful/query/sharequery", 1, 100);
		click(apply, R.id.deal_subscribe_application_layout_down_bankname);
		pick("招商银行");
		// 20000.5 exceeds the 20000 usable, and 99 is under the 100 start.
		type(apply, R.id.deal_subscribe_application_et_submoney_right, "20000.5");
		assertToast(apply, R.id.deal_subscribe_application_button_sure, "转换份额不能大于可用余额");
		type(apply, R.id.deal_subscribe_application_et_submoney_right, "99");
		assertToast(apply, R.id.deal_subscribe_application_button_sure, "转换起点份额为100份");
		assertNull(shadowOf(apply).peekNextStartedActivity());
	}

	/** The 申购 application: 天利宝 emptied elsewhere while it is open; choosing 天利宝 again offers none of the old cards. */
	@Test
	public void tianlibaoEmptiedElsewhereOffersNoCard() throws Exception {
		SubscribeApplicationActivity apply = subscribeForm("华商纯债债券A");
		click(apply, R.id.deal_subscribe_application_rb_tianlibao);
		waitFor("/restful/query/sharequery", 1, 100);
		// Sells the full 天利宝 balances elsewhere, 50000 on T0001 and 20000 on T0002.
		orderElsewhere("/restful/tradereq/sale", "fundcode", "630012", "tradeacco", "T0001", "applysum", "50000", "saleway", "0");
		orderElsewhere("/restful/tradereq/sale", "fundcode", "630012", "tradeacco", "T0002", "applysum", "20000", "saleway", "0");
		// Switching to card and back to 天利宝 sends a second share query, which finds no shares.
		click(apply, R.id.deal_subscribe_application_rb_bankcard);
		click(apply, R.id.deal_subscribe_application_rb_tianlibao);
		waitFor("/restful/query/sharequery", 2, 100);
		assertToast(apply, R.id.deal_subscribe_application_layout_down_bankname, "您的天利宝账户无份额");
	}

	/** The share checks of the redeem and convert applications, with their messages. */
	@Test
	public void redeemAndConvertCheckTheShares() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		FundRedemptionActivity redeem = open(main, R.id.jiaoyi_02shuhui_id, FundRedemptionActivity.class);
		Ui.waitText(redeem, "华商稳健成长混合");
		tapRow(redeem, "华商稳健成长混合", R.id.fundredemption_tv_operation_id);
		FundRedemptionApplicationActivity apply = next(redeem, FundRedemptionApplicationActivity.class);
		waitFor("/restful/query/tradelimitquery", 1, 100);
		// Each pair is an input and the toast it should give; 100 passes the share checks and
		// stops only at the missing 赎回标志.
		String[][] cases = { { "", "请输入赎回份额" }, { "10000.01", "赎回份额不能大于可用份额" }, { "0", "赎回份额不能为0" },
				{ "99", "赎回起点份额为100份" }, { "100", "请选择赎回标志" } };
		for (String[] c : cases) {
			type(apply, R.id.deal_fundredemption_application_redemptionshare, c[0]);
			click(apply, R.id.deal_fundredemption_application_sure);
			assertEquals(c[1], toast());
		}
		FundTransferActivity convert = open(main, R.id.jiaoyi_03zhuanhuan_id, FundTransferActivity.class);
		Ui.waitText(convert, "华商稳健成长混合");
		tapRow(convert, "华商稳健成长混合", R.id.fundtransfer_tv_operation_id);
		FundTransferApplicationActivity transfer = next(convert, FundTransferApplicationActivity.class);
		// The conversion form's limit query is the second one, after the redemption form's.
		waitFor("/restful/query/tradelimitquery", 2, 100);
		assertToast(transfer, R.id.deal_fundtransfer_application_sure, "请选择目标基金");
		click(transfer, R.id.deal_fundtransfer_application_layout_down_goalfund);
		pick("华商纯债债券A");
		String[][] shares = { { "", "请输入转换份额" }, { "10001", "转换份额不能大于可用份额" }, { "0", "转换份额不能为0" },
				{ "99", "转换起点份额为100份" } };
		for (String[] c : shares) {
			type(transfer, R.id.deal_fundtransfer_application_transfershare, c[0]);
			click(transfer, R.id.deal_fundtransfer_application_sure);
			assertEquals(c[1], toast());
		}
		// None of the refused inputs may send a sale.
		assertTrue(calls("/restful/tradereq/sale").isEmpty());
	}

	/** A dividend mode change refused: the mode the fund already has; the failure screen shows the stand-in's message. */
	@Test
	public void refusedDividendChangeShowsTheMessage() {
		BonusModeActivity list = trade(R.id.jiaoyi_04fenhong_id, BonusModeActivity.class);
		Ui.waitText(list, "华商稳健成长混合");
		tapRow(list, "华商稳健成长混合", R.id.bonus_tv_operation_btn);
		BonusModeApplicationActivity apply = next(list, BonusModeApplicationActivity.class);
		assertToast(apply, R.id.deal_bonus_application_sure, "请选择分红方式");
		click(apply, R.id.deal_bonus_application_layout_down_bonusmode);
		// 红利再投资 is the fund's current mode, so the server refuses the change.
		pick("红利再投资");
		click(apply, R.id.deal_bonus_application_sure);
		BonusModeConfirmActivity confirm = next(apply, BonusModeConfirmActivity.class);
		click(confirm, R.id.deal_bonus_confirm_sure);
		DealResultNoActivity failed = after(confirm, DealResultNoActivity.class);
		String shown = Ui.screen(failed);
		assertTrue(shown, shown.contains("分红方式与当前相同，无需修改") && shown.contains("返回分红方式列表"));
	}

	/** A trade list opened after the session ran out: the stand-in's message, the session dropped, the login screen. */
	@Test
	public void expiredSessionLeadsToTheLogin() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		// The session ends before the list opens, so its first bonuslist request meets the expired
		// session.
		server.expireSessions();
		BonusModeActivity list = open(main, R.id.jiaoyi_04fenhong_id, BonusModeActivity.class);
		waitFor("/restful/tradereq/bonuslist", 1, 100);
		assertEquals("登录已失效，请重新登录", toast());
		assertEquals("", AppGlobal.getInstance().getState());
		next(list, UserLoginActivity.class);
	}
}
