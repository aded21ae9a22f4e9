/*
 * Application-wide proxy that owns the app data, the resource manager, the registered plug-ins and
 * a table of live forms keyed by form id, and that also receives every activity's lifecycle
 * events. Forms built by FormBuilder stay in formSet until removeForm or clear. newForm(url)
 * builds a preview form from a downloaded form file under a newly installed meta factory. The
 * lifecycle callbacks count started activities to answer isForeground, show a rate-limited toast
 * when the app is in the background, and add FLAG_SECURE when the manifest asks for it. clear
 * resets this state together with several process-wide singletons.
 */
package com.vellelia.yeslibrary.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.SparseArrayCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.struct.rights.RightsProvider;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTableCollection;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.FileHelper;
import com.vellelia.yeslibrary.common.util.FileUtil;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaResourceResolver;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.internal.FormBuilder;
import com.vellelia.yeslibrary.ui.form.internal.component.image.ImageLoader;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridGroupRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableViewGroupRow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppProxy extends BaseAppProxyImpl implements IAppProxy, Application.ActivityLifecycleCallbacks {
  private final IAppData appData;
  private final ResourceManager resourceManager;
  /**
   * Maps each form's getId() to the form; getForm, newForm, removeForm and clear all work on this
   * table.
   */
  private final SparseArrayCompat<IForm> formSet = new SparseArrayCompat<>();
  @Nullable
  private List<IPlugin> plugins;
  private boolean preview;
  /**
   * Count of activities started minus those stopped; isForeground treats any value above zero as
   * foreground.
   */
  private int mActiveActivityCount;

  /**
   * Registering with the Application makes this instance receive lifecycle events for every
   * activity in the process.
   */
  AppProxy(Application context) {
    super(context);
    this.appData = new AppData(context);
    this.resourceManager = new ResourceManager(this);
    context.registerActivityLifecycleCallbacks(this);
  }

  @Override
  public Application getContext() {
    return this.context;
  }

  @Override
  public void onCreate() {
  }

  /**
   * Frees resource caches and the image memory cache together.
   */
  @Override
  public void onLowMemory() {
    this.resourceManager.onLowMemory();
    ImageLoader.cleanMemoryCache();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
  }

  @Override
  public IAppData getAppData() {
    return appData;
  }

  @Override
  public IMetaFactory getMetaFactory() {
    return this.appData.getMetaFactory();
  }

  @Override
  public ResourceManager getResourceManager() {
    return resourceManager;
  }

  @Override
  public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    LocalBroadcastManager.getInstance(this.context).registerReceiver(receiver, filter);
  }

  @Override
  public void unregisterLocalReceiver(BroadcastReceiver receiver) {
    LocalBroadcastManager.getInstance(this.context).unregisterReceiver(receiver);
  }

  @Override
  public boolean sendLocalBroadcast(Intent intent) {
    return LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
  }

  /**
   * Nothing checks for duplicates: a plug-in registered twice appears twice in the list.
   */
  @Override
  public void registerPlugin(IPlugin plugin) {
    if (this.plugins == null) {
      this.plugins = new ArrayList<>();
    }
    this.plugins.add(plugin);
  }

  @Override
  @Nullable
  public List<IPlugin> getPlugins() {
    return this.plugins;
  }

  @Override
  @Nullable
  public IForm getForm(int formID) {
    return this.formSet.get(formID);
  }

  /**
   * An unknown or null parentFormID means the form is built with no parent. When the parent
   * already has the requested key, the parent itself is returned and nothing new is built or
   * stored.
   */
  @Override
  public IForm newForm(String formKey, @Nullable IContainer container, @Nullable Integer parentFormID) throws Exception {
    IForm parentForm = null == parentFormID ? null : this.formSet.get(parentFormID);
    if (null != parentForm && parentForm.getKey().equals(formKey)) {
      return parentForm;
    }
    IForm form = FormBuilder.buildForm(this, parentForm, this.getMetaFactory().getMetaForm(formKey), container);
    this.formSet.append(form.getId(), form);
    return form;
  }

  /**
   * The toast interval is compared against SystemClock.uptimeMillis, so it is in milliseconds.
   */
  private static final int showBackgroundToastInterval = 1000;
  private static final int PREVIEW_LIST_COMPONENT_ROW_COUNT = 5;
  private static final int PREVIEW_TIMEOUT = 5000;

  @Override
  @WorkerThread
  public IForm newForm(@NonNull String url) throws Exception {
    MetaForm metaForm = newMetaForm(url);
    metaForm.setAuthenticate(false);
    IForm form = FormBuilder.buildForm(this, null, metaForm, null);
    for (IListComponent component : form.getIDLookup().getListComponentList()) {
      if (!(component instanceof TableViewGroupRow || component instanceof GridGroupRow) && component.size() <= 0) {
        for (int i = 0; i < PREVIEW_LIST_COMPONENT_ROW_COUNT; i++) {
          component.insertRow(-1);
        }
      }
    }
    this.formSet.append(form.getId(), form);
    return form;
  }


  @WorkerThread
  @NonNull
  private MetaForm newMetaForm(String url) throws Exception {
    HttpURLDownload download = new HttpURLDownload(url);
    String fileName = FileUtil.getFileName(url);
    File destFile = new File(this.context.getExternalCacheDir(), fileName);
    // Removes an earlier copy so the download does not land on top of stale content.
    if (destFile.exists()) {
      FileHelper.deleteFile(destFile);
    }
    download.doRequest(destFile, null, PREVIEW_TIMEOUT);
    try {
      DefaultMetaFactory defaultMetaFactory = new DefaultMetaFactory("");
      defaultMetaFactory.setSolution(new MetaSolution());
      MetaFactory.setGlobalInstance(defaultMetaFactory);
      this.appData.setMetaFactory(defaultMetaFactory);
      // The form is loaded through a resolver rooted at the file's directory and looked up by bare
      // file name.
      MetaFormLoad formLoad = new MetaFormLoad(1);
      MetaResourceResolver metaResourceResolver = new MetaResourceResolver(destFile.getParent());
      formLoad.load(metaResourceResolver, destFile.getName());
      MetaForm metaForm = (MetaForm) formLoad.getRootMetaObject();
      metaForm.setProject(new MetaProject());
      metaForm.setResource(url);
      // The callback returns true for every meta object it is given.
      metaForm.doPostProcess(0, new Callback<AbstractMetaObject, Boolean>() {
        @Override
        public Boolean call(AbstractMetaObject abstractMetaObject) {
          return true;
        }
      });
      return metaForm;
    } finally {
      FileHelper.deleteFile(destFile);
    }
  }

  @Override
  public void removeForm(int formID) {
    this.formSet.remove(formID);
  }

  /**
   * Turns off preview and local mode and empties events, root data, the form table and resources,
   * along with the rights, system-parameter and login singletons.
   */
  @Override
  public void clear() {
    this.preview = false;
    this.appData.setLocalMode(false);
    this.appData.getAppEventManager().clear();
    this.appData.getRootData().clear();
    this.formSet.clear();
    this.resourceManager.clear();
    RightsProvider.clearAll();
    ParaTableCollection.setInstance(null);
    LoginUtils.clear();
    // LocalDataManager.getInstance is called only when haveInstance reports that one exists.
    LocalDataManager localDataManager = LocalDataManager.haveInstance() ? LocalDataManager.getInstance(this) : null;
    if (null != localDataManager) {
      localDataManager.clearHaveCheck();
    }
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    if (AppInterface.canNotScreenshot(activity)) {
      Window window = activity.getWindow();
      if (null != window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
      }
    }
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    mActiveActivityCount++;
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
  }

  /**
   * Decrements before showing the toast, so the background check sees the new count.
   */
  @Override
  public void onActivityStopped(@NonNull Activity activity) {
    --this.mActiveActivityCount;
    showBackgroundToast();
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
  }

  /**
   * Destruction does not change the count; it only gives another chance to show the background
   * toast.
   */
  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    showBackgroundToast();
  }

  @Override
  public boolean isForeground() {
    return this.mActiveActivityCount > 0;
  }

  private long mLastShowBackgroundToastTime;

  /**
   * Does nothing while any activity is started or when the meta flag is off. Otherwise the toast
   * shows at most once per 1000 ms: a stop at uptime 10000 shows it, and a destroy at 10400 is
   * skipped because 400 < 1000.
   */
  private void showBackgroundToast() {
    if (this.isForeground() || !AppInterface.backgroundShowToast(this.context)) {
      return;
    }
    long time = SystemClock.uptimeMillis();
    if (time - this.mLastShowBackgroundToastTime < showBackgroundToastInterval) {
      return;
    }
    this.mLastShowBackgroundToastTime = time;
    String appName = AppProxyHelper.getApplicationName(this);
    Toast.makeText(this.context, getResText(R.string.message_background, appName), Toast.LENGTH_SHORT).show();
  }

  @Override
  public boolean isPreview() {
    return this.preview;
  }

  /**
   * Turning preview on also forces local mode on. Turning it off leaves local mode as it is; only
   * clear sets it back to false.
   */
  @Override
  public void setPreview(boolean preview) {
    this.preview = preview;
    if (preview) {
      this.appData.setLocalMode(true);
    }
  }
}
