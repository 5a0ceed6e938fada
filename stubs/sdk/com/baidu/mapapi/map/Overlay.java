// Stand-in for the map SDK's overlay base.
package com.baidu.mapapi.map;

import java.util.ArrayList;

/**
 * Something laid on a {@link MapView}: a list of titled nodes.
 */
public class Overlay {
	protected final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ArrayList<OverlayItem> getAllItem() {
		return items;
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}
}
