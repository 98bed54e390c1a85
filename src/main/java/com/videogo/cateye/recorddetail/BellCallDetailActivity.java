/*
 * Shows one device's bell call records as a paged full-screen gallery, with a title bar, a bottom
 * bar and a face panel for the selected record. launch packs the record list, start position and
 * device serial into the intent. onCreate goes through the device-info interceptor to
 * onCreateImpl, which binds views, reads the intent, builds ImageAdapter and the presenter, and
 * registers on EventBus. Selecting a gallery item binds that record's face, member name and time;
 * the adapter's trailing loading row asks the presenter for the next page, and the result is
 * appended to the shared list. Pictures that fail to decrypt open a password dialog whose
 * listeners store passwords and recheck decryption.
 */
package com.videogo.cateye.recorddetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.react.bridge.WritableArray;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AnalysisData;
import com.videogo.cateye.R;
import com.videogo.cateye.event.UpdateBellCallRecordEvent;
import com.videogo.cateye.util.ActivityUtils;
import com.videogo.common.HikHandler;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.eventbus.reactnative.WriteParamsEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.AlertImageView;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.widget.sdk.AdapterView;
import com.videogo.widget.zoomgallery.ZoomGallery;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * 智能门铃通话记录大图
 */
public class BellCallDetailActivity extends BaseActivity<RecordDetailActivityContract.Presenter> implements RecordDetailActivityContract.View {
    /**
     * Log tag used by checkPictureDecrypt and the event handler.
     */
    public static final String TAG = BellCallDetailActivity.class.getName();

    /**
     * Intent keys written by launch and read back in initData.
     */
    public static final String EXTRA_BELLCALL_INFOS = "com.videogo.EXTRA_BELLCALL_INFOS";
    public static final String EXTRA_BELLCALL_POS = "com.videogo.EXTRA_BELLCALL_POS";
    public static final String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";

    private static final int MSG_HIDE_CONTROLS = 1;
    /**
     * Delay in milliseconds (2000 = 2 s) before MyHandler slides the bars out in landscape.
     */
    private static final long HIDE_DELAY = 2000;

    /**
     * Device serial from the intent; sent with page requests and used to build decrypt info.
     */
    public String mDeviceId;
    /**
     * Shared with ImageAdapter and the listener classes; gallery positions are indexes into this
     * list, and new pages are appended to it.
     */
    public List<BellCallRecordInfo> mBellRecordInfoList;  //通话图片记录列表
    /**
     * Static handler replaced in every initData with a MyHandler bound to that activity.
     */
    public static Handler mHandler;

    @BindView(R.id.top_bar)
    public TitleBar mTitleBar;

    @BindView(R.id.control_layout)
    public LinearLayout mControlLayout;

    @BindView(R.id.bottom_bar)
    public RelativeLayout mBottomBar;

    @BindView(R.id.gallery)
    public ZoomGallery mGallery;

    @BindView(R.id.extra_view)
    public View mExraView;

    @BindView(R.id.btn_full_video)
    public Button mFullVideoButton;

    @BindView(R.id.video_button)
    public Button mVideoButton;
    @BindView(R.id.message_time)
    public TextView mMessageTime;

    @BindView(R.id.cat_eye_layout)
    public LinearLayout mCatEyeLayout;
    @BindView(R.id.cat_eye_head)
    public ImageViewCircle mCatEyeHead;
    @BindView(R.id.cat_eye_title)
    public TextView mCatEyeTitle;
    @BindView(R.id.cat_eye_who_am_i)
    public TextView mCatEyeWhoAmI;
    @BindView(R.id.cat_eye_tip)
    public TextView mCatEyeTip;

    @BindView(R.id.network_who)
    public TextView mNetworkWho;

    /**
     * Index of the selected record, kept in step with the gallery by onItemSelected and read by
     * every control click.
     */
    public int mCurrentPosition = 0;
    /**
     * Passed unchanged as the position argument of every page request.
     */
    public int mPendingPosition = -1;
    /**
     * Page size sent with each page request.
     */
    public int mPageSize = 30;
    /**
     * Calling time of the last record in the list, used as the cursor for the next page; stays
     * empty if initData sees an empty list.
     */
    public String mLastCallingTime = "";
    /**
     * Cursor of the page request already sent, so the same page is asked for only once.
     */
    public String mRequestedCallingTime = null;
    /**
     * The record whose correction was last confirmed in the dialog.
     */
    public BellCallRecordInfo mCorrectingRecord;
    /**
     * Cleared when the hide animation ends.
     */
    public boolean mAnimating;
    public ImageAdapter mImageAdapter;
    /**
     * Updated in onConfigurationChanged; the face panel can show only in portrait.
     */
    public int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Once true, ImageAdapter drops its trailing loading row, so no further page is requested.
     */
    public boolean mNoMoreData = false;

