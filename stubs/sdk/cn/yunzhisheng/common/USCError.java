// Stand-in for the speech recognizer SDK's error object.
package cn.yunzhisheng.common;

/**
 * An error reported by the recognizer; {@link #msg} says what went wrong.
 */
public class USCError {
	public String msg;

	public USCError(String msg) {
		this.msg = msg;
	}
}
