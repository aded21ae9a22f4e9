package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItem;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;

/**
 * The items callback of IItemsSrc under the short name this package uses.
 */
public interface CallBack<I extends IItem> extends IItemsSrc.CallBack<I> {
}
