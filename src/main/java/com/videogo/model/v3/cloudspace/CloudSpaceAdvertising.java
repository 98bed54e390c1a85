/*
 * Wraps a list of CloudSpaceAdvertisement entries, each with a picture, a click URL and lines of
 * text.
 */
package com.videogo.model.v3.cloudspace;

import java.util.List;

public class CloudSpaceAdvertising {
    public List<CloudSpaceAdvertisement> advertisingDetailList;

}
