/*
 * Shows the running WeChat share of one camera channel: the camera's name and the share's end
 * time, with the watch, share-again and modify buttons wired to listeners. onCreate and onClick
 * wrap their work in AspectJ join points and closures handed to interceptors; the real logic lives
 * in the static performOnCreate and performOnClick. performOnCreate reads the intent extras, sets
 * up the views, then starts GetShareTask, whose result is stored in cameraInfo and rendered by
 * updateShareViews. The settings screen's result later replaces cameraInfo the same way, and
 * onStop stops any live play that startPlay began.
 */
package com.videogo.videoshare.othershare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.add.addDevice.SimpleRealPlayControl;
import com.videogo.camera.CameraInfoEx;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.eventbus.unusedevent.ShareToWechatSuccessEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.CameraShareInfo;
import com.videogo.restful.bean.resp.ShareCameraItem;
import com.videogo.restful.bean.resp.ShareInfo;
import com.videogo.util.DateTimeUtil;
import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.aspectj.runtime.reflect.Factory;

/**
 * 分享详情：一路摄像机正在进行的微信分享（结束时间、再次分享、修改分享、观看）.
 * The share type is 3 for a camera's WeChat share (live player on "watch"), 2 or 4 for a square
 * share (square player, when the square info is given).
 */
@Route(path = "/share/ShareDetailActivity", extras = 5)
public class ShareDetailActivity extends RootActivity implements View.OnClickListener {

    /**
     * Join point descriptions for the onCreate and onClick executions, filled once by the static
     * initializer before any instance can run those methods.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Read from EXTRA_SHARE_TYPE, with 0 when the extra is absent; in this class it is only stored
     * here and returned by getShareType.
     */
    public int shareType;
    /** The share's camera (EXTRA_SHARE_WECHAT_INFO). */
    public ShareInfo shareInfo;
    /** The square share, when given (EXTRA_SHARE_SQUARE_INFO). */
    public ShareInfo squareInfo;
    /** The camera's running share as the server keeps it. */
    public ShareCameraItem cameraInfo;

    /**
     * Null until setWechatShareHelper assigns it; nothing in this class creates it.
     */
    public WechatShareHelper wechatShareHelper;
    /** Told when a share to a WeChat friend completes. */
    public PlatformActionListener shareParams;

    public TitleBar titleBar;
    public TextView cameraNameText;
    public TextView endTimeText;
    /**
     * Both layouts are also reachable through static getters, for code that holds only a reference
     * to the activity.
     */
    public View coverLayout;
    public View playLayout;
    /**
     * Not cancelable, so the user waits while GetShareTask runs; it is shown in onPreExecute and
     * dismissed in onPostExecute.
     */
    public WaitDialog waitDialog;
    public SimpleRealPlayControl realPlayControl;

    static {
        // Must run before onCreate or onClick, because both pass these static parts to
        // Factory.makeJP.
        initJoinPointStaticParts();
    }

