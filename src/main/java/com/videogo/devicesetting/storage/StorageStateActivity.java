/*
 * Shows a device's storage state: it loads the device record from the local repository using the
 * serial in the launch intent, then fills rows for disk state, the linked parent device, the
 * linked private cloud and the recording mode. onCreate passes the real body to an interceptor
 * hook, which calls back into onCreateAdvice; that method binds the views, loads the data and
 * closes the screen at once if the device or its status is missing. The disk list and the format
 * screen are fragments placed in two containers and found again by tag, so repeated refreshes
 * reuse them. Unlinking and mode changes run asynchronously and redraw part of the page on
 * success, and finish always returns RESULT_OK carrying operationType.
 */
package com.videogo.devicesetting.storage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicemgt.storage.Storage;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.R2;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusOptionals;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.AddIpc;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 存储卡状态外露页面
 */
@Route(extras = 5, path = "/devicesetting/StorageStateActivity")
public class StorageStateActivity extends RootActivity implements DiskStateListFragment.OnListFragmentInteractionListener {

    /**
     * These views are assigned in findViews, not by ButterKnife, so they stay null until
     * onCreateAdvice has called it.
     */
    public TitleBar titleBar;
    public ViewGroup belongLayout;
    public ImageView belongImage;
    public TextView belongState;
    public View deleteBelongStorageView;
    public TextView helpText;
    public View privateCloudLayout;
    public ImageView privateCloudImage;
    public TextView privateCloudState;
    public TextView deletePrivateCloudView;

    /**
     * Bound by ButterKnife; it is made visible each time refreshStateFragment places the disk list
     * fragment in it.
     */
    @BindView(R2.id.disk_state_list_layout)
    public View diskStateListLayout;
    public TextView formatButton;
    public View formatFragmentLayout;

    /**
     * Working copy of the device record, replaced in onResume and dismissFormatFragment; the
     * listener classes read it through getDeviceInfo, so they always see the latest copy.
     */
    public DeviceInfo deviceInfo;
    /**
     * One shared $2 listener serves the format button and the help link, and it chooses the action
     * by view id.
     */
    public View.OnClickListener clickListener;
    public EZDialog confirmDialog;

    /**
     * Returned in finish under EXTRA_OPER. Only DeleteIpcStorage sets it to 3, and that value also
     * makes finish add the device serial to the result.
     */
    public int operationType = 0;

    /**
     * Set in initData. When true, a tap on the disk row opens the format fragment for disk 0
     * instead of starting StorageActivity.
     */
    public boolean isChimeOrIpc = false;

    @BindView(R2.id.video_mode_value)
    public TextView videoModeValue;

    @BindView(R2.id.videoModeLayout)
    public View videoModeLayout;

    @BindView(R2.id.tv_disk)
    public TextView titleCorrelation;

    @BindView(R2.id.mHelthStateLly)
    public LinearLayout mHealthStateLly;

    @BindView(R2.id.mHelthState)
    public TextView mHelthState;

    @BindView(R2.id.buy_sdcard_tip)
    public TextView mBuySdcard;

    public static final  int REQUEST_CODE_BAIDU_CLOUD = 1;

	/**
	 * Must equal the literal 2 that $2 passes when it starts StorageActivity, because
	 * onActivityResult reloads the disk list only for this code.
	 */
	public static final int REQUEST_CODE_STORAGE = 2;

    /**
     * A label's position in this list is the record mode value: 0 alarm, 1 all-day, 2 pause, the
     * same mapping that updateVideoModeText uses. initData appends the labels in that order, and
     * the menu handler sends indexOf(label) as the mode, so the order must not change.
     */
    public List<String> VIDEO_MODE = new ArrayList<>();

    /**
     * Lets the static onCreateAdvice reach RootActivity.onCreate, since it cannot use super from
     * outside the instance.
     */
    private void superOnCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    /**
     * Describes the onCreate execution join point; it is built once in the static initializer and
     * used for every call.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("StorageStateActivity.java", StorageStateActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.storage.StorageStateActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 190);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The body runs only when YsDeviceInfoInterceptor's hook proceeds through the closure,
            // which unpacks this array as activity, bundle and join point, in that order.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new StorageStateActivity$OnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the hook escape this override without being
            // declared or wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Order matters here: the layout must be set before ButterKnife.bind and findViews can find
     * views, and initData must load deviceInfo before the null check. The title bar and views are
     * set up only when both the device and its status are present.
     */
    public static final void onCreateAdvice(StorageStateActivity storageStateActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        storageStateActivity.superOnCreate(savedInstanceState);
        storageStateActivity.setContentView(R.layout.storage_state_page);
        ButterKnife.bind(storageStateActivity);
        storageStateActivity.findViews();
        storageStateActivity.initData();
        if (storageStateActivity.deviceInfo == null || storageStateActivity.deviceInfo.getStatusInfo() == null) {
            storageStateActivity.finish();
        } else {
            storageStateActivity.initTitleBar();
            storageStateActivity.initViews();
        }
    }

