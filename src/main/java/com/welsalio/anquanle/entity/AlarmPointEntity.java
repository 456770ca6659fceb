package com.welsalio.anquanle.entity;

/**
 * One trace point around an alarm; latitude and longitude arrive as GPS and are converted in place.
 */
public class AlarmPointEntity {
    private double latitude;
    private double longitude;
    private String velocity;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getVelocity() {
        return velocity;
    }

    public void setVelocity(String velocity) {
        this.velocity = velocity;
    }
}