    /**
     * Set when the user chooses SMS verification; it changes the dialog text and makes the next
     * decrypt failure reopen the dialog once.
     */
    public boolean mDecryptPasswordVerified = false;
    /**
     * Set after the first decrypt failure on the selected picture opens the dialog, so later
     * failures do not open it automatically.
     */
    public boolean mAutoDecryptPending = false;
    public DecryptFileOpener mDecryptFileOpener;
    /**
     * Currently shown password dialog; dismissPasswordDialog clears it.
     */
    public Dialog mPasswordDialog;

    public DeviceInfo mDeviceInfo;

    @OnClick({R.id.cat_eye_head, R.id.cat_eye_title, R.id.cat_eye_who_am_i, R.id.cat_eye_tip, R.id.video_button,
            R.id.btn_full_video, R.id.gallery})
    public void onClick(View v) {
        // Only a tap on the gallery toggles the bars; the two video buttons do nothing here.
        switch (v.getId()) {
            case R.id.gallery:
                // The size check skips the trailing loading row, whose position equals the list
                // size.
                if (mBellRecordInfoList != null && mCurrentPosition < mBellRecordInfoList.size()) {
                    toggleControls();
                }
                break;
            case R.id.video_button:
            case R.id.btn_full_video:
                break;
            case R.id.cat_eye_title:
            case R.id.cat_eye_head:
                // Taps on the face title or head only log a stat event.
                HikStat.onEvent(15111);
                break;
            case R.id.cat_eye_who_am_i:
                HikStat.onEvent(15113);
                // Asks the presenter for the selected record's member data; the answer arrives in
                // onGetRecordInfosForRnSuccess or onGetRecordInfosForRnFailed.
                getPresenter().getRecordInfosByAlarmIdForRn(mBellRecordInfoList.get(mCurrentPosition).getCallingId(), mBellRecordInfoList.get(mCurrentPosition).getDeviceSerial(),
                        mBellRecordInfoList.get(mCurrentPosition).getAnalysisData().getFaceToken(), mBellRecordInfoList.get(mCurrentPosition));
                break;
            case R.id.cat_eye_tip:
                HikStat.onEvent(15112);
                new EZDialog.Builder(this)
                        .setMessage(getString(R.string.not_this_person_tips, mBellRecordInfoList.get(mCurrentPosition).getAnalysisData().getMemberName()))
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The record is captured when the user confirms, so the later
                                // success callback updates this record even if the gallery has
                                // moved since.
                                mCorrectingRecord = mBellRecordInfoList.get(mCurrentPosition);
                                getPresenter().correctMemberErrorDetection(mCorrectingRecord.getAnalysisData().getFaceToken());
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                break;

            default:
                break;
        }

    }

    /**
     * Handler bound to the activity context; its one message slides the title bar and bottom bar
     * out and then hides the controls.
     */
    public static class MyHandler extends HikHandler {

