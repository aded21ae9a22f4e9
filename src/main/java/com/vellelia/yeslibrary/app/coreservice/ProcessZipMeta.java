/*
 * Copies the MD5 manifest file found in the solution directory into the Config.md5 preferences,
 * the same store UpdateCallable compares with the server manifest. call() picks the manifest named
 * after the app key, or Config.md5 when the key is empty, and parses it with
 * CoreServiceUtils.getMD5 into path-to-hash entries.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.content.SharedPreferencesCompat;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

class ProcessZipMeta implements Callable<Boolean> {
    private final SharedPreferences metaMD5;
    private final Context context;

    ProcessZipMeta(Context context){
        this.context = context;
        metaMD5 = context.getSharedPreferences("Config.md5", Context.MODE_PRIVATE);
    }
    @Override
    public Boolean call() throws Exception {
        File root = AppProxyHelper.getSolutionPath(context);
        IAppProxy appProxy = DefaultApplication.getAppProxy(context);
        String name = appProxy.getAppData().getAppKey();
        if (TextUtils.isEmpty(name)) {
            name = "Config.md5";
        } else {
            name = name + ".md5";
        }
        File f = new File(root, name);
        // Entries are only added or overwritten. Paths already in the preferences but absent from
        // this manifest stay recorded.
        Map<String, String> md5Map = CoreServiceUtils.getMD5(f);
        SharedPreferences.Editor editor = metaMD5.edit();
        for(Map.Entry<String, String> e : md5Map.entrySet()) {
            editor.putString(e.getKey(),e.getValue());
        }
        // apply writes asynchronously, so call() can return true before the values reach disk.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        return true;
    }
}
