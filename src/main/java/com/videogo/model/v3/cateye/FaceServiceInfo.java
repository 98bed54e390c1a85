/*
 * Holds an int status and a count of remaining days.
 */
package com.videogo.model.v3.cateye;

public class FaceServiceInfo {
    public int status;
    public int remainingDays;

}
