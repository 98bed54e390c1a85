/*
 * Click handlers for the home prompt area, set on the binding as its click presenter and also
 * called from PromptAreaFragment's search listener. Each handler logs a statistics event, opens a
 * screen through an Intent or an XRouter navigator, or updates HomePageHeaderVM and informs
 * PromptAreaPresenter.
 */
package com.videogo.home.promptarea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.oblatix.xrouter.XRouter;
import com.videogo.home.cameralist.NetWorkErrorActivity;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.view.SearchResourceActivity;
import com.videogo.homepage.R;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.stat.HikStat;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.MessageNavigator;
import com.videogo.xrouter.navigator.WebNavigator;

import org.json.JSONObject;

public class PromptAreaClick {
    /**
     * 搜索框点击
     */
    public void onSearchClick(Activity activity) {
        HikStat.onEvent(16379);
        Intent intent = new Intent(activity, SearchResourceActivity.class);
        activity.startActivity(intent);
        // The fade transition goes to the parent activity when there is one, otherwise to the
        // activity itself.
        Activity virtualParent = activity.getParent() != null ? activity.getParent() : activity;
        virtualParent.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * 消息关注点击
     */
    public void onMsgFollowClick(View view) {
        HikStat.onEvent(17139);
        XRouter.getRouter().create(MessageNavigator.class).toMsgTypeActivity();
    }

    /**
     * 点击网络异常
     */
    public void onNetErrorClick(View view) {
        Context context = view.getContext();
        Intent i = new Intent(context, NetWorkErrorActivity.class);
        context.startActivity(i);
    }

    public void onHomeAddBtnClick(View view) {
        new HomePageClickPresenter().onHomeAddBtnClick(view);
    }

    public void onFriendInviteClick() {
        XRouter.getRouter().create(FriendNavigator.class).toNewFriendActivity();
    }

    public void onCloseDeviceUseInfoHint(View view, HomePageHeaderVM model) {
        // Acts only when the view sits in a LinearLayout and a model is given. Hiding through the
        // setter refreshes bound views, and then the presenter is told which device's hint was
        // closed.
        if (view != null && view.getParent() instanceof LinearLayout && model != null) {
            HikStat.onEvent(16412);
            model.setShowDeviceUseInfo(false);

            PromptAreaPresenter.closeDeviceHint(model.getDeviceId());
        }
    }

    public void onDeviceUseInfoClick(View view, String contentItem) {
        Context context = view.getContext();
        // contentItem is a JSON object string. Type "rn" opens a React Native page with the whole
        // object, "h5" opens a web view at its "url", and any other type does nothing. Malformed
        // JSON is caught and only printed.
        if(!TextUtils.isEmpty(contentItem)){
            try {
                JSONObject item = new JSONObject(contentItem);
                String action = item.optString("type");
                if("rn".equals(action)){
                    RNActivityUtils.startReactNaive(context, item);
                }else if("h5".equals(action)){
                    XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(item.optString("url"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
