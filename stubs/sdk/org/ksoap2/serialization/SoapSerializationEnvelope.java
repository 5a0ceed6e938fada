// Stand-in for the SOAP client library's SOAP envelope.
package org.ksoap2.serialization;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Writer;

/**
 * SOAP 1.1 envelope. {@link #bodyOut} is written as the body's element, its properties as child
 * elements (a null one as {@code i:nil="true"}); parsing a reply makes its first body element
 * {@link #bodyIn}: a SoapObject whose properties are the child elements, text children as
 * strings and children with elements as nested SoapObjects. A SOAP fault is thrown as an
 * IOException with the fault string.
 */
public class SoapSerializationEnvelope {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public Object bodyOut;
	public Object bodyIn;
	private final int version;

	public SoapSerializationEnvelope(int version) {
		this.version = version;
	}

	public void write(Writer w) throws IOException {
		w.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		w.write("<v:Envelope xmlns:i=\"" + XSI + "\" xmlns:v=\"" + ENV + "\"><v:Header />");
		w.write("<v:Body>");
		SoapObject body = (SoapObject) bodyOut;
		w.write("<n0:" + body.name + " xmlns:n0=\"" + escape(body.namespace) + "\">");
		writeProperties(w, body);
		w.write("</n0:" + body.name + ">");
		w.write("</v:Body></v:Envelope>");
	}

	private static void writeProperties(Writer w, SoapObject object) throws IOException {
		for (int i = 0; i < object.propertyNames.size(); i++) {
			String name = object.propertyNames.get(i);
			Object value = object.propertyValues.get(i);
			if (value == null) {
				w.write("<" + name + " i:nil=\"true\" />");
			} else if (value instanceof SoapObject) {
				w.write("<" + name + ">");
				writeProperties(w, (SoapObject) value);
				w.write("</" + name + ">");
			} else {
				w.write("<" + name + ">" + escape(String.valueOf(value)) + "</" + name + ">");
			}
		}
	}

	public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
		bodyIn = null;
		int ev = p.getEventType();
		while (!(ev == XmlPullParser.START_TAG && "Body".equals(p.getName()))) {
			if (ev == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP Body in the reply");
			}
			ev = p.next();
		}
		do {
			ev = p.next();
		} while (ev != XmlPullParser.START_TAG && ev != XmlPullParser.END_TAG);
		if (ev == XmlPullParser.END_TAG) {
			return;
		}
		SoapObject body = (SoapObject) readElement(p, true);
		if ("Fault".equals(body.name)) {
			int i = body.propertyNames.indexOf("faultstring");
			throw new IOException("SOAP fault: " + (i >= 0 ? body.propertyValues.get(i) : body));
		}
		bodyIn = body;
	}

	private static Object readElement(XmlPullParser p, boolean asObject)
			throws IOException, XmlPullParserException {
		SoapObject object = new SoapObject(p.getNamespace(), p.getName());
		boolean nil = "true".equals(p.getAttributeValue(XSI, "nil"));
		boolean children = false;
		StringBuilder text = new StringBuilder();
		int ev;
		while ((ev = p.next()) != XmlPullParser.END_TAG) {
			if (ev == XmlPullParser.START_TAG) {
				children = true;
				String name = p.getName();
				object.addProperty(name, readElement(p, false));
			} else if (ev == XmlPullParser.TEXT) {
				text.append(p.getText());
			} else if (ev == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of the reply");
			}
		}
		if (asObject || children) {
			return object;
		}
		return nil ? null : text.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
