/*
 * Top level of a parsed voice reply: an int result code, the recognised text, the service name, an
 * error code, and the nested semantic, general, data and error objects. JsonPrase deserializes the
 * whole reply into this class. It then uses the service name to decide which class to read
 * semantic.intent as. Only @Expose fields are taken from JSON. data and error are public fields as
 * well as having getters.
 */
package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

/**
 * 云知声解析Json类<br>
 * 消息头，常量，JsonHead
 */
public class JsonHead {

    /**
     * 结果编码
     */
    @Expose
    private int result;
    /**
     * 对应语音的原文
     */
    @Expose
    private String text = null;
    /**
     * 系统返回对应服务名，如：天气服务为cn.yunzhisheng.weather
     */
    @Expose
    private String service = null;
    /**
     * 云知声通用错误码
     */
    @Expose
    private String code = null;

    /**
     * 核心解析数据，JsonSemantic
     */
    @Expose
    private JsonSemantic semantic;
    /**
     * 特殊通用信息，JsonGeneral
     */
    @Expose
    private JsonGeneral general;

    /**
     * 返回的数据，JsonData
     */
    @Expose
    public JsonData data = null;

    /**
     * error类，错误，JsonError
     */
    @Expose
    public JsonError error = null;

    /**
     * result编码。
     */
    public int getResult() {
        // Plain int, so an absent result key reads as 0.
        return result;
    }

    /**
     * setText, setService and setCode are the only setters; semantic and general change only
     * through Gson.
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * JsonPrase compares this value with equals, so a null service makes its parse throw.
     */
    public void setService(String service) {
        this.service = service;
    }

    public String getService() {
        return service;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public JsonSemantic getSemantic() {
        return semantic;
    }

    public JsonGeneral getGeneral() {
        return general;
    }

    public JsonData getData() {
        return data;
    }

    public JsonError getError() {
        return error;
    }

}
