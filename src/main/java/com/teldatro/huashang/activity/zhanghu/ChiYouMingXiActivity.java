/*
 * Lists the share holdings passed in the "date" extra through a ChiYouAdapter in a plain ListView.
 * Tapping a row opens JiJinXiangQinActivity with that row's IShareQueryInfo, again under "date".
 * Nothing is loaded from the network here.
 */
package com.teldatro.huashang.activity.zhanghu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.ChiYouAdapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IShareQueryInfo;

import java.util.List;
import java.util.Map;

/**
 * Serves as its own row-click listener, registered in getData().
 */
public class ChiYouMingXiActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView lv;
	private ChiYouAdapter adapter;
	
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_zhanghu_cyxm, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		lv = (ListView) findViewById(R.id.zhanghu_cymx_lv_id);
		adapter = new ChiYouAdapter();
		// getData() runs before setTitleInfo(). It sets the adapter and registers the click
		// handler in one step.
		getData();
		setTitleInfo();
	}
	
	private void setTitleInfo() {
		setTitle(getResources().getString(R.string.zhanghu_cymx), R.color.white);
		TextView title_left_msg = new TextView(this);
		// The left title label finishes the activity when tapped, returning to the previous
		// screen.
		title_left_msg.setText(getResources().getText(R.string.zhanghu_cha));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);

		}
		title_left_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@SuppressWarnings("unchecked")
	private void getData() {
		Intent intent = getIntent();
		// The list is used exactly as the caller serialized it. ChiYouAdapter receives it before
		// the adapter is attached to the ListView.
		List<IShareQueryInfo> list = (List<IShareQueryInfo>) intent.getSerializableExtra("date");
		adapter.setList(list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void loadData(Map<String, String> params, String url) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// position indexes the adapter directly, and the item must be an IShareQueryInfo to
		// survive the cast.
		IShareQueryInfo info = (IShareQueryInfo) adapter.getItem(position);
		Intent intent = new Intent(this,JiJinXiangQinActivity.class);
		// The detail screen reads this item back with getSerializableExtra("date").
		intent.putExtra("date", info);
		startActivity(intent);
	}

}
