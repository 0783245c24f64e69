/*
 * Lists the managers of one fund and opens a detail screen for the one tapped. onViewCreated finds
 * the list view, reads the NetAssetsBean from the "netassetsbean" argument and requests the
 * managers by its fund code. response() closes the loading dialog. On state "1" it keeps the
 * returned list and shows it through a new NetFundManagerAdapter; otherwise it shows the server
 * message as a toast. The item click handler reads managerLists by position.
 */
package com.teldatro.huashang.fragment.netassets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jingzhi.ManagerInfoActivity;
import com.teldatro.huashang.adapter.NetFundManagerAdapter;
import com.teldatro.huashang.base.BaseMainFragment;
import com.teldatro.huashang.bean.NetAssetsBean;
import com.teldatro.huashang.bean.NetFundManagerBean;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.NetAssetsRequest;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.List;
import java.util.Map;

/**
 * 基金经理
 */
public class ManagerFragment extends BaseMainFragment {
	
	private ListView listview;
	private NetFundManagerAdapter mAdapter;
	private List<NetFundManagerBean> managerLists;
	private Bundle bundle;
	private NetAssetsBean netassetsbean;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_netassets_manager, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view) {
		listview = (ListView) view.findViewById(R.id.net_fund_manager_listView_id);
		
		bundle = getArguments();
		netassetsbean = (NetAssetsBean) bundle.getSerializable("netassetsbean");
		loadData(null, "NET_FUND_MANAGER");
	}
	
	@Override
	public void setClickLister() {
		// The tapped position indexes managerLists, so the list set in response() must be the one
		// backing the adapter.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {
				Intent intent = new Intent(getActivity(),ManagerInfoActivity.class);
				intent.putExtra("name", managerLists.get(position).getMc());
				intent.putExtra("intro", managerLists.get(position).getJj());
				// The photo value is appended to a fixed host prefix to form the full image
				// address passed on.
				intent.putExtra("zp", "http://www.asset-manager.example"+managerLists.get(position).getZp());
				startActivity(intent);
			}
		});
	}

	@Override
	public void response(MessageBean bean) {
		DialogUtil.dismissLoadDialog();
		if("NET_FUND_MANAGER".equals(bean.tag)){
			if("1".equals(bean.state)){
				// Each successful reply replaces both the stored list and the adapter.
				managerLists = (List<NetFundManagerBean>) bean.obj;
			    mAdapter = new NetFundManagerAdapter(getActivity(), managerLists);
			    listview.setAdapter(mAdapter);
			}else{
				// A failed reply shows bean.msg as a short toast.
				Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void loadData(Map<String, String> params, String tag) {
		if("NET_FUND_MANAGER".equals(tag)){
			// This fragment is handed to NetAssetsRequest so the reply reaches its response().
			NetAssetsRequest.setIcall(this);
			DialogUtil.showLoadDialog(getActivity());
			NetAssetsRequest.netFundManagerRequest(netassetsbean.getJjdm(),"NET_FUND_MANAGER");
		}
	}

}
