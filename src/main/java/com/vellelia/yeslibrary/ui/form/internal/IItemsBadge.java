/*
 * Sets a badge count, which may be null, on the tab item at an index.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import androidx.annotation.Nullable;

/**
 * Tabs中Items Badge设置
 */
public interface IItemsBadge {

    void setBadge(int index, @Nullable Integer badgeCount);
}
