/*
 * Builds countdown components from their metadata. create wraps the meta, form and parent in a
 * CountDownView. onProcessMetaData runs the superclass text-component processing and then
 * registers one behavior. That behavior's progress builds a view handler, its component load gives
 * the handler to the CountDownView, and the handler picks a circular or rectangular view when it
 * is asked for one. Content defaults to centered both vertically and horizontally.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.view.Gravity;

import com.vellelia.yeslibrary.common.def.CountDownStyleType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.CountDownView.MetaCountDownView;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.CircleCountDownViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.ICountDownViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.RectangleCountDownViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.CountDownView;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class CountDownViewBuilder extends BaseTextComponentBuilder<CountDownView, MetaCountDownView, ICountDownViewImpl> {

	@Override
	protected CountDownView create(MetaCountDownView meta, IForm form, IListComponent parent) {
		return new CountDownView(meta, form, parent);
	}

	@Override
	protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaCountDownView meta, ComponentMetaData<CountDownView, ICountDownViewImpl> cmd) throws Exception {
		// The inherited text-component processing runs before the countdown behavior is added, so
		// this behavior is registered after whatever the superclass adds.
		super.onProcessMetaData(form, parent, meta, cmd);

		cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<CountDownView, ICountDownViewImpl>() {
			// Assigned in progress and read in the component load, so progress must run first or
			// setViewHandler receives null.
			private IViewHandler<ICountDownViewImpl, MetaCountDownView> viewHandler;

			@Override
			public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
				// The style check is deferred: it runs each time createImpl is called, against the
				// meta passed in at that moment, not the meta seen during progress.
				viewHandler = new IViewHandler<ICountDownViewImpl, MetaCountDownView>() {
					@Override
					public ICountDownViewImpl createImpl(Context context, MetaCountDownView meta, ComponentMetaData metaData) {
						ICountDownViewImpl impl;
						// style CIRCLE uses the circular view, anything else the rectangular one
						if (meta.getStyle() == CountDownStyleType.CIRCLE) {
							impl = new CircleCountDownViewImpl(context);
						} else {
							impl = new RectangleCountDownViewImpl(context);
						}
						return impl;
					}
				};
			}

			@Override
			public void load(ComponentMetaData metadata, CountDownView comp) {
				comp.setViewHandler(viewHandler);
			}

			@Override
			public void load(ComponentMetaData metadata, ICountDownViewImpl impl) {

			}
		});
	}

	@Override
	protected int getDefaultVGravity(ComponentMetaData metadata) {
		return Gravity.CENTER_VERTICAL;
	}

	@Override
	protected int getDefaultHGravity(ComponentMetaData metadata) {
		return Gravity.CENTER_HORIZONTAL;
	}


}
