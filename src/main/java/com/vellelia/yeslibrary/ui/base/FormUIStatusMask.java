/*
 * Bit flags on distinct bits, so they combine with OR: ENABLE | VISIBLE is 3.
 */
package com.vellelia.yeslibrary.ui.base;

public class FormUIStatusMask {
    public static final int ENABLE = 1; // 灰

    public static final int VISIBLE = 1 << 1; // 不显示

    public static final int OPERATION = 1 << 2; // 禁止调用操作
}
