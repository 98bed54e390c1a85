/*
 * Holds a share's url and uuid, both read through getters.
 */
package com.videogo.restful.bean.resp;

public class CreateShareResult {
    public String url;
    public String uuid;

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

}
