/*
 * Semantic part of a voice reply: header texts for the normal and no-data cases, their TTS
 * variants, and an intent kept as an untyped Object. Because intent is an Object, Gson stores it
 * as generic maps and lists. JsonPrase writes it back to JSON to read it as the class that the
 * service name selects.
 */
package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

/**
 * JSON中的语义部分
 */
public class JsonSemantic {
    @Expose
    private String normalHeader = null;
    @Expose
    private String normalHeaderTts = null;
    @Expose
    private String noDataHeader = null;
    @Expose
    private String noDataHeaderTts = null;

    /**
     * Null when the reply has no intent, and JsonPrase then builds no typed result.
     */
    @Expose
    private Object intent = null;

    /**
     * 普通结果的文字。
     */
    public String getNormalHeader() {
        return normalHeader;
    }

    /**
     * 普通结果的语音文字。
     */
    public String getNormalHeaderTts() {
        return normalHeaderTts;
    }

    /**
     * 无结果的文字。
     */
    public String getNoDataHeader() {
        return noDataHeader;
    }

    /**
     * 无结果的语音文字。
     */
    public String getNoDataHeaderTts() {
        return noDataHeaderTts;
    }

    /**
     * 核心解析类，在此部分得到定制的类
     */
    public Object getIntent() {
        return intent;
    }
}
