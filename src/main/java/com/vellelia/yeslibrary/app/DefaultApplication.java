/*
 * Application subclass that creates and owns the app proxy, forwards Application callbacks to it,
 * and exposes it to any Context through getAppProxy. onCreate sets global error-reporting flags
 * and installs itself as the default uncaught-exception handler. It then creates the proxy,
 * registers the view-function provider and applies the locale. Finally it registers plugins and
 * after-login push receivers, which all need the proxy to exist.
 */
package com.vellelia.yeslibrary.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.function.ViewFunctionProvider;
import com.vellelia.yeslibrary.ui.form.function.parser.ViewFunctionImplMap;

import java.util.Map;

/**
 * 默认的应用程序
 */
public class DefaultApplication extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Assigned in onCreate; getAppProxy returns null for calls made before then.
     */
    protected IAppProxy appProxy;

    /**
     * Saved so that main-thread crashes still reach the handler that was installed before this
     * one.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        CoreException.context = getApplicationContext();
        // Error dialogs show details only in debuggable builds.
        DialogHelper.SHOW_DETAIL = AppProxyHelper.isDebug(this);
        // Replaces the previous default handler. Uncaught exceptions are logged; those of the main
        // thread are then passed on to the previous handler.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);        // 崩溃信息控制台输出
        // The proxy must exist before initPlugins, because every plugin and receiver is registered
        // on it.
        appProxy = new AppProxy(this);
        appProxy.onCreate();
        ViewFunctionImplMap.getViewInstance().regFunctionProvider(new ViewFunctionProvider());  // 注册单据前台函数实现类提供器
        LangContextWrapper.setLocale(this);
        initPlugins(); // 注册插件
    }

    /**
     * Each plugin is registered on the proxy and then initialized with this Application. The three
     * push receivers all use the after-login intent filter.
     */
    private void initPlugins(){
        registerPlugin(new com.vellelia.yeslibrary.baidumap.BaiduMapPlugin());
        registerPlugin(new com.vellelia.yeslibrary.zxing.ZXingPlugin());
        registerPlugin(new com.vellelia.yeslibrary.filepreviewimpl.FilePreviewPlugin());
        registerPlugin(new com.vellelia.yeslibrary.shareimpl.SharePlugin());
        // Push parts upload their channel after each login to the server's PushChannel service.
        appProxy.registerLocalReceiver(new com.vellelia.yeslibrary.baidupush.AfterLoginReceiver(appProxy) {
            @Override
            protected String loadPara(IAppProxy appProxy, Map<String, Object> map) {
                return pushChannel(map, "BaiduPush");
            }
        }, AppInterface.newAfterLoginIntentFilter());
        appProxy.registerLocalReceiver(new com.vellelia.yeslibrary.baidutechpush.BaiduTechPushAfterLoginReceiver() {
            @Override
            protected String loadPara(IAppProxy appProxy, Map<String, Object> map) {
                return pushChannel(map, "BaiduTechPush");
            }
        }, AppInterface.newAfterLoginIntentFilter());
        appProxy.registerLocalReceiver(new com.vellelia.yeslibrary.jpush.JPushAfterLoginReceiver() {
            @Override
            protected String loadPara(IAppProxy appProxy, Map<String, Object> map) {
                return pushChannel(map, "JPush");
            }
        }, AppInterface.newAfterLoginIntentFilter());
    }

    /**
     * Adds pushType to the request map and returns the service name. For example, JPush yields
     * PushChannel, with pushType=JPush in the map.
     */
    private static String pushChannel(Map<String, Object> map, String pushType) {
        map.put("pushType", pushType);
        return "PushChannel";
    }

    /**
     * Registration on the proxy comes before the plugin's own initialization.
     */
    private void registerPlugin(IPlugin plugin){
        appProxy.registerPlugin(plugin);
        plugin.initInApplicationOnCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        appProxy.onLowMemory();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        appProxy.onConfigurationChanged(newConfig);
        // The locale is reapplied after each configuration change, such as a system language
        // switch.
        LangContextWrapper.setLocale(this);
    }

    public static IAppProxy getAppProxy(Context context){
        // Casts the application context, so it works only when the running Application is
        // DefaultApplication or a subclass; otherwise it throws ClassCastException.
        return ((DefaultApplication)context.getApplicationContext()).appProxy;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtils.printStackTrace(e);
        // Crashes on background threads are only logged and are not passed on. Main-thread crashes
        // go on to the previous handler.
        if (previousHandler != null && t == Looper.getMainLooper().getThread()) {
            previousHandler.uncaughtException(t, e);
        }
    }
}
