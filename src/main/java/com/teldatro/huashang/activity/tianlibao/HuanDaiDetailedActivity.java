/*
 * Shows one repayment record that arrives as the serializable extra "date" and offers up to three
 * actions on it, depending on the record's state. onViewCreated binds every view first, then
 * setData fills the text views and sets the click listeners on the action images, and then
 * setTitleInfo adds a back control. onClick opens a follow-up screen with the same record under
 * the same "date" key. The four images are told apart by view id. The modify screen takes only the
 * record, while the sure screen also receives a tag that names the action.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IValuqueryInfo;
import com.teldatro.huashang.utils.StringUtils;

import java.util.Map;

public class HuanDaiDetailedActivity extends BaseActivity implements OnClickListener{
  TextView hdje,xyzt,jhmc,hdzh,hdzq,skzh,xyh;
  private IValuqueryInfo info;
  private ImageView bt1,bt2,bt3,bt4;
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		// Because attachToRoot is true, inflate adds the layout to the parent content layout and
		// returns that parent, not the inflated layout's root.
		return inflater.inflate(R.layout.activity_tianlibao_hdmx, getParentContentLayout(),true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		hdje=(TextView) findViewById(R.id.tianlibao_huandai_hdje);
		xyzt=(TextView) findViewById(R.id.tianlibao_huandai_hdstate);
		jhmc=(TextView) findViewById(R.id.tianlibao_huandai_jhmc);
		hdzh=(TextView) findViewById(R.id.tianlibao_huandai_hdzh);
		hdzq=(TextView) findViewById(R.id.tianlibao_huandai_hdzq);
		skzh=(TextView) findViewById(R.id.tianlibao_huandai_skzh);
		xyh=(TextView) findViewById(R.id.tianlibao_huandai_xyh);

		bt1=(ImageView) findViewById(R.id.tianlibao_huandai_bt1);
		bt2=(ImageView) findViewById(R.id.tianlibao_huandai_bt2);
		bt3=(ImageView) findViewById(R.id.tianlibao_huandai_bt3);
		bt4=(ImageView) findViewById(R.id.tianlibao_huandai_bt4);
		// setData writes to the views and sets listeners on bt1 to bt4, so it must run after all
		// the findViewById calls above.
		setData();
		setTitleInfo();
		
	}
	 /**
	  * Builds a text-and-arrow control for the navigation bar that closes this screen when tapped.
	  */
	 private void setTitleInfo() {
			setTitle("还贷明细",R.color.white);
			TextView title_left_msg =new TextView(this);
			title_left_msg.setText("还贷款");
			title_left_msg.setTextColor(getResources().getColor(R.color.white));
			title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
			title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
			Drawable drawable2=getResources().getDrawable(R.drawable.left);
			// setCompoundDrawables draws the drawable within its bounds, so the bounds must be set
			// to its minimum size or the arrow would not appear.
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight()); 
			title_left_msg.setCompoundDrawables(drawable2, null,null,null);
			// With no navigation bar, the control is still built and gets its listener, but it is
			// never shown.
			if(mNavigationBar!=null){
				mNavigationBar.setLeftViewGone(false);   
				mNavigationBar.setLeftView(title_left_msg);
			}
			title_left_msg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	private void setData() {
		info = (IValuqueryInfo) getIntent().getSerializableExtra("date");
		jhmc.setText(info.getXybm());
		String state=info.getState();
		// The state codes A, P and H are replaced by display labels, and any other code is shown
		// as received. A leaves bt3 inactive with its default image, and P does the same to bt2.
		// For H or an unknown code, no image gets a listener, so onClick cannot fire.
		if(state.equals("A")){
			state="正常";
			bt3.setClickable(false);
			bt3.setImageResource(R.drawable.iv_tianlibao_hd3_default);
			bt1.setOnClickListener(this);
			bt2.setOnClickListener(this);
			bt4.setOnClickListener(this);
		}else if(state.equals("P")){
			state="暂停";
			bt2.setClickable(false);
			bt2.setImageResource(R.drawable.iv_tianlibao_hd2_default);
			bt1.setOnClickListener(this);
			bt3.setOnClickListener(this);
			bt4.setOnClickListener(this);
		}else if(state.equals("H")){
			state="终止";
		}
		xyzt.setText(state);
		// For example, a jyrq of "15" is shown as 每月15日.
		hdzq.setText("每月"+info.getJyrq()+"日");
		hdje.setText(info.getApplyshare());
		String initbackcoo = StringUtils.initbackcoo(info.getBankacco());
		hdzh.setText(info.getBankname()+"["+initbackcoo+"]");
		
		String initbackcoo2 =StringUtils.initbackcoo(info.otherbankacco);
		// These fields are filled by the list screen only when a trade account matched. If they
		// are null or empty, the receiving account shows "---" instead of a name with an empty
		// bracket.
		if(info.otherbankname==null || info.otherbankname.equals("")){
			skzh.setText("---");
		}else{
			skzh.setText(info.otherbankname+"["+initbackcoo2+"]");
		}
		xyh.setText(info.getXyh());
	}

	/**
	 * Both overrides are empty: this screen sets its listeners in setData and sends no requests.
	 */
	@Override
	protected void setListener() {
		
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		
	}

	@Override
	public void onClick(View v) {
	 switch (v.getId()) {
	case R.id.tianlibao_huandai_bt1:
		startActivity(new Intent(HuanDaiDetailedActivity.this,HuanDaiKuanModifyActivity.class).putExtra("date", info));
		break;
	case R.id.tianlibao_huandai_bt2:
		startActivity(new Intent(HuanDaiDetailedActivity.this,HuanDaiSureActivity.class).putExtra("date", info).putExtra("tag", HuanDaiSureActivity.zanting));
		break;
	case R.id.tianlibao_huandai_bt3:
		startActivity(new Intent(HuanDaiDetailedActivity.this,HuanDaiSureActivity.class).putExtra("date", info).putExtra("tag", HuanDaiSureActivity.huifu));

		break;
	case R.id.tianlibao_huandai_bt4:
		startActivity(new Intent(HuanDaiDetailedActivity.this,HuanDaiSureActivity.class).putExtra("date", info).putExtra("tag", HuanDaiSureActivity.zhongzhi));
		break;
	}
	}

}
