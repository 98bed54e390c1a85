/*
 * Shows one face detection event: its picture, loaded with decrypt info when needed, the member's
 * name, and a DetectionRecordFragment listing that member's records. onCreate and onClick only
 * hand a closure to an interceptor. The real work is in onCreateAdvice, which sets dynamicInfo,
 * deviceId, mGlide and deviceInfo before calling initTitleBar, initViews and initData, and in
 * onClickAdvice, which routes name clicks to a member page or to gotoRNWhoAmI. Later methods read
 * those four fields. showClearDialog deletes the member's records remotely, and EventBus events
 * close the page.
 */
package com.videogo.cateye.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.R;
import com.videogo.cateye.callrecord.DetectionRecordFragment;
import com.videogo.cateye.event.UpdateDetecterRecordEvent;
import com.videogo.cateye.http.data.CateyeRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceModel;
import com.videogo.eventbus.reactnative.WriteParamsEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.BitmapUtil;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import java.io.File;
import java.io.IOException;
import java.util.List;

@Route(path = "/CateEye/DynamicDetailActivity", extras = 5)
public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String DYNAMICINFO = "dynamicInfo";
    /**
     * Both join point templates are built once by initStaticParts in the static initializer and
     * reused for every call; makeJP adds only the per-call target and argument.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint;
    public static JoinPoint.StaticPart onClickJoinPoint;
    @BindView(2131427653)
    public TitleBar detectTitle;
    @BindView(2131427654)
    public ImageViewCircle detectTopview;
    @BindView(2131428273)
    public TextView strangerWho;
    @BindView(2131427997)
    public TextView networkWho;
    @BindView(2131427879)
    public TextView loadingFailLayout;
    @BindView(2131428492)
    public RelativeLayout whoLayout;
    @BindView(2131427690)
    public ImageView editNameImg;
    @BindView(2131427604)
    public FrameLayout container;
    /**
     * Bitmap request template with the default avatar as placeholder, built in onCreateAdvice;
     * initData clones it per load, while gotoRNWhoAmI applies options to it directly for each
     * record.
     */
    public RequestBuilder<Bitmap> mGlide;
    /**
     * Unwrapped from the intent; most methods dereference it and its member data with no null
     * check.
     */
    public DynamicInfo dynamicInfo;
    /**
     * Read once from the local device cache at creation; initTitleBar and initViews call isShare
     * on it unguarded, so it must be non-null by then.
     */
    public DeviceInfo deviceInfo;
    /**
     * Passed as page size and index to getFaceDetectRecords; nothing in this class reassigns them,
     * so every call passes 5 and 0.
     */
    public int pageSize = 5;
    public int pageIndex = 0;
    /**
     * Keys the device cache lookups, the record query and the DecryptFileInfo in gotoRNWhoAmI.
     */
    public String deviceId;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DynamicDetailActivity.java", DynamicDetailActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.cateye.member.DynamicDetailActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 104);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.DynamicDetailActivity",
                "android.view.View", "v", "", "void"), 259);
    }

    /**
     * Collects face images of the clicked member and opens the who-is-this page with them. On a
     * long-pool thread it fetches records, loads each face image synchronously, saves it as a JPEG
     * and collects its file URI and face token. The navigator is called on the UI thread only if
     * at least one image was saved. Every outcome, including an empty list or an exception,
     * dismisses the waiting dialog.
     */
    public void gotoRNWhoAmI() {
        if (dynamicInfo == null || dynamicInfo.getMemberData() == null) {
            return;
        }
        // Captured before the thread starts and handed to the navigator as the current event's
        // member id and face token.
        final String memberId = dynamicInfo.getMemberData().getMemberId();
        final String faceToken = dynamicInfo.getFaceToken();
        showWaitingDialog("");
        DeviceInfo oriDeviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();

        // 1 when the cached device reports isShare, -1 otherwise, including a missing cache entry.
        final int shareFlag =  (oriDeviceInfo != null && oriDeviceInfo.isShare()) ? 1 : -1;
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {


                try {
                    // Any exception from this query or from the image loop lands in the outer
                    // catch, which drops the whole batch.
                    final List<DetectionRecordInfo> list = CateyeRepository.getFaceDetectRecords(pageSize, pageIndex, deviceId, 1, dynamicInfo.getMemberData().getMemberId(), shareFlag).remote();
                    if (list != null && list.size() > 0) {
                        final WritableArray imagePaths = Arguments.createArray();
                        final WritableArray faceTokens = Arguments.createArray();
                        for (DetectionRecordInfo item : list) {
                            Object decryptInfo = null;
                            // Crypt mode 2 passes only the checksum as DecryptPasswordInfo; any
                            // other mode passes it as DecryptFileInfo together with deviceId.
                            if (item.getCrypt() == 2) {
                                decryptInfo = new DecryptPasswordInfo(item.getCheckSum());
                            } else {
                                decryptInfo = new DecryptFileInfo(deviceId, item.getCheckSum());
                            }
                            FutureTarget<Bitmap> target = mGlide.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo))
                                    .load(item.getFaceUrl())
                                    .submit();
                            // get blocks until Glide finishes, so this must stay off the UI
                            // thread; a failed load throws and ends the loop through the outer
                            // catch.
                            Bitmap bitmap = target.get();
                            if (null != bitmap) {
                                try {
                                    Rect r = new Rect();
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    // the face rectangle is read, but the whole bitmap is kept
                                    item.getFaceRect().getWidth();
                                    item.getFaceRect().getHeight();
                                    item.getFaceRect().getX();
                                    item.getFaceRect().getY();
                                    double left = 0;
                                    double top = 0;
                                    // With left and top at 0 the rectangle spans the whole image:
                                    // a 640 by 480 bitmap gives (0, 0, 640, 480).
                                    r.set((int) left, (int) top, (int) left + width, (int) top + height);
                                    Bitmap withFrameBitmap = BitmapUtil.getRectBitmap(bitmap, r);

                                    // Saved in a temprn folder under external storage, named by
                                    // the current time in milliseconds; an IOException skips only
                                    // this record.
                                    String savedPath =
                                            FileUtil.saveFileToSDCard(withFrameBitmap,
                                                    PrivacyMethod.getExternalStorageDirectory().getPath() +
                                                     LocalInfo.getFolderName() + File.separator + "temprn",
                                                    System.currentTimeMillis() + ".jpg");
                                    LogUtil.debugLog("pserondetectactivity", "file://" + savedPath);

                                    // imagePaths and faceTokens stay index-aligned. A URI and its
                                    // face token are pushed together, and a failed save adds
                                    // neither.
                                    imagePaths.pushString("file://" + savedPath);
                                    faceTokens.pushString(item.getFaceToken());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs for each record whose get returned, whether the bitmap was null
                            // or the save failed.
                            Glide.with(DynamicDetailActivity.this).clear(target);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissWaitingDialog();

                                // Both arrays grow together, so this is false only when no image
                                // was saved.
                                if (imagePaths.size() > 0 && faceTokens.size() > 0) {
                                    RNDeviceCatEyeNavigator.startRnWhoIsThis(DynamicDetailActivity.this, deviceId, 1,
                                            imagePaths, faceTokens, faceToken, memberId);
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissWaitingDialog();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissWaitingDialog();

                        }
                    });
                }


            }
        });
    }

    /**
     * Puts the event picture in the top view and adds the record list fragment. An empty checksum
     * with crypt 0 means a plain 400 by 400 load, or the default avatar when there is no URL;
     * otherwise the picture is loaded with decrypt info through DynamicImagTransform and the face
     * rectangle at 500 by 500. Needs mGlide and a non-null dynamicInfo with member data, since the
     * else branch and the fragment setup dereference both.
     */
    public final void initData() {
        Object decryptInfo;
        if (dynamicInfo != null && TextUtils.isEmpty(dynamicInfo.getCheckSum()) && dynamicInfo.getCrypt() == 0) {
            if (!TextUtils.isEmpty(dynamicInfo.getPicUrl())) {
                Glide.with(this).load(dynamicInfo.getPicUrl()).apply(new RequestOptions().override(400, 400)).into(detectTopview);
            } else {
                detectTopview.setImageResource(R.drawable.default_user_avatar);
            }

        } else {
            // Same crypt rule as gotoRNWhoAmI, but the file info here is keyed by the event's sub
            // serial rather than deviceId.
            if (dynamicInfo.getCrypt() == 2) {
                decryptInfo = new DecryptPasswordInfo(dynamicInfo.getCheckSum());
            } else {
                decryptInfo = new DecryptFileInfo(dynamicInfo.getSubSerial(), dynamicInfo.getCheckSum());
            }

            mGlide.clone().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo)
                    .transform(new DynamicImagTransform(DynamicDetailActivity.this, dynamicInfo.getFaceRect(), dynamicInfo.getPicUrl())))
                    .load(dynamicInfo.getPicUrl()).apply(new RequestOptions()
                    .override(500, 500)).into(detectTopview);
        }

        // Timeline mode with the sub serial as detector id, channel 1 and the member id; the
        // fragment is added to the container with the member id as its tag.
        DetectionRecordFragment fragment = new DetectionRecordFragment();
        fragment.setTimeLine(true);
        Bundle bundle = new Bundle();
        bundle.putString("com.videogo.EXTRA_DETECTOR_ID", dynamicInfo.getSubSerial());
        bundle.putInt("com.videogo.EXTRA_CHANNEL_NO", 1);
        bundle.putString("com.videogo.EXTRA_CAT_EYE_USER_ID", dynamicInfo.getMemberData().getMemberId());
        bundle.putString("com.videogo.EXTRA_FROM_ACTIVITY", DynamicDetailActivity.class.getSimpleName());

        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, dynamicInfo.getMemberData().getMemberId()).commit();

    }

    /**
     * Wires the three name views to this activity's onClick and fills in the member name. On a
     * shared device the edit icon is hidden and the not_marked text set first, but any non-empty
     * nickname then overwrites that text.
     */
    public final void initViews() {
        loadingFailLayout.setVisibility(View.GONE);
        whoLayout.setOnClickListener(DynamicDetailActivity.this);
        editNameImg.setOnClickListener(this);
        strangerWho.setOnClickListener(DynamicDetailActivity.this);
        String strWho = dynamicInfo != null && dynamicInfo.getMemberData() != null
                ? dynamicInfo.getMemberData().getNickName() : "";
        if (deviceInfo.isShare()) {
            editNameImg.setVisibility(View.GONE);
            strangerWho.setText(R.string.not_marked);
        }
        if (!TextUtils.isEmpty(strWho)) {
            // Names over 10 characters get a line break after the tenth: ABCDEFGHIJKLM becomes
            // ABCDEFGHIJ\r\nKLM.
            if (strWho.length() > 10) {
                strWho = strWho.substring(0, 10) + "\r\n" + strWho.substring(10);
            }
            strangerWho.setText(strWho);
            // A match makes the edit icon visible, even after the shared-device branch hid it, and
            // uses colour c2; any other name uses c1.
            if (TextUtils.equals(strWho, getString(R.string.no_recognize))) {
                editNameImg.setVisibility(View.VISIBLE);
                strangerWho.setTextColor(getResources().getColor(R.color.c2));
            } else {
                strangerWho.setTextColor(getResources().getColor(R.color.c1));
            }

            // Member id -1 gets the help icon instead of the edit selector; onClickAdvice sends
            // the same case to the introduce page.
            if (TextUtils.equals(dynamicInfo.getMemberData().getMemberId(), "-1")) {
                editNameImg.setBackgroundResource(R.drawable.icon_help_normal);
            } else {
                editNameImg.setBackgroundResource(R.drawable.icn_edit_user_selector);
            }
        }
    }

    // the click is handed to the user action interceptor, which runs onClickAdvice
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Slot order must match the casts in OnClickClosure.run: activity, view, join point.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // creation is handed to the device info interceptor, which runs onCreateAdvice
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate is not called here but inside onCreateAdvice through callSuperOnCreate,
        // so all setup, the base class's included, happens only when the closure runs.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // Slot order must match the casts in OnCreateClosure.run.
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Registration happens only in onCreateAdvice, so the check covers an activity destroyed
        // without having registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WriteParamsEvent writeParamsEvent) {
        // Applies the member edit sent back as JSON, then closes the page whether or not parsing
        // succeeded. A missing memberNickName key gives an empty name, which shows the who_is_this
        // label.
        try {
            JSONObject jsonObject = new JSONObject(writeParamsEvent.params);
            String memberNicName = jsonObject.optString("memberNickName");
            // The key test runs on the raw string, so the key text anywhere, even inside a value,
            // takes this branch; optInt then gives 0 when there is no top-level number under it.
            if (writeParamsEvent.params.contains("memberTypeCategory")) {
                int memberType = jsonObject.optInt("memberTypeCategory");
                dynamicInfo.setMemberType(memberType);
            }
            dynamicInfo.getMemberData().setNickName(memberNicName);
            if (!TextUtils.isEmpty(memberNicName)) {
                strangerWho.setText(memberNicName);
            } else {
                strangerWho.setText(R.string.who_is_this);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Any detection record update closes this page, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarkChangeEvent(UpdateDetecterRecordEvent event) {
        finish();
    }

    /**
     * Asks whether to clear this member's records and deletes them remotely on confirmation. The
     * checkbox is hidden and unchecked for a shared device, but member id -1 then forces it
     * visible, checked and disabled. On success the page posts an empty WriteParamsEvent, notifies
     * React Native with the device serial and finishes; on failure it shows the error code and
     * stays open.
     */
    public final void showClearDialog() {
        CheckBox checkClearAlert = null;
        View clearDialogView = LayoutInflater.from(this).inflate(R.layout.clear_dialog, null);
        checkClearAlert = clearDialogView.findViewById(R.id.check_clear_alert);
        final int shareFlag =  (deviceInfo != null && deviceInfo.isShare()) ? 1 : -1;
        if (shareFlag == 1) {
            checkClearAlert.setVisibility(View.GONE);
            checkClearAlert.setChecked(false);
        }
        if (TextUtils.equals(dynamicInfo.getMemberData().getMemberId(), "-1")) {
            checkClearAlert.setVisibility(View.VISIBLE);
            checkClearAlert.setChecked(true);
            checkClearAlert.setEnabled(false);
        }
        // One-element array so the listener, which can only capture final locals, can keep it in
        // step with the checkbox.
        final boolean[] clearCheckBoxArray = new boolean[]{checkClearAlert.isChecked()};
        checkClearAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearCheckBoxArray[0] = isChecked;
            }
        });
        new EZDialog.Builder(this)
                .setView(clearDialogView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.clear_dynamic, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showWaitingDialog(getString(R.string.clearing));
                        // Sends serial, channel, member id and member type with a fixed 1 and the
                        // shareFlag above; the request runs on the long pool's executor.
                        CateyeRepository.deleteRecordsByMemberId(deviceInfo.getDeviceSerial(),
                                deviceInfo.getChannelNumber(),
                                dynamicInfo.getMemberData().getMemberId(),
                                dynamicInfo.getMemberType(),
                                1,
                                shareFlag)
                                .executor(ThreadManager.getLongPool().getThreadPool())
                                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                                    @Override
                                    public void onError(VideoGoNetSDKException t) {
                                        super.onError(t);
                                        dismissWaitingDialog();
                                        showToast(getString(R.string.clear_fail), t.getErrorCode());
                                    }

                                    // Any delivered result counts as success; the Boolean itself
                                    // is not read.
                                    @Override
                                    public void onResult(Boolean result, From from) {
                                        dismissWaitingDialog();
                                        showToast(R.string.clear_success);
                                        EventBus.getDefault().post(new WriteParamsEvent(""));
                                        RNDeviceEventEmitter.sendRNEventFaceDynamicClearNotification(deviceInfo.getDeviceSerial());
                                        finish();
                                    }

                                });
                    }
                }).show();
    }

    /**
     * Does the activity's real creation, in an order that matters: the base onCreate first, the
     * layout set before ButterKnife binds the fields, and dynamicInfo, deviceId, mGlide and
     * deviceInfo set before initTitleBar, initViews and initData read them. deviceInfo comes only
     * from the local device cache, so a device missing there leaves it null for those calls.
     */
    public static final void onCreateAdvice(DynamicDetailActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_dynamic_detail);
        ButterKnife.bind(activity);
        EventBus.getDefault().register(activity);

        Intent intent = activity.getIntent();
        activity.dynamicInfo = Parcels.unwrap(intent.getParcelableExtra(DYNAMICINFO));
        activity.deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        activity.mGlide = Glide.with(activity)
                .asBitmap()
                .apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));

        activity.deviceInfo = DeviceRepository.getDevice(activity.deviceId, DeviceDataSource.ALL_FILTER).local();

        activity.initTitleBar();

        activity.initViews();

        activity.initData();
    }

    /**
     * Back always goes to onBackPressed through BackClickListener; the clear button, leading to
     * showClearDialog through ClearClickListener, is added only when the device is not shared.
     */
    public final void initTitleBar() {
        detectTitle.setTitle(R.string.dynamic_detail);
        detectTitle.addBackButton(new BackClickListener(this));
        if (!deviceInfo.isShare()) {
            detectTitle.addRightTextButton(getString(R.string.clear_dynamic), new ClearClickListener(DynamicDetailActivity.this));
        }
    }

    /**
     * Routes clicks on the name text, the who layout and the edit icon; any other view does
     * nothing. A named member with id -1 opens the introduce page, and a shared device stops
     * there. Member type below 1000 opens friend info and exactly 1000 runs gotoRNWhoAmI, each
     * skipped for a cached shared DH1; above 1000 nothing happens. For example type 3 opens friend
     * info, 1000 collects face images, 1001 does nothing.
     */
    public static final void onClickAdvice(DynamicDetailActivity activity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.stranger_who || id == R.id.who_layout || id == R.id.edit_name_img) {
            // Logged for each of the three views, before any check below.
            HikStat.onEvent(15086);
            if (!TextUtils.isEmpty(activity.dynamicInfo.getMemberData().getNickName()) && TextUtils.equals(activity.dynamicInfo.getMemberData().getMemberId(), "-1")) {
                HikStat.onEvent(19111);
                RNDeviceCatEyeNavigator.openCateyeIntroducePage(activity);
                return;
            }
            if (activity.deviceInfo.isShare()) {
                return;
            }
            if (activity.dynamicInfo.getMemberType() < 1000) {
                DeviceInfo oriDeviceInfo = DeviceRepository.getDevice(activity.deviceId, DeviceDataSource.ALL_FILTER).local();
                if (oriDeviceInfo != null && oriDeviceInfo.getEnumModel() == DeviceModel.DH1 && oriDeviceInfo.isShare()) {
                    return;
                }
                RNDeviceCatEyeNavigator.startRnFriendInfo(activity, activity.deviceId, 1, activity.dynamicInfo.getMemberData().getMemberId());

            } else if (activity.dynamicInfo.getMemberType() == 1000) {
                DeviceInfo oriDeviceInfo = DeviceRepository.getDevice(activity.deviceId, DeviceDataSource.ALL_FILTER).local();
                if (oriDeviceInfo != null && oriDeviceInfo.getEnumModel() == DeviceModel.DH1 && oriDeviceInfo.isShare()) {
                    return;
                }
                activity.gotoRNWhoAmI();
            }
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * onCreateAdvice is static and cannot call super, so this instance method gives it access to
     * BaseActivity.onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
