// Stand-in for the share SDK's entry point (a share service).
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Share service whose platforms are short message and e-mail, both handing the text to the
 * phone's own apps.
 */
public class ShareSDK {
	private static Context context;

	public static void initSDK(Context context) {
		ShareSDK.context = context.getApplicationContext();
	}

	/**
	 * The platforms, after {@link #initSDK}.
	 */
	public static Platform[] getPlatformList() {
		return new Platform[] { new Platform(context, Platform.SHORT_MESSAGE),
				new Platform(context, Platform.EMAIL) };
	}
}
