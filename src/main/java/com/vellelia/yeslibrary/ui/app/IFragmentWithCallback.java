/*
 * Lets a fragment accept a result callback under a code the caller chooses.
 */
package com.vellelia.yeslibrary.ui.app;

public interface IFragmentWithCallback {
    void addCallback(int requestCode, IActivityCallback callback);
}
