/*
 * Hosts a DetectRecordFragment showing recordings for a detected face. onCreate passes its work
 * through the device-info interceptor as a closure. runOnCreate then runs the base onCreate, sets
 * the content view, reads the launch intent in initData, hands those values to the fragment in
 * initView, and builds the static PlaybackStaticInfo from the resulting play data. Pause, resume
 * and destroy are forwarded to the React Native instance manager, while back presses and
 * orientation changes are passed to the fragment.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.baseplay.BasePlayerActivity;
import com.videogo.baseplay.message.LivePlayCallback;
import com.videogo.baseplay.plugin.IPlayVideoPlugin;
import com.videogo.baseplay.plugin.PlayVideoPlugin;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playbackcomponent.data.PlaybackStaticInfo;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

public class DetectRecordActivity extends BasePlayerActivity {
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public String memberId;
    public int sourceType;
    public String nickname;
    public int playDataInfoType;
    public IPlayDataInfo playDataInfo;
    /**
     * Static, so all instances share it, and each runOnCreate replaces it.
     */
    public static PlaybackStaticInfo playbackStaticInfo;
    public Bundle arguments;
    public DetectRecordFragment recordFragment;
    public DetectFace detectFace;
    public CloudFile cloudFile;

    static {
        ajc$preClinit();
    }

    /**
     * The order matters: initView reads the fields initData fills, and PlaybackStaticInfo uses the
     * playDataInfo set in initData.
     */
    public static final void runOnCreate(DetectRecordActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Reaches BasePlayerActivity.onCreate through super$onCreate, because a static method
        // cannot use super directly.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_detect_record);
        ButterKnife.bind(activity);
        activity.initData();
        activity.initView();
        playbackStaticInfo = new PlaybackStaticInfo(activity.playDataInfo);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DetectRecordActivity.java", DetectRecordActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.playbackcomponent.ui.detect.DetectRecordActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 61);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point records this activity as both this and target, with
            // savedInstanceState as its only argument.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The order must match the indexes DetectRecordActivity$AjcClosure1.run reads:
            // activity, bundle, join point.
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new DetectRecordActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public final void initData() {
        // Parcels.unwrap restores objects the sender wrapped with Parcels.wrap; initView wraps
        // them again for the fragment.
        detectFace =  Parcels.unwrap(getIntent().getParcelableExtra("DetectFace"));
        cloudFile = Parcels.unwrap(getIntent().getParcelableExtra("CloudFile"));
        // A missing play data type defaults to -1 and a missing source type to 2; missing strings
        // come back null.
        playDataInfoType = getIntent().getIntExtra("PlayDataInfo", -1);
        memberId = getIntent().getStringExtra("MemberId");
        nickname = getIntent().getStringExtra("Nickname");
        sourceType = getIntent().getIntExtra("SourceType", 2);
        DetectData.INSTANCE.getPlaybackRecordData();
        playDataInfo = DetectData.INSTANCE.getPlayDataInfo();
        arguments = new Bundle();

    }

    public final void initView() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Keeps an already held fragment, so a repeated initView replaces the content with the
        // same instance.
        if (recordFragment == null) {
            recordFragment = new DetectRecordFragment();
        }
        // The fragment receives the same keys this activity read from its intent.
        arguments.putInt("PlayDataInfo", playDataInfoType);
        arguments.putString("MemberId", memberId);
        arguments.putString("Nickname", nickname);
        arguments.putInt("SourceType", sourceType);
        arguments.putParcelable("DetectFace", Parcels.wrap(detectFace));
        arguments.putParcelable("CloudFile", Parcels.wrap(cloudFile));
        recordFragment.setArguments(arguments);
        // replace removes whatever fragment content_view held before adding this one.
        transaction.replace(R.id.content_view, recordFragment);
        transaction.commit();
        disableSensorOrientation();

    }


    @Override
    @NotNull
    public View getMainLayout() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, then the fragment's sound-area playback is stopped.
        super.onBackPressed();
        if (recordFragment != null) {
            recordFragment.stopPlaySoundArea();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, takes the portrait path.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recordFragment.setLandVisible(newConfig);
        } else {
            recordFragment.setVerticalVisible(newConfig);
        }
    }

    @Override
    public void onCtrlViewHide() {
        super.onCtrlViewHide();
    }

    @Override
    public void onCtrlViewShow() {
        super.onCtrlViewShow();
    }


    @Override
    public void registerLivePlayCallback(@NotNull IPlayVideoPlugin iPlayVideoPlugin, @NotNull LivePlayCallback livePlayCallback) {

    }

    @Override
    public void switchPlayBusView(boolean live) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // null is passed as the back-button handler to onHostResume.
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, null);
    }


    @Override
    public void unregisterLivePlayCallback(@NotNull IPlayVideoPlugin iPlayVideoPlugin) {

    }

    @Override
    public void startAnimation(boolean enterAnimation) {

    }

    @Override
    public void switchToPlayback(@NotNull PlayVideoPlugin playVideoPlugin) {

    }

    @Override
    public void switchToLivePlay() {

    }

    /**
     * Throws the Throwable unchanged from a caller that declares no exceptions; the type parameter
     * absorbs the checked type.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
