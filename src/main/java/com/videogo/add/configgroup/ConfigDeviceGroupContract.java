package com.videogo.add.configgroup;

import com.videogo.ui.BaseContract;

/** The group step of adding a device: its screens do their work themselves (tasks of their own). */
public class ConfigDeviceGroupContract {

    public interface View extends BaseContract.View<Presenter> {
    }

    public interface Presenter extends BaseContract.Presenter {
    }
}
