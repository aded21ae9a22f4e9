/*
 * Supplies the current user's form and entry permissions, caching them per user ID in static maps
 * shared by all instances. Form rights come from the user's FormRightsCache, or on a miss from a
 * background job that loads them through a session rights proxy, caches them when needCache is set
 * and hands them to the callback. Entry rights load synchronously on first request. clearAll
 * empties both maps under the same class lock that guards the form cache.
 */
package com.vellelia.yeslibrary.common.struct.rights;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.proxy.SessionRightsProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class RightsProvider {

    private final IAppProxy appProxy;

    public RightsProvider(IAppProxy appProxy) {
        this.appProxy = appProxy;
    }

    /**
     * 获取指定formKey的formRights
     *
     * @param form    对应form实例
     * @param onFinish 完成任务回调
     */
    public void getFormRights(IForm form, Document document, long workitemID, Consumer<FormRights> onFinish) {
        String formKey = form.getKey();
        FormRights formRights;
        // Lookup and store both lock RightsProvider.class, the lock clearAll also takes as a
        // static synchronized method.
        synchronized (RightsProvider.class) {
            FormRightsCache formRightsCache = getFormRightsCache(appProxy);
            formRights = formRightsCache.getFormRights(formKey);
        }
        // On a hit the callback runs at once on the calling thread; on a miss it runs from
        // onPostExecute after the load. Two misses for the same form both load, and the later put
        // replaces the earlier entry.
        if (formRights == null) {
            AsyncJobUtils.async(form, new BaseAsyncJob<FormRights>() {
                @Override
                public FormRights doInBackground() throws Exception {
                    FormRights rights = SessionRightsProxyFactory.newServiceProxy(form, appProxy).loadFormRights(formKey, document, workitemID);
                    if (rights.needCache) {
                        // 需要缓存
                        synchronized (RightsProvider.class) {
                            // The user ID is read again here, so rights are filed under whoever is
                            // the current user when the load finishes.
                            FormRightsCache formRightsCache = getFormRightsCache(appProxy);
                            formRightsCache.put(formKey, rights);
                        }
                    }
                    return rights;
                }

                @Override
                public Object onPostExecute(FormRights result) throws Exception {
                    onFinish.accept(result);
                    return super.onPostExecute(result);
                }
            });
        } else {
            onFinish.accept(formRights);
        }
    }

    @NonNull
    private FormRightsCache getFormRightsCache(IAppProxy appProxy) {
        long userID = appProxy.getAppData().getUserID();
        FormRightsCache formRightsCache = formRights.get(userID);
        if (formRightsCache == null) {
            formRightsCache = new FormRightsCache();
            formRights.put(userID, formRightsCache);
        }
        return formRightsCache;
    }

    public EntryRights getEntryRights() throws Exception {
        long userID = appProxy.getAppData().getUserID();
        EntryRights rights = entryRights.get(userID);
        if (rights == null) {
            // Loads on the calling thread and stores the result without checking needCache; a
            // failure propagates and nothing is stored.
            rights = SessionRightsProxyFactory.newServiceProxy(null, appProxy).loadEntryRights(userID);
            entryRights.put(userID, rights);
        }
        return rights;
    }

    @Nullable
    public EntryRights getCacheEntryRights() {
        long userID = appProxy.getAppData().getUserID();
        return entryRights.get(userID);
    }

    private static LongSparseArray<FormRightsCache> formRights = new LongSparseArray<>();

    private static LongSparseArray<EntryRights> entryRights = new LongSparseArray<>();

    public static synchronized void clearAll() {
        entryRights.clear();
        formRights.clear();
    }
}
