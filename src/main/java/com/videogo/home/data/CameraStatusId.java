/*
 * Groups the integer camera status codes, one through eight, as constants of a source-only
 * annotation, which is discarded after compiling.
 */
package com.videogo.home.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraStatusId {
    int OFF_LINE_STATUS = 1;
    int DORMANCY_STATUS = 2;
    int PRIVATE_PROTECT_STATUS = 3;
    int ENCRYPT_STATUS = 4;
    int STANDBY_STATUS = 5;
    int SHARE_NOT_TIME = 6;
    int BLACKLIST_STATUS = 7;
    int SIMCARD_ZERO_STATUS = 8;
}
