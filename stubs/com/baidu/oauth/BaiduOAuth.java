/*
 * Stand-in for Baidu's sign-in service, which is not rebuilt here: no sign-in service is
 * reachable, so every sign-in ends in onException.
 */
package com.baidu.oauth;

import android.app.Activity;

public class BaiduOAuth {
	public interface OAuthListener {
		void onException(String msg);

		void onComplete(BaiduOAuthResponse response);

		void onCancel();
	}

	public static class BaiduOAuthResponse {
		private final String accessToken;
		private final String userName;

		public BaiduOAuthResponse(String accessToken, String userName) {
			this.accessToken = accessToken;
			this.userName = userName;
		}

		public String getAccessToken() {
			return accessToken;
		}

		public String getUserName() {
			return userName;
		}
	}

	public void startOAuth(Activity activity, String apiKey, String[] scopes, OAuthListener listener) {
		listener.onException("no sign-in service is reachable");
	}
}