    public final void findViews() {
        titleBar = findViewById(R.id.title_bar);
        TextView diskText = findViewById(R.id.disk);
        TextView diskState = findViewById(R.id.disk_state);
        ViewGroup diskLayout = findViewById(R.id.disk_layout);
        View diskArrow = findViewById(R.id.disk_arrow);
        ImageView diskStateIcon = findViewById(R.id.disk_state_icon);
        ImageView diskImage = findViewById(R.id.disk_image);
        belongLayout = findViewById(R.id.belong_layout);
        belongImage = findViewById(R.id.belong_image);
        TextView belong = findViewById(R.id.belong);
        belongState = findViewById(R.id.belong_state);
        deleteBelongStorageView = findViewById(R.id.deleteBlongStorage);
        helpText = findViewById(R.id.help);
        privateCloudLayout = findViewById(R.id.set_private_cloud_layout);
        privateCloudImage = findViewById(R.id.private_cloud_image);
        privateCloudState = findViewById(R.id.private_cloud_state);
        deletePrivateCloudView = findViewById(R.id.delete_private_cloud_storage);
        TextView buySdCard = findViewById(R.id.buy_sdcard_tip);

        formatButton = findViewById(R.id.format_button);
        formatFragmentLayout = findViewById(R.id.format_fragment_layout);
    }

    public final void initData() {
        VIDEO_MODE.add(getString(R.string.alarm_video));
        VIDEO_MODE.add(getString(R.string.all_day_video));
        VIDEO_MODE.add(getString(R.string.pause_video));

        // local() reads only the stored record, so a device missing from local storage gives null
        // here and onCreateAdvice then finishes the screen.
        deviceInfo = DeviceRepository.getDevice(
				getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"),DeviceDataSource.ALL_FILTER)
				.local();

        if (deviceInfo != null) {
            // The category string is read only when neither the V2Chime nor the IPC category
            // matches.
            isChimeOrIpc = deviceInfo.getYsDeviceCategory() == YSDeviceCategory.V2Chime
                    || deviceInfo.getYsDeviceCategory() == YSDeviceCategory.IPC
                    || deviceInfo.getCategory().equalsIgnoreCase("DL20VS");
        }
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.storage_status);
        titleBar.addBackButton(new StorageStateActivity$1(this));
    }

    public final void initViews() {

        // Leaves the view without listeners or content when the device record is missing.
        if (null == deviceInfo) return;

        //监听
        clickListener = new StorageStateActivity$2(this);
        formatButton.setOnClickListener(clickListener);
        helpText.setOnClickListener(clickListener);
        // The help and store texts are wrapped in u tags so that Html.fromHtml draws them
        // underlined.
        helpText.setText(Html.fromHtml("<u>" + getResources().getString(R.string.sd_help) + "</u>"));
        mBuySdcard.setText(Html.fromHtml("<u>" + getResources().getString(R.string.buy_sdcard_tip) + "</u>"));

        // The disk and link rows are drawn first, then the list fragment, then the mode row, which
        // depends on the disk state.
        refreshDiskInfo();
        //刷新查看存储卡的状态
        refreshStateFragment();
        refreshVideoModeLayout();
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, including the one $2 uses for the cloud page, do not refresh
        // anything here.
        if (requestCode == REQUEST_CODE_STORAGE) {
			refreshStateFragment();
		}
    }

	@Override
	public void onBackPressed() {
		// The back key follows the same path as the title bar back button: it closes an open
		// format fragment first, otherwise it leaves the screen.
		closeFormatOrFinish();
	}

