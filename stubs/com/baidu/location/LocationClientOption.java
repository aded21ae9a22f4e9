// Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK, not served).
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	LocationMode locationMode = LocationMode.Hight_Accuracy;
	String coorType = "gcj02";
	int scanSpan;
	int timeOut = 12000;
	boolean openGps;
	boolean isNeedAddress;
	boolean locationNotify;
	boolean isNeedLocationDescribe;
	boolean isNeedLocationPoiList;
	boolean ignoreCacheException = true;
	boolean enableSimulateGps;

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between fixes; below 1000 there is one fix per start. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/**
	 * LocationClient reads none of the address, description, POI list, notify, timeout or
	 * simulated-GPS settings, so here they never change a fix, unlike the SDK.
	 */
	public void setIsNeedAddress(boolean need) {
		this.isNeedAddress = need;
	}

	public void setLocationNotify(boolean notify) {
		this.locationNotify = notify;
	}

	public void setIsNeedLocationDescribe(boolean need) {
		this.isNeedLocationDescribe = need;
	}

	public void setIsNeedLocationPoiList(boolean need) {
		this.isNeedLocationPoiList = need;
	}

	public void SetIgnoreCacheException(boolean ignore) {
		this.ignoreCacheException = ignore;
	}

	public void setEnableSimulateGps(boolean enable) {
		this.enableSimulateGps = enable;
	}
}
