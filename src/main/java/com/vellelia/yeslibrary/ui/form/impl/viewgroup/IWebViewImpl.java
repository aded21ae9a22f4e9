/*
 * Web view contract exposing settings, JavaScript bridge objects registered by name, page loading
 * from a string or a URL, cache clearing and stopping a load.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.webkit.WebSettings;

public interface IWebViewImpl extends IViewGroupImpl {
    WebSettings getSettings();

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);

    void loadData(String data, String mimeType, String encoding);
    void loadUrl(String url);

    void clearCache(boolean includeDiskFiles);

    void stopLoading();
}
