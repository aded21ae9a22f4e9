/*
 * Receives the activity result for the code it was registered under; returning true unregisters
 * it.
 */
package com.vellelia.yeslibrary.ui.app;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.ui.base.IForm;

public interface IActivityCallback {
    int REQUEST_DIALOG_FRAGMENT_DISMISS = -1;

    boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data);
}
