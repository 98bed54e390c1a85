/*
 * Pairs a share category's code with its display name, each readable through a getter.
 */
package com.videogo.restful.bean.resp;

public class ShareCategoryItem {
    public String channelCode;
    public String channelName;

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

}
