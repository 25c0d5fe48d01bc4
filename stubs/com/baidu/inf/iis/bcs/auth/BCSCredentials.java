/* Stand-in for Baidu's cloud storage credentials (see BaiduBCS in stubs/); the local folder signs nothing. */
package com.baidu.inf.iis.bcs.auth;

public class BCSCredentials {
	private final String accessKey;

	public BCSCredentials(String accessKey, String secretKey) {
		this.accessKey = accessKey;
	}

	public String getAccessKey() {
		return accessKey;
	}
}
