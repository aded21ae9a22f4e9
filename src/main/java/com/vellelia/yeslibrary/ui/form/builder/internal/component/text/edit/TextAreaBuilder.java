/*
 * Builds text area components from metadata. `create` makes the component. `onProcessMetaData`
 * runs base processing and then adds a behavior. The behavior's `progress` step prepares a view
 * handler and, in some cases, a right icon. Its two `load` steps pass the handler to the component
 * and the icon to the created view. Unlike the text editor builder, `createImpl` does not force
 * single-line input, and the default vertical gravity is top rather than centred.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextArea;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextAreaImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorOnlyShowImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.TextArea;

public class TextAreaBuilder extends BaseEditBuilder<TextArea, MetaTextArea> {
    @Override
    public TextArea create(MetaTextArea metaData, IForm form, IListComponent parentComponent) {

        return new TextArea(metaData, form, parentComponent);
    }

    @Override
    protected void onProcessMetaData(IForm iForm, MetaComponent metaComponent, MetaTextArea metaData, ComponentMetaData<TextArea, ITextEditorImpl> cmd) throws Exception {
        super.onProcessMetaData(iForm, metaComponent, metaData, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<TextArea, ITextEditorImpl>() {

            // Both fields are filled in `progress` and read by the `load` steps, so `progress`
            // must run first or the component gets a null handler and no icon is set.
            private IViewHandler<ITextEditorImpl, MetaTextArea> viewHandler;
            private Drawable icon;

            @Override
            public void progress(ComponentMetaData cmd, IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<ITextEditorImpl, MetaTextArea>() {
                    @Override
                    public ITextEditorImpl createImpl(@NonNull Context context,
                                                      MetaTextArea metaData,
                                                      ComponentMetaData cmd) {

                        // Views flagged `isOnlyShow` get `TextEditorOnlyShowImpl`; all others get
                        // `TextAreaImpl`. Neither is set to single-line here.
                        if (cmd.isOnlyShow()) {
                            return new TextEditorOnlyShowImpl(context);
                        }
                        return new TextAreaImpl(context);
                    }
                };

                // The metadata is taken from `cmd` rather than the outer `metaData` parameter, and
                // the cast throws unless `cmd.getMeta()` is a `MetaTextArea`.
                MetaTextArea metaData = (MetaTextArea) cmd.getMeta();
                // The icon is resolved only for an editable field that is not required and has no
                // check rule and no check dependency. `TextUtils.isEmpty` treats null and ""
                // alike. For example, `required=true` alone leaves `icon` unset, so no right icon
                // is shown.
                if (!cmd.isOnlyShow() && !metaData.isRequired() && TextUtils.isEmpty(metaData.getCheckRule()) && TextUtils.isEmpty(metaData.getCheckDependency())) {
                    // The drawable comes through the app proxy of this `cmd`, looked up by the
                    // metadata's `getIcon` value.
                    icon = AppProxyHelper.getDrawable(cmd.getAppProxy(), metaData.getIcon());
                }
            }

            @Override
            public void load(ComponentMetaData cmd, TextArea component) {
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData cmd, ITextEditorImpl impl) {
                // A null icon, from the skipped condition or a failed lookup, leaves the view
                // without a right icon.
                if (icon != null) {
                    impl.setRightIcon(icon);
                }
            }
        });
    }

    /**
     * Top gravity, so text in the area begins at its top edge instead of the vertical centre used
     * by single-line editors.
     */
    @Override
    protected int getDefaultVGravity(ComponentMetaData cmd) {

        return Gravity.TOP;
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData cmd) {
        return Gravity.START;
    }

    @Override
    protected String getEmbedCSSTag() {
        // Tag for this component's embedded text CSS, distinct from the text editor and password
        // editor tags.
        return "text-area-embed-text";
    }
}
