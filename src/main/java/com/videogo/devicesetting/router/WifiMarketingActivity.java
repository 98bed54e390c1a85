/*
 * Screen for a router's WiFi marketing service: it toggles the marketing switch, edits the
 * merchant address, name and industry through child screens, and manages a grid of cloud-stored
 * advertising pictures that shows an add cell while fewer than three exist. onCreate, onClick and
 * the adapter's getView and onClick each hand a closure to a Ys interceptor; when the closure
 * runs, it calls the static doCreate, doClick, bindView or adapter doClick that holds the real
 * logic. doCreate loads the device, then starts tasks that fetch business info, the picture list
 * and LAN presence; LAN presence may start location requests. Results from the camera, album,
 * crop, picture, map, merchant and industry screens return through onActivityResult, keyed by the
 * REQUEST_ constants. The tasks and handlers share latitude, longitude, routerWifiService and
 * picAdapter.
 */
package com.videogo.devicesetting.router;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.task.SwitchDeviceStatusTask;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.map.HikLocation;
import com.videogo.map.HikLocationClient;
import com.videogo.map.HikLocationListener;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.DeviceBusinessInfo;
import com.videogo.restful.bean.resp.RouterWifiService;
import com.videogo.square.share.map.ShareMapActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.ImageUtil;
import com.videogo.util.LogUtil;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.RotateProgressBar;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * wifi营销主页面
 */
public class WifiMarketingActivity extends RootActivity implements HikLocationListener, View.OnClickListener {
    /**
     * Filled by initJoinPointParts in the static block. Every join point made in onCreate and
     * onClick reuses these.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public static final String TAG = WifiMarketingActivity.class.getSimpleName();

    /**
     * The camera writes FILENAME_CAMERA. Cropping reads that file or an album file and writes
     * FILENAME_CROP, whose path REQUEST_CODE_CROP then passes to WifiMarketingPicActivity.
     */
    public static final String FILENAME_CAMERA = "pic_from_camera.jpg";
    public static final String FILENAME_ALBUM = "pic_from_album.jpg";
    public static final String FILENAME_CROP = "pic_from_crop.jpg";
    /**
     * Dispatched in onActivityResult. WifiMarketingActivity$PicGridAdapter$1 passes the camera and
     * album codes as the literals 1 and 2, so those values must stay in step.
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_ALBUM = 2;
    public static final int REQUEST_CODE_CROP = 3;
    public static final int REQUEST_CODE_PIC = 4;
    public static final int REQUEST_ADDRESS_MAP = 5;
    public static final int REQUEST_INDUSTRY = 6;
    public static final int REQUEST_MERCHANT = 7;

    static {
        initJoinPointParts();
    }

    public VideoGoNetSDK netSdk;// 获取管理设备信息
    /**
     * Null until GetRouterWifiServiceTask stores its result. showPicGrid creates picAdapter only
     * when this is non-null, so picAdapter can stay null too.
     */
    public RouterWifiService routerWifiService;// 云端路由器图片
    public PicGridAdapter picAdapter;
    /**
     * Created in bindListeners and attached to the base layout and grid once pictures show;
     * releasing a touch there leaves edit mode.
     */
    public View.OnTouchListener touchListener;
    public DeviceBusinessInfo businessInfo;// 商家信息
    public DeviceInfo deviceInfo; // 设备信息

    public RotateProgressBar rotateProgressBar;// 获取地址progressbar
    /**
     * -1 marks an unknown coordinate. Business info and the map result overwrite it, and
     * onReceiveLocation fills only values still at -1, so a stored business location wins over the
     * phone's current fix.
     */
    public Double latitude = -1.0, longitude = -1.0;
    /**
     * Created in GetDeviceInLanTask.onPostExecute only for a device in the LAN; stopLocation
     * unregisters it and sets it back to null.
     */
    public HikLocationClient locationClient = null;
    /**
     * Stays null until the first location with return code 0; after that onReceiveLocation ignores
     * further callbacks.
     */
    public HikLocation location = null;

    public TitleBar titleBar;
    public ViewGroup baseLayout, switchButtonLayout, wifiServiceParentLayout, loadLayout;
    public Button marketingButton;
    public GridView picGrid;
    public CheckTextButton editModeButton;
    public TextView loadState, loadRetry;
    public ProgressBar loadProgress;
    public ImageView addressStateIv;
    public LinearLayout addressLayout, merchantNameLayout, industryLayout;
    public TextView addressState, merchantNameTv, industryTv;

