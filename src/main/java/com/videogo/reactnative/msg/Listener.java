/*
 * Records which device serial and message types one React listener wants pushed.
 */
package com.videogo.reactnative.msg;

public class Listener {

    public String deviceSerial;
    public String[] types;

    public Listener(String type, String deviceSerial, String[] types) {
        this.deviceSerial = deviceSerial;
        this.types = types;
    }
}
