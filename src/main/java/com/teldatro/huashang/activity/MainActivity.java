/*
 * Hosts the five bottom tabs of the main screen, swapping one fragment at a time into
 * R.id.contentLayout and rebuilding the title bar to match. The start tab comes from the "tag"
 * intent extra. A tap on the shared click listener starts a new transaction, then calls
 * setFragment and setTitleMsg, while currIndex records the tab on screen. The trade, Tianlibao and
 * account tabs check the login state in AppGlobal and, when it is empty, open UserLoginActivity
 * and finish this screen instead. The title bar's logout button sends a logout request, clears the
 * local session and returns to tab 0. A second back press within two seconds closes the activity.
 */
package com.teldatro.huashang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.activity.jingzhi.FundAttentionActivity;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.fragment.AccountFragment;
import com.teldatro.huashang.fragment.DealFragment;
import com.teldatro.huashang.fragment.NetAssetFragment;
import com.teldatro.huashang.fragment.ServiceFragment;
import com.teldatro.huashang.fragment.TianlibaoFragment;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IDictRequest;
import com.teldatro.huashang.http.request.ILogoutRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;

import java.util.Map;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

	/**
	 * 净值
	 */
	private FrameLayout mainTabJingzhi;
	/**
	 * 交易
	 */
	private FrameLayout mainTabJiaoyi;
	/**
	 * 天利宝
	 */
	private FrameLayout mainTabTianliBao;
	/**
	 * 账户查
	 */
	private FrameLayout mainTabZhangHu;
	/**
	 * 服务
	 */
	private FrameLayout mainTabService;

	/**
	 * Index (0 to 4) of the tab now shown; the click listener compares against it so that tapping
	 * the current tab does nothing.
	 */
	private int currIndex;

	/**
	 * A FragmentTransaction can be committed only once, so every switch (the tab listener and
	 * logout) begins a fresh one before calling setFragment.
	 */
	private FragmentTransaction fragmentTransaction;

	/**
	 * Shared login state: an empty getState() is treated as logged out in the tab listener and in
	 * setLogout.
	 */
	private AppGlobal appGlobal = AppGlobal.getInstance();

	/**
	 * The fragments are created lazily on first use and the same instance is reused on later
	 * switches.
	 */
	private NetAssetFragment netAssetFragment;
	private DealFragment dealFragment;
	private TianlibaoFragment tianlibaoFragment;
	private AccountFragment accountFragment;
	private ServiceFragment serviceFragment;

	/**
	 * tab显示状态枚举
	 */
	public enum TabType {
		TYPE_JINGZHI, TYPE_JIAOYI, TYPE_TIANLIBAO, TYPE_ZHANGHU, TYPE_SERVICE
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle bundle) {
		// attachToRoot is true, so the layout is added to the parent content layout and inflate
		// returns that parent, not the inflated root.
		return inflater.inflate(R.layout.activity_main,
				getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		mainTabJingzhi = (FrameLayout) findViewById(R.id.mainTabJingzhi);
		mainTabJiaoyi = (FrameLayout) findViewById(R.id.mainTabJiaoyi);
		mainTabTianliBao = (FrameLayout) findViewById(R.id.mainTabTianliBao);
		mainTabZhangHu = (FrameLayout) findViewById(R.id.mainTabZhangHu);
		mainTabService = (FrameLayout) findViewById(R.id.mainTabService);
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// Defaults to tab 0. A value outside 0 to 4 matches no case in setFragment or setTitleMsg,
		// so no fragment is committed and no title is set.
		currIndex = getIntent().getIntExtra("tag", 0);
		setFragment(currIndex, fragmentTransaction);
		setTitleMsg(currIndex);
		getLoadData();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 
	 * @methodsName: setFragment
	 * @description: 设置fragment
	 * @param index
	 * @param fragmentTransaction
	 */
	private void setFragment(int index, FragmentTransaction fragmentTransaction) {
		// Each case creates the tab's fragment if it is still null, commits a replace into
		// contentLayout, then marks the matching tab as selected. For an index with no case, the
		// transaction is left uncommitted.
		switch (index) {
		case 0:
			if (netAssetFragment == null) {
				netAssetFragment = new NetAssetFragment();
			}
			fragmentTransaction.replace(R.id.contentLayout, netAssetFragment)
					.commit();
			changeTabsState(mainTabJingzhi, TabType.TYPE_JINGZHI);
			break;
		case 1:
			if (dealFragment == null) {
				dealFragment = new DealFragment();
			}
			fragmentTransaction.replace(R.id.contentLayout, dealFragment)
					.commit();
			changeTabsState(mainTabJiaoyi, TabType.TYPE_JIAOYI);
			break;
		case 2:
			if (tianlibaoFragment == null) {
				tianlibaoFragment = new TianlibaoFragment();
			}
			fragmentTransaction.replace(R.id.contentLayout, tianlibaoFragment)
					.commit();
			changeTabsState(mainTabTianliBao, TabType.TYPE_TIANLIBAO);
			break;
		case 3:
			if (accountFragment == null) {
				accountFragment = new AccountFragment();
			}
			fragmentTransaction.replace(R.id.contentLayout, accountFragment)
					.commit();
			changeTabsState(mainTabZhangHu, TabType.TYPE_ZHANGHU);
			break;
		case 4:
			if (serviceFragment == null) {
				serviceFragment = new ServiceFragment();
			}
			fragmentTransaction.replace(R.id.contentLayout, serviceFragment)
					.commit();
			changeTabsState(mainTabService, TabType.TYPE_SERVICE);
			break;
		}

	}

	/**
	 * Only the "FUNDSTYLE" tag is handled: this activity is registered as the IDictRequest
	 * callback before the request is sent. Any other tag is ignored.
	 */
	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if ("FUNDSTYLE".equals(tag)) {
			IDictRequest.setIcall(this);
			IDictRequest.iDictRequest(params, tag, this);
		}
	}

	private void getLoadData() {
		// Builds the public parameters for request code P001 and adds dictname before the map goes
		// to getParmsAndSignmsg, so that entry is part of the map passed to it.
		Map<String, String> idictParams = GetMapParmsUtil
				.getPublicParms("P001");
		idictParams.put("dictname", "资金方式");
		Map<String, String> params = GetMapParmsUtil
				.getParmsAndSignmsg(idictParams);
		loadData(params, "FUNDSTYLE");
	}

	@Override
	public void response(MessageBean messageBean) {

	}

	/**
	 * 改变TAB状态
	 * 
	 * @param layout
	 * @param type
	 */
	private void changeTabsState(FrameLayout layout, TabType type) {
		// Compares by reference, so exactly the tab passed in is selected and the other four are
		// cleared.
		mainTabJingzhi.setSelected(mainTabJingzhi == layout);
		mainTabJiaoyi.setSelected(mainTabJiaoyi == layout);
		mainTabTianliBao.setSelected(mainTabTianliBao == layout);
		mainTabZhangHu.setSelected(mainTabZhangHu == layout);
		mainTabService.setSelected(mainTabService == layout);
	}

	/**
	 * One listener serves all five tabs. The net value and service tabs always switch. Tabs 1 to 3
	 * switch only when logged in.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			Intent intent = new Intent(MainActivity.this,
					UserLoginActivity.class);
			if (v == mainTabJingzhi) {
				if (currIndex != 0) {
					setFragment(0, fragmentTransaction);
					currIndex = 0;
					setTitleMsg(currIndex);
				}
			} else if (v == mainTabJiaoyi) {
				if (currIndex != 1) {
					// When logged out, the target index goes to the login screen as "tag" and this
					// activity finishes, so currIndex is not changed. For example, tapping the
					// account tab starts UserLoginActivity with tag 3.
					if ("".equals(appGlobal.getState())) {
						intent.putExtra("tag", 1);
						startActivity(intent);
						finish();
					} else {
						setFragment(1, fragmentTransaction);
						currIndex = 1;
						setTitleMsg(currIndex);
					}
				}
			} else if (v == mainTabTianliBao) {
				if (currIndex != 2) {
					if ("".equals(appGlobal.getState())) {
						intent.putExtra("tag", 2);
						startActivity(intent);
						finish();
					} else {
						setFragment(2, fragmentTransaction);
						currIndex = 2;
						setTitleMsg(currIndex);
					}
				}
			} else if (v == mainTabZhangHu) {
				if (currIndex != 3) {
					if ("".equals(appGlobal.getState())) {
						intent.putExtra("tag", 3);
						startActivity(intent);
						finish();
					} else {
						setFragment(3, fragmentTransaction);
						currIndex = 3;
						setTitleMsg(currIndex);
					}
				}
			} else if (v == mainTabService) {
				if (currIndex != 4) {
					setFragment(4, fragmentTransaction);
					currIndex = 4;
					setTitleMsg(currIndex);
				}
			}
		}
	};

	@Override
	protected void setListener() {
		mainTabJingzhi.setOnClickListener(onClickListener);
		mainTabJiaoyi.setOnClickListener(onClickListener);
		mainTabTianliBao.setOnClickListener(onClickListener);
		mainTabZhangHu.setOnClickListener(onClickListener);
		mainTabService.setOnClickListener(onClickListener);
	}

	/**
	 * 
	 * @methodsName: setTitleMsg
	 * @description: 对应设置导航和标题
	 * @param index
	 */
	private void setTitleMsg(int index) {
		// Tab 0 puts an icon on the right that opens FundAttentionActivity. Tabs 1 to 4 put the
		// logout text there instead. In every case the left view is hidden.
		switch (index) {
		case 0:
			setTitle(getResources().getString(R.string.jingzhi),
					R.color.white);
			// Inflated without a parent because the navigation bar takes it as its right view.
			ImageView title_right_list = (ImageView) getLayoutInflater()
					.inflate(R.layout.navigation_bar_right_imgbtn, null);
			title_right_list.setBackgroundResource(R.drawable.title_right);
			title_right_list.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(MainActivity.this,
							FundAttentionActivity.class));
				}
			});
			if (mNavigationBar != null) {
				mNavigationBar.setLeftViewGone(true);
				mNavigationBar.setRightView(title_right_list);

			}
			break;
		case 1:
			setTitle(getResources().getString(R.string.jiaoyi), R.color.white);
			setLogout();
			break;
		case 2:
			setTitle(getResources().getString(R.string.tianli), R.color.white);
			setLogout();
			break;
		case 3:
			setTitle(getResources().getString(R.string.zhanghu_cha),
					R.color.white);
			setLogout();
			break;
		case 4:
			setTitle(getResources().getString(R.string.kefu_fuwu), R.color.white);
			setLogout();
			break;
		}

	}

	/**
	 * Builds the right-hand logout label. It starts hidden when the user is logged out, so it only
	 * appears after login.
	 */
	public void setLogout() {
		final TextView title_right_list = new TextView(this);
		title_right_list.setText(getResources().getText(R.string.logout));
		title_right_list.setTextColor(getResources().getColor(R.color.white));
		title_right_list.setTextSize(16f);
		if ("".equals(appGlobal.getState())) {
			title_right_list.setVisibility(View.GONE);
		}
		title_right_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label hides itself first so that it cannot be tapped twice while the logout
				// runs.
				title_right_list.setVisibility(View.GONE);
				Map<String, String> publicMap = GetMapParmsUtil
						.getPublicParms("P004");
				// The session key is read into the request here, before it is blanked further
				// down. Swapping those steps would send an empty key.
				publicMap.put("sessionkey", appGlobal.getUserInfo()
						.getSessionkey());
				Map<String, String> params = GetMapParmsUtil
						.getParmsAndSignmsg(publicMap);
				ILogoutRequest.logoutRequest(params, "logout");
				// Local state is cleared right after the request call. The screen then returns to
				// tab 0, the only tab besides service that needs no login.
				appGlobal.setState("");
				appGlobal.getUserInfo().setSessionkey("");
				fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				currIndex = 0;
				setTitleMsg(currIndex);
				setFragment(0, fragmentTransaction);
			}
		});
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(true);
			mNavigationBar.setRightView(title_right_list);

		}
	}

	/**
	 * Time of the last back press that showed the hint. Starting at 0 makes the first press always
	 * show the toast.
	 */
	private long exitTime = 0;

	/**
	 * 两次按返回键之间不超过2秒时退出
	 */
	public void ExitApp() {
		// A press more than 2000 ms after the last hint shows the hint again and resets the timer.
		// For example, presses at t and t+1500 finish the activity, while presses at t and t+2500
		// show the hint twice.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key counts, so holding back does not act as a double
		// press. Returning true consumes the event, so the default back handling does not finish
		// the activity at once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			ExitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
