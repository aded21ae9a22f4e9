/*
 * Client-side proxy that turns each data, query, script and login operation into a name/value
 * request sent through one shared Request, built from the app's URL plus "/servlet". Every public
 * method packs its arguments into an Object[][] whose first pair names the service, usually
 * followed by a "cmd" pair. Each method then casts the reply to its return type: a Document,
 * DataTable, JSONObject, boxed primitive or String. Optional inputs such as form parameters,
 * filter maps and conditions are sent as empty strings when null. The login calls first fetch a
 * public key in a separate request and encrypt the login JSON with it through the app data.
 */
package com.vellelia.yeslibrary.proxy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.def.ServerVersion;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.json.JSONUtil;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTableCollection;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.common.tools.json.YesJSONUtil;
import com.vellelia.yeslibrary.common.tools.zip.GZIPTools;
import com.vellelia.yeslibrary.common.util.CharacterDecoder;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds a single Request for its whole life, so every call on one instance goes to the same base
 * URL and carries the form parameters fixed by the constructor.
 */
public class RemoteServiceProxy implements IServiceProxy {
	
	/**
	 * Path suffix passed to Request together with the app URL to form the endpoint.
	 */
	private static final String SERVICE_END = "/servlet";
	private final IAppProxy appProxy;
	private final Request request;

	/**
	 * With a null form, no parameters are refreshed and none are set on the request. Otherwise
	 * refreshParameter runs before getParas is read, so whatever it updates is in place when
	 * setFormParas takes the Paras.
	 */
	public RemoteServiceProxy(IForm form, IAppProxy appProxy) throws Exception{
		this.appProxy = appProxy;
		this.request = new Request(appProxy,appProxy.getAppData().getUrl(), SERVICE_END);
		if(form != null){
			processPara(form);
			this.request.setFormParas(form.getParas());
		}
	}
	/**
	 * Repeats the constructor's null check, so it can also be called with a null form without
	 * effect.
	 */
	private void processPara(IForm form) throws Exception {
		if(form != null){
			ParameterUtil parameterUtil = new ParameterUtil(form);
			parameterUtil.refreshParameter();
		}
	}

	@Override
	public String getPublicKey() throws Exception{
		// Sends an empty command; the reply must be a String or null. Each login method calls this
		// again, so every login costs an extra round trip.
		return (String) request.doRequest(new Object[][]{{"service","GetPublicKey"},{"cmd",""}});
	}

	@Override
	public String getTempClientID() throws Exception{
		return (String)request.doRequest(new Object[][]{{"service", "Authenticate"},{"cmd", "CreateTempClientID"}});
	}

	@Override
	public Document loadByDataObject(IForm form, MetaDataObject dataObject, long OID, FilterMap filterMap,
			ConditionParas condParameters) throws Exception {
		// The data object key is sent twice, under "objectKey" and "dataObjectKey". The OID goes
		// as decimal text, so 42 becomes "42", and a null filter map or condition becomes "".
		Paras formParas = form != null ? form.getParas() : null;
		Object result = request.doRequest(new Object[][]{
				{"service", "LoadData"},
				{"cmd",""},
				{"parameters", formParas == null ? "" : formParas.toJSON().toString()},
				{"objectKey", dataObject.getKey()},
				{"dataObjectKey", dataObject.getKey()},
				{"oid", Long.toString(OID)},
				{"filterMap", filterMap == null ? "" : filterMap.toJSON().toString()},
				{"condition", condParameters == null ? "" : condParameters.toJSONString()}
				});
		// A null reply yields null. Any other reply must be a Document and is bound to the
		// MetaDataObject that was requested.
		Document document = null;
		if(result != null){
			(document = (Document)result).setMetaDataObject(dataObject);
		}
		return document;
	}

	@Override
	public Document loadByForm(IForm form, MetaForm metaForm,long OID,
			FilterMap filterMap,
			ConditionParas condParameters) throws Exception {
		// The form's Paras travel as a JSON string, or "" when the form or its Paras is null.
		Paras paras = form != null ? form.getParas() : null;

		String parasStr = paras == null ? "" : paras.toJSON().toString();
		Object result = request.doRequest(new Object[][]{
				{"service", "LoadFormData"},
				{"cmd",""},
				{"parameters", parasStr},
				{"formKey", metaForm.getKey()},
				{"oid", Long.toString(OID)},
				{"filterMap", filterMap == null ? "" : filterMap.toJSON().toString()},
				{"condition", condParameters == null ? "" : condParameters.toJSONString()}
		});
		Document document = null;
		if(result != null){
			// Reached only for a non-null reply; the metadata comes from the MetaForm's data
			// source rather than from an argument.
			MetaDataObject dataObject = metaForm.getDataSource().getDataObject();
			(document = (Document)result).setMetaDataObject(dataObject);
		}
		return document;
	}

