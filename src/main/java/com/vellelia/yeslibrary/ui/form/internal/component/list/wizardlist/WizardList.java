/*
 * Drives a cascading picker: one tab per level above one shared RecyclerView that shows the
 * selected level's rows. Each level pairs a WizardListItem holding the chosen value with a
 * WizardListItemList holding candidate rows, both built from the item collection and indexed by
 * level. Refresh walks the tabs in order, captions each from its chosen row, and stops at the
 * first level without a matching choice, removing every tab beyond it. Only one level's list is
 * bound to the RecyclerView at a time: selecting a tab binds its list and unselecting unbinds it.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.compat.TabLayout;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardList;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.TabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

public class WizardList extends BaseComponent<MetaWizardList, ILinearLayoutImpl, Void> implements TabLayout.OnTabSelectedListener {

    /**
     * tab标签的位置
     */
    private static final int TAB_LOC = 0;
    /**
     * rv的位置
     */
    private static final int RV_LOC = 1;

    /**
     * items[i] and lists[i] always describe the same level i, and both arrays have the same
     * length.
     */
    final WizardListItem[] items;

    /**
     * 绑定数据的组件
     */
    final WizardListItemList[] lists;

    /**
     * -1 means no tab was picked; onRefreshImpl then falls back to the last visible tab.
     */
    private int selectIndex = -1;


    public WizardList(MetaWizardList meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);

        MetaWizardItemCollection collection = meta.getItemCollection();
        // Without a collection both arrays are empty, so refresh removes every tab and returns
        // early.
        if (collection == null) {
            this.items = new WizardListItem[0];
            this.lists = new WizardListItemList[0];
        } else {
            int size = collection.size();
            this.items = new WizardListItem[size];
            this.lists = new WizardListItemList[size];
            for (int i = 0; i < size; i++) {
                MetaWizardItem metaItem = collection.get(i);
                MetaWizardItemList metaItemList = metaItem.getItemList();
                // Built with no parent; setInfo then links each part back to this wizard and its
                // level, and gives the list its item.
                items[i] = (WizardListItem) UIBuilderMap.getBuilder(metaItem).build(metaItem, form, null);
                items[i].setInfo(this, i);
                lists[i] = (WizardListItemList) UIBuilderMap.getBuilder(metaItemList).build(metaItemList, form, null);
                lists[i].setInfo(this, i, items[i]);
            }
        }
    }

    @Override
    protected void onCreateImpl(@NonNull ILinearLayoutImpl impl) throws Exception {
        super.onCreateImpl(impl);
        impl.setOrientation(LinearLayout.VERTICAL);

        Context context = impl.getContext();

        TabLayoutImpl tabLayout = new TabLayoutImpl(context);
        tabLayout.setTabMode(0);
        // Child order is fixed: tabs at TAB_LOC and the RecyclerView at RV_LOC, which every other
        // method looks up with getChildAt and a cast.
        impl.addView(tabLayout, TAB_LOC, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerViewImpl rv = new RecyclerViewImpl(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setBackgroundColor(Color.WHITE);
        // Height 0 with weight 1 gives the list all vertical space left under the tab strip.
        impl.addView(rv, RV_LOC, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    protected void onLoadMeta(@NonNull ILinearLayoutImpl impl, MetaWizardList meta) throws Exception {
        super.onLoadMeta(impl, meta);
        final Boolean insideScroll = meta.getInsideScroll();
        // When the meta leaves this unset, the RecyclerView keeps its own nested scrolling
        // default.
        if (insideScroll != null) {
            RecyclerView rv = (RecyclerView) impl.getChildAt(RV_LOC);
            rv.setNestedScrollingEnabled(insideScroll);
        }
    }

    @Override
    protected void onBindImpl(@NonNull ILinearLayoutImpl impl) {
        super.onBindImpl(impl);
        final ITabLayoutImpl tabLayout = (ITabLayoutImpl) impl.getChildAt(TAB_LOC);
        tabLayout.addOnTabSelectedListener(this);
        TestIDUtils.setTestViewID((View) impl, (View) tabLayout, "Tab");

        RecyclerViewImpl recyclerView = (RecyclerViewImpl) impl.getChildAt(RV_LOC);

        // Before any tab exists the position is -1 and nothing is bound; onRefreshImpl binds
        // later.
        int selectPosition = tabLayout.getSelectedTabPosition();
        if (selectPosition >= 0) {
            this.lists[selectPosition].bindImpl(recyclerView);
        }
    }


    @Override
    protected void onRefreshImpl(@NonNull ILinearLayoutImpl impl) {
        super.onRefreshImpl(impl);
        final ITabLayoutImpl tabLayout = (ITabLayoutImpl) impl.getChildAt(TAB_LOC);
        // With no levels the tabs are cleared and no list is touched.
        if (items.length == 0) {
            tabLayout.removeAllTabs();
            return;
        }

        // Starts at the last level and drops to the first level whose tab cannot show a choice.
        int maxSelectIndex = items.length - 1;
        for (int i = 0; i < items.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Missing tabs are added unselected so adding them does not switch levels.
            if (tab == null) {
                tab = tabLayout.newTab();
                tabLayout.addTab(tab, i, false);
            }
            // The first unfinished level keeps its tab, showing the prompt text, and every later
            // tab is removed with its list unbound; e.g. 4 levels with values only on 0 and 1
            // leave tabs 0 to 2 and maxSelectIndex 2.
            if (!refreshTab(tab)) {
                maxSelectIndex = i;
                // A selection beyond the unfinished level is pulled back to it without firing the
                // listener.
                if (tabLayout.getSelectedTabPosition() > i) {
                    this.selectTabWithoutListener(tabLayout, i);
                }
                // Removal goes from the end backwards so the indexes still to be removed stay
                // valid.
                for (int j = tabLayout.getTabCount() - 1; j > i; j--) {
                    this.lists[j].unBindImpl();
                    tabLayout.removeTabAt(j);
                }
                break;
            }
        }

        // 如果原来选中的索引号超出了最大索引号，则选中最后一个索引号
        selectIndex = Math.min(selectIndex, maxSelectIndex);
        // e.g. maxSelectIndex 2 with selectIndex 3 selects 2; with selectIndex -1 it also selects
        // 2, the last visible tab.
        int selectPosition = selectIndex;
        if (selectPosition < 0) {
            selectPosition = maxSelectIndex;
        }
        this.selectTabWithoutListener(tabLayout, selectPosition);
        // The tab was selected without the listener, so the list is bound and refreshed here
        // instead.
        this.bindAndRefreshListImpl(impl, selectPosition);
    }

    /**
     * Called after a level's value changes; it rebuilds the wizard only when that level still has
     * a tab, otherwise nothing happens.
     */
    void refreshImpl(int position) {
        ILinearLayoutImpl impl = this.getImpl();
        if (impl == null) {
            return;
        }
        ITabLayoutImpl tabLayout = (ITabLayoutImpl) impl.getChildAt(TAB_LOC);
        if (position < tabLayout.getTabCount()) {
            // 刷新后续所有的标签
            this.onRefreshImpl(impl);
        }
    }

    /**
     * Returns true only when the level has a value and a data table row whose value field equals
     * it; the tab then shows that row's caption (empty for null) and the adapter selects the row.
     * Every other case shows the prompt text and returns false.
     */
    private boolean refreshTab(@NonNull TabLayout.Tab tab) {
        int index = tab.getPosition();
        // No list exists for this index, so only the prompt text is set.
        if (index < 0 || index >= lists.length) {
            tab.setText(R.string.wizard_list_select);
            return false;
        }

        WizardListItem item = items[index];
        Object itemValue = item.getValue();
        if (itemValue == null) {
            clearTab(tab);
            return false;
        }

        DataTable table = lists[index].getDataTable();
        if (table == null) {
            this.clearTab(tab);
            return false;
        }

        // The scan starts before the first row and stops at the first match; the table's position
        // there becomes the adapter's selected row.
        table.beforeFirst();
        while (table.next()) {
            Object v = table.getObject(item.getMetaComp().getValueFieldKey());
            if (itemValue.equals(v)) {
                Object object = table.getObject(item.getMetaComp().getCaptionFieldKey());
                tab.setText(object == null ? "" : object.toString());
                int pos = table.getPos();
                this.lists[index].adapter.setSelect(pos);
                return true;
            }
        }
        this.clearTab(tab);
        return false;
    }

    /**
     * Resets the caption to the prompt and removes the highlight from this level's rows.
     */
    private void clearTab(@NonNull TabLayout.Tab tab) {
        tab.setText(R.string.wizard_list_select);
        this.lists[tab.getPosition()].adapter.clearSelect();
    }

    @Override
    protected void onUnBindImpl(@NonNull ILinearLayoutImpl impl) {
        super.onUnBindImpl(impl);
        final ITabLayoutImpl tabLayout = (TabLayoutImpl) impl.getChildAt(TAB_LOC);
        tabLayout.removeOnTabSelectedListener(this);
        TestIDUtils.clearTestViewID(tabLayout);
        IRecyclerViewImpl recyclerView = (IRecyclerViewImpl) impl.getChildAt(RV_LOC);
        TestIDUtils.clearTestViewID(recyclerView);
        // Every level's list is unbound, not only the selected one, so no list keeps the
        // RecyclerView.
        for (WizardListItemList list : this.lists) {
            list.unBindImpl();
        }
    }

    @Override
    public int getComponentType() {
        return ControlType.WIZARDLIST;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Remembering the pick lets later refreshes keep it, clamped to the last visible tab.
        this.selectIndex = tab.getPosition();
        ILinearLayoutImpl impl = this.getImpl();
        if (impl != null) {
            this.bindAndRefreshListImpl(impl, selectIndex);
        }
    }


    /**
     * A missing tab index is ignored.
     */
    private void selectTabWithoutListener(ITabLayoutImpl tabLayout, int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            // 选中标签时不触发选中监听
            tabLayout.removeOnTabSelectedListener(this);
            tab.select();
            tabLayout.addOnTabSelectedListener(this);
        }
    }

    /**
     * Binds the chosen level's list to the shared RecyclerView, then refreshes it to load that
     * level's rows.
     */
    private void bindAndRefreshListImpl(@NonNull ILinearLayoutImpl impl, int selectPosition) {
        IRecyclerViewImpl recyclerView = (IRecyclerViewImpl) impl.getChildAt(RV_LOC);
        this.lists[selectPosition].bindImpl(recyclerView);
        this.lists[selectPosition].refreshImpl();
    }

    /**
     * Unbinding the old level frees the RecyclerView for the newly selected one; ignored without a
     * view or for an index outside lists.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ILinearLayoutImpl impl = this.getImpl();
        if (impl == null) {
            return;
        }
        final int position = tab.getPosition();
        if (position < 0 || position >= this.lists.length) {
            return;
        }
        lists[position].unBindImpl();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Unlike selectTabWithoutListener this fires the listener, so onTabSelected records the index
     * and binds the list; an index with no tab is ignored.
     */
    void setSelectIndex(int index) {
        ILinearLayoutImpl impl = this.getImpl();
        if (impl == null) {
            return;
        }
        ITabLayoutImpl tabLayout = (ITabLayoutImpl) impl.getChildAt(TAB_LOC);
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }
}
