// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the distance and speed the phone measured for a sport in progress.
package com.calrovia.ble.bean;

public class PedometerSportsInfo {
    private int distance;
    private short speed;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public short getSpeed() {
        return speed;
    }

    public void setSpeed(short speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "PedometerSportsInfo [distance=" + distance + ", speed=" + speed + "]";
    }
}
