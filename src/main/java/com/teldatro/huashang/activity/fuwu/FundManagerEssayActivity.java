/*
 * Shows a list of fund manager essays fetched from the server, and opens the detail screen for a
 * tapped item. onViewCreated sets up the title bar, creates the backing list and starts the
 * request. response fills that list and attaches a fresh adapter, and the item click listener
 * reads from the same list by position. The tag string "SERVICE_FUND_MANAGER_ESSAY_OBTAIN" links
 * the request sent in loadData to the result handled in response.
 */
package com.teldatro.huashang.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.ServiceManagerEssayAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.ServiceManagerEssayBean;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.ServiceRequest;
import com.teldatro.huashang.utils.dialog.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基金经理观点
 */
public class FundManagerEssayActivity extends BaseActivity {
	
	private   ListView   listview;
	
	private   ServiceManagerEssayAdapter   mAdapter;
	
	/**
	 * Backing list shared by the adapter and the click listener, so a tapped position indexes the
	 * same bean its row displays.
	 */
	private   List<ServiceManagerEssayBean>   lists;
	
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return  inflater.inflate(R.layout.activity_service_fundmanager_essay, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		listview = (ListView) findViewById(R.id.service_fundmanager_essay_listview);
		// Must exist before loadData runs, because response clears and refills this list rather
		// than replacing it.
		lists = new ArrayList<ServiceManagerEssayBean>();
		loadData(null, "SERVICE_FUND_MANAGER_ESSAY_OBTAIN");
	}

	@Override
	protected void setListener() {
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The tapped bean is passed as a Serializable under "FundManagerEssayInfo", the
				// key FundManagerEssayInfoActivity reads back.
				bundle.putSerializable("FundManagerEssayInfo", lists.get(position));
				intent.setClass(FundManagerEssayActivity.this, FundManagerEssayInfoActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if ("SERVICE_FUND_MANAGER_ESSAY_OBTAIN".equals(tag)) {
			// This activity is handed to ServiceRequest before sending. The loading dialog stays
			// up until response sees the same tag string.
			ServiceRequest.setIcall(this);
			LoadingDialogUtil.showLoading(this, true);
			ServiceRequest.getFundManagerEssayRequest(tag);
		}
	}

	@Override
	public void response(MessageBean bean) {
		if ("SERVICE_FUND_MANAGER_ESSAY_OBTAIN"
				.equals(bean.tag)) {
			// Dismissed before the state is checked, so a failed request also clears the dialog.
			LoadingDialogUtil.dissmissLoading();
			if ("1001"
					.equals(bean.state)) {
				List<ServiceManagerEssayBean> list = (List<ServiceManagerEssayBean>) bean.obj;
				// A null or empty result leaves the current list and adapter as they were. On the
				// first load that means no adapter is set at all and the list stays blank.
				if (list != null && list.size()>0) {
					lists.clear();
					lists.addAll(list);
					// A new adapter is built on each successful load over the same list object.
					mAdapter = new ServiceManagerEssayAdapter(FundManagerEssayActivity.this, lists);
					listview.setAdapter(mAdapter);
				}
			} else {
				// Any state other than "1001" shows this network hint instead of touching the
				// list.
				Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
			}
		} 
	}

	private void setTitleMsg() {
		setTitle(getResources().getString(R.string.fundmanager_essay), R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		title_left_msg.setText(getResources().getText(R.string.kefu_fuwu));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.im_title_left), null, null, null);
		title_left_msg.setTextSize(16);
		// The back label is built either way but is attached only when the navigation bar exists.
		// Tapping it closes this screen.
		if(mNavigationBar != null){
	        mNavigationBar.setLeftViewGone(false);
	        mNavigationBar.setLeftView(title_left_msg);
	    }
		title_left_msg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