	@Override
	public Document saveByDataObject(IForm form, String dataObjectKey, Document document) throws Exception {
		Paras formParas = form != null ? form.getParas() : null;
		JSONObject docJson = document.toJSON();
		String docJsonStr = docJson.toString();
		Object result = request.doRequest(new Object[][]{
				{"service", "SaveData"},
				{"cmd",""},
				{"parameters", formParas == null ? "" : formParas.toJSON().toString()},
				{"dataObjectKey", dataObjectKey},
				{"document", docJsonStr},
				});
		Document resultDoc = null;
		if(result != null){
			// The saved Document receives the MetaDataObject of the document that was sent.
			MetaDataObject dataObject = document.getMetaDataObject();
			(resultDoc = (Document)result).setMetaDataObject(dataObject);
		}
		return resultDoc;
	}

	@Override
	public Document saveByForm(IForm form, String formKey, Document document) throws Exception {
		Paras formParas = form != null ? form.getParas() : null;
		JSONObject docJson = document.toJSON();
		String docJsonStr = docJson.toString();
		Object result = request.doRequest(new Object[][]{
				{"service", "SaveFormData"},
				{"cmd",""},
				{"parameters", formParas == null ? "" : formParas.toJSON().toString()},
				{"formKey", formKey},
				{"document", docJsonStr},
				});
		Document resultDoc = null;
		if(result != null){
			MetaDataObject dataObject = document.getMetaDataObject();
			(resultDoc = (Document)result).setMetaDataObject(dataObject);
		}else{
		    // saveByForm treats an empty reply as an error, so callers always get a Document back
		    // or an exception.
		    throw new ViewException(ViewException.AFTER_SAVE_NO_DOCUMENT, new ErrorInfo(R.string.AfterSaveNoDocument));
        }
		return resultDoc;
	}
	
