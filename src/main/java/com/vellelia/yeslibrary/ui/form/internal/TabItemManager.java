/*
 * Maps each tab item's key to the tab group and position it was registered with, so callers can
 * find a tab by key and toggle its visibility. Iteration exposes the raw map entries in HashMap
 * order.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.ui.form.internal.component.container.TabGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TabItemManager implements Iterable<Map.Entry<String, TabItemManager.TabItemModel>> {

    private final HashMap<String, TabItemModel> tabItemMap;

    public TabItemManager() {
        tabItemMap = new HashMap<>();
    }

    public void registerTabItem(MetaTabItem tabItem, TabGroup tabGroup, int index) {
        // Registering the same key again replaces the earlier model.
        tabItemMap.put(tabItem.getKey(), new TabItemModel(tabItem, tabGroup, index));
    }

    @Nullable
    public TabItemModel getModel(String key) {
        // Returns null for a key that was never registered.
        return tabItemMap.get(key);
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<String, TabItemModel>> iterator() {
        return tabItemMap.entrySet().iterator();
    }

    /**
     * Models are created only through registerTabItem, since the constructor is private.
     */
    public class TabItemModel {

        private final MetaTabItem meta;
        private final TabGroup tabGroup;
        private final int index;

        private TabItemModel(MetaTabItem meta, TabGroup tabGroup, int index) {
            this.meta = meta;
            this.tabGroup = tabGroup;
            this.index = index;
        }

        public MetaTabItem getMeta() {
            return meta;
        }

        public void setVisible(boolean visible) {
            // Uses the index given at registration, which is final and never updated afterwards.
            tabGroup.setVisible(index, visible);
        }
    }
}
