/*
 * Lists fund managers, one NetFundManagerBean per row with photo, name and introduction. Rows are
 * recycled through a ViewHolder in the view tag. The photo is loaded asynchronously by the
 * ImageLoader set up in HuashangApplication, from a fixed host prefix followed by the bean's zp
 * path.
 */
package com.teldatro.huashang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatro.huashang.R;
import com.teldatro.huashang.bean.NetFundManagerBean;

import java.util.List;

/**
 * 净值型基金-基金经理
 */
public class NetFundManagerAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * May be null; getCount then returns 0.
	 */
	private List<NetFundManagerBean> lists;

	public NetFundManagerAdapter(Context mContext, List<NetFundManagerBean> lists) {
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
		ViewHolder vh = null;
		if (convertView == null) {
			// A null parent means the XML root layout params are not applied to the row.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_net_fund_manager, null);
			vh = new ViewHolder();
			vh.picture = (ImageView) convertView.findViewById(R.id.fund_manager_iv_picture);
			vh.name = (TextView) convertView.findViewById(R.id.fund_manger_tv_name);
			vh.intro = (TextView) convertView.findViewById(R.id.fund_manger_tv_intro);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		NetFundManagerBean bean = lists.get(position);
		vh.name.setText(bean.getMc());
		vh.intro.setText(bean.getJj());
		// 照片地址与ManagerFragment传给ManagerInfoActivity的"zp"相同
		ImageLoader.getInstance().displayImage("http://www.asset-manager.example" + bean.getZp(), vh.picture);
		return convertView;
	}

	class ViewHolder {
		ImageView picture;
		TextView name;
		TextView intro;
	}

}
