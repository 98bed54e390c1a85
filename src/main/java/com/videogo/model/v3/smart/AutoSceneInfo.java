/*
 * Holds one automation's id, name and icon with plain accessors. The id carries Realm's
 * @PrimaryKey, which ties each stored row to a unique id.
 */
package com.videogo.model.v3.smart;

import io.realm.annotations.PrimaryKey;

/**
 * An automatic smart scene (an automation run by its trigger) of the user.
 */
public class AutoSceneInfo {
    /**
     * As a Realm primary key, two stored scenes cannot share one automationId.
     */
    @PrimaryKey
    private int automationId;
    private String automationName;
    private String icon;

    public int getAutomationId() {
        return automationId;
    }

    public void setAutomationId(int automationId) {
        this.automationId = automationId;
    }

    public String getAutomationName() {
        return automationName;
    }

    public void setAutomationName(String automationName) {
        this.automationName = automationName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
