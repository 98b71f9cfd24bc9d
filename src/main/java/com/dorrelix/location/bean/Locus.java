/*
 * Mutable value object for one location point, holding a stamp, an end time, coordinates, a
 * location type and an address; toString prints every field.
 */
package com.dorrelix.location.bean;

/**
 * 一个定位点：时间 stamp 与停留结束时间 endtime 都是秒。
 */
public class Locus {
    private String id;
    /**
     * Boxed Double, so stamp stays null until set and getStamp can return null, while the
     * primitive endtime defaults to 0.0.
     */
    private Double stamp;
    private double endtime;
    private double lat;
    private double lon;
    private String locationType;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getStamp() {
        return stamp;
    }

    /**
     * Takes a primitive and autoboxes it, so this setter can never put null back into stamp.
     */
    public void setStamp(double stamp) {
        this.stamp = stamp;
    }

    /**
     * There is no setter for endtime, so code that builds a Locus by hand leaves it at 0.0.
     */
    public double getEndtime() {
        return endtime;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null id or address prints as id='null'
        // or address='null'.
        return "Locus{id='" + id + "', stamp=" + stamp + ", endtime=" + endtime + ", lat=" + lat
                + ", lon=" + lon + ", locationType='" + locationType + "', address='" + address + "'}";
    }
}
