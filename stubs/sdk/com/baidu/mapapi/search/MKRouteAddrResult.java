// Stand-in for the map search SDK's candidates of an ambiguous route search.
package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Candidate starts and ends of an ambiguous route search.
 */
public class MKRouteAddrResult {
	public ArrayList<MKPoiInfo> mStartPoiList;
	public ArrayList<MKPoiInfo> mEndPoiList;
}
