/*
 * Screen for renaming a device whose serial comes in an intent extra. onCreate is wrapped by an
 * AspectJ interceptor, and when that proceeds, performOnCreate sets up the page. It binds the
 * views, loads the device from the local repository and, if the device is found, configures the
 * name field and asks ConfigDeviceNamePresenter for recommended names. The presenter reports back
 * through the onGet and onModify callbacks. The next button sends the trimmed name. A successful
 * rename opens module group settings for a non-child device; otherwise it returns to the main tab.
 */
package com.videogo.add.configdevice;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.UnscrollableGridView;
import com.videogo.widget.inputfilter.IllegalWordFilter;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @desc 修改设备名称
 */
@Route(path = "/adddevice/ConfigDeviceNameActivity", extras = 5)
public class ConfigDeviceNameActivity extends BaseActivity<ConfigDeviceNameContract.Presenter> implements ConfigDeviceNameContract.View {
    /**
     * Join-point descriptor for onCreate. ajc$preClinit sets it during class initialization, and
     * every onCreate call reuses it.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    public static final String className = ConfigDeviceNameActivity.class.getName();

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.name_text)
    public EditText mNameText;
    @BindView(R2.id.common_name_gridview)
    public UnscrollableGridView mCommonNameGridview;
    @BindView(R2.id.common_name_layout)
    public LinearLayout mCommonNameLayout;
    @BindView(R2.id.btnNext)
    public Button mBtnNext;

    /**
     * The device being renamed. initData sets it, and it is null when no local device matches the
     * serial; in that case the screen finishes before initView.
     */
    public DeviceInfo deviceInfo;

    /**
     * Set only when a non-empty list of recommended names arrives; the item click listener reads
     * it.
     */
    public CommonNameGridViewAdapter commonNameAdapter;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfigDeviceNameActivity.java", ConfigDeviceNameActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.configdevice.ConfigDeviceNameActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 55);
    }

    // onCreate is routed through the device info interceptor, which then runs performOnCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The work of onCreate happens only when the interceptor proceeds with this closure,
            // which then calls performOnCreate.
            interceptor.hookOnActivityCreate(new ConfigDeviceNameActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void performOnCreate(ConfigDeviceNameActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot use super, so it reaches BaseActivity.onCreate through the
        // private super$onCreate helper.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.config_device_name_page);
        // Binding has to follow setContentView so the annotated fields can be found; initTitleBar
        // and initView depend on those fields.
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initData();

        // initView, the presenter call and later callbacks all read deviceInfo, so the screen
        // stops here when the lookup finds nothing.
        if (activity.deviceInfo == null) {
            activity.finish();
            return;
        }
        activity.initView();
        // The presenter must be set before the next line, because getPresenter returns it.
        activity.setPresenter(new ConfigDeviceNamePresenter(activity, activity));
        activity.getPresenter().getRecommendDeviceNames(activity.deviceInfo.getDeviceType());
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.device_name_title);
        mTitleBar.addBackButton(new ConfigDeviceNameActivity$2(this));
    }

    public final void initData() {
        // Whatever the local lookup returns for this serial becomes deviceInfo; performOnCreate
        // checks it for null.
        String deviceSerial =getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
    }

    public final void initView() {
        // Input is capped at 50 characters and also passed through IllegalWordFilter, which gets a
        // character pattern and the illegal-word message.
        mNameText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50), new IllegalWordFilter(this, "[\\\\/:\\*\\?\"<>\\|'%]", this.getText(R.string.camera_name_contain_illegel_word))});
        mNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable name) {
                // Next is enabled only when the text has at least one non-space character. For
                // example, "  " trims to length 0 and disables it, while " a" trims to length 1
                // and enables it.
                mBtnNext.setEnabled(name != null && name.toString().trim().length() > 0);
            }
        });
        // The watcher is already attached, so setting the current name updates the button state
        // for the prefilled text; the cursor then moves to the end.
        mNameText.setText(deviceInfo.getName());
        mNameText.setSelection(mNameText.getText().toString().length());
    }

    @OnClick({R2.id.name_del, R2.id.btnNext})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.name_del) {
            // Clearing the field triggers afterTextChanged, which disables the next button.
            mNameText.setText(null);
        } else if (view.getId() == R.id.btnNext) {
            // The trimmed text is sent, and isChild selects which update path the presenter takes.
            getPresenter().modifyDeviceName(deviceInfo.getDeviceSerial(), mNameText.getText().toString().trim(), deviceInfo.isChild());
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it opens the main tab and then closes this
        // one.
        ActivityUtil.goToMainTab(ConfigDeviceNameActivity.this, true);
        finish();
    }

    @Override
    public void onGetRecommendDeviceNamesFailed(int errorCode, String description) {
        LogUtil.errorLog(className, "获取推荐名称失败,errorCode:" + errorCode + ",errorMsg:" + description);
        // If the fetch fails, only the recommended-name section is hidden; the user can still type
        // a name.
        mCommonNameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onGetRecommendDeviceNamesSuccess(String[] deviceNameList) {
        // A null or empty list hides the section in the same way as a failure.
        if (deviceNameList != null && deviceNameList.length > 0) {
            mCommonNameLayout.setVisibility(View.VISIBLE);
            commonNameAdapter = new CommonNameGridViewAdapter(ConfigDeviceNameActivity.this, deviceNameList);
            mCommonNameGridview.setAdapter(commonNameAdapter);
            commonNameAdapter.setOnClickListener(new CommonNameGridViewAdapter.OnClickListener() {
                @Override
                public void onItemClick(BaseAdapter parent, View view, int position) {
                    mNameText.setText(commonNameAdapter.getItem(position));
                    mNameText.setSelection(mNameText.getText().length());
                    // Picking a name fills the field, moves the cursor to the end and hides the
                    // keyboard.
                    hideInputMethod(getCurrentFocus());
                }
            });
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        } else {
            mCommonNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onModifyDeviceNameFailed(int errorCode, String description) {
        showToast(description, errorCode, R.string.set_failed, true);
    }

    @Override
    public void onModifyDeviceNameSuccess() {
        // Child devices, and the case where no device is present, skip group settings and go to
        // the main tab.
        if (deviceInfo != null && !deviceInfo.isChild()) {
            // The third argument is 1 when getCamera(1) returns a camera and 0 when it returns
            // null.
            boolean hasCamera = deviceInfo.getCamera(1) != null;
            RNDeviceSettingNavigator.openModuleGroupSetting(this, deviceInfo.getDeviceSerial(), hasCamera ? 1 : 0,
                    CameraGroupHelper.INSTANCE.getCurrentGroupId(), true);
        } else {
            ActivityUtil.goToMainTab(this, true);
            finish();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This gives the static performOnCreate access to BaseActivity.onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
