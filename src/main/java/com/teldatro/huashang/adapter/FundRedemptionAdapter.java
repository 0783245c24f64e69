/*
 * Backs the fund redemption list, one held fund (IShareQueryInfo) per row. Each row shows name,
 * code, net-value date, capital-mode name and usable remaining share, and has a button that starts
 * FundRedemptionApplicationActivity with the record under "fundredemption". Rows are recycled
 * through a ViewHolder in the view tag, and the list is set once in the constructor.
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
import com.teldatro.huashang.activity.jiaoyi.redemption.FundRedemptionApplicationActivity;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.utils.StringUtils;

import java.util.List;

/**
 * 基金赎回列表：每行一只持有的基金，按钮打开该基金的赎回申请
 */
public class FundRedemptionAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * May be null; getCount then returns 0.
	 */
	private List<IShareQueryInfo> lists;

	public FundRedemptionAdapter(Context mContext, List<IShareQueryInfo> lists) {
		this.mContext = mContext;
		this.lists = lists;
	}

	/**
	 * Caches the five text views and the button for recycled rows.
	 */
	class ViewHolder {
		TextView nameTv;
		TextView codeTv;
		TextView dateTv;
		TextView paystyleTv;
		TextView portionTv;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deal_fundredemption, null);
			vHolder = new ViewHolder();
			vHolder.nameTv = (TextView) convertView.findViewById(R.id.fundredemption_tv_nameinfo_id);
			vHolder.codeTv = (TextView) convertView.findViewById(R.id.fundredemption_tv_codeinfo_id);
			vHolder.dateTv = (TextView) convertView.findViewById(R.id.fundredemption_tv_dateinfo_id);
			vHolder.paystyleTv = (TextView) convertView.findViewById(R.id.fundredemption_tv_paystyleinfo_id);
			vHolder.portionTv = (TextView) convertView.findViewById(R.id.fundredemption_tv_portioninfo_id);
			vHolder.operation = (Button) convertView.findViewById(R.id.fundredemption_tv_operation_id);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		final IShareQueryInfo info = lists.get(position);
		vHolder.nameTv.setText(info.getFundname());
		vHolder.codeTv.setText(info.getFundcode());
		// 净值日期 yyyyMMdd 显示为 yyyy-MM-dd，为空时不显示
		String date = info.getNavdate();
		// Empty default so a row without a date clears any date left from a recycled row.
		String navdate = "";
		// getNavdate must not be null because length() is called on it. For an eight-character
		// value, characters 0–3, 4–5 and 6 onward are joined with hyphens. A non-empty value
		// shorter than six characters makes substring throw StringIndexOutOfBoundsException.
		if (date.length() != 0) {
			navdate = new StringBuilder(date.substring(0, 4)).append("-").append(date.substring(4, 6))
					.append("-").append(date.substring(6)).toString();
		}
		vHolder.dateTv.setText(navdate);
		// 资金方式名称由列表页按资金方式代码填入
		vHolder.paystyleTv.setText(info.getCapitalmodeName());
		vHolder.portionTv.setText(StringUtils.inittwo(info.getUsableremainshare()));

		// 每次绑定都重设监听，复用的行打开的是当前显示的基金
		vHolder.operation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// putSerializable relies on IShareQueryInfo being Serializable;
				// FundTransferAdapter sends the same record type under "fundtransfer".
				bundle.putSerializable("fundredemption", info);
				intent.putExtras(bundle);
				// Unlike ControlSmartAdapter, no new-task flag is set here, so mContext must be an
				// Activity.
				intent.setClass(mContext, FundRedemptionApplicationActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
}
