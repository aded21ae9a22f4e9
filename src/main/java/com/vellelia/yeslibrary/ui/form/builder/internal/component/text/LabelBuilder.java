/*
 * Builds label components from metadata. Besides the shared text processing, it adds an icon
 * behavior for the metadata's icon and a behavior whose progress stores a view handler. The
 * component load passes that handler to the Label, and the view load applies the ellipsis mode
 * from the line break setting. The handler picks the kind of view: marquee line break mode wins,
 * then a non-empty expand caption gives an expandable view, and otherwise a plain text view is
 * used. Labels default to vertical centring and start alignment.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.vellelia.yeslibrary.common.def.LabelLineBreakType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaLabel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.behavior.IconMetaDataBehavior;
import com.vellelia.yeslibrary.ui.form.impl.textview.ExpandableTextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.IExpandableTextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.MarqueeTextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.TextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.Label;

import java.util.ArrayList;
import java.util.Collections;

public class LabelBuilder extends BaseTextComponentBuilder<Label, MetaLabel, ITextViewImpl> {
    @Override
    protected Label create(MetaLabel meta, IForm form, IListComponent parent) {
        return new Label(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMetaComp, final MetaLabel meta, final ComponentMetaData<Label, ITextViewImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parentMetaComp, meta, cmd);

        // The icon behavior is registered before the label's own behavior and takes its icon
        // straight from the metadata.
        cmd.addMetaDataBehavior(new IconMetaDataBehavior<>(meta.getIcon()));
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<Label, ITextViewImpl>() {
            // Assigned in progress and read by the component load, so a load before progress would
            // give the Label a null handler.
            private IViewHandler<ITextViewImpl, MetaLabel> viewHandler;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap cssAttrs) throws Exception {
                this.viewHandler = new IViewHandler<ITextViewImpl, MetaLabel>() {
                    @Override
                    public ITextViewImpl createImpl(Context context, MetaLabel meta, ComponentMetaData metaData) {
                        ITextViewImpl impl;
                        // line break mode MARQUEE: scrolling marquee text
                        if (meta.getLineBreakMode() == LabelLineBreakType.MARQUEE) {
                            impl = new MarqueeTextViewImpl(context);
                        } else if (!TextUtils.isEmpty(meta.getExpandCaption())) {
                            impl = new ExpandableTextViewImpl(context);
                            // For example, "More,Less" becomes the list ["More", "Less"] handed to
                            // the expandable view.
                            ArrayList<String> expandCaption = toExpandCaption(meta.getExpandCaption());
                            ((IExpandableTextViewImpl) impl).setExpandableText(expandCaption);
                        } else {
                            impl = new TextViewImpl(context);
                        }
                        // Single line takes precedence, and maxLines is then not applied at all.
                        if (meta.isSingleLine()) {
                            impl.setSingleLine(true);
                        } else {
                            int maxLines = meta.getMaxLines();
                            // A max lines of zero or less leaves the view's own line limit
                            // untouched.
                            if (maxLines > 0) {
                                impl.setMaxLines(maxLines);
                            }
                        }
                        return impl;
                    }

                };
            }

            @Override
            public void load(ComponentMetaData metadata, ITextViewImpl impl) {
                // Uses the meta captured from onProcessMetaData, not the metadata argument. The
                // truncation mode comes from the same line break mode that chose the marquee view.
                impl.setEllipsize(LabelLineBreakType.getTruncateAt(meta.getLineBreakMode()));
            }

            @Override
            public void load(ComponentMetaData metadata, Label comp) {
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
        return Gravity.START;
    }

    /**
     * Splits on every comma with String.split, which keeps empty middle items but drops trailing
     * empty ones, so "a,,b," gives ["a", "", "b"]. The result is a mutable ArrayList.
     */
    private ArrayList<String> toExpandCaption(String caption) {
        String[] arr = caption.split(",");
        ArrayList<String> out = new ArrayList<>();
        Collections.addAll(out, arr);
        return out;
    }
}
