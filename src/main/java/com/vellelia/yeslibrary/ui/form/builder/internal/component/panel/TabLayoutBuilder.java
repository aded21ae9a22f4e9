/*
 * Builds a tab layout from a tab-layout meta by first choosing one of three implementations. The
 * choice depends on whether a head is shown and whether it hovers. Tab mode, gravity, position and
 * indicator styling are applied only when a head is shown, and any value that fails to resolve is
 * skipped so the impl's own default stays. Each child view is added together with its item's
 * caption. The afterAddAll hook then calls notifyDataSetChanged once, rather than once per add.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;

import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.TabMode;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutTabItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTabLayout;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.TabHoverHeadLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.TabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.TabLayoutNoHeadImpl;

class TabLayoutBuilder extends BaseLayoutBuilder<MetaLayoutTabItem, MetaTabLayout, ITabLayoutImpl> {

    @Override
    protected ITabLayoutImpl createImpl(Context context, MetaTabLayout meta) {

        // The hover head is used only for tab position TOP with hover enabled; any other position
        // falls back to the plain head.
        if (meta.isShowHead()) {
            if (meta.getTabPosition() == DirectionType.TOP && meta.isHoverHead()) {
                return new TabHoverHeadLayoutImpl(context);
            } else {
                return new TabLayoutImpl(context);
            }
        } else {
            return new TabLayoutNoHeadImpl(context);
        }
    }

    @Override
    protected void initImpl(ITabLayoutImpl impl, MetaTabLayout meta) {
        // Base setup runs before the tab-specific settings, which can then override it.
        super.initImpl(impl, meta);
        if (meta.isShowHead()) {
            // Null means not set. Each nullable value below is applied only when resolved, so an
            // unset one leaves the impl unchanged.
            Integer tabMode = null;
            Integer gravity = null;
            // Any other mode value leaves both tab mode and gravity at the impl's defaults; mode
            // Scrollable sets no gravity.
            switch (meta.getTabMode()) {
                case TabMode.Fixed:
                    // fixed tabs filling the width
                    tabMode = 1;
                    gravity = 0;
                    break;
                case TabMode.Scrollable:
                    // scrollable tabs
                    tabMode = 0;
                    break;
            }
            // parseColor and getFixSize may return null for missing or unusable values; those
            // cases skip the matching setter below.
            Integer indColor = ViewAttrsUtils.parseColor(meta.getIndicatorColor());
            Integer indHeight = ViewAttrsUtils.getFixSize(meta.getIndicatorHeight());
            // Position is set unconditionally whenever a head is shown, unlike the optional
            // settings after it.
            impl.setTabPosition(meta.getTabPosition());
            if (tabMode != null) {
                impl.setTabMode(tabMode);
            }
            if (gravity != null) {
                impl.setTabGravity(gravity);
            }
            if (indColor != null) {
                impl.setSelectedTabIndicatorColor(indColor);
            }
            if (indHeight != null) {
                impl.setSelectedTabIndicatorHeight(indHeight);
            }
        }
    }

    @Override
    protected void add(ITabLayoutImpl impl, View view, MetaLayoutTabItem item) {
        // The caption travels with the view into the impl instead of being set on the view itself.
        impl.addView(view, item.getCaption());
    }

    @Override
    protected void afterAddAll(ITabLayoutImpl impl) {
        impl.notifyDataSetChanged();
    }
}
