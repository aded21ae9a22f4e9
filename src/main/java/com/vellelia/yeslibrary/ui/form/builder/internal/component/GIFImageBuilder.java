/*
 * Builds GIF image components. onProcessMetaData adds a behavior whose progress prepares a view
 * handler for plain ImageViewImpl views and resolves the scale type once. The component load
 * installs that handler. The view load applies the cached scale type and, for resource sources,
 * sets the image only when the resolved drawable is a GIFDrawable.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.compat.GIFDrawable;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaGIFImage;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.image.GIFImage;

public class GIFImageBuilder extends BaseComponentBuilder<GIFImage, MetaGIFImage, IImageViewImpl> {

	@Override
	protected GIFImage create(MetaGIFImage meta, IForm form, IListComponent parent) {
		return new GIFImage(meta, form, parent);
	}

	@Override
	protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaGIFImage meta, ComponentMetaData<GIFImage, IImageViewImpl> cmd) throws Exception {
		super.onProcessMetaData(form, parent, meta, cmd);

		cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<GIFImage, IImageViewImpl>() {
			private IViewHandler<IImageViewImpl, MetaGIFImage> viewHandler;
			// Resolved once in progress and reused by every view load for this metadata.
			private ImageView.ScaleType scaleType;

			@Override
			public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
				viewHandler = new IViewHandler<IImageViewImpl, MetaGIFImage>() {
					@Override
					public IImageViewImpl createImpl(Context context, MetaGIFImage meta, ComponentMetaData metaData) {
						return new ImageViewImpl(context);
					}
				};

				MetaGIFImage meta = (MetaGIFImage) metadata.getMeta();
				scaleType = ComponentHelper.parseScaleType(meta.getImageScaleType());
				// A null from parseScaleType falls back to FIT_XY, so after progress the view load
				// never passes a null scale type.
				if (scaleType == null) {
					scaleType = ImageView.ScaleType.FIT_XY;
				}
			}

			@Override
			public void load(ComponentMetaData metadata, GIFImage comp) {
				comp.setViewHandler(viewHandler);
			}

			@Override
			public void load(ComponentMetaData metadata, IImageViewImpl impl) {
				MetaGIFImage meta = (MetaGIFImage) metadata.getMeta();
				impl.setScaleType(scaleType);
				// Other source types set no drawable here. For RESOURCE, a null or non-GIF
				// drawable is skipped, and the view keeps whatever image it already had.
				if (meta.getSourceType() == ImageSourceType.RESOURCE) {
					Drawable d = AppProxyHelper.getDrawable(metadata.getAppProxy(),meta.getImage());
					if (d instanceof GIFDrawable) {
						impl.setImageDrawable(d);
					}
				}
			}
		});
	}

}
