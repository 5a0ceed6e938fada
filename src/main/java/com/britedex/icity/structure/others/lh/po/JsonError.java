package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

/**
 * Error code and message that Gson reads from the error object of a JsonHead reply; absent keys
 * stay null.
 */
public class JsonError {
    @Expose
    private String code = null;

    @Expose
    private String message = null;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
