/*
 * greenDAO entity for a safe zone: a circle with a center lat/lon and an integer radius, tied to a
 * device by device_id and stored in the RAILS table through RailsDao.
 */
package com.dorrelix.location.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 安全区域（电子围栏），按设备存于本模块的数据库。
 */
@Entity
public class Rails {
    /**
     * String primary key that RailsDao never generates, so callers must set id before insert;
     * updateKeyAfterInsert just returns it.
     */
    @Id
    private String id;
    private String name;
    private double lat;
    private double lon;
    private int radius;
    private String device_id;

    /**
     * All-fields constructor that RailsDao.readEntity calls, with its arguments in table column
     * order.
     */
    public Rails(String id, String name, double lat, double lon, int radius, String device_id) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
        this.device_id = device_id;
    }

    /**
     * No-arg constructor for an empty zone that is filled later through the setters.
     */
    public Rails() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
