/*
 * Marker type that gives radio buttons the compound button contract.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.compound;

public interface IRadioButtonImpl extends ICompoundButtonImpl {
}
