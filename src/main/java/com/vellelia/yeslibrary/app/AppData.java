/*
 * Holds the app's session and environment state. Most values live in an Env object, and the login
 * session is persisted to two private SharedPreferences files: "Session" for session fields, with
 * strings encrypted through AESUtil, and "Data" for the login flag and the saved locale. The
 * constructor restores the session from "Session", falling back to defaults, and initializes
 * MetricsUtil from the display metrics. setSessionInfo rebuilds the stored session from a server
 * JSON object; logout resets Env and clears the session file. Both also clear the dictionary item
 * cache. Values such as the url, timeout, md5 and public key are kept in memory only.
 */
package com.vellelia.yeslibrary.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.encrypt.RSA;
import com.vellelia.yeslibrary.common.json.JSONUtil;
import com.vellelia.yeslibrary.common.struct.env.Env;
import com.vellelia.yeslibrary.common.struct.rights.RightsProvider;
import com.vellelia.yeslibrary.common.util.AESUtil;
import com.vellelia.yeslibrary.common.util.Base64;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONObject;

public class AppData implements IAppData {
	private final Context context;
	private final Env env;
	private IMetaFactory metaFactory;
	private String url;
	private int timeout = 0; //连接超时时间
	private String appKey;
    private String publicKey;
	private String name;
    private int netWorkStatus = 0; //默认网络状态为正常
    /**
     * Empty map created once in the constructor and returned as is, so callers fill and read it
     * directly.
     */
    private Map<String, Object> locationPara;
    private AppEventManagerImpl eventManagerImpl;
    private RootData rootData;
	private String md5;
    private boolean localMode = false;
	/**
	 * Mirrors the "Login" flag in the "Data" file; setLogin updates both.
	 */
	private boolean login;
	
	private static final String SP_SESSION = "Session";

	private static final String SESSION_CLIENT_ID = "clientID";
	private static final String SESSION_NAME = "name";
	private static final String SESSION_USER_ID = "userID";
	private static final String SESSION_CODE = "userCode";
	private static final String SESSION_GUEST_USER_ID = "guestuserID";
	private static final String SESSION_LOGINTIME = "loginTime";
	private static final String SESSION_DEVICE_ID = "deviceID";
	private static final String SESSION_SESSION_PARAS = "sessionParas";
	private static final String SESSION_COOKIES = "cookies";
	
	private static final String SP_DATA = "Data";
	
	private static final String DATA_LOCALE = "Locale";
	private static final String DATA_LOGIN = "Login";
	
	private static final String DEFAULT_CLIENT_ID = "";
	private static final long DEFAULT_USER_ID = -1;
	private static final long DEFAULT_GUEST_USER_ID = -1;
	private static final String DEFAULT_USER_CODE = "";
	private static final boolean DEFAULT_LOGIN = false;
	
	public AppData(Context context) {
		this.context = context;
		this.env = new Env();

		this.appKey = AppInterface.getAppKey(context);
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(SP_SESSION, Context.MODE_PRIVATE);
		// String fields go through getDecryptSharedPreferences; the two id fields are stored as
		// plain longs.
		env.setClientID(getDecryptSharedPreferences(sharedPreferences, SESSION_CLIENT_ID, DEFAULT_CLIENT_ID));
		env.setUserID(sharedPreferences.getLong(SESSION_USER_ID, DEFAULT_USER_ID));
		env.setGuestUserID(sharedPreferences.getLong(SESSION_GUEST_USER_ID, DEFAULT_GUEST_USER_ID));
		env.setUserCode(getDecryptSharedPreferences(sharedPreferences, SESSION_CODE, DEFAULT_USER_CODE));

		String cookies = getDecryptSharedPreferences(sharedPreferences, SESSION_COOKIES, null);
		// Cookies are stored as one string joined with ",," and split back here, so a cookie that
		// itself contains ",," would come back as two entries.
		env.addCookies(string2cookies(cookies));
		
		name = getDecryptSharedPreferences(sharedPreferences, SESSION_NAME, getDefaultName(context));

		String strParas = getDecryptSharedPreferences(sharedPreferences, SESSION_SESSION_PARAS, null);
		Map<String, Object> paras;
		// Missing or unparseable session params become an empty map, so Env is always given a map;
		// a parse error is only logged.
		if(TextUtils.isEmpty(strParas))
			paras = new HashMap<>();
		else {
			try {
				paras = JSONUtil.toMap(strParas);
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
				paras = new HashMap<>();
			}
		}

		SharedPreferences sp = context.getSharedPreferences(SP_DATA, Context.MODE_PRIVATE);
		login = sp.getBoolean(DATA_LOGIN, DEFAULT_LOGIN);
		
		env.setSessionParas(paras);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float density = metrics.density;
		// densityDpi is an int (e.g. 480) widened to float and passed as MetricsUtil's xdpi
		// argument.
		float xdpi = metrics.densityDpi;
		float scaledDensity = metrics.scaledDensity;
		MetricsUtil.init(density, xdpi, scaledDensity);
		
		locationPara = new HashMap<>();
		eventManagerImpl = new AppEventManagerImpl(this);
		rootData = new RootData();
	}

