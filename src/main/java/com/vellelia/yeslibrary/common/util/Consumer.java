/*
 * Single-method callback that takes one value and returns nothing.
 */
package com.vellelia.yeslibrary.common.util;

public interface Consumer<T> {
    @SuppressWarnings("WeakerAccess")
    void accept(T t);
}
