/* Stand-in for Baidu's cloud storage object request (see BaiduBCS in stubs/). */
package com.baidu.inf.iis.bcs.request;

public class GetObjectRequest {
	private final String bucket;
	private final String object;

	public GetObjectRequest(String bucket, String object) {
		this.bucket = bucket;
		this.object = object;
	}

	public String getBucket() {
		return bucket;
	}

	public String getObject() {
		return object;
	}
}
