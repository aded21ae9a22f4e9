/*
 * Indexes a form's components by key: top-level components both in registration order and by key,
 * component metadata by key, and list components both in order and by table key. addHeadComponent
 * fills the component indexes, and registerComponentMetaData fills the metadata index separately.
 * find joins them, resolving a key either to a top-level component or, through its parent
 * metadata, to a cell inside a list component. The list getters return the internal lists
 * themselves.
 */
package com.vellelia.yeslibrary.ui.model.base;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;

import java.util.ArrayList;
import java.util.List;

public class IDLookup {

    private final ArrayList<IComponent> headComponentArray = new ArrayList<>();
    private final StringHashMap<IComponent> headComponentMap = new StringHashMap<>();
    private final StringHashMap<ComponentMetaData> componentMetaDataMap = new StringHashMap<>();
    private final StringHashMap<IListComponent> listCompWithTableKeyMap = new StringHashMap<>();
    private final ArrayList<IListComponent> listCompArray = new ArrayList<>();

    public void addHeadComponent(IComponent component) {
        // Sub components and any component that has a parent are rejected, so only roots enter
        // these indexes.
        if (component.getComponentMetaData().isSub()) {
            throw new UnsupportedOperationException();
        }
        if (component.getParent() != null) {
            throw new RuntimeException("非头组件不能使用该方法");
        }
        headComponentArray.add(component);
        // A duplicate key replaces the map entry while the array keeps both, so index lookups can
        // reach a component that key lookup no longer returns.
        headComponentMap.put(component.getKey(), component);
        // A component is indexed as a list only if its metadata also says list; a later list with
        // the same table key replaces the earlier one in the table-key map.
        if (component instanceof IListComponent) {
            ComponentMetaData metaData = component.getComponentMetaData();
            if (metaData.isList()) {
                IListComponent listComponent = (IListComponent) component;
                listCompWithTableKeyMap.put(metaData.getTableKey(), listComponent);
                listCompArray.add(listComponent);
            }
        }
    }

    public int getHeadComponentCount() {
        return headComponentArray.size();
    }

    public IComponent getHeadComponent(int index) {
        return headComponentArray.get(index);
    }

    public IComponent getHeadComponent(String key) {
        return headComponentMap.get(key);
    }

    public void registerComponentMetaData(ComponentMetaData metaData) {
        componentMetaDataMap.put(metaData.getKey(), metaData);
    }

    public IListComponent getListComponentByTableKey(String tableKey) {
        return listCompWithTableKeyMap.get(tableKey);
    }

    public IListComponent getListComponentAt(int index) {
        return listCompArray.get(index);
    }

    public ComponentMetaData getMetaData(String key) {
        return componentMetaDataMap.get(key);
    }

    public Iterable<ComponentMetaData> metaDataIterable() {
        return componentMetaDataMap.values();
    }

    /**
     * With a null row, only head components are searched. With a row, the key's metadata must be
     * registered or a NullPointerException is thrown; metadata without a parent resolves to a head
     * component. Otherwise the parent's key names a list component that is asked for the cell at
     * that row.
     */
    public @Nullable
    IComponent find(String key, @Nullable Integer row) {
        if (row == null) {
            return getHeadComponent(key);
        }
        ComponentMetaData metaData = componentMetaDataMap.get(key);
        if (metaData == null) {
            throw new NullPointerException();
        }
        ComponentMetaData pmd = metaData.getParentMetaData();
        if (pmd == null) {
            return getHeadComponent(key);
        } else {
            return ((IListComponent) getHeadComponent(pmd.getKey())).getCellComponent(row, key);
        }
    }

    /**
     * Returns the internal list, so a caller's changes alter this index.
     */
    public List<IComponent> getHeadComponentList() {
        return headComponentArray;
    }

    public List<IListComponent> getListComponentList() {
        return listCompArray;
    }
}
