/*
 * Backs the loan-repayment plan list, one IValuqueryInfo per row showing plan name, amount and a
 * status text, with a detail button. setList supplies both the data and the Context that the
 * button uses to open HuanDaiDetailedActivity. Before setList runs, the list is empty and no rows
 * exist to tap.
 */
package com.teldatro.huashang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.tianlibao.HuanDaiDetailedActivity;
import com.teldatro.huashang.bean.IValuqueryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 还贷款计划列表 适配器：每行一个还贷计划，详情按钮打开还贷明细
 */
public class HuanDaiKuangAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount is 0 until setList is called; setList must not pass null.
	 */
	private List<IValuqueryInfo> list = new ArrayList<IValuqueryInfo>();
	private Context context;

	/**
	 * The stored context is the one every detail button launches from.
	 */
	public void setList(List<IValuqueryInfo> list, Context context) {
		this.list = list;
		this.context = context;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tianlibao_huandaikuan, null);
			Viewholder holder = new Viewholder();
			holder.name = (TextView) convertView.findViewById(R.id.tianlibao_huandaikuang_tv1);
			holder.share = (TextView) convertView.findViewById(R.id.tianlibao_huandaikuang_tv2);
			holder.state = (TextView) convertView.findViewById(R.id.tianlibao_huandaikuang_tv3);
			holder.detail = (Button) convertView.findViewById(R.id.tianlibao_huandaikuang_bt1);
			convertView.setTag(holder);
		}
		Viewholder hold = (Viewholder) convertView.getTag();
		final IValuqueryInfo info = list.get(position);
		hold.name.setText(info.getXybm());// 计划名称
		hold.share.setText(info.getApplyshare());// 还贷金额
		// 协议状态 A 正常, P 暂停
		String state = info.getState();
		// Only "A" and "P" are translated; any other code is shown as received, so "X" appears as
		// "X".
		if ("A".equals(state)) {
			state = "正常";
		} else if ("P".equals(state)) {
			state = "暂停";
		}
		hold.state.setText(state);
		hold.detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The record goes in under the key "date". No new-task flag is set, so the context
				// given to setList must be an Activity.
				context.startActivity(new Intent(context, HuanDaiDetailedActivity.class).putExtra("date", info));
			}
		});
		return convertView;
	}

	/**
	 * Caches the three text views and the detail button for recycled rows.
	 */
	class Viewholder {
		TextView name, share, state;
		Button detail;
	}
}
