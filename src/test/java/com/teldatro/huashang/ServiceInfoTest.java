/*
 * Tests the service tab's account screens and its booking form against the server, covering
 * personal info, statement and notice settings, and booking a high-end product. Screens that need
 * a login are reached through afterLogin, which taps the row, logs in on the login screen and taps
 * the row again. Each test acts through the UI, waits for a recorded server call or a toast, and
 * checks the call's parameters. Saved values are proven by finishing the screen and reopening it,
 * so the new screen loads them from the server again.
 */
package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import java.util.Map;

import org.junit.Test;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.fuwu.EditUserMsgActivity;
import com.teldatro.huashang.activity.fuwu.FuWuDingZhiActivity;
import com.teldatro.huashang.activity.fuwu.HeiProductYuYueActivity;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;

/** The service tab: personal info, statement and notice settings, booking a high-end product. */
public class ServiceInfoTest extends AppTest {

	/** Taps a service row that asks for a login, logs in and taps the row again on the service tab it comes back to. */
	private <T extends Activity> T afterLogin(int row, Class<T> type) {
		MainActivity main = home(4);
		click(main, row);
		// While logged out, tapping a guarded row closes the main screen and starts the login
		// screen.
		assertTrue(main.isFinishing());
		// logIn returns the main screen shown after a successful login.
		MainActivity back = logIn(next(main, UserLoginActivity.class), ACCOUNT, PASSWORD);
		// Lets the returned screen settle before the same row is tapped again, this time logged
		// in.
		Ui.idle(200);
		return open(back, row, type);
	}

	/**
	 * CheckBox and RadioButton both extend CompoundButton, so this reads either kind.
	 */
	private static boolean checked(Activity a, int id) {
		return ((CompoundButton) a.findViewById(id)).isChecked();
	}

	@Test
	public void editPersonalInfoShowsAndSavesTheNewValues() {
		EditUserMsgActivity edit = afterLogin(R.id.rl_fuwu_usermsg_edit, EditUserMsgActivity.class);
		// The identity-type text stands for the loaded user info, and the fields below are only
		// asserted after it appears.
		Ui.waitUntil(() -> "身份证".equals(text(edit, R.id.service_userinfo_tv_identity_type)));
		String screen = Ui.screen(edit);
		assertTrue(screen, screen.contains("个人信息修改") && screen.contains("张三") && screen.contains(ACCOUNT)
				&& screen.contains("北京市东城区示例路1号") && screen.contains("100010"));
		assertEquals("zhangsan@example.com", text(edit, R.id.service_userinfo_et_user_email));
		assertEquals("13800138000", text(edit, R.id.service_userinfo_et_user_phone));

		type(edit, R.id.service_userinfo_et_user_email, "zs@example.org");
		type(edit, R.id.service_userinfo_et_user_phone, "13911112222");
		click(edit, R.id.service_userinfo_bt_commit);
		// The second upload only follows an accepted modify request, as the refusal test shows, so
		// once it is recorded both calls are done.
		Ui.waitUntil(() -> calls("/mobileapi/user/user_sex").size() > 0);
		assertEquals("修改成功", toast());
		Map<String, String> modify = calls("/restful/account/modifyuserinfo").get(0);
		assertEquals("C011", modify.get("function"));
		assertEquals("zs@example.org", modify.get("email"));
		assertEquals("13911112222", modify.get("handset"));
		// The second upload carries the shown name, the account as number and the new phone.
		Map<String, String> upload = calls("/mobileapi/user/user_sex").get(0);
		assertEquals("张三", upload.get("nickname"));
		assertEquals(ACCOUNT, upload.get("number"));
		assertEquals("13911112222", upload.get("phone"));

		// 再次打开：显示新的邮箱和手机
		edit.finish();
		// A fresh screen reloads from the server, so the new values prove they were saved and not
		// just left in the fields.
		EditUserMsgActivity again = service(R.id.rl_fuwu_usermsg_edit, EditUserMsgActivity.class);
		Ui.waitUntil(() -> "zs@example.org".equals(text(again, R.id.service_userinfo_et_user_email)));
		assertEquals("13911112222", text(again, R.id.service_userinfo_et_user_phone));
	}

