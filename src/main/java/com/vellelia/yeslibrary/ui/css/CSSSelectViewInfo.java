/*
 * An immutable holder built inside this package, pairing a CSSViewInfo with a separator colour and
 * size; each may be null and is returned as stored.
 */
package com.vellelia.yeslibrary.ui.css;

import androidx.annotation.Nullable;

public class CSSSelectViewInfo {

    @Nullable
    private final CSSViewInfo viewInfo;
    @Nullable
    private final Integer separatorColor;
    @Nullable
    private final Integer separatorSize;

    CSSSelectViewInfo(@Nullable CSSViewInfo viewInfo, @Nullable Integer separatorColor, @Nullable Integer separatorSize) {
        this.viewInfo = viewInfo;
        this.separatorColor = separatorColor;
        this.separatorSize = separatorSize;
    }

    @Nullable
    public CSSViewInfo getViewInfo() {
        return viewInfo;
    }

    @Nullable
    public Integer getSeparatorColor() {
        return separatorColor;
    }

    @Nullable
    public Integer getSeparatorSize() {
        return separatorSize;
    }

}
