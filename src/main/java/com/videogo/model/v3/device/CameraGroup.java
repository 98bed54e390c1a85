package com.videogo.model.v3.device;

public class CameraGroup {
    public String createTime;
    public int defenceStatus;
    public String icon;
    public boolean id;
    public int index;
    public String name;
    public String updateTime;
    public String userId;
    public boolean checked;

    public String getCreateTime() {
        return createTime;
    }

    public int getDefenceStatus() {
        return defenceStatus;
    }

    public String getIcon() {
        return icon;
    }

    public boolean getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
