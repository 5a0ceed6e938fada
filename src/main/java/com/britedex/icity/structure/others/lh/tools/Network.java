/*
 * Reports whether the device has a connected active network. A missing ConnectivityManager and the
 * absence of an active network both give false.
 */
package com.britedex.icity.structure.others.lh.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state helper.
 */
public class Network {

	/**
	 * 判断网络是否连接
	 */
	public static boolean detect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
