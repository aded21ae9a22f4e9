/*
 * Answers enable, visibility and operation permission checks, each by a string key.
 */
package com.vellelia.yeslibrary.ui.base;

public interface IUIStatusProxy {
    // 权限控制 控件
    public boolean hasEnableRights(String key);

    public boolean hasVisibleRights(String key);

    // 权限控制 功能
    public boolean hasOptRights(String key);
}
