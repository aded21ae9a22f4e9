/*
 * Index-selectable component that also reports a tab index.
 */
package com.vellelia.yeslibrary.ui.base;

public interface ITabIndexSelectable extends IIndexSelectable {
    public int getTabIndex();
}
