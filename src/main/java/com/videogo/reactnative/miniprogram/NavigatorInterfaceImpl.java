package com.videogo.reactnative.miniprogram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.videogo.common.ActivityStack;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.WebNavigator;
import com.oblatix.xrouter.XRouter;
import com.videogo.ysmp.api.NavigatorInterface;

/**
 * Opens for the mini programs an address that is none of theirs: a web address in the app's web
 * page, any other in the app's own page that handles it. Answers false when nothing opened.
 */
public class NavigatorInterfaceImpl implements NavigatorInterface {

    @Override
    public boolean navigateTo(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        Context context = activity != null ? activity : LocalInfo.getInstance().getContext();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            XRouter.getRouter().create(WebNavigator.class).getWebService().openUrlByCommonWebActivity(context, url);
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
