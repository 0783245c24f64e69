/*
 * Backs a sticky-header list of purchasable funds whose rows are grouped by their type string. The
 * constructor scans the list once to record where each run of equal types starts and which type
 * heads it. The section-indexer methods read those two arrays, while the header methods work the
 * group out again from each row's type. getView fills a row with either the money-market income
 * layout or the net-value-and-date layout, and wires its button to open the purchase confirmation
 * screen with that fund. setTag chooses whether headers are drawn at all.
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
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeApplicationActivity;
import com.teldatro.huashang.bean.IFundListInfo;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SubscribeAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

	private List<IFundListInfo> allLists;
	private Context mContext;
	/**
	 * Start position of each type run, in ascending order; it is assigned only in the constructor,
	 * so later changes to allLists are not reflected here.
	 */
	private int[] mSectionIndices;
	/**
	 * Type string heading each run, parallel to mSectionIndices; the entries stay null when the
	 * list was null or empty.
	 */
	private String[] mSectionLetters;
	/**
	 * 0 shows the real headers; any other value makes getHeaderView return zero-height views.
	 */
	private int tag;

	public SubscribeAdapter(List<IFundListInfo> allLists, Context mContext) {
		super();
		this.allLists = allLists;
		this.mContext = mContext;
		// With a null or empty list these defaults remain: three zero indices and three null
		// letters, so getPositionForSection returns 0 for any section.
		mSectionIndices = new int[3];
		mSectionLetters = new String[3];
		if (allLists != null && !allLists.isEmpty()) {
			mSectionIndices = getSectionIndices();
			mSectionLetters = getSectionLetters();
		}
		notifyDataSetChanged();
	}

	/**
	 * Records each index where the type differs from the current run's type, so the list must
	 * already be grouped by type; a type that reappears later starts a new section. Example: types
	 * A,A,B,B,B,C give [0,2,5].
	 */
	private int[] getSectionIndices() {
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		String temp = allLists.get(0).type;
		sectionIndices.add(0);
		for (int i = 1; i < allLists.size(); i++) {
			if (!allLists.get(i).type.equals(temp)) {
				temp = allLists.get(i).type;
				sectionIndices.add(i);
			}
		}
		int[] sections = new int[sectionIndices.size()];
		for (int i = 0; i < sectionIndices.size(); i++) {
			sections[i] = sectionIndices.get(i);
		}
		return sections;

	}

	/**
	 * Reads the type at each run start, so [0,2,5] above yields A,B,C; it must run after
	 * mSectionIndices is set.
	 */
	private String[] getSectionLetters() {
		String[] letters = new String[mSectionIndices.length];
		for (int i = 0; i < mSectionIndices.length; i++) {
			letters[i] = allLists.get(mSectionIndices[i]).type;
		}
		return letters;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	class ViewHolder {
		TextView fundnameTv;
		TextView fundcodeTv;
		TextView netAssetsTv;
		TextView dateTv;
		Button operation;
		LinearLayout twoLayout;
		LinearLayout oneLayout;

		// 货币型
		TextView incomeTv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deal_subscribe, null);
			vHolder = new ViewHolder();
			vHolder.fundnameTv = (TextView) convertView.findViewById(R.id.subscribe_tv_nameinfo_id);
			vHolder.fundcodeTv = (TextView) convertView.findViewById(R.id.subscribe_tv_codeinfo_id);
			vHolder.netAssetsTv = (TextView) convertView.findViewById(R.id.subscribe_tv_netasssetsinfo_id);
			vHolder.dateTv = (TextView) convertView.findViewById(R.id.subscribe_tv_dateinfo_id);
			vHolder.operation = (Button) convertView.findViewById(R.id.subscribe_button_operation);
			vHolder.twoLayout = (LinearLayout) convertView.findViewById(R.id.subscribe_layout_two_id);
			vHolder.oneLayout = (LinearLayout) convertView.findViewById(R.id.subscribe_layout_one_id);
			vHolder.incomeTv = (TextView) convertView.findViewById(R.id.subscribe_tv_incomeinfo_id);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		final IFundListInfo info = allLists.get(position);
		vHolder.fundnameTv.setText(info.getFundname());
		vHolder.fundcodeTv.setText(info.getFundcode());
		// The literal is on the left of equals, so a null type falls to the else branch instead of
		// throwing.
		if ("货币型".equals(info.getType())) {
			vHolder.twoLayout.setVisibility(View.GONE);
			vHolder.oneLayout.setVisibility(View.VISIBLE);
			vHolder.incomeTv.setText(info.getHf_incomeratio());
		} else {
			// a recycled row may still show the money-market layout
			vHolder.twoLayout.setVisibility(View.VISIBLE);
			vHolder.oneLayout.setVisibility(View.GONE);
			vHolder.netAssetsTv.setText(info.getPernetvalue());
			String dateTemp = info.getNavdate();
			// navdate needs at least six characters or substring throws; for example 12345678 is
			// shown as 1234-56-78.
			vHolder.dateTv.setText(new StringBuilder().append(dateTemp.substring(0, 4)).append("-")
					.append(dateTemp.substring(4, 6)).append("-").append(dateTemp.substring(6)).toString());
		}
		// The caption picks between the two purchase kinds; only a clickable fund gets a listener,
		// which captures this row's info.
		// 复用的行可能来自不可购买的基金：先恢复按钮（底色同 item_deal_subscribe）
		vHolder.operation.setEnabled(true);
		vHolder.operation.setBackgroundColor(0xFF1E88E5);
		if (info.isRenorshen()) {
			vHolder.operation.setText("认购");
			if (info.isClick()) {
				vHolder.operation.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goNextActivity(info);
					}
				});
			} else {
				// Disabling the button also keeps any listener left from a recycled row from
				// firing.
				vHolder.operation.setEnabled(false);
				vHolder.operation.setBackgroundResource(R.color.gray);
			}
		} else {
			vHolder.operation.setText("申购");
			if (info.isClick()) {
				vHolder.operation.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goNextActivity(info);
					}
				});
			} else {
				vHolder.operation.setEnabled(false);
				vHolder.operation.setBackgroundResource(R.color.gray);
			}
		}
		return convertView;
	}

	class HeaderViewHolder {
		TextView tv1;
		TextView tv2;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		// tag is read on every call, so setTag affects headers built after it.
		if (0 == tag) {
			HeaderViewHolder headHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.deal_header, null);
				headHolder = new HeaderViewHolder();
				headHolder.tv1 = (TextView) convertView.findViewById(R.id.deal_text1);
				headHolder.tv2 = (TextView) convertView.findViewById(R.id.deal_text2);
				convertView.setTag(headHolder);
			} else {
				headHolder = (HeaderViewHolder) convertView.getTag();
			}
			IFundListInfo info = allLists.get(position);
			String type = info.getType();
			headHolder.tv1.setText(type);
			// The second header text is shown only for the money-market group.
			if ("货币型".equals(type)) {
				headHolder.tv2.setVisibility(View.VISIBLE);
			} else {
				headHolder.tv2.setVisibility(View.GONE);
			}
			return convertView;
		} else {
			// A fresh zero-height view leaves the sticky header slot empty without inflating the
			// header layout.
			TextView tv = new TextView(mContext);
			tv.setHeight(0);
			return tv;
		}

	}

	@Override
	public long getHeaderId(int position) {
		IFundListInfo info = allLists.get(position);
		// The id is the char code of the type's first character, so rows whose types share a first
		// character share one header; the type must be non-empty.
		return info.type.subSequence(0, 1).charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped: with [0,2,5], section 7 becomes 2 and returns 5, and
		// section -1 returns 0.
		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return mSectionIndices[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the section before the first run start beyond position: with [0,2,5], position 3
		// stops at i=2 and gives 1, and position 6 passes every start and gives 2.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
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

	/**
	 * <p>
	 * 描述: 跳转到认购申购确认界面<br>
	 * </p>
	 * 
	 * @param info
	 */
	private void goNextActivity(IFundListInfo info) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The fund is stored in the intent's extras as a Serializable under the key
		// fund_subscribe.
		bundle.putSerializable("fund_subscribe", info);
		intent.putExtras(bundle);
		intent.setClass(mContext, SubscribeApplicationActivity.class);
		mContext.startActivity(intent);
	}
}
