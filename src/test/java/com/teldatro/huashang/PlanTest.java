/*
 * Drives the fixed-investment screens of the trade tab after a login. It applies for a common or a
 * smart plan through the fund list, form, confirm and result screens, and changes, pauses, resumes
 * and stops an existing plan from its list and detail screens. Helpers find views by id anywhere
 * in the window, pick rows of the screen's list dialog or entries of its button dialog, and wait
 * for the limit reply that sets the amount hint. The tests compare the parameters sent with each
 * trade request, the toasts of the input checks in their order, and the plan lists shown after
 * each result.
 */
package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.teldatro.huashang.activity.BusinessDealActivity;
import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultNoActivity;
import com.teldatro.huashang.activity.jiaoyi.DealResultYesActivity;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.activity.jiaoyi.addvalue.AddCommonValueActivity;
import com.teldatro.huashang.activity.jiaoyi.addvalue.AddSmartValueActivity;
import com.teldatro.huashang.activity.jiaoyi.addvalue.ValueCommonApplicationActivity;
import com.teldatro.huashang.activity.jiaoyi.addvalue.ValueCommonConfirmActivity;
import com.teldatro.huashang.activity.jiaoyi.addvalue.ValueSmartApplicationActivity;
import com.teldatro.huashang.activity.jiaoyi.addvalue.ValueSmartConfirmActivity;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ControlCommonValueActivity;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ControlSmartValueActivity;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ControlValueDetailActivity;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ValueAlterActivity;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ValuePauseActivity;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ValueResumeActivity;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ValueStopActivity;

/** New and managed fixed-investment plans (定投) on the trade tab. */
public class PlanTest extends AppTest {

	/** Picks a row of the list dialog the screen shows (bank card, day). */
	private static void pick(int position) {
		// The most recently shown dialog is taken, so the picker must already be open; its list
		// sits under the id dialogTitleDivider.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.dialogTitleDivider);
		// The row view comes from the adapter rather than from the list's children, so a row can
		// be picked whether or not it is laid out. For example, day row 14 is the 15th of the
		// month.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Ui.idle(50);
	}

	/** Clicks the button of the list row that shows the given text. */
	private static void clickRow(Activity activity, String text, int buttonId) {
		// Every view in the window that has the button id is collected, since each list row
		// carries its own button with the same id.
		List<View> buttons = new ArrayList<>();
		find(activity.getWindow().getDecorView(), buttonId, buttons);
		// From each button the loop climbs parents up to the row that is a direct child of a
		// ListView. If that row shows the text, the button is clicked; if not, the next button is
		// tried.
		for (View button : buttons)
			for (View v = button; v.getParent() instanceof ViewGroup; v = (View) v.getParent())
				if (v.getParent() instanceof ListView) {
					if (shows(v, text)) {
						button.performClick();
						Ui.idle(50);
						return;
					}
					// Only the nearest ListView row counts; a row that does not match moves on to
					// the next button without looking at any outer list.
					break;
				}
		// Reached when no row of any ListView shows exactly the text.
		throw new AssertionError("no row showing " + text);
	}

	/**
	 * Walks the tree depth first, so views are collected in layout order, parents before their
	 * children.
	 */
	private static void find(View view, int id, List<View> out) {
		if (view.getId() == id)
			out.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				find(((ViewGroup) view).getChildAt(i), id, out);
	}

