/*
 * Shows one tab per visible tab item and keeps two kinds of index apart: the definition index
 * (metaIndex) and the display position, linked by tabItemPositions, which the constructor builds.
 * onLoadMeta and onRefreshImpl create tabs through the builders passed to setTabGroupInfo, so that
 * call must come first. Selection callbacks record curIndex, toggle the checked text and GIF
 * animation, and, when no TabContainer is attached, post the item's action script. setVisible
 * inserts or removes a single tab at runtime and shifts the stored positions of later items so
 * that getTabAt and the metaIndex-based badges keep finding the right tab.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.container;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.compat.GIFDrawable;
import com.vellelia.yeslibrary.compat.TabLayout;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItemCollection;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ITabIndexSelectable;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.BadgeLinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.IItemsBadge;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

public class TabGroup extends BaseComponent<MetaTabGroup, ITabLayoutImpl, Void>
        implements TabLayout.OnTabSelectedListener, ITabIndexSelectable, IItemsBadge {
    //<editor-fold desc=" TabLayout display ">
    private boolean onRefreshSelect = false;
    /**
     * Indexed by metaIndex, one per item; null until setTabGroupInfo runs.
     */
    private TabGroupTabViewBuilder[] builders;

    @Override
    protected void onLoadMeta(@NonNull ITabLayoutImpl impl, MetaTabGroup meta) throws Exception {
        super.onLoadMeta(impl, meta);
        MetaTabItemCollection itemCollection = meta.getItemCollection();
        final int itemCount = itemCollection.size();
        for (int i = 0; i < itemCount; i++) {
            MetaTabItem metaTabItem = itemCollection.get(i);
            // Tabs are added in definition order, so the n-th visible item lands at position n,
            // which matches the positions the constructor stored; only the literal "false" hides
            // an item here.
            if (!"false".equalsIgnoreCase(metaTabItem.getVisible())) {
                TabLayout.Tab tab = builders[i].newTab(impl, meta, i);
                impl.addTab(tab, false);
            }
        }
    }

    @Override
    protected void onBindImpl(@NonNull ITabLayoutImpl impl) {
        super.onBindImpl(impl);
        // Paired with the removal in onUnBindImpl, so selection callbacks arrive only while the
        // impl is bound.
        impl.addOnTabSelectedListener(this);
    }

    @Override
    protected void onRefreshImpl(@NonNull ITabLayoutImpl impl) {
        super.onRefreshImpl(impl);

        final int itemCount = meta.getItemCollection().size();
        for (int i = 0; i < itemCount; i++) {
            if (!isTabItemVisible(i)) {
                continue;
            }
            TabLayout.Tab tab = getTabAt(impl, i);
            // Each tab's tag is its metaIndex, so a missing tab or a tag mismatch means the strip
            // is out of step from this item on. Example: tabs tagged [0,2] while item 1 is now
            // visible at position 1; the tab there has tag 2, so positions 1 onward are removed
            // and item 1 is rebuilt, after which item 2 finds no tab at position 2 and is added
            // again.
            if (tab == null || (int) tab.getTag() != i) {// new TabItem
                if (tab != null) {//before, remove next items
                    int position = tab.getPosition();
                    final int tabCount = impl.getTabCount();
                    for (int j = tabCount - 1; j >= position; j--) {
                        impl.removeTabAt(j);
                    }
                }
                tab = builders[i].newTab(impl, meta, i);
                impl.addTab(tab, false);
            }
        }
        // dynamic and select
        if (this.tabContainer == null && this.curIndex != null) {
            TabLayout.Tab tab = getTabAt(impl, curIndex);
            if (tab != null) {
                this.onRefreshSelect = true;
                tab.select();
                this.onRefreshSelect = false;
            }
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ITabLayoutImpl impl) {
        super.onUnBindImpl(impl);
        impl.removeOnTabSelectedListener(this);
    }
    //</editor-fold>

    @Override
    public int getComponentType() {
        return ControlType.TABGROUP;
    }

    /**
     * The array must hold one builder per item in metaIndex order and be set before onLoadMeta,
     * onRefreshImpl or setVisible use it.
     */
    public void setTabGroupInfo(TabGroupTabViewBuilder[] builders) {
        this.builders = builders;
    }

    //<editor-fold desc=" tab select and unselect, and action ">
    @Nullable
    private Integer curIndex;

    @Override
    public void selectIndex(int index) {
        ITabLayoutImpl impl = getImpl();
        if (impl != null) {
            TabLayout.Tab tab = getTabAt(impl, index);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    public int getTabIndex() {
        // Returns -1 when nothing is selected, for example when every item is hidden.
        return this.curIndex == null ? -1 : this.curIndex;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag holds the metaIndex set by the builder, so curIndex stays a definition index,
        // not a display position.
        this.curIndex = (Integer) tab.getTag();
        final View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        final CheckedTextView tv = customView.findViewById(android.R.id.text1);
        // onTabUnselected reverses both steps: it unchecks the text and stops the GIF.
        tv.setChecked(true);
        final GIFDrawable gif = getGIFDrawable(customView);
        if (gif != null) {
            gif.start();
        }
        // Skipped while onRefreshImpl is re-selecting, and whenever a TabContainer is attached, so
        // the item action is posted only for selections this group serves alone.
        if (!this.onRefreshSelect && this.tabContainer == null) {// only serve TabGroup
            this.postSelectAction(tab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        final View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        final CheckedTextView tv = customView.findViewById(android.R.id.text1);
        tv.setChecked(false);
        final GIFDrawable gif = getGIFDrawable(customView);
        if (gif != null) {
            gif.stop();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // nothing
    }

    @Nullable
    private GIFDrawable getGIFDrawable(View customView) {
        // The GIF may be the icon itself or the current state of a StateListDrawable; any other
        // drawable yields null, so start and stop are skipped.
        final ImageView imageView = customView.findViewById(android.R.id.icon);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof GIFDrawable) {
            return (GIFDrawable) drawable;
        }
        if (drawable instanceof StateListDrawable) {
            drawable = drawable.getCurrent();
            if (drawable instanceof GIFDrawable) {
                return (GIFDrawable) drawable;
            }
        }
        return null;
    }

    /**
     * Visibility is read from the position map, not from the item metadata, so it reflects
     * setVisible changes.
     */
    boolean isTabItemVisible(int index) {
        return tabItemPositions[index] != null;
    }

    /**
     * Resolves a metaIndex to its tab; does nothing if the impl is unbound or the item is hidden.
     */
    void postSelectAction(int index) {
        ITabLayoutImpl impl = getImpl();
        if (impl == null) return;
        TabLayout.Tab tab = getTabAt(impl, index);
        if (tab == null) return;
        postSelectAction(tab);
    }

    private void postSelectAction(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            // A tab without a custom view posts nothing; otherwise the queue entry runs the item's
            // action script with this component set on it.
            final ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
            entry.setComponent(this);
            final MetaTabItemCollection itemCol = meta.getItemCollection();
            // The tag gives the metaIndex, which selects the item whose action runs.
            final MetaTabItem tabItem = itemCol.get((int) tab.getTag());
            entry.addBaseScript(tabItem.getAction(), null, null);
            entry.post();
        }
    }
    //</editor-fold>

    //<editor-fold desc=" related to TabContainer ">
    @Nullable
    private TabContainer tabContainer;// maybe null

    /**
     * Null means the group stands alone; that enables action posting and refresh re-selection.
     */
    void setTabContainer(@Nullable TabContainer tabContainer) {
        this.tabContainer = tabContainer;
    }
    //</editor-fold>

    //<editor-fold desc=" TabItems Badge ">
    // position 表示实际位置，也表示显示顺序，metaIndex 表示定义的顺序位置
    //          比如 现有ABCD四个定义tab，若A隐藏，则metaIndex映射的position是 [null,0,1,2]，若B,C隐藏，则位置[0,null,null,1]
    private final Integer[] tabItemPositions;

    public TabGroup(MetaTabGroup meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        this.tabItemPositions = new Integer[meta.getItemCollection().size()];
        MetaTabItemCollection itemCol = meta.getItemCollection();
        for (int i = 0, position = 0, size = itemCol.size(); i < size; i++) {
            MetaTabItem item = itemCol.get(i);
            boolean visible = true;
            // Items with a visibility value or dependency are registered with the form's tab item
            // manager under their metaIndex; items with neither stay visible.
            if (!TextUtils.isEmpty(item.getVisible()) || !TextUtils.isEmpty(item.getVisibleDependency())) {
                // t,f,exp
                form.ensureTabItemManager().registerTabItem(item, this, i);
                visible = !"false".equalsIgnoreCase(item.getVisible());
            }
            if (visible) {
                this.tabItemPositions[i] = position;
                position++;
            } else {
                this.tabItemPositions[i] = null;
            }
            // init curIndex
            if (visible) {
                if (this.curIndex == null) {
                    this.curIndex = i;
                }
            }
        }
    }

    // ItemsBadge

    @NonNull
    @Override
    protected Integer getBadgeIndexSize(@NonNull ITabLayoutImpl impl) {// metaIndex
        // Badges are addressed by metaIndex, so the size counts hidden items too.
        return this.tabItemPositions.length;// 用metaIndex定位
    }

    @Override
    protected void setImplBadge(@NonNull ITabLayoutImpl impl, int itemIndex, @Nullable Integer badgeNumber) {
        // A null number removes the badge; otherwise the number is shown on the tab's badge
        // layout.
        if (badgeNumber == null) {
            removeBadgeView(itemIndex);
        } else {
            setBadgeView(itemIndex, badgeNumber);
        }
    }


    private void setBadgeView(int itemIndex, int badgeNumber) {
        // A hidden item or an unbound impl has no tab view, so the badge call is a no-op.
        View tabView = getTabCustomView(itemIndex);
        if (tabView == null) {
            return;
        }
        BadgeLinearLayoutImpl badgeLinearLayout = tabView.findViewById(R.id.tab_group_tab_layout);
        badgeLinearLayout.addBadge(badgeNumber);
    }

    private void removeBadgeView(int itemIndex) {
        View tabView = getTabCustomView(itemIndex);
        if (tabView == null) {
            return;
        }
        BadgeLinearLayoutImpl badgeLinearLayout = tabView.findViewById(R.id.tab_group_tab_layout);
        badgeLinearLayout.removeBadge();
    }

    @Nullable
    private TabLayout.Tab getTabAt(ITabLayoutImpl impl, int metaIndex) {
        Integer position = tabItemPositions[metaIndex];// 用metaIndex查找到的position 永远指向正确的位置，不受visible 过程影响
        return position == null ? null : impl.getTabAt(position);
    }

    @Nullable
    private View getTabCustomView(int metaIndex) {
        ITabLayoutImpl impl = getImpl();
        if (impl == null) {
            return null;
        }
        TabLayout.Tab tab = getTabAt(impl, metaIndex);
        return tab == null ? null : tab.getCustomView();
    }
    //</editor-fold>


    public void setVisible(int metaIndex, boolean visible) {
        ITabLayoutImpl impl = getImpl();
        if (impl == null) {
            return;
        }
        boolean oldVisible = tabItemPositions[metaIndex] != null;
        if (oldVisible == visible) {
            return;
        }
        // The tab count before the change lets the code below detect a strip that was empty and
        // now has a tab again.
        int oldTabCount = impl.getTabCount();
        // changed
        if (visible) {
            // new position
            int position = 0;
            for (int i = metaIndex - 1; i >= 0; i--) {
                if (tabItemPositions[i] != null) {
                    position = tabItemPositions[i] + 1;
                    break;
                }
            }
            impl.addTab(this.builders[metaIndex].newTab(impl, meta, metaIndex), position, false);
            tabItemPositions[metaIndex] = position;
            // add 1 to after position
            for (int i = metaIndex + 1; i < tabItemPositions.length; i++) {
                if (tabItemPositions[i] != null) {
                    tabItemPositions[i] += 1;
                }
            }
        } else {
            // Hiding removes the tab at its stored position, then moves every later visible item
            // back by one.
            impl.removeTabAt(tabItemPositions[metaIndex]);
            tabItemPositions[metaIndex] = null;
            for (int i = metaIndex + 1; i < tabItemPositions.length; i++) {
                if (tabItemPositions[i] != null) {
                    tabItemPositions[i] -= 1;
                }
            }
        }
        // A change before the selected item shifts its position. The posted task re-selects the
        // tab at the selected position with this group and the container detached as listeners, so
        // neither reacts to it.
        if (this.curIndex != null && metaIndex < this.curIndex) {
            impl.post(new Runnable() {// 先注销监听器，选中tab，再开启监听
                @Override
                public void run() {
                    impl.removeOnTabSelectedListener(TabGroup.this);
                    if (tabContainer != null) {
                        impl.removeOnTabSelectedListener(tabContainer);
                    }
                    TabLayout.Tab tab = impl.getTabAt(impl.getSelectedTabPosition());
                    if (tab != null) {
                        tab.select();
                    }
                    impl.addOnTabSelectedListener(TabGroup.this);
                    if (tabContainer != null) {
                        impl.addOnTabSelectedListener(tabContainer);
                    }
                }
            });

        } else if (impl.getTabCount() == 0) {
            this.curIndex = null;
            if (this.tabContainer != null) {
                this.tabContainer.unSelectAll();
            }
        } else if (oldTabCount == 0) {// tab recovered
            this.selectIndex(metaIndex);
        }
        // update Badge
        impl.post(new Runnable() {
            @Override
            public void run() {
                setImplBadge(impl, getBadgeMap());
            }
        });
    }
}
