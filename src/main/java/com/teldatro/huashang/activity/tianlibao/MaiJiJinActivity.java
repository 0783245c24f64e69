/*
 * Builds the buy-fund list from three chained server requests and a local database read.
 * onViewCreated sends the share query for fund 630012. A successful reply gives the adapter the
 * holdings and sends a "CHANGFUND" request based on the first holding. That reply fills the
 * adapter, loads stored INetvaluequeryInfo rows and requests the "基金状态" dictionary. The dictionary
 * reply labels each stored row, and only then is the adapter attached to the list. The fields
 * info, adapter and dbdata carry data from one reply to the next, so each step relies on the one
 * before it.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.adapter.MaiJiJinAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.bean.INetvaluequeryInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.MaiJiJinLvInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IDictRequest;
import com.teldatro.huashang.http.request.MaiJijinListRequest;
import com.teldatro.huashang.http.request.QueryFundShareRequest;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;
import java.util.Map;

/**
 * @name 买基金
 */
public class MaiJiJinActivity extends BaseActivity {
	private ListView lv;
	private IShareQueryInfo info;
	private MaiJiJinAdapter adapter;
	private List<INetvaluequeryInfo> dbdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty global state opens the login screen with tag 2, but creation does not stop here
		// and the view setup still runs.
		if (AppGlobal.getInstance().getState().equals("")) {
			startActivity(new Intent(MaiJiJinActivity.this,
					UserLoginActivity.class).putExtra("tag", 2));
		}
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_tianlibao_maijijin,
				getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		lv = (ListView) findViewById(R.id.tianlibao_maijijn_lv_id);
		// The adapter is created before any request so that each reply can fill it, but it is only
		// attached to the list at the final dictionary step.
		adapter = new MaiJiJinAdapter();
		setTitleInfo();
		getQueryFunShare();
	}
	/**
	 * @name 设置标题栏信息
	 */
	private void setTitleInfo() {
		setTitle("买基金", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.tianli));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(android.view.Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(
				0,
				0,
				drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		// When there is no navigation bar, the back label is still built and given its click
		// handler, but it is never shown.
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 查询天利宝基金份额
	 */
	private void getQueryFunShare() {
		// The S001 query asks for holdings of fund 630012 with querytype 2, and the map is signed
		// before it is sent.
		Map<String, String> parms = GetMapParmsUtil.getPublicParms("S001");
		String sessionkey = AppGlobal.getInstance().getUserInfo()
				.getSessionkey();
		parms.put("sessionkey", sessionkey);
		parms.put("querytype", "2");
		parms.put("fundcode", "630012");
		Map<String, String> parmsAndSignmsg = GetMapParmsUtil
				.getParmsAndSignmsg(parms);
		loadData(parmsAndSignmsg, "fundshare");
	}

	@Override
	protected void setListener() {
	}

	@Override
	public void response(MessageBean bean) {
		String tag = bean.tag;
		if ("fundshare".equals(tag)) {
			// The loading dialog is only shown for this request, so it is dismissed here whatever
			// state the reply has.
			DialogUtil.dismissLoadDialog();
			if ("ETS-5BP0000".equals(bean.state)) {
				List<IShareQueryInfo> list = (List<IShareQueryInfo>) bean.obj;
				if (list != null && list.size() > 0) {
					// The whole list goes to the adapter, but only the first holding drives the
					// follow-up request.
					info = list.get(0);
					adapter.setIShareQueryInfo(list);
				} else {
					setEmptyview();
				}

				// info stays null when the reply is empty, so after the empty view is shown the
				// chain ends here.
				if (info != null) {
					Map<String, String> parms = GetMapParmsUtil
							.getPublicParms("T005");
					String sessionkey = AppGlobal.getInstance().getUserInfo()
							.getSessionkey();
					parms.put("sessionkey", sessionkey);
					parms.put("fundcode", info.getFundcode());
					parms.put("sharetype", info.getSharetype() + "");
					parms.put("tradeacco", info.getTradeacco());
					parms.put("businflag", "036");
					Map<String, String> parmsAndSignmsg = GetMapParmsUtil
							.getParmsAndSignmsg(parms);
					loadData(parmsAndSignmsg, "CHANGFUND");
				}
			} else {
				setEmptyview();
			}

		} else if ("CHANGFUND".equals(tag)) {
			if ("ETS-5BP0000".equals(bean.state)) {
				List<MaiJiJinLvInfo> infos = (List<MaiJiJinLvInfo>) bean.obj;
				adapter.setListDate(infos, MaiJiJinActivity.this);
				DbUtils dbUtils = DbUtils.create(MaiJiJinActivity.this);
				// A null dbdata, from a database error or a null result, skips the dictionary
				// request, and the list never gets its adapter.
				dbdata = getDbdata(dbUtils);
				if (dbdata != null) {
					Map<String, String> parms = GetMapParmsUtil
							.getPublicParms("P001");
					parms.put("dictname", "基金状态");
					Map<String, String> parmsAndSignmsg = GetMapParmsUtil
							.getParmsAndSignmsg(parms);
					loadData(parmsAndSignmsg, "iDict_user_login");
				}
			}
		} else if ("iDict_user_login".equals(tag)) {
			// bean.state is not checked here; only a null list stops the labelling and binding.
			List<IDictInfo> idctList = (List<IDictInfo>) bean.obj;
			if (idctList != null) {
				setListData(idctList);
				adapter.setINetvaluequeryInfo(dbdata);
				lv.setAdapter(adapter);
			}
		}
	}

	/**
	 * 设置空数据展示的item
	 */
	private void setEmptyview() {
		// The empty view starts as GONE and is added next to the list; the ListView shows it while
		// no adapter is attached or the adapter is empty.
		TextView emptyView = new TextView(MaiJiJinActivity.this);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		emptyView.setText("您的账户没有天利宝基金");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setTextColor(Color.BLACK);
		emptyView.setTextSize(18);
		emptyView.setVisibility(View.GONE);
		((ViewGroup) lv.getParent()).addView(emptyView);
		lv.setEmptyView(emptyView);
	}

	/**
	 * 设置状态的数据
	 * 
	 * @param idct
	 *            集合
	 */
	private void setListData(List<IDictInfo> idct) {// 只需要设置基金状态
		// Each stored row takes the value of the first dictionary entry whose key equals its
		// fundstate char. For example, state '6' with entry key "6" sets sfundstate to that
		// entry's value and isby to true. Rows with no matching key keep their earlier values.
		for (int i = 0; i < dbdata.size(); i++) {
			INetvaluequeryInfo inet = dbdata.get(i);
			for (int j = 0; j < idct.size(); j++) {
				IDictInfo id = idct.get(j);
				char fu = inet.getFundstate();
				if (!String.valueOf(fu).equals(id.getKey())) {
					continue;
				}
				inet.setSfundstate(id.getValue());
				if (String.valueOf(fu).equals("0")
						|| String.valueOf(fu).equals("6")
						|| String.valueOf(fu).equals("7")
						|| String.valueOf(fu).equals("8")) {
					inet.setIsby(true);
				} else {
					inet.setIsby(false);
				}
				break;
			}
		}
	}

	/**
	 * 获取数据库数据
	 * 
	 * @param dbUtils 数据库
	 * @return 集合用来设置adapter数据
	 */
	private List<INetvaluequeryInfo> getDbdata(DbUtils dbUtils) {
		// Returns every stored INetvaluequeryInfo row, or null on a DbException or a null result;
		// an empty list is returned as it is.
		try {
			List<INetvaluequeryInfo> query = dbUtils.findAll(Selector
					.from(INetvaluequeryInfo.class));
			if (query != null) {
				return query;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void loadData(Map<String, String> parms, String tag) {
		// Each tag is sent to its own request class, and unknown tags are ignored.
		if ("fundshare".equals(tag)) {
			DialogUtil.showLoadDialog(MaiJiJinActivity.this);
			QueryFundShareRequest
					.QueryFunShare(parms, "fundshare", MaiJiJinActivity.this);
		} else if ("CHANGFUND".equals(tag)) {
			MaiJijinListRequest.request(parms, "CHANGFUND", this);
		} else if ("iDict_user_login".equals(tag)) {
			IDictRequest.iDictRequest(parms, "iDict_user_login", this);
		}
	}
}
