package com.vellelia.yeslibrary.app;

/**
 * Progress overlay of a FormActivity. animated chooses whether showing and hiding animate.
 */
public interface IActivityProgress {
    void show(boolean animated);

    void dismiss(boolean animated);

    boolean isShow();
}
