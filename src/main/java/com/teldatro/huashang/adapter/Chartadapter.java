/*
 * Lists daily values for a fund chart, one NetFundRunChartBean per row with its date and one
 * chosen value. setList swaps in the data and the display mode together and triggers a redraw.
 * getView then formats either the per-10,000-share income or the seven-day annualised yield with
 * StringUtils.init4.
 */
package com.teldatro.huashang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.bean.NetFundRunChartBean;
import com.teldatro.huashang.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 天利宝走势列表 适配器：每行一个日期和当天的数值
 */
public class Chartadapter extends BaseAdapter {

	/**
	 * Starts empty so getCount returns 0 before setList is called; setList must not pass null,
	 * because getCount calls size() on this field.
	 */
	private List<NetFundRunChartBean> list = new ArrayList<NetFundRunChartBean>();
	/**
	 * 1 显示万份收益, 2 显示七日年化收益率
	 */
	private int type;

	/**
	 * Both fields are set before notifyDataSetChanged, so every visible row uses the new mode on
	 * the same redraw.
	 */
	public void setList(List<NetFundRunChartBean> list, int type) {
		this.list = list;
		this.type = type;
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_lv, null);
			Viewholder holder = new Viewholder();
			holder.date = (TextView) convertView.findViewById(R.id.tianlibao_chart_date);
			holder.contents = (TextView) convertView.findViewById(R.id.tianlibao_chart_contents);
			convertView.setTag(holder);
		}
		// Read from the tag on both paths; a new row got its holder just above, and a recycled row
		// keeps the one from its first inflation.
		Viewholder hold = (Viewholder) convertView.getTag();
		NetFundRunChartBean bean = list.get(position);
		hold.date.setText(bean.getDate());// 日期 yyyy-MM-dd
		// Any type other than 1 takes the seven-day branch, so type 0 or 3 shows the same column
		// as type 2.
		if (type == 1) {
			hold.contents.setText(StringUtils.init4(bean.getWfsy()));// 万份收益
		} else {
			hold.contents.setText(StringUtils.init4(bean.getQrsyl()));// 七日年化
		}
		return convertView;
	}

	class Viewholder {
		TextView date, contents;
	}
}
