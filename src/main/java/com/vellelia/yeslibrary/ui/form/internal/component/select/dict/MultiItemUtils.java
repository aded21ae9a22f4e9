/*
 * Selection helper for multi-pick lists of Item. It rebuilds the selected set from a stored
 * ArrayList and turns a selection back into an ArrayList sorted by oid. It also joins the captions
 * with commas for display.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

class MultiItemUtils implements IItemUtils<Item> {
    @Override
    public Set<Item> getSelect(Collection<Item> colletion, Serializable v) {
        Set<Item> items = new HashSet<>();
        if (v != null) {
            // The stored value must be an ArrayList of Item, or the cast throws
            // ClassCastException. Duplicate entries collapse into one in the set.
            ArrayList<Item> array = (ArrayList<Item>) v;
            items.addAll(array);
        }
        return items;
    }

    @Override
    public Serializable getValue(Collection<Item> colletion) {
        Item[] items = colletion.toArray(new Item[colletion.size()]);

        // Sorting by oid makes the stored list independent of the collection's iteration order, so
        // the same selection always gives the same list.
        Arrays.sort(items, new Comparator<Item>() {
            @Override
            public int compare(Item o1, Item o2) {
                return Long.compare(o1.oid, o2.oid);
            }
        });
        return new ArrayList<>(Arrays.asList(items));
    }

    @Override
    public String getCaption(Collection<Item> colletion) {
        StringBuilder builder = new StringBuilder();
        for (Item item : colletion) {
            builder.append(item.caption).append(',');
        }
        // Each item appends at least a comma, so the length is zero only for an empty collection,
        // which gives null. Captions A and B build "A,B," and then trim to "A,B".
        return builder.length() == 0 ? null : builder.subSequence(0, builder.length() - 1).toString();
    }
}
