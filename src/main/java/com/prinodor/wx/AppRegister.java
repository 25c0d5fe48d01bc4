/*
 * Receives any broadcast and registers this app with the WeChat SDK.
 */
package com.prinodor.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Created with no app id; the id is supplied at registration below.
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		
		// 将该app注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
