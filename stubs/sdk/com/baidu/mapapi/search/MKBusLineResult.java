// Stand-in for the map search SDK's bus line result.
package com.baidu.mapapi.search;

/**
 * A bus line with its route; the stand-in's data holds no bus lines, so none is ever answered.
 */
public class MKBusLineResult {
	private String busName;
	private MKRoute busRoute;

	public String getBusName() {
		return busName;
	}

	public MKRoute getBusRoute() {
		return busRoute;
	}
}
