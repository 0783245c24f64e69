/*
 * Shows a list of articles, each row with an image that the shared ImageLoader loads from the
 * bean's image address and the bean's title as text.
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
import com.teldatro.huashang.bean.ServiceManagerEssayBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServiceManagerEssayAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference; getCount treats null as empty, but getItem and getView then expect a
	 * list.
	 */
	private List<ServiceManagerEssayBean> lists;

	public ServiceManagerEssayAdapter(Context mContext, List<ServiceManagerEssayBean> lists) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_manager_essay, null);
			vHolder = new ViewHolder();
			vHolder.imageview = (ImageView) convertView.findViewById(R.id.service_item_imageview);
			vHolder.textview = (TextView) convertView.findViewById(R.id.service_item_textview);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		
		ServiceManagerEssayBean bean = lists.get(position);
		// The loader fetches the image asynchronously and ties the request to this ImageView, so
		// reusing the row starts a new request for the new bean.
		ImageLoader.getInstance().displayImage(bean.getImage(), vHolder.imageview);
		vHolder.textview.setText(bean.getTitle());
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView imageview;
		TextView textview;
	}

}
