/*
 * Backs a list of funds whose dividend mode can be changed, with one IBonusListInfo per row
 * showing fund name, code and current dividend-mode name. getView reuses recycled rows through a
 * ViewHolder kept in the view tag. Each row's button starts BonusModeApplicationActivity with that
 * row's record under the key "bonusmode". The list is held by reference and assigned only in the
 * constructor, so edits to it appear only after the owner calls notifyDataSetChanged.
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
import com.teldatro.huashang.activity.jiaoyi.bonusmode.BonusModeApplicationActivity;
import com.teldatro.huashang.bean.IBonusListInfo;

import java.util.List;

/**
 * 修改分红方式列表：每行一只可修改的基金及其当前分红方式，按钮打开修改申请
 */
public class BonusModeAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * May be null: getCount then reports 0, so the list never calls getItem or getView on it.
	 */
	private List<IBonusListInfo> lists;

	public BonusModeAdapter(Context mContext, List<IBonusListInfo> lists) {
		this.mContext = mContext;
		this.lists = lists;
	}

	/**
	 * Caches the row's views so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		TextView nameTv;
		TextView codeTv;
		TextView channelTv;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if (convertView == null) {
			// Inflating with a null parent means the root layout params from the XML are not
			// applied to the row.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deal_bonus, null);
			vHolder = new ViewHolder();
			vHolder.nameTv = (TextView) convertView.findViewById(R.id.bonus_tv_nameinfo_id);
			vHolder.codeTv = (TextView) convertView.findViewById(R.id.bonus_tv_codeinfo_id);
			vHolder.channelTv = (TextView) convertView.findViewById(R.id.bonus_tv_channelinfo_id);
			vHolder.operation = (Button) convertView.findViewById(R.id.bonus_tv_operation_btn);
			// Storing the holder in the tag is what lets the else branch below rebind a recycled
			// row without looking views up again.
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener created below captures this exact record, not whatever the
		// row shows later.
		final IBonusListInfo info = lists.get(position);
		vHolder.nameTv.setText(info.getFundname());
		vHolder.codeTv.setText(info.getFundcode());
		// 当前分红方式名称由列表页按分红方式代码填入
		vHolder.channelTv.setText(info.getBonustypename());

		// 每次绑定都重设监听，复用的行打开的是当前显示的基金
		vHolder.operation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// putSerializable requires IBonusListInfo to implement Serializable.
				bundle.putSerializable("bonusmode", info);
				intent.putExtras(bundle);
				// No FLAG_ACTIVITY_NEW_TASK is set, so mContext has to be an Activity for
				// startActivity to succeed.
				intent.setClass(mContext, BonusModeApplicationActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
}
