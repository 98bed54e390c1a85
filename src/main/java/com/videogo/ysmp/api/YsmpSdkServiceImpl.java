package com.videogo.ysmp.api;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.xrouter.service.YsmpSdkService;

/**
 * The router's way into the mini programs: opens the page the parameters name.
 */
@Route(path = "/ysmp/YsmpSdkService", name = "YsmpSdkService", extras = 9)
public class YsmpSdkServiceImpl implements YsmpSdkService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void navigateTo(Bundle params) {
        Ysmp.navigateTo(params);
    }
}
