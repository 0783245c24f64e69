/*
 * Runs the screen where the user asks to withdraw fund shares, either as a fast or a normal
 * withdrawal. On creation it reads the share record from the launching Intent, fills the account
 * labels and sends two requests: an account list query, sent only when the "kai" preference is
 * "1", and a limit query for business flag 024. The reply to the limit query triggers a second
 * limit query for flag 098, so the two ranges arrive one after the other. response() stores the
 * filtered accounts and both ranges; each button checks the entered share count against them and
 * the usable shares, then starts TiXianSureActivity with extras from setIntentData.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.IQuerytradeaccoInfo;
import com.teldatro.huashang.bean.IShareQueryInfo;
import com.teldatro.huashang.bean.ITradeLimitQueryInfo;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IC020QueryTradeaccoRequest;
import com.teldatro.huashang.http.request.IS022TradeLimitRequest;
import com.teldatro.huashang.sharepreferences.SharedPreferencesUtils;
import com.teldatro.huashang.utils.GetMapParmsUtil;
import com.teldatro.huashang.utils.StringUtils;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TiXianApplyActivity extends BaseActivity implements OnClickListener{

	private TextView shoukuang,zhifuqudao;
	private TextView keyongfene;
	private TextView jue;
	private EditText tixianfene;
	private Intent intent;
	private IShareQueryInfo info;
	private ArrayList<IShareQueryInfo> list;
	private Button bt_kuai,bt_man;
	private IQuerytradeaccoInfo iqfo;
	/**
	 * Stays null until the account query answers, and stays null for good when that query is never
	 * sent.
	 */
	private List<IQuerytradeaccoInfo> infos;
	private IQuerytradeaccoInfo iQuerytradeaccoInfo;
	private View iv;
	/**
	 * Preference value read once at creation; "1" makes the receiving account selectable and
	 * enables the account query.
	 */
	private String iskai;
	/**
	 * Starts true; setData clears it for the share's own account, and each account pick recomputes
	 * it.
	 */
	private boolean iskuai=true;
	private String minValue,maxValue;//普通提现范围
	private String minValue2,maxValue2;//快速提现范围
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.activity_tianlibao_tixianapply, getParentContentLayout(), true);
		return view;
	}


	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		jue		=(TextView)findViewById(R.id.tianlibao_tixianapple_jue);
		keyongfene=(TextView)findViewById(R.id.tianlibao_tixianapple_keyongfene);
		shoukuang=(TextView)findViewById(R.id.tianlibao_tixianapple_shoukuangzhanghu);
		iv=findViewById(R.id.tianlibao_tixianapple_shoukuangzhanghu_iv);
		tixianfene=(EditText)findViewById(R.id.tianlibao_tixianapple_tixianfene);
		zhifuqudao=(TextView)findViewById(R.id.tianlibao_tixianapple_zhifuqudao);
		bt_kuai = (Button) findViewById(R.id.tianlibao_tixian_button_kuai);
		bt_man = (Button) findViewById(R.id.tianlibao_tixian_button_man);
		// iskai must be read before getIntentData, because loadData checks it; info must be set by
		// getIntentData before setData reads it.
		intent=getIntent();
		iskai = SharedPreferencesUtils.getString(this, "kai", "0");
		getIntentData();
		setData();
		setTitleInfo();
	}

	private void setData() {
		// When StringUtils.initbackcoo gives a non-empty string it is appended in brackets to the
		// bank name; otherwise the bank name stands alone.
		String initbackcoo = StringUtils.initbackcoo(info.getBankacco());
		if(initbackcoo!=null&&!initbackcoo.equals("")){
			zhifuqudao.setText(info.getBankname()+"["+ initbackcoo +"]");
			shoukuang.setText(info.getBankname()+"["+ initbackcoo+"]");
		}else{
			zhifuqudao.setText(info.getBankname());
			shoukuang.setText(info.getBankname());
		}
		// Capital modes 1, 6, W and E block fast withdrawal; the same four are checked again when
		// an account is picked.
		if(info.getCapitalmode().equals("1")||info.getCapitalmode().equals("6")||info.getCapitalmode().equals("W")||info.getCapitalmode().equals("E"))
		{
			iskuai = false;
		}
		// The fast and normal buttons parse this text as a float, so it has to stay numeric.
		keyongfene.setText(String.valueOf(info.getUsableremainshare()));
		// Any value other than "0" or "1" leaves the icon at its layout default and the label
		// unclickable.
		if(iskai.equals("0")) {
			iv.setVisibility(View.GONE);
		}else if(iskai.equals("1")) {
			shoukuang.setOnClickListener(this);
			iv.setVisibility(View.VISIBLE);
		}
	}


	@Override
	protected void setListener() {
		jue.setOnClickListener(this);
		bt_kuai.setOnClickListener(this);
		bt_man.setOnClickListener(this);
	}
	private void setTitleInfo() {
		setTitle("提现申请",R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText("提现");
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);	
		Drawable drawable=getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		title_left_msg.setCompoundDrawables(drawable, null,null, null);
		if (mNavigationBar != null) {
			mNavigationBar.setLeftViewGone(false);
			mNavigationBar.setLeftView(title_left_msg);
		}
		title_left_msg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
	}

	/**
	 * 网络请求
	 */
	private void getIntentData() {
		// "listobj" is read only by getindex; "obj" must be present, since info is dereferenced
		// right away here and in setData.
		list = (ArrayList<IShareQueryInfo>) intent.getSerializableExtra("listobj");
		info=(IShareQueryInfo) intent.getSerializableExtra("obj");
		// All fields are put before getParmsAndSignmsg, so they are included in its result.
		Map<String, String> parmes = GetMapParmsUtil.getPublicParms("C020");
		parmes.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		parmes.put("fundacco", info.getFundacco());
		Map<String, String> parmesResult = GetMapParmsUtil.getParmsAndSignmsg(parmes);
		loadData(parmesResult,"iquerytradeacco");
		// Limit query for fund 630012 with flag 024 fills minValue/maxValue; the flag 098 query is
		// sent only from response once this one answers.
		Map<String, String> parmes2 = GetMapParmsUtil.getPublicParms("S022");
		parmes2.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
		parmes2.put("businflag", "024");
		parmes2.put("fundcode", "630012");
		Map<String, String> parmesResult2 = GetMapParmsUtil.getParmsAndSignmsg(parmes2);
		loadData(parmesResult2,"DEAL_MAX_MIN_VALUE_S022");
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		// Skipping the account query leaves infos null, which makes setIntentData build the
		// account from the share record.
		if(iskai.equals("1")  && "iquerytradeacco".equals(tag)) {
			IC020QueryTradeaccoRequest.request(params, "iquerytradeacco", TiXianApplyActivity.this);
		}
		if("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {
			IS022TradeLimitRequest.request(params,tag,this);
		}
		// Both limit tags go through the same request; the tag alone tells response which range to
		// fill.
		if("DEAL_MAX_MIN_VALUE_S022_TIANLIBAO".equals(tag)) {
			IS022TradeLimitRequest.request(params,tag,this);
		}
	}

	@Override
	public void response(MessageBean bean) {
		String tag=bean.getTag();
		if("iquerytradeacco".equals(tag)) {
			// Modes 1, 6, W and E are mutually exclusive: an account is kept when its mode equals
			// the share's mode or lies outside the four, and a share outside the four keeps only
			// accounts outside them. Example: share mode "6" with accounts "6", "1", "2" keeps "6"
			// and "2". The five tests exclude one another on c1, so each account is added at most
			// once.
			List<IQuerytradeaccoInfo> infos2 = (List<IQuerytradeaccoInfo>) bean.obj;
			infos = new ArrayList<IQuerytradeaccoInfo>();
			for(int i=0;i<infos2.size();i++) {
				IQuerytradeaccoInfo id = infos2.get(i);
				String c1=info.getCapitalmode();
				String c2=id.getCapitalmode();
				if(c1.equals("1")&&!c2.equals("6")&&!c2.equals("W")&&!c2.equals("E")) {
					infos.add(id);
				}if(c1.equals("6")&&!c2.equals("1")&&!c2.equals("W")&&!c2.equals("E")) {
					infos.add(id);
				}if(c1.equals("W")&&!c2.equals("6")&&!c2.equals("1")&&!c2.equals("E")) {
					infos.add(id);
				}if(c1.equals("E")&&!c2.equals("6")&&!c2.equals("W")&&!c2.equals("1")) {
					infos.add(id);
				}if(!c1.equals("1")&&!c1.equals("6")&&!c1.equals("W")&&!c1.equals("E")&&!c2.equals("6")&&!c2.equals("W")&&!c2.equals("1")&&!c2.equals("E")) {
					infos.add(id);
				}
			}
			
		}
		else if("DEAL_MAX_MIN_VALUE_S022".equals(tag)) {
			List<ITradeLimitQueryInfo> list=(List<ITradeLimitQueryInfo>) bean.obj;
			if(list!=null) {
				// Only the first limit record is read.
				ITradeLimitQueryInfo Itinfo=(ITradeLimitQueryInfo) list.get(0);
				minValue=Itinfo.getMinValue();
				maxValue=Itinfo.getMaxValue();
				// The fast range query is chained here, so it is always sent after the normal
				// range is stored.
				Map<String, String> parmes = GetMapParmsUtil.getPublicParms("S022");
				parmes.put("sessionkey", AppGlobal.getInstance().getUserInfo().getSessionkey());
				parmes.put("businflag", "098");
				parmes.put("fundcode", "630012");
				Map<String, String> parmesResult = GetMapParmsUtil.getParmsAndSignmsg(parmes);
				loadData(parmesResult,"DEAL_MAX_MIN_VALUE_S022_TIANLIBAO");
			}
		}
		else if("DEAL_MAX_MIN_VALUE_S022_TIANLIBAO".equals(tag)) {
			List<ITradeLimitQueryInfo> list=(List<ITradeLimitQueryInfo>) bean.obj;
			if(list!=null) {
				ITradeLimitQueryInfo Itinfo=(ITradeLimitQueryInfo) list.get(0);
				minValue2=Itinfo.getMinValue();
				maxValue2=Itinfo.getMaxValue();
				// The hint is set only once both ranges have arrived.
				tixianfene.setHint("提现起点"+minValue+"份,快速提现起点"+minValue2+"份");
			}
		}
	}


	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tianlibao_tixianapple_shoukuangzhanghu:
			// Tapping does nothing until the account list has arrived.
			if(infos!=null) {
				String[] shou = new String[infos.size()];
				for(int i=0;i<infos.size();i++) {
					shou[i] = infos.get(i).getBankname();
				}
				DialogUtil.showSelecListtDialog(this, "收款帐户", shou, R.color.black, new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
							long arg3) {
						// arg2 indexes infos directly, since shou was filled in the same order;
						// the label uses the clicked view's tag, not the name from infos.
						iQuerytradeaccoInfo = infos.get(arg2);
						// Reset first so that only the newly picked account's mode decides fast
						// withdrawal.
						iskuai = true;
						String initbackcoo = StringUtils.initbackcoo(iQuerytradeaccoInfo.getBankacco());
						if(initbackcoo!=null&&!initbackcoo.equals("")){
							shoukuang.setText(arg1.getTag().toString()+"["+ initbackcoo+"]");
						}else{
							shoukuang.setText(arg1.getTag().toString());
						}
						if(iQuerytradeaccoInfo.getCapitalmode().equals("1")||iQuerytradeaccoInfo.getCapitalmode().equals("6")||iQuerytradeaccoInfo.getCapitalmode().equals("W")||iQuerytradeaccoInfo.getCapitalmode().equals("E")) {
							Toast.makeText(TiXianApplyActivity.this, "当前收款账户不支持快速提现", Toast.LENGTH_SHORT).show();
							iskuai = false;
						}
					}
				});
			}
			break;
		case R.id.tianlibao_tixianapple_jue:
			// The chosen text is copied into jue and later sent as the "biaoji" extra.
			String[] args = {"取消","顺延",};
			DialogUtil.showSelectDialog(this, "巨额赎回标志", args, R.color.black, new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					jue.setText(arg0.getTag().toString());
				}
			});
			break;
		case R.id.tianlibao_tixian_button_kuai:
			if(iskuai) {
				// Checks run in order: ranges loaded, not above usable shares, inside the fast
				// range, then at least 100. Example: usable 500, fast range 10–1000, entering 50
				// passes the first three and fails the 100 floor; entering 600 fails the usable
				// check.
				if(!tixianfene.getText().toString().equals("")) {
					if(minValue2==null||maxValue2==null) {
						Toast.makeText(this, "正在获取快速提现范围，请稍候", Toast.LENGTH_SHORT).show();
					}else if(Float.parseFloat(tixianfene.getText().toString())>Float.parseFloat(keyongfene.getText().toString())) {
						Toast.makeText(this, "提现份额不能大于可用份额", Toast.LENGTH_SHORT).show();
					}else if(Float.parseFloat(tixianfene.getText().toString())<Float.parseFloat(minValue2)) {
						Toast.makeText(this, "快速提现份额不能小于"+minValue2+"份", Toast.LENGTH_SHORT).show();
					}else if(Float.parseFloat(tixianfene.getText().toString())>Float.parseFloat(maxValue2)) {
						Toast.makeText(this, "快速提现份额不能大于"+maxValue2+"份", Toast.LENGTH_SHORT).show();
					}else if(Double.parseDouble(tixianfene.getText().toString())<100) {
						Toast.makeText(this, getResources().getString(R.string.money), Toast.LENGTH_SHORT).show();
					}else {
						Intent intent = new Intent(TiXianApplyActivity.this,TiXianSureActivity.class);
						// "1" in the "date" extra marks a fast withdrawal.
						startActivity(setIntentData(intent,"1"));
					}
				} else {
					Toast.makeText(this, "请输入金额.....", Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(this, "当前收款账户不支持快速提现！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tianlibao_tixian_button_man:
			if(!tixianfene.getText().toString().equals("")) {
				if(minValue==null||maxValue==null) {
					Toast.makeText(this, "正在获取提现范围，请稍候", Toast.LENGTH_SHORT).show();
				}else if(Float.parseFloat(tixianfene.getText().toString())>Float.parseFloat(keyongfene.getText().toString())) {
					Toast.makeText(this, "提现份额不能大于可用份额", Toast.LENGTH_SHORT).show();
				}else if(Float.parseFloat(keyongfene.getText().toString())!=Float.parseFloat(tixianfene.getText().toString())&&Float.parseFloat(tixianfene.getText().toString())<Float.parseFloat(minValue)) {
					Toast.makeText(this, "提现份额不能小于"+minValue+"份", Toast.LENGTH_SHORT).show();
				}else if(Float.parseFloat(tixianfene.getText().toString())>Float.parseFloat(maxValue)) {
					Toast.makeText(this, "提现份额不能大于"+maxValue+"份", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(TiXianApplyActivity.this,TiXianSureActivity.class);
					// "0" in the "date" extra marks a normal withdrawal.
					startActivity(setIntentData(intent,"0"));
				}
			} else {
				Toast.makeText(this, "请输入金额.....", Toast.LENGTH_SHORT).show();
			}
		// The normal case falls through to default, which only breaks.
		default:
			break;
		}
	}

	/**
	 * Puts the share record, the receiving account, the entered shares, the large-redemption
	 * choice and KOM into the Intent under fixed keys.
	 */
	private Intent setIntentData(Intent intent,String KOM) {
		String fene=tixianfene.getText().toString();
		String biaoji=jue.getText().toString();
		intent.putExtra("IS", info);
		// With a fixed account, or when no account was picked and no account list is available,
		// the IQ extra is built from the share's own bank fields.
		if("0".equals(iskai)||(iQuerytradeaccoInfo==null&&(infos==null||infos.isEmpty()))) {
			IQuerytradeaccoInfo nfo = new IQuerytradeaccoInfo();
			nfo.setBankname(info.getBankname());
			nfo.setBankacco(info.getBankacco());
			nfo.setCapitalmode(info.getCapitalmode());
			nfo.setBankserial(info.getBankserial());
			intent.putExtra("IQ", nfo);
		}else {			
			// With no pick yet, the account whose bank name matches the share's is used;
			// getShouIndex gives 0 when none match, so the first account is taken.
			if(iQuerytradeaccoInfo==null) {
				int shouIndex = getShouIndex(info.getBankname());
				iQuerytradeaccoInfo = infos.get(shouIndex);
			}
			intent.putExtra("IQ", iQuerytradeaccoInfo);
		}
		intent.putExtra("fene",fene);
		intent.putExtra("biaoji",biaoji);
		intent.putExtra("date", KOM);
		return intent;
	}


	/**
	 * Returns the first position in list whose bank name equals string, or 0 when none does or the
	 * list is empty.
	 */
	private int getindex(String string) {
		int i;
		for(i=0;i<list.size();i++) {
			if(string.equals(list.get(i).getBankname())) {
				return i;
			}
		}
		return 0;
	}
	/**
	 * Same search over infos; callers must ensure infos is non-null and non-empty, because the 0
	 * fallback is used as an index.
	 */
	private int getShouIndex(String string) {
		int i;
		for(i=0;i<infos.size();i++) {
			if(string.equals(infos.get(i).getBankname())) {
				return i;
			}
		}
		return 0;
	}
}
