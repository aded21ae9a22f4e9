/*
 * Shared layer for date picker builders. On top of the text setup inherited from
 * BaseTextComponentBuilder, it registers another metadata behavior that rewrites the prompt text
 * and prepares a view handler. During progress the behavior localizes the meta's prompt and builds
 * the handler. During load it hands that handler to the component, and the handler's createImpl
 * builds the view. Subclasses supply create and any further behaviors.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.TextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.date.BaseDatePicker;

public abstract class BaseDatePickerBuilder<C extends BaseDatePicker<M, ?>, M extends MetaDatePicker> extends BaseTextComponentBuilder<C, M, ITextViewImpl> {

    @Override
    protected void onProcessMetaData(@NonNull IForm form, @Nullable MetaComponent parent, M meta, @NonNull ComponentMetaData<C, ITextViewImpl> cmd) throws Exception {
        // The base text behavior is added first, then this one.
        super.onProcessMetaData(form, parent, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<C, ITextViewImpl>() {

            // Built in progress and read in load, so load without a prior progress would pass null
            // to setViewHandler.
            private IViewHandler<ITextViewImpl, M> viewHandler;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                this.viewHandler = new IViewHandler<ITextViewImpl, M>() {
                    @Override
                    public ITextViewImpl createImpl(Context context, M meta, ComponentMetaData metaData) {
                        ITextViewImpl impl;
                        // Read-only fields get a plain TextViewImpl. Editable ones inflate
                        // component_select_items, whose root view must implement ITextViewImpl or
                        // the cast throws ClassCastException.
                        if (metaData.isOnlyShow()) {
                            impl = new TextViewImpl(context);
                        } else {
                            impl = (ITextViewImpl) View.inflate(context, R.layout.component_select_items, null);
                        }
                        // Provided progress has run before the view is created, getPromptText
                        // returns the string that checkString wrote there.
                        impl.setHint(meta.getPromptText());
                        impl.setSingleLine();
                        return impl;
                    }
                };

                MetaDatePicker meta = (MetaDatePicker) metadata.getMeta();
                // Overwrites the prompt text on the meta object itself with what
                // ViewI18NUtil.checkString returns for the "Prompt" entry under this component's
                // key, given the current text. Later readers of this meta, including createImpl,
                // see the new value.
                meta.setPromptText(ViewI18NUtil.checkString(form, "Prompt", meta.getKey(), meta.getPromptText()));
            }

            @Override
            public void load(ComponentMetaData metadata, C comp) {
                comp.setViewHandler(this.viewHandler);
            }

            // Nothing to do on the view: hint and single-line mode are set in createImpl, and text
            // styling comes from the base text behavior.
            @Override
            public void load(ComponentMetaData metadata, ITextViewImpl impl) {

            }
        });
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metadata) {
        // Date text is centred both ways; this pair feeds CSSAttrsHelper.newTextInfo and
        // setDefaultGravity in the base behavior.
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metadata) {
        return Gravity.CENTER_HORIZONTAL;
    }
}
