package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeApplicationActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeConfirmActivity;

import standin.StandInServer;

/** Base of the tests: the stand-in runs in this JVM and the setting huashang.server points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** A user of the stand-in's seed data. */
	public static final String ACCOUNT = "110101199001011234";
	public static final String PASSWORD = "123456";

	protected StandInServer server;

	@Before
	public void startServer() {
		server = StandInServer.start(0);
		System.setProperty("huashang.server", "http://127.0.0.1:" + server.port());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("huashang.server");
	}

	/** The calls the stand-in took on an interface path, oldest first. */
	protected List<Map<String, String>> calls(String path) {
		return server.requests().stream().filter(r -> path.equals(r.get("path"))).collect(Collectors.toList());
	}

	/** The last call the stand-in took on a path; there must be one. */
	protected Map<String, String> last(String path) {
		List<Map<String, String>> calls = calls(path);
		assertFalse("no call to " + path, calls.isEmpty());
		return calls.get(calls.size() - 1);
	}

	/** Waits until the stand-in took the count-th call on a path, then runs the looper for millis so its reply reaches the screen. */
	protected void waitFor(String path, int count, long millis) {
		Ui.waitUntil(() -> calls(path).size() >= count);
		Ui.idle(millis);
	}

	/** {@link #waitFor(String, int, long)} with 200 ms for the reply. */
	protected void waitFor(String path, int count) {
		waitFor(path, count, 200);
	}

	/** Builds an activity from the intent an earlier screen started, as the system would. */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The next activity the given screen started: checks its class and opens it. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	/** The screen a screen starts once the stand-in answered (a confirm button, a login): waits for it and opens it. */
	protected static <T extends Activity> T after(Activity from, Class<T> type) {
		Ui.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, type);
	}

	/** Clicks a view of a screen by id and lets the main looper run. */
	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
		view.performClick();
		Ui.idle(50);
	}

	/** Clicks a view of a screen (a row, a button) and opens the screen it starts. */
	protected static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		click(from, id);
		return next(from, type);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the last toast. */
	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks a view of a screen by id and checks the toast it shows (a form's message). */
	protected static void assertToast(Activity activity, int id, String text) {
		click(activity, id);
		assertEquals(text, toast());
	}

	/** Picks an entry of the picker dialog on show (list or button kind), by its text. */
	protected static void pick(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue("no picker shown", dialog != null && dialog.isShowing());
		View list = dialog.findViewById(R.id.dialogTitleDivider);
		if (list instanceof ListView) {
			ListView lv = (ListView) list;
			ListAdapter adapter = lv.getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				if (text.equals(adapter.getItem(i))) {
					lv.performItemClick(adapter.getView(i, null, lv), i, i);
					Ui.idle(50);
					return;
				}
			}
		} else {
			View item = Ui.find(dialog.getWindow().getDecorView(), text);
			if (item != null) {
				item.performClick();
				Ui.idle(50);
				return;
			}
		}
		throw new AssertionError("no entry " + text + " in the picker");
	}

	/** Taps the button (by id) of the list row that shows the given text. */
	protected static void tapRow(Activity activity, String text, int buttonId) {
		View view = Ui.find(activity.getWindow().getDecorView(), text);
		assertNotNull("no row " + text, view);
		for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
			View button = ((View) p).findViewById(buttonId);
			if (button != null) {
				button.performClick();
				Ui.idle(50);
				return;
			}
		}
		throw new AssertionError("no button in row " + text);
	}

	/** Opens the home screen on a tab, as the app does after the welcome pages or a login. */
	protected static MainActivity home(int tab) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("tag", tab);
		MainActivity main = open(MainActivity.class, intent);
		Ui.idle(100);
		return main;
	}

	/** Opens a row of the service tab, which needs no login. */
	protected static <T extends Activity> T service(int row, Class<T> type) {
		return open(home(4), row, type);
	}

	/** Taps a tab of the home screen that asks for a login and opens the login screen it starts. */
	protected static UserLoginActivity loginScreen(int tabId) {
		return open(home(0), tabId, UserLoginActivity.class);
	}

	/** Fills the login screen as a user does once its dictionary came, and taps the login button. */
	protected void submitLogin(UserLoginActivity login, String account, String password) {
		waitFor("/restful/system/dict", 1, 100);
		type(login, R.id.login_user_name, account);
		type(login, R.id.login_user_password, password);
		click(login, R.id.login_user_btn);
	}

	/** Logs in on the login screen and opens the home screen it goes back to. */
	protected MainActivity logIn(UserLoginActivity login, String account, String password) {
		submitLogin(login, account, password);
		return after(login, MainActivity.class);
	}

	/**
	 * Taps a tab that asks for a login, logs in on the login screen as a user does and returns the home screen
	 * it comes back to, on the tab asked for.
	 */
	protected MainActivity loginTo(int tabId) {
		MainActivity back = logIn(loginScreen(tabId), ACCOUNT, PASSWORD);
		Ui.idle(200);
		return back;
	}

	/** Logs in through the trade tab, opens 申购 and, once the list shows the fund, its application with the limits. */
	protected SubscribeApplicationActivity subscribeForm(String fund) {
		SubscribeActivity list = open(loginTo(R.id.mainTabJiaoyi), R.id.jiaoyi_01shengou_id, SubscribeActivity.class);
		Ui.waitText(list, fund);
		tapRow(list, fund, R.id.subscribe_button_operation);
		SubscribeApplicationActivity apply = next(list, SubscribeApplicationActivity.class);
		waitFor("/restful/query/tradelimitquery", 2, 100);
		return apply;
	}

	/** Fills a 申购 application paid by bank card and opens its confirm screen. */
	protected static SubscribeConfirmActivity subscribeByCard(SubscribeApplicationActivity apply, String bank, String amount) {
		click(apply, R.id.deal_subscribe_application_layout_down_bankname);
		pick(bank);
		type(apply, R.id.deal_subscribe_application_et_submoney_right, amount);
		click(apply, R.id.deal_subscribe_application_button_sure);
		return next(apply, SubscribeConfirmActivity.class);
	}
}
