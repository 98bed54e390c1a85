/*
 * Holds a user's auto-upgrade setting as two ints, autoUpgrade and timeType, and the userId it
 * belongs to. The setters store values unchecked.
 */
package com.videogo.model.v3.user;

public class AutoUpgradeInfo {
    public int autoUpgrade;
    public int timeType;

    public int getAutoUpgrade() {
        return autoUpgrade;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setAutoUpgrade(int autoUpgrade) {
        this.autoUpgrade = autoUpgrade;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * userId stays null on a new instance until setUserId is called.
     */
    public String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
