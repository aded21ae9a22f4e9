/*
 * Serves the app's service calls in single-machine mode without any server. Data calls (load,
 * save, delete, SQL and named queries, status conversion) resolve metadata through appProxy's meta
 * factory and are handed to the LocalDataManager instance for appProxy. Login, validation,
 * certificate, sequence, OID and service calls answer with fixed values and touch no data. The
 * calls that take a form and do data work refresh that form's parameters through processPara
 * before delegating, and evalMidExp and evalNamedMidExp do the same before returning null.
 */
package com.vellelia.yeslibrary.proxy.local;

import android.graphics.Bitmap;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTableCollection;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaQuery;
import com.vellelia.yeslibrary.meta.commondef.MetaStatus;
import com.vellelia.yeslibrary.meta.commondef.MetaStatusCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ParameterUtil;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * 用于单机模式下的登陆等服务
 */
public class LocalServiceProxy implements IServiceProxy {

    /**
     * Supplies the meta factory, the Android context for messages and the key for
     * LocalDataManager.getInstance, which is looked up again on each call rather than cached.
     */
    private final IAppProxy appProxy;

    /**
     * The form argument is not kept. All data access goes through the LocalDataManager instance
     * for appProxy.
     */
    public LocalServiceProxy(IForm iForm, IAppProxy appProxy) {
        this.appProxy = appProxy;
    }

    /**
     * Local mode has no key exchange, so an empty string is returned.
     */
    @Override
    public String getPublicKey() throws Exception {
        return "";
    }

    @Override
    public Document loadByDataObject(IForm iForm, MetaDataObject metaDataObject, long OID, FilterMap filterMap, ConditionParas conditionParas) throws Exception {
        // Every form-based call refreshes the form's parameters first.
        processPara(iForm);
        return LocalDataManager.getInstance(appProxy).loadByDataObject(iForm, metaDataObject, OID, filterMap, conditionParas);
    }

    /**
     * Same path as loadByDataObject, except the form's metadata is handed on instead of a data
     * object.
     */
    @Override
    public Document loadByForm(IForm iForm, MetaForm metaForm, long OID, FilterMap filterMap, ConditionParas parameterTable) throws Exception {
        processPara(iForm);
        return LocalDataManager.getInstance(appProxy).loadByForm(iForm, metaForm, OID, filterMap, parameterTable);
    }

    /**
     * Here the data object is looked up by its own key, whereas saveByForm takes it from the
     * form's data source. The document returned is whatever saveLocalData returns.
     */
    @Override
    public Document saveByDataObject(IForm iForm, String key, Document doc) throws Exception {
        processPara(iForm);
        MetaDataObject dataObject = appProxy.getMetaFactory().getDataObject(key);
        return LocalDataManager.getInstance(appProxy).saveLocalData(dataObject, doc);
    }

    @Override
    public Document saveByForm(IForm iForm, String formKey, Document doc) throws Exception {
        processPara(iForm);
        return LocalDataManager.getInstance(appProxy).saveLocalData(getDataObject(appProxy, formKey), doc);
    }

    @Override
    public void deleteByForm(IForm iForm, String formKey, long OID) throws Exception {
        processPara(iForm);
        LocalDataManager.getInstance(appProxy).deleteLocalData(getDataObject(appProxy, formKey), OID);
    }

    /**
     * Not form-bound, so no parameter refresh happens here.
     */
    @Override
    public void batchDeleteData(String dataObjectKey, ArrayList<Long> oidList) throws Exception {
        MetaDataObject dataObject = appProxy.getMetaFactory().getDataObject(dataObjectKey);
        // The TreeSet drops duplicates and sorts ascending, so each OID is deleted once, smallest
        // first. For example, [5, 2, 5] deletes 2 and then 5. A null element makes TreeSet throw
        // NullPointerException before any delete.
        TreeSet<Long> set = new TreeSet<>(oidList);
        for (Long oid : set) {
            LocalDataManager.getInstance(appProxy).deleteLocalData(dataObject, oid);
        }
    }

    /**
     * No credentials are checked. Every login variant returns a fixed session: UserID 0, empty
     * Name and SessionParas, the current time, and clientID set to Date.toString() of now.
     */
    @Override
    public JSONObject login(String user, String password, int mode, long role, long clusterID, String tmpClientID, String validateCode, String signedStr, int ticketid, Map<String, Object> paras) throws Exception {
        JSONObject result = new JSONObject();
        result.put("clientID", new Date().toString());
        result.put("UserID", 0L);
        result.put("Time", new Date().getTime());
        result.put("Name", "");
        result.put("SessionParas", "");
        return result;
    }

