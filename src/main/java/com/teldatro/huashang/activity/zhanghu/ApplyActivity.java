/*
 * Lets the user filter trade applications by date range, fund, business category and payment
 * method, then sends a signed S003 query and hands the results to ApplyListActivity. On creation
 * the date labels get their defaults and a chain of two P001 dictionary requests starts; response
 * stores each list with a 全部 entry in front. Taps on the labels open wheel or list dialogs, and
 * each pick updates both the label and the matching IDictInfo field. The query button turns every
 * label not left at 全部 or the date placeholder into a filter. The query's unsigned parameters stay
 * in publicParms so response can pass them on in a Bundle.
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
import com.teldatro.huashang.bean.IDictInfo;
import com.teldatro.huashang.bean.ITradeappqueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IDictRequest;
import com.teldatro.huashang.http.request.IS003ITradeappquerRequest;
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

public class ApplyActivity extends BaseActivity implements View.OnClickListener {
	private TextView jjmc, zffs, ywmc, qsrq, jzrq;
	private Button cx, cz;
	private List<IDictInfo> jjmcDta, ywmcData, zffsdata, zjfsData;
	private IDictInfo jjmcInfo, zffsInfo, ywmcInfo;
	private String date;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_zhanghu_apply, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {

		cx = (Button) findViewById(R.id.zhanghu_jiaoyi_bt1);
		cz = (Button) findViewById(R.id.zhanghu_jiaoyi_bt2);

		jjmc = (TextView) findViewById(R.id.zhanghu_jiaoyi_jjmc);
		jzrq = (TextView) findViewById(R.id.zhanghu_jiaoyi_jzrq);
		qsrq = (TextView) findViewById(R.id.zhanghu_jiaoyi_qsrq);
		ywmc = (TextView) findViewById(R.id.zhanghu_jiaoyi_ywmc);
		zffs = (TextView) findViewById(R.id.zhanghu_jiaoyi_zffs);

		// Index 0 fills the start date label and index 1 the end date label.
		String[] data = FormatParamsUtils.getDateYandN();
		qsrq.setText(data[0]);
		jzrq.setText(data[1]);
		// Starts the dictionary chain. The response to this request triggers the CHANGFUND
		// request, which fills ywmcData.
		getDate("基金名称", "iDict_user_login");// 字典数据基金名称

		setTitleInfo();
	}

	private void setTitleInfo() {
		setTitle(getResources().getText(R.string.zhanghu_jysq), R.color.white);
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

				finish();
			}
		});
	}

	/**
	 * Every dictionary request is a P001 call with the dictionary name as dictname; the tag alone
	 * decides which branch of response stores the result.
	 */
	private void getDate(String name, String tag) {
		Map<String, String> publicParms = GetMapParmsUtil.getPublicParms("P001");
		publicParms.put("dictname", name);
		Map<String, String> parmsAndSignmsg = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
		loadData(parmsAndSignmsg, tag);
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
	protected void onResume() {
		super.onResume();
		// The registration is repeated on every resume, not only on creation, so this screen is
		// registered again after returning from ApplyListActivity.
		BaseRequest.setIcall(this);
	}

	@Override
	public void response(MessageBean mBean) {
		String tag2 = mBean.tag;
		if ("iDict_user_login".endsWith(tag2)) {
			jjmcDta = (List<IDictInfo>) mBean.obj;
			IDictInfo idinfo = new IDictInfo();
			idinfo.setValue("全部");
			// A 全部 entry with only a value is put at index 0 so dialog positions match list
			// positions; picking it gives an entry with no key, which the query never reads
			// because the label then reads 全部.
			if (jjmcDta != null) {
				jjmcDta.add(0, idinfo);
			}
			// The second dictionary is requested only after the first arrives, so ywmcData stays
			// null until this second response comes in.
			getDate("查询业务类别", "CHANGFUND");// 业务类别名称
		} else if ("CHANGFUND".equals(tag2)) {
			ywmcData = (List<IDictInfo>) mBean.obj;
			IDictInfo idinfo = new IDictInfo();
			idinfo.setValue("全部");
			if (ywmcData != null) {
				ywmcData.add(0, idinfo);
			}

		} else if ("SHARETYPE".equals(tag2)) {
			// SHARETYPE responses are ignored; loadData likewise sends no request for that tag.
			return;
		}

		else if ("itradeappquery".equals(tag2)) {
			// The loading dialog from the query button is dismissed only for this tag.
			DialogUtil.dismissLoadDialog();
			List<ITradeappqueryInfo> idata = (List<ITradeappqueryInfo>) mBean.obj;
			// Each record's callingcode is mapped to its display name from ywmcData. If the
			// CHANGFUND response has not arrived yet, the records are left unmapped.
			for (int i = 0; idata != null && i < idata.size(); i++) {
				ITradeappqueryInfo idata1 = idata.get(i);
				for (int j = 0; ywmcData != null && j < ywmcData.size(); j++) {

					// Each matching key overwrites businflagStr, so with duplicate keys in
					// ywmcData the last match wins.
					if (idata1.getCallingcode().equals(ywmcData.get(j).getKey())) {
						idata1.setBusinflagStr(ywmcData.get(j).getValue());
					}
				}
			}

			if (idata != null && idata.size() > 0) {
				Bundle bl = new Bundle();
				// Every unsigned S003 parameter, including sessionkey, is copied as a string into
				// the map extra.
				Set<String> keySet = publicParms.keySet();
				Iterator<String> iterator = keySet.iterator();
				while (iterator.hasNext()) {
					String next = iterator.next();
					bl.putString(next, publicParms.get(next));
				}
				ITradeappqueryInfo iTradeappqueryInfo = idata.get(0);
				boolean is = true;

				// totalrecords of the first record sets is: 10 or fewer gives false and, e.g., 25
				// gives true, matching the ten records per page requested. A non-numeric value
				// makes parseInt throw.
				if (Integer.parseInt(iTradeappqueryInfo.getTotalrecords()) <= 10) {

					is = false;
				}

				Intent intent = new Intent(this, ApplyListActivity.class);

				// The lists travel as Serializable extras, so their runtime types must be
				// serializable.
				intent.putExtra("date", (Serializable) idata);
				intent.putExtra("tag", ApplyListActivity.JYSQ);
				intent.putExtra("map", bl);
				intent.putExtra("is", is);
				intent.putExtra("ywmc", (Serializable) ywmcData);
				startActivity(intent);

			} else {
				Toast.makeText(this, "没有查到相应的交易", Toast.LENGTH_SHORT).show();

			}
		}

	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if ("iDict_user_login".equals(tag)) {
			IDictRequest.iDictRequest(params, tag, this);
		} else if ("CHANGFUND".equals(tag)) {
			IDictRequest.iDictRequest(params, tag, this);
		} else if ("SHARETYPE".equals(tag)) {
			return;
		}

		else if ("itradeappquery".equals(tag)) {
			IS003ITradeappquerRequest.request(params, "itradeappquery", this);
		}
	}

	/**
	 * Kept as fields so response can read the unsigned parameters of the most recent query.
	 */
	private Map<String, String> publicParms;
	private Map<String, String> parmsAndSignmsg;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.zhanghu_jiaoyi_qsrq:
			// The value returned by showTimeDialog sets the label at once, and each finished
			// scroll later overwrites it with the wheel's tag; the shared date field only holds
			// the last returned value.
			date = DialogUtil.showTimeDialog(this, qsrq.getText().toString(), new OnWheelScrollListener() {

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
			date = DialogUtil.showTimeDialog(this, jzrq.getText().toString(), new OnWheelScrollListener() {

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
			if (ywmcData != null) {
				String[] item = new String[ywmcData.size()];
				for (int i = 0; i < ywmcData.size(); i++) {
					item[i] = ywmcData.get(i).getValue();

				}
				// Items are built in list order, so position indexes ywmcData directly, while the
				// label text comes from the tapped view's tag.
				DialogUtil.showSelecListtDialog(this, "业务名称", item, R.color.black, new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						ywmc.setText(view.getTag().toString());
						ywmcInfo = ywmcData.get(position);
					}
				});
			}
			break;
		case R.id.zhanghu_jiaoyi_jjmc:
			// Same pattern as the business list; nothing opens while the fund dictionary has not
			// arrived.
			if (jjmcDta != null) {
				String[] item = new String[jjmcDta.size()];
				for (int i = 0; i < jjmcDta.size(); i++) {
					item[i] = jjmcDta.get(i).getValue();

				}
				DialogUtil.showSelecListtDialog(this, "基金名称", item, R.color.black, new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						jjmc.setText(view.getTag().toString());
						jjmcInfo = jjmcDta.get(position);
					}
				});
			}
			break;

		case R.id.zhanghu_jiaoyi_zffs:
			// Payment methods are read from the zjfs preference on each tap rather than from a
			// request, and no 全部 entry is added to them.
			zffsdata = (List<IDictInfo>) SharedPreferencesUtils.getObject(ApplyActivity.this, "zjfs");

			if (zffsdata != null) {
				String[] item = new String[zffsdata.size()];
				for (int i = 0; i < zffsdata.size(); i++) {
					item[i] = zffsdata.get(i).getValue();

				}
				DialogUtil.showSelecListtDialog(this, "支付方式", item, R.color.black, new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						zffs.setText(view.getTag().toString());
						zffsInfo = zffsdata.get(position);
					}
				});
			}
			break;

		case R.id.zhanghu_jiaoyi_bt1:
			DialogUtil.showLoadDialog(this);
			// publicParms is replaced on every query, so response always copies the latest
			// filters.
			publicParms = GetMapParmsUtil.getPublicParms("S003");

			// A date label still showing the placeholder sends no date filter; any other text goes
			// through getdate.
			if (!qsrq.getText().toString().equals("**请选择日期**")) {
				String string = qsrq.getText().toString();
				publicParms.put("startdate", getdate(string));
			}

			if (!jzrq.getText().toString().equals("**请选择日期**")) {
				String string = jzrq.getText().toString();
				publicParms.put("enddate", getdate(string));
			}

			// Each of these three filters is sent only when its label is not 全部, using the key of
			// the entry last picked in its dialog.
			if (!jjmc.getText().toString().equals("全部")) {

				publicParms.put("fundcode", jjmcInfo.getKey());
			}
			if (!zffs.getText().toString().equals("全部")) {

				publicParms.put("capitalmode", zffsInfo.getKey());
			}
			if (!ywmc.getText().toString().equals("全部")) {

				publicParms.put("callingcode", ywmcInfo.getKey());
			}
			String sessionkey = AppGlobal.getInstance().getUserInfo().getSessionkey();

			publicParms.put("sessionkey", sessionkey);
			// Always asks for the first page of ten records; response relies on this count when
			// setting is.
			publicParms.put("applyrecordno", "10");
			publicParms.put("pageno", "1");
			parmsAndSignmsg = GetMapParmsUtil.getParmsAndSignmsg(publicParms);
			loadData(parmsAndSignmsg, "itradeappquery");
			break;
		case R.id.zhanghu_jiaoyi_bt2:
			// Reset only restores the label texts; the picked info fields keep their old values,
			// but the query skips them while the labels read 全部.
			jjmc.setText("全部");
			zffs.setText("全部");
			ywmc.setText("全部");
			qsrq.setText("**请选择日期**");
			jzrq.setText("**请选择日期**");
			break;
		}
	}

	// Turns a picked date such as "2015-3-7" into the "yyyyMMdd" form the server expects
	private String getdate(String dateuse) {
		// Length 8 means a one-digit month and day, e.g. 1234-5-6: both dashes go, giving 123456,
		// then zeros are inserted at 4 and 6 to give 12340506.
		StringBuffer sb = new StringBuffer(dateuse);
		int length2 = sb.length();
		if (length2 == 8) {

			int indexOf = sb.indexOf("-");
			sb.deleteCharAt(indexOf);
			indexOf = sb.indexOf("-");
			sb.deleteCharAt(indexOf);
			sb.insert(4, 0);
			sb.insert(6, 0);

		} else if (length2 == 9) {
			// Length 9 has exactly one one-digit part. For 1234-5-67 the character two past the
			// first dash is a dash, so a zero goes after the first dash. For 1234-56-7 the dash is
			// three past, so the zero goes after the last dash. The dashes are then removed,
			// giving 12340567 or 12345607.
			char charAt = sb.charAt(sb.indexOf("-") + 2);
			if (String.valueOf(charAt).equals("-")) {

				sb.insert(sb.indexOf("-") + 1, 0);
			} else {
				char charAt2 = sb.charAt(sb.indexOf("-") + 3);
				if (String.valueOf(charAt2).equals("-")) {
					sb.insert(sb.lastIndexOf("-") + 1, 0);
				}
			}
			int indexOf = sb.indexOf("-");
			sb.deleteCharAt(indexOf);
			indexOf = sb.indexOf("-");
			sb.deleteCharAt(indexOf);
		} else {
			// Any other length only has its two dashes removed, e.g. 1234-56-78 becomes 12345678;
			// input needs two dashes, since deleteCharAt(-1) throws
			// StringIndexOutOfBoundsException.
			int indexOf = sb.indexOf("-");
			sb.deleteCharAt(indexOf);
			indexOf = sb.indexOf("-");
			sb.deleteCharAt(indexOf);
		}
		return sb.toString();
	}

}
