/*
 * Screen for setting the defence mode of the devices in one camera group. It has an in-home tab
 * (mode 1) and an out-home tab (mode 2), each backed by a DefenceModeListFragment. onCreate and
 * the activity's click handler run their bodies through interceptor closures. onCreateBody loads
 * the group and its eligible devices, builds both fragments and registers for EventBus events,
 * while onResume and group events rebuild the UI from mDeviceList. Changes are saved only on
 * leaving: onBackPressed runs ConfigCameraGroupDefenceModeTask for fragments with pending changes,
 * and its errors decide whether to finish or offer a resave.
 */
package com.videogo.devicedetect.groupmode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CameraGroupListHelper;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicedetect.R;
import com.videogo.eventbus.unusedevent.CameraGroupDefenceDoneEvent;
import com.videogo.eventbus.unusedevent.CameraGroupDeviceDoneEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName： GroupDefenceModeActivity
 * @Description： 分组的防护模式
 */
public class GroupDefenceModeActivity extends RootActivity implements View.OnClickListener {
    /**
     * Built once in preClinit by the class initializer; onCreate and onClick pass them to
     * Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public TitleBar titleBar;
    public LoadingTextView loadingView;
    public ExceptionView retryView;
    public ExceptionView noDeviceView;

    public RelativeLayout protectLeftLayout;
    public RelativeLayout protectRightLayout;
    public LinearLayout protectContainer;//保护方式外层容器

    public ImageView protectLeftIcon;
    public ImageView protectRightIcon;
    public TextView protectLeftText;
    public TextView protectRightText;
    public FrameLayout modeContainer;//子Fragment的父容器

    /**
     * Null when the intent's group id matches no group; onCreateBody then finishes before any
     * other setup.
     */
    public CameraGroupWrapper groupWrapper;
    /**
     * Created once per activity instance and reused by every initViews call and tab switch, so the
     * same two instances are swapped into mode_container.
     */
    public DefenceModeListFragment inHomeFragment = new DefenceModeListFragment();
    public DefenceModeListFragment outHomeFragment = new DefenceModeListFragment();
    /**
     * Set by selectInHomeMode and selectOutHomeMode. initViews reads it to show the tab last
     * chosen when onResume rebuilds the UI.
     */
    public boolean inHomeSelected = true;
    /**
     * Scanned by onBackPressed and by the resave prompt, which match fragments to mConfigErrorList
     * keys through getDefenceMode.
     */
    public List<DefenceModeListFragment> mDefenceModeListFragment = new ArrayList<DefenceModeListFragment>();
    /**
     * Filled by loadDevices and handed to both fragments through setArguments; it is refilled in
     * place, never reassigned.
     */
    public List<DeviceInfoEx> mDeviceList = new ArrayList<DeviceInfoEx>();

