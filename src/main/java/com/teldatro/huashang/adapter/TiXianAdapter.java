/*
 * Lists fund shares with their code, usable share count, name and bank, and each row has a button
 * that opens the withdrawal application screen. setListDate supplies both the data and the Context
 * used to start that screen, then refreshes the view; until it is called the list is empty.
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
import com.teldatro.huashang.activity.tianlibao.TiXianApplyActivity;
import com.teldatro.huashang.bean.IShareQueryInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TiXianAdapter extends BaseAdapter{

	/**
	 * Starts empty so getCount returns 0 before setListDate; setListDate replaces the reference
	 * rather than copying the list.
	 */
	public List<IShareQueryInfo> list=new ArrayList<IShareQueryInfo>();
	private Context context;

	public void setListDate(List<IShareQueryInfo> info,Context context){
		this.context=context;
		list=info;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size()==0?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tianlibao_tixianlv, null);
			Viewholder holder=new Viewholder();
			holder.caozuo=(Button)convertView.findViewById(R.id.tx_lvcaozuo);
			holder.code=(TextView)convertView.findViewById(R.id.tx_lvcode);
			holder.mingzi=(TextView)convertView.findViewById(R.id.tx_lvname);
			holder.fene=(TextView)convertView.findViewById(R.id.tx_lvfene);
			holder.type=(TextView)convertView.findViewById(R.id.tx_lvtype);
			convertView.setTag(holder);
		}
		// Read for both new and recycled views, because the new-view branch stores its holder as
		// the tag.
		Viewholder hold=(Viewholder)convertView.getTag();
		IShareQueryInfo info=list.get(position);
		
		//快速赋值
		hold.code.setText(info.getFundcode());
		hold.fene.setText(String.valueOf(info.getUsableremainshare()));
		hold.mingzi.setText(info.getFundname());
		hold.type.setText(info.getBankname());
		
		// Built on each bind and captured by a new listener, so a recycled button launches with
		// its current position.
		final Intent intent=new Intent(context, TiXianApplyActivity.class);
		
		hold.caozuo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast requires the list given to setListDate to be Serializable, otherwise
				// the click throws ClassCastException; the whole list goes as listobj and the
				// tapped item as obj.
				intent.putExtra("listobj", (Serializable) list);
				intent.putExtra("obj", list.get(position));
				context.startActivity(intent);
				
			}
		});
		return convertView;
	}

	
	class Viewholder{
		Button caozuo;
		TextView code,mingzi,type,fene;
	}
}
