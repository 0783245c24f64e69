/*
 * Displays the profile of one fund: risk type, name, code, operation style, style model, start
 * date and investment scope. onViewCreated binds the seven text views and reads a NetAssetsBean
 * from the fragment arguments. It then calls loadData, which passes this fragment to
 * NetAssetsRequest, shows the loading dialog and requests the profile by the bean's fund code.
 * response() closes the dialog and, when the state is "1", copies the returned fields into the
 * views.
 */
package com.teldatro.huashang.fragment.netassets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseMainFragment;
import com.teldatro.huashang.bean.NetAssetsBean;
import com.teldatro.huashang.bean.NetFundSurveyBean;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.NetAssetsRequest;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.List;
import java.util.Map;

/**
 * 基金概况
 */
public class FundSurveyFragment extends BaseMainFragment {

	private Bundle bundle;
	private NetAssetsBean netassetsbean;
	private List<NetFundSurveyBean> surveyLists;
	private TextView risktype,fundname,fundcode,operationstyle,fundtype,startdate,investrange;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_netassets_fundsurvey, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view) {
		risktype = (TextView) view.findViewById(R.id.net_survey_tv_risktype);//风险类型
		fundname = (TextView) view.findViewById(R.id.net_survey_tv_fundname);//基金名称
		fundcode = (TextView) view.findViewById(R.id.net_survey_tv_fundcode);//基金代码
		operationstyle = (TextView) view.findViewById(R.id.net_survey_tv_operationstyle);//运作方式
		fundtype = (TextView) view.findViewById(R.id.net_survey_tv_fundtype);//风格模型
		startdate = (TextView) view.findViewById(R.id.net_survey_tv_startdate);//成立日期
		investrange = (TextView) view.findViewById(R.id.net_survey_tv_investrange);//投资范围

		// The arguments must hold a serializable "netassetsbean"; its getJjdm() value is the key
		// for the request.
		bundle = getArguments();
		netassetsbean = (NetAssetsBean) bundle.getSerializable("netassetsbean");
		loadData(null, "NET_FUND_SURVEY");
	}
	
	@Override
	public void setClickLister() {

	}

	@Override
	public void response(MessageBean bean) {
		// The dialog is dismissed for every reply, before the tag or state is checked.
		DialogUtil.dismissLoadDialog();
		if("NET_FUND_SURVEY".equals(bean.tag)){
			if("1".equals(bean.state)){
				surveyLists = (List<NetFundSurveyBean>) bean.obj;
				if(surveyLists!=null && surveyLists.size()>0){
					// Each entry overwrites all seven views, so when the list has several entries
					// the last one is what stays displayed.
					for(int i=0;i<surveyLists.size();i++){
						NetFundSurveyBean surveyBean = surveyLists.get(i);
						risktype.setText(surveyBean.getFxlx());
						fundname.setText(surveyBean.getJjmc());
						fundcode.setText(surveyBean.getJjdm());
						operationstyle.setText(surveyBean.getJjxzm());
						fundtype.setText(surveyBean.getJjfgm());
						startdate.setText(surveyBean.getSxrq());
						investrange.setText(surveyBean.getTzfw());
					}
				}
			}
		}
	}

	@Override
	public void loadData(Map<String, String> params, String tag) {
		if("NET_FUND_SURVEY".equals(tag)){
			// This fragment is handed to NetAssetsRequest before the request, as the object whose
			// response() receives the reply.
			NetAssetsRequest.setIcall(this);
			DialogUtil.showLoadDialog(getActivity());
			NetAssetsRequest.netFundSurveyRequest(netassetsbean.getJjdm(), tag);
		}
	}

}
