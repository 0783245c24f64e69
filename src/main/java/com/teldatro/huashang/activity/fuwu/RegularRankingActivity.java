/*
 * Loads one regular-ranking list from the server and lets the user switch between two views of it
 * with two tab labels. onViewCreated finds the views and calls loadData with the tag
 * "SERVICE_USER_REGULAR_RANKING", which shows a loading dialog and sends the request. response
 * checks the same tag, closes the dialog and, for state "1001", stores the list and shows it.
 * Tapping either label recolors both labels, builds a fresh adapter over the stored list, passes
 * it 0 or 1 through setTag and puts it on the ListView, so switching tabs fetches nothing new.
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
import com.teldatro.huashang.adapter.ServiceRegularRankingAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.ServiceRegularRankingListBean;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.ServiceRequest;
import com.teldatro.huashang.utils.dialog.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegularRankingActivity extends BaseActivity implements OnClickListener {

	/**
	 * Tab labels; the selected one is colored red and the other black.
	 */
	private TextView dintou,shengou;
	private ListView listview;
	
	/**
	 * Shared between response, which fills it, and onClick, which builds every tab adapter from
	 * it.
	 */
	private List<ServiceRegularRankingListBean> lists;
	private ServiceRegularRankingAdapter mAdapter;

	@Override
	protected View onCreateView(LayoutInflater mInflate, Bundle savedInstanceState) {
		return mInflate.inflate(R.layout.activity_service_regular_ranking, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		dintou = (TextView) findViewById(R.id.service_regular_ranking_dintou);
		shengou = (TextView) findViewById(R.id.service_regular_ranking_shengou);
		listview = (ListView) findViewById(R.id.service_regular_ranking_listview);
		lists = new ArrayList<ServiceRegularRankingListBean>();
		loadData(null, "SERVICE_USER_REGULAR_RANKING");
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if("SERVICE_USER_REGULAR_RANKING".equals(tag)){
			LoadingDialogUtil.showLoading(this, true);
			ServiceRequest.getRegularRankingListRequest(tag);
		}
	}

	@Override
	public void response(MessageBean dataBean) {
		if("SERVICE_USER_REGULAR_RANKING".equals(dataBean.tag)){
			LoadingDialogUtil.dissmissLoading();
			if("1001".equals(dataBean.state)){
				// Replaces the placeholder list from onViewCreated, so later tab clicks use the
				// server data.
				lists = (List<ServiceRegularRankingListBean>)dataBean.obj;
				if(lists!=null&&lists.size()>0){
					// This first adapter gets no setTag call, so it uses whatever tag the adapter
					// starts with.
					mAdapter = new ServiceRegularRankingAdapter(this, lists);
					listview.setAdapter(mAdapter);
				}
			}else{
				Toast.makeText(getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
			}
		}
	}

	//===============================UI===========================================|
	
	private void setTitleMsg(){
		setTitle(getResources().getString(R.string.regular_ranking), R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		title_left_msg.setText(getResources().getText(R.string.kefu_fuwu));
		title_left_msg.setTextColor(this.getResources().getColor(R.color.white));
		title_left_msg.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(R.drawable.im_title_left), null, null, null);
		title_left_msg.setTextSize(16);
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
	//===============================UI===========================================|
	
	@Override
	protected void setListener() {
		// Relies on dintou and shengou having been looked up in onViewCreated; if they were still
		// null, these calls would throw a NullPointerException.
		dintou.setOnClickListener(this);
		shengou.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.service_regular_ranking_dintou:
			dintou.setTextColor(getResources().getColor(R.color.red));
			shengou.setTextColor(getResources().getColor(R.color.black));
			// Each click builds a new adapter over the same list and sets it on the ListView,
			// which redraws the rows with tag 0.
			mAdapter = new ServiceRegularRankingAdapter(this, lists);
			mAdapter.setTag(0);
			listview.setAdapter(mAdapter);
			break;
		case  R.id.service_regular_ranking_shengou:
			dintou.setTextColor(getResources().getColor(R.color.black));
			shengou.setTextColor(getResources().getColor(R.color.red));
			mAdapter = new ServiceRegularRankingAdapter(this, lists);
			mAdapter.setTag(1);
			listview.setAdapter(mAdapter);
			break;
		}
	}
}
