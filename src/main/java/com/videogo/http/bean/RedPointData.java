/*
 * Holds one boolean, isIs_red, read through the getter of the same name.
 */
package com.videogo.http.bean;

public class RedPointData {
    public boolean isIs_red;

    public boolean isIs_red() {
        return isIs_red;
    }

}
