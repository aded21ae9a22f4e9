/*
 * Adapts a select component to the generic select popup proxy for items with a String value. It
 * reads the multi-select flag, the current value and the styling attribute maps from the
 * component. newUtils chooses the item utilities to match the selection mode.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;
import com.vellelia.yeslibrary.ui.form.internal.component.select.SelectFragmentProxy;

public class SelectItemFragmentProxy
        extends SelectFragmentProxy<Item, String, BaseSelectItemPop> {

    @Override
    protected IItemUtils<Item> newUtils() {
        // Uses the isMulti field from the base class, not the method below, to choose check-list
        // utilities for multi-select or combo box utilities otherwise.
        return isMulti ? new CheckListBoxUtils() : new ComboBoxUtils();
    }

    @Override
    protected boolean isMulti() {
        return component.isMulti();
    }

    @Override
    protected String getValue() {
        // The component's value is cast to String, so a value of any other type throws a
        // ClassCastException.
        return (String) component.getValue();
    }

    @Override
    protected AttrsMap getCancelButtonInfo() {
        return component.getCancelButtonInfo();
    }

    @Override
    protected AttrsMap getConfirmButtonInfo() {
        return component.getConfirmButtonInfo();
    }

    @Override
    protected AttrsMap getViewInfo() {
        return component.getViewInfo();
    }

    @Override
    protected AttrsMap getListItemInfo() {
        return component.getListItem();
    }
}