	private static boolean shows(View view, String text) {
		// Only a whole text counts as a match, e.g. 1000.00 matches neither 11000.00 nor 1000.0.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (shows(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	/** Waits for the limit query's reply, which the screen shows as the amount field's hint. */
	private static String hint(Activity activity, int id) {
		TextView field = (TextView) activity.findViewById(id);
		// The hint appears only once the limit reply has arrived and starts with 定投起点金额为, e.g.
		// 定投起点金额为200元 for a minimum of 200 yuan.
		Ui.waitUntil(() -> field.getHint() != null && field.getHint().toString().startsWith("定投起点金额为"));
		return field.getHint().toString();
	}

	/** Picks an entry of the button dialog (the adjustment percentage). */
	private static void choose(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The choices are children of dialogContent, matched by their tag; e.g. the tag 30% is the
		// choice that the smart test later sees sent as diffscale 0.3.
		ViewGroup items = (ViewGroup) dialog.findViewById(R.id.dialogContent);
		for (int i = 0; i < items.getChildCount(); i++)
			if (text.equals(items.getChildAt(i).getTag())) {
				items.getChildAt(i).performClick();
				Ui.idle(50);
				return;
			}
		throw new AssertionError("no choice " + text);
	}

	/** A trade tab row (or a result's back button, row 0) opens a plan list; waits until it shows the text. */
	private static <T extends Activity> T planList(Activity from, int row, Class<T> type, String shows) {
		// Row 0 means the list is reached through a result's back button, so from is not clicked
		// and the list screen is taken with after instead of next.
		if (row != 0)
			click(from, row);
		T list = row != 0 ? next(from, type) : after(from, type);
		// Waiting for a shown text ensures the plan query has answered before any row is read.
		Ui.waitUntil(() -> Ui.screen(list).contains(shows));
		return list;
	}

	/** The detail of the plan row that shows the text. */
	private static ControlValueDetailActivity detail(Activity list, String row, int buttonId) {
		// The row's button starts the detail screen, which is then taken with after.
		clickRow(list, row, buttonId);
		return after(list, ControlValueDetailActivity.class);
	}

	/** Taps an action of the detail screen, confirms it and returns the result screen. */
	private static <T extends Activity> DealResultYesActivity act(ControlValueDetailActivity detail, int action, Class<T> type, int sure) {
		// action opens the confirm screen of the given type, and tapping its sure button leads to
		// the result screen.
		click(detail, action);
		T screen = next(detail, type);
		click(screen, sure);
		return after(screen, DealResultYesActivity.class);
	}

	/** Back from a stop's result to the plan list: once both its plan queries answered, the stopped plan is not listed. */
	private void assertNotListed(DealResultYesActivity result, Class<? extends Activity> type, String shows, String stopped) {
		// The plan queries are counted before going back, so the wait below ends only after two
		// new valuquery calls, e.g. going from 5 to 7.
		int asked = calls("/restful/valuavgr/valuquery").size();
		click(result, R.id.deal_result_yes_goback_btn);
		Activity plans = planList(result, 0, type, shows);
		waitFor("/restful/valuavgr/valuquery", asked + 2);
		// Once both replies have arrived, the stopped plan's amount must be gone from the list.
		assertFalse(Ui.screen(plans).contains(stopped));
	}

	/** Changes a plan's amount on the detail's alter screen; returns the plan list its result goes back to, once it shows the text. */
	private static <T extends Activity> T alter(ControlValueDetailActivity detail, String title, String amount, Class<T> type, String shows) {
		click(detail, R.id.deal_valuedetail_alter);
		ValueAlterActivity alter = next(detail, ValueAlterActivity.class);
		// The hint shows the limit reply has arrived before the new amount is typed.
		hint(alter, R.id.deal_value_alter_kkmoney);
		assertTrue(Ui.screen(alter).contains(title));
		type(alter, R.id.deal_value_alter_kkmoney, amount);
		click(alter, R.id.deal_value_alter_sure_btn);
		DealResultYesActivity result = after(alter, DealResultYesActivity.class);
		// The change is accepted when the result screen shows this message.
		assertTrue(Ui.screen(result).contains("您的基金修改申请已受理"));
		click(result, R.id.deal_result_yes_goback_btn);
		return planList(result, 0, type, shows);
	}

	/** From the trade tab, 新增定投 one page on to 华商稳健成长混合's application form. */
	private static ValueCommonApplicationActivity growthFundForm(MainActivity main) {
		// The trade tab row opens the common plan's fund list, which is ready once the growth fund
		// is shown.
		AddCommonValueActivity funds = open(main, R.id.jiaoyi_06zengpu_id, AddCommonValueActivity.class);
		Ui.waitUntil(() -> Ui.screen(funds).contains("华商稳健成长混合"));
		// One right-arrow tap moves the fund list to the next type, where the growth fund's row is
		// clicked.
		click(funds, R.id.addvalue_rl_img_right);
		clickRow(funds, "华商稳健成长混合", R.id.addvalue_btn_operation_id);
		ValueCommonApplicationActivity form = next(funds, ValueCommonApplicationActivity.class);
		return form;
	}

	@Test
	public void newCommonPlanPaidByCardShowsInTheCommonPlanList() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		ValueCommonApplicationActivity form = growthFundForm(main);
		// The hint gives the 200 yuan minimum from the limit reply.
		assertEquals("定投起点金额为200元", hint(form, R.id.deal_addcommon_application_tv_valuemoney));
		type(form, R.id.deal_addcommon_application_tv_planname, "养老计划");
		click(form, R.id.deal_addcommon_application_layout_down_banktype);
		// Bank row 1 is the card that the confirm screen shows as 招商银行 [6225****333], and that the
		// request sends as trade account T0002.
		pick(1);
		click(form, R.id.deal_addcommon_application_layout_down_investdate);
		// Day row 14 is shown as 每月15日 and sent as jyrq 15.
		pick(14);
		type(form, R.id.deal_addcommon_application_tv_valuemoney, "1500");
		// The business agreement opens its own screen; the test only checks that screen starts,
		// then goes on with the form.
		click(form, R.id.deal_addcommon_application_business_deal);
		next(form, BusinessDealActivity.class);
		click(form, R.id.deal_addcommon_application_button_sure);
		ValueCommonConfirmActivity confirm = next(form, ValueCommonConfirmActivity.class);
		// The first deduction date fills in after the confirm screen opens, and it must fall on
		// the 15th, the day that was picked.
		Ui.waitUntil(() -> text(confirm, R.id.deal_addcommon_confirm_sckkdate).length() > 0);
		String screen = Ui.screen(confirm);
		assertTrue(screen, screen.contains("招商银行 [6225****333]") && screen.contains("每月15日") && screen.contains("1500"));
		assertTrue(text(confirm, R.id.deal_addcommon_confirm_sckkdate).matches("\\d{4}-\\d{2}-15"));
		click(confirm, R.id.deal_addcommon_confirm_btn_sure);
		DealResultYesActivity result = after(confirm, DealResultYesActivity.class);
		assertTrue(Ui.screen(result).contains("您的新增定投申请已受理"));
		Map<String, String> sent = last("/restful/valuavgr/trade");
		// The fields in order: fund 630001, trade account T0002, amount 1500, cycle unit 0 for the
		// monthly form, day 15, and the plan name.
		assertEquals("630001 T0002 1500 0 15 养老计划", sent.get("fundcode") + " " + sent.get("tradeacco") + " " + sent.get("applysum")
				+ " " + sent.get("cycleunit") + " " + sent.get("jyrq") + " " + sent.get("xybm"));
		// The new plan shows in the common plan list as its bank and amount on two lines.
		planList(main, R.id.jiaoyi_07guanpu_id, ControlCommonValueActivity.class, "招商银行\n1500.00");
	}

