/*
 * Builds WebBrowser components from MetaWebBrowser metadata. Processing registers a behavior whose
 * progress step creates a view handler, and that handler later makes a WebViewImpl with
 * JavaScript, zoom and wide-viewport settings turned on. The load step for the component hands
 * that same handler to the WebBrowser. Progress must therefore run before load, or the component
 * receives a null handler.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.vellelia.yeslibrary.app.LangContextWrapper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaWebBrowser;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IWebViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.WebViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.WebBrowser;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class WebBrowserBuilder extends BaseComponentBuilder<WebBrowser, MetaWebBrowser, IWebViewImpl> {
    @Override
    protected WebBrowser create(MetaWebBrowser meta, IForm form, IListComponent iListComponent) {
        return new WebBrowser(meta, form, iListComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaWebBrowser metaComponent, ComponentMetaData<WebBrowser, IWebViewImpl> componentMetaData) throws Exception {
        super.onProcessMetaData(form, parent, metaComponent, componentMetaData);

        componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<WebBrowser, IWebViewImpl>() {
            // Shared between the two steps of this behavior: progress writes it and the component
            // load reads it. It stays null until progress has run.
            private IViewHandler<IWebViewImpl, MetaWebBrowser> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<IWebViewImpl, MetaWebBrowser>() {
                    @Override
                    public IWebViewImpl createImpl(Context context, MetaWebBrowser meta, ComponentMetaData metaData) {
                        // Each call makes a new web view, so every created view gets its own copy
                        // of these settings.
                        IWebViewImpl webView = new WebViewImpl(context);

                        WebSettings settings = webView.getSettings();
                        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
                        settings.setJavaScriptEnabled(true);
                        //支持缩放
                        settings.setSupportZoom(true);
                        //设置出现缩放工具
                        settings.setBuiltInZoomControls(true);
                        // Built-in zoom stays enabled for gestures, while the on-screen zoom
                        // buttons are hidden.
                        settings.setDisplayZoomControls(false);
                        //扩大比例的缩放
                        settings.setUseWideViewPort(true);
                        //自适应屏幕
                        settings.setLoadWithOverviewMode(true);

                        // Only on API 24 (N) and newer is the context's locale applied again
                        // through LangContextWrapper, after the web view has been created. Older
                        // versions skip this step.
                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                            LangContextWrapper.setLocale(context);
                        }

                        return webView;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData componentMetaData, WebBrowser webBrowser) {
                // Passes the handler that progress built. The WebBrowser uses it to create its
                // view, so the settings above take effect only through this handler.
                webBrowser.setViewHandler(viewHandler);
            }

            // The view needs nothing here, because all of its settings are applied in createImpl
            // when it is created.
            @Override
            public void load(ComponentMetaData componentMetaData, IWebViewImpl webView) {
            }
        });
    }

}
