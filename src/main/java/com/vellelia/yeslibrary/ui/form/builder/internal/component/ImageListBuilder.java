/*
 * Builds image-list components from MetaImageList metadata. create makes the ImageList, and
 * onProcessMetaData runs the base processing before it registers one behavior. That behavior's
 * progress reads the prompt image and scale type once from the metadata and makes a view handler
 * that creates plain ImageViewImpl views. The two load overloads then hand out these cached
 * values: the component gets the handler and the prompt image, and each native image view gets the
 * scale type and the prompt image.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageList;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.ImageList;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class ImageListBuilder
        extends BaseComponentBuilder<ImageList, MetaImageList, IImageViewImpl> {
    @Override
    protected ImageList create(MetaImageList meta, IForm form, IListComponent parent) {
        return new ImageList(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaImageList meta,
                                     ComponentMetaData<ImageList, IImageViewImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);

        // progress fills these fields and the load overloads only read them, so load expects
        // progress to have run first on the same instance. Until then, viewHandler and promptImage
        // are null.
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<ImageList, IImageViewImpl>() {
            private IViewHandler<IImageViewImpl, MetaImageList> viewHandler;
            @Nullable
            private Drawable promptImage;
            // CENTER is only a starting value. progress always replaces it, and uses FIT_XY when
            // parsing gives null.
            private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<IImageViewImpl, MetaImageList>() {
                    @Override
                    public IImageViewImpl createImpl(Context context, MetaImageList meta, ComponentMetaData metaData) {
                        return new ImageViewImpl(context);
                    }
                };
                MetaImageList meta = (MetaImageList) metadata.getMeta();
                promptImage = AppProxyHelper.getDrawable(metadata.getAppProxy(), meta.getPromptImage());
                scaleType = ComponentHelper.parseScaleType(meta.getImageScaleType());
                // When parseScaleType yields null for the metadata's value, FIT_XY is used
                // instead, so load never passes a null scale type to the view.
                if (scaleType == null) {
                    scaleType = ImageView.ScaleType.FIT_XY;
                }
            }

            @Override
            public void load(ComponentMetaData metadata, ImageList comp) {
                comp.setViewHandler(viewHandler);
                comp.setViewInfo(promptImage);
            }

            @Override
            public void load(ComponentMetaData metadata, IImageViewImpl impl) {
                impl.setScaleType(scaleType);
                impl.setImageDrawable(promptImage);
            }
        });
    }
}
