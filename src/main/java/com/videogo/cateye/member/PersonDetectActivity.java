/*
 * Screen that shows one face-detection alarm: the person's avatar, a name or an unmarked prompt,
 * and a fragment listing the detection records for the alarm. launch packs the alarm into the
 * intent. onCreate and onClick each wrap their real bodies, setUpActivity and handleClick, in
 * closures passed to interceptors. setUpActivity reads the alarm and the device, then findViews,
 * setUpTitleBar and refresh fill the screen in that order, and the activity stays subscribed to
 * EventBus until onDestroy. Tapping the name, avatar or edit icon either starts a background face
 * lookup that leads to the who-is-this page or opens the friend page.
 */
package com.videogo.cateye.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AnalysisData;
import com.videogo.cateye.R;
import com.videogo.cateye.callrecord.DetectionRecordFragment;
import com.videogo.cateye.event.DetectionRecordInfosEvent;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.cateyeevent.CorrectDetecterRecordDoneEvent;
import com.videogo.eventbus.reactnative.WriteParamsEvent;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.message.MessageUtils;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

@Route(path = "/CateEye/PersonDetectActivity", extras = 5)
public class PersonDetectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key shared by launch and setUpActivity for the Parcels-wrapped alarm.
     */
    private static final String PARAM_KEY = "com.videogo.EXTRA_ALARM_INFO";

    /**
     * Static join point descriptions for onCreate and onClick, built once by ajc$preClinit when
     * the class loads.
     */
    public static JoinPoint.StaticPart createPointcut = null;

    public static JoinPoint.StaticPart clickPointcut = null;

    /**
     * Created anew by every refresh; gotoRnFriend reads its member id.
     */
    public DetectionRecordFragment recordFragment;

    public TitleBar titleBar;

    public TextView strangerWhoText;

    public TextView networkWhoText;

    public ImageView avatarImage;

    public ImageView editNameImage;

    /**
     * Local cached device for the alarm's serial; refresh treats a null value the same as a shared
     * device and disables editing.
     */
    public DeviceInfo deviceInfo;

    public AlarmLogInfoEx alarmLogInfo;

    /**
     * Bitmap request builder with the default avatar placeholder, created in setUpActivity before
     * loadAvatar uses it.
     */
    public RequestBuilder<Bitmap> mGlide;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PersonDetectActivity.java", PersonDetectActivity.class);
        createPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.cateye.member.PersonDetectActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 92);
        clickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.PersonDetectActivity",
                        "android.view.View", "v", "", "void"), 135);
    }

    /**
     * The alarm is wrapped with Parcels under PARAM_KEY, the only extra that setUpActivity reads
     * from the intent.
     */
    public static void launch(Context context, AlarmLogInfoEx detectionRecordInfo) {
        Intent intent = new Intent(context, PersonDetectActivity.class);
        intent.putExtra(PARAM_KEY, Parcels.wrap(detectionRecordInfo));
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(createPointcut, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The closure carries activity, bundle and join point in the order AjcClosure1 reads
            // them; the real onCreate body, setUpActivity, is reached through this closure.
            interceptor.hookOnActivityCreate(new PersonDetectActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void setUpActivity(PersonDetectActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super, so this helper does it. It runs first so the base
        // activity is set up before the layout is inflated.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_person_detect);

        activity.mGlide = Glide.with(activity).asBitmap()
                .apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));

        Intent intent = activity.getIntent();
        // Unwraps the alarm stored by launch. Everything below dereferences it, so the activity
        // expects that extra to be present.
        activity.alarmLogInfo = Parcels.unwrap(intent.getParcelableExtra(PARAM_KEY));
        // Looked up from local data only; refresh treats a null result the same as a shared
        // device.
        activity.deviceInfo = DeviceRepository.getDevice(activity.alarmLogInfo.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();

        // Order matters: setUpTitleBar and refresh use the views found here, and refresh needs
        // alarmLogInfo, deviceInfo and mGlide set above.
        activity.findViews();
        activity.setUpTitleBar();
        activity.refresh();

        // The check avoids registering the same subscriber twice; onDestroy unregisters with the
        // same check.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    public final void findViews() {
        titleBar = findViewById(R.id.stranger_detect_title);
        avatarImage = findViewById(R.id.stranger_iv);
        // The avatar, name and edit icon all use this activity as their listener, and refresh may
        // detach all three.
        avatarImage.setOnClickListener(this);
        //检测记录Fragment容器
        FrameLayout flContainer = findViewById(R.id.strange_container);
        //陌生人名称
        strangerWhoText = findViewById(R.id.stranger_who);
        editNameImage = findViewById(R.id.edit_name_img);
        editNameImage.setOnClickListener(this);
        networkWhoText = findViewById(R.id.network_who);
        strangerWhoText.setOnClickListener(this);
        strangerWhoText.getPaint().setFlags(strangerWhoText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CorrectDetecterRecordDoneEvent event) {
        // Closes the screen once a detection record correction is reported done; the event is
        // delivered on the main thread.
        finish();
    }

    public final void gotoRNWhoAmI() {

        // One-element arrays let the background worker hand the first record's member id and face
        // token to its UI-thread step.
        final String[] memberId = new String[1];
        final String[] faceToken = new String[1];

        // Shown before the work is queued; PersonDetectActivity$2$1 and $2$2 both dismiss it.
        showWaitingDialog("");
        // Reads the device again instead of using the deviceInfo field. A shared device gives 1,
        // and an unshared or missing device gives -1.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(alarmLogInfo.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        final int visibility = deviceInfo != null && deviceInfo.isShare() ? 1 : -1;
        ThreadManager.getLongPool().execute(new PersonDetectActivity$2(this, visibility, memberId, faceToken));

    }

    /**
     * 跳转到RN好友信息页面
     */
    public final void gotoRnFriend() {
        // Channel is fixed at 1. recordFragment is set by refresh during setup, before any click
        // can arrive.
        RNDeviceCatEyeNavigator.startRnFriendInfo(this, alarmLogInfo.getAlarmMessage().getDeviceSerial(), 1, recordFragment.getMemberId());
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The state order (activity, view, join point) must match the slots AjcClosure3 reads;
            // the click itself is handled in handleClick.
            interceptor.hookOnClick(new PersonDetectActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    //新增/编辑陌生人
    public static final void handleClick(PersonDetectActivity activity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        // Only the name, avatar and edit icon react. For example, an alarm without an avatar URL
        // opens the who-is-this flow, and one with an avatar opens the friend page.
        if (id == R.id.stranger_who || id == R.id.stranger_iv || id == R.id.edit_name_img) {
            if (TextUtils.isEmpty(activity.alarmLogInfo.getAlarmMessage().getAnalysisData().getAvatar())) {
                activity.gotoRNWhoAmI();
            } else {
                activity.gotoRnFriend();
            }
        }
    }

    public static AlarmLogInfoEx getAlarmLogInfo(PersonDetectActivity personDetectActivity) {
        // Static accessor the worker and its UI steps use to read the alarm.
        return personDetectActivity.alarmLogInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final WriteParamsEvent event) {
        finish();
    }

    public final void setUpTitleBar() {
        // The title uses the strangers or the acquaintances string depending on
        // MessageUtils.isStranger for the alarm's analysis data.
        if (MessageUtils.isStranger(this, alarmLogInfo.getAlarmMessage().getAnalysisData())) {
            titleBar.setTitle(R.string.string_strangers_dynamic);
        } else {
            titleBar.setTitle(R.string.string_acqua_dynamic);
        }

        //添加返回按钮
        titleBar.addBackButton(new PersonDetectActivity$1(this));
    }

    public void refresh() {
        //加载头像
        loadAvatar(alarmLogInfo, alarmLogInfo.getAlarmMessage().getAnalysisData());

        //陌生人名称
        if (TextUtils.isEmpty(alarmLogInfo.getAlarmMessage().getAnalysisData().getAvatar())) {
            // With no avatar URL, the screen shows the who-am-I prompt and hides the edit icon; on
            // a null or shared device the prompt is replaced by the not-marked text.
            strangerWhoText.setText(R.string.who_am_i);
            editNameImage.setVisibility(View.GONE);
            if (deviceInfo == null || deviceInfo.isShare()) {
                strangerWhoText.setText(R.string.not_marked);
            }
        } else {
            strangerWhoText.setText(alarmLogInfo.getAlarmMessage().getAnalysisData().getMemberName());
            editNameImage.setVisibility(View.VISIBLE);
        }
        // On a null or shared device editing is off, so the click listeners set in findViews are
        // removed and the edit icon is hidden. For example, a shared device with a named member
        // shows the name, but it is not clickable.
        if (deviceInfo == null || deviceInfo.isShare()) {
            editNameImage.setVisibility(View.GONE);
            strangerWhoText.setOnClickListener(null);
            avatarImage.setOnClickListener(null);
            editNameImage.setOnClickListener(null);
        }

        //检测记录Fragment
        recordFragment = new DetectionRecordFragment();
        Bundle args = new Bundle();
        args.putString("com.videogo.EXTRA_DETECTOR_ID", alarmLogInfo.getAlarmMessage().getDeviceSerial());
        args.putInt("com.videogo.EXTRA_CHANNEL_NO", 1);
        // Push-originated alarms are identified by the alarm file id, and other alarms by the
        // alarm id.
        args.putString("com.videogo.EXTRA_ALARM_ID", alarmLogInfo.isFromPush() ? alarmLogInfo.getAlarmMessage().getAlarmFileId() : alarmLogInfo.getAlarmMessage().getAlarmId());
        // Arguments are set before the fragment is added; the replace below removes any fragment
        // an earlier refresh put in the container.
        recordFragment.setArguments(args);

        //添加检测记录Fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.strange_container, recordFragment).commit();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DetectionRecordInfosEvent detectionRecordInfosEvent) {
        final List<DetectionRecordInfo> detectionRecordInfos = detectionRecordInfosEvent.detectionRecordInfos;
        // A null list hides the internet nickname line; otherwise only the first record's count
        // and nickname are used.
        if (detectionRecordInfos == null) {
            networkWhoText.setVisibility(View.GONE);
            return;
        }
        DetectionRecordInfo detectionRecordInfo = detectionRecordInfos.get(0);
        // The line is hidden when the count is 0 or there is no nickname; otherwise the formatted
        // hint shows both, for example a count of 3 and the nickname.
        if (detectionRecordInfo.getTotalCount() == 0 || detectionRecordInfo.getInternetNickname() == null) {
            networkWhoText.setVisibility(View.GONE);
        } else {
            networkWhoText.setText(getString(R.string.network_name_hint, detectionRecordInfo.getTotalCount(), detectionRecordInfo.getInternetNickname()));
            networkWhoText.setVisibility(View.VISIBLE);
        }
    }

    public final void loadAvatar(AlarmLogInfoEx alarmLogInfoEx, AnalysisData analysisData) {
        // An avatar URL loads directly. Otherwise the full alarm picture is loaded and
        // DynamicImagTransform is given the face rect. With neither, nothing is requested.
        if (!TextUtils.isEmpty(analysisData.getAvatar())) {
            mGlide.load(analysisData.getAvatar())
                    .into(avatarImage);
        } else if (analysisData.getFaceRect() != null) {
            try {
                Object decryptFileInfo;
                // Same crypt rule as the worker: value 2 uses the checksum alone, and any other
                // value adds the device serial.
                if (alarmLogInfoEx.getAlarmMessage().getCrypt() == 2) {
                    decryptFileInfo = new DecryptPasswordInfo(alarmLogInfoEx.getAlarmMessage().getCheckSum());
                } else {
                    decryptFileInfo = new DecryptFileInfo(alarmLogInfoEx.getAlarmMessage().getDeviceSerial(), alarmLogInfoEx.getAlarmMessage().getCheckSum());
                }
                RequestOptions requestOptions = new RequestOptions().set(EzvizFileLoader.EXTRA, decryptFileInfo)
                        .transform(new DynamicImagTransform(this, analysisData.getFaceRect(), alarmLogInfoEx.getAlarmMessage().getPicUrl()));
                mGlide.apply(requestOptions).load(alarmLogInfoEx.getAlarmMessage().getPicUrl())
                        .into(avatarImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 不声明受检异常，将异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original Throwable propagates.
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
