package com.videogo.update;

import com.videogo.model.v3.configuration.IClientVersionInfo;

/**
 * Told the result of a version check: its status (UpdateConstant), the version offered and
 * whether its package is already on the phone.
 */
public interface ICheckVersionTaskCallBack {
    void callback(int status, IClientVersionInfo versionInfo, boolean apkExist);
}
