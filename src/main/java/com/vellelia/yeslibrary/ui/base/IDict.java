/*
 * Component that may expose an IItemFilter; callers must handle a null filter.
 */
package com.vellelia.yeslibrary.ui.base;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;

public interface IDict extends IComponent {
    @Nullable
    IItemFilter getFilter();
}
