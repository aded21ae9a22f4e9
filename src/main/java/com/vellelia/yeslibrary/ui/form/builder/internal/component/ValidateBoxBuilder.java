/*
 * Builds validate-box text components on top of the shared text-component builder. The behavior's
 * progress creates a handler that makes a ValidateBoxImpl in code, and it also localizes the
 * prompt text on the metadata. The component load gives the handler to the ValidateBox, and the
 * implementation load shows the prompt as the input's hint. Default alignment is centered
 * vertically and starts at the leading edge.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaValidateBox;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IValidateBoxImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.ValidateBoxImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.ValidateBox;

public class ValidateBoxBuilder extends BaseTextComponentBuilder<ValidateBox, MetaValidateBox, IValidateBoxImpl>
{
    @Override
    @NonNull
    protected ValidateBox create(@NonNull MetaValidateBox meta, @NonNull IForm form, @Nullable IListComponent parent) {
        return new ValidateBox(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(@NonNull IForm form, @Nullable MetaComponent parent, @NonNull MetaValidateBox meta, @NonNull ComponentMetaData<ValidateBox, IValidateBoxImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<ValidateBox, IValidateBoxImpl>() {

            // Null until progress runs; the component load passes whatever value is here to the
            // ValidateBox.
            public IViewHandler<IValidateBoxImpl, MetaValidateBox> viewHandler;

            @Override
            public void progress(@NonNull ComponentMetaData metadata, @NonNull IForm form, @NonNull AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<IValidateBoxImpl, MetaValidateBox>()
                {
                    @NonNull
                    @Override
                    public IValidateBoxImpl createImpl(@NonNull Context context, @NonNull MetaValidateBox meta, @NonNull ComponentMetaData metaData) {
                        return new ValidateBoxImpl(context);
                    }
                };
                // This overwrites the prompt on the meta captured from onProcessMetaData, not on
                // metadata.getMeta(), using checkString's result for the Prompt group and the item
                // key.
                meta.setPromptText(ViewI18NUtil.checkString(form, "Prompt", meta.getKey(), meta.getPromptText()));
            }

            @Override
            public void load(@NonNull ComponentMetaData metadata, @NonNull ValidateBox comp) {
                comp.setViewHandler(viewHandler);
            }

            @Override
            public void load(@NonNull ComponentMetaData metadata, @NonNull IValidateBoxImpl impl) {
                if (impl != null) {
                    // This reads the prompt that progress stored on the same meta object, so the
                    // hint is only localized after progress has run.
                    impl.setHint(meta.getPromptText());
                }
            }
        });
    }

    @Override
    protected int getDefaultVGravity(@NonNull ComponentMetaData metadata) {
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    protected int getDefaultHGravity(@NonNull ComponentMetaData metadata) {
        return Gravity.START;
    }
}
