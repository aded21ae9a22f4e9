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

/**
 * Main service calls: session, document load and save, queries, services and sequences. Each may
 * throw on failure.
 */
public interface IServiceProxy {

	public String getPublicKey() throws Exception;

	public String getTempClientID() throws Exception;

	public Document loadByDataObject(IForm form, MetaDataObject metaDataObject, long oid,
			FilterMap filterMap, ConditionParas condParas) throws Exception;

	public Document loadByForm(IForm form, MetaForm newMetaForm, long oid, FilterMap filterMap, ConditionParas condParas)
			throws Exception;

	public Document saveByDataObject(IForm form, String dataObjectKey, Document doc) throws Exception;

	public Document saveByForm(IForm form, String formKey, Document doc) throws Exception;

	public void deleteByForm(IForm form, String formKey, long oid) throws Exception;

	public void batchDeleteData(String sqlGroup, ArrayList<Long> deleteItems) throws Exception;

	/**
	 * The misspelled parameter name is kept as it stands. identityMap is passed along with the
	 * credentials.
	 */
	public JSONObject login(String operatroID, String password, int loginType, long orgID, long deptID, String language,
			String workListKey, String validateCode, int loginLevel, Map<String, Object> identityMap) throws Exception;

	/**
	 * Same as login plus sysParas.
	 */
	public JSONObject guestLogin(String operatroID, String password, int loginType, long orgID, long deptID,
			String language, String workListKey, String validateCode, int loginLevel,
			Map<String, Object> sysParas, Map<String, Object> identityMap) throws Exception;

	public void logout() throws Exception;

	public boolean checkValidateCode(String validateGUID, String inputCode, int mode) throws Exception;

	/**
	 * The named variants take an explicit data source key. dbQuery and dbUpdate leave it out.
	 */
	public DataTable dbNamedQuery(String dataSourceKey, String executor, List<Object> inputParameters) throws Exception;

	public DataTable dbQuery(String executor, List<Object> inputParameters) throws Exception;

	/**
	 * Returns an int count.
	 */
	public int dbNamedUpdate(String dataSourceKey, String executor, List<Object> inputParameters) throws Exception;

	public int dbUpdate(String executor, List<Object> inputParameters) throws Exception;

	public long getDate(String javaSqlDate) throws Exception;

	public int getTimezoneOffset() throws Exception;

	public Document convertStatus(String documentStatusName, Document doc, Object converArgs) throws Exception;

	/**
	 * There are two overloads, one taking positional parameters in an ArrayList and one taking
	 * named parameters in a Map. The "Unsafe" variants below have the same shapes.
	 */
	public Object invokeService(String serviceKey, Document doc, ArrayList<Object> paraArray) throws Exception;

	public Object invokeService(String serviceKey, Document doc, Map<String, Object> hashMap) throws Exception;

	public Object invokeUnsafeService(String serviceKey, Document doc, ArrayList<Object> paraArray) throws Exception;

	public Object invokeUnsafeService(String serviceKey, Document doc, Map<String, Object> hashMap) throws Exception;

	public Object evalMidExp(IForm form, String expressionKey, Document doc, Object[] args) throws Exception;

	/**
	 * paraKeys and paraValues are matched by position, so they must be the same length.
	 */
	public Object evalNamedMidExp(IForm form, String expressionKey, Document doc, String[] paraKeys, Object[] paraValues)
			throws Exception;

	/**
	 * The new ID is returned boxed, as a Long.
	 */
	public Long applyNewOID(String tableName, boolean isInvoke) throws Exception;

	public Long applyNewOIDUnsafe() throws Exception;

	/**
	 * The oid is passed as a String here, unlike the long OIDs elsewhere.
	 */
	public boolean checkMD5(String formKey, String oid, boolean upgrade) throws Exception;

	public Integer applyNewSequence(String formKey, String columnKey) throws Exception;

	public boolean containsValidateLevel(int level) throws Exception;

	public boolean checkCertificate(long oid, int type, String cert) throws Exception;

	public JSONObject createTextForCheckCertificate(String userCode, String appCode) throws Exception;

	public JSONObject queryUserInfoByCode(String userCode) throws Exception;

	public int queryTicketID(String appCode) throws Exception;

	public String getPasswordRule() throws Exception;

	public void changePWD(long userID, String oldPwd, String newPwd) throws Exception;

	public boolean checkSession() throws Exception;

	public PairItemList getSupportLang() throws Exception;

	public Bitmap QueryValidateImage() throws Exception;

	public boolean setSessionParas(Map<String, Object> paras) throws Exception;

	public ParaTableCollection loadSysParaTables() throws Exception;

	/**
	 * The result may be null, so callers must check it before reading the login result.
	 */
	@Nullable
	public JSONObject loginWithoutCheck(int loginType, long orgID, String userName, String workListKey, int loginMode,
			Map<String, Object> paras) throws Exception;

	/**
	 * Also nullable, like loginWithoutCheck.
	 */
	@Nullable
	public JSONObject singleLogin(String randomKode) throws Exception;

	public void reMigrate(String dataSourceKey) throws Exception;
}