	private String getDefaultName(Context context) {
		return context.getString(R.string.session_name_default);
	}

	@Override
	public boolean isLogin() {
		return login;
	}
	
	@Override
	public void setLogin(boolean login) {
		this.login = login;
		getDataEditor().putBoolean(DATA_LOGIN, login).apply();
	}

	@Override
	public void setSessionInfo(@Nullable JSONObject info, @NonNull String defaultUserCode) {
		// A null info leaves both the in-memory session and the stored session unchanged.
		if (info == null)
			return;
		String clientID = info.optString("clientID", DEFAULT_CLIENT_ID);
		long userID = info.optLong("UserID", DEFAULT_USER_ID);
		long guestUserID = info.optLong("UserID", DEFAULT_GUEST_USER_ID);
		// A missing "Code" falls back to the caller's defaultUserCode rather than
		// DEFAULT_USER_CODE.
		String userCode = info.optString("Code", defaultUserCode);

		env.setClientID(clientID);
		env.setUserID(userID);
		env.setGuestUserID(guestUserID);
		env.setUserCode(userCode);
		name = info.optString("Name", getDefaultName(context));
		
		String strParas = info.optString("SessionParas");
		Map<String, Object> paras;
		if(TextUtils.isEmpty(strParas))
			paras = new HashMap<>();
		else {
			try {
				paras = JSONUtil.toMap(strParas);
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
				paras = new HashMap<>();
			}
		}
		env.setSessionParas(paras);
		
		// The Session file is wiped before it is rewritten, so keys from the old session do not
		// survive. Cookies are not read from info: the cookies already in Env are written back
		// after the wipe.
		context.getSharedPreferences(SP_SESSION, Context.MODE_PRIVATE).edit().clear().apply();

		putEncryptSharedPreferences(getSessionEditor(), SESSION_NAME, name);
		putEncryptSharedPreferences(getSessionEditor(), SESSION_CLIENT_ID, clientID);
		getSessionEditor().putLong(SESSION_USER_ID, userID).apply();
		getSessionEditor().putLong(SESSION_GUEST_USER_ID, userID).apply();
		// The params are stored as the raw string received, not re-serialized from the parsed map.
		putEncryptSharedPreferences(getSessionEditor(), SESSION_SESSION_PARAS, strParas);
		putEncryptSharedPreferences(getSessionEditor(), SESSION_CODE, userCode);
		putEncryptSharedPreferences(getSessionEditor(), SESSION_COOKIES, cookies2String(getCookies()));

		//这里清除所有字典缓存
		ItemCacheManager.getInstance().clear();
	}
	
	@Override
	public void logout() {
		// Persists the cleared login flag to "Data" before any session state is reset.
		setLogin(false);

		ItemCacheManager.getInstance().clear();
		
		env.setClientID("");
		env.setUserID(DEFAULT_USER_ID);
		env.setGuestUserID(DEFAULT_GUEST_USER_ID);
		env.setUserCode(DEFAULT_USER_CODE);
		name = getDefaultName(context);
		env.setSessionParas(new HashMap());
		env.clearCookies();

		//cookies不需要删除，置空即可
        putEncryptSharedPreferences(getSessionEditor(),SESSION_COOKIES,"");
		// All session keys are removed, so the next AppData built reads only defaults from this
		// file.
		context.getSharedPreferences(SP_SESSION, Context.MODE_PRIVATE).edit().clear().apply();

		RightsProvider.clearAll();
	}
	
	@Override
	public int getTicketID() {
		return env.getTicketID();
	}
	
