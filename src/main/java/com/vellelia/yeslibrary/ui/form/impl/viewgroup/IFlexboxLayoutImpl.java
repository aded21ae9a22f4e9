/*
 * View-group contract extended with setters for flex wrapping and item and content alignment.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

public interface IFlexboxLayoutImpl extends IViewGroupImpl {
    void setFlexWrap(int flexWrap);

    void setAlignItems(int alignItems);

    void setAlignContent(int alignContent);
}
