/*
 * Shows the fee tables of one fund in two stacked lists inside a ReboundScrollView. onViewCreated
 * binds the views, reads the NetAssetsBean from the "netassetsbean" argument and requests the
 * rates by its fund code. response() closes the dialog and, on state "1", splits the rates by fee
 * code into a subscription list and a redemption list. Each list gets its own adapter, and each
 * list view is then resized to its full content height so the outer scroll view does all the
 * scrolling.
 */
package com.teldatro.huashang.fragment.netassets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.NetFundRateAdapter;
import com.teldatro.huashang.base.BaseMainFragment;
import com.teldatro.huashang.bean.NetAssetsBean;
import com.teldatro.huashang.bean.NetFundRateBean;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.NetAssetsRequest;
import com.teldatro.huashang.utils.dialog.DialogUtil;
import com.teldatro.huashang.view.ReboundScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 费率
 */
public class RateFragment extends BaseMainFragment {
	
	private List<NetFundRateBean> rateLists;
	private Bundle bundle;
	private NetAssetsBean netassetsbean;
	private ListView subListView,redeListView;
	private ReboundScrollView scrollview;
	private NetFundRateAdapter mAdapter,dAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_netassets_rate, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view) {
		scrollview = (ReboundScrollView) view.findViewById(R.id.net_fund_rate_scrollview);
		subListView = (ListView) view.findViewById(R.id.net_fund_rate_subscribe_listview);
		redeListView = (ListView) view.findViewById(R.id.net_fund_rate_redemption_listview);
		
		bundle = getArguments();
		netassetsbean = (NetAssetsBean) bundle.getSerializable("netassetsbean");
		loadData(null, "NET_FUND_RATE");
	}
	
	@Override
	public void setClickLister() {

	}

	@Override
	public void response(MessageBean bean) {
		DialogUtil.dismissLoadDialog();
		if("NET_FUND_RATE".equals(bean.tag)){
			if("1".equals(bean.state)){
				rateLists = (List<NetFundRateBean>) bean.obj;
				// list1 collects entries with fee code "RCSGF-JE" for the subscription table,
				// list2 collects "RCSHF" for redemption, and entries with any other code are
				// dropped.
				List<NetFundRateBean> list1 = new ArrayList<NetFundRateBean>();
				List<NetFundRateBean> list2 = new ArrayList<NetFundRateBean>();
				for(int i=0;i<rateLists.size();i++){
					NetFundRateBean rateBean = rateLists.get(i);
					if("RCSGF-JE".equals(rateBean.getFldm())){
						list1.add(rateBean);
					}else if("RCSHF".equals(rateBean.getFldm())){
						list2.add(rateBean);
					}
				}
				
				mAdapter = new NetFundRateAdapter(getActivity(), list1);
				subListView.setAdapter(mAdapter);
				// The height can only be computed after the adapter is set, because the method
				// reads the items from listView.getAdapter().
				setListViewHeightBasedOnChildren(subListView);
				
				dAdapter = new NetFundRateAdapter(getActivity(), list2);
				redeListView.setAdapter(dAdapter);
				setListViewHeightBasedOnChildren(redeListView);
			}
		}
	}

	@Override
	public void loadData(Map<String, String> params, String tag) {
		if("NET_FUND_RATE".equals(tag)){
			NetAssetsRequest.setIcall(this);
			DialogUtil.showLoadDialog(getActivity());
			NetAssetsRequest.netFundRateRequest(netassetsbean.getJjdm(), tag);
		}
	}
	
	/**
	 * Sums the measured height of every item and adds one divider between each pair. For example,
	 * 3 items of 60px with 2px dividers give 180 + 2×2 = 184px. It returns early when no adapter
	 * is set.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {  
        // 获取ListView对应的Adapter  
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            return;  
        }  
  
        int totalHeight = 0;  
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView);  
            // A spec of 0 is MeasureSpec.UNSPECIFIED, so each item reports its natural size.
            listItem.measure(0, 0);  // 计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度  
        }  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        // Math.max keeps the divider count at 0 for an empty list, which gives a height of 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符占用的高度  
        // params.height最后得到整个ListView完整显示需要的高度  
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams)params;
        // The margins are raw pixels on every side, not dp.
        mp.setMargins(10, 10, 10, 10);
        listView.setLayoutParams(params);  
        // After the lists resize, the scroll view is moved back to the top.
        scrollview.smoothScrollTo(0, 0);
    } 

}
