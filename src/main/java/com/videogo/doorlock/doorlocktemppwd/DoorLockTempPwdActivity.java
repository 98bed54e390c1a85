/*
 * Lists, adds and deletes a door lock's temporary passwords and switches the screen between list,
 * empty and retry states. Creation is sent through the device-info interceptor, and the steps in
 * performOnCreate run once its closure is invoked. The presenter does the network work and calls
 * back into the View methods here. Those methods change mDoorLockTempPwdInfos, the same list
 * object the adapter shows, and then call notifyDataSetChanged. Results from the add and check
 * screens are merged into that list in onActivityResult. The listener classes read private state
 * through the static accessors.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

@Route(path = "/doorlock/DoorLockTempPwdActivity", extras = 5)
public class DoorLockTempPwdActivity extends BaseActivity<DoorLockTempPwdContract.Presenter>
        implements DoorLockTempPwdContract.View {
    /**
     * Describes the execution of protected void onCreate(Bundle) ("4" is the protected bit); it is
     * set by the static block and reused on every create.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    @BindView(R.id.titleBar)
    public TitleBar mTitleBar;
    @BindView(R.id.refresh)
    public TextView mRefresh;
    @BindView(R.id.empty)
    public ConstraintLayout mEmpty;
    @BindView(R.id.temporary_pwd_list)
    public ListView mTemporaryPwdList;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.line)
    public View line;
    /**
     * Read from the launching intent in initData; it may be null if the extra is missing, and it
     * is passed unchanged to the presenter and to child screens.
     */
    public String deviceId;
    /**
     * This exact list instance is given to the adapter, so it must be changed in place and never
     * reassigned, or the ListView stops showing updates.
     */
    public List<DoorLockTempPwdInfo> mDoorLockTempPwdInfos = new ArrayList<>();
    public DoorLockTempPwdAdapter doorLockTempPwdAdapter;
    public DoorLockTempPwdPresenter doorLockTempPwdPresenter;

    static {
        // Sets onCreateStaticPart when the class loads, before any onCreate call can need it.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DoorLockTempPwdActivity.java", DoorLockTempPwdActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("4", "onCreate", "com.videogo.doorlock.doorlocktemppwd.DoorLockTempPwdActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 67);
    }

    /**
     * Static accessors that let the separate listener classes reach this activity's private state.
     */
    public static List<DoorLockTempPwdInfo> getDoorLockTempPwdInfos(DoorLockTempPwdActivity activity) {
        return activity.mDoorLockTempPwdInfos;
    }

    public static String getDeviceId(DoorLockTempPwdActivity activity) {
        return activity.deviceId;
    }

    public static DoorLockTempPwdPresenter getDoorLockTempPwdPresenter(DoorLockTempPwdActivity activity) {
        return activity.doorLockTempPwdPresenter;
    }

    // onCreate is handed to YsDeviceInfoInterceptor, which runs performOnCreate through the closure
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new DoorLockTempPwdActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The order matters. The base onCreate runs first. The layout must be set before
     * ButterKnife.bind, or the views can't be found. The presenter must be set before initData
     * reads it back. initData must run before initView, which needs the presenter and device id.
     * initView must run before initListeners, which needs the adapter.
     */
    public static final void performOnCreate(DoorLockTempPwdActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.acitvity_doorlocktemppwd);
        ButterKnife.bind(activity);
        activity.setPresenter(new DoorLockTempPwdPresenter(activity, activity));
        activity.initData();
        activity.initView();
        activity.initListeners();
    }

    public final void initData() {
        // Picks up the device id that the add button and item clicks later pass to child screens.
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // The cast assumes the presenter set in performOnCreate, which is a
        // DoorLockTempPwdPresenter.
        doorLockTempPwdPresenter = (DoorLockTempPwdPresenter) getPresenter();
    }

    public final void initView() {
        mTitleBar.setTitle(getString(R.string.temp_pwd));
        // Both views stay hidden until the first load result chooses which one to show.
        mRefresh.setVisibility(View.GONE);
        mEmpty.setVisibility(View.GONE);
        doorLockTempPwdAdapter = new DoorLockTempPwdAdapter(this, mDoorLockTempPwdInfos);
        mTemporaryPwdList.setAdapter(doorLockTempPwdAdapter);
        // Starts the first load; the result arrives in obtainDoorLockTempPwdListSuccess or
        // obtainDoorLockTempPwdListFail.
        doorLockTempPwdPresenter.obtainDoorLockTempPwdList(deviceId);
    }

    /**
     * 监听初始化
     */
    public final void initListeners() {
        mTitleBar.addBackButton(new DoorLockTempPwdActivity$1(this));
        // The add button gets 10dp converted to pixels for the current screen density.
        mTitleBar.addRightButton(R.drawable.add_icon_im_selector, CommonUtils.dip2px(DoorLockTempPwdActivity.this, 10.0F),
                new DoorLockTempPwdActivity$2(this));
        doorLockTempPwdAdapter.setListener(new DoorLockTempPwdAdapter.OnClickListerner() {
            @Override
            public void onTempPwdItemClick(DoorLockTempPwdInfo doorLockTempPwdInfo) {
                // Opens the detail screen with the device id and the wrapped entry. Request code
                // 100 sends its result, such as resultCode 3 after a delete, to onActivityResult.
                Intent intent = new Intent(DoorLockTempPwdActivity.this, CheckDoorLockTempPwdActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
                intent.putExtra("com.videogo.EXTRA_DOORLOCK_TEMPPWD_INFO", Parcels.wrap(doorLockTempPwdInfo));
                DoorLockTempPwdActivity.this.startActivityForResult(intent, 100);
            }

            @Override
            public void onDeleteClick(DoorLockTempPwdInfo doorLockTempPwdInfo) {
                // Only asks the presenter to delete; the list changes only in
                // deleteDoorLockTempPwdSuccess.
                doorLockTempPwdPresenter.deleteDoorLockTempPwd(deviceId, doorLockTempPwdInfo);
            }

        });
        mRefresh.setOnClickListener(new DoorLockTempPwdActivity$4(this));
    }

    @Override
    public void obtainDoorLockTempPwdListSuccess(List<DoorLockTempPwdInfo> infos) {
        mTemporaryPwdList.setVisibility(View.VISIBLE);
        // The list is cleared before refilling, so a refresh replaces the entries rather than
        // adding to them.
        mDoorLockTempPwdInfos.clear();
        mRefresh.setVisibility(View.GONE);
        // A null result is handled like an empty one: the divider lines are hidden and the empty
        // view is shown.
        if (infos != null && infos.size() > 0) {
            line2.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
            mDoorLockTempPwdInfos.addAll(infos);
        } else {
            line2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, because the list was cleared even when nothing was added.
        doorLockTempPwdAdapter.notifyDataSetChanged();
    }

    @Override
    public void obtainDoorLockTempPwdListFail(VideoGoNetSDKException e) {
        // On failure the list and the empty view are hidden and the refresh button is shown, so
        // the only way forward is a retry through its listener.
        mTemporaryPwdList.setVisibility(View.GONE);
        showToast(e.getResultDes());
        mRefresh.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    @Override
    public void deleteDoorLockTempPwdSuccess(DoorLockTempPwdInfo doorLockTempPwdInfo) {
        showToast(R.string.delete_success);
        // Removal depends on DoorLockTempPwdInfo's equals; the empty view is shown only once the
        // last entry is gone.
        mDoorLockTempPwdInfos.remove(doorLockTempPwdInfo);
        doorLockTempPwdAdapter.notifyDataSetChanged();
        if (mDoorLockTempPwdInfos.size() == 0) {
            line2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteDoorLockTempPwdFail(VideoGoNetSDKException e) {
        // Uses the server's description when there is one, otherwise a generic delete-failed
        // message.
        if (!TextUtils.isEmpty(e.getResultDes())) {
            showToast(e.getResultDes());
        } else {
            showToast(R.string.alarm_message_del_fail_txt);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode alone: 1 adds the returned entry, 3 removes it, and
        // any other code, including a cancel, changes nothing.
        switch (resultCode){
            case 1:
                if (data != null) {
                    DoorLockTempPwdInfo doorLockTempPwdInfo = Parcels.unwrap(
                            data.getParcelableExtra("com.videogo.EXTRA_DOORLOCK_TEMPPWD_INFO"));
                    // A result without a password entry is ignored; otherwise the list view is
                    // forced visible in case it was showing the empty state before.
                    if (doorLockTempPwdInfo != null) {
                        mTemporaryPwdList.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        mEmpty.setVisibility(View.GONE);
                        LogUtil.infoLog("DoorLockTempPwdActivity", doorLockTempPwdInfo.toString());
                        mDoorLockTempPwdInfos.add(doorLockTempPwdInfo);
                        doorLockTempPwdAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 3:
                if (data != null) {
                    DoorLockTempPwdInfo mDoorLockTempPwd = Parcels.unwrap(
                            data.getParcelableExtra("com.videogo.EXTRA_DOORLOCK_TEMPPWD_INFO"));
                    for (int i = 0; i < mDoorLockTempPwdInfos.size(); i++){
                        // Entries are matched by getIndex with TextUtils.equals; nothing matches
                        // when the returned entry is null.
                        if (mDoorLockTempPwd != null && TextUtils.equals(mDoorLockTempPwd.getIndex(), mDoorLockTempPwdInfos.get(i).getIndex())) {
                            mDoorLockTempPwdInfos.remove(i);
                        }
                    }
                    // For example, deleting the only entry on the detail screen leaves size 0, so
                    // the dividers are hidden and the empty view is shown.
                    if (mDoorLockTempPwdInfos.size() == 0){
                        line2.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                    doorLockTempPwdAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Lets onCreate rethrow a checked Throwable without declaring it; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static performOnCreate a way to run BaseActivity's onCreate, since super can't be
     * used from a static method.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
