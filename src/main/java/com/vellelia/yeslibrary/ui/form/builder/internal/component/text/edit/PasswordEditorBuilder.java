/*
 * Builds password editor components from their metadata. `create` makes the component.
 * `onProcessMetaData` runs the base edit-builder processing, then adds a behavior: its `progress`
 * step prepares a view handler, and its component `load` step gives that handler to the component.
 * The component later builds its view through `createImpl`. `createImpl` picks an ordinary editor,
 * the `TextEditorOnlyShowImpl` variant when `cmd.isOnlyShow()` is true, or the separated layout.
 * It then sets single-line input, the masked input type, an optional visibility toggle icon and
 * password masking. The gravity defaults and embedded CSS tag complete the builder's settings.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.PasswordEditorStyle;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.PasswordTransformationMethodCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPasswordEditor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.ISeparatedEditText;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorOnlyShowImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.PasswordEditor;

public class PasswordEditorBuilder extends BaseEditBuilder<PasswordEditor, MetaPasswordEditor> {

    @Override
    public PasswordEditor create(MetaPasswordEditor metaData, IForm form,
                                 IListComponent parentComponent) {
        return new PasswordEditor(metaData, form, parentComponent);
    }

    @Override
    protected void onProcessMetaData(IForm iForm, MetaComponent metaComponent,
                                     MetaPasswordEditor metaData, ComponentMetaData<PasswordEditor,
            ITextEditorImpl> cmd) throws Exception {
        // The base class processes this metadata before the password behavior is added.
        super.onProcessMetaData(iForm, metaComponent, metaData, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<PasswordEditor, ITextEditorImpl>() {

            // Written by `progress` and read by the component `load`. If `load` ran before
            // `progress`, the component would be handed null.
            private IViewHandler<ITextEditorImpl, MetaPasswordEditor> viewHandler;
            // `VISIBLE_TYPE` is plain text. `INVISIBLE_TYPE` adds the password variation flag.
            // Both are passed to the toggle icon so it can switch between them.
            private static final int VISIBLE_TYPE = InputType.TYPE_CLASS_TEXT;
            private static final int INVISIBLE_TYPE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

            @Override
            public void progress(ComponentMetaData cmd,
                                 IForm form, AttrsMap attrsMap) {
                // The handler holds only the two type constants; it receives `metaData` and `cmd`
                // as `createImpl` arguments each time a view is built.
                viewHandler = new IViewHandler<ITextEditorImpl, MetaPasswordEditor>() {
                    @Override
                    public ITextEditorImpl createImpl(@NonNull Context context,
                                                      MetaPasswordEditor metaData,
                                                      ComponentMetaData cmd) {
                        ITextEditorImpl impl;
                        // Style NORMAL uses the ordinary editor. Any other style value goes to the
                        // separated layout as its type.
                        if (metaData.getStyle() == PasswordEditorStyle.NORMAL) {
                            if (cmd.isOnlyShow()) {
                                impl = new TextEditorOnlyShowImpl(context);
                            } else {
                                impl = new TextEditorImpl(context);
                            }
                        } else {
                            // The root of the inflated separated layout is cast to
                            // `ISeparatedEditText` and used as the impl, so the cast throws
                            // `ClassCastException` unless that root implements it. Max length,
                            // style type and spacing (converted by `ViewAttrsUtils.getSize`) come
                            // from metadata. Masking here is the inverse of `isShowPlainText`.
                            // This branch never consults `isOnlyShow`.
                            impl = (ISeparatedEditText) View.inflate(context, R.layout.component_passwordeditor_separated,
                                    null);
                            ((ISeparatedEditText) impl).setMaxLength(metaData.getMaxLength());
                            ((ISeparatedEditText) impl).setType(metaData.getStyle());
                            ((ISeparatedEditText) impl).setPassword(!metaData.isShowPlainText());
                            ((ISeparatedEditText) impl).setSpacing(ViewAttrsUtils.getSize(metaData.getSpacing()));
                        }
                        // Runs after both branches, so every impl is single-line and starts with
                        // the masked input type, even when `isShowPlainText` is true.
                        impl.setSingleLine(true);
                        impl.setInputType(INVISIBLE_TYPE);
                        // The toggle icon appears only on editable editors that ask for it. It
                        // gets both input types and `isShowPlainText` as its starting state.
                        if (!cmd.isOnlyShow() && metaData.isShowSwitchIcon()) {
                            impl.setRightIconControlTextVisible(VISIBLE_TYPE, INVISIBLE_TYPE,
                                    metaData.isShowPlainText());
                        }
                        // When `isShowPlainText` is false, the compat transformation method also
                        // masks the characters. When it is true, the text stays readable although
                        // the input type keeps the password variation.
                        if (!metaData.isShowPlainText()) {
                            impl.setTransformationMethod(PasswordTransformationMethodCompat.getInstance());
                        }
                        return impl;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData cmd, PasswordEditor component) {
                // The component keeps this handler and builds its view with it.
                component.setViewHandler(viewHandler);
            }

            // Nothing is applied to the view after creation; all view setup happens in
            // `createImpl`.
            @Override
            public void load(ComponentMetaData cmd, ITextEditorImpl impl) {

            }
        });
    }

    /**
     * The field is forced single-line in `createImpl`, and its default vertical gravity is
     * centred.
     */
    @Override
    protected int getDefaultVGravity(ComponentMetaData cmd) {
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData cmd) {
        return Gravity.START;
    }

    /**
     * Tag for this component's embedded text CSS. The text area and text editor builders return
     * tags of their own.
     */
    @Override
    protected String getEmbedCSSTag() {
        return "password-editor-embed-text";
    }
}
