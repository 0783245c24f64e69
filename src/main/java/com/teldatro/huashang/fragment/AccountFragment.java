/*
 * Shows the signed-in user's account summary by chaining signed requests. getData sends the first
 * holdings query, and response handles each reply by its tag and issues the next request through
 * loadData, which maps tags to request classes. The order is fundshare, then fundsharetlb (skipped
 * when no holdings come back), then igetuserinfo, then the 资金方式 dictionary, and only that last
 * reply hides the loading overlay. fbasemoney and fpartmoney carry amounts between replies and are
 * rendered only in the igetuserinfo step, while the holdings list in info gates every menu click.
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
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.zhanghu.ApplyActivity;
import com.teldatro.huashang.activity.zhanghu.ChiYouMingXiActivity;
import com.teldatro.huashang.activity.zhanghu.QueryFenHongActivity;
import com.teldatro.huashang.activity.zhanghu.SureQueryActivity;
import com.teldatro.huashang.base.BaseMainFragment;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.bean.IGetuserinfoInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IC010IGetuserinfoRequest;
import com.teldatro.huashang.http.request.IDictRequest;
import com.teldatro.huashang.http.request.QueryFundShareRequest;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AccountFragment extends BaseMainFragment implements
		View.OnClickListener {

	private TextView allmoney,partmoney,basemoney,name,card;
	private View fhcx,jysq,qrcx,cymx;
	/**
	 * Built in onViewCreated; the fundshare reply attaches the holdings list, so the holdings row
	 * opens with the last list received.
	 */
	private  Intent intent ;
	private LinearLayout loding;
	private ImageView  loding_iv;
	private List<IShareQueryInfo> info;
	/**
	 * Boxed and starting at 0: fbasemoney comes from the first holdings entry and fpartmoney from
	 * the fund-630012 query, and a skipped step leaves its value as it was.
	 */
	private Float fbasemoney=0.0f,fpartmoney=0.0f;
	private String sessionkey;
	private AnimationDrawable ai_loding;
	TextView textView1;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_account,container,false);
	}

	@Override

	public void onViewCreated(View view) {
		allmoney=(TextView)view.findViewById(R.id.account_allmoney_infoId);
		partmoney=(TextView)view.findViewById(R.id.account_partmoney_infoId);
		basemoney=(TextView)view.findViewById(R.id.account_basemoney_infoId);
		name=(TextView)view.findViewById(R.id.account_username_infoId);
		card=(TextView)view.findViewById(R.id.account_card_infoId);
		cymx=view.findViewById(R.id.account_cymx_layout);
		jysq=view.findViewById(R.id.account_shenqing_layoutId);
		qrcx=view.findViewById(R.id.account_querenchaxun_layoutId);
		fhcx=view.findViewById(R.id.account_fenhongchaxun_layoutId);

		loding=(LinearLayout)view.findViewById(R.id.account_loding);
		loding_iv=(ImageView)view.findViewById(R.id.account_loding_iv);
		// The loading image's background must be an AnimationDrawable or this cast throws.
		ai_loding= (AnimationDrawable) loding_iv.getBackground();
		intent= new Intent(getActivity(),ChiYouMingXiActivity.class);
		ai_loding.start();
		getData();

	}

	private void getData() {
		Map<String, String> dlmap = GetMapParmsUtil.getPublicParms("S001");
		sessionkey = AppGlobal.getInstance().getUserInfo().getSessionkey();
		// If this check fails nothing is sent: info stays null, the overlay keeps animating and
		// every row click shows the login toast.
		if (sessionkey!=null&&!AppGlobal.getInstance().getState().equals("")){
			dlmap.put("querytype", "1");
			dlmap.put("sessionkey",sessionkey);
			Map<String, String>	info3 = GetMapParmsUtil.getParmsAndSignmsg(dlmap);// 得到签名数据
			loadData(info3, "fundshare");
		}
	}

	@Override
	public void setClickLister() {
		
		cymx.setOnClickListener(this);
		jysq.setOnClickListener(this);
		qrcx.setOnClickListener(this);
		fhcx.setOnClickListener(this);

	}

	@Override
	public void response(MessageBean bean) {
		String tag=bean.tag;
		if ("fundshare".equals(tag)) {
			info=(List<IShareQueryInfo>)bean.obj;
			// Ends the chain here, so the overlay is left running.
			if (info==null) {
				Toast.makeText(getActivity(), "请您重新登录....", Toast.LENGTH_LONG).show();

			}else{
				// No holdings means there is no split to query, so fundsharetlb is skipped and
				// fpartmoney is not set.
				if (info.size() == 0) {
					Map<String, String> mlb = GetMapParmsUtil.getPublicParms("C010");

					mlb.put("sessionkey", sessionkey);
					// This info is the local signed map shadowing the field; the field still holds
					// the empty list, which blocks the row clicks.
					Map<String, String> info = GetMapParmsUtil.getParmsAndSignmsg(mlb);// 得到签名数据
					loadData(info, "igetuserinfo");
				} else  if (info.size() > 0) {
					intent.putExtra("date",(Serializable)info);


					IShareQueryInfo iShareQueryInfo=  info.get(0);
					fbasemoney=iShareQueryInfo.getTotalcapital();



					Map<String, String> info1 = GetMapParmsUtil.getPublicParms("S001");
					// Second S001 query for one fixed fund code; the total of its first entry
					// becomes fpartmoney.
					info1.put("querytype", "4");

					info1.put("fundcode", "630012");

					info1.put("sessionkey", sessionkey);// 标识号
					Map<String, String> resumfo = GetMapParmsUtil.getParmsAndSignmsg(info1);// 得到签名数据
					loadData(resumfo, "fundsharetlb");
				}
			}
		} else if("fundsharetlb".equals(tag)){
			List<IShareQueryInfo> info =(List<IShareQueryInfo>)bean.obj;
			// A null or empty reply leaves fpartmoney unchanged, and the chain moves on either
			// way.
			if (info!=null&&info.size()>0){

				fpartmoney = info.get(0).getTotalcapital();
			}


			Map<String, String> mlb = GetMapParmsUtil.getPublicParms("C010");

			mlb.put("sessionkey", sessionkey);
			Map<String, String> info2 = GetMapParmsUtil.getParmsAndSignmsg(mlb);// 得到签名数据
			loadData(info2, "igetuserinfo");

		} else if ("igetuserinfo".equals(tag)) {
			IGetuserinfoInfo getuserinfoInfo=(IGetuserinfoInfo)bean.obj;
			String customerappellation=getuserinfoInfo.getCustomerappellation();
			name.setText("  "+customerappellation);
			// getIdnostr() must not return null here; an empty value leaves the card text
			// untouched.
			if (!getuserinfoInfo.getIdnostr().equals("")){
				card.setText("  ("+getuserinfoInfo.getIdnostr()+")");
			}
			allmoney.setText(StringUtils.inittwo(fbasemoney)+"元");
			// The remaining amount is the total minus the 630012 part: fbasemoney 1000.5 and
			// fpartmoney 200.25 pass 800.25 to inittwo.
			basemoney.setText(StringUtils.inittwo(fbasemoney-fpartmoney)+"元");
			partmoney.setText(StringUtils.inittwo(fpartmoney)+"元");

			getDate("资金方式", "iDict_user_login");

		} else if ("iDict_user_login".equals(tag)) {
			List<IDictInfo> zjfsData=(List<IDictInfo>)bean.obj;
			// Only the value is set, so readers of the saved zjfs list find the 全部 entry at index
			// 0 with no key set.
			IDictInfo info=new IDictInfo();
			info.setValue("全部");
			if (zjfsData!=null){
				zjfsData.add(0, info);
			}
			// After the prepend any non-null list has an entry, so it is saved whenever the reply
			// carried a list.
			if (zjfsData!=null&&zjfsData.size()>0){
				SharedPreferencesUtils.saveObject(getActivity(),"zjfs",zjfsData);
			}
			ai_loding.stop();
			loding.setVisibility(View.GONE);
		}
	}

	private void getDate(String name, String tag) {
		Map<String, String> zjfs = GetMapParmsUtil.getPublicParms("P001");
		zjfs.put("dictname", name);
		Map<String, String> info = GetMapParmsUtil
				.getParmsAndSignmsg(zjfs);
		loadData(info, tag);
	}

	@Override
	public void loadData(Map<String, String> params, String tag) {
		// Both holdings tags use the same request; the tag only tells response which step replied.
		// Unknown tags send nothing.
		if ("fundshare".equals(tag)) {
			QueryFundShareRequest.QueryFunShare(params, tag, getActivity());
		}  else
			if("fundsharetlb".equals(tag)){
			QueryFundShareRequest.QueryFunShare(params, tag, getActivity());
		} else if ("igetuserinfo".equals(tag)){
			IC010IGetuserinfoRequest.request(params, tag, getActivity());
		} else if("iDict_user_login".equals(tag)){
			IDictRequest.iDictRequest(params, tag, getActivity());
		}
	}

	@Override
	public void onClick(View arg0) {
		// info holds the fundshare reply: null (no reply or no session) and empty (no holdings)
		// both block all four rows, even those that do not read the list.
		if (info==null){
			Toast.makeText(getActivity(), "请登录....", Toast.LENGTH_SHORT).show();
			return;
		}
		if (info.size()==0){
			Toast.makeText(getActivity(), "没有数据....", Toast.LENGTH_SHORT).show();
			return;
	}
		switch (arg0.getId()) {
		case R.id.account_cymx_layout://持有明细
			getActivity().startActivity(intent);
			break;
		case R.id.account_shenqing_layoutId:
			getActivity().startActivity(new Intent(getActivity(),ApplyActivity.class));
			break;
		case R.id.account_querenchaxun_layoutId:
			getActivity().startActivity(new Intent(getActivity(),SureQueryActivity.class));
			break;
		case R.id.account_fenhongchaxun_layoutId:
			getActivity().startActivity(new Intent(getActivity(),QueryFenHongActivity.class));
			break;
		default:
			break;
		}
	}

}
