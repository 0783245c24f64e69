/*
 * Shows one of three record lists (trade applications, confirmations or dividend records) in a
 * single row layout, chosen by comparing the tag string with ApplyListActivity constants. Callers
 * fill the lists through the set and add methods, which also replace the context and tag, then
 * refresh the list. getCount, getItem and getView each switch on the same tag, so the tag passed
 * last decides which list is counted and drawn. Each row's button opens ApplyDetailedActivity with
 * the record, the tag and the row's status text.
 */
package com.teldatro.huashang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.zhanghu.ApplyDetailedActivity;
import com.teldatro.huashang.activity.zhanghu.ApplyListActivity;
import com.teldatro.huashang.bean.IBonusqueryInfo;
import com.teldatro.huashang.bean.IConfirmqueryInfo;
import com.teldatro.huashang.bean.ITradeappqueryInfo;
import com.teldatro.huashang.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请列表 适配器
 * 
 */

public class ApplyListAdapter extends BaseAdapter {
	/**
	 * The three lists are kept side by side; only the one matching tag is shown, and the others
	 * keep their data when the tag changes.
	 */
	private List<ITradeappqueryInfo> list = new ArrayList<ITradeappqueryInfo>();
	private List<IConfirmqueryInfo> icfo = new ArrayList<IConfirmqueryInfo>();
	private List<IBonusqueryInfo> ibfo = new ArrayList<IBonusqueryInfo>();
	private Context context;
	private String tag;

	/**
	 * Keeps the caller's list object itself, so a later add call appends into that same list; its
	 * elements must be ITradeappqueryInfo.
	 */
	public void setListDate(List listinfo, Context context, String tag) {
		this.list = listinfo;
		this.context = context;
		this.tag = tag;
		notifyDataSetChanged();
	}

