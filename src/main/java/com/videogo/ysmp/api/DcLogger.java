/*
 * Event-reporting hook whose DEFAULT instance ignores every event; subclasses override onEvent.
 */
package com.videogo.ysmp.api;

public abstract class DcLogger {

    public static DcLogger DEFAULT = new DcLogger() {

    };

    public void onEvent(int eventId) {

    }
}
