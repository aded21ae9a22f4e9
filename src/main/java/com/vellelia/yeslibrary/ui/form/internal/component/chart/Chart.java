/*
 * Draws form data as a bar, line, scatter, pie or radar chart through the MPAndroidChart library.
 * On each refresh, a ChartModelBuilder turns the form's document into a ChartDataModel. The type
 * of the bound view implementation then picks which refresh method turns that model into library
 * data sets, with each x value equal to a category index. The last accepted model is kept in a
 * field, so the x-axis formatter installed at bind time can turn those indices back into category
 * labels. Colours come from a resource palette, which is repeated at lower opacity when there are
 * more series or slices than palette entries.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.chart;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ChartType;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IBarChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.ILineChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IPieChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IRadarChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IScatterChartImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class Chart extends BaseComponent<MetaChart, IChartImpl, Void> {
	/**
	 * Share of each bar's slot given to the gap beside it when several series are grouped;
	 * refreshBarChartImpl has a worked example.
	 */
	private static final float BAR_SPACE_PER_BAR = 0.13f;
	/**
	 * Fraction of one x unit taken by a group's bars and their gaps; the remaining 0.08 becomes
	 * the space between groups.
	 */
	private static final float BAR_SPACE_AND_WIDTH_PER_GROUP = 0.92f;
	private static final float PIE_SLICE_SPACE = 3f;
	private static final float PIE_VALUE_LINE_PART_1_OFFSET_PERCENTAGE = 100f;
	private static final float PIE_VALUE_LINE_PART_1_LENGTH = 0.7f;
	private static final float PIE_VALUE_LINE_PART_2_LENGTH = 0.5f;

	/**
	 * Opacity removed for each extra pass through the palette in getColors.
	 */
	private static final int COLOR_ALPHA_REDUCE = 51; // 255/5

	private static final int COLOR_ALPHA_MAX = 255;

	private static final int CHART_ANIM_DURATION = 500;

	private static final int LINE_OR_SCATTER_CHART_ANIM_DURATION = 600;

	/**
	 * Last model that had both categories and series; null until the first such refresh, and while
	 * it is null the axis formatter returns empty labels.
	 */
	@Nullable
	private ChartDataModel model;

	/**
	 * 构造函数
	 */
	public Chart(MetaChart meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	protected void onBindImpl(@NonNull IChartImpl impl) {
		super.onBindImpl(impl);

		// Pie slices take their labels from their own entries, so only the axis-based charts get
		// the formatter that maps x indices to category names.
		if (!(impl instanceof IPieChartImpl)) {
			impl.getXAxis().setValueFormatter(new MyValueFormatter());
		}
	}

	@Override
	protected void onUnBindImpl(@NonNull IChartImpl impl) {
		super.onUnBindImpl(impl);

		// Removes the formatter set in onBindImpl, whose inner-class instance holds a reference to
		// this component.
		if (!(impl instanceof IPieChartImpl)) {
			impl.getXAxis().setValueFormatter(null);
		}
	}

	@Override
	protected void onRefreshImpl(@NonNull IChartImpl impl) {
		super.onRefreshImpl(impl);
		ChartDataModel newModel;
		// If building fails, an error dialog is shown and both the chart and the stored model stay
		// as they were.
		try {
			ChartModelBuilder builder = new ChartModelBuilder(form, meta);
			newModel = builder.build();
		} catch (Exception e) {
			DialogHelper.showError(form, e);
			return;
		}

		CategoryData category = newModel.getCategory();
		// 没有数据源时不设置分类
		if (category == null) {
			return;
		}
		int categoryCount = category.size();
		// An empty category list or a model without series is also ignored, so the previous model
		// and chart content remain.
		if (categoryCount == 0 || newModel.getSeriesCount() == 0) {
			return;
		}
		// Stored before rendering so that the x-axis formatter reads the new categories when the
		// chart redraws.
		model = newModel;

		if (impl instanceof IBarChartImpl) {
			// Types StackedVBar and StackedHBar stack the series inside one bar. Types VBar and
			// HBar, and any other type, draw the series side by side.
			switch (meta.getChartType()) {
				case ChartType.VBar:
				case ChartType.HBar:
					this.refreshBarChartImpl((IBarChartImpl) impl, model);
					break;
				case ChartType.StackedVBar:
				case ChartType.StackedHBar:
					this.refreshStackedBarChartImpl((IBarChartImpl) impl, model);
					break;
				default:
					this.refreshBarChartImpl((IBarChartImpl) impl, model);
					break;
			}
		} else if (impl instanceof ILineChartImpl) {
			this.refreshLineChartImpl((ILineChartImpl) impl, model);
		} else if (impl instanceof IScatterChartImpl) {
			this.refreshScatterChartImpl((IScatterChartImpl) impl, model);
		} else if (impl instanceof IPieChartImpl) {
			this.refreshPieChartImpl((IPieChartImpl) impl, model);
		} else if (impl instanceof IRadarChartImpl) {
			this.refreshRadarChartImpl((IRadarChartImpl) impl, model);
		}
	}

	@Override
	public int getComponentType() {
		return ControlType.CHART;
	}

	// 坐标轴文字格式化 自定义类
	private class MyValueFormatter extends ValueFormatter {

		@Override
		public String getFormattedValue(float value) {
			String result = "";
			if(Chart.this.model!=null) {
				CategoryData categoryData = Chart.this.model.getCategory();
				// 坐标轴显示的索引从0开始
				int index = (int) value;
				// The cast truncates, so 2.7 gives index 2; a value before the first or after the
				// last category gives an empty label.
				if(index>= 0 && index < categoryData.size()) {
					result = categoryData.get(index);
				}
			}
			return result;
		}
	}

	/** 刷新柱状图 */
	private void refreshBarChartImpl(IBarChartImpl impl, ChartDataModel model) {
		CategoryData category = model.getCategory();
		int categoryCount = category.size();
		int seriesCount = model.getSeriesCount();

		// One data set per series, each with one entry per category; colours are taken from the
		// palette in series order.
		BarDataSet[] dataSets = new BarDataSet[seriesCount];
		int[] colors = Chart.getColors(impl.getContext(), seriesCount);

		for (int i = 0; i < seriesCount; i++) {
			SeriesData seriesData = model.getSeries(i);
			ArrayList<BarEntry> entries = new ArrayList<>();
			for (int j = 0; j < categoryCount; j++) {
				// Every series must hold a value for each category index, because get throws past
				// the end of its list.
				float value = seriesData.get(j).floatValue();
				entries.add(new BarEntry(j, value)); // x is the category index
			}

			BarDataSet dataSet = new BarDataSet(entries, seriesData.getTitle());
			dataSet.setColor(colors[i]);
			dataSet.setDrawValues(this.meta.isShowValues());
			dataSets[i] = dataSet;
		}

		BarData data = new BarData(dataSets);
		impl.setData(data);

		// With one series, the bars keep the library's default width and position; with several,
		// they are grouped side by side inside each category slot.
		if (seriesCount > 1) {
			XAxis xAxis = impl.getXAxis();
			// Labels are centred under each group, and the axis runs from 0 to categoryCount, one
			// unit per category.
			xAxis.setCenterAxisLabels(true);
			xAxis.setAxisMinimum(0f);
			xAxis.setAxisMaximum(categoryCount);

			// For 2 series, perGroupRemainSpace is 0.46, barSpace is 0.0598, barWidth is 0.4002
			// and groupSpace is 1 - 0.92 = 0.08. The group space plus both bars and their gaps
			// then adds up to exactly 1 x unit, so each group fills one category slot.
			float perGroupRemainSpace = BAR_SPACE_AND_WIDTH_PER_GROUP / seriesCount;
			float barSpace = perGroupRemainSpace * BAR_SPACE_PER_BAR;
			float barWidth = perGroupRemainSpace - barSpace;
			float groupSpace = 1f - ((barSpace + barWidth) * seriesCount);

			data.setBarWidth(barWidth);
			// Runs after setData and setBarWidth so the grouping uses the new entries and width,
			// with the first group starting at x 0.
			impl.groupBars(0f, groupSpace, barSpace);
		}

		// The animation redraws the chart as it plays; without it, invalidate shows the new data
		// at once.
		if (this.meta.isHasAnimation()) {
			impl.animateY(CHART_ANIM_DURATION);
		} else {
			impl.invalidate();
		}
	}

	/** 刷新叠加柱状图 */
	private void refreshStackedBarChartImpl(IBarChartImpl impl, ChartDataModel model) {
		CategoryData category = model.getCategory();
		int categoryCount = category.size();
		int seriesCount = model.getSeriesCount();

		// One stacked entry per category, whose value array holds every series in order, so a
		// single data set carries all the series.
		ArrayList<BarEntry> entries = new ArrayList<>();
		String[] labels = new String[seriesCount];
		for (int i = 0; i < categoryCount; i++) {
			float[] values = new float[seriesCount];
			for (int j = 0; j < seriesCount; j++) {
				SeriesData series = model.getSeries(j);
				values[j] = series.get(i).floatValue();
				// Stack labels are the series titles; they are the same for every category, so
				// they are collected only on the first category pass.
				if (i == 0) {
					labels[j] = series.getTitle();
				}
			}
			entries.add(new BarEntry(i, values)); // x is the category index
		}

		BarDataSet dataSet = new BarDataSet(entries, "");
		// One colour for each stack segment, which means one per series.
		dataSet.setColors(Chart.getColors(impl.getContext(), seriesCount));
		dataSet.setStackLabels(labels);
		dataSet.setDrawValues(this.meta.isShowValues());

		BarData data = new BarData(dataSet);
		impl.setData(data);

		if (this.meta.isHasAnimation()) {
			impl.animateY(CHART_ANIM_DURATION);
		} else {
			impl.invalidate();
		}
	}

	/** 刷新线形图 */
	private void refreshLineChartImpl(ILineChartImpl impl, ChartDataModel model) {
		CategoryData category = model.getCategory();
		int categoryCount = category.size();
		int seriesCount = model.getSeriesCount();

		LineDataSet[] dataSets = new LineDataSet[seriesCount];
		int[] colors = Chart.getColors(impl.getContext(), seriesCount);

		for (int i = 0; i < seriesCount; i++) {
			SeriesData seriesData = model.getSeries(i);
			ArrayList<Entry> entries = new ArrayList<>();
			for (int j = 0; j < categoryCount; j++) {
				float value = seriesData.get(j).floatValue();
				entries.add(new Entry(j, value)); // x is the category index
			}

			LineDataSet dataSet = new LineDataSet(entries, seriesData.getTitle());
			// Type Area fills the area under each line in that line's colour.
			if (this.meta.getChartType() == ChartType.Area) {
				dataSet.setDrawFilled(true);
			}
			dataSet.setColor(colors[i]);
			// The line, its points and its fill all share the series colour.
			dataSet.setCircleColor(colors[i]);
			dataSet.setFillColor(colors[i]);
			dataSet.setDrawValues(this.meta.isShowValues());
			dataSets[i] = dataSet;
		}

		// The cast selects the LineData constructor that takes an array of data sets.
		LineData data = new LineData((ILineDataSet[])dataSets);
		impl.setData(data);

		// Line and scatter charts animate along x, drawing from the first category to the last
		// over a slightly longer duration.
		if (this.meta.isHasAnimation()) {
			impl.animateX(LINE_OR_SCATTER_CHART_ANIM_DURATION);
		} else {
			impl.invalidate();
		}
	}

	/** 刷新散点图 */
	private void refreshScatterChartImpl(IScatterChartImpl impl, ChartDataModel model) {
		CategoryData category = model.getCategory();
		int categoryCount = category.size();
		int seriesCount = model.getSeriesCount();

		ScatterDataSet[] dataSets = new ScatterDataSet[seriesCount];
		int[] colors = Chart.getColors(impl.getContext(), seriesCount);

		for (int i = 0; i < seriesCount; i++) {
			SeriesData seriesData = model.getSeries(i);
			ArrayList<Entry> entries = new ArrayList<>();
			for (int j = 0; j < categoryCount; j++) {
				float value = seriesData.get(j).floatValue();
				entries.add(new Entry(j, value)); // x is the category
			}

			ScatterDataSet dataSet = new ScatterDataSet(entries, seriesData.getTitle());
			dataSet.setColor(colors[i]);
			dataSet.setDrawValues(this.meta.isShowValues());
			dataSets[i] = dataSet;
		}

		ScatterData data = new ScatterData((IScatterDataSet[])dataSets);
		impl.setData(data);

		if (this.meta.isHasAnimation()) {
			impl.animateX(LINE_OR_SCATTER_CHART_ANIM_DURATION);
		} else {
			impl.invalidate();
		}
	}

	/** 刷新饼图 */
	private void refreshPieChartImpl(IPieChartImpl impl, ChartDataModel model) {
		CategoryData category = model.getCategory();
		int categoryCount = category.size();
		int seriesCount = model.getSeriesCount();
		if (seriesCount <= 0) {
			return;
		}

		// 饼图只处理第一个系列组
		SeriesData seriesData = model.getSeries(0);
		ArrayList<PieEntry> entries = new ArrayList<>();
		// One slice per category, labelled with the category name stored in the entry rather than
		// through the axis formatter.
		for (int i = 0; i < categoryCount; i++) {
			float value = seriesData.get(i).floatValue();

			entries.add(new PieEntry(value, category.get(i)));
		}

		PieDataSet dataSet = new PieDataSet(entries, "");
		// Slices are drawn with a gap between them, and their values are placed outside the pie on
		// leader lines whose two segment lengths are set next.
		dataSet.setSliceSpace(PIE_SLICE_SPACE);
		dataSet.setValueLinePart1OffsetPercentage(PIE_VALUE_LINE_PART_1_OFFSET_PERCENTAGE);
		dataSet.setValueLinePart1Length(PIE_VALUE_LINE_PART_1_LENGTH);
		dataSet.setValueLinePart2Length(PIE_VALUE_LINE_PART_2_LENGTH);
		// Colours are assigned per category because each slice is a category, whereas the other
		// charts colour per series.
		dataSet.setColors(Chart.getColors(impl.getContext(), categoryCount));
		dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
		dataSet.setDrawValues(this.meta.isShowValues());

		PieData data = new PieData(dataSet);
		impl.setData(data);

		if (this.meta.isHasAnimation()) {
			impl.animateY(CHART_ANIM_DURATION);
		} else {
			impl.invalidate();
		}
	}

	/** 刷新雷达图 */
	private void refreshRadarChartImpl(IRadarChartImpl impl, ChartDataModel model) {
		CategoryData category = model.getCategory();
		int categoryCount = category.size();
		int seriesCount = model.getSeriesCount();

		RadarDataSet[] dataSets = new RadarDataSet[seriesCount];
		int[] colors = Chart.getColors(impl.getContext(), seriesCount);

		for (int i = 0; i < seriesCount; i++) {
			SeriesData seriesData = model.getSeries(i);
			ArrayList<RadarEntry> entries = new ArrayList<>();
			for (int j = 0; j < categoryCount; j++) {
				float value = seriesData.get(j).floatValue();
				// Radar entries carry no x value; the library places them around the web in list
				// order, so spoke j shows category j.
				entries.add(new RadarEntry(value));
			}

			RadarDataSet dataSet = new RadarDataSet(entries, seriesData.getTitle());
			dataSet.setColor(colors[i]);
			dataSet.setDrawValues(this.meta.isShowValues());
			// When the flag is set, the area uses the series colour; otherwise only the outline is
			// drawn.
			if (this.meta.isFill()) {
				dataSet.setDrawFilled(true);
				dataSet.setFillColor(colors[i]);
			}
			
			dataSets[i] = dataSet;
		}

		RadarData data = new RadarData((IRadarDataSet[])dataSets);
		impl.setData(data);

		if (this.meta.isHasAnimation()) {
			impl.animateY(CHART_ANIM_DURATION);
		} else {
			impl.invalidate();
		}
	}

	/**
	 * 获取默认的色盘颜色
	 * 
	 * @param context:
	 *            context
	 * @param size:
	 *            颜色数量
	 * @return 返回预定义颜色的数组
	 */
	private static int[] getColors(Context context, int size) {
		// With a 4-colour palette and size 10, num is 3. Pass 1 fills indices 4 to 7 at alpha 204,
		// and pass 2 fills 8 and 9 at alpha 153, then stops at target 10.
		int[] colors = context.getResources().getIntArray(R.array.chart_colors);
		int[] ret = new int[size];

		int length = colors.length;
		// Up to the palette length, colours are copied unchanged; a size of 0 gives an empty
		// array.
		if (size <= length) {
			System.arraycopy(colors, 0, ret, 0, size);
		} else {
			System.arraycopy(colors, 0, ret, 0, length);

			// num is size divided by length, rounded up: the number of palette passes needed.
			int num = (size / length);
			if (size % length != 0) {
				num++;
			}

			for (int i = 1; i < num; i++) {
				for (int j = 0; j < length; j++) {
					int target = i * length + j;
					if (target >= size) {
						break;
					}
					// Each pass lowers opacity by 51. At the fifth pass, 255 wraps to 0 and the
					// colour is fully opaque again, so opacity repeats every five passes.
					int currentAlpha = i * COLOR_ALPHA_REDUCE;
					if (currentAlpha >= COLOR_ALPHA_MAX) {
						currentAlpha = currentAlpha % COLOR_ALPHA_MAX;
					}
					currentAlpha = COLOR_ALPHA_MAX - currentAlpha;
					// ColorTemplate.colorWithAlpha keeps the palette colour's RGB and replaces
					// only its alpha.
					ret[target] = ColorTemplate.colorWithAlpha(colors[j], currentAlpha);
				}
			}
		}

		return ret;
	}
}
