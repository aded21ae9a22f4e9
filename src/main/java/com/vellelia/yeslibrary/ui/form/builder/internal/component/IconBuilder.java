/*
 * Builds icon components. onProcessMetaData adds a behavior whose progress creates a view handler
 * producing CENTER-scaled ImageViewImpl views and resolves the icon drawable through the app proxy
 * once. The component load installs the handler, and each view load sets that cached drawable.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaIcon;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Icon;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class IconBuilder extends BaseComponentBuilder<Icon, MetaIcon, IImageViewImpl> {

	@Override
	protected Icon create(MetaIcon meta, IForm form, IListComponent parent) {
		return new Icon(meta, form, parent);
	}

	@Override
	protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaIcon meta, ComponentMetaData<Icon, IImageViewImpl> cmd) throws Exception {
		super.onProcessMetaData(form, parent, meta, cmd);

		cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<Icon, IImageViewImpl>() {
			private IViewHandler<IImageViewImpl, MetaIcon> viewHandler;
			// Resolved once in progress, so every view loaded from this metadata receives the same
			// Drawable instance.
			private Drawable drawable;

			@Override
			public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
				viewHandler = new IViewHandler<IImageViewImpl, MetaIcon>() {
					@Override
					public IImageViewImpl createImpl(Context context, MetaIcon meta, ComponentMetaData metaData) {
						IImageViewImpl impl = new ImageViewImpl(context);
						// CENTER shows the icon at its own size without scaling, centered in the
						// view.
						impl.setScaleType(ImageView.ScaleType.CENTER);
						return impl;
					}
				};
				drawable = AppProxyHelper.getDrawable(metadata.getAppProxy(), ((MetaIcon) metadata.getMeta()).getIcon());
			}

			@Override
			public void load(ComponentMetaData metadata, Icon comp) {
				comp.setViewHandler(viewHandler);
			}

			@Override
			public void load(ComponentMetaData metadata, IImageViewImpl impl) {
				// No null check: if the icon did not resolve, null is passed straight to the view.
				impl.setImageDrawable(drawable);
			}
		});
	}

}
