/*
 * Shows the result page for a transaction started from one of four screens, which is chosen by the
 * "tag" extra, while the "msg" extra picks between two layouts. onCreateView reads msg and tag
 * into fields and inflates the ETS-5BP0000 or ETS-5BP9951 layout. onViewCreated then fills that
 * layout in setviewdata and sets the title in setTitleInfo, which reuses the flag field that
 * setviewdata stored for the repayment screen, so those two calls must stay in that order. Both
 * result buttons route back to the originating screen by tag, and the call row dials a fixed
 * number.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.MainActivity;
import com.teldatro.huashang.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Silences the lint warning for the SimpleDateFormat that setviewdata builds without a Locale.
 */
@SuppressLint("SimpleDateFormat")
public class ResultActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 交易结果的页面
	 */
	private LinearLayout   call ;//拨打电话 ;
	private String msg;
	/**
	 * These are the values senders put in the "tag" extra. Every branch below compares tag against
	 * these four, and a tag that matches none leaves the page with no screen-specific text, title
	 * or button target.
	 */
	public static   String  TAG_CHONGZHI="chongzhi";//充值
	public static   String  TAG_MAIJIJIN="maijijin";//买基金
	public static   String  TAG_TIXIAN="tixian";//提现
	public static   String  TAG_HUANGDAI="huandai";//还贷款
	private String   tag;//判断是在天利宝哪个页面的结果页面
	/**
	 * Keeps the launching intent so setviewdata and setTitleInfo can read further extras.
	 * setTitleInfo shadows it with a local variable, so there it is reached as this.intent.
	 */
	private Intent intent;
	/**
	 * Assigned only in the TAG_HUANGDAI branches of setviewdata, from the "flag" extra, and
	 * compared against constants of HuanDaiSureActivity and HuanDaiKuanApplySureActivity.
	 * setTitleInfo reads it afterwards.
	 */
	private String   flag;//标识还贷相关的操作类型
	
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		//判断在天利宝哪个页面跳转至该结果页面并判断返回的结果   ，然后加载相应的视图
		intent = getIntent();
		msg=intent.getStringExtra("msg");
		tag = intent.getStringExtra("tag");
		// With attachToRoot true, inflate returns the parent content layout rather than the
		// inflated root. For an empty msg, or any other code, nothing is inflated and null is
		// returned.
		if(!TextUtils.isEmpty(msg)){
			if(msg.equals("ETS-5BP0000")){
				return inflater.inflate(R.layout.activity_tianlibao_resultyes, getParentContentLayout(), true);
			}else if(msg.equals("ETS-5BP9951")){
				return inflater.inflate(R.layout.activity_tianlibao_resultno, getParentContentLayout(), true);
			 }
		}
		return null;
	}
	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		call = (LinearLayout) findViewById(R.id.tianlibao_result_call);
		setviewdata();
		setTitleInfo();
		
	}
	
	/**
	 * 添加页面的数据
	 */
	private void setviewdata(){
		// The application time shown is the device clock when the page is built, formatted in the
		// default locale. It is not taken from the intent.
		SimpleDateFormat     df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		Date  datee = new Date();
		String currentDateList=df.format(datee);//将Date类型转换为String
		//判断在天利宝哪个页面跳转至该结果页面并判断返回的结果
		if(!TextUtils.isEmpty(msg)){
			if(msg.equals("ETS-5BP0000")){
				// This branch reads applyserial, requestdate for each of the four tags, and flag
				// for repayment only. A missing extra is concatenated into the label as the text
				// "null".
				String Sapplyserial=intent.getStringExtra("applyserial");
				Button  out = (Button) findViewById(R.id.tianlibao_result_button_yes);
				TextView title=(TextView) findViewById(R.id.tianlibao_result_yestitile_tv);
				TextView applyserial=(TextView) findViewById(R.id.tianlibao_result_yes1_bianhao);
				TextView date=(TextView) findViewById(R.id.tianlibao_result_yes2_date);
				TextView jiaoyiri=(TextView) findViewById(R.id.tianlibao_result_yes3_jiaoyiri);
				out.setOnClickListener(this);
				applyserial.setText("申请单编号 :"+Sapplyserial);
				//充值
				if(tag.equals(TAG_CHONGZHI)){
					String  string =intent.getStringExtra("requestdate");
					jiaoyiri.setText("所属交易日:"+string);
					out.setText("返回充值");
					date.setText("申 请 时 间 :"+currentDateList);
				//还贷
				}else if(tag.equals(TAG_HUANGDAI)){
					flag = intent.getStringExtra("flag");
					if(flag.equals(HuanDaiSureActivity.huifu)){
						title.setText("您的基金恢复申请已受理");
					}else if(flag.equals(HuanDaiSureActivity.zanting)){
						title.setText("您的基金暂停申请已受理");
					}else if(flag.equals(HuanDaiSureActivity.zhongzhi)){
						title.setText("您的基金终止申请已受理");
					}else if(flag.equals(HuanDaiSureActivity.xiugai)){
						title.setText("您的基金修改申请已受理");
					}else if(flag.equals(HuanDaiKuanApplySureActivity.hdapply)){
						title.setText("您的还贷申请已受理");
					}
					String  string =intent.getStringExtra("requestdate");
					jiaoyiri.setText("所属交易日:"+string);
					out.setText("返回还贷款");
					date.setText("申 请 时 间 :"+currentDateList);
				//买基金
				}else if(tag.equals(TAG_MAIJIJIN)){
					title.setText(R.string.maijijin_success);
					String  string =intent.getStringExtra("requestdate");
					jiaoyiri.setText("所属交易日:"+string);
					out.setText("返回买基金");
					date.setText("申 请 时 间 :"+currentDateList);
				//提现
				}else if(tag.equals(TAG_TIXIAN)){
					title.setText(R.string.tixian_success);
					String  string =intent.getStringExtra("requestdate");
					jiaoyiri.setText("所属交易日:"+string);
					out.setText("返回提现列表");
					date.setText("申 请 时 间 :"+currentDateList);
				}
			}else if(msg.equals("ETS-5BP9951")){
				// In the ETS-5BP9951 layout the message extra follows the bank-reply label, and
				// the button text names the screen that onClick will open.
				String     message=intent.getStringExtra("message");
				Button bt = (Button) findViewById(R.id.tianlibao_result_button_no);
				TextView tv1 = (TextView) findViewById(R.id.tianlibao_result_notitile_tv);
				TextView bank = (TextView) findViewById(R.id.tianlibao_result_notitile_tv1);
				bt.setOnClickListener(this);
				//充值
				if(tag.equals(TAG_CHONGZHI)){
					bt.setText("返回充值列表");
					tv1.setText(R.string.chongzhi_failure);
					bank.setText("银行返回:"+message);
				//还贷
				}else if(tag.equals(TAG_HUANGDAI)){
					flag = intent.getStringExtra("flag");
					if(flag.equals(HuanDaiSureActivity.huifu)){
						tv1.setText("您的基金恢复申请失败");
					}else if(flag.equals(HuanDaiSureActivity.zanting)){
						tv1.setText("您的基金暂停申请失败");
					}else if(flag.equals(HuanDaiSureActivity.zhongzhi)){
						tv1.setText("您的基金终止申请失败");
					}else if(flag.equals(HuanDaiSureActivity.xiugai)){
						tv1.setText("您的基金修改申请失败");
					}else if(flag.equals(HuanDaiKuanApplySureActivity.hdapply)){
						tv1.setText("您的还贷申请失败");
					}
					bt.setText("返回还贷款");
					bank.setText("银行返回:"+message);
				//买基金
				}else if(tag.equals(TAG_MAIJIJIN)){
					bt.setText("返回买基金");
					tv1.setText(R.string.maijijin_failure);
					bank.setText("银行返回:"+message);
				//提现
				}else if(tag.equals(TAG_TIXIAN)){
					bt.setText("返回提现页面");
					tv1.setText(R.string.tixian_failure);
					bank.setText("银行返回:"+message);  
				 }
			
			 }
		}
	}
	
	
	/**
	 * Sets the navigation bar title from msg, tag and, for repayment, flag. It then installs a
	 * left view that opens MainActivity with an int tag of 2. The local intent built here is that
	 * navigation target.
	 */
	private void setTitleInfo() {
		final Intent intent=new Intent();
		TextView title_left_msg = new TextView(this); 
		title_left_msg.setText(getResources().getText(R.string.tianli));
		intent.setClass(ResultActivity.this, MainActivity.class);
		if(!TextUtils.isEmpty(msg)){
			if(msg.equals("ETS-5BP0000")){
				if(tag.equals(TAG_CHONGZHI)){
					setTitle("充值结果", R.color.white);
				}else if(tag.equals(TAG_HUANGDAI)){
					if(flag.equals(HuanDaiSureActivity.huifu)){
						setTitle("恢复结果", R.color.white);
					}else if(flag.equals(HuanDaiSureActivity.zanting)){
						setTitle("暂停结果", R.color.white);
					}else if(flag.equals(HuanDaiSureActivity.zhongzhi)){
						setTitle("终止结果", R.color.white);
					}else if(flag.equals(HuanDaiSureActivity.xiugai)){
						setTitle("修改结果", R.color.white);
					}else if(flag.equals(HuanDaiKuanApplySureActivity.hdapply)){
						setTitle("还贷结果", R.color.white);
					}
				}else if(tag.equals(TAG_MAIJIJIN)){
					setTitle(getResources().getString(R.string.maijijin_goumaijieguo), R.color.white);
				}else if(tag.equals(TAG_TIXIAN)){
					// For withdrawal, the int extra "iv" picks the title: 0 or absent gives the
					// ordinary withdrawal title, and any other value gives the fast-withdrawal
					// one.
					int sj = this.intent.getIntExtra("iv", 0);
					if(sj==0){
						setTitle("提现结果", R.color.white);
					}else{
						setTitle("快速提现结果", R.color.white);
					}
				 }
		    }else{
    			// Any msg other than ETS-5BP0000 reaches this branch, not only ETS-5BP9951.
    			if(tag.equals(TAG_CHONGZHI)){
    				setTitle("充值结果", R.color.white);
    			}else if(tag.equals(TAG_HUANGDAI)){
    				if(flag.equals(HuanDaiSureActivity.huifu)){
    					setTitle("恢复结果", R.color.white);
    				}else if(flag.equals(HuanDaiSureActivity.zanting)){
    					setTitle("暂停结果", R.color.white);
    				}else if(flag.equals(HuanDaiSureActivity.zhongzhi)){
    					setTitle("终止结果", R.color.white);
    				}else if(flag.equals(HuanDaiSureActivity.xiugai)){
    					setTitle("修改结果", R.color.white);
    				}else if(flag.equals(HuanDaiKuanApplySureActivity.hdapply)){
    					setTitle("还贷结果", R.color.white);
    				}
    			}else if(tag.equals(TAG_MAIJIJIN)){
    				// This uses the one-argument setTitle, unlike the other branches, which also
    				// pass the white colour.
    				setTitle("购买失败");
    			}else if(tag.equals(TAG_TIXIAN)){
    				// Here "iv" is read as a String and compared with "0", while the other branch
    				// reads it as an int. The sender therefore has to put it with the type that
    				// matches the result code. Any string other than "0" selects the
    				// fast-withdrawal title.
    				String sj = this.intent.getStringExtra("iv");
    				System.out.println(sj);
    				if(sj.equals("0")){
    					setTitle("提现失败", R.color.white);
    				}else{
    					setTitle("快速提现结果", R.color.white);
    				}
    			 }
            }
        }
	 
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);
		Drawable drawable = getResources().getDrawable(R.drawable.left);
		// setCompoundDrawables draws nothing without bounds, so the arrow is given its minimum
		// size and placed left of the text.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null, null, null);
		// The left view is installed only when the base class provides a navigation bar.
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		// The listener captures this final local intent, so the extra added here is present when
		// the view is clicked.
		intent.putExtra("tag", 2);
		title_left_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(intent);
			}
		});
		
		
	}
	
	@Override
	protected void setListener() {
		call.setOnClickListener(this);
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		
	}

	@Override
	public void onClick(View arg0) {
		// The call row is checked first. Every other click comes from the result button of
		// whichever layout was inflated, and it routes by tag.
		if(arg0.getId()==R.id.tianlibao_result_call){
			// ACTION_CALL dials directly and needs the call permission. If it is refused with a
			// SecurityException, ACTION_DIAL with the same tel: URI opens the dialer instead.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));//拨号界面
			try {
				startActivity(intent);
			} catch (SecurityException e) {
				startActivity(new Intent(Intent.ACTION_DIAL,intent.getData()));
			}
		}else{
			//判断在天利宝是哪个页面跳转至此的，跳转回相对应的页面
			if(tag.equals(TAG_CHONGZHI)){//充值
				startActivity(new Intent(ResultActivity.this, ChongZhiActivity.class));
			}else if(tag.equals(TAG_HUANGDAI)){ //还贷款
				// The "sx" extra is the refresh marker for the repayment and withdrawal screens.
				// TiXianActivity reloads its list in onResume when it sees it.
				startActivity(new Intent(ResultActivity.this,  HuanDaiKuanActivity.class).putExtra("sx","sx"));
			}else if(tag.equals(TAG_MAIJIJIN)){ //买基金
				startActivity(new Intent(ResultActivity.this,  MaiJiJinActivity.class));
			}else if(tag.equals(TAG_TIXIAN)){ //提现
				startActivity(new Intent(ResultActivity.this, TiXianActivity.class).putExtra("sx", "sx"));		
			 }
		}
	}
}
