/*
 * Delivers the fetched tab ad items; the list reference is stored as passed, so a null or empty
 * list reaches subscribers unchanged.
 */
package com.videogo.eventbus.userevent;

/**
 * The tab ads were fetched.
 */
public class GetTabAdsDoneEvent {
    public java.util.List<com.videogo.restful.bean.resp.TabAdsItem> tabAdsItems;

    public GetTabAdsDoneEvent(java.util.List<com.videogo.restful.bean.resp.TabAdsItem> tabAdsItems) {
        this.tabAdsItems = tabAdsItems;
    }
}
