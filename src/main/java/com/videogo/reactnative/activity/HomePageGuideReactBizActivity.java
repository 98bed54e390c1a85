/*
 * Hosts a home-page guide React screen on top of EZReactBizActivity, fading out when it finishes
 * and closing itself shortly after any pause. onCreate goes through the device-info interceptor,
 * whose closure only runs the parent creation chain. Resume, pause and destroy are forwarded to
 * the shared React instance manager. A CloseHomePageGuideEvent always finishes the activity. For
 * the novice-guide type, it first launches the card novice guide if that guide has not been shown
 * and the current camera group has at least five camera resources or five AI gather items.
 */
package com.videogo.reactnative.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.reactnative.R;
import com.videogo.reactnative.eventbus.CloseHomePageGuideEvent;
import com.videogo.reactnative.navigator.RNHomePageGuideNavigator;
import com.videogo.util.CollectionUtil;
import com.videogo.util.HomePageCatch;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageGuideReactBizActivity  extends EZReactBizActivity  {
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    // Body of onCreate, run by the device-info aspect through the closure.
    public static final void applyOnCreate(HomePageGuideReactBizActivity activity, Bundle bundle, JoinPoint point) {
        // The parent onCreate makes its own interceptor pass and applyOnCreate, so injection,
        // stack registration and the biz-based local class name all happen here.
        activity.superOnCreate(bundle);
        EventBus.getDefault().register(activity);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("HomePageGuideReactBizActivity.java", HomePageGuideReactBizActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.reactnative.activity.HomePageGuideReactBizActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 30);
    }

    @Override
    public void finish() {
        super.finish();
        // An embedded child applies the fade on its parent activity instead of on itself.
        if (isChild()) {
            getParent().overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        } else {
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            interceptor.hookOnActivityCreate(new HomePageGuideReactBizActivity$AjcClosure1(new Object[]{this, savedInstanceState, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the shared React instance manager with this activity as host.
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause(this);
        // Every pause schedules finish 500 ms later on this thread's looper. The runnable is never
        // cancelled, so the guide closes even if it is resumed again within that window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The host is destroyed after super.onDestroy, which has already cleared the shared
        // permission listener and removed the activity from ActivityStack.
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseHomePageGuideEvent event) {
        if (TextUtils.equals(event.type, RNHomePageGuideNavigator.TITLE_NOVICE_GUIDE)) {
            HashMap<String, Boolean> homePageGuideMap = HomePageCatch.HOME_PAGE_GUIDE.get();
            // A missing cached map is treated as empty, so the card guide counts as not yet shown.
            if (homePageGuideMap == null) {
                homePageGuideMap = new HashMap<>();
            }
            Boolean showNoviceGuide = homePageGuideMap.get(RNHomePageGuideNavigator.CARD_NOVICE_GUIDE);
            // Example: a null or false entry gives isShowGuide true; only an explicit true
            // suppresses the card guide.
            boolean isShowGuide = showNoviceGuide == null || !showNoviceGuide;
            CameraGroupWrapper group = CameraGroupHelper.INSTANCE.getCameraGroupById(CameraGroupHelper.INSTANCE.getCurrentGroupId());
            if (group != null) {
                List<CameraResourceInfo> cameraResourceInfo = group.getCameraResourceInfoList();
                List<AiGatherInfo> aiGatherInfo = group.getAiGatherInfoList();
                // Example: 5 camera resources and 0 AI gather items qualifies, but 4 and 4 does
                // not, since each list is checked separately rather than summed.
                boolean noviceFinishCards = (!CollectionUtil.isEmpty(cameraResourceInfo) && cameraResourceInfo.size() >= 5)
                        || (!CollectionUtil.isEmpty(aiGatherInfo) && aiGatherInfo.size() >= 5);
                if (isShowGuide && noviceFinishCards) {
                    RNHomePageGuideNavigator.startRnHomePageGuide(this, RNHomePageGuideNavigator.CARD_NOVICE_GUIDE);
                }
            }
        }
        // Runs for every event type and branch, so the activity closes whether or not the card
        // guide was launched.
        finish();
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
