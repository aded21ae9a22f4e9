/*
 * Converts between a comma-separated value and the set of matching items for multi-select
 * controls, and joins item values or captions back into comma-separated strings.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 列表框的调用
 */
class CheckListBoxUtils implements IItemUtils<Item> {

    @Override
    public Set<Item> getSelect(Collection<Item> collect, Serializable v) {
        // A null or empty value selects nothing. Otherwise every item whose value appears among
        // the comma parts is selected, so "a,c" with items a, b and c gives {a, c}.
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
            }
        }
        return set;
    }

    @Override
    public String getValue(Collection<Item> collect) {
        StringBuilder builder = new StringBuilder();
        for (Item i : collect) {
            builder.append(i.value).append(',');
        }
        // An empty collection yields null rather than "", and the order of values follows the
        // collection's iteration order; getCaption below joins the texts the same way.
        return builder.length() == 0 ? null : builder.subSequence(0, builder.length() - 1).toString();
    }

    @Override
    public String getCaption(Collection<Item> collect) {
        StringBuilder builder = new StringBuilder();
        for (Item i : collect) {
            builder.append(i.text).append(',');
        }
        return builder.length() == 0 ? null : builder.subSequence(0, builder.length() - 1).toString();
    }
}
