/*
 * Shows the app's dialogs from static helpers: alerts with one or two buttons, bottom sheets that
 * list choices as views or in a ListView, a city picker, two date pickers and loading dialogs.
 * Long-lived dialogs are kept in the shared mManagerDialog under fixed ids. Whichever show method
 * runs first creates that map. reusable hands back a stored dialog only while it still belongs to
 * the caller's context. dismissDialog closes a stored dialog and drops it from the map, so the
 * next show for that id builds a new one. The bottom sheets share one window setup: gravity
 * bottom, a very large minimum width and closing on an outside touch.
 */
package com.teldatro.huashang.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.utils.EvmUtil;
import com.teldatro.huashang.view.whleew.NumericWheelAdapter;
import com.teldatro.huashang.view.whleew.OnWheelScrollListener;
import com.teldatro.huashang.view.whleew.WheelView;

import java.util.Calendar;

@SuppressLint("NewApi")
public class DialogUtil {
	public static final int LOADING_ID = 1 ;
	/**
	 * These views belong to the single cached city dialog. They are filled only when that dialog
	 * is created, so they keep the context of the call that created it.
	 */
	private static TextView dismiss ;
	private static LinearLayout layout ;
	private static NumberPicker radius_picker ;
	private static TextView save ;
	/**
	 * Managed dialogs keyed by id. It stays null until a show method creates it, which is why
	 * dismissDialog treats a null map as a missing dialog.
	 */
	private static SparseArray<Dialog> mManagerDialog ;
	/**
	 * The ids below are keys into mManagerDialog, and each show method stores only one dialog
	 * under its own id. loadingId is the key used by the one-argument showLoadDialog and by
	 * dismissLoadDialog.
	 */
	private static int oneButtonId = 10086 ;
	private static int twoButtonId = 10001 ;
	private static int citySelectId = 10010 ;
	static int timeSelectId = 12121 ;
	private static int loadingId=1234567;
	/**
	 * The listener the stored two-button dialog was built with. showForTwoButton compares it by
	 * reference to decide whether that dialog can be reused.
	 */
	private static View.OnClickListener twoButtonListener ;
	/**
	 * The target of the date picker that takes a TextView. It is reassigned on each call, so
	 * listeners bound once at creation still write to the latest view.
	 */
	private static TextView timeTextView ;
	/**
	 * Returns the stored dialog for id only when its context wraps the given context, as the
	 * context of a dialog built with a theme does. A dialog from another context is removed from
	 * the map without being dismissed, and null is returned so the caller builds a new one. Null
	 * is also returned when nothing is stored under id.
	 */
	private static Dialog reusable(int id, Context context){
		Dialog dialog = mManagerDialog.get(id) ;
		if(dialog != null && !(dialog.getContext() instanceof ContextWrapper
				&& ((ContextWrapper) dialog.getContext()).getBaseContext() == context)){
			mManagerDialog.remove(id) ;
			return null ;
		}
		return dialog ;
	}
	public static OneButtonAlertDialog showForOneButton(Context context,String msg){
		if(mManagerDialog==null)
			mManagerDialog = new SparseArray<Dialog>() ;
		// One dialog per fixed id is kept across calls from the same context. The context is used
		// only when it is created.
		OneButtonAlertDialog mDialog = (OneButtonAlertDialog) reusable(oneButtonId, context) ;
		if( mDialog == null){
			mDialog = new OneButtonAlertDialog(context,R.style.Dialog_Transparent_Theme);
			mDialog.setCanceledOnTouchOutside(false) ;
			mManagerDialog.put(oneButtonId, mDialog) ;
		}
		// Each call leaves the dialog showing with msg as its title, whether it was just built or
		// reused.
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog.show();
		mDialog.setTitle(msg) ;
		return mDialog ;
	}
	/**
	 * 
	 * @param context  页面上下文
	 * @param content  提醒内容
	 * @param dismiss  左边按钮取消文字
	 * @param confirm  右边按钮确定文字
	 * @param onClickListener  左右按钮 OnClick 监听器
	 */
	public  static TwoButtonAlertDialog showForTwoButton(Context context,String content,String  dismiss, String confirm,View.OnClickListener onClickListener){
		if(mManagerDialog==null)
			mManagerDialog = new SparseArray<Dialog>() ;
		TwoButtonAlertDialog mDialog = (TwoButtonAlertDialog) reusable(twoButtonId, context) ;
		// A stored dialog that was built with a different listener, compared by reference, is
		// closed and discarded here.
		if( mDialog != null && twoButtonListener != onClickListener){
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
			mDialog = null ;
		}
		if( mDialog == null){
			// The click listener is passed only when the dialog is built, so a call with another
			// listener builds a new dialog.
			twoButtonListener = onClickListener ;
			mDialog = new TwoButtonAlertDialog(context,R.style.Dialog_Transparent_Theme,onClickListener);
			mDialog.setCanceledOnTouchOutside(false) ;
			mManagerDialog.put(twoButtonId, mDialog) ;
		}
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog.show();
		// The content and button texts are set after show on every call, so a reused dialog shows
		// this call's strings.
		mDialog.setContent(content,dismiss, confirm) ;
		return mDialog ;

		
	}
	