	@Test
	public void editPersonalInfoRefusesEmptyFieldsABadAddressAndAnExpiredSession() {
		EditUserMsgActivity edit = afterLogin(R.id.rl_fuwu_usermsg_edit, EditUserMsgActivity.class);
		Ui.waitUntil(() -> "身份证".equals(text(edit, R.id.service_userinfo_tv_identity_type)));
		type(edit, R.id.service_userinfo_et_user_email, "");
		assertToast(edit, R.id.service_userinfo_bt_commit, "请您填写新的邮箱");
		type(edit, R.id.service_userinfo_et_user_email, "zs@example.org");
		type(edit, R.id.service_userinfo_et_user_phone, "");
		assertToast(edit, R.id.service_userinfo_bt_commit, "请您填写新的手机号码");
		// Both empty-field refusals happen on the device, before any modify request goes out.
		assertEquals(0, calls("/restful/account/modifyuserinfo").size());

		// 服务器拒绝：提示服务器的消息，不上传二级服务信息
		type(edit, R.id.service_userinfo_et_user_phone, "12345");
		click(edit, R.id.service_userinfo_bt_commit);
		Ui.waitUntil(() -> "手机号码格式不正确".equals(toast()));
		// Gives a wrongly sent upload time to arrive before the test asserts that none was made.
		Ui.idle(200);
		assertEquals(0, calls("/mobileapi/user/user_sex").size());

		// 会话失效：打开时提示重新登录
		server.expireSessions();
		// The finished screen is replaced by a new one that loads info with the expired session.
		edit.finish();
		EditUserMsgActivity again = service(R.id.rl_fuwu_usermsg_edit, EditUserMsgActivity.class);
		Ui.waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
		// With the session refused, the name field stays empty.
		assertEquals("", text(again, R.id.service_userinfo_tv_username));
	}

	@Test
	public void statementSettingsShowTheFlagsAndKeepTheChange() {
		FuWuDingZhiActivity custom = afterLogin(R.id.rl_fuwu_dingzhi, FuWuDingZhiActivity.class);
		// The flags arrive after the query returns, so the test waits for both the call and a
		// checked box.
		Ui.waitUntil(() -> calls("CUSTOM_BILL_QUERY").size() > 0 && checked(custom, R.id.service_custom_check_email));
		assertEquals("630000012345", calls("CUSTOM_BILL_QUERY").get(0).get("jjzh"));
		// 种子数据 1101：邮件、短信、净值周报，电子对账单
		assertTrue(checked(custom, R.id.service_custom_check_msg));
		assertTrue(checked(custom, R.id.service_custom_rb_zd_dianzi));
		assertFalse(checked(custom, R.id.service_custom_rb_zd_zhizhi));
		assertTrue(checked(custom, R.id.service_custom_check_jingzhou));

		click(custom, R.id.service_custom_check_msg);
		click(custom, R.id.service_custom_check_jingzhou);
		click(custom, R.id.service_custom_bt_commit);
		Ui.waitUntil(() -> "服务定制修改成功".equals(toast()));
		Map<String, String> set = calls("CUSTOM_BILL_SET").get(0);
		assertEquals("630000012345", set.get("jjzh"));
		// Starting from seed 1101, clearing the message and weekly-report boxes must send 1000.
		assertEquals("1000", set.get("csc"));

		custom.finish();
		FuWuDingZhiActivity again = service(R.id.rl_fuwu_dingzhi, FuWuDingZhiActivity.class);
		// Requiring more than one query makes sure the reopened screen's own query has run, not
		// just the first one.
		Ui.waitUntil(() -> calls("CUSTOM_BILL_QUERY").size() > 1 && checked(again, R.id.service_custom_check_email));
		assertFalse(checked(again, R.id.service_custom_check_msg));
		assertFalse(checked(again, R.id.service_custom_check_jingzhou));
		assertTrue(checked(again, R.id.service_custom_rb_zd_dianzi));
	}

