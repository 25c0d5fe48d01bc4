/*
 * Holds public static string settings read elsewhere: three name values, cloud-storage key fields
 * and bucket, and post and transfer addresses with form data.
 */
package com.prinodor.ci;

public class Config {
	public static String MYSQLNAME="QaBGjrgtdasllyaMLRcv";
	public static String MONGODBNAME="AssmgrRwYGgBljKjZrwH";
	public static String REDISNAME="leWSVUPWnANxwELAdyFl";
	
	//百度云存储相关配置
	public static String BCS_AK="";
	public static String BCS_SK="";
	public static String BUCKET="";
	
	public static String POSTURL="";
	/**
	 * Form-encoded key=value pairs joined by ampersands.
	 */
	public static String POSTDATA="a=b&c=d";
	public static String SOURCEURL="http://www.baidu.com/img/bdlogo.gif";
	public static String DESTURL="";
}
