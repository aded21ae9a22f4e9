/*
 * Holds three settings for creating a UI object: whether to show it once built, whether it stands
 * alone, and a host status proxy. Both flags start false.
 */
package com.vellelia.yeslibrary.ui.model.base;

import com.vellelia.yeslibrary.ui.base.IUIStatusProxy;

public class ImplParas {
    /**
     * UI 对象已生成后, 是否立即显示到界面
     */
    private boolean willShow = false;
    /**
     * UI对象是否以一个独立实现的方式存在
     */
    private boolean standalone = false;
    /**
     * Stays null until setHostUIStatusProxy is called, and nothing here checks it.
     */
    private IUIStatusProxy hostUIStatusProxy;

    public void setWillShow(boolean willShow) {
        this.willShow = willShow;
    }

    public boolean isWillShow() {
        return willShow;
    }

    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    public boolean isStandalone() {
        return standalone;
    }

    public void setHostUIStatusProxy(IUIStatusProxy hostUIStatusProxy) {
        this.hostUIStatusProxy = hostUIStatusProxy;
    }

    public IUIStatusProxy getHostUIStatusProxy() {
        return hostUIStatusProxy;
    }
}
