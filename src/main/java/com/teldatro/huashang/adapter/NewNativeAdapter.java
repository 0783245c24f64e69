/*
 * Lists latest activities, one ServiceNewestActivityBean per row with an image and a title. Rows
 * reuse a ViewHolder from the view tag. Images load asynchronously through the global ImageLoader
 * from the bean's address as given, with no host prefix added as in NetFundManagerAdapter.
 */
package com.teldatro.huashang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.bean.ServiceNewestActivityBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 最新活动列表：每项一张图片和一个标题
 */
public class NewNativeAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * May be null; getCount then returns 0.
	 */
	private List<ServiceNewestActivityBean> lists;

	public NewNativeAdapter(Context mContext, List<ServiceNewestActivityBean> lists) {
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
		ViewHolder vHolder = null;
		if (convertView == null) {
			// A null parent means the XML root layout params are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adatpter_item_newactive, null);
			vHolder = new ViewHolder();
			vHolder.imageview = (ImageView) convertView.findViewById(R.id.service_newest_iv_picture);
			vHolder.textview = (TextView) convertView.findViewById(R.id.service_newest_tv_title);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		ServiceNewestActivityBean bean = lists.get(position);
		// Requested on every bind, so a recycled row asks for the image of the bean it now shows.
		ImageLoader.getInstance().displayImage(bean.getImage(), vHolder.imageview);
		vHolder.textview.setText(bean.getTitle());

		return convertView;
	}

	class ViewHolder {
		ImageView imageview;
		TextView textview;
	}

}
