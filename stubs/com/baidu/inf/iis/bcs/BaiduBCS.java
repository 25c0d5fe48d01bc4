/*
 * Stand-in for Baidu's cloud storage client (BCS), which can't be had here. A local folder stands
 * for the service: object <object> of bucket <bucket> is the file <root>/<bucket><object>, where
 * root is the system property bcs.root (default stubs/bcs).
 */
package com.baidu.inf.iis.bcs;

import com.baidu.inf.iis.bcs.auth.BCSCredentials;
import com.baidu.inf.iis.bcs.model.BCSClientException;
import com.baidu.inf.iis.bcs.model.BCSServiceException;
import com.baidu.inf.iis.bcs.request.GetObjectRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaiduBCS {
	private final File root = new File(System.getProperty("bcs.root", "stubs/bcs"));
	private final BCSCredentials credentials;
	private final String host;
	private String defaultEncoding = "UTF-8";

	public BaiduBCS(BCSCredentials credentials, String host) {
		this.credentials = credentials;
		this.host = host;
	}

	public void setDefaultEncoding(String encoding) {
		defaultEncoding = encoding;
	}

	/** Copies the object into destination; throws BCSServiceException when the bucket has no such object. */
	public void getObject(GetObjectRequest request, File destination) {
		File source = new File(root, request.getBucket() + request.getObject());
		if (!source.isFile()) {
			throw new BCSServiceException("NoSuchKey: " + request.getBucket() + request.getObject() + " on " + host);
		}
		try {
			InputStream in = new FileInputStream(source);
			try {
				OutputStream out = new FileOutputStream(destination);
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new BCSClientException("cannot write " + destination + " for " + credentials.getAccessKey(), e);
		}
	}
}
