// Stand-in for the map search SDK's walking search result.
package com.baidu.mapapi.search;

import java.util.List;

/**
 * The walking plans between two places.
 */
public class MKWalkingRouteResult {
	private final List<MKRoutePlan> plans;

	MKWalkingRouteResult(List<MKRoutePlan> plans) {
		this.plans = plans;
	}

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
