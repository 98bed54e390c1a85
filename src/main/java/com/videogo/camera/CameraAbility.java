package com.videogo.camera;

import com.videogo.device.PTZAbility;

/**
 * The abilities a LAN camera reports for its channel; the player reads its PTZ ability.
 */
public class CameraAbility {
    private PTZAbility ptzAbility;

    public PTZAbility getPTZAbility() {
        return ptzAbility;
    }

    public void setPTZAbility(PTZAbility ptzAbility) {
        this.ptzAbility = ptzAbility;
    }
}
