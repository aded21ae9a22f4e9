/*
 * Builds calendar components and sets up their views from the calendar metadata. onProcessMetaData
 * keeps the base steps and adds one behavior. Its progress step makes a view handler that inflates
 * the calendar layout, and its component load step hands that handler to the Calendar. Its view
 * load step applies the metadata's date range, scroll position and selection mode.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCalendar;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.calendar.ICalendarImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Calendar;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class CalendarBuilder extends
    BaseComponentBuilder<Calendar, MetaCalendar, ICalendarImpl> {

  @Override
  protected Calendar create(MetaCalendar meta, IForm form, IListComponent parent) {
    return new Calendar(meta, form, parent);
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent parent, MetaCalendar meta,
      ComponentMetaData<com.vellelia.yeslibrary.ui.form.internal.component.Calendar, ICalendarImpl> cmd) throws Exception {
    super.onProcessMetaData(form, parent, meta, cmd);
    cmd.addMetaDataBehavior((
        new ComponentMetaDataBehavior<Calendar, ICalendarImpl>() {
          // Set only in progress and read in the component load step, so progress has to run
          // first.
          private IViewHandler<ICalendarImpl, MetaCalendar> viewHandler;

          @Override
          public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) {
            viewHandler = new IViewHandler<ICalendarImpl, MetaCalendar>() {
              @Override
              public ICalendarImpl createImpl(Context context, MetaCalendar meta,
                  ComponentMetaData metaData) {
                // The cast requires the root of the component_calendar layout to implement
                // ICalendarImpl. Inflating with a null parent leaves the view without layout
                // params until they are set later.
                return (ICalendarImpl) View
                    .inflate(context, R.layout.component_calendar, null);
              }
            };
          }

          @Override
          public void load(ComponentMetaData metadata, Calendar comp) {
            comp.setViewHandler(viewHandler);
          }

          @Override
          public void load(ComponentMetaData metadata, ICalendarImpl impl) {
            // Runs on every view load and reads each value straight from the MetaCalendar held by
            // this metadata. The range is set before the scroll to the current date.
            MetaCalendar meta = (MetaCalendar) metadata.getMeta();
            impl.setRange(meta.getMinDate(), meta.getMaxDate());
            impl.scrollCurrentDate();
            impl.setAllowMultiSelection(meta.isAllowMultiSelection());
          }
        }));
  }
}
