/*
 * Marker type that gives check boxes the compound button contract.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.compound;

public interface ICheckBoxImpl extends ICompoundButtonImpl {
}
