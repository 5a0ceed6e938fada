// Stand-in for the location SDK's client (a device).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Location client whose position comes from the system properties {@code loc.latitude} and
 * {@code loc.longitude} (degrees), {@code loc.city} and {@code loc.address}. {@link #start()}
 * reports one fix to the registered listeners on the main thread when latitude and longitude are
 * set, and none when they are not; {@link #stop()} ends it, dropping a fix not yet delivered.
 */
public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private String ak;
	private LocationClientOption option;
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			BDLocation location = readFix();
			if (!started || location == null) {
				return;
			}
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
		}
	};

	/**
	 * The context is ignored; the real client uses it to reach its location service.
	 */
	public LocationClient(Context context) {
	}

	public void setAK(String ak) {
		this.ak = ak;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void start() {
		started = true;
		handler.removeCallbacks(report);
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	private static BDLocation readFix() {
		String lat = System.getProperty("loc.latitude");
		String lon = System.getProperty("loc.longitude");
		if (lat == null || lon == null) {
			return null;
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lon),
				System.getProperty("loc.city"), System.getProperty("loc.address"), time);
	}
}
