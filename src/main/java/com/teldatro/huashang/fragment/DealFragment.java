package com.teldatro.huashang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.addvalue.AddCommonValueActivity;
import com.teldatro.huashang.activity.jiaoyi.addvalue.AddSmartValueActivity;
import com.teldatro.huashang.activity.jiaoyi.bonusmode.BonusModeActivity;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ControlCommonValueActivity;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ControlSmartValueActivity;
import com.teldatro.huashang.activity.jiaoyi.redemption.FundRedemptionActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeActivity;
import com.teldatro.huashang.activity.jiaoyi.transfer.FundTransferActivity;
import com.teldatro.huashang.activity.jiaoyi.withdraw.WithDrawActivity;
import com.teldatro.huashang.base.BaseMainFragment;
import com.teldatro.huashang.http.base.MessageBean;

import java.util.Map;

/**
 * Trade tab: a fixed menu of nine rows, each opening one trade screen. It never requests data, so
 * response and loadData have nothing to do.
 */
public class DealFragment extends BaseMainFragment implements View.OnClickListener{
	
	private RelativeLayout shengouLayout, shuhuiLayout, zhuanhuanLayout, fenhongLayout, chedanLayout, 
			zengpuLayout, guanpuLayout, zengzhiLayout,guanzhiLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.fragment_deal,container,false);
	}

	@Override
	public void onViewCreated(View view) {
		
		// Each id must exist in fragment_deal. A missing one leaves its field null, and
		// setClickLister then throws when it registers the listener.
		shengouLayout = (RelativeLayout) view.findViewById(R.id.jiaoyi_01shengou_id);
		shuhuiLayout = (RelativeLayout) view.findViewById(R.id.jiaoyi_02shuhui_id);
		zhuanhuanLayout = (RelativeLayout) view.findViewById(R.id.jiaoyi_03zhuanhuan_id);
		fenhongLayout = (RelativeLayout) view.findViewById(R.id.jiaoyi_04fenhong_id);
		chedanLayout = (RelativeLayout) view.findViewById(R.id.jiaoyi_05chedan_id);
		zengpuLayout = (RelativeLayout) view.findViewById(R.id.jiaoyi_06zengpu_id);
		guanpuLayout = (RelativeLayout) view.findViewById(R.id.jiaoyi_07guanpu_id);
		zengzhiLayout = (RelativeLayout) view.findViewById(R.id.jiaoyi_08zengzhi_id);
		guanzhiLayout = (RelativeLayout) view.findViewById(R.id.jiaoyi_09guanzhi_id);
		
	}

	@Override
	public void setClickLister() {

		// Only the rows registered here ever reach onClick. A row added to the layout needs both a
		// line here and a case below.
		shengouLayout.setOnClickListener(this);
		shuhuiLayout.setOnClickListener(this);
		zhuanhuanLayout.setOnClickListener(this);
		fenhongLayout.setOnClickListener(this);
		chedanLayout.setOnClickListener(this);
		zengpuLayout.setOnClickListener(this);
		guanpuLayout.setOnClickListener(this);
		zengzhiLayout.setOnClickListener(this);
		guanzhiLayout.setOnClickListener(this);
	}

	@Override
	public void response(MessageBean bean) {

	}

	@Override
	public void loadData(Map<String, String> params, String tag) {

	}

	@Override
	public void onClick(View view) {

		// Dispatch is by view id. Ids outside the nine rows fall to default and do nothing.
		switch (view.getId()) {
		case R.id.jiaoyi_01shengou_id:
			startActivity(new Intent(getActivity(), SubscribeActivity.class));
			break;
		case R.id.jiaoyi_02shuhui_id:
			startActivity(new Intent(getActivity(), FundRedemptionActivity.class));
			break;
		case R.id.jiaoyi_03zhuanhuan_id:
			startActivity(new Intent(getActivity(), FundTransferActivity.class));
			break;
		case R.id.jiaoyi_04fenhong_id:
			startActivity(new Intent(getActivity(), BonusModeActivity.class));
			break;
		case R.id.jiaoyi_05chedan_id:
			startActivity(new Intent(getActivity(), WithDrawActivity.class));
			break;
		case R.id.jiaoyi_06zengpu_id:
			startActivity(new Intent(getActivity(), AddCommonValueActivity.class));
			break;
		case R.id.jiaoyi_07guanpu_id:
			startActivity(new Intent(getActivity(), ControlCommonValueActivity.class));
			break;
		case R.id.jiaoyi_08zengzhi_id:
			startActivity(new Intent(getActivity(), AddSmartValueActivity.class));
			break;
		case R.id.jiaoyi_09guanzhi_id:
			startActivity(new Intent(getActivity(), ControlSmartValueActivity.class));
			break;

		default:
			break;
		}
	}
	
}
