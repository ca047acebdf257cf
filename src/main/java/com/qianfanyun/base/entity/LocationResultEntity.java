package com.qianfanyun.base.entity;

/**
 * A location fix: coordinates and, where the phone can name it, the address.
 */
public class LocationResultEntity {

    /**
     * Both coordinates are doubles and read 0.0 until set.
     */
    private double longitude;
    private double latitude;
    /**
     * Stays null until set, so check it before showing it.
     */
    private String address;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