    /**
     * Returns the same fixed session as login. customParas and all credentials are ignored.
     */
    @Override
    public JSONObject guestLogin(String user, String password, int mode, long role, long clusterID, String tmpClientID, String validateCode, String signedStr, int ticketid, Map<String, Object> paras, Map<String, Object> customParas) throws Exception {
        JSONObject result = new JSONObject();
        result.put("clientID", new Date().toString());
        result.put("UserID", 0L);
        result.put("Time", new Date().getTime());
        result.put("Name", "");
        result.put("SessionParas", "");
        return result;
    }

    /**
     * Nothing to end, since login keeps no session state.
     */
    @Override
    public void logout() throws Exception {

    }

    /**
     * Every code is accepted, whatever its mode.
     */
    @Override
    public boolean checkValidateCode(String tmpClientID, String clientValidateCode, int mode) throws Exception {
        return true;
    }

    @Override
    public DataTable dbNamedQuery(String formKey, String name, List<Object> list) throws Exception {
        // An unknown query raises MetaException with code 50. The values in list are bound
        // positionally, in order.
        MetaQuery query = MetaUtil.getQuery(appProxy.getMetaFactory(), formKey, name);
        if (query == null) {
            throw new MetaException(MetaException.NAMED_QUERY_NOT_FOUND, I18nStringUtil.getString(appProxy.getContext(), R.string.NamedQueryNotFound, name, formKey));
        }
        // The statement text is run as SQL unchanged.
        String stmt = query.getStatement().getContent();
        return LocalDataManager.getInstance(appProxy).dbQuery(stmt, list.toArray());
    }

    @Override
    public DataTable dbQuery(String sql, List<Object> list) throws Exception {
        return LocalDataManager.getInstance(appProxy).dbQuery(sql, list.toArray());
    }

    /**
     * Looks up and fails the same way as dbNamedQuery, but runs the statement through execSql.
     */
    @Override
    public int dbNamedUpdate(String formKey, String name, List<Object> list) throws Exception {
        MetaQuery query = MetaUtil.getQuery(appProxy.getMetaFactory(), formKey, name);
        if (query == null) {
            throw new MetaException(MetaException.NAMED_QUERY_NOT_FOUND, I18nStringUtil.getString(appProxy.getContext(), R.string.NamedQueryNotFound, name, formKey));
        }
        String stmt = query.getStatement().getContent();
        LocalDataManager.getInstance(appProxy).execSql(stmt, list.toArray());
        // Always returns 1, whatever number of rows the statement touched.
        return 1;
    }

    @Override
    public int dbUpdate(String sql, List<Object> list) throws Exception {
        LocalDataManager.getInstance(appProxy).execSql(sql, list.toArray());
        // Like dbNamedUpdate, reports 1 whatever number of rows were affected.
        return 1;
    }

    @Override
    public long getDate(String s) throws Exception {
        // The argument is ignored. The device's current time in epoch milliseconds is returned.
        return new Date().getTime();
    }

