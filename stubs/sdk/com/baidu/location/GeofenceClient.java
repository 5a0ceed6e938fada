// Stand-in for the location SDK's geofence client.
package com.baidu.location;

import android.content.Context;

/**
 * Geofence client; the app only creates it.
 */
public class GeofenceClient {
	public GeofenceClient(Context context) {
	}
}
