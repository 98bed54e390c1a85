package com.calrovia.ble.bean;

/** The user profile a scale pushes (0xC0 packets): user number, sex, age and height. */
public class WeightUserInfo {
    private int userNumber;
    private int sex;
    private int age;
    private float height;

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

    @Override
    public String toString() {
        return "WeightUserInfo [userNumber=" + userNumber + ", sex=" + sex + ", age=" + age + ", height=" + height + "]";
    }
}
