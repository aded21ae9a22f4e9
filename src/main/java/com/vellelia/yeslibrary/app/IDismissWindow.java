package com.vellelia.yeslibrary.app;

import android.view.View;

/**
 * A dismissable window identified by a key that reports its view, focus, shown state and added
 * state.
 */
public interface IDismissWindow {
    void dismiss();

    boolean isShow();

    View getView();

    String getKey();

    View getCurrentFocus();

    boolean isAdded();
}
