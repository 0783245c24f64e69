/*
 * Builds a dividend query form with start and end date fields, a fund-name picker, and query and
 * reset buttons. On creation it fills in default dates and requests the fund-name dictionary
 * (P001); the reply arrives in response, which puts a "全部" entry at its front. The query button
 * builds S005 parameters from the form, keeps them in publicParms and sends them under the
 * "ibonusquery" tag. The reply either opens ApplyListActivity with the result list and a Bundle
 * copy of those parameters, or shows a toast when nothing came back.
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
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IBonusqueryInfo;
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IDictRequest;
import com.teldatro.huashang.http.request.IS005IBonusqueryRequest;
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

/**
 * @Dec 分红查询Activity
 */
public class QueryFenHongActivity extends BaseActivity implements View.OnClickListener {

	private TextView qsrq;
	private TextView jjmc;
	private TextView jsrq;
	private String date;
	/**
	 * Fund-name dictionary from the P001 reply, with a "全部" entry at index 0; it is null until
	 * that reply arrives, and the picker does nothing while it is null.
	 */
	private List<IDictInfo> list;
	/**
	 * Entry last chosen in the fund picker; the query reads its key whenever the fund text is not
	 * "全部".
	 */
	private IDictInfo jjmcInfo;
	/**
	 * Parameters of the last query sent. The query button sets them and response reads them to
	 * build the Bundle, so a query reply is handled only after a button press has filled this
	 * field.
	 */
	private Map<String, String> publicParms;
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_zhanghu_queryfenh,
				getParentContentLayout(), true);
		return view;
	}
	private View bt1;
	private View bt2;

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		qsrq = (TextView) findViewById(R.id.zhanghu_fenhong_qsrq);
		jjmc = (TextView) findViewById(R.id.zhanghu_fenhong_jjmc);
		jsrq = (TextView) findViewById(R.id.zhanghu_fenhong_jzrq);
		
		// Default range from FormatParamsUtils: index 0 goes to the start field and index 1 to the
		// end field.
		String[] data = FormatParamsUtils.getDateYandN();
		qsrq.setText(data[0]);
		jsrq.setText(data[1]);
		
		bt1 = findViewById(R.id.zhanghu_fenhong_bt1);
		bt2 = findViewById(R.id.zhanghu_fenhong_bt2);
		
		// The dictionary request starts here, so the fund picker has entries only once its reply
		// has reached response.
		getData();
		setTitleInfo();
	}
	private void setTitleInfo() {
		setTitle(getResources().getText(R.string.zhanghu_queryfenhong),R.color.white);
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
				QueryFenHongActivity.this.finish();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, not just at creation, so the activity is handed to
		// BaseRequest again after coming back from ApplyListActivity.
		BaseRequest.setIcall(this);
	}
	/**
	 *  获取基金名称
	 */
	private void getData() {
		// A local map, separate from the publicParms field, so loading the dictionary leaves the
		// last query's parameters untouched.
		Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("P001");
		publicParms.put("dictname", "基金名称");
		Map<String, String> map = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
		loadData(map, "iDict_user_login");
	}

	@Override
	public void response(MessageBean msg) {
		String tag = msg.tag;
		if("iDict_user_login".endsWith(tag)){
			// The placeholder "全部" has no key. Putting it first keeps dictionary indices aligned
			// with picker rows, and row 0 means no fund filter.
			list = (List<IDictInfo>) msg.obj;
			IDictInfo info = new IDictInfo();
			info.setValue("全部");
			if(list != null){
				list.add(0, info);
			}
		} else if("ibonusquery".equals(tag)){
			List<IBonusqueryInfo> data = (List<IBonusqueryInfo>) msg.obj;
			DialogUtil.dismissLoadDialog();
			if (data != null && data.size() > 0) {
				Bundle b = new Bundle();
				Set<String> keys = publicParms.keySet();
				Iterator<String> iterator = keys.iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					b.putString(key, publicParms.get(key));
				}
				// Only the first item's total record count is read. Each query asks for 10
				// records, so "is" is true only when the total exceeds 10: 25 gives true and 10
				// gives false. A non-numeric total makes parseInt throw NumberFormatException.
				IBonusqueryInfo data2 = data.get(0);
				boolean flag = true;
				if(Integer.parseInt(data2.getTotalrecords()) <= 10){
					flag = false;
				}
				startActivity(new Intent(this, ApplyListActivity.class)
				.putExtra("date", (Serializable)data)
				.putExtra("tag", ApplyListActivity.FHCX)
				.putExtra("map", b)
				.putExtra("is", flag));
			} else {
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(this, "没有查到相应的交易", 0).show();
			}
		}
	}

	@Override
	protected void setListener() {
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		
		jjmc.setOnClickListener(this);
		qsrq.setOnClickListener(this);
		jsrq.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> map, String tag) {
		if ("iDict_user_login".equals(tag)) {
			IDictRequest.iDictRequest(map, "iDict_user_login",this);
		} else if("ibonusquery".equals(tag)){
			IS005IBonusqueryRequest.request(map, tag, this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhanghu_fenhong_qsrq:
			// The returned string is shown at once, and the scroll listener overwrites the field
			// with the wheel's tag each time scrolling stops.
			date = DialogUtil.showTimeDialog(
					QueryFenHongActivity.this,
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
		case R.id.zhanghu_fenhong_jzrq:
			date = DialogUtil.showTimeDialog(
					QueryFenHongActivity.this,
					jsrq.getText().toString(),
					new OnWheelScrollListener() {

						@Override
						public void onScrollingStarted(WheelView wheel) {

						}

						@Override
						public void onScrollingFinished(WheelView wheel) {
							jsrq.setText(wheel.getTag().toString());
						}
					});
			jsrq.setText(date);
			break;
		case R.id.zhanghu_fenhong_jjmc:
			// Picker rows are built from the same list in the same order, so the clicked position
			// arg2 indexes straight into it.
			if(list != null){
				String[] arrs = new String[list.size()];
				for (int i = 0; i < list.size(); i++) {
					arrs[i] = list.get(i).getValue();
				}
				DialogUtil.showSelecListtDialog(
						QueryFenHongActivity.this, "基金名称",
						arrs, R.color.black,
						new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(
									AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								jjmc.setText(arg1.getTag().toString());
								jjmcInfo = list.get(arg2);
							}
						});
			}
			break;
		case R.id.zhanghu_fenhong_bt1:
			DialogUtil.showLoadDialog(this);
			publicParms = GetMapParmsUtil.getPublicParms("S005");
			// The placeholder text means no date was chosen, so no startdate or enddate is sent; a
			// chosen date is converted to eight digits by getdate.
			if(!qsrq.getText().toString().equals("**请选择日期**")){
				String qsrqa = qsrq.getText().toString();
				publicParms.put("startdate", getdate(qsrqa));
			}
			if(!jsrq.getText().toString().equals("**请选择日期**")){
				String jzrqa = jsrq.getText().toString();
				publicParms.put("enddate", getdate(jzrqa));
				System.out.println(getdate(jzrqa));
			}
			// fundcode is sent only when a fund other than "全部" is shown, using the key of the
			// entry last picked.
			if(!jjmc.getText().toString().equals("全部")){
				publicParms.put("fundcode", jjmcInfo.getKey());
			}
			String sessionkey = AppGlobal.getInstance().getUserInfo().getSessionkey();
			publicParms.put("sessionkey", sessionkey);
			// Page size of 10 records; response uses the same 10 as the threshold for the "is"
			// extra.
			publicParms.put("applyrecordno", "10");
			Map<String, String> map = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
			loadData(map, "ibonusquery");
			break;
		case R.id.zhanghu_fenhong_bt2:
			// Reset restores the placeholder texts, which the query branch treats as no filter.
			qsrq.setText("**请选择日期**");
			jsrq.setText("**请选择日期**");
			jjmc.setText("全部");
			break;
		default:
			break;
		}
	}
	/**
	 * Turns a year-month-day string with a one- or two-digit month and day into eight digits by
	 * zero-padding and removing both dashes. It chooses a path by total length. Length 8 pads both
	 * parts. Length 9 pads whichever part has one digit, so "2015-1-15" becomes "20150115" and
	 * "2015-11-5" becomes "20151105". Any other length only drops the dashes, so "2015-11-15"
	 * becomes "20151115". A four-digit year and two dashes are assumed.
	 */
	private String getdate(String qsrqa) {
		StringBuffer buffer = new StringBuffer(qsrqa);
		int length = buffer.length();
		if(length == 8){
			buffer.deleteCharAt(buffer.indexOf("-"));
			buffer.deleteCharAt(buffer.indexOf("-"));
			
			// insert with the int 0 adds the character '0'. Tracing "2015-1-5": removing the
			// dashes gives "201515", the first insert gives "2015015", and this one gives
			// "20150105".
			buffer.insert(4, 0);
			buffer.insert(6, 0);
		}else if(length == 9){
			// With the first dash at index 4, a dash at index 6 means a one-digit month and a dash
			// at index 7 means a one-digit day.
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