	@Override
	public void setTicketID(int ticketID) {
		env.setTicketID(ticketID);
	}
	
	@Override
	public String getTempClientID() {
		return env.getTempClientID();
	}

	@Override
	public void setTempClientID(String tempClientID) {
		env.setTempClientID(tempClientID);
	}

	@Override
	public long getClusterID() {
		return env.getClusterID();
	}

	@Override
	public void setClusterID(long clusterID) {
		env.setClusterID(clusterID);
	}
	
	@Override
	public String getClientID() {
		return env.getClientID();
	}
	
	@Override
	public void setClientID(@NonNull String clientID) {
		env.setClientID(clientID);
		putEncryptSharedPreferences(getSessionEditor(), SESSION_CLIENT_ID, clientID);
	}

	@Override
	public String getUserCode() {
		return env.getUserCode();
	}
	
	@Override
	public String getUserName() {
		return env.getUserName();
	}
	
	@Override
	public long getUserID() {
		return env.getUserID();
	}

	@Override
	public long getGuestUserID() {
		return env.getGuestUserID();
	}
	
	@Override
	public int getMode() {
		return 2;
	}

	@Override
	public void setMode(int mode) {
		env.setMode(mode);
	}
	
	@Override
	public String getLocale() {
		return env.getLocale();
	}
	
	@Override
	public void setLocale(String locale) {
		// An empty locale, or one equal to the current locale, returns early and Env is not
		// rewritten; env.getLocale() must not be null here.
		if(TextUtils.isEmpty(locale)
				|| 
				env.getLocale().equals(locale)) //重复设置
			return;
		final String REG = "-";

		// Splits at the first "-": "zh-CN" gives language "zh" and country "CN", "en" gives "en"
		// and an empty country, and "zh-Hans-CN" gives "zh" and "Hans-CN".
		int pos = locale.indexOf(REG);
		String language = pos < 0 ? locale : locale.substring(0, pos);
		String country = pos < 0 ? "" : locale.substring(pos + 1);

		env.setLocale(locale);
		env.setLanguage(language);
		env.setCountry(country);
	}
	
	@Override
	public void restoreSavedLocale() {
		SharedPreferences dataSp = context.getSharedPreferences(SP_DATA, Context.MODE_PRIVATE);
		// Null when nothing was saved; setLocale ignores empty input, so Env keeps its current
		// locale.
		String locale = dataSp.getString(DATA_LOCALE, null);

		setLocale(locale);
	}
	
	@Override
	public void saveLocale(String locale) {
		// Only stores the locale; it is applied to Env later, when restoreSavedLocale runs.
		if(TextUtils.isEmpty(locale))
			return;
		SharedPreferences.Editor editor = getDataEditor();
		editor.putString(DATA_LOCALE, locale).apply();
	}
	
	@Override
	public String getLanguage() {
		return env.getLanguage();
	}
	
	@Override
	public String getCountry() {
		return env.getCountry();
	}
	
	@Override
	public String getTimeZone() {
		return env.getTimeZone();
	}
	
	@Override
	public void setTimeZone(String timeZone) {
		env.setTimeZone(timeZone);
	}
	
	@Override
	public String getTime() {
		return env.getTime();
	}
	
	@Override
	public void setTime(String time) {
		env.setTime(time);
	}
	
	@Override
	public boolean isNeedCheckFingerprint() {
		return env.isNeedCheckFingerprint();
	}
	
	@Override
	public void setNeedCheckFingerprint(boolean needCheckFingerprint) {
		env.setNeedCheckFingerprint(needCheckFingerprint);
	}
	
	@Override
	public Map<String, Object> getSessionParas() {
		return env.getSessionParas();
	}
	
	@Override
	public void setSessionParas(Map<String, Object> sessionParas) {
		env.setSessionParas(sessionParas);
	}
	
	@Override
	public Object get(String key) {
		return env.get(key);
	}
	