    /**
     * Receives SwitchDeviceStatusTask's outcome for the switch started in doClick.
     */
    public SwitchDeviceStatusTask.OnSwitchDeviceStatusListener switchListener = new SwitchDeviceStatusTask.OnSwitchDeviceStatusListener() {

        @Override
        public void onSwitchResult(int functionNumber, int statusValue, int resultCode) {
            // Any nonzero result code leaves the button as it was and sets no activity result.
            if (resultCode != 0) {
                return;
            }

            // 12 为WiFi营销开关
            if (functionNumber == 12) {
                // Status 1 shows the on drawable; any other value shows the closed one.
                marketingButton.setBackgroundResource(statusValue == 1 ? R.drawable.switch_on : R.drawable.switch_close);
            }
            // RESULT_OK tells the caller that some switch changed; this is set for any function
            // number, not only 12.
            setResult(Activity.RESULT_OK);
        }
    };

    /**
     * Builds both static descriptors with AspectJ's Factory once per class load.
     */
    public static void initJoinPointParts() {
        Factory factory = new Factory("WifiMarketingActivity.java", WifiMarketingActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.router.WifiMarketingActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 158);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.WifiMarketingActivity",
                "android.view.View", "v", "", "void"), 284);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 交由拦截器执行，实际逻辑见 doCreate
        try {
            // A fresh join point per call binds this activity and the bundle to the shared static
            // descriptor.
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // This order must match the casts in WifiMarketingActivity$AjcClosure1.run.
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new WifiMarketingActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the interceptor or doCreate threw, checked or not, unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Views are looked up right after the layout is set. If initData finds no device, the method
     * returns before the title bar, listeners and tasks, all of which read deviceInfo.
     */
    public static final void doCreate(WifiMarketingActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot call super, so this goes through the instance helper.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.wifi_marketing_page);
        activity.findViews();
        if (!activity.initData()) {
            return;
        }
        activity.setupTitleBar();
        activity.initViews();
        activity.bindListeners();
        activity.checkDeviceInLan();
    }

    /**
     * Must run after setContentView, or every lookup returns null and later view calls fail.
     */
    public final void findViews() {
        baseLayout = (ViewGroup) findViewById(R.id.base_layout);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        switchButtonLayout = (ViewGroup) findViewById(R.id.switch_button_layout);
        marketingButton = (Button) findViewById(R.id.marketing_button);
        picGrid = (GridView) findViewById(R.id.pic_grid);
        editModeButton = (CheckTextButton) findViewById(R.id.edit_mode_button);
        wifiServiceParentLayout = (ViewGroup) findViewById(R.id.wifi_service_parent_layout);
        ViewGroup wifiServiceLayout = (ViewGroup) findViewById(R.id.wifi_service_layout);
        loadLayout = (ViewGroup) findViewById(R.id.load_layout);
        loadState = (TextView) findViewById(R.id.load_state);
        loadProgress = (ProgressBar) findViewById(R.id.load_progress);
        loadRetry = (TextView) findViewById(R.id.load_retry);
        addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        addressStateIv = (ImageView) findViewById(R.id.address_state_iv);
        addressState = (TextView) findViewById(R.id.address_state);
        rotateProgressBar = (RotateProgressBar) findViewById(R.id.rotate_progress_bar);
        merchantNameLayout = (LinearLayout) findViewById(R.id.merchant_name_layout);
        merchantNameTv = (TextView) findViewById(R.id.merchant_name_tv);
        industryLayout = (LinearLayout) findViewById(R.id.industry_layout);
        industryTv = (TextView) findViewById(R.id.industry_tv);
    }

    public final boolean initData() {
        netSdk = VideoGoNetSDK.getInstance();
        // Reads only the locally stored device for the id passed in com.videogo.EXTRA_DEVICE_ID.
        deviceInfo = DeviceRepository.getDevice(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"), DeviceDataSource.ALL_FILTER).local();
        // With no device, it shows a toast and finishes; returning false stops doCreate from
        // starting any task.
        if (deviceInfo == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return false;
        }
        return true;
    }

    public final void initViews() {
        editModeButton.setClickable(true);

        // The switch row shows unless the caller passes false; a missing extra counts as true.
        boolean isVisible = getIntent().getBooleanExtra("com.videogo.EXTRA_FLAG", true);
        switchButtonLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // 1 表示WiFi营销已开启
        marketingButton.setBackgroundResource(deviceInfo.getWifiMarketingStatus() == 1 ? R.drawable.switch_on
                : R.drawable.switch_close);
        // These two fetches run independently. The business query fills the address, name and
        // industry fields that the adapter checks before allowing a new picture.
        new queryBusinessTask().execute(deviceInfo.getDeviceSerial());
        new GetRouterWifiServiceTask().execute(deviceInfo.getDeviceSerial());
    }

    public final void setupTitleBar() {
        titleBar.setTitle(R.string.wifi_marketing_service);
        // Its click reaches onBackPressed by way of the interceptor and handleBack.
        titleBar.addBackButton(new WifiMarketingActivity$1(this));
    }

    public final void checkDeviceInLan() {
        // The task shows a wait dialog. When the device is in the LAN, it starts location updates
        // that may fill latitude and longitude.
        new GetDeviceInLanTask(this).execute(deviceInfo);
        if (deviceInfo == null) {
            rotateProgressBar.setVisibility(View.GONE);
        }
    }

    public final void bindListeners() {
        marketingButton.setOnClickListener(this);
        // Toggling edit mode relabels the button and redraws the grid, so getCount and bindView
        // show or hide the add cell and the delete buttons.
        editModeButton
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        buttonView.setText(isChecked ? R.string.cancel : R.string.edit_txt);
                        picAdapter.notifyDataSetChanged();
                    }
                });

        // Returns true to consume every touch; only ACTION_UP clears edit mode, so tapping outside
        // a picture ends it.
        touchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    editModeButton.setChecked(false);
                }
                return true;
            }
        };

        // These clicks reach onClick and then, through the interceptor, doClick.
        addressLayout.setOnClickListener(this);
        merchantNameLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        loadRetry.setOnClickListener(this);
    }

    /**
     * Called after a successful fetch. It hides the loading row and shows the grid only when a
     * service object came back; a null service leaves the grid hidden and picAdapter unchanged.
     */
    public final void showPicGrid() {
        loadLayout.setVisibility(View.GONE);
        if (routerWifiService != null) {
            wifiServiceParentLayout.setVisibility(View.VISIBLE);
            // Built over routerWifiService.getPicData(). The REQUEST_CODE_PIC branch later appends
            // to that list and calls notifyDataSetChanged.
            picAdapter = new PicGridAdapter(this, routerWifiService.getPicData());
            picGrid.setAdapter(picAdapter);
            baseLayout.setOnTouchListener(touchListener);
            picGrid.setOnTouchListener(touchListener);
        }
    }

    /**
     * Only RESULT_OK results act; a cancelled picker changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:// 拍照后裁切
                    // The camera file is cropped to 640 by 640 into FILENAME_CROP, and the crop
                    // returns as REQUEST_CODE_CROP.
                    ActivityUtil.cropPicture(this, REQUEST_CODE_CROP, FILENAME_CAMERA, FILENAME_CROP, 640, 640);
                    break;
                case REQUEST_CODE_ALBUM:// 相册中选图后裁切
                    String imagePath = null;
                    // Assumes an OK album result carries a data URI. Three URI forms are handled:
                    // media-store URIs are resolved to a file path, the photos content provider's
                    // URIs are copied to a new file, and file URIs with an image type are used as
                    // they are. Any other form leaves imagePath null, so nothing is cropped.
                    String imgUri = intent.getData().toString();
                    if (imgUri.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
                        LogUtil.debugLog(TAG, "select a image");
                        imagePath = ImageUtil.queryPath(this, intent.getData());
                    } else if (imgUri.startsWith("content://com.google.android.apps.photos.contentprovider")) {
                        InputStream stream = null;
                        FileOutputStream out = null;
                        // The stream is decoded and re-encoded as JPEG at quality 100 into a new
                        // path so the crop can read a file. Any exception, including a failed
                        // decode, is only logged and leaves imagePath null.
                        try {
                            stream = getContentResolver().openInputStream(intent.getData());
                            String newPath = ImageUtil.newPicturePath();
                            File f = new File(newPath);
                            if (!f.exists()) {
                                f.createNewFile();
                            }
                            out = new FileOutputStream(f);
                            Bitmap b = BitmapFactory.decodeStream(stream);
                            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                            imagePath = newPath;
                        } catch (Exception e) {
                            LogUtil.errorLog(TAG, e.getMessage(), e);
                        } finally {
                            // Runs on every path; closeQuietly skips a stream that never opened.
                            closeQuietly(stream);
                            closeQuietly(out);
                        }
                    } else if (imgUri.startsWith("file://") && intent.getType() != null
                            && intent.getType().startsWith("image")) {
                        imagePath = intent.getData().getPath();
                    }
                    // Cropping starts only if one branch produced a path.
                    if (!TextUtils.isEmpty(imagePath)) {
                        // 2. 裁剪图片
                        ActivityUtil.cropPicture(this, REQUEST_CODE_CROP, new File(imagePath), FILENAME_CROP, 640, 640);
                    }
                    break;
                case REQUEST_CODE_CROP:// 裁切后进入图片页面
                    Intent picIntent = new Intent(this, WifiMarketingPicActivity.class);
                    // Passes the cropped file and the device serial. The picture screen's OK
                    // result comes back under REQUEST_CODE_PIC.
                    picIntent.putExtra("com.videogo.EXTRA_IMAGE_PATH", ImageUtil.getPicturePath(FILENAME_CROP));
                    picIntent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
                    startActivityForResult(picIntent, REQUEST_CODE_PIC);
                    break;
                case REQUEST_CODE_PIC:// 图片添加完成
                    // routerWifiService and picAdapter are dereferenced without checks, so this
                    // relies on the grid already being shown; the new picture is appended at the
                    // end.
                    RouterWifiService.PicData picData = intent.getParcelableExtra("com.videogo.EXTRA_PIC_DATA");
                    routerWifiService.getPicData().add(picData);
                    picAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_ADDRESS_MAP:// 选择地理位置

                    // An empty or missing address keeps the earlier coordinates and text.
                    // Otherwise a coordinate missing from the extras becomes -1.
                    String address = intent.getStringExtra("address");
                    if (!TextUtils.isEmpty(address)) {
                        latitude = intent.getDoubleExtra("latitude", -1);
                        longitude = intent.getDoubleExtra("longitude", -1);

                        addressStateIv.setVisibility(View.VISIBLE);
                        addressState.setText(address);
                        addressState.setHintTextColor(getResources().getColor(R.color.c4));
                    }
                    break;
                case REQUEST_MERCHANT:// 选择商家名字
                    // Merchant and industry text are set even when empty. The c4 hint color
                    // replaces the red that the adapter's doClick applies to empty fields.
                    String merchantName = intent.getStringExtra("merchant");
                    merchantNameTv.setText(merchantName);
                    merchantNameTv.setHintTextColor(getResources().getColor(R.color.c4));

                    break;
                case REQUEST_INDUSTRY:// 选择行业类型
                    String industryType = intent.getStringExtra("industry");
                    industryTv.setText(industryType);
                    industryTv.setHintTextColor(getResources().getColor(R.color.c4));

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传或删除图片成功后更新列表
     */
    public class MyUploadAdPicTask extends UploadAdPicTask {

        /**
         * Grid index that the task's result removes or replaces.
         */
        public int position;

        public MyUploadAdPicTask(int position) {
            super(WifiMarketingActivity.this);
            this.position = position;
        }

        /**
         * Worked case for grid [A, B, C] and position 1: oper 1 appends the result, giving [A, B,
         * C, result]; oper 2 removes B and inserts the result at 1, giving [A, result, C]; any
         * other oper just removes B, giving [A, C].
         */
        @Override
        public void onPostExecute(com.videogo.restful.bean.resp.RouterWifiService.PicData result) {
            super.onPostExecute(result);
            // A null result leaves the grid unchanged.
            if (result != null) {
                // 1 为添加，2 为修改
                if (getOper() == 1) {
                    picAdapter.add(result);
                } else {
                    // This is the adapter's getItem override, which returns null only for the
                    // add-cell index.
                    picAdapter.remove(picAdapter.getItem(position));
                    if (getOper() == 2) {
                        picAdapter.insert(result, position);
                    }
                }
            }
        }

    }

    /**
     * errorCode and errorDesc are written in doInBackground and read in onPostExecute; 0 means no
     * VideoGoNetSDKException occurred.
     */
    public class GetRouterWifiServiceTask extends HikAsyncTask<String, Void, RouterWifiService> {
        public int errorCode = 0;
        public String errorDesc = null;

        private GetRouterWifiServiceTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Restores the loading look and hides retry, so a retry from doClick starts from the
            // same state as the first load.
            loadLayout.setVisibility(View.VISIBLE);
            loadState.setText(R.string.wifi_service_loading);
            loadState.setTextColor(getResources().getColor(R.color.common_hint_text));
            loadRetry.setVisibility(View.GONE);
            loadProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public RouterWifiService doInBackground(String... params) {
            RouterWifiService result = null;
            try {
                // Only VideoGoNetSDKException is caught; its code and description are recorded and
                // result stays null.
                result = netSdk.getRouterWifiService(params[0]);
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDesc = e.getResultDes();
            }
            return result;
        }

        @Override
        public void onPostExecute(RouterWifiService result) {
            super.onPostExecute(result);
            loadProgress.setVisibility(View.GONE);
            loadState.setTextColor(getResources().getColor(R.color.common_text));
            // 99998 同样按成功处理
            if (errorCode == 0 || errorCode == 99998) {
                // Takes the result even when it is null; showPicGrid then skips building the grid.
                routerWifiService = result;
                showPicGrid();
            } else {
                // On failure the load row stays visible with a retry link, and doClick starts a
                // new task when it is clicked.
                loadState.setText(R.string.wifi_service_load_failed);
                loadRetry.setVisibility(View.VISIBLE);

                switch (errorCode) {
                    case 99997:// 会话异常
                        ActivityUtil.handleSessionException(WifiMarketingActivity.this);
                        break;
                    case 106002:// 硬件错误
                        ActivityUtil.handleHardwareError(WifiMarketingActivity.this);
                        break;
                    case 99991:// 网络异常
                        showToast(errorDesc, errorCode, R.string.load_fail_networkexception);
                        break;
                    default:
                        showToast(errorDesc, errorCode, R.string.load_fail);
                        break;
                }
            }
        }
    }

    // 商家名称 商家地址
    public class queryBusinessTask extends HikAsyncTask<String, Void, DeviceBusinessInfo> {
        /**
         * Non-cancelable wait dialog shown for the whole query and dismissed first thing in
         * onPostExecute.
         */
        public Dialog waitDialog;
        public int errorCode = 0;
        public String errorDesc = null;

        private queryBusinessTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitDialog = new WaitDialog(WifiMarketingActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        public DeviceBusinessInfo doInBackground(String... params) {
            try {
                // On VideoGoNetSDKException, the code and description are kept for onPostExecute
                // and null is returned.
                return VideoGoNetSDK.getInstance().queryBusiness(params[0]);
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDesc = e.getResultDes();
                return null;
            }
        }

        @Override
        public void onPostExecute(DeviceBusinessInfo result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            if (null != result) {
                businessInfo = result;
                addressState.setText(businessInfo.getBusinessAddress());
                // Coordinates are parsed only from non-empty strings. A malformed value is printed
                // and leaves the field at its previous value, -1 at first.
                if (!TextUtils.isEmpty(businessInfo.getLatitude())) {
                    try {
                        latitude = Double.valueOf(Double.parseDouble(businessInfo.getLatitude()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(businessInfo.getLongitude())) {
                    try {
                        longitude = Double.valueOf(Double.parseDouble(businessInfo.getLongitude()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Spaces in the business type become '>', so "Food Cafe" shows as "Food>Cafe".
                industryTv.setText(businessInfo.getBusinessType().replace(" ", ">"));
                merchantNameTv.setText(businessInfo.getBusinessName());
            } else {
                // Same error routing as GetRouterWifiServiceTask, but with no retry link.
                switch (errorCode) {
                    case 99997:// 会话异常
                        ActivityUtil.handleSessionException(WifiMarketingActivity.this);
                        break;
                    case 106002:// 硬件错误
                        ActivityUtil.handleHardwareError(WifiMarketingActivity.this);
                        break;
                    case 99991:// 网络异常
                        showToast(errorDesc, errorCode, R.string.load_fail_networkexception);
                        break;
                    default:
                        showToast(errorDesc, errorCode, R.string.load_fail);
                        break;
                }

            }
        }

    }

    /**
     * Uses only the first fix with return code 0; after this.location is set, later callbacks do
     * nothing and requests stop. Coordinates already set from business info or the map are kept.
     */
    @Override
    public void onReceiveLocation(HikLocation location) {
        // 只需要返回一次
        if (this.location == null && location != null && location.getReturnCode() == 0) {
            if (latitude == -1) {
                latitude = location.getLatitude();
            }
            if (longitude == -1) {
                longitude = location.getLongitude();
            }
            this.location = location;
            rotateProgressBar.setVisibility(View.GONE);
            locationClient.stopRequestLocation();
        }
    }

    /**
     * Unregisters the listener and drops the client; a second call does nothing because the field
     * is then null.
     */
    public final void stopLocation() {
        if (locationClient != null) {
            locationClient.unregisterLocationListener();
            locationClient = null;
        }
    }

    @Override
    public void onDestroy() {
        // Drops the location listener before the activity is torn down.
        stopLocation();
        super.onDestroy();
    }

    public class GetDeviceInLanTask extends HikAsyncTask<DeviceInfo, Void, Boolean> {
        public WaitDialog waitDialog;
        /**
         * Used for the wait dialog and the location client; checkDeviceInLan passes the activity.
         */
        public Context context;

        public GetDeviceInLanTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitDialog = new WaitDialog(this.context, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.show();
        }

        @Override
        public Boolean doInBackground(DeviceInfo... params) {
            DeviceInfo deviceInfo = params[0];
            // A null device counts as not in the LAN; otherwise getInLan must equal 1.
            return deviceInfo != null && (DeviceInfoEx.getInstance(deviceInfo).getInLan() == 1);
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            // Location is requested only for a device in the LAN. The spinner stays until
            // onReceiveLocation gets a fix or the address row is tapped.
            if (result == null || !result) {
                rotateProgressBar.setVisibility(View.GONE);
            } else {
                rotateProgressBar.setVisibility(View.VISIBLE);
                locationClient = new HikLocationClient(context);
                locationClient.registerLocationListener(WifiMarketingActivity.this);
                locationClient.startRequestLocation(WifiMarketingActivity.this, false, true, false);

            }
        }

    }

    @Override
    public void onClick(View v) {
        // 交由拦截器执行，实际逻辑见 doClick
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // This order must match the casts in WifiMarketingActivity$AjcClosure3.run.
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new WifiMarketingActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dispatches on view id; every branch except retry logs a HikStat event first.
     */
    public static final void doClick(WifiMarketingActivity activity, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.marketing_button) {
            HikStat.onEvent(activity, HikAction.ACTION_WiFi_marketing_button);
            // 切换WiFi营销开关，12 为WiFi营销开关
            SwitchDeviceStatusTask task = new SwitchDeviceStatusTask(activity,
                    activity.deviceInfo, activity.switchListener);
            // Requests the opposite of the cached status: 1 becomes 0 and any other value becomes
            // 1. switchListener updates the button when the task reports result code 0.
            task.execute(activity.deviceInfo.getWifiMarketingStatus() == 1 ? 0 : 1,
                    12);
        } else if (id == R.id.address_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_WiFi_marketing_location);
            // Stops location updates and hides their spinner before passing the current
            // coordinates, which may still be -1, to the map screen.
            activity.rotateProgressBar.setVisibility(View.GONE);
            activity.stopLocation();
            activity.startActivityForResult(
                    new Intent(activity, ShareMapActivity.class)
                            .putExtra("action", 1)
                            .putExtra("com.videogo.EXTRA_DEVICE_ID",
                                    activity.deviceInfo.getDeviceSerial())
                            .putExtra("latitude", activity.latitude)
                            .putExtra("longitude", activity.longitude)
                            .putExtra("address",
                                    activity.addressState.getText().toString().trim()),
                    REQUEST_ADDRESS_MAP);
        } else if (id == R.id.merchant_name_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_WiFi_marketing_merchant);
            // The current merchant text is passed along, and the chosen name returns under
            // REQUEST_MERCHANT.
            activity.startActivityForResult(
                    new Intent(activity, MerchantNameActivity.class)
                            .putExtra("com.videogo.EXTRA_DEVICE_ID",
                                    activity.deviceInfo.getDeviceSerial())
                            .putExtra("merchant", activity.merchantNameTv.getText()),
                    REQUEST_MERCHANT);
        } else if (id == R.id.industry_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_WiFi_marketing_industry);
            Intent intent = new Intent(activity, IndustrySelectActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID",
                    activity.deviceInfo.getDeviceSerial());
            intent.putExtra("industry", activity.industryTv.getText());
            activity.startActivityForResult(intent, REQUEST_INDUSTRY);
        } else if (id == R.id.load_retry) {
            // Retry starts a fresh fetch; its onPreExecute restores the loading look.
            activity.new GetRouterWifiServiceTask().execute(activity.deviceInfo.getDeviceSerial());
        }
    }

    /**
     * Same unchecked rethrow as in the listener class: the cast to T lets checked exceptions pass.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Ignores null so callers can pass streams that never opened; an IOException on close is only
     * logged.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtil.errorLog(TAG, e.getMessage(), e);
        }
    }

    /**
     * Lets the static doCreate reach RootActivity.onCreate, which it cannot call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Grid adapter that shows a trailing add cell while fewer than three pictures exist and edit
     * mode is off. Image clicks, long clicks and delete clicks are all handled by this adapter.
     */
    public class PicGridAdapter extends ArrayAdapter<RouterWifiService.PicData> implements
            View.OnClickListener, View.OnLongClickListener {
        /**
         * Built once in the static block and reused for every getView and onClick join point.
         */
        public static JoinPoint.StaticPart getViewJoinPoint = null;
        public static JoinPoint.StaticPart picClickJoinPoint = null;

        static {
            initAdapterJoinPoints();
        }

        /**
         * Resource 0 is passed because bindView inflates its own cell layout.
         */
        public PicGridAdapter(Context context, List<RouterWifiService.PicData> items) {
            super(context, 0, items);
        }

        public static void initAdapterJoinPoints() {
            Factory factory = new Factory("WifiMarketingActivity.java", PicGridAdapter.class);
            getViewJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView",
                    "com.videogo.devicesetting.router.WifiMarketingActivity$PicGridAdapter",
                    "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                    "android.view.View"), 438);
            picClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.videogo.devicesetting.router.WifiMarketingActivity$PicGridAdapter", "android.view.View", "v",
                    "", "void"), 484);
        }

        /**
         * Also keeps the edit button in step: hidden, with edit mode cleared, when there are no
         * pictures. Two pictures outside edit mode give 3 cells, the last being the add cell; 3
         * pictures give 3; 2 pictures in edit mode give 2.
         */
        @Override
        public int getCount() {
            int count = super.getCount();
            editModeButton.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
            if (count == 0) {
                editModeButton.setChecked(false);
            }
            if (count >= 3 || editModeButton.isChecked()) {
                return count;
            } else {
                return count + 1;
            }
        }

        @Override
        public RouterWifiService.PicData getItem(int position) {
            // The index just past the real items is the add cell, which maps to null; bindView and
            // doClick treat null as the add cell.
            if (position == super.getCount()) {
                return null;
            }
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 交由拦截器执行，实际逻辑见 bindView
            try {
                // The position is boxed with Conversions.intObject, both for the join-point
                // arguments and for the closure state.
                JoinPoint point = Factory.makeJP(getViewJoinPoint, this, this,
                        new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                // This order must match the casts in
                // WifiMarketingActivity$PicGridAdapter$AjcClosure1.run.
                Object[] state = {this, Conversions.intObject(position), convertView, parent, point};
                // The interceptor's return value becomes the cell view, so it must pass back the
                // View that bindView returns.
                return (View) interceptor.hookOnListViewItem(new WifiMarketingActivity$PicGridAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Creates or reuses a cell through its ViewHolder tag. The position is tagged on both
         * clickable views so doClick can find the item.
         */
        public static final View bindView(PicGridAdapter adapter, int position, View convertView, ViewGroup parent,
                JoinPoint point) {
            ViewHolder holder;
            if (convertView == null) {
                holder = adapter.new ViewHolder();
                convertView = adapter.getActivity().getLayoutInflater().inflate(
                        R.layout.wifi_marketing_pic_item, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.deleteButton = (Button) convertView
                        .findViewById(R.id.image_del);
                convertView.setTag(holder);
                // Listeners are set once per inflated cell and all point to the adapter; the
                // position tags below are refreshed on every bind because recycled cells move.
                holder.image.setOnClickListener(adapter);
                holder.image.setOnLongClickListener(adapter);
                holder.deleteButton.setOnClickListener(adapter);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.image.setTag(R.id.tag_key_position, position);
            holder.deleteButton.setTag(R.id.tag_key_position, position);
            RouterWifiService.PicData item = adapter.getItem(position);
            // For the add cell, any Glide load is cleared first so a recycled cell shows no old
            // picture; then the add icon is shown without a delete button.
            if (item == null) {
                Glide.with(adapter.getActivity()).clear(holder.image);
                holder.image.setScaleType(ImageView.ScaleType.CENTER);
                holder.image.setImageResource(R.drawable.image_add);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                adapter.loadImage(holder, item.getPicUrl());
                // Delete buttons appear only in edit mode, which is why toggling edit mode redraws
                // the grid.
                holder.deleteButton.setVisibility(adapter.getActivity().editModeButton.isChecked() ? View.VISIBLE
                        : View.GONE);
            }
            return convertView;
        }

        public final void loadImage(ViewHolder holder, String imagePath) {
            // Clearing the old bitmap first keeps a recycled cell blank while Glide loads the new
            // URL.
            holder.image.setImageBitmap(null);
            Glide.with(WifiMarketingActivity.this).load(imagePath).into(holder.image);
        }

        @Override
        public void onClick(View v) {
            // 交由拦截器执行，实际逻辑见 doClick
            try {
                JoinPoint point = Factory.makeJP(picClickJoinPoint, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                // This order must match the casts in
                // WifiMarketingActivity$PicGridAdapter$AjcClosure3.run.
                Object[] state = {this, v, point};
                interceptor.hookOnClick(new WifiMarketingActivity$PicGridAdapter$AjcClosure3(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static final void doClick(PicGridAdapter adapter, View v, JoinPoint point) {
            // The position comes from the tag set in bindView; the add cell's position gives a
            // null item.
            final int position = (Integer) v.getTag(R.id.tag_key_position);
            final RouterWifiService.PicData data = adapter.getItem(position);
            WifiMarketingActivity activity = adapter.getActivity();
            int id = v.getId();
            if (id == R.id.image) {
                if (data == null) {
                    HikStat.onEvent(activity, HikAction.ACTION_WiFi_marketing_content);

                    // A picture can be added only when address, merchant name and industry all
                    // have text. Otherwise each empty field gets a red hint, which
                    // onActivityResult turns back to c4 once a value is chosen.
                    if (activity.addressState.getText().length() != 0
                            && activity.merchantNameTv.getText().length() != 0
                            && activity.industryTv.getText().length() != 0) {
                        // 1. 获取图片
                        // 拍照/相册
                        String[] items = activity.getResources().getStringArray(R.array.get_picture);
                        // Items come from R.array.get_picture;
                        // WifiMarketingActivity$PicGridAdapter$1 maps index 0 to the camera and 1
                        // to the album.
                        new SelectMenuDialog(activity, items, new WifiMarketingActivity$PicGridAdapter$1(adapter)).show();
                    } else {
                        if (activity.addressState.getText().length() == 0) {
                            activity.addressState.setHintTextColor(activity
                                    .getResources().getColor(R.color.red));
                        }
                        if (activity.merchantNameTv.getText().length() == 0) {
                            activity.merchantNameTv.setHintTextColor(activity
                                    .getResources().getColor(R.color.red));
                        }
                        if (activity.industryTv.getText().length() == 0) {
                            activity.industryTv.setHintTextColor(activity
                                    .getResources().getColor(R.color.red));
                        }
                    }
                }
            } else if (id == R.id.image_del && data != null) {
                // A one-item menu confirms the delete and passes the position and picture to
                // WifiMarketingActivity$PicGridAdapter$2.
                new SelectMenuDialog(activity, new String[] { activity.getString(R.string.delete) },
                        new WifiMarketingActivity$PicGridAdapter$2(adapter, position, data)).show();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press on any image cell, the add cell included, turns edit mode on; returning
            // true consumes the press so no click follows.
            editModeButton.setChecked(true);
            return true;
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static bindView and doClick access to the outer activity.
         */
        WifiMarketingActivity getActivity() {
            return WifiMarketingActivity.this;
        }

        /**
         * Holds a cell's two views and is stored as the cell's tag for reuse.
         */
        public class ViewHolder {
            public ImageView image;
            public Button deleteButton;
        }

    }
}
