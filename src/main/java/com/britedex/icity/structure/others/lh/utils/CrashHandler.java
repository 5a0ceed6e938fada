/*
 * Installs one shared handler as the default for uncaught exceptions. It logs each crash, then
 * passes it to the handler that was the default before init. init must run before any crash,
 * because the log reads the package name from the stored context.
 */
package com.britedex.icity.structure.others.lh.utils;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常捕获：记录崩溃日志，再交给原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private static CrashHandler sInstance = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	public static CrashHandler getInstance() {
		return sInstance;
	}

	public void init(Context context) {
		mContext = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Keeps a repeated init from saving this handler as its own successor, which would make
		// uncaughtException call itself without end.
		if (current != this) {
			mDefaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "crash in " + thread.getName() + " of " + mContext.getPackageName(), ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
