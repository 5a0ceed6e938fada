// Stand-in for the map engine SDK's manager (a map service with a key check).
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Map engine. {@link #init} starts the engine and answers the key check the way the service
 * answers this app's placeholder key: refused. No key, setting or property passes it.
 */
public class BMapManager {
	/** The code the key check answers with: the key is refused. */
	private static final int PERMISSION_REFUSED = 300;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public BMapManager(Context context) {
	}

	/**
	 * Starts the engine (true) and reports the key check to the listener on the main thread.
	 */
	public boolean init(String key, final MKGeneralListener listener) {
		if (listener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onGetPermissionState(PERMISSION_REFUSED);
				}
			});
		}
		return true;
	}
}
