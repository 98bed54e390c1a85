/*
 * Settings screen for one car DVR, chosen by the device id extra in the launching intent. onCreate
 * runs through YsDeviceInfoInterceptor as an AspectJ join point, and the OnCreateClosure handed
 * over calls onCreateBody. onCreateBody sets the layout, loads the record via initData and adds
 * the back button. carDvrInfo is shared by every handler: onResume reloads it and fills the views,
 * the name row opens the rename screen, and delete removes it remotely before local cleanup and a
 * return to the main tab.
 */
package com.videogo.devicemgt.cardvr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.videogo.R;
import com.videogo.data.cardvr.CarDvrRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车载记录仪设置页面
 */
@Route(path = "/main/CarDvrSettingActivity", extras = 5)
public class CarDvrSettingActivity extends BaseActivity {
    /**
     * Describes onCreate's execution; it is set in the static initializer before any instance
     * exists.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.cardvr_info_layout)
    public LinearLayout cardvrInfoLayout;
    @BindView(R.id.cardvr_image)
    public ImageView cardvrImage;
    @BindView(R.id.cardvr_name)
    public TextView cardvrName;
    @BindView(R.id.cardvr_sn)
    public TextView cardvrSn;
    @BindView(R.id.device_delete)
    public TextView deviceDelete;

    /**
     * Stays null if neither the DVR store nor the AI resource yields a record, and in that case
     * the activity finishes.
     */
    public CarDvrInfo carDvrInfo;
    /**
     * Used only inside initData, to rebuild a missing DVR record from the resource's ext info.
     */
    public AiResourceInfo aiResourceInfo = null;

    static {
        ajc$preClinit();
    }

