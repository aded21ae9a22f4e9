/*
 * Builds button components from button metadata on top of the shared text-component builder.
 * Metadata processing registers up to two behaviors: an icon behavior for buttons that also show
 * text, and a button behavior. The button behavior's progress step prepares a view handler and
 * resolves the icon drawable. Its two load steps then hand that handler to the component and put
 * the drawable onto an image-based view. Buttons default to centered content on both axes.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.behavior.IconMetaDataBehavior;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ButtonOnlyIconImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.IButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.button.Button;

abstract class BaseButtonBuilder<C extends Button<M>, M extends MetaButton> extends BaseTextComponentBuilder<C, M, IButtonImpl> {

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, M meta, final ComponentMetaData<C, IButtonImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);

        // Icon-only buttons skip the shared icon behavior; their drawable reaches the view only
        // through the image branch of the impl load below.
        if (!meta.isOnlyIcon()) {
            cmd.addMetaDataBehavior(new IconMetaDataBehavior<>(meta.getIcon(), meta.getIconLocation()));
        }

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<C, IButtonImpl>() {

            // Set in progress and read in load, so progress must run for this metadata before any
            // load, or the component receives a null handler.
            private IViewHandler<IButtonImpl, M> viewHandler;

            private Drawable icon;

            @Override
            public void progress(ComponentMetaData publicComponentMetaData, IForm form, AttrsMap cssAttrsMap) throws Exception {
                MetaButton meta = (MetaButton) publicComponentMetaData.getMeta();

                this.viewHandler = new IViewHandler<IButtonImpl, M>() {
                    @Override
                    public IButtonImpl createImpl(Context context, M layout, ComponentMetaData componentMetaData) {
                        // Icon-only metadata gets a ButtonOnlyIconImpl; otherwise the
                        // component_button layout is inflated and its root view is cast to
                        // IButtonImpl, so that layout's root must implement it.
                        if (layout.isOnlyIcon()) {
                            return new ButtonOnlyIconImpl(context);
                        } else {
                            return (IButtonImpl) View.inflate(context, R.layout.component_button, null);
                        }
                    }
                };
                // Resolved once per metadata and reused for every view loaded from it; a null
                // result makes the impl load do nothing.
                this.icon = AppProxyHelper.getDrawable(publicComponentMetaData.getAppProxy(), meta.getIcon());
            }

            @Override
            public void load(ComponentMetaData publicComponentMetaData, C component) {
                component.setViewHandler(this.viewHandler);
            }

            @Override
            public void load(ComponentMetaData publicComponentMetaData, IButtonImpl impl) {
                if (icon != null) {
                    // Only image-capable impls take the drawable, drawn centered without scaling;
                    // any other impl is left untouched.
                    if (impl instanceof IImageViewImpl) {
                        IImageViewImpl imageViewImpl = (IImageViewImpl) impl;
                        imageViewImpl.setImageDrawable(icon);
                        imageViewImpl.setScaleType(ImageView.ScaleType.CENTER);
                    }
                }
            }
        });
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metaData) {
        // Buttons center their content vertically and horizontally by default.
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metaData) {
        return Gravity.CENTER_HORIZONTAL;
    }
}
