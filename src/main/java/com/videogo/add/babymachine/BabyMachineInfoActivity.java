/*
 * Screen for viewing and editing a baby device's profile: nickname, sex, birthday and avatar.
 * onCreate passes a BabyMachineInfoCreateClosure to YsDeviceInfoInterceptor.hookOnActivityCreate,
 * and onCreateImpl, run by that closure, sets up the screen and asks the presenter to load the
 * profile for the device named in the intent. Edits go through dialogs and child activities whose
 * results come back through onActivityResult; a captured or picked photo is cropped and uploaded,
 * and the returned path is kept in headImagePath. The finish button checks the three text fields
 * and sends them with headImagePath to the presenter; a successful save and back both go to the
 * main tab and close the screen.
 */
package com.videogo.add.babymachine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.add.R;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.ImageUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.SDCardUtil;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BabyMachineInfoActivity extends BaseActivity<BabyMachineInfoContract.Presenter> implements BabyMachineInfoContract.View {

    /**
     * Describes onCreate for building a JoinPoint; the static block sets it before any instance
     * exists.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static final String TAG = BabyMachineInfoActivity.class.getName();

    @BindView(R.id.mAvatar_image)
    public ImageViewCircle mAvatarImage;
    @BindView(R.id.mNickText)
    public TextView mNickText;
    @BindView(R.id.mSex)
    public TextView mSex;
    @BindView(R.id.mBirthday)
    public TextView mBirthday;
    @BindView(R.id.mTitleBar)
    public TitleBar mTitleBar;

    /**
     * Local device record from initData; its serial keys every presenter call, so it must be set
     * before the load request in onCreateImpl.
     */
    public DeviceInfo deviceInfo;
    /**
     * Server path of the uploaded avatar; null until an upload succeeds, and sent as it stands
     * with the update.
     */
    public String headImagePath;

    static {
        initPointcuts();
    }

    /**
     * 注册onCreate的埋点切入点
     */
    public static void initPointcuts() {
        Factory factory = new Factory("BabyMachineInfoActivity.java", BabyMachineInfoActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.babymachine.BabyMachineInfoActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 61);
    }

    /**
     * The order matters: super.onCreate and setContentView come before ButterKnife.bind so the
     * bound views exist, initTitleBar needs mTitleBar, and initData sets deviceInfo before the
     * load request reads its serial.
     */
    public static final void onCreateImpl(BabyMachineInfoActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so it goes through callSuperOnCreate.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.baby_machine_info_page);
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initData();
        activity.initView();
        activity.setPresenter(new BabyMachineInfoPresenter(activity, activity));
        activity.getPresenter().getBabyMachineInfo(activity.deviceInfo.getDeviceSerial());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 经埋点拦截器调用onCreateImpl
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The closure holds activity, bundle and JoinPoint in that order; onCreateImpl runs
            // only when the interceptor invokes the closure.
            interceptor.hookOnActivityCreate(new BabyMachineInfoCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor goes on unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    public final void initView() {
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.byby_info);
        // The back button's click also passes through the interceptor and ends in onBackPressed.
        mTitleBar.addBackButton(new BabyMachineInfoBackClickListener(this));
    }

    public final void initData() {
        // Looks the device up by the id extra with ALL_FILTER and keeps the local() result.
        deviceInfo = DeviceRepository.getDevice(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"), DeviceDataSource.ALL_FILTER).local();
    }

    /**
     * One handler serves five views, told apart by id.
     */
    @OnClick({R.id.avatar_layout, R.id.nick_layout, R.id.sex_layout, R.id.birth_layout, R.id.btn_finish})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.avatar_layout) {
            showAvatarMenu();
        } else if (id == R.id.sex_layout) {
            showSexMenu();
        } else if (id == R.id.btn_finish) {
            // The nickname is trimmed before its empty check, but sex and birthday are not; the
            // first empty field, checked in the order nickname, sex, birthday, gets its toast and
            // nothing is sent.
            if (TextUtils.isEmpty(mNickText.getText().toString().trim())) {
                showToast(R.string.please_choose_nickname);
            } else if (TextUtils.isEmpty(mSex.getText().toString())){
                showToast(R.string.please_choose_sex);
            } else if (TextUtils.isEmpty(mBirthday.getText().toString())){
                showToast(R.string.please_choose_birth);
            } else {
                getPresenter().updateBabyMachineInfo(deviceInfo.getDeviceSerial(), mNickText.getText().toString().trim(),
                        headImagePath, mBirthday.getText().toString(), mSex.getText().toString().trim());
            }
        } else if (id == R.id.birth_layout) {
            //设置生日
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, and the picker takes it in that form, so only the
            // displayed text adds 1.
            int month = calendar.get(Calendar.MONTH);//注意需要+1
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(BabyMachineInfoActivity.this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // For example, a picked month of 2 is shown as 3.
                    mBirthday.setText(getString(R.string.date_birthday, year, month + 1, dayOfMonth));
                }
            }, year, month, day);
            dialog.show();
        } else if (id == R.id.nick_layout) {
            Intent intent = new Intent(BabyMachineInfoActivity.this, BabyMachineSetNameActivity.class);
            intent.putExtra("com.videogo.EXTRA_NAME", mNickText.getText().toString().trim());
            // Request 1004; onActivityResult replaces the nickname with the returned name extra.
            startActivityForResult(intent, 1004);
        }
    }

    /**
     * 设置显示头像选择菜单
     */
    public final void showAvatarMenu() {
        SelectMenuDialog dialog = new SelectMenuDialog(BabyMachineInfoActivity.this, getResources().getStringArray(R.array.baby_machine_head), new SelectMenuDialog.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuDialog dialog, int which) {
                // Entry 0 of baby_machine_head opens the camera with request 1001 and file
                // babymachine_avater.jpg, and entry 1 opens the gallery with request 1002; any
                // other index does nothing.
                switch (which) {
                    case 0:
                        ActivityUtil.gotoPhotograph(BabyMachineInfoActivity.this,
                                1001, "babymachine_avater.jpg");
                        break;

                    case 1:
                        //从相册选择
                        ActivityUtil.gotoPhoneFile(BabyMachineInfoActivity.this,
                                1002);
                        break;
                        default:
                            break;
                }
            }
        });

        dialog.show();

    }

    /**
     * 性别选择框
     */
    public final void showSexMenu() {
        SelectMenuDialog dialog = new SelectMenuDialog(this, getResources().getStringArray(R.array.sex_choice), new SelectMenuDialog.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuDialog dialog, int which) {
                // Entry 0 shows sex_femail and entry 1 shows sex_mail, the same strings formatSex
                // gives for F and M.
                switch (which) {
                    case 0:
                        mSex.setText(getString(R.string.sex_femail));
                        break;

                    case 1:
                        mSex.setText(getString(R.string.sex_mail));
                        break;
                        default:
                            break;
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are 1001 camera, 1002 gallery, 1003 crop and 1004 nickname; both photo
        // sources feed a 1:1, 180 by 180 crop under 1003, whose result is uploaded.
        switch (requestCode) {
            case 1002:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        LogUtil.infoLog(TAG, "uri:" + data.getData());
                        ActivityUtil.startphotoZoom(BabyMachineInfoActivity.this, 1003, data.getData(), 1, 1, 180, 180);
                    }
                }
                break;

            case 1003:
                // resultCode is not checked here; uploadAvatarFromIntent uploads nothing when data
                // is null or no bitmap can be read.
                uploadAvatarFromIntent(data);
                break;

            case 1001:
                if(resultCode == RESULT_OK) {
                    // The crop reads the same babymachine_avater.jpg that gotoPhotograph was
                    // given; with no usable SD card the crop is skipped.
                    if (!SDCardUtil.isSDCardUseable()) {
                        return;
                    }

                    ActivityUtil.startphotoZoom(BabyMachineInfoActivity.this, 1003,  "babymachine_avater.jpg", 1, 1, 180, 180);
                }
                break;

            case 1004:
                // The nickname is replaced whenever an intent comes back, whatever the resultCode.
                if (data != null) {
                    mNickText.setText(data.getStringExtra("com.videogo.EXTRA_NAME"));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Goes to the main tab and finishes; a successful save and the title bar back button also
        // end here.
        ActivityUtil.goToMainTab(this, true);
        finish();
    }


    @Override
    public void onGetBabyMachineInfoSuccess(BabyMachineInfo babyMachineInfo) {

        // The server date arrives as yyyy-MM-dd and is shown as yyyy年MM月dd日; finish sends whatever
        // text this field holds.
        mBirthday.setText(DateTimeUtil.formatDateToString(babyMachineInfo.getBirthday(), "yyyy-MM-dd", "yyyy年MM月dd日"));
        mNickText.setText(babyMachineInfo.getBabyName());
        // Any gender other than F or M shows as empty, which the finish check treats as unset.
        mSex.setText(formatSex(babyMachineInfo.getGender()));
        loadAvatar(babyMachineInfo.getAvatarPath());
    }

    @Override
    public void onGetBabyMachineInfoFailed(int errorCode, String msg) {
        // Only hides the retry view; the fields keep their current text.
        dismissLoadingRetryView();
    }

    public final String formatSex(String gender) {
        if ("F".equals(gender)) {
            return getString(R.string.sex_femail);
        } else if ("M".equals(gender)) {
            return getString(R.string.sex_mail);
        }
        return "";
    }

    /**
     * 加载宝宝的头像
     * @param avatar
     */
    public final void loadAvatar(String avatar) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_image_children_2x)
                .error(R.drawable.default_image_children_2x);
        // The same default image is the placeholder and the error image, so a path that fails to
        // load still shows it.
        Glide.with(this).asDrawable().apply(options).load(avatar).into(mAvatarImage);
    }

    @Override
    public void onUploadHeadImageSuccess(String s) {
        // Kept so the finish button sends the new avatar path with the profile.
        headImagePath = s;
        loadAvatar(headImagePath);
    }

    @Override
    public void onUploadHeadImageFailed(int errorCode, String msg) {
        showToast(msg, errorCode, R.string.avartar_upload_failed);
    }

    @Override
    public void onUpdateBabyMachineInfoSuccess() {
        onBackPressed();
    }

    @Override
    public void onUpdateBabyMachineInfoFailed(int errorCode, String msg) {
        showToast(msg, errorCode, R.string.operational_fail);
    }

    /**
     * 上传头像文件
     * @param data
     */
    public final void uploadAvatarFromIntent(Intent data) {
        if(data != null){
            // Reads the bitmap from the Uri in the crop result.
            Bitmap photo = ImageUtil.getBitmapFromUri(getContentResolver(), data.getData());
            if (photo != null) {
                // Uploads under the same file name the camera capture uses.
                getPresenter().uploadHeadImage(deviceInfo.getDeviceSerial(), photo, "babymachine_avater.jpg");
            }
        }
    }

    /**
     * Generic cast lets a checked Throwable leave a method that declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateImpl a way to reach BaseActivity.onCreate on the instance.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
