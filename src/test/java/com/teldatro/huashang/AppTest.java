package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;

import standin.StandInServer;

/** Base of the job tests: the stand-in runs in this JVM and the setting huashang.server points at it. */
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

	/** Clicks a view of a screen by id and lets the main looper run. */
	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
		view.performClick();
		Ui.idle(50);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The text of the last toast. */
	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Opens the home screen on a tab, as the app does after the welcome pages or a login. */
	protected static MainActivity home(int tab) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("tag", tab);
		MainActivity main = open(MainActivity.class, intent);
		Ui.idle(100);
		return main;
	}

	/**
	 * Taps a tab that asks for a login, logs in on the login screen as a user does and returns the home screen
	 * it comes back to, on the tab asked for.
	 */
	protected MainActivity loginTo(int tabId) {
		MainActivity main = home(0);
		click(main, tabId);
		UserLoginActivity login = next(main, UserLoginActivity.class);
		Ui.waitUntil(() -> server.requests().stream().anyMatch(r -> "/restful/system/dict".equals(r.get("path"))));
		Ui.idle(100);
		type(login, R.id.login_user_name, ACCOUNT);
		type(login, R.id.login_user_password, PASSWORD);
		click(login, R.id.login_user_btn);
		Ui.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		MainActivity back = next(login, MainActivity.class);
		Ui.idle(200);
		return back;
	}
}
