/*
 * Extends the edit-text contract with a lookup click callback, a clear click callback and a switch
 * for whether typing is allowed.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.view.View;

import androidx.annotation.Nullable;

public interface IDictImpl extends IEditTextImpl {

    void setOnLookupClickListener(@Nullable View.OnClickListener l);

    void setEditable(boolean editable);

    void setOnClearClickListener(@Nullable View.OnClickListener onClearClickListener);
}
