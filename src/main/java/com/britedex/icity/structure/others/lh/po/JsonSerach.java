/*
 * Local search intent that JsonPrase fills when the service is the localsearch one. It holds the
 * place (city, region, poi, radius), the target (category, keyword), a price range, coupon and
 * deal flags, and a sort order. Every field, radius and prices included, is a String, and an
 * absent key leaves null.
 */
package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

public class JsonSerach {
    @Expose
    private String city = null;

    @Expose
    private String region = null;

    @Expose
    private String poi = null;

    /**
     * Gson's string reading also accepts a JSON number here and keeps its text, so 500 becomes
     * "500".
     */
    @Expose
    private String radius = null;

    @Expose
    private String category = null;

    @Expose
    private String keyword = null;

    @Expose
    private String priceLow = null;

    @Expose
    private String priceHigh = null;

    @Expose
    private String hasCoupon = null;

    @Expose
    private String hasDeal = null;

    @Expose
    private String sort = null;

    /**
     * Each getter returns the stored value unchanged, with no trimming or default.
     */
    public String getCity() {
        return city;
    }

    /**
     * region 默认为空
     */
    public String getRegion() {
        return region;
    }

    public String getPoi() {
        return poi;
    }

    public String getRadius() {
        return radius;
    }

    /**
     * category 类别
     */
    public String getCategory() {
        return category;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * priceLow 默认为空
     */
    public String getPriceLow() {
        return priceLow;
    }

    public String getPriceHigh() {
        return priceHigh;
    }

    /**
     * hasCoupon 是否有折扣券
     */
    public String getHasCoupon() {
        return hasCoupon;
    }

    /**
     * hasDeal 是否有团购信息
     */
    public String getHasDeal() {
        return hasDeal;
    }

    public String getSort() {
        return sort;
    }
}
