/*
 * Holds a tab badge's icon, int type, update time and order.
 */
package com.videogo.restful.bean.resp;

public class TabAdsItem {
    public String badgeIcon;
    public int badgeType;
    public String badgeUpdateTime;
    public int order;

    public String getBadgeIcon() {
        return badgeIcon;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public String getBadgeUpdateTime() {
        return badgeUpdateTime;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Overwrites all four fields with those of other. other must not be null, and the strings are
     * shared rather than duplicated.
     */
    public void copy(TabAdsItem other) {
        this.badgeIcon = other.badgeIcon;
        this.badgeType = other.badgeType;
        this.badgeUpdateTime = other.badgeUpdateTime;
        this.order = other.order;
    }

}
