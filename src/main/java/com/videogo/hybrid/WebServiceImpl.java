package com.videogo.hybrid;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.xrouter.service.WebService;

/**
 * The web module's service for the router (WebNavigator.getWebService): opens a page in the
 * app's common web page.
 */
@Route(path = WebNavigator._WebService)
public class WebServiceImpl implements WebService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openUrlByCommonWebActivity(Context context, String url) {
        WebUtil.openUrlByCommonWebActivity(context, url);
    }
}
