// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the wearer profile a band computes with.
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.SexType;

public class PedometerUserInfo {
    private int age;
    private float weight;
    private float height;
    private SexType userGender;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public SexType getUserGender() {
        return userGender;
    }

    public void setUserGender(SexType userGender) {
        this.userGender = userGender;
    }

    @Override
    public String toString() {
        return "PedometerUserInfo [age=" + age + ", weight=" + weight + ", height=" + height + ", userGender=" + userGender + "]";
    }
}
