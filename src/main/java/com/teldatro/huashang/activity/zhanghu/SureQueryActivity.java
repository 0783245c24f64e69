/*
 * Builds a confirmation query form with filters for date range, fund name, business type and
 * payment mode, plus query and reset buttons. Dictionary loading is chained: the fund-name reply
 * (P001, "iDict_user_login") adds a "全部" entry and only then requests the business-type dictionary
 * under "CHANGFUND". Payment modes instead come from a "zjfs" object in SharedPreferences, read
 * each time that picker opens. The query button builds S004 parameters, stores them in publicParms
 * and sends them as "iconfirmquery". Response then either opens ApplyListActivity with the
 * results, the parameters and a more-than-10 flag, or shows a toast.
 */
package com.teldatro.huashang.activity.zhanghu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IConfirmqueryInfo;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IDictRequest;
import com.teldatro.huashang.http.request.IS004IConfirmqueryRequest;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.utils.FormatParamsUtils;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.dialog.DialogUtil;
import com.teldatro.huashang.view.whleew.OnWheelScrollListener;
import com.teldatro.huashang.view.whleew.WheelView;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SureQueryActivity extends BaseActivity implements View.OnClickListener{

	private Button cx;
	private Button cz;
	private TextView jjmc;
	/**
	 * Fund-name dictionary with "全部" first; it is null until the first dictionary reply.
	 */
	private List<IDictInfo> jjmcDta;
	private IDictInfo jjmcInfo;
	private TextView jzrq;
	private TextView qsrq;
	private String date;
	private TextView ywmc;
	/**
	 * Business-type dictionary; it exists only after the fund-name reply has triggered its
	 * request.
	 */
	private List<IDictInfo> ywmcData;
	private IDictInfo ywmcInfo;
	private TextView zffs;
	private List<IDictInfo> zjfsData;
	/**
	 * Last picked payment mode; the query reads its key whenever the payment text is not "全部".
	 */
	private IDictInfo zffsInof;
	/**
	 * Parameters of the last query. The query button writes them and response reads them to build
	 * the Bundle.
	 */
	private Map<String, String> publicParms;
	@Override
	protected View onCreateView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_zhanghu_apply,
				getParentContentLayout(), true);
		return view;
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		cx = (Button) findViewById(R.id.zhanghu_jiaoyi_bt1);
		cz = (Button) findViewById(R.id.zhanghu_jiaoyi_bt2);
		jjmc = (TextView) findViewById(R.id.zhanghu_jiaoyi_jjmc);
		jzrq = (TextView) findViewById(R.id.zhanghu_jiaoyi_jzrq);
		qsrq = (TextView) findViewById(R.id.zhanghu_jiaoyi_qsrq);
		
		String[] data = FormatParamsUtils.getDateYandN();
		qsrq.setText(data[0]);
		jzrq.setText(data[1]);
		
		ywmc = (TextView) findViewById(R.id.zhanghu_jiaoyi_ywmc);
		zffs = (TextView) findViewById(R.id.zhanghu_jiaoyi_zffs);
		// Only the fund-name dictionary is requested here; the business-type request is sent from
		// response after this reply arrives.
		getDate("基金名称", "iDict_user_login");
		setTitleInfo();
	}
	private void setTitleInfo() {
		setTitle(getResources().getText(R.string.zhanghu_surequery),R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.zhanghu_cha));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SureQueryActivity.this.finish();
			}
		});
	}
	/**
	 * 获取字典数据
	 * @param dictname 字典名称
	 * @param tag iDict_user_login（基金名称）  CHANGFUND（业务名称）
	 */
	private void getDate(String dictname,String tag) {
		// A local map rather than the field, so dictionary loads leave the last query's parameters
		// alone. The tag selects the request in loadData.
		Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("P001");
		publicParms.put("dictname", dictname);
		Map<String, String> map = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
		loadData(map, tag);
	}

	@Override
	protected void setListener() {
		qsrq.setOnClickListener(this);
		jjmc.setOnClickListener(this);
		jzrq.setOnClickListener(this);
		ywmc.setOnClickListener(this);
		zffs.setOnClickListener(this);
		cx.setOnClickListener(this);
		cz.setOnClickListener(this);
	}

	@Override
	public void response(MessageBean msg) {
		String tag = msg.tag;
		if("iDict_user_login".endsWith(tag)){
			jjmcDta = (List<IDictInfo>) msg.obj;
			IDictInfo info = new IDictInfo();
			info.setValue("全部");
			if(jjmcDta != null){
				jjmcDta.add(0, info);
			}
			// This chains the next dictionary load. If the fund-name reply never arrives, the
			// business-type list stays null and its picker does nothing.
			getDate("查询确认业务类别", "CHANGFUND");
		}else if("CHANGFUND".equals(tag)){
			ywmcData = (List<IDictInfo>) msg.obj;
			IDictInfo info = new IDictInfo();
			info.setValue("全部");
			if(ywmcData != null){
				ywmcData.add(0, info);
			}
		}else if(!"SHARETYPE".equals(tag) && "iconfirmquery".equals(tag)){
			DialogUtil.dismissLoadDialog();
			List<IConfirmqueryInfo> data = (List<IConfirmqueryInfo>) msg.obj;
			if(data != null && data.size() > 0){
				Bundle b = new Bundle();
				Set<String> keys = publicParms.keySet();
				Iterator<String> iterator = keys.iterator();
				while(iterator.hasNext()){
					String key = iterator.next();
					b.putString(key, publicParms.get(key));
				}
				IConfirmqueryInfo iConfirmqueryInfo = data.get(0);
				boolean flag = true;
				// Each query asks for 10 records, so the "is" extra is true only when the first
				// item's total exceeds 10: 11 gives true and 10 gives false. A non-numeric total
				// makes parseInt throw NumberFormatException.
				if(Integer.parseInt(iConfirmqueryInfo.getTotalrecords()) <= 10){
					flag = false;
				}
				startActivity(new Intent(this, ApplyListActivity.class)
				.putExtra("date", (Serializable)data)
				.putExtra("tag", ApplyListActivity.QRXX)
				.putExtra("map", b)
				.putExtra("is", flag));
			}else {
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(this, "没有查到相应的交易", 0).show();
			}
		}
	}

	@Override
	protected void loadData(Map<String, String> map, String tag) {
		// Both dictionary tags use the same request; they differ only in the map's dictname and
		// the tag passed along.
		if("iDict_user_login".equals(tag)){
			IDictRequest.iDictRequest(map, tag,this);
		}else if("CHANGFUND".equals(tag)){
			IDictRequest.iDictRequest(map, tag,this);
		}else if(!"SHARETYPE".equals(tag) && "iconfirmquery".equals(tag)){
			// The loading dialog is shown only for the query request, not for dictionary loads.
			DialogUtil.showLoadDialog(this);
			IS004IConfirmqueryRequest.request(map, tag, this);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		BaseRequest.setIcall(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhanghu_jiaoyi_qsrq:
			// The returned string is shown at once; the listener then replaces the text with the
			// wheel's tag whenever scrolling stops.
			date = DialogUtil.showTimeDialog(
					SureQueryActivity.this,
					qsrq.getText().toString(),
					new OnWheelScrollListener() {

						@Override
						public void onScrollingStarted(WheelView wheel) {

						}

						@Override
						public void onScrollingFinished(WheelView wheel) {
							qsrq.setText(wheel.getTag().toString());
						}
					});
			qsrq.setText(date);
			break;
		case R.id.zhanghu_jiaoyi_jzrq:
			date = DialogUtil.showTimeDialog(
					SureQueryActivity.this,
					jzrq.getText().toString(),
					new OnWheelScrollListener() {
						
						@Override
						public void onScrollingStarted(WheelView wheel) {
							
						}
						
						@Override
						public void onScrollingFinished(WheelView wheel) {
							jzrq.setText(wheel.getTag().toString());
						}
					});
			jzrq.setText(date);
			break;
		case R.id.zhanghu_jiaoyi_ywmc:
			if(ywmcData != null){
				// Rows come from the list in order, so the clicked position arg2 picks the
				// matching dictionary entry, with row 0 being "全部".
				String[] arrs = new String[ywmcData.size()];
				for (int i = 0; i < ywmcData.size(); i++) {
					arrs[i] = ywmcData.get(i).getValue();
				}
				
				DialogUtil.showSelecListtDialog(
						SureQueryActivity.this, "业务名称",
						arrs, R.color.black,
						new AdapterView.OnItemClickListener() {
							
							@Override
							public void onItemClick(
									AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								ywmc.setText(arg1.getTag().toString());
								ywmcInfo = ywmcData.get(arg2);
							}
						});
			}
			break;
		case R.id.zhanghu_jiaoyi_jjmc:
			if(jjmcDta != null){
				String[] arrs = new String[jjmcDta.size()];
				for (int i = 0; i < jjmcDta.size(); i++) {
					arrs[i] = jjmcDta.get(i).getValue();
				}
				
				DialogUtil.showSelecListtDialog(
						SureQueryActivity.this, "基金名称",
						arrs, R.color.black,
						new AdapterView.OnItemClickListener() {
							
							@Override
							public void onItemClick(
									AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								jjmc.setText(arg1.getTag().toString());
								jjmcInfo = jjmcDta.get(arg2);
							}
						});
			}
			break;
		case R.id.zhanghu_jiaoyi_zffs:
			// Unlike the other two lists, this one is read from SharedPreferences on every click.
			// If the read yields null, the picker does not open.
			final List<IDictInfo> infos = (List<IDictInfo>)
					SharedPreferencesUtils.getObject(this, "zjfs");
			if(infos != null){
				String[] arrs = new String[infos.size()];
				for (int i = 0; i < infos.size(); i++) {
					arrs[i] = infos.get(i).getValue();
				}
				
				DialogUtil.showSelecListtDialog(
						SureQueryActivity.this, "支付方式",
						arrs, R.color.black,
						new AdapterView.OnItemClickListener() {
							
							@Override
							public void onItemClick(
									AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								zffs.setText(arg1.getTag().toString());
								zffsInof = infos.get(arg2);
							}
						});
			}
			break;
		case R.id.zhanghu_jiaoyi_bt1:
			// A new map is built on each press, so filters from the previous query do not carry
			// over.
			publicParms = GetMapParmsUtil.getPublicParms("S004");
			// Placeholder dates send no startdate or enddate; any other date goes through getdate
			// to become eight digits.
			if(!qsrq.getText().toString().equals("**请选择日期**")){
				String qsrqa = qsrq.getText().toString();
				publicParms.put("startdate", getdate(qsrqa));
			}
			if(!jzrq.getText().toString().equals("**请选择日期**")){
				String jzrqa = jzrq.getText().toString();
				publicParms.put("enddate", getdate(jzrqa));
			}
			// Each of fundcode, capitalmode and callingcode is sent only when its field's text
			// differs from "全部". The value is the key of the entry last picked for that field.
			if(!jjmc.getText().toString().equals("全部")){
				publicParms.put("fundcode", jjmcInfo.getKey());
			}
			if(!zffs.getText().toString().equals("全部")){
				publicParms.put("capitalmode", zffsInof.getKey());
			}
			if(!ywmc.getText().toString().equals("全部")){
				publicParms.put("callingcode", ywmcInfo.getKey());
			}
			String sessionkey = AppGlobal.getInstance().getUserInfo().getSessionkey();
			publicParms.put("sessionkey", sessionkey);
			// Page size of 10, the same threshold response uses for the "is" flag.
			publicParms.put("applyrecordno", "10");
			Map<String, String> map = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
			loadData(map, "iconfirmquery");
			break;
		// Reset restores the "全部" and placeholder texts that the query branch reads as no filter.
		case R.id.zhanghu_jiaoyi_bt2:
			jjmc.setText("全部");
			zffs.setText("全部");
			ywmc.setText("全部");
			
			qsrq.setText("**请选择日期**");
			jzrq.setText("**请选择日期**");
			break;
		default:
			break;
		}
	}
	/**
	 * Pads a one-digit month or day with '0', choosing by string length, and removes both dashes.
	 * For example, "2016-3-7" (length 8) gives "20160307", "2016-3-17" (9) gives "20160317",
	 * "2016-10-7" (9) gives "20161007", and a length-10 string just loses its dashes.
	 */
	private String getdate(String qsrqa) {
		StringBuffer buffer = new StringBuffer(qsrqa);
		int length = buffer.length();
		if(length == 8){
			buffer.deleteCharAt(buffer.indexOf("-"));
			buffer.deleteCharAt(buffer.indexOf("-"));
			
			buffer.insert(4, 0);
			buffer.insert(6, 0);
		}else if(length == 9){
			// A dash two places after the first one means a one-digit month; a dash three places
			// after it means a one-digit day, padded after the last dash.
			if(String.valueOf(buffer.charAt(buffer.indexOf("-")+2)).equals("-")){
				buffer.insert(buffer.indexOf("-")+1, 0);
			}else if(String.valueOf(buffer.charAt(buffer.indexOf("-")+3)).equals("-")){
				buffer.insert(buffer.lastIndexOf("-")+1, 0);
			}
			buffer.deleteCharAt(buffer.indexOf("-"));
			buffer.deleteCharAt(buffer.indexOf("-"));
		}else{
			buffer.deleteCharAt(buffer.indexOf("-"));
			buffer.deleteCharAt(buffer.indexOf("-"));
		}
		return buffer.toString();
	}

}
