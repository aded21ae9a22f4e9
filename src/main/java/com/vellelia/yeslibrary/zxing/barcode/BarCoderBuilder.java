/*
 * Creates BarCoder components from MetaBarCoder metadata and gives each one a view handler that
 * builds a plain ImageViewImpl. After the base processing, it attaches a behavior in two steps:
 * progress creates the handler, and the component load step hands it to the component. Progress
 * must therefore run before load, or the component receives a null handler.
 */
package com.vellelia.yeslibrary.zxing.barcode;

import android.content.Context;

import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaBarCoder;

public class BarCoderBuilder extends BaseComponentBuilder<BarCoder, MetaBarCoder, IImageViewImpl> {
	@Override
	protected BarCoder create(MetaBarCoder meta, IForm form, IListComponent parent) {
		return new BarCoder(meta, form, parent);
	}

	@Override
	protected void onProcessMetaData(IForm form, MetaComponent parent, MetaBarCoder meta, ComponentMetaData<BarCoder, IImageViewImpl> cmd) throws Exception {
		super.onProcessMetaData(form, parent, meta, cmd);

		cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<BarCoder, IImageViewImpl>() {
			// Assigned in progress and read in load; it holds whichever handler the most recent
			// progress call created.
			private IViewHandler<IImageViewImpl,MetaBarCoder> viewHandler;

			public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
				viewHandler = new IViewHandler<IImageViewImpl, MetaBarCoder>() {
					@Override
					public IImageViewImpl createImpl(Context context, MetaBarCoder meta, ComponentMetaData metaData) {
						return new ImageViewImpl(context);
					}
				};
			}

			@Override
			public void load(ComponentMetaData metadata, BarCoder comp) {
				comp.setViewHandler(this.viewHandler);
			}

			@Override
			public void load(ComponentMetaData metadata, IImageViewImpl impl) {

			}
		});
	}
}
