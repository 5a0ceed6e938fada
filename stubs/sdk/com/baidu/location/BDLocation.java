// Stand-in for the location SDK's location fix.
package com.baidu.location;

/**
 * One location fix: coordinates in degrees, city and address.
 */
public class BDLocation {
	public static final int TypeNetWorkLocation = 161;

	private final double latitude;
	private final double longitude;
	private final String city;
	private final String addr;
	private final String time;

	BDLocation(double latitude, double longitude, String city, String addr, String time) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.addr = addr;
		this.time = time;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return addr;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Always gives the network type here, unlike the SDK, whose type depends on how the fix was
	 * made.
	 */
	public int getLocType() {
		return TypeNetWorkLocation;
	}

	public float getRadius() {
		return 0f;
	}

	public boolean hasPoi() {
		return false;
	}

	public String getPoi() {
		return null;
	}
}
