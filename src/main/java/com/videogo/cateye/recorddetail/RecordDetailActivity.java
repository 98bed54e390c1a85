/*
 * Shows detection records one per page in a zoomable gallery, with the selected record's avatar,
 * name, detection time and actions laid over it. The list starts from the records held by
 * DetectionRecordFragment, and the adapter's extra footer item asks the presenter for the next
 * page; results come back through the contract View callbacks. Clicks ask the presenter to open
 * the React Native who-is-this screen, correct a wrong match, or fetch an alarm message and open
 * playback; results update records in place and are posted on EventBus. onCreate, getView and the
 * back button run their bodies through interceptors by way of closure classes. currentPosition
 * follows the gallery selection and indexes mDetectionRecordInfoList.
 */
package com.videogo.cateye.recorddetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.react.bridge.WritableArray;
import com.videogo.alarm.AnalysisData;
import com.videogo.cateye.R;
import com.videogo.cateye.R2;
import com.videogo.cateye.callrecord.DetectionRecordFragment;
import com.videogo.cateye.event.UpdateDetecterRecordEvent;
import com.videogo.common.HikHandler;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.cateyeevent.CorrectDetecterRecordDoneEvent;
import com.videogo.eventbus.reactnative.WriteParamsEvent;
import com.videogo.exception.GlideExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.progress.ProgressTarget;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.message.AlertImageLoader;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.AlertImageView;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.widget.sdk.AdapterView;
import com.videogo.widget.zoomgallery.ZoomGallery;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordDetailActivity
        extends BaseActivity<RecordDetailActivityContract.Presenter>
        implements RecordDetailActivityContract.View {
    private static final String logTag = RecordDetailActivity.class.getName();
    @BindView(R2.id.cat_eye_layout)
    LinearLayout mCatEyeLayout;
    @BindView(R2.id.cat_eye_title)
    TextView mCatEyeTitle;
    @BindView(R2.id.cat_eye_head)
    ImageViewCircle mCatEyeHead;
    @BindView(R2.id.cat_eye_who_am_i)
    TextView mCatEyeWhoAmI;
    @BindView(R2.id.cat_eye_tip)
    TextView mCatEyeTip;
    @BindView(R2.id.gallery)
    ZoomGallery mGallery;
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.exra_view)
    View mExraView;
    @BindView(R2.id.network_who)
    TextView mNetworkWho;
    @BindView(R2.id.control_layout)
    LinearLayout mControlLayout;
    @BindView(R2.id.bottom_bar)
    RelativeLayout mBottomBar;
    @BindView(R2.id.message_time)
    TextView mMessageTime;
    @BindView(R2.id.video_button)
    Button mVideoButton;
    @BindView(R2.id.full_video_button)
    Button mFullVideoButton;
    /**
     * Static, so it is shared by all instances; initData replaces it on each creation with a
     * handler bound to the newest activity. Message 1 starts the animation that hides the bars.
     */
    private static Handler handler;
    private DeviceInfo device;
    /**
     * Records shown by the gallery, in page order: index i is gallery position i, and one extra
     * footer position follows the list while noMoreRecords is false.
     */
    private List<DetectionRecordInfo> mDetectionRecordInfoList = new ArrayList<>();
    private String deviceId;
    private ImageAdapter imageAdapter;
    /**
     * Can equal the list size when the footer is selected, so most handlers check it against the
     * size before indexing.
     */
    private int currentPosition = 0;
    /**
     * Records requested per page when the footer loads more.
     */
    private int pageSize = 30;
    /**
     * Set once a page comes back null, empty or failed; it removes the footer from getCount and
     * nothing here clears it again.
     */
    private boolean noMoreRecords = false;
    /**
     * Set after a successful correction, so that onBackPressed posts an empty WriteParamsEvent.
     */
    private boolean hasCorrectedMember;
    /**
     * The record whose correction was last confirmed in the dialog.
     */
    private DetectionRecordInfo mCorrectingRecord;
    private boolean controlsShown;

    /**
     * Both extras are read back in initData, where the position defaults to 0 and the device id
     * selects the device from the local repository.
     */
    public static void launch(Context context, int index, String deviceId) {
        final Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra("com.videogo.EXTRA_DETECTION_POS", index);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    /**
     * Must run after the record list is filled and before initView, because initView selects
     * currentPosition in the gallery. device comes from the local cache, and later code allows for
     * it being null.
     */
    private void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        device = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        currentPosition = getIntent().getIntExtra("com.videogo.EXTRA_DETECTION_POS", 0);
        handler = new MyHandler(RecordDetailActivity.this);
    }


    private void initView() {
        imageAdapter = new ImageAdapter(this);
        mGallery.setAdapter(imageAdapter);
        // The selection drives the overlay: a position past the list, which is the footer, passes
        // null to showRecordInfo, and that hides the bars.
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                if (mDetectionRecordInfoList.size() > position) {
                    showRecordInfo(mDetectionRecordInfoList.get(position));
                } else {
                    showRecordInfo(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mGallery.setFlingEnable(false);
        // currentPosition was read from the intent in initData, which is why initData runs first.
        mGallery.setSelection(currentPosition);
        // ORs in the underline flag, so the paint flags already set are kept.
        mCatEyeWhoAmI.getPaint().setFlags(mCatEyeWhoAmI.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mCatEyeTip.getPaint().setFlags(mCatEyeTip.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onBackPressed() {
        // Other subscribers receive the empty event; this activity's own handler ignores it,
        // because the params are empty.
        super.onBackPressed();
        if (hasCorrectedMember == true) {
            EventBus.getDefault().post(new WriteParamsEvent(""));
        }
    }

    @OnClick({R2.id.cat_eye_head, R2.id.cat_eye_title, R2.id.cat_eye_who_am_i, R2.id.cat_eye_tip,
            R2.id.video_button, R2.id.full_video_button, R2.id.gallery})
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.gallery) {
            // A tap on the gallery shows or hides the overlay bars.
            toggleBars();
        } else if (id == R.id.cat_eye_head || id == R.id.cat_eye_title) {
            HikStat.onEvent(15107);
        } else if (id == R.id.cat_eye_who_am_i) {
            HikStat.onEvent(15110);
            if (currentPosition < mDetectionRecordInfoList.size()) {
                // The reply comes back in onGetRecordInfosForRnSuccess or
                // onGetRecordInfosForRnFailed, which open the who-is-this screen or show a toast.
                getPresenter().getRecordInfosForRn(mDetectionRecordInfoList.get(currentPosition).getMemberData().getMemberId(),
                        mDetectionRecordInfoList.get(currentPosition).getDeviceSerial());
            }
        } else if (id == R.id.cat_eye_tip) {
            HikStat.onEvent(15108);
            if (currentPosition >= mDetectionRecordInfoList.size()) {
                return;
            }
            // Asks for confirmation before reporting the match as wrong; the message includes the
            // member's nick name.
            new EZDialog.Builder(this)
                    .setMessage(getString(R.string.not_this_person_tips, mDetectionRecordInfoList.get(currentPosition).getMemberData().getNickName()))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Checked again when the button is pressed, since currentPosition is
                            // read at that moment, not when the dialog was built.
                            if (currentPosition < mDetectionRecordInfoList.size()) {
                                // Remembered so that onCorrectMemberErrorDetectionSuccess updates
                                // this record even if the selection has moved before the reply
                                // arrives.
                                mCorrectingRecord = mDetectionRecordInfoList.get(currentPosition);
                                getPresenter().correctMemberErrorDetection(mCorrectingRecord.getFaceToken());
                            }
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        } else if (id == R.id.video_button) {
            HikStat.onEvent(15109);
            if (currentPosition < mDetectionRecordInfoList.size()) {
                // The record's request business id and device serial identify the alarm message;
                // on success onGetAlarmMessageSuccess opens playback.
                getPresenter().getAlarmMessage(mDetectionRecordInfoList.get(currentPosition).getRequestBussId(),
                        mDetectionRecordInfoList.get(currentPosition).getDeviceSerial());
            }
        }
    }

    @Override
    public void getDetectionRecordInfosSuccess(List<DetectionRecordInfo> detectionRecordInfos) {
        // A non-empty page is appended, so its first record takes the old footer's position.
        // Example: with 30 records the footer is at 30; a page of 30 fills positions 30 to 59, and
        // a new footer appears at 60.
        if (detectionRecordInfos != null && detectionRecordInfos.size() > 0) {
            mDetectionRecordInfoList.addAll(detectionRecordInfos);
            imageAdapter.notifyDataSetChanged();
        } else {
            // A null or empty page ends paging: the footer disappears from getCount, so no further
            // page is requested.
            noMoreRecords = true;
            showToast(R.string.xlistview_footer_no_more);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDetectionRecordInfosFail(VideoGoNetSDKException e) {
        // A failed request also ends paging with the same toast, so the footer is not shown again
        // and is never retried.
        noMoreRecords = true;
        showToast(R.string.xlistview_footer_no_more);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBellCallRecordInfosSuccess(List<BellCallRecordInfo> bellCallRecordInfos) {
        //no-op
    }

    @Override
    public void getBellCallRecordInfosFail(VideoGoNetSDKException e) {
        //no-op
    }

    @Override
    public void onCorrectMemberErrorDetectionSuccess(AnalysisData analysisData) {
        showToast(getString(R.string.alarm_time_submit_success));
        // Set even when analysisData is null, so going back still posts WriteParamsEvent.
        hasCorrectedMember = true;
        if (analysisData == null) {
            return;
        }
        // The record is updated in place, shown again if still selected, then announced to list
        // screens.
        final DetectionRecordInfo record = mCorrectingRecord;
        record.setAvatar(analysisData.getAvatar());
        record.getMemberData().setNickName(analysisData.getMemberName());
        record.getMemberData().setMemberId(analysisData.getMemberId());
        // Compared by identity, so the overlay is redrawn only if the corrected record object is
        // still the selected one.
        if (currentPosition < mDetectionRecordInfoList.size() && mDetectionRecordInfoList.get(currentPosition) == record) {
            showRecordInfo(record);
        }
        // Two events go out: one carries the updated record, the other the raw analysis data.
        EventBus.getDefault().post(new UpdateDetecterRecordEvent(record));
        EventBus.getDefault().post(new CorrectDetecterRecordDoneEvent(analysisData));
    }


    @Override
    public void onCorrectMemberErrorDetectionFailed(VideoGoNetSDKException e) {
        showToast(getString(R.string.set_failed));
    }

    @Override
    public void onGetAlarmMessageSuccess(AlarmMessage alarmMessage) {
        // A null message is treated as a failure, with the same toast as onGetAlarmMessageFailed.
        if (alarmMessage == null) {
            showToast(getString(R.string.operational_fail));
            return;
        }
        DeviceInfo deviceInfo = DeviceRepository.getDevice(alarmMessage.getDeviceSerial()).local();
        CameraInfo cameraInfo = CameraRepository.getCamera(alarmMessage.getDeviceSerial(), alarmMessage.getChannelNo()).local();
        DeviceInfo superDevice = null;
        if (deviceInfo != null && deviceInfo.getStatusInfo() != null) {
            superDevice = DeviceRepository.getDevice(deviceInfo.getStatusInfo().getSuperDeviceSerial()).local();
        }
        // Playback starts preTime before the alarm, with preTime scaled by 1000 to match the start
        // time's unit. Example: a start of 1,000,000 with preTime 5 gives 995,000.
        ActivityUtil.goToPlaybackActivity(alarmMessage.getDeviceSerial(), alarmMessage.getChannelNo(), alarmMessage.getAlarmStartTime() - alarmMessage.getPreTime() * 1000);
    }

    @Override
    public void onGetAlarmMessageFailed(VideoGoNetSDKException e) {
        showToast(getString(R.string.operational_fail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The creation steps live in performOnCreate. Here a join point and a closure are built
        // and passed to the device info interceptor, which runs the steps through the closure.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate((new RecordDetailActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the interceptor are rethrown unchanged.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because registration happens only in performOnCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WriteParamsEvent paramsEvent) {
        // Receives the who-is-this result as JSON with avatar, memberNickName and memberId keys;
        // optString turns missing keys into empty strings.
        LogUtil.debugLog(logTag, paramsEvent.params);
        try {
            if (!TextUtils.isEmpty(paramsEvent.params)) {
                LogUtil.d("TEST", paramsEvent.params);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(paramsEvent.params);
                    // Needs currentPosition to index a record; with the footer selected, get
                    // throws, and the outer catch logs the error.
                    mDetectionRecordInfoList.get(currentPosition).setAvatar(jsonObject.optString("avatar"));
                    mDetectionRecordInfoList.get(currentPosition).getMemberData().setNickName(jsonObject.optString("memberNickName"));
                    mDetectionRecordInfoList.get(currentPosition).getMemberData().setMemberId(jsonObject.optString("memberId"));
                    // The same member fields are then written to every record in the list, not
                    // only the selected one.
                    for (DetectionRecordInfo recordInfo : mDetectionRecordInfoList) {
                        recordInfo.setAvatar(jsonObject.optString("avatar"));
                        recordInfo.getMemberData().setNickName(jsonObject.optString("memberNickName"));
                        recordInfo.getMemberData().setMemberId(jsonObject.optString("memberId"));
                    }
                    showRecordInfo(mDetectionRecordInfoList.get(currentPosition));
                    FileUtil.deleteFiles(LocalInfo.getFolderName() + "/temprn/");
                    // Once the overlay is refreshed and the temp folder is removed, the selected
                    // record is announced to other screens.
                    EventBus.getDefault().post(new UpdateDetecterRecordEvent(mDetectionRecordInfoList.get(currentPosition)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            LogUtil.errorLog("alarmMessage", e.toString());
        }
    }

    @Override
    public void onGetRecordInfosForRnSuccess(final WritableArray recordInfos, final String memberImgUrl, final int recordCount,
                                             WritableArray familyInfos, String userId, String familyId) {
        // runOnUiThread runs the work at once on the main thread, or posts it there from any other
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialog();
                RNDeviceCatEyeNavigator
                        .startRnWhoIsThis(RecordDetailActivity.this, memberImgUrl, recordCount, recordInfos, familyInfos, userId, familyId);
            }
        });
    }

    @Override
    public void onGetRecordInfosForRnFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(R.string.operational_fail);
                dismissWaitingDialog();
            }
        });
    }

    /**
     * Gives the gallery one page per record, plus a trailing footer while more pages may exist;
     * showing the footer requests the next page. Type 0 items show a record image, and type 1 is
     * the footer.
     */
    class ImageAdapter extends BaseAdapter {

        final Context context;
        /**
         * Shared bitmap request with the default cover as placeholder; each item adds its own
         * decrypt option.
         */
        final RequestBuilder<Bitmap> mGlide;
        private final int screenWidth;

        public ImageAdapter(Context context) {
            this.context = context;
            mGlide = Glide.with(context)
                    .asBitmap()
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_cover_02));
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int imageHeight = Math.round(screenWidth * 9 / 16f);
        }

        @Override
        public int getCount() {
            // Example: 10 records with more pending gives 11, and position 10 is the footer; after
            // noMoreRecords is set, the count is 10.
            return noMoreRecords ? mDetectionRecordInfoList.size() : mDetectionRecordInfoList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Positions at or past the list size return null, which getItemViewType maps to the
            // footer type 1.
            if (position < mDetectionRecordInfoList.size()) {
                return mDetectionRecordInfoList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            final Object item = getItem(position);
            return item == null ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The body is buildItemView, run through the user action interceptor; the position is
            // boxed with Conversions.intObject because the closure state is an Object array.
            try {
                JoinPoint joinPoint = Factory.makeJP(itemViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
                return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem((new RecordDetailActivity$ImageAdapter$AjcClosure1(new Object[]{this, Conversions.intObject(position), convertView, parent, joinPoint})).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrowUnchecked(throwable);
            }
        }

        /**
         * Cached child views of one item, kept as the item view's plain tag.
         */
        class ViewHolder {
            AlertImageView image;
            ImageButton unlockButton;
            LoadingTextView progressView;
        }

        /**
         * Loads an image that comes from a device through AlertImageLoader. The progress text
         * shows until a listener callback hides it, and a load failure also sets the failed
         * background.
         */
        private void loadAlertImage(final ViewHolder holder, DetectionRecordInfo info) {
            AlertImageLoader.AlertImageLoaderListener alertImageLoaderListener = new AlertImageLoader.AlertImageLoaderListener() {
                public void onDecryptFail(AlertImageView view, String alarmId, String deviceSerial) {
                    holder.progressView.setVisibility(View.GONE);
                }

                public void onLoadFail(AlertImageView view, String errorCode) {
                    holder.progressView.setVisibility(View.GONE);
                    holder.image.setImageResource(R.drawable.load_failed_bg);
                }

                public void onLoadSuccess(AlertImageView view, String alarmId, Map<String, Bitmap> map) {
                    holder.progressView.setVisibility(View.GONE);
                }
            };

            holder.progressView.setVisibility(View.VISIBLE);

            // Only a crypt value of 0 or less, with no isEncrypted=1 marker in the URL, takes the
            // plain load; otherwise serial, checksum and crypt go to the encrypted load. Both
            // append the same query parameters with '&', so the face URL must already carry a
            // query string.
            if (info.getCrypt() <= 0 && !info.getFaceUrl().contains("isEncrypted=1")) {
                AlertImageLoader.getINSTANCE().loadImage(holder.image, info.getFaceUrl() + "&isAppVideo=1&isNewVersion=2&from=app",
                        alertImageLoaderListener, null
                );
            } else {
                AlertImageLoader.getINSTANCE().loadEncryptImage(holder.image, info.getFaceUrl() + "&isAppVideo=1&isNewVersion=2&from=app",
                        info.getDeviceSerial(), info.getCheckSum(), info.getCrypt(),
                        alertImageLoaderListener, null);
            }
        }

        // Body of getView, run through the user action interceptor
        static final View buildItemView(ImageAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
            int type = adapter.getItemViewType(position);
            final ViewHolder holder;
            // A fresh view is inflated with a new holder; a recycled view gives back its holder
            // through the tag.
            if (convertView == null) {
                convertView = adapter.outer().getLayoutInflater().inflate(R.layout.cateye_message_image_item, parent, false);
                holder = adapter.new ViewHolder();
                holder.image = (AlertImageView) convertView.findViewById(R.id.image);
                holder.progressView = (LoadingTextView) convertView.findViewById(R.id.progress);
                holder.unlockButton = (ImageButton) convertView.findViewById(R.id.unlock_button);

                holder.image.setDrawingCacheEnabled(false);
                holder.image.setWillNotCacheDrawing(true);

                if (type == 1) {
                    holder.image.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.VISIBLE);
                } else {
                    holder.image.setVisibility(View.VISIBLE);
                }
                // Two tags: the keyed one holds the image view, and the plain one holds the holder
                // that is read back on reuse.
                convertView.setTag(R.id.tag_key_zoom_imageview, holder.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DetectionRecordInfo item = (DetectionRecordInfo) adapter.getItem(position);


            if (type == 1) {

                // Loads only when records exist, because the member filter is taken from one of
                // them. Example: with 30 records it asks for 30 more from offset 30, filtered by
                // the member id of record min(currentPosition, 29).
                if (adapter.outer().mDetectionRecordInfoList != null && adapter.outer().mDetectionRecordInfoList.size() > 0) {
                    holder.progressView.setText(R.string.loading_more);
                    DeviceInfo deviceInfo = DeviceRepository.getDevice(adapter.outer().deviceId, DeviceDataSource.ALL_FILTER).local();
                    // myShare is 1 for a shared device and -1 otherwise, and is passed with the
                    // request.
                    int myShare = -1;
                    if(deviceInfo != null && deviceInfo.isShare() == true){
                        myShare = 1;
                    }
                    // The page is filtered to the member of the currently selected record, or of
                    // the last record while the footer is selected.
                    adapter.outer().getPresenter().getDetectionRecordInfos(adapter.outer().pageSize, adapter.outer().mDetectionRecordInfoList.size(),
                            adapter.outer().deviceId, 1,
                            adapter.outer().mDetectionRecordInfoList.get(Math.min(adapter.outer().currentPosition,
                                    adapter.outer().mDetectionRecordInfoList.size() - 1)).getMemberData().getMemberId(), myShare);
                }
            } else {

                // Clears the bitmap tag, so a recycled view keeps no bitmap from an earlier
                // position under that key.
                convertView.setTag(R.id.tag_key_bitmap, null);
                holder.unlockButton.setTag(R.id.tag_key_position, position);
                holder.unlockButton.setVisibility(View.GONE);
                holder.image.setTag(R.id.tag_key_position, position);
                holder.progressView.setText("");
                DetectionRecordInfo recordInfo = (DetectionRecordInfo) adapter.getItem(position);
                // A crypt value of 2 selects password decryption from the checksum; any other
                // value uses the device id with the checksum.
                Object decryptInfo = recordInfo.getCrypt() == 2 ? new DecryptPasswordInfo(recordInfo.getCheckSum())
                        : new DecryptFileInfo(adapter.outer().deviceId,
                        recordInfo.getCheckSum());
                //设备的图片加载方式不一样
                if (recordInfo.getFaceUrl() != null && recordInfo.getFaceUrl().contains("isDevVideo=1")) {
                    // Face URLs that carry isDevVideo=1 are non-null here, which loadAlertImage
                    // relies on when it appends its query parameters.
                    adapter.loadAlertImage(holder, recordInfo);
                } else {
                    final String imageUrl = recordInfo.getFaceUrl();
                    // The decrypt info reaches the custom file loader through its EXTRA request
                    // option.
                    adapter.mGlide.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo))
                            .load(imageUrl)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                            Target<Bitmap> target, boolean isFirstResource) {
                                    // Returning true keeps Glide from applying its own failure
                                    // handling, so the lock background stays; other failures
                                    // return false and Glide handles them.
                                    if (GlideExtraException.hasExtraError(e)) {
                                        holder.image.setImageResource(R.drawable.cateye_lock_bg);
                                        return true;
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model,
                                                               Target<Bitmap> target, DataSource dataSource,
                                                               boolean isFirstResource) {
                                    return false;
                                }
                            }).into(new ProgressTarget<Bitmap>(imageUrl, holder.image) {
                        @Override
                        public void onProgress(String imageUri, long bytesRead, long totalBytes,
                                               boolean isDone, View view) {
                            // Long arithmetic multiplies before dividing, so 512 of 2048 bytes
                            // gives 25%.
                            holder.progressView.setText(bytesRead * 100 / totalBytes + "%");
                        }
                    });
                }

            }
            return convertView;
        }

        /**
         * Filled by the static block before any getView call reads it.
         */
        private static JoinPoint.StaticPart itemViewJoinPoint = null;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("RecordDetailActivity.java", RecordDetailActivity.ImageAdapter.class);
            itemViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.cateye.recorddetail.RecordDetailActivity$ImageAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 645);
        }

        /**
         * Reaches the enclosing activity from the static buildItemView, which only has the
         * adapter.
         */
        private final RecordDetailActivity outer() {
            return RecordDetailActivity.this;
        }
    }

    private void toggleBars() {
        // The title bar's visibility stands for all four overlay views, which setBarsVisible
        // always changes together.
        setBarsVisible(!(mTitleBar.getVisibility() == View.VISIBLE));
    }

    private void initBackButton() {
        // The back listener runs onBackPressed through the user action interceptor.
        mTitleBar.addBackButton(new RecordDetailActivity$1(this));
    }

    /**
     * Static entry point, so the static handler's animation callback can change the bars of the
     * activity it holds.
     */
    private static void applyBarsVisible(RecordDetailActivity activity, boolean visible) {
        activity.setBarsVisible(visible);
    }

    /**
     * Order matters: layout and binding come before any view is touched. Records are copied before
     * initData and initView, so the launch position can be selected in a filled gallery. The
     * presenter is set after the adapter exists.
     */
    protected static final void performOnCreate(RecordDetailActivity ctx, Bundle savedInstanceState, JoinPoint jp) {
        ctx.superOnCreate(savedInstanceState);
        ctx.setContentView(R.layout.activity_cat_eye_record_detail);
        ButterKnife.bind(ctx);
        // addAll puts the references into this activity's own list, so pages appended later leave
        // the fragment's static list unchanged; the record objects are shared, so edits made to
        // them in place are seen by both.
        ctx.mDetectionRecordInfoList.addAll(DetectionRecordFragment.mDetectionRecordInfos);
        ctx.initBackButton();
        ctx.initData();
        ctx.initView();
        ctx.setPresenter(new RecordDetailActivityPresenter(ctx, ctx));
        // Guarded so a second registration is not attempted.
        if (!EventBus.getDefault().isRegistered(ctx)) {
            EventBus.getDefault().register(ctx);
        }
    }

    /**
     * Showing the bars restarts the auto-hide timer; hiding cancels any pending hide message.
     */
    private void setBarsVisible(boolean visible) {
        mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        mCatEyeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mMessageTime.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            scheduleAutoHide();
        } else {
            handler.removeMessages(1);
        }
    }

    private void scheduleAutoHide() {
        // Removes any pending hide first, so repeated calls keep a single timer. Then, with the
        // title bar visible and orientation 2, which Android defines as landscape, it sends
        // message 1 after 2000 ms.
        handler.removeMessages(1);
        if (mTitleBar.getVisibility() == View.VISIBLE && getResources().getConfiguration().orientation == 2) {
            handler.sendEmptyMessageDelayed(1, 2000L);
        }
    }


    private void showRecordInfo(DetectionRecordInfo recordInfo) {
        // null means the footer is selected, so the overlay is hidden instead of filled.
        if (recordInfo == null) {
            setBarsVisible(false);
            return;
        }

        loadAvatar(deviceId, recordInfo.getCrypt(), recordInfo.getFaceUrl(), recordInfo.getFaceRect(), recordInfo.getCheckSum(), mCatEyeHead, recordInfo.getAvatar());
        // Member type -1 or a non-empty avatar takes the title branch, with the tip shown and the
        // who-am-I link hidden; otherwise only the who-am-I link shows.
        if (recordInfo.getMemberType() == -1 || !TextUtils.isEmpty(recordInfo.getAvatar())) {
            mCatEyeTitle.setVisibility(View.VISIBLE);
            mCatEyeWhoAmI.setVisibility(View.GONE);
            mCatEyeTip.setVisibility(View.VISIBLE);
            // An empty nick name leaves the title's previous text in place; a member id of "-1"
            // shows the no-face text and hides the tip.
            if (!TextUtils.isEmpty(recordInfo.getMemberData().getNickName())) {
                if (TextUtils.equals(recordInfo.getMemberData().getMemberId(), "-1")) {
                    mCatEyeTitle.setText(getString(R.string.no_face));
                    mCatEyeTip.setVisibility(View.GONE);
                } else {
                    mCatEyeTitle.setText(recordInfo.getMemberData().getNickName());
                }
            }
        } else {
            mCatEyeTitle.setVisibility(View.GONE);
            mCatEyeWhoAmI.setVisibility(View.VISIBLE);
            mCatEyeTip.setVisibility(View.GONE);
        }

        // Applied after the branches above, so on a shared device the tip and who-am-I link are
        // always hidden, and member type 1000 also shows the not-marked title.
        if (device != null && device.isShare()) {
            mCatEyeTip.setVisibility(View.GONE);
            mCatEyeWhoAmI.setVisibility(View.GONE);
            if (recordInfo.getMemberType() == 1000) {
                mCatEyeTitle.setVisibility(View.VISIBLE);
                mCatEyeTitle.setText(R.string.not_marked);
            }
        }

        long detectionTime = recordInfo.getMemberData().getDetectTime();
        // Detections from today show the today prefix and HH:mm:ss; others show the full date and
        // time.
        String messageTime = DateTimeUtil.isToday(detectionTime) ? getString(R.string.today) + " "
                + DateTimeUtil.formatDateToString(new Date(detectionTime), "HH:mm:ss") : DateTimeUtil.formatTimeToYMDHMS(detectionTime);
        mMessageTime.setText(messageTime);
        if (recordInfo.getTotalCount() == 0 || TextUtils.isEmpty(recordInfo.getInternetNickname())) {
            mNetworkWho.setVisibility(View.GONE);
        } else {
            mNetworkWho.setVisibility(View.VISIBLE);
            //全网xxx 出现过83次
            mNetworkWho.setText(getString(R.string.network_name_hint, recordInfo.getTotalCount(), recordInfo.getInternetNickname()));
        }
    }

    private void loadAvatar(String deviceId, int crypt, String url, FaceRect faceRect, String checkSum, final ImageView imageView, String defaultAvatarUrl) {
        // The default avatar is set first, so the image from a previous record is not left showing
        // while the new one loads or if nothing loads.
        imageView.setImageResource(R.drawable.default_user_avatar);
        if (!TextUtils.isEmpty(url)) {
            // A crypt of 0 loads the URL directly into mCatEyeHead; other values decrypt with the
            // same rule as the adapter and crop to faceRect through DynamicImagTransform.
            if (crypt == 0) {
                Glide.with(this).asBitmap().apply(new RequestOptions().placeholder(R.drawable.default_user_avatar)).load(url).into(mCatEyeHead);
            } else {
                Object decryptInfo = crypt == 2 ? new DecryptPasswordInfo(checkSum)
                        : new DecryptFileInfo(deviceId, checkSum);

                Glide.with(this).asBitmap().apply(new RequestOptions().placeholder(R.drawable.default_user_avatar).set(EzvizFileLoader.EXTRA, decryptInfo)
                        .transform(new DynamicImagTransform(this, faceRect, url)))
                        .load(url).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // An error with the extra marker shows the lock background and returns
                        // true, so Glide does not replace it.
                        if (GlideExtraException.hasExtraError(e)) {
                            imageView.setImageResource(R.drawable.cateye_lock_bg);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);
            }
        } else {
            // With an empty URL the default avatar stays unless a face rectangle is present.
            if (faceRect != null) {
                Object decryptInfo = crypt == 2 ? new DecryptPasswordInfo(checkSum)
                        : new DecryptFileInfo(deviceId, checkSum);
                Glide.with(this).asBitmap().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo)
                        .transform(new DynamicImagTransform(this, faceRect, url))).load(url).into(imageView);

            }
        }
    }

    /**
     * Static, so it reaches the activity only through its base class's context rather than as an
     * inner class.
     */
    private static class MyHandler extends HikHandler {

        public MyHandler(Context context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped once the base handler reports that it is finishing.
            if (isFinishing()) {
                return;
            }

            final RecordDetailActivity activity = (RecordDetailActivity) getContext();
            switch (msg.what) {
                case 1: {
                    // The title bar slides up and the bottom bar slides down, both over 800 ms at
                    // a linear rate, so they finish together. Only the top animation's end then
                    // hides all overlays.
                    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top);
                    anim.setDuration(800);
                    anim.setInterpolator(new LinearInterpolator());
                    Animation animBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
                    animBottom.setDuration(800);
                    animBottom.setInterpolator(new LinearInterpolator());
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // applyBarsVisible also cancels any hide message still pending.
                            applyBarsVisible(activity, false);
                            activity.controlsShown = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    activity.mTitleBar.startAnimation(anim);
                    activity.mBottomBar.startAnimation(animBottom);
                    break;
                }
                default:
            }

        }
    }

    /**
     * Lets the static performOnCreate reach BaseActivity's onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Set by the static block below; onCreate needs it non-null when it builds the join point.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("RecordDetailActivity.java", RecordDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.cateye.recorddetail.RecordDetailActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 160);
    }
}
