// Stand-in for the AMap search SDK: a point of a search (latitude, longitude).
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Great-circle distance in metres. */
    public int distanceTo(LatLonPoint other) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((other.latitude - latitude) * r / 2), 2)
                + Math.cos(latitude * r) * Math.cos(other.latitude * r) * Math.pow(Math.sin((other.longitude - longitude) * r / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }
}
