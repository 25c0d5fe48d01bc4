/*
 * Keeps a message and an optional Throwable from construction and, when run, logs them at error
 * level beside SdkHelper's package name, manufacturer and appKey. SdkHelper.appContext must
 * already be set, or run throws.
 */
package com.eldato.android.util;

import android.util.Log;

/**
 * Builds an error report and writes it to the Android log (no report server is known).
 */
public class ReportTask implements Runnable {
	private final String content;
	private final Throwable throwable;

	public ReportTask(String content, Throwable throwable) {
		this.content = content;
		this.throwable = throwable;
	}

	public void run() {
		Log.e("ReportTask", "package: " + SdkHelper.appContext.getPackageName()
				+ "\nmanufacturer: " + SdkHelper.manufacturer
				+ "\nappKey: " + SdkHelper.appKey
				+ "\ncontent: " + content
				+ "\n" + SdkHelper.getStackTraceString(throwable));
	}
}
