/*
 * Presenter for the device group contract, built from a view and a context and extending
 * BasePresenter.
 */
package com.videogo.add.configgroup;

import android.content.Context;

import com.videogo.ui.BasePresenter;

public class ConfigDeviceGroupPresenter extends BasePresenter implements ConfigDeviceGroupContract.Presenter {

    public ConfigDeviceGroupPresenter(ConfigDeviceGroupContract.View view, Context context) {

    }
}
