/*
 * Keeps one process-wide SQLite connection and offers save, delete, clear, load and raw query
 * calls on it, each done by a Callable created for that call. Save, delete, clear and entity loads
 * first call checkDataObjectVersion. It runs CheckTable once for each data object key and records
 * the key in haveCheck, so later calls skip the check until clearHaveCheck or clearAllTables
 * empties the set. initDB has to run before the first getInstance for a file under the solution's
 * LocalDB folder to be opened; otherwise a private app database named NAME is used. Entity data
 * objects load by OID, and every other primary type goes through LoadLocalVirtualData.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class LocalDataManager extends LocalDataBaseManager {

    private static final String NAME = "LocalDatabase";
    /**
     * This instance is created lazily. Once it exists, getInstance returns it even when called
     * with a different appProxy.
     */
    private static LocalDataManager localDataBaseManager = null;
    /**
     * initDB sets this, and only the constructor reads it, so changing it after the instance
     * exists does not change the open database.
     */
    private static File dBFile = null;
    private final IAppProxy appContext;
    SQLiteDatabase database;
    /**
     * Holds the keys of data objects whose table structure CheckTable has already handled on this
     * connection.
     */
    private Set<String> haveCheck = new HashSet<>();

    private LocalDataManager(IAppProxy appProxy, Context context) {
        this.appContext = appProxy;
        if (dBFile != null) {
            database = SQLiteDatabase.openOrCreateDatabase(dBFile, null);
        } else {
            database = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        }
    }


    /**
     * 参考SingleTon模式
     *
     * @param appProxy appContext
     * @return LocalDataManager
     */
    public synchronized static LocalDataManager getInstance(IAppProxy appProxy) {
        // Because the method is synchronized on the class, concurrent first calls still create
        // only one instance and one connection.
        if (localDataBaseManager == null) {
            localDataBaseManager = new LocalDataManager(appProxy, appProxy.getContext());
        }
        return localDataBaseManager;
    }

    /**
     * Reports whether getInstance has already run, without creating the instance.
     */
    public static boolean haveInstance() {
        return localDataBaseManager != null;
    }

    /**
     * Deletes all rows from every table listed in sqlite_master except sqlite_sequence, and keeps
     * the tables themselves. No transaction is used. Emptying haveCheck afterwards makes each data
     * object run its structure check again on next use.
     */
    public void clearAllTables() {
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type ='table' AND name != 'sqlite_sequence'", null);
        if (cursor != null) {

            while (cursor.moveToNext()) {
                database.execSQL("delete from " + cursor.getString(0));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        haveCheck.clear();
    }

    /**
     * Stores doc with SaveLocalData, then reloads the same OID with LoadLocalEntityData. It
     * returns that newly loaded Document, so the result shows what was written.
     */
    public Document saveLocalData(MetaDataObject dataObject, Document doc) throws Exception {
        checkDataObjectVersion(dataObject);
        SaveLocalData saveLocalData = new SaveLocalData(database, dataObject, doc);
        saveLocalData.call();
        LoadLocalEntityData loadLocalEntityData = new LoadLocalEntityData(appContext.getContext(), this.database, dataObject, doc.getOID());
        return loadLocalEntityData.call();
    }

    public void deleteLocalData(MetaDataObject dataObject, long oid) throws Exception {
        checkDataObjectVersion(dataObject);
        DeleteLocalData deleteLocalData = new DeleteLocalData(database, dataObject, oid);
        deleteLocalData.call();
    }

    /**
     * Runs ClearLocalData once for each OID with no shared transaction, so if a later OID fails,
     * the earlier ones stay cleared.
     */
    public void clearLocalDataBatch(MetaDataObject dataObject, Long... oids) throws Exception {
        checkDataObjectVersion(dataObject);
        for (long oid : oids) {
            ClearLocalData clearLocalData = new ClearLocalData(database, dataObject, oid);
            clearLocalData.call();
        }
    }

    /**
     * Works like the OID variant, taking each OID from the given documents.
     */
    public void clearLocalDataBatch(MetaDataObject dataObject, Document... docs) throws Exception {
        checkDataObjectVersion(dataObject);
        for (Document doc : docs) {
            ClearLocalData clearLocalData = new ClearLocalData(database, dataObject, doc.getOID());
            clearLocalData.call();
        }
    }

    /**
     * 检查表结构的变化
     *
     * @param dataObjectKey 需要检查的metaObject的Key
     * @throws Exception Exp
     */
    private void checkDataObjectVersion(String dataObjectKey) throws Exception {
        MetaDataObject dataObject = appContext.getMetaFactory().getDataObject(dataObjectKey);
        checkDataObjectVersion(dataObject);
    }

    /**
     * 检查表结构的变化
     *
     * @param dataObject 数据对象
     * @throws Exception Exp
     */
    public void checkDataObjectVersion(MetaDataObject dataObject) throws Exception {
        // The key is added only after CheckTable returns, so a check that throws runs again on the
        // next call.
        if (haveCheck.contains(dataObject.getKey())) {
            return;
        }
        CheckTable checkTable = new CheckTable(database, dataObject);
        checkTable.call();
        haveCheck.add(dataObject.getKey());
    }

    /**
     * Clears and re-saves every document inside one transaction. If any step throws,
     * setTransactionSuccessful is never reached and endTransaction rolls back all the documents.
     * The structure check runs before the transaction begins.
     */
    public void saveDataObjectBatch(String dataObjectKey, Document... docs) throws Exception {
        checkDataObjectVersion(dataObjectKey);
        MetaDataObject dataObject = appContext.getMetaFactory().getDataObject(dataObjectKey);
        try {
            database.beginTransaction();
            for (Document doc : docs) {
                ClearLocalData clearLocalData = new ClearLocalData(database, dataObject, doc.getOID());
                clearLocalData.call();
                SaveLocalData saveLocalData = new SaveLocalData(database, dataObject, doc);
                saveLocalData.call();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 加载某个DataObjectKey 中的多个OID
     *
     * @param dataObjectKey dataObjectKey
     * @param oids          多个OID的可变长数组
     * @return 返回与oids顺序一致的单据
     * @throws Exception Exp
     */
    public Document[] loadDataObjectBatch(String dataObjectKey, long... oids) throws Exception {
        // Each OID is loaded separately, so a repeated OID is loaded again and appears more than
        // once in the result.
        checkDataObjectVersion(dataObjectKey);
        MetaDataObject dataObject = appContext.getMetaFactory().getDataObject(dataObjectKey);
        ArrayList<Document> docs = new ArrayList<>();
        for (long oid : oids) {
            LoadLocalEntityData loadLocalEntityData = new LoadLocalEntityData(appContext.getContext(), this.database, dataObject, oid);
            Document doc = loadLocalEntityData.call();
            docs.add(doc);
        }
        return docs.toArray(new Document[0]);
    }

    /**
     * Runs the SQL through QueryLocalDB and returns its DataTable without any structure check.
     */
    public DataTable dbQuery(String sql, Object... args) {
        QueryLocalDB queryLocalDB = new QueryLocalDB(database, sql, args);
        return queryLocalDB.call();
    }

    /**
     * Runs the statement through ExecLocalDB without any structure check.
     */
    public void execSql(String sql, Object... args) throws Exception {
        ExecLocalDB execLocalDB = new ExecLocalDB(database, sql, args);
        execLocalDB.call();
    }

    /**
     * 初始化数据库
     **/
    public static void initDB(Context context) throws Exception {
        // dBFile changes only when a LocalDB folder exists under the solution path; a missing
        // folder leaves it as it was. An existing but empty folder throws, and otherwise the first
        // entry returned by listFiles is used.
        File solutionPath = AppProxyHelper.getSolutionPath(context);
        File localDbDir = new File(solutionPath, "LocalDB");
        if (localDbDir.exists()) {
            File[] files = localDbDir.listFiles();
            if (files.length <= 0) {
                throw new Exception(context.getResources().getString(R.string.NODataBaseFind));
            }
            dBFile = files[0];
        }
    }

    public Document loadByDataObject(IForm form, MetaDataObject dataObject, long OID, FilterMap filterMap, ConditionParas condParameters) throws Exception {
        Document ret;
        // Primary type ENTITY loads one entity by OID after the structure check. Every other type
        // goes to virtual loading, which ignores OID and accepts only type VIRTUAL.
        if (dataObject.getPrimaryType() == DataObjectPrimaryType.ENTITY) {
            checkDataObjectVersion(dataObject);
            LoadLocalEntityData loadLocalEntityData = new LoadLocalEntityData(appContext.getContext(), this.database, dataObject, OID);
            ret = loadLocalEntityData.call();
        } else {
            // Paras come from the form when one is given. A null form passes null paras, and the
            // virtual loader still reads its lookup.
            Paras paras = null;
            if (form != null) {
                paras = form.getParas();
            }
            LoadLocalVirtualData loadLocalVirtualData = new LoadLocalVirtualData(form, appContext.getContext(), this.database, dataObject, paras, filterMap, condParameters);
            ret = loadLocalVirtualData.call();
        }
        return ret;
    }

    /**
     * Follows the same branches as loadByDataObject, but takes the data object from the meta
     * form's data source instead of an argument.
     */
    public Document loadByForm(IForm form, MetaForm metaForm, long OID, FilterMap filterMap, ConditionParas condParameters) throws Exception {
        MetaDataObject dataObject = metaForm.getDataSource().getDataObject();
        Document ret;
        if (dataObject.getPrimaryType() == DataObjectPrimaryType.ENTITY) {
            checkDataObjectVersion(dataObject);
            LoadLocalEntityData loadLocalEntityData = new LoadLocalEntityData(appContext.getContext(), this.database, dataObject, OID);
            ret = loadLocalEntityData.call();
        } else {
            Paras paras = null;
            if (form != null) {
                paras = form.getParas();
            }
            LoadLocalVirtualData loadLocalVirtualData = new LoadLocalVirtualData(form, appContext.getContext(), this.database, dataObject, paras, filterMap, condParameters);
            ret = loadLocalVirtualData.call();
        }
        return ret;
    }

    /**
     * 加载本地单据数据
     */
    public Document loadLocalData(IForm form) throws Exception {
        // Takes everything from the form. An entity uses the OID from the form's filter map; other
        // types use the constructor that reads paras, filter and conditions from the form.
        MetaDataObject dataObject = form.getMetaForm().getDataSource().getDataObject();
        Document ret;
        if (dataObject.getPrimaryType() == DataObjectPrimaryType.ENTITY) {
            checkDataObjectVersion(dataObject);
            LoadLocalEntityData loadLocalEntityData = new LoadLocalEntityData(appContext.getContext(), this.database, dataObject, form.getFilterMap().getOID());
            ret = loadLocalEntityData.call();
        } else {
            LoadLocalVirtualData loadLocalVirtualData = new LoadLocalVirtualData(appContext.getContext(), this.database, form);
            ret = loadLocalVirtualData.call();
        }
        return ret;
    }

    /**
     * Forgets every checked key, so the next operation on each data object runs CheckTable again.
     * Table data is left untouched.
     */
    public void clearHaveCheck() {
        haveCheck.clear();
    }
}
