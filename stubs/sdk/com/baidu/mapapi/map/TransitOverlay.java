// Stand-in for the map SDK's transit overlay (a renderer).
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

/**
 * Overlay of a transit plan; its items are the plan's nodes with their titles.
 */
public class TransitOverlay extends Overlay {

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKTransitRoutePlan plan) {
		items.clear();
		for (int i = 0; i < plan.getNumSteps(); i++) {
			items.add(new OverlayItem(plan.getStep(i).getContent()));
		}
	}
}
