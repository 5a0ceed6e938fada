// Stand-in for the map search SDK's driving or walking plan.
package com.baidu.mapapi.search;

/**
 * A driving or walking plan holding one route.
 */
public class MKRoutePlan {
	private final MKRoute route;

	MKRoutePlan(MKRoute route) {
		this.route = route;
	}

	public MKRoute getRoute(int index) {
		if (index != 0) {
			throw new IndexOutOfBoundsException("route " + index);
		}
		return route;
	}
}
