/*
 * Collects a name and a phone number for a high-net-worth product booking and submits them. The
 * commit button's click reaches onClick, which checks both fields and builds the parameter map.
 * loadData then sends the map tagged "SERVICE_HIGH_PRODUCT_ORDER_MODIFY", and response reacts only
 * to results carrying that tag. Nothing is fetched when the screen opens, and no loading dialog is
 * shown.
 */
package com.teldatro.huashang.activity.fuwu;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.ServiceRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 高净值产品页
 */
public class HeiProductYuYueActivity extends BaseActivity implements OnClickListener{
	
	private    ImageView   iv_shoupic;
	private    EditText     et_name;
	private    EditText     et_mobile;
	private    Button         bt_commit;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_service_product_yuyue, null);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		setTitleMsg();
		iv_shoupic = (ImageView) findViewById(R.id.service_high_product_iv_shoupic);
		et_name = (EditText) findViewById(R.id.service_high_product_et_yuyue_name);
		et_mobile = (EditText) findViewById(R.id.service_high_product_et_yeyue_phone);
		// Only this button gets a click listener, in setListener; the other looked-up views are
		// not wired to anything here.
		bt_commit = (Button) findViewById(R.id.service_high_product_bt_commit);
	}
	
	private void setTitleMsg() {
		setTitle(getResources().getString(R.string.height_chanpin), R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		title_left_msg.setText(getResources().getText(R.string.kefu_fuwu));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.im_title_left), null, null, null);
		title_left_msg.setTextSize(16);
		// The back label is attached only if the navigation bar exists; its click closes the
		// screen.
		if(mNavigationBar != null){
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

	@Override
	protected void setListener() {
		// Only the commit button is routed to onClick, which is why onClick's default branch does
		// nothing.
		bt_commit.setOnClickListener(this);
	}

	@Override
	public void response(MessageBean bean) {
		if ("SERVICE_HIGH_PRODUCT_ORDER_MODIFY"
				.equals(bean.tag)) {
			if ("1001"
					.equals(bean.state)) {
				// Only state "1001" produces feedback. Any other state ends silently, and the
				// entered text stays in the fields either way.
				Toast.makeText(getApplicationContext(), "预约成功", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if ("SERVICE_HIGH_PRODUCT_ORDER_MODIFY".equals(tag)) {
			// This activity is handed to ServiceRequest before the map is sent, and response
			// filters the result by the same tag.
			ServiceRequest.setIcall(this);
			ServiceRequest.modifyHighProductRequest(params, tag);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_high_product_bt_commit:
			// Both values are trimmed, so input made only of spaces counts as empty and is
			// rejected.
			String  name = et_name.getText().toString().trim();
			String  mobile = et_mobile.getText().toString().trim();
			// Name is checked before phone, so when both are empty only the name prompt appears.
			// The number is not checked beyond being non-empty.
			if ("".equals(name)) {
				Toast.makeText(getApplicationContext(), "请填写姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			if ("".equals(mobile)) {
				Toast.makeText(getApplicationContext(), "请填写电话", Toast.LENGTH_SHORT).show();
				return;
			}			
			Map<String, String>  map = new HashMap<String, String>();
			// The keys "name" and "mobile" become the request parameters.
			map.put("name", name);
			map.put("mobile", mobile);
			loadData(map, "SERVICE_HIGH_PRODUCT_ORDER_MODIFY");
			break;

		default:
			break;
		}		
	}

}
