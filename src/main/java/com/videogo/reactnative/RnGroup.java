/*
 * Copies a camera group's id, name, icon, index and defence status into public fields for the
 * JSON. A null group leaves every field unchanged.
 */
package com.videogo.reactnative;

import com.videogo.model.v3.device.CameraGroup;

/**
 * 传给rn分组页面的分组信息（序列化为 json）
 */
public class RnGroup {
    public int groupId;
    public String groupName;
    public String icon;
    public long index;
    public int defenceStatus;

    public void toRnGroup(CameraGroup group) {
        if (group == null) {
            return;
        }
        groupId = group.getId();
        groupName = group.getName();
        icon = group.getIcon();
        index = group.index;
        defenceStatus = group.defenceStatus;
    }
}
