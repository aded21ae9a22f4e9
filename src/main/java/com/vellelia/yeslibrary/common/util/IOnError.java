package com.vellelia.yeslibrary.common.util;

/**
 * Called when an asynchronous step fails.
 */
public interface IOnError {
    void onError(Exception e);
}