	@Test
	public void paperThenElectronicWithoutAChannelIsRefused() {
		FuWuDingZhiActivity custom = afterLogin(R.id.rl_fuwu_dingzhi, FuWuDingZhiActivity.class);
		Ui.waitUntil(() -> checked(custom, R.id.service_custom_check_email));
		// 纸质对账单清除邮件和短信
		click(custom, R.id.service_custom_rb_zd_zhizhi);
		// Choosing paper also clears both electronic channels and the electronic option.
		assertFalse(checked(custom, R.id.service_custom_check_email));
		assertFalse(checked(custom, R.id.service_custom_check_msg));
		assertFalse(checked(custom, R.id.service_custom_rb_zd_dianzi));
		// 再选电子对账单却不选方式：不提交
		click(custom, R.id.service_custom_rb_zd_dianzi);
		// The two statement options are exclusive, so choosing electronic clears paper.
		assertFalse(checked(custom, R.id.service_custom_rb_zd_zhizhi));
		assertToast(custom, R.id.service_custom_bt_commit, "请选择相应的电子通知方式");
		// The refused submit sends no set request.
		assertEquals(0, calls("CUSTOM_BILL_SET").size());
		// 选上邮件后提交：纸质标志已清除
		click(custom, R.id.service_custom_check_email);
		click(custom, R.id.service_custom_bt_commit);
		Ui.waitUntil(() -> "服务定制修改成功".equals(toast()));
		// The sent flags are 1001 with email on, so paper did not remain set.
		assertEquals("1001", calls("CUSTOM_BILL_SET").get(0).get("csc"));
	}

	@Test
	public void bookAHighEndProduct() {
		// Booking needs no login, so the screen opens straight from the tab.
		HeiProductYuYueActivity book = service(R.id.rl_fuwu_height_yuyue, HeiProductYuYueActivity.class);
		assertTrue(Ui.screen(book).contains("请留下您的姓名和联系电话"));
		type(book, R.id.service_high_product_et_yuyue_name, " 王五 ");
		type(book, R.id.service_high_product_et_yeyue_phone, "13712345678");
		click(book, R.id.service_high_product_bt_commit);
		Ui.waitUntil(() -> "预约成功".equals(toast()));
		Map<String, String> saved = calls("/mobileapi/user/booking_save").get(0);
		// Surrounding spaces typed into the name are trimmed before it is sent.
		assertEquals("王五", saved.get("name"));
		assertEquals("13712345678", saved.get("mobile"));
		// Uid is sent as 1 for this session.
		assertEquals("1", saved.get("uid"));
	}

	@Test
	public void bookingRefusesEmptyFieldsAndStaysSilentOnARefusal() {
		HeiProductYuYueActivity book = service(R.id.rl_fuwu_height_yuyue, HeiProductYuYueActivity.class);
		type(book, R.id.service_high_product_et_yeyue_phone, "13712345678");
		assertToast(book, R.id.service_high_product_bt_commit, "请填写姓名");
		type(book, R.id.service_high_product_et_yuyue_name, "王五");
		// A phone made only of spaces counts as empty, so it is refused like a missing one.
		type(book, R.id.service_high_product_et_yeyue_phone, "   ");
		assertToast(book, R.id.service_high_product_bt_commit, "请填写电话");
		// Waits so that any wrongly sent booking would be recorded before the count is checked.
		Ui.idle(200);
		assertEquals(0, calls("/mobileapi/user/booking_save").size());
		// 服务器拒绝的号码：没有“预约成功”
		type(book, R.id.service_high_product_et_yeyue_phone, "12345");
		click(book, R.id.service_high_product_bt_commit);
		Ui.waitUntil(() -> calls("/mobileapi/user/booking_save").size() > 0);
		// The request is already recorded, so this gives its reply time to show a toast before
		// checking that it is not the success text.
		Ui.idle(300);
		assertNotEquals("预约成功", toast());
	}
}
