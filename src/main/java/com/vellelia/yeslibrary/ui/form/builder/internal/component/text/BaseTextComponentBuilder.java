/*
 * Base builder for text-like components: it registers one metadata behavior that turns CSS
 * attributes and form settings into text styling, default gravity and a keyboard flag. progress
 * computes these values once from the attribute map, asking the subclass for the default
 * gravities. load then applies them, to the component through its setters and to the view impl
 * through CSSAttrsHelper.loadTextInfo. Each subclass shown calls super.onProcessMetaData first and
 * adds its own behavior after.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;

public abstract class BaseTextComponentBuilder<C extends BaseTextComponent<M, I, ?>, M extends MetaComponent,  I extends ITextViewImpl> extends BaseComponentBuilder<C, M, I> {

    @Override
    protected void onProcessMetaData(@NonNull IForm form, @Nullable MetaComponent parent, M meta, @NonNull ComponentMetaData<C, I> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<C, I>() {

            // State filled in progress and read by both load methods; textInfo may be null.
            @Nullable
            private CSSTextInfo textInfo;
            private boolean disableKeyboard;
            private int defaultVGravity;
            private int defaultHGravity;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                // Template-method hooks: each subclass picks its pair, e.g. date pickers give
                // CENTER_VERTICAL and CENTER_HORIZONTAL. The same pair goes into the text info
                // here and to the component in load.
                this.defaultVGravity = getDefaultVGravity(metadata);
                this.defaultHGravity = getDefaultHGravity(metadata);
                this.textInfo = CSSAttrsHelper.newTextInfo(attrsMap, defaultVGravity, defaultHGravity);
                // Keyboard suppression is decided by MetaUtil from the form and this meta, not
                // from CSS.
                this.disableKeyboard = MetaUtil.isDisableKeyboard(form, metadata.getMeta());
            }

            @Override
            public void load(ComponentMetaData metadata, C comp) {
                comp.setDisableKeyboard(this.disableKeyboard);
                comp.setDefaultGravity(defaultVGravity, defaultHGravity);
            }

            @Override
            public void load(ComponentMetaData metadata, I impl) {
                CSSAttrsHelper.loadTextInfo(impl, this.textInfo);

                // The flag reaches both the component and its view; when it is false nothing is
                // called on the impl, so the view keeps its own keyboard setting.
                if (this.disableKeyboard) {
                    impl.disableKeyboard();
                }
            }
        });
    }

    protected abstract int getDefaultVGravity(ComponentMetaData metadata);
    protected abstract int getDefaultHGravity(ComponentMetaData metadata);
}
