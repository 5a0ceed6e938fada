// Stand-in for the SOAP client library's HTTP transport.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * SOAP 1.1 over HTTP: POSTs the envelope (text/xml; charset=utf-8, SOAPAction header) to the
 * URL and parses the reply (HTTP 200, or 500 carrying a fault) into the envelope.
 */
public class HttpTransportSE {
	private static final int TIMEOUT_MS = 20000;

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope)
			throws IOException, XmlPullParserException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
			Writer w = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
			envelope.write(w);
			w.close();

			int code = conn.getResponseCode();
			InputStream in;
			if (code == HttpURLConnection.HTTP_OK) {
				in = conn.getInputStream();
			} else if (code == HttpURLConnection.HTTP_INTERNAL_ERROR && conn.getErrorStream() != null) {
				in = conn.getErrorStream();
			} else {
				throw new IOException("HTTP " + code + " from " + url);
			}
			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(in, null);
				envelope.parse(parser);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
