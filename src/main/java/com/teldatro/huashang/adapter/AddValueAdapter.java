/*
 * Feeds a sticky-header list of fund rows: each row shows a fund's name, code, a value formatted
 * by StringUtils.init4 and a dashed date, plus a button that opens an application screen. The tag
 * and flag set through setTag choose which screen the button opens and whether headers are drawn
 * at all. Header text comes from each item's type, and getHeaderId groups rows by the first
 * character of that type. The two section arrays back SectionIndexer for fast scrolling.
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
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.addvalue.ValueCommonApplicationActivity;
import com.teldatro.huashang.activity.jiaoyi.addvalue.ValueSmartApplicationActivity;
import com.teldatro.huashang.bean.IFundListInfo;
import com.teldatro.huashang.utils.StringUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AddValueAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {
	private Context mContext;
	private List<IFundListInfo> allLists;
	private String tag;
	/**
	 * Start position of each of three sections; getPositionForSection and getSectionForPosition
	 * both read this array.
	 */
	private int[] mSectionIndices;// section的下标
	private String[] mSectionLetters;// 存放section的首字母
	/**
	 * A value of 1 makes getHeaderView return zero-height views; any other value draws real
	 * headers.
	 */
	private int flag = 0;

	public AddValueAdapter(Context mContext, List<IFundListInfo> allLists) {
		super();
		this.mContext = mContext;
		this.allLists = allLists;
		mSectionIndices = new int[3];
		mSectionLetters = new String[3];
		notifyDataSetChanged();
	}

	/**
	 * The tag must be "common" or "smart" for the row button to pick a target activity; the
	 * refresh rebinds rows and headers with the new flag.
	 */
	public void setTag(String tag, int flag) {
		this.tag = tag;
		this.flag = flag;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return allLists == null ? 0 : allLists.size();
	}

	@Override
	public Object getItem(int position) {
		return allLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vHolder;
		// Each row's views are looked up once when it is inflated and cached in the view's tag, so
		// recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_deal_add_value, parent, false);
			vHolder = new ViewHolder();
			vHolder.fundnameTv = (TextView) convertView
					.findViewById(R.id.addvalue_tv_nameinfo_id);
			vHolder.fundcodeTv = (TextView) convertView
					.findViewById(R.id.addvalue_tv_codeinfo_id);
			vHolder.netvalueTv = (TextView) convertView
					.findViewById(R.id.addvalue_tv_netvalueinfo_id);
			vHolder.dateTv = (TextView) convertView
					.findViewById(R.id.addvalue_tv_dateinfo_id);
			vHolder.operation = (Button) convertView
					.findViewById(R.id.addvalue_btn_operation_id);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		final IFundListInfo info = allLists.get(position);
		vHolder.fundnameTv.setText(info.getFundname());
		vHolder.fundcodeTv.setText(info.getFundcode());
		// Both strings are parsed whatever the fund type, so each must hold a number;
		// Float.parseFloat throws on null or non-numeric text.
		Float wfsy = Float.parseFloat(info.getHf_incomeratio());
		Float dwjz = Float.parseFloat(info.getPernetvalue());
		// Fund type "2" shows the income ratio; every other type shows the per-unit net value.
		if ("2".equals(info.getFundtype())) {
			vHolder.netvalueTv.setText(StringUtils.init4(wfsy));
		} else {
			vHolder.netvalueTv.setText(StringUtils.init4(dwjz));
		}
		/*** 格式化日期 ***/
		String str = info.getNavdate();
		String navdate = "";
		// An empty date shows as blank; otherwise a yyyyMMdd value such as ABCDEFGH becomes
		// ABCD-EF-GH, and any text shorter than six characters throws in substring.
		if (str.length() != 0) {
			navdate = new StringBuilder(str.substring(0, 4)).append('-')
					.append(str.substring(4, 6)).append("-")
					.append(str.substring(6)).toString();
		}
		vHolder.dateTv.setText(navdate);
		// A new listener is set on every bind, so a recycled row's button always carries the item
		// captured for this position.
		vHolder.operation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("addvalue", info);
				intent.putExtras(bundle);
				if ("common".equals(tag)) {
					intent.setClass(mContext, ValueCommonApplicationActivity.class);
				} else if ("smart".equals(tag)) {
					intent.setClass(mContext, ValueSmartApplicationActivity.class);
				}
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	// 列表头部
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView tv = null;
		View view = null;
		// With flag 1, a fresh zero-height TextView is returned each time and convertView is
		// ignored, so no header space appears.
		if (flag != 1) {
			HeaderViewHolder hvh;
			if (convertView == null) {
				hvh = new HeaderViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.deal_header, parent, false);
				hvh.tv1 = (TextView) convertView.findViewById(R.id.deal_text1);
				hvh.tv2 = (TextView) convertView.findViewById(R.id.deal_text2);
				convertView.setTag(hvh);
			} else
				hvh = (HeaderViewHolder) convertView.getTag();
			IFundListInfo info = allLists.get(position);
			String type = info.getType();
			hvh.tv1.setText(type);
			// Only the "货币型" type shows the second header line.
			if ("货币型".equals(type)) {
				hvh.tv2.setVisibility(View.VISIBLE);
			} else {
				hvh.tv2.setVisibility(View.GONE);
			}
			view = convertView;
		} else {
			tv = new TextView(mContext);
			tv.setHeight(0);
			view = tv;
		}
		return view;
	}

	// 返回每个Item也就是每个Header对应的ID
	@Override
	public long getHeaderId(int position) {
		// The header id is the first character of type, widened to long, so adjacent rows whose
		// types start with the same character share one header; an empty type throws.
		return allLists.get(position).type.subSequence(0, 1).charAt(0);
	}

	/**
	 * 跳转到字母首次出现的位置
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		// Out-of-range indices are clamped to the first or last of the three sections.
		if (sectionIndex >= mSectionIndices.length) {
			sectionIndex = mSectionIndices.length - 1;
		} else if (sectionIndex < 0) {
			sectionIndex = 0;
		}
		return mSectionIndices[sectionIndex];
	}

	/**
	 * 返回所有section
	 */
	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}

	/**
	 * 用来获取 当前item对应的 标题headerview的位置
	 */
	@Override
	public int getSectionForPosition(int position) {
		int section = 0;
		// Returns the section before the first start greater than position. With starts {0,5,9},
		// position 6 stops at i=2 and gives section 1, and position 12 falls through to the last
		// section, 2.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				section = i - 1;
				return section;
			}
		}
		section = mSectionIndices.length - 1;
		return section;
	}

	class ViewHolder {
		TextView fundnameTv;
		TextView fundcodeTv;
		TextView netvalueTv;
		TextView dateTv;
		Button operation;
	}

	class HeaderViewHolder {
		TextView tv1;
		TextView tv2;
	}
}
