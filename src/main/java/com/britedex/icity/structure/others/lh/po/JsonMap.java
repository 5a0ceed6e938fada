package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

/**
 * Map类
 */
public class JsonMap {
    /**
     * Gson maps these fields by their names, so each name must match its JSON key exactly; an
     * absent key leaves null.
     */
    @Expose
    private String fromPOI = null;

    @Expose
    private String fromCity = null;

    @Expose
    private String toPOI = null;

    @Expose
    private String toCity = null;

    @Expose
    private String method = null;

    @Expose
    private String condition = null;

    /**
     * @return fromPOI 起点地名
     */
    public String getFromPOI() {
        return fromPOI;
    }

    /**
     * @return fromCity 起点所在城市
     */
    public String getFromCity() {
        return fromCity;
    }

    /**
     * @return toPOI 目的地
     */
    public String getToPOI() {
        return toPOI;
    }

    /**
     * @return toCity 目的地所在城市
     */
    public String getToCity() {
        return toCity;
    }

    /**
     * @return method 显示方式
     */
    public String getMethod() {
        return method;
    }

    /**
     * @return condition 查询条件
     */
    public String getCondition() {
        return condition;
    }
}
