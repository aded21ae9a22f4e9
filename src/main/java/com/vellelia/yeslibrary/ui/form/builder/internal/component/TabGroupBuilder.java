/*
 * Builds tab-group components backed by an inflated tab layout implementation. The behavior's
 * progress maps the metadata tab mode to TabLayout mode and gravity constants and parses the
 * indicator color and height. It also prebuilds one TabGroupTabViewBuilder per tab item. Each
 * holds the item's icon (a selected/unselected state list when a selected icon exists), its CSS
 * view and text info, the shared badge styling and its click animation, and progress localizes the
 * item's text on the metadata. The component load hands the handler and the builder array to the
 * TabGroup. The implementation load applies only the values progress produced and leaves the
 * layout's own defaults for the rest.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.TabMode;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItemCollection;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.container.TabGroup;
import com.vellelia.yeslibrary.ui.form.internal.component.container.TabGroupTabViewBuilder;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class TabGroupBuilder extends BaseComponentBuilder<TabGroup, MetaTabGroup, ITabLayoutImpl>
{
    @NonNull
    protected TabGroup create(@NonNull MetaTabGroup meta, @NonNull IForm form, @Nullable IListComponent parent) {
        return new TabGroup(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(@NonNull IForm form, @Nullable MetaComponent parent, @NonNull MetaTabGroup meta, @NonNull ComponentMetaData<TabGroup, ITabLayoutImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<TabGroup, ITabLayoutImpl>() {
            private IViewHandler<ITabLayoutImpl, MetaTabGroup> viewHandler;
            // These are boxed so that null can mean "not given"; the implementation load skips any
            // that are null.
            private Integer tabMode;
            private Integer tabGravity;
            private Integer indColor;
            private Integer indHeight;
            // One entry per tab item, in the same order as the item collection.
            private TabGroupTabViewBuilder[] builders;

            @Override
            public void progress(@NonNull ComponentMetaData metadata, @NonNull IForm form, @NonNull AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<ITabLayoutImpl, MetaTabGroup>() {
                    @NonNull
                    @Override
                    public ITabLayoutImpl createImpl(@NonNull Context context, @NonNull MetaTabGroup meta, @NonNull ComponentMetaData metaData) {
                        // The root of the inflated layout must implement ITabLayoutImpl for this
                        // cast to succeed.
                        return (ITabLayoutImpl) View.inflate(context, R.layout.component_tabgroup, null);
                    }
                };

                MetaTabGroup meta = (MetaTabGroup) metadata.getMeta();
                MetaTabItemCollection collection = meta.getItemCollection();

                // 0: fixed tabs filling the width, 1: scrollable tabs
                switch (meta.getTabMode()) {
                    // Only the fixed mode also sets gravity; a mode value that matches neither
                    // case leaves both tabMode and tabGravity null.
                    case TabMode.Fixed:
                        tabMode = com.google.android.material.tabs.TabLayout.MODE_FIXED;
                        tabGravity = com.google.android.material.tabs.TabLayout.GRAVITY_FILL;
                        break;
                    // The scrollable mode leaves tabGravity null, so the layout keeps its own
                    // gravity.
                    case TabMode.Scrollable:
                        tabMode = com.google.android.material.tabs.TabLayout.MODE_SCROLLABLE;
                        break;
                }

                // Either value may come back null, and load then keeps the layout's default
                // indicator color or height.
                indColor = ViewAttrsUtils.parseColor(meta.getIndicatorColor());
                indHeight = ViewAttrsUtils.getFixSize(meta.getIndicatorHeight());

                {
                    // An empty collection gives a zero-length builder array.
                    int size = collection.size();
                    builders = new TabGroupTabViewBuilder[size];
                    IAppProxy proxy = metadata.getAppProxy();

                    // The badge style is computed once from the tab-group-badge class, and the
                    // same objects are shared by every tab builder in the loop.
                    AttrsMap badgeAttrsMap = CSSAttrsHelper.newAttrsMap(form, "tab-group-badge");
                    CSSViewInfo badgeViewInfo = CSSAttrsHelper.newBaseViewInfo(metadata.getAppProxy().getResourceManager(), badgeAttrsMap);
                    // The badge text info gets 48 and Gravity.END as its defaults, while the item
                    // text info below gets 16 and Gravity.CENTER_HORIZONTAL.
                    CSSTextInfo badgeTextInfo = CSSAttrsHelper.newTextInfo(badgeAttrsMap, 48, Gravity.END);

                    for (int i = 0; i < size; ++i) {
                        MetaTabItem item = collection.get(i);
                        Drawable drawable = AppProxyHelper.getDrawable(proxy, item.getIcon());
                        Drawable selectIcon = AppProxyHelper.getDrawable(proxy, item.getSelectedIcon());
                        // When a selected icon exists, the state list shows it in the selected
                        // state and the normal icon otherwise. The empty state set must be added
                        // last, because the first matching entry wins and an empty set matches
                        // every state.
                        if (selectIcon != null) {
                            StateListDrawable stateListDrawable = new StateListDrawable();
                            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectIcon);
                            stateListDrawable.addState(new int[]{}, drawable);
                            drawable = stateListDrawable;
                        }

                        // The item text is overwritten on the metadata with checkString's result
                        // for the UI group and the item key, so the change stays on the item
                        // object.
                        item.setText(ViewI18NUtil.checkString(form, "UI", item.getKey(), item.getText()));
                        // The item style combines the tab-group-item class with the group's format
                        // and the item's own format.
                        AttrsMap itemAttrsMap = CSSAttrsHelper.newAttrsMap(form, "tab-group-item", meta.getFormat(), item.getFormat());
                        CSSViewInfo itemViewInfo = CSSAttrsHelper.newBaseViewInfo(metadata.getAppProxy().getResourceManager(), itemAttrsMap);
                        CSSTextInfo itemTextInfo = CSSAttrsHelper.newTextInfo(itemAttrsMap, 16, Gravity.CENTER_HORIZONTAL);

                        String clickAnim = item.getClickAnim();
                        // An item's own click animation takes priority; a null or empty one falls
                        // back to the group's animation.
                        if (TextUtils.isEmpty(clickAnim)) {
                            clickAnim = meta.getClickAnim();
                        }

                        builders[i] = new TabGroupTabViewBuilder(drawable, itemViewInfo, itemTextInfo, badgeViewInfo, badgeTextInfo, clickAnim);
                    }
                }
            }

            @Override
            public void load(@NonNull ComponentMetaData metadata, @NonNull TabGroup comp) {
                comp.setViewHandler(viewHandler);
                comp.setTabGroupInfo(builders);
            }

            @Override
            public void load(@NonNull ComponentMetaData metadata, @NonNull ITabLayoutImpl impl) {
                // Each setting is applied only when progress produced a value for it.
                if (tabMode != null) {
                    impl.setTabMode(tabMode);
                }
                if (tabGravity != null) {
                    impl.setTabGravity(tabGravity);
                }
                if (indColor != null) {
                    impl.setSelectedTabIndicatorColor(indColor);
                }
                if (indHeight != null) {
                    impl.setSelectedTabIndicatorHeight(indHeight);
                }
            }
        });
    }
}
