/*
 * Shows the seven-day annualized yield of one fund as a scrollable line chart over a list of the
 * same values. onViewCreated requests one month of history ending today. response gets the rows
 * under the "imarketquery" tag and turns each raw yyyyMMdd date into yyyy-MM-dd. It draws the
 * chart in reversed order, then reverses the list back for the ListView. The chart view, its
 * dataset, its renderer and the shared XYSeries are fields, and the chart view is built only the
 * first time data arrives.
 */
package com.teldatro.huashang.activity.tianlibao;

import android.graphics.Paint.Align;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class DayChartActivity extends BaseActivity {
	private RelativeLayout layoutTendency;// 七日年化收益图
	private GraphicalView mChartView;// 七日年化
	/**
	 * Every point is added to this single series. It is placed in mDataset each time the chart is
	 * drawn.
	 */
	private XYSeries line = new XYSeries("");// 绘制的点
	 XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();// 画线点圆点
	 XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();// 竖线图
	private ListView lv;
	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_tianlibao_million, getParentContentLayout(), true);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState) {
		layoutTendency = (RelativeLayout) findViewById(R.id.chart);
		lv = (ListView) findViewById(R.id.tianlibao_chart_lv);
		TextView tv = (TextView) findViewById(R.id.tianlibao_daychart_tv);
		tv.setText("七日年化收益率(%)");
		// The query covers the range from one month before today up to today, with both ends
		// formatted as yyyyMMdd.
		getData();
		setTitleInfo();
	}
	
	private void initChartView() {
		
	}
	private void setTitleInfo() {
		setTitle("七日年化", R.color.white);
		TextView title_left_msg = new TextView(this);
		title_left_msg.setText(getResources().getText(R.string.tianli));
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

		title_left_msg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void getData() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		Date d = new Date();
		
		Calendar cld = Calendar.getInstance();
		cld.setTime(d);
		// The month is stepped back on a Calendar instead of subtracting days, so month lengths
		// and year boundaries are handled by Calendar.
		cld.add(Calendar.MONTH, -1);
		d = cld.getTime();
		String data = df.format(new Date());// new Date()为获取当前系统时间
		String tow = df.format(d);
		// The fund code is fixed, and the tag "imarketquery" is the one that response later
		// matches.
		NetAssetsRequest.netFundRunChartRequest("630012", tow, data, "imarketquery");
		
	}
	/**
	 * 数组中的最大值与最小值
	 * 
	 * @param min
	 * @return
	 */
	private Float[] sort(Float[] min) {
		// This sorts the array in place in ascending order, so the caller's array is reordered.
		// Each pass puts the smallest remaining value at index i.
		for (int i = 0; i < min.length; i++) {
			for (int j = i; j < min.length; j++) {
				if (min[i] > min[j]) {
					Float temp = min[i];
					min[i] = min[j];
					min[j] = temp;
				}
			}
		}
		// Index 0 of the result is the maximum and index 1 is the minimum. An empty array would
		// throw here, which is why callers only pass non-empty data.
		Float[] c = new Float[] { min[min.length-1], min[0] };
		return c;
	}
	private String getDate(String date) {
		// The four-digit year is dropped, leaving MMdd. A month with a leading zero becomes M/dd;
		// any other month becomes MM/dd.
		String str=date.substring(4, date.length());	
		String s = str.substring(0, 1);
		StringBuffer buffer = new StringBuffer(str);
		if(s.equals(String.valueOf(0) ))			
		{
			String string=str.substring(1, str.length());
			buffer=new StringBuffer(string);
			buffer.insert(1, "/");
			return buffer.toString();
		}
		buffer.insert(2, "/");
		return buffer.toString();
	}
	@Override
	protected void setListener() {
		
	}

	@Override
	protected void loadData(Map<String, String> params, String tag) {
		// The loading dialog is shown for every tag, but a request is only sent for
		// "imarketquery".
		DialogUtil.showLoadDialog(this);
		if ("imarketquery".equals(tag)) {
			IS006IMarketqueryRequest.request(params, tag, this);
		}
	}

	@Override
	public void response(MessageBean bean) {
		String Tag = bean.tag;
		if ("imarketquery".equals(Tag)) {
			DialogUtil.dismissLoadDialog();
			List<NetFundRunChartBean> list1 =(List<NetFundRunChartBean>) bean.obj;
			if (list1 != null) {
				// After this reverse, the chart is built with the rows in the opposite order from
				// the one the server returned.
				Collections.reverse(list1);
			}
			if(list1!=null&&list1.size()>0){
				for (int i = 0; i < list1.size(); i++) {
					String navdate = list1.get(i).getJzrq();
					// Each raw yyyyMMdd value gets "-" inserted at index 4 and then at index 7.
					// The second insert counts the first dash, so the result is yyyy-MM-dd.
					StringBuffer buffer= new StringBuffer(navdate);	
					buffer.insert(4, "-");
					buffer.insert(7, "-");
					String string = buffer.toString();
					list1.get(i).setDate(string);
				}
				// The chart is built from the raw jzrq values through getDate; the dashed form is
				// stored separately with setDate.
				initcharview(list1);
				Chartadapter ca = new Chartadapter();
				// The second reverse puts the rows back in server order for the list, so the list
				// and the chart run in opposite directions.
				Collections.reverse(list1);
				ca.setList(list1, 2);
				lv.setAdapter(ca);
			}else {
				// Both a null result and an empty result end here.
				Toast.makeText(DayChartActivity.this, "没有数据。。。。", Toast.LENGTH_SHORT).show();
			}
		}
	}
	// 初始化走势图
	private void initcharview(List<NetFundRunChartBean> list1) {
		// Axis ranges and styling are applied on every response, even when the chart view already
		// exists.
		renderSettings(list1);
		// The chart view is created and added to the layout only once. Later responses do not run
		// the block below.
		if (mChartView == null) {
			mChartView = ChartFactory.getLineChartView(DayChartActivity.this,
					mDataset, mRenderer);
			layoutTendency.addView(mChartView);
			// This has to run after mChartView is assigned, because it ends with
			// mChartView.repaint().
			getTendencyView(list1);
			mChartView.addPanListener(new PanListener() {
				@Override
				public void panApplied() {
					update();
				}
			});
			// Series renderer 0 only exists after getTendencyView has added it, so this line has
			// to follow that call.
			mRenderer.getSeriesRendererAt(0).setDisplayChartValues(true);// 是否显示坐标对应的值
		}
		
	}
	private void update() {
		
		
	}
	/**
	 * 绘制走势图
	 */
	private void getTendencyView(List<NetFundRunChartBean> list1) {
		// The dataset and renderers are cleared before the series is added back, so only one
		// series and one series renderer remain.
		mDataset.clear();
		mRenderer.removeAllRenderers();
		for (int i = 0; i < list1.size(); i++) {
			// Points go in at x positions 0, 1, 2 and so on, in list order. Each one gets a text
			// label at the same x position.
			line.add(i, list1.get(i).getQrsyl());
			mRenderer.addTextLabel(i, getDate(list1.get(i).getJzrq()));
		}
		mRenderer.setLabelsColor(this.getResources().getColor(R.color.white));
		mDataset.addSeries(line);
		XYSeriesRenderer lRenderer = new XYSeriesRenderer();
		lRenderer.setPointStyle(PointStyle.CIRCLE);
		lRenderer.setPointStrokeWidth(3);
		lRenderer.setFillPoints(true);// 实心点
		lRenderer.setColor(this.getResources().getColor(R.color.white));
		lRenderer.setFillBelowLine(true);// 线与x轴中间填充
		lRenderer.setFillBelowLineColor(this.getResources().getColor(
				R.color.reda));// 线与x轴中间填充颜色
		lRenderer.setLineWidth(4);
		NumberFormat format = NumberFormat.getInstance();
		// Values drawn on the points show at least four decimal places. The Y-axis labels use
		// their own two-decimal format, set in renderSettings.
		format.setMinimumFractionDigits(4);// 精确到小数点后4位
		lRenderer.setChartValuesFormat(format);// 线上点上文字
		lRenderer.setChartValuesSpacing(20f);
		lRenderer.setChartValuesTextSize(20);
		mRenderer.addSeriesRenderer(lRenderer);
		mChartView.repaint();
	}

	/**
	 * * 走势图显示
	 */
	public void renderSettings(List<NetFundRunChartBean> list1) {
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(this.getResources().getColor(R.color.reda));// 背景色
		mRenderer.setMarginsColor(this.getResources().getColor(R.color.reda));// 图像背景色
		mRenderer.setAxesColor(android.graphics.Color.parseColor("#B50009"));// 轴的颜色
		mRenderer.setXLabelsColor(android.graphics.Color.WHITE);
		mRenderer.setYLabelsColor(0, android.graphics.Color.WHITE);
		mRenderer.setYLabelsAlign(Align.LEFT, 0);//y轴上文字对其
		mRenderer.setYAxisAlign(Align.LEFT, 0);
		mRenderer.setLegendHeight(1);
		
		mRenderer.setYLabelsPadding(40);// 调整数值和折线直接的距离
		mRenderer.setLabelsColor(android.graphics.Color.BLACK);// 标签颜色[Y颜色]
		mRenderer.setChartTitleTextSize(0);// 图标名字大小
		mRenderer.setAxisTitleTextSize(16);// 坐标名字大小
		mRenderer.setChartTitleTextSize(20);// 图表标题字体大小
		mRenderer.setLabelsTextSize(20);// 轴标字体大小
		mRenderer.setLegendTextSize(15);// 文字大小
		// The margins are given in the order top, left, bottom, right.
		int[] MARGINS = new int[] { 20, 40, 30, 20 }; // 调整
		mRenderer.setMargins(MARGINS);
		mRenderer.setPointSize(8);// 设置点的粗细(与上面点的设置相对应)
		mRenderer.setShowCustomTextGrid(true);// 设置显示网格 对应下面显示Y轴一起现出
		// Panning is allowed on the X axis only, so the Y range set below stays fixed while the
		// user scrolls through the dates.
		mRenderer.setPanEnabled(true, false);// 仅允许X轴方向滑动
		mRenderer.setAntialiasing(true);// 抗锯齿
		mRenderer.setFitLegend(false);
		mRenderer.setSelectableBuffer(20);
		
		Float[] c=new Float[list1.size()];
		for (int i = 0; i < list1.size(); i++) {
			// Each yield is turned into a String and then parsed, so every value must be text that
			// Float.parseFloat accepts.
			c[i]=Float.parseFloat(list1.get(i).getQrsyl()+"");
		}
		Float[] d = sort(c);
		// The Y axis goes 0.1 above the highest yield and 0.01 below the lowest. For yields
		// between 2.5 and 2.8 that gives about 2.9 and 2.49 before inittwo formats them.
		String max=StringUtils.inittwo(d[0]+0.1);
		String min=StringUtils.inittwo(d[1]-0.01);
		mRenderer.setShowGridX(true);
		
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(2);// 精确到小数点后2位
		mRenderer.setLabelFormat(format);
		// With zero numeric X labels, only the date text labels added in getTendencyView appear
		// under the points.
		mRenderer.setXLabels(0);// 显示X轴数据值坐标
		mRenderer.setYLabels(6);// 显示Y轴数据值坐标
		// The window runs from x = -0.3 to 6, so about seven points are visible at once, and the
		// first point is not drawn on the left edge.
		mRenderer.setXAxisMin(-0.3);// 设置X轴最小值
		mRenderer.setXAxisMax(6);// 设置X轴最大值
		mRenderer.setYAxisMax(Double.parseDouble(max));// 设置Y轴最大值
		mRenderer.setYAxisMin(Double.parseDouble(min));// 设置Y轴最小值
		
	}
}
