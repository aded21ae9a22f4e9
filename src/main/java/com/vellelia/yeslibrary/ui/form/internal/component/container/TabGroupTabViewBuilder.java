/*
 * Builds a tab's custom view from the tab group layout. It applies the item's CSS view and text
 * info, the item's text and the optional icon, then tags the tab with its metaIndex for TabGroup.
 * When a click animation name is given, the builder becomes the touch listener of the tab's badge
 * layout and plays the animation on press.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.container;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.compat.TabLayout;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.BadgeLinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.util.ClickAnim;

/**
 * All styling fields are final and set once, so each call to newTab applies the same look.
 */
public class TabGroupTabViewBuilder implements View.OnTouchListener {
    @Nullable
    private final Drawable icon;
    @Nullable
    private final CSSViewInfo itemViewInfo;
    @Nullable
    private final CSSTextInfo itemTextInfo;
    @Nullable
    private final CSSViewInfo badgeViewInfo;
    @Nullable
    private final CSSTextInfo badgeTextInfo;
    @Nullable
    private final String clickAnim;

    public TabGroupTabViewBuilder(@Nullable Drawable icon, @Nullable CSSViewInfo itemViewInfo, @Nullable CSSTextInfo
            itemTextInfo, @Nullable CSSViewInfo badgeViewInfo, @Nullable CSSTextInfo badgeTextInfo, @Nullable
                                          String clickAnim) {
        this.icon = icon;
        this.itemViewInfo = itemViewInfo;
        this.itemTextInfo = itemTextInfo;
        this.badgeViewInfo = badgeViewInfo;
        this.badgeTextInfo = badgeTextInfo;
        this.clickAnim = clickAnim;
    }

    TabLayout.Tab newTab(ITabLayoutImpl impl, MetaTabGroup meta, int index) {
        MetaTabItem item = meta.getItemCollection().get(index);
        // The view is inflated without a parent, so its layout params are set explicitly to fill
        // the tab.
        View layout = LayoutInflater.from(impl.getContext()).inflate(R.layout.component_tabgroup_tab, null, false);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        final TextView tv = layout.findViewById(android.R.id.text1);
        CSSAttrsHelper.loadBaseViewInfo(layout, itemViewInfo);
        CSSAttrsHelper.loadTextInfo(tv, itemTextInfo);
        TabLayout.Tab tab = impl.newTab();
        tab.setCustomView(layout);
        tab.setText(item.getText());
        // Without an icon, the text view's height is set to match the parent so the text fills the
        // tab; with an icon, the icon is set on the tab instead.
        if (icon == null) {
            ViewGroup.LayoutParams params = tv.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            tab.setIcon(this.icon);
        }
        // for ClickAnim
        BadgeLinearLayoutImpl badgeLinearLayoutImpl = layout.findViewById(R.id.tab_group_tab_layout);
        // A touch listener is attached only when a click animation name is set.
        if (!TextUtils.isEmpty(clickAnim)) {
            badgeLinearLayoutImpl.setOnTouchListener(this);
        }
        // TabGroup relies on this tag being the metaIndex in onRefreshImpl, onTabSelected and
        // postSelectAction.
        tab.setTag(index);
        return tab;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The animation runs only on ACTION_DOWN; returning false leaves the touch unconsumed, so
        // the tab still receives its click and selection.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // For ClickAnim
            ClickAnim.setClickAnim(v, this.clickAnim, v.getContext());
        }
        return false;
    }
}
