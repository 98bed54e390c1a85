package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;

/**
 * Logged when a call to the cloud API failed on the server's certificate (the app then stops
 * trusting the system's certificates for the calls that follow).
 */
public class CertExceptionEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_cert_exception";

    /** What the certificate check said. */
    public final String message;

    public CertExceptionEvent(String message) {
        super(SYSTEM_NAME);
        this.message = message;
    }
}
