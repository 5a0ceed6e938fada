/*
 * Calls one SOAP operation, doService, with search parameters and returns the reply's payload as
 * text. start builds a request object from its arguments and posts it over HTTP to the address
 * taken from Constant. It then cuts the reply's toString form down to the text between the known
 * prefix and the last ';'. It returns null when context is null or the reply body is null. IO,
 * XML-parsing and null-pointer failures come out as IllegalArgumentException carrying the original
 * message.
 */
package com.britedex.icity.structure.others.lh.http;

import android.content.Context;
import android.util.Log;
import com.britedex.icity.structure.others.lh.utils.Constant;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 基于SOAP协议的webservice客户端。
 */
public class SoapClient {
	/**
	 * SOAP返回值的前缀，解析时去掉。
	 */
	private final static String start = "doServiceResponse{out=";

	/**
	 * Read once when the class loads, so changing Constant.SOAP_URL later does not affect this
	 * client.
	 */
	private static String WSDL_URL = Constant.SOAP_URL;
	private static String METHOD_NAME = "doService";
	private static String NAME_SPACE = "http://service";

	public static String start(Context context, String keyWord,
			String strWhere, String conditions, int pageMax, String licenceCode,
			String city, String addr) {
		String strResult = null;
		// context is only checked for null here and is not used otherwise.
		if (context == null) {
			strResult = null;
		} else {
			try {
				SoapObject request = new SoapObject(NAME_SPACE, METHOD_NAME);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						110);
				request.addProperty("method", conditions);
				request.addProperty("page", pageMax);
				request.addProperty("licenceCode ", licenceCode);
				request.addProperty("field", "dh");
				request.addProperty("keyWord", keyWord);
				request.addProperty("city", city);
				request.addProperty("addr", addr);
				envelope.bodyOut = request;
				HttpTransportSE ht = new HttpTransportSE(WSDL_URL);
				Log.i("zzzz", city);
				// The action argument is null, so the envelope's body alone selects the operation.
				ht.call(null, envelope);//ksoap2
				final SoapObject result = (SoapObject) envelope.bodyIn;
				if (result != null) {
					strResult = result.toString();
					// The response text is the result's toString form. The prefix and the final
					// ';' and after are cut off to leave just the payload, which is empty when the
					// text has no ';'.
					if (strResult.startsWith(start)) {
						strResult = strResult.replace(start, "");
					} else if (strResult.startsWith(start + " ")) {
						strResult = strResult.replace(start + " ", "");
					}
					// Example: "doServiceResponse{out=abc; }" loses its prefix and becomes "abc;
					// }"; the last ';' is at index 3, so the result is "abc". replace drops every
					// occurrence of the prefix, not just the leading one.
					int endi = strResult.lastIndexOf(';');
					strResult = strResult.substring(0, Math.max(endi, 0));
				}
			} catch (IOException e) {
				// Callers see a single unchecked exception type for all three failure kinds.
				throw new IllegalArgumentException(e.getMessage());
			} catch (XmlPullParserException e) {
				throw new IllegalArgumentException(e.getMessage());
			} catch (NullPointerException e) {
				throw new IllegalArgumentException(e.getMessage());
			}
		}
		return strResult;
	}
}