    @Override
    public void onClick(View v) {
        // The click body runs through the user action interceptor
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The protect tabs' click body, onProtectModeClick, runs only when the interceptor
            // runs the AjcClosure3 closure.
            interceptor.hookOnClick(new GroupDefenceModeActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The creation body runs through the device info interceptor
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // onCreateBody, which also creates the RootActivity superclass, runs only when the
            // interceptor runs this closure.
            interceptor.hookOnActivityCreate(new GroupDefenceModeActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked because onCreateBody can finish before registerListeners, in which case the
        // activity was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraGroupDeviceDoneEvent event) {
        LogUtil.debugLog("GroupDefenceModeActivity", "CameraGroupDeviceDoneEvent................");
        // Only events for this screen's group count. The device list is reloaded but the screen is
        // not rebuilt here, so the change appears at the next initUI.
        if (groupWrapper != null && groupWrapper.getId() == event.groupId) {
            loadDevices(groupWrapper.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraGroupDefenceDoneEvent event) {
        LogUtil.debugLog("GroupDefenceModeActivity", "CameraGroupDefenceDoneEvent................");
        // A finished defence update for this group rebuilds fragments and visibility through
        // initUI without reloading devices.
        if (groupWrapper != null && groupWrapper.getId() == event.groupId) {
            initUI();
        }
    }

    /**
     * Reads the group's devices through local() and replaces mDeviceList with them. A device is kept
     * only when getSupportDefence() is 1, it is not shared, and it is neither DoorBell nor CatEye.
     * A null or empty result leaves mDeviceList unchanged.
     */
    public final void loadDevices(int groupId) {
        List<DeviceInfo> deviceList = DeviceRepository.getDevice(groupId, DeviceDataSource.ALL_FILTER).local();
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }
        mDeviceList.clear();

        // Example: a shared camera with getSupportDefence 1 is dropped, and so is an unshared
        // DoorBell. An unshared camera of another category with support 1 is kept.
        for (DeviceInfo deviceInfo : deviceList) {
            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            if (deviceInfoEx.getSupportDefence() == 1) {
                //设备过滤原有的时候会过滤掉分享设备
                if (!deviceInfoEx.isShared() && deviceInfoEx.getDeviceInfo().getYsDeviceCategory()
                        != YSDeviceCategory.DoorBell && deviceInfoEx.getDeviceInfo().getYsDeviceCategory()
                         != YSDeviceCategory.CatEye) {

                    mDeviceList.add(deviceInfoEx);
                }
            }
        }
    }

    public final void setupTitleBar() {
        titleBar.setTitle(R.string.protect_setting);
        // The back button goes through GroupDefenceModeActivity$1 to onBackPressed, so it saves
        // pending changes like the system back key.
        titleBar.addBackButton(new GroupDefenceModeActivity$1(this));
    }

    /**
     * Must run after setContentView. It ends with selectInHomeMode, which uses the tab views just
     * found, so the screen always opens on the in-home tab.
     */
    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        loadingView = (LoadingTextView) findViewById(R.id.loadingLy);
        retryView = (ExceptionView) findViewById(R.id.retry_view);
        noDeviceView = (ExceptionView) findViewById(R.id.no_device_view);

        protectLeftLayout = (RelativeLayout) findViewById(R.id.protect_left_layout);
        protectRightLayout = (RelativeLayout) findViewById(R.id.protect_right_layout);
        protectContainer = (LinearLayout) findViewById(R.id.protect_container);
        protectLeftIcon = (ImageView) findViewById(R.id.protect_left_iv);
        protectRightIcon = (ImageView) findViewById(R.id.protect_right_iv);
        protectLeftText = (TextView) findViewById(R.id.protect_left_text);
        protectRightText = (TextView) findViewById(R.id.protect_right_text);
        // The activity itself handles both tabs through onClick and onProtectModeClick.
        protectRightLayout.setOnClickListener(this);
        protectLeftLayout.setOnClickListener(this);

        modeContainer = (FrameLayout) findViewById(R.id.mode_container);

        selectInHomeMode();
    }

    public final void initData() {
        // Falls back to -1 when the extra is missing. loadDevices runs before onCreateBody's
        // null-group check, so it is also called with that id.
        int groupId = getIntent().getIntExtra("com.videogo.EXTRA_GROUP_ID", -1);
        groupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        loadDevices(groupId);
    }

    public final void initViews() {
        // Mode 1 is in-home and 2 is out-home. mConfigErrorList uses the same numbers as its keys.
        // Each fragment is appended to mDefenceModeListFragment only once.
        inHomeFragment.setArguments(1, groupWrapper,
                                    mDeviceList);
        // Both fragments get the same groupWrapper and mDeviceList. setArguments repeats on each
        // call, which happens from onCreateBody and again from every initUI.
        outHomeFragment.setArguments(2, groupWrapper, mDeviceList);

        if (!mDefenceModeListFragment.contains(inHomeFragment)) {
            mDefenceModeListFragment.add(inHomeFragment);
        }
        if (!mDefenceModeListFragment.contains(outHomeFragment)) {
            mDefenceModeListFragment.add(outHomeFragment);
        }

        // replace swaps the chosen fragment into mode_container, so after each rebuild the
        // fragment shown follows the last tab selection.
        if (inHomeSelected) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mode_container,
                                                                  inHomeFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.mode_container,
                                                                  outHomeFragment).commit();
        }
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                                  getResources().getDisplayMetrics());
    }

    /**
     * Called from onResume and CameraGroupDefenceDoneEvent. It reruns initViews and hides the
     * loading view before choosing which container is visible.
     */
    public final void initUI() {
        initViews();
        loadingView.setVisibility(View.GONE);
        // list only feeds the empty check below. In effect a device counts only if it is unshared,
        // getSupportDefence is 1 and getSupportProtectionMode is 0. For example, support 1 with
        // protection mode 2 passes the outer test but fails the inner one.
        List<DeviceInfoEx> list = new ArrayList<DeviceInfoEx>();
        for (DeviceInfoEx deviceInfoEx : mDeviceList) {
            //设备过滤原有的时候会过滤掉分享设备
            if (!deviceInfoEx.isShared()
                    && (deviceInfoEx.getSupportDefence()
                    == 1 || deviceInfoEx.getSupportProtectionMode() != 0)) {
                if (deviceInfoEx.getSupportProtectionMode() == 0) {
                    list.add(deviceInfoEx);
                }
            }
        }
        // With no qualifying device, the tab container is hidden and the no-device view, whose
        // button opens the store, is shown. modeContainer keeps its previous visibility in that
        // case.
        if (list.size() == 0) {
            protectContainer.setVisibility(View.GONE);
            noDeviceView.setVisibility(View.VISIBLE);
        } else {
            noDeviceView.setVisibility(View.GONE);
            modeContainer.setVisibility(View.VISIBLE);
            protectContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the group's defence modes off the main thread through
     * CameraGroupListHelper.getGroupDefenceMode; started by the retry button.
     */
    public class GetGroupCameraListTask extends HikAsyncTask<Void, Void, Boolean> {

        GetGroupCameraListTask() {
        }

        @Override
        public void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
            modeContainer.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // Only VideoGoNetSDKException becomes a false result; other exceptions are not
                // caught here.
                CameraGroupListHelper.getGroupDefenceMode(groupWrapper);
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Only the failure path changes views, swapping the loading view for the retry view.
            if (!result) {
                loadingView.setVisibility(View.GONE);
                modeContainer.setVisibility(View.GONE);
                retryView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Saves each pending fragment's device-to-mode map, one call per fragment, and collects
     * failures keyed by defence mode. A resave runs a fresh task with only the failed fragments.
     */
    public class ConfigCameraGroupDefenceModeTask extends HikAsyncTask<List<DefenceModeListFragment>, Void, Void> {
        /**
         * SparseArray keeps keys sorted, so errors are visited for mode 1 before mode 2. A second
         * failure for the same mode replaces the first.
         */
        public SparseArray<VideoGoNetSDKException> mConfigErrorList = new SparseArray<VideoGoNetSDKException>();
        public WaitDialog waitDialog;
        /**
         * Held per task instance, so a resave task can show the prompt again.
         */
        private boolean mFailPromptShown;

        private ConfigCameraGroupDefenceModeTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitDialog = new WaitDialog(GroupDefenceModeActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            waitDialog.setCancelable(false);
            waitDialog.setWaitText(getString(R.string.saving));
            waitDialog.show();
        }

        @Override
        public Void doInBackground(List<DefenceModeListFragment>[] params) {
            List<DefenceModeListFragment> configCameraList = params[0];
            for (DefenceModeListFragment fragment : configCameraList) {
                Map<DeviceInfoEx, Integer> map = fragment.getGroupConfigList();
                // Fragments with a null or empty map are skipped and never produce an error entry.
                if (map != null && map.size() > 0) {
                    try {
                        // A failure does not stop the loop; the remaining fragments are still
                        // saved.
                        CameraGroupListHelper.configCameraGroupDefenceMode(groupWrapper, map, fragment.getDefenceMode());
                    } catch (VideoGoNetSDKException e) {
                        mConfigErrorList.put(fragment.getDefenceMode(), e);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            waitDialog.dismiss();

            // Success means no call failed, which also covers the case where every map was empty.
            if (mConfigErrorList.size() == 0) {
                GroupDefenceModeActivity.this.showToast(R.string.save_success);
                GroupDefenceModeActivity.this.finish();
            } else {
                VideoGoNetSDKException debugException;
                // Errors are checked in key order, and the first code with a dedicated handler
                // finishes the activity. Unhandled errors before it open a single
                // saveFailPrompt dialog.
                for (int i = 0; i < mConfigErrorList.size(); i++) {
                    VideoGoNetSDKException e = mConfigErrorList.valueAt(i);
                    debugException = e;
                    // Example: mode 1 fails with an unhandled code and mode 2 with 99997. Mode 1
                    // opens the prompt and returns false, then mode 2 runs the session handler and
                    // the activity finishes. If every error is unhandled, the loop ends with only
                    // the prompt shown.
                    if (onError(debugException.getErrorCode(), debugException.getResultDes())) {
                        GroupDefenceModeActivity.this.finish();
                        return;
                    }
                }
            }
        }

        /**
         * Returns true for the four codes it handles itself and false otherwise. An unhandled code
         * opens saveFailPrompt only the first time in this task.
         */
        public boolean onError(int errorCode, String errorDesc) {
            boolean isApiExceptionHandle = true;
            switch (errorCode) {
                case 99997:
                    ActivityUtil.handleSessionException(GroupDefenceModeActivity.this);
                    break;
                case 101013:
                    showToast(errorDesc, errorCode, R.string.save_fail_user_not_exist);
                    break;
                case 130022:
                    showToast(errorDesc, errorCode, R.string.save_fail_group_deleted);
                    break;
                case 106002:
                    ActivityUtil.handleHardwareError(GroupDefenceModeActivity.this);
                    break;
                default:
                    isApiExceptionHandle = false;
                    break;
            }
            if (!isApiExceptionHandle && !mFailPromptShown) {
                mFailPromptShown = true;
                saveFailPrompt();
            }
            return isApiExceptionHandle;
        }

        /**
         * Resave rebuilds the failed set from the error keys and starts a new task; Back finishes
         * without saving again.
         */
        public void saveFailPrompt() {
            new AlertDialog.Builder(GroupDefenceModeActivity.this)
                    .setMessage(R.string.save_fail_ask_again)
                    .setPositiveButton(R.string.resave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            List<DefenceModeListFragment> mConfigCameraList = new ArrayList<DefenceModeListFragment>();
                            // Each key is a mode, and every fragment in mDefenceModeListFragment
                            // with that mode is retried.
                            for (int i = 0; i < mConfigErrorList.size(); i++) {
                                int mode = mConfigErrorList.keyAt(i);
                                for (DefenceModeListFragment fragment : mDefenceModeListFragment) {
                                    if (fragment.getDefenceMode() == mode) {
                                        mConfigCameraList.add(fragment);
                                    }
                                }
                            }
                            new ConfigCameraGroupDefenceModeTask().execute(mConfigCameraList);
                        }
                    })
                    .setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GroupDefenceModeActivity.this.finish();
                        }
                    }).show();
        }
    }

    /**
     * Two-page adapter over mDefenceModeListFragment, titled in-home and out-home. Its constructor
     * appends two new fragments (modes 1 and 2) without the contains check initViews uses, so each
     * construction adds two more entries that onBackPressed also scans.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public String[] titles = new String[2];

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            titles[0] = getString(R.string.defend_mode_inhome);
            titles[1] = getString(R.string.defend_mode_outhome);
            DefenceModeListFragment fragment = new DefenceModeListFragment();
            fragment.setArguments(1, groupWrapper, mDeviceList);
            mDefenceModeListFragment.add(fragment);
            fragment = new DefenceModeListFragment();
            fragment.setArguments(2, groupWrapper, mDeviceList);
            mDefenceModeListFragment.add(fragment);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public DefenceModeListFragment getItem(int position) {
            // Position 0 or 1 reads that index of the shared list. That holds whichever fragments
            // were appended first, not necessarily the ones this constructor added.
            return mDefenceModeListFragment.get(position);
        }

        @Override
        public String getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Disables the selected tab so a repeat click does nothing, and enables the other. The
     * selected side gets the hover icon and white text, the other side a fixed #ff9e6e text color.
     */
    public final void selectInHomeMode() {
        inHomeSelected = true;
        protectLeftLayout.setEnabled(false);
        protectRightLayout.setEnabled(true);
        protectLeftIcon.setImageResource(R.drawable.icn_protected_mode_tab_at_home_hover_2x);
        protectLeftText.setTextColor(getResources().getColor(R.color.white));
        protectRightIcon.setImageResource(R.drawable.icn_protected_mode_tab_go_out_2x);
        protectRightText.setTextColor(Color.parseColor("#ff9e6e"));
    }

    /**
     * Mirror of selectInHomeMode for the out-home tab.
     */
    public final void selectOutHomeMode() {
        inHomeSelected = false;
        protectLeftLayout.setEnabled(true);
        protectRightLayout.setEnabled(false);
        protectLeftIcon.setImageResource(R.drawable.icn_protected_mode_tab_at_home_2x);
        protectLeftText.setTextColor(Color.parseColor("#ff9e6e"));
        protectRightIcon.setImageResource(R.drawable.icn_protected_mode_tab_go_out_hover_2x);
        protectRightText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Runs only after a group was found. The isRegistered check prevents a second registration,
     * which EventBus rejects with an exception.
     */
    public final void registerListeners() {
        retryView.setOnButtonClickListener(new GroupDefenceModeActivity$2(this));
        noDeviceView.setOnButtonClickListener(new GroupDefenceModeActivity$3(this));
        if (!EventBus.getDefault().isRegistered(GroupDefenceModeActivity.this)) {
            EventBus.getDefault().register(GroupDefenceModeActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds fragments and visibility on every resume, including the first one right after
        // onCreate.
        initUI();
    }

    @Override
    public void onBackPressed() {
        // Collects fragments with a non-empty change map. If any exist, the back press is consumed
        // and the save task starts instead; that task finishes the activity on success.
        final List<DefenceModeListFragment> configCameraList = new ArrayList<DefenceModeListFragment>();
        for (DefenceModeListFragment fragment : mDefenceModeListFragment) {
            Map<DeviceInfoEx, Integer> map = fragment.getGroupConfigList();
            if (map != null && map.size() > 0) {
                configCameraList.add(fragment);
            }
        }

        if (configCameraList.size() > 0) {
            new ConfigCameraGroupDefenceModeTask().execute(configCameraList);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters: the superclass is created first, the layout is set before findViews, and
     * initData must set groupWrapper before setupTitleBar and initViews use it. A missing group
     * finishes the screen with no title bar, fragments or EventBus registration.
     */
    public static final void onCreateBody(GroupDefenceModeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_group_defence_mode);
        activity.findViews();
        activity.initData();
        if (activity.groupWrapper == null) {
            activity.finish();
            return;
        }
        activity.setupTitleBar();
        activity.initViews();
        activity.registerListeners();
    }

    /**
     * Lets the static onCreateBody call RootActivity.onCreate, which a static method cannot reach
     * through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    static {
        preClinit();
    }

    /**
     * Runs from the class initializer, so both static parts exist before any onCreate or onClick
     * builds a join point.
     */
    public static void preClinit() {
        Factory factory = new Factory("GroupDefenceModeActivity.java", GroupDefenceModeActivity.class);
        onCreateJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("4",
                                      "onCreate",
                                      "com.videogo.devicedetect.groupmode.GroupDefenceModeActivity",
                                      "android.os.Bundle",
                                      "savedInstanceState",
                                      "",
                                      "void"),
                123);
        onClickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1",
                                      "onClick",
                                      "com.videogo.devicedetect.groupmode.GroupDefenceModeActivity",
                                      "android.view.View",
                                      "v",
                                      "",
                                      "void"),
                331);
    }

    /**
     * Click body for the two protect tabs. It marks the clicked tab and swaps the matching
     * fragment into mode_container; clicks from other views do nothing.
     */
    public static final void onProtectModeClick(GroupDefenceModeActivity activity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.protect_left_layout) {
            activity.selectInHomeMode();
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.mode_container,
                                                                          activity.inHomeFragment).commit();
        } else if (id == R.id.protect_right_layout) {
            activity.selectOutHomeMode();
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.mode_container,
                                                                          activity.outHomeFragment).commit();
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
