/*
 * Application-wide proxy that re-declares the BaseAppProxy lifecycle callbacks. It gives access to
 * app data, the metadata factory, resources, local broadcasts and plugins, and keeps a registry of
 * forms by integer id. FormActivity and LangContextWrapper reach it through
 * DefaultApplication.getAppProxy.
 */
package com.vellelia.yeslibrary.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.List;

public interface IAppProxy extends BaseAppProxy {

    Application getContext();

    @Override
    void onCreate();

    @Override
    void onLowMemory();

    @Override
    void onConfigurationChanged(Configuration newConfig);

    IAppData getAppData();

    IMetaFactory getMetaFactory();

    ResourceManager getResourceManager();

    void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter);

    void unregisterLocalReceiver(BroadcastReceiver receiver);

    boolean sendLocalBroadcast(Intent intent);

    void registerPlugin(IPlugin plugin);

    @Nullable
    List<IPlugin> getPlugins();

    /**
     * Nullable. When this returns null for a tagged id, FormActivity.getFormByView returns null.
     */
    @Nullable
    IForm getForm(int formId);

    /**
     * 创建一个表单打开对象
     *
     * @param key     表单key
     * @param parent  容器 可选
     * @param formId  表单id 可选
     * @return 表单打开对象
     */
    IForm newForm(String key, @Nullable IContainer parent, @Nullable Integer formId) throws Exception;

    /**
     * Annotated WorkerThread, so it must not be called on the main thread.
     */
    @WorkerThread
    IForm newForm(@NonNull String url) throws Exception;

    void removeForm(int formId);

    void clear();

    boolean isForeground();

    boolean isPreview();

    void setPreview(boolean preview);
}
