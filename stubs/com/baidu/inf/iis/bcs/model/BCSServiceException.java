/* Stand-in for Baidu's cloud storage error answer: the service has no such object (see BaiduBCS in stubs/). */
package com.baidu.inf.iis.bcs.model;

public class BCSServiceException extends RuntimeException {
	public BCSServiceException(String message) {
		super(message);
	}
}
