/*
 * Shows the account-overview screen: two rate figures, a loading animation, a banner image and
 * tiles that each open their own activity. onViewCreated binds the views and sends the network
 * requests through getData, but only when the session key is non-empty. It then starts the frame
 * animation and wires the clicks. Replies come back through response(), keyed by tag.
 * "inetvaluequery" fills the two rate views and stores the list in the local database.
 * "inetvaluequery1" stores the switch value, shows or hides the repayment tile and its divider,
 * loads the image, and ends the loading state.
 */
package com.teldatro.huashang.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.tianlibao.ChongZhiActivity;
import com.teldatro.huashang.activity.tianlibao.DayChartActivity;
import com.teldatro.huashang.activity.tianlibao.HuanDaiKuanActivity;
import com.teldatro.huashang.activity.tianlibao.MaiJiJinActivity;
import com.teldatro.huashang.activity.tianlibao.MillionChartActivity;
import com.teldatro.huashang.activity.tianlibao.TiXianActivity;
import com.teldatro.huashang.base.BaseMainFragment;
import com.teldatro.huashang.bean.INetvaluequeryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.INetvaluequeryRequest;
import com.teldatro.huashang.http.request.ServiceRequest;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class TianlibaoFragment extends BaseMainFragment implements View.OnClickListener {

	private RelativeLayout chongzhiLayout;

	private RelativeLayout tixian;

	private RelativeLayout huanDaiLayout;

	private RelativeLayout jiJinLayout;

	/**
	 * Hosts the frame animation; its background is read into loding2.
	 */
	private ImageView iv_lodding;

	/**
	 * Loading container; it is hidden only when the "inetvaluequery1" reply arrives.
	 */
	private LinearLayout loding;

	TextView textView1;

	private LinearLayout wanFenLayout;

	private TextView mrnh;

	private TextView wfsy;

	private ImageView iv1;

	private LinearLayout qiri;

	private AnimationDrawable loding2;

	/**
	 * Divider row that is shown and hidden together with huanDaiLayout.
	 */
	private RelativeLayout line;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tianlibao, container,
				false);
		return view;
	}

	@Override
	public void onViewCreated(View view) {

		chongzhiLayout = (RelativeLayout) view
				.findViewById(R.id.tianlibao_01chongzhi_id);
		loding = (LinearLayout) view.findViewById(R.id.tianlibao_loding);

		iv_lodding = (ImageView) view.findViewById(R.id.tianlibao_loding_iv);
		tixian = (RelativeLayout) view.findViewById(R.id.tianlibao_02tixian_id);
		iv1 = (ImageView) view.findViewById(R.id.tianlibao_iv1);

		huanDaiLayout = (RelativeLayout) view
				.findViewById(R.id.tianlibao_03huandaikuan_id);
		line = (RelativeLayout) view
				.findViewById(R.id.tianlibao_03huandaikuan_line);
		jiJinLayout = (RelativeLayout) view
				.findViewById(R.id.tianlibao_04maijijin_id);

		wanFenLayout = (LinearLayout) view.findViewById(R.id.tianlibao_wfsy_id);
		mrnh = (TextView) view.findViewById(R.id.tianlibao_tv_mrnh);
		wfsy = (TextView) view.findViewById(R.id.tianlibao_tv_wfsy);

		qiri = (LinearLayout) view.findViewById(R.id.tianlibao_qiri);
        
		// With an empty session key no request is sent, so no "inetvaluequery1" reply comes and
		// the loading view stays visible.
		getData();
		// The background of tianlibao_loding_iv must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		loding2 = (AnimationDrawable) iv_lodding.getBackground();
		loding2.start();
		setOnclick();
	}

	private void setOnclick() {
		chongzhiLayout.setOnClickListener(this);
		tixian.setOnClickListener(this);
		huanDaiLayout.setOnClickListener(this);
		jiJinLayout.setOnClickListener(this);
		wanFenLayout.setOnClickListener(this);
		qiri.setOnClickListener(this);
		
	}

	private void getData() {

		// The session key is added before getParmsAndSignmsg runs, so it is part of the signed
		// parameter set.
		Map<String, String> map = GetMapParmsUtil.getPublicParms("S007");
		String sessionkey = AppGlobal.getInstance().getState();

		if (!"".equals(sessionkey)) {
			map.put("sessionkey", sessionkey);
			Map<String, String> parms = GetMapParmsUtil
					.getParmsAndSignmsg(map);
			loadData(parms, "inetvaluequery");

			// 判断快速赎回开关
			Map<String, String> map01 = GetMapParmsUtil.getPublicParms("S007");
			map01.put("sessionkey", sessionkey);
			map01.put("fundcode", "630012");
			Map<String, String> parms01 = GetMapParmsUtil
					.getParmsAndSignmsg(map01);
			loadData(parms01, "inetvaluequery");
			// Sent through ServiceRequest rather than loadData; its "inetvaluequery1" reply is
			// what ends the loading state.
			ServiceRequest.getRedemptionSwitchRequest("inetvaluequery1");
		}

	}

	@Override
	public void setClickLister() {

	}

	@Override
	public void onClick(View arg0) {
		// Any view id not listed below falls through the switch and does nothing.
		int id = arg0.getId();
		switch (id) {
		case R.id.tianlibao_wfsy_id:

			startActivity(new Intent(getActivity(), MillionChartActivity.class));
			break;
		case R.id.tianlibao_qiri:
			startActivity(new Intent(getActivity(), DayChartActivity.class));

			break;
		case R.id.tianlibao_01chongzhi_id:
			startActivity(new Intent(getActivity(), ChongZhiActivity.class));
			break;

		case R.id.tianlibao_02tixian_id:
			startActivity(new Intent(getActivity(), TiXianActivity.class));

			break;

		case R.id.tianlibao_03huandaikuan_id:
			startActivity(new Intent(getActivity(), HuanDaiKuanActivity.class));

			break;

		case R.id.tianlibao_04maijijin_id:
			startActivity(new Intent(getActivity(), MaiJiJinActivity.class));

			break;

		}

	}

	@Override
	public void response(MessageBean bean) {

		String tag = bean.tag;
		
		if ("inetvaluequery".equals(tag)) {
			// A new DbUtils instance is created for each reply of this tag.
			DbUtils db = DbUtils.create(getActivity());
			List<INetvaluequeryInfo> list = (List<INetvaluequeryInfo>) bean.obj;
			// For a null or empty list the views are left unchanged and nothing is saved.
			if(list!=null && !list.isEmpty()){
			INetvaluequeryInfo iNetvaluequeryInfo = list.get(0);
			// Appending "" turns the value into text, so a null value is displayed as the word
			// null.
			mrnh.setText(iNetvaluequeryInfo.getIncomeratio() + "");
			wfsy.setText(iNetvaluequeryInfo.getHf_incomeratio() + "");

			try {
				// Saves or updates every entry in the list; a DbException is only printed, and the
				// displayed values stay as set.
				db.saveOrUpdateAll(list);
			} catch (DbException e) {
				e.printStackTrace();
			}
			}
		} else if ("inetvaluequery1".equals(tag)) {

			String obj = (String) bean.obj;
			// requestdate carries the flag: "0" hides the repayment tile and its line, "1" shows
			// them, and any other value leaves them as they are. The value must be non-null for
			// equals to be called.
			String ishuan = bean.requestdate;
            System.out.println(ishuan);
			// The raw obj string is kept in shared preferences under the key "kai".
			SharedPreferencesUtils.saveString(getActivity(), "kai", obj);
			if (ishuan.equals("0")) {
				huanDaiLayout.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				
				
			}
			else if (ishuan.equals("1")) {
				huanDaiLayout.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);

			}
			String img = bean.img;
			ImageLoader.getInstance().displayImage(img, iv1);
			// Only this branch stops the animation and hides the loading container.
			loding2.stop();
			loding.setVisibility(View.GONE);

		}

	}

	

	@Override
	public void onPause() {
		super.onPause();
		// The animation is stopped here, and nothing in this class restarts it when the fragment
		// resumes.
		loding2.stop();

	}

	@Override
	public void loadData(Map<String, String> params, String tag) {

		// Only the "inetvaluequery" tag issues a request here; every other tag returns without
		// doing anything.
		if ("inetvaluequery".equals(tag)) {
			INetvaluequeryRequest.request(params, "inetvaluequery");
		} else {
			if ("inetvaluequery1".equals(tag)) {

			}
		}
	}
}
