/*
 * Caches dictionary items for one item key, indexed by OID. Cache-only lookups return one slot per
 * request, with null for each miss. The form-taking lookups return hits from the cache, gather
 * every miss into a single loadItems call on a service proxy built from the form, append the
 * loaded items after the hits, and store the non-null ones back into the cache so later calls find
 * them. Items can also be put, removed or cleared directly.
 */
package com.vellelia.yeslibrary.cache.dict;

import androidx.collection.LongSparseArray;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DictItemCache {

    public String getItemKey() {
        return itemKey;
    }

    private final String itemKey;
    public DictItemCache(String itemKey) {
        this.itemKey = itemKey;
    }

    /**
     * Entries are stored under Item.getID() but looked up by the requested OID, so the two must
     * agree for a loaded item to be found again.
     */
    private LongSparseArray<Item> map = new LongSparseArray<>();

    public Item getItemCache (long oid) {
        return map.get(oid);
    }

    public boolean exists(long oid) {
        // Checks the key's position rather than calling get, so it reports true only when the OID
        // has an entry.
        return map.indexOfKey(oid) >= 0;
    }

    /**
     * Nothing is loaded here. The result has one slot per OID in request order, null for each
     * cache miss.
     */
    public Item[] getItemCache (long ... oids) {
        Item[] items = new Item[oids.length];
        int size = oids.length;
        for (int i = 0; i < size; i++) {
            items[i] = getItemCache(oids[i]);
        }
        return items;
    }

    public Item[] getItems(List<Long> oids) {
        Item[] items = new Item[oids.size()];
        int size = oids.size();
        for (int i = 0; i < size; i++) {
            items[i] = getItemCache(oids.get(i));
        }
        return items;
    }

    public Item[] getItems (ItemData ... itemDatas) {
        final Item[] items = new Item[itemDatas.length];
        int size = itemDatas.length;
        for (int i = 0; i < size; i++) {
            ItemData itemData = itemDatas[i];
            // A null ItemData keeps a null slot, so result positions still line up with the input.
            if (itemData == null) {
                items[i] = null;
            } else {
                items[i] = this.getItemCache(itemData.getOID());
            }
        }
        return items;
    }

    /**
     * Returns the first item from the form-based lookup, or null when nothing was cached or
     * loaded.
     */
    public Item getItem (IForm form, long oid) throws Exception {
        Item[] i = getItems(form, oid);
        if (i == null || i.length == 0) return null;
        return i[0];
    }

    /**
     * The result is not aligned with the input. Null entries are dropped, hits come first in input
     * order, then loaded items follow in service order. Example: OIDs 5 (cached), 7 (missing), 9
     * (cached) give [item5, item9, item7].
     */
    public Item[] getItems(IForm form, ItemData ... itemDatas) throws Exception{
        IAppProxy proxy = form.getAppProxy();
        ArrayList<Item> result = new ArrayList<>();
        // Empty input returns an empty array before any service call.
        if (itemDatas.length == 0) {
            return new Item[0];
        }
        ArrayList<Long> loadList = new ArrayList<>(itemDatas.length);
        for (int i = 0; i < itemDatas.length; i++) {
            ItemData itemData = itemDatas[i];
            if (itemData != null) {
                Item item = map.get(itemData.getOID());
                if (item != null) {
                    result.add(item);
                } else {
                    loadList.add(itemData.getOID());
                }
            }
        }
        if (loadList.size() > 0) {
            // One batched request covers every miss, and the proxy factory receives the form's
            // offline flag.
            Item[] items = DictServiceProxyFactory.newServiceProxy(form, proxy, form.getMetaForm().isOffLine()).loadItems(itemKey, loadList.toArray(new Long[0]));
            // Loaded items are appended as returned, nulls included, while only non-null ones are
            // cached below.
            Collections.addAll(result, items);
            for (Item i : items) {
                if (i != null)
                    map.put(i.getID(), i);
            }
        }
        return result.toArray(new Item[0]);
    }

    /**
     * Same flow as the ItemData variant, but over raw OIDs with no per-entry null check.
     */
    public Item[] getItems (IForm form, long ... oids) throws Exception{
        IAppProxy proxy = form.getAppProxy();
        ArrayList<Item> result = new ArrayList<>();
        if (oids.length == 0) {
            return new Item[0];
        }
        ArrayList<Long> loadList = new ArrayList<>(oids.length);
        for (int i = 0; i < oids.length; i++) {
            Item item = map.get(oids[i]);
            if (item != null) {
                result.add(item);
            } else {
                loadList.add(oids[i]);
            }
        }
        if (loadList.size() > 0) {
            Item[] items = DictServiceProxyFactory.newServiceProxy(form, proxy, form.getMetaForm().isOffLine()).loadItems(itemKey, loadList.toArray(new Long[0]));
            Collections.addAll(result, items);
            for (Item i : items) {
                if (i != null)
                    map.put(i.getID(), i);
            }
        }
        return result.toArray(new Item[0]);
    }

    public void put (Item ... items) {
        for (Item item : items) {
            // Null items are skipped.
            if (item != null)
                map.put(item.getID(), item);
        }
    }

    public void putAll(List<Item> items) {
        // Unlike put, there is no null check here: getID is called on every element, so each
        // element must be non-null.
        for (Item item : items) {
            map.put(item.getID(), item);
        }
    }

    public void clear() {
        map.clear();
    }

    public void removeItem(long oid) {
        map.remove(oid);
    }

}
