/*
 * Displays alarm messages one per page in a zoomable gallery, with a title bar, a bottom info bar
 * and a drop-down menu for live view, saving, sharing, cloud-space collection and a service call.
 * Entries come from the launching intent, from AlarmLogInfoManager's shared list, or from one
 * door-lock alarm fetched by id. mSelectedPosition ties the gallery, the bars and every handler to
 * a single entry. Each selection runs bindAlarm, which fills the texts, enables buttons from
 * cached device data and marks the alarm read in the background. ImageAdapter loads still or video
 * pictures, handles locked ones with a password prompt, and its trailing loader slot fetches
 * further pages.
 */
package com.videogo.message.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.WritableArray;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.alarm.AlarmType;
import com.videogo.alarm.AnalysisData;
import com.videogo.alarm.DoorAssociateCatEyeInfo;
import com.videogo.alarm.DynamicInfo;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.constant.UrlManager;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.cateyeevent.CorrectDetecterRecordDoneEvent;
import com.videogo.eventbus.mixedevent.CloseNetdiscCollectionSucessModalEvent;
import com.videogo.eventbus.reactnative.WriteParamsEvent;
import com.videogo.exception.GlideExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.progress.ProgressTarget;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.message.ActivityUtils;
import com.videogo.message.AlertImageLoader;
import com.videogo.message.MessageCtrl;
import com.videogo.message.MessageUtil;
import com.videogo.message.MsgImageStatus;
import com.videogo.message.R;
import com.videogo.message.http.data.MyAlarmMessageRepository;
import com.videogo.model.v3.alarm.AlarmValueAddedInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.doorlock.AlarmInfo;
import com.videogo.model.v3.message.AlarmExtensionInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.AlarmTagInfo;
import com.videogo.open.ShareManage;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.reactnative.navigator.RNServiceTelNavigator;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.util.FileUtil;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.NetworkUtil;
import com.videogo.util.SDCardUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.AlertImageView;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.ShareDialog;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.widget.sdk.AdapterView;
import com.videogo.widget.zoomgallery.ZoomGallery;
import com.videogo.xrouter.navigator.DownloadNavigator;
import com.videogo.xrouter.navigator.WebNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Implements the View side of MessageImageActivityContract. Requests go to
 * MessageImageActivityPresenter, and results come back through the on...Success and on...Failed
 * methods below. EventBus events sent from other pages update the selected entry in place and
 * rebind it.
 */
