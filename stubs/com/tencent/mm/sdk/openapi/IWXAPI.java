/* Stand-in for the WeChat SDK's API handle (WeChat is another app, not on this machine); see WXAPIFactory. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);
}
