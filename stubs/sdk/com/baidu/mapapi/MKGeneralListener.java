// Stand-in for the map engine SDK's general listener.
package com.baidu.mapapi;

/**
 * Network and key-check answers of {@link BMapManager}; zero means success.
 */
public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
