// Stand-in for com.baidu.location.BDLocation (Baidu location SDK, not served): one fix. The stand-in has no
// address data, so address, city, street, description and POIs stay null.
package com.baidu.location;

import java.util.List;

public class BDLocation {

	public static final int TypeNone = 0;
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private int locType = TypeNone;
	private double latitude;
	private double longitude;
	private float radius;
	private float speed;
	private double altitude;
	private float direction;
	private int satelliteNumber;
	private String time;
	private String coorType;
	private String addrStr;
	private String country;
	private String city;
	private String street;
	private String locationDescribe;
	private int operators;
	private List<Poi> poiList;

	public int getLocType() {
		return locType;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public double getAltitude() {
		return altitude;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public float getDirection() {
		return direction;
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}

	/**
	 * No setter exists, so this is always 0 here, while the SDK reports the satellites used for a
	 * GPS fix.
	 */
	public int getSatelliteNumber() {
		return satelliteNumber;
	}

	/** "yyyy-MM-dd HH:mm:ss" of the fix. */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * The coordinate type is stored but cannot be read back, since there is no getCoorType as in
	 * the SDK.
	 */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCountry() {
		return country;
	}

	public String getCity() {
		return city;
	}

	public String getStreet() {
		return street;
	}

	public String getLocationDescribe() {
		return locationDescribe;
	}

	public int getOperators() {
		return operators;
	}

	public List<Poi> getPoiList() {
		return poiList;
	}
}
