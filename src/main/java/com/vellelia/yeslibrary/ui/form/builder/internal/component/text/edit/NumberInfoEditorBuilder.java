/*
 * Builds number-info editor components from their metadata with a single added behavior. Its
 * progress step creates a view handler that makes a single-line impl, either show-only or
 * editable. The component load gives that handler to the NumberInfoEditor. The view load sets a
 * plain numeric input type and any IME option from the metadata. Unlike the number editor builder,
 * it sets no format, prompt or rounding.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberInfoEditor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorOnlyShowImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.NumberInfoEditor;

public class NumberInfoEditorBuilder extends BaseTextComponentBuilder<NumberInfoEditor, MetaNumberInfoEditor, ITextEditorImpl> {

    @Override
    protected NumberInfoEditor create(MetaNumberInfoEditor meta, IForm form, IListComponent parent) {
        return new NumberInfoEditor(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaNumberInfoEditor meta, final ComponentMetaData<NumberInfoEditor, ITextEditorImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<NumberInfoEditor, ITextEditorImpl>() {

            // Created in progress and read in the component load, so progress must run first.
            private IViewHandler<ITextEditorImpl, MetaNumberInfoEditor> viewHandler;

            @Override
            public void progress(ComponentMetaData publicComponentMetaData, IForm form, AttrsMap cssAttrsMap) throws Exception {
                this.viewHandler = new IViewHandler<ITextEditorImpl, MetaNumberInfoEditor>() {
                    @Override
                    public ITextEditorImpl createImpl(Context context, MetaNumberInfoEditor layout, ComponentMetaData componentMetaData) {
                        // The impl kind follows the component's show-only flag, and both kinds are
                        // forced to a single line; no hint or select-on-focus is set.
                        ITextEditorImpl impl;
                        if (componentMetaData.isOnlyShow()) {
                            impl = new TextEditorOnlyShowImpl(context);
                        } else {
                            impl = new TextEditorImpl(context);
                        }
                        impl.setSingleLine(true);
                        return impl;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData componentMetaData, NumberInfoEditor target) {
                target.setViewHandler(this.viewHandler);
            }

            @Override
            public void load(ComponentMetaData publicComponentMetaData, ITextEditorImpl impl) {
                // Plain number class with no signed or decimal flag, so the keyboard offers digits
                // only.
                impl.setInputType(InputType.TYPE_CLASS_NUMBER);
                MetaNumberInfoEditor meta = (MetaNumberInfoEditor) publicComponentMetaData.getMeta();

                int ime = meta.getImeOptions();
                // A negative IME value leaves the view's default action.
                if (ime >= 0) {
                    impl.setImeOptions(ime);
                }
            }

        });
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metaData) {
        // Content is centered vertically by default.
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metaData) {
        // Content aligns left (start) by default.
        return Gravity.LEFT | Gravity.START;
    }

}
