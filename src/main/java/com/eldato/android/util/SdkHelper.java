/*
 * Keeps process-wide state (application context, package name, lowercased manufacturer and an app
 * key from manifest meta-data) and offers two helpers: turning a throwable into its printed stack
 * trace, and reporting errors on a background thread. init must run before reportError, because
 * reportError reads shared preferences through appContext, which is null until init sets it.
 */
package com.eldato.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

public class SdkHelper {

	public List getItems() {
		return null;
	}
	
	/**
	 * Prints the trace into an in-memory buffer and returns it as text; if printing fails, the
	 * exception is swallowed and an empty string comes back, and the finally block still closes
	 * both streams.
	 */
	public static String getStackTraceString(Throwable tr) {
		String error="";
		ByteArrayOutputStream baos = null;
		PrintStream ps = null;
		try {
			baos = new ByteArrayOutputStream();
			ps = new PrintStream(baos, true);
			tr.printStackTrace(ps);
			ps.flush();
			baos.flush();
			error = baos.toString();
		} catch (Exception e) {
		} finally {
			if (ps != null) ps.close();
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {}
			}
		}
		return error;
	}
	
	static Context appContext;
	private static String packageName;
	static String appKey;
	static String manufacturer;
	
	public static void init(Context context) {
		appContext = context;
		packageName = context.getPackageName();
		// Stored lowercased, so "Samsung" becomes "samsung".
		manufacturer = Build.MANUFACTURER.toLowerCase();
		
		PackageManager pm = context.getPackageManager();
	    Bundle metaData = null;
	    try {
			// A missing package only prints the exception; appKey keeps its previous value, as it
			// also does when no meta-data or no ELDATO_APPKEY entry exists.
			ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			metaData = ai.metaData;
			if (null != metaData && null != metaData.get("ELDATO_APPKEY")) {
			    appKey = metaData.get("ELDATO_APPKEY").toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A new thread starts only when the private "clientSdkConfig" preference "automation_turn_on"
	 * is true; when it is absent it defaults to false and nothing is reported.
	 */
	public static void reportError(String content, Throwable throwable) {
		if (appContext.getSharedPreferences("clientSdkConfig",
				Context.MODE_PRIVATE).getBoolean("automation_turn_on", false)) {
			new Thread(new ReportTask(content, throwable)).start();
		}
	}
}
