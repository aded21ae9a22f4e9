/*
 * Builds single-line text editor components from metadata. `create` makes the component.
 * `onProcessMetaData` runs base processing, then adds a behavior with three steps. `progress`
 * prepares a view handler and may resolve a right icon. The component `load` hands the handler
 * over. The view `load` sets the icon on the created view. `createImpl` picks
 * `TextEditorOnlyShowImpl` or `TextEditorImpl` by `cmd.isOnlyShow()` and forces single-line input
 * on either one. The icon rule matches the text area builder; only the impl choice, single-line
 * setting and vertical gravity differ.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorOnlyShowImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.TextEditor;

public class TextEditorBuilder extends BaseEditBuilder<TextEditor, MetaTextEditor> {

    @Override
    public TextEditor create(MetaTextEditor metaData, IForm form, IListComponent parentComponent) {
        return new TextEditor(metaData, form, parentComponent);
    }

    @Override
    protected void onProcessMetaData(IForm iForm, MetaComponent metaComponent, MetaTextEditor metaData,
                                     ComponentMetaData<TextEditor, ITextEditorImpl> cmd)
            throws Exception {
        super.onProcessMetaData(iForm, metaComponent, metaData, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<TextEditor, ITextEditorImpl>() {

            // Shared between `progress` and the two `load` methods. Both stay null when `load`
            // runs before `progress`, and `icon` also stays null when the condition in `progress`
            // fails.
            private IViewHandler<ITextEditorImpl, MetaTextEditor> viewHandler;
            private Drawable icon;

            @Override
            public void progress(ComponentMetaData cmd, IForm iForm, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<ITextEditorImpl, MetaTextEditor>() {
                    @Override
                    public ITextEditorImpl createImpl(@NonNull Context context,
                                                      MetaTextEditor metaData,
                                                      ComponentMetaData cmd) {

                        ITextEditorImpl impl;

                        // `isOnlyShow` picks the show-only impl; otherwise an editable
                        // `TextEditorImpl` is built.
                        if (cmd.isOnlyShow()) {
                            impl = new TextEditorOnlyShowImpl(context);
                        } else {
                            impl = new TextEditorImpl(context);
                        }
                        // Applied after the branch, so both impl kinds are single-line.
                        impl.setSingleLine(true);
                        return impl;
                    }
                };

                // Read from `cmd`, not the outer `metaData` parameter. The cast throws unless
                // `cmd.getMeta()` is a `MetaTextEditor`.
                MetaTextEditor metaData = (MetaTextEditor) cmd.getMeta();
                // The icon is resolved only when all four hold: editable, not required, empty
                // check rule, empty check dependency (null counts as empty). For example, a
                // non-empty check rule skips the lookup, and the editor gets no right icon.
                if (!cmd.isOnlyShow() && !metaData.isRequired() &&
                        TextUtils.isEmpty(metaData.getCheckRule()) && TextUtils.isEmpty(metaData.getCheckDependency())) {
                    // Looked up through this `cmd`'s app proxy from the metadata's `getIcon`
                    // value.
                    icon = AppProxyHelper.getDrawable(cmd.getAppProxy(), metaData.getIcon());
                }
            }

            @Override
            public void load(ComponentMetaData cmd, TextEditor component) {
                // The component builds its view later through this handler's `createImpl`.
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData cmd, ITextEditorImpl impl) {
                // Runs on each created view; a null icon leaves the view unchanged.
                if (icon != null) {
                    impl.setRightIcon(icon);
                }
            }
        });
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData cmd) {
        // Vertically centred, matching the single-line field built in `createImpl`.
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData cmd) {
        return Gravity.START;
    }

    @Override
    protected String getEmbedCSSTag() {
        // Embedded text CSS tag for this component type, distinct from the text area and password
        // editor tags.
        return "text-editor-embed-text";
    }
}
