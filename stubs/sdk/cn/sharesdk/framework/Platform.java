// Stand-in for the share SDK's platform.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * A share platform. "ShortMessage" hands the text to the messaging app (ACTION_SENDTO sms:,
 * extra "sms_body"); "Email" to the mail app (ACTION_SENDTO mailto:, Intent.EXTRA_TEXT).
 */
public class Platform {
	static final String SHORT_MESSAGE = "ShortMessage";
	static final String EMAIL = "Email";

	private final Context context;
	private final String name;
	private boolean ssoDisabled;

	Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * True turns single sign-on off; sharing through the phone's apps needs no sign-on.
	 */
	public void SSOSetting(boolean disable) {
		this.ssoDisabled = disable;
	}

	public void share(ShareParams params) {
		Intent intent;
		if (SHORT_MESSAGE.equals(name)) {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:"));
			intent.putExtra("sms_body", params.getText());
		} else {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
			intent.putExtra(Intent.EXTRA_TEXT, params.getText());
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * What to share.
	 */
	public static class ShareParams {
		private String text;

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
}
