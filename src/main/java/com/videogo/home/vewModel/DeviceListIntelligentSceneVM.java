package com.videogo.home.vewModel;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;

/** The smart-scene card of a group's device list: the scenes of the group it belongs to. */
public class DeviceListIntelligentSceneVM extends HomePageViewModel {
    public int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
