/*
 * Stand-in for the WeChat SDK's factory. WeChat is another app on the phone and is not here: the
 * handle it makes writes each registration to the Android log.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			public boolean registerApp(String registeredId) {
				Log.i("WXAPI", "registerApp " + registeredId + " for " + context.getPackageName());
				return true;
			}
		};
	}
}
