// Stand-in for com.baidu.mapapi.search.route.BikingRoutePlanOption (Baidu search SDK, not served).
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {

	PlanNode from;
	PlanNode to;

	public BikingRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public BikingRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	int ridingType;

	/** 0 for a plain bicycle, 1 for an electric one. */
	public BikingRoutePlanOption ridingType(int ridingType) {
		this.ridingType = ridingType;
		return this;
	}
}