    public static void initJoinPointStaticParts() {
        Factory factory = new Factory("ShareDetailActivity.java", ShareDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.othershare.ShareDetailActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 120);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.othershare.ShareDetailActivity",
                "android.view.View", "v", "", "void"), 300);
    }

    /**
     * Static accessors that read or write an instance's fields through an explicit activity
     * argument.
     */
    public static int getShareType(ShareDetailActivity activity) {
        return activity.shareType;
    }

    public static ShareInfo getShareInfo(ShareDetailActivity activity) {
        return activity.shareInfo;
    }

    public static ShareInfo getSquareInfo(ShareDetailActivity activity) {
        return activity.squareInfo;
    }

    public static ShareCameraItem getCameraInfo(ShareDetailActivity activity) {
        return activity.cameraInfo;
    }

    public static WechatShareHelper getWechatShareHelper(ShareDetailActivity activity) {
        return activity.wechatShareHelper;
    }

    public static void setWechatShareHelper(ShareDetailActivity activity, WechatShareHelper helper) {
        activity.wechatShareHelper = helper;
    }

    public static View getCoverLayout(ShareDetailActivity activity) {
        return activity.coverLayout;
    }

    public static View getPlayLayout(ShareDetailActivity activity) {
        return activity.playLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The closure captures the activity, the bundle and the join point, so the interceptor
            // can run the creation logic with the same arguments.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // 交由切面执行 performOnCreate
            interceptor.hookOnActivityCreate(new ShareDetailActivity$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow passes any Throwable out unchanged, checked or not, instead of wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * 创建界面的实际逻辑
     */
    public static final void performOnCreate(ShareDetailActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        // Goes through superOnCreate because a static method cannot call super.onCreate; it must
        // come first, before setContentView, as Android requires.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.share_detail_page);

        Intent intent = activity.getIntent();
        activity.shareType = intent.getIntExtra("com.videogo.EXTRA_SHARE_TYPE", 0);
        activity.shareInfo = (ShareInfo) intent.getSerializableExtra("com.videogo.EXTRA_SHARE_WECHAT_INFO");
        // squareInfo may stay null; only shareInfo is required.
        activity.squareInfo = (ShareInfo) intent.getSerializableExtra("com.videogo.EXTRA_SHARE_SQUARE_INFO");
        // initViews and GetShareTask both read shareInfo, so without it the screen closes at once;
        // the return keeps the rest of setup from running after finish.
        if (activity.shareInfo == null) {
            activity.finish();
            return;
        }
        activity.shareParams = new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> params) {
                // Only completions on WeChat friends or Moments post the success event; other
                // platforms, errors and cancels do nothing.
                if (plat.getName().equals(Wechat.NAME) || plat.getName().equals(WechatMoments.NAME)) {
                    EventBus.getDefault().post(new ShareToWechatSuccessEvent());
                }
            }

            @Override
            public void onError(Platform plat, int action, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform plat, int action) {
            }
        };
        // Order matters: setupTitleBar and initViews use the views found here, and GetShareTask's
        // callbacks use waitDialog and endTimeText.
        activity.findViews();
        activity.setupTitleBar();
        activity.initViews();
        activity.new GetShareTask().execute();
    }

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        cameraNameText = (TextView) findViewById(R.id.camera_name_tv);
        endTimeText = (TextView) findViewById(R.id.share_end_time_tv);
        coverLayout = findViewById(R.id.share_cover_ly);
        playLayout = findViewById(R.id.share_play_ly);

        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
    }

    public final void setupTitleBar() {
        titleBar.setTitle(R.string.view_share_detail);
        titleBar.addBackButton(new ShareDetailActivity$4(this));
    }

    public final void initViews() {
        // Looks the camera up only in the local cache; when it is not there, the device serial is
        // shown in place of the name.
        CameraInfo camera = CameraRepository.getCamera(shareInfo.getDeviceSerial(), shareInfo.getChannelNo()).local();
        cameraNameText.setText(camera != null ? camera.getCameraName() : shareInfo.getDeviceSerial());
        coverLayout.setOnClickListener(new ShareDetailActivity$6(this));
        findViewById(R.id.share_watch_btn).setOnClickListener(new ShareDetailActivity$2(this));
        findViewById(R.id.share_again_btn).setOnClickListener(new ShareDetailActivity$5(this));
        // Only the modify button is routed to this activity's onClick; the other controls get
        // their own listener objects.
        findViewById(R.id.share_modify_btn).setOnClickListener(this);
    }

    /**
     * 显示分享结束时间
     */
    public final void updateShareViews() {
        // A null cameraInfo, or a null result from convert19Calender, clears the text.
        Calendar endTime = cameraInfo == null ? null : DateTimeUtil.convert19Calender(cameraInfo.getEndTime());
        if (endTime == null) {
            endTimeText.setText("");
            return;
        }
        Calendar now = Calendar.getInstance();
        // Same year and day of year counts as today. An end at 18:05 today gives the today format
        // with 18 and 5; any other date uses the tomorrow format with its hour and minute.
        if (endTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && endTime.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            endTimeText.setText(getString(R.string.share_today_time_format, endTime.get(Calendar.HOUR_OF_DAY), endTime.get(Calendar.MINUTE)));
        } else {
            endTimeText.setText(getString(R.string.share_tomorrow_time_format, endTime.get(Calendar.HOUR_OF_DAY), endTime.get(Calendar.MINUTE)));
        }
    }

    /**
     * 再次分享：选择微信好友或朋友圈
     */
    public static void handleActionClick(ShareDetailActivity activity) {
        // The menu lists the friends entry first and the Moments entry second.
        String[] names = {activity.getString(R.string.share_to_friends), activity.getString(R.string.share_to_comments)};
        new SelectMenuDialog(activity, names, new ShareDetailActivity$7(activity)).show();
    }

    /**
     * 在封面位置播放分享的摄像机
     */
    public static void startPlay(ShareDetailActivity activity) {
        // The player is built once and then reused. If the device or camera is missing from the
        // local cache nothing plays, and the next call tries again.
        if (activity.realPlayControl == null) {
            DeviceInfo device = DeviceRepository.getDevice(activity.shareInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            CameraInfo camera = CameraRepository.getCamera(activity.shareInfo.getDeviceSerial(), activity.shareInfo.getChannelNo()).local();
            if (device == null || camera == null) {
                return;
            }
            activity.realPlayControl = new SimpleRealPlayControl(activity, DeviceInfoEx.getInstance(device),
                    CameraInfoEx.getInstance(camera));
        }
        activity.realPlayControl.startRealPlay(null);
    }

    @Override
    public void onClick(View v) {
        try {
            // Same pattern as onCreate, using the user-action interceptor; the closure carries the
            // clicked view.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new ShareDetailActivity$AjcClosure3(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 修改分享：结束时间和密码
     */
    public static final void performOnClick(ShareDetailActivity activity, View v, JoinPoint joinPoint) {
        // Does nothing until GetShareTask has stored a share, because the settings screen is given
        // the current ShareCameraItem.
        if (v.getId() == R.id.share_modify_btn && activity.cameraInfo != null) {
            Intent intent = new Intent(activity, RealPlayShareSettingActivity.class);
            // Request code 1 is the one onActivityResult checks.
            intent.putExtra("share_mode", 0);
            intent.putExtra("shareCameraItem", activity.cameraInfo);
            intent.putExtra("deviceSerial", activity.cameraInfo.getDeviceSN());
            intent.putExtra("channelNo", activity.cameraInfo.getChannelNo());
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // The settings screen returns the changed share under the WeChat info key; a missing
            // item leaves the current share and end time as they were.
            ShareCameraItem modified = data.getParcelableExtra("com.videogo.EXTRA_SHARE_WECHAT_INFO");
            if (modified != null) {
                cameraInfo = modified;
                updateShareViews();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops live play whenever the screen leaves view; startPlay restarts it later on the same
        // control.
        if (realPlayControl != null) {
            realPlayControl.stopRealPlay(true);
        }
    }

    /**
     * 获取摄像机正在进行的分享
     */
    public class GetShareTask extends HikAsyncTask<Void, Void, ShareCameraItem> {

        /**
         * Set only when the request throws; onPostExecute uses a nonzero code to tell a failure
         * from an empty result.
         */
        public int errorCode = 0;
        public String errorDes = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitDialog.show();
        }

        @Override
        public ShareCameraItem doInBackground(Void... params) {
            try {
                CameraShareInfo info = new CameraShareInfo();
                info.setDeviceSN(shareInfo.getDeviceSerial());
                info.setChannelNo(shareInfo.getChannelNo());
                // The server may list shares for several channels, and the first entry with this
                // channel number is taken. For example, channel 2 in a list for channels 1 and 2
                // gives the second entry.
                List<ShareCameraItem> shares = VideoGoNetSDK.getInstance().getCameraCurrentShareInfo(info);
                for (ShareCameraItem share : shares) {
                    if (share.getChannelNo() == shareInfo.getChannelNo()) {
                        return share;
                    }
                }
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                errorDes = e.getResultDes();
            }
            // Reached both on failure and when no entry matches the channel.
            return null;
        }

        @Override
        public void onPostExecute(ShareCameraItem result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            // On failure cameraInfo keeps its old value. An exception whose error code is 0 falls
            // through and stores null, like a missing match.
            if (errorCode != 0) {
                showToast(errorDes, errorCode, R.string.get_share_fail);
                return;
            }
            // A null result clears the end time through updateShareViews.
            cameraInfo = result;
            updateShareViews();
        }
    }

    /**
     * The unchecked cast to the type parameter lets a checked exception escape without being
     * declared; the RuntimeException return type exists only so callers can write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
