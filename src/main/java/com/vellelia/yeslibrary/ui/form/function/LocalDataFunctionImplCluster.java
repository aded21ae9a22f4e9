/*
 * Exposes script functions that store data on the device, in two places. One is Android
 * SharedPreferences, where each value is written as an encrypted string. The other is a local
 * database reached through LocalDataManager. The key-value functions, IsLocalMode and LocalDate
 * run synchronously and return their result straight away. The database and service functions
 * report checkAsync as true and hand their work to AsyncJobUtils.postAsyncJob together with the
 * caller's executor, so evalImpl returns only a placeholder. The two service-invoking functions
 * first load documents on a one-shot HandlerThread, then move to the main looper to build
 * parameters and post a LocalInvokeServiceJob.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.DocumentType;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.json.JSONTypeUtil;
import com.vellelia.yeslibrary.common.json.JSONUtil;
import com.vellelia.yeslibrary.common.util.AESUtil;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.device.LocalDataHelper;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.job.local.DownloadDataObjectJob;
import com.vellelia.yeslibrary.ui.task.job.local.LocalInvokeServiceJob;
import com.vellelia.yeslibrary.ui.task.job.local.LocalLoadFormDataJob;
import com.vellelia.yeslibrary.ui.task.job.local.LocalSaveFormDataJob;
import com.vellelia.yeslibrary.ui.task.job.local.SyncDataObjectJob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalDataFunctionImplCluster extends BaseFunImplCluster {

    @Override
    public Object[][] getImplTable() {
        // Each row pairs a script function name with the object that evaluates it, and every call
        // to getImplTable builds new instances.
        final Object[][] implTable = {
                {"SaveLocalData", new SaveLocalDataImpl()},
                {"LoadLocalData", new LoadLocalDataImpl()},
                {"ClearLocalData", new ClearLocalDataImpl()},
                {"DeleteLocalData", new DeleteLocalDataImpl()},
                {"LocalDBQuery", new LocalDBQueryImpl()},
                {"LoadLocalDBData", new LoadLocalDBDataImpl()},
                {"ExecLocalDBSQL", new ExecLocalDBSQLImpl()},
                {"DownloadDataObject", new DownloadDataObjectImpl()},
                {"DeleteLocalDBData", new DeleteLocalDBDataImpl()},
                {"SyncDataObject", new SyncDataObjectImpl()},
                {"SaveLocalDBData", new SaveLocalDBDataImpl()},
                {"SaveLocalDBData", new SaveLocalDBDataImpl()},
                {"ClearLocalDBData", new ClearLocalDBDataImpl()},
                {"LocalInvokeService", new LocalInvokeServiceImpl()},
                {"LocalUnsafeInvokeService", new LocalUnsafeInvokeServiceImpl()},
                {"ClearDataObject", new ClearDataObjectImpl()},
                {"LocalDBQueryValue", new LocalDBQueryValueImpl()},
                {"IsLocalMode", new IsLocalModeImpl()},
                {"LocalDate", new LocalDateImpl()}
        };
        return implTable;
    }

    /**
     * Arguments are: 0 is the key, 1 is the value, and 2 is an optional preferences file name,
     * with a built-in default used when it is absent.
     */
    private class SaveLocalDataImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

            SharedPreferences sp = context.getContext().getSharedPreferences(getString(2, "com.vellelia.yes.mobile.DEFAULT_UESR_LOCAL_DATA"), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            String key = getString(0);
            // The value is converted with LocalDataHelper.convertSave and then stored as the
            // encrypted text of its toString(), so LoadLocalData must decrypt it and parse it back
            // as JSON.
            Object oj = LocalDataHelper.convertSave(get(1));
            editor.putString(key, AESUtil.encrypt(oj.toString()));

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so this call does not wait for the disk write.
            editor.apply();

            // Returns the caller's original argument 1, not the converted form that was stored.
            return get(1);
        }
    }

    /**
     * Arguments are: 0 is the key, 1 is the fallback returned when nothing usable is stored, and 2
     * is the optional preferences file name, as in SaveLocalData.
     */
    private class LoadLocalDataImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

            SharedPreferences sp = context.getContext().getSharedPreferences(getString(2, "com.vellelia.yes.mobile.DEFAULT_UESR_LOCAL_DATA"), Context.MODE_PRIVATE);
            String key = getString(0);

            Object obj = null;

            // A missing key skips decryption entirely and leaves obj null, so the fallback is
            // returned.
            if (sp.contains(key)) {

                String cipher=sp.getString(key,null);
                // Reverses the AESUtil.encrypt step done by SaveLocalData for the same key.
                String clear = AESUtil.decrypt(cipher);

                if(!TextUtils.isEmpty(clear)) {
                    // JSON_TYPE_OBJECT is parsed as a JSONObject and JSON_TYPE_ARRAY as a
                    // JSONArray. Any other type leaves obj null.
                    switch (JSONUtil.getJSONType(clear)) {
                        case JSONTypeUtil.JSON_TYPE_OBJECT:
                            obj = new JSONObject(clear);
                            break;
                        case JSONTypeUtil.JSON_TYPE_ARRAY:
                            obj = new JSONArray(clear);
                            break;
                        default:
                            break;
                    }
                    // Only JSON objects pass through convertLoad, mirroring convertSave on the
                    // write side; arrays are returned as the parsed JSONArray.
                    if (obj instanceof JSONObject) {
                        obj = LocalDataHelper.convertLoad((JSONObject) obj);
                    }
                }
            }
            // The fallback covers three cases: a missing key, empty decrypted text, and text that
            // is neither an object nor an array.
            if (obj == null) {
                obj = get(1);
            }
            return obj;
        }
    }

    private class ClearLocalDataImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

            // Here the file name is argument 0, not 2. Every key in that one preferences file is
            // removed; other files are untouched.
            SharedPreferences sp = context.getContext().getSharedPreferences(getString(0, "com.vellelia.yes.mobile.DEFAULT_UESR_LOCAL_DATA"), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.clear().apply();

            return true;
        }
    }

    private class DeleteLocalDataImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

            // Argument 0 is the key to remove and argument 1 the file name. The function returns
            // true whether or not the key existed.
            SharedPreferences sp = context.getContext().getSharedPreferences(getString(1, "com.vellelia.yes.mobile.DEFAULT_UESR_LOCAL_DATA"), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.remove(getString(0)).apply();

            return true;
        }
    }

    /**
     * Runs a query on a background job. Argument 0 is the SQL, and any further arguments become
     * bind parameters.
     */
    private class LocalDBQueryImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {

                @Override
                public Object doInBackground() {
                    LocalDataManager m = LocalDataManager.getInstance(context.getForm().getAppProxy());

                    String sql = LocalDBQueryImpl.this.getString(0);
                    DataTable t;

                    // Everything after the SQL is copied out as parameters. For example, args of
                    // ("...a=? and b=?", 5, "x") give p = {5, "x"}, whose length is 3 - 1 = 2.
                    if (args.length > 1) {
                        Object[] p = new Object[args.length - 1];
                        System.arraycopy(args, 1, p, 0, p.length);
                        t = m.dbQuery(sql, p);
                    } else {
                        t = m.dbQuery(sql);
                    }

                    if (null != t) {
                        // The table is moved to its first row before it becomes the job result, so
                        // column reads start at row one. The return value of first() is ignored,
                        // so an empty table is still returned rather than null.
                        t.first();
                        return t;
                    }
                    return null;
                }
            }, executor);

            // 这个功能永远会返回true
            return true;
        }

        /**
         * Returns true for every call, as do the other database and service functions below; each
         * of them posts its work as an async job.
         */
        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    // 设置过滤条件后，异步从本地数据库加载表单数据
    private class LoadLocalDBDataImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

            IForm form = context.getForm();
            // The form is flagged to be shown before its data is loaded.
            form.getImplParas().setWillShow(true);

            MetaForm f = form.getMetaForm();
            FilterMap map = form.getFilterMap();
            // Form type Detail loads as document type DETAIL, and every other type loads as DATA.
            // DETAIL needs no document info. Outside standalone mode it returns true without
            // loading anything.
            int documentType = f.getFormType() == FormType.Detail ? DocumentType.DETAIL : DocumentType.DATA;
            // The document type is written into the form's own filter map before the load job is
            // built from that same form.
            map.setType(documentType);
            if (documentType == DocumentType.DETAIL) {
                map.setNeedDocInfo(false);
                if (!form.getImplParas().isStandalone()) {
                    return true;
                }
            }
            final LocalLoadFormDataJob job = new LocalLoadFormDataJob(form);

            // Returns null here rather than true; the load itself happens inside
            // LocalLoadFormDataJob.
            AsyncJobUtils.postAsyncJob(context, job, executor);
            return null;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Executes a statement that returns no rows. Argument 0 and the bind parameters are split
     * exactly as in LocalDBQuery.
     */
    private class ExecLocalDBSQLImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {

                @Override
                public Object doInBackground() throws Exception {
                    LocalDataManager m = LocalDataManager.getInstance(context.getForm().getAppProxy());

                    String sql = ExecLocalDBSQLImpl.this.getString(0);

                    if (args.length > 1) {
                        Object[] p = new Object[args.length - 1];
                        System.arraycopy(args, 1, p, 0, p.length);
                        m.execSql(sql, p);
                    } else {
                        m.execSql(sql);
                    }
                    // An exception from execSql leaves doInBackground before this line and passes
                    // to the async job machinery, because the method declares throws Exception.
                    return super.doInBackground();
                }
            }, executor);
            // Returns true at once, before the statement has run.
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class DownloadDataObjectImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // Argument 0 is passed as a string key and argument 1 as a JSON array to the download
            // job, which receives the current form.
            DownloadDataObjectJob job = new DownloadDataObjectJob(getString(0), getJSONArray(1), context.getForm());
            AsyncJobUtils.postAsyncJob(context, job, executor);
            return null;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class DeleteLocalDBDataImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

            // The manager, the form and the document are captured on the calling thread, so the
            // background job deletes the document that was current when the function was called.
            final LocalDataManager mgr = LocalDataManager.getInstance(context.getForm().getAppProxy());
            final IForm form = context.getForm();
            final Document document = context.getForm().getDocument();
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {

                @Override
                public Object doInBackground() throws Exception {
                    // Deletes by the form data source's data object and the document OID. Only
                    // after that does it mark the form as deleted, so a failed delete leaves the
                    // operation state unchanged.
                    mgr.deleteLocalData(form.getMetaForm().getDataSource().getDataObject(), document.getOID());
                    form.setOperationState(OperationState.Delete);
                    return super.doInBackground();
                }
            }, executor);

            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class SyncDataObjectImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            LocalDataManager dataManager = LocalDataManager.getInstance(context.getForm().getAppProxy());
            String objectKey = getString(0);
            // Argument 0 is the data object key and argument 1 an optional JSON array of OIDs.
            JSONArray oids = getJSONArray(1);
            // A missing OID array becomes a one-element list, so oidl is {-1}. An array such as
            // [3, 7] gives {3, 7}.
            if (oids == null) {
                oids = new JSONArray("[]");
                oids.put(-1);
            }
            long[] oidl = new long[oids.length()];
            for (int i = 0; i < oidl.length; i++) {
                // An element that getLong cannot read as a number throws here, before any job is
                // posted.
                oidl[i] = oids.getLong(i);
            }

            SyncDataObjectJob job = new SyncDataObjectJob(objectKey, dataManager, context.getForm(), oidl);
            AsyncJobUtils.postAsyncJob(context, job, executor);
            return null;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class SaveLocalDBDataImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IForm form = context.getForm();
            // Saves the whole current form through LocalSaveFormDataJob and returns true before
            // the save has run.
            LocalSaveFormDataJob job = new LocalSaveFormDataJob(form);
            AsyncJobUtils.postAsyncJob(context, job, executor);
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class ClearLocalDBDataImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, final ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
                @Override
                public Object doInBackground() throws Exception {
                    // Empties every table through clearAllTables on the background job, with no
                    // arguments used.
                    LocalDataManager.getInstance(context.getForm().getAppProxy()).clearAllTables();
                    return super.doInBackground();
                }
            }, executor);
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Arguments are: 0 is the service name, 1 the data object key, and 2 the OIDs to load (null
     * becomes {-1}). Argument 3 optionally gives named parameters, and anything after it is passed
     * on positionally.
     */
    private class LocalInvokeServiceImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(final String name, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            final LocalDataManager m = LocalDataManager.getInstance(form.getAppProxy());
            final String serviceName = getString(0);
            final String dataObjectsKey = getString(1);
            JSONArray oids = getJSONArray(2);
            if (oids == null) {
                oids = new JSONArray("[]");
                oids.put(-1);
            }
            final long[] oidl = new long[oids.length()];
            for (int i = 0; i < oidl.length; i++) {
                oidl[i] = oids.getLong(i);
            }

            // A new thread is started for each call to keep the database read off the calling
            // thread.
            HandlerThread loadLocalDBThread = new HandlerThread("LoadLocalDB");
            loadLocalDBThread.start();
            Handler work = new Handler(loadLocalDBThread.getLooper());
            final Handler main = new Handler(Looper.getMainLooper());

            work.post(new Runnable() {
                @Override
                public void run() {
                    // Quitting the looper first does not stop this runnable, which runs to the
                    // end. The looper then exits, so the thread ends after this single task.
                    Looper.myLooper().quit();
                    try {
                        // The documents are loaded here, before anything is posted to the main
                        // thread, so the service job only ever sees loaded data.
                        final Document[] docs = m.loadDataObjectBatch(dataObjectsKey, oidl);
                        // 把本地数据从本地数据库加载完成之后，
                        // 再抛到UI线程，防止数据还没加载过来，就触发了异步任务
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String logicalAfterTransfer = getString(3, "");
                                    // The optional argument 3 is split by ModalCallbackUtil.split
                                    // into string key/value pairs. An empty string, or a result
                                    // with no pairs, selects the positional form below.
                                    HashMap<String, String> paras = ModalCallbackUtil.split(logicalAfterTransfer);
                                    if (paras == null || paras.size() <= 0) {
                                        // In the positional form, the first list element is the
                                        // JSON array text of all loaded documents, followed by
                                        // args[3] onward. With five args, for example, p =
                                        // [docsJson, args[3], args[4]]. If there are fewer than
                                        // three args, subList throws, and the catch below
                                        // terminates the executor.
                                        int nSize = args.length;
                                        ArrayList<Object> p = new ArrayList<>();
                                        ArrayList<Document> documents = new ArrayList<>(Arrays.asList(docs));
                                        JSONArray ja = new JSONArray();
                                        for (Document v : documents) {
                                            JSONObject jsonObject = v.toJSON();
                                            ja.put(jsonObject);
                                        }
                                        p.add(ja.toString());
                                        for (Object o : Arrays.asList(args).subList(3, nSize)) {
                                            p.add(o);
                                        }
                                        LocalInvokeServiceJob localInvokeServiceJob = new LocalInvokeServiceJob(serviceName, form, p, true);
                                        AsyncJobUtils.postAsyncJob(context, localInvokeServiceJob, executor);
                                    } else {
                                        HashMap<String, Object> p = new HashMap<>();
                                        ArrayList<Document> documents = new ArrayList<>(Arrays.asList(docs));
                                        JSONArray ja = new JSONArray();
                                        for (Document v : documents) {
                                            JSONObject jsonObject = v.toJSON();
                                            ja.put(jsonObject);
                                        }
                                        // In the named form, the documents' JSON text goes under
                                        // the key "Document". Each pair's value is then evaluated
                                        // as an expression in the executor's scope and stored
                                        // under its key, so a pair keyed "Document" would replace
                                        // the documents.
                                        p.put("Document", ja.toString());
                                        for (Map.Entry<String, String> entry : paras.entrySet()) {
                                            String value = entry.getValue();
                                            Object evalObj = form.eval(0, value, context, null, null, executor.getEvalScope());
                                            p.put(entry.getKey(), evalObj);
                                        }
                                        // The final constructor flag is true for the positional
                                        // list form and false for this map form.
                                        LocalInvokeServiceJob localInvokeServiceJob = new LocalInvokeServiceJob(serviceName, form, p, false);
                                        AsyncJobUtils.postAsyncJob(context, localInvokeServiceJob, executor);
                                    }
                                } catch (Exception e) {
                                    // A failure while building parameters or posting the job ends
                                    // the script run through executor.terminate with that
                                    // exception.
                                    LogUtils.printStackTrace(e);
                                    executor.terminate(null, e);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // A load failure terminates the executor without posting anything to the
                        // main thread.
                        LogUtils.printStackTrace(e);
                        executor.terminate(null, e);
                    }
                }
            });
            // Returns true as soon as the load is queued; the service job is posted later from the
            // main thread.
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Runs the same steps as LocalInvokeService line for line: the same argument layout, one-shot
     * loading thread, both parameter forms and error handling.
     */
    private class LocalUnsafeInvokeServiceImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(final String name, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            final LocalDataManager m = LocalDataManager.getInstance(form.getAppProxy());
            final String serviceName = getString(0);
            final String dataObjectsKey = getString(1);
            JSONArray oids = getJSONArray(2);
            if (oids == null) {
                oids = new JSONArray("[]");
                oids.put(-1);
            }
            final long[] oidl = new long[oids.length()];
            for (int i = 0; i < oidl.length; i++) {
                oidl[i] = oids.getLong(i);
            }
            HandlerThread loadLocalDBThread = new HandlerThread("LoadLocalDB");
            loadLocalDBThread.start();
            Handler work = new Handler(loadLocalDBThread.getLooper());
            final Handler main = new Handler(Looper.getMainLooper());

            work.post(new Runnable() {
                @Override
                public void run() {
                    // As in LocalInvokeService, the looper quits after this runnable finishes, so
                    // each call's thread ends after one task.
                    Looper.myLooper().quit();
                    try {
                        final Document[] docs = m.loadDataObjectBatch(dataObjectsKey, oidl);
                        // 把本地数据从本地数据库加载完成之后，
                        // 再抛到UI线程，防止数据还没加载过来，就触发了异步任务
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String logicalAfterTransfer = getString(3, "");
                                    HashMap<String, String> paras = ModalCallbackUtil.split(logicalAfterTransfer);
                                    // The positional and named parameter branches match those of
                                    // LocalInvokeService, including the "Document" key and the
                                    // true or false constructor flag.
                                    if (paras == null || paras.size() <= 0) {
                                        int nSize = args.length;
                                        ArrayList<Object> p = new ArrayList<>();
                                        ArrayList<Document> documents = new ArrayList<>(Arrays.asList(docs));
                                        JSONArray ja = new JSONArray();
                                        for (Document v : documents) {
                                            JSONObject jsonObject = v.toJSON();
                                            ja.put(jsonObject);
                                        }
                                        p.add(ja.toString());
                                        for (Object o : Arrays.asList(args).subList(3, nSize)) {
                                            p.add(o);
                                        }
                                        LocalInvokeServiceJob localInvokeServiceJob = new LocalInvokeServiceJob(serviceName, form, p, true);
                                        AsyncJobUtils.postAsyncJob(context, localInvokeServiceJob, executor);
                                    } else {
                                        HashMap<String, Object> p = new HashMap<>();
                                        ArrayList<Document> documents = new ArrayList<>(Arrays.asList(docs));
                                        JSONArray ja = new JSONArray();
                                        for (Document v : documents) {
                                            JSONObject jsonObject = v.toJSON();
                                            ja.put(jsonObject);
                                        }
                                        p.put("Document", ja.toString());
                                        for (Map.Entry<String, String> entry : paras.entrySet()) {
                                            String value = entry.getValue();
                                            Object evalObj = form.eval(0, value, context, null, null, executor.getEvalScope());
                                            p.put(entry.getKey(), evalObj);
                                        }
                                        LocalInvokeServiceJob localInvokeServiceJob = new LocalInvokeServiceJob(serviceName, form, p, false);
                                        AsyncJobUtils.postAsyncJob(context, localInvokeServiceJob, executor);
                                    }
                                } catch (Exception e) {
                                    LogUtils.printStackTrace(e);
                                    executor.terminate(null, e);
                                }
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.printStackTrace(e);
                        executor.terminate(null, e);
                    }
                }
            });
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class ClearDataObjectImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
            String dataObjectsKey = getString(0);
            JSONArray oids = getJSONArray(1);
            // The metadata is looked up on the calling thread. An unknown key yields null, which
            // the job checks before touching the database.
            final MetaDataObject dataObject = context.getForm().getAppProxy().getMetaFactory().getDataObject(dataObjectsKey);

            if (oids == null) {
                oids = new JSONArray("[]");
                oids.put(-1);
            }
            // The OIDs are boxed as Long[] here, the form clearLocalDataBatch is called with. A
            // null array becomes {-1}, as in the other functions.
            final Long[] oidl = new Long[oids.length()];
            for (int i = 0; i < oidl.length; i++) {
                oidl[i] = oids.getLong(i);
            }

            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
                @Override
                public Object doInBackground() throws Exception {
                    // With no metadata, the job ends with a null result and clears nothing.
                    if (dataObject == null) {
                        return null;
                    }
                    LocalDataManager.getInstance(context.getForm().getAppProxy()).clearLocalDataBatch(dataObject, oidl);
                    return super.doInBackground();
                }
            }, executor);
            // Returns null, and the clearing itself runs later on the job.
            return null;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Takes the same SQL and bind arguments as LocalDBQuery but produces a single value.
     */
    private class LocalDBQueryValueImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, final ViewEvalContext context, final Object[] args, final IExecutor executor) throws Exception {
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
                @Override
                public Object doInBackground() {
                    LocalDataManager m = LocalDataManager.getInstance(context.getForm().getAppProxy());

                    String sql = LocalDBQueryValueImpl.this.getString(0);

                    DataTable t;
                    if (args.length > 1) {
                        Object[] p = new Object[args.length - 1];
                        System.arraycopy(args, 1, p, 0, p.length);
                        t = m.dbQuery(sql, p);
                    } else {
                        t = m.dbQuery(sql);
                    }

                    // first() must succeed before reading, so a null table or an empty result
                    // gives null. Otherwise the job result is column 0 of the first row.
                    if (t != null && t.first()) {
                        return t.getObject(0);
                    }
                    return null;
                }
            }, executor);
            // Returns true immediately; the queried value is the background job's result, not this
            // return.
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class IsLocalModeImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // Reads the local-mode flag from the app data synchronously; no arguments are used.
            return context.getAppData().isLocalMode();
        }
    }

    private class LocalDateImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // Returns a new Date set to the device clock at the moment of the call, ignoring any
            // arguments.
            return new Date();
        }
    }

}
