/*
 * Builds switch components from metadata. The added behavior's progress stores a view handler that
 * creates a switch showing the caption on one line, cut with an ellipsis at the end, and made
 * non-clickable in only-show mode. The component load passes that handler to the Switch. The view
 * load does nothing, so all view setup happens when the view is created. Switches default to
 * vertical centring and start alignment.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSwitch;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.ISwitchImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.SwitchImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.Switch;

public class SwitchBuilder extends BaseTextComponentBuilder<Switch, MetaSwitch, ISwitchImpl> {
    @Override
    protected Switch create(MetaSwitch meta, IForm form, IListComponent parent) {
        return new Switch(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMetaComp, final MetaSwitch meta, final ComponentMetaData<Switch, ISwitchImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parentMetaComp, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<Switch, ISwitchImpl>() {
            // Set in progress and read by the component load, so progress has to run first or the
            // Switch gets null.
            private IViewHandler<ISwitchImpl, MetaSwitch> viewHandler;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap cssAttrs) throws Exception {
                this.viewHandler = new IViewHandler<ISwitchImpl, MetaSwitch>() {
                    @Override
                    public ISwitchImpl createImpl(Context context, MetaSwitch meta, ComponentMetaData metaData) {
                        SwitchImpl impl = new SwitchImpl(context);
                        // One line with an end ellipsis: a caption wider than the view is cut off
                        // and ends in an ellipsis instead of wrapping.
                        impl.setMaxLines(1);
                        impl.setEllipsize(TextUtils.TruncateAt.END);
                        impl.setText(meta.getCaption());
                        // In only-show mode the switch is still displayed, but it is set not to
                        // respond to clicks.
                        if (metaData.isOnlyShow()) {
                            impl.setClickable(false);
                        }
                        return impl;
                    }

                };
            }

            @Override
            public void load(ComponentMetaData metadata, ISwitchImpl impl) {

            }

            @Override
            public void load(ComponentMetaData metadata, Switch comp) {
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
