/*
 * Shows a line chart and a list of per-entry values (wfsy) for the last month of a query. getData
 * sends the request for a date range, and response handles only the "imarketquery" reply. That
 * handler formats each entry's date, rounds wfsy through StringUtils.init4, and then passes the
 * list to the chart and the adapter. The chart state lives in mDataset, mRenderer and line, which
 * renderSettings and getTendencyView share; the GraphicalView is created once and kept in
 * mChartView.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.adapter.Chartadapter;
import com.teldatro.huashang.base.BaseActivity;
import com.teldatro.huashang.bean.NetFundRunChartBean;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.IS006IMarketqueryRequest;
import com.teldatro.huashang.http.request.NetAssetsRequest;
import com.teldatro.huashang.utils.StringUtils;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.tools.PanListener;

public class MillionChartActivity extends BaseActivity{
	private RelativeLayout layoutTendency;
	
	private GraphicalView mChartView;
	/**
	 * The dataset, the renderer and the single series are shared between renderSettings and
	 * getTendencyView and last for the whole life of the activity.
	 */
	XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	private XYSeries line = new XYSeries("");
	private ListView lv;
	private Chartadapter chartadapter;
	private int total;
	private int nowtal;

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_tianlibao_million, getParentContentLayout(),
				true);
		return v;
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		layoutTendency = (RelativeLayout) findViewById(R.id.chart);
		
		lv = (ListView) findViewById(R.id.tianlibao_chart_lv);
		chartadapter = new Chartadapter();
		lv.setAdapter(chartadapter);
		getData();
			
		setTitleInfo();
	}

	private void setTitleInfo() {
		setTitle("万份收益", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.tianli));
		title_left_msg.setTextColor(getResources().getColor(R.color.white));
		title_left_msg
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_left_font_size));
		title_left_msg.setGravity(Gravity.CENTER_VERTICAL);

		Drawable drawable = getResources().getDrawable(R.drawable.left);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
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
	/**
	 * Asks for the range from one calendar month ago to today, both as yyyyMMdd; when the previous
	 * month is shorter, Calendar clamps the day to that month's last day. The tag matches the one
	 * handled in loadData and response.
	 */
	private void getData() {
		SimpleDateFormat df =new SimpleDateFormat("yyyyMMdd"); 
		Date d1 = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(d1);
		cal.add(Calendar.MONTH, -1);
		 d1 = cal.getTime();
		String enddate = df.format(new Date());
		String startdate = df.format(d1);
		NetAssetsRequest.netFundRunChartRequest("630012",startdate, enddate,"imarketquery");
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void loadData(Map<String, String> maps,String tag) {
		// The loading dialog is shown for every tag, but only the "imarketquery" branch of
		// response dismisses it.
		DialogUtil.showLoadDialog(this);
		
		if ("imarketquery".equals(tag)) {
			IS006IMarketqueryRequest.request(maps, tag, this);
		}else if("add_imarketquery".equals(tag)){
			IS006IMarketqueryRequest.request(maps, tag, this);
		}
	}
	@Override
	public void response(MessageBean b) {
		String tag = b.tag;
		if ("imarketquery".equals(tag)) {
			DialogUtil.dismissLoadDialog();
			@SuppressWarnings("unchecked")
			List<NetFundRunChartBean> list = (List<NetFundRunChartBean>) b.obj;
			if (list != null && list.size() > 0) {
				// The chart is drawn from the reversed order, and the second reverse after
				// initcharview restores the original order for the adapter, so the two calls must
				// stay paired.
				Collections.reverse(list);
				for (int i = 0; i < list.size(); i++) {
					String date = list.get(i).getJzrq();
					// jzrq goes from yyyyMMdd to yyyy-MM-dd in the same way as in the confirmation
					// screen; the index 7 already counts the first inserted dash.
					StringBuffer sf = new StringBuffer(date);
					sf.insert(4, "-");
					sf.insert(7, "-");
					String d = sf.toString();
					list.get(i).setDate(d);
					// StringUtils.init4 returns text, which is parsed back to a double so both the
					// chart and the list use the rounded value.
					list.get(i).setWfsy(
							Double.parseDouble(StringUtils.init4((list.get(i).getWfsy()))));
				}

				initcharview(list);
				Collections.reverse(list);
				chartadapter.setList(list, 1);
			} else {
				Toast.makeText(this, "没有数据。。。。", Toast.LENGTH_SHORT).show();
			}

		}
	}
	/**
	 * renderSettings runs on every call, but the view and the series are built only while
	 * mChartView is null. getTendencyView must follow the view's creation because it calls repaint
	 * on it, and series renderer 0 exists only after getTendencyView has added it.
	 */
	private void initcharview(List<NetFundRunChartBean> list) {
		renderSettings(list);
		if (mChartView == null) {
			
			mChartView = ChartFactory.getLineChartView(this, mDataset, mRenderer);
			layoutTendency.addView(mChartView);
			getTendencyView(list);
			mChartView.addPanListener(new PanListener() {
				
				@Override
				public void panApplied() {
				}
			});
			mRenderer.getSeriesRendererAt(0).setDisplayChartValues(true);
		}
	}
	
	/**
	 * Each point's x value is its index in the list, and each index gets a text label from
	 * getDate, so the x axis reads as dates rather than numbers.
	 */
	private void getTendencyView(List<NetFundRunChartBean> list) {
			mDataset.clear();
			mRenderer.removeAllRenderers();
			
			for (int i = 0; i < list.size(); i++) {
				line.add(i,list.get(i).getWfsy());
				mRenderer.addTextLabel(i,getDate(list.get(i).getJzrq()));
			}
			mDataset.addSeries(line);
			XYSeriesRenderer lRenderer = new XYSeriesRenderer();
			lRenderer.setPointStyle(PointStyle.CIRCLE);
			lRenderer.setPointStrokeWidth(3);
			lRenderer.setFillPoints(true);
			lRenderer.setColor(getResources().getColor(R.color.white));
			lRenderer.setFillBelowLine(true);
			  lRenderer.setFillBelowLineColor(getResources().getColor(R.color.reda));
			lRenderer.setLineWidth(4);
			lRenderer.setChartValuesSpacing(20f);
			            // Chart values are printed with at least four fraction digits, matching
			            // the init4 rounding applied in response.
			            NumberFormat nf=NumberFormat.getInstance(); 

			            nf.setMinimumFractionDigits(4); 
			            lRenderer.setChartValuesFormat(nf); 
			lRenderer.setChartValuesTextSize(20f);
			mRenderer.addSeriesRenderer(lRenderer);
			
			mChartView.repaint();
		}
	public void renderSettings(List<NetFundRunChartBean> list) {
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(getResources().getColor(R.color.reda));
		mRenderer.setMarginsColor(getResources().getColor(R.color.reda));
		// 设置坐标轴颜色
		mRenderer.setAxesColor(Color.parseColor("#B50009"));
		// x轴标注颜色
		mRenderer.setXLabelsColor(Color.WHITE);
		// y轴标注颜色
		mRenderer.setYLabelsColor(0, Color.WHITE);

		// 设置y轴文字对齐方式
		mRenderer.setYLabelsAlign(Paint.Align.LEFT, 0);
		mRenderer.setYAxisAlign(Paint.Align.LEFT, 0);
		mRenderer.setLegendHeight(1);
		mRenderer.setYLabelsPadding(40);
		mRenderer.setLabelsColor(Color.BLACK);
		mRenderer.setChartTitleTextSize(0f);
		mRenderer.setAxisTitleTextSize(16);
		mRenderer.setChartTitleTextSize(20);
		mRenderer.setLabelsTextSize(20);
		mRenderer.setLegendTextSize(15);
		mRenderer.setMargins(new int[] { 20, 40, 30, 20});
		mRenderer.setPointSize(8);
		mRenderer.setShowCustomTextGrid(true);

		// 设置图形只能沿x轴平移
		mRenderer.setPanEnabled(true, false);
		mRenderer.setAntialiasing(true);
		
		NumberFormat nf=NumberFormat.getInstance(); 

		nf.setMinimumFractionDigits(2); 
		mRenderer.setLabelFormat(nf);

		mRenderer.setFitLegend(false);
		mRenderer.setSelectableBuffer(20);
		// sort needs at least one element; response calls this only for a non-empty list.
		Float[] total = new Float[list.size()];
		for (int i = 0; i < list.size(); i++) {
			total[i]=Float.parseFloat(list.get(i).getWfsy() + "");
		}
		 Float[] sort = sort(total);
		 
		// The y range pads the maximum by 0.06 and the minimum by 0.01 before inittwo formats
		// them. For values from 1.10 to 1.23, the padded range is 1.09 to 1.29 before inittwo.
		String smax = StringUtils.inittwo(sort[0] + 0.06);
		String smian =StringUtils.inittwo( sort[1] - 0.01);
		
		mRenderer.setShowGridX(true);
		// Zero numeric x labels leaves only the text labels from getTendencyView. The x range of
		// -0.3 to 6 shows the first seven points, and x-only panning reaches the rest.
		mRenderer.setXLabels(0);
		mRenderer.setYLabels(6);
		mRenderer.setXAxisMin(-0.3);
		mRenderer.setXAxisMax(6);
		
		mRenderer.setYAxisMax(Double.parseDouble(smax));
		mRenderer.setYAxisMin(Double.parseDouble(smian));
	}
	/**
	 * Sorts the array ascending in place by swapping and returns {largest, smallest}. For example,
	 * [3, 1, 2] becomes [1, 2, 3] and the result is {3, 1}; a single element is returned twice.
	 */
	private Float[] sort(Float[] total) {
		for (int i = 0; i < total.length; i++) {
			for (int j = i; j < total.length; j++) {
				if (total[i] > total[j]) {
					Float temp = total[i];
					total[i] = total[j];
					total[j] = temp;
				}
			}
		}
		Float f[] = { total[total.length - 1], total[0] };
		return f;
	}
	/**
	 * Drops the first four characters. A leading 0 in the rest is removed and a slash goes after
	 * one digit ("abcd0915" gives "9/15"); otherwise the slash goes after two digits ("abcd1203"
	 * gives "12/03").
	 */
	private String getDate(String str) {
		String replace = str.substring(4, str.length());
		String date = replace.substring(0, 1);
		if (date.equals(0 + "")) {
			String date2 = replace.substring(1, replace.length());
			StringBuffer sf = new StringBuffer(date2);
			sf.insert(1, "/");
			replace = sf.toString();
		} else {
			StringBuffer sf = new StringBuffer(replace);
			sf.insert(2, "/");
			replace = sf.toString();
		}
		return replace;

	}
	}
