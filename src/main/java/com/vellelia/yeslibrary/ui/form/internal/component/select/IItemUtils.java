/*
 * Converts between a set of chosen items and one `Serializable` value or caption, and back from a
 * value to items.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

public interface IItemUtils<I extends IItem> {
    Set<I> getSelect(Collection<I> list, Serializable value);
    Serializable getValue(Collection<I> set);
    String getCaption(Collection<I> set);
}
