// Stand-in for the messaging app share SDK's callback Activity.
package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity the messaging app starts with a message: it hands the Intent's message (extra
 * "message") to {@link #onReceiveMessageFromYX} and finishes.
 */
public abstract class YixinHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onReceiveMessageFromYX(new YXMessage(getIntent().getStringExtra("message")));
		finish();
	}

	public abstract void onReceiveMessageFromYX(YXMessage message);
}
