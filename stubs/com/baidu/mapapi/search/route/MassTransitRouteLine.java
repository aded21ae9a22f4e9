// Stand-in for com.baidu.mapapi.search.route.MassTransitRouteLine (Baidu search SDK, not served).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class MassTransitRouteLine extends RouteLine<MassTransitRouteLine.TransitStep> {

	public static class TransitStep extends RouteStep {
	}

	private String arriveTime;
	/**
	 * Has no setter here, so it stays 0; the SDK reports a fare.
	 */
	private double price;
	private List<PriceInfo> priceInfo;

	public String getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public double getPrice() {
		return price;
	}

	public List<PriceInfo> getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(List<PriceInfo> priceInfo) {
		this.priceInfo = priceInfo;
	}
}
