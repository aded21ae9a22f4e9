/*
 * Holds one process-wide key event callback for edit components. setEvent replaces it and null
 * disables it; doEvent forwards to whatever is currently set and does nothing when empty.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.view.KeyEvent;
import android.view.View;

import com.vellelia.yeslibrary.ui.base.IComponent;

public class BaseEditKeyEventHandler {
    private static IBaseEditKeyEvent baseEditKeyEvent;

    public static void setEvent(IBaseEditKeyEvent newEvent) {
        baseEditKeyEvent = newEvent;
    }

    public static void doEvent(IComponent comp, View v, KeyEvent event) {
        if (baseEditKeyEvent != null) {
            baseEditKeyEvent.doEvent(comp, v, event);
        }
    }
}