    @Override
    public int getTimezoneOffset() throws Exception {
        // Calendar.getInstance uses the default time zone at the current moment, so DST_OFFSET is
        // non-zero only while daylight time is in effect. For UTC+5:45: -(20,700,000 + 0) / 60,000
        // = -345.
        Calendar cal = Calendar.getInstance();
        // Minutes to add to local time to get UTC, with the sign used by JavaScript's
        // getTimezoneOffset. For UTC+8 without DST: -(28,800,000 + 0) / 60,000 = -480.
        return -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000);
    }

    @Override
    public Document convertStatus(String dataObjectKey, Document document, Object status) throws Exception {
        // dataObjectKey is not used. The data object comes from the document itself.
        MetaDataObject dataObject = document.getMetaDataObject();
        MetaTable mainTable = dataObject.getMainTableNotNull();
        DataTable dataTable = document.get(mainTable.getKey());
        // Only the first row of the main table gets the new status. When first() reports no row,
        // the document is saved without change.
        if (dataTable.first()) {
            int targetStatus;
            // A String status is a status key, turned into its integer value through the data
            // object's status collection. Any other status is cast to Integer, so another type
            // raises ClassCastException and null raises NullPointerException on unboxing.
            if (status instanceof String) {
                IMetaFactory metaFactory = appProxy.getMetaFactory();
                MetaStatusCollection statusCollection = MetaUtil.getStatusCollection(metaFactory, dataObject);
                MetaStatus metaStatus = statusCollection.get((String) status);
                targetStatus = metaStatus.getValue();
            } else {
                targetStatus = (Integer) status;
            }
            dataTable.setInt("Status", Integer.valueOf(targetStatus));
        }
        // Saving happens whether or not a status was written.
        return LocalDataManager.getInstance(appProxy).saveLocalData(dataObject, document);
    }

    /**
     * No services run locally. Every invokeService and invokeUnsafeService variant returns null.
     */
    @Override
    public Object invokeService(String key, Document doc, ArrayList<Object> variabales) throws Exception {
        return null;
    }

    @Override
    public Object invokeService(String key, Document doc, Map<String, Object> variabales) throws Exception {
        return null;
    }

    @Override
    public Object invokeUnsafeService(String key, Document doc, ArrayList<Object> variabales) throws Exception {
        return null;
    }

    @Override
    public Object invokeUnsafeService(String key, Document doc, Map<String, Object> variabales) throws Exception {
        return null;
    }

    /**
     * Parameters are refreshed, but no expression is evaluated.
     */
    @Override
    public Object evalMidExp(IForm iForm, String s, Document doc, Object[] args) throws Exception {
        processPara(iForm);
        return null;
    }

    @Override
    public Object evalNamedMidExp(IForm iForm, String key, Document doc, String[] argKeys, Object[] argValues) throws Exception {
        processPara(iForm);
        return null;
    }

    @Override
    public Long applyNewOID(String key, boolean isOffLine) throws Exception {
        // Every call returns 1 whatever the key or isOffLine, so two calls never give distinct
        // OIDs.
        return 1L;
    }

    @Override
    public Long applyNewOIDUnsafe() throws Exception {
        return 1L;
    }

    /**
     * The checksum is never compared.
     */
    @Override
    public boolean checkMD5(String md5, String appKey, boolean isOffLine) throws Exception {
        return true;
    }

    @Override
    public Integer applyNewSequence(String dataObjectKey, String noPrefix) throws Exception {
        // -1 is returned for every data object and prefix.
        return -1;
    }

    @Override
    public boolean containsValidateLevel(int level) throws Exception {
        return true;
    }

    @Override
    public boolean checkCertificate(long userID, int mode, String signedStr) throws Exception {
        return true;
    }

    /**
     * Both fields are empty, since no certificate text is generated.
     */
    @Override
    public JSONObject createTextForCheckCertificate(String keyForCreate, String clientName) throws Exception {
        JSONObject result = new JSONObject();
        result.put("random", "");
        result.put("alias", "");
        return result;
    }

    @Override
    public JSONObject queryUserInfoByCode(String userCode) throws Exception {
        JSONObject result = new JSONObject();
        // userid -1 with an empty username is returned for any code.
        result.put("userid", -1);
        result.put("username", "");
        return result;
    }

    @Override
    public int queryTicketID(String tmpClientID) throws Exception {
        return 0;
    }

    @Override
    public String getPasswordRule() throws Exception {
        return "";
    }

    @Override
    public void changePWD(long operatorID, String oldPWD, String tmpStr) throws Exception {
    }

    @Override
    public boolean checkSession() throws Exception {
        return true;
    }

    @Override
    public PairItemList getSupportLang() throws Exception {
        return null;
    }

    @Override
    public Bitmap QueryValidateImage() throws Exception {
        return null;
    }

    /**
     * Same fixed session as login.
     */
    @Override
    public JSONObject loginWithoutCheck(int mode, long clusterID, String tmpClientID, String signedStr, int ticketid, Map<String, Object> paras) throws Exception {
        JSONObject result = new JSONObject();
        result.put("clientID", new Date().toString());
        result.put("UserID", 0L);
        result.put("Time", new Date().getTime());
        result.put("Name", "");
        result.put("SessionParas", "");
        return result;
    }

    /**
     * Adds an empty Code to the fields login returns, and ignores the token.
     */
    @Override
    public JSONObject singleLogin(String loginToken) throws Exception {
        JSONObject result = new JSONObject();
        result.put("clientID", new Date().toString());
        result.put("UserID", 0L);
        result.put("Time", new Date().getTime());
        result.put("Name", "");
        result.put("SessionParas", "");
        result.put("Code", "");
        return result;
    }

    @Override
    public boolean setSessionParas(Map<String, Object> sessionParas) throws Exception {
        // The parameters are not stored. true is returned for any map.
        return true;
    }

    @Override
    public void reMigrate(String dataObjectKey) throws Exception {
        // remigrate interface don't do any thing
    }

    @Override
    public ParaTableCollection loadSysParaTables() throws Exception {
        // A fresh, empty collection on each call, so no system parameter tables exist locally.
        return new ParaTableCollection();
    }

    private void processPara(IForm iForm) throws Exception {
        // A null form skips the refresh, so calls without a form are allowed.
        if (iForm != null) {
            // A new ParameterUtil is built for each call, so nothing is carried over between
            // refreshes.
            ParameterUtil parameterUtil = new ParameterUtil(iForm);
            parameterUtil.refreshParameter();
        }
    }

    /**
     * The parameter shadows the field, and each call here passes the field itself.
     */
    private MetaDataObject getDataObject(IAppProxy appProxy, String formKey) throws Exception {
        // The data object is taken from the form's data source.
        MetaForm form = appProxy.getMetaFactory().getMetaForm(formKey);
        // Takes the data object from the form's data source, so a form without one cannot be saved
        // or deleted here.
        return form.getDataSource().getDataObject();
    }

    @Override
    public String getTempClientID() throws Exception {
        // No temporary client ID exists locally.
        return "";
    }
    
}
