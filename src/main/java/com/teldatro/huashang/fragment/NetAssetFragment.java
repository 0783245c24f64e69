/*
 * Shows a list of fund net values under sticky headers, with a horizontal tab strip that filters
 * it to all funds or to one of three fund types, and lets the user mark funds for attention.
 * onResume calls loadData, which sends the list request and resets the strip to tab 0. response
 * then gives each fund a type name, splits the funds into three per-type lists and shows them
 * through setAllAdapter. Tab taps and the two arrows refill the shared allLists in place through
 * setAllAdapter or setPerAdapter. Attention marks live in attentionLists, matched by jjdm and
 * saved to shared preferences on every toggle.
 */
package com.teldatro.huashang.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jingzhi.NetAssetsActivity;
import com.teldatro.huashang.adapter.FundTypeAdapter;
import com.teldatro.huashang.adapter.NetAssetsAdapter;
import com.teldatro.huashang.base.BaseMainFragment;
import com.teldatro.huashang.base.HuashangApplication;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.bean.NetAssetsBean;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.NetAssetsRequest;
import com.teldatro.huashang.sharepreferences.SharePreferencesKey;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.utils.dialog.LoadingDialogUtil;
import com.teldatro.huashang.view.RefreshLayout;
import com.teldatro.huashang.widget.HorizontalListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 净值
 */
@SuppressLint("InlinedApi")
public class NetAssetFragment extends BaseMainFragment implements OnClickListener{

	/**
	 * Backing list for whatever the list view shows. It is cleared and refilled in place, and
	 * onClick indexes it with a row's tag, so it must always match the rows of the attached
	 * adapter.
	 */
	private List<NetAssetsBean> allLists = new ArrayList<NetAssetsBean>();
	/**
	 * All funds from the last successful list query, each given a type name in response; getList
	 * filters it into the three per-type lists.
	 */
	private List<NetAssetsBean> perList = new ArrayList<NetAssetsBean>();
	/**
	 * Per-type lists for tabs 1, 2 and 3, rebuilt by each setAllAdapter call. They hold the same
	 * bean objects as perList, so checked flags set in setAllAdapter still show when setPerAdapter
	 * displays them.
	 */
	private List<NetAssetsBean> mixfund = new ArrayList<NetAssetsBean>();
	private List<NetAssetsBean> bondfund = new ArrayList<NetAssetsBean>();
	private List<NetAssetsBean> moneyfund = new ArrayList<NetAssetsBean>();
	/**
	 * Funds marked for attention, compared by jjdm; onResume makes it non-null before
	 * setAllAdapter or onClick iterate it.
	 */
	private List<NetAssetsBean> attentionLists;
	
	private StickyListHeadersListView listview;
	private NetAssetsAdapter mAdapter;
	private HorizontalListView typemenu_listview;//滑动菜单
	private FundTypeAdapter fundTypeAdapter;
	private TextView tv_zhangdiefu;
	private TextView tv_jing_date;
	
	private RelativeLayout typeLeft;
	private RelativeLayout typeRight;
	
