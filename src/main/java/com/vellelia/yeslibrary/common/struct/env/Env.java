/*
 * Holds the per-session environment: client, cluster and user identifiers, locale and time
 * settings, a ticket number, a cookie set and a map of session parameters. Each time addCookies
 * runs, cookies are merged by name into cookieMap and re-rendered as name=value strings into
 * cookieList. Session parameters live in a map created on first put. clone copies the identity,
 * locale and session fields into a fresh instance.
 */
package com.vellelia.yeslibrary.common.struct.env;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.i18n.ILocale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Env implements ILocale {
	private static final char COOKIE_SPLIT = '=';
	private long clusterID = -1;
	private String clientID = null;
	private String userCode = null;
	private String userName = null;
	private long userID = -1;
	private long guestUserID = -1;

	private int mode = -1;
	private String locale = "";
	private String language = "";
	private String country = "";
	private String timeZone = "";
	private Map<String, Object> sessionParas = null;
	private String tempClientID = null;

	private int ticketID = 0;
	private String time = "";
	private boolean needCheckFingerprint = false;
	/**
	 * The rendered form of cookieMap. It is null whenever the map is empty, rebuilt by addCookies
	 * and reset by clearCookies.
	 */
	private List<String> cookieList;
	/**
	 * Keyed by cookie name. Insertion order keeps a replaced cookie at its original position.
	 */
	private final LinkedHashMap<String, String> cookieMap = new LinkedHashMap<>();

	public Env() {
	}

	@Nullable
	public List<String> getCookies() {
		return this.cookieList;
	}

	@Nullable
	public List<String> addCookies(@Nullable  List<String> cookies) {
		if (cookies != null) {
			for (String cookie : cookies) {
				if (TextUtils.isEmpty(cookie)) continue;
				// Splitting at the first '=' keeps any further '=' inside the value, so "t=x=y"
				// stores name t and value x=y.
				int splitIndex = cookie.indexOf(COOKIE_SPLIT);
				String key, value;
				if (splitIndex > 0 ) {
					key = cookie.substring(0, splitIndex);
					value = cookie.substring(splitIndex + 1);
				} else {
					key = "";
					value = cookie;
				}
				this.cookieMap.put(key, value);
			}
		}
		if (this.cookieMap.size() == 0) {
			this.cookieList = null;
		} else {
			this.cookieList = new ArrayList<>(this.cookieMap.size());
			for (Map.Entry<String, String> entry: this.cookieMap.entrySet()) {
				this.cookieList.add(entry.getKey() + COOKIE_SPLIT + entry.getValue());
			}
		}

		return this.cookieList;
	}

	public void clearCookies() {
		this.cookieMap.clear();
		this.cookieList = null;
	}

	public int getTicketID() {
		return ticketID;
	}

	public void setTicketID(int ticketID)  {
		this.ticketID = ticketID;
	}

	public String getTempClientID() {
		return tempClientID;
	}

	public void setTempClientID(String tempClientID) {
		this.tempClientID = tempClientID;
	}

	public long getClusterID() {
		return clusterID;
	}

	public void setClusterID(long clusterID) {
		this.clusterID = clusterID;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(@NonNull String clientID)  {
		this.clientID = clientID;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public long getGuestUserID() {
		return guestUserID;
	}

	public void setGuestUserID(long guestUserID) {
		this.guestUserID = guestUserID;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	@Override
	public String getLocale() {
		return this.locale;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	public void setNeedCheckFingerprint(boolean needCheckFingerprint) {
		this.needCheckFingerprint = needCheckFingerprint;
	}

	public boolean isNeedCheckFingerprint() {
		return this.needCheckFingerprint;
	}

	public Map<String, Object> getSessionParas() {
		return sessionParas;
	}

	public void setSessionParas(Map<String, Object> sessionParas) {
		this.sessionParas = sessionParas;
	}

	/**
	 * Returns null both when no parameter map exists yet and when the key is absent.
	 */
	public Object get(String key) {
		return sessionParas != null ? sessionParas.get(key) : null;
	}

	public void put(String key, Object value) {
		// The map is created lazily, so getSessionParas stays null until the first put or
		// setSessionParas.
		if (sessionParas == null)
			sessionParas = new HashMap<String, Object>();
		sessionParas.put(key, value);
	}
	
	@Override
	public Env clone(){
		Env clone = new Env();
		clone.setClientID(this.clientID);
		clone.setClusterID(this.clusterID);
		clone.setCountry(this.country);
		clone.setGuestUserID(this.guestUserID);
		clone.setLanguage(this.language);
		clone.setLocale(this.locale);
		clone.setMode(this.mode);
		clone.setTempClientID(this.tempClientID);
		clone.setTicketID(this.ticketID);
		clone.setTimeZone(this.timeZone);
		clone.setUserCode(this.userCode);
		clone.setUserID(this.userID);
		clone.setUserName(this.userName);
	
		// Parameters go through put into a new map owned by the clone, so adding or removing keys
		// on either side leaves the other alone, though the values themselves are shared. Cookies,
		// time and the fingerprint flag are not copied, so the clone keeps their defaults.
		if (this.sessionParas != null)	{
			Iterator<Map.Entry<String, Object>> it = this.sessionParas.entrySet().iterator();
			Map.Entry<String, Object> entry = null;
			while(it.hasNext()) {
				entry = it.next();
				clone.put(entry.getKey(), entry.getValue());
			}
		}
		return clone;
	 }
}
