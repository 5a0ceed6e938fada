package com.britedex.icity.structure.others.lh.function;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * 打电话
 */
public class PhoneManager {

	/**
	 * Places the call directly (ACTION_CALL); name is only logged.
	 */
	public static void call(Context context, String name, String number) {
		Log.i("call", name + " " + number);
		// ACTION_CALL dials at once without showing the dialer and needs the CALL_PHONE
		// permission; the number goes into the tel: URI unchanged.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		context.startActivity(intent);
	}
}
