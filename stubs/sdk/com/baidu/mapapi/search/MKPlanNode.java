// Stand-in for the map search SDK's route node.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Start or end of a route search, by name or, without a name, by point (the current location).
 */
public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
