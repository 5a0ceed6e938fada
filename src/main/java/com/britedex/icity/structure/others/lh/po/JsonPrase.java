/*
 * Parses a voice-service JSON reply in two stages with a Gson that reads only @Expose fields. The
 * constructor reads the whole text into a JsonHead. done() then picks a branch by the head's
 * service name and writes semantic.intent back to JSON so that Gson can read it again as the
 * matching typed class. The weather branch reads data.result instead and takes only focusDate from
 * the intent. done() sets at most one typed result per instance, and every other one stays null.
 */
package com.britedex.icity.structure.others.lh.po;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * json数据解析
 */
public class JsonPrase {
    /**
     * 默认的类序列化工具Google。
     */
    private GsonBuilder builder = new GsonBuilder();
    /**
     * 默认的类序列化工具Google。
     */
    private Gson gson;

    /**
     * 内部的天气信息
     */
    private JsonWeather mJsonWeather;

    public JsonWeather getmJsonWeather() {
        return mJsonWeather;
    }

    public void setmJsonWeather(JsonWeather mJsonWeather) {
        this.mJsonWeather = mJsonWeather;
    }

    private JsonHead mJsonHead;
    private JsonCall mJsonCall;
    private JsonMap mJsonMap;
    private JsonContact mJsonContact;
    private JsonFlight mJsonFlight;
    private JsonSerach mJsonSerach;
    private JsonWebSearch mJsonWebSearch;

    /**
     * 构造函数，解析数据
     * 
     * @param data
     */
    public JsonPrase(String data) {
        // The try also covers builder setup. Any exception, including Gson syntax errors and a
        // NullPointerException from a null service, becomes this fixed-message
        // IllegalArgumentException, and the original is not attached.
        try {
            builder.excludeFieldsWithoutExposeAnnotation();
            gson = builder.create();
            // Must come after create(), because parseJson and done both use gson.
            parseJson(data);
        } catch (Exception e) {
            throw new IllegalArgumentException("解析数据出错");
        }
    }

    public JsonHead getHead() {
        return mJsonHead;
    }

    /**
     * Returns the same object as getJsonMap, typed as Object.
     */
    public Object getMap() {
        return mJsonMap;
    }

    public JsonFlight getJsonFlight() {
        return mJsonFlight;
    }

    public JsonSerach getJsonSerach() {
        return mJsonSerach;
    }

    public JsonWebSearch getJsonWebSearch() {
        return mJsonWebSearch;
    }

    /**
     * 语音Json解析
     */
    private void parseJson(String data) {
        // Writes the whole raw reply to the log at error level under the tag "json".
        Log.e("json", data);
        // Gson returns null for null or empty text; done() then leaves every typed result null.
        mJsonHead = gson.fromJson(data, new TypeToken<JsonHead>() {
        }.getType());
        done();
    }

    private void done() {
        // intent is declared Object, so Gson holds it as generic maps and lists. toJson turns it
        // back into JSON text for a second, typed read. Example: {"name":"a","number":"1"} becomes
        // a JsonCall whose name is "a" and whose number is "1".
        if ((mJsonHead != null) && (mJsonHead.getSemantic() != null)
                && mJsonHead.getSemantic().getIntent() != null) {// 首先判断有没有语音数据
            String tempobjStr = gson.toJson(mJsonHead.getSemantic().getIntent());
            // A service name that matches none of these branches sets nothing.
            if (mJsonHead.getService().equals("cn.yunzhisheng.call")) {
                if (tempobjStr != null) {
                    mJsonCall = gson.fromJson(tempobjStr, JsonCall.class);
                }
            } else if (mJsonHead.getService().equals("cn.yunzhisheng.map")) {
                if (tempobjStr != null) {
                    mJsonMap = gson.fromJson(tempobjStr, JsonMap.class);
                }
            } else if (mJsonHead.getService().equals("cn.yunzhisheng.flight")) {
                if (tempobjStr != null) {
                    mJsonFlight = gson.fromJson(tempobjStr, JsonFlight.class);
                }
            } else if (mJsonHead.getService()
                    .equals("cn.yunzhisheng.localsearch")) {
                if (tempobjStr != null) {
                    mJsonSerach = gson.fromJson(tempobjStr, JsonSerach.class);
                }
            } else if (mJsonHead.getService()
                    .equals("cn.yunzhisheng.websearch")) {
                mJsonWebSearch = gson.fromJson(tempobjStr, JsonWebSearch.class);
            } else if (mJsonHead.getService()
                    .equals("cn.yunzhisheng.contact")) {
                setmJsonContact(gson.fromJson(tempobjStr, JsonContact.class));
            } else if (mJsonHead.getService().equals("cn.yunzhisheng.weather")) {
                // The intent copy is kept only for its focusDate.
                JsonWeather temp = null;
                if (!TextUtils.isEmpty(tempobjStr)) {
                    temp = gson.fromJson(tempobjStr, JsonWeather.class);
                }
                if (mJsonHead.getData() != null) {
                    // The forecast comes from data.result, not from the intent. The intent's
                    // focusDate then replaces the one read from result.
                    String result = gson.toJson(mJsonHead.getData().getResult());
                    if (!TextUtils.isEmpty(result)) {
                        mJsonWeather = gson.fromJson(result, JsonWeather.class);
                        if (temp != null) {
                            mJsonWeather.focusDate = temp.focusDate;
                        }
                        setmJsonWeather(mJsonWeather);
                    }
                }
            }
        }
    }

    /**
     * Returns the same object as getHead.
     */
    public JsonHead getJsonHead() {
        return mJsonHead;
    }

    public JsonMap getJsonMap() {
        return mJsonMap;
    }

    public JsonCall getJsonCall() {
        return mJsonCall;
    }

    public JsonContact getmJsonContact() {
        return mJsonContact;
    }

    public void setmJsonContact(JsonContact mJsonContact) {
        this.mJsonContact = mJsonContact;
    }

}
