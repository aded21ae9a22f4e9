/*
 * Selection helper for single-pick lists of Item. The selected set is rebuilt from a stored
 * ArrayList, and the value and caption both come from the first element returned by the
 * collection's iterator.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class SingleItemUtils implements IItemUtils<Item> {
    @Override
    public Set<Item> getSelect(Collection<Item> colletion, Serializable v) {
        HashSet<Item> items = new HashSet<>();
        if (v != null) {
            ArrayList<Item> array = (ArrayList<Item>) v;
            items.addAll(array);
        }
        return items;
    }

    @Override
    public Serializable getValue(Collection<Item> colletion) {
        Iterator<Item> it = colletion.iterator();
        if (it.hasNext()) {
            // With more than one element, the collection's own iteration order decides which one
            // is returned; a HashSet has no defined order. An empty collection gives null.
            return it.next();
        }
        return null;
    }

    @Override
    public String getCaption(Collection<Item> colletion) {
        Iterator<Item> it = colletion.iterator();
        if (it.hasNext()) {
            return it.next().caption;
        }
        return null;
    }
}