	@Override
	public void put(String key, Object value) {
		env.put(key, value);
		try {
			// After the Env update, the full session-param map is serialized to JSON and stored
			// encrypted, so values from put outlive a restart. A serialization error is logged and
			// the change then stays in memory only.
			putEncryptSharedPreferences(getSessionEditor(), SESSION_SESSION_PARAS, JSONUtil.toJSON(env.getSessionParas()));
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
	}

	@Override
	public Date getLoginTime(){
		return null;
	}
	
	@Override
	public IMetaFactory getMetaFactory() {
		return metaFactory;
	}

	@Override
	public void setMetaFactory(IMetaFactory metaFactory) {
		this.metaFactory = metaFactory;
	}

	@Override
	public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
	
	@Override
	public String getAppKey() {
		return this.appKey;
	}
	
	@Override
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	@Override
	public String getPublicKey() {
		return publicKey;
	}

	@Override
	public final void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getNetWorkStatus() {
		return netWorkStatus;
	}

	@Override
	public void setNetWorkStatus(int netWorkStatus) {
		this.netWorkStatus = netWorkStatus;
	}
	
	/**
	 * Opens a new editor on the "Data" file each time; its changes take effect only when apply is
	 * called.
	 */
	private SharedPreferences.Editor getDataEditor() {
		SharedPreferences sp = context.getSharedPreferences(SP_DATA, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		
		return editor;
	}
	
    //publicKey加密，登陆密码加密
	@Override
	public String encryptByPublic(String src, String publicKey) throws Exception {
		// A null src is treated as "". Without a public key the text comes back unencrypted. With
		// one, the bytes are RSA-encrypted, hex-encoded and then Base64-encoded; for example, a
		// 128-byte ciphertext becomes 256 hex characters before the Base64 step.
		String srcStr = (src == null) ? "" : src;
        if(!TextUtils.isEmpty(publicKey)) {
            byte[] temDta = srcStr.getBytes();
            temDta = RSA.encryptByPublic(temDta, publicKey);
            temDta = new String(Hex.encodeHex(temDta)).getBytes();
            srcStr = new String(Base64.encode(temDta));
        }
        return srcStr;
	}

	@Override
	public Map<String, Object> getLocationPara() {
		return locationPara;
	}

	@Override
	public AppEventManagerImpl getAppEventManager() {
		return eventManagerImpl;
	}

	@Override
	public RootData getRootData() {
		return rootData;
	}

	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	@Override
	public boolean isLocalMode() {
		return localMode;
	}

	@Override
	public void setLocalMode(boolean localMode) {
		this.localMode = localMode;
	}

	@Override
	public List<String> getCookies() {
		return env.getCookies();
	}

	@Override
	public void addCookies(@Nullable List<String> cookies) {
		// The list returned by Env's addCookies is what gets persisted, so the stored string
		// matches the cookie list Env holds after the merge.
		cookies = env.addCookies(cookies);
		putEncryptSharedPreferences(getSessionEditor(), SESSION_COOKIES, cookies2String(cookies));
	}

	private SharedPreferences.Editor getSessionEditor() {
		return context.getSharedPreferences(SP_SESSION, Context.MODE_PRIVATE).edit();
	}

	/**
	 * Each value is encrypted with AESUtil and written with apply, which saves to disk
	 * asynchronously.
	 */
	private void putEncryptSharedPreferences(SharedPreferences.Editor editor, String key, String value) {
		editor.putString(key, AESUtil.encrypt(value)).apply();
	}

	/**
	 * A null or empty defaultValue is replaced by DEFAULT_CLIENT_ID. A missing key also gives
	 * AESUtil.decrypt that constant, with defaultValue passed as its fallback.
	 */
	private String getDecryptSharedPreferences(SharedPreferences sharedPreferences, String key, String defaultValue) {
		if (TextUtils.isEmpty(defaultValue)) {
			defaultValue = DEFAULT_CLIENT_ID;
		}

		return AESUtil.decrypt(sharedPreferences.getString(key, DEFAULT_CLIENT_ID), defaultValue);
	}

	/**
	 * Joins entries with ",,": ["a=1", "b=2"] becomes "a=1,,b=2". Both null and an empty list give
	 * "".
	 */
	private String cookies2String(@Nullable List<String> cookies) {
		if (cookies == null)
			return "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cookies.size(); i++) {
			sb.append(cookies.get(i));
			if (i != cookies.size() - 1)
				sb.append(",,");
		}
		return sb.toString();
	}

	/**
	 * Reverses cookies2String with String.split, which drops trailing empty entries: "a=1,,b=2"
	 * gives ["a=1", "b=2"]. Arrays.asList returns a fixed-size list backed by the array.
	 */
	private List<String> string2cookies(String s) {
		String[] split = s.split(",,");
		return Arrays.asList(split);
	}
}
