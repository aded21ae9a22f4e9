/*
 * The single-select counterpart of the list-box utilities, in which selection, value and caption
 * each hold at most one item.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 下拉框的调用
 */
class ComboBoxUtils implements IItemUtils<Item> {

    @Override
    public Set<Item> getSelect(Collection<Item> collect, Serializable v) {
        if (v == null) {
            return new HashSet<>();
        }
        String value = v.toString();
        if ("".equals(value)) {
            return new HashSet<>();
        }
        HashSet<String> valueSet = new HashSet<>();
        Collections.addAll(valueSet, value.split(","));
        Set<Item> set = new HashSet<>();
        for (Item item : collect) {
            if (valueSet.contains(item.value)) {
                set.add(item);
                // The search stops at the first item, in collection order, whose value appears
                // among the comma parts, so "b,a" with items [a, b] selects only a.
                break;
            }
        }
        return set;
    }

    @Override
    public String getValue(Collection<Item> collect) {
        for (Item i : collect) {
            // Returns the first element's value, or null when the collection is empty; getCaption
            // does the same with the item text.
            return i.value;
        }
        return null;
    }

    @Override
    public String getCaption(Collection<Item> collect) {
        for (Item i : collect) {
            return i.text;
        }
        return null;
    }
}
