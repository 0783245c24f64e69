/*
 * Shows the user's followed funds in a sticky-header list with pull-to-refresh and a load-more
 * footer. The list is stored in shared preferences under the ATTENTION key. It is read once in
 * onViewCreated and handed to NetAssetsAdapter, which reports attention toggles back through
 * onClick. Refresh and load-more fetch nothing: they wait two seconds, stop their indicators and
 * redraw from the same list. Each toggle updates the in-memory list and writes the whole list back
 * to preferences.
 */
package com.teldatro.huashang.activity.jingzhi;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.NetAssetsAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.NetAssetsBean;
import com.teldatro.huashang.sharepreferences.SharePreferencesKey;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.view.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 基金关注
 *
 */
public class FundAttentionActivity extends BaseActivity implements View.OnClickListener{

	private StickyListHeadersListView listview;
	/**
	 * Shared by the adapter and onClick; changes appear on the next notifyDataSetChanged and are
	 * exactly what gets saved.
	 */
	private List<NetAssetsBean> lists;
	private NetAssetsAdapter mAdapter;

	private RefreshLayout refreshLayout;
	private ProgressBar progressBar;
	private TextView textMore;
	private View footerLayout;


	@Override
	protected View onCreateView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_net_attention, null, false);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
		listview = (StickyListHeadersListView)findViewById(R.id.net_fund_attention_listview);
		setRefreshLayout();
		// The stored object is cast unchecked; when nothing is stored, a fresh empty list is used
		// so the adapter never receives null.
		lists =(List<NetAssetsBean>)SharedPreferencesUtils.getObject(this, SharePreferencesKey.ATTENTION);
		if(lists == null) {
			lists = new ArrayList<NetAssetsBean>();
		}
		mAdapter = new NetAssetsAdapter(this, lists);
		// Lets item views send clicks on their attention control to onClick below.
		mAdapter.setOperationListener(this);
		listview.setAdapter(mAdapter);

	}

	/*
	 * 设置下拉刷新和加载更多布局
	 */
	private void setRefreshLayout(){
		// The footer holds the progress bar and the "more" text that the load callbacks show and
		// hide.
		footerLayout = getLayoutInflater().inflate(R.layout.listview_footer, null);
		progressBar=(ProgressBar)footerLayout.findViewById(R.id.load_progress_bar);
		textMore=(TextView)footerLayout.findViewById(R.id.text_more);
		listview.addFooterView(footerLayout);

		refreshLayout.setChildView(listview);

		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		textMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				simulateLoadingData();
			}
		});

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

						@Override
						public void onRefresh() {
							simulateFetchingData();
						}
			
		});
		refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			
			@Override
			public void onLoad() {
				simulateLoadingData();
			}
		});
		// Tapping any row also runs the load-more routine instead of opening the fund.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				simulateLoadingData();
			}
		});
	}
	protected void simulateFetchingData(){
		// Posted to the calling thread's looper; after 2000 ms it only clears the refresh spinner
		// and redraws, leaving lists unchanged.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				refreshLayout.setRefreshing(false);
				mAdapter.notifyDataSetChanged();
				progressBar.setVisibility(View.GONE);
			}}, 2000);
	}
	protected void simulateLoadingData(){
		// Both footer views become visible at once; after 2000 ms the progress bar hides again
		// while the text stays visible.
		textMore.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);

		new Handler().postDelayed(new Runnable(){
			public void run() {
				refreshLayout.setLoading(false);
				mAdapter.notifyDataSetChanged();
				progressBar.setVisibility(View.GONE);
				textMore.setVisibility(View.VISIBLE);
			}}, 2000);
	}

	@SuppressWarnings("deprecation")
	private void setTitleMsg() {
		setTitle(getResources().getString(R.string.net_fund_attention),R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.jingzhi));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(16);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = this.getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable,null,null,null);
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FundAttentionActivity.this.finish();
			}
		});
	}
	@Override
	protected void setListener() {

	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.netassets_item_layout_attention:
				// The view's tag holds the row position as an Integer and indexes lists; e.g. tag
				// 2 picks the third followed fund.
				int tag =  (Integer) v.getTag();
				NetAssetsBean bean = lists.get(tag);
				if(bean != null) {
					if(bean.isChecked()) {
						bean.setChecked(false);
						// Removes the first entry whose jjdm equals the toggled fund's jjdm, then
						// stops searching.
						for(Iterator<NetAssetsBean> iterator = lists.iterator();iterator.hasNext();) {
							NetAssetsBean netAssets = iterator.next();
							if(netAssets.getJjdm().equals(bean.getJjdm())) {
								 iterator.remove();
								 break;
							}
						}
					}else {
						bean.setChecked(true);
						// Appends the same bean object to the end of lists.
						lists.add(bean);
					}
					mAdapter.notifyDataSetChanged();
					// The whole list is persisted after every toggle, so the stored copy matches
					// what the adapter shows.
					SharedPreferencesUtils.saveObject(this, SharePreferencesKey.ATTENTION, lists);
				}
				break;
	
			default:
				break;
		}
		
	}

}
