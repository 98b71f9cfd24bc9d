/*
 * Response wrapping one location record with an id, a timestamp, a latitude and a longitude, each
 * read through a getter; location stays null if it is never filled.
 */
package com.dorrelix.location.retrofit.response;

import com.lk.baselibrary.base.BaseResponse;

public class LastLocationResponse extends BaseResponse {
    private Location location;

    public Location getLocation() {
        return location;
    }

    public static class Location {
        private String id;
        /**
         * Kept as a double, matching the DateUtils methods that take stamps as doubles.
         */
        private double timestamp;
        private double lat;
        private double lon;

        public String getId() {
            return id;
        }

        public double getTimestamp() {
            return timestamp;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
