/*
 * Holds a playback advert's picture URL, the URL opened on click, and an ec array of URLs, as
 * Advertisement has.
 */
package com.videogo.model.v3.advertisement;

public class PlaybackAdvertisementInfo {
    public String[] ec;
    public String picClickUrl;
    public String picUrl;

    public String[] getEc() {
        return ec;
    }

    public String getPicClickUrl() {
        return picClickUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

}
