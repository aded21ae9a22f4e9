/*
 * Places each child into one of the five slots of a BorderLayoutImpl, chosen by the item's
 * direction value. It does no setup on the container and keeps the base class's default buddy and
 * finishing hooks, so the container is filled only through add.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaBorderLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutDirection;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.BorderLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.IBorderLayoutImpl;

class BorderLayoutBuilder extends BaseLayoutBuilder<MetaLayoutDirection, MetaBorderLayout, IBorderLayoutImpl> {
    @Override
    protected IBorderLayoutImpl createImpl(Context context, MetaBorderLayout layout) {
        return new BorderLayoutImpl(context);
    }

    @Override
    protected void add(IBorderLayoutImpl parent, View child, MetaLayoutDirection item) {
        // Values TOP, BOTTOM, LEFT, RIGHT and CENTER map to the five slots. Any other value throws
        // ViewException 115. BaseLayoutBuilder.create catches it, shows it and stops adding
        // children.
        switch (item.getValue()) {
            // Each direction calls its slot's setter directly. If two items share a direction,
            // both call the same setter in item order, and what happens to the earlier view is up
            // to BorderLayoutImpl.
            case DirectionType.TOP:
                parent.setTopView(child);
                break;

            case DirectionType.BOTTOM:
                parent.setBottomView(child);
                break;

            case DirectionType.LEFT:
                parent.setLeftView(child);
                break;

            case DirectionType.RIGHT:
                parent.setRightView(child);
                break;

            case DirectionType.CENTER:
                parent.setCenterView(child);
                break;

            default:
                // The item key in the error message identifies which layout item has an unusable
                // direction value.
                throw new ViewException(ViewException.NO_VALID_POSITION_SET, new ErrorInfo(R.string.NoValidPositionSet, item.getKey()));
        }
    }
}