	// 页面下边弹出框
	public static void showSelectDialog(Context context,String title, String[] items,int colorid,View.OnClickListener onClickListener) {
		
		final Dialog dlg = new Dialog(context,
				R.style.Dialog_Transparent_Theme);
		Window w;
		WindowManager.LayoutParams lp;
		
		// Wraps the caller's listener so that an item click is passed on first and then closes the
		// sheet; with a null listener the click only closes it.
		final View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				if(null!=onClickListener)
					onClickListener.onClick(v);
				dlg.dismiss();
			}
		};
		LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflate.inflate(R.layout.dialog_bottom_select_view, null);
		layout.setMinimumWidth(10000);
		
		LinearLayout contentList = (LinearLayout) layout.findViewById(R.id.dialogContent);
		Button cancel = (Button) layout.findViewById(R.id.dialogCancelBtn);
		TextView titleTv = (TextView) layout.findViewById(R.id.dialogTitle);
		View titleDivider = layout.findViewById(R.id.dialogTitleDivider);
		// The title and its divider are made visible only for a non-empty title; otherwise they
		// keep the visibility set in the layout.
		if(!TextUtils.isEmpty(title)){
			titleTv.setText(title);
			titleTv.setVisibility(View.VISIBLE);
			titleDivider.setVisibility(View.VISIBLE);
		}
		
		cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		float density = EvmUtil.getDensity(context);
		// Each row is 45 dp high, converted to pixels with the screen density; at density 2.0 a
		// row is 90 px.
		int height = (int) (45 * density);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				height);
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, 1);

		for(int i=0;i<items.length;i++){
			String text = items[i];
			ImageView iv = new ImageView(context);
			iv.setBackgroundResource(R.color.line_gray);
			iv.setLayoutParams(params2);
			TextView btn = new TextView(context);
			btn.setGravity(Gravity.CENTER);
			btn.setText(text);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			btn.setBackgroundResource(R.drawable.bg_listitem_selector);
			// A colorid of zero or less falls back to gray; once the first row has replaced it,
			// later rows skip this check.
			if(colorid<=0)
				colorid = R.color.gray;
			btn.setTextColor(context.getResources().getColor(colorid));
			// The row's text is stored as its tag, so the caller's listener can tell which item
			// was tapped from v.getTag().
			btn.setTag(text);
			btn.setOnClickListener(listener);
			btn.setLayoutParams(params);
			// A 1 px divider goes before every row except the first, so n items give n - 1
			// dividers.
			if(i==0){
				contentList.addView(btn);
			}else{
				contentList.addView(iv);
				contentList.addView(btn);
			}
		}
		
		w = dlg.getWindow();
		lp = w.getAttributes();
		lp.x = 0;
		final int cMakeBottom = -1000;
		lp.y = cMakeBottom;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(true);
		dlg.setContentView(layout);
		dlg.show();
	}
	
	// 页面下边弹出框
	public static void showSelecListtDialog(Context context,String title,final String[] items,int colorid,AdapterView.OnItemClickListener onClickListener) {
		
		final Dialog dlg = new Dialog(context,
				R.style.Dialog_Transparent_Theme);
		Window w;
		WindowManager.LayoutParams lp;
		
		LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflate.inflate(R.layout.dialog_bottom_select_list, null);
		layout.setMinimumWidth(10000);
		
		Button cancel = (Button) layout.findViewById(R.id.dialogCancelBtn);
		TextView titleTv = (TextView) layout.findViewById(R.id.dialogTitle);
		ListView lv = (ListView) layout.findViewById(R.id.dialogTitleDivider);
		if(!TextUtils.isEmpty(title)){
			titleTv.setText(title);
			titleTv.setVisibility(View.VISIBLE);
			lv.setVisibility(View.VISIBLE);
		}
		
		cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		float density = EvmUtil.getDensity(context);
		int height = 0;
		// The list grows 40 dp per item and stops at four items. For example, 3 items at density
		// 3.0 give 120 * 3 = 360 px, and 10 items still give 160 dp. An empty array shows a toast
		// and leaves the height at 0; a null array shows a different toast.
		if(items!=null){
			if(items.length==1){
				height = (int) (40 * density);
			}else if(items.length==2){
				height = (int) (80 * density);
			}else if(items.length==3)
				height = (int)(120*density);
			else if(items.length>=4)
				height = (int)(160*density);
			else if(items.length==0){
				Toast.makeText(context, "没有可用渠道...", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(context, "网络状态不佳或服务器异常......", Toast.LENGTH_SHORT).show();
		}
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				height);
		lv.setLayoutParams(params);
		w = dlg.getWindow();
		lp = w.getAttributes();
		lp.x = 0;
		final int cMakeBottom = -1000;
		lp.y = cMakeBottom;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(true);
		dlg.setContentView(layout);
		
		// Forwards the click with all four arguments and then closes the sheet; with a null
		// listener the click only closes it.
		final AdapterView.OnItemClickListener onClickListener1 = new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if(null!=onClickListener)
					onClickListener.onItemClick(arg0, arg1, arg2, arg3);
				dlg.dismiss();
			}
			
		};
		// A local adapter over the items array that reports a count of 0 for null. Its colorid
		// starts at 0 and is set through setcolorid; getView maps 0 or less to gray.
		class myAdapter extends BaseAdapter{
			int colorid ;
			@Override
			public int getCount() {
				return items==null?0:items.length;
			}

			@Override
			public Object getItem(int position) {
				return items[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}
			void setcolorid(int ci){
				this.colorid = ci ;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = LayoutInflater.from(context).inflate(R.layout.dialog_item_lv, null); 
				TextView tv = (TextView) view.findViewById(R.id.d_tv);
				if(colorid<=0)
					colorid = R.color.gray;
				tv.setTextColor(context.getResources().getColor(colorid));
				tv.setText(items[position]);
				// Each row's tag is its text, so the click listener can read the chosen string
				// from the clicked view.
				view.setTag(items[position]);
				return view;
			}
		};
		myAdapter adapter = new myAdapter() ;
		adapter.setcolorid(colorid);
		lv.setOnItemClickListener(onClickListener1);
		lv.setAdapter(adapter);
		// The dialog is shown only for a non-null array; an empty array still opens it with a
		// zero-height list.
		if(items!=null){
			dlg.show();
		}
		
	}
	
	
	/**
	 * The layout and its picker, dismiss and save views are built once with the stored dialog and
	 * kept in static fields. The picker values and both click listeners are set again on every
	 * call, so they use this call's city array and textView.
	 */
	public static void showCityDialog(Context context, String[] city, final TextView textView){
		if(mManagerDialog==null)
			mManagerDialog = new SparseArray<Dialog>() ;
		Dialog dlg = reusable(citySelectId, context) ;
		if(dlg==null){
			dlg=new Dialog(context, R.style.Dialog_Transparent_Theme);
			LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflate.inflate(R.layout.radius_diaog, null);
			layout.setMinimumWidth(10000);
			dlg.setCanceledOnTouchOutside(false) ;
			mManagerDialog.put(citySelectId, dlg) ;
			
			radius_picker = (NumberPicker) layout.findViewById(R.id.radius_picker) ;
			radius_picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			dismiss = (TextView) layout.findViewById(R.id.dismiss) ;
			save = (TextView) layout.findViewById(R.id.save) ;
		}
		
		
		// The picker shows the city strings by index, with values from 0 to city.length - 1; three
		// cities give the indexes 0, 1 and 2.
		radius_picker.setDisplayedValues(city);
		radius_picker.setMinValue(0) ;
		radius_picker.setMaxValue(city.length-1) ;
		
		dismiss.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismissDialog(citySelectId) ;
			}
		});
		
		save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Writes the city at the picker's current index into the caller's TextView.
				// dismissDialog then also removes the dialog from the map, so the next call builds
				// a new one. A sheet closed by an outside touch stays stored and is reused.
				textView.setText(city[radius_picker.getValue()].toString()) ;
				dismissDialog(citySelectId) ;
			}
		});
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		final int cMakeBottom = -1000;
		lp.y = cMakeBottom;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(true);
		dlg.setContentView(layout);
		if(dlg.isShowing())
			dlg.dismiss() ;
		dlg.show() ;
	}
	
	/**
	 * Listeners are bound only when the dialog is created. They write to the textView of the
	 * latest call.
	 */
	public static void showTimeDialog(Context context, final TextView textView){
		if(mManagerDialog==null)
			mManagerDialog = new SparseArray<Dialog>() ;
		Dialog dlg = reusable(timeSelectId, context) ;
		timeTextView = textView ;
		if(dlg==null){
			dlg=new Dialog(context, R.style.Dialog_Transparent_Theme);
			LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout) inflate.inflate(R.layout.time_dialog, null);
			layout.setMinimumWidth(10000);
			dlg.setCanceledOnTouchOutside(false) ;
			mManagerDialog.put(timeSelectId, dlg) ;
			
			DatePicker dialogView = (DatePicker) layout.findViewById(R.id.calendar_view) ;
			dialogView.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
			TextView dismiss = (TextView) layout.findViewById(R.id.dismiss) ;
			final TextView save = (TextView) layout.findViewById(R.id.save) ;
			
			// Keeps the picker's current date and registers a change listener. Each change
			// replaces the save listener with one that writes year - month - day followed by a
			// space, adding 1 to the zero-based month; monthOfYear 0 and day 9 are written as 1
			// and 9.
			dialogView.init(dialogView.getYear(), dialogView.getMonth(), dialogView.getDayOfMonth(), new OnDateChangedListener() {
				
				@Override
				public void onDateChanged(DatePicker view, final int year, final int monthOfYear,
						final int dayOfMonth) {
					save.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							timeTextView.setText(new StringBuilder().append(year).append(" - ").append(monthOfYear + 1).append(" - ").append(dayOfMonth).append(" ").toString()) ;
							dismissDialog(timeSelectId) ;
						}
					});
					
				}
			});
			dismiss.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dismissDialog(timeSelectId) ;
				}
			});
			final Dialog finalDlg = dlg;
			// Until the date is first changed, save writes today's date from Calendar rather than
			// the picker's value, with month + 1 and no trailing space.
			save.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Calendar c = Calendar.getInstance();
					String selecterTime = new StringBuilder().append(c.get(Calendar.YEAR)).append(" - ").append(c.get(Calendar.MONTH) + 1).append(" - ").append(c.get(Calendar.DAY_OF_MONTH)).toString() ;
					timeTextView.setText(selecterTime) ;
					dismissDialog(timeSelectId) ;
				}
			});
			
			Window w = finalDlg.getWindow();
			WindowManager.LayoutParams lp = w.getAttributes();
			lp.x = 0;
			final int cMakeBottom = -1000;
			lp.y = cMakeBottom;
			lp.gravity = Gravity.BOTTOM;
			finalDlg.onWindowAttributesChanged(lp);
			finalDlg.setCanceledOnTouchOutside(true);
			finalDlg.setContentView(layout);
		}
		
		// Reused or new, the dialog is dismissed if it is up and then shown again.
		if(dlg.isShowing())
			dlg.dismiss() ;
		dlg.show() ;
	}
	
	
	
	
	
	
	/**
	 * Builds a vertical column with a 60 dp square button above an 80 dp wide white label. The
	 * same id serves as the label's string resource and as the button's view id, so a listener
	 * shared by several columns can tell the buttons apart with v.getId().
	 */
	public static LinearLayout initDialogLayout(Context context, int drawable, int id,OnClickListener listener){
		LinearLayout layout = new LinearLayout(context) ;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) ;
		params.gravity = Gravity.CENTER_HORIZONTAL ;
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(EvmUtil.dip2px(context, 60), EvmUtil.dip2px(context, 60)) ;
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
		params1.gravity = Gravity.CENTER ;
		Button btn = new Button(context) ;
		btn.setBackgroundResource(drawable);
		TextView textView = new TextView(context) ;
		textView.setText(id) ;
		textView.setWidth(EvmUtil.dip2px(context, 80)) ;
		textView.setTextColor(Color.WHITE) ;
		textView.setGravity(Gravity.CENTER) ;
		layout.setOrientation(LinearLayout.VERTICAL) ;
		layout.setLayoutParams(params) ;
		layout.addView(btn,	params1) ;
		layout.addView(textView, params3) ;
		btn.setOnClickListener(listener) ;
		btn.setId(id) ;
		return layout ;
	}
	
	//——————————————————————————————————————————————————————————————————loading dialog animation—————————————————————————————————————————————————
	/**
	 * 如果不取消请 使用DialogUtil.dismissLoadDialog()
	 */
	public static Dialog showLoadDialog(Context cxt) {
		// Uses the shared loadingId, which dismissLoadDialog closes, and lets the back key cancel
		// the dialog.
		return showLoadDialog(cxt, loadingId, true);
	}
	/**
     * 显示加载框，同一 id 的旧加载框会先被关闭并替换。
     * 正常消失最好使用dismissLoadDialog()
     */
    public static Dialog showLoadDialog(Context cxt, int dialogId, boolean isCancelable)
    {

    	if(mManagerDialog==null)
			mManagerDialog = new SparseArray<Dialog>() ;
    	// An earlier dialog under the same id is dismissed and removed, so the map holds one
    	// dialog per id and each call builds a new one with this context.
    	Dialog mDialog = mManagerDialog.get(dialogId) ;
    	if(mDialog!=null){
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
			mManagerDialog.remove(dialogId);
    	}
    	mDialog = new Dialog(cxt,R.style.Dialog_Transparent_Theme);
    	mDialog.setContentView(R.layout.loaddialog);//自定义的dia布局
    	mDialog.setCanceledOnTouchOutside(false);
    	// isCancelable decides whether the back key closes the dialog; an outside touch never
    	// does.
    	mDialog.setCancelable(isCancelable);
    	mManagerDialog.put(dialogId, mDialog);
    	mDialog.show();
    	return mDialog;
    
        
    }
    
    public static void dismissLoadDialog()
    {
    	dismissDialog(loadingId);
    	
    }
    
    /**
     * Removes the dialog with the specified id.
     *
     * @param id The id of the managed dialog.
    */
    public static void dismissDialog(int id)
    {

        // A missing map or id builds an IllegalArgumentException that is caught right here, so the
        // call only prints a stack trace and does not throw to the caller.
        try {
        	if(mManagerDialog==null)
        		throw missingDialog(id);
			Dialog dialog = mManagerDialog.get(id);
			if(dialog==null)
				throw missingDialog(id);
			dialog.dismiss();
			mManagerDialog.remove(id);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
        
    }
	private static IllegalArgumentException missingDialog(int id){
		return new IllegalArgumentException("no dialog with id " + id + " was ever " +
                    "shown via Activity#showDialog");
	}
	
	
	 /**
     * 时间选择器
     *
     *
     */
    public static String showTimeDialog(Context context, String date,final OnWheelScrollListener scrollListener)
    {
        Dialog dlg=new Dialog(context, R.style.Dialog_Transparent_Theme);
        Window w;
        WindowManager.LayoutParams lp;
        LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflate.inflate(R.layout.dialog_bottom_select_view, null);
        final View titleDivider = layout.findViewById(R.id.dialogTitleDivider);
        layout.setMinimumWidth(10000);

        final LinearLayout contentList = (LinearLayout) layout.findViewById(R.id.dialogContent);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,

                LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);

        contentList.setLayoutParams(layoutParams);

        Button cancel = (Button) layout.findViewById(R.id.dialogCancelBtn);

        TextView titleTv = (TextView) layout.findViewById(R.id.dialogTitle);
        // The title and, below, the cancel button are hidden, so the sheet closes by an outside
        // touch or the back key.
        titleTv.setVisibility(View.GONE);

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        cancel.setVisibility(View.GONE);

        Calendar c = Calendar.getInstance();

        int norYear;
        // 月份从 0 开始
        int curMonth;
        int curDate;
        // Null, an empty string or the placeholder text start the wheels at today's date. Any
        // other input is split on '-', and parts 0, 1 and 2 give the year, the month minus 1 and
        // the day, so a month part of 03 becomes index 2.
        if (date == null || date.equals("") ||date.equals("**请选择日期**")) {
            norYear = c.get(Calendar.YEAR);
            curMonth = c.get(Calendar.MONTH);
            curDate = c.get(Calendar.DATE);
        } else {
            String[] data = date.split("-");
            norYear = Integer.parseInt(data[0]);
            curMonth = Integer.parseInt(data[1])-1;
            curDate = Integer.parseInt(data[2]);
        }
        //获取layout中的文件。
        View view=inflate.inflate(R.layout.item_diakog_wheel_date_picker, null);
        //年
        final WheelView year = (WheelView) view.findViewById(R.id.year);
        // Years run from 1950 up to the starting year, so the year index is year - 1950; a
        // starting year of 2000 sits at index 50, and later years cannot be picked.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950, norYear);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        year.setCyclic(true);
        //月
        final WheelView month = (WheelView)view.findViewById(R.id.month);
        // Months 1 to 12 are shown with two digits, so the wheel index equals the zero-based
        // month.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12, "%02d");

        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        //日
        final WheelView day = (WheelView)view.findViewById(R.id.day);
        // The day wheel is sized for the starting month, and its index is day - 1.
        initDay(day, norYear, curMonth + 1);
        day.setLabel("日");
        day.setCyclic(true);
        year.setCurrentItem(norYear - 1950);
        month.setCurrentItem(curMonth);
        day.setCurrentItem(curDate - 1);

        OnWheelScrollListener listener = new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }



            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Reads the wheels back as year index + 1950 and month index + 1, rebuilds the day
                // adapter for that month, then reads the day index + 1. The unpadded
                // year-month-day string goes into the tag of all three wheels, so the caller can
                // read the picked date from whichever wheel scrolled; the caller's listener is
                // called last.
                int n_year = year.getCurrentItem() + 1950;//年
                int n_month = month.getCurrentItem() + 1;//月

                initDay(day, n_year, n_month);
                int n_day = day.getCurrentItem() + 1;//日
                day.setTag(new StringBuilder().append(n_year).append("-").append(n_month).append("-").append(n_day).toString());
                year.setTag(new StringBuilder().append(n_year).append("-").append(n_month).append("-").append(n_day).toString());
                month.setTag(new StringBuilder().append(n_year).append("-").append(n_month).append("-").append(n_day).toString());
                if(scrollListener!=null)
                    scrollListener.onScrollingFinished(wheel);
            }
        };
        // The returned string is built now, before any scrolling, so it only echoes the starting
        // date without padding; month index 2 and day index 4 give month 3 and day 5. Picked dates
        // reach the caller only through the wheel tags and scrollListener.
        final int n_year = year.getCurrentItem() + 1950;//年
        final int n_month = month.getCurrentItem() + 1;//月
        final int n_day = day.getCurrentItem() + 1;//日
        String datee = new StringBuilder().append(n_year).append("-").append(n_month).append("-").append(n_day).toString();

        year.addScrollingListener(listener);
        day.addScrollingListener(listener);
        month.addScrollingListener(listener);

        contentList.addView(view);
        contentList.setBackgroundColor(Color.parseColor("#E9E9E9"));
        w=dlg.getWindow();
        lp=w.getAttributes();
        lp.x=0;
        final int cMakeBottom=-1000;
        lp.y=cMakeBottom;
        lp.gravity= Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        return datee;
    }

    /**
     * Replaces the day wheel's adapter with days 1 to the month's length, shown with two digits.
     */
    private static void initDay(WheelView day,int arg1,int arg2){
        day.setAdapter(new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d"));
    }

    // month 从 1 开始
    private static int getDay(int year, int month) {
        // month is 1-based. February gets 29 days when year % 4 is 0 and 28 otherwise, so 1996
        // gives 29 and 1997 gives 28. Months 4, 6, 9 and 11, and any value outside 1 to 12, give
        // 30.
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }
}
