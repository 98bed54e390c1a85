/*
 * Shares a camera's live-view link to WeChat chat, WeChat Moments or SMS. share checks
 * preconditions and, for an encrypted device, first asks the user to turn encryption off or to
 * verify the account. ShareCameraTask then fetches the device's current share records in the
 * background and attaches each record to its cached camera. If the selected camera has a record, a
 * cover image is loaded on a pool thread into shareBitmap and shareRealPlayUrl is posted back
 * through handler; otherwise the share settings screen opens. deviceInfo, cameraInfo, shareBitmap
 * and waitDialog are shared mutable fields, so share (or setData) must supply camera and device
 * first, and share creates the waitDialog the task uses.
 */
package com.videogo.videoshare.othershare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.UserVariable;
import com.videogo.data.device.CameraRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.task.CloseEncryptTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenServiceUtil;
import com.videogo.open.ShareManage;
import com.videogo.open.wechat.WXService;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.CameraShareInfo;
import com.videogo.restful.bean.resp.ShareCameraItem;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.videoshare.R;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import java.io.File;
import java.util.List;

public class WechatShareHelper {

    /**
     * Only the chat (default) branch of shareRealPlayUrl passes this listener to ShareManage; the
     * Moments call omits it, and two constructors leave it null.
     */
    public PlatformActionListener listener;
    /**
     * Filled by loadShareBitmap and consumed by shareRealPlayUrl, which clears it after each
     * WeChat send; stays null when no image could be found or loaded.
     */
    public Bitmap shareBitmap;
    public DeviceInfoEx deviceInfo;
    public CameraInfoEx cameraInfo;
    public Context context;
    /**
     * Created lazily in share and reused afterwards; ShareCameraTask calls show and dismiss on it,
     * so the task must only run after share has set it.
     */
    public WaitDialog waitDialog = null;
    public WXService wxService;
    /**
     * Used to get back onto its own thread after the background bitmap load; share returns at once
     * while it is null.
     */
    public Handler handler;


    /**
     * Each constructor builds the WeChat service from the application context and calls
     * setToTimeline(false) on it before any share.
     */
    public WechatShareHelper(Context context,Handler handler,DeviceInfoEx deviceInfo,CameraInfoEx cameraInfo,PlatformActionListener listener){
        this.listener = listener;
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.cameraInfo = cameraInfo;
        this.handler = handler;
        wxService = (WXService) OpenServiceUtil.createOpenService(this.context.getApplicationContext(), OAuthType.WECHAT);
        wxService.setToTimeline(false);
    };

    /**
     * Without a listener, chat shares are sent with a null listener.
     */
    public WechatShareHelper(Context context,Handler handler,DeviceInfoEx deviceInfo,CameraInfoEx cameraInfo){
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.cameraInfo = cameraInfo;
        this.handler = handler;
        wxService = (WXService) OpenServiceUtil.createOpenService(this.context.getApplicationContext(), OAuthType.WECHAT);
        wxService.setToTimeline(false);
    }

    /**
     * Leaves handler, device and camera null, so share returns early unless handler is assigned
     * and setData is called.
     */
    public WechatShareHelper(Context context,PlatformActionListener listener){
        this.listener = listener;
        this.context = context;
        wxService = (WXService) OpenServiceUtil.createOpenService(this.context.getApplicationContext(), OAuthType.WECHAT);
        wxService.setToTimeline(false);
    }

    /**
     * Device and camera stay null here; setData must supply them before share does anything.
     */
    public WechatShareHelper(Context context,Handler handler){
        this.context = context;
        this.handler = handler;
        wxService = (WXService) OpenServiceUtil.createOpenService(context.getApplicationContext(), OAuthType.WECHAT);
        wxService.setToTimeline(false);
    }

    /**
     * share stops silently when this returns false.
     */
    public boolean isWxAppSupportApi(){
        return wxService.isWxAppSupportApi();
    }

