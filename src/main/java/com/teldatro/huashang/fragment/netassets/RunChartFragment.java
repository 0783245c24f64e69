/*
 * Shows one fund's header figures and a line chart of its recent values, with a red marker line
 * and a label that follow the user's finger. The fund comes from the fragment arguments. The first
 * view build or a month button computes a date range and sends a request. response() then fills
 * parallel arrays, and initChartView() turns them into a chart inside layoutTendency. The arrays
 * stay in list order while the chart draws them reversed, so chart index i maps to list element
 * length-1-i; getTendencyView(), the touch code and showRedXqData() all rely on that mapping. Most
 * sizes and margins are pixel thresholds against the screen width from getDisplayMetrics().
 */
package com.teldatro.huashang.fragment.netassets;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.huashang.R;
import com.teldatro.huashang.activity.jiaoyi.UserLoginActivity;
import com.teldatro.huashang.activity.jiaoyi.subscribe.SubscribeActivity;
import com.teldatro.huashang.base.BaseMainFragment;
import com.teldatro.huashang.bean.NetAssetsBean;
import com.teldatro.huashang.bean.NetFundRunChartBean;
import com.teldatro.huashang.http.base.AppGlobal;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.http.request.NetAssetsRequest;
import com.teldatro.huashang.utils.StringUtils;
import com.teldatro.huashang.utils.dialog.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class RunChartFragment extends BaseMainFragment implements
		View.OnClickListener {
	private static final String TAG = RunChartFragment.class.getSimpleName();
	/**
	 * Header views; which values the first and second rows show switches with the fund type in
	 * getAndSetBean().
	 */
	private TextView first_fundname, second_fundcode, second_date, first_date,
			first_dwjz_date;
	private TextView second_dwjz_wfsy, first_wfsy, first_rzdf_qrnh,
			second_rzdf_qrnh;
	private ImageView buy_button;
	/**
	 * Fund from the arguments; whether its jjlx is "2" decides which values are charted and
	 * labelled everywhere below.
	 */
	private NetAssetsBean netassetsbean;
	private Bundle bundle;
	/**
	 * yyyyMMdd bounds of the current request, set by getLoadData() just before loadData().
	 */
	private String startdate, enddate;
	private List<NetFundRunChartBean> runchartLists;
	private DisplayMetrics metric;
	private TextView tv;

	/**
	 * Takes the series point the chart reports under the tap and converts its chart coordinates to
	 * screen coordinates. It can fire because onTouch returns false and lets the chart view handle
	 * the event itself.
	 */
	View.OnClickListener grOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			mChartView = (GraphicalView) v;
			SeriesSelection ss = mChartView.getCurrentSeriesAndPoint();
			if (ss != null) {
				points = new double[] { ss.getXValue(), ss.getValue() };
				xyChart.toScreenPoint(points);
			}
		}
	};
	/**
	 * Last tapped point as {x, y}, written by the click listener.
	 */
	private double[] points;

	/**
	 * Drives the marker line and the label. Each event first rebuilds datax, the screen x of every
	 * chart point, so positions match the chart as currently laid out. Down and up take the same
	 * path, which can snap the line to a nearby point; move only updates the label text. Any other
	 * action just rebuilds datax.
	 */
	View.OnTouchListener grOnTouch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int widthPixels = getDisplayMetrics();
			datax = new double[xJzrqs.length];
			for (int i = 0; i < xJzrqs.length; i++) {
				// Chart x is the index i and y is the reversed value, the same pairs
				// getTendencyView() added, so datax[i] is the screen x of chart point i.
				double[] point = new double[] { i, arrayTurn(yDwjzs)[i] };
				double[] dest = xyChart.toScreenPoint(point);
				datax[i] = dest[0];

			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isShow(true);
				int mEventStartX = (int) event.getX();
				int mEventStartY = (int) event.getY();
				Log.w(new StringBuilder(String.valueOf(TAG)).append("--down")
						.toString(), "X坐标:" + mEventStartX + "Y坐标:"
						+ mEventStartY);
				showTouchDown(widthPixels, mEventStartX);
				break;
			case MotionEvent.ACTION_UP:
				isShow(true);
				int mEventEndX = (int) event.getX();
				int mEventEndY = (int) event.getY();
				Log.w(new StringBuilder(String.valueOf(TAG)).append("--up")
						.toString(), "X坐标:" + mEventEndX + "Y坐标:" + mEventEndY);
				showTouchDown(widthPixels, mEventEndX);
				break;
			case MotionEvent.ACTION_MOVE: // 手指移动
				isShow(true);
				int mEventMiddleX = (int) event.getX();
				int mEventMiddleY = (int) event.getY();
				Log.w(new StringBuilder(String.valueOf(TAG)).append("--move")
						.toString(), "X坐标:" + mEventMiddleX + "Y坐标:"
						+ mEventMiddleY);
				showTouchMove(widthPixels, mEventMiddleX);
				break;
			}
			// Returning false leaves the event to the chart view, which does its own click
			// selection.
			return false;
		}

		// Splits the width into four zones; with width 1080: x 20 jumps to the first chart point
		// and pins the line at 40; x 1050 (at least 1040) jumps to the last point; x 900 (between
		// 780 and 1040) shifts the label left so it stays on screen; x 500 puts label and line at
		// the touch. The two middle zones then look for a nearby point in showDownMiddleXq().
		private void showTouchDown(int widthPixels, int mEventStartX) {
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					1, LayoutParams.MATCH_PARENT);
			layout.getMarginStart();
			if (mEventStartX < 40) {
				layout.leftMargin = 40;
				layoutParams.leftMargin = 40;
				showRedXqData(0);

			} else if (mEventStartX >= widthPixels - 40) {

				setRightRedAdapter(widthPixels, layout);
				layoutParams.leftMargin = widthPixels - 40;

				if (xJzrqs != null) {
					showRedXqData(xJzrqs.length - 1);
				}
			} else if (mEventStartX < widthPixels - 40
					&& mEventStartX > widthPixels - 300) {
				setMiddleRedAdapter(widthPixels, mEventStartX, layout);
				layoutParams.leftMargin = mEventStartX;
				showDownMiddleXq(1, layout, layoutParams, mEventStartX);

			} else {
				layout.leftMargin = mEventStartX;
				layoutParams.leftMargin = mEventStartX;
				showDownMiddleXq(0, layout, layoutParams, mEventStartX);
			}

			// The label sits 150 px down; the line spans the chart height minus 20 px at the top
			// and 45 px at the bottom. requestLayout() makes the container apply the new params.
			layout.topMargin = 150;
			tv.setLayoutParams(layout);
			layoutParams.topMargin = 20;
			layoutParams.bottomMargin = 45;
			llll.setLayoutParams(layoutParams);
			layoutTendency.requestLayout();
		}

	};
	/**
	 * Screen x of each chart point, in chart (reversed) order; rebuilt on every touch event.
	 */
	private double[] datax;
	/**
	 * Container that holds the chart, the marker line and the label.
	 */
	private RelativeLayout layoutTendency;

	private TextView button_onemonth, button_threemonth, button_twelvemonth;

	private TextView button_sixmonth;

	private LineChart xyChart;

	private GraphicalView mChartView;

	/**
	 * Charted values in list order: getWfsy() for fund type "2", getDwjz() otherwise.
	 */
	private double[] yDwjzs;

	/**
	 * Dates in list order; code cuts them at offsets 4 and 6 as yyyyMMdd, so a shorter string
	 * throws.
	 */
	private String[] xJzrqs;

	/**
	 * Filled only for types other than "2"; otherwise it stays all zeros.
	 */
	private double[] ljjzs;

	/**
	 * One-pixel-wide red vertical marker line, recreated by each initChartView().
	 */
	private LinearLayout llll;

	private LinearLayout firstLayout;

	/**
	 * Filled only for type "2"; otherwise it stays all zeros.
	 */
	private double[] qrnhs;

	/**
	 * Dataset, renderer and series are reused across reloads; getTendencyView() clears them before
	 * refilling.
	 */
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();

	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();

	private XYSeries pefSeries = new XYSeries("");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_netassets_runchart, container,
				false);
	}

	/**
	 * Views must be found before getAndSetBean() writes to them; the first load covers one month,
	 * matching the button highlighted here.
	 */
	@Override
	public void onViewCreated(View view) {
		findViewById(view);
		getAndSetBean();
		setButtonColor(1);
		getLoadData(1);
		Log.e("分辨率", getDisplayMetrics() + "");
	}

	@SuppressLint("SimpleDateFormat")
	private void getLoadData(int monthago) {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		Date nowdate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.MONTH, -monthago);
		Date agodate = calendar.getTime();
		enddate = df.format(new Date());
		startdate = df.format(agodate);
		loadData(null, "NET_FUND_RUNCHAER");
	}

	/**
	 * Only the chart tag sends anything. This fragment is registered as the callback before the
	 * request, and the loading dialog stays until response() sees the same tag.
	 */
	@Override
	public void loadData(Map<String, String> params, String tag) {
		if ("NET_FUND_RUNCHAER".equals(tag)) {
			NetAssetsRequest.setIcall(this);
			DialogUtil.showLoadDialog(getActivity());
			NetAssetsRequest.netFundRunChartRequest(netassetsbean.getJjdm(),
					startdate, enddate, tag);
		}
	}

	@Override
	public void response(MessageBean bean) {
		// Any other tag or a state other than "1" is ignored. The loading dialog is dismissed for
		// every response to this tag.
		if ("NET_FUND_RUNCHAER".equals(bean.tag)) {
			DialogUtil.dismissLoadDialog();
		}
		if ("NET_FUND_RUNCHAER".equals(bean.tag)
				&& "1".equals(bean.state)) {
			// Entry i fills index i of every array; for type "2" ljjzs stays zero, otherwise qrnhs
			// does. The list is cleared after copying, so later code reads only the arrays.
			runchartLists = (List<NetFundRunChartBean>) bean.obj;
			if (runchartLists != null && runchartLists.size() > 0) {
				yDwjzs = new double[runchartLists.size()];
				xJzrqs = new String[runchartLists.size()];

				ljjzs = new double[runchartLists.size()];

				qrnhs = new double[runchartLists.size()];
				for (int i = 0; i < runchartLists.size(); i++) {
					NetFundRunChartBean netBean = runchartLists.get(i);
					if ("2".equals(netassetsbean.getJjlx())) {
						yDwjzs[i] = netBean.getWfsy();
						qrnhs[i] = netBean.getQrsyl();
					} else {
						yDwjzs[i] = netBean.getDwjz();
						ljjzs[i] = netBean.getLjjz();
					}
					xJzrqs[i] = netBean.getJzrq();
				}
				runchartLists.clear();
				// Builds a fresh chart view from the arrays; repaint() then requests a redraw.
				initChartView();
				mChartView.repaint();
			} else {
				Toast.makeText(getActivity(), "没有数据。。。。", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Needs a serialized NetAssetsBean under "netassetsbean" in the arguments. Type "2" shows the
	 * wfsy/date row and qrnh; other types show dwjz and rzdf. Values go through parseFloat and
	 * parseDouble, so a non-numeric string throws NumberFormatException.
	 */
	private void getAndSetBean() {
		bundle = getArguments();
		netassetsbean = (NetAssetsBean) bundle.getSerializable("netassetsbean");

		first_fundname.setText(netassetsbean.getJjmc());
		second_fundcode.setText(netassetsbean.getJjdm());
		second_date.setText(netassetsbean.getJzrq());

		if ("2".equals(netassetsbean.getJjlx())) {
			firstLayout.setVisibility(View.VISIBLE);
			first_dwjz_date.setVisibility(View.GONE);
			first_wfsy.setText("万份收益");
			first_date.setText("日期");
			first_rzdf_qrnh.setText("七日年化");

			Float sy = Float.parseFloat(netassetsbean.getWfsy());
			second_dwjz_wfsy.setText(StringUtils.init4(sy));
			String qrnhStr = netassetsbean.getQrnh();
			Double qrnh = Double.parseDouble(qrnhStr);
			int green = Color.rgb(0, 80, 0);
			// Red for positive, dark green (rgb 0, 80, 0) for negative, black for zero; the raw
			// string, not the parsed number, is shown with "%".
			if (qrnh == 0) {
				second_rzdf_qrnh.setTextColor(Color.BLACK);
			} else if (qrnh > 0) {
				second_rzdf_qrnh.setTextColor(Color.RED);
			} else if (qrnh < 0) {
				second_rzdf_qrnh.setTextColor(green);
			}
			second_rzdf_qrnh.setText(qrnhStr + "%");

		} else {
			firstLayout.setVisibility(View.GONE);
			first_dwjz_date.setVisibility(View.VISIBLE);
			first_dwjz_date.setText("净值/日期");

			first_rzdf_qrnh.setText("日涨跌");

			Float jz = Float.parseFloat(netassetsbean.getDwjz());
			second_dwjz_wfsy.setText(StringUtils.init4(jz));
			String rzdfStr = netassetsbean.getRzdf();
			Double rzdf = Double.parseDouble(rzdfStr);
			int green = Color.rgb(0, 80, 0);
			// Same colour rule as the type "2" branch, applied to rzdf.
			if (rzdf == 0) {
				second_rzdf_qrnh.setTextColor(Color.BLACK);
			} else if (rzdf > 0) {
				second_rzdf_qrnh.setTextColor(Color.RED);
			} else if (rzdf < 0) {
				second_rzdf_qrnh.setTextColor(green);
			}
			second_rzdf_qrnh.setText(rzdfStr + "%");
		}

	}

	/**
	 * Highlights the button whose month count equals i (1, 3, 6 or 12) with red background and
	 * white text; the rest get the default colour and black text. Any other i leaves all four
	 * unhighlighted.
	 */
	private void setButtonColor(int i) {
		button_onemonth.setBackgroundColor(i == 1 ? getResources().getColor(
				R.color.red) : getResources().getColor(
				R.color.color_run_button_month));
		button_onemonth.setTextColor(i == 1 ? Color.WHITE : Color.BLACK);

		button_threemonth.setBackgroundColor(i == 3 ? getResources().getColor(
				R.color.red) : getResources().getColor(
				R.color.color_run_button_month));
		button_threemonth.setTextColor(i == 3 ? Color.WHITE : Color.BLACK);

		button_sixmonth.setBackgroundColor(i == 6 ? getResources().getColor(
				R.color.red) : getResources().getColor(
				R.color.color_run_button_month));
		button_sixmonth.setTextColor(i == 6 ? Color.WHITE : Color.BLACK);

		button_twelvemonth.setBackgroundColor(i == 12 ? getResources().getColor(
				R.color.red) : getResources().getColor(
				R.color.color_run_button_month));
		button_twelvemonth.setTextColor(i != 12 ? Color.BLACK : Color.WHITE);
	}

	/**
	 * Dataset and renderer must be filled before LineChart is built. On a reload the old chart,
	 * line and label are removed first so they do not stack. Views are added chart first, then
	 * line, then label, so the later ones draw on top of the chart.
	 */
	public void initChartView() {
		getTendencyView();
		renderSettings();
		xyChart = new LineChart(mDataset, mRenderer);
		if (mChartView != null) {
			layoutTendency.removeView(mChartView);
			layoutTendency.removeView(llll);
			layoutTendency.removeView(tv);
		}
		mChartView = new GraphicalView(getActivity(), xyChart);
		mChartView.setOnTouchListener(grOnTouch);
		layoutTendency.addView(mChartView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mChartView.setOnClickListener(grOnClick);

		llll = new LinearLayout(getActivity());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				1, LayoutParams.MATCH_PARENT);
		// Starts the line at width - 41, beside the 40 px right chart margin set in
		// renderSettings(); on a 1080 px screen that is x 1039.
		layoutParams.setMargins(getDisplayMetrics() - 41, 20, 40, 45);
		llll.setLayoutParams(layoutParams);
		llll.setBackgroundColor(Color.RED);
		layoutTendency.addView(llll);

		tv = new TextView(getActivity());

		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setRightLayoutMargins(layout);
		tv.setLayoutParams(layout);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources()
				.getDimension(R.dimen.px_text_40));
		tv.setBackgroundColor(getResources().getColor(R.color.red));
		tv.setTextColor(Color.WHITE);
		tv.setPadding(15, 10, 15, 10);

		// Last chart index, that is list element 0, fills the label before any touch.
		if (xJzrqs != null) {
			showRedXqData(xJzrqs.length - 1);
		}
		layoutTendency.addView(tv);

	}

	public void renderSettings() {

		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(Color.WHITE);
		mRenderer.setMarginsColor(Color.parseColor("#f0f3f6"));
		mRenderer.setAxesColor(Color.parseColor("#000000")); // x,y 坐标轴线
		mRenderer.setXLabelsColor(Color.BLACK);
		mRenderer.setYLabelsColor(0, Color.BLACK); // 数值
		mRenderer.setLabelsColor(Color.BLACK);// 坐标线和数值

		mRenderer.setChartTitleTextSize(20);
		mRenderer.setAxisTitleTextSize(16);
		mRenderer.setChartTitleTextSize(0);
		mRenderer.setLabelsTextSize(15);
		mRenderer.setLegendTextSize(15);

		// Margins are top, left, bottom, right; the 40 px sides match the 40 px edge zones in the
		// touch handlers.
		mRenderer.setMargins(new int[] { 20, 40, 0, 40 });
		mRenderer.setYLabelsPadding(25);
		mRenderer.setYLabelsAlign(Paint.Align.LEFT, 0); // x y 数字从哪边排列

		mRenderer.setYAxisAlign(Paint.Align.LEFT, 0); // Y 轴靠左

		mRenderer.setShowCustomTextGrid(true);

		mRenderer.setPanEnabled(false, false); // 限制上下左右拖动
		mRenderer.setAntialiasing(true);
		mRenderer.setFitLegend(true);
		mRenderer.setShowGrid(true);
		mRenderer.setClickEnabled(true);

		// Fewer points get bigger dots and a wider tap area; e.g. 22 points (up to 31) use size 2
		// and buffer 20, while 120 points use size 1 and buffer 10.
		if (xJzrqs != null) {
			if (xJzrqs.length <= 16) {
				mRenderer.setPointSize(3);
				mRenderer.setSelectableBuffer(55);

			} else if (xJzrqs.length <= 31) {
				mRenderer.setPointSize(2);
				mRenderer.setSelectableBuffer(20);
			} else if (xJzrqs.length <= 91) {
				mRenderer.setPointSize(1);
				mRenderer.setSelectableBuffer(15);
			} else if (xJzrqs.length <= 180) {
				mRenderer.setPointSize(1);
				mRenderer.setSelectableBuffer(10);

			} else {
				mRenderer.setPointSize(1);
				mRenderer.setSelectableBuffer(2);
			}
		}
		// Zero hides the numeric x labels, leaving only the two text labels added below.
		mRenderer.setXLabels(0);
		mRenderer.setYLabels(8);

		// 在副本上求最大值，避免打乱按日期排列的数据
		mRenderer.setYAxisMax(Math.round(sort(yDwjzs.clone()) + 0.5));
		// The top is the maximum plus 0.5, rounded: a maximum of 1.23 gives 2 and one of 2.6 gives
		// 3. The bottom is fixed at 0.
		mRenderer.setYAxisMin(0);
		// The last array entry is drawn at x 0 and the first at the right end, so the labels
		// follow that order; an eight-character yyyyMMdd string becomes yyyy/MM/dd.
		String xStartDate = xJzrqs[xJzrqs.length - 1];
		String xEndDate = xJzrqs[0];
		mRenderer.addXTextLabel(
				0,
				new StringBuilder(String.valueOf(xStartDate.substring(0, 4)))
						.append("/").append(xStartDate.substring(4, 6))
						.append("/").append(xStartDate.substring(6)).toString());
		mRenderer.addXTextLabel(
				xJzrqs.length - 1,
				new StringBuilder(String.valueOf(xEndDate.substring(0, 4)))
						.append("/").append(xEndDate.substring(4, 6))
						.append("/").append(xEndDate.substring(6)).toString());
	}

	/**
	 * Rebuilds the single series: chart point i gets yDwjzs[length-1-i], so list element 0 ends at
	 * the right edge. Renderers and text labels are cleared here, so renderSettings() must run
	 * after this call.
	 */
	public void getTendencyView() {
		mDataset.clear();
		mRenderer.removeAllRenderers();
		mRenderer.clearXTextLabels();
		pefSeries.clear();
		for (int i = 0; i < yDwjzs.length; i++) {
			pefSeries.add(i, arrayTurn(yDwjzs)[i]);
		}
		mDataset.addSeries(pefSeries);

		// Filled circle points, a 2 px line and the area below the line filled with the background
		// colour.
		XYSeriesRenderer lRenderer = new XYSeriesRenderer();
		lRenderer.setPointStyle(PointStyle.CIRCLE);
		lRenderer.setFillPoints(true);
		lRenderer.setColor(getResources().getColor(R.color.run_chart_line));
		lRenderer.setFillBelowLine(true);
		lRenderer.setFillBelowLineColor(getResources().getColor(
				R.color.run_background));
		lRenderer.setLineWidth(2);
		mRenderer.addSeriesRenderer(lRenderer);
	}

	/**
	 * Returns a new array in reverse order and leaves the input unchanged; {1, 2, 3} gives {3, 2,
	 * 1}.
	 */
	private double[] arrayTurn(double[] y) {
		double[] newArray = new double[y.length];
		for (int i = 0; i < y.length; i++) {
			newArray[i] = y[y.length - 1 - i];
		}
		return newArray;
	}

	/**
	 * Same reversal as arrayTurn(), for strings.
	 */
	private String[] arrayStrTurn(String[] y) {
		String[] newArray = new String[y.length];
		for (int i = 0; i < y.length; i++) {
			newArray[i] = y[y.length - 1 - i];
		}
		return newArray;
	}

	/**
	 * Sorts the array ascending in place and returns its last element, the maximum; {1.2, 0.9,
	 * 1.5} becomes {0.9, 1.2, 1.5} and returns 1.5. An empty array throws.
	 */
	private double sort(double[] max) {
		for (int i = 0; i < max.length; i++) {
			for (int j = i; j < max.length; j++) {
				if (max[i] > max[j]) {
					double temp = max[i];
					max[i] = max[j];
					max[j] = temp;
				}
			}
		}
		return max[max.length - 1];
	}

	@Override
	public void setClickLister() {
		buy_button.setOnClickListener(this);

		button_onemonth.setOnClickListener(this);

		button_threemonth.setOnClickListener(this);

		button_sixmonth.setOnClickListener(this);

		button_twelvemonth.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.net_fund_run_button_buy:
			if ("".equals(AppGlobal.getInstance().getState())) {
				startActivity(new Intent(getActivity(), UserLoginActivity.class));
			} else {
				Intent intent = new Intent(getActivity(),
						SubscribeActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.net_fund_run_iv_onemonth:
			setButtonColor(1);
			getLoadData(1);
			break;
		case R.id.net_fund_run_iv_threemonth:
			setButtonColor(3);
			getLoadData(3);
			break;
		case R.id.net_fund_run_iv_sixmonth:
			setButtonColor(6);
			getLoadData(6);
			break;
		case R.id.net_fund_run_iv_twelvemonth:
			setButtonColor(12);
			getLoadData(12);
			break;
		}
	}

	/**
	 * Looks up every view this fragment uses; it must run before any other method touches them.
	 */
	private void findViewById(View view) {
		first_fundname = (TextView) view
				.findViewById(R.id.net_fund_run_tv_first_fundname);
		first_dwjz_date = (TextView) view
				.findViewById(R.id.net_fund_run_tv_first_dwjz_date);
		first_rzdf_qrnh = (TextView) view
				.findViewById(R.id.net_fund_run_tv_first_zdfOrqrnh);

		first_wfsy = (TextView) view
				.findViewById(R.id.net_fund_run_tv_first_wfsy);
		first_date = (TextView) view
				.findViewById(R.id.net_fund_run_tv_first_date);
		firstLayout = (LinearLayout) view
				.findViewById(R.id.net_fund_run_layout_first_wfsy_date);

		second_fundcode = (TextView) view
				.findViewById(R.id.net_fund_run_tv_second_fundcode);
		second_dwjz_wfsy = (TextView) view
				.findViewById(R.id.net_fund_run_tv_second_dwjz_wfsy);
		second_date = (TextView) view
				.findViewById(R.id.net_fund_run_tv_second_date);
		second_rzdf_qrnh = (TextView) view
				.findViewById(R.id.net_fund_run_tv_second_rzdf_qrnh);

		buy_button = (ImageView) view
				.findViewById(R.id.net_fund_run_button_buy);

		button_onemonth = (TextView) view
				.findViewById(R.id.net_fund_run_iv_onemonth);
		button_threemonth = (TextView) view
				.findViewById(R.id.net_fund_run_iv_threemonth);

		button_sixmonth = (TextView) view
				.findViewById(R.id.net_fund_run_iv_sixmonth);

		button_twelvemonth = (TextView) view
				.findViewById(R.id.net_fund_run_iv_twelvemonth);
		layoutTendency = (RelativeLayout) view
				.findViewById(R.id.net_fund_run_chart_layout_tendency_chart);

	}

	/**
	 * Uses the same zones as showTouchDown(), but in the two middle zones the line stays at the
	 * finger and only the label text may jump to a nearby point through showMoveMiddleXq().
	 */
	private void showTouchMove(int widthPixels, int mEventMiddleX) {
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				1, LayoutParams.MATCH_PARENT);
		layout.getMarginStart();

		if (mEventMiddleX < 40) {
			layout.leftMargin = 40;

			layoutParams.leftMargin = 40;
			showRedXqData(0);
		} else if (mEventMiddleX >= widthPixels - 40) {

			setRightRedAdapter(widthPixels, layout);
			layoutParams.leftMargin = widthPixels - 40;

			if (xJzrqs != null) {
				showRedXqData(xJzrqs.length - 1);
			}

		} else if (mEventMiddleX < widthPixels - 40
				&& mEventMiddleX > widthPixels - 300) {
			setMiddleRedAdapter(widthPixels, mEventMiddleX, layout);
			layoutParams.leftMargin = mEventMiddleX;
			showMoveMiddleXq(mEventMiddleX);
		} else {
			layout.leftMargin = mEventMiddleX;
			layoutParams.leftMargin = mEventMiddleX;
			showMoveMiddleXq(mEventMiddleX);
		}

		layout.topMargin = 150;
		tv.setLayoutParams(layout);
		layoutParams.topMargin = 20;
		layoutParams.bottomMargin = 45;
		llll.setLayoutParams(layoutParams);
		layoutTendency.requestLayout();
	}

	/**
	 * Scans every point and updates the label for each one within a tolerance of the touch; when
	 * several match, the last one wins. Up to 16 points the tolerance grows with screen width (100
	 * px at width 1080) and the line snaps to the point; tag 0 puts the label at the point, tag 1
	 * shifts it left. With more points the tolerance is fixed (20, 15, 10 or 3 px) and only the
	 * text changes.
	 */
	private void showDownMiddleXq(int tag,
			RelativeLayout.LayoutParams layout,
			RelativeLayout.LayoutParams layoutParams, int mEventStartX) {
		for (int j = 0; j < datax.length; j++) {

			if (xJzrqs != null) {
				if (xJzrqs.length <= 16) {
					int temp;
					if (getDisplayMetrics() <= 600)
						temp = 45;
					else if (getDisplayMetrics() <= 900)
						temp = 55;
					else if (getDisplayMetrics() <= 1300)
						temp = 100;
					else
						temp = 150;

					if (mEventStartX >= (int) datax[j] - temp
							&& mEventStartX <= (int) datax[j] + temp) {
						layoutParams.leftMargin = (int) datax[j];
						if (tag == 0)
							layout.leftMargin = (int) datax[j];
						else if (tag == 1)
							setMiddleRedAdapter(getDisplayMetrics(),
									(int) datax[j], layout);
						showRedXqData(j);
					}
				} else if (xJzrqs.length <= 31) {
					if (mEventStartX >= (int) datax[j] - 20
							&& mEventStartX <= (int) datax[j] + 20) {
						showRedXqData(j);
					}
				} else if (xJzrqs.length <= 91) {
					if (mEventStartX >= (int) datax[j] - 15
							&& mEventStartX <= (int) datax[j] + 15) {
						showRedXqData(j);
					}
				} else if (xJzrqs.length <= 180) {
					if (mEventStartX >= (int) datax[j] - 10
							&& mEventStartX <= (int) datax[j] + 10) {
						showRedXqData(j);
					}
				} else {
					if (mEventStartX >= (int) datax[j] - 3
							&& mEventStartX <= (int) datax[j] + 3) {
						showRedXqData(j);
					}
				}
			}
		}
	}

	/**
	 * Like showDownMiddleXq() but never moves the line or label; tolerances are 40 px up to 16
	 * points and 5 px up to 31.
	 */
	private void showMoveMiddleXq(int mEventMiddleX) {
		for (int j = 0; j < datax.length; j++) {

			if (xJzrqs != null) {
				if (xJzrqs.length <= 16) {

					if (mEventMiddleX >= (int) datax[j] - 40
							&& mEventMiddleX <= (int) datax[j] + 40) {

						showRedXqData(j);
					}
				} else if (xJzrqs.length <= 31) {
					if (mEventMiddleX >= (int) datax[j] - 5
							&& mEventMiddleX <= (int) datax[j] + 5) {
						showRedXqData(j);
					}
				} else {
					// With more than 31 points a move event uses the same tolerances as a touch
					// down. Otherwise the label keeps its previous text.
					int temp = xJzrqs.length <= 91 ? 15 : (xJzrqs.length <= 180 ? 10 : 3);
					if (mEventMiddleX >= (int) datax[j] - temp
							&& mEventMiddleX <= (int) datax[j] + temp) {
						showRedXqData(j);
					}
				}
			}
		}
	}

	/**
	 * 设置最右边的text布局的边距
	 * 
	 * @param layout
	 */

	private void setRightLayoutMargins(RelativeLayout.LayoutParams layout) {
		// Width 1080 falls in 1000 to 1199 and gives left 815, top 200. A width from 400 to 439
		// matches no range and takes the last branch, width - 340.
		if (getDisplayMetrics() < 400)
			layout.setMargins(getDisplayMetrics() - 200, 120, 40, 45);
		else if (getDisplayMetrics() >= 440 && getDisplayMetrics() < 565)
			layout.setMargins(getDisplayMetrics() - 185, 150, 40, 45);
		else if (getDisplayMetrics() >= 565 && getDisplayMetrics() < 670)
			layout.setMargins(getDisplayMetrics() - 175, 150, 40, 45);
		else if (getDisplayMetrics() >= 670 && getDisplayMetrics() < 780)
			layout.setMargins(getDisplayMetrics() - 226, 150, 40, 45);
		else if (getDisplayMetrics() >= 780 && getDisplayMetrics() < 900)
			layout.setMargins(getDisplayMetrics() - 240, 150, 40, 45);
		else if (getDisplayMetrics() >= 900 && getDisplayMetrics() < 1000)
			layout.setMargins(getDisplayMetrics() - 255, 150, 40, 45);
		else if (getDisplayMetrics() >= 1000 && getDisplayMetrics() < 1200)
			layout.setMargins(getDisplayMetrics() - 265, 200, 40, 45);
		else if (getDisplayMetrics() >= 1200)
			layout.setMargins(getDisplayMetrics() - 280, 200, 40, 45);
		else
			layout.setMargins(getDisplayMetrics() - 340, 150, 40, 45);
	}

	/**
	 * 设置最右边的日期、定位线 位置
	 * 
	 * @param widthPixels
	 *            屏幕宽度
	 * @param layout
	 */

	private void setRightRedAdapter(int widthPixels,
			RelativeLayout.LayoutParams layout) {
		// Width 1080 gives left 815, keeping the label inside the right edge. Widths 561 to 564
		// match no branch and leave the margin as passed in.
		if (widthPixels < 400)
			layout.leftMargin = widthPixels - 120;
		else if (widthPixels >= 400 && widthPixels < 561)
			layout.leftMargin = widthPixels - 185;
		else if (widthPixels >= 565 && widthPixels < 660)
			layout.leftMargin = widthPixels - 200;
		else if (widthPixels >= 660 && widthPixels < 780)
			layout.leftMargin = widthPixels - 222;
		else if (widthPixels >= 780 && widthPixels < 880)
			layout.leftMargin = widthPixels - 245;
		else if (widthPixels >= 880 && widthPixels < 1000)
			layout.leftMargin = widthPixels - 260;
		else if (widthPixels >= 1000 && widthPixels < 1150)
			layout.leftMargin = widthPixels - 265;
		else if (widthPixels >= 1150 && widthPixels < 1300)
			layout.leftMargin = widthPixels - 280;
		else if (widthPixels >= 1300) {
			layout.leftMargin = widthPixels - 360;
		}
	}

	/**
	 * 设置中间的日期、定位线 位置
	 * 
	 * @param widthPixels
	 *            屏幕宽度
	 * @param mEventMiddleX
	 *            点击X坐标
	 * @param layout
	 */
	private void setMiddleRedAdapter(int widthPixels, int mEventMiddleX,
			RelativeLayout.LayoutParams layout) {
		// Puts the label a fixed offset left of x, chosen by width; width 1080 and x 900 give 675.
		if (widthPixels < 400)
			layout.leftMargin = mEventMiddleX - 100;
		else if (widthPixels >= 400 && widthPixels < 565)
			layout.leftMargin = mEventMiddleX - 145;
		else if (widthPixels >= 565 && widthPixels < 660)
			layout.leftMargin = mEventMiddleX - 160;
		else if (widthPixels >= 660 && widthPixels < 780)
			layout.leftMargin = mEventMiddleX - 184;
		else if (widthPixels >= 780 && widthPixels < 880)
			layout.leftMargin = mEventMiddleX - 205;
		else if (widthPixels >= 880 && widthPixels < 1000)
			layout.leftMargin = mEventMiddleX - 215;
		else if (widthPixels >= 1000 && widthPixels < 1150)
			layout.leftMargin = mEventMiddleX - 225;
		else if (widthPixels >= 1150 && widthPixels < 1300)
			layout.leftMargin = mEventMiddleX - 245;
		else if (widthPixels >= 1300) {
			layout.leftMargin = mEventMiddleX - 280;
		}
	}

	/**
	 * 显示线上的数据
	 * 
	 * @param j
	 *            数组的下标
	 */

	private void showRedXqData(int j) {
		// j is a chart index, so each lookup reverses an array and reads list element length-1-j.
		// The fixed 10 sp size overrides the size set in initChartView(), and the yyyyMMdd date is
		// shown as yyyy-MM-dd. Type "2" shows wfsy and qrnh with "%", other types dwjz and ljjz,
		// both through StringUtils.init4().
		tv.setTextSize(10);
		String jzrq = arrayStrTurn(xJzrqs)[j];
		String jzrqStr = jzrq.substring(0, 4) + "-" + jzrq.substring(4, 6)
				+ "-" + jzrq.substring(6);
		if ("2".equals(netassetsbean.getJjlx())) {
			tv.setText("日期:"
					+ jzrqStr
					+ "\n万份收益:"
					+ StringUtils.init4(Double.valueOf(arrayTurn(yDwjzs)[j]))
					+ "\n七日年化:"
					+ arrayTurn(qrnhs)[j] + "%");
		} else {
			tv.setText("日期:"
					+ jzrqStr
					+ "\n单位净值:"
					+ StringUtils.init4(Double.valueOf(arrayTurn(yDwjzs)[j]))
					+ "\n累计净值:"
					+ StringUtils.init4(Double.valueOf(arrayTurn(ljjzs)[j])));
		}
	}

	/**
	 * 显示定位线
	 * 
	 * @param show
	 *            传参true 显示 false 不显示
	 */

	public void isShow(boolean show) {
		// Hiding uses GONE, so the hidden views take no layout space.
		if (show) {
			tv.setVisibility(View.VISIBLE);
			llll.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
			llll.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the display width in pixels, read fresh on each call; every width threshold in this
	 * class compares against it. Needs an attached activity.
	 */
	private int getDisplayMetrics() {
		metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		int widthPixels = metric.widthPixels; // 屏幕宽度（像素）
		int heightPixels = metric.heightPixels; // 屏幕高度（像素）
		float density = metric.density; // 屏幕密度

		float screenWidth = widthPixels * density;
		float screenHeight = heightPixels * density;

		return widthPixels;
	}
}
