/*
 * Screen for linking a camera to a detector or, when no detector is passed, to the device itself
 * using door-lock texts. onCreate and onClick are routed through AspectJ interceptors whose
 * closures call onCreateAdvice and onClickAdvice. onCreateAdvice inflates the views and reads the
 * intent; initView then either shows an existing binding or starts GetConnectCameraTask. setState
 * drives the UI through a small state machine, and some states move on by calling setState again.
 * DetectorBindDeviceTask binds or unbinds through DeviceRepository.ipcBind and closes the screen
 * on success.
 */
package com.videogo.devicesetting.detector;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.CanLinkedCamera;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

@Route(path = "/devicesetting/DetectorBindCameraActivity", extras = 0x5)
public class DetectorBindCameraActivity extends RootActivity implements View.OnClickListener {
    public static final String TAG = "DetectorBindCameraActivity";
    /**
     * Filled once by ajc$preClinit from the static initializer; every onCreate and onClick call
     * builds its join point from these two fields.
     */
    public static JoinPoint.StaticPart onCreatePointcut = null;
    public static JoinPoint.StaticPart onClickPointcut = null;
    public TitleBar titleBar;
    public LinearLayout linkLayout;
    public ImageView probeImage;
    public ImageView linkImage;
    public ImageView deviceImage;
    public ImageView deviceBgImage;
    public ImageView notOnlineBgImage;
    public TextView probeNameText;
    public TextView deviceNameText;
    public RecyclerView cameraList;
    public LinearLayout retryLayout;
    public TextView retryText;
    public TextView addBindText;
    public TextView bindText;
    public TextView unbindText;
    public LinearLayout unbindLayout;
    public Button retryButton;
    public Button operateButton;
    /**
     * Holds the device and channel selection; the numbered listener classes read it through
     * getAdapter, and the tasks read it directly.
     */
    public DetectorBindCameraAdapter adapter;

    /**
     * deviceId identifies the device whose linkable cameras are searched. detector is optional:
     * when it is null, the screen uses door-lock texts and sends the sub-serial "0" in bind calls.
     */
    public String deviceId;
    public DeviceInfo device;
    public DetectorInfo detector;

    /**
     * mBindCameraList holds an existing binding passed in through the intent; when it is non-empty
     * the screen opens in BIND_ONE_CAMERA instead of searching. mConnectCameras holds the search
     * results.
     */
    public List<LinkedCamera> mBindCameraList = null;
    public List<CanLinkedCamera> mConnectCameras = null;

    /**
     * Current UI state constant; onClickAdvice reads it to decide what the operate button does.
     */
    public int state = 0;

    /**
     * States handled by setState. BIND_ONE_CAMERA and COMPLETE share their layout code and differ
     * only in the operate button's text and action.
     */
    private static final int SEARCHING_CAMERA = 0X0;
    private static final int SEARCH_CAMERA_SUCCESS = 0X1;
    private static final int NO_CAMERA = 0X2;
    private static final int ONLY_ONE_CAMERA = 0X3;
    private static final int MORE_THAN_ONE_CAMERA = 0X4;
    private static final int BIND_ONE_CAMERA = 0X5;
    private static final int COMPLETE = 0X6;
    private static final int NO_CAMERA_HAS_BEEN_DELETED = 0X7;

