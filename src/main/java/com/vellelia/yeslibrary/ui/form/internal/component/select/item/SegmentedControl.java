/*
 * Form component that shows its select items as tabs in a tab layout and holds the selected tab's
 * tag string as its value. onRefreshImpl fetches items from the source that SelectItemSrcs picks
 * for the meta and rebuilds every tab. A tab picked by the user posts a value change through a
 * ChainTaskQueueEntry, while setImplValue selects the tab that matches a value. The tab listener
 * is detached during every programmatic tab change, so rebuilding or setting a value does not come
 * back as a user selection. Badges are drawn on the text view inside each tab's custom view.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.compat.TabLayout;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSegmentedControl;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ISelectItem;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.TextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.IItemsBadge;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;

import java.util.ArrayList;
import java.util.List;

public class SegmentedControl extends BaseComponent<MetaSegmentedControl, ITabLayoutImpl, String>
        implements TabLayout.OnTabSelectedListener, IItemsBadge, ISelectItem {

    private final IItemsSrc<Item> src;
    /**
     * Must be set through setBuilder before items are delivered, because the refresh callback
     * calls builder.build for every tab.
     */
    private TabViewBuilder builder;
    /**
     * Index of the selected tab, or null while no tab is selected.
     */
    private Integer curIndex;

    public SegmentedControl(MetaSegmentedControl meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        this.src = SelectItemSrcs.buildSrc(this, meta);
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    protected void onRefreshImpl(@NonNull ITabLayoutImpl impl) {
        super.onRefreshImpl(impl);
        // The callback may run later for asynchronous sources, so it fetches the current impl
        // again and does nothing if the view has been unbound meanwhile.
        src.getItems(new CallBack<Item>() {
            @Override
            public void setItems(ArrayList<Item> list) {
                ITabLayoutImpl impl = getImpl();
                if (impl != null) {
                    // Detaching first keeps removeAllTabs and the select below from firing
                    // onTabSelected and posting a value the user never chose.
                    impl.removeOnTabSelectedListener(SegmentedControl.this);
                    impl.removeAllTabs();
                    curIndex = null;
                    String value = getValue();
                    for (int i = 0; i < list.size(); i++) {
                        Item item = list.get(i);
                        TabLayout.Tab tab = impl.newTab();
                        View tabView = builder.build(impl.getContext());
                        tab.setText(item.text);
                        tab.setCustomView(tabView);
                        tab.setTag(item.value);
                        impl.addTab(tab);
                        // For example, value "B" with items A, B and C gives curIndex 1. Because
                        // the loop does not stop at a match, the last tab with a matching value
                        // wins.
                        if (ComponentHelper.isEqu(value, item.value)) {
                            curIndex = i;
                        }
                    }
                    // With no match the first tab is shown as selected. The listener is still
                    // detached, so the component's value does not change.
                    if (curIndex == null && list.size() > 0) {
                        curIndex = 0;
                    }
                    if (curIndex != null) {
                        impl.getTabAt(curIndex).select();
                    }
                    impl.addOnTabSelectedListener(SegmentedControl.this);
                    // Badges are applied again because the new custom views start without any.
                    setImplBadge(impl, getBadgeMap());
                }
            }
        });
    }

    @Override
    protected void onBindImpl(@NonNull ITabLayoutImpl impl) {
        super.onBindImpl(impl);
        // Paired with onUnBindImpl so that the listener is attached only while a view is bound.
        impl.addOnTabSelectedListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull ITabLayoutImpl impl) {
        super.onUnBindImpl(impl);
        impl.removeOnTabSelectedListener(this);
    }

    @Override
    protected void setImplValue(@NonNull ITabLayoutImpl impl, String value) {
        impl.removeOnTabSelectedListener(this);
        // A non-empty value selects the first tab whose tag matches it. If no tab matches, the
        // selection and curIndex stay as they were.
        if (!TextUtils.isEmpty(value)) {
            for (int i = 0; i < impl.getTabCount(); i++) {
                TabLayout.Tab tab = impl.getTabAt(i);
                if (ComponentHelper.isEqu(value, tab.getTag())) {
                    curIndex = i;
                    tab.select();
                    break;
                }
            }
        } else {
            // An empty or null value falls back to the first tab, if there is one.
            TabLayout.Tab tab = impl.getTabAt(0);
            if (tab != null) {
                curIndex = 0;
                tab.select();
            }
        }
        impl.addOnTabSelectedListener(this);
    }

    @Override
    public int getComponentType() {
        return ControlType.SEGMENTEDCONTROL;
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the cached items makes the next refresh reload them. Static sources ignore this
        // call.
        clearItems();
    }

    @Override
    public void dependedValueChange(String targetField, String dependedField, @Nullable Object value) throws Exception {
        super.dependedValueChange(targetField, dependedField, value);
        // A depended field changed, so the cached items may be stale. They are dropped and a
        // SetValueTask with a null value is queued.
        clearItems();
        form.getChainQueue().push(new SetValueTask(this, null, true));
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The queue entry is tied to the tab's custom view, and the new value is the tab's tag,
        // which holds the item's value.
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(tab.getCustomView());
        entry.setValue(this, tab.getTag(), true);
        entry.post();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        //do nothing.
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //do nothing.
    }

    public void setBuilder(TabViewBuilder builder) {
        this.builder = builder;
    }

    @NonNull
    @Override
    protected Integer getBadgeIndexSize(@NonNull ITabLayoutImpl impl) {
        // Badge indices range over the tabs currently in the layout.
        return impl.getTabCount();
    }

    @Override
    protected void setImplBadge(@NonNull ITabLayoutImpl impl, int itemIndex, @Nullable Integer badgeNumber) {
        // A null badge number removes the badge from that tab, and any other number sets it.
        if (badgeNumber == null) {
            removeBadgeView(itemIndex);
        } else {
            setBadgeView(itemIndex, badgeNumber);
        }
    }

    private void setBadgeView(int index, int num) {
        View customView = getTabCustomView(index);
        if (customView == null) {
            return;
        }
        // Expects the custom view from the builder to contain a TextViewImpl with the text1 id.
        TextViewImpl badgeView = customView.findViewById(android.R.id.text1);
        badgeView.addBadge(num);
    }

    private void removeBadgeView(int index) {
        View customView = getTabCustomView(index);
        if (customView == null) {
            return;
        }
        TextViewImpl badgeView = customView.findViewById(android.R.id.text1);
        badgeView.removeBadge();
    }

    @Override
    public List<Item> getItems() {
        // Only static sources expose their items; formula and query sources return an empty list.
        return SelectItemSrcs.getStaticItems(src);
    }

    @Override
    public void setItems(Object items) {
        try {
            SelectItemSrcs.setStaticItems(src, items);
        } catch (Exception e) {
            // Checked conversion errors are rethrown unchecked, because the interface method
            // declares no exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void clearItems() {
        src.clearItems();
    }

    @Nullable
    private View getTabCustomView(int index) {
        ITabLayoutImpl impl = getImpl();
        // Returns null when no view is bound.
        return impl == null ? null : impl.getTabAt(index).getCustomView();
    }
}
