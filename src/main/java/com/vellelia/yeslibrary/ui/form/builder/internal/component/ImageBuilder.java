/*
 * Builds image components whose view depends on the upload progress style. progress creates a view
 * handler, loads the bitmap for resource sources or the prompt drawable for other sources, and
 * resolves a scale type. The component load passes the handler, prompt image and scale type to the
 * Image. The view load applies the scale type and, for resource sources, sets the bitmap either
 * directly or through a MaskDrawable when a corner radius or mask image is set.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.common.def.ImageViewMode;
import com.vellelia.yeslibrary.common.def.UploadProgressType;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.compat.MaskDrawable;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImage;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageCircleProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageHorizontalProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImagePercentProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.UploadIconImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.image.Image;

public class ImageBuilder extends BaseComponentBuilder<Image, MetaImage, IImageViewImpl> {
	@Override
	protected Image create(MetaImage meta, IForm form, IListComponent parent) {
		return new Image(meta, form, parent);
	}

	@Override
	protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaImage meta, ComponentMetaData<Image, IImageViewImpl> cmd) throws Exception {
		super.onProcessMetaData(form, parent, meta, cmd);

		cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<Image, IImageViewImpl>() {
			private IViewHandler<IImageViewImpl, MetaImage> viewHandler;
			private Bitmap image;
			private Drawable promptImage;
			// Initial CENTER matters only if a load runs before progress, because progress always
			// replaces it with a non-null value.
			private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;

			@Override
			public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
				viewHandler = new IViewHandler<IImageViewImpl, MetaImage>() {
					@Override
					public IImageViewImpl createImpl(Context context, MetaImage meta, ComponentMetaData metaData) {
						// b is true only when the view mode is SELF and the view option is on; it
						// is passed to whichever implementation is chosen.
						boolean b = meta.getViewMode() == ImageViewMode.SELF && meta.isViewOpt();
						// the upload progress style picks the view implementation
						switch (meta.uploadProgress()) {
							case UploadProgressType.STRIP:
								return new ImageHorizontalProgressImpl(context, b);
							case UploadProgressType.CIRCLE:
								return new ImageCircleProgressImpl(context, b);
							case UploadProgressType.PERCENT: {
								return new ImagePercentProgressImpl(context, b);
							}
						}
						// Any uploadProgress value other than STRIP, CIRCLE or PERCENT gets the
						// upload-icon view.
						return new UploadIconImageViewImpl(context, b);
					}
				};
				MetaImage meta = (MetaImage) metadata.getMeta();
				String path = meta.getImage();
				// Only source type RESOURCE loads a bitmap from the image path. Other types get no
				// bitmap and resolve the prompt image instead.
				if (meta.getSourceType() == ImageSourceType.RESOURCE) {
					if (TextUtils.isEmpty(path)) {
						image = null;
					} else {
						image = AppProxyHelper.getBitmap(metadata.getAppProxy(), path);
					}
				} else {
					image = null;
					promptImage = AppProxyHelper.getDrawable(metadata.getAppProxy(), meta.getPromptImage());
				}
				// The fallback here is FIT_XY, not the CENTER the field starts with.
				scaleType = ComponentHelper.parseScaleType(meta.getImageScaleType());
				if (scaleType == null) {
					scaleType = ImageView.ScaleType.FIT_XY;
				}
			}

			@Override
			public void load(ComponentMetaData metadata, Image comp) {
				comp.setViewHandler(viewHandler);
				// promptImage stays null for source type RESOURCE, since only the other branch
				// assigns it.
				comp.setPromptImage(promptImage);
				comp.setScaleType(scaleType);
			}

			@Override
			public void load(ComponentMetaData metadata, IImageViewImpl impl) {
				impl.setScaleType(scaleType);
				MetaImage meta = (MetaImage) metadata.getMeta();
				if (meta.getSourceType() == ImageSourceType.RESOURCE) {
					// The app proxy is taken from the form here, while progress resolved the
					// bitmap through the metadata's own app proxy.
					IAppProxy appProxy = metadata.getForm().getAppProxy();
					// Example: radius 0 with no mask image sets the plain bitmap, while radius 8
					// dip becomes a positive pixel value and routes through MaskDrawable even when
					// there is no mask.
					int radius = MetricsUtil.dip2px(meta.getRadius());
					// The mask is resolved on every view load rather than cached in progress like
					// the main bitmap.
					Bitmap maskBitmap = AppProxyHelper.getBitmap(appProxy, meta.getMaskImage());
					if (radius <= 0 && maskBitmap == null) {
						impl.setImageBitmap(image);
					} else {
						// The cached bitmap is wrapped in a BitmapDrawable so MaskDrawable can
						// apply the mask bitmap and the rounding radius in pixels.
						impl.setImageDrawable(new MaskDrawable(new BitmapDrawable(appProxy.getResources(), image), maskBitmap, radius));
					}
				}
			}
		});
	}

}
