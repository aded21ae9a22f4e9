/*
 * Declares the client's calls to the server: session setup and login, and loading, saving and
 * deleting documents. It also covers SQL and named queries, service and expression calls, OID and
 * sequence allocation, and password, certificate and validate-code checks, plus loading system
 * parameters. The load, save and deleteByForm calls take the IForm they run for. Every method
 * throws Exception, and loginWithoutCheck and singleLogin may return null.
 */
package com.vellelia.yeslibrary.proxy;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTableCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface IServiceProxy {

	public String getPublicKey() throws Exception;

	/**
	 * The temporary client ID returned here is the kind of value that login, guestLogin,
	 * loginWithoutCheck and queryTicketID take as tmpClientID.
	 */
	public String getTempClientID() throws Exception;

	/**
	 * Both load calls take a FilterMap and ConditionParas alongside the OID; this one works from
	 * data object metadata, and loadByForm works from form metadata.
	 */
	public Document loadByDataObject(IForm form, MetaDataObject metaDataObject, long oid,
			FilterMap filterMap, ConditionParas condParas) throws Exception;

	public Document loadByForm(IForm form, MetaForm newMetaForm, long oid, FilterMap filterMap, ConditionParas condParas)
			throws Exception;

	/**
	 * Both save calls take a Document and return a Document, keyed either by data object or by
	 * form.
	 */
	public Document saveByDataObject(IForm form, String dataObjectKey, Document doc) throws Exception;

	public Document saveByForm(IForm form, String formKey, Document doc) throws Exception;

	public void deleteByForm(IForm form, String formKey, long oid) throws Exception;

	/**
	 * Deletes a whole list of OIDs by data object key, without a form, unlike deleteByForm.
	 */
	public void batchDeleteData(String dataObjectKey, ArrayList<Long> oidList) throws Exception;

	/**
	 * paras is passed along with the credentials.
	 */
	public JSONObject login(String user, String password, int mode, long role, long clusterID, String tmpClientID,
			String validateCode, String signedStr, int ticketid, Map<String, Object> paras) throws Exception;

	/**
	 * Same as login plus customParas.
	 */
	public JSONObject guestLogin(String user, String password, int mode, long role, long clusterID,
			String tmpClientID, String validateCode, String signedStr, int ticketid,
			Map<String, Object> paras, Map<String, Object> customParas) throws Exception;

	public void logout() throws Exception;

	public boolean checkValidateCode(String validateGUID, String inputCode, int mode) throws Exception;

	/**
	 * The named variants take a form key and a query name. dbQuery and dbUpdate take the SQL itself.
	 */
	public DataTable dbNamedQuery(String formKey, String name, List<Object> args) throws Exception;

	public DataTable dbQuery(String sql, List<Object> args) throws Exception;

	public int dbNamedUpdate(String formKey, String name, List<Object> args) throws Exception;

	public int dbUpdate(String sql, List<Object> args) throws Exception;

	/**
	 * Returns the time as a long, chosen by a command string; getTimezoneOffset gives the offset
	 * separately as an int.
	 */
	public long getDate(String cmd) throws Exception;

	public int getTimezoneOffset() throws Exception;

	public Document convertStatus(String dataObjectKey, Document doc, Object status) throws Exception;

	/**
	 * invokeService and invokeUnsafeService each come in two shapes: arguments in an ArrayList by
	 * position, or in a Map by name.
	 */
	public Object invokeService(String serviceKey, Document doc, ArrayList<Object> paraArray) throws Exception;

	public Object invokeService(String serviceKey, Document doc, Map<String, Object> hashMap) throws Exception;

	public Object invokeUnsafeService(String serviceKey, Document doc, ArrayList<Object> paraArray) throws Exception;

	public Object invokeUnsafeService(String serviceKey, Document doc, Map<String, Object> hashMap) throws Exception;

	/**
	 * Expression calls run with a form and a document; the named variant passes the parameter keys
	 * and values as two separate arrays.
	 */
	public Object evalMidExp(IForm form, String expressionKey, Document doc, Object[] args) throws Exception;

	public Object evalNamedMidExp(IForm form, String expressionKey, Document doc, String[] paraKeys, Object[] paraValues)
			throws Exception;

	/**
	 * Returns a boxed Long; the isOffline flag is passed along with the data object key.
	 */
	public Long applyNewOID(String dataObjectKey, boolean isOffline) throws Exception;

	public Long applyNewOIDUnsafe() throws Exception;

	/**
	 * Offline, the check passes without asking the server.
	 */
	public boolean checkMD5(String md5, String appKey, boolean isOffline) throws Exception;

	/**
	 * The sequence is requested per data object key and noPrefix, and returned as a boxed Integer.
	 */
	public Integer applyNewSequence(String dataObjectKey, String noPrefix) throws Exception;

	public boolean containsValidateLevel(int level) throws Exception;

	public boolean checkCertificate(long userID, int mode, String signedStr) throws Exception;

	public JSONObject createTextForCheckCertificate(String keyForCreate, String clientName) throws Exception;

	public JSONObject queryUserInfoByCode(String userCode) throws Exception;

	/**
	 * The int returned here is the kind of value that login and guestLogin take as ticketid.
	 */
	public int queryTicketID(String tmpClientID) throws Exception;

	public String getPasswordRule() throws Exception;

	public void changePWD(long userID, String oldPwd, String newPwd) throws Exception;

	public boolean checkSession() throws Exception;

	public PairItemList getSupportLang() throws Exception;

	/**
	 * Returns the validate image as a Bitmap.
	 */
	public Bitmap QueryValidateImage() throws Exception;

	public boolean setSessionParas(Map<String, Object> paras) throws Exception;

	public ParaTableCollection loadSysParaTables() throws Exception;

	/**
	 * May return null, as may singleLogin, so callers must check before reading the JSON.
	 */
	@Nullable
	public JSONObject loginWithoutCheck(int mode, long clusterID, String tmpClientID, String signedStr, int ticketid,
			Map<String, Object> paras) throws Exception;

	@Nullable
	public JSONObject singleLogin(String loginToken) throws Exception;

	public void reMigrate(String dataObjectKey) throws Exception;
}
