/*
 * Shows the service menu: ten rows, each opening its own screen when tapped. setClickLister makes
 * this fragment the click listener of every row, and onClick picks the target screen by view id.
 * The user-info and customization rows first read the global state from AppGlobal. When it is the
 * empty string, they open UserLoginActivity instead and finish the host activity. response and
 * loadData are empty, so this fragment sends no requests.
 */
package com.teldatro.huashang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.fuwu.ContactUsActivity;
import com.teldatro.huashang.activity.fuwu.EditUserMsgActivity;
import com.teldatro.huashang.activity.fuwu.FuWuDingZhiActivity;
import com.teldatro.huashang.activity.fuwu.FundManagerEssayActivity;
import com.teldatro.huashang.activity.fuwu.HeiProductYuYueActivity;
import com.teldatro.huashang.activity.fuwu.NewNativeActivity;
import com.teldatro.huashang.activity.fuwu.OnLineServiceActivity;
import com.teldatro.huashang.activity.fuwu.OpenRateActivity;
import com.teldatro.huashang.activity.fuwu.RegularRankingActivity;
import com.teldatro.huashang.activity.fuwu.SuggestBackActivity;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.base.BaseMainFragment;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;

import java.util.Map;

public class ServiceFragment extends BaseMainFragment implements OnClickListener{

	/**
	 * Rows looked up in onViewCreated; setClickLister dereferences them, so it must run after
	 * onViewCreated.
	 */
	private RelativeLayout rl_fuwu_usermsg_edit;
	private RelativeLayout rl_fuwu_dingzhi;
	private RelativeLayout rl_fuwu_height_yuyue;
	private RelativeLayout rl_fuwu_newactive;
	private RelativeLayout rl_fuwu_fvyh;
	private RelativeLayout rl_fuwu_dtsgph;
	private RelativeLayout rl_fuwu_zxkf;
	private RelativeLayout rl_fuwu_yjfk;
	private RelativeLayout rl_fuwu_lxwm;
	private RelativeLayout rl_fuwu_jjjlsb;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_service, container, false);
	}

	@Override
	public void onViewCreated(View view) {
		rl_fuwu_usermsg_edit = (RelativeLayout)getView().findViewById(R.id.rl_fuwu_usermsg_edit);
		rl_fuwu_dingzhi = (RelativeLayout)view.findViewById(R.id.rl_fuwu_dingzhi);
		rl_fuwu_height_yuyue = (RelativeLayout)view.findViewById(R.id.rl_fuwu_height_yuyue);
		rl_fuwu_newactive = (RelativeLayout)view.findViewById(R.id.rl_fuwu_newactive);
		rl_fuwu_fvyh= (RelativeLayout)view.findViewById(R.id.rl_fuwu_fvyh);
		rl_fuwu_dtsgph = (RelativeLayout)view.findViewById(R.id.rl_fuwu_dtsgph);
		rl_fuwu_zxkf = (RelativeLayout)view.findViewById(R.id.rl_fuwu_zxkf);
		rl_fuwu_yjfk = (RelativeLayout)view.findViewById(R.id.rl_fuwu_yjfk);
		rl_fuwu_lxwm = (RelativeLayout)view.findViewById(R.id.rl_fuwu_lxwm);
		rl_fuwu_jjjlsb = (RelativeLayout)view.findViewById(R.id.rl_fuwu_jjjlsb);
	}

	@Override
	public void response(MessageBean bean) {
		
	}

	/**
	 * Nothing is requested here, so there is no reply for response to handle.
	 */
	@Override
	public void loadData(Map<String, String> params, String tag) {
		
	}

	@Override
	public void onClick(View v) {
		// The login intent, with its extra "tag" set to 4, is built on every click but started
		// only by the two guarded rows.
		Intent intent = new Intent(getActivity(),UserLoginActivity.class);
		intent.putExtra("tag", 4);
		switch (v.getId()) {
		case R.id.rl_fuwu_usermsg_edit:
			// An empty state string sends the user to login and finishes the current activity; any
			// other value, null included, opens the edit screen.
			String state = AppGlobal.getInstance().getState();
			if("".equals(state)){
				startActivity(intent);
				getActivity().finish();
			}else{
				startActivity(new Intent(getActivity(),EditUserMsgActivity.class));
			}
			break;
		case R.id.rl_fuwu_dingzhi:
			// Same guard as above, reusing the variable declared in the previous case, since all
			// cases of a switch share one scope.
			state = AppGlobal.getInstance().getState();
			if("".equals(state)){
				startActivity(intent);
				getActivity().finish();
			}else{
				startActivity(new Intent(getActivity(),FuWuDingZhiActivity.class));
			}
			break;
		// The remaining rows open their screens with no state check.
		case R.id.rl_fuwu_height_yuyue:
			startActivity(new Intent(getActivity(),HeiProductYuYueActivity.class));
			break;
		case R.id.rl_fuwu_newactive:
			startActivity(new Intent(getActivity(),NewNativeActivity.class));
			break;
		case R.id.rl_fuwu_fvyh:
			startActivity(new Intent(getActivity(),OpenRateActivity.class));
			break;
		case R.id.rl_fuwu_dtsgph:
			startActivity(new Intent(getActivity(),RegularRankingActivity.class));
			break;
		case R.id.rl_fuwu_zxkf:
			startActivity(new Intent(getActivity(),OnLineServiceActivity.class));
			break;
		case R.id.rl_fuwu_yjfk:
			startActivity(new Intent(getActivity(),SuggestBackActivity.class));
			break;
		case R.id.rl_fuwu_lxwm:
			startActivity(new Intent(getActivity(),ContactUsActivity.class));
			break;
		case R.id.rl_fuwu_jjjlsb:
			startActivity(new Intent(getActivity(),FundManagerEssayActivity.class));
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}

	@Override
	public void setClickLister() {
		// All ten rows share this fragment's onClick, which dispatches on the view id. A row left
		// unregistered here does nothing when tapped.
		rl_fuwu_usermsg_edit.setOnClickListener(this);
		rl_fuwu_dingzhi.setOnClickListener(this);
		rl_fuwu_height_yuyue.setOnClickListener(this);
		rl_fuwu_newactive.setOnClickListener(this);
		rl_fuwu_fvyh.setOnClickListener(this);
		rl_fuwu_dtsgph.setOnClickListener(this);
		rl_fuwu_zxkf.setOnClickListener(this);
		rl_fuwu_yjfk.setOnClickListener(this);
		rl_fuwu_lxwm.setOnClickListener(this);
		rl_fuwu_jjjlsb.setOnClickListener(this);
	}
	
	
	
}
