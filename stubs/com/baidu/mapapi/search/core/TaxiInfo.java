// Stand-in for com.baidu.mapapi.search.core.TaxiInfo (Baidu search SDK, not served): taxi estimate of a route.
// The stand-in has no fares, so it never makes one with prices.
package com.baidu.mapapi.search.core;

public class TaxiInfo {

	private String desc;
	private int distance;
	private int duration;
	private float perKMPrice;
	private float startPrice;
	private int totalPrice;

	public TaxiInfo(String desc, int distance, int duration, float perKMPrice, float startPrice, int totalPrice) {
		this.desc = desc;
		this.distance = distance;
		this.duration = duration;
		this.perKMPrice = perKMPrice;
		this.startPrice = startPrice;
		this.totalPrice = totalPrice;
	}

	public String getDesc() {
		return desc;
	}

	public int getDistance() {
		return distance;
	}

	public int getDuration() {
		return duration;
	}

	public float getPerKMPrice() {
		return perKMPrice;
	}

	public float getStartPrice() {
		return startPrice;
	}

	public int getTotalPrice() {
		return totalPrice;
	}
}