    /**
     * A RESULT_OK result with data for this request code starts a new camera search in
     * onActivityResult.
     */
    private static final int REQUEST_ADD_CAMERA = 1;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join-point descriptions for onCreate and onClick; running from the static
     * initializer means the pointcut fields are ready before any instance exists.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("DetectorBindCameraActivity.java", DetectorBindCameraActivity.class);
        onCreatePointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.detector.DetectorBindCameraActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 118);
        onClickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.detector.DetectorBindCameraActivity",
                "android.view.View", "v", "", "void"), 487);
    }

    /**
     * Static accessors used by the separate listener classes, which hold only a reference to the
     * activity.
     */
    public static DetectorBindCameraAdapter getAdapter(DetectorBindCameraActivity activity) {
        return activity.adapter;
    }

    public static DetectorInfo getDetector(DetectorBindCameraActivity activity) {
        return activity.detector;
    }

    public static List<LinkedCamera> getBindCameraList(DetectorBindCameraActivity activity) {
        return activity.mBindCameraList;
    }

    /**
     * Caches view references; it must run after setContentView, because findViewById finds nothing
     * before the layout is inflated.
     */
    public final void findViews() {
        linkLayout = (LinearLayout) findViewById(R.id.lyLink);
        probeImage = (ImageView) findViewById(R.id.imgProbeDevice);
        linkImage = (ImageView) findViewById(R.id.imgLink);
        deviceImage = (ImageView) findViewById(R.id.imgDevice);
        deviceBgImage = (ImageView) findViewById(R.id.imgDeviceBg);
        notOnlineBgImage = (ImageView) findViewById(R.id.imgNotOnlineBg);
        probeNameText = (TextView) findViewById(R.id.tvProbeName);
        deviceNameText = (TextView) findViewById(R.id.tvDeviceName);
        retryLayout = (LinearLayout) findViewById(R.id.lyRetry);
        retryText = (TextView) findViewById(R.id.tvRetry);
        retryButton = (Button) findViewById(R.id.btnRetry);
        cameraList = (RecyclerView) findViewById(R.id.rvCameras);
        operateButton = (Button) findViewById(R.id.btnOperate);
        bindText = (TextView) findViewById(R.id.tvBind);
        unbindText = (TextView) findViewById(R.id.tvUnbind);
        unbindLayout = (LinearLayout) findViewById(R.id.lyUnbind);
    }

    /**
     * Reads the intent extras. A detector is looked up only when its sub-serial is non-empty, and
     * the device lookup uses the device-id extra. Any exception is printed and swallowed, leaving
     * the fields null, and onCreateAdvice checks them afterwards.
     */
    public final void initData() {
        Intent intent = getIntent();
        try {
            String detectorSubSerial = intent.getStringExtra("com.videogo.EXTRA_DETECTOR_ID");
            if (!TextUtils.isEmpty(detectorSubSerial)) {
                detector = DetectorRepository.getDetectorBySubSerial(detectorSubSerial).local();
            }
            deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
            device = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
            // The bound camera list arrives wrapped with Parceler and is unwrapped back into a
            // List<LinkedCamera>.
            mBindCameraList = Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_LIST"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the back button and a right-side add-bind text. The text starts disabled and invisible;
     * updateBindState enables it once cameras are selected, and the bind states hide it again.
     */
    public final void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.connect_bind_camera);
        titleBar.addBackButton(new DetectorBindCameraActivity$1(this));
        addBindText = new TextView(this);
        addBindText.setTextColor(getResources().getColor(R.color.c3));
        addBindText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addBindText.setText(R.string.add_bind);
        addBindText.setOnClickListener(new DetectorBindCameraActivity$2(this));
        addBindText.setEnabled(false);
        addBindText.setVisibility(View.INVISIBLE);
        titleBar.addRightView(addBindText, CommonUtils.dip2px(this, 20));
    }

    /**
     * Fills the probe header from the detector or the device, wires the adapter callbacks, and
     * then chooses the first state: an existing binding is shown directly and skips the network
     * search, otherwise a search starts.
     */
    public final void initView() {
        if (detector != null) {
            probeNameText.setText(detector.getDisplayName());
            probeImage.setImageDrawable(detector.getDrawable());

            unbindText.setText(R.string.detector_bind_camera_tip);
            bindText.setText(R.string.detector_bind_camera_tip);
        } else {
            // onCreateAdvice calls initView only when detector or device is non-null, so this
            // branch has a device to read.
            probeNameText.setText(device.getName());
            probeImage.setImageDrawable(device.getDrawable1());

            unbindText.setText(R.string.doorlock_bind_camera_tip);
            bindText.setText(R.string.doorlock_bind_camera_tip);
        }

        adapter = new DetectorBindCameraAdapter(this);
        adapter.setOnDeviceSelectedListener(new DetectorBindCameraAdapter.OnDeviceSelectedListener() {
            @Override
            public void onDeviceSelected(DeviceInfo device) {
                // Choosing a device enables the operate button and shows the device's icon and
                // name in the header.
                operateButton.setEnabled(true);

                deviceImage.setImageDrawable(device.getDrawable1());
                deviceBgImage.setVisibility(View.VISIBLE);
                deviceNameText.setText(device.getName());
                deviceNameText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCanLinkedCameraSelected(CanLinkedCamera camera) {
                // Ticking or unticking a camera channel refreshes the add-bind count and its
                // enabled state.
                updateBindState();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        cameraList.setLayoutManager(manager);
        cameraList.setAdapter(adapter);
        // Draws a half-dp divider under each visible row; getItemOffsets reserves the same half-dp
        // below each item so the line has room and does not overlap the next row.
        cameraList.addItemDecoration(new RecyclerView.ItemDecoration() {
            public Paint paint = new Paint();

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                paint.setColor(getResources().getColor(R.color.c8));
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = parent.getChildAt(i);
                    int bottom = view.getBottom();
                    c.drawRect(0, bottom, parent.getMeasuredWidth(),
                            bottom + CommonUtils.dip2px(DetectorBindCameraActivity.this, 0.5f), paint);
                }
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, CommonUtils.dip2px(DetectorBindCameraActivity.this, 0.5f));
            }
        });

        if (mBindCameraList != null && mBindCameraList.size() > 0) {
            setState(BIND_ONE_CAMERA);
        } else {
            new GetConnectCameraTask().execute();
        }
    }

    /**
     * Shorthand for states that carry no error; in NO_CAMERA an errorCode of 0 means the search
     * itself succeeded.
     */
    public final void setState(int state) {
        setState(state, 0);
    }

    /**
     * Stores the state first and then updates the views. SEARCH_CAMERA_SUCCESS never stays as the
     * state: it calls setState again with ONLY_ONE_CAMERA, MORE_THAN_ONE_CAMERA or NO_CAMERA, so
     * the field ends on the target. For example, two found cameras lead to MORE_THAN_ONE_CAMERA
     * with both cameras in the list.
     */
    public final void setState(int state, int errorCode) {
        this.state = state;
        switch (state) {
            case SEARCHING_CAMERA:
                operateButton.setVisibility(View.GONE);
                updateBindState();
                retryLayout.setVisibility(View.GONE);
                deviceNameText.setVisibility(View.GONE);
                break;

            case SEARCH_CAMERA_SUCCESS:
                retryLayout.setVisibility(View.GONE);
                // Null and empty search results both fall through to NO_CAMERA.
                if (mConnectCameras != null && mConnectCameras.size() == 1) {
                    setState(ONLY_ONE_CAMERA);
                } else if (mConnectCameras != null && mConnectCameras.size() > 1) {
                    setState(MORE_THAN_ONE_CAMERA);
                } else {
                    setState(NO_CAMERA);
                }
                break;
            case NO_CAMERA:
                // A nonzero errorCode means the search failed, so the button retries; zero means
                // no linkable camera was found, so the button opens the store.
                if (errorCode != 0) {
                    retryText.setText(R.string.search_connect_camera_fail_retry);
                    retryButton.setText(R.string.retry);
                    retryButton.setOnClickListener(new DetectorBindCameraActivity$5(this));
                } else {
                    retryText.setText(R.string.not_add_camera);
                    retryButton.setText(R.string.to_buy);
                    retryButton.setOnClickListener(new DetectorBindCameraActivity$6(this));
                }
                retryLayout.setVisibility(View.VISIBLE);
                deviceImage.setImageResource(R.drawable.no_a1);
                deviceBgImage.setVisibility(View.INVISIBLE);
                operateButton.setVisibility(View.GONE);
                break;

            // One camera and many cameras share the same layout; addDevicesToContainer loads the
            // search results into the list for selection.
            case ONLY_ONE_CAMERA:
            case MORE_THAN_ONE_CAMERA:
                deviceImage.setImageResource(R.drawable.no_a1);
                deviceBgImage.setVisibility(View.INVISIBLE);
                deviceNameText.setVisibility(View.GONE);
                linkImage.setImageResource(R.drawable.link_account);
                operateButton.setVisibility(View.GONE);
                addDevicesToContainer();
                break;
            case BIND_ONE_CAMERA:
            case COMPLETE:
                deviceBgImage.setVisibility(View.VISIBLE);
                deviceNameText.setVisibility(View.VISIBLE);
                linkImage.setImageResource(R.drawable.link);
                // this.state was set at the top of the method, so it tells the two merged cases
                // apart.
                if (this.state == BIND_ONE_CAMERA) {
                    operateButton.setText(R.string.unbind);
                } else {
                    operateButton.setText(R.string.complete_txt);
                }
                operateButton.setVisibility(View.VISIBLE);
                addBindText.setVisibility(View.GONE);
                unbindText.setVisibility(View.VISIBLE);
                bindText.setVisibility(View.GONE);
                addDevicesToContainer();

                // If the adapter reports no selected device after the bound list was loaded, the
                // screen switches to NO_CAMERA_HAS_BEEN_DELETED and returns before reading the
                // device.
                DeviceInfo device = adapter.getSelectedDevice();
                if (device == null) {
                    setState(NO_CAMERA_HAS_BEEN_DELETED);
                    return;
                }
                deviceImage.setImageDrawable(device.getDrawable1());
                // An offline device gets the overlay image.
                notOnlineBgImage.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
                deviceNameText.setText(device.getName());
                operateButton.setEnabled(true);
                break;
            // Unbinding stays possible even though the camera is gone, so the operate button is
            // enabled with the unbind label and the list is hidden.
            case NO_CAMERA_HAS_BEEN_DELETED:
                deviceImage.setImageResource(R.drawable.no_a1);
                deviceBgImage.setVisibility(View.INVISIBLE);
                notOnlineBgImage.setVisibility(View.GONE);
                deviceNameText.setText(R.string.camera_has_been_deleted);
                deviceNameText.setVisibility(View.VISIBLE);
                linkImage.setImageResource(R.drawable.link);
                operateButton.setText(R.string.unbind);
                operateButton.setVisibility(View.VISIBLE);
                operateButton.setEnabled(true);
                addBindText.setVisibility(View.GONE);
                cameraList.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the adapter's selected channels in the add-bind text. With any selected, the text
     * shows the count and is enabled. With none, it and the operate button are disabled and the
     * header device is cleared. The text is made visible in both cases, which is why
     * SEARCHING_CAMERA calls this.
     */
    public final void updateBindState() {
        List<CanLinkedCamera> cameras = adapter.getSelectedCanLinkedCameras();
        if (cameras.size() > 0) {
            // For example, three selected channels fill the format's number with 3.
            addBindText.setText(String.format(getString(R.string.add_bind_with_num), cameras.size()));
            addBindText.setTextColor(getResources().getColor(R.color.c2));
            addBindText.setEnabled(true);
        } else {
            addBindText.setText(R.string.add_bind);
            addBindText.setTextColor(getResources().getColor(R.color.c7));
            addBindText.setEnabled(false);
            operateButton.setEnabled(false);
            deviceImage.setImageResource(R.drawable.no_a1);
            deviceBgImage.setVisibility(View.INVISIBLE);
            deviceNameText.setVisibility(View.GONE);
        }
        addBindText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == REQUEST_ADD_CAMERA) {
                    new GetConnectCameraTask().execute();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new DetectorBindCameraActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only the operate button is handled, and its action depends on state: the unbind states ask
     * for confirmation, NO_CAMERA searches again, COMPLETE closes the screen, and other states do
     * nothing.
     */
    public static final void onClickAdvice(DetectorBindCameraActivity activity, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.btnOperate) {
            switch (activity.state) {
                case NO_CAMERA_HAS_BEEN_DELETED:
                case BIND_ONE_CAMERA:
                    // The message uses the door-lock wording when no detector was passed;
                    // confirming runs DetectorBindCameraActivity$7, which unbinds the first bound
                    // camera.
                    new AlertDialog.Builder(activity)
                            .setMessage(activity.detector != null ? R.string.unbind_ask : R.string.doorlock_unbind_ask)
                            .setPositiveButton(R.string.certain, new DetectorBindCameraActivity$7(activity))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                    break;
                case NO_CAMERA:
                    activity.new GetConnectCameraTask().execute();
                    break;
                case COMPLETE:
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @SuppressLint("NewApi")
    private void addDevicesToContainer() {
        if (mBindCameraList != null && mBindCameraList.size() > 0) {
            this.adapter.setLinkedCameras(mBindCameraList);
            adapter.setCanLinkedCameras(null);
            if (adapter.getSelectedDevice() != null && adapter.getSelectedDevice().getChannelNumber() > 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraList.getLayoutParams();
                // For example, 3 items at 81dp give 243dp, which is used unless
                // calculateListHeight returns less.
                params.height = Math.min(calculateListHeight(), adapter.getItemCount() * CommonUtils.dip2px(this, 81));
                cameraList.setVisibility(View.VISIBLE);
            } else {
                cameraList.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();
        } else if (mConnectCameras != null && mConnectCameras.size() > 0) {
            adapter.setLinkedCameras(null);
            adapter.setCanLinkedCameras(mConnectCameras);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraList.getLayoutParams();
            params.height = Math.min(calculateListHeight(), adapter.getItemCount() * CommonUtils.dip2px(this, 81));
            cameraList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * UNSPECIFIED on both axes makes the view report its natural size even before layout has run.
     */
    public final void measureView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Free vertical space is the screen height minus the navigation bar, link header, title bar,
     * unbind area and a fixed 61dp margin. The three views are measured first so that
     * getMeasuredHeight is valid.
     */
    public final int calculateListHeight() {
        measureView(titleBar);
        measureView(linkLayout);
        measureView(unbindLayout);
        LocalInfo localInfo = LocalInfo.getInstance();
        return localInfo.getScreenHeight() - localInfo.getNavigationBarHeight() - linkLayout.getMeasuredHeight() -
                titleBar.getMeasuredHeight() - unbindLayout.getMeasuredHeight() - CommonUtils.dip2px(this, 61);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate does no setup itself; YsDeviceInfoInterceptor receives a closure and proceeds
        // into onCreateAdvice.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreatePointcut, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new DetectorBindCameraActivity$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The order of steps matters. The layout must be set before findViews. initTitleBar must
     * create addBindText before initView or setState touch it. initData must load the detector and
     * device before the check that finishes the screen when both are missing.
     */
    public static final void onCreateAdvice(DetectorBindCameraActivity activity, Bundle savedInstanceState,
                                            JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.detector_bind_camera_page);
        activity.findViews();
        activity.initTitleBar();
        activity.initData();
        if (activity.detector == null && activity.device == null) {
            activity.finish();
            return;
        }
        activity.initView();
    }

    /**
     * Lets the static advice reach RootActivity.onCreate, which it cannot call through super
     * itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type variable removes the check, so a checked throwable passes without a
        // throws clause.
        throw (T) thrown;
    }

    /**
     * Loads the cameras that can link to deviceId. onPreExecute puts the screen in
     * SEARCHING_CAMERA and shows a non-cancelable wait dialog. doInBackground returns the list, or
     * null with errorCode set. onPostExecute stores non-empty results and moves to
     * SEARCH_CAMERA_SUCCESS, otherwise to NO_CAMERA with the error code.
     */
    public class GetConnectCameraTask extends HikAsyncTask<Void, Void, List<CanLinkedCamera>> {
        public int errorCode = 0;
        public String errorDesc;
        public WaitDialog waitDialog;

        GetConnectCameraTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            setState(SEARCHING_CAMERA);
            waitDialog = new WaitDialog(DetectorBindCameraActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.setWaitText(DetectorBindCameraActivity.this.getString(R.string.searching_connect_camera));
            waitDialog.show();
        }

        @Override
        public List<CanLinkedCamera> doInBackground(Void... params) {
            // Without a network connection, the task fails with 99991 and does not call the
            // repository.
            if (!NetworkUtil.isNetworkAvailable(DetectorBindCameraActivity.this)) {
                errorCode = 99991;
                return null;
            }

            try {
                return DeviceRepository.canLinkedCameras(deviceId).get();
            } catch (VideoGoNetSDKException e) {
                // Error 99998 leaves errorCode at 0, so the screen shows the no-camera state with
                // no error report.
                if (e.getErrorCode() != 99998) {
                    errorCode = e.getErrorCode();
                    errorDesc = e.getResultDes();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(List<CanLinkedCamera> result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            if (result != null && result.size() > 0) {
                mConnectCameras = result;
                setState(SEARCH_CAMERA_SUCCESS);
            } else {
                setState(NO_CAMERA, errorCode);
            }
            // Errors are reported after the state change, so the retry layout is already in place.
            if (errorCode != 0) {
                onError(errorCode);
            }
        }

        /**
         * Codes 99997 and 106002 go to the shared ActivityUtil handlers; any other code shows a
         * toast built from errorDesc, the code and the search-failure string.
         */
        public void onError(int code) {
            if (code == 99997) {
                ActivityUtil.handleSessionException(DetectorBindCameraActivity.this);
            } else if (code == 106002) {
                ActivityUtil.handleHardwareError(DetectorBindCameraActivity.this);
            } else {
                showToast(errorDesc
                        , code, R.string.search_connect_camera_fail, true);
            }
        }
    }

    /**
     * Binds a camera channel when bindType is 1 and unbinds it for any other value (this screen
     * passes 0). params[0] is the camera's serial and params[1] the channel; the detector
     * sub-serial, or "0" without a detector, is sent as well. Success closes the activity in both
     * modes.
     */
    public class DetectorBindDeviceTask extends HikAsyncTask<String, Void, Object> {

        public WaitDialog waitDialog;
        public int errorCode = 0;
        public String resultDesc;
        public int bindType = 1;

        public DetectorBindDeviceTask(int bindType) {
            this.bindType = bindType;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitDialog = new WaitDialog(DetectorBindCameraActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            if (bindType == 1) {
                waitDialog.setWaitText(DetectorBindCameraActivity.this.getString(R.string.binding_camera));
            } else {
                waitDialog.setWaitText(DetectorBindCameraActivity.this.getString(R.string.unbinding_camera));
            }
            waitDialog.show();
        }

        @Override
        public Object doInBackground(String... params) {
            if (!NetworkUtil.isNetworkAvailable(DetectorBindCameraActivity.this)) {
                this.errorCode = 99991;
                return null;
            }

            try {
                // Waits 3 seconds after the server call before reporting; an interrupt is printed
                // and the task carries on.
                DeviceRepository.ipcBind(DetectorBindCameraActivity.this.deviceId, params[1], DetectorBindCameraActivity.this.detector != null ? DetectorBindCameraActivity.this.detector.getDetectorSubSerial() : "0", params[0], bindType).get();
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Only a bind returns a result, a LinkedCamera describing the new binding; an
                // unbind returns null.
                if (bindType == 1) {
                    LinkedCamera linkedCamera = new LinkedCamera();
                    linkedCamera.setDevSubSerial(params[0]);
                    linkedCamera.setDetectorSubSerial(DetectorBindCameraActivity.this.detector != null ? DetectorBindCameraActivity.this.detector.getDetectorSubSerial() : "0");
                    linkedCamera.setChannel(params[1]);
                    return linkedCamera;
                }
            } catch (VideoGoNetSDKException e) {
                // As in the search task, 99998 leaves errorCode at 0, so the outcome is treated as
                // success.
                if (e.getErrorCode() != 99998) {
                    this.errorCode = e.getErrorCode();
                    this.resultDesc = e.getResultDes();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            waitDialog.dismiss();

            if (this.errorCode == 0) {
                if (bindType == 1) {
                    DetectorBindCameraActivity.this.showToast(R.string.bind_camera_success);
                    // The bound cameras are dropped from the search results and the new binding is
                    // recorded before finish().
                    if (DetectorBindCameraActivity.this.mConnectCameras != null && DetectorBindCameraActivity.this.mConnectCameras.size() > 0) {
                        DetectorBindCameraActivity.this.mConnectCameras.removeAll(adapter.getSelectedCanLinkedCameras());
                    }
                    if (result != null && result instanceof LinkedCamera) {
                        DetectorBindCameraActivity.this.mBindCameraList = new ArrayList<>();
                        DetectorBindCameraActivity.this.mBindCameraList.add((LinkedCamera) result);
                    }
                    DetectorBindCameraActivity.this.finish();
                } else {
                    DetectorBindCameraActivity.this.showToast(R.string.unbind_camera_success);
                    DetectorBindCameraActivity.this.mBindCameraList = null;
                    DetectorBindCameraActivity.this.mConnectCameras = null;
                    DetectorBindCameraActivity.this.finish();
                }
            } else {
                this.onError(this.errorCode);
            }
        }

        public void onError(int code) {
            if (code == 99997) {
                ActivityUtil.handleSessionException(DetectorBindCameraActivity.this);
            } else if (code == 106002) {
                ActivityUtil.handleHardwareError(DetectorBindCameraActivity.this);
            } else if (code == 99995) {
                if (bindType == 1) {
                    DetectorBindCameraActivity.this.showToast(resultDesc
                            , code, R.string.bind_camera_server_fail);
                } else {
                    DetectorBindCameraActivity.this.showToast(resultDesc
                            , code, R.string.unbind_camera_server_fail);
                }
            } else {
                if (bindType == 1) {
                    DetectorBindCameraActivity.this.showToast(resultDesc
                            , code, R.string.bind_camera_fail, true);
                } else {
                    DetectorBindCameraActivity.this.showToast(resultDesc
                            , code, R.string.unbind_camera_fail, true);
                }
            }
        }
    }
}
