/*
 * Opens the trade login screen from the home tabs and drives it: the ID type comes from a
 * dictionary query, and each submit sends a login request that calls records. The tests check the
 * toasts shown, the codes sent for the picked ID type, and the tab the successful login returns
 * to. They also check the account kept for the next login and the icon that clears it. An expired
 * session must clear the stored state and lead back to the login screen.
 */
package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.http.base.AppGlobal;

/** The trade login with the ID type picked from the dictionary. */
public class LoginTest extends AppTest {

	/** Taps a tab that asks for a login and waits for the login screen's dictionary. */
	private UserLoginActivity loginFrom(int tabId) {
		UserLoginActivity login = loginScreen(tabId);
		// The ID type picker is filled from this dictionary reply, and the dictname check picks
		// out the request for ID types among other dictionary calls.
		Ui.waitUntil(() -> calls("/restful/system/dict").stream().anyMatch(r -> "网上交易个人证件类型".equals(r.get("dictname"))));
		Ui.idle(100);
		return login;
	}

	/**
	 * calls is the number of login requests expected so far, 1 for the first submit and 2 for the
	 * second, so each submit waits for its own request and not for an earlier one.
	 */
	private void submit(UserLoginActivity login, String password, int calls) {
		type(login, R.id.login_user_password, password);
		click(login, R.id.login_user_btn);
		Ui.waitUntil(() -> calls("/restful/integrate/login").size() >= calls);
		Ui.idle(150);
	}

	@Test
	public void pickedIdTypeWrongThenRightPasswordLogsInToTheTabAsked() {
		UserLoginActivity login = loginFrom(R.id.mainTabZhangHu);
		click(login, R.id.login_user_style);
		pick("护照");
		assertEquals("护照", ((TextView) login.findViewById(R.id.login_user_style)).getText().toString());
		type(login, R.id.login_user_name, ACCOUNT);
		submit(login, "111111", 1);
		assertEquals("证件号码或交易密码错误", toast());
		// The picked 护照 goes out as certificatetype 1 and 身份证 later as 0, so the request carries a
		// code and not the label shown.
		assertEquals("1", calls("/restful/integrate/login").get(0).get("certificatetype"));
		assertEquals(ACCOUNT, calls("/restful/integrate/login").get(0).get("lognumber"));

		// This time the picker is opened through the arrow icon beside the field rather than the
		// field itself, so both ways are covered.
		click(login, R.id.login_user_style_iv);
		pick("身份证");
		submit(login, PASSWORD, 2);
		assertEquals("0", calls("/restful/integrate/login").get(1).get("certificatetype"));
		assertEquals("登录成功", toast());
		assertTrue(login.isFinishing());
		MainActivity main = next(login, MainActivity.class);
		Ui.waitUntil(() -> Ui.screen(main).contains("张三"));
		// The account query made after the login carries the same session key that the login
		// stored in AppGlobal.
		assertEquals(AppGlobal.getInstance().getState(), calls("/restful/query/sharequery").get(0).get("sessionkey"));
	}

	@Test
	public void theAccountIsKeptAndTheDeleteIconClearsBothFields() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		((ViewGroup) main.findViewById(R.id.fl_navi_right)).getChildAt(0).performClick();
		// After the logout, the account tab asks for a login again, and the login screen comes up
		// with the account number from before already filled in.
		click(main, R.id.mainTabZhangHu);
		UserLoginActivity login = next(main, UserLoginActivity.class);
		EditText account = (EditText) login.findViewById(R.id.login_user_name);
		assertEquals(ACCOUNT, account.getText().toString());
		type(login, R.id.login_user_password, PASSWORD);
		// The delete icon clears the password as well as the account, and hides itself once the
		// account is empty.
		click(login, R.id.login_iv_delete_number);
		assertEquals("", account.getText().toString());
		assertEquals("", ((EditText) login.findViewById(R.id.login_user_password)).getText().toString());
		assertEquals(View.GONE, login.findViewById(R.id.login_iv_delete_number).getVisibility());
	}

	@Test
	public void anExpiredSessionShowsTheMessageAndAsksForLoginAgain() {
		MainActivity main = loginTo(R.id.mainTabJiaoyi);
		// The next request after expireSessions is answered as for an expired session, so the tab
		// tap shows the toast, clears AppGlobal's state and starts the login screen.
		server.expireSessions();
		click(main, R.id.mainTabZhangHu);
		// peekNextStartedActivity leaves the intent in the queue, so next can still take it below.
		Ui.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
		assertEquals("", AppGlobal.getInstance().getState());
		next(main, UserLoginActivity.class);
	}
}
