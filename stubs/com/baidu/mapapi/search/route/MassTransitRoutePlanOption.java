// Stand-in for com.baidu.mapapi.search.route.MassTransitRoutePlanOption (Baidu search SDK, not served).
package com.baidu.mapapi.search.route;

public class MassTransitRoutePlanOption {

	PlanNode from;
	PlanNode to;

	public MassTransitRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public MassTransitRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	public enum TacticsIncity {
		ETRANS_SUGGEST, ETRANS_LEAST_TIME, ETRANS_LEAST_TRANSFER, ETRANS_LEAST_WALK, ETRANS_NO_SUBWAY, ETRANS_SUBWAY_FIRST
	}

	public enum TacticsIntercity {
		ETRANS_LEAST_TIME, ETRANS_START_EARLY, ETRANS_LEAST_PRICE
	}

	public enum TransTypeIntercity {
		ETRANS_TRAIN_FIRST, ETRANS_PLANE_FIRST, ETRANS_COACH_FIRST
	}

	/**
	 * These three tactics are stored, but this stub's RoutePlanSearch never reads them, while the
	 * SDK plans by them.
	 */
	TacticsIncity tacticsIncity = TacticsIncity.ETRANS_SUGGEST;
	TacticsIntercity tacticsIntercity = TacticsIntercity.ETRANS_LEAST_TIME;
	TransTypeIntercity transTypeIntercity = TransTypeIntercity.ETRANS_TRAIN_FIRST;

	public MassTransitRoutePlanOption tacticsIncity(TacticsIncity tactics) {
		this.tacticsIncity = tactics;
		return this;
	}

	public MassTransitRoutePlanOption tacticsIntercity(TacticsIntercity tactics) {
		this.tacticsIntercity = tactics;
		return this;
	}

	public MassTransitRoutePlanOption transtypeintercity(TransTypeIntercity type) {
		this.transTypeIntercity = type;
		return this;
	}
}
