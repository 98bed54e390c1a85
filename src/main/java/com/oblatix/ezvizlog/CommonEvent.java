package com.oblatix.ezvizlog;

/**
 * An event that goes out with the common header of the app (client type and version, system,
 * user, session and lifecycle id), which OblatixLog adds when it sends the event.
 */
public class CommonEvent extends BaseEvent {

    public CommonEvent(String systemName) {
        super(systemName);
    }
}
