// Stand-in for the map search SDK's driving search result.
package com.baidu.mapapi.search;

import java.util.List;

/**
 * The driving plans between two places.
 */
public class MKDrivingRouteResult {
	private final List<MKRoutePlan> plans;

	MKDrivingRouteResult(List<MKRoutePlan> plans) {
		this.plans = plans;
	}

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
