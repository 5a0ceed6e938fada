/*
 * Flight query values, either filled by Gson in JsonPrase from the flight service's intent or set
 * directly through the nine-argument constructor. Every field is a String that starts as null.
 * Gson reads only the @Expose fields, matched to JSON keys by field name.
 */
package com.britedex.icity.structure.others.lh.po;

import com.google.gson.annotations.Expose;

/**
 * Flight类
 */
public class JsonFlight {

    @Expose
    private String flightNo = null;

    @Expose
    private String origin = null;

    @Expose
    private String destination = null;

    @Expose
    private String departDate = null;

    @Expose
    private String returnDate = null;

    @Expose
    private String departTime = null;

    @Expose
    private String airlineCode = null;

    @Expose
    private String seat = null;

    @Expose
    private String sort = null;

    /**
     * Leaves every field null until Gson or a caller fills them.
     */
    public JsonFlight() {

    }

    /**
     * Stores each argument unchanged, in declared order, with no checks, so null or empty values
     * pass through.
     */
    public JsonFlight(String flightNo, String origin, String destination,
            String departDate, String returnDate, String departTime,
            String airlineCode, String seat, String sort) {
        super();
        this.flightNo = flightNo;
        this.origin = origin;
        this.destination = destination;
        this.departDate = departDate;
        this.returnDate = returnDate;
        this.departTime = departTime;
        this.airlineCode = airlineCode;
        this.seat = seat;
        this.sort = sort;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    /**
     * The getter name is lower-case after "get", unlike the other getters here, so callers must
     * use getseat.
     */
    public String getseat() {
        return seat;
    }

    public String getSort() {
        return sort;
    }
}
