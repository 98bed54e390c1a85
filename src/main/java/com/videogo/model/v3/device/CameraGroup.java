/*
 * Describes a camera group: id, name, owner userId, icon, create and update times as text, a long
 * index, a defence status and a checked flag. Every field has a plain getter and setter.
 */
package com.videogo.model.v3.device;

/**
 * A group of cameras that the user made (or the default group of all devices, id -1).
 */
public class CameraGroup {
    public int id;
    public String name;
    public String userId;
    public String icon;
    public String createTime;
    public String updateTime;
    /**
     * A long kept apart from id; nothing here keeps it unique or in order.
     */
    public long index;
    public int defenceStatus;
    /**
     * A plain flag with no tie to the other fields; it starts false.
     */
    public boolean checked;

    public CameraGroup() {
    }

    /**
     * Sets only the id and name. userId, icon and the times stay null, while index and
     * defenceStatus stay 0 and checked stays false.
     */
    public CameraGroup(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public int getDefenceStatus() {
        return defenceStatus;
    }

    public void setDefenceStatus(int defenceStatus) {
        this.defenceStatus = defenceStatus;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
