/*
 * Component whose selection is set by a numeric index.
 */
package com.vellelia.yeslibrary.ui.base;

public interface IIndexSelectable extends IComponent {
    public void selectIndex(int index);
}
