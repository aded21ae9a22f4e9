/*
 * Item list holder: setItems takes an untyped result, and getItems returns Item objects.
 */
package com.vellelia.yeslibrary.ui.base;

import com.vellelia.yeslibrary.ui.form.internal.component.select.item.Item;

import java.util.List;

public interface ISelectItem {

    public List<Item> getItems();

    public void setItems(Object result);

    public void clearItems();

}
