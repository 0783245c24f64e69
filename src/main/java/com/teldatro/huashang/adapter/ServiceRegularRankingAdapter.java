/*
 * Draws a horizontal bar ranking in which each row shows a name and a bar whose width is the row's
 * value as a share of the largest value, scaled to the screen width. The tag picks the measure: 0
 * for dintou and 1 for shengou. setTag also refreshes the list. On each bind, getView sorts the
 * shared list in place in descending order of that measure before reading the row, so the caller's
 * list is reordered and row order follows the current measure.
 */
package com.teldatro.huashang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.bean.ServiceRegularRankingListBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ServiceRegularRankingAdapter extends BaseAdapter {
	private Context mContext;
	private List<ServiceRegularRankingListBean> lists;
	private int tag;

	public ServiceRegularRankingAdapter(Context mContext, List<ServiceRegularRankingListBean> lists) {
		this.mContext = mContext;
		this.lists = lists;
	}

	public void setTag(int tag) {
		this.tag = tag;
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
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_service_regular_ranking, null);
			vh = new ViewHolder();
			vh.fundname = (TextView) convertView.findViewById(R.id.service_regular_ranking_item_fundname);
			vh.bar = (TextView) convertView.findViewById(R.id.service_regular_ranking_item_progressBar);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		ServiceRegularRankingListBean bean = lists.get(position);

		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		int displayWidth = metrics.widthPixels;
		// A new random colour is picked on every bind, so a row's bar colour changes each time it
		// is redrawn.
		int r = (int) (Math.random() * 256);
		int g = (int) (Math.random() * 256);
		int b = (int) (Math.random() * 256);
		int color = Color.rgb(r, g, b);
		if (tag == 0) {
			// Sorting before reading the row makes lists.get(0) the largest value and makes
			// position follow the ranking. The bean read earlier is replaced by this one.
			Collections.sort(lists,new Comparator<ServiceRegularRankingListBean>() {
				@Override
				public int compare(ServiceRegularRankingListBean lhs,
					ServiceRegularRankingListBean rhs) {

					Double dintou1 = Double.parseDouble(lhs.getDintou());
					Double dintou2 = Double.parseDouble(rhs.getDintou());
					// descending order
					return Double.compare(dintou2, dintou1);
				}
			});
			bean = lists.get(position);
			
			// Width is item over max times screen width; for example, max 8 and item 2 on a
			// 1080-pixel screen give 270 pixels. Every value must parse as a number.
			double maxD = Double.parseDouble(lists.get(0).getDintou());
			double itemD = Double.parseDouble(bean.getDintou());
			vh.bar.setBackgroundColor(color);
			vh.bar.setWidth((int) (itemD / maxD * displayWidth));
		} else if (tag == 1) {
			Collections.sort(lists,new Comparator<ServiceRegularRankingListBean>() {
						@Override
						public int compare(ServiceRegularRankingListBean lhs,
								ServiceRegularRankingListBean rhs) {

							Double shengou1 = Double.parseDouble(lhs.getShengou());
							Double shengou2 = Double.parseDouble(rhs.getShengou());
							// descending order
							return Double.compare(shengou2, shengou1);
						}
					});
			bean = lists.get(position);
			
			double maxS = Double.parseDouble(lists.get(0).getShengou());
			double itemS = Double.parseDouble(bean.getShengou());
			vh.bar.setBackgroundColor(color);
			vh.bar.setWidth((int) (itemS / maxS * displayWidth));
		}
		// With any tag other than 0 or 1, the list is not sorted and the bar keeps whatever width
		// and colour the recycled view had.
		vh.fundname.setText(bean.getName());

		return convertView;
	}

	class ViewHolder {
		TextView fundname;
		TextView bar;
	}
}
