/* Stand-in for Baidu's cloud storage client-side error: the object could not be written (see BaiduBCS in stubs/). */
package com.baidu.inf.iis.bcs.model;

public class BCSClientException extends RuntimeException {
	public BCSClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
