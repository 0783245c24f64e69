/*
 * Shows one of three paged query lists (trade applications, confirmations or dividend records) in
 * a pull-to-refresh XListView backed by one ApplyListAdapter; the "tag" extra picks which list.
 * The first page arrives ready-made in the "date" extra. Later pages are requested with the
 * parameters saved in the "map" bundle extra, and their results come back through response(),
 * routed by request tag. The page field is state shared by all of these paths: load-more raises it
 * before sending, refresh resets it to 1, and response() reads it to choose between replacing rows
 * and appending them, and to decide whether more pages can be loaded.
 */
package com.teldatro.huashang.activity.zhanghu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.ApplyListAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IBonusqueryInfo;
import com.teldatro.huashang.bean.IConfirmqueryInfo;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.bean.ITradeappqueryInfo;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IS003ITradeappquerRequest;
import com.teldatro.huashang.http.request.IS004IConfirmqueryRequest;
import com.teldatro.huashang.http.request.IS005IBonusqueryRequest;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.view.xlistview.XListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApplyListActivity extends BaseActivity implements
		XListView.IXListViewListener {

	private Intent intent;

	/**
	 * Number of 10-row pages, worked out in response() from the server's record count.
	 */
	private int totalpage;
	/**
	 * Page currently shown. Pages are counted from 1 because the "date" extra already holds page
	 * 1.
	 */
	private int page = 1;

	/**
	 * Taken from the "is" extra. When false, load-more starts switched off for the list given in
	 * the intent.
	 */
	private boolean iscan;

	/**
	 * Values the "tag" extra is compared against. QRXX and FHCX are also passed to the adapter to
	 * pick a row style.
	 */
	public static String JYSQ = "jysq";
	public static String QRXX = "qrxx";
	public static String FHCX = "fhxc";

	private XListView lv;
	private ApplyListAdapter adapter;

	private String tag;
	private TextView tv;

	@Override
	protected void onResume() {
		super.onResume();
		// Hands this activity to BaseRequest each time the screen returns to the foreground. The
		// request calls below also pass this, and their results arrive in response().
		BaseRequest.setIcall(this);
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_zhanghu_applylist, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		lv = (XListView) findViewById(R.id.zhanghu_jysq_lv_id);
		tv = (TextView)findViewById(R.id.zhanghu_jysq_tv_id);
		adapter = new ApplyListAdapter();
		lv.setAdapter(adapter);
		// On by default; setdata() turns it off again when the "is" extra is false.
		lv.setPullLoadEnable(true);
		setTitleInfo();
		setdata();
	}

	private void setTitleInfo() {
		intent = getIntent();
		// The caller must supply the "tag" extra, because setdata(), onRefresh() and onLoadMore()
		// all call equals on it.
		tag = intent.getStringExtra("tag");
		iscan = intent.getBooleanExtra("is", false);
		TextView title_left_msg = new TextView(this);
		if (tag.equals(JYSQ)) {
			title_left_msg.setText(getResources().getText(R.string.zhanghu_jysq));
		} else if (tag.equals(QRXX)) {
			title_left_msg.setText(getResources().getText(R.string.zhanghu_surequery));
		} else if (tag.equals(FHCX)) {
			title_left_msg.setText(getResources().getText(R.string.zhanghu_fenhongdetailed));
			// Only the dividend list relabels the amount column header.
			tv.setText("金额/份额");
		}
		setTitle(
				getResources().getText(R.string.zhanghu_cxlb), R.color.white);
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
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

	@SuppressWarnings("unchecked")
	private void setdata() {
		if (tag.equals(JYSQ)) {
			loadItrada();
		} else {
			if (tag.equals(QRXX)) {
				List<IConfirmqueryInfo> list = (List<IConfirmqueryInfo>) intent
						.getSerializableExtra("date");
				if (!iscan) {
					lv.setPullLoadEnable(false);
				}
				
				// 将资金方式代码转为名称
				List<IDictInfo> info = (List<IDictInfo>) SharedPreferencesUtils.getObject(this, "zjfs");
				for(int i=0 ;i<list.size();i++){
					IConfirmqueryInfo iS004Info = list.get(i);
					for(int k =0;info != null && k<info.size();k++){
						if(iS004Info.getCapitalmode().equals(info.get(k).getKey())){
							iS004Info.model = info.get(k).getValue();
							break;
						}
					}
				}
				
				adapter.setIConfirmqueryList(list, this,QRXX);
				lv.setAdapter(adapter);
			} else if (tag.equals(FHCX)) {
				List<IBonusqueryInfo> list = (List<IBonusqueryInfo>) intent
						.getSerializableExtra("date");
				if (!iscan) {
					lv.setPullLoadEnable(false);
				}
				adapter.setIBonusqueryInfoList(list, this,FHCX);
				lv.setAdapter(adapter);
			}
		}

	}

	/*************
	 * 交易申请方法
	 ********/
	@SuppressWarnings("unchecked")
	private void loadItrada() {
		List<ITradeappqueryInfo> list = (List<ITradeappqueryInfo>) intent
				.getSerializableExtra("date");
		List<IDictInfo> info = (List<IDictInfo>) SharedPreferencesUtils.getObject(this, "zjfs");
		if (!iscan) {
			lv.setPullLoadEnable(false);
		}
		
		// 将资金方式代码转为名称
		for(int i=0 ;i<list.size();i++){
			ITradeappqueryInfo iS003Info = list.get(i);
			for(int k =0;info != null && k<info.size();k++){
				if(iS003Info.getCapitalmode().equals(info.get(k).getKey())){
					iS003Info.model = info.get(k).getValue();
					break;
				}
			}
		}
		
		adapter.setListDate(list, this,JYSQ);
		stop();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void response(MessageBean messagebean) {
		super.response(messagebean);
		// This local tag is the request tag passed to request() in the load methods; it hides the
		// screen's tag field.
		String tag = messagebean.tag;
		// 交易申请列表方法
		if (tag.equals("itradeappquery")) {
			List<IDictInfo> ywmcData = (List<IDictInfo>) intent
					.getSerializableExtra("ywmc");
			List<ITradeappqueryInfo> list = (List<ITradeappqueryInfo>) messagebean.obj;
			// An empty page means the load-more went past the end. page is rolled back, so if page
			// 3 comes back empty it returns to 2, and the next pull asks for 3 again.
			if (list == null || !(list.size() > 0)) {
				if (page > 1) {
					page--;
				}
				stop();
				return;
			}
			// Only the first row's total record count is read, and it must parse as an int.
			ITradeappqueryInfo info = list.get(0);
			String totalrecords = info.getTotalrecords();
			
			// 将资金方式代码转为名称
			List<IDictInfo> model = (List<IDictInfo>) SharedPreferencesUtils.getObject(this, "zjfs");
			for(int i=0 ;i<list.size();i++){
				ITradeappqueryInfo iS003Info = list.get(i);
				for(int k =0;model != null && k<model.size();k++){
					if(iS003Info.getCapitalmode().equals(model.get(k).getKey())){
						iS003Info.model = model.get(k).getValue();
						break;
					}
				}
			}
			
			// 将业务代码转为 中文
			for (int i = 0; i < list.size(); i++) {
				ITradeappqueryInfo info1 = list.get(i);
				// Unlike the capital-mode loop, this loop has no break, so when several entries
				// share a key the last one's value is kept.
				for (int j = 0; ywmcData != null && j < ywmcData.size(); j++) {
					IDictInfo info2 = ywmcData.get(j);
					if (info1.getCallingcode().equals(info2.getKey())) {
						info1.setBusinflagStr(info2.getValue());
					}
				}
			}

			// Rounds up to whole 10-row pages: 25 records give 25/10+1 = 3 pages, and 30 records
			// give exactly 3.
			if ((Integer.parseInt(totalrecords) % 10) == 0) {
				totalpage = Integer.parseInt(totalrecords) / 10;
			} else {
				totalpage = Integer.parseInt(totalrecords) / 10 + 1;
			}

			if (page == 1) {
				adapter.setListDate(list, this,JYSQ);
			}
			// Page 1 replaces the rows and later pages append. A page number above totalpage adds
			// nothing.
			if (page > 1 && page <= totalpage) {
				adapter.addListDate(list, this,JYSQ);
			}
			System.out.println(totalpage + "---" + page);

			// With 3 pages, load-more stays on while page is 1 or 2 and switches off on page 3.
			lv.setPullLoadEnable(page < totalpage);
			stop();
			return;
		}
		// 确认查询列表
		else if (tag.equals("iconfirmquery")) {
			List<IConfirmqueryInfo> list = (List<IConfirmqueryInfo>) messagebean.obj;
			// This branch follows the same pattern as the trade branch, but has no business-name
			// mapping.
			if (list == null || !(list.size() > 0)) {
				if (page > 1) {
					page--;
				}
				stop();
				return;
			}
			IConfirmqueryInfo info = list.get(0);
			String totalrecords = info.getTotalrecords();
			
			// 将资金方式代码转为名称
			List<IDictInfo> info1 = (List<IDictInfo>) SharedPreferencesUtils.getObject(this, "zjfs");
			for(int i=0 ;i<list.size();i++){
				IConfirmqueryInfo iS004Info = list.get(i);
				for(int k =0;info1 != null && k<info1.size();k++){
					if(iS004Info.getCapitalmode().equals(info1.get(k).getKey())){
						iS004Info.model = info1.get(k).getValue();
						break;
					}
				}
			}
			
			if ((Integer.parseInt(totalrecords) % 10) == 0) {
				totalpage = Integer.parseInt(totalrecords) / 10;
			} else {
				totalpage = Integer.parseInt(totalrecords) / 10 + 1;
			}

			if (page == 1) {
				adapter.setIConfirmqueryList(list, this,QRXX);
			}
			if (page > 1 && page <= totalpage) {
				adapter.addIConfirmqueryList(list, this,QRXX);
			}

			lv.setPullLoadEnable(page < totalpage);
			stop();
			return;
		} 
		//分红查询列表
		else if (tag.equals("ibonusquery")) {
			// The dividend branch does only paging; it has no code-to-name mapping.
			List<IBonusqueryInfo> list = (List<IBonusqueryInfo>) messagebean.obj;
			if (list == null || !(list.size() > 0)) {
				if (page > 1) {
					page--;
				}
				stop();
				return;
			}
			IBonusqueryInfo info = list.get(0);
			String totalrecords = info.getTotalrecords();
			if ((Integer.parseInt(totalrecords) % 10) == 0) {
				totalpage = Integer.parseInt(totalrecords) / 10;
			} else {
				totalpage = Integer.parseInt(totalrecords) / 10 + 1;
			}

			if (page == 1) {
				adapter.setIBonusqueryInfoList(list, this,FHCX);
			}
			if (page > 1 && page <= totalpage) {
				adapter.addIBonusqueryInfoList(list, this,FHCX);
			}

			lv.setPullLoadEnable(page < totalpage);
			stop();
			return;
		}
	}
	
	@Override
	protected void setListener() {
		// Routes the list's pull-down and pull-up gestures to onRefresh() and onLoadMore().
		lv.setXListViewListener(this);
	}
	
	@Override
	protected void loadData(Map<String, String> params, String tag) {
		
	}
	
	// ---------------------------- 请求网络工具类 ------------------
	// 加载 交易申请接口 当前页的 下一页
	private void loadJYXQ() {
		// The original query parameters are rebuilt from the "map" bundle. Every key except
		// "signmsg" is copied, then pageno is set and the map goes through getParmsAndSignmsg.
		Bundle bundle = intent.getBundleExtra("map");
		Map<String, String> map = new HashMap<String, String>();
		Set<String> keySet = bundle.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			if (!next.equals("signmsg"))
				map.put(next, bundle.getString(next));
		}
		// The pre-increment asks for the next page. response() undoes it if that page is empty.
		map.put("pageno", String.valueOf(++page));
		IS003ITradeappquerRequest.request(
				GetMapParmsUtil.getParmsAndSignmsg(map), "itradeappquery", this);
	}

	// 分红查询接口
	private void loadFHCX() {
		Bundle bundle = intent.getBundleExtra("map");
		Map<String, String> map = new HashMap<String, String>();
		Set<String> keySet = bundle.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			if (!next.equals("signmsg"))
				map.put(next, bundle.getString(next));
		}
		map.put("pageno", String.valueOf(++page));
		IS005IBonusqueryRequest.request(
				GetMapParmsUtil.getParmsAndSignmsg(map), "ibonusquery", this);
	}

	// 确认查询接口
	private void loadQRCX() {
		Bundle bundle = intent.getBundleExtra("map");
		Map<String, String> map = new HashMap<String, String>();
		Set<String> keySet = bundle.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			if (!next.equals("signmsg"))
				map.put(next, bundle.getString(next));
		}
		map.put("pageno", String.valueOf(++page));
		IS004IConfirmqueryRequest.request(
				GetMapParmsUtil.getParmsAndSignmsg(map), "iconfirmquery", this);
	}

	// 上提刷新接口 加载 交易申请接口
	private void loadtopJYXQ() {
		Bundle bundle = intent.getBundleExtra("map");
		Map<String, String> map = new HashMap<String, String>();
		Set<String> keySet = bundle.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			if (!next.equals("signmsg"))
				map.put(next, bundle.getString(next));
		}
		// Resetting to 1 makes response() replace the adapter's rows instead of appending.
		this.page = 1;
		map.put("pageno", String.valueOf(page));
		IS003ITradeappquerRequest.request(
				GetMapParmsUtil.getParmsAndSignmsg(map), "itradeappquery", this);
	}
	
	// 上提刷新接口 加载 确认查询接口
	private void loadtopQRXX() {
		Bundle bundle = intent.getBundleExtra("map");
		Map<String, String> map = new HashMap<String, String>();
		Set<String> keySet = bundle.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			if (!next.equals("signmsg"))
				map.put(next, bundle.getString(next));
		}
		this.page = 1;
		map.put("pageno", String.valueOf(page));
		IS004IConfirmqueryRequest.request(
				GetMapParmsUtil.getParmsAndSignmsg(map), "iconfirmquery", this);
	}
	
	// 上提刷新接口 加载 分红查询接口
	private void loadtopFHCX() {
		Bundle bundle = intent.getBundleExtra("map");
		Map<String, String> map = new HashMap<String, String>();
		Set<String> keySet = bundle.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			if (!next.equals("signmsg"))
				map.put(next, bundle.getString(next));
		}
		this.page = 1;
		map.put("pageno", String.valueOf(page));
		IS005IBonusqueryRequest.request(
				GetMapParmsUtil.getParmsAndSignmsg(map), "ibonusquery", this);
	}
	
	private void stop() {
		// Ends both indicators, because the same response path serves refresh and load-more.
		lv.stopLoadMore();
		lv.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Refresh always refetches page 1 of whichever list the tag selected.
		if (tag.equals(JYSQ)) {
			loadtopJYXQ();
		} else if (tag.equals(QRXX)) {
			loadtopQRXX();
		} else if (tag.equals(FHCX)) {
			loadtopFHCX();
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more fetches page + 1 of the selected list.
		if (tag.equals(JYSQ)) {
			loadJYXQ();
		} else if (tag.equals(QRXX)) {
			loadQRCX();
		} else if (tag.equals(FHCX)) {
			loadFHCX();
		}
	}
	
}
