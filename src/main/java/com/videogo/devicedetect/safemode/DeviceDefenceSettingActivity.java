/*
 * Screen for a device's defence settings. It looks up the device named by the intent extra and
 * shows a two-page pager, with defence mode on page 0 and safe-mode plan on page 1, plus tabs to
 * switch between them. onCreate and onClick only wrap their work in closures handed to
 * interceptors; the static onCreateBody and onTabClickBody do the actual work. Finishing always
 * returns RESULT_OK, with the device serial when it is known.
 */
package com.videogo.devicedetect.safemode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicedetect.R;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.widget.CustomViewPager;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/devicedetect/DeviceDefenceSettingActivity", extras = 5)
public class DeviceDefenceSettingActivity extends RootActivity implements View.OnClickListener{
    /**
     * Join-point descriptors filled by the static initializer and passed to Factory.makeJP on each
     * call.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public TitleBar titleBar;
    public ViewGroup switchLayout;
    public View tabMode;
    public View tabPlan;
    public CustomViewPager viewPager;

    /**
     * Null when the repository returns no device; initViews, finish and the adapter's construction
     * depend on this check.
     */
    public DeviceInfo deviceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The real setup runs in onCreateBody through the closure, so the interceptor wraps
            // the whole creation.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new DeviceDefenceSettingActivity$OnCreateClosure(new Object[] {
                    this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Order matters: views must be found and deviceInfo set before initViews uses them. If
     * initData finishes the activity, the remaining steps still run, which is why initViews checks
     * deviceInfo.
     */
    public static final void onCreateBody(DeviceDefenceSettingActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate, so the private superOnCreate helper does it.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.defence_setting_page);
        activity.findViews();
        activity.initData();
        activity.initViews();
        activity.setupBackButton();
    }

    @Override
    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceDefenceSettingActivity$OnTabClickClosure(new Object[]{
                    this, view, Factory.makeJP(onClickStaticPart, this, this, view)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onTabClickBody(DeviceDefenceSettingActivity activity, View view, JoinPoint joinPoint) {
        // Clicks on views other than the two tabs do nothing.
        int id = view.getId();
        if (id == R.id.tab_mode) {
            activity.viewPager.setCurrentItem(0);
        } else if (id == R.id.tab_plan) {
            activity.viewPager.setCurrentItem(1);
        }
    }

    public final void findViews() {
        titleBar = findViewById(R.id.title_bar);
        switchLayout = findViewById(R.id.switch_layout);
        tabMode = findViewById(R.id.tab_mode);
        tabPlan = findViewById(R.id.tab_plan);
        viewPager = findViewById(R.id.view_pager);
    }

    public final void initData() {
        String deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        // When no device is returned, the screen is finished at once.
        if (deviceInfo == null) {
            finish();
        }
    }

    public final void initViews() {
        if (deviceInfo != null) {
            // Page 0 is the pager's default, so the mode tab starts disabled to mark it as
            // current.
            tabMode.setEnabled(false);
            tabMode.setOnClickListener(this);
            tabPlan.setOnClickListener(this);
            //设备防护模式或安全模式计划至少支持一项
            if (!TextUtils.isEmpty(deviceInfo.getSupports().getSupportModifyDetectorguard()) || deviceInfo.getSupports().getSupportSafeModePlan() != 0) {
                viewPager.setScrollable(false);
                viewPager.setAdapter(new ViewPagerAdapter(this.getSupportFragmentManager()));
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the tabs' enabled states in step with the page shown.
                        updateTabEnabled(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Example: an empty guard string with plan value 1 gives the plan title, page 1
                // and a hidden tab row. A non-empty guard with plan 0 gives the mode title, page 0
                // and a hidden tab row. When both are present the title is empty, page 0 is shown
                // and the tab row is visible so the user can switch.
                if (TextUtils.isEmpty(deviceInfo.getSupports().getSupportModifyDetectorguard())) {
                    titleBar.setTitle(R.string.defence_plan);
                    viewPager.setCurrentItem(1);
                    switchLayout.setVisibility(View.GONE);
                } else {
                    if (deviceInfo.getSupports().getSupportSafeModePlan() == 0) {
                        titleBar.setTitle(R.string.detail_defend_a1);
                        viewPager.setCurrentItem(0);
                        switchLayout.setVisibility(View.GONE);
                    } else {
                        titleBar.setTitle("");
                        viewPager.setCurrentItem(0);
                        switchLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    public final void setupBackButton() {
        // The back button uses its own listener class, which calls onBackPressed through the
        // interceptor.
        titleBar.addBackButton(new DeviceDefenceSettingActivity$1(this));
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The serial is added only when the device was found. setResult must come before
        // super.finish for the result to reach the caller.
        if (deviceInfo != null) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
        }
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * viewpager切换时更新tab状态
     */
    public final void updateTabEnabled(int position) {
        // Positions other than 0 and 1 leave both tabs unchanged.
        if (position == 0) {
            tabMode.setEnabled(false);
            tabPlan.setEnabled(true);
        } else if (position == 1) {
            tabMode.setEnabled(true);
            tabPlan.setEnabled(false);
        }
    }

    /**
     * Fixed two-page adapter. It is built only inside initViews after deviceInfo has been checked,
     * since the constructor reads the device's serial.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter{
        public Fragment[] fragments;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            Bundle bundle = new Bundle();
            // Both fragments share this one Bundle, which holds the device serial under the
            // device-id key.
            bundle.putString("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());

            fragments = new Fragment[2];
            fragments[0] = new DeviceDefenceModeFragment();
            fragments[0].setArguments(bundle);
            fragments[1] = new DeviceSafeModePlanFragment();
            fragments[1].setArguments(bundle);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions below getCount, so the index stays within 0 to 1.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 不包装地重新抛出切面可能抛出的受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown
        // unchanged without being declared. The return type lets callers write throw
        // sneakyThrow(...).
        throw (T) throwable;
    }

    public static void ajc$preClinit() {
        // Each descriptor records the method name, declaring class, parameter type and name, and
        // void return for the join points made in onCreate and onClick.
        Factory factory = new Factory("DeviceDefenceSettingActivity.java", DeviceDefenceSettingActivity.class);
        onCreateStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.devicedetect.safemode.DeviceDefenceSettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 44);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.safemode.DeviceDefenceSettingActivity", "android.view.View", "v", "", "void"), 145);
    }

    static {
        // Runs before any instance exists, so the descriptors are set before the first onCreate or
        // click.
        ajc$preClinit();
    }

}
