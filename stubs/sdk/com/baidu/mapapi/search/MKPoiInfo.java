// Stand-in for the map search SDK's POI.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * One point of interest; ePoiType 0 is a place, 1 a bus stop, 3 a subway station.
 */
public class MKPoiInfo {
	public String name;
	public String address;
	public String uid;
	public int ePoiType;
	public GeoPoint pt;
}
