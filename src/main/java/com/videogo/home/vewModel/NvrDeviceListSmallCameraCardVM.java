package com.videogo.home.vewModel;

/**
 * A small camera card of an NVR's channel list (the NVR gather page): the card of the home page's
 * device list, whose cover the NVR cover rules load.
 */
public class NvrDeviceListSmallCameraCardVM extends DeviceListSmallCameraCardVM {
}
