package com.videogo.model.v3.cloud;

public class CloudActivateInfo {
    /** The activity page the live player offers (empty when there is no activity to show). */
    public String linkTo;

    public String getLinkTo() {
        return linkTo;
    }
}