@Route(extras = 5, path = "/message/MessageImageActivity")
public class MessageImageActivity extends BaseActivity<MessageImageActivityContract.Presenter>
        implements MessageImageActivityContract.View {

    public static final String TAG = MessageImageActivity.class.getSimpleName();

    /**
     * 门锁报警信息
     */
    public AlarmInfo mDoorAlarmInfo;

    /**
     * 门锁关联猫眼数据信息
     */
    public DoorAssociateCatEyeInfo mDoorCatEyeInfo;

    /**
     * 展示数据来源
     */
    public int mSourceFlag = 1;

    /**
     * 进入时选中的position
     */
    public int mSelectedPosition = -1;

    /**
     * Entries shown by the gallery, indexed by gallery position. It may be the same object that
     * AlarmLogInfoManager.getAlarmLogList returns, and onSearchAlarmsSuccess checks this by
     * identity before appending.
     */
    public List<AlarmLogInfoEx> mAlarmList;

    /**
     * Holds the visibility that toggleBarVisibility last applied, where true means shown, and
     * starts as true. bindAlarm passes it to setBarsVisible, so moving to another entry keeps the
     * bars as the user left them.
     */
    public boolean mBarsHidden = true;

    /**
     * Set from outside through setPasswordRequired. While it is true, the next locked-picture
     * result in bindImage or loadVideoImage calls playItem for that position and then clears the
     * flag. onResume refreshes the adapter so that check runs again.
     */
    public boolean mPasswordRequired = false;

    /**
     * Decides the result code in finish. It becomes true once a page load adds rows or, for
     * sources other than 1, once an alarm is marked read.
     */
    public boolean mResultChanged;

    /**
     * Set by onError on the no-more-data code, but only when the list already has entries. It
     * removes the trailing loader slot from ImageAdapter.getCount.
     */
    public boolean mNoMoreData;

    /**
     * True while the current entry shows its video image frames instead of the still picture. It
     * decides what the share button sends, which file type collection uses and whether download is
     * offered.
     */
    public boolean mVideoMode = false;

    /**
     * Limits the automatic password prompt to one showing per selection. The load-failure
     * callbacks set it, and onItemSelected clears it.
     */
    public boolean mPlayTriggered = false;

    /**
     * Remembers the mode chosen for each position. A missing value means the mode is not decided
     * yet, and bindImage and checkPassword treat that as video mode when the alarm supports video
     * images.
     */
    public SparseArray<Boolean> mVideoModeList;

    /**
     * Optional search filter. When present, the loader slot pages through presenter.searchAlarm
     * instead of GetAlarmMessageTask.
     */
    public SearchInfo searchInfo;

    /**
     * Time of the last successful page load, handed back to the caller in finish.
     */
    public long mLastLoadTime;

    public MessageCtrl messageCtrl;
    public AlarmLogInfoManager mAlarmLogInfoManager;
    /**
     * Read-marking tasks still running, keyed by gallery position. bindAlarm starts at most one
     * per position until onPostExecute removes the key.
     */
    public SparseArray<CheckAlarmInfoTask> mCheckTasks = new SparseArray<CheckAlarmInfoTask>();
    /**
     * Non-null while a page load is running. getView starts a new load only when this is null.
     */
    public GetAlarmMessageTask mAlarmMessageTask;

    /**
     * Base Glide bitmap request that uses the load-failed drawable as its error image. bindImage
     * applies per-alarm decrypt options and the model on top of it.
     */
    public RequestBuilder<Bitmap> mImageRequestBuilder;

    /**
     * Number of days a non-cloud picture stays loadable. initData replaces 0 with 3.
     */
    public int mAlarmPictureValidatePeriod = 0;

    public DecryptFileOpener mDecryptFileOpener;

    /**
     * Updated in onConfigurationChanged. Portrait and landscape arrange the bars and cat-eye views
     * differently, and gallery taps toggle different bars.
     */
    public int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Taken from the EXTRA_FLOW_ANALYSIS extra. It switches paging to getFlowAnalysisMessage and
     * makes each bound item report itself read.
     */
    public boolean mFlowAnalysis = false;

    /**
     * updateTagTitles sets this and mPetDetected when a car or pet extension result is shown.
     * onClick uses them to choose which statistics events the accuracy buttons send.
     */
    public boolean mCarDetected = false;

    public boolean mPetDetected = false;

    /**
     * Parses NVR customer info. Group 2 is the name and group 3 the relative number; the whole
     * string must match.
     */
    public Pattern nvrMatchPattern = Pattern.compile("type=([0-9]*)\\|name=(.*)\\|relative=([0-9]*)");

    public TitleBar mTitleBar;
    public View mTopButtonLayout;
    public TextView mVideoModeButton;
    public TextView mImageModeButton;

    public ZoomGallery mGallery;

    public ImageAdapter mImageAdapter;

    public ViewGroup mMenuLayout;
    public TextView mPlayButton;
    public TextView mDownloadButton;
    public TextView mShareButton;
    public TextView mTelButton;

    public ViewGroup mBottomBar;
    public Button mVideoButton;
    public View mCollectionButton;
    public TextView mMessageTypeText;
    public TextView mMatchText;
    public TextView mTimeText;
    public TextView mFromText;

    public View mRightButtonView;
    public CompoundButton mMoreButton;
    public View mMoreNoticeView;

    /**
     * The single password prompt. showPasswordDialog closes any earlier one first, and
     * dismissPasswordDialog always sets this back to null.
     */
    public Dialog mPasswordDialog;

    /**
     * Cleared by the dialog's dismiss listener. While a dialog is open, onConfigurationChanged
     * forwards orientation changes to it.
     */
    public ShareDialog mShareDialog;

    /**
     * Shows the outcome of collecting to cloud space. bindAlarm gives it the serial, channel
     * number and name of the current device.
     */
    public CloudSpaceLoader mCloudSpaceLoader;

    /**
     * 猫眼头像
     */
    @BindView(2131428156)
    public ImageView mCatEyeHead;

    /**
     * 猫眼侦测人脸的人名
     */
    @BindView(2131428157)
    public TextView mCatEyeTitle;

    /**
     * 猫眼侦测人脸到陌生人
     */
    @BindView(2131427550)
    public TextView mCatEyeWhoAmI;

    /**
     * 猫眼侦测人脸到家人
     */
    @BindView(2131427549)
    public TextView mCatEyeTip;

    /**
     * 猫眼布局
     */
    @BindView(2131427548)
    public LinearLayout mCatEyeLayout;

    @BindView(2131428784)
    public RelativeLayout mTitleLayout;

    /**
     * 联动IPC 通知TV
     */
    @BindView(2131427701)
    public TextView mDetectorLinkIpcTv;

    @BindView(2131427634)
    public LinearLayout mControlLayout;

    /**
     * 留言TAG
     */
    @BindView(2131428205)
    public TextView mMessageTag;

    @BindView(2131427886)
    public TextView mHumanDetectionTitle;

    /**
     * 侦测车辆提示
     */
    @BindView(2131427546)
    public TextView mCarDetectionTitle;

    /**
     * 侦测宠物提示
     */
    @BindView(2131428383)
    public TextView mPetDetectionTitle;

    @BindView(2131427773)
    public View mExraView;

    /**
     * 可能是人动测提示文本
     */
    @BindView(2131427887)
    public TextView mHumanDetectionTv;

    /**
     * 可能是人动测按钮
     */
    @BindView(2131427882)
    public LinearLayout mHumanDetectionButton;

    /**
     * 可能是人动测布局
     */
    @BindView(2131427884)
    public LinearLayout mHumanDetectionLayout;

    /**
     * Returns the selected entry. It returns null when nothing is selected (-1), when the list is
     * missing, or when the selection points past the list, for example at the loader slot.
     */
    private AlarmLogInfoEx getAlarmLogInfoEx() {
        if (mAlarmList != null && mSelectedPosition >= 0 && mSelectedPosition < mAlarmList.size()) {
            return mAlarmList.get(mSelectedPosition);
        }
        return null;
    }

    /**
     * 猫眼侦测列表 portrait模式下显示
     */
    @OnClick({2131427550, 2131427549, 2131428156, 2131428157, 2131427883, 2131427391, 2131427924})
    public void onClick(View view) {
        // Handles the ButterKnife-bound cat-eye and accuracy views for the selected entry. A
        // selection past the end of the list, such as the loader slot, is ignored.
        if (mSelectedPosition >= mAlarmList.size()) {
            return;
        }

        final AlarmLogInfoEx alarmInfo = mAlarmList.get(mSelectedPosition);

        int i = view.getId();
        // Each accuracy button first sends a statistics event for each detected car or pet. It
        // then submits 1 for the accurate button or 0 for the inaccurate one through
        // commitHumanDetection.
        if (i == R.id.accuracy_button) {
            if (mCarDetected) {
                HikStat.onEvent(17063);
            }
            if (mPetDetected) {
                HikStat.onEvent(17067);
            }
            commitHumanDetection(alarmInfo, 1);

        } else if (i == R.id.inaccurate_button) {
            if (mCarDetected) {
                HikStat.onEvent(17064);
            }
            if (mPetDetected) {
                HikStat.onEvent(17068);
            }
            commitHumanDetection(alarmInfo, 0);

        } else if (i == R.id.cat_eye_who_am_i) {
            HikStat.onEvent(19058);
            AlarmMessage alarmMessage = alarmInfo.getAlarmMessage();

            // Alarms that came from a push are looked up by their alarm file id, and others by
            // alarm id. The presenter answers with onGetRecordInfosForRnSuccess or
            // onGetRecordInfosForRnFailed.
            getPresenter().getRecordInfosForRn(alarmInfo.isFromPush() ? alarmMessage.getAlarmFileId() : alarmMessage.getAlarmId(), alarmMessage.getDeviceSerial());

        } else if (i == R.id.cat_eye_tip) {
            // Asks for confirmation, naming the currently recognised member. Confirming sends the
            // face token for correction, and success comes back through
            // onCorrectMemberErrorDetectionSuccess.
            HikStat.onEvent(19057);

            // 这个人不是
            new EZDialog.Builder(this)
                    .setMessage(getString(R.string.not_this_person_tips, alarmInfo.getAlarmMessage().getAnalysisData().getMemberName()))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 这个人不是，调用接口
                            getPresenter().correctMemberErrorDetection(alarmInfo.getAlarmMessage().getAnalysisData().getFaceToken());
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        } else if (i == R.id.message_cat_eye_head || i == R.id.message_cat_eye_title) {
            HikStat.onEvent(19056);
            // The head and title stay unclickable until onGetMemberId re-enables them, so repeated
            // taps cannot start several lookups at once.
            mCatEyeHead.setClickable(false);
            mCatEyeTitle.setClickable(false);
            // 获取memberId
            getPresenter().getMemberIdForDynamicInfo(alarmInfo, alarmInfo.getAlarmMessage().getDeviceSerial());

        }
    }

    @Override
    public void onCorrectMemberErrorDetectionSuccess(AnalysisData alarmInfo) {
        // Clears the alarm title and stores the corrected analysis data before rebinding, so the
        // cat-eye views show the new member. CorrectDetecterRecordDoneEvent also reaches this
        // path.
        showToast(R.string.alarm_time_submit_success);

        if (mSelectedPosition < mAlarmList.size()) {
            AlarmLogInfoEx alarmLogInfoEx = mAlarmList.get(mSelectedPosition);
            alarmLogInfoEx.getAlarmMessage().setAlarmTitle("");
            alarmLogInfoEx.getAlarmMessage().setAnalysisData(alarmInfo);
            bindAlarm(mSelectedPosition, alarmLogInfoEx);
        }
    }

    @Override
    public void onCorrectMemberErrorDetectionFailed(VideoGoNetSDKException e) {
        showToast(R.string.set_failed);

    }

    @Override
    public void onGetMemberId(final AlarmLogInfoEx dynamicInfo, final String memberId, DetectionRecordInfo ipcMessage) {
        // Re-enables the views that onClick disabled, then opens the dynamic detail page with the
        // alarm picture, its decryption fields and the face data.
        mCatEyeHead.setClickable(true);
        mCatEyeTitle.setClickable(true);
        //点击跳转
        DynamicInfo info1 = new DynamicInfo();
        info1.setPicUrl(dynamicInfo.getAlarmMessage().getPicUrl());
        info1.setCrypt(dynamicInfo.getAlarmMessage().getCrypt());
        info1.setCheckSum(dynamicInfo.getAlarmMessage().getCheckSum());
        info1.setFaceRect(dynamicInfo.getAlarmMessage().getAnalysisData().getFaceRect());
        info1.setFaceToken(dynamicInfo.getAlarmMessage().getAnalysisData().getFaceToken());
        // When the presenter found no record, the member type falls back to 1000 and the member id
        // and nickname stay null.
        info1.setMemberType(ipcMessage == null ? 1000 : ipcMessage.getMemberType());
        info1.setSubSerial(dynamicInfo.getAlarmMessage().getDeviceSerial());
        DynamicInfo.MemberData m = new DynamicInfo.MemberData();
        m.setMemberId(ipcMessage == null ? null : ipcMessage.getMemberData().getMemberId());
        m.setNickName(ipcMessage == null ? null : ipcMessage.getMemberData().getNickName());
        info1.setMemberData(m);
        ActivityUtils.lunchDynamicDetailActivity(dynamicInfo.getAlarmMessage().getDeviceSerial(), info1);

    }

    @Override
    public void onGetRecordInfosForRnFailed() {
        // Posts the toast and dialog work to the UI thread, so these view calls run there whatever
        // thread the presenter calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(R.string.operational_fail);
                dismissWaitingDialog();
            }
        });
    }

    @Override
    public void onGetRecordInfosForRnSuccess(final WritableArray records, final String subSerial, final int memberType,
                                             final WritableArray members, final String picUrl, final String faceToken) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialog();
                RNDeviceCatEyeNavigator.startRnWhoIsThis(MessageImageActivity.this, subSerial, memberType, records, members, picUrl, faceToken);
            }
        });
    }

    @Override
    public void onSearchAlarmsSuccess(List<AlarmMessage> alarmMessages, boolean isSmartRefresh) {
        // Wraps each returned message, stores the batch in the log manager, refreshes the gallery
        // and rebinds the selected entry. A null or empty batch is reported as the no-more-data
        // code instead.
        List<AlarmLogInfoEx> mNewList = new ArrayList<AlarmLogInfoEx>();
        if (alarmMessages != null && alarmMessages.size() > 0) {
            for (AlarmMessage alarmMessage : alarmMessages) {
                mNewList.add(new AlarmLogInfoEx(alarmMessage));
            }
        }

        if (alarmMessages != null && alarmMessages.size() > 0) {
            mAlarmLogInfoManager.insertAlarmLog(mNewList);
            // addAll runs only when mAlarmList is a different object from the manager's list.
            if (mAlarmList != mAlarmLogInfoManager.getAlarmLogList()) {
                mAlarmList.addAll(mNewList);
            }
            mImageAdapter.notifyDataSetChanged();
            if (mSelectedPosition < mAlarmList.size()) {
                bindAlarm(mSelectedPosition, mAlarmList.get(mSelectedPosition));
            }
            mLastLoadTime = System.currentTimeMillis();
        }

        // Example: a null response leaves mNewList empty, so onError(99998) sets mNoMoreData if
        // entries already exist. Any rows set mResultChanged instead.
        if (mNewList.size() == 0) {
            onError(99998, "");
        } else {
            mResultChanged = true;
        }

    }

    @Override
    public void onSearchAlarmsFailed(int errorCode, String description, boolean isSmartRefresh) {
        onError(errorCode, description);
    }

    /**
     * Maps error codes to reactions. 99991 and 99999 show network and server toasts, 106002 and
     * 99997 go to the shared hardware and session handlers, and 99998 ends paging. Any other code
     * shows a generic service-error toast with the description.
     */
    public void onError(int errorCode, String description) {
        switch (errorCode) {
            case 99991:
                showToast(description, errorCode, R.string.message_refresh_fail_network_exception);
                break;
            case 106002:
                ActivityUtils.handleHardwareError(this);
                break;
            case 99997:
                ActivityUtils.handleSessionException(this);
                break;
            case 99998:
                // With an empty list this case does nothing, so an empty first page keeps the
                // loader slot.
                if (mAlarmList.size() > 0) {
                    mNoMoreData = true;
                    showToast(R.string.xlistview_footer_no_more);
                    mImageAdapter.notifyDataSetChanged();
                }
                break;
            case 99999:
                showToast(description, errorCode, R.string.message_refresh_fail_server_exception);
                break;
            default:
                showToast(description, errorCode, R.string.get_message_fail_service_exception, true);
                break;
        }
    }

    @Override
    public void onGetAlarmMessageSuccess(AlarmMessage alarmMessage) {
        // For source 4, initData created the list empty, so the fetched message lands at position
        // 0, which is then selected and bound.
        mAlarmList.add(new AlarmLogInfoEx(alarmMessage));
        mSelectedPosition = 0;
        bindAlarm(mSelectedPosition, mAlarmList.get(mSelectedPosition));
        mImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetAlarmMessageFailed(VideoGoNetSDKException e) {
        // Shows a retry view whose action repeats the same fetch, using the door alarm's id and
        // device serial.
        showRetryView(new OnRetryListener() {
            @Override
            public void onRetry() {
                getPresenter().getAlarmMessage(mDoorAlarmInfo.getAlarmId(), mDoorAlarmInfo.getDeviceSerial());
            }
        });
    }

    @Override
    public void onAddCloudSpaceFileSuccess() {
        mCloudSpaceLoader.loadCloudSpaceView();
    }

    @Override
    public void onAddCloudSpaceFileFailed(VideoGoNetSDKException e) {
        // Reads the server code and message from a BaseRespV3 carried by the exception. If that
        // object is missing or of another type, the catch shows the view with -1 and an empty
        // message.
        try {
            BaseRespV3 addCloudSpaceFileResult = (BaseRespV3) e.getObject();
            mCloudSpaceLoader.loadCloudSpaceView(addCloudSpaceFileResult.meta.code, addCloudSpaceFileResult.meta.message);
        } catch (Exception e2) {
            mCloudSpaceLoader.loadCloudSpaceView(-1, "");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Registers with ActivityStack under the class name, then builds the views, reads the
        // intent and sets listeners. The order matters: initViews binds the selected alarm, so it
        // needs the data from initData and the views from findViews and ButterKnife.
        ActivityStack.getInstance().addSingleActivity(MessageImageActivity.class.getName(), this);
        super.setPageKey(30011);
        super.onCreate(bundle);
        setContentView(R.layout.message_image_page);
        ButterKnife.bind(this);
        findViews();
        initData();
        initTopBar();
        initViews();
        setListner();
        setPresenter(new MessageImageActivityPresenter(this, this));
        // A door-lock launch fetches its single message. Otherwise an empty list means there is
        // nothing to show, and the activity closes right away.
        if (mDoorAlarmInfo != null) {
            getPresenter().getAlarmMessage(mDoorAlarmInfo.getAlarmId(), mDoorAlarmInfo.getDeviceSerial());
        } else if (mAlarmList == null || mAlarmList.size() <= 0) {
            finish();
        }
        // Registering only when not yet registered avoids the exception EventBus throws on double
        // registration. onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Looks up the views that ButterKnife does not bind. The mode switch buttons live in a
     * separate layout placed in the title bar centre, and they stay invisible until a selected
     * alarm can show video.
     */
    public final void findViews() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);

        mMenuLayout = (ViewGroup) findViewById(R.id.menu_layout);
        mPlayButton = (TextView) findViewById(R.id.menu_play);
        mDownloadButton = (TextView) findViewById(R.id.menu_download);
        mShareButton = (TextView) findViewById(R.id.menu_share);
        mTelButton = (TextView) findViewById(R.id.menu_tel);

        mBottomBar = (ViewGroup) findViewById(R.id.bottom_bar);
        mMessageTypeText = (TextView) findViewById(R.id.message_type);
        mMatchText = (TextView) findViewById(R.id.message_match);
        mTimeText = (TextView) findViewById(R.id.message_time);
        mFromText = (TextView) findViewById(R.id.message_from);
        mVideoButton = (Button) findViewById(R.id.video_button);
        mCollectionButton = findViewById(R.id.collection_button);
        mGallery = (ZoomGallery) findViewById(R.id.gallery);


        mTopButtonLayout = LayoutInflater.from(this).inflate(R.layout.message_image_top_button, null);
        mTitleBar.addCenterView(mTopButtonLayout);

        mVideoModeButton = (TextView) mTopButtonLayout.findViewById(R.id.button_video);
        mImageModeButton = (TextView) mTopButtonLayout.findViewById(R.id.button_image);
        mTopButtonLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * Reads everything the page needs from the intent and the singletons before any view is bound.
     * This includes the list source, the search filter, the entry to open with, and the picture
     * validity period.
     */
    @SuppressWarnings("unchecked")
    public final void initData() {
        messageCtrl = MessageCtrl.getInstance();
        mAlarmLogInfoManager = AlarmLogInfoManager.getInstance();

        mDecryptFileOpener = new DecryptFileOpener();

        mImageRequestBuilder = Glide.with(this)
                .asBitmap()
                .apply(new RequestOptions().error(R.drawable.load_failed_bg));

        mVideoModeList = new SparseArray<Boolean>();

        mSourceFlag = getIntent().getIntExtra("com.videogo.EXTRA_FLAG", 1);

        mFlowAnalysis = getIntent().getBooleanExtra("com.videogo.EXTRA_FLOW_ANALYSIS", false);
        // The list source is chosen in this order: an explicit alarm list extra, then, for source
        // 4, a door-lock alarm with an empty list to fill later, and otherwise the log manager's
        // shared list.
        if (Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_ALARM_LIST")) != null) {
            mAlarmList = (List<AlarmLogInfoEx>) Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_ALARM_LIST"));
        } else if (mSourceFlag == 4) {
            mDoorAlarmInfo = (AlarmInfo) Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DOOR_ALARM"));
            mAlarmList = new ArrayList<AlarmLogInfoEx>();
        } else {
            mAlarmList = mAlarmLogInfoManager.getAlarmLogList();
        }

        searchInfo = (SearchInfo) Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.MESSAGE_SEARCH_INFO"));
        mDoorCatEyeInfo = (DoorAssociateCatEyeInfo) Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DOOR_CATEYE"));
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        int channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 1);
        // A device extra narrows the search to one channel. For example, serial X with no channel
        // extra becomes "X_1". A SearchInfo is created if none came in.
        if (!TextUtils.isEmpty(deviceSerial)) {
            if (searchInfo == null) {
                searchInfo = new SearchInfo();
            }
            searchInfo.setDeviceSerialInfo(deviceSerial + "_" + channelNo);
        }
        AlarmLogInfoEx defaultSelectedInfo = null;
        if (Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_ALARM_INFO")) instanceof AlarmLogInfoEx) {
            defaultSelectedInfo = (AlarmLogInfoEx) Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_ALARM_INFO"));
        }

        // Finds the entry to open with. mSelectedPosition stays -1 when no entry matches, and
        // initViews then binds nothing.
        if (defaultSelectedInfo != null && mAlarmList != null) {
            // Without an alarm id, the entry is matched on device serial, channel, alarm type and
            // start time together. With an alarm id, it is matched on equal non-empty ids; the
            // first match wins in both cases.
            if (TextUtils.isEmpty(defaultSelectedInfo.getAlarmMessage().getAlarmId())) {
                for (int i = 0; i < mAlarmList.size(); i++) {
                    AlarmLogInfoEx log = mAlarmList.get(i);
                    if (log.getAlarmMessage().getDeviceSerial().equals(defaultSelectedInfo.getAlarmMessage().getDeviceSerial())
                            && log.getAlarmMessage().getChannelNo() == defaultSelectedInfo.getAlarmMessage().getChannelNo()
                            && log.getAlarmMessage().getAlarmType() == defaultSelectedInfo.getAlarmMessage().getAlarmType()
                            && log.getAlarmMessage().getAlarmStartTime() == defaultSelectedInfo.getAlarmMessage().getAlarmStartTime()) {
                        mSelectedPosition = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < mAlarmList.size(); i++) {
                    AlarmMessage log = mAlarmList.get(i).getAlarmMessage();
                    String alarmId = log.getAlarmId();
                    if (!TextUtils.isEmpty(alarmId) && alarmId.equals(defaultSelectedInfo.getAlarmMessage().getAlarmId())) {
                        mSelectedPosition = i;
                        break;
                    }
                }
            }
        }

        LocalInfo.getInstance();
        SystemConfigInfo configInfo = SystemConfigRepository.getSystemConfig().local();
        if (configInfo != null) {
            mAlarmPictureValidatePeriod = configInfo.getAlarmPictureValidatePeriod();
        }
        // A period of 0, whether from the config or because no config is stored, becomes 3 days.
        if (mAlarmPictureValidatePeriod == 0)
            mAlarmPictureValidatePeriod = 3;
        mCloudSpaceLoader = new CloudSpaceLoader(this);
    }

    /**
     * Turns off fling on the gallery. The start entry is selected and bound only when its index
     * lies inside the list.
     */
    public final void initViews() {
        mImageAdapter = new ImageAdapter();
        mGallery.setAdapter(mImageAdapter);
        mGallery.setFlingEnable(false);
        if (mSelectedPosition >= 0 && mSelectedPosition < mAlarmList.size()) {
            mGallery.setSelection(mSelectedPosition);
            bindAlarm(mSelectedPosition, mAlarmList.get(mSelectedPosition));
        }

        //猫眼下划线
        mCatEyeTip.getPaint().setFlags(mCatEyeTip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Underlines both cat-eye texts by adding the underline flag to their existing paint
        // flags.
        mCatEyeWhoAmI.getPaint().setFlags(mCatEyeWhoAmI.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    /**
     * One shared click listener routes each click by view identity. The handlers act on the entry
     * that getAlarmLogInfoEx returns, and the item actions do nothing when that entry is null.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListner() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                AlarmLogInfoEx alarmInfo = getAlarmLogInfoEx();
                if (v == mPlayButton) {
                    if (alarmInfo != null) {
                        goToLivePlayer(alarmInfo);
                    }
                } else if (v == mDownloadButton) {
                    if (alarmInfo != null) {
                        saveImage(alarmInfo);
                    }
                } else if (v == mShareButton) {
                    if (alarmInfo != null) {
                        // A linked IPC alarm replaces the entry for sharing, so the share text
                        // comes from the camera alarm.
                        AlarmLogInfoEx playInfo = alarmInfo;
                        AlarmLogInfoEx relationAlarm = alarmInfo.getRelationAlarm();
                        if (relationAlarm != null && relationAlarm.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK) {
                            playInfo = relationAlarm;
                        }
                        // In video mode this shares the frame map that loadVideoImage stored on
                        // the selected view, and the presenter turns it into a GIF. In picture
                        // mode it shares the bitmap that bindImage stored. Nothing happens until a
                        // load has stored them.
                        if (mVideoMode) {
                            Object images = mGallery.getSelectedView().getTag(R.id.tag_key_video_bitmap);
                            if (images instanceof Map) {
                                share(playInfo, (Map<String, Bitmap>) images);
                            }
                        } else {
                            Bitmap bitmap = (Bitmap) mGallery.getSelectedView().getTag(R.id.tag_key_bitmap);
                            if (bitmap != null) {
                                shareBitmap(playInfo, bitmap);
                            }
                        }
                    }
                } else if (v == mGallery) {
                    // In portrait a tap toggles both bars together; in landscape it toggles only
                    // the title bar.
                    if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        toggleBarVisibility();
                    } else {
                        if (mTitleBar.getVisibility() == View.VISIBLE) {
                            mTitleBar.setVisibility(View.GONE);
                        } else {
                            mTitleBar.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (v == mVideoModeButton) {
                    mVideoMode = true;
                    updateModeButtons();
                } else if (v == mImageModeButton) {
                    mVideoMode = false;
                    updateModeButtons();
                } else if (alarmInfo != null && (v == mVideoButton || v == mCollectionButton || v == mTelButton)) {
                    // The video, collect and service-call actions first close the drop-down menu
                    // by unchecking the more button.
                    mMoreButton.setChecked(false);
                    if (v == mVideoButton) {
                        com.videogo.cateye.util.ActivityUtils.goToMessageVideoActivity(MessageImageActivity.this, alarmInfo, true);
                        overridePendingTransition(R.anim.window_anim_slide_in_right, R.anim.window_anim_fade_out);
                    } else if (v == mCollectionButton) {
                        AlarmMessage message = alarmInfo.getAlarmMessage();
                        // Sends file type 1 when video frames are on screen for an alarm with
                        // video images, and 2 otherwise. The result arrives in the
                        // onAddCloudSpaceFile callbacks.
                        getPresenter().addCloudSpaceFile(message.getDeviceSerial(), message.getChannelNo(), message.getAlarmId(),
                                message.getAlarmName() + getString(R.string.cloud_space_souce_type_alarm),
                                mVideoMode && alarmInfo.isSupportVideoImage() ? 1 : 2);
                    } else {
                        AlarmMessage message = alarmInfo.getAlarmMessage();
                        // Builds the service page URL from the server address, session id, client
                        // type 13, app version and network type. It then opens the telephone alarm
                        // page with the cached device and camera, passing 16 and 1004 unchanged.
                        String url = LocalInfo.getInstance().getServAddr() + UrlManager.PATH_PIC_TEL_ALARM_SERVICE
                                + "&sessionId=" + VideoGoNetSDK.getInstance().getSessionID() + "&clientType=13&clientVersion="
                                + CommonUtils.getVersionName(MessageImageActivity.this) + "&netType="
                                + NetworkUtil.getNetTypeName(MessageImageActivity.this);
                        RNServiceTelNavigator.startServiceTelephoneAlarmIndex(MessageImageActivity.this,
                                DeviceRepository.getDevice(message.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local(),
                                CameraRepository.getCamera(message.getDeviceSerial(), message.getChannelNo()).local(), url, 16, 1004);
                    }
                }


            }
        };
        mVideoButton.setOnClickListener(onClickListener);
        mCollectionButton.setOnClickListener(onClickListener);
        mPlayButton.setOnClickListener(onClickListener);
        mDownloadButton.setOnClickListener(onClickListener);
        mShareButton.setOnClickListener(onClickListener);
        mTelButton.setOnClickListener(onClickListener);
        mGallery.setOnClickListener(onClickListener);
        mVideoModeButton.setOnClickListener(onClickListener);
        mImageModeButton.setOnClickListener(onClickListener);

        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int positon, long id) {
                // A new selection allows one more automatic password prompt and makes the new
                // position current.
                mPlayTriggered = false;
                mSelectedPosition = positon;
                int allSize = mAlarmList.size();
                if (mSelectedPosition < allSize) {

                    HikStat.onEvent(MessageImageActivity.this, HikAction.ACTION_MESSAGE_slide);

                    final AlarmLogInfoEx alarmInfo = mAlarmList.get(mSelectedPosition);
                    AlarmLogInfoEx relationAlarm = alarmInfo.getRelationAlarm();
                    // Video is possible when the alarm itself supports video images, or when its
                    // linked IPC alarm does.
                    boolean canVideo = alarmInfo.isSupportVideoImage() || (relationAlarm != null && relationAlarm.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK && relationAlarm.isSupportVideoImage());
                    if (canVideo) {
                        mTopButtonLayout.setVisibility(View.VISIBLE);
                    } else {
                        mTopButtonLayout.setVisibility(View.INVISIBLE);
                    }
                    // The first visit to a position stores canVideo as that position's default
                    // mode. Later visits reuse whatever the user picked, so an alarm switched to
                    // pictures stays in pictures when swiped back to.
                    if (mVideoModeList.get(mSelectedPosition) == null) {
                        mVideoModeList.put(positon, canVideo);
                    }

                    if (mVideoModeList.get(mSelectedPosition) != null && mVideoModeList.get(mSelectedPosition)) {
                        mVideoMode = true;
                        updateModeButtons();
                    } else {
                        mVideoMode = false;
                        updateModeButtons();
                    }
                    bindAlarm(mSelectedPosition, alarmInfo);
                } else {
                    // The loader slot has no entry, so the bars are hidden while the next page
                    // loads.
                    setBarsVisible(false);
                }
                mMoreButton.setChecked(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Both bars consume every touch, so taps on them never reach the gallery underneath.
        mTitleBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mBottomBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // When opened for a door cat-eye record, ACTION_MOVE events are consumed, so drags never
        // reach the gallery's own handling. Taps and other events still pass through.
        if (mDoorCatEyeInfo != null) {
            mGallery.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });
        } else {
            mGallery.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    /**
     * Adds a back button, which ends through finish so the caller gets the result, and a more
     * button that opens the drop-down menu.
     */
    public final void initTopBar() {
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRightButtonView = LayoutInflater.from(this)
                .inflate(R.layout.message_image_right_button, null);
        mMoreNoticeView = mRightButtonView.findViewById(R.id.more_notice);
        // The notice dot shows while the global flag is unset. Any toggle of the more button sets
        // the flag and hides the dot.
        mMoreNoticeView.setVisibility(GlobalVariable.TEL_ALARM_FLAG.get() ? View.GONE : View.VISIBLE);
        mMoreButton = (CheckTextButton) mRightButtonView.findViewById(R.id.more_button);
        mMoreButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                GlobalVariable.TEL_ALARM_FLAG.set(true);
                mMoreNoticeView.setVisibility(GlobalVariable.TEL_ALARM_FLAG.get() ? View.GONE : View.VISIBLE);
                mMenuLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Download is hidden in video mode, and the share label switches between video and
                // picture to match the mode.
                if (mVideoMode) {
                    mDownloadButton.setVisibility(View.GONE);
                    mShareButton.setText(R.string.share_video);
                } else {
                    mDownloadButton.setVisibility(View.VISIBLE);
                    mShareButton.setText(R.string.share_picture);
                }
            }
        });
        mTitleBar.addRightView(mRightButtonView);
    }

    /**
     * Styles the two mode buttons, records the mode for the selected position and refreshes the
     * adapter so bindImage reloads in that mode. The collect button stays disabled until a load
     * callback calls updateCollectionButton.
     */
    public final void updateModeButtons() {
        if (mVideoMode) {
            mVideoModeButton.setTextColor(getResources().getColor(R.color.c2));
            mVideoModeButton.setBackgroundResource(R.drawable.message_top_left_button_bg_sel);
            mImageModeButton.setTextColor(getResources().getColor(R.color.white));
            mImageModeButton.setBackgroundResource(R.drawable.message_top_right_button_bg_normal);
            mVideoModeList.put(mSelectedPosition, true);
        } else {
            mImageModeButton.setTextColor(getResources().getColor(R.color.c2));
            mImageModeButton.setBackgroundResource(R.drawable.message_top_right_button_bg_sel);
            mVideoModeButton.setTextColor(getResources().getColor(R.color.white));
            mVideoModeButton.setBackgroundResource(R.drawable.message_top_left_button_bg_normal);
            mVideoModeList.put(mSelectedPosition, false);
        }
        mCollectionButton.setEnabled(false);

        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * Flips both bars and records the new state, where true means shown, so bindAlarm can reapply
     * it.
     */
    public final void toggleBarVisibility() {
        boolean previousVisibility = mTitleBar.getVisibility() == View.VISIBLE;
        setBarsVisible(!previousVisibility);
        mBarsHidden = !previousVisibility;
    }

    /**
     * Download and share start enabled. A linked IPC alarm decides play and video availability,
     * and an alarm with no picture URL also loses play, download and share. Alarm types listed in
     * isUnsupportedAlarmType always lose the video button.
     */
    public final void updateMenuButtons(AlarmLogInfoEx info) {
        AlarmLogInfoEx relationAlarm = info.getRelationAlarm();
        mDownloadButton.setEnabled(true);
        mShareButton.setEnabled(true);
        if (relationAlarm != null && relationAlarm.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK) {
            updateVideoButtons(relationAlarm);
        } else if (!TextUtils.isEmpty(info.getAlarmMessage().getPicUrl())) {
            updateVideoButtons(info);
        } else {
            updateVideoButtons(info);
            mPlayButton.setEnabled(false);
            mDownloadButton.setEnabled(false);
            mShareButton.setEnabled(false);
        }

        if (isUnsupportedAlarmType(info)) {
            mVideoButton.setEnabled(false);
        }
    }

    /**
     * Works only from cached device and camera data. If either is missing, play and video are both
     * disabled.
     */
    public final void updateVideoButtons(AlarmLogInfoEx playInfo) {
        String deviceSerial = playInfo.getAlarmMessage().getDeviceSerial();

        DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, playInfo.getAlarmMessage().getChannelNo()).local();

        if (device == null || cameraInfo == null) {
            mPlayButton.setEnabled(false);
            mVideoButton.setEnabled(false);
        } else {
            DeviceInfo superDevice = null;
            if (device.getStatusInfo() != null) {
                superDevice = DeviceRepository.getDevice(device.getStatusInfo().getSuperDeviceSerial()).local();
            }
            // An online device allows both play and video. An offline device keeps video only when
            // it supports cloud or its super device is online.
            if (device.isOnline()) {
                mPlayButton.setEnabled(true);
                mVideoButton.setEnabled(true);
            } else if (device.getSupports().getSupportCloud() == 1
                    || (superDevice != null && superDevice.isOnline())) {
                mVideoButton.setEnabled(true);
                mPlayButton.setEnabled(false);
            } else {
                mVideoButton.setEnabled(false);
                mPlayButton.setEnabled(false);
            }
            // Applies when there is no active cloud service (cloud info missing or status 0 or
            // lower) and no super device. In that case a device whose SD card check fails loses
            // video when the record state is 0.
            if (cameraInfo.getCloudInfo() != null && cameraInfo.getCloudInfo().getStatus() > 0) {

            } else {
                if (superDevice == null) {
                    if (!MessageUtil.isSdcardOk(device)
                            && playInfo.getAlarmMessage().getRecState() == 0) {
                        mVideoButton.setEnabled(false);
                    }
                }
            }
            // Shared cameras need remote play permission. Permission 0 blocks video, and
            // permission 1 also blocks it when the record state is 4 and the SD card check fails.
            if (cameraInfo.isSharedCamera() && cameraInfo.getRemotePlayPermission() == 0) {
                mVideoButton.setEnabled(false);
            } else if (cameraInfo.isSharedCamera() && cameraInfo.getRemotePlayPermission() == 1
                    && playInfo.getAlarmMessage().getRecState() == 4
                    && !MessageUtil.isSdcardOk(device)) {
                mVideoButton.setEnabled(false);
            }
        }
    }

    /**
     * A null alarm type also counts as unsupported.
     */
    public final boolean isUnsupportedAlarmType(AlarmLogInfoEx info) {
        AlarmType alarmType = info.getEnumAlarmType();
        return alarmType == null || alarmType == AlarmType.IPC_UNLINKED
                || alarmType == AlarmType.TEMP_HIGH_ALARM || alarmType == AlarmType.TEMP_LOW_ALARM
                || alarmType == AlarmType.HUM_HIGH_ALARM || alarmType == AlarmType.UNDER_VOLTAGE_ALARM
                || alarmType == AlarmType.UNMANNED_ALARM;
    }

    /**
     * Opens live view on the linked IPC camera when there is one, and otherwise on the alarm's own
     * device and channel.
     */
    public final void goToLivePlayer(AlarmLogInfoEx playInfo) {
        if (playInfo.getRelationAlarm() != null
                && playInfo.getRelationAlarm().getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK) {
            playInfo = playInfo.getRelationAlarm();
        }
        ActivityUtil.goToLivePlayerActivity(
                playInfo.getAlarmMessage().getDeviceSerial(),
                playInfo.getAlarmMessage().getChannelNo(),
                false);

        overridePendingTransition(R.anim.window_anim_slide_in_right,
                R.anim.window_anim_fade_out);

    }

    /**
     * 保存当前告警图片到本地
     *
     * @param alarmInfo
     */
    public final void saveImage(AlarmLogInfoEx alarmInfo) {
        // Checks run in this order: picture expiry, a loaded bitmap on the selected view, a usable
        // SD card, and at least 10485760 bytes (10 MiB) free. Each failing check shows its own
        // toast and stops.
        if (isPictureExpired(alarmInfo)) {
            showToast(R.string.image_expire_download_hint);
            return;
        }
        Bitmap bitmap = (Bitmap) mGallery.getSelectedView().getTag(R.id.tag_key_bitmap);
        if (bitmap == null) {
            // Uses the result tag set by the adapter to tell a locked picture apart from a failed
            // or unfinished load.
            Object loadResult = mGallery.getSelectedView().getTag(R.id.tag_key_load_image_result);
            if (loadResult != null && loadResult == MsgImageStatus.IS_LOCKED) {
                showToast(R.string.device_encrypted_unable_to_save);
            } else {
                showToast(R.string.video_load_failed_unable_to_save);
            }
            return;
        }
        if (!SDCardUtil.isSDCardUseable()) {
            showToast(R.string.remoteplayback_SDCard_disable_use);
            return;
        }
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            showToast(R.string.remoteplayback_capture_fail_for_memory);
            return;
        }
        DeviceInfo deviceInfo = DeviceRepository.getDevice(alarmInfo.getAlarmMessage().getDeviceSerial(),
                DeviceDataSource.ALL_FILTER).local();
        String resolution = deviceInfo == null ? "" : deviceInfo.getSupports().getSupportResolution();
        // Builds the path from the app file folder, the serial and the device resolution, which is
        // empty when the device is not cached. A null path or thumbnail path stops without a
        // message.
        String filePath = GenerateFilePath.generateFilePath(LocalInfo.getFilePath(), "",
                alarmInfo.getAlarmMessage().getDeviceSerial(), resolution);
        if (filePath == null) {
            return;
        }
        String thumbnailPath = GenerateFilePath.generateThumbnailPath(filePath);
        if (thumbnailPath == null) {
            return;
        }
        String picturePath = filePath + ".jpg";
        String thumbnailPicturePath = thumbnailPath + ".jpg";
        // After both files are written, the picture is registered with the download service's
        // image database and a success toast shows. A failed write shows nothing.
        if (GenerateFilePath.saveBitmap2file(bitmap, picturePath, thumbnailPicturePath)) {
            XRouter.getRouter().create(DownloadNavigator.class).getDownloadService()
                    .insertImageDatabase(this, alarmInfo.getAlarmMessage().getDeviceSerial(), picturePath, thumbnailPicturePath);
            showToast(R.string.alarm_message_save_success);
        }
    }

    /**
     * 非云存储图片是否已超过有效期
     *
     * @param alarmInfo
     */
    public final boolean isPictureExpired(AlarmLogInfoEx alarmInfo) {
        // Cloud alarms never count as expired here. For others, the period comes from the config,
        // and 0 or no config means 3 days. For example, 3 days is 259200000 ms, so an alarm that
        // started 4 days ago is expired.
        if (!alarmInfo.getAlarmCloud()) {
            SystemConfigInfo configInfo = SystemConfigRepository.getSystemConfig().local();
            int validatePeriod;
            if (configInfo != null) {
                validatePeriod = configInfo.getAlarmPictureValidatePeriod();
            } else {
                validatePeriod = 0;
            }
            int days = validatePeriod == 0 ? 3 : validatePeriod;
            long alarmStartTime = alarmInfo.getAlarmMessage().getAlarmStartTime();
            if (System.currentTimeMillis() - alarmStartTime > days * 24L * 3600 * 1000) {
                return true;
            }
        }
        return false;
    }

    /**
     * 进入播放之前先检查密码是否有效
     *
     * @param alarmInfo
     */
    public final void showPasswordDialog(final AlarmLogInfoEx alarmInfo) {
        // Returns early if the activity is finishing, and closes any earlier prompt so that only
        // one exists.
        if (isFinishing())
            return;
        dismissPasswordDialog();

        final DeviceInfo device = DeviceRepository.getDevice(alarmInfo.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        View contentView = getLayoutInflater().inflate(R.layout.password_error_layout, null);
        final SingleEditText editText = (SingleEditText) contentView.findViewById(R.id.new_password);
        // Input is capped at 16 characters, and the confirm handler rejects anything shorter than
        // 4 after trimming.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        contentView.findViewById(R.id.message2).setVisibility(View.GONE);
        TextView tv1 = (TextView) contentView.findViewById(R.id.message1);
        // 展示当前密码
        if (mPasswordRequired && device != null && DeviceInfoEx.getInstance(device).isDecryptPassword()) {
            // After a required password on a device that decrypts with a password, the text
            // reports a failed decrypt via SMS verification code. Every other case uses the normal
            // prompt.
            tv1.setText((mPasswordRequired && DeviceInfoEx.getInstance(device).isDecryptPassword()) ? R.string.decrypt_cloud_picture_via_sms_verification_code_fail : R.string.message_encrypt_inputpsw_tip_title);
        } else {
            tv1.setText(R.string.message_encrypt_inputpsw_tip_title);
            // Devices that support remote auth randcode and are not shared also get a button to
            // decrypt through an SMS verification code.
            if (device != null && device.getSupports().getSupportRemoteAuthRandcode() == 1 && !DeviceInfoEx.getInstance(device).isShared()) {
                // 远程解锁
                TextView decryptButton = (TextView) contentView.findViewById(R.id.decrypt);
                decryptButton.setText(R.string.decrypt_via_sms_verification_code);
                decryptButton.setOnClickListener(new MessageImageActivity$15(this, alarmInfo));
                decryptButton.setVisibility(View.VISIBLE);
            }
        }

        EZDialog.Builder builder = new EZDialog.Builder(this)
                .setView(contentView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String password = editText.getString().trim();
                        if (password.length() < 4) {
                            showToast(R.string.tips_password_4_16);
                            return;
                        }
                        // checkPassword may download the picture synchronously, so it runs on a
                        // new thread. Only the outcome is posted back to the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final boolean match = checkPassword(alarmInfo, password);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (match) {
                                            onUnlockPicSuccess();
                                        } else {
                                            showToast(R.string.realplay_encrypt_password_error_msg);
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                });
        // The error title is added in every case except the SMS decrypt failure case chosen above.
        if (!mPasswordRequired || device == null || !DeviceInfoEx.getInstance(device).isDecryptPassword()) {
            builder.setTitle(R.string.realplay_encrypt_password_error_title);
        }
        mPasswordDialog = builder.create();
        // Resize mode keeps the input field above the soft keyboard.
        mPasswordDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Checked again because the activity may have started finishing while the dialog was being
        // built.
        if (isFinishing())
            return;
        mPasswordDialog.show();
    }

    /**
     * Clears the locked mark for the selected position, closes the prompt and refreshes the
     * adapter so the picture loads again.
     */
    private void onUnlockPicSuccess() {
        // 更新加锁项
        mImageAdapter.encryptedPositions.append(mSelectedPosition, false);
        dismissPasswordDialog();
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * 校验密码
     *
     * @param alarmInfo
     * @param pwd
     */
    public final boolean checkPassword(AlarmLogInfoEx alarmInfo, String pwd) {
        // For video images the check is local. The password hashed twice with MD5 is compared with
        // the hash that onDecryptFail stored on the entry.
        if (alarmInfo.isSupportVideoImage() && (mVideoModeList.get(mSelectedPosition) == null || mVideoModeList.get(mSelectedPosition))) {
            return MD5Util.getTwiceMD5String(pwd).equals(alarmInfo.getPasswordMd5());
        }

        try {
            // For stills, the picture file is fetched through Glide and get() blocks, so this must
            // not run on the main thread. A non-null result from the decrypt opener counts as a
            // match, and any exception counts as a mismatch.
            File file = Glide.with(this).downloadOnly().load(alarmInfo.getAlarmMessage().getPicUrl()).submit().get();
            if (mDecryptFileOpener.open(file, new DecryptFileInfo(alarmInfo.getAlarmMessage().getDeviceSerial(), alarmInfo.getAlarmMessage().getCheckSum())) != null) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * 关闭播放密码错误时的弹出框
     *
     * @see #showPasswordDialog(AlarmLogInfoEx)
     */
    public static void dismissPasswordDialog(MessageImageActivity activity) {
        activity.dismissPasswordDialog();
    }

    /**
     * Static setter that lets other classes arm the password behaviour described at
     * mPasswordRequired.
     */
    public static void setPasswordRequired(MessageImageActivity activity, boolean passwordRequired) {
        activity.mPasswordRequired = passwordRequired;
    }

    public final void dismissPasswordDialog() {
        // Hides the soft keyboard for the window. The dialog is dismissed only when it is showing
        // and the activity is not finishing, and the reference is always dropped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (mPasswordDialog != null && mPasswordDialog.isShowing() && !isFinishing()) {
            mPasswordDialog.dismiss();
        }
        mPasswordDialog = null;
    }

    /**
     * Enables collect when the selected view holds loaded content for the current mode: the frame
     * map in video mode, the bitmap otherwise. It then disables it again for a missing or shared
     * camera, using the linked IPC camera when there is one. Callers disable the button first.
     */
    public final void updateCollectionButton(AlarmLogInfoEx info) {
        if (mGallery.getSelectedView() != null) {
            if (mVideoMode) {
                if (mGallery.getSelectedView().getTag(R.id.tag_key_video_bitmap) != null) {
                    mCollectionButton.setEnabled(true);
                }
            } else {
                Bitmap tagBitmap = (Bitmap) mGallery.getSelectedView().getTag(R.id.tag_key_bitmap);
                if (tagBitmap != null) {
                    mCollectionButton.setEnabled(true);
                }
            }
            AlarmLogInfoEx relationAlarm = info.getRelationAlarm();
            // 联动Ipc和共享摄像机不可收藏
            if (relationAlarm != null && relationAlarm.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK) {
                CameraInfo device = CameraRepository.getCamera(relationAlarm.getAlarmMessage().getDeviceSerial(), relationAlarm.getAlarmMessage().getChannelNo()).local();
                if (device == null || device.isSharedCamera()) {
                    mCollectionButton.setEnabled(false);
                }
            } else {
                CameraInfo device = CameraRepository.getCamera(info.getAlarmMessage().getDeviceSerial(), info.getAlarmMessage().getChannelNo()).local();
                if (device == null || device.isSharedCamera()) {
                    mCollectionButton.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Sources other than 1 get the list back, possibly extended. Every caller gets the last
        // load time, and the result code is OK only when mResultChanged is set.
        Intent data = new Intent();
        if (mSourceFlag != 1) {
            data.putExtra("com.videogo.EXTRA_ALARM_LIST", Parcels.wrap(mAlarmList));
        }
        data.putExtra("com.videogo.EXTRA_LAST_LOAD_TIME", mLastLoadTime);
        setResult(mResultChanged ? RESULT_OK : RESULT_CANCELED, data);
        super.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While a password is required, the adapter is refreshed so the locked callbacks run
        // again. The React Native host is told about the resume, matched by the calls in onPause
        // and onDestroy.
        if (mPasswordRequired && mImageAdapter != null) {
            mImageAdapter.notifyDataSetChanged();
        }
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WriteParamsEvent event) {
        // Applies member edits made on the React Native page to the selected alarm's analysis
        // data. Nothing changes when there is no entry, no analysis data or no params.
        LogUtil.debugLog(TAG, event.params);
        if (mAlarmList == null || mSelectedPosition >= mAlarmList.size())
            return;
        AlarmLogInfoEx alarmLogInfoEx = mAlarmList.get(mSelectedPosition);
        AnalysisData analysisData = alarmLogInfoEx.getAlarmMessage().getAnalysisData();
        if (analysisData == null) {
            return;
        }
        if (TextUtils.isEmpty(event.params)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(event.params);
            String action = jsonObject.optString("action");
            // For modInfo, only a non-empty name or avatar overwrites the old value, and the type
            // falls back to 0 when it is missing. For delInfo, the avatar is cleared and the type
            // set to 0.
            if ("DeviceCatEye_modInfo".equals(action)) {
                // 页面保存信息成功，修改了昵称和头像
                if (!TextUtils.isEmpty(jsonObject.optString("memberNickName"))) {
                    analysisData.setMemberName(jsonObject.optString("memberNickName"));
                }
                if (!TextUtils.isEmpty(jsonObject.optString("avatar"))) {
                    analysisData.setAvatar(jsonObject.optString("avatar"));
                }
                analysisData.setType(jsonObject.optInt("memberTypeCategory", 0));
            } else if ("DeviceCatEye_delInfo".equals(action)) {
                // 页面保存信息成功，清空了昵称和头像信息
                analysisData.setAvatar("");
                analysisData.setType(0);
            }
            // Both actions clear the title and rebind, then delete the temprn folder under the
            // local folder. Bad JSON is only printed.
            alarmLogInfoEx.getAlarmMessage().setAlarmTitle("");
            bindAlarm(mSelectedPosition, alarmLogInfoEx);

            FileUtil.deleteFiles(LocalInfo.getFolderName() + "/temprn/");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CorrectDetecterRecordDoneEvent event) {
        // 修正回调后，显示出最终展示的昵称和Type
        onCorrectMemberErrorDetectionSuccess(event.analysisData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseNetdiscCollectionSucessModalEvent event) {
        LogUtil.d(TAG, "onEventMainThread CloseNetdiscCollectionSucessModalEvent");
        mCloudSpaceLoader.closeCloudSpaceView();
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, hides the video button with GONE.
     */
    public final void setButtonVisibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                mVideoButton.setVisibility(View.VISIBLE);
                break;
            default:
                mVideoButton.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before the base class tears down, so no event reaches a
        // destroyed page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mOrientation = newConfig.orientation;
        // Landscape goes fullscreen and places the time and source texts in one row below the
        // detection layout: time to the right of the message tag, source to the right of the time.
        // The cat-eye, human detection, extra and match views are hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 全屏效果和非全屏约束
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            RelativeLayout.LayoutParams timeRL = (RelativeLayout.LayoutParams) mTimeText.getLayoutParams();
            timeRL.topMargin = CommonUtils.dip2px(this, 15);
            timeRL.leftMargin = CommonUtils.dip2px(this, 15);
            timeRL.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            timeRL.addRule(RelativeLayout.BELOW, R.id.human_detection_layout);
            timeRL.addRule(RelativeLayout.RIGHT_OF, R.id.message_tag);
            mTimeText.setLayoutParams(timeRL);

            RelativeLayout.LayoutParams fromRL = (RelativeLayout.LayoutParams) mFromText.getLayoutParams();
            fromRL.topMargin = CommonUtils.dip2px(this, 15);
            fromRL.leftMargin = CommonUtils.dip2px(this, 15);
            fromRL.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            fromRL.addRule(RelativeLayout.BELOW, R.id.human_detection_layout);
            fromRL.addRule(RelativeLayout.RIGHT_OF, R.id.message_time);
            mFromText.setLayoutParams(fromRL);

            mFromText.setSingleLine(true);
            mFromText.setEllipsize(TextUtils.TruncateAt.END);
            mCatEyeLayout.setVisibility(View.GONE);
            mHumanDetectionLayout.setVisibility(View.GONE);
            // In landscape the title layout shows only while the detector link tip does.
            mTitleLayout.setVisibility(mDetectorLinkIpcTv.getVisibility());
            mBottomBar.setPadding(mBottomBar.getPaddingLeft(), mBottomBar.getPaddingTop(), mBottomBar.getPaddingRight(), CommonUtils.dip2px(this, 10));
            mExraView.setVisibility(View.GONE);
            mMatchText.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 全屏约束和去除全屏效果
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // Portrait leaves fullscreen and stacks the match, time and source texts at full
            // width, one below the other, with a 30dp bottom padding.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mExraView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams matchRL = (RelativeLayout.LayoutParams) mMatchText.getLayoutParams();
            matchRL.topMargin = CommonUtils.dip2px(this, 3);
            matchRL.leftMargin = 0;
            matchRL.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            matchRL.addRule(RelativeLayout.BELOW, R.id.message_type);
            // Anchoring RIGHT_OF to 0 clears the landscape rule for that view.
            matchRL.addRule(RelativeLayout.RIGHT_OF, 0);

            RelativeLayout.LayoutParams timeRL = (RelativeLayout.LayoutParams) mTimeText.getLayoutParams();
            timeRL.topMargin = CommonUtils.dip2px(this, 3);
            timeRL.leftMargin = 0;
            timeRL.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            timeRL.addRule(RelativeLayout.BELOW, R.id.message_match);
            timeRL.addRule(RelativeLayout.RIGHT_OF, 0);

            RelativeLayout.LayoutParams fromRL = (RelativeLayout.LayoutParams) mFromText.getLayoutParams();
            fromRL.topMargin = CommonUtils.dip2px(this, 3);
            fromRL.leftMargin = 0;
            fromRL.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            fromRL.addRule(RelativeLayout.BELOW, R.id.message_time);
            fromRL.addRule(RelativeLayout.RIGHT_OF, 0);

            mFromText.setSingleLine(false);
            mFromText.setEllipsize(null);
            // The match text is hidden here; updateNvrMatch below shows it again if the selected
            // alarm has NVR data.
            mMatchText.setVisibility(View.GONE);
            mBottomBar.setPadding(mBottomBar.getPaddingLeft(), mBottomBar.getPaddingTop(), mBottomBar.getPaddingRight(), CommonUtils.dip2px(this, 30));
            if (mSelectedPosition >= 0 && mSelectedPosition < mAlarmList.size()) {
                AlarmLogInfoEx alarmLogInfoEx = mAlarmList.get(mSelectedPosition);
                AnalysisData analysisData = alarmLogInfoEx.getAlarmMessage().getAnalysisData();
                // The cat-eye layout comes back only when there is analysis data and the bottom
                // bar is visible.
                if (analysisData != null && mBottomBar.getVisibility() == View.VISIBLE) {
                    mCatEyeLayout.setVisibility(View.VISIBLE);
                }
                updateHumanDetection(alarmLogInfoEx);
                updateNvrMatch(alarmLogInfoEx);
            }
            mTitleLayout.setVisibility(View.VISIBLE);
        }
        // Normalises the video button's visibility to VISIBLE or GONE.
        setButtonVisibility(mVideoButton.getVisibility());
        if (mShareDialog != null)
            mShareDialog.onOrientationChanged();
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * Fills every bar view for one entry and refreshes the buttons that depend on it. It starts
     * read marking, loads the cat-eye head, and finally reapplies the bars' current state.
     */
    public final void bindAlarm(int position, AlarmLogInfoEx info) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(info.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();

        if (deviceInfo != null) {
            mCloudSpaceLoader.setDeviceInfo(deviceInfo.getDeviceSerial(), deviceInfo.getChannelNumber(), deviceInfo.getName());
        }

        // The type line shows the alarm type description, or else the device name, or else the
        // serial when the device is not cached. A door cat-eye record replaces it with the user
        // name and the unlock method.
        String deviceName = TextUtils.isEmpty(info.getAlarmMessage().getAlarmTypeDesc())
                ? (deviceInfo != null ? deviceInfo.getName() : info.getAlarmMessage().getDeviceSerial())
                : info.getAlarmMessage().getAlarmTypeDesc();

        mMessageTypeText.setText(deviceName);
        if (mDoorCatEyeInfo != null) {
            LogUtil.debugLog(TAG, "COME INTO ASSOCIATE");
            // 监听门锁
            String doorType = "";
            // Open types 0, 1 and 2 map to the fingerprint, password and card strings. Any other
            // value is shown as a temporary password.
            if (mDoorCatEyeInfo.getOpenType() == 0) {
                doorType = getString(R.string.fingerprint);
            } else if (mDoorCatEyeInfo.getOpenType() == 1) {
                doorType = getString(R.string.pwd);
            } else if (mDoorCatEyeInfo.getOpenType() == 2) {
                doorType = getString(R.string.card);
            } else {
                // 临时密码
                doorType = getString(R.string.temp_pwd);
            }
            mMessageTypeText.setText(getString(R.string.message_door_cateye_title,
                    mDoorCatEyeInfo.getUserName(), doorType));


        }
        mFromText.setText(getText(R.string.message_come_from_tip) + info.getAlarmMessage().getAlarmName());
        if (mDoorCatEyeInfo != null) {
            mFromText.setText(getText(R.string.message_come_from_tip) + mDoorCatEyeInfo.getDeviceName() + "&" + info.getAlarmMessage().getAlarmName());
        }
        // A start time of 0 or less leaves the time empty. A door record instead shows its open
        // time as a day label from formatDate plus a timestamp.
        if (info.getAlarmMessage().getAlarmStartTime() > 0) {
            mTimeText.setText(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", info.getAlarmMessage().getAlarmStartTime()));
        } else {
            mTimeText.setText("");
        }
        if (mDoorCatEyeInfo != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mDoorCatEyeInfo.getGmtOpen());
            mTimeText.setText(formatDate(calendar) + "\t" + DateTimeUtil.formatTimeStamp(mDoorCatEyeInfo.getGmtOpen()));
        }

        updateNvrMatch(info);

        updateMenuButtons(info);

        //处理未读消息

        if (info.getAlarmMessage().getIsCheck() == 0) {
            // An unread alarm (isCheck 0) gets one read-marking task per position. The mCheckTasks
            // entry blocks a second task while the first is still running.
            if (mCheckTasks.get(position) == null) {
                CheckAlarmInfoTask task = new CheckAlarmInfoTask(position);
                mCheckTasks.append(position, task);
                task.execute(info);
            }
        }

        AnalysisData analysisData = info.getAlarmMessage().getAnalysisData();
        // Analysis data means a face record. A saved avatar shows the member name and the
        // not-this-person link; with no avatar, the who-am-I link shows instead.
        if (analysisData != null) {
            mCatEyeLayout.setVisibility(View.VISIBLE);
            loadCatEyeHead(info, analysisData);
            if (!TextUtils.isEmpty(analysisData.getAvatar())) {
                mCatEyeTitle.setVisibility(View.VISIBLE);
                mCatEyeWhoAmI.setVisibility(View.GONE);
                mCatEyeTip.setVisibility(View.VISIBLE);
                mCatEyeTitle.setText(analysisData.getMemberName());
            } else {
                mCatEyeTitle.setVisibility(View.GONE);
                mCatEyeWhoAmI.setVisibility(View.VISIBLE);
                mCatEyeTip.setVisibility(View.GONE);
            }

            DeviceInfo localInfo = DeviceRepository.getDevice(info.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            // When the device is not cached, the cat-eye views lose their click listeners and a
            // face with no avatar shows the not-marked label. For a shared device both links are
            // hidden, and a face rect with no avatar shows that label too.
            if (localInfo == null) {
                mCatEyeHead.setOnClickListener(null);
                mCatEyeTitle.setOnClickListener(null);
                mCatEyeWhoAmI.setVisibility(View.GONE);
                if (TextUtils.isEmpty(analysisData.getAvatar())) {
                    mCatEyeTitle.setVisibility(View.VISIBLE);
                    mCatEyeTitle.setText(R.string.not_marked);
                }

                mCatEyeTip.setVisibility(View.GONE);
            } else {
                if (localInfo.isShare()) {
                    mCatEyeTip.setVisibility(View.GONE);
                    mCatEyeWhoAmI.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(analysisData.getAvatar())) {
                        if (analysisData.getFaceRect() != null) {
                            mCatEyeTitle.setVisibility(View.VISIBLE);
                            mCatEyeTitle.setText(R.string.not_marked);
                        }
                    }
                }
            }

        } else {
            mCatEyeLayout.setVisibility(View.GONE);
        }

        // Collect is disabled first, and updateCollectionButton re-enables it only when content
        // has already loaded.
        mCollectionButton.setEnabled(false);

        // updateDetectorLink must run before updateTagViews, because the tag and human detection
        // updates stop early while the detector link tip is visible.
        updateCollectionButton(info);

        // 联动推送以及门锁Info
        updateDetectorLink(info);

        // 更新标签信息
        updateTagViews(info);
        // Reapplies the bars' current state so that rebinding does not change it.
        setBarsVisible(mBarsHidden);
    }

    /**
     * 加载猫眼头像
     *
     * @param info
     * @param analysisData
     */
    public final void loadCatEyeHead(AlarmLogInfoEx info, AnalysisData analysisData) {
        // An avatar is loaded as given. Otherwise, with a face rect, the face is cropped from the
        // alarm picture by DynamicImagTransform, with decrypt info passed through the loader
        // option: password info for crypt 2, file info with the crypt value otherwise. With
        // neither, the head view is left unchanged.
        if (!TextUtils.isEmpty(analysisData.getAvatar())) {
            if (analysisData.getAvatar().startsWith("http")) {
                Glide.with(this).load(analysisData.getAvatar()).into(mCatEyeHead);
            } else {
                Glide.with(this).load(analysisData.getAvatar()).into(mCatEyeHead);
            }
        } else if (analysisData.getFaceRect() != null) {
            Object object = null;
            if (info.getAlarmMessage().getCrypt() == 2) {
                object = new DecryptPasswordInfo(info.getAlarmMessage().getCheckSum(), info.getAlarmMessage().getAlarmId());
            } else {
                object = new DecryptFileInfo(info.getAlarmMessage().getDeviceSerial(),
                        info.getAlarmMessage().getCheckSum(), info.getAlarmMessage().getAlarmId(), info.getAlarmMessage().getCrypt());
            }
            Glide.with(this)
                    .asBitmap()
                    .apply(new RequestOptions().set(EzvizFileLoader.EXTRA, object)
                            .transform(new DynamicImagTransform(this, info.getAlarmMessage().getAnalysisData().getFaceRect(), info.getAlarmMessage().getPicUrl())))
                    .load(info.getAlarmMessage().getPicUrl())
                    .into(mCatEyeHead);
        }
    }

    /**
     * Shows or hides both bars together. The cat-eye layout appears only in portrait with analysis
     * data for the selection, and the menu only while the more button is checked.
     */
    public final void setBarsVisible(boolean visible) {
        mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mSelectedPosition < mAlarmList.size()) {
                AlarmLogInfoEx alarmLogInfoEx = mAlarmList.get(mSelectedPosition);
                AnalysisData analysisData = alarmLogInfoEx.getAlarmMessage().getAnalysisData();
                if (analysisData != null) {
                    mCatEyeLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mCatEyeLayout.setVisibility(View.GONE);
        }
        mMenuLayout.setVisibility(visible && mMoreButton.isChecked() ? View.VISIBLE : View.GONE);

    }

    /**
     * Offers three share targets; the chosen one sends the bitmap with the presenter's share text.
     * The dialog reference is cleared on dismiss, and the dialog is not shown if the activity is
     * finishing.
     */
    public final void shareBitmap(final AlarmLogInfoEx info, final Bitmap bitmap) {

        mShareDialog = new ShareDialog(this, new ShareDialog.ShareItem[]{
                ShareDialog.ShareItem.WECHAT_FRIEND,
                ShareDialog.ShareItem.WECHAT_TIMELINE,
                ShareDialog.ShareItem.QQ});

        mShareDialog.setOnShareListener(new ShareDialog.OnShareListener() {

            @Override
            public void onShare(DialogInterface dialog, ShareDialog.ShareItem shareItem) {
                LogUtil.debugLog(TAG, "share image thread:" + Thread.currentThread().getName());
                final String shareName;
                // An unknown item leaves the name null, and the empty check below then skips
                // sending.
                switch (shareItem) {
                    case WECHAT_FRIEND:
                        shareName = Wechat.NAME;
                        break;
                    case WECHAT_TIMELINE:
                        shareName = WechatMoments.NAME;
                        break;
                    case QQ:
                        shareName = QQ.NAME;
                        break;
                    default:
                        shareName = null;
                        break;
                }
                if (!TextUtils.isEmpty(shareName)) {
                    ShareManage shareManage = ShareManage.getInstance(getApplicationContext());
                    shareManage.sendImage(bitmap, getPresenter().getShareText(info), null, shareName);
                }
            }
        });
        mShareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                mShareDialog = null;
            }
        });
        if (isFinishing()) {
            return;
        }
        mShareDialog.show();
    }

    /**
     * Presenter callback after createGif. It sends the generated file with the share target chosen
     * in share.
     */
    @Override
    public void onCreateGifSuccess(String filePath, String target, String shareName) {
        ShareManage shareManage = ShareManage.getInstance(getApplicationContext());
        shareManage.sendImage(filePath, target, null, shareName);
    }

    @Override
    public void onCreateGifFailed(int errorCode, String errorDescription) {
        showToast(errorDescription);
    }

    /**
     * Offers two share targets for video frames. Instead of sending directly, it asks the
     * presenter to build a GIF from the frame map; the outcome arrives in onCreateGifSuccess or
     * onCreateGifFailed.
     */
    private void share(final AlarmLogInfoEx info, final Map<String, Bitmap> images) {
        if (MessageUtil.isWeiboClientAvailable(this)) {
            mShareDialog = new ShareDialog(this, new ShareDialog.ShareItem[]{ShareDialog.ShareItem.WECHAT_FRIEND, ShareDialog.ShareItem.QQ});
        } else {
            mShareDialog = new ShareDialog(this, new ShareDialog.ShareItem[]{ShareDialog.ShareItem.WECHAT_FRIEND, ShareDialog.ShareItem.QQ});
        }
        mShareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(DialogInterface dialog, ShareDialog.ShareItem shareItem) {
                LogUtil.debugLog(TAG, "share image thread:" + Thread.currentThread().getName());
                String shareName = null;
                switch (shareItem) {
                    case WECHAT_FRIEND:
                        shareName = Wechat.NAME;
                        break;
                    case QQ:
                        shareName = QQ.NAME;
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(shareName)) {
                    getPresenter().createGif(images, getPresenter().getShareText(info), shareName);
                }
            }
        });
        mShareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mShareDialog = null;
            }
        });
        if (isFinishing()) {
            return;
        }
        mShareDialog.show();
    }

    /**
     * Starts GetAlarmMessageTask with a formatted time string, which getView takes from the last
     * entry's start time.
     */
    public final void loadAlarmMessage(String time) {
        new GetAlarmMessageTask().execute(time);
    }

    /**
     * Backs the gallery with one item per entry, plus a loader slot at the end for source 1 until
     * there is no more data. Views are recycled through ViewHolder. Per-view tags carry the loaded
     * bitmap, the frame map and the load status, which saveImage, the share handler and
     * updateCollectionButton read.
     */
    public class ImageAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Positions whose picture failed to decrypt. Every bind resets a position to false, and
         * the lock path in bindImage sets it to true.
         */
        public SparseBooleanArray encryptedPositions = new SparseBooleanArray();

        private ImageAdapter() {
        }

        @Override
        public int getCount() {
            // Example: 20 entries from source 1 give 21 items, and position 20 is the loader slot.
            if (mSourceFlag == 1) {
                return mAlarmList.size() + (mNoMoreData ? 0 : 1);
            }
            return mAlarmList.size();
        }

        @Override
        public Object getItem(int position) {
            if (position < mAlarmList.size())
                return mAlarmList.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the loader slot, for which getItem returns null; type 0 is an alarm.
            return getItem(position) == null ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            int type = getItemViewType(position);
            // A new view starts in the layout for its type. Its zoom target tag is fixed from the
            // mode active at creation time.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.message_image_detail_item, parent, false);
                holder = new ViewHolder();
                holder.container = (ViewGroup) convertView;
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                holder.loadingView = (LoadingTextView) convertView.findViewById(R.id.progress);
                holder.videoImageView = (AlertImageView) convertView.findViewById(R.id.video_image);
                holder.imageView.setDrawingCacheEnabled(false);
                holder.imageView.setWillNotCacheDrawing(true);
                if (type == 1) {
                    holder.imageView.setVisibility(View.GONE);
                    holder.loadingView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                }
                if (mVideoMode) {
                    convertView.setTag(R.id.tag_key_zoom_imageview, holder.videoImageView);
                } else {
                    convertView.setTag(R.id.tag_key_zoom_imageview, holder.imageView);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AlarmLogInfoEx info = (AlarmLogInfoEx) getItem(position);

            // Binding the loader slot starts the next page. Flow analysis asks for 15 items from
            // an offset equal to the list size. With no search, GetAlarmMessageTask runs with the
            // last entry's start time. With a search, its filter is used with the same offset.
            if (type == 1) {
                if (mAlarmList != null && mAlarmList.size() > 0) {
                    AlarmLogInfoEx lastInfo = mAlarmList.get(mAlarmList.size() - 1);
                    String time = DateTimeUtil.formatTimeToYMDHMS(lastInfo.getAlarmMessage().getAlarmStartTime());
                    holder.loadingView.setText(R.string.loading_more);

                    if (mFlowAnalysis) {
                        getPresenter().getFlowAnalysisMessage(mAlarmList.size(), 15);
                    } else if (searchInfo == null) {
                        if (mAlarmMessageTask == null) {
                            loadAlarmMessage(time);
                        }
                    } else {
                        getPresenter().searchAlarm(
                                searchInfo.deviceSerialInfo, searchInfo.alarmDayTime, -1,
                                mAlarmList.size(), searchInfo.tagCode, searchInfo.extension, false);
                    }
                }
            } else {
                AlarmType alarmType = info.getEnumAlarmType();
                // Clears tags left from a recycled view and marks the load as running, so saving
                // and sharing cannot pick up an older picture.
                convertView.setTag(R.id.tag_key_bitmap, null);
                convertView.setTag(R.id.tag_key_video_bitmap, null);
                holder.imageView.setTag(R.id.tag_key_position, position);
                holder.videoImageView.setTag(R.id.tag_key_position, position);
                holder.imageView.setTag(R.id.tag_key_alarmid, null);
                holder.container.setTag(R.id.tag_key_load_image_result, MsgImageStatus.LOADING);
                holder.loadingView.setText("");
                encryptedPositions.append(position, false);
                AlarmLogInfoEx playInfo = info.getRelationAlarm();
                // The picture comes from the linked IPC alarm if there is one, else from the
                // alarm's own URL. Without a URL, a static drawable for the alarm type is shown.
                if (playInfo != null && playInfo.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK) {
                    bindImage(holder, playInfo, position);
                } else if (!TextUtils.isEmpty(info.getAlarmMessage().getPicUrl())) {
                    bindImage(holder, info, position);
                } else {
                    // Types with no detail drawable get the default cover. A1 alarms on cached,
                    // unshared devices, and door-lock alarms other than not-home and low battery,
                    // get the correlation images.
                    int resourceId = alarmType == null ? 0 : alarmType.getDetailDrawableResId();
                    if (resourceId == 0) {
                        holder.loadingView.setVisibility(View.GONE);
                        holder.imageView.setImageResource(R.drawable.default_cover_02_2x);
                    } else {
                        holder.loadingView.setVisibility(View.GONE);
                        DeviceInfo localInfo = DeviceRepository.getDevice(info.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                        if (info.getEnumAlarmType().isA1Alarm() && localInfo != null && !(localInfo.isShare())) {
                            Glide.with(MessageImageActivity.this)
                                    .load(R.drawable.image_correlation_detector_2x)
                                    .into(holder.imageView);
                        } else if (info.getEnumAlarmType().isDoorlockAlarm()
                                && info.getEnumAlarmType() != AlarmType.NOT_HOME_MSG
                                && info.getEnumAlarmType() != AlarmType.LOW_BATTERY) {
                            Glide.with(MessageImageActivity.this)
                                    .load(R.drawable.image_correlation_lock_2x)
                                    .into(holder.imageView);
                        } else {
                            Glide.with(MessageImageActivity.this).load(resourceId).into(holder.imageView);
                        }
                    }
                }
                // In flow analysis mode, every bound entry is reported read to the presenter.
                if (mFlowAnalysis) {
                    getPresenter().setFlowAnalysisRead(info.getAlarmMessage().getType(), info.getAlarmMessage().getAlarmId());
                }
            }


            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Reads the position that getView stored on the image view and opens the prompt
            // through playItem.
            playItem((Integer) v.getTag(R.id.tag_key_position));
        }

        /**
         * Shows the password prompt for the linked IPC alarm, or for the entry itself when it has
         * a picture URL. Otherwise nothing happens.
         */
        public final void playItem(int position) {
            AlarmLogInfoEx info = (AlarmLogInfoEx) getItem(position);
            AlarmLogInfoEx playInfo = info.getRelationAlarm();
            if (playInfo != null
                    && playInfo.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK) {
                showPasswordDialog(playInfo);
            } else {
                if (!TextUtils.isEmpty(info.getAlarmMessage().getPicUrl())) {
                    showPasswordDialog(info);
                }
            }
        }

        public class ViewHolder {
            public ViewGroup container;

            public ImageView imageView;

            public AlertImageView videoImageView;

            public LoadingTextView loadingView;

            private ViewHolder() {
            }
        }

        /**
         * Loads one entry's picture into a holder. Video mode applies when the alarm supports
         * video images and the position's mode is video or undecided. Expired non-cloud pictures
         * come only from the cache; others go through the shared request with decrypt options and
         * a listener that records the result.
         */
        public final void bindImage(final ViewHolder holder, final AlarmLogInfoEx alarmInfo, final int position) {
            boolean isVideoImage = false;
            if (alarmInfo.isSupportVideoImage()
                    && (mVideoModeList.get(position) == null || mVideoModeList.get(position))) {
                AlertImageLoader.getINSTANCE().clear(holder.videoImageView);
                holder.videoImageView.setImageBitmaps(null);
                holder.videoImageView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                isVideoImage = true;
            } else {
                holder.videoImageView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.loadingView.setText("0%");
                holder.loadingView.setVisibility(View.VISIBLE);
            }
            holder.imageView.setImageBitmap(null);

            // A picture counts as expired when isCloud is not 1 and the alarm is older than the
            // validate period in days; for example, 3 days is 259200000 ms. The cache-only request
            // shows the expired drawable when nothing is cached.
            if (alarmInfo.getAlarmMessage().getIsCloud() != 1 && (System.currentTimeMillis() - alarmInfo.getAlarmMessage().getAlarmStartTime() > mAlarmPictureValidatePeriod * 24L * 3600 * 1000)) {
                holder.loadingView.setVisibility(View.GONE);

                Object decryptInfo = null;
                // Crypt 2 decrypts with password info built from the checksum and alarm id. Other
                // values use file info, which also carries the device serial.
                if (alarmInfo.getAlarmMessage().getCrypt() == 2) {
                    decryptInfo = new DecryptPasswordInfo(alarmInfo.getAlarmMessage().getCheckSum(), alarmInfo.getAlarmMessage().getAlarmId());
                } else {
                    decryptInfo = new DecryptFileInfo(alarmInfo.getAlarmMessage().getDeviceSerial(),
                            alarmInfo.getAlarmMessage().getCheckSum(), alarmInfo.getAlarmMessage().getAlarmId());
                }
                // 加载过期的图片
                Glide.with(MessageImageActivity.this)
                        .asDrawable()
                        .apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo)
                                .error(R.drawable.picture_expired_bg2x)
                                .onlyRetrieveFromCache(true)
                        )
                        .load((TextUtils.isEmpty(alarmInfo.getAlarmMessage().getPicUrl())) ? (Object) alarmInfo.getAlarmMessage().getPicUrl() : (Object) new MessageImageUrl(alarmInfo.getAlarmMessage().getPicUrl()))
                        .into(isVideoImage ? holder.videoImageView : holder.imageView);
                return;
            }

            Object decryptInfo = null;
            if (alarmInfo.getAlarmMessage().getCrypt() == 2) {
                decryptInfo = new DecryptPasswordInfo(alarmInfo.getAlarmMessage().getCheckSum(), alarmInfo.getAlarmMessage().getAlarmId());
            } else {
                decryptInfo = new DecryptFileInfo(alarmInfo.getAlarmMessage().getDeviceSerial(),
                        alarmInfo.getAlarmMessage().getCheckSum(), alarmInfo.getAlarmMessage().getAlarmId());
            }
            final boolean isVideoImageFinal = isVideoImage;
            // An empty URL loads an empty string model instead of a MessageImageUrl.
            final RequestBuilder<Bitmap> request = mImageRequestBuilder.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo))
                    .load(TextUtils.isEmpty(alarmInfo.getAlarmMessage().getPicUrl()) ? (Object) "" : (Object) new MessageImageUrl(alarmInfo.getAlarmMessage().getPicUrl()))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // A load error carrying the extra flag means the picture is locked, so
                            // the lock background is set. Returning true keeps Glide from
                            // replacing it with the error drawable.
                            boolean result = GlideExtraException.hasExtraError(e);
                            if (result) {
                                holder.imageView.setImageResource(R.drawable.lock_bg);
                            }
                            // Only ProgressTarget loads, which are still pictures, go on to mark
                            // the lock. The video path's SimpleTarget returns here.
                            if (!(target instanceof ProgressTarget)) {
                                return result;
                            }
                            if (!isVideoImageFinal) {
                                holder.loadingView.setVisibility(View.GONE);
                            }
                            // For the selected position, the password prompt opens once per
                            // selection, for the linked IPC alarm if there is one. The load status
                            // tag lets saveImage explain why saving fails.
                            if (!isFinishing() && result) {
                                int resultPos = (Integer) ((ProgressTarget) target).getView().getTag(R.id.tag_key_position);
                                encryptedPositions.append(resultPos, true);
                                if (!isVideoImageFinal) {
                                    if (!mPlayTriggered && resultPos == mGallery.getSelectedItemPosition()) {
                                        alarmInfo.getEnumAlarmType();
                                        AlarmLogInfoEx relationAlarm = alarmInfo.getRelationAlarm();
                                        if (relationAlarm != null && relationAlarm.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK) {
                                            mPlayTriggered = true;
                                            showPasswordDialog(relationAlarm);
                                        } else {
                                            mPlayTriggered = true;
                                            showPasswordDialog(alarmInfo);
                                        }
                                        mPlayTriggered = true;
                                    }
                                    holder.container.setTag(R.id.tag_key_load_image_result, MsgImageStatus.IS_LOCKED);
                                }
                                // An armed mPasswordRequired opens the prompt for this position
                                // once and is then cleared.
                                if (mPasswordRequired) {
                                    playItem(resultPos);
                                    mPasswordRequired = false;
                                }
                            }
                            return result;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Stores the bitmap on the item view for saving and sharing, then
                            // refreshes the collect button for the selection. Returning false lets
                            // Glide still deliver the bitmap to the target.
                            holder.container.setTag(R.id.tag_key_bitmap, resource);
                            if (!mVideoMode) {
                                holder.loadingView.setVisibility(View.GONE);
                            }
                            if (mSelectedPosition >= 0 && mSelectedPosition < mAlarmList.size()) {
                                updateCollectionButton(mAlarmList.get(mSelectedPosition));
                            }
                            return false;
                        }
                    });

            // In video mode, the still picture is fetched into a target that ignores it, so that
            // the listener stores the bitmap. The frames themselves come from loadVideoImage.
            if (isVideoImage) {
                request.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    }
                });
                // 加载告警图片
                loadVideoImage(holder, alarmInfo, position);
            } else {
                // Tags the image view with the alarm id. The progress target shows the loader when
                // loading starts and updates its text as bytes arrive.
                holder.imageView.setTag(R.id.tag_key_alarmid, alarmInfo.getAlarmMessage().getAlarmId());
                final ViewHolder finalHolder1 = holder;
                request.into(new ProgressTarget<Bitmap>(alarmInfo.getAlarmMessage().getPicUrl(), holder.imageView) {

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        finalHolder1.loadingView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onProgress(String key, long vals, long max, boolean done, View view) {
                        // Shows integer percent; for example, 512 of 2048 bytes gives "25%".
                        finalHolder1.loadingView.setText(vals * 100 / max + "%");
                    }
                });
            }

        }

        /**
         * Returns false for positions that were never bound.
         */
        public boolean isEncrypted(int position) {
            return encryptedPositions.get(position, false);
        }

        /**
         * 告警视频显示
         *
         * @param holder
         * @param alarmInfo
         * @param position
         */
        public final void loadVideoImage(final ViewHolder holder, final AlarmLogInfoEx alarmInfo, final int position) {

            // Resets the video view to full size with no frames, then loads the frames through
            // AlertImageLoader. Encrypted alarms pass serial, checksum and crypt; others pass only
            // the URL. Both pass the first value-added tag's extend info when there are tags.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.videoImageView.setLayoutParams(layoutParam);
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.loadingView.setText("");
            holder.imageView.setVisibility(View.GONE);
            holder.videoImageView.setImageBitmap(null);
            holder.videoImageView.setImageBitmaps(null);
            holder.videoImageView.setVisibility(View.VISIBLE);
            AlertImageLoader.AlertImageLoaderListener listener = new AlertImageLoader.AlertImageLoaderListener() {
                @Override
                public void onLoadSuccess(AlertImageView imageView, String imageUrl, Map<String, Bitmap> bitmaps) {
                    // Stores the frame map for sharing, hides the loader and lets
                    // updateCollectionButton enable collect.
                    holder.loadingView.setVisibility(View.GONE);
                    holder.container.setTag(R.id.tag_key_video_bitmap, bitmaps);
                    updateCollectionButton(alarmInfo);
                }

                @Override
                public void onLoadFail(AlertImageView imageView, String imageUrl) {
                    holder.loadingView.setVisibility(View.GONE);
                    holder.videoImageView.setImageResource(R.drawable.load_failed_bg);
                    holder.container.setTag(R.id.tag_key_load_image_result, MsgImageStatus.LOAD_FAILED);
                }

                @Override
                public void onDecryptFail(AlertImageView imageView, String imageUrl, String passwordMd5) {
                    // Keeps the returned hash on the entry for checkPassword, marks the view
                    // locked, and opens the prompt once for the selected position, choosing the
                    // alarm the same way bindImage does.
                    holder.videoImageView.setImageBitmaps(null);
                    holder.videoImageView.setImageResource(R.drawable.lock_bg);
                    holder.container.setTag(R.id.tag_key_load_image_result, MsgImageStatus.IS_LOCKED);
                    holder.loadingView.setVisibility(View.GONE);
                    alarmInfo.setPasswordMd5(passwordMd5);
                    int resultPos = (Integer) holder.videoImageView.getTag(R.id.tag_key_position);
                    if (!mPlayTriggered && (resultPos == mGallery.getSelectedItemPosition())) {
                        alarmInfo.getEnumAlarmType();
                        AlarmLogInfoEx relationAlarm = alarmInfo.getRelationAlarm();
                        if (relationAlarm != null && relationAlarm.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK) {
                            mPlayTriggered = true;
                            showPasswordDialog(relationAlarm);
                        } else {
                            mPlayTriggered = true;
                            showPasswordDialog(alarmInfo);
                        }
                        mPlayTriggered = true;
                    }
                    if (mPasswordRequired) {
                        playItem(resultPos);
                        mPasswordRequired = false;
                    }
                }
            };

            List<AlarmTagInfo> alarmTags = alarmInfo.getAlarmMessage().getValueAddedTagInfos();
            Map extendInfo = null;
            if (alarmTags != null && alarmTags.size() > 0) {
                extendInfo = alarmTags.get(0).getExtendInfo();
            }
            //加载图片
            if (alarmInfo.getAlarmEncryption()) {
                AlertImageLoader.getINSTANCE().loadEncryptImage(holder.videoImageView, alarmInfo.getVideoImageUrl(),
                        alarmInfo.getAlarmMessage().getDeviceSerial(), alarmInfo.getAlarmMessage().getCheckSum(),
                        alarmInfo.getAlarmMessage().getCrypt(), listener, extendInfo);
            } else {
                AlertImageLoader.getINSTANCE().loadImage(holder.videoImageView, alarmInfo.getVideoImageUrl(), listener, extendInfo);
            }
        }

    }

    /**
     * Loads one page of alarms on a background thread, starting from a time string. errorCode
     * starts at 100000, which onPostExecute treats as success. Loss of network returns null with
     * 99991, and an empty page returns an empty list with 99998.
     */
    public class GetAlarmMessageTask extends HikAsyncTask<String, Void, List<AlarmLogInfoEx>> {
        public int errorCode = 100000;
        public String errorDescription;

        private GetAlarmMessageTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Publishing itself here stops getView from starting a second load until onPostExecute
            // clears the field.
            mAlarmMessageTask = this;
        }

        @Override
        public List<AlarmLogInfoEx> doInBackground(String... params) {
            HikStat.onEvent(MessageImageActivity.this, HikAction.EM_loadMore);
            if (!NetworkUtil.isNetworkAvailable(MessageImageActivity.this)) {
                errorCode = 99991;
                return null;
            }
            try {
                List<AlarmMessage> response = MyAlarmMessageRepository.getAlarmMessage(params[0]).remote();
                List<AlarmLogInfoEx> result = new ArrayList<AlarmLogInfoEx>();
                if (response != null && response.size() > 0) {
                    for (AlarmMessage item : response) {
                        AlarmLogInfoEx alarmLogEx = new AlarmLogInfoEx(item);
                        result.add(alarmLogEx);
                    }
                }
                // A failure to fetch the unread count is only printed and does not fail the page.
                try {
                    // 预加载消息小点
                    messageCtrl.fetchUnreadMsgCount();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }

                if (result.size() == 0)
                    errorCode = 99998;
                return result;
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDescription = e.getResultDes();
                // A 99998 from the server still returns an empty list, so the post step handles
                // the rows and then reports that there is no more data.
                if (errorCode == 99998)
                    return new ArrayList<AlarmLogInfoEx>();
            }
            return null;
        }

        @Override
        public void onPostExecute(List<AlarmLogInfoEx> result) {
            super.onPostExecute(result);
            mAlarmMessageTask = null;
            if (result != null) {
                // New rows go to the log manager with the flag set to true. The gallery then
                // refreshes and the selected entry is rebound.
                mAlarmLogInfoManager.insertAlarmLog(result, true);
                mImageAdapter.notifyDataSetChanged();
                if (mSelectedPosition < mAlarmList.size()) {
                    bindAlarm(mSelectedPosition, mAlarmList.get(mSelectedPosition));
                }
                mLastLoadTime = System.currentTimeMillis();
            }
            // Any code other than 100000, including 99998 for an empty page, goes to the
            // activity's onError after the rows are handled.
            if (errorCode == 100000) {
                mResultChanged = true;
            } else {
                onError(errorCode, errorDescription);
            }

        }
    }

    /**
     * Marks one alarm read on the server in the background. position is the key under which
     * bindAlarm stored this task in mCheckTasks.
     */
    public class CheckAlarmInfoTask extends HikAsyncTask<AlarmLogInfoEx, Void, Boolean> {

        public int position;

        public int errorCode = 100000;

        public AlarmLogInfoEx alarmLogInfo;

        public CheckAlarmInfoTask(int position) {
            this.position = position;
        }

        /**
         * Only session and hardware errors get a reaction. Other codes, including no network, are
         * dropped.
         */
        public void onError(int errorCode) {
            if (errorCode == 99997) {
                ActivityUtils.handleSessionException(MessageImageActivity.this);
            } else if (errorCode == 106002) {
                ActivityUtils.handleHardwareError(MessageImageActivity.this);
            }
        }

        @Override
        public Boolean doInBackground(AlarmLogInfoEx... params) {
            if (!NetworkUtil.isNetworkAvailable(MessageImageActivity.this)) {
                errorCode = 99991;
                return false;
            }
            try {
                alarmLogInfo = params[0];
                // Alarms without an id are marked by serial, channel, type and formatted start
                // time; others are marked by id. The local isCheck is set to 1 only after the call
                // returned without throwing.
                if (TextUtils.isEmpty(alarmLogInfo.getAlarmMessage().getAlarmId())) {
                    messageCtrl.setAlarmInfoChecked(alarmLogInfo.getAlarmMessage().getDeviceSerial(),
                            alarmLogInfo.getAlarmMessage().getChannelNo(),
                            alarmLogInfo.getAlarmMessage().getAlarmType(),
                            DateTimeUtil.formatTimeToYMDHMS(alarmLogInfo.getAlarmMessage().getAlarmStartTime()));
                } else {
                    MyAlarmMessageRepository.setAlarmMessageRead(alarmLogInfo.getAlarmMessage().getAlarmId()).remote();
                }
                alarmLogInfo.getAlarmMessage().setIsCheck(1);
                return true;
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Removing the key allows another attempt for this position on the next bind if the
            // alarm is still unread.
            mCheckTasks.remove(position);
            if (result) {
                mAlarmLogInfoManager.removeAlarmLogInfoFromNotifier(alarmLogInfo);
                messageCtrl.decreaseUnreadCameraMessageCount();
            }

            if (errorCode == 100000) {
                // For source 1, a successful read alone does not mark the result as changed.
                if (mSourceFlag != 1) {
                    mResultChanged = true;
                }
            } else {
                onError(errorCode);
            }
        }
    }

    /**
     * Opens the page for one door-lock alarm. Flag 4 makes initData start with an empty list, and
     * onCreate then fetches the message by id.
     */
    public static void launchByAlarmId(Context context, AlarmInfo alarmInfo) {
        Intent intent = new Intent(context, MessageImageActivity.class);
        intent.putExtra("com.videogo.EXTRA_DOOR_ALARM", Parcels.wrap(alarmInfo));
        intent.putExtra("com.videogo.EXTRA_FLAG", 4);
        context.startActivity(intent);
    }

    /**
     * Hidden by default and while the detector link tip shows. In portrait it appears when the
     * first value-added tag is not yet submitted and has detail text.
     */
    public final void updateHumanDetection(AlarmLogInfoEx alarmInfo) {
        mHumanDetectionLayout.setVisibility(View.GONE);

        if (mDetectorLinkIpcTv.getVisibility() == View.VISIBLE) {
            return;
        }

        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            List<AlarmTagInfo> infos = alarmInfo.getAlarmMessage().getValueAddedTagInfos();
            // 追加可能是人动测提示
            if (infos != null && infos.size() > 0) {
                if (infos.get(0).getIsSubmit() == 0) {
                    // 未提交显示提示
                    if (!TextUtils.isEmpty(infos.get(0).getDetailPageShowInfo())) {
                        mHumanDetectionTv.setText(R.string.human_detection_accurate_prompt);
                        mHumanDetectionButton.setVisibility(View.VISIBLE);
                        mHumanDetectionLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 更新标签
     *
     * @param alarmInfo
     */
    public final void updateTagTitles(AlarmLogInfoEx alarmInfo) {
        // Resets the tag titles and the car and pet flags, then fills them only while the detector
        // link tip is hidden.
        mHumanDetectionTitle.setVisibility(View.GONE);
        mCarDetectionTitle.setVisibility(View.GONE);
        mPetDetectionTitle.setVisibility(View.GONE);
        mMessageTag.setVisibility(View.GONE);
        mCarDetected = false;
        mPetDetected = false;
        if (mDetectorLinkIpcTv.getVisibility() == View.VISIBLE) {
            return;
        }
        List<AlarmTagInfo> infos = alarmInfo.getAlarmMessage().getValueAddedTagInfos();
        // Tag titles apply only to alarms without face analysis data. Tag 100002 shows its detail
        // text. Tag 100001 shows each extension result by type (human, car or pet), or its own
        // text when there are no extension results.
        if (infos != null && alarmInfo.getAlarmMessage().getAnalysisData() == null) {
            for (AlarmTagInfo tagInfo : infos) {
                if (!TextUtils.isEmpty(tagInfo.getDetailPageShowInfo()) && "100002".equals(tagInfo.getTagCode())) {
                    // 人脸侦测
                    mHumanDetectionTitle.setText(tagInfo.getDetailPageShowInfo());
                    mHumanDetectionTitle.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(tagInfo.getDetailPageShowInfo()) && "100001".equals(tagInfo.getTagCode())) {
                    // 人体侦测
                    List<AlarmExtensionInfo> extensionInfos = alarmInfo.getAlarmMessage().getExtensionResult();
                    if (extensionInfos != null) {
                        for (AlarmExtensionInfo extensionInfo : extensionInfos) {
                            if ("human".equals(extensionInfo.realmGet$type())) {
                                mHumanDetectionTitle.setVisibility(View.VISIBLE);
                                mHumanDetectionTitle.setText(extensionInfo.realmGet$desc());
                            } else if ("car".equals(extensionInfo.realmGet$type())) {
                                mCarDetectionTitle.setVisibility(View.VISIBLE);
                                mCarDetectionTitle.setText(extensionInfo.realmGet$desc());
                                mCarDetected = true;
                            } else if ("pet".equals(extensionInfo.realmGet$type())) {
                                mPetDetectionTitle.setVisibility(View.VISIBLE);
                                mPetDetectionTitle.setText(extensionInfo.realmGet$desc());
                                mPetDetected = true;
                            }
                        }
                    } else {
                        mHumanDetectionTitle.setText(tagInfo.getDetailPageShowInfo());
                        mHumanDetectionTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // When isDetailPageShowTagInfo is 1, the first tag with non-empty show text fills the
        // message tag.
        if (infos != null && alarmInfo.getAlarmMessage().getIsDetailPageShowTagInfo() == 1) {
            for (AlarmTagInfo tagInfo : infos) {
                if (!TextUtils.isEmpty(tagInfo.getShowInfo())) {
                    mMessageTag.setText(tagInfo.getShowInfo());
                    mMessageTag.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // With no tag shown yet, devices that lack the human filter but support face detection ask
        // for value-added service 100002 asynchronously. The view's tag holds the serial, and a
        // late answer is applied only if it matches the serial bound last.
        if (mMessageTag.getVisibility() != View.VISIBLE) {
            // 检测人脸开放
            mMessageTag.setTag(alarmInfo.getAlarmMessage().getDeviceSerial());
            DeviceInfo deviceInfo = DeviceRepository.getDevice(alarmInfo.getAlarmMessage().getDeviceSerial()).local();
            if (deviceInfo != null && deviceInfo.getSupports().getSupportHumanFilter() != 1 && deviceInfo.getSupports().getSupportFaceDetectk() == 1) {
                DeviceAlarmRepository.getAlarmValueAddedService(alarmInfo.getAlarmMessage().getDeviceSerial(), alarmInfo.getAlarmMessage().getChannelNo(),
                        "100002").asyncGet(new AsyncListener<AlarmValueAddedInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(AlarmValueAddedInfo result, From from) {
                        String tag = null;
                        if (mMessageTag.getTag() instanceof String) {
                            tag = (String) mMessageTag.getTag();
                        }
                        if (result != null && result.getStatus() == 1
                                && TextUtils.equals(tag, result.getDeviceSerial())) {
                            mMessageTag.setText(R.string.face_detection);
                            mMessageTag.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Updates the titles first, then the human detection prompt; both defer to the detector link
     * tip.
     */
    public final void updateTagViews(AlarmLogInfoEx alarmInfo) {
        // 更新标签信息(人脸，人体)
        updateTagTitles(alarmInfo);
        // 更新精随动测
        updateHumanDetection(alarmInfo);
    }


    /**
     * Shows a tip about linking an A1 or door-lock alarm's device to a camera. It is skipped for
     * alarms already linked to an IPC, for not-home and low-battery alarms, and when the device is
     * not cached.
     */
    public final void updateDetectorLink(AlarmLogInfoEx alarmInfo) {
        mDetectorLinkIpcTv.setVisibility(View.GONE);

        AlarmType type = alarmInfo.getEnumAlarmType();
        AlarmLogInfoEx playInfo = alarmInfo.getRelationAlarm();
        // 联动IPC、NOT_HOME_MSG、LOW_BATTERY不显示推广
        if ((playInfo != null && playInfo.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK)
                || type == AlarmType.NOT_HOME_MSG || type == AlarmType.LOW_BATTERY) {
            return;
        }
        DeviceInfo readyTobindDevice = DeviceRepository.getDevice(alarmInfo.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        // 联动提示仅适用A1设备，门锁设备
        if (readyTobindDevice != null && type != null && (type.isA1Alarm() || type.isDoorlockAlarm())) {
            boolean mNoIpc = hasNoIpcCamera();
            // Keeps the no-camera state on the view, so the click handler reads the value from
            // bind time.
            mDetectorLinkIpcTv.setTag(mNoIpc);
            mDetectorLinkIpcTv.setVisibility(View.VISIBLE);
            final Spannable tipSpan = new SpannableString(getString(type.isA1Alarm() ? R.string.detector_link_ipc_tip : R.string.doorlock_link_ipc_tip,
                    getString(mNoIpc ? R.string.buy_camera : R.string.immediate_set)));
            final AlarmLogInfoEx finalAlarmInfo = alarmInfo;
            // The clickable span covers only the last 5 characters when no camera exists, and the
            // last 4 otherwise; for example, 30 characters with no camera gives 25 to 30. A tap
            // opens the bind flow, or with no camera goes to the main tab, opens the camera store
            // page and finishes.
            tipSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Boolean noIpc = (Boolean) mDetectorLinkIpcTv.getTag();
                    if (noIpc != null && !noIpc) {
                        HikStat.onEvent(17051);
                        openDetectorBind(finalAlarmInfo);
                    } else {
                        HikStat.onEvent(17052);
                        ActivityUtils.goToMainTab(MessageImageActivity.this, false);
                        WebUtil.openYsStoreWithIpcamera(MessageImageActivity.this);
                        finish();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.c1));
                    ds.setUnderlineText(true);
                }
            }, tipSpan.length() - (mNoIpc ? 5 : 4), tipSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mDetectorLinkIpcTv.setMovementMethod(LinkMovementMethod.getInstance());
            mDetectorLinkIpcTv.setText(tipSpan);
        }
        // In landscape the title layout shows only together with the tip; in portrait it always
        // shows.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTitleLayout.setVisibility(mDetectorLinkIpcTv.getVisibility());
        } else {
            mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断是否没有IPC摄像机
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    public final boolean hasNoIpcCamera() {
        // Returns true unless some locally cached camera belongs to a device of category IPC. An
        // empty camera list gives true.
        boolean mNoIpc = true;
        List<CameraInfo> cameraInfos = CameraRepository.getCamera(false, false).local();
        for (CameraInfo info : cameraInfos) {
            DeviceInfo relativeDeviceInfo = DeviceRepository.getDevice(info.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            if (relativeDeviceInfo.getYsDeviceCategory() == YSDeviceCategory.IPC) {
                mNoIpc = false;
                break;
            }
        }
        return mNoIpc;
    }

    /**
     * 带关联告警的添加设备流程
     * 先判断设备是否在线，在线则跳转相应页面，不在线则提示
     *
     * @param alarmInfo
     */
    public final void openDetectorBind(AlarmLogInfoEx alarmInfo) {
        // Acts only when the alarm's cached device is online; otherwise it shows the offline
        // toast.
        DeviceInfo relativeDeviceInfo = DeviceRepository.getDevice(alarmInfo.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        if (relativeDeviceInfo != null && relativeDeviceInfo.isOnline()) {
            // 联动设备在线
            String CatEyeSerial;
            // The part before the first '-' of the serial is used as the parent serial; for
            // example, "ABC-2" gives "ABC". A serial without '-' gives an empty one.
            if (!TextUtils.isEmpty(relativeDeviceInfo.getDeviceSerial()) && relativeDeviceInfo.getDeviceSerial().contains("-")) {
                CatEyeSerial = relativeDeviceInfo.getDeviceSerial().split("-")[0];
            } else {
                CatEyeSerial = "";
            }
            DeviceInfo parentDeciceInfo = DeviceRepository.getDevice(CatEyeSerial, DeviceDataSource.ALL_FILTER).local();

            // A detector with a cached parent opens the React Native hub page for the parent.
            // Otherwise non-A1 alarms open camera binding, and A1 alarms open the no-video device
            // page.
            if (relativeDeviceInfo.getYsDeviceCategory() == YSDeviceCategory.Detector
                    && parentDeciceInfo != null) {
                RNDeviceNavigator.startRnDeviceHUB(this, CatEyeSerial, true, parentDeciceInfo.getOfflineTime(), parentDeciceInfo.getName(), parentDeciceInfo.getDeviceType());
            } else {
                if (!alarmInfo.getEnumAlarmType().isA1Alarm()) {
                    ActivityUtils.lunchDetectorBindCameraActivity(relativeDeviceInfo.getDeviceSerial());
                } else {
                    ActivityUtils.lunchNoVideoDeviceInfoActivity(relativeDeviceInfo.getDeviceSerial());
                }
            }
        } else {
            showToast(R.string.intelligent_linkage_offline);
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the + 1. For example, 5 March gives 3, the month string,
     * 5 and the day string; today's date gives only the today string.
     */
    public final String formatDate(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        if (DateTimeUtil.isSameDate(calendar, now)) {
            return getString(R.string.today);
        } else {
            return (calendar.get(Calendar.MONTH) + 1) + getString(R.string.month) + calendar.get(Calendar.DAY_OF_MONTH)
                    + getString(R.string.day);
        }
    }

    /**
     * Sends the verdict without waiting for an answer and marks the first tag as submitted, so
     * updateHumanDetection will not show the prompt again on a later bind.
     */
    public final void commitHumanDetection(AlarmLogInfoEx alarmInfo, int result) {
        AlarmMessage alarmMessage = alarmInfo.getAlarmMessage();
        MyAlarmMessageRepository.commitHumenDetectionResult(alarmMessage.getAlarmId(), result).asyncRemote(null);

        // 标记为已提交
        List<AlarmTagInfo> infos = alarmMessage.getValueAddedTagInfos();
        if (infos != null && infos.size() > 0) {
            infos.get(0).setIsSubmit(1);
        }

        final Spannable tipSpan = new SpannableString(getString(R.string.human_detection_accurate_result, getString(R.string.humen_detection_accurate_result_faq)));
        // Colours the 6 characters that end 4 before the end of the text, which link to a FAQ
        // page; for example, a text length of 40 gives 30 to 36. Only the inaccurate verdict (0)
        // shows this text.
        tipSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                HikStat.onEvent(17062);
                XRouter.getRouter().create(WebNavigator.class).toWebViewActivity("https://faq.example/spstatic/smart_alarm_faq.html#a8");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c1));
            }
        }, tipSpan.length() - 10, tipSpan.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (result == 0) {
            mHumanDetectionTv.setMovementMethod(LinkMovementMethod.getInstance());
            mHumanDetectionTv.setText(tipSpan);
        } else {
            mHumanDetectionTv.setText(R.string.human_detection_accurate_right);
        }
        mHumanDetectionButton.setVisibility(View.GONE);
    }

    /**
     * The whole customer info must match the pattern. For example, "type=1|name=Hall|relative=3"
     * shows Hall and 3. Without a match the view keeps its previous visibility.
     */
    public final void updateNvrMatch(AlarmLogInfoEx alarmInfo) {
        String customerInfo = alarmInfo.getAlarmMessage().getCustomerInfo();
        if (!TextUtils.isEmpty(customerInfo)) {
            Matcher m = nvrMatchPattern.matcher(customerInfo);
            if (m.matches()) {
                mMatchText.setVisibility(View.VISIBLE);
                mMatchText.setText(String.format(getString(R.string.nvr_match_info), m.group(2), m.group(3)));
            }
        }
    }


}
