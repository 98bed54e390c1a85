package com.videogo.home.presenter;

/** Told when a group's device list has been loaded into its view model. */
public interface GetDeviceListByGroupInterface {
    void getDeviceListByGroupSuccess();
}
