/*
 * Shows one row per withdrawal record with the fund name, code, business text and application
 * date. Each row has a button that opens WithDrawConfirmActivity carrying that row's record. The
 * list is fixed at construction; the adapter has no method to replace it or refresh the view.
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
import com.teldatro.huashang.activity.jiaoyi.withdraw.WithDrawConfirmActivity;
import com.teldatro.huashang.bean.IWithDrawListInfo;

import java.util.List;

public class WithDrawListAdapter extends BaseAdapter {

	/**
	 * Held by reference; a null list counts as zero rows.
	 */
	private List<IWithDrawListInfo> lists;
	private Context mContext;

	public WithDrawListAdapter(Context mContext, List<IWithDrawListInfo> lists) {
		this.mContext = mContext;
		this.lists = lists;
	}

	class ViewHolder {
		TextView nameTv;
		TextView codeTv;
		TextView businessTv;
		TextView dateTv;
		Button operation;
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
		// Every row reports the same id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deal_withdraw, null);
			vHolder = new ViewHolder();
			vHolder.nameTv = (TextView) convertView.findViewById(R.id.withdraw_tv_nameinfo_id);
			vHolder.codeTv = (TextView) convertView.findViewById(R.id.withdraw_tv_codeinfo_id);
			vHolder.businessTv = (TextView) convertView.findViewById(R.id.withdraw_tv_businessinfo_id);
			vHolder.dateTv = (TextView) convertView.findViewById(R.id.withdraw_tv_dateinfo_id);
			vHolder.operation = (Button) convertView.findViewById(R.id.withdraw_btn_operation_id);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		final IWithDrawListInfo info = lists.get(position);
		vHolder.nameTv.setText(info.getFundname());
		vHolder.codeTv.setText(info.getFundcode());
		vHolder.businessTv.setText(info.getBusin());
		String date = info.getApplydate();
		// applydate needs at least six characters or substring throws; for example 12345678
		// becomes 1234-56-78.
		vHolder.dateTv.setText(new StringBuilder().append(date.substring(0, 4)).append("-").append(date.substring(4, 6))
				.append("-").append(date.substring(6)).toString());

		// A new listener on each bind replaces the one from a recycled row, so the button sends
		// this row's info, serialized under the key withdraw.
		vHolder.operation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("withdraw", info);
				intent.putExtras(bundle);
				intent.setClass(mContext, WithDrawConfirmActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
}
