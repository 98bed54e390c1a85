/*
 * Holds a router's power level as an int, set and read through plain accessors.
 */
package com.videogo.restful.bean.resp;

public class Router {
    public int powerLevel;

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

}
