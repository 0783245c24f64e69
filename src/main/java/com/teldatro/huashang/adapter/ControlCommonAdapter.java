/*
 * Binds IValuqueryInfo records to rows showing a fund name and code, a bank name and an amount,
 * with a button that opens ControlValueDetailActivity for that record. The record's flg value
 * decides which fields fill the row, so one layout serves two record kinds. Data comes in through
 * the constructor or setData, and setData also refreshes the list.
 */
package com.teldatro.huashang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.controlvalue.ControlValueDetailActivity;
import com.teldatro.huashang.bean.IValuqueryInfo;
import com.teldatro.huashang.utils.StringUtils;

import java.util.List;

public class ControlCommonAdapter extends BaseAdapter {
	private Context mContext;
	private List<IValuqueryInfo> lists;

	public ControlCommonAdapter(Context mContext, List<IValuqueryInfo> lists) {
		super();
		this.mContext = mContext;
		this.lists = lists;
	}

	/**
	 * Replaces the list reference and redraws; null is allowed and shows an empty list.
	 */
	public void setData(List<IValuqueryInfo> lists) {
		this.lists = lists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vHolder;
		if (convertView == null) {
			// With a null root, the layout_ attributes on the row layout's root element are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deal_controlcommon, null);
			vHolder = new ViewHolder();
			vHolder.fundnameTv = (TextView) convertView.findViewById(R.id.controlcommon_tv_nameinfo_id);
			vHolder.fundcodeTv = (TextView) convertView.findViewById(R.id.controlcommon_tv_codeinfo_id);
			vHolder.banknameTv = (TextView) convertView.findViewById(R.id.controlcommon_tv_banknameinfo_id);
			vHolder.moneyTv = (TextView) convertView.findViewById(R.id.controlcommon_tv_moneyinfo_id);
			vHolder.operation = (Button) convertView.findViewById(R.id.controlcommon_btn_operation_id);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		final IValuqueryInfo info = lists.get(position);
		vHolder.banknameTv.setText(info.getBankname());
		// For "银行卡" records the row shows the fund's own name, code and applied sum; for "天利宝"
		// records it shows the other fund's name and code and the applied share. Either number is
		// parsed from a string, so it must be numeric.
		if ("银行卡".equals(info.getFlg())) {
			vHolder.fundnameTv.setText(info.getFundname());
			vHolder.fundcodeTv.setText(info.getFundcode());
			Float sum = Float.parseFloat(info.getApplysum());
			vHolder.moneyTv.setText(StringUtils.inittwo(sum));
		} else if ("天利宝".equals(info.getFlg())) {
			vHolder.fundnameTv.setText(info.getOtherfundname());
			vHolder.fundcodeTv.setText(info.getOtherfundcode());
			Float share = Float.parseFloat(info.getApplyshare());
			vHolder.moneyTv.setText(StringUtils.inittwo(share));
		}
		// The listener is set anew on every bind, so the captured info always belongs to this row.
		vHolder.operation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The detail screen receives the record under "controlvalue" together with a fixed
				// tag naming this list as its source.
				bundle.putSerializable("controlvalue", info);
				bundle.putString("tag", "CONTROL_COMMON_VALUE");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 开启新的任务栈
				intent.setClass(mContext, ControlValueDetailActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	class ViewHolder {
		TextView fundnameTv;
		TextView fundcodeTv;
		TextView banknameTv;
		TextView moneyTv;
		Button operation;
	}
}
