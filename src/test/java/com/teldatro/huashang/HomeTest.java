package com.teldatro.huashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.activity.jingzhi.FundAttentionActivity;
import com.teldatro.huashang.http.base.AppGlobal;

/** The five tabs of the home screen, the login they ask for, logout, the followed list, leaving. */
public class HomeTest extends AppTest {

	/** The title of the navigation bar. */
	private static String title(MainActivity main) {
		return ((TextView) ((ViewGroup) main.findViewById(R.id.fl_navi_mid)).getChildAt(0)).getText().toString();
	}

	/** The view in the right slot of the navigation bar: the 净值 icon or the logout label. */
	private static View right(MainActivity main) {
		return ((ViewGroup) main.findViewById(R.id.fl_navi_right)).getChildAt(0);
	}

	private static void tab(MainActivity main, int id, String title) {
		click(main, id);
		assertEquals(title, title(main));
	}

	@Test
	public void tabsAskForLoginComeBackAndLogoutEndsTheSession() {
		MainActivity main = home(0);
		assertEquals("净值", title(main));
		right(main).performClick();
		next(main, FundAttentionActivity.class);
		tab(main, R.id.mainTabService, "服务");
		assertFalse(right(main).isShown());

		// logged out: a tab that needs a login opens the login screen and the home screen closes
		click(main, R.id.mainTabTianliBao);
		assertTrue(main.isFinishing());
		assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("tag", 0));
		main = loginTo(R.id.mainTabZhangHu);
		assertEquals("账户", title(main));
		tab(main, R.id.mainTabJiaoyi, "交易");
		tab(main, R.id.mainTabTianliBao, "天利宝");
		tab(main, R.id.mainTabService, "服务");
		String session = AppGlobal.getInstance().getState();

		// logout: the stand-in ends the session, the home screen shows 净值 and the tabs ask again
		TextView logout = (TextView) right(main);
		assertEquals("退出", logout.getText().toString());
		logout.performClick();
		Ui.waitUntil(() -> !calls("/restful/integrate/logout").isEmpty());
		assertEquals(session, calls("/restful/integrate/logout").get(0).get("sessionkey"));
		assertEquals("净值", title(main));
		click(main, R.id.mainTabJiaoyi);
		next(main, UserLoginActivity.class);
	}

	private static void back(MainActivity main) {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		MainActivity main = home(0);
		back(main);
		assertEquals("再按一次退出程序", toast());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}
}
