/*
 * Feeds a sticky-header fund list in which each row shows code, name, date, a main value and a
 * signed percentage. getView picks the fields by fund type: type "2" uses wfsy and qrnh, and every
 * other type uses dwjz and rzdf, with the percentage coloured by its sign. getHeaderId and
 * getHeaderView both key on jjlxname, so rows meant to share a header must sit next to each other.
 * A listener set from outside is attached to each row's attention area, with the row position
 * stored as that view's tag.
 */
package com.teldatro.huashang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.bean.NetAssetsBean;
import com.teldatro.huashang.utils.StringUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 净值型基金
 */
public class NetAssetsAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {
	private String[] mSectionLetters;
	private int[] mSectionIndices;
	private Context mContext;
	private List<NetAssetsBean> allLists;
	/**
	 * When this is 1, getHeaderView returns zero-height headers so no group titles show; any other
	 * value shows them.
	 */
	private int tag;

	private View.OnClickListener operationListener;

	public View.OnClickListener getOperationListener() {
		return operationListener;
	}

	public void setOperationListener(View.OnClickListener operationListener) {
		this.operationListener = operationListener;
	}

	public NetAssetsAdapter(Context ctx, List<NetAssetsBean> lists) {
		this.mContext = ctx;
		// Keeps the caller's list by reference, so later edits to that list appear after
		// notifyDataSetChanged.
		this.allLists = lists;
		notifyDataSetChanged();
	}

	public void setTag(int tag) {
		this.tag = tag;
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
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_netassets_list, null);
			vh = new ViewHolder();
			vh.jjmc = (TextView) convertView.findViewById(R.id.netassets_item_tv_jjmc_id);
			vh.jjdm = (TextView) convertView.findViewById(R.id.netassets_item_tv_jjdm_id);
			vh.dwjz_wfsy = (TextView) convertView.findViewById(R.id.netassets_item_tv_dwjz_wfsy_id);
			vh.jzrq = (TextView) convertView .findViewById(R.id.netassets_item_tv_jzrq_id);
			vh.rzdf = (TextView) convertView.findViewById(R.id.netassets_item_tv_rzdf_qrnh_id);
			vh.collection = (ImageView) convertView.findViewById(R.id.netassets_item_iv_attention_id);
			vh.layout = (LinearLayout) convertView.findViewById(R.id.netassets_item_layout_attention);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		NetAssetsBean info = allLists.get(position);
		vh.jjdm.setText(info.getJjdm());
		vh.jjmc.setText(info.getJjmc());
		vh.jzrq.setText(info.getJzrq());

		// Used for negative values. Positive values are red and zero is black; for example, an
		// rzdf of "-0.5" turns green and shows as -0.5%.
		int green = Color.rgb(0, 80, 0);

		if ("2".equals(info.getJjlx())) {
			// Both strings must parse as numbers; a null or non-numeric value throws here and
			// stops the row from binding.
			Float sy = Float.parseFloat(info.getWfsy());
			vh.dwjz_wfsy.setText(StringUtils.init4(sy));
			Double qrnh = Double.parseDouble(info.getQrnh());
			if (qrnh == 0.0)
				vh.rzdf.setTextColor(Color.BLACK);
			else if (qrnh > 0.0)
				vh.rzdf.setTextColor(Color.RED);
			else if (qrnh < 0.0)
				vh.rzdf.setTextColor(green);
			vh.rzdf.setText(info.getQrnh() + "%");
		} else {
			Float jz = Float.parseFloat(info.getDwjz());
			vh.dwjz_wfsy.setText(StringUtils.init4(jz));
			Double rzdf = Double.parseDouble(info.getRzdf());
			if (rzdf == 0.0)
				vh.rzdf.setTextColor(Color.BLACK);
			else if (rzdf > 0.0)
				vh.rzdf.setTextColor(Color.RED);
			else if (rzdf < 0.0)
				vh.rzdf.setTextColor(green);
			vh.rzdf.setText(info.getRzdf() + "%");
		}

		vh.layout.setTag(position);
		if (operationListener != null) {
			vh.layout.setOnClickListener(operationListener);
		}
		// The image is set in both branches because a recycled view may come from a row with the
		// other checked state.
		if (info.isChecked()) {
			vh.collection.setImageResource(R.drawable.iv_collection_select);
		} else {
			vh.collection.setImageResource(R.drawable.iv_collection_default);
		}
		return convertView;
	}

	class ViewHolder {
		TextView jjmc;
		TextView jjdm;
		TextView dwjz_wfsy;
		TextView jzrq;
		TextView rzdf;
		ImageView collection;
		LinearLayout layout;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder hvh = null;
		View view = null;
		if (tag == 1) {
			view = new TextView(mContext);
			((TextView)view).setHeight(0);
		} else {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.header, null);
				hvh = new HeaderViewHolder();
				hvh.tv1 = (TextView) convertView.findViewById(R.id.text1);
				hvh.tv2 = (TextView) convertView.findViewById(R.id.text2);
				hvh.tv3 = (TextView) convertView.findViewById(R.id.text3);
				convertView.setTag(hvh);
			} else {
				hvh = (HeaderViewHolder) convertView.getTag();
			}

			String jjlxname = allLists.get(position).getJjlxname();
			hvh.tv1.setText(jjlxname);
			// Only this group name shows the two extra header text views; every other group hides
			// them.
			if ("货币型".equals(jjlxname)) {
				hvh.tv2.setVisibility(View.VISIBLE);
				hvh.tv3.setVisibility(View.VISIBLE);
			} else {
				hvh.tv2.setVisibility(View.GONE);
				hvh.tv3.setVisibility(View.GONE);
			}
			view = convertView;
		}
		return view;
	}

	class HeaderViewHolder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
	}

	@Override
	public long getHeaderId(int position) {
		// The id is the char code of the type name's first character, so any two names starting
		// with the same character share one header. An empty name throws here.
		return allLists.get(position).getJjlxname().subSequence(0, 1).charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {

		// Clamps the section into range; for example, with three sections a request for 5 returns
		// the start of section 2, and -1 returns the start of section 0.
		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return mSectionIndices[section];
	}

	@Override
	public int getSectionForPosition(int position) {

		// Returns the section just before the first start index beyond position; for example,
		// starts {0,4,9} with position 6 give 1. A position past the last start gives the last
		// section.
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

}
