// Stand-in for the map SDK's route overlay (a renderer).
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

/**
 * Overlay of a driving, walking or bus-line route; its items are the route's steps.
 */
public class RouteOverlay extends Overlay {

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		items.clear();
		for (int i = 0; i < route.getNumSteps(); i++) {
			items.add(new OverlayItem(route.getStep(i).getContent()));
		}
	}
}
