/*
 * Callback for an asynchronous push result: result carries the value on success and e the failure,
 * and callers here pass null for the unused one.
 */
package com.vellelia.yeslibrary.baidupush;

public interface PushCallback<T> {
    void callback(T result, Exception e);
}
