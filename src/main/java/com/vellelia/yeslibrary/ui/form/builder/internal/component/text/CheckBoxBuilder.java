/*
 * Builds check box components. A CheckBox is created from its meta, and besides the inherited text
 * styling, a behavior prepares a view handler and an optional button icon read from CSS
 * attributes. In progress the icon is read through the app's resource manager and the handler is
 * built. load hands the handler to the component and, when an icon exists, replaces the platform
 * check mark on the view with that icon at the meta's icon location. The handler and the impl load
 * both test the same icon field, so a CSS icon changes both the created view and how it is loaded.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckBox;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.CheckBoxImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.ICheckBoxImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.CheckBox;

public class CheckBoxBuilder extends BaseTextComponentBuilder<CheckBox, MetaCheckBox, ICheckBoxImpl> {

    @Override
    protected CheckBox create(MetaCheckBox meta, IForm form, IListComponent parent) {
        return new CheckBox(meta, form, parent);
    }


    @Override
    protected void onProcessMetaData(@NonNull IForm form, @Nullable MetaComponent parent, MetaCheckBox meta, @NonNull ComponentMetaData<CheckBox, ICheckBoxImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<CheckBox, ICheckBoxImpl>() {

            private IViewHandler<ICheckBoxImpl, MetaCheckBox> viewHandler;
            @Nullable
            private Drawable buttonIcon;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                // The handler reads buttonIcon when createImpl runs, not when it is built, so
                // assigning the icon after this line in progress still takes effect.
                this.viewHandler = new IViewHandler<ICheckBoxImpl, MetaCheckBox>() {

                    @Override
                    public ICheckBoxImpl createImpl(Context context, MetaCheckBox meta, ComponentMetaData metaData) {
                        ICheckBoxImpl impl = new CheckBoxImpl(context);
                        impl.setSingleLine();
                        impl.setText(meta.getCaption());

                        // Read-only check boxes are made unclickable so the user cannot toggle
                        // them.
                        if (metaData.isOnlyShow()) {
                            impl.setClickable(false);
                        }
                        // With a custom icon the view's default background is removed, so it does
                        // not show along with the icon placed in load.
                        if (buttonIcon != null) {
                            impl.setBackgroundDrawable(null);
                        }
                        return impl;
                    }
                };

                IAppProxy proxy = metadata.getAppProxy();
                // Null when the attribute map yields no button drawable; the impl load then
                // returns at once and leaves the view untouched.
                this.buttonIcon = CSSAttrsHelper.newButtonDrawable(proxy.getResourceManager(), attrsMap);
            }

            @Override
            public void load(ComponentMetaData metadata, CheckBox comp) {
                comp.setViewHandler(this.viewHandler);
            }

            @Override
            public void load(ComponentMetaData metadata, ICheckBoxImpl impl) {
                if (buttonIcon == null) {
                    return;
                }

                // The default check mark is cleared before the icon is placed: API 19 (KitKat) and
                // older get a transparent ColorDrawable, and newer versions get null.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    impl.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                } else {
                    impl.setButtonDrawable(null);
                }

                MetaCheckBox meta = (MetaCheckBox) metadata.getMeta();
                // Without parent metadata, the single icon built in progress is used directly.
                // With a parent, each loaded view gets its own copy from
                // ViewAttrsUtils.cloneDrawable, so one Drawable object is not attached to several
                // views.
                Drawable d = metadata.getParentMetaData() == null ? this.buttonIcon : ViewAttrsUtils.cloneDrawable(buttonIcon);
                ComponentHelper.setIconByLocation(impl, d, meta.getIconLocation());
            }
        });
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metadata) {
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metadata) {
        // The caption starts at the leading edge and is vertically centred.
        return Gravity.START;
    }
}
