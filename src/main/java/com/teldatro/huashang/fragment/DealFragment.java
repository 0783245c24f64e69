/*
 * Works in three steps: onViewCreated looks up the nine rows by id, setClickLister makes this
 * fragment their listener, and onClick maps each row id to one activity. Apart from that, response
 * turns one kind of dictionary reply into a key-to-value map saved in shared preferences, which is
 * its only state beyond the view fields.
 */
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
import com.teldatro.huashang.base.HuashangApplication;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.sharepreferences.SharePreferencesKey;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Trade tab: a fixed menu of nine rows, each opening one trade screen. It never requests data; it
 * keeps the 资金方式 dictionary that MainActivity asks for while this tab is shown.
 */
public class DealFragment extends BaseMainFragment implements View.OnClickListener{
	
	/**
	 * Assigned only in onViewCreated; setClickLister dereferences every one, so it must run after
	 * onViewCreated.
	 */
	private RelativeLayout shengouLayout, shuhuiLayout, zhuanhuanLayout, fenhongLayout, chedanLayout, 
			zengpuLayout, guanpuLayout, zengzhiLayout,guanzhiLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflated without attaching to the container, as the false argument requires when the
		// fragment framework adds the view itself.
		return inflater.inflate(R.layout.fragment_deal,container,false);
	}

	@Override
	public void onViewCreated(View view) {
		
		// Each id must exist in fragment_deal and be a RelativeLayout there, or the cast throws or
		// a null reaches setClickLister.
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
		// 登录后回到交易页时，MainActivity 的资金方式字典由本页收到：存下供赎回、转换列表显示资金方式
		if ("FUNDSTYLE".equals(bean.getTag()) && "ETS-5BP0000".equals(bean.getState())) {
			Map<String, String> map = new HashMap<String, String>();
			// Assumes bean.obj is a non-null List of IDictInfo. A repeated key keeps the later
			// value: keys 1, 1 with values A, B give {1=B}.
			for (IDictInfo fund : (List<IDictInfo>) bean.obj) {
				map.put(fund.getKey(), fund.getValue());
			}
			// Unlike AccountFragment's zjfs list, this saves a map keyed by dictionary key, and it
			// goes through the application context rather than getActivity().
			SharedPreferencesUtils.saveObject(HuashangApplication.context, SharePreferencesKey.FUNDTYPE, map);
		}
	}

	/**
	 * Left empty: this tab sends no requests, so response sees only replies issued elsewhere.
	 */
	@Override
	public void loadData(Map<String, String> params, String tag) {

	}

	@Override
	public void onClick(View view) {

		// Each case starts its screen with a bare Intent and no extras; an id not listed falls to
		// default and does nothing.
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
