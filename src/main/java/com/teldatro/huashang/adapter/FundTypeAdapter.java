/*
 * Supplies the four fixed fund-type labels for a menu, colouring the selected one red and the rest
 * black. The index given to setSelect is a position in types, so 0 is "全部" and 3 is "货币型".
 * setSelect does not redraw, so the caller must call notifyDataSetChanged afterwards for the
 * colours to change.
 */
package com.teldatro.huashang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.huashang.R;

/**
 * 基金类型横向菜单: 0 全部, 1 混合型, 2 债券型, 3 货币型; 选中项高亮
 */
public class FundTypeAdapter extends BaseAdapter {
	private Context mContext;
	private String[] types = { "全部", "混合型", "债券型", "货币型" };
	/**
	 * Not range-checked: a value outside 0–3 matches no position, so every label is drawn black.
	 */
	private int select = 0;// 当前选中的类型

	public FundTypeAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public int getSelect() {
		return select;
	}

	/**
	 * Only stores the index; colours change on the next getView pass.
	 */
	public void setSelect(int select) {
		this.select = select;
	}

	@Override
	public int getCount() {
		return types.length;
	}

	@Override
	public Object getItem(int position) {
		return types[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent with attachToRoot false keeps the layout's own params and
			// leaves attaching to the list.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_fundtype, parent, false);
		}
		// Looked up on every bind because this adapter stores no holder in the tag.
		TextView tv = (TextView) convertView.findViewById(R.id.tv_tv);
		tv.setText(types[position]);
		// 选中的类型红色显示
		if (position == select) {
			// Both branches set a colour so a recycled view that was red does not stay red.
			tv.setTextColor(mContext.getResources().getColor(R.color.red));
		} else {
			tv.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		return convertView;
	}
}