	@Override
	public JSONObject login(String user, String password, int mode, long role,
			long clusterID,  String tmpClientID,
			String validateCode, String signedStr, int ticketid, Map<String,Object> paras) throws Exception {
		JSONObject loginInfo = new JSONObject();
		// When checkVersion returns false for "2.0.3", a separate CheckValidate request runs
		// first, and any exception it throws stops the login before the key is fetched. Its
		// boolean result is not used here.
		if (!ServerVersion.checkVersion(this.appProxy, "2.0.3")){
			this.checkValidateCode(tmpClientID, validateCode, mode);
		}
		// These fields form the plain login JSON that is encrypted as a whole below.
		loginInfo.put("user", user);
		loginInfo.put("mode", mode);
		loginInfo.put("password", password);
		loginInfo.put("role", role);
		loginInfo.put("clusterID", clusterID);
		loginInfo.put("ticketid", ticketid);
		loginInfo.put("validatecode", validateCode);
		
		String loginInfoStr = loginInfo.toString();
		String publicKey = this.getPublicKey();
		// The same public key encrypts both the full login JSON and, separately, the bare
		// password. This takes up to three requests in all: the validate check, the key fetch and
		// the login.
		loginInfoStr  = this.appProxy.getAppData().encryptByPublic(loginInfoStr , publicKey);
		String oldpass = this.appProxy.getAppData().encryptByPublic(password, publicKey);
		// Besides the encrypted "logininfo", user, mode, role, cluster ID and validate code are
		// also sent as separate pairs. Role and cluster ID go as text, and mode goes as an int.
		// "password" carries the separately encrypted value.
		return (JSONObject)request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd","Login"},
				{"tmpclientid",tmpClientID},
				{"signedstr",signedStr},
				{"logininfo",loginInfoStr},
				{"paras",paras != null ? JSONUtil.toJSON(paras) : ""},
				{"user", user},
				{"mode", mode},
				{"password", oldpass},
				{"role", Long.toString(role)},
				{"clusterID", Long.toString(clusterID)},
				{"validatecode", validateCode},
		});
	}

	/**
	 * Builds the same encrypted login JSON as login, but the password travels only inside it, and
	 * no separate user, role or password pairs are sent.
	 */
	@Override
	public JSONObject guestLogin(String user, String password, int mode, long role,
			long clusterID,  String tmpClientID,
			String validateCode, String signedStr,int ticketid,Map<String,Object> paras , Map<String,Object> customParas) throws Exception {
		JSONObject loginInfo = new JSONObject();
		if (!ServerVersion.checkVersion(this.appProxy, "2.0.3")){
			this.checkValidateCode(tmpClientID, validateCode, mode);
		}
		loginInfo.put("user", user);
		loginInfo.put("mode", mode);
		loginInfo.put("password", password);
		loginInfo.put("role", role);
		loginInfo.put("clusterID", clusterID);
		loginInfo.put("ticketid", ticketid);
		loginInfo.put("validatecode", validateCode);

		// Custom parameters are added to the encrypted JSON only when the map is non-null and has
		// at least one entry.
		if (customParas != null && !customParas.isEmpty()) {
			loginInfo.put("customParas",YesJSONUtil.toJSONObject(customParas));
		}

		String loginInfoStr = loginInfo.toString();
		String publicKey = this.getPublicKey();
		loginInfoStr  = this.appProxy.getAppData().encryptByPublic(loginInfoStr , publicKey);

		JSONObject result = (JSONObject)request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd","GuestLogin"},
				{"tmpclientid",tmpClientID},
				{"signedstr",signedStr},
				{"logininfo",loginInfoStr},
				{"paras",paras != null ? JSONUtil.toJSON(paras) : ""},
				{"validatecode", validateCode},
		});
		
		return result;
	}

	@Override
	public void logout() throws Exception {
		// Any reply is ignored; only an exception from doRequest reaches the caller.
		request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd","Logout"},
		});
	}

	@Override
	public boolean checkValidateCode(String tmpClientID,String clientValidateCode,int mode)throws Exception{
		// A null validate code is sent as "". The reply must be a Boolean: a null reply throws
		// NullPointerException when it is unboxed.
		Object result = request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd","CheckValidate"},
				{"tmpclientid",tmpClientID},
				{"validatecode", clientValidateCode==null?"":clientValidateCode},
				{"mode",mode}
		});
		return (boolean)result;
	}

	@Override
	public void deleteByForm(IForm form, String formKey, long OID) throws Exception {
		// Unlike the load methods, the OID goes as a long rather than as text.
		Paras paras = form != null ? form.getParas() : null;
		request.doRequest(new Object[][]{
				{"service", "DeleteData"},
				{"cmd",	"DeleteFormData"},
				{"parameters", paras == null ? "" : paras.toJSON().toString()},
				{"formKey", formKey},
				{"oid", OID},
		});
	}

	@Override
	public void batchDeleteData(String objectKey, ArrayList<Long> OIDList) throws Exception {
		// The OIDs are collected into a JSON array string, so [3, 7] is sent as "[3,7]" and an
		// empty list as "[]". A null element throws NullPointerException when it is unboxed to
		// long.
		JSONArray ja = new JSONArray();
		for(Long OID : OIDList) {
			ja.put((long) OID);
		}
		// The object key is sent under both "ObjectKey" and "dataObjectKey".
		request.doRequest(new Object[][]{
				{"service", "DeleteData"},
				{"cmd",	"BatchDeleteData"},
				{"ObjectKey", objectKey},
				{"dataObjectKey", objectKey},
				{"OIDListStr",ja.toString()}
		});
	}

	@Override
	public DataTable dbNamedQuery(String formKey, String name, List<Object> args) throws Exception {
		// The query name is sent in the "sql" slot. The arguments go as a JSONArray object rather
		// than a string, as they do in the other DB calls.
		JSONArray array = YesJSONUtil.toJSONArray(args);
		return (DataTable)request.doRequest(new Object[][]{
				{"service", "DBQuery"},
				{"cmd",	"DBNamedQuery"},
				{"formKey", formKey},
				{"sql",	name},
				{"paras", array}
		});
	}

	@Override
	public DataTable dbQuery(String SQL, List<Object> args) throws Exception {
		JSONArray array = YesJSONUtil.toJSONArray(args);
		return (DataTable)request.doRequest(new Object[][]{
				{"service", "DBQuery"},
				{"cmd",	"DBQuery"},
				{"sql",	SQL},
				{"paras", array}
		});
	}

	@Override
	public long getDate(String cmd) throws Exception {
		// The caller's command is passed through unchanged, and the reply is unboxed to a long, so
		// a null reply throws NullPointerException.
		return (long)request.doRequest(new Object[][]{
				{"service", "DateService"},
				{"cmd",	cmd}
		});
	}

	@Override
	public int dbNamedUpdate(String formKey, String name, List<Object> args) throws Exception {
		JSONArray array = YesJSONUtil.toJSONArray(args);
		// The reply must be an Integer; it is unboxed to the int that is returned.
		return (int) request.doRequest(new Object[][]{
				{"service", "DBUpdate"},
				{"cmd",	"DBNamedUpdate"},
				{"formKey", formKey},
				{"sql",	name},
				{"paras", array}
		});
	}

	@Override
	public int dbUpdate(String SQL, List<Object> args) throws Exception {
		JSONArray array = YesJSONUtil.toJSONArray(args);
		return (int) request.doRequest(new Object[][]{
				{"service", "DBUpdate"},
				{"cmd",	"DBUpdate"},
				{"sql",	SQL},
				{"paras", array}
		});
	}

	@Override
	public Object invokeService(String serviceName, Document document, ArrayList<Object> paras) throws Exception {
		// No "cmd" pair is sent for this overload. The argument list goes as a JSON array string.
		JSONArray array = YesJSONUtil.toJSONArray(paras);
		JSONObject jsonDocument = null;
		if (document != null) {
			// Shadow output is on only while serializing. The flag is set back to false
			// afterwards, whatever it was before, and is left true if toJSON throws.
			document.setWithShadow(true);
			jsonDocument = document.toJSON();
			document.setWithShadow(false);
		}
		return request.doRequest(new Object[][]{
				{"service", "InvokeService"},
				{"extSvrName",	serviceName},
				{"document", jsonDocument != null ? jsonDocument.toString() : ""},
				{"paras", array.toString()},
		});
	}

	@Override
	public Object invokeUnsafeService(String serviceName, Document document, ArrayList<Object> paras) throws Exception {
		JSONArray array = YesJSONUtil.toJSONArray(paras);
		JSONObject jsonDocument = null;
		if (document != null) {
			document.setWithShadow(true);
			jsonDocument = document.toJSON();
			document.setWithShadow(false);
		}
		return request.doRequest(new Object[][]{
				{"service", "InvokeUnsafeService"},
				{"extSvrName",	serviceName},
				{"document", jsonDocument != null ? jsonDocument.toString() : ""},
				{"paras", array.toString()},
		});
	}

	@Override
	public Object invokeService(String serviceName, Document document, Map<String, Object> params) throws Exception {
		JSONObject jsonDocument = null;
		if (document != null) {
			jsonDocument = document.toJSON();
		}
		JSONObject paras = YesJSONUtil.toJSONObject(params);
		return request.doRequest(new Object[][]{
				{"service", "InvokeService"},
				{"cmd",	"InvokeExtService2"},
				{"extSvrName",	serviceName},
				{"document", jsonDocument != null ? jsonDocument.toString() : ""},
				{"paras", paras},
		});
	}

	@Override
	public Object invokeUnsafeService(String serviceName, Document document, Map<String, Object> params) throws Exception {
		JSONObject jsonDocument = null;
		if (document != null) {
			jsonDocument = document.toJSON();
		}
		JSONObject paras = YesJSONUtil.toJSONObject(params);
		return request.doRequest(new Object[][]{
				{"service", "InvokeUnsafeService"},
				{"cmd",	"InvokeExtService2"},
				{"extSvrName",	serviceName},
				{"document", jsonDocument != null ? jsonDocument.toString() : ""},
				{"paras", paras},
		});
	}


	@Override
	public int getTimezoneOffset() throws Exception{
		// The reply is unboxed to an int, so it must be an Integer.
		return (int) request.doRequest(new Object[][]{
				{"service", "DateService"},
				{"cmd",	"ServerTimezoneOffset"}
		});
	}

	@Override
	public Document convertStatus(String dataObjectKey, Document document, Object status) throws Exception {
		// A String status is flagged with isKey=true; any other status is sent as it is with
		// isKey=false.
		boolean isKey = status instanceof String;
		JSONObject docJson = document.toJSON();
		String docJsonStr = docJson.toString();
		Object result = request.doRequest(new Object[][]{
				{"service", "ConvertStatus"},
				{"cmd",""},
				{"objectKey",dataObjectKey},
				{"dataObjectKey", dataObjectKey},
				{"document", docJsonStr},
				{"isKey", isKey},
				{"status",status}
		});
		Document resultDoc = null;
		// Unlike the load methods, a reply that is not a Document returns null instead of throwing
		// ClassCastException.
		if(result instanceof Document){
			(resultDoc = (Document) result).setMetaDataObject(document.getMetaDataObject());
		}
		return resultDoc;
	}

	@Override
	public Object evalMidExp(IForm form, String exp, Document document,Object[] paras) throws Exception{
		// paras must be non-null because its length is read. For {5, "a", null}, the array holds
		// {value 5, INT}, {value "a", VARCHAR} and an empty object, since org.json's put with a
		// null value stores no mapping.
		Paras formParas = form != null ? form.getParas() : null;
		JSONArray array = new JSONArray();
		// each parameter is sent with its value and the server's data type code
		for (int i = 0; i < paras.length; i++){
			Object para = paras[i];
			JSONObject paraObj = new JSONObject();
			// Order matters. Document and DataTable are checked first because they are sent as JSON
			// with their own type codes. In the else branch, the boxed types are tested before
			// Number, so NUMERIC only covers other Number subclasses. A null or any other type is
			// sent with a value but no "dataType".
			if(para instanceof Document){
				para = ((Document) para).toJSON();
				paraObj.put("value", para);
				paraObj.put("dataType", JavaDataType.USER_DOCUMENT);
			}
			else if(para instanceof DataTable){
				para = ((DataTable)para).toJSON();
				paraObj.put("value", para);
				paraObj.put("dataType", JavaDataType.USER_DATATABLE);
			}
			else{
				paraObj.put("value", para);
				if(para instanceof Integer){
					paraObj.put("dataType", DataType.INT);
				}else if(para instanceof Double){
					paraObj.put("dataType", DataType.DOUBLE);
				}else if(para instanceof Float){
					paraObj.put("dataType", DataType.FLOAT);
				}else if(para instanceof Long){
					paraObj.put("dataType", DataType.LONG);
				}else if(para instanceof String){
					paraObj.put("dataType", DataType.VARCHAR);
				}else if(para instanceof Date){
					paraObj.put("dataType", DataType.DATETIME);
				}else if(para instanceof Boolean){
					paraObj.put("dataType", DataType.BOOLEAN);
				}else if(para instanceof Number){
					paraObj.put("dataType", DataType.NUMERIC);
				}
			}
			array.put(paraObj);
		}
		// A null document is sent as "".
		String docJsonStr = "";
		if(document != null){
			JSONObject docJson = document.toJSON();
			docJsonStr = docJson.toString();
		}
		return request.doRequest(new Object[][]{
				{"service", "EvalMidExp"},
				{"cmd","EvalMidExp"},
				{"parameters", formParas == null ? "" : formParas.toJSON().toString()},
				{"exp", exp},
				{"document", docJsonStr},
				{"paras", array.toString()},
		});
	}

	@Override
	public Object evalNamedMidExp(IForm form, String key, Document document, String[] names, Object[] paras) throws Exception {
		Paras formParas = form != null ? form.getParas() : null;
		JSONArray array = new JSONArray();
		for (int i = 0; i < paras.length; i++){
			Object para = paras[i];
			JSONObject paraObj = new JSONObject();
			// The name and the value are paired by index, so names[1] labels paras[1].
			paraObj.put("key", names[i]);
			if(para instanceof Document){
				para = ((Document) para).toJSON();
				paraObj.put("value", para);
				paraObj.put("dataType", JavaDataType.USER_DOCUMENT);
			}
			else if(para instanceof DataTable){
				para = ((DataTable)para).toJSON();
				paraObj.put("value", para);
				paraObj.put("dataType", JavaDataType.USER_DATATABLE);
			}
			else {
				paraObj.put("value", para);
				if(para instanceof Integer){
					paraObj.put("dataType", DataType.INT);
				}else if(para instanceof Double){
					paraObj.put("dataType", DataType.DOUBLE);
				}else if(para instanceof Float){
					paraObj.put("dataType", DataType.FLOAT);
				}else if(para instanceof Long){
					paraObj.put("dataType", DataType.LONG);
				}else if(para instanceof String){
					paraObj.put("dataType", DataType.VARCHAR);
				}else if(para instanceof Date){
					paraObj.put("dataType", DataType.DATETIME);
				}else if(para instanceof Boolean){
					paraObj.put("dataType", DataType.BOOLEAN);
				}else if(para instanceof Number){
					paraObj.put("dataType", DataType.NUMERIC);
				}
			}
			array.put(paraObj);
		}
		String docJsonStr = "";
		if(document != null){
			JSONObject docJson = document.toJSON();
			docJsonStr = docJson.toString();
		}
		// form is dereferenced here, so a null form throws NullPointerException even though
		// formParas handles null.
		MetaForm metaForm = form.getMetaForm();
		String formKey = metaForm.getKey();
		return request.doRequest(new Object[][]{
				{"service", "EvalMidExp"},
				{"cmd",	"EvalNamedMidExp"},
				{"parameters", formParas == null ? "" : formParas.toJSON().toString()},
				{"formKey", formKey},
				{"key", key},
				{"document", docJsonStr},
				{"paras", array.toString()},
		});
	}
	
	@Override
	public Long applyNewOID(String dateObjectKey,boolean bOffline) throws Exception{		
		if(bOffline) return (long)-1;
		
		Object result = request.doRequest(new Object[][]{
			{"service", "ApplyNewOID"},
			{"cmd",""},
			{"dataObjectKey",dateObjectKey}
		});
		
		// The reply must be a JSONObject holding "OID"; getLong throws JSONException when the key
		// is missing or is not a number.
		JSONObject jo = (JSONObject)result;
		return jo.getLong("OID");
	}
	
	@Override
	public Long applyNewOIDUnsafe() throws Exception{		
		Object result = request.doRequest(new Object[][]{
			   {"service","ApplyNewOIDUnsafe"},
			   {"cmd",""}
		});
	
		JSONObject jo = (JSONObject)result;
		return jo.getLong("OID");
	}

	@Override
	public Integer applyNewSequence(String dataObjectKey, String NoPrefix) throws Exception {
		// The key is sent under both "DataObjectKey" and "dataObjectKey". A null reply is returned
		// as null, because casting null to Integer does not throw.
		Object result = request.doRequest(new Object[][]{
				{"service","ApplyNewSequence"},
				{"cmd",""},
				{"DataObjectKey",dataObjectKey},
				{"dataObjectKey",dataObjectKey},
				{"NoPrefix",NoPrefix}
		});
		return (Integer)result;
	}

	@Override
	public boolean checkMD5(String md5,String appKey,boolean isOffline) throws Exception {
		if (isOffline) return true;
		Object result = getMD5(md5,appKey,"MobileService");
		if (result == null) {
			result = getMD5(md5,appKey,"CheckMD5");
			if (result == null){
				return true;
			}
		}
		return (boolean)result;
	}
	/**
	 * The command is always "CheckMD5"; only the service name changes between the two attempts.
	 */
	private Object getMD5(String md5,String appKey,String serviceName) throws Exception {
		return request.doRequest(new Object[][]{
			{"service",serviceName},
			{"cmd","CheckMD5"},
			{"md5",md5},
			{"appKey",appKey}
		});

	}

	@Override
	public boolean containsValidateLevel(int level) throws Exception{
		Object result = request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd","ContainsValidateLevel"},
				{"level", level},
		});
		return (boolean)result;
	}

	@Override
	public boolean checkCertificate(long userid, int mode, String signedStr) throws Exception{
		Object result = request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd","CheckCertificate"},
				{"userid", userid},
				{"mode", mode},
				{"signedstr",signedStr},
		});
		return (boolean)result;
	}

	@Override
	public JSONObject createTextForCheckCertificate(String keyForCreate, String clientName) throws Exception{
		return (JSONObject)request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd","CreateTextForCheckCertificate"},
				{"keyforcreate", keyForCreate},
				{"clientname", clientName},
		});
	}

	@Override
	public JSONObject queryUserInfoByCode(String userCode) throws Exception{
		return (JSONObject)request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd","QueryUserInfoByCode"},
				{"usercode", userCode},
		});
	}

	@Override
	public int queryTicketID(String tmpClientID) throws Exception {
		// The temporary client ID comes from the caller, and the reply is unboxed to an int.
		return (int)request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd","QueryTicketID"},
				{"tmpclientid",tmpClientID},
		});
	}

	@Override
	public String getPasswordRule() throws Exception{
		return (String)request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd","GetPasswordRule"},
		});
	}

	@Override
	public void changePWD(long operatorID, String oldPassword, String newPassword) throws Exception{
		request.doRequest(new Object[][]{
				{"service", "SessionRights"},
				{"cmd","ChangePWD"},
				{"operatorID", operatorID},
				{"password", oldPassword},
				{"newPassword", newPassword},
		});
	}

	@Override
	public boolean checkSession() throws Exception {
		Object result = request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd", "CheckSession"},
		});
		return result instanceof Boolean ? (boolean)result : false;
	}


	@Override
	public PairItemList getSupportLang() throws Exception {
		Object result = request.doRequest(new Object[][]{
				{"service","GetSupportLang"},
				{"cmd",""}
		});
		PairItemList pairItemList = null;
		if (result instanceof JSONObject){
			pairItemList = new PairItemList();
			pairItemList.fromJSON((JSONObject)result);
		}
		return pairItemList;
	}

	@Override
	public Bitmap QueryValidateImage() throws Exception {
		JSONObject result = (JSONObject) request.doRequest(new Object[][]{
				{"service","Authenticate"},
				{"cmd","QueryValidateImage"},
				{"tmpClientID",this.appProxy.getAppData().getTempClientID()}
		});
		String res = (String)result.get("result");
		CharacterDecoder.BASE64Decoder base64Decoder = new CharacterDecoder.BASE64Decoder();
		byte[] decompress = GZIPTools.decompress(base64Decoder.decodeBuffer(res));
		return BitmapFactory.decodeByteArray(decompress,0,decompress.length);
	}

	@Override
	public boolean setSessionParas(Map<String,Object> params) throws Exception{
		JSONObject paras = YesJSONUtil.toJSONObject(params);
		Object result = this.request.doRequest(new Object[][] {{"service","HttpAuthenticate"}, {"cmd","SetSessionParas"}, {"paras", paras}});
		return (boolean)result;
	}


	@Override
	public ParaTableCollection loadSysParaTables() throws Exception {
		Object result = this.request.doRequest(new Object[][] {{"service","LoadSysPara"}, {"cmd",""}});
		ParaTableCollection tableCollection = new ParaTableCollection();
		if (result instanceof JSONObject){
			tableCollection.fromJSON((JSONObject)result);
		}

		return tableCollection;
	}

	@Override
	@Nullable
	public JSONObject loginWithoutCheck(int mode, long clusterID, String tmpClientID,
										String signedStr, int ticketid, Map<String, Object> paras) throws Exception {
		JSONObject loginInfo = new JSONObject();

		loginInfo.put("mode", mode);
		loginInfo.put("clusterID", clusterID);
		loginInfo.put("ticketid", ticketid);

		String loginInfoStr = loginInfo.toString();
		String publicKey = this.getPublicKey();
		loginInfoStr  = this.appProxy.getAppData().encryptByPublic(loginInfoStr , publicKey);

		Object result = request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd","LoginWithoutCheck"},
				{"tmpclientid",tmpClientID},
				{"signedstr",signedStr},
				{"logininfo",loginInfoStr},
				{"paras",paras != null ? JSONUtil.toJSON(paras) : ""},
				{"mode", mode},
				{"clusterID", Long.toString(clusterID)},
		});

		return result instanceof JSONObject ? (JSONObject)result : null;
	}

	@Override
	@Nullable
	public JSONObject singleLogin(String loginToken) throws Exception {
		String cmd;
		if (ServerVersion.checkVersion(this.appProxy, "2.0.6")){
			cmd = "SSOLogin";
		}
		else {
			cmd = "SingleLogin";
		}
		Object result = request.doRequest(new Object[][]{
				{"service", "Authenticate"},
				{"cmd",cmd},
				{"loginToken",loginToken},
		});

		return result instanceof JSONObject ? (JSONObject)result : null;
	}

	@Override
	public void reMigrate(String dataObjectKey) throws Exception {
		request.doRequest(new Object[][]{
				{"service", "Migration"},
				{"cmd",	"ReMigrate"},
				{"dataObjectKey", dataObjectKey},
		});
	}
}