	private RefreshLayout refreshLayout;
	private TextView textMore;
	private View footerLayout;
	private ProgressBar progressBar;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_net_asset, container, false);
	}
	@Override
	public void onViewCreated(View view) {
		typemenu_listview = (HorizontalListView) view.findViewById(R.id.hlv_fund_type);
		tv_zhangdiefu = (TextView)view.findViewById(R.id.tv_zhangdiefu);
		tv_jing_date = (TextView)view.findViewById(R.id.tv_jing_date);
		typeLeft = (RelativeLayout) view.findViewById(R.id.rl_img_left);
		typeRight = (RelativeLayout) view.findViewById(R.id.rl_img_right);
		//获取到listview
		listview = (StickyListHeadersListView) view.findViewById(R.id.lvTasks);
		refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
		// Adapter over the still-empty allLists, not attached here; setAllAdapter and
		// setPerAdapter replace it with a new one on every rebuild.
		mAdapter = new NetAssetsAdapter(getActivity(), allLists);
		setRefreshLayout(view);
		//标题置顶
		listview.setDrawingListUnderStickyHeader(true);
		listview.setAreHeadersSticky(true);
	}
	@Override
	public void onResume() {
		super.onResume();
		//请求数据
		loadData(null,"FUND_NETASSETS_LISTQUERY");
		// The saved list is read only once onClick has stored the flag; before that the field
		// keeps its current value or starts empty.
		boolean isAttention = SharedPreferencesUtils.getBoolean(getActivity(), SharePreferencesKey.IS_ATTENTION, false);
		if(isAttention){
			attentionLists = (List<NetAssetsBean>) SharedPreferencesUtils.getObject(getActivity(), SharePreferencesKey.ATTENTION);
		}
		// A null list, as on a first resume with the flag unset, becomes an empty one so the
		// iterators in setAllAdapter and onClick have something to walk.
		if(attentionLists == null){
			attentionLists = new ArrayList<NetAssetsBean>();
		}
	}
	private void setRefreshLayout(View view) {
		// Footer row holding the progress bar and load-more text that simulateLoadingData toggles.
		footerLayout = getActivity().getLayoutInflater().inflate(R.layout.listview_footer, null);
		progressBar = (ProgressBar) footerLayout.findViewById(R.id.load_progress_bar);
		textMore = (TextView) footerLayout.findViewById(R.id.text_more);
		listview.addFooterView(footerLayout);
		refreshLayout.setChildView(listview);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		textMore.setOnClickListener(new OnClickListener() {
			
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
		refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener(){

			@Override
			public void onLoad() {
				simulateLoadingData();
			}
		});
		// setClickLister sets another item-click listener on the same list view; only the one
		// registered last stays in effect.
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				simulateLoadingData();
			}
		});
	}
	/**
	 * 下拉刷新
	 */
	protected void simulateFetchingData() {
		// Pull-to-refresh issues no request: after 2000 ms it ends the refresh animation, redraws
		// the current rows and hides the footer progress bar.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				refreshLayout.setRefreshing(false);
				mAdapter.notifyDataSetChanged();
				progressBar.setVisibility(View.GONE);
			}
		}, 2000);
	}
	/**
	 * 加载更多
	 */
	protected void simulateLoadingData() {
		// Shows the footer spinner for 2000 ms, then ends the load state and redraws; allLists is
		// not touched, so no rows are added.
		textMore.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
		        refreshLayout.setLoading(false);
		        mAdapter.notifyDataSetChanged();
		        progressBar.setVisibility(View.GONE);
		        textMore.setVisibility(View.VISIBLE);
			}
		}, 2000);
	
	}
	@Override
	public void response(MessageBean bean) {
		// The loading dialog is dismissed for every reply, whatever its tag or state.
		LoadingDialogUtil.dissmissLoading();
		String tag = bean.getTag();
		String state = bean.getState();
		if("FUNDSTYLE".equals(tag)){
			// Each dictionary key/value pair goes into a map saved under FUNDTYPE; a null or empty
			// list leaves the saved map unchanged, and a duplicate key keeps its last value.
			if("ETS-5BP0000".equals(state)){
				List<IDictInfo> list = (List<IDictInfo>) bean.obj;
				Map<String, String> map = new HashMap<String, String>();
				if (list != null && list.size() > 0) {
					for (IDictInfo fund : list) {
						map.put(fund.getKey(), fund.getValue());
					}
					SharedPreferencesUtils.saveObject(HuashangApplication.context, SharePreferencesKey.FUNDTYPE,
							map);
				}
			}
		}else if("FUND_NETASSETS_LISTQUERY".equals(tag)){
			Log.i("state", bean.state+bean.obj+"");
			// State "1" fills the list; "0" disables the controls; any other state does nothing
			// beyond dismissing the dialog.
			if("1".equals(state)){
				typemenu_listview.setClickable(true);
				typeLeft.setClickable(true);
				typeRight.setClickable(true);
				//清空之前查询的结果
				perList.clear();
				List<NetAssetsBean>dataList = (List<NetAssetsBean>) bean.obj;
				if(dataList!=null && dataList.size()>0){
					perList.addAll(dataList);
					for (int i = 0; i < perList.size(); i++) {
						NetAssetsBean netAssetsBean = perList.get(i);
						// The code "1", "A" or "2" sets the name that getList filters on for the
						// bond, mixed or money list. A bean with any other code is not renamed
						// here, so unless its name already matches one of the three, it appears in
						// no tab, not even tab 0.
						String jjlx = netAssetsBean.getJjlx();
						for (int j = 0; j < dataList.size(); j++) {
							if("1".equals(jjlx)){
								netAssetsBean.setJjlxname("债券型");
							}else if("A".equals(jjlx)){
								netAssetsBean.setJjlxname("混合型");
							}else if("2".equals(jjlx)){
								netAssetsBean.setJjlxname("货币型");
							}
						}
					}
				}
				setAllAdapter();
				
			}else if("0".equals(state)){//网络有问题
				// The tab strip and arrows stay marked not clickable until a later state "1" reply
				// sets them back.
				Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
				typemenu_listview.setClickable(false);
				typeLeft.setClickable(false);
				typeRight.setClickable(false);
			}
		}
	}

	@Override
	public void loadData(Map<String, String> params, String tag) {
		if("FUND_NETASSETS_LISTQUERY".equals(tag)){
			// Registers this fragment as the receiver of the request's reply, which response
			// handles by this tag.
			NetAssetsRequest.setIcall(this);
			// The dialog is skipped while the host activity is finishing.
			if (!getActivity().isFinishing()) {
				LoadingDialogUtil.showLoading(getActivity(), true);
			}
			NetAssetsRequest.listRequest(tag);
		}
		// Every call resets the strip to tab 0, and every call after the first restores the
		// default column labels; the rows themselves change only when the reply reaches
		// setAllAdapter.
		if(fundTypeAdapter==null){
			fundTypeAdapter = new FundTypeAdapter(getActivity());
		}else{
			fundTypeAdapter.notifyDataSetChanged();
			tv_zhangdiefu.setText("涨跌幅");
			tv_jing_date.setText("净值/日期");
		}
		fundTypeAdapter.setSelect(0);
		typemenu_listview.setAdapter(fundTypeAdapter);
	}
	//分别加载，三种不同基金的 ，价格明细
	private void setPerAdapter() {
		// Tab 1 shows mixed, 2 bond and 3 money funds. Any other selection, 0 included, leaves
		// allLists empty, so tab 0 must go through setAllAdapter instead.
		int select = fundTypeAdapter.getSelect();
		allLists.clear();
		if(select == 1){
			allLists.addAll(mixfund);
		}else if(select == 2){
			allLists.addAll(bondfund);
		}else if(select == 3){
			allLists.addAll(moneyfund);
		}
		// mAdapter is replaced so that onClick and the row listener read from the adapter now
		// shown. Checked flags are not recomputed here; they come from the last setAllAdapter pass
		// over the same beans.
		mAdapter = new NetAssetsAdapter(getActivity(), allLists);
		mAdapter.setTag(1);
		mAdapter.setOperationListener(this);
		listview.setAdapter(mAdapter);
	}
	//全部类型的基金价格明细
	private void setAllAdapter() {
		// Tab 0 lists mixed, then bond, then money funds; for example 2 mixed, 3 bond and 1 money
		// fund fill rows 0-1, 2-4 and 5.
		mixfund = getList("混合型");
		bondfund = getList("债券型");
		moneyfund = getList("货币型");
		allLists.clear();
		allLists.addAll(mixfund);
		allLists.addAll(bondfund);
		allLists.addAll(moneyfund);
		mAdapter = new NetAssetsAdapter(getActivity(), allLists);
		// Checks each shown fund whose jjdm equals that of any attention entry. Flags are only set
		// here, never cleared, so a bean keeps any mark it already had.
		for (int i = 0; i < allLists.size(); i++) {
			NetAssetsBean bean = allLists.get(i);
			Iterator<NetAssetsBean> iterrator = attentionLists.iterator();
			while(iterrator.hasNext()){
				NetAssetsBean overBean = iterrator.next();
				if(overBean.getJjdm().equals(bean.getJjdm())){
					bean.setChecked(true);
				}
			}
		}
		mAdapter.setOperationListener(this);
		listview.setAdapter(mAdapter);
		
	}
	
	/**
	 * Returns a new list, possibly empty but never null, of the perList beans whose type name
	 * equals name, in perList order.
	 */
	private List<NetAssetsBean> getList(String name) {
		List<NetAssetsBean> swap = new ArrayList<NetAssetsBean>();
		for (int i = 0; i < perList.size(); i++) {
			if(name.equals(perList.get(i).getJjlxname())){
				swap.add(perList.get(i));
			}
		}
		return swap;
	}
	
	
	@Override
	public void setClickLister() {
			/*
			 * 设置监听器
			 */
			typemenu_listview.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Position 0 rebuilds the all-types list and positions 1 to 3 one type each;
					// only tab 3 uses the alternate pair of column labels.
					fundTypeAdapter.setSelect(position);
					fundTypeAdapter.notifyDataSetChanged();
					if(position==0){
						setAllAdapter();
					}else{
						setPerAdapter();
					}
					if(position==3){
						tv_zhangdiefu.setText("七日年化");
						tv_jing_date.setText("万份收益");
					}else{
						tv_zhangdiefu.setText("涨跌幅");
						tv_jing_date.setText("净值/日期");
					}
				}
			});
			typeLeft.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					typemenu_listview.scrollTo(-550);
					int select = fundTypeAdapter.getSelect();
					// At tab 0 the selection stays put; otherwise it moves one to the left and the
					// labels follow the new tab.
					if(select>0){
						fundTypeAdapter.setSelect(select-1);
						fundTypeAdapter.notifyDataSetChanged();
						if(select-1==3){
							tv_zhangdiefu.setText("七日年化");
							tv_jing_date.setText("万份收益");
						}else{
							tv_zhangdiefu.setText("涨跌幅");
							tv_jing_date.setText("净值/日期");
						}
					}
					// The list is rebuilt after the selection moves, like the right arrow; from
					// select 0 or 1 it is the all-types list of tab 0.
					if(select <= 1){
						setAllAdapter();
					}else{
						setPerAdapter();
					}
				}
			});

			typeRight.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					typemenu_listview.scrollTo(550);
					int select = fundTypeAdapter.getSelect();
					// At tab 3 the selection stays at 3; below that it moves one right, so from 0
					// it becomes 1 and setPerAdapter shows the mixed funds.
					if(select<3){
						fundTypeAdapter.setSelect(select+1);
						fundTypeAdapter.notifyDataSetChanged();
						if(select+1==3){
							tv_zhangdiefu.setText("七日年化");
							tv_jing_date.setText("万份收益");
						}else{
							tv_zhangdiefu.setText("涨跌幅");
							tv_jing_date.setText("净值/日期");
						}
					}
					// Runs even when the selection did not move, so at tab 3 the money list is
					// simply rebuilt.
					setPerAdapter();
				}
			});
			
			//设置listview的监听器，点击条目
			listview.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View v, int position,
						long arg3) {
					Intent intent = new Intent(getActivity(), NetAssetsActivity.class);
					Bundle bundle = new Bundle();
					// The bean comes from the adapter in use, so position follows the current
					// tab's rows; the cast needs the item to implement Serializable.
					bundle.putSerializable("netassetsbean", (Serializable) mAdapter.getItem(position));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		
	}
	@Override
	public void onClick(View v) {
		// The flag is saved on every click, before the id is checked, so later onResume calls read
		// the saved attention list.
		SharedPreferencesUtils.saveBoolean(getActivity(), SharePreferencesKey.IS_ATTENTION, true);
		switch (v.getId()) {
		case R.id.netassets_item_layout_attention:
			// The row view's tag is its index into allLists, which is why allLists must mirror the
			// adapter's rows.
			int tag = (Integer) v.getTag();
			NetAssetsBean bean = allLists.get(tag);
			if(bean!=null){
				// Unchecking removes only the first attention entry with the same jjdm; checking
				// appends the shown bean object itself.
				if(bean.isChecked()){
					bean.setChecked(false);
					Iterator<NetAssetsBean> iterator = attentionLists.iterator();
					while(iterator.hasNext()){
						NetAssetsBean attention = iterator.next();
						if(attention.getJjdm().equals(bean.getJjdm())){
							iterator.remove();
							break;
						}
					}
				}else{
					bean.setChecked(true);
					attentionLists.add(bean);
				}
				mAdapter.notifyDataSetChanged();
				// The whole attention list is written back after each toggle.
				SharedPreferencesUtils.saveObject(getActivity(), SharePreferencesKey.ATTENTION, attentionLists);
			}
			break;

		default:
			break;
		}
	
	}
	
}
