/*
 * Fetches a URL with a blocking GET: getImage checks for status 200 and then reads the whole body
 * into memory, and getHtml decodes those bytes as text. The connection is disconnected in finally,
 * whether the body was read or an exception was thrown.
 */
package com.prinodor.ci;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET. Both methods throw on any failure, including a status other than 200.
 */
public class NetTool {
	public static byte[] getImage(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Both timeouts are in milliseconds; exceeding either one raises a SocketTimeoutException,
		// which is an IOException.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	/** encoding is a charset name; "UTF_8" is read as UTF-8. */
	public static String getHtml(String url, String encoding) throws IOException {
		// An unknown charset name throws UnsupportedEncodingException, itself an IOException, so
		// callers handle it like a network failure.
		return new String(getImage(url), encoding.replace('_', '-'));
	}
}
