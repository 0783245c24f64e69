/*
 * Backs the smart fixed-investment plan list, one IValuqueryInfo per row. Every row shows the
 * bank, next debit date and a detail button. Which getters fill the fund name, code and amount
 * depends on whether flg is "银行卡" or "天利宝". The button opens ControlValueDetailActivity with the
 * record and the tag "CONTROL_SMART_VALUE". setData replaces the list and redraws.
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

/**
 * 智能定投管理列表: 每条记录的flg决定显示哪些字段
 */
public class ControlSmartAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * May be null; getCount then returns 0.
	 */
	private List<IValuqueryInfo> lists;

	public ControlSmartAdapter(Context mContext, List<IValuqueryInfo> lists) {
		super();
		this.mContext = mContext;
		this.lists = lists;
	}

	/**
	 * Keeps the passed list by reference, so later changes to it appear after the next
	 * notifyDataSetChanged.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deal_controlsmart, null);
			vHolder = new ViewHolder();
			vHolder.fundnameTv = (TextView) convertView.findViewById(R.id.controlsmart_tv_nameinfo_id);
			vHolder.fundcodeTv = (TextView) convertView.findViewById(R.id.controlsmart_tv_codeinfo_id);
			vHolder.moneyTv = (TextView) convertView.findViewById(R.id.controlsmart_tv_moneyinfo_id);
			vHolder.dateTv = (TextView) convertView.findViewById(R.id.controlsmart_tv_dateinfo_id);
			vHolder.banknameTv = (TextView) convertView.findViewById(R.id.controlsmart_tv_banknameinfo_id);
			vHolder.operation = (Button) convertView.findViewById(R.id.controlsmart_btn_operation_id);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		final IValuqueryInfo info = lists.get(position);
		vHolder.banknameTv.setText(info.getBankname());
		vHolder.dateTv.setText(info.getNextdate());// 下次扣款日期
		// 银行卡: 本基金和申请金额; 天利宝: 对方基金和申请份额
		if ("银行卡".equals(info.getFlg())) {
			vHolder.fundnameTv.setText(info.getFundname());
			vHolder.fundcodeTv.setText(info.getFundcode());
			// applysum has to be a numeric string here, because Float.parseFloat throws
			// NumberFormatException on anything else.
			Float sum = Float.parseFloat(info.getApplysum());
			vHolder.moneyTv.setText(StringUtils.inittwo(sum));
		} else if ("天利宝".equals(info.getFlg())) {
			vHolder.fundnameTv.setText(info.getOtherfundname());
			vHolder.fundcodeTv.setText(info.getOtherfundcode());
			// applyshare must parse the same way, and for these rows the money column shows a
			// share count rather than an amount.
			Float share = Float.parseFloat(info.getApplyshare());
			vHolder.moneyTv.setText(StringUtils.inittwo(share));
		}
		// For a flg other than the two above, fundnameTv, fundcodeTv and moneyTv are not set in
		// this call and keep the text the row last held.
		vHolder.operation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("controlvalue", info);
				bundle.putString("tag", "CONTROL_SMART_VALUE");
				intent.putExtras(bundle);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity run even when mContext is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 开启新的任务栈
				intent.setClass(mContext, ControlValueDetailActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds the six row views so a recycled row is rebound without findViewById.
	 */
	class ViewHolder {
		TextView fundnameTv;
		TextView fundcodeTv;
		TextView moneyTv;
		TextView dateTv;
		TextView banknameTv;
		Button operation;
	}
}
