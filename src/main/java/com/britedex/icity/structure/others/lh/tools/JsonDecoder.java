/*
 * Converts between JSON text and objects with a fresh Gson per call, and pulls one named string
 * field out of UTF-8 JSON bytes.
 */
package com.britedex.icity.structure.others.lh.tools;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class JsonDecoder {

	public static <T> T jsconToObject(String json, Type type) {
		Gson gson = new Gson();
		T bean = gson.fromJson(json, type);
		return bean;
	}

	public static String objectToJson(Object obj) {
		Gson gson = new Gson();
		String jsonStr = gson.toJson(obj);
		return jsonStr;
	}

	public static String jsonGetValue(byte[] result, String resultName) {

		String jsonresult = null;
		try {
			String data = new String(result, "utf-8");
			JSONObject object = new JSONObject(data);
			// A missing key, malformed JSON or null bytes all throw, and the catch below turns
			// each into a null return.
			jsonresult = object.getString(resultName);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonresult;
	}

}