    /**
     * 加载分享的图片
     */
    public void loadShareBitmap(final CameraInfoEx cameraInfo,
                         DeviceInfoEx deviceInfo,
                         final boolean isEncrypt) {
        // Glide's submit().get() blocks until the image is decoded, so this runs on a pool thread
        // from ShareCameraTask rather than on the main thread.
        if ((cameraInfo == null) || (deviceInfo == null)) {
            return;
        }
        Bitmap bitmap = null;
        // Three sources: encrypted shares use the bundled resource; otherwise a local capture file
        // is used when cover mode is not 1 and the device supports capture; else the offline
        // thumbnail URL.
        if (isEncrypt) { // 加密分享使用默认图片
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_camera_encrypt_pic);
        } else if (cameraInfo.getCoverMode() != 1 && deviceInfo.getSupportCapture() == 1) {
            String picPath = CaptureManagerV3.getCapturePath(cameraInfo.getDeviceID(), cameraInfo.getChannelNo());
            File fileImage = new File(picPath);
            // A missing capture file leaves bitmap null; there is no fallback to the thumbnail
            // URL.
            if (fileImage.exists()) {
                try{
                    bitmap = Glide.with(context).asBitmap().load("file://" + picPath).submit().get();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            String url = CaptureManagerV3.getOffLinePicUrl(cameraInfo.getBigThumbnailUrl());
            if (!TextUtils.isEmpty(url)) {
                try{
                    bitmap = Glide.with(context).asBitmap().load(url).submit().get();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Always overwrites, even with null, so a previous camera's image cannot be reused.
        shareBitmap = bitmap;
    }

    public void setData(DeviceInfoEx deviceInfo,CameraInfoEx cameraInfo){
        this.deviceInfo = deviceInfo;
        this.cameraInfo = cameraInfo;
    }

    /**
     * 将分享信息设置到对应的摄像机
     */
    private void setShareCameraItemList(List<ShareCameraItem> shareCameraItems) {
        // Null or empty input leaves every camera with the null item set just before in
        // doInBackground.
        if (shareCameraItems == null || shareCameraItems.size() == 0) {
            return;
        }
        for (int i = 0; i < shareCameraItems.size(); i++) {
            ShareCameraItem shareCameraItem = shareCameraItems.get(i);
            // Records whose camera is not in the local cache are skipped.
            CameraInfo cameraInfo = CameraRepository.getCamera(shareCameraItem.getDeviceSN(),shareCameraItem.getChannelNo()).local();
            CameraInfoEx cameraInfoEx = null;
            if(cameraInfo != null){
                cameraInfoEx = CameraInfoEx.getInstance(cameraInfo);
            }
            if(cameraInfoEx != null){
                cameraInfoEx.setShareCameraItem(shareCameraItem);
            }
        }
    }

    public class ShareCameraTask extends HikAsyncTask<Void,Void,Boolean> {

        public int shareMode;

        /**
         * shareMode follows shareRealPlayUrl: 2 is Moments, 3 is SMS, any other value is WeChat
         * chat.
         */
        public ShareCameraTask(int shareMode) {
            this.shareMode = shareMode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitDialog.show();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // 获取设备当前的分享信息
                CameraShareInfo cameraShareInfo = new CameraShareInfo();
                cameraShareInfo.setDeviceSN(deviceInfo.getDeviceID());
                // The query is by serial with channel 0; each returned item carries its own
                // channel number and is matched per camera in setShareCameraItemList.
                cameraShareInfo.setChannelNo(0);
                List<ShareCameraItem> shareCameras = VideoGoNetSDK.getInstance()
                        .getCameraCurrentShareInfo(cameraShareInfo);
                // Clearing first means a camera that is no longer shared ends with a null item,
                // which onPostExecute routes to the settings screen.
                for (CameraInfoEx camera : deviceInfo.getCameraList()) {
                    camera.setShareCameraItem(null);
                }
                setShareCameraItemList(shareCameras);
                return true;
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            // Only an explicit false stops here; a null result carries on as success.
            if (result != null && !result) {
                CommonUtils.showToast(context, R.string.get_share_fail);
                return;
            }
            // The selected camera's item decides the path: an existing share link is sent,
            // otherwise the settings screen is opened to create one.
            final ShareCameraItem shareCameraItem = cameraInfo.getShareCameraItem();
            if (shareCameraItem != null) {
                waitDialog.show();
                ThreadManager.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // SMS carries only text, so no image is loaded; a non-empty password marks
                        // an encrypted share, which gets the default image.
                        if (shareMode != 3) {
                            String password = shareCameraItem.getPassword();
                            loadShareBitmap(cameraInfo, deviceInfo, password != null && !password.isEmpty());
                        }
                        // Sending and dismissing the dialog happen back on the handler's thread
                        // once the blocking load is done.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                shareRealPlayUrl(cameraInfo, shareMode, shareCameraItem.getUrl());
                                try {
                                    // Any exception from dismiss is caught and printed so it
                                    // cannot escape the posted runnable.
                                    waitDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                });
            } else {
                Intent intent = new Intent(context, RealPlayShareSettingActivity.class);
                intent.putExtra("share_mode", shareMode);
                intent.putExtra("deviceSerial", deviceInfo.getDeviceID());
                intent.putExtra("channelNo", cameraInfo.getChannelNo());
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    public void share(final Activity activity,final int shareMode){
        if (cameraInfo == null || deviceInfo == null || handler == null || activity == null) {
            return;
        }
        // The dialog is bound to the first activity passed in and reused on later calls.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
        }
        // SMS needs telephony support and the other modes need a network connection; each failed
        // check shows a toast and stops before any request.
        if (shareMode == 3 && !Utils.isSupportTel(activity)) {
            CommonUtils.showToast(activity, R.string.realplay_share_sms_unsupport);
            return;
        } else if (shareMode != 3 && NetworkUtil.isNetworkUnavailable(activity)) {
            CommonUtils.showToast(activity, R.string.local_network_exception);
            return;
        } else if (!isWxAppSupportApi()) {
            return;
        }
        final int shareModeTemp = shareMode;
        // An encrypted device takes one of two dialog paths, chosen by whether this terminal is
        // bound; neither path shares right away.
        if (deviceInfo.getIsEncrypt() == 1) { // 设备已经开启加密
            if (UserVariable.TERMINAL_STATUS.get().getTerminalBinded() == 1) { // 终端已经绑定
                AlertDialog.Builder alertTitle = new AlertDialog.Builder(activity);
                alertTitle.setTitle(R.string.register_abort_dialog_title);
                alertTitle.setMessage(R.string.share_close_device_encrypt_title);
                // The button labelled confirm is the negative button here and cancel is the
                // positive one; confirming closes encryption through CloseEncryptTask before
                // sharing.
                alertTitle.setNegativeButton(R.string.confirm,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CloseEncryptTask closeEncryptTask = new CloseEncryptTask(activity, new CloseEncryptTask.OnCloseEncryptListener() {
                            @Override
                            public void onCloseEncryptSuccess() {
                                // Marking the local copy unencrypted makes later share calls skip
                                // these dialogs.
                                deviceInfo.setIsEncrypt(0);
                                new ShareCameraTask(shareMode).execute();
                            }

                            @Override
                            public void onCloseEncryptFail(int errorCode,String msg) {
                                CommonUtils.showToast(activity, msg, errorCode);
                            }
                        });
                        closeEncryptTask.setModal(true);
                        closeEncryptTask.execute(deviceInfo.getDeviceID());
                    }
                });
                alertTitle.setPositiveButton(R.string.cancel,null);
                AlertDialog alert = alertTitle.create();
                Window dialogWindow = alert.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setGravity(Gravity.CENTER);
                }
                alert.show();
            } else { // 终端未绑定
                // An unbound terminal goes to the account check screen with the share mode and
                // serial; no share task is started from this path.
                AlertDialog.Builder alterBuilder = new AlertDialog.Builder(activity);
                alterBuilder.setMessage(R.string.share_close_device_encrypt_msg);
                alterBuilder.setPositiveButton(R.string.hardware_verfy_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cameraInfo != null) {
                            DeviceSettingNavigator deviceSettingNavigator = XRouter.getRouter().create(DeviceSettingNavigator.class);
                            deviceSettingNavigator.toAccoutCheckDeviceEncryptActivity(shareModeTemp, deviceInfo.getDeviceID());
                            activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                        }
                    }
                });
                alterBuilder.setNegativeButton(R.string.cancel,null);
                AlertDialog alert = alterBuilder.create();
                Window dialogWindow = alert.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setGravity(Gravity.CENTER);
                }
                alert.show();
            }
        } else {
            // Unencrypted devices go straight to fetching share info.
            new ShareCameraTask(shareModeTemp).execute();
        }
    }


    /**
     * 分享实时预览地址
     */
    public void shareRealPlayUrl(CameraInfoEx info, final int shareMode,String shareUrl) {
        // A null or empty URL sends nothing, and shareBitmap is kept for a later call.
        if (shareUrl == null || shareUrl.isEmpty()) {
            return;
        }
        // The default branch comes first but still catches every mode other than 2 and 3; Moments
        // is sent without the listener.
        switch (shareMode) {
            default:
                ShareManage.getInstance(context.getApplicationContext()).sendVideo(shareUrl, context.getString(R.string.realplay_share_desc), null, shareBitmap, Wechat.NAME, listener);
                // Clearing after each WeChat send means the next share needs a fresh
                // loadShareBitmap; the SMS branch leaves it untouched.
                shareBitmap = null;
                break;
            case 2:
                ShareManage.getInstance(context.getApplicationContext()).sendVideo(shareUrl, context.getString(R.string.realplay_share_desc), null, shareBitmap, WechatMoments.NAME);
                shareBitmap = null;
                break;
            case 3:
                shareBySms(shareUrl);
                break;
        }
    }

    /**
     * sms分享
     */
    public final void shareBySms(String data) {
        // Checked again here because this public method may be called without going through share.
        if (!Utils.isSupportTel(context)) {
            CommonUtils.showToast(context, R.string.realplay_share_sms_unsupport, 0);
            return;
        }
        Intent intent;
        // From KitKat the link is sent as plain text through ACTION_SEND; older versions open the
        // smsto: view with an sms_body extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The message is the localized title with the share URL appended directly.
            String title = context.getString(R.string.relaplay_share_sms_title) + data;
            intent.putExtra(Intent.EXTRA_TEXT, title);
        } else {
            Uri smsToUri = Uri.parse("smsto:");
            intent = new Intent(Intent.ACTION_VIEW, smsToUri);
            String title = context.getString(R.string.relaplay_share_sms_title) + data;
            intent.putExtra("sms_body", title);
            intent.setType("vnd.android-dir/mms-sms");
        }
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures to start an activity, such as no app handling the intent, are only printed.
            e.printStackTrace();
        }
    }

}
