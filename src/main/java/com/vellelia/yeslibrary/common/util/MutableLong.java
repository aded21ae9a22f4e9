/*
 * Holds one public Long, possibly null, that caller and callee share.
 */
package com.vellelia.yeslibrary.common.util;

//主要作函数传递参数时传引用
public final class MutableLong  {
    public Long value;

    public MutableLong(Long value) {
        this.value = value;
    }
}