    /**
     * Factory records the file name and class as the join point's source; the signature names
     * onCreate with a single Bundle parameter and a void return.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("CarDvrSettingActivity.java", CarDvrSettingActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicemgt.cardvr.CarDvrSettingActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 79);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 经由 YsDeviceInfoInterceptor 切面执行 onCreateBody
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // This array order is the one OnCreateClosure.run relies on when it casts back to the
            // activity, the bundle and the join point.
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows unchecked, so an exception from the interceptor or from onCreateBody leaves
            // onCreate unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void onCreateBody(CarDvrSettingActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate, so it goes through superOnCreate; Android
        // throws SuperNotCalledException if an activity's onCreate never reaches it.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activiry_cardvr_setting);
        // Binding must follow setContentView, because Butter Knife looks up the annotated ids in
        // the inflated layout.
        ButterKnife.bind(activity);

        activity.initData();

        // Finishes when no DVR record is found or rebuilt locally. Views are not filled here;
        // onResume does that after onCreate.
        if (activity.carDvrInfo == null) {
            //没有设备，返回
            activity.finish();
            return;
        }
        // Runs only for a found record, after binding has filled titleBar.
        activity.setupTitleBar();
    }

    /**
     * Loads the DVR for the intent's device id from the local store. When there is none but an AI
     * resource exists, it rebuilds the DVR from the SPECIAL_DEVICE object in that resource's ext
     * info JSON and caches it.
     */
    public final void initData() {
        LocalInfo.getInstance();

        Intent intent = getIntent();
        carDvrInfo = CarDvrRepository.getCarDvr(intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID"))
                .local();
        aiResourceInfo = DeviceRepository.getAiResource(intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID"), 0)
                .local();
        // The fallback runs only when the DVR store has no entry, so an existing record is never
        // replaced by the AI resource data.
        if (null != aiResourceInfo && null == carDvrInfo) {
            String extjson = aiResourceInfo.getExtInfoJson();
            try {
                JSONObject jsonObject = new JSONObject(extjson);
                jsonObject = jsonObject.getJSONObject("SPECIAL_DEVICE");
                carDvrInfo = JsonUtils.fromJson(jsonObject.toString(), CarDvrInfo.class);
                // Saved so that later local lookups, such as onResume's lookup by serial, can
                // return it.
                CarDvrRepository.saveCarDvrInfo(carDvrInfo).local();
            } catch (JSONException e) {
                // On a parse failure carDvrInfo stays null, and onCreateBody then finishes the
                // activity.
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs a non-null carDvrInfo and bound views; only onResume calls it, after a successful
     * reload.
     */
    public final void initViews() {
        cardvrImage.setImageDrawable(carDvrInfo.getDrawable1());
        cardvrName.setText(carDvrInfo.getName());
        cardvrSn.setText(carDvrInfo.getDeviceSerial());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 16 with RESULT_OK shows the returned name extra at once; the stored record
        // is not changed here.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            cardvrName.setText(data.getStringExtra("com.videogo.EXTRA_NAME"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads by serial so the views show the latest stored record each time the screen comes
        // back; a null lookup keeps the previous record and leaves the views as they were.
        CarDvrInfo current = this.carDvrInfo;
        if (current != null) {
            CarDvrInfo info = CarDvrRepository.getCarDvr(current.getDeviceSerial()).local();
            if (info != null) {
                this.carDvrInfo = info;
                initViews();
            }
        }
    }

    /**
     * 设备设置界面返回
     */
    public final void setupTitleBar() {
        titleBar.setTitle(R.string.setting);
        // The listener holds this activity and calls its onBackPressed when back is tapped.
        titleBar.addBackButton(new BackClickListener(this));
    }

    /**
     * 车载记录仪名称
     */
    @OnClick(R.id.cardvr_info_layout)
    public void onCarDvrInfoLayoutClick() {
        HikStat.onEvent(this, HikAction.DD_modifyName);
        // Passes the serial and the DVR's SSID as the first two arguments, and null for the other
        // two.
        XRouter.getRouter().create(DeviceSettingNavigator.class).toModifyDeviceNameActivity(
                carDvrInfo.getDeviceSerial(),
                carDvrInfo.getSsid(),
                null,
                null
        );
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    /**
     * 车载记录仪删除
     */
    @OnClick(R.id.device_delete)
    public void onDeviceDeleteClick() {
        // Deletion starts only from the positive button; the negative button's empty listener just
        // lets the dialog close.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.detail_del_device_btn_tip))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(CarDvrSettingActivity.this, HikAction.DD_delete);
                        // Removal is remote and asynchronous, and local data is cleaned only in
                        // onResult, so a failure leaves every local record in place.
                        CarDvrRepository.removeCarDvr(carDvrInfo.getDeviceSerial())
                                .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                                    @Override
                                    public void onError(VideoGoNetSDKException e) {
                                        super.onError(e);
                                        // With no exception there is no code to branch on, so only
                                        // the generic failure toast is shown.
                                        if (e == null) {
                                            CommonUtils.showToast(CarDvrSettingActivity.this, R.string.alarm_message_del_fail_txt);
                                            return;
                                        }

                                        // Codes 99991, 99997 and 106002 get their own handling;
                                        // any other code shows the server description with the
                                        // generic failure text.
                                        switch (e.getErrorCode()) {
                                            case 99991:
                                                CommonUtils.showToast(CarDvrSettingActivity.this, e.getResultDes(), e.getErrorCode(),
                                                        R.string.alarm_message_del_fail_network_exception);
                                                break;
                                            case 99997:
                                                //Session失效
                                                ActivityUtil.handleSessionException(CarDvrSettingActivity.this);
                                                break;
                                            case 106002:
                                                ActivityUtil.handleHardwareError(CarDvrSettingActivity.this);
                                                break;
                                            default:
                                                CommonUtils.showToast(CarDvrSettingActivity.this, e.getResultDes(), e.getErrorCode(),
                                                        R.string.alarm_message_del_fail_txt, true);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onResult(Boolean data, From from) {
                                        CommonUtils.showToast(CarDvrSettingActivity.this, R.string.detail_del_device_success);
                                        // 删除本地记录
                                        DeviceInfoCtrl.getInstance().deleteCarDvrInfo(carDvrInfo);
                                        List<AiResourceInfo> aiResources = DeviceRepository.getAiResources(carDvrInfo.getDeviceSerial())
                                                .local();
                                        // A set keeps each group once: resources in groups 3, 3
                                        // and none give {3, null}, and only group 3 reaches
                                        // saveAiGahterInfos.
                                        Set<Integer> groupIds = new HashSet<>();
                                        // With no AI resources the set stays empty, and the event
                                        // is posted with an empty list.
                                        if (!CollectionUtil.isEmpty(aiResources)) {
                                            DeviceRepository.deleteAiResources(aiResources).local();
                                            for (AiResourceInfo item : aiResources) {
                                                if (item != null) {
                                                    groupIds.add(item.getGroupId() == null ? null : Integer.valueOf(item.getGroupId()));
                                                }
                                            }

                                            if (!CollectionUtil.isEmpty(groupIds)) {
                                                for (Integer groupId : groupIds) {
                                                    if (groupId != null) {
                                                        DeviceRepository.saveAiGahterInfos(groupId, false).local();
                                                    }
                                                }
                                            }
                                        }
                                        RefreshGroupListEvent event = new RefreshGroupListEvent(new ArrayList<Integer>(groupIds), true);
                                        EventBus.getDefault().post(event);
                                        // The screen closes and the app goes to the main tab,
                                        // since the device it showed no longer exists.
                                        finish();
                                        ActivityUtil.goToMainTab(CarDvrSettingActivity.this, true);
                                    }
                                });
                    }
                }).create().show();
    }

    /**
     * Never returns normally; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach Activity.onCreate through the superclass chain.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
