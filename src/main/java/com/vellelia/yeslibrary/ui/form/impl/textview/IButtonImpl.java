/*
 * Button contract, adding nothing to the text-view contract it extends.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

public interface IButtonImpl extends ITextViewImpl {
}
