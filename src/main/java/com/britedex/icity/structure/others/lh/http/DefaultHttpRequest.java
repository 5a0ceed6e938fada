package com.britedex.icity.structure.others.lh.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP request; the body is decoded by this package's InputStreamReader, which tells the
 * encoding from the bytes.
 */
public class DefaultHttpRequest {

	public static String getHttpResponse(String url, String method, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			// The timeout is in milliseconds. It bounds connecting and also each single read, not
			// the whole transfer.
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			InputStreamReader reader = new InputStreamReader(conn.getInputStream());
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[1024];
			int n;
			// Any result of zero or less ends the loop.
			while ((n = reader.read(buf, 0, buf.length)) > 0) {
				sb.append(buf, 0, n);
			}
			reader.close();
			return sb.toString();
		} finally {
			// Runs even when reading throws, so the connection is released on failure too.
			conn.disconnect();
		}
	}
}
