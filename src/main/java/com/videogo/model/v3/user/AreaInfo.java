/*
 * Holds an area's id, name and telephone calling code, read through getters. The code is an int,
 * so leading zeros are not kept.
 */
package com.videogo.model.v3.user;

public class AreaInfo {
    public int id;
    public String name;
    public int telephoneCode;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTelephoneCode() {
        return telephoneCode;
    }

}
