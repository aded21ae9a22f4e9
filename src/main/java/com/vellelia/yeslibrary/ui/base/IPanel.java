/*
 * Component that also finds child components by row, id or key.
 */
package com.vellelia.yeslibrary.ui.base;

public interface IPanel extends IComponent, IFindComponent {

}
