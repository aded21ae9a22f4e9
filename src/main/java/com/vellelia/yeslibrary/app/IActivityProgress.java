package com.vellelia.yeslibrary.app;

/**
 * Progress overlay of a FormActivity. immediately chooses whether showing and hiding happen at
 * once or after a delay.
 */
public interface IActivityProgress {
    void show(boolean immediately);

    void dismiss(boolean immediately);

    boolean isShow();
}