	/**
	 * Appends to whichever list was set last, as for paging; the context and tag from this call
	 * replace the earlier ones.
	 */
	public void addListDate(List listinfo, Context context, String tag) {
		this.list.addAll(listinfo);
		this.context = context;
		this.tag = tag;
		notifyDataSetChanged();
	}
	public void setIConfirmqueryList(List listinfo, Context context, String tag) {
		this.icfo = listinfo;
		this.context = context;
		this.tag = tag;
		notifyDataSetChanged();
	}
	public void addIConfirmqueryList(List listinfo, Context context, String tag) {
		this.icfo.addAll(listinfo);
		this.context = context;
		this.tag = tag;
		notifyDataSetChanged();
	}
	public void setIBonusqueryInfoList(List listinfo, Context context, String tag) {
		this.ibfo = listinfo;
		this.context = context;
		this.tag = tag;
		notifyDataSetChanged();
	}
	public void addIBonusqueryInfoList(List listinfo, Context context, String tag) {
		this.ibfo.addAll(listinfo);
		this.context = context;
		this.tag = tag;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int size = 0;
		// A null or unknown tag gives a count of zero.
		if (tag != null) {
			if (tag.equals(ApplyListActivity.JYSQ)) {
				size = (list.size() == 0 ? 0 : list.size());
			} else if (tag.equals(ApplyListActivity.QRXX)) {
				size = (icfo.size() == 0 ? 0 : icfo.size());
			} else if (tag.equals(ApplyListActivity.FHCX)) {
				size = (ibfo.size() == 0 ? 0 : ibfo.size());
			}
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// With no matching tag, the boxed position is returned in place of a record.
		if (tag == null) {
			return position;
		} else if (tag.equals(ApplyListActivity.JYSQ)) {
			return list.get(position);
		} else if (tag.equals(ApplyListActivity.QRXX)) {
			return icfo.get(position);
		} else if (tag.equals(ApplyListActivity.FHCX)) {
			return ibfo.get(position);
		}
		return position;
	}

	@Override
	public long getItemId(int position) {
		if (tag == null) {
			return position;
		}
		return position;
	}

	class Viewholder {
		TextView date;// 日期
		TextView code;// 代码
		TextView mingzi;// 名字
		TextView zhuangtai;// 状态
		TextView jingzhi;// 净值
		Button caozuo;// 操作
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (tag != null) {
			if (convertView == null) {

				// The row is inflated without a parent, and the holder caches its six views in the
				// view's tag so recycled rows skip findViewById.
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_tianlibao_maijijinlv, null);
				Viewholder holder = new Viewholder();
				holder.caozuo = (Button) convertView.findViewById(R.id.maijijin_caozuo);// 操作
				holder.code = (TextView) convertView.findViewById(R.id.maijijin_daima);// 代码
				holder.date = (TextView) convertView.findViewById(R.id.maijijin_riqi);// 日期
				holder.jingzhi = (TextView) convertView.findViewById(R.id.maijijin_jingzhi);// 净值
				holder.mingzi = (TextView) convertView.findViewById(R.id.maijijin_mingzi);// 名字
				holder.zhuangtai = (TextView) convertView.findViewById(R.id.maijijin_zhuangtai);// 状态
				convertView.setTag(holder);
			}
			final Viewholder hold = (Viewholder) convertView.getTag();
			if (tag.equals(ApplyListActivity.JYSQ)) {
				final ITradeappqueryInfo info = list.get(position);
				hold.code.setText(info.getFundcode());
				hold.jingzhi.setText(info.getBusinflagStr());
				hold.mingzi.setText(info.getFundname());
				hold.zhuangtai.setText(info.model);
				// applydate is expected as yyyyMMdd. Inserting at 4 and then at 7 (the first dash
				// shifts later digits by one) turns ABCDEFGH into ABCD-EFGH and then ABCD-EF-GH.
				StringBuffer sb = new StringBuffer(info.getApplydate());// 格式化日期
				sb.insert(4, "-");
				sb.insert(7, "-");
				hold.date.setText(sb.toString());
				hold.caozuo.setText("详细");
				hold.caozuo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								ApplyDetailedActivity.class);
						// The status text is read from the row when the button is clicked; because
						// the listener is reset on every bind, it matches this record.
						intent.putExtra("zffs", hold.zhuangtai.getText()
								.toString());
						// The record travels under the key "date", next to the tag that says which
						// of the three kinds it is.
						intent.putExtra("date", info);
						intent.putExtra("tag", tag);
						context.startActivity(intent);
					}
				});
			} else if (tag.equals(ApplyListActivity.QRXX)) {
				final IConfirmqueryInfo info = icfo.get(position);
				hold.code.setText(info.getFundcode());
				hold.jingzhi.setText(info.getBusinflagStr());
				hold.mingzi.setText(info.getFundname());
				hold.zhuangtai.setText(info.model);
				StringBuffer sb = new StringBuffer(info.getApplydate());// 格式化日期
				sb.insert(4, "-");
				sb.insert(7, "-");
				hold.date.setText(sb.toString());
				hold.caozuo.setText("详细");
				hold.caozuo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								ApplyDetailedActivity.class);
						intent.putExtra("zffs", hold.zhuangtai.getText()
								.toString());
						intent.putExtra("date", info);
						intent.putExtra("tag", tag);
						context.startActivity(intent);
					}
				});					
			} else if (tag.equals(ApplyListActivity.FHCX)) {
				final IBonusqueryInfo info = ibfo.get(position);
				hold.code.setText(info.getFundcode());
				// Dividend rows reuse the columns: the value column shows the total bonus sum, the
				// status column the bank name and the date column the bonus share. Each number is
				// parsed from a string, so it must be numeric.
				hold.jingzhi.setText(StringUtils.inittwo(Float.parseFloat(info.getBonustotalsum())));
				hold.mingzi.setText(info.getFundname());
				hold.zhuangtai.setText(info.bankname);
				hold.date.setText(StringUtils.inittwo(Float.parseFloat(info.getBonusshare())));
				hold.caozuo.setText("详细");
				hold.caozuo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,ApplyDetailedActivity.class);
						intent.putExtra("date", info);
						intent.putExtra("tag", tag);
						intent.putExtra("zffs", hold.zhuangtai.getText().toString());
						context.startActivity(intent);
					}
				});						
			}
			view = convertView;

		}
		return view;

	}

}
