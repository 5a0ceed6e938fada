// Stand-in for the map SDK's overlay item.
package com.baidu.mapapi.map;

/**
 * One node of an overlay, with its title.
 */
public class OverlayItem {
	private final String title;

	public OverlayItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
