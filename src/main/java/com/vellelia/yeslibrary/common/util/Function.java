package com.vellelia.yeslibrary.common.util;

/**
 * A callback that takes one value and returns one.
 */
public interface Function<T, R> {
    R apply(T t);
}
