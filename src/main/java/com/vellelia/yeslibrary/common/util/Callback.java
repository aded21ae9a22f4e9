/*
 * Generic single-method callback that turns a parameter into a result and may throw.
 */
package com.vellelia.yeslibrary.common.util;

public interface Callback<P, R> {
    @SuppressWarnings("WeakerAccess")
    R call(P param) throws Exception;
}
