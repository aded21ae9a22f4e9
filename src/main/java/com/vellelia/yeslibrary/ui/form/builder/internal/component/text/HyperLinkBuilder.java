/*
 * Builds hyperlink components from their metadata on top of the shared text-component builder.
 * After the base processing, onProcessMetaData attaches a behavior whose progress step stores a
 * view handler and whose component load hands that handler to the HyperLink. The handler later
 * creates a plain text view that shows the caption in the hyperlink colour. The text is centred
 * both ways by default.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.TextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.HyperLink;

public class HyperLinkBuilder extends BaseTextComponentBuilder<HyperLink, MetaHyperLink, ITextViewImpl> {
    @Override
    protected HyperLink create(MetaHyperLink meta, IForm form, IListComponent parent) {
        // Returns a new HyperLink bound to the given metadata, form and parent list component.
        return new HyperLink(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMetaComp, final MetaHyperLink meta, final ComponentMetaData<HyperLink, ITextViewImpl> cmd) throws Exception {
        // The shared text-component processing runs before this builder adds its own behavior.
        super.onProcessMetaData(form, parentMetaComp, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<HyperLink, ITextViewImpl>() {
            // Set in progress and read in the component load, so progress must run before that
            // load or the HyperLink receives null.
            private IViewHandler<ITextViewImpl, MetaHyperLink> viewHandler;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap cssAttrs) throws Exception {
                this.viewHandler = new IViewHandler<ITextViewImpl, MetaHyperLink>() {
                    @Override
                    public ITextViewImpl createImpl(Context context, MetaHyperLink meta, ComponentMetaData metaData) {
                        ITextViewImpl impl = new TextViewImpl(context);
                        // The caption is set once, when the view is created, not in a load step.
                        impl.setText(meta.getCaption());
                        // A colour state list resource, so the text colour can vary with the
                        // view's state.
                        impl.setTextColor(ContextCompat.getColorStateList(context, R.color.hyperlink_text));
                        return impl;
                    }
                };

            }


            // Left empty: all view setup happens in createImpl.
            @Override
            public void load(ComponentMetaData metadata, ITextViewImpl impl) {

            }

            @Override
            public void load(ComponentMetaData metadata, HyperLink comp) {
                comp.setViewHandler(this.viewHandler);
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
