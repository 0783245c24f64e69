/*
 * Lists held fund positions, one row per IShareQueryInfo, with code, name, remaining share, market
 * value and bank name.
 */
package com.teldatro.huashang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 持有基金列表 适配器
 * 
 */
public class ChiYouAdapter extends BaseAdapter {
	private List<IShareQueryInfo> list;

	/**
	 * This method does not refresh the list, so callers call notifyDataSetChanged afterwards. It
	 * must run before the list first asks for a count, because list starts out null.
	 */
	public void setList(List<IShareQueryInfo> list) {
		this.list = list;
	}

	public ChiYouAdapter() {
		super();
	}

	@Override
	public int getCount() {
		// Gives the same result as list.size(); an empty list gives zero.
		return (list.size() == 0 ? 0 : list.size());
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		TextView code;
		TextView fene;
		TextView name;
		TextView shizhi;
		TextView zhifuqudao;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Views are looked up once per inflated row and cached in the view's tag for reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhanghu_cymx_lv, null);
			ViewHolder holder = new ViewHolder();
			holder.code = (TextView) convertView.findViewById(R.id.zhanghu_daima);
			holder.fene = (TextView) convertView.findViewById(R.id.zhanghu_fene);
			holder.name = (TextView) convertView.findViewById(R.id.zhanghu_mingzi);
			holder.shizhi = (TextView) convertView.findViewById(R.id.zhanghu_shizhi);
			holder.zhifuqudao = (TextView) convertView.findViewById(R.id.zhanghu_zhifuqudao);
			convertView.setTag(holder);
		}
		ViewHolder hold = (ViewHolder) convertView.getTag();
		IShareQueryInfo info = list.get(position);
		hold.code.setText(info.getFundcode());
		hold.fene.setText(StringUtils.inittwo(info.getCurrentremainshare()));
		hold.name.setText(info.getFundname());
		// getMarketvalue returns a Float that DecimalFormat formats as a Number; a null value
		// makes format throw.
		Float att = info.getMarketvalue();
		// "0.00" always gives two decimals and a leading zero below one: 0.5 becomes "0.50" and
		// 1234.5 becomes "1234.50".
		String str = new DecimalFormat("0.00").format(att);
		hold.shizhi.setText(str);
		hold.zhifuqudao.setText(info.getBankname());
		return convertView;
	}

}
