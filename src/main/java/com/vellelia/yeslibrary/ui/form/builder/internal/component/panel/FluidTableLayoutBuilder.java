/*
 * Configures a FluidTableLayoutImpl from layout metadata and fills it with views registered by
 * key. initImpl converts the gaps and the row height from dp to pixels, passes the repeat count
 * through as it is, and adds one column per column definition. add hands each view over with its
 * item key. addBuddy places a component's buddy view under the owning component's key and returns
 * it so that the base class can tag it.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFluidTableLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumn;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumnCollection;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutRowIndex;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IFindComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.FluidTableLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.IFluidTableLayoutImpl;

class FluidTableLayoutBuilder extends BaseLayoutBuilder<MetaLayoutRowIndex, MetaFluidTableLayout, IFluidTableLayoutImpl> {

    @Override
    protected IFluidTableLayoutImpl createImpl(Context context, MetaFluidTableLayout layout) {
        return new FluidTableLayoutImpl(context);
    }

    @Override
    protected void initImpl(IFluidTableLayoutImpl impl, MetaFluidTableLayout layout) {
        impl.setColGap(MetricsUtil.dip2px(layout.getColumnGap()));
        // The repeat count is a number of repeats, not a dimension, so it is not converted.
        impl.setRepeatCount(layout.getRepeatCount());
        impl.setRepeatGap(MetricsUtil.dip2px(layout.getRepeatGap()));
        impl.setRowGap(MetricsUtil.dip2px(layout.getRowGap()));
        impl.setRowHeight(MetricsUtil.dip2px(layout.getRowHeight()));

        MetaLayoutColumnCollection metaColumnCollection = layout.getColumnCollection();
        if (metaColumnCollection != null) {
            for (MetaLayoutColumn metaColumnDef : metaColumnCollection) {
                // Column widths are passed on unconverted; the impl receives each width exactly as
                // the metadata gives it.
                impl.addCol(metaColumnDef.getWidth());
            }
            impl.setColGap(MetricsUtil.dip2px(layout.getColumnGap()));
        }
    }

    @Override
    protected void add(IFluidTableLayoutImpl parent, View child, MetaLayoutRowIndex item) {
        // Views are registered by item key rather than by position, leaving their arrangement to
        // the impl.
        parent.addKeyView(child, item.getKey());
    }

    @Override
    @Nullable
    protected Pair<IComponent, View> addBuddy(IFluidTableLayoutImpl parent, Context context, IComponent component, IFindComponent find, boolean recyclerChild) throws Exception {
        String buddyKey = component.getMetaComp().getBuddyKey();
        // A component with a null or empty buddy key gets no buddy.
        if (TextUtils.isEmpty(buddyKey)) {
            return null;
        }

        IComponent buddy = find.findComponent(buddyKey);
        // A buddy key with no matching component, or a buddy that yields no view, is skipped
        // without an error.
        if (buddy == null) {
            return null;
        }

        View view = getChildView(buddy, context, recyclerChild);
        if (view == null) {
            return null;
        }

        // The buddy is keyed by its owning component's key, not its own, so the impl can pair it
        // with that component's view.
        parent.addBuddyView(view, component.getKey());

        return new Pair<>(buddy, view);
    }
}
