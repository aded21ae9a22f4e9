/*
 * Builds pop buttons, buttons tied to a root component that they pop up. Metadata processing first
 * runs the shared button setup, then processes the root's metadata through the builder registered
 * for that root, with this button's metadata as its parent. It then adds a behavior whose progress
 * step maps the pop location to a pair of horizontal and vertical scale flags. Its component load
 * passes those flags to the PopButton. No view-level settings are added.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.button;

import com.vellelia.yeslibrary.common.def.PopButtonLocationType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.IButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.button.PopButton;

public class PopButtonBuilder extends BaseButtonBuilder<PopButton, MetaPopButton> {

    @Override
    protected PopButton create(MetaPopButton meta, IForm form, IListComponent parent) {
        return new PopButton(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaPopButton meta, final ComponentMetaData<PopButton, IButtonImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);

        final MetaComponent root = meta.getRoot();
        // The root's builder is looked up from the root metadata itself, so the pop content is
        // prepared with its own component type's rules; an exception from it aborts this button's
        // processing.
        UIBuilderMap.getBuilder(root).processMetaData(form, meta, root);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<PopButton, IButtonImpl>() {
            // Both start at 0, so a location outside the switch on the first progress leaves the
            // button with 0 and 0.
            private int horizontalScale;
            private int verticalScale;

            @Override
            public void progress(ComponentMetaData publicComponentMetaData, IForm form, AttrsMap cssAttrsMap) throws Exception {
                MetaPopButton meta = (MetaPopButton) publicComponentMetaData.getMeta();
                // Locations TOP and BOTTOM give horizontal scale 1, LEFT and RIGHT give vertical
                // scale 1, and the four corner locations give neither. Any other value leaves both
                // fields as they were.
                switch (meta.getLocation()) {
                    case PopButtonLocationType.TOP:
                    case PopButtonLocationType.BOTTOM:
                        horizontalScale = 1;
                        verticalScale = 0;
                        break;
                    case PopButtonLocationType.LEFT:
                    case PopButtonLocationType.RIGHT:
                        horizontalScale = 0;
                        verticalScale = 1;
                        break;
                    case PopButtonLocationType.TOPLEFT:
                    case PopButtonLocationType.TOPRIGHT:
                    case PopButtonLocationType.BOTTOMLEFT:
                    case PopButtonLocationType.BOTTOMRIGHT:
                        horizontalScale = 0;
                        verticalScale = 0;
                        break;
                }
            }

            @Override
            public void load(ComponentMetaData componentMetaData, PopButton target) {
                // Receives the scale pair from the latest progress; for example a BOTTOM location
                // gives (1, 0) and a RIGHT location gives (0, 1).
                target.setInfo(horizontalScale, verticalScale);
            }

            @Override
            public void load(ComponentMetaData publicComponentMetaData, IButtonImpl impl) {

            }
        });
    }
}
