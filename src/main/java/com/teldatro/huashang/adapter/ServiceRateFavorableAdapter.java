/*
 * Lists rate rows, each showing the bean's name and its shengou and dintou values followed by 折. A
 * dash appears wherever the value is exactly the string "0".
 */
package com.teldatro.huashang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.bean.ServiceRateFavorableBean;

import java.util.List;

/**
 * 费率优惠
 */
public class ServiceRateFavorableAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference; getCount treats null as empty.
	 */
	private List<ServiceRateFavorableBean> lists;

	public ServiceRateFavorableAdapter(Context mContext, List<ServiceRateFavorableBean> lists) {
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
		ViewHolder vHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_service_rate_favorable, null);
			vHolder = new ViewHolder();
			vHolder.bankcard = (TextView) convertView.findViewById(R.id.service_rate_fav_bankcard);
			vHolder.subscribe = (TextView) convertView.findViewById(R.id.service_rate_fav_subscribe);
			vHolder.value = (TextView) convertView.findViewById(R.id.service_rate_fav_value);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		ServiceRateFavorableBean bean = lists.get(position);
		vHolder.bankcard.setText(bean.getName());
		String shengou = bean.getShengou();
		String dintou = bean.getDintou();
		// Only the exact string "0" shows a dash. For example, "0" gives -, and "8" gives 8折,
		// while "0.0" is not matched and shows 0.0折.
		if ("0".equals(shengou)) {
			vHolder.subscribe.setText("-");
		} else {
			vHolder.subscribe.setText(bean.getShengou() + "折");
		}

		// Applies the same rule to dintou, written to the value view.
		if ("0".equals(dintou)) {
			vHolder.value.setText("-");
		} else {
			vHolder.value.setText(bean.getDintou() + "折");
		}

		return convertView;
	}

	class ViewHolder {
		TextView bankcard;
		TextView subscribe;
		TextView value;
	}
}
