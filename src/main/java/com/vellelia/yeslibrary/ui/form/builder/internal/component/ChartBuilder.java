/*
 * Builds chart components and chooses which chart view to create from the metadata's chart type.
 * onProcessMetaData keeps the base steps and adds one behavior. Its progress step builds a view
 * handler, and its component load step gives that handler to the Chart. When the Chart asks for a
 * view, the handler creates the matching chart, then applies settings shared by all charts and
 * extra ones for bar/line-style and pie charts. The chart view load step adds no setup.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ChartType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.BarChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.HorizontalChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IBarLineChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IPieChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.LineChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.PieChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.RadarChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.ScatterChartImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.chart.Chart;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.github.mikephil.charting.components.XAxis;

public class ChartBuilder extends BaseComponentBuilder<Chart, MetaChart, IChartImpl> {

  @Override
  protected Chart create(MetaChart meta, IForm form, IListComponent parent) {
    return new Chart(meta, form, parent);
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent parent, MetaChart meta,
      ComponentMetaData<Chart, IChartImpl> cmd) throws Exception {
    super.onProcessMetaData(form, parent, meta, cmd);
    cmd.addMetaDataBehavior((
        new ComponentMetaDataBehavior<Chart, IChartImpl>() {
          // Set only in progress and read in the component load step, so progress has to run
          // first.
          private IViewHandler<IChartImpl, MetaChart> viewHandler;

          @Override
          public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
            viewHandler = new IViewHandler<IChartImpl, MetaChart>() {
              @Override
              public IChartImpl createImpl(Context context, MetaChart meta,
                  ComponentMetaData metaData) {
                // Types VBar and StackedVBar give bar charts, HBar and StackedHBar horizontal bars,
                // Area and Line line, Scatter scatter, Pie pie and Radar radar. Any other value
                // falls back to a line chart.
                int chartType = meta.getChartType();
                IChartImpl impl;
                // Stacked and unstacked variants of a bar type get the same view class here;
                // nothing in this method tells them apart.
                switch (chartType) {
                  case ChartType.VBar:
                    impl = new BarChartImpl(context);
                    break;
                    case ChartType.StackedVBar:
                    impl = new BarChartImpl(context);
                    break;
                    case ChartType.HBar:
                    impl = new HorizontalChartImpl(context);
                    break;
                    case ChartType.StackedHBar:
                    impl = new HorizontalChartImpl(context);
                    break;
                    case ChartType.Area:
                    impl = new LineChartImpl(context);
                    break;
                    case ChartType.Line:
                    impl = new LineChartImpl(context);
                    break;
                    case ChartType.Scatter:
                    impl = new ScatterChartImpl(context);
                    break;
                    case ChartType.Pie:
                    impl = new PieChartImpl(context);
                    break;
                    case ChartType.Radar:
                    impl = new RadarChartImpl(context);
                    break;
                  default:
                    impl = new LineChartImpl(context);
                    break;
                }
                // Every chart, whatever its type, shows the no-data text from the app resources
                // and hides the description label.
                impl.setNoDataText(context.getString(R.string.chart_no_data));
                impl.getDescription().setEnabled(false);
                // For bar and line style charts, the x axis is placed at the bottom. Its
                // granularity of 1 keeps the labels at least one unit apart, so zooming in does
                // not show fractional or repeated labels.
                if (impl instanceof IBarLineChartImpl) {
                  XAxis xAxis = impl.getXAxis();
                  xAxis.setGranularity(1f);
                  xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                  // Only one of the two y axes stays visible.
                  IBarLineChartImpl barLineChartImpl = (IBarLineChartImpl) impl;
                  // horizontal bar charts hide the left axis, all others the right one
                  if(chartType == 2 || chartType == 3){
                    barLineChartImpl.getAxisLeft().setEnabled(false);
                  }else{
                    barLineChartImpl.getAxisRight().setEnabled(false);
                  }

                }
                // Pie charts are drawn as full pies without entry labels on the slices, with an
                // extra offset of 10 on each of the four sides.
                if (impl instanceof IPieChartImpl) {
                  IPieChartImpl pieChartImpl = (IPieChartImpl) impl;
                  pieChartImpl.setDrawHoleEnabled(false);
                  pieChartImpl.setDrawEntryLabels(false);
                  impl.setExtraOffsets(10, 10, 10, 10);
                }


                return impl;
              }
            };
          }

          @Override
          public void load(ComponentMetaData metadata,
              Chart comp) {
            comp.setViewHandler(viewHandler);
          }

          // Nothing is applied to the chart view at load; all chart setup happens once, when the
          // handler creates it.
          @Override
          public void load(ComponentMetaData metadata, IChartImpl impl) {

          }
        }));
  }
}
