/*
 * Builds image button components. onProcessMetaData adds a behavior whose progress creates a view
 * handler for ImageViewImpl views scaled CENTER_INSIDE and resolves the button's icon drawable
 * through the app proxy once. The component load installs the handler, and each view load puts the
 * cached drawable on the view.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageButton;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.ImageButton;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class ImageButtonBuilder extends BaseComponentBuilder<ImageButton, MetaImageButton, IImageViewImpl> {

	@Override
	protected ImageButton create(MetaImageButton meta, IForm form, IListComponent parent) {
		return new ImageButton(meta, form, parent);
	}

	@Override
	protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaImageButton meta, ComponentMetaData<ImageButton, IImageViewImpl> cmd) throws Exception {
		super.onProcessMetaData(form, parent, meta, cmd);

		cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<ImageButton, IImageViewImpl>() {
			private IViewHandler<IImageViewImpl, MetaImageButton> viewHandler;
			// Resolved once in progress from the metadata's icon, then shared by every view this
			// behavior loads.
			private Drawable drawable;

			@Override
			public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
				viewHandler = new IViewHandler<IImageViewImpl, MetaImageButton>() {
					@Override
					public IImageViewImpl createImpl(Context context, MetaImageButton meta, ComponentMetaData metaData) {
						IImageViewImpl impl = new ImageViewImpl(context);
						// CENTER_INSIDE shrinks an icon that is larger than the view to fit inside
						// it but never enlarges a smaller one, keeping its aspect ratio.
						impl.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						return impl;
					}
				};
				drawable = AppProxyHelper.getDrawable(metadata.getAppProxy(), ((MetaImageButton) metadata.getMeta()).getIcon());
			}

			@Override
			public void load(ComponentMetaData metadata, ImageButton comp) {
				comp.setViewHandler(viewHandler);
			}

			@Override
			public void load(ComponentMetaData metadata, IImageViewImpl impl) {
				// No null check: an icon that did not resolve reaches the view as null.
				impl.setImageDrawable(drawable);
			}
		});
	}

}
