/*
 * Call intent that JsonPrase fills from semantic.intent when the service is the call one; a key
 * absent from the JSON leaves its field null.
 */
package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

/**
 * Call类
 */
public class JsonCall {
    @Expose
    private String name = null;

    @Expose
    private String method = null;

    @Expose
    private String number = null;

    public String getName() {
        return name;
    }

    public String getMethod() {
        return method;
    }

    public String getNumber() {
        return number;
    }
}
