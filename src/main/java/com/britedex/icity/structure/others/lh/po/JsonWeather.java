/*
 * Weather result that Gson builds from data.result in JsonPrase: city, update time, focus day and
 * a list of daily forecasts. All fields are public, and JsonPrase overwrites focusDate with the
 * intent's value.
 */
package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Weather数据类
 */
public class JsonWeather {
    @Expose
    public int focusDateIndex;
    @Expose
    public List<weatherDays> weatherDays;
    @Expose
    public String updateTime;
    @Expose
    public String cityName;
    @Expose
    public String focusDate;

    /**
     * One day's forecast; int fields whose key is absent stay 0, and string fields stay null.
     */
    public static class weatherDays {

        @Expose
        public String wind;
        @Expose
        public int day;
        @Expose
        public int lowestTemperature;
        @Expose
        public int dayOfWeek;
        @Expose
        public int month;
        @Expose
        public int year;
        @Expose
        public String weather;
        @Expose
        public int highestTemperature;

    }
}
