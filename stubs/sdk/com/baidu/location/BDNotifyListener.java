// Stand-in for the location SDK's position-reminder listener.
package com.baidu.location;

/**
 * Base of a position reminder; subclasses override {@link #onNotify}.
 */
public class BDNotifyListener {
	public void onNotify(BDLocation location, float distance) {
	}
}
