// Stand-in for the speech recognizer SDK's listener interface.
package cn.yunzhisheng.pro;

import cn.yunzhisheng.common.USCError;

import java.util.List;

/**
 * Callbacks of {@link USCRecognizer}; they come on the main thread.
 */
public interface USCRecognizerListener {
	void onRecognizerStart();

	void onResult(String result, boolean isLast);

	void onRecordingStop(List<byte[]> data);

	void onUpdateVolume(int volume);

	void onVADTimeout();

	void onEnd(USCError error);

	void onUploadUserData(USCError error);
}
