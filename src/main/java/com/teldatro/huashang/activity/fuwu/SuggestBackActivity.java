/*
 * Collects free-text feedback and submits it from a submit label placed on the right of the
 * navigation bar. The label's click handler trims the EditText text and rejects an empty result
 * with a toast. Otherwise it puts the text under the key "content" and calls loadData with the tag
 * "SERVICE_FEEDBACK", which forwards the map to ServiceRequest. response matches that tag, closing
 * the screen on state "1001" and showing a failure toast for any other state.
 */
package com.teldatro.huashang.activity.fuwu;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.ServiceRequest;

import java.util.HashMap;
import java.util.Map;

public class SuggestBackActivity extends BaseActivity {

	/**
	 * Feedback input; it is read only when the submit label is tapped.
	 */
	private EditText text;
	
	@Override
	protected View onCreateView(LayoutInflater mInflate, Bundle savedInstanceState) {
		return mInflate.inflate(R.layout.activity_service_suggest, null);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		text = (EditText) findViewById(R.id.service_suggest_edittext);
		setTitleMsg();
	}
	
	@Override
	protected void setListener() {
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		if("SERVICE_FEEDBACK".equals(tag)){
			ServiceRequest.getFeedBackRequest(params, tag);
		}
	}

	@Override
	public void response(MessageBean dataBean) {
		// Only the feedback tag is handled; on success the activity finishes, returning the user
		// to the screen beneath it.
		if("SERVICE_FEEDBACK".equals(dataBean.tag)){
			if("1001".equals(dataBean.state)){
				Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	//================================UI==========================================|
	
	private void setTitleMsg(){
		setTitle(getResources().getString(R.string.suggest_back), R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		title_left_msg.setText(getResources().getText(R.string.kefu_fuwu));
		title_left_msg.setTextColor(this.getResources().getColor(R.color.white));
		title_left_msg.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(R.drawable.im_title_left), null, null, null);
		title_left_msg.setTextSize(16);
		title_left_msg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView title_right_list = new TextView(this);
		title_right_list.setText(getResources().getText(R.string.suggest_submit));
		title_right_list.setTextColor(this.getResources().getColor(R.color.white));
		title_right_list.setTextSize(16);
		title_right_list.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = text.getText().toString().trim();
				// Trimming first means input of only spaces counts as empty, e.g. "   " becomes ""
				// and is not sent.
				if("".equals(str)){
					Toast.makeText(SuggestBackActivity.this, "请输入您的反馈", Toast.LENGTH_SHORT).show();
				}else{
					// Single-entry map, so the request receives only the "content" field.
					Map<String,String>map = new HashMap<String, String>();
					map.put("content", str);
					loadData(map, "SERVICE_FEEDBACK");
				}
			}
		});
		
		// Both title views are attached only when the navigation bar exists; without it the submit
		// label is never shown and feedback cannot be sent.
		if(mNavigationBar!=null){
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
			mNavigationBar.setRightView(title_right_list);
		}
	}
	
	//================================UI==========================================|
}
