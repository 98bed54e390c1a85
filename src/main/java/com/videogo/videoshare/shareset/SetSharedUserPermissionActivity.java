/*
 * Activity for editing one friend's share of one device channel, covering the share time plan and
 * the permission, or for cancelling the share. createIntent packs the arguments into extras.
 * onCreate runs through the device-info interceptor into onCreate_aroundBody0, which binds views,
 * installs the presenter, reads the extras in initData and then lays out the rows in
 * refreshShareViews. The time screen (request 108) and the permission screen (request 109) report
 * edits back through onActivityResult. Back press returns the current values as the result and
 * posts a FriendShareInfoUpdateEvent with type 2. Cancelling asks for confirmation and calls the
 * presenter, whose success callback posts type 3 and finishes.
 */
package com.videogo.videoshare.shareset;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceModel;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.jsbridge.ShareServiceUpdateEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ShareTimeUtils;
import com.videogo.util.WebUtil;
import com.videogo.videoshare.FriendShareInfoUpdateEvent;
import com.videogo.videoshare.R;
import com.videogo.videoshare.sharepermission.SharePermissionActivity;
import com.videogo.videoshare.sharetime.ShareTimeActivity;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.oblatix.list.EZListItem;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 分享时间设置
 **/
public class SetSharedUserPermissionActivity extends BaseActivity<SetSharePermissionContract.Presenter> implements
        SetSharePermissionContract.View {

    /**
     * Static join-point part describing the execution of onCreate; it is filled by ajc$preClinit
     * in the static initializer, so it is already set whenever onCreate builds a join point from
     * it.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.title_bar)
    public TitleBar mTilteBar;
    @BindView(R.id.camera_exceeded_limit)
    public TextView mCameraExceededLimit;
    @BindView(R.id.desc_tv)
    public TextView mDescTv;
    @BindView(R.id.share_time)
    public EZListItem mShareTime;
    @BindView(R.id.share_rel)
    public EZListItem mShareRel;
    @BindView(R.id.share_permission)
    public EZListItem mSharePermission;
    @BindView(R.id.cancel_share)
    public Button mCancelShare;

    /**
     * Single-element list holding sharedUserId, built in initData, because
     * presenter.removeSharedUser takes a list of user ids.
     */
    public List<String> mShareUserIds;

    public String deviceId;
    public int channelNo;
    public String sharedUserId;
    public int sharePermission;
    public String deviceName;
    public String sharedUserName;
    /**
     * Week plan being edited; it is replaced when the time screen returns (request 108) and is
     * sent back to the caller on back press.
     */
    public List<ShareWeekPlan> shareWeekPlanList;
    /**
     * When true, refreshShareViews shows the limit notice and disables the time and permission
     * rows.
     */
    public boolean cameraExceededLimit;
    public SetSharePermissionPresenrer presenter;
    /**
     * Device record looked up once in initData; the cancel dialog uses it to choose the door-lock
     * removal path, while refreshShareViews and onClick make their own fresh lookups.
     */
    public DeviceInfo deviceInfo;
    /**
     * Local index of the device's first resource; it stays null when the resource list is null or
     * empty and is used only for door-lock removal.
     */
    public String localIndex;
    public String materialNo;
    public String shareRel;

    static {
        // Must run before any instance exists so that onCreateStaticPart is non-null when onCreate
        // calls Factory.makeJP.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SetSharedUserPermissionActivity.java", SetSharedUserPermissionActivity.class);
        // Records onCreate's signature (Bundle savedInstanceState, returning void) as a
        // method-execution static part for the interceptor's join point.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "com.videogo.videoshare.shareset.SetSharedUserPermissionActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 98);
    }

    /**
     * Returns null when deviceId or sharedUserId is empty or weekPlanList is null, so callers must
     * check before starting it; otherwise every argument becomes an extra under the key that
     * initData reads back.
     */
    public static Intent createIntent(Activity activity, String shareRel, String deviceId, int channelNo,
                                      String sharedUserId, List<ShareWeekPlan> weekPlanList, int sharePermission, String deviceName,
                                      String sharedUserName, boolean cameraExceededLimit, String materialNo) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(sharedUserId) || weekPlanList == null) {
            return null;
        }

        Intent intent = new Intent(activity, SetSharedUserPermissionActivity.class);
        intent.putExtra("com.videogo.EXTRA_SHARE_REL", shareRel);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo);
        intent.putExtra("com.videogo.EXTRA_SHARED_USER_ID", sharedUserId);
        // The list is wrapped with Parceler so it can travel as a Parcelable; initData and
        // onBackPressed use the same key and wrapping.
        intent.putExtra("com.videogo.EXTRA_SHARE_TIME", Parcels.wrap(weekPlanList));
        intent.putExtra("com.videogo.EXTRA_SHARE_PERMISSION", sharePermission);
        intent.putExtra("com.videogo.EXTRA_DEVICE_NAME", deviceName);
        intent.putExtra("com.videogo.EXTRA_SHARED_USER_NAME", sharedUserName);
        intent.putExtra("com.videogo.EXTRA_CAMERA_EXCEEDED_LIMIT", cameraExceededLimit);
        intent.putExtra("com.videogo.EXTRA_MATERIALNO",materialNo);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Join point binding the static part, this activity and the bundle; the interceptor
            // receives it together with the closure and decides when the closure body runs.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            // 由设备信息拦截器包裹执行 onCreate 的实际内容
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new SetSharedUserPermissionActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor or the body threw without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Real creation body. super.onCreate must come first; ButterKnife.bind must follow
     * setContentView because it looks up views in that layout; setPresenter must precede initData,
     * which reads getPresenter(); refreshShareViews comes last because it needs both the bound
     * views and the extras.
     */
    public static final void onCreate_aroundBody0(SetSharedUserPermissionActivity setSharedUserPermissionActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        setSharedUserPermissionActivity.callSuperOnCreate(savedInstanceState);
        setSharedUserPermissionActivity.setContentView(R.layout.activity_share_permission_time);
        ButterKnife.bind(setSharedUserPermissionActivity);
        setSharedUserPermissionActivity.setPresenter(new SetSharePermissionPresenrer(setSharedUserPermissionActivity, setSharedUserPermissionActivity));
        setSharedUserPermissionActivity.initData();
        setSharedUserPermissionActivity.refreshShareViews();
    }

    /**
     * Reads extras back with defaults: channelNo 0, sharePermission 0 and cameraExceededLimit
     * false when absent.
     */
    public final void initData() {
        shareRel = getIntent().getStringExtra("com.videogo.EXTRA_SHARE_REL");
        materialNo = getIntent().getStringExtra("com.videogo.EXTRA_MATERIALNO");
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 0);
        sharedUserId = getIntent().getStringExtra("com.videogo.EXTRA_SHARED_USER_ID");
        shareWeekPlanList = (List<ShareWeekPlan>) Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_SHARE_TIME"));
        sharePermission = getIntent().getIntExtra("com.videogo.EXTRA_SHARE_PERMISSION", 0);
        deviceName = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_NAME");
        sharedUserName = getIntent().getStringExtra("com.videogo.EXTRA_SHARED_USER_NAME");
        cameraExceededLimit = getIntent().getBooleanExtra("com.videogo.EXTRA_CAMERA_EXCEEDED_LIMIT", false);
        // The local lookup can yield null; every later use of deviceInfo checks for null first.
        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();

        List<ResourceInfo> resourceInfos = DeviceRepository.getResourceListBySerial(deviceId).local();
        // Only the first resource's local index is kept; for example, a list of three resources
        // yields the index of element 0.
        if (resourceInfos != null && resourceInfos.size() > 0) {
            localIndex = resourceInfos.get(0).getLocalIndex();
        }
        // The cast holds because onCreate_aroundBody0 passed a SetSharePermissionPresenrer to
        // setPresenter just before initData.
        presenter = (SetSharePermissionPresenrer) getPresenter();
        mShareUserIds = new ArrayList<>();
        mShareUserIds.add(sharedUserId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the current values and labels untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 108:
                    if (data != null) {
                        shareWeekPlanList = (List<ShareWeekPlan>) Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_SHARE_TIME"));
                        // Updates the row label right away, since refreshShareViews is not called
                        // again after a result.
                        mShareTime.setValueText(ShareTimeUtils.getShareTimeString(this, shareWeekPlanList));
                    }
                    break;
                case 109:
                    if (data != null) {
                        // Falls back to -1 when the extra is missing, and that -1 is then kept and
                        // formatted into the label.
                        sharePermission = data.getIntExtra("com.videogo.EXTRA_SHARE_PERMISSION", -1);
                        mSharePermission.setValueText(ShareTimeUtils.getPermissionString(this, sharePermission));
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result carries the possibly edited permission and week plan, so the caller gets the
        // changes even though no save call is made here.
        Intent intent = new Intent();
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo);
        intent.putExtra("com.videogo.EXTRA_SHARED_USER_ID", sharedUserId);
        intent.putExtra("com.videogo.EXTRA_SHARE_PERMISSION", sharePermission);
        intent.putExtra("com.videogo.EXTRA_SHARE_TIME", Parcels.wrap(shareWeekPlanList));
        setResult(RESULT_OK, intent);

        FriendShareInfo friendShareInfo = new FriendShareInfo();
        friendShareInfo.setFriendId(sharedUserId);
        friendShareInfo.setPermission(sharePermission);
        friendShareInfo.setWeekPlans(shareWeekPlanList);
        // Type 2 marks an edit of an existing share; removeSharedUserSuccess posts type 3 for a
        // removal.
        EventBus.getDefault().post(new FriendShareInfoUpdateEvent(friendShareInfo, 2, deviceId, channelNo));
        // Called last so the result and event are in place before the activity finishes.
        super.onBackPressed();
    }

    @OnClick({R.id.camera_exceeded_limit, R.id.share_time, R.id.share_permission, R.id.cancel_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_exceeded_limit:
                WebUtil.openShareService(SetSharedUserPermissionActivity.this, deviceId, channelNo);
                break;
            case R.id.share_time:
                // The false flag is passed through unchanged; a null intent means nothing is
                // launched.
                Intent intent = ShareTimeActivity.createIntent(this, shareWeekPlanList, deviceId, channelNo, sharedUserId, false);
                if (intent != null) {
                    startActivityForResult(intent, 108);
                }
                break;
            case R.id.share_permission:
                // Request code 109 routes the returned permission to the matching case in
                // onActivityResult.
                Intent permissionIntent = SharePermissionActivity.createIntent(this, sharePermission, deviceId, channelNo, sharedUserId, false, materialNo, true);
                if (permissionIntent != null) {
                    startActivityForResult(permissionIntent, 109);
                }
                break;
            case R.id.cancel_share:
                //取消分享
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();

                String deviceNameTmp = deviceName;
                // For channel 0 of an A1C or A1 model, the dialog shows the device record's own
                // name instead of the passed deviceName.
                if (channelNo == 0 && deviceInfo != null) {
                    //仅对高清猫眼有效
                    if (deviceInfo.getEnumModel() == DeviceModel.A1C || deviceInfo.getEnumModel() == DeviceModel.A1) {
                        deviceNameTmp = deviceInfo.getName();
                    }
                }
                new EZDialog.Builder(SetSharedUserPermissionActivity.this).setMessage(getString(R.string.cancel_friend_share, deviceNameTmp, sharedUserName))
                        .setPositiveButton(R.string.weibosdk_share_canceled, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Door locks are removed by resource localIndex and all other
                                // devices by channelNo; this uses the deviceInfo field loaded in
                                // initData, not the local lookup above.
                                if (SetSharedUserPermissionActivity.this.deviceInfo != null && SetSharedUserPermissionActivity.this.deviceInfo.getYsDeviceCategory() == YSDeviceCategory.DoorLock) {
                                    presenter.removeSharedUser(deviceId, localIndex, mShareUserIds);
                                } else {
                                    presenter.removeSharedUser(deviceId, channelNo, mShareUserIds);
                                }
                            }
                        }).setNegativeButton(R.string.retain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
                break;
            default:
                break;
        }
    }

    /**
     * Any ShareServiceUpdateEvent closes this screen, and it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareServiceUpdateEvent event) {
        finish();
    }

    /**
     * Visibility is set in stages, and later steps override earlier ones. For a Watch, which is
     * also a simple share device, the first step hides the time and permission rows, and the Watch
     * step then hides the description, shows the read-only relation row and changes the title.
     */
    public final void refreshShareViews() {
        mTilteBar.setTitle(getString(R.string.share_permission_set));
        // Back clicks go through SetSharedUserPermissionBackListener so that the user-action
        // interceptor sees them before onBackPressed runs.
        mTilteBar.addBackButton(new SetSharedUserPermissionBackListener(this));

        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo != null && isSimpleShareDevice(deviceInfo)) {
            //简单类型分享设备，隐藏分享时段和分享权限
            mShareTime.setVisibility(View.GONE);
            mSharePermission.setVisibility(View.GONE);
        } else {
            mShareTime.setVisibility(View.VISIBLE);
            mSharePermission.setVisibility(View.VISIBLE);
        }
        if (cameraExceededLimit) {
            mCameraExceededLimit.setVisibility(View.VISIBLE);
            mSharePermission.setEnabled(false);
            mShareTime.setEnabled(false);
        } else {
            mCameraExceededLimit.setVisibility(View.GONE);
            mSharePermission.setEnabled(true);
            mShareTime.setEnabled(true);
        }
        mSharePermission.setNameText(getString(R.string.share_permission));
        mSharePermission.setValueText(ShareTimeUtils.getPermissionString(this, sharePermission));
        mShareTime.setValueText(ShareTimeUtils.getShareTimeString(this, shareWeekPlanList));
        mShareTime.setNameText(getString(R.string.share_period));
        // isSimpleShareDevice returns false for null, so an unknown device falls through to the
        // last branch and uses the passed deviceName.
        if (isSimpleShareDevice(deviceInfo)) {
            //对简单类型分享设备的提示语单独做处理
            mDescTv.setText(getString(R.string.cateye_set_share_permission));
        } else if (channelNo == 0 && deviceInfo != null
                && (deviceInfo.getEnumModel() == DeviceModel.A1C || deviceInfo.getEnumModel() == DeviceModel.A1)) {
            //对高清猫眼单独做处理
            mDescTv.setText(getString(R.string.set_share_permission, sharedUserName, deviceInfo.getName()));
        } else {
            mDescTv.setText(getString(R.string.set_share_permission, sharedUserName, deviceName));
        }
        if (deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch) {
            mShareTime.setVisibility(View.GONE);
            mSharePermission.setVisibility(View.GONE);
            mDescTv.setVisibility(View.GONE);
            mShareRel.setVisibility(View.VISIBLE);
            // An empty drawable plus setShowArrow(false) leaves the relation row with no arrow,
            // since it only displays shareRel.
            mShareRel.setArrow(new ColorDrawable());
            mShareRel.setShowArrow(false);
            mShareRel.setNameText(R.string.share_rel);
            mShareRel.setValueText(shareRel);
            mTilteBar.setTitle(getString(R.string.share_information));
        } else {
            mShareRel.setVisibility(View.GONE);
        }
    }

    /**
     * 是否为简单类型分享设备（隐藏分享时段和分享权限）
     */
    public final boolean isSimpleShareDevice(DeviceInfo deviceInfo) {
        boolean isSimpleShareDevice = false;
        if (deviceInfo != null) {
            DeviceModel deviceModel = deviceInfo.getEnumModel();
            YSDeviceCategory ysDeviceCategory = deviceInfo.getYsDeviceCategory();
            if (deviceModel == DeviceModel.DH1 ||
                    deviceModel == DeviceModel.A1C ||
                    ysDeviceCategory == YSDeviceCategory.ChildRobot || //儿童机器人
                    ysDeviceCategory == YSDeviceCategory.CatEye ||//猫眼
                    ysDeviceCategory == YSDeviceCategory.PetFeeder ||//宠物喂食器
                    ysDeviceCategory == YSDeviceCategory.VideoLock ||//视频门锁
                    ysDeviceCategory == YSDeviceCategory.Watch || //手表
                    ysDeviceCategory == YSDeviceCategory.DoorBell ||//门铃
                    ysDeviceCategory == YSDeviceCategory.SweepingRobot ||//扫地机器人
                    ysDeviceCategory == YSDeviceCategory.DoorLock ||//门锁
                    ysDeviceCategory == YSDeviceCategory.AlarmBox) { //报警盒
                isSimpleShareDevice = true;
            }
        }
        return isSimpleShareDevice;
    }

    @Override
    public void removeSharedUserSuccess() {
        // The removal result carries only the identifiers, and the type 3 event carries only the
        // friend id, since no share remains to describe.
        Intent intent = new Intent();
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo);
        intent.putExtra("com.videogo.EXTRA_SHARED_USER_ID", sharedUserId);
        setResult(RESULT_OK, intent);

        FriendShareInfo friendShareInfo = new FriendShareInfo();
        friendShareInfo.setFriendId(sharedUserId);
        EventBus.getDefault().post(new FriendShareInfoUpdateEvent(friendShareInfo, 3, deviceId, channelNo));
        finish();
    }

    @Override
    public void removeSharedUserFail(VideoGoNetSDKException exception) {
        // On failure the screen stays open, so the user can retry the cancellation.
        showToast(getString(R.string.cancel_share_fail));
    }

    // 不声明地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate_aroundBody0 reach the superclass onCreate, which a static method
     * cannot call through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
