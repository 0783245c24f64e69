/*
 * Shows the list of newest activities fetched from the server, and opens NewNativeInfoActivity for
 * a tapped entry. onViewCreated sets up the title, creates the backing list and starts the request
 * tagged "SERVICE_NEWEST_ACTIVITY_OBTAIN". response fills the list and attaches a new adapter, and
 * the click listener reads the same list by position. Apart from the title, adapter and bean type,
 * the flow matches the fund manager essay list, including its layout.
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
import com.teldatro.huashang.adapter.NewNativeAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.ServiceNewestActivityBean;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.ServiceRequest;
import com.teldatro.huashang.utils.dialog.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 最新活动
 */
public class NewNativeActivity extends BaseActivity {
	
	private   ListView   listview;
	
	private   NewNativeAdapter     mAdapter;
	
	/**
	 * Shared by the adapter and the click listener, so a position always maps to the bean its row
	 * shows.
	 */
	private   List<ServiceNewestActivityBean>   lists;
	
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		// Reuses the fund manager essay layout and its list view id.
		return  inflater.inflate(R.layout.activity_service_fundmanager_essay, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		listview = (ListView) findViewById(R.id.service_fundmanager_essay_listview);
		// Created before the first load because response clears and refills this exact list.
		lists = new ArrayList<ServiceNewestActivityBean>();
		loadData(null, "SERVICE_NEWEST_ACTIVITY_OBTAIN");
	}

	@Override
	protected void setListener() {
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Stored under "ServiceNewestActivityBean", the key NewNativeInfoActivity reads.
				bundle.putSerializable("ServiceNewestActivityBean", lists.get(position));
				intent.setClass(NewNativeActivity.this, NewNativeInfoActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if ("SERVICE_NEWEST_ACTIVITY_OBTAIN".equals(tag)) {
			ServiceRequest.setIcall(this);
			// The dialog shown here is dismissed in response once a result with the matching tag
			// arrives.
			LoadingDialogUtil.showLoading(this, true);
			ServiceRequest.getNewestActivityRequest(tag);
		}
	}

	@Override
	public void response(MessageBean bean) {
		if ("SERVICE_NEWEST_ACTIVITY_OBTAIN"
				.equals(bean.tag)) {
			// Dismissed whatever the state, so a failed request does not leave the dialog showing.
			LoadingDialogUtil.dissmissLoading();
			if ("1001"
					.equals(bean.state)) {
				List<ServiceNewestActivityBean> list = (List<ServiceNewestActivityBean>) bean.obj;
				// A null or empty result keeps the previous rows; on the first load no adapter is
				// set and the list stays empty.
				if (list != null && list.size()>0) {
					lists.clear();
					lists.addAll(list);
					mAdapter = new NewNativeAdapter(NewNativeActivity.this, lists);
					listview.setAdapter(mAdapter);
				}
			} else {
				// Any state but "1001" shows the network hint and leaves the list unchanged.
				Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
			}
		} 
	}

	private void setTitleMsg() {
		setTitle(getResources().getString(R.string.new_native_title), R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		title_left_msg.setText(getResources().getText(R.string.kefu_fuwu));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.im_title_left), null, null, null);
		title_left_msg.setTextSize(16);
		// The back label is attached only when the navigation bar exists; tapping it finishes this
		// list screen.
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
