/*
 * Shows three welcome pages in a swipeable ViewPager, backed by a list of fragments held by an
 * inner FragmentPagerAdapter. A page-change listener keeps currIndex in step with the selected
 * page and compares each new page with it to tell the direction of the swipe.
 */
package com.teldatro.huashang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.teldatro.huashang.R;
import com.teldatro.huashang.fragment.welcome.Splash1Fragment;
import com.teldatro.huashang.fragment.welcome.Splash2Fragment;
import com.teldatro.huashang.fragment.welcome.Splash3Fragment;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends FragmentActivity {

	private List<Fragment> viewPagers;
	/**
	 * Set to 0 right after the adapter is attached, before any page-change callback can run.
	 */
	private int currIndex = -1;
	private ViewPager viewpager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_navigation);
		viewpager = (ViewPager) findViewById(R.id.splash_guide_viewpage);
		viewPagers = new ArrayList<Fragment>();
		viewPagers.add(new Splash1Fragment());
		viewPagers.add(new Splash2Fragment());
		viewPagers.add(new Splash3Fragment());
		// The adapter returns fragments from this list by position, so the page count is the list
		// size, here three.
		myPagerAdapter adapter = new myPagerAdapter(getSupportFragmentManager(),
				viewPagers);
		viewpager.setAdapter(adapter);
		viewpager.setCurrentItem(0);
		currIndex = 0;

		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				TranslateAnimation animation = null;
				switch (arg0) {
				case 0:
					if (currIndex == arg0 + 1) {
						animation = new TranslateAnimation(arg0 + 1, arg0, 0, 0);
					}
					break;
				case 1:
					if (arg0 == currIndex + 1) {
						animation = new TranslateAnimation(arg0 - 1, arg0, 0, 0);
					} else if (arg0 == currIndex - 1) {
						animation = new TranslateAnimation(arg0 + 1, arg0, 0, 0);
					}
					break;
				case 2:
					if (arg0 == currIndex + 1) {
						animation = new TranslateAnimation(arg0 - 1, arg0, 0, 0);
					}
					break;
				}
				// Updated only after the comparisons above, which still need the previous page
				// index.
				currIndex = arg0;
				animation.setFillAfter(true);
				animation.setDuration(300);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Serves the fragment list to the ViewPager: getItem indexes into it and getCount is its size.
	 */
	class myPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragment;

		public myPagerAdapter(FragmentManager fm, List<Fragment> fragment) {
			super(fm);
			this.fragment = fragment;
		}

		@Override
		public Fragment getItem(int position) {
			return fragment.get(position);
		}

		@Override
		public int getCount() {
			return fragment.size();
		}
	}
}