        public MyHandler(Context context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped once isFinishing reports true.
            if (isFinishing()) {
                return;
            }

            final BellCallDetailActivity activity = (BellCallDetailActivity) getContext();
            switch (msg.what) {
                case MSG_HIDE_CONTROLS:
                    // Both slides run for 800 ms at a constant speed.
                    Animation topAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top);
                    topAnimation.setDuration(800);
                    topAnimation.setInterpolator(new LinearInterpolator());
                    Animation bottomAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
                    bottomAnimation.setDuration(800);
                    bottomAnimation.setInterpolator(new LinearInterpolator());
                    topAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Visibility changes only at the end, so the bars stay drawn while
                            // they slide; setControlsVisible(false) also removes any pending hide
                            // message.
                            activity.setControlsVisible(false);
                            activity.mAnimating = false;
                        }
                    });
                    activity.mTitleBar.startAnimation(topAnimation);
                    activity.mBottomBar.startAnimation(bottomAnimation);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts the detail screen. The list is wrapped with Parceler so initData can unwrap it, and
     * position is the record shown first.
     */
    public static void launch(Context context, int position, List<BellCallRecordInfo> infoList, String deviceId) {
        Intent intent = new Intent(context, BellCallDetailActivity.class);
        intent.putExtra(EXTRA_BELLCALL_INFOS, Parcels.wrap(infoList));
        intent.putExtra(EXTRA_BELLCALL_POS, position);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The interceptor receives a closure that calls onCreateImpl, where the real setup
            // happens.
            interceptor.hookOnActivityCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final JoinPoint.StaticPart onCreateJoinPoint;

    static {
        Factory factory = new Factory("BellCallDetailActivity.java", BellCallDetailActivity.class);
        // Records the onCreate signature reported with the onCreate join point.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.cateye.recorddetail.BellCallDetailActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 183);
    }

    /**
     * Order matters: views must be bound before setupBackButton and initView touch them, and
     * initData must fill the list before initView sets the adapter and the selection.
     */
    public void onCreateImpl(Bundle savedInstanceState, JoinPoint joinPoint) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_eye_record_detail);
        ButterKnife.bind(BellCallDetailActivity.this);
        setupBackButton();

        initData();
        initView();

        setPresenter(new RecordDetailActivityPresenter(this, this));
        // Guarded because EventBus throws on a second register of the same subscriber; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // Rethrows a checked throwable from the woven advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The stored orientation decides whether the face panel can show.
        mOrientation = newConfig.orientation;
    }

    public final void initData() {
        mDeviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        // The device record comes from the local repository and may be null; bindRecordInfo checks
        // it before reading the share flag.
        mDeviceInfo = DeviceRepository.getDevice(mDeviceId, DeviceDataSource.ALL_FILTER).local();
        mBellRecordInfoList = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_BELLCALL_INFOS));
        mCurrentPosition = getIntent().getIntExtra(EXTRA_BELLCALL_POS, 0);
        // The handler must exist before any control toggle schedules or removes a hide message.
        mHandler = new MyHandler(this);

        if (mBellRecordInfoList.size() > 0) {
            // Seeds the paging cursor from the last record; with 30 records the cursor is the
            // calling time at index 29.
            mLastCallingTime = mBellRecordInfoList.get(mBellRecordInfoList.size() - 1).getCallingTime();
        }

        LocalInfo.getInstance();
        mDecryptFileOpener = new DecryptFileOpener();
    }

    public final void initView() {
        mImageAdapter = new ImageAdapter(BellCallDetailActivity.this);
        mGallery.setAdapter(mImageAdapter);
        // Keeps mCurrentPosition in step with the gallery; a position past the list (the loading
        // row) goes to bindRecordInfo(null), which hides the controls.
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCurrentPosition = position;
                if (mBellRecordInfoList.size() > position) {
                    bindRecordInfo(mBellRecordInfoList.get(position));
                } else {
                    bindRecordInfo(null);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mGallery.setFlingEnable(false);
        // Starts on the record chosen in launch.
        mGallery.setSelection(mCurrentPosition);

        mBottomBar.setVisibility(View.INVISIBLE);

        // OR-ing the flag keeps the paint's existing flags and adds an underline to the two
        // link-style labels.
        mCatEyeTip.getPaint().setFlags(mCatEyeTip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mCatEyeWhoAmI.getPaint().setFlags(mCatEyeWhoAmI.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public final void setupBackButton() {
        mTitleBar.addBackButton(new BackButtonListener(this));
    }

    public final void toggleControls() {
        // The title bar's visibility stands for all controls: hidden means show, visible means
        // hide.
        setControlsVisible(!(mTitleBar.getVisibility() == View.VISIBLE));
    }

    /**
     * Any earlier hide request is removed first, so at most one is pending. A new one is queued
     * only while the bars are visible in landscape; in portrait the bars stay until tapped.
     */
    public final void scheduleHideControls() {
        mHandler.removeMessages(MSG_HIDE_CONTROLS);

        if (mTitleBar.getVisibility() == View.VISIBLE &&
                (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {//横屏
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY);
        }
    }

    /**
     * The title bar, control layout and time follow the flag directly. The face panel shows only
     * when visible, in portrait, and when the selected record has analysis data.
     */
    public final void setControlsVisible(boolean visible) {
        mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        mControlLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mMessageTime.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mBellRecordInfoList.get(mCurrentPosition).getAnalysisData() != null) {
                mCatEyeLayout.setVisibility(View.VISIBLE);
            } else {
                mCatEyeLayout.setVisibility(View.GONE);
            }
        } else {
            mCatEyeLayout.setVisibility(View.GONE);
        }

        // Showing restarts the hide timer; hiding cancels it.
        if (visible) {
            scheduleHideControls();
        } else {
            mHandler.removeMessages(MSG_HIDE_CONTROLS);
        }
    }

    /**
     * Fills the face panel, label links, network guess and time for one record; null stands for
     * the loading row and only hides the controls.
     */
    public final void bindRecordInfo(BellCallRecordInfo info) {
        if (info == null) {
            setControlsVisible(false);
            return;
        }

        // With analysis data, the head comes from the avatar or the face area of the picture;
        // otherwise the default head drawable is shown.
        if (info.getAnalysisData() != null) {
            loadHeadImage(mDeviceId, info.getCrypt(), info.getPicUrl(), info.getAnalysisData().getFaceRect(), info.getChecksum(), mCatEyeHead, info.getAnalysisData().getAvatar());
        } else {
            Glide.with(this).load(R.drawable.head_normal_bg).into(mCatEyeHead);
        }

        // No avatar means the face is unmarked: show the who-am-I link and hide the title and the
        // correction tip. With an avatar, show the member title and the tip; the title keeps its
        // earlier text if the member name is empty.
        if (info.getAnalysisData() == null || TextUtils.isEmpty(info.getAnalysisData().getAvatar())) {
            mCatEyeTitle.setVisibility(View.GONE);
            mCatEyeWhoAmI.setVisibility(View.VISIBLE);
            mCatEyeTip.setVisibility(View.GONE);
        } else {
            mCatEyeTitle.setVisibility(View.VISIBLE);
            mCatEyeWhoAmI.setVisibility(View.GONE);
            mCatEyeTip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.getAnalysisData().getMemberName())) {
                mCatEyeTitle.setText(info.getAnalysisData().getMemberName());
            }
        }

        // 共享的门铃不能标记人物，不显示mCatEyeTip和mCatEyeWhoAmI
        if (mDeviceInfo != null && mDeviceInfo.isShare()) {
            mCatEyeTip.setVisibility(View.GONE);
            mCatEyeWhoAmI.setVisibility(View.GONE);
            // On a shared device an unmarked face is titled not_marked instead.
            if (info.getAnalysisData() == null || TextUtils.isEmpty(info.getAnalysisData().getAvatar())) {
                mCatEyeTitle.setVisibility(View.VISIBLE);
                mCatEyeTitle.setText(R.string.not_marked);
            }
        }

        // The network guess shows only when analysis data has a non-empty bl name.
        if (info.getAnalysisData() == null || TextUtils.isEmpty(info.getAnalysisData().getBlName())) {
            mNetworkWho.setVisibility(View.GONE);
        } else {
            mNetworkWho.setVisibility(View.VISIBLE);
            mNetworkWho.setText(getString(R.string.probably_someone2, info.getAnalysisData().getBlName()));
        }

        String time = info.getCallingTime();
        // A time longer than 11 characters is split: if its first 10 characters equal getDate(),
        // the label is today plus everything from index 11 on; otherwise the full string is shown.
        // Shorter or empty times are shown as they are.
        if (!TextUtils.isEmpty(time) && time.length() > 11) {
            String strTemp = time.substring(0, 10).trim();
            if (strTemp.equals(getDate())) {
                mMessageTime.setText(getString(R.string.today) + " " + time.substring(11));
            } else {
                mMessageTime.setText(time);
            }

        } else {
            mMessageTime.setText(time);
        }

        // Same portrait rule as setControlsVisible for the face panel.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (info.getAnalysisData() != null) {
                mCatEyeLayout.setVisibility(View.VISIBLE);
            } else {
                mCatEyeLayout.setVisibility(View.GONE);
            }
        } else {
            mCatEyeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty avatar URL wins and is loaded straight into the head view. Otherwise, with a
     * face rect, the full picture is loaded as a bitmap with decrypt info, and FaceLoadListener
     * later sets a matrix that frames the face. With neither, the head view is left as it is.
     */
    public final void loadHeadImage(String deviceSerial, int cryptType, String url, FaceRect faceRect, String channel, ImageView view, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).into(mCatEyeHead);
        } else if (faceRect != null) {
            Object df = null;
            // Crypt type 2 uses password decrypt info keyed by channel (the checksum passed from
            // bindRecordInfo); any other type uses the device serial and that value.
            if (cryptType == 2) {
                df = new DecryptPasswordInfo(channel);
            } else {
                df = new DecryptFileInfo(deviceSerial, channel);
            }

            Glide.with(this).asBitmap().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, df))
                    .load(url)
                    .listener(new FaceLoadListener(this, faceRect))
                    .into(view);
        }
    }

    /**
     * Replaces any open password dialog with a new one for the record's device.
     */
    public final void showPasswordErrorDialog(final BellCallRecordInfo info) {
        if (isFinishing()) {
            return;
        }

        dismissPasswordDialog();
        DeviceInfo deviceInfo = DeviceRepository.getDevice(info.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        View dialogView = getLayoutInflater().inflate(R.layout.password_error_layout, null);
        SingleEditText password = (SingleEditText) dialogView.findViewById(R.id.new_password);
        // The typed password is limited to 16 characters.
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        dialogView.findViewById(R.id.message2).setVisibility(View.GONE);
        TextView message = (TextView) dialogView.findViewById(R.id.message1);
        // After SMS verification was chosen and the device still flags a decrypt password, the
        // message reports the SMS-code failure. Otherwise the plain prompt is shown, and a
        // forgot-password link to SMS verification is added when the device supports remote auth
        // rand code.
        if (mDecryptPasswordVerified && deviceInfo != null && DeviceInfoEx.getInstance(deviceInfo).isDecryptPassword()) {
            message.setText((mDecryptPasswordVerified && DeviceInfoEx.getInstance(deviceInfo).isDecryptPassword()) ? R.string.decrypt_cloud_picture_via_sms_verification_code_fail : R.string.message_encrypt_inputpsw_tip_title);
        } else {
            message.setText(R.string.message_encrypt_inputpsw_tip_title);

            // 忘记密码
            if (deviceInfo != null && deviceInfo.getSupports().getSupportRemoteAuthRandcode() == 1) {
                TextView decrypt = (TextView) dialogView.findViewById(R.id.decrypt);
                decrypt.setText(R.string.decrypt_via_sms_verification_code);
                decrypt.setOnClickListener(new SmsVerifyClickListener(this, info));
                decrypt.setVisibility(View.VISIBLE);
            }
        }

        // Cancel only closes; confirm goes to PasswordConfirmListener, which stores the password
        // and rechecks decryption.
        EZDialog.Builder builder = new EZDialog.Builder(this).setView(dialogView).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new PasswordConfirmListener(this, password, deviceInfo, info));

        // The title appears exactly when the plain prompt does, as this test is the negation of
        // the message test above.
        if (!mDecryptPasswordVerified || deviceInfo == null || !DeviceInfoEx.getInstance(deviceInfo).isDecryptPassword()) {
            builder.setTitle(R.string.realplay_encrypt_password_error_title);
        }

        mPasswordDialog = builder.create();
        mPasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // A second finishing check guards show(), since a dialog cannot be shown on a finishing
        // activity.
        if (isFinishing()) {
            return;
        }
        mPasswordDialog.show();
        showInputMethod(password);
    }

    /**
     * Today's date in the same yyyy-MM-dd form as the first 10 characters of a calling time.
     */
    public String getDate() {
        return DateFormat.format("yyyy-MM-dd", new Date()).toString();
    }

    /**
     * Hides the keyboard and dismisses the dialog if it is showing and the activity is alive. It
     * always clears the field, so the next call builds a new dialog.
     */
    public final void dismissPasswordDialog() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (mPasswordDialog != null && mPasswordDialog.isShowing()) {
            if (!isFinishing()) {
                mPasswordDialog.dismiss();
            }
        }
        mPasswordDialog = null;
    }

    /**
     * Blocking: downloads the picture file through Glide and reports whether the decrypt opener
     * can open it with the device serial and checksum. Glide's get() must run off the main thread;
     * PasswordCheckCallable runs it on the io scheduler. Any exception gives false.
     */
    public final boolean checkPictureDecrypt(BellCallRecordInfo info, String password) {
        try {
            File file = Glide.with(this).downloadOnly().load(info.getPicUrl()).submit().get();
            DecryptFileInfo df = new DecryptFileInfo(info.getDeviceSerial(), info.getChecksum());

            if (mDecryptFileOpener.open(file, df) != null) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage(), e);
        }

        return false;
    }

    /**
     * Static bridge used by SmsVerifyClickListener.
     */
    public static void callDismissPasswordDialog(BellCallDetailActivity activity) {
        activity.dismissPasswordDialog();
    }

    @Override
    public void getBellCallRecordInfosSuccess(List<BellCallRecordInfo> infoList) {
        if (infoList != null && infoList.size() > 0) {
            mLastCallingTime = infoList.get(infoList.size() - 1).getCallingTime();
            mBellRecordInfoList.addAll(infoList);
            mImageAdapter.notifyDataSetChanged();
        } else {
            mNoMoreData = true;
            showToast(R.string.xlistview_footer_no_more);
            mImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBellCallRecordInfosFail(VideoGoNetSDKException e) {
        // A failed page is treated like the end of data: the loading row disappears and no further
        // page is requested.
        mNoMoreData = true;
        showToast(R.string.xlistview_footer_no_more);
        mImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDetectionRecordInfosSuccess(List<DetectionRecordInfo> recordInfoList) {

    }

    @Override
    public void getDetectionRecordInfosFail(VideoGoNetSDKException e) {

    }

    @Override
    public void onGetAlarmMessageSuccess(AlarmMessage alarmMessage) {
        if (alarmMessage == null) {
            showToast(getString(R.string.operational_fail));
            return;
        } else {
            DeviceInfo deviceInfo = DeviceRepository.getDevice(alarmMessage.getDeviceSerial(), new DeviceDataSource.DeviceFilter[0]).local();
            CameraInfo cameraInfo = CameraRepository.getCamera(alarmMessage.getDeviceSerial(), alarmMessage.getChannelNo()).local();
            DeviceInfo subDeviceInfo = null;
            if (deviceInfo != null && deviceInfo.getStatusInfo() != null) {
                subDeviceInfo = DeviceRepository.getDevice(deviceInfo.getStatusInfo().getSuperDeviceSerial(), new DeviceDataSource.DeviceFilter[0]).local();
            }
            // && binds tighter than ||, so the video screen opens when any of these holds: the
            // camera has cloud info with non-zero status and rec-state bit 1 is set; a super
            // device record was found; or rec-state bit 4 is set. A rec state of 5 passes on the
            // last test alone.
            if (cameraInfo != null && cameraInfo.getCloudInfo() != null && cameraInfo.getCloudInfo().getStatus() != 0 && (alarmMessage.getRecState() & 1) != 0 || subDeviceInfo != null
                    || (alarmMessage.getRecState() & 4) != 0
                    ) {
                ActivityUtils.goToMessageVideoActivity(this, new AlarmLogInfoEx(alarmMessage), true);
            } else {
                showToast(getString(R.string.operational_fail));
            }
        }
    }

    @Override
    public void onGetAlarmMessageFailed(VideoGoNetSDKException e) {

    }

    @Override
    public void onGetRecordInfosForRnSuccess(WritableArray memberArray, final String alarmId, final int faceIndex, WritableArray rectArray, String deviceSerial, String alarmType) {
        // Final copies let the anonymous Runnable capture the parameters.
        final WritableArray finalMemberArray = memberArray;
        final WritableArray finalRectArray = rectArray;
        final String finalDeviceSerial = deviceSerial;
        final String finalAlarmType = alarmType;
        // Posts to the UI thread, then closes the waiting dialog and opens the who-is-this screen
        // with the member and face-rect arrays.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialog();
                RNDeviceCatEyeNavigator.startRnWhoIsThis(BellCallDetailActivity.this, alarmId, faceIndex, finalMemberArray, finalRectArray, finalDeviceSerial, finalAlarmType);
            }
        });
    }

    @Override
    public void onGetRecordInfosForRnFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(R.string.operational_fail);
                dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onCorrectMemberErrorDetectionSuccess(AnalysisData newAnalysisData) {
        showToast(getString(R.string.alarm_time_submit_success));
        // The confirmed record is updated in place, rebound if still selected, then posted so other
        // holders of it refresh.
        // A null result only shows the toast.
        if (newAnalysisData != null && mCorrectingRecord != null) {
            mCorrectingRecord.setAnalysisData(newAnalysisData);
            // An identity check rather than equals, so only the exact confirmed object is rebound.
            if (mCurrentPosition < mBellRecordInfoList.size() && mBellRecordInfoList.get(mCurrentPosition) == mCorrectingRecord) {
                bindRecordInfo(mCorrectingRecord);
            }
            EventBus.getDefault().post(new UpdateBellCallRecordEvent(mCorrectingRecord));
        }

    }

    @Override
    public void onCorrectMemberErrorDetectionFailed(VideoGoNetSDKException e) {
        showToast(getString(R.string.set_failed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WriteParamsEvent event) {
        LogUtil.debugLog(TAG, event.params);
        try {
            if (!TextUtils.isEmpty(event.params)) {
                LogUtil.d("TEST", event.params);
                try {
                    JSONObject mChargeDetailsObj = new JSONObject(event.params);
                    mBellRecordInfoList.get(mCurrentPosition).getAnalysisData().setAvatar(mChargeDetailsObj.optString("avatar"));
                    mBellRecordInfoList.get(mCurrentPosition).getAnalysisData().setMemberName(mChargeDetailsObj.optString("memberNickName"));
                    mBellRecordInfoList.get(mCurrentPosition).getAnalysisData().setMemberId(mChargeDetailsObj.optString("memberId"));
                    // Clearing the bl name hides the network guess on rebind.
                    mBellRecordInfoList.get(mCurrentPosition).getAnalysisData().setBlName("");
                    bindRecordInfo(mBellRecordInfoList.get(mCurrentPosition));
                    EventBus.getDefault().post(new UpdateBellCallRecordEvent(mBellRecordInfoList.get(mCurrentPosition)));
                    FileUtil.deleteFiles(LocalInfo.getFolderName() + "/temprn/");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            LogUtil.errorLog("alarmMessage", e.toString());
        }
    }

    /**
     * 图片适配器
     */
    public class ImageAdapter extends BaseAdapter {
        /**
         * Shared bitmap request with placeholder and error drawables; each row adds its own
         * decrypt info.
         */
        public final RequestBuilder<Bitmap> mGlide;
        public final Context mContext;
        /**
         * Positions whose picture failed to decrypt, filled by UnlockRequestListener.
         */
        public SparseBooleanArray mFailedPositions = new SparseBooleanArray();

        public final int mScreenWidth;

        public ImageAdapter(Context context) {
            mContext = context;
            mGlide = Glide.with(context).asBitmap().apply(new RequestOptions()
                    .placeholder(R.drawable.default_cover_02)
                    .error(R.drawable.event_list_fail_pic));

            mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            Math.round(mScreenWidth * 9 / 16.0f);
        }

        @Override
        public int getCount() {
            // Adds one loading row while more data may exist; 30 records give 31 items until
            // mNoMoreData is set.
            return mNoMoreData ? mBellRecordInfoList.size() : mBellRecordInfoList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Null marks the loading row.
            return (position < mBellRecordInfoList.size()) ? mBellRecordInfoList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is a record picture and type 1 is the loading row, so recycled rows are
            // reused only for rows of the same type.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            Object o = getItem(position);

            return (o == null ? 1 : 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                // The position is boxed with Conversions.intObject; ImageAdapterGetViewClosure
                // reads indexes 0 to 4 in this order.
                Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
                return (View) interceptor.hookOnListViewItem(new ImageAdapterGetViewClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final JoinPoint.StaticPart getViewJoinPoint;

        public static SparseBooleanArray getFailedPositions(ImageAdapter adapter) {
            return adapter.mFailedPositions;
        }

        public static void selectRecord(ImageAdapter adapter, int position) {
            adapter.selectRecord(position);
        }

        /**
         * Builds or reuses a row. The type is computed first because it decides both the
         * inflate-time visibility and the binding below.
         */
        public static final View getViewImpl(ImageAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
            View row = convertView;
            final int type = adapter.getItemViewType(position);
            ViewHolder holder = null;

            if (row == null) {
                row = adapter.getActivity().getLayoutInflater().inflate(R.layout.cateye_message_image_item, parent, false);
                holder = adapter.new ViewHolder();
                holder.mImage = (AlertImageView) row.findViewById(R.id.image);
                holder.mProgress = (LoadingTextView) row.findViewById(R.id.progress);
                holder.mUnlockButton = (ImageButton) row.findViewById(R.id.unlock_button);

                holder.mImage.setDrawingCacheEnabled(false);
                holder.mImage.setWillNotCacheDrawing(true);

                // Visibility is set only when inflating; recycled rows keep it because they are
                // reused only within their own type.
                if (type == 1) {
                    holder.mImage.setVisibility(View.GONE);
                    holder.mProgress.setVisibility(View.VISIBLE);
                } else {
                    holder.mImage.setVisibility(View.VISIBLE);
                }

                // The row stores the image view under the zoom tag key and the holder as its
                // default tag, which the recycle branch reads back.
                row.setTag(R.id.tag_key_zoom_imageview, holder.mImage);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            if (type == 1) {
                List<BellCallRecordInfo> list = adapter.getActivity().mBellRecordInfoList;
                if (list != null && list.size() > 0) {
                    holder.mProgress.setText(R.string.loading_more);
                    String cursor = BellCallDetailActivity.getLastCallingTime(adapter.getActivity());
                    // Requests the next page only once per cursor. mRequestedCallingTime keeps the
                    // last cursor sent, so rebinding the loading row with the same cursor sends
                    // nothing; a page that moves the cursor allows the next request. An empty list
                    // never requests.
                    if (!TextUtils.equals(cursor, adapter.getActivity().mRequestedCallingTime)) {
                        adapter.getActivity().mRequestedCallingTime = cursor;
                        adapter.getActivity().getPresenter().getBellCallRecordInfos(
                                BellCallDetailActivity.getDeviceId(adapter.getActivity()),
                                cursor,
                                BellCallDetailActivity.getPendingPosition(adapter.getActivity()),
                                BellCallDetailActivity.getPageSize(adapter.getActivity()));
                    }
                }
            } else {
                // Clears any bitmap tag left over from the recycled row.
                row.setTag(R.id.tag_key_bitmap, null);

                holder.mUnlockButton.setTag(R.id.tag_key_position, position);
                holder.mUnlockButton.setVisibility(View.GONE);

                // The image's position tag lets UnlockRequestListener map a failed load back to
                // its record.
                holder.mImage.setTag(R.id.tag_key_position, position);
                holder.mProgress.setText("");

                BellCallRecordInfo info = (BellCallRecordInfo) adapter.getItem(position);
                Object df = null;
                // Same crypt-type rule as loadHeadImage: type 2 uses password info, any other type
                // uses device serial and checksum.
                if (info.getCrypt() == 2) {
                    df = new DecryptPasswordInfo(info.getChecksum());
                } else {
                    df = new DecryptFileInfo(BellCallDetailActivity.getDeviceId(adapter.getActivity()), info.getChecksum());
                }
                // The listener handles decrypt failures, and the target shows the download
                // percentage in the holder's progress text.
                adapter.mGlide.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, df))
                        .load(info.getPicUrl())
                        .listener(new UnlockRequestListener(adapter, holder))
                        .into(new ImageProgressTarget(adapter, info.getPicUrl(), holder.mImage, holder));
            }

            return row;
        }

        /**
         * 选择记录
         *
         * @param position
         */
        public final void selectRecord(int position) {
            BellCallRecordInfo record = mBellRecordInfoList.get(position);
            if (!TextUtils.isEmpty(record.getPicUrl())) {
                showPasswordErrorDialog(mBellRecordInfoList.get(position));
            }
        }

        BellCallDetailActivity getActivity() {
            return BellCallDetailActivity.this;
        }

        public class ViewHolder {
            public AlertImageView mImage;
            public LoadingTextView mProgress;
            public ImageButton mUnlockButton;

            private ViewHolder() {
            }
        }

        static {
            Factory factory = new Factory("BellCallDetailActivity.java", ImageAdapter.class);
            // Records the getView signature reported with every list-item join point.
            getViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.cateye.recorddetail.BellCallDetailActivity$ImageAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 815);
        }
    }

    /**
     * The static accessors below let the listener, closure and consumer classes read and set this
     * activity's fields and call its methods; each setter returns the value it stores.
     */
    public static ImageAdapter getImageAdapter(BellCallDetailActivity activity) {
        return activity.mImageAdapter;
    }

    public static int getCurrentPosition(BellCallDetailActivity activity) {
        return activity.mCurrentPosition;
    }

    public static int setCurrentPosition(BellCallDetailActivity activity, int currentPosition) {
        activity.mCurrentPosition = currentPosition;
        return currentPosition;
    }

    public static String getDeviceId(BellCallDetailActivity activity) {
        return activity.mDeviceId;
    }

    public static String getLastCallingTime(BellCallDetailActivity activity) {
        return activity.mLastCallingTime;
    }

    public static int getPendingPosition(BellCallDetailActivity activity) {
        return activity.mPendingPosition;
    }

    public static int getPageSize(BellCallDetailActivity activity) {
        return activity.mPageSize;
    }

    public static boolean isNoMoreData(BellCallDetailActivity activity) {
        return activity.mNoMoreData;
    }

    public static boolean isAutoDecryptPending(BellCallDetailActivity activity) {
        return activity.mAutoDecryptPending;
    }

    public static boolean setAutoDecryptPending(BellCallDetailActivity activity, boolean autoDecryptPending) {
        activity.mAutoDecryptPending = autoDecryptPending;
        return autoDecryptPending;
    }

    public static boolean isDecryptPasswordVerified(BellCallDetailActivity activity) {
        return activity.mDecryptPasswordVerified;
    }

    public static boolean setDecryptPasswordVerified(BellCallDetailActivity activity, boolean decryptPasswordVerified) {
        activity.mDecryptPasswordVerified = decryptPasswordVerified;
        return decryptPasswordVerified;
    }

    public static boolean setAnimating(BellCallDetailActivity activity, boolean animating) {
        activity.mAnimating = animating;
        return animating;
    }

    public static void setControlsVisibleOf(BellCallDetailActivity activity, boolean visible) {
        activity.setControlsVisible(visible);
    }

    public static void bindRecordInfo(BellCallDetailActivity activity, BellCallRecordInfo info) {
        activity.bindRecordInfo(info);
    }

    public static void showPasswordErrorDialog(BellCallDetailActivity activity, BellCallRecordInfo info) {
        activity.showPasswordErrorDialog(info);
    }

    public static boolean checkPictureDecrypt(BellCallDetailActivity activity, BellCallRecordInfo info, String password) {
        return activity.checkPictureDecrypt(info, password);
    }

}
