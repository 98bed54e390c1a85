/*
 * A mutable holder for one scale user's profile and the device it came from; fields keep Java
 * defaults (0, 0.0f, false, null) until set, and only user number, sex, age, height and broadcast
 * id can be read back.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.SexType;
import com.calrovia.ble.bean.constant.UnitType;

/** The user profile a scale pushes (0xC0 packets): user number, sex, age and height. */
public class WeightUserInfo {
    private int userNumber;
    /**
     * Stored as a raw int code; both setSex overloads write this same field.
     */
    private int sex;
    private int age;
    private float height;
    private String broadcastId;
    private String macAddress;
    private String deviceId;
    private int productUserNumber;
    private float goalWeight;
    /**
     * Kept as the enum itself, unlike sex, which is reduced to its int code.
     */
    private UnitType unit;
    private boolean athlete;
    private int athleteActivityLevel;

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Stores the enum's getValue() code, so a null SexType throws NullPointerException; the int
     * overload takes any code unchanged.
     */
    public void setSex(SexType sex) {
        this.sex = sex.getValue();
    }

    /** The device that pushed this profile. */
    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductUserNumber(int productUserNumber) {
        this.productUserNumber = productUserNumber;
    }

    public void setGoalWeight(float goalWeight) {
        this.goalWeight = goalWeight;
    }

    public void setUnit(UnitType unit) {
        this.unit = unit;
    }

    public void setAthlete(boolean athlete) {
        this.athlete = athlete;
    }

    public void setAthleteActivityLevel(int athleteActivityLevel) {
        this.athleteActivityLevel = athleteActivityLevel;
    }

    /**
     * Shows only number, sex, age and height; device ids, goal weight, unit and athlete fields are
     * left out.
     */
    @Override
    public String toString() {
        return "WeightUserInfo [userNumber=" + userNumber + ", sex=" + sex + ", age=" + age + ", height=" + height + "]";
    }
}
