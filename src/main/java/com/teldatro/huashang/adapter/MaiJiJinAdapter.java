/*
 * Binds fund rows for a buy list and opens MaiJiJinByApplyActivity when a row's button is tapped.
 * The caller supplies three lists through the setters. The first holds the rows themselves and
 * comes with a context. The second holds net value records, which are matched to rows by fund
 * code. The third holds share records, which are passed whole to the next screen. For each row,
 * getView fills in the name and code, then takes the first net value record with the same code to
 * show its date, state and value and to decide whether the button is enabled.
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
import com.teldatro.huashang.activity.tianlibao.MaiJiJinByApplyActivity;
import com.teldatro.huashang.bean.INetvaluequeryInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.MaiJiJinLvInfo;
import com.teldatro.huashang.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaiJiJinAdapter extends BaseAdapter{
	/**
	 * Net value records searched by fund code in getView. The list starts empty, so a row with no
	 * match shows blank fields.
	 */
	private List<INetvaluequeryInfo> Inetinfo=new ArrayList<INetvaluequeryInfo>();
	private Context context;
	private List<MaiJiJinLvInfo> list=new ArrayList<MaiJiJinLvInfo>();
	private List<IShareQueryInfo> Ishare=new ArrayList<IShareQueryInfo>();
	
	/**
	 * Replaces the row list and stores the context that the click handler later uses to start the
	 * activity, so this must be called before any row is tapped. The raw List is assigned
	 * unchecked to the MaiJiJinLvInfo list.
	 */
	public void setListDate(List listinfo,Context context){
		this.list=listinfo;
		
		this.context=context;
	}
	
	public void setIShareQueryInfo(List<IShareQueryInfo> info){
		this.Ishare=info;
	}
	
	public void setINetvaluequeryInfo(List<INetvaluequeryInfo> info){
		this.Inetinfo=info;
	}
	@Override
	public int getCount() {
		return list.size()==0? 0:list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tianlibao_maijijinlv, null);
			Viewholder holder=new Viewholder();
			holder.caozuo=(Button)convertView.findViewById(R.id.maijijin_caozuo);
			holder.code=(TextView)convertView.findViewById(R.id.maijijin_daima);
			holder.date=(TextView)convertView.findViewById(R.id.maijijin_riqi);
			holder.jingzhi=(TextView)convertView.findViewById(R.id.maijijin_jingzhi);
		
			holder.mingzi=(TextView)convertView.findViewById(R.id.maijijin_mingzi);
			holder.zhuangtai=(TextView)convertView.findViewById(R.id.maijijin_zhuangtai);
			
			convertView.setTag(holder);
		}
		final Viewholder hold=(Viewholder)convertView.getTag();
		
		final MaiJiJinLvInfo info=list.get(position);
		
		hold.mingzi.setText(info.getFundname());
		hold.code.setText(info.getFundcode());
	
		// Resets every field that a match may change, because a recycled row still holds the
		// previous fund's values and button state.
		hold.caozuo.setEnabled(true);
		hold.date.setText("");
		hold.zhuangtai.setText("");
		hold.jingzhi.setText("");
		for(int k0=0;k0<Inetinfo.size();k0++){
			INetvaluequeryInfo inet=Inetinfo.get(k0);
			if(info.getFundcode().equals(inet.getFundcode())){
				String s=inet.getNavdate();
				// The two inserts turn an eight-character date into dashed form. The first insert
				// at index 4 lengthens the string by one, so the second goes at 7; for example,
				// abcdefgh becomes abcd-efgh and then abcd-ef-gh.
				StringBuffer sb=new StringBuffer(s);
				sb.insert(4, "-");
				sb.insert(7, "-");
				hold.date.setText(sb.toString());
				if(!inet.isIsby()){
					hold.caozuo.setEnabled(false);
				}
				hold.zhuangtai.setText(inet.getSfundstate());
				hold.jingzhi.setText(StringUtils.init4(Float.valueOf(inet.getPernetvalue())));
				break;
			}
		}
		
		
		hold.caozuo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,MaiJiJinByApplyActivity.class);
				
				intent.putExtra("targetfundname", info.getFundname());
				intent.putExtra("targetfundcode", info.getFundcode());
				intent.putExtra("targetsharetype", info.getSharetype());
				// The whole share list is cast to Serializable and sent under one extra, so the
				// list object stored by setIShareQueryInfo must itself be serializable.
				intent.putExtra("IS", (Serializable)Ishare );
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	
	class Viewholder{
		
		TextView code,mingzi,zhuangtai,jingzhi,date;
		Button caozuo;
	}

}
