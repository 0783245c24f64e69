/*
 * Lists fee rate rows. Each row shows its interval text on the left, and on the right either a
 * percentage or a fixed text, chosen by the row's zlx type.
 */
package com.teldatro.huashang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.bean.NetFundRateBean;

import java.util.List;

/**
 * 净值型基金-费率
 */
public class NetFundRateAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference; getCount treats null as an empty list.
	 */
	private List<NetFundRateBean> lists;

	public NetFundRateAdapter(Context mContext, List<NetFundRateBean> lists) {
		this.mContext = mContext;
		this.lists = lists;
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
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_net_fund_rate, null);
			vh = new ViewHolder();
			vh.left = (TextView) convertView.findViewById(R.id.rate_left);
			vh.right = (TextView) convertView.findViewById(R.id.rate_right);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		NetFundRateBean bean = lists.get(position);
		vh.left.setText(bean.getQj());
		// Cleared first because a recycled row may still show the previous rate, and some cases
		// below set nothing.
		vh.right.setText("");
		// Type 206001 shows fl as a percentage; under 206002 only the two fee codes below get
		// fixed texts; in every other case right is left empty.
		if (bean.getZlx() == 206001) {
			// For example, an fl of 1.5 shows as 1.5%.
			vh.right.setText(bean.getFl() + "%");
		} else if (bean.getZlx() == 206002) {
			if ("RCSGF-JE".equals(bean.getFldm())) {
				vh.right.setText("1000");
			}
			if ("RCSHF".equals(bean.getFldm())) {
				vh.right.setText("0");
			}
		}

		return convertView;
	}

	class ViewHolder {
		TextView left;
		TextView right;
	}
}
