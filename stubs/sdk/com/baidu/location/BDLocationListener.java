// Stand-in for the location SDK's listener interface.
package com.baidu.location;

/**
 * Receives the fixes of a {@link LocationClient}, on the main thread.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
