/*
 * Shows the door-lock users of one device. Creation passes through YsDeviceInfoInterceptor to
 * performOnCreate, which binds views, creates the presenter, reads the device id, builds the
 * adapter over mDoorLockUsers and installs the listeners. Each onResume asks the presenter for the
 * list unless a reload has just been started, and the presenter replies through
 * obtainDoorLockUserInfosSuccess or obtainDoorLockUserInfosFail. The results of the detail screen,
 * request code 100, either trigger a reload or replace one entry in the list.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.doorlock.R;
import com.videogo.doorlock.R2;
import com.videogo.doorlock.event.ModifyDoorLockUserInfo;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * 门锁用户列表界面
 */
@Route(path = "/doorlock/DoorLockUserMgtActivity", extras = 5)
public class DoorLockUserMgtActivity extends BaseActivity<DoorLockUserMgtContract.Presenter> implements DoorLockUserMgtContract.View {
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    @BindView(R2.id.title)
    public TitleBar mTitleBar;
    @BindView(R2.id.doorlock_user_list)
    public ListView mDoorLockUserList;
    @BindView(R2.id.loading)
    public ProgressBar mLoading;
    @BindView(R2.id.refresh)
    public TextView mRefresh;
    public String deviceId;
    /**
     * This list is the one the adapter was constructed with. It is changed in place with clear,
     * addAll and set, followed by notifyDataSetChanged, so that the adapter sees the changes.
     */
    public List<DoorLockUser> mDoorLockUsers = new ArrayList<>();
    public DoorLockUserAdapter adapter;
    public DoorLockUserMgtContract.Presenter presenter;
    /**
     * Set when result code 2 or 3 has already started a reload. The onResume that follows then
     * skips a second fetch. onStop clears it again.
     */
    public boolean needReload = false;

    static {
        initStaticPart();
    }

    /**
     * These static accessors give the listener classes access to the activity's device id,
     * presenter and adapter.
     */
    public static String getDeviceId(DoorLockUserMgtActivity activity) {
        return activity.deviceId;
    }

    public static DoorLockUserMgtContract.Presenter getPresenterOf(DoorLockUserMgtActivity activity) {
        return activity.presenter;
    }

    public static DoorLockUserAdapter getAdapter(DoorLockUserMgtActivity activity) {
        return activity.adapter;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DoorLockUserMgtActivity.java", DoorLockUserMgtActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.doorlock.doorlockusermgt.DoorLockUserMgtActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 68);
    }

    @Override
    public void obtainDoorLockUserInfosFail(VideoGoNetSDKException e) {
        showToast(e);
        mDoorLockUserList.setVisibility(View.GONE);
        mRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void obtainDoorLockUserInfosSuccess(List<DoorLockUser> doorLockUsers) {
        mRefresh.setVisibility(View.GONE);
        // The list is cleared first, so a null result leaves the screen with no users.
        mDoorLockUsers.clear();
        if (doorLockUsers != null) {
            //界面列表刷新处理

            if (doorLockUsers.size() > 0) {
                LogUtil.debugLog("DoorLockUserMgtActivity1", "SIZE: " + doorLockUsers.size());
                mDoorLockUserList.setVisibility(View.VISIBLE);
            } else {
                mDoorLockUserList.setVisibility(View.GONE);
            }
            // The expiry dates of each entry are rewritten in place from the yyyy-MM-dd pattern to
            // the yyyy年MM月dd日 pattern. This happens before the entries are copied into
            // mDoorLockUsers. Empty or null dates are left as they are.
            for (int i = 0; i < doorLockUsers.size(); i++) {
                String expiredBegin = doorLockUsers.get(i).getExpiredBegin();
                String expiredEnd = doorLockUsers.get(i).getExpiredEnd();
                if (!TextUtils.isEmpty(expiredBegin)) {
                    Date date = DateTimeUtil.parseStringToDate(expiredBegin, "yyyy-MM-dd");
                    expiredBegin = DateTimeUtil.formatDateToString(date, "yyyy年MM月dd日");
                    doorLockUsers.get(i).setExpiredBegin(expiredBegin);
                }
                if (!TextUtils.isEmpty(expiredEnd)) {
                    Date date = DateTimeUtil.parseStringToDate(expiredEnd, "yyyy-MM-dd");
                    expiredEnd = DateTimeUtil.formatDateToString(date, "yyyy年MM月dd日");
                    doorLockUsers.get(i).setExpiredEnd(expiredEnd);
                }
            }
            mDoorLockUsers.addAll(doorLockUsers);
        } else {
            mDoorLockUserList.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DoorLockUser doorLockUser;
        // 100 is the request code used when a row opens the detail screen.
        if (requestCode == 100) {
            switch (resultCode) {
                // Result codes 2 and 3 lead to a full reload from the presenter.
                case 2:
                case 3:
                    needReload = true;
                    presenter.obtainDoorLockUserInfos(deviceId);
                    break;
                // Result code 4 replaces every entry whose index matches the returned user with
                // that user, and sets its card count to 0. No network call is made for this.
                case 4:
                    if (data != null) {
                        doorLockUser = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_DOORLOCK_USER"));
                        for (int i = 0; i < mDoorLockUsers.size(); i++) {
                            // TextUtils.equals treats two null indices as equal and does not throw
                            // on null.
                            if (TextUtils.equals(mDoorLockUsers.get(i).getIndex(), doorLockUser.getIndex())) {
                                doorLockUser.setCardCount(0);
                                mDoorLockUsers.set(i, doorLockUser);
                            }
                        }
                        // An empty list hides the ListView.
                        if (mDoorLockUsers.size() == 0) {
                            mDoorLockUserList.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // The actual creation runs in performOnCreate, routed through the AspectJ interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new DoorLockUserMgtActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when onActivityResult has just started a reload. onActivityResult runs before
        // onResume when returning from the detail screen.
        if (!needReload) {
            presenter.obtainDoorLockUserInfos(deviceId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reset here so that the next resume fetches the list again.
        needReload = false;
    }

    /**
     * The order of steps matters. setContentView must come before ButterKnife.bind so that the
     * views exist. setPresenter must come before initData, which reads getPresenter. initData must
     * come before initView, which uses deviceId. bindListeners comes last because the listeners
     * use the presenter, deviceId and the adapter.
     */
    public static final void performOnCreate(DoorLockUserMgtActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_doorlockusermgt);
        ButterKnife.bind(activity);
        activity.setPresenter(new DoorLockUserMgtPresenter(activity, activity));
        activity.initData();
        activity.initView();
        activity.bindListeners();
        EventBus.getDefault().post(new ModifyDoorLockUserInfo(true));
    }

    public final void initData() {
        presenter = getPresenter();
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
    }

    public final void initView() {
        mTitleBar.setTitle(R.string.user_management);
        // Device info comes from the local repository copy. Its supportNfcLock value equal to 1
        // sets the adapter's boolean flag.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        adapter = new DoorLockUserAdapter(this, mDoorLockUsers, deviceInfo.getSupports().getSupportNfcLock() == 1);
        mDoorLockUserList.setAdapter(adapter);
    }

    public final void bindListeners() {
        mTitleBar.addBackButton(new DoorLockUserMgtActivity$1(this));

        mRefresh.setOnClickListener(new DoorLockUserMgtActivity$2(this));

        mDoorLockUserList.setOnItemClickListener(new DoorLockUserMgtActivity$3(this));
    }

    /**
     * Any Throwable escapes without being wrapped. The RuntimeException return type lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This lets the static performOnCreate reach BaseActivity.onCreate, which it cannot call with
     * super syntax itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
