// Stand-in for the speech recognizer SDK's recognizer (a device and a cloud service).
package cn.yunzhisheng.pro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.yunzhisheng.common.USCError;

/**
 * Recognizer whose "speech" is the text of the system property {@code usc.speech}.
 * {@link #start()} reports onRecognizerStart; {@link #stop()} reports that text as
 * onResult(text, true) followed by onEnd(null), or, with no text, onEnd with an error.
 * Callbacks are posted to the main thread.
 */
public class USCRecognizer {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Context context;
	private final String appKey;
	private String engine;
	private USCRecognizerListener listener;
	private boolean recordingDataEnable;
	private int frontTimeout;
	private int backTimeout;

	public USCRecognizer(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public void setListener(USCRecognizerListener listener) {
		this.listener = listener;
	}

	public void setRecordingDataEnable(boolean enable) {
		this.recordingDataEnable = enable;
	}

	/**
	 * Kept but never acted on, so onVADTimeout never comes, unlike the real recognizer after
	 * silence.
	 */
	public void setVADTimeout(int frontTimeout, int backTimeout) {
		this.frontTimeout = frontTimeout;
		this.backTimeout = backTimeout;
	}

	public void start() {
		final USCRecognizerListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onRecognizerStart();
				}
			}
		});
	}

	public void stop() {
		final USCRecognizerListener l = listener;
		final String text = System.getProperty("usc.speech");
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (l == null) {
					return;
				}
				if (text != null && text.length() > 0) {
					l.onResult(text, true);
					l.onEnd(null);
				} else {
					l.onEnd(new USCError("没有听到说话"));
				}
			}
		});
	}
}
