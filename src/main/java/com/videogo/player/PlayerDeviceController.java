package com.videogo.player;

import com.videogo.camera.CameraInfoEx;

/**
 * Sends device commands that a player page needs (switches such as privacy or sound localization)
 * through the stream client; answers 0 when the device took the command, else its error code.
 */
public class PlayerDeviceController {

    /** No camera given. */
    public static final int ERROR_NO_CAMERA = 400106;

    private static final PlayerDeviceController INSTANCE = new PlayerDeviceController();

    public static PlayerDeviceController getInstance() {
        return INSTANCE;
    }

    private PlayerDeviceController() {
    }

    /** Turns switch {@code switchType} of the camera on ({@code enable} 1) or off. Blocks. */
    public int setSwitchEnable(CameraInfoEx cameraInfoEx, int enable, int switchType) {
        if (cameraInfoEx == null) {
            return ERROR_NO_CAMERA;
        }
        return StreamClientManager.getInstance().getEZStreamClientManager()
                .setSwitchStatus(cameraInfoEx.getDeviceID(), cameraInfoEx.getChannelNo(), switchType, enable == 1);
    }
}