	@Test
	public void newSmartPlanPaidByTianlibaoShowsInTheSmartPlanList() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		AddSmartValueActivity funds = open(main, R.id.jiaoyi_08zengzhi_id, AddSmartValueActivity.class);
		Ui.waitUntil(() -> Ui.screen(funds).contains("华商稳健成长混合"));
		click(funds, R.id.addvalue_rl_img_right);
		// Two right-arrow taps reach the type that holds 华商纯债债券A.
		click(funds, R.id.addvalue_rl_img_right);
		clickRow(funds, "华商纯债债券A", R.id.addvalue_btn_operation_id);
		ValueSmartApplicationActivity form = next(funds, ValueSmartApplicationActivity.class);
		// The limit query is awaited before the form is filled in.
		waitFor("/restful/query/tradelimitquery", 1);
		type(form, R.id.deal_addsmart_application_et_planname, "债券智投");
		// Choosing 天利宝 sends a share query; once it has answered, picking bank row 0 puts 50000.0
		// on the form.
		click(form, R.id.deal_addsmart_application_rb_tianlibao);
		waitFor("/restful/query/sharequery", 1);
		click(form, R.id.deal_addsmart_application_layout_down_banktype);
		pick(0);
		assertTrue(Ui.screen(form).contains("50000.0"));
		// With the weekly cycle, day row 2 shows as 每周三 on the confirm screen and is sent as jyrq
		// 4.
		click(form, R.id.deal_addsmart_application_rb_week);
		click(form, R.id.deal_addsmart_application_layout_down_investdate);
		pick(2);
		click(form, R.id.deal_addsmart_application_layout_down_diffscale);
		choose("30%");
		type(form, R.id.deal_addsmart_application_et_basemoney, "800");
		click(form, R.id.deal_addsmart_application_button_sure);
		ValueSmartConfirmActivity confirm = next(form, ValueSmartConfirmActivity.class);
		String screen = Ui.screen(confirm);
		assertTrue(screen, screen.contains("天利宝") && screen.contains("[630005]华商纯债债券A") && screen.contains("30%")
				&& screen.contains("每周三") && screen.contains("中国工商银行 [6222****222]"));
		click(confirm, R.id.deal_addsmart_confirm_btn_sure);
		DealResultYesActivity result = after(confirm, DealResultYesActivity.class);
		assertTrue(Ui.screen(result).contains("您的智能定投申请已受理"));
		Map<String, String> sent = last("/restful/valuavgr/conver");
		// Expected: fundcode 630012, the picked fund 630005 as otherfundcode, trade account T0001
		// from bank row 0, amount 800, cycle unit 1 for weekly, day 4, exptype 15, and diffscale
		// 0.3 for the 30% choice.
		assertEquals("630012 630005 T0001 800 1 4 15 0.3", sent.get("fundcode") + " " + sent.get("otherfundcode") + " " + sent.get("tradeacco")
				+ " " + sent.get("applysum") + " " + sent.get("cycleunit") + " " + sent.get("jyrq") + " " + sent.get("exptype") + " " + sent.get("diffscale"));
		planList(main, R.id.jiaoyi_09guanzhi_id, ControlSmartValueActivity.class, "800.00");
	}

	@Test
	public void commonPlanIsChangedPausedResumedAndStopped() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		// The common plan list holds two 中国工商银行 plans, 1000.00 and 800.00, and no plan for the
		// bond fund.
		ControlCommonValueActivity plans = planList(main, R.id.jiaoyi_07guanpu_id, ControlCommonValueActivity.class, "800.00");
		String screen = Ui.screen(plans);
		assertTrue(screen, screen.contains("中国工商银行\n1000.00") && screen.contains("中国工商银行\n800.00") && !screen.contains("华商纯债债券A"));
		// The 1000.00 plan's detail shows its name, a normal state and a monthly day of 08.
		ControlValueDetailActivity detail = detail(plans, "1000.00", R.id.controlcommon_btn_operation_id);
		screen = Ui.screen(detail);
		assertTrue(screen, screen.contains("教育金计划") && screen.contains("正常") && screen.contains("每月的08号"));
		// alter returns the reloaded list, which must show the plan at 2000.00.
		plans = alter(detail, "普通定投修改", "2000", ControlCommonValueActivity.class, "中国工商银行\n2000.00");

		detail = detail(plans, "2000.00", R.id.controlcommon_btn_operation_id);
		// Each action goes back through the list to a fresh detail, so the state shown next comes
		// from a new query.
		DealResultYesActivity result = act(detail, R.id.deal_valuedetail_pause, ValuePauseActivity.class, R.id.deal_value_pause_sure_btn);
		assertTrue(Ui.screen(result).contains("您的基金暂停申请已受理"));
		click(result, R.id.deal_result_yes_goback_btn);
		detail = detail(planList(result, 0, ControlCommonValueActivity.class, "2000.00"), "2000.00", R.id.controlcommon_btn_operation_id);
		assertTrue(Ui.screen(detail).contains("暂停"));
		result = act(detail, R.id.deal_valuedetail_resume, ValueResumeActivity.class, R.id.deal_value_resume_sure_btn);
		assertTrue(Ui.screen(result).contains("您的基金恢复申请已受理"));
		click(result, R.id.deal_result_yes_goback_btn);
		detail = detail(planList(result, 0, ControlCommonValueActivity.class, "2000.00"), "2000.00", R.id.controlcommon_btn_operation_id);
		assertTrue(Ui.screen(detail).contains("正常"));
		result = act(detail, R.id.deal_valuedetail_stop, ValueStopActivity.class, R.id.deal_value_stop_sure_btn);
		assertTrue(Ui.screen(result).contains("您的基金终止申请已受理"));
		List<String> states = new ArrayList<>();
		for (Map<String, String> r : calls("/restful/valuavgr/tradechange"))
			states.add(r.get("state") + r.get("applysum"));
		// Each action sends one tradechange, in this order: the change with the amount as typed,
		// then pause, resume and stop with the plan's stored amount. Each one carries the state
		// letter shown in the string.
		assertEquals("[A2000, P2000.00, A2000.00, H2000.00]", states.toString());
		// After the stop, the list must still show the 800.00 plan but not the stopped 2000.00
		// one.
		assertNotListed(result, ControlCommonValueActivity.class, "800.00", "2000.00");
	}

	@Test
	public void smartTianlibaoPlanIsChangedPausedResumedAndStopped() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		// The smart plan list holds the 500.00 and 600.00 plans and none at 1000.00.
		ControlSmartValueActivity plans = planList(main, R.id.jiaoyi_09guanzhi_id, ControlSmartValueActivity.class, "600.00");
		String screen = Ui.screen(plans);
		assertTrue(screen, screen.contains("500.00") && screen.contains("600.00") && !screen.contains("1000.00"));
		ControlValueDetailActivity detail = detail(plans, "600.00", R.id.controlsmart_btn_operation_id);
		screen = Ui.screen(detail);
		assertTrue(screen, screen.contains("天利宝智能定投") && screen.contains("30%") && screen.contains("天利宝"));
		plans = alter(detail, "智能定投修改", "900", ControlSmartValueActivity.class, "900.00");

		detail = detail(plans, "900.00", R.id.controlsmart_btn_operation_id);
		DealResultYesActivity result = act(detail, R.id.deal_valuedetail_pause, ValuePauseActivity.class, R.id.deal_value_pause_sure_btn);
		assertTrue(Ui.screen(result).contains("您的基金暂停申请已受理"));
		click(result, R.id.deal_result_yes_goback_btn);
		detail = detail(planList(result, 0, ControlSmartValueActivity.class, "900.00"), "900.00", R.id.controlsmart_btn_operation_id);
		assertTrue(Ui.screen(detail).contains("暂停"));
		result = act(detail, R.id.deal_valuedetail_resume, ValueResumeActivity.class, R.id.deal_value_resume_sure_btn);
		assertTrue(Ui.screen(result).contains("您的基金恢复申请已受理"));
		// Unlike the common plan test, the stop here follows the resume on the same detail screen,
		// without going back to the list first.
		result = act(detail, R.id.deal_valuedetail_stop, ValueStopActivity.class, R.id.deal_value_stop_sure_btn);
		assertTrue(Ui.screen(result).contains("您的基金终止申请已受理"));
		List<String> sent = new ArrayList<>();
		for (Map<String, String> r : calls("/restful/valuavgr/converchange"))
			sent.add(r.get("state") + r.get("applysum") + "/" + r.get("exptype") + "/" + r.get("diffscale"));
		// Every converchange keeps exptype 15 and diffscale 0.3, with the amounts sent as in the
		// common plan test.
		assertEquals("[A900/15/0.3, P900.00/15/0.3, A900.00/15/0.3, H900.00/15/0.3]", sent.toString());
		assertNotListed(result, ControlSmartValueActivity.class, "500.00", "900.00");
	}

	@Test
	public void applicationChecksInputInOrderAndMoneyFundsRefuseTianlibao() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		AddCommonValueActivity funds = open(main, R.id.jiaoyi_06zengpu_id, AddCommonValueActivity.class);
		Ui.waitUntil(() -> Ui.screen(funds).contains("华商稳健成长混合"));
		// Three right-arrow taps reach the money funds, whose list shows 万份收益.
		for (int i = 0; i < 3; i++)
			click(funds, R.id.addvalue_rl_img_right);
		assertTrue(Ui.screen(funds).contains("万份收益"));
		clickRow(funds, "华商现金增利A", R.id.addvalue_btn_operation_id);
		ValueCommonApplicationActivity form = next(funds, ValueCommonApplicationActivity.class);
		hint(form, R.id.deal_addcommon_application_tv_valuemoney);
		// A money fund refuses 天利宝 with this toast, and the bank card option stays checked.
		assertToast(form, R.id.deal_addcommon_application_rb_tianlibao, "该基金不支持天利宝支付方式");
		assertTrue(((RadioButton) form.findViewById(R.id.deal_addcommon_application_rb_bankcard)).isChecked());
		List<String> toasts = new ArrayList<>();
		// Each submit stops at the first check that fails. So the toasts follow the checks in
		// order: plan name, bank type, amount, the 200 minimum, the 1000000 maximum, then the risk
		// agreement.
		click(form, R.id.deal_addcommon_application_button_sure);
		toasts.add(toast());
		type(form, R.id.deal_addcommon_application_tv_planname, "零钱计划");
		click(form, R.id.deal_addcommon_application_button_sure);
		toasts.add(toast());
		click(form, R.id.deal_addcommon_application_layout_down_banktype);
		pick(0);
		click(form, R.id.deal_addcommon_application_button_sure);
		toasts.add(toast());
		// 199 is one below the 200 minimum and 1000001 is one above the 1000000 maximum.
		for (String amount : new String[] {"199", "1000001"}) {
			type(form, R.id.deal_addcommon_application_tv_valuemoney, amount);
			click(form, R.id.deal_addcommon_application_button_sure);
			toasts.add(toast());
		}
		type(form, R.id.deal_addcommon_application_tv_valuemoney, "500");
		click(form, R.id.deal_addcommon_application_iv_riskchoose);
		click(form, R.id.deal_addcommon_application_button_sure);
		toasts.add(toast());
		assertEquals("[请输入计划名称, 请选择银行类型, 请输入定投金额, 定投起点金额为200元, 定投金额不能大于1000000元, 请同意风险协议]", toasts.toString());
		// None of the failed checks let the form start the confirm screen.
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void switchingFromTianlibaoToCardAsksForACard() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		ValueCommonApplicationActivity form = growthFundForm(main);
		hint(form, R.id.deal_addcommon_application_tv_valuemoney);
		// The bank picked as the related bank under 天利宝 does not count once the card option is
		// chosen again, so the submit still asks for a bank type.
		click(form, R.id.deal_addcommon_application_rb_tianlibao);
		waitFor("/restful/query/sharequery", 1);
		click(form, R.id.deal_addcommon_application_layout_down_relatebank);
		pick(0);
		click(form, R.id.deal_addcommon_application_rb_bankcard);
		type(form, R.id.deal_addcommon_application_tv_planname, "养老计划");
		type(form, R.id.deal_addcommon_application_tv_valuemoney, "1000");
		assertToast(form, R.id.deal_addcommon_application_button_sure, "请选择银行类型");
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void refusedPlanShowsTheServersMessage() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		AddCommonValueActivity funds = open(main, R.id.jiaoyi_06zengpu_id, AddCommonValueActivity.class);
		// 华商优选回报混合 is clicked straight from the list as first shown, without any arrow tap.
		Ui.waitUntil(() -> Ui.screen(funds).contains("华商优选回报混合"));
		clickRow(funds, "华商优选回报混合", R.id.addvalue_btn_operation_id);
		ValueCommonApplicationActivity form = next(funds, ValueCommonApplicationActivity.class);
		hint(form, R.id.deal_addcommon_application_tv_valuemoney);
		type(form, R.id.deal_addcommon_application_tv_planname, "优选计划");
		click(form, R.id.deal_addcommon_application_layout_down_banktype);
		pick(0);
		type(form, R.id.deal_addcommon_application_tv_valuemoney, "1000");
		click(form, R.id.deal_addcommon_application_button_sure);
		ValueCommonConfirmActivity confirm = next(form, ValueCommonConfirmActivity.class);
		Ui.waitUntil(() -> text(confirm, R.id.deal_addcommon_confirm_sckkdate).length() > 0);
		click(confirm, R.id.deal_addcommon_confirm_btn_sure);
		DealResultNoActivity refused = after(confirm, DealResultNoActivity.class);
		// The refusal screen shows the reply's message that the fund is closed to subscription.
		assertTrue(Ui.screen(refused), Ui.screen(refused).contains("该基金当前状态为停止申购，不能定投"));
	}

	@Test
	public void changeChecksTheAmountAndAStoppedTianlibaoPlanRefusesASecondStop() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		ControlCommonValueActivity plans = planList(main, R.id.jiaoyi_07guanpu_id, ControlCommonValueActivity.class, "800.00");
		ControlValueDetailActivity detail = detail(plans, "800.00", R.id.controlcommon_btn_operation_id);
		click(detail, R.id.deal_valuedetail_alter);
		ValueAlterActivity alter = next(detail, ValueAlterActivity.class);
		hint(alter, R.id.deal_value_alter_kkmoney);
		List<String> toasts = new ArrayList<>();
		// An empty amount, 150 below the minimum and 1000001 above the maximum each give their own
		// toast, in this order.
		for (String amount : new String[] {"", "150", "1000001"}) {
			type(alter, R.id.deal_value_alter_kkmoney, amount);
			click(alter, R.id.deal_value_alter_sure_btn);
			toasts.add(toast());
		}
		assertEquals("[请输入扣款金额, 定投起点金额为200元, 定投金额不能大于1000000元]", toasts.toString());
		// The alter screen is finished so that the detail screen is the one the next tap goes to.
		alter.finish();

		// the stop screen, left for the result and come back to: its second stop still gets the reply
		click(detail, R.id.deal_valuedetail_stop);
		// getNextStartedActivity takes the detail's intent off the queue. This controller then
		// owns the stop screen and can drive its lifecycle.
		ActivityController<ValueStopActivity> stopping = Robolectric.buildActivity(ValueStopActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup();
		ValueStopActivity stop = stopping.get();
		click(stop, R.id.deal_value_stop_sure_btn);
		DealResultYesActivity result = after(stop, DealResultYesActivity.class);
		assertTrue(Ui.screen(result).contains("您的基金终止申请已受理"));
		// The result screen is finished between stop and restart, so the stop screen is on top
		// again when it resumes.
		stopping.pause().stop();
		result.finish();
		stopping.restart().resume();
		// A second stop on the plan sends a second converchange; its reply comes back as a toast,
		// and no screen starts.
		click(stop, R.id.deal_value_stop_sure_btn);
		waitFor("/restful/valuavgr/converchange", 2);
		Ui.waitUntil(() -> "该协议已终止，不能变更".equals(toast()));
		assertNull(shadowOf(stop).getNextStartedActivity());
		// The sure button is left enabled after the refused reply.
		assertTrue(stop.findViewById(R.id.deal_value_stop_sure_btn).isEnabled());
	}

	@Test
	public void expiredSessionOnThePlanListAsksForLoginAgain() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		// With the sessions expired before the smart plan list opens, the list's query leads to
		// the login screen. The list keeps its title but shows none of its plans, such as 600.00.
		server.expireSessions();
		ControlSmartValueActivity plans = open(main, R.id.jiaoyi_09guanzhi_id, ControlSmartValueActivity.class);
		Ui.waitUntil(() -> shadowOf(plans).peekNextStartedActivity() != null);
		assertEquals("登录已失效，请重新登录", toast());
		next(plans, UserLoginActivity.class);
		assertTrue(Ui.screen(plans).contains("智能定投管理") && !Ui.screen(plans).contains("600.00"));
	}
}
