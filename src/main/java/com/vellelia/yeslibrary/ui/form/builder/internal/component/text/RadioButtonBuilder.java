/*
 * Builds radio button components from metadata. The added behavior's progress stores a view
 * handler and resolves an optional button drawable from the CSS attributes. The handler creates a
 * single-line radio button showing the caption, and it clears the background when a drawable
 * exists. The view load then replaces the standard radio mark and places the drawable by the
 * metadata's icon location. The component load hands the handler to the RadioButton.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRadioButton;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.IRadioButtonImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.RadioButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.RadioButton;

public class RadioButtonBuilder extends BaseTextComponentBuilder<RadioButton, MetaRadioButton, IRadioButtonImpl> {
    @Override
    protected RadioButton create(MetaRadioButton meta, IForm form, IListComponent parent) {
        return new RadioButton(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMetaComp, final MetaRadioButton meta, final ComponentMetaData<RadioButton, IRadioButtonImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parentMetaComp, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<RadioButton, IRadioButtonImpl>() {
            // Null when the CSS yields no button drawable; every icon-related step below is
            // skipped in that case.
            @Nullable
            private Drawable buttonIcon;
            private IViewHandler<IRadioButtonImpl, MetaRadioButton> viewHandler;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap cssAttrs) throws Exception {
                // The handler is created before buttonIcon is resolved, but it reads the field
                // only when a view is created, so it sees the value set at the end of progress.
                this.viewHandler = new IViewHandler<IRadioButtonImpl, MetaRadioButton>() {
                    @Override
                    public IRadioButtonImpl createImpl(Context context, MetaRadioButton meta, ComponentMetaData metaData) {
                        IRadioButtonImpl impl = new RadioButtonImpl(context);
                        impl.setSingleLine(true);

                        impl.setText(meta.getCaption());

                        // In only-show mode the caption stays visible, but the view is made
                        // non-clickable.
                        if (metaData.isOnlyShow()) {
                            impl.setClickable(false);
                        }

                        // With a custom icon the default background is cleared, so only the icon
                        // is drawn.
                        if (buttonIcon != null) {
                            impl.setBackgroundDrawable(null);
                        }
                        return impl;
                    }


                };
                IAppProxy appProxy = metadata.getAppProxy();
                // The result may be null, which turns off all icon handling for this component.
                buttonIcon = CSSAttrsHelper.newButtonDrawable(appProxy.getResourceManager(), cssAttrs);
            }

            @Override
            public void load(ComponentMetaData metadata, IRadioButtonImpl impl) {
                if (buttonIcon != null) {
                    // On API 19 and below the mark is replaced with a transparent ColorDrawable;
                    // newer versions clear it with null.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        impl.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    } else {
                        impl.setButtonDrawable(null);
                    }
                    MetaRadioButton meta = (MetaRadioButton) metadata.getMeta();
                    // The icon's side comes from the metadata passed to this load, not from the
                    // captured outer meta.
                    ComponentHelper.setIconByLocation(impl, buttonIcon, meta.getIconLocation());
                }
            }

            @Override
            public void load(ComponentMetaData metadata, RadioButton comp) {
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
}
