/*
 * Shows a list of favorable rate entries fetched from the server in one request. onViewCreated
 * sets up the title bar and list, then calls loadData with the tag
 * "SERVICE_RATE_FAVORABLE_OBTAIN". loadData registers this activity with ServiceRequest and shows
 * a loading dialog before sending the request. The answer arrives through response, which matches
 * the same tag, hides the dialog and binds the list to a new adapter. The tag string ties the
 * request to its response, so it must be spelled identically in all three places.
 */
package com.teldatro.huashang.activity.fuwu;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.ServiceRateFavorableAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.ServiceRateFavorableBean;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.ServiceRequest;
import com.teldatro.huashang.utils.dialog.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenRateActivity extends BaseActivity {

	private ListView listview;
	private List<ServiceRateFavorableBean> lists;
	private ServiceRateFavorableAdapter mAdapter;
	
	@Override
	protected View onCreateView(LayoutInflater mInflate, Bundle savedInstanceState) {
		return mInflate.inflate(R.layout.activity_service_rate_favorable, null);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		listview = (ListView) findViewById(R.id.service_rate_favorable_listview);
		// Empty placeholder so the field is not null before response replaces it with the server's
		// list.
		lists = new ArrayList<ServiceRateFavorableBean>();
		loadData(null, "SERVICE_RATE_FAVORABLE_OBTAIN");
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	public void response(MessageBean dataBean) {
		// Responses carrying any other tag are ignored, so this handler reacts only to its own
		// request.
		if("SERVICE_RATE_FAVORABLE_OBTAIN".equals(dataBean.tag)){
			LoadingDialogUtil.dissmissLoading();
			if("1001".equals(dataBean.state)){
				lists = (List<ServiceRateFavorableBean>)dataBean.obj;
				// A null or empty result leaves the ListView without an adapter, so the screen
				// stays blank and no message is shown.
				if(lists!=null&&lists.size()>0){
					mAdapter = new ServiceRateFavorableAdapter(this, lists);
					listview.setAdapter(mAdapter);
				}
			}else{
				Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if("SERVICE_RATE_FAVORABLE_OBTAIN".equals(tag)){
			// Registers this activity as the callback target before sending, so the reply is
			// delivered to response.
			ServiceRequest.setIcall(this);
			LoadingDialogUtil.showLoading(this, true);
			ServiceRequest.getRateFavorableRequest(tag);
		}
	}

	//================================UI==========================================|
	private void setTitleMsg(){
		setTitle(getResources().getString(R.string.open_rate), R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		title_left_msg.setText(getResources().getText(R.string.kefu_fuwu));
		title_left_msg.setTextColor(this.getResources().getColor(R.color.white));
		title_left_msg.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(R.drawable.im_title_left), null, null, null);
		title_left_msg.setTextSize(16);
		// The back label is attached only when the navigation bar exists, though its click
		// listener is set either way.
		if(mNavigationBar!=null){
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
	//================================UI==========================================|
	
}
