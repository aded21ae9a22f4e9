/*
 * Supplies items by passing an `ArrayList` to a callback instead of returning it, and can drop the
 * items it holds.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import java.util.ArrayList;

public interface IItemsSrc<I extends IItem> {
    void getItems(CallBack<I> callBack);
    void clearItems();

    interface CallBack<I extends IItem> {
        void setItems(ArrayList<I> items);
    }
}
