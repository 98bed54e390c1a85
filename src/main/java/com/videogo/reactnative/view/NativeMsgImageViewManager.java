/*
 * Hosts a React Native native view that shows the image attached to an alarm message, either as a
 * full picture or as a small circular face avatar, and reports the outcome back to JavaScript as
 * direct events. JavaScript drives each view through numbered commands: receiveCommand reads the
 * ViewHolder stored in the view's tag, stores the parsed message on it, and showMsgImage then
 * picks a loader. That loader is Glide for normal or password-protected pictures, AlertImageLoader
 * for video-mode pictures, or a Glide avatar or face-crop request for the head view. Face-info
 * commands and EventBus events change the holder's MsgInfo, push the change to JavaScript through
 * EZRNMessaageMoudle, and redraw. Failed loads retry twice, 200 ms apart, counting attempts on the
 * MsgInfo itself. mViewHolder always points at the holder that received the latest command, and
 * the EventBus handlers act only on it.
 */
package com.videogo.reactnative.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvizlog.OblatixLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.videogo.alarm.AnalysisData;
import com.videogo.common.ActivityStack;
import com.videogo.common.MsgSubType;
import com.videogo.data.cateye.CatEyeRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.cateyeevent.CorrectDetecterRecordDoneEvent;
import com.videogo.eventbus.reactnative.WriteParamsEvent;
import com.videogo.exception.GlideExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.progress.ProgressTarget;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.glide.transformation.FactRectTransformation;
import com.videogo.glide.transformation.GlideCircleTransformation;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.log.event.AlarmCoverLoadEvent;
import com.videogo.message.AlertImageLoader;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.reactnative.R;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.moudle.EZRNMessaageMoudle;
import com.videogo.util.BitmapUtil;
import com.videogo.util.BitmapUtils;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.Utils;
import com.videogo.widget.AlertImageView;
import com.videogo.widget.EZPasswordUtils;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.loading.LoadingTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeMsgImageViewManager extends SimpleViewManager<View> {

    /**
     * Application context used for inflating layouts, reading strings and drawables, showing
     * toasts and reaching the JavaScript event emitter.
     */
    public ReactApplicationContext mContext;
    public static final String TAG = "NativeMsgImageViewManager";
    public static final String REACT_CLASS = "RNMessageImageView";

    /**
     * Command ids returned by getCommandsMap; receiveCommand switches on these same values, so the
     * two must change together.
     */
    public static final int SHOW_IMAGE_VIEW = 1;
    public static final int SHOW_IMAGE_PASSWORD = 2;
    public static final int UPDATE_FACE_INFO = 3;
    public static final int CLEAR_FACE_INFO = 4;
    public static final int REQUEST_LAYOUT = 5;
    public static final int CLEAR_FACE_INFO_C6WI = 6;

    /**
     * Activity captured by the most recent createViewInstance; getCurrentActivity uses it only
     * when no other activity is available.
     */
    public Activity mActivity;
    /**
     * Holder of whichever view received the latest command. The EventBus handlers and the C6Wi
     * clear command operate on it, so with several views on screen they affect only the last one
     * commanded.
     */
    public ViewHolder mViewHolder;

    public NativeMsgImageViewManager(ReactApplicationContext context) {
        mContext = context;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public View createViewInstance(ThemedReactContext reactContext) {
        // Each new view overwrites this, so the fallback activity always belongs to the latest
        // created view.
        mActivity = reactContext.getCurrentActivity();
        // Inflated without a parent. The root of this layout must be a ContainerCardView, or the
        // cast below throws a ClassCastException.
        View v = LayoutInflater.from(mContext).inflate(R.layout.msg_image_detail_layout, null);
        ViewHolder holder = new ViewHolder();
        holder.containerView = (ContainerCardView)v;
        holder.imageView = (AlertImageView)v.findViewById(R.id.image);
        holder.progressText = (LoadingTextView)v.findViewById(R.id.progress);
        holder.headView = (ImageViewCircle)v.findViewById(R.id.head);
        // receiveCommand recovers the holder from this tag. A view without it ignores every
        // command.
        v.setTag(holder);
        return v;
    }

    @Override
    public Map<String,Integer> getCommandsMap() {
        //命令绑定
        Map<String,Integer> map = new HashMap<>();
        map.put("showImageView", SHOW_IMAGE_VIEW);
        map.put("showPasswordAlertViewController", SHOW_IMAGE_PASSWORD);
        map.put("updateFaceInfo", UPDATE_FACE_INFO);
        map.put("clickNotThisManUpdateFaceInfo", CLEAR_FACE_INFO);
        map.put("requestLayout", REQUEST_LAYOUT);
        map.put("clickNotThisManUpdateFaceInfoForC6Wi", CLEAR_FACE_INFO_C6WI);

        return map;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        //注册事件
        Map map = new HashMap();
        // Every ReactEvents value is registered as a direct event whose registration name equals
        // its event name, so a JavaScript prop with that exact name receives it.
        ReactEvents[] events = ReactEvents.values();
        for (ReactEvents event : events) {
            map.put(event.eventName, MapBuilder.of("registrationName",event.eventName));
        }
        return map;
    }

    /**
     * Names of the direct events sent to JavaScript through jsEventEmitter; each constant carries
     * the string JavaScript listens for.
     */
    public enum ReactEvents {
        IMAGE_SHOW_SUCCESS("onImageShowSuccess"),
        IMAGE_SHOW_FAIL("onImageShowFail"),
        IMAGE_SHOW_ENCRYPT("onImageShowEncrypt"),
        NOT_THIS_EVENT("onClickNotThisManSuccess"),
        IMAGE_PSW_CHECKED_SUCCESS("onCheckPasswordSuccess");

        public String eventName;

        private ReactEvents(String eventName) {
            this.eventName = eventName;
        }
    }

    @Override
    public void receiveCommand(View v, int commandId, ReadableArray args) {
        LogUtil.d(TAG, "commandId:" + commandId);
        // A missing tag means the view was not created by createViewInstance, and the command is
        // dropped.
        final ViewHolder holder = (ViewHolder)v.getTag();
        if (holder == null) {
            return;
        }
        // Recorded before the switch so later EventBus events and the C6Wi command target this
        // view.
        mViewHolder = holder;

        switch (commandId) {
            case SHOW_IMAGE_VIEW:
                MsgInfo msgInfo = null;
                LogUtil.d(TAG, "MsgInfo:" + args.getString(0));
                try {
                    // args[0] is the message JSON; a parse failure is only printed and leaves
                    // msgInfo null.
                    msgInfo = JsonUtils.fromJson(args.getString(0), MsgInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The holder keeps the latest message that parsed, and password and face commands
                // use it. An unparsable message leaves the stored one in place.
                if (msgInfo != null) {
                    holder.msgInfo = msgInfo;
                }
                if (holder.msgInfo == null) {
                    return;
                }
                try {
                    //是否为视频模式
                    LogUtil.d(TAG, "isVideoMode:" + args.getString(1));
                    // args[1] is a numeric string; 1 selects video mode. If it is unparsable, the
                    // previous value stays (0 on a fresh holder).
                    holder.videoMode = Integer.valueOf(args.getString(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    //是否按人脸区域显示头像
                    holder.needCutWithRect = args.getBoolean(2);
                    LogUtil.d(TAG, "needCutWithRect:" + holder.needCutWithRect);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showMsgImage(holder, holder.msgInfo);
                break;
            case SHOW_IMAGE_PASSWORD:
                // The password dialog needs a message from an earlier showImageView; without one
                // the command is ignored.
                if (holder.msgInfo == null) {
                    return;
                }
                showPasswordDialog(holder, holder.msgInfo);
                break;
            case UPDATE_FACE_INFO:
                // args[0] carries an action plus member fields. An empty string is ignored, and
                // malformed JSON is printed and dropped.
                if (TextUtils.isEmpty(args.getString(0))) {
                    return;
                }
                LogUtil.d(TAG, "jsonStr:" + args.getString(0));
                try {
                    JSONObject object = new JSONObject(args.getString(0));
                    updateFaceInfo(holder, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CLEAR_FACE_INFO:
                // The server correction needs the face token from the analysis data, so any
                // missing link in the chain skips the request.
                if (holder.msgInfo == null || holder.msgInfo.getExtInfo() == null || holder.msgInfo.getExtInfo().getAnalysisData() == null) {
                    return;
                }
                // The wait dialog is dismissed in both callbacks, so it never outlives the
                // request.
                Utils.showWaitDialog(getCurrentActivity(), mContext.getString(R.string.setting_tip));
                CatEyeRepository.correctMemberErrorDetection(holder.msgInfo.getExtInfo().getAnalysisData().getFaceToken()).asyncRemote(new AsyncListener<AnalysisData, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(AnalysisData result, From from) {
                        Utils.dismissWaitDialog();
                        CommonUtils.showToast(mContext, R.string.alarm_time_submit_success);
                        // On success JavaScript is told first, then the server's AnalysisData
                        // replaces the message's avatar and analysis data before the view redraws.
                        jsEventEmitter(holder.containerView, ReactEvents.NOT_THIS_EVENT.eventName);
                        onCorrectMemberErrorDetectionSuccess(holder, result);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        Utils.dismissWaitDialog();
                        onCorrectMemberErrorDetectionFailed(e);
                    }
                });
                break;
            case REQUEST_LAYOUT:
                holder.containerView.requestLayout();
                break;
            case CLEAR_FACE_INFO_C6WI:
                // Clears the face data locally by passing null, with no network request;
                // mViewHolder is the same holder here because it was set above.
                onCorrectMemberErrorDetectionSuccess(mViewHolder, null);
                break;
        }
    }

    /**
     * 展示图片或截图
     * @param holder
     * @param msgInfo
     */
    final void showMsgImage(final ViewHolder holder, final MsgInfo msgInfo) {
        // Face-avatar mode forces the container to 40x40 dp and swaps the full image for the
        // circular head view. Otherwise the pic URL is preferred, then defaultPic (loaded with an
        // empty DecryptFileInfo), and when both are empty the fail drawable is shown and
        // IMAGE_SHOW_FAIL is sent.
        if (holder.needCutWithRect) {
            holder.containerView.getLayoutParams().width = CommonUtils.dip2px(mContext, 40);
            holder.containerView.getLayoutParams().height = CommonUtils.dip2px(mContext, 40);
            holder.imageView.setVisibility(View.GONE);
            holder.headView.setVisibility(View.VISIBLE);
            loadHeadPic(holder, msgInfo);
        } else {
            holder.headView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msgInfo.getPic())) {
                loadImage(holder, msgInfo);
            } else if (!TextUtils.isEmpty(msgInfo.getDefaultPic())) {
                loadImage(holder, msgInfo.getDefaultPic(), new DecryptFileInfo());
            } else {
                setImageResource(holder.imageView, R.drawable.event_list_fail_pic, true);
                holder.containerView.requestLayout();
                jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_FAIL.eventName);
            }
        }
    }

    /**
     * 正确选择发生错误的人员信息失败
     * @param e
     */
    private void onCorrectMemberErrorDetectionFailed(VideoGoNetSDKException e) {
        // Only a toast; the message and the view stay as they were.
        CommonUtils.showToast(mContext, R.string.set_failed);
    }

    /**
     * 正确选择发生错误的人员信息成功
     * @param result
     */
    private void onCorrectMemberErrorDetectionSuccess(ViewHolder holder, AnalysisData result) {
        LogUtil.d(TAG, "onCorrectMemberErrorDetectionSuccess NOT_THIS_EVENT");
        // With a null result the avatar and analysis data are cleared, and in every case the title
        // resets to the default human title. JavaScript then gets the updated message and the view
        // redraws from it.
        if (holder.msgInfo != null) {
            holder.msgInfo.title = mContext.getString(R.string.human_msg_default_title);
            if (holder.msgInfo.getExtInfo() != null) {
                if (result != null) {
                    holder.msgInfo.getExtInfo().setAvatar(result.getAvatar());
                    holder.msgInfo.getExtInfo().setAnalysisData(result);
                } else {
                    holder.msgInfo.getExtInfo().setAvatar(null);
                    holder.msgInfo.getExtInfo().setAnalysisData(null);
                }
                // Sets the same ExtInfo object back on the message. The fields were already
                // changed in place above.
                holder.msgInfo.setExtInfo(holder.msgInfo.getExtInfo());
            }
            EZRNMessaageMoudle.sendRNMsgUpdateEvent(holder.msgInfo);
            showMsgImage(holder, holder.msgInfo);
        }
    }

    /**
     * 更新人员信息
     * @param object
     */
    private void updateFaceInfo(ViewHolder holder, JSONObject object) {
        // Silently returns when any of holder, message, ExtInfo or the JSON object is missing.
        // Callers such as the WriteParamsEvent handler may pass a null mViewHolder.
        if (holder == null || holder.msgInfo == null || holder.msgInfo.getExtInfo() == null || object == null) {
            return;
        }

        AnalysisData analysisData = holder.msgInfo.getExtInfo().getAnalysisData();
        if (analysisData != null) {
            // With modInfo, the name and avatar change only when the JSON value is non-empty, the
            // type always takes memberTypeCategory (default 0), and the title embeds the member
            // name. With delInfo, the avatar is emptied, the type is 0 and the title is the
            // default. Any other action changes nothing, yet still pushes the message and redraws.
            String action = object.optString("action");
            if ("DeviceCatEye_modInfo".equals(action)) {
                if (!TextUtils.isEmpty(object.optString("memberNickName"))) {
                    analysisData.setMemberName(object.optString("memberNickName"));
                }
                if (!TextUtils.isEmpty(object.optString("avatar"))) {
                    analysisData.setAvatar(object.optString("avatar"));
                    holder.msgInfo.getExtInfo().setAvatar(analysisData.getAvatar());
                }
                analysisData.setType(object.optInt("memberTypeCategory", 0));

                holder.msgInfo.title = mContext.getString(R.string.human_msg_title, analysisData.getMemberName());
            } else if ("DeviceCatEye_delInfo".equals(action)) {
                analysisData.setAvatar("");
                holder.msgInfo.getExtInfo().setAvatar(analysisData.getAvatar());
                analysisData.setType(0);
                holder.msgInfo.title = mContext.getString(R.string.human_msg_default_title);
            }
            holder.msgInfo.setExtInfo(holder.msgInfo.getExtInfo());
            EZRNMessaageMoudle.sendRNMsgUpdateEvent(holder.msgInfo);
            showMsgImage(holder, holder.msgInfo);
        }
    }

    //校验图片密码
    final boolean checkSafePassword(final ViewHolder holder, final MsgInfo msgInfo, String password) {
        // Video-mode pictures compare the twice-MD5 of the entered password with passwordHash,
        // which onDecryptFail stored. Every other case calls DecryptFileOpener.checkSafePassword
        // with the message's serial, checksum and crypt type, and the entered password is not
        // passed to it.
        if (msgInfo.isSupportVideoImage() && holder.videoMode == 1//密码以两次MD5的形式比较
                && !TextUtils.isEmpty(holder.passwordHash)) {
            return MD5Util.getTwiceMD5String(password).equals(holder.passwordHash);
        } else {
            return DecryptFileOpener.checkSafePassword(msgInfo.getDeviceSerial(), msgInfo.getPicChecksum(), msgInfo.getPicCrypt());
        }
    }

    /**
     * 展示密码或验证码对话框
     * @param holder
     * @param msgInfo
     */
    final void showPasswordDialog(final ViewHolder holder, final MsgInfo msgInfo) {
        // The dialog needs a live, non-finishing activity; otherwise nothing is shown.
        final Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Reads the device only from the local store. If it is absent, both deviceInfo and
        // cameraInfo reach EZPasswordUtils as null.
        final DeviceInfo deviceInfo = DeviceRepository.getDevice(msgInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        CameraInfo cameraInfo = null;
        if (deviceInfo != null) {
            cameraInfo = deviceInfo.getCamera(msgInfo.getChannel());
        }
        EZPasswordUtils utils = new EZPasswordUtils(activity, deviceInfo, cameraInfo, GlobalVariable.USER_PHONE.get(), new EZPasswordUtils.OnPasswordUtilsListener() {
            @Override
            public void onCheckSAPVerificationCode(boolean isSuccess, final String password) {
                // Verification-code and device-password results both go through onCheckPassword,
                // so they follow one success path.
                onCheckPassword(isSuccess, password);
            }

            @Override
            public void onCheckDevicePassword(boolean isSuccess, String password) {
                onCheckPassword(isSuccess, password);
            }

            @Override
            public void onCheckPassword(boolean isSuccess, final String password) {
                // The picture reloads and IMAGE_PSW_CHECKED_SUCCESS is sent only when the dialog
                // reports success and checkSafePassword also agrees. A failure sends no event.
                if (isSuccess && checkSafePassword(holder, msgInfo, password)) {
                    loadImage(holder, msgInfo);
                    jsEventEmitter(holder.containerView, ReactEvents.IMAGE_PSW_CHECKED_SUCCESS.eventName);
                }
            }

            @Override
            public void onForgotPassword() {

            }
        });
        utils.showPasswordDialog();
    }

    @Nullable
    private Activity getCurrentActivity() {
        // Prefers the top of ActivityStack when it is an EZReactBizActivity, then the React
        // context's current activity, then the activity captured at view creation. It can still
        // return null.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity instanceof EZReactBizActivity) {
            return activity;
        }
        activity = mContext.getCurrentActivity();
        if (activity == null) {
            activity = mActivity;
        }
        return activity;
    }

    /**
     * 加载消息图片
     *
     * @param holder
     * @param msgInfo
     */
    final void loadImage(final ViewHolder holder, final MsgInfo msgInfo) {

        final Activity activity = getCurrentActivity();
        // Glide.with rejects a destroyed activity, so the load is abandoned instead.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Clears any earlier request and bitmap so a stale picture cannot flash before or instead
        // of the new one.
        clearImage(holder.imageView, true);
        // Start time handed to reportAlarmCoverLoadEvent; retries reuse this value rather than
        // taking a new one.
        final long startTimeInterval = System.currentTimeMillis();
        // Video mode applies only when the message supports video images and JavaScript sent mode
        // 1. Otherwise the still picture goes through Glide.
        if (msgInfo.isSupportVideoImage() && holder.videoMode == 1) {
            displayVideoImage(holder, msgInfo, false, startTimeInterval);
        } else {
            Object info;
            // Crypt type 2 uses a password-based decrypt descriptor. Every other type uses the
            // file descriptor, which also carries the device serial and crypt type.
            if (msgInfo.getPicCrypt() == 2) {
                info = new DecryptPasswordInfo(msgInfo.getPicChecksum(), msgInfo.getMsgId(), msgInfo.getPic());
            } else {
                info = new DecryptFileInfo(msgInfo.getDeviceSerial(), msgInfo.getPicChecksum(), msgInfo.getMsgId(), msgInfo.getPicCrypt(), msgInfo.getPic());
            }
            // When the check fails, the lock drawable and IMAGE_SHOW_ENCRYPT are shown and no
            // network request is made. The password command can later trigger a reload.
            if (!DecryptFileOpener.checkSafePassword(msgInfo.getDeviceSerial(), msgInfo.getPicChecksum(), msgInfo.getPicCrypt())) {
                setImageResource(holder.imageView, R.drawable.lock_bg, true);
                holder.containerView.requestLayout();
                jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_ENCRYPT.eventName);
                return;
            }
            Glide.with(activity)
                    .asBitmap()
                    .apply(new RequestOptions().set(EzvizFileLoader.EXTRA, info)
                            .transform(new FactRectTransformation(mContext, msgInfo.getMsgId())))
                    .load(TextUtils.isEmpty(msgInfo.getPic()) ? "" : new MessageImageUrl(msgInfo.getPic()))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // An extra error marks a decrypt problem. It counts as encrypted only
                            // when the crypt type is not 2, so a type-2 failure shows the generic
                            // fail picture and IMAGE_SHOW_FAIL.
                            boolean hasExtraError = GlideExtraException.hasExtraError(e);
                            boolean isEncrypt = hasExtraError && msgInfo.getPicCrypt() != 2;
                            setImageResource(holder.imageView, isEncrypt ? R.drawable.lock_bg : R.drawable.event_list_fail_pic, false);

                            holder.containerView.requestLayout();

                            reportAlarmCoverLoadEvent(msgInfo, 0, startTimeInterval);

                            // Only plain failures retry. With retry at 0 and then 1 the load runs
                            // again, giving three attempts in all, and IMAGE_SHOW_FAIL is still
                            // sent after every failed attempt. The post runs on the UI thread
                            // after 200 ms.
                            if (!hasExtraError && msgInfo.getRetry() < 2) {
                                holder.imageView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        msgInfo.setRetry(msgInfo.getRetry() + 1);
                                        loadImage(holder, msgInfo);
                                    }
                                }, 200);
                            }
                            jsEventEmitter(holder.containerView, isEncrypt ? ReactEvents.IMAGE_SHOW_ENCRYPT.eventName : ReactEvents.IMAGE_SHOW_FAIL.eventName);
                            // Returning true marks the failure handled, so Glide does not also
                            // apply its own error handling to the target.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressText.setVisibility(View.GONE);
                            holder.containerView.requestLayout();
                            // Caches the decoded bitmap under the pic URL in AlertImageLoader's
                            // shared cache.
                            AlertImageLoader.getINSTANCE().setCacheBitmap(msgInfo.getPic(), resource);
                            //加载成功，重置重试次数
                            msgInfo.setRetry(0);

                            jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_SUCCESS.eventName);
                            // Returning false lets Glide deliver the bitmap to the ProgressTarget
                            // below.
                            return false;
                        }
                    })
                    .into(new ProgressTarget<Bitmap>(msgInfo.getPic(), holder.imageView) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            holder.progressText.setText("");
                            holder.containerView.requestLayout();
                        }

                        @Override
                        public void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, View view) {
                            // Integer percentage of bytes read; for example, 512 of 2048 bytes
                            // shows "25%".
                            holder.progressText.setText(bytesRead * 100 / totalBytes + "%");
                        }
                    });
        }
    }

    /**
     * 视频模式下加载图片
     *
     * @param msgInfo
     * @param needCutWithRect
     * @param startTimeInterval
     */
    final void displayVideoImage(final ViewHolder holder, final MsgInfo msgInfo, final boolean needCutWithRect, final long startTimeInterval) {
        // Progress text restarts empty for each attempt, including the delayed retries.
        holder.progressText.setText("");
        holder.containerView.requestLayout();
        AlertImageLoader.AlertImageLoaderListener listener = new AlertImageLoader.AlertImageLoaderListener() {
            @Override
            public void onDecryptFail(AlertImageView streamView, String url, final String password) {
                // Decrypt failure stores the loader's password value in passwordHash, which
                // checkSafePassword compares against later. It also resets the retry count and
                // does not retry.
                setImageResource(holder.imageView, R.drawable.lock_bg, true);
                holder.containerView.requestLayout();
                msgInfo.setRetry(0);
                holder.passwordHash = password;
                //加密视频图片
                jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_ENCRYPT.eventName);
            }

            @Override
            public void onLoadFail(AlertImageView streamView, String url) {
                setImageResource(holder.imageView, R.drawable.event_list_fail_pic, true);
                holder.containerView.requestLayout();
                // Status 1 distinguishes video-image failures from the Glide failures, which log
                // 0.
                reportAlarmCoverLoadEvent(msgInfo, 1, startTimeInterval);
                // Same budget as loadImage: two delayed retries, each passing the original start
                // time and crop flag along.
                if (msgInfo.getRetry() < 2) {
                    holder.imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            msgInfo.setRetry(msgInfo.getRetry() + 1);
                            displayVideoImage(holder, msgInfo, needCutWithRect, startTimeInterval);
                        }
                    }, 200);
                }
                jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_FAIL.eventName);
            }

            @Override
            public void onLoadSuccess(AlertImageView streamView, String url, Map<String, Bitmap> rectBitmaps) {
                holder.progressText.setVisibility(View.GONE);
                holder.containerView.requestLayout();
                jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_SUCCESS.eventName);
            }
        };
        // Per-image face rectangles, when the message has them, are passed to the loader; null
        // means none are drawn.
        Map<String, List<FaceRect>> rectMap = null;
        if (msgInfo.getExtInfo() != null && msgInfo.getExtInfo().getExtendInfoAnalysis() != null) {
            rectMap = msgInfo.getExtInfo().getExtendInfoAnalysis();
        }

        // Any positive crypt type takes the decrypting path, which needs the serial and checksum.
        if (msgInfo.getPicCrypt() > 0) {
            AlertImageLoader.getINSTANCE().loadEncryptImage(holder.imageView, msgInfo.getVideoImageUrl(), msgInfo.getDeviceSerial(),
                    msgInfo.getPicChecksum(), msgInfo.getPicCrypt(), listener, rectMap, needCutWithRect);
        } else {
            AlertImageLoader.getINSTANCE().loadImage(holder.imageView, msgInfo.getVideoImageUrl(), listener, rectMap, needCutWithRect);
        }
    }

    /**
     * 加载头像
     *
     * @param msgInfo
     */
    final void loadHeadPic(final ViewHolder holder, final MsgInfo msgInfo) {
        final Activity activity = getCurrentActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Shows a circular fail placeholder right away, so the head view is never empty while
        // loading.
        setImageResource(holder.headView, R.drawable.event_list_fail_pic, true, true);
        holder.containerView.requestLayout();

        // Without ExtInfo there is no avatar or face data to crop, so the load fails at once.
        if (msgInfo.getExtInfo() == null) {
            jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_FAIL.eventName);
            return;
        }

        final long startTimeInterval = System.currentTimeMillis();
        FaceRect mFaceRect = null;
        // A stored avatar URL takes priority; it is loaded as-is and cropped into a circle.
        if (!TextUtils.isEmpty(msgInfo.getExtInfo().getAvatar())) {
            Glide.with(activity)
                    .asBitmap()
                    .apply(new RequestOptions().transform(new GlideCircleTransformation(mContext)))
                    .load(new MessageImageUrl(msgInfo.getExtInfo().getAvatar()))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            setImageResource(holder.imageView, R.drawable.event_list_fail_pic, false);
                            holder.containerView.requestLayout();

                            reportAlarmCoverLoadEvent(msgInfo, 0, startTimeInterval);
                            // Hides the progress text, which is not updated during head loads.
                            holder.progressText.setVisibility(View.GONE);
                            // Same two retries at 200 ms, each re-entering loadHeadPic so the
                            // avatar-or-crop choice is made again.
                            if (msgInfo.getRetry() < 2) {
                                holder.imageView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        msgInfo.setRetry(msgInfo.getRetry() + 1);
                                        setImageResource(holder.imageView, R.drawable.event_list_fail_pic, true);
                                        loadHeadPic(holder, msgInfo);
                                    }
                                }, 200);
                            }
                            jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_FAIL.eventName);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false hands the bitmap to the SimpleTarget, which places
                            // it on the head view.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            holder.headView.setImageBitmap(resource);
                            holder.containerView.requestLayout();
                            // Cached under the avatar URL, separately from full pictures.
                            AlertImageLoader.getINSTANCE().setCacheBitmap(msgInfo.getExtInfo().getAvatar(), resource);
                        }
                    });
        } else {
            // A face rectangle is used only for messages that are not device-side face detection,
            // and only when both its width and height are positive.
            if (msgInfo.getSubType() != MsgSubType.FACE_DETECTION_BY_DEVICE.getSubType() && msgInfo.getExtInfo().getAnalysisData() != null && msgInfo.getExtInfo().getAnalysisData().getFaceRect() != null
                    && msgInfo.getExtInfo().getAnalysisData().getFaceRect().getHeight() > 0 && msgInfo.getExtInfo().getAnalysisData().getFaceRect().getWidth() > 0) {
                mFaceRect = msgInfo.getExtInfo().getAnalysisData().getFaceRect();
            }
            Object info;
            if (msgInfo.getPicCrypt() == 2) {
                info = new DecryptPasswordInfo(msgInfo.getPicChecksum(), msgInfo.getMsgId(), msgInfo.getPic());
            } else {
                info = new DecryptFileInfo(msgInfo.getDeviceSerial(), msgInfo.getPicChecksum(), msgInfo.getMsgId(), msgInfo.getPicCrypt(), msgInfo.getPic());
            }
            // When this check fails the head shows the fail event, not IMAGE_SHOW_ENCRYPT as the
            // full-picture path does.
            if (!DecryptFileOpener.checkSafePassword(msgInfo.getDeviceSerial(), msgInfo.getPicChecksum(), msgInfo.getPicCrypt())) {
                jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_FAIL.eventName);
                return;
            }
            // Non-device-detection messages need a usable rectangle to crop. Device-detection
            // messages go on and use the message-id form of the transform.
            if (msgInfo.getSubType() != MsgSubType.FACE_DETECTION_BY_DEVICE.getSubType() && mFaceRect == null) {
                jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_FAIL.eventName);
                return;
            }
            Glide.with(activity)
                    .asBitmap()
                    .apply(new RequestOptions().set(EzvizFileLoader.EXTRA, info)
                            .transform(mFaceRect != null ? new DynamicImagTransform(mContext, mFaceRect, msgInfo.getPic(), true, 0) : new DynamicImagTransform(mContext, msgInfo.getMsgId(), msgInfo.getPic(), true, 0)))
                    .load(TextUtils.isEmpty(msgInfo.getPic()) ? "" : new MessageImageUrl(msgInfo.getPic()))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            setImageResource(holder.imageView, R.drawable.event_list_fail_pic, false);
                            holder.containerView.requestLayout();

                            reportAlarmCoverLoadEvent(msgInfo, 0, startTimeInterval);
                            holder.progressText.setVisibility(View.GONE);
                            if (msgInfo.getRetry() < 2) {
                                holder.imageView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        msgInfo.setRetry(msgInfo.getRetry() + 1);
                                        setImageResource(holder.imageView, R.drawable.event_list_fail_pic, true);
                                        loadHeadPic(holder, msgInfo);
                                    }
                                }, 200);
                            }
                            jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_FAIL.eventName);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            holder.headView.setImageBitmap(resource);
                            holder.containerView.requestLayout();
                            // The suffix keeps the cropped face apart from the full picture, which
                            // is cached under the bare pic URL.
                            AlertImageLoader.getINSTANCE().setCacheBitmap(msgInfo.getPic() + "&avatar=1", resource);
                        }
                    });
        }
    }

    /**
     * 加载图片
     *
     * @param imageUrl
     * @param extra
     */
    private void loadImage(ViewHolder holder, String imageUrl, DecryptFileInfo extra) {
        // Used for the defaultPic fallback. It makes no retries and logs no cover event.
        final Activity activity = getCurrentActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        clearImage(holder.imageView, true);
        Glide.with(activity)
                .asBitmap()
                .apply(new RequestOptions().set(EzvizFileLoader.EXTRA, extra))
                .load(TextUtils.isEmpty(imageUrl) ? "" : new MessageImageUrl(imageUrl))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Here any extra error counts as encrypted, regardless of crypt type.
                        boolean isEncrypt = GlideExtraException.hasExtraError(e);
                        setImageResource(holder.imageView, isEncrypt ? R.drawable.lock_bg : R.drawable.event_list_fail_pic, false);

                        holder.containerView.requestLayout();

                        jsEventEmitter(holder.containerView, isEncrypt ? ReactEvents.IMAGE_SHOW_ENCRYPT.eventName : ReactEvents.IMAGE_SHOW_FAIL.eventName);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressText.setVisibility(View.GONE);
                        holder.containerView.requestLayout();
                        // Caches under the given URL, matching the key loadImage(holder, msgInfo)
                        // would use for the same URL.
                        AlertImageLoader.getINSTANCE().setCacheBitmap(imageUrl, resource);

                        jsEventEmitter(holder.containerView, ReactEvents.IMAGE_SHOW_SUCCESS.eventName);
                        return false;
                    }
                })
                .into(new ProgressTarget<Bitmap>(imageUrl, holder.imageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        holder.progressText.setText("");
                        holder.containerView.requestLayout();
                    }

                    @Override
                    public void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, View view) {
                        // Same integer percentage as the main loader.
                        holder.progressText.setText(bytesRead * 100 / totalBytes + "%");
                    }
                });
    }

    /**
     * Per-view state created only in createViewInstance, which the private constructor ensures.
     * One holder lives in each view's tag for that view's lifetime.
     */
    public class ViewHolder {
        /**
         * Set from args[1]; 1 means video mode, anything else means still picture.
         */
        public int videoMode;
        public boolean needCutWithRect;
        public MsgInfo msgInfo;
        /**
         * Filled only by onDecryptFail, then read by checkSafePassword.
         */
        public String passwordHash;
        public ContainerCardView containerView;
        public AlertImageView imageView;
        public LoadingTextView progressText;
        public ImageViewCircle headView;

        private ViewHolder() {}
    }

    /**
     * Sends the event to the view's React tag with an empty payload. Any exception is printed and
     * dropped, so a failed emit never interrupts loading.
     */
    final void jsEventEmitter(View v, String eventName) {
        LogUtil.d(TAG, "jsEventEmitter:" + eventName);
        try {
            mContext.getJSModule(RCTEventEmitter.class).receiveEvent(v.getId(), eventName, Arguments.createMap());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void reportAlarmCoverLoadEvent(MsgInfo msgInfo, int status, long startTimeInterval) {
        // Without ExtInfo the record state defaults to 1. Status 0 comes from Glide loads and 1
        // from video loads, and the two trailing -1 values are passed unchanged.
        int recState = msgInfo.getExtInfo() != null ? msgInfo.getExtInfo().getRecState() : 1;
        OblatixLog.log(new AlarmCoverLoadEvent(msgInfo.getMsgId(), msgInfo.getTime(), msgInfo.getDeviceSerial()
                , msgInfo.getChannel(), msgInfo.getPic(), status, msgInfo.getPicCrypt(), recState
                , -1, -1, startTimeInterval));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CorrectDetecterRecordDoneEvent msg) {
        LogUtil.d(TAG, "CorrectDetecterRecordDoneEvent");
        // Ignored unless a view has received a command and the event carries analysis data.
        if (mViewHolder == null || msg == null || msg.analysisData == null) {
            return;
        }
        CommonUtils.showToast(mContext, R.string.alarm_time_submit_success);
        jsEventEmitter(mViewHolder.containerView, ReactEvents.NOT_THIS_EVENT.eventName);
        onCorrectMemberErrorDetectionSuccess(mViewHolder, msg.analysisData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WriteParamsEvent msg) {
        if (msg == null || msg.params == null) {
            return;
        }
        LogUtil.debugLog(TAG, "WriteParamsEvent:" + msg.params);
        try {
            JSONObject object = new JSONObject(msg.params);
            updateFaceInfo(mViewHolder, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Square-with-rounded-corners variant; the four-argument form below does the work.
     */
    final void setImageResource(ImageView imageView, int resId, Boolean needClearGlide) {
        setImageResource(imageView, resId, needClearGlide, false);
    }

    /**
     * Optionally cancels the view's Glide request, always resets AlertImageLoader state on an
     * AlertImageView, then shows the resource bitmap. Nothing happens without a live activity.
     */
    private void setImageResource(ImageView imageView, int resId, Boolean needClearGlide, boolean isRoundCorner) {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (needClearGlide) {
            Glide.with(activity)
                    .clear(imageView);
        }
        if (imageView instanceof AlertImageView) {
            AlertImageLoader.getINSTANCE().clear((AlertImageView) imageView);
            ((AlertImageView) imageView).setImageBitmaps(null);
        }
        imageView.setImageBitmap(getImageBitmap(resId, isRoundCorner));
    }

    private Bitmap getImageBitmap(int resId, boolean isRoundCorner) {
        Bitmap bitmap;
        Drawable drawable = mContext.getDrawable(resId);
        // A true flag produces a full circle; false produces rounded corners with a 5 dp radius.
        if (isRoundCorner) {
            bitmap = BitmapUtils.getCircleBitmapByShader(BitmapUtil.drawableToBitmap(drawable));
        } else {
            bitmap = BitmapUtils.getRoundBitmapByShader(BitmapUtil.drawableToBitmap(drawable), CommonUtils.dip2px(mContext, 5));
        }
        return bitmap;
    }

    private Drawable getImageDrawable(int resId, boolean isRoundCorner) {
        // Wraps the same bitmap getImageBitmap builds into a Drawable.
        Bitmap bitmap = getImageBitmap(resId, isRoundCorner);
        return BitmapUtil.bitmapToDrawble(mContext, bitmap);
    }

    private void clearImage(ImageView imageView, Boolean needClearGlide) {
        final Activity activity = getCurrentActivity();
        // The Glide clear is skipped without a live activity, but the remaining resets still run.
        if (needClearGlide && activity != null && !activity.isDestroyed()) {
            Glide.with(activity)
                    .clear(imageView);
        }
        if (imageView instanceof AlertImageView) {
            AlertImageLoader.getINSTANCE().clear((AlertImageView) imageView);
            ((AlertImageView) imageView).setImageBitmaps(null);
        }
        // Removes drawable, bitmap and background so no earlier picture or placeholder remains
        // under the next load.
        imageView.setImageDrawable(null);
        imageView.setImageBitmap(null);
        imageView.setBackground(null);
    }
}
