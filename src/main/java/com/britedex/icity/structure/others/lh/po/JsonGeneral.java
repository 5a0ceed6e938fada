package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

/**
 * General block of a JsonHead reply: a type, a text and its textTts form, an image URL with
 * imgAlt, and a link URL with urlAlt. Gson fills only the keys that are present; the rest stay
 * null.
 */
public class JsonGeneral {
    @Expose
    private String type = null;

    @Expose
    private String text = null;

    @Expose
    private String textTts = null;

    @Expose
    private String imgUrl = null;

    @Expose
    private String imgAlt = null;

    @Expose
    private String url = null;

    @Expose
    private String urlAlt = null;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getTextTts() {
        return textTts;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgAlt() {
        return imgAlt;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlAlt() {
        return urlAlt;
    }

}