    @Override
    public void onResume() {
        super.onResume();
        if (deviceInfo != null) {
            // Reloads by serial so that changes made on other screens, such as StorageActivity,
            // appear before the list and mode row are redrawn below.
            deviceInfo = DeviceRepository.getDevice(
					deviceInfo.getDeviceSerial(),DeviceDataSource.ALL_FILTER)
					.local();
            DeviceRepository.saveDevice(deviceInfo,DeviceDataSource.ALL_FILTER).local();
        }
        refreshStateFragment();
        refreshVideoModeLayout();
    }

    public final void refreshStateFragment() {
        if (deviceInfo != null) {
            // The existing fragment is looked up by tag and reused, so repeated refreshes place
            // the same instance again instead of creating new ones.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("state_fragment_tag");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (fragment == null) {
                fragment = DiskStateListFragment.newInstance(deviceInfo.getDeviceSerial(), this);
            }
            // commitAllowingStateLoss lets this run from onActivityResult or onResume without
            // throwing if the state has already been saved.
            fragmentTransaction.replace(R.id.disk_state_list_layout, fragment, "state_fragment_tag").commitAllowingStateLoss();
            diskStateListLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The caller always gets RESULT_OK. For example, after a parent unlink the result carries
        // EXTRA_OPER 3 and the device serial; otherwise it carries only EXTRA_OPER 0.
        intent.putExtra("com.videogo.EXTRA_OPER", operationType);
        if (operationType == 3) {
            if (deviceInfo != null) {
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
            }
        }
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

	@Override
	public void onListFragmentInteraction(Storage item, boolean deleteData) {
		int currentIndex = item.getIndex(); //序号从1开始
        if (deleteData) {
		    // Changes the index to start at 0: item index 1 becomes fragment index 0. Removing
		    // data first asks for confirmation in showDeleteDialog, while the other path opens the
		    // format fragment directly.
		    showDeleteDialog(currentIndex - 1);
        } else {
		    showFormatFragment(currentIndex - 1);
        }

	}

	/**
	 * Shows the container first. A FormattingFragment found by tag is reused and only gets the new
	 * disk index, and the fragment is then added to the container under the same tag.
	 */
	public final void showFormatFragment(int index) {
		formatFragmentLayout.setVisibility(View.VISIBLE);
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("format_fragment_tag");
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (fragment == null) {
			fragment = FormattingFragment.newInstance(deviceInfo.getDeviceSerial());
		}
		if (fragment instanceof FormattingFragment) {
			FormattingFragment formattingFragment = (FormattingFragment) fragment;
            formattingFragment.setCurrentIndex(index);
		}
		if (!fragment.isAdded()) {
			fragmentTransaction.add(R.id.format_fragment_layout, fragment, "format_fragment_tag").commitAllowingStateLoss();
		}
	}

    /**
     * The prompt appears only when all-day recording is not already 1. The negative button only
     * closes the dialog, and the positive button saves mode 1.
     */
    public final void showAllDayVideoTip() {
        if (deviceInfo.getAllDayVideo() != 1) {
            new EZDialog.Builder(this)
                    .setMessage(getString(R.string.all_day_video_tip))
                    .setNegativeButton(R.string.turn_off, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.on, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveVideoRecordMode(1);
                        }
                    })
                    .show();
        }
    }

    @OnClick(R2.id.videoModeLayout)
    public void onVideoModeLayoutClick(View v) {
        List<String> modeNames = new ArrayList<>();
        // Stays -1 when neither flag is set, which leaves the menu empty and checkIndex at 0.
        int mRecordMode = -1;
        if (deviceInfo.getSupports().getSupportFullDayRecord() == 1 && deviceInfo.getSupports().getSupportStopRecordVideo() == 1) {
            modeNames.add(getString(R.string.all_day_video));
            modeNames.add(getString(R.string.alarm_video));
            modeNames.add(getString(R.string.pause_video));
            // With both flags on, the mode comes from the status optionals; with only full-day
            // support it comes from the device's all-day value.
            mRecordMode = deviceInfo.getStatusInfo().getOptionals().getIntRecordMode();
        } else if (deviceInfo.getSupports().getSupportFullDayRecord() == 1) {
            modeNames.add(getString(R.string.all_day_video));
            modeNames.add(getString(R.string.alarm_video));
            mRecordMode = deviceInfo.getAllDayVideo();
        } else if (deviceInfo.getSupports().getSupportStopRecordVideo() == 1) {
            modeNames.add(getString(R.string.alarm_video));
            modeNames.add(getString(R.string.pause_video));
            mRecordMode = deviceInfo.getStatusInfo().getOptionals().getIntRecordMode();
        }

        String[] modeNameStrings = new String[modeNames.size()];
        modeNames.toArray(modeNameStrings);

        SelectMenuDialog captureModeDialog = new SelectMenuDialog(this, true, "", modeNameStrings,
                true, new SelectMenuDialog.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuDialog menu, int whichButton) {
                String modeName = modeNames.get(whichButton);
                // Menu positions differ from mode values, so the chosen label is turned back into
                // a mode through VIDEO_MODE. Mode 1 goes through the all-day prompt first.
                if (VIDEO_MODE.contains(modeName)) {
                    int mode = VIDEO_MODE.indexOf(modeName);
                    if (mode == 1) {
                        showAllDayVideoTip();
                    } else {
                        saveVideoRecordMode(mode);
                    }
                }
            }
        });
        //default select , 检测状态，获得是哪种模式
        int checkIndex = 0;
        if (mRecordMode > -1) {
            // Turns the mode value into its label and then into that label's position in this
            // menu.
            checkIndex = modeNames.indexOf(VIDEO_MODE.get(mRecordMode));
        }
        captureModeDialog.setSelectMenu(checkIndex, getResources().getColor(R.color.c1));
        captureModeDialog.show();
    }

    @OnClick(R2.id.buy_sdcard_tip)
    public void onViewClicked() {
        WebUtil.openBurSdcardStorePage(this);
    }

    /**
     * Chooses the endpoint from the device's support flags. Devices with stop-record support use
     * setVideoRecordMode with their channel; all others use the switch-status call. On both paths
     * the wait dialog is closed on success and on error, and only success changes the shown mode.
     */
    public final void saveVideoRecordMode(final int mode) {
        if (deviceInfo == null) {
            return;
        }
        HikStat.onEvent(this, HikAction.ACTION_store_day_video);
        showWaitDialog(getString(R.string.device_setting_saving));
        if (deviceInfo.getSupports().getSupportStopRecordVideo() == 1) {
            DeviceRepository.setVideoRecordMode(deviceInfo.getDeviceSerial(),
                    deviceInfo.getChannelNumber(), mode)
                    .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            super.onError(e);
                            dismissWaitDialog();
                            CommonUtils.showToast(StorageStateActivity.this, R.string.set_bright_fail);
                        }

                        @Override
                        public void onResult(Boolean data, From from) {
                            dismissWaitDialog();
                            CommonUtils.showToast(StorageStateActivity.this, R.string.set_bright_succ);

                            // Only the label is updated here; the local record is not changed in
                            // this branch.
                            updateVideoModeText(mode);
                        }
                    });
        } else {
            SwitchStatusRepository.switchStatus(deviceInfo.getDeviceSerial(),
                    1, mode, 29)
                    .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            super.onError(e);
                            dismissWaitDialog();
                            CommonUtils.showToast(StorageStateActivity.this, R.string.set_bright_fail);
                        }

                        @Override
                        public void onResult(Boolean data, From from) {
                            dismissWaitDialog();
                            CommonUtils.showToast(StorageStateActivity.this, R.string.set_bright_succ);
                            // getDeviceInfo reads the field when the callback runs, so after an
                            // onResume reload it updates the newer copy.
                            if (getDeviceInfo(StorageStateActivity.this) != null) {
                                getDeviceInfo(StorageStateActivity.this).setAllDayVideo(mode);
                                updateVideoModeText(mode);
                            }
                        }
                    });
        }
    }

    public final void refreshVideoModeLayout() {
        // The row appears only when the device supports a disk, its disk state string contains the
        // character 0, and it supports full-day recording, stop-record, or both.
        if (deviceInfo != null && deviceInfo.getSupports().getSupportDisk() == 1
                && deviceInfo.getStatusInfo().getDiskState().indexOf("0") >= 0
                && (deviceInfo.getSupports().getSupportFullDayRecord() == 1
                || deviceInfo.getSupports().getSupportStopRecordVideo() == 1)) {
            videoModeLayout.setVisibility(View.VISIBLE);
            int mVideoMode = -1;
            // The mode source follows the same rules as onVideoModeLayoutClick: with only full-day
            // support the all-day value is used, otherwise the record mode from the status
            // optionals.
            if (deviceInfo.getSupports().getSupportFullDayRecord() == 1 && deviceInfo.getSupports().getSupportStopRecordVideo() == 1) {
                mVideoMode = deviceInfo.getStatusInfo().getOptionals().getIntRecordMode();
            } else if (deviceInfo.getSupports().getSupportFullDayRecord() == 1) {
                mVideoMode = deviceInfo.getAllDayVideo();
            } else if (deviceInfo.getSupports().getSupportStopRecordVideo() == 1) {
                mVideoMode = deviceInfo.getStatusInfo().getOptionals().getIntRecordMode();
            }
            updateVideoModeText(mVideoMode);

        } else {
            videoModeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any value outside 0 to 2, such as -1, leaves the current text unchanged.
     */
    public final void updateVideoModeText(int videoMode) {
        if (videoMode == 0) {
            videoModeValue.setText(R.string.alarm_video);
        } else if (videoMode == 1) {
            videoModeValue.setText(R.string.all_day_video);
        } else if (videoMode == 2) {
            videoModeValue.setText(R.string.pause_video);
        }
    }

    /**
     * Disk management stays visible if the device has a parent device, a linked private cloud
     * device, or at least one disk. When none of these hold, an empty-state fragment is shown
     * instead.
     */
    public final void refreshDiskInfo() {
        if (deviceInfo != null) {
            boolean hideDiskManage;

            // The parent device is looked up locally by the parent serial stored in the device
            // status.
            DeviceInfo superInfo = DeviceRepository.getDevice(deviceInfo.getStatusInfo().getSuperDeviceSerial(),DeviceDataSource.ALL_FILTER).local();
            if (null == superInfo) {
                belongLayout.setVisibility(View.GONE);
                deleteBelongStorageView.setVisibility(View.GONE);
                hideDiskManage = true;
            } else {
                belongLayout.setVisibility(View.VISIBLE);
                titleCorrelation.setVisibility(View.VISIBLE);
                if (null != superInfo) {
                    belongImage.setImageDrawable(superInfo.getDrawable1());
                    belongState.setText(superInfo.getName());
                } else {
                    belongState.setText(deviceInfo.getStatusInfo().getSuperDeviceSerial());
                    deleteBelongStorageView.setVisibility(View.GONE);
                }
                hideDiskManage = false;
                // When the parent does not support related storage, the unlink control is hidden,
                // but the listener is still attached.
                if (superInfo.getSupports().getSupportRelatedStorage() == 0) {
                    deleteBelongStorageView.setVisibility(View.GONE);
                }
                deleteBelongStorageView.setOnClickListener(new StorageStateActivity$9(this));
            }
            // A private cloud row needs a non-empty linked serial and a local record for that
            // serial. If the record is missing, both the row and its unlink control are hidden.
            if (deviceInfo.getStatusInfo() != null && !TextUtils.isEmpty(deviceInfo.getStatusInfo().getOptionals().getPRelSerial())) {
                final DeviceStatusOptionals optionals = deviceInfo.getStatusInfo().getOptionals();
                DeviceInfo dInfo = DeviceRepository.getDevice(
						optionals.getPRelSerial(),DeviceDataSource.ALL_FILTER)
						.local();
                if (null == dInfo) {
                    privateCloudLayout.setVisibility(View.GONE);
                    deletePrivateCloudView.setVisibility(View.GONE);
                } else {
                    privateCloudLayout.setVisibility(View.VISIBLE);
                    deletePrivateCloudView.setVisibility(View.VISIBLE);
                    titleCorrelation.setVisibility(View.VISIBLE);
                    privateCloudImage.setImageDrawable(dInfo.getDrawable1());
                    privateCloudState.setText(dInfo.getName());
                    // The optionals object is handed to the listener so that the unlink request
                    // can send the linked serial.
                    deletePrivateCloudView.setOnClickListener(new StorageStateActivity$10(this, optionals));
                    hideDiskManage = false;
                }
            } else {
                privateCloudLayout.setVisibility(View.GONE);
                deletePrivateCloudView.setVisibility(View.GONE);
            }
            // One disk or more keeps management visible even when nothing is linked.
            if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getDiskNum() > 0) {
                hideDiskManage = false;
            }
            if (hideDiskManage) {
                // no disk and no associated storage: show the empty-state fragment
                findViewById(R.id.format_fragment_empty).setVisibility(View.VISIBLE);

                // The empty-state fragment is added only once; later calls just change the
                // visibility of its container.
                if (getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_EMPTY") == null) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    DiskStateBlankFragment fragment = DiskStateBlankFragment.newInstance();
                    fragmentTransaction
                            .add(R.id.format_fragment_empty, fragment, "FRAGMENT_TAG_EMPTY")
                            .commitAllowingStateLoss();
                }

            } else {
                findViewById(R.id.format_fragment_empty).setVisibility(View.GONE);
            }
        }
    }

	/**
	 * Asks for confirmation before removing data; confirming opens the format fragment at the same
	 * zero-based index.
	 */
	public final void showDeleteDialog(final int index) {
		confirmDialog = new EZDialog.Builder(this)
				.setMessage(R.string.device_setting_dialog_message)
				.setPositiveButton(R.string.storage_sure,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
                                showFormatFragment(index);
							}
						})
				.setNegativeButton(R.string.storage_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		confirmDialog.show();
	}

	public final void closeFormatOrFinish() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("format_fragment_tag");
		// The format fragment counts as open only when it exists and is visible. For example, with
		// the format screen showing, back removes the fragment and the activity stays open.
		if ((fragment != null) && fragment.isVisible()) {
			dismissFormatFragment();
		} else {
			finish();
		}
	}

	/**
	 * After removing the fragment and hiding its container, this reloads the record because
	 * formatting may have changed the disk state. The old copy is kept if the lookup returns null,
	 * and then the mode row is redrawn.
	 */
	public final void dismissFormatFragment() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("format_fragment_tag");
		if (fragment == null) {
			return;
		}
		getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
		formatFragmentLayout.setVisibility(View.GONE);
		DeviceInfo deviceInfoRec = DeviceRepository.getDevice(
				deviceInfo.getDeviceSerial(),DeviceDataSource.ALL_FILTER).local();
		if (deviceInfoRec != null) {
			deviceInfo = deviceInfoRec;
		}
		refreshVideoModeLayout();
	}

    // Static accessors used by the listener classes of this screen.
    public static void closeFormatOrFinishFor(StorageStateActivity activity) {
        activity.closeFormatOrFinish();
    }

    public static DeviceInfo getDeviceInfo(StorageStateActivity activity) {
        return activity.deviceInfo;
    }

    public static boolean isChimeOrIpcFor(StorageStateActivity activity) {
        return activity.isChimeOrIpc;
    }

    public static void showFormatFragmentFor(StorageStateActivity activity, int index) {
        activity.showFormatFragment(index);
    }

    public static void showDeleteDialogFor(StorageStateActivity activity, int index) {
        activity.showDeleteDialog(index);
    }

    public static void showWaitDialogByRes(StorageStateActivity activity, int resId) {
        activity.showWaitDialog(resId);
    }

    public static void showToastById(StorageStateActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static void showSuccessToast(StorageStateActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static void refreshDiskInfoFor(StorageStateActivity activity) {
        activity.refreshDiskInfo();
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Removes the link between this device and its parent device. The network call runs in the
     * background, and the UI is updated afterwards in onPostExecute.
     */
    public class DeleteIpcStorage extends HikAsyncTask<Void, Void, Boolean> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			showWaitDialog(R.string.device_setting_unbinding);
		}

		@Override
		public Boolean doInBackground(Void... params) {
			// The request carries the parent serial, then the device serial, then 1.
			AddIpc req = new AddIpc(getDeviceInfo(StorageStateActivity.this).getStatusInfo().getSuperDeviceSerial(), getDeviceInfo(StorageStateActivity.this).getDeviceSerial(), 1);
			boolean successOrNot = true;
            try {
                VideoGoNetSDK.getInstance().deviceDeleteIpc(req);
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
				// An SDK exception is logged and turned into false, so onPostExecute shows the
				// failure toast and keeps the link.
				successOrNot = false;
				LogUtil.errorLog("deleteIpcStorage", "e = " + e.toString() + "," + e.getErrorCode());
			}
			return successOrNot;
		}

		@Override
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			dismissWaitDialog();
			if (result) {
				showToast(R.string.device_setting_unbind_success);
				// On success the result code becomes 3, the parent serial is cleared, and only the
				// STATUS part of the record is saved locally before the rows are redrawn.
				operationType = 3;
				getDeviceInfo(StorageStateActivity.this).getStatusInfo().setSuperDeviceSerial(null);
				DeviceRepository.saveDevice(getDeviceInfo(StorageStateActivity.this),
						DeviceDataSource.DeviceFilter.STATUS)
						.local();
				refreshDiskInfo();

			} else {
				showToast(R.string.device_setting_unbind_failed);
			}
		}
	}
}
