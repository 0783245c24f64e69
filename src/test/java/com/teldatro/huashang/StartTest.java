/*
 * Launches the app from the package's launch intent and drives the splash screen's three welcome
 * pages. It taps the enter button on the last page, then checks that the splash screen finishes
 * and that the main screen it started comes to show the 华商稳健成长混合 fund row together with a 净值
 * label.
 */
package com.teldatro.huashang;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.activity.SplashActivity;

/** The launcher's welcome pages, the enter button, the home screen filled from the stand-in. */
public class StartTest extends AppTest {

	@Test
	public void welcomePagesOpenTheHomeScreenWithTheFundList() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.teldatro.huashang");
		SplashActivity splash = open(SplashActivity.class, launch);
		assertTrue(Ui.screen(splash).contains("欢迎 1/3"));
		ViewPager pager = (ViewPager) splash.findViewById(R.id.splash_guide_viewpage);
		// Passing false to setCurrentItem switches the page without the scroll animation, and the
		// idle after it lets the page change settle before the screen text is read.
		pager.setCurrentItem(1, false);
		Ui.idle(50);
		assertTrue(Ui.screen(splash).contains("欢迎 2/3"));
		pager.setCurrentItem(2, false);
		Ui.idle(50);
		click(splash, R.id.ib_welcome3_enter);
		assertTrue(splash.isFinishing());
		MainActivity main = next(splash, MainActivity.class);
		Ui.waitUntil(() -> Ui.screen(main).contains("华商稳健成长混合"));
		assertTrue(Ui.screen(main).contains("净值"));
	}
}
