// Stand-in for the messaging app share SDK's message.
package cn.sharesdk.yixin.utils;

/**
 * A message coming back from the messaging app: its text.
 */
public class YXMessage {
	public final String text;

	public YXMessage(String text) {
		this.text = text;
	}
}
