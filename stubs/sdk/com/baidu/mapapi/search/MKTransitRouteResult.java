// Stand-in for the map search SDK's transit search result.
package com.baidu.mapapi.search;

import java.util.List;

/**
 * The transit plans between two places.
 */
public class MKTransitRouteResult {
	private final List<MKTransitRoutePlan> plans;
	private final MKRouteAddrResult addrResult = new MKRouteAddrResult();

	MKTransitRouteResult(List<MKTransitRoutePlan> plans) {
		this.plans = plans;
	}

	public int getNumPlan() {
		return plans.size();
	}

	public MKTransitRoutePlan getPlan(int index) {
		return plans.get(index);
	}

	public MKRouteAddrResult getAddrResult() {
		return addrResult;
	}
}
