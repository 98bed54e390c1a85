/*
 * Screen that links a probe, described by intent extras, to one of the user's candidate devices.
 * performOnCreate reads the extras, builds the candidate list from local data and starts
 * SearchProbe. SearchProbe checks remotely which device already has the probe, then shows one of
 * three layouts: no candidates, one auto-selected device, or a row of tappable devices. The chosen
 * device lives in selectedDevice and is kept out of mA1DeviceList. The connect button then starts
 * HubConnetProbe, ConnetProbe or a separate add page, depending on support flags. onCreate and
 * onClick go through AspectJ hooks that call performOnCreate and handleClick.
 */
package com.videogo.devicesetting.bind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.hub.HubRepository;
import com.videogo.device.DetectorType;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DevicePicManager;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicesetting.R;
import com.videogo.eventbus.DevicePicEvent;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.hub.HubLinkStatus;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

@Route(extras = 5, path = "/devicesetting/AddProbeActivity")
public class AddProbeActivity extends RootActivity implements View.OnClickListener {

    public static final String TAG = "AddProbeActivity";

    /**
     * Probe serial from the intent; it is compared with each detector's sub-serial and used for
     * the link-status query.
     */
    public String probeSeries;

    /**
     * Code from the intent, passed unchanged to every connect path and to the separate add page.
     */
    public String probeVeryCode;

    /**
     * Raw extra string; cleanDeviceSerial trims it to the serial used for config and picture
     * lookups, and initView may take the probe name from it.
     */
    public String probeEx;

    /**
     * Type code; initView builds the display name from it, and DetectorType.getDetectorTypeByType
     * maps it to a default image.
     */
    public String probeType;

    /**
     * When non-empty, this device is the only possible candidate, and the add page is told one was
     * given.
     */
    public String a1DeviceSeries;

    /**
     * Candidate devices other than the current selection; SearchProbe, the item-click swap and the
     * connect tasks all read or reorder it.
     */
    public List<DeviceInfo> mA1DeviceList;

    /**
     * Set from probeType at first, and replaced by detectorInfo's type once a matching detector is
     * found.
     */
    public DetectorType detectorType ;

    /**
     * Device the connect button acts on; null until SearchProbe auto-selects a sole candidate or
     * the user taps one.
     */
    public DeviceInfo selectedDevice = null;

    /**
     * Set to 1 after a successful connect; finishAddFlow returns it, and in that case also the
     * device serial.
     */
    public int operType = 0;

    /**
     * True after any successful connect, which makes onBackPressed report RESULT_OK instead of
     * RESULT_CANCELED.
     */
    public boolean resultOk = false;

    public TitleBar titleBar;

    public ImageView probeDeviceImage;

    public ImageView linkImage;

    public ImageView a1DeviceBgImage;

    public ImageView a1DeviceImage;

    public TextView probeNameText;

    public TextView deviceNameText;

    public TextView infoText;

    public LinearLayout a1DevicesLayout;

    public Button connectButton;

    public ImageView unSelectedDeviceImage;

    public Button finishButton;

    public TextView unSelectedNameAnimText;
    public ImageView selectedDeviceImage;
    public View adviseView;
    public ImageView a1NotOnlineBgImage;
    public View selectedDeviceLayout;
    public View retrySearchButton;
    /**
     * selectedDeviceAnimView and unSelectedDeviceAnimView are moving copies shown only during
     * item-click animations; the real slot is selectedDeviceLayout.
     */
    public View selectedDeviceAnimView;
    public TextView deviceNameAnimText;
    public View unSelectedDeviceAnimView;

    /**
     * Probe configuration, from the intent or fetched remotely. getSupportSmartChildDev()==1 on it
     * decides both which devices are candidates and which connect path runs.
     */
    public DeviceConfigInfo deviceConfigInfo;

    /**
     * Detector whose sub-serial equals probeSeries, found in some candidate's detector list; when
     * set, its type and image replace the defaults.
     */
    public DetectorInfo detectorInfo;

    /**
     * Lets the static performOnCreate reach RootActivity.onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creation work runs only when YsDeviceInfoInterceptor's hook proceeds with the closure,
        // which calls performOnCreate; anything the hook throws is rethrown unchecked.
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new AddProbeActivity$CreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Order matters here. Views must be bound before initData, because initData starts SearchProbe
     * and its onPreExecute touches them. initView reads detectorInfo and the extras, which
     * initData sets.
     */
    public static final void performOnCreate(AddProbeActivity activity, Bundle savedInstanceState, JoinPoint jp) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.add_probe_activity);
        activity.findViews();
        activity.initTitleBar();
        activity.initData();
        activity.initView();
    }

    public final void findViews() {
        probeDeviceImage = (ImageView) findViewById(R.id.imgProbeDevice);
        linkImage = (ImageView) findViewById(R.id.imgLink);
        a1DeviceBgImage = (ImageView) findViewById(R.id.imgADeviceBg);
        a1DeviceImage = (ImageView) findViewById(R.id.imgADevice);
        probeNameText = (TextView) findViewById(R.id.tvProbeName);
        deviceNameText = (TextView) findViewById(R.id.tvDeviceName);
        infoText = (TextView) findViewById(R.id.tvInfo);
        a1DevicesLayout = (LinearLayout) findViewById(R.id.llyA1Devices);
        connectButton = (Button) findViewById(R.id.btnConnect);
        finishButton = (Button) findViewById(R.id.btnFinish);
        unSelectedNameAnimText = (TextView) findViewById(R.id.tvUnSelectedNameAnim);
        selectedDeviceImage = (ImageView) findViewById(R.id.selectedDeviceImg);
        adviseView = findViewById(R.id.imgAdvise);
        a1NotOnlineBgImage = (ImageView) findViewById(R.id.imgA1NotOnlineBg);
        selectedDeviceLayout = findViewById( R.id.selectedDeviceLly);
        retrySearchButton = findViewById(R.id.btnRetrySearch);
        selectedDeviceAnimView = findViewById( R.id.selectedDeviceAnim);
        deviceNameAnimText = (TextView) findViewById( R.id.tvDeviceNameAnim);
        unSelectedDeviceAnimView = findViewById( R.id.unSelectedDeviceAnim);
        unSelectedDeviceImage = (ImageView) findViewById( R.id.unSelectedDeviceImg);
    }

    /**
     * The back button's listener calls onBackPressed through the click hook, so the title-bar back
     * and the system back report the same result.
     */
    public final void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.result_txt);
        titleBar.addBackButton(new AddProbeActivity$BackClickListener(this));

    }

    /**
     * Returns an empty intent: RESULT_OK after any successful connect in this session,
     * RESULT_CANCELED otherwise. Only finishAddFlow returns operType and the device serial.
     */
    @Override
    public void onBackPressed() {
        if(resultOk)
            setResult(Activity.RESULT_OK, new Intent());
        else
            setResult(Activity.RESULT_CANCELED, new Intent());
        finish();

    }

    public final void initData() {

        // The guard stops a repeated call from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtil.debugLog(TAG, "EventBus register(this)");

        probeSeries = getIntent().getStringExtra("probe_series");
        probeVeryCode = getIntent().getStringExtra("probe_very_code");
        probeEx = getIntent().getStringExtra("probe_ex");
        probeType = getIntent().getStringExtra("probe_type");
        a1DeviceSeries = getIntent().getStringExtra("a1_device_series");
        // The configuration arrives as a Parceler-wrapped Parcelable.
        Parcelable parcelable = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICECONFIGRATION");
        this.deviceConfigInfo = Parcels.unwrap(parcelable);

        detectorType = DetectorType.getDetectorTypeByType(probeType);

        // These are local-cache reads only; SearchProbe later refreshes connection state remotely.
        List<DeviceInfo> allDevices = DeviceRepository.getAllDevice().local();
        mA1DeviceList = new ArrayList<>();
        // When a device serial is given, the list holds at most that one device, taken from local
        // data; otherwise all local devices are filtered.
        if(!TextUtils.isEmpty(a1DeviceSeries)){
            DeviceInfo deviceInfo = DeviceRepository.getDevice(a1DeviceSeries, DeviceDataSource.ALL_FILTER).local();
            if(deviceInfo!=null){
                mA1DeviceList.add(deviceInfo);
                List<DetectorInfo> detectorList = DetectorRepository.getDetector(deviceInfo.getDeviceSerial()).local();
                if (detectorList != null) {
                    // The loop does not break, so when several detectors match, the last one wins.
                    for(DetectorInfo tmp:detectorList) {
                        if(tmp.getDetectorSubSerial().equals(probeSeries)) {
                            detectorInfo = tmp;
                        }
                    }
                }
            }
        } else if (allDevices != null) {
            for(DeviceInfo tmp:allDevices) {

                // Shared devices are never candidates.
                if(tmp.isShare())
                    continue;

                // If the probe's config supports smart child devices, only devices whose supports
                // allow adding smart children qualify. Otherwise, devices that allow adding and
                // deleting detectors qualify.
                if(deviceConfigInfo!=null&&deviceConfigInfo.getSupportSmartChildDev()==1){
                    if(tmp.getSupports().getSupportAddSmartChildDev() ==1){
                        mA1DeviceList.add(tmp);

                        // Detector lookups stop once an earlier device has supplied a match.
                        if(detectorInfo == null) {
                            List<DetectorInfo> detectorList = DetectorRepository.getDetector(tmp.getDeviceSerial()).local();
                            if (detectorList != null) {
                                for(DetectorInfo tmp2:detectorList) {
                                    if(tmp2.getDetectorSubSerial().equals(probeSeries)) {
                                        detectorInfo = tmp2;
                                    }
                                }
                            }

                        }
                    }
                }else {
                    if(tmp.getSupports().getSupportAddDelDetector() ==1 ){
                        mA1DeviceList.add(tmp);

                        if(detectorInfo == null) {
                            List<DetectorInfo> detectorList = DetectorRepository.getDetector(tmp.getDeviceSerial()).local();
                            if (detectorList != null) {
                                for(DetectorInfo tmp2:detectorList) {
                                    if(tmp2.getDetectorSubSerial().equals(probeSeries)) {
                                        detectorInfo = tmp2;
                                    }
                                }
                            }

                        }
                    }
                }
            }

            // Sorting happens only in this branch; the single-device branch has nothing to order.
            sortDevices();
        }

        // Starting here means the remote check begins as soon as the screen is created.
        SearchProbe searchProbe = new SearchProbe();
        searchProbe.execute();
    }

    /**
     * The comparator returns -1 only when rhs has the probe connected and lhs does not, and 0 for
     * every other pair. Collections.sort is stable, so pairs that compare equal keep their order.
     * Example: [A connected, B not] becomes [B, A].
     */
    public final void sortDevices() {
        Collections.sort(mA1DeviceList, new Comparator<DeviceInfo>() {
            @Override
            public int compare(DeviceInfo lhs, DeviceInfo rhs) {
                if(DeviceInfoEx.getInstance(rhs).isProbeConnected()) {
                    if(!DeviceInfoEx.getInstance(lhs).isProbeConnected())
                        return -1;
                    else
                        return 0;
                } else
                    return 0;
            }
        });
    }

    public final void initView() {
        String probeName = "";
        try {
            // Example: probeType "T05" gives "T" + 5 = "T5", then "T5(serial)". If probeType is
            // null, empty, or has a non-integer tail, the exception is swallowed and probeName
            // stays empty.
            probeName = probeType.substring(0,1) + Integer.valueOf(probeType.substring(1));
            probeName += "(" + probeSeries + ")";
        } catch (Exception e) {
        }
        // Fallback: split the cleaned extra on '-', and with at least four parts use the third.
        // Example: "a-b-c-d" gives "c(serial)". With fewer parts the name stays empty.
        if(TextUtils.isEmpty(probeName)) {
            String serial = cleanDeviceSerial(probeEx);
            String[] probeInfos = serial.split("-");
            if(probeInfos != null && probeInfos.length > 3) {

                probeName = probeInfos[2] + "(" + probeSeries + ")";
            }
        }
        probeNameText.setText(probeName);
        // A detector found locally supplies the type and image. Otherwise the type's default image
        // is shown and the real picture is fetched along with the remote config.
        if(detectorInfo != null) {
            detectorType = detectorInfo.getEnumType();
            probeDeviceImage.setImageDrawable(detectorInfo.getDrawable());
        } else {
            probeDeviceImage.setImageResource(detectorType.getDrawableResId());
            loadDeviceConfig(cleanDeviceSerial(probeEx));
        }
    }

    public final void loadDeviceConfig(final String serial) {

        DeviceRepository.devicesConfiguration(serial, "").asyncRemote(new AsyncListener<DeviceConfigInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
            }

            @Override
            public void onResult(DeviceConfigInfo result, From from) {
                deviceConfigInfo = result;

                if (deviceConfigInfo != null && !isFinishing() && probeDeviceImage != null && detectorType != null) {
                    Drawable drawable = DevicePicManager.getInstance().getDevicePicDrawable(serial, 1, deviceConfigInfo.getDevicePreUrl());
                    if (drawable == null) {
                        drawable = getResources().getDrawable(detectorType.getDrawableResId());
                    }
                    probeDeviceImage.setImageDrawable(drawable);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * EventBus delivers this on the main thread while the activity is registered, from initData
     * until onDestroy. It re-reads the probe picture for the cleaned serial with no URL and falls
     * back to the type's bundled image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DevicePicEvent event) {
        LogUtil.debugLog(TAG, "DevicePicEvent:" + event.deviceModel + ", mDeviceType:" + detectorType.getKey());
        if (probeDeviceImage != null) {
            Drawable drawable = DevicePicManager.getInstance().getDevicePicDrawable(cleanDeviceSerial(probeEx), 1, null);
            if (drawable == null) {
                drawable = getResources().getDrawable(detectorType.getDrawableResId());
            }
            probeDeviceImage.setImageDrawable(drawable);
        }
    }

    /**
     * Remote check of which candidate already has the probe, run from initData and again from the
     * retry button; its post step builds the screen according to the list size.
     */
    public class SearchProbe extends HikAsyncTask<Void, Void, Boolean> {
        // Enclosing activity, reached from the item click and animation listeners
        public final AddProbeActivity activity = AddProbeActivity.this;

        private SearchProbe() {
        }

        /**
         * Static entry points the animation listeners use to reach these instance methods.
         */
        public static void refreshSelectedDeviceView(SearchProbe probe) {
            probe.updateSelectedDeviceView();
        }

        public static void refreshDevicesContainer(SearchProbe probe) {
            probe.addDevicesToContainer();
        }

        @Override
        public void onPreExecute() {
            // Loading state: plays the probe_load frame animation as the slot background and
            // clears the device image and name.
            a1DeviceBgImage.setBackgroundResource(R.drawable.probe_load);
            AnimationDrawable anim = (AnimationDrawable) a1DeviceBgImage.getBackground();
            anim.start();
            a1DeviceImage.setImageBitmap(null);
            deviceNameText.setVisibility(View.GONE);
            infoText.setText(R.string.probe_loading);
        }

        @Override
        public Boolean doInBackground(Void... params) {

            // The config is fetched only when neither the intent nor loadDeviceConfig supplied it;
            // a failure here is logged and does not stop the search.
            if(deviceConfigInfo == null) {
                try {
                    deviceConfigInfo = DeviceRepository.devicesConfiguration(cleanDeviceSerial(probeEx), "").remote();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }

            HubLinkStatus hubLinkStatus;
            try {

                // Link status gives one device serial for the probe, and each candidate is marked
                // connected exactly when its serial equals it. Any failure ends the search with
                // false.
                hubLinkStatus = HubRepository.linkstatus(probeSeries).remote();
                for(DeviceInfo tmp:mA1DeviceList) {
                    DeviceInfoEx.getInstance(tmp).setProbeConnected(tmp.getDeviceSerial().equals(hubLinkStatus.getDeviceSerial()));
                }

            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                return false;
            }

            // Devices without smart-child support are rechecked against their own detector lists,
            // which overrides the link-status mark: such a device counts as connected only if one
            // of its detectors' sub-serial equals probeSeries. A failure for any device ends the
            // search with false.
            for(DeviceInfo tmp:mA1DeviceList) {
                if(tmp.getSupports().getSupportAddSmartChildDev() !=1){
                    DeviceInfoEx.getInstance(tmp).setProbeConnected(false);
                    try {
                        List<DetectorInfo> detectorList = DetectorRepository.getDetector(tmp.getDeviceSerial()).remote();
                        if(detectorList!=null){
                            for(DetectorInfo tmp2:detectorList) {
                                if(tmp2.getDetectorSubSerial().equals(probeSeries)) {
                                    DeviceInfoEx.getInstance(tmp).setProbeConnected(true);
                                    detectorInfo = tmp2;
                                }
                            }
                        }
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                        return false;
                    }
                }


            }

            // Sorted again now that the connection flags are fresh.
            sortDevices();

            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            // Stops the loading animation and resets background, retry, connect and info text, so
            // every outcome starts from the same state.
            a1DeviceBgImage.setBackgroundResource(R.drawable.probe_load);
            AnimationDrawable anim = (AnimationDrawable) a1DeviceBgImage.getBackground();
            anim.stop();
            a1DeviceBgImage.setBackgroundResource(R.drawable.link_account_bg);
            a1DeviceBgImage.postInvalidate();
            deviceNameText.setVisibility(View.VISIBLE);
            retrySearchButton.setVisibility(View.GONE);
            connectButton.setVisibility(View.GONE);
            infoText.setText("");

            // On failure only the retry button and failure text appear. The list and selection are
            // left as they were, so a retry starts from the same list.
            if (false == success){

                a1DeviceBgImage.setVisibility(View.INVISIBLE);
                a1DeviceImage.setImageResource(R.drawable.no_a1);
                infoText.setText(R.string.probe_loading_failed);
                retrySearchButton.setVisibility(View.VISIBLE);
                return;
            }

            // A detector found remotely updates the type and probe image.
            if(detectorInfo != null) {
                detectorType = detectorInfo.getEnumType();
                probeDeviceImage.setImageDrawable(detectorInfo.getDrawable());
            }

            // Zero candidates: shows the no-device text and the advise view, whose click opens the
            // store page.
            if (mA1DeviceList == null || mA1DeviceList.size() == 0) {
                infoText.setText(R.string.probe_no_available);
                a1DeviceImage.setImageResource(R.drawable.no_a1);
                a1DeviceBgImage.setVisibility(View.INVISIBLE);
                adviseView.setVisibility(View.VISIBLE);
            } else if (mA1DeviceList.size() == 1){

                infoText.setText("");
                // The sole candidate is selected automatically and removed, leaving the list
                // empty, so isAllProbeConnected returns true once this device connects.
                selectedDevice = mA1DeviceList.get(0);
                mA1DeviceList.remove(0);
                updateSelectedDeviceView();

                // If the device is already connected, only finish is offered. Otherwise connect is
                // shown, enabled only while the device is online.
                if (DeviceInfoEx.getInstance(selectedDevice).isProbeConnected()) {
                    linkImage.setImageResource(R.drawable.link);
                    infoText.setText(R.string.probe_connected_already);
                    finishButton.setVisibility(View.VISIBLE);
                } else {

                    connectButton.setVisibility(View.VISIBLE);
                    if(selectedDevice.isOnline()) {
                        a1NotOnlineBgImage.setVisibility(View.GONE);
                        connectButton.setEnabled(true);
                    } else {
                        a1NotOnlineBgImage.setVisibility(View.VISIBLE);
                        connectButton.setEnabled(false);
                    }

                }
            } else {
                // Several candidates: the slot shows a placeholder and the row of devices is
                // shown. If every candidate already has the probe, finish replaces connect.
                // Otherwise connect stays disabled until a device is selected.
                a1DevicesLayout.setVisibility(View.VISIBLE);
                a1DeviceImage.setImageResource(R.drawable.no_a1);
                a1DeviceBgImage.setVisibility(View.INVISIBLE);

                if (isAllProbeConnected()) {
                    connectButton.setVisibility(View.GONE);
                    finishButton.setVisibility(View.VISIBLE);
                    infoText.setText(R.string.probe_all_device_connected);
                } else {
                    infoText.setText(R.string.probe_choose_a1);
                    connectButton.setVisibility(View.VISIBLE);
                    if(selectedDevice == null) {
                        connectButton.setEnabled(false);
                    }else{
                        connectButton.setEnabled(true);
                    }
                }
                addDevicesToContainer();
            }
        }

        /**
         * Needs selectedDevice to be non-null; every caller runs it only after setting one.
         */
        public final void updateSelectedDeviceView() {
            a1DeviceImage.setImageDrawable(selectedDevice.getDrawable1());
            deviceNameText.setText(selectedDevice.getName());
        }

        /**
         * Rebuilds the row from scratch on each call, which discards the item views hidden during
         * a swap. A 5 dp spacer goes between items but not after the last; three devices give
         * item, spacer, item, spacer, item.
         */
        @SuppressLint("NewApi")
        private void addDevicesToContainer() {
            a1DevicesLayout.removeAllViews();
            for (int i = 0; i < mA1DeviceList.size(); i++) {
                DeviceInfo deviceInfo = mA1DeviceList.get(i);

                View itemView = LayoutInflater.from(AddProbeActivity.this).inflate(R.layout.add_probe_a1_item, null);
                a1DevicesLayout.addView(itemView);
                if (i < mA1DeviceList.size() - 1) {
                    View view = new View(AddProbeActivity.this);
                    view.setLayoutParams(new ViewGroup.LayoutParams(CommonUtils.dip2px(AddProbeActivity.this, 5.0F), 1));
                    a1DevicesLayout.addView(view);
                }
                TextView textView = (TextView) itemView.findViewById(R.id.tvDeviceName);
                textView.setText(deviceInfo.getName());
                ImageView imageView = (ImageView) itemView.findViewById(R.id.imgDevice);
                imageView.setImageDrawable(deviceInfo.getDrawable1());

                if(deviceInfo.isOnline())
                {
                    itemView.findViewById(R.id.imgA1NotOnlineBg).setVisibility(View.GONE);
                }
                else
                {
                    itemView.findViewById(R.id.imgA1NotOnlineBg).setVisibility(View.VISIBLE);
                }

                // Connected devices show the link mask and get no listener. Unconnected ones are
                // tappable only while online, so a tap cannot select an offline or connected
                // device.
                if (DeviceInfoEx.getInstance(deviceInfo).isProbeConnected()) {
                    itemView.findViewById(R.id.linkMarsk).setVisibility(View.VISIBLE);
                } else {
                    if (mA1DeviceList.get(i).isOnline()) {
                        itemView.setOnClickListener(new AddProbeActivity$SearchProbe$ItemClickListener(this, deviceInfo, itemView));
                    }
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears any swap animation still on the moving copies and the slot; their listeners also
        // check isFinishing before touching views.
        selectedDeviceAnimView.clearAnimation();
        unSelectedDeviceAnimView.clearAnimation();
        selectedDeviceLayout.clearAnimation();
        super.onDestroy();

        // Pairs with the registration in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Checks only mA1DeviceList, which excludes selectedDevice, and an empty list gives true.
     * Example: after the sole device is auto-selected the list is empty, so a successful connect
     * shows finish.
     */
    public final boolean isAllProbeConnected() {
        boolean result = true;
        for (DeviceInfo deviceInfo : mA1DeviceList) {
            if (!DeviceInfoEx.getInstance(deviceInfo).isProbeConnected()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Connects the probe to selectedDevice through DeviceInfoCtrl.addDetector, whose integer
     * result is 0 on success; used for devices that allow adding and deleting detectors.
     */
    public class ConnetProbe extends HikAsyncTask<Void, Void, Integer> {
        @Override
        public void onPreExecute() {
            showWaitDialog(R.string.probe_connecting);
        }

        @Override
        public Integer doInBackground(Void... params) {
            DeviceInfoCtrl ctrl = DeviceInfoCtrl.getInstance();
            return ctrl.addDetector(
                                                DeviceInfoEx.getInstance(selectedDevice),
                                                probeSeries, probeEx, probeType,
                                                probeVeryCode);
        }

        @Override
        public void onPostExecute(Integer errorCode) {
            dismissWaitDialog();
            // On success the session result becomes OK, operType becomes 1 and the device is
            // marked connected. Finish replaces connect if every listed device is now connected;
            // otherwise connect is disabled. Success is reported through the add-device service.
            if(errorCode == 0) {
                resultOk = true;
                DeviceInfoEx.getInstance(selectedDevice).setProbeConnected(true);
                linkImage.setImageResource(R.drawable.link);
                operType  = 1;
                if (isAllProbeConnected()) {
                    finishButton.setVisibility(View.VISIBLE);
                    connectButton.setVisibility(View.GONE);
                    infoText.setText(R.string.probe_all_device_connected);
                } else {
                    connectButton.setEnabled(false);
                }

                XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().reortDearerAddDeviceSuccess(AddProbeActivity.this, probeSeries);
            } else {
                // Known error codes pick a specific message and any other code gets the generic
                // failure text; 380123 and 380264 share one message.
                String probeMax = getString(R.string.probe_connect_failed);
                if(errorCode == 380006) {
                    probeMax = getString(R.string.probe_device_not_support2);
                } else if(errorCode == 380116) {
                    probeMax = getString(R.string.probe_verycode_error);
                } else if(errorCode == 380123  || errorCode == 380264) {
                    probeMax = getString(R.string.probe_connect_max);
                }else if(errorCode == 380271) {
                    probeMax = getString(R.string.error_tip_not_support_probe);
                }
                LogUtil.errorLog(TAG, "关联失败原因  errorCode = " + errorCode);
                showResultToast2(AddProbeActivity.this, probeMax, errorCode, false);
            }
        }
    }

    /**
     * Connect path for devices with smart-child support: links through
     * DeviceRepository.hubLinkNormalDetector, then refreshes device data before reporting.
     */
    public class HubConnetProbe extends HikAsyncTask<Void, Void, Boolean> {

        /**
         * Set only from a VideoGoNetSDKException and read in onPostExecute; stays 0 on success.
         */
        public int errorCode = 0;

        @Override
        public void onPreExecute() {
            showWaitDialog(R.string.probe_connecting);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                DeviceRepository.hubLinkNormalDetector(probeSeries,
                        AddProbeActivity.this.selectedDevice.getDeviceSerial(),
                        AddProbeActivity.this.probeEx,
                        AddProbeActivity.this.probeVeryCode,
                        AddProbeActivity.this.probeType).remote();

                // A fixed 4-second wait after linking, before the device refresh.
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                // Reloads devices for -1 remotely. On GroupDeviceException it posts a
                // RefreshGroupListEvent for -1 and waits 2 more seconds. Only a
                // VideoGoNetSDKException makes the task fail.
                try {
                    DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
                } catch (DeviceDataSource.GroupDeviceException e) {
                    List<Integer> group = new ArrayList<>();
                    group.add(-1);
                    EventBus.getDefault().post(new RefreshGroupListEvent(group,true));
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e.printStackTrace();
                    }
                }

            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            dismissWaitDialog();

            if(result.booleanValue()) {
                resultOk = true;
                DeviceInfoEx.getInstance(selectedDevice).setProbeConnected(true);
                linkImage.setImageResource(R.drawable.link);
                operType  = 1;

                if (isAllProbeConnected()) {
                    finishButton.setVisibility(View.VISIBLE);
                    connectButton.setVisibility(View.GONE);
                    infoText.setText(R.string.probe_all_device_connected);
                } else {
                    connectButton.setEnabled(false);
                }
                XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().reortDearerAddDeviceSuccess(AddProbeActivity.this, probeSeries);
            } else {
                // Same messages as ConnetProbe, except that 380264 has no case here and gets the
                // generic text; shown through showResultToast.
                String probeMax = getString(R.string.probe_connect_failed);
                if(errorCode == 380006) {
                    probeMax = getString(R.string.probe_device_not_support2);
                } else if(errorCode == 380116) {
                    probeMax = getString(R.string.probe_verycode_error);
                } else if(errorCode == 380123) {
                    probeMax = getString(R.string.probe_connect_max);
                }else if(errorCode == 380271) {
                    probeMax = getString(R.string.error_tip_not_support_probe);
                }
                LogUtil.errorLog(TAG, "关联失败原因  errorCode = " + errorCode);
                showResultToast(AddProbeActivity.this, probeMax, errorCode, false);
            }
        }
    }

    public final void finishAddFlow() {
        // Batch add (intent flag or the static scan flag): asks ActivityStack to clearFirstTop the
        // capture activity class, then emits an add-success event with the selected serial (or ""
        // if none) and probeSeries.
        if (getIntent().getBooleanExtra("com.videogo.EXTRA_FROM_BATCH_ADD", false) || AddStaticPrama.isScanFromBatchAddDevice) {
            ActivityStack.getInstance().clearFirstTop(XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().getCaptureActivityClassName(),true);
            RNDeviceEventEmitter.sendRNEventDeviceAddSuccess(selectedDevice != null ? selectedDevice.getDeviceSerial() : "", probeSeries);
        } else {
            // Otherwise it finishes with RESULT_OK and operType, adding the device serial only
            // when operType is 1 and a device is selected.
            Intent intent = new Intent();
            intent.putExtra("com.videogo.EXTRA_OPER", operType);
            if((operType == 1) && selectedDevice!=null) {
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", selectedDevice.getDeviceSerial());
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Same hook pattern as onCreate: YsUserActionInterceptor runs the closure, which calls
        // handleClick.
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new AddProbeActivity$ClickClosure(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(AddProbeActivity activity, View v, JoinPoint jp){
        int id = v.getId();
        if (id == R.id.btnConnect) {
            // selectedDevice must be non-null here; connect is shown enabled only after one is
            // set. A smart-child config opens the add page through startRNAddProbePage, passing
            // whether a device serial was given. Otherwise the selected device's own supports
            // flags choose HubConnetProbe, ConnetProbe or a not-supported toast.
            HikStat.onEvent(activity, HikAction.ACTION_DETECTOR_relate);
            if(activity.deviceConfigInfo!=null&&activity.deviceConfigInfo.getSupportSmartChildDev()==1){
                String imageOss = activity.deviceConfigInfo.getPicUrl("P2");
                String productName = activity.deviceConfigInfo.getDesc("T22");
                boolean isFromBatch=activity.getIntent().getBooleanExtra("com.videogo.EXTRA_FROM_BATCH_ADD", false);
                RNDeviceNavigator.startRNAddProbePage(activity, activity.selectedDevice.getDeviceSerial(),
                        activity.probeSeries, activity.probeEx, activity.probeType, activity.probeVeryCode, imageOss
                        , productName, !TextUtils.isEmpty(activity.a1DeviceSeries),isFromBatch);
            }else{
                if(activity.selectedDevice.getSupports().getSupportAddSmartChildDev() ==1) {
                    activity.new HubConnetProbe().execute();
                }else if(activity.selectedDevice.getSupports().getSupportAddDelDetector() ==1){
                    activity.new ConnetProbe().execute();
                }else{
                    activity.showToast(R.string.probe_device_not_support2);
                }
            }
        } else if (id == R.id.btnFinish) {
            HikStat.onEvent(activity, HikAction.ACTION_DETECTOR_relate_complete);
            activity.finishAddFlow();
        } else if (id == R.id.imgAdvise) {
            HikStat.onEvent(activity, HikAction.ACTION_DETECTOR_to_store);
            activity.openStore();
        } else if (id == R.id.btnRetrySearch) {
            // Each retry uses a fresh SearchProbe instance.
            SearchProbe searchProbe = activity.new SearchProbe();
            searchProbe.execute();
        }
    }

    public final void openStore() {
        WebUtil.openYsStore(this, "/item/120.html");
    }

    /**
     * Cuts at the first '/' and then at the first space, but only when that character is past
     * index 0. Example: "ABC123/X Y" gives "ABC123", and "/ABC" stays unchanged. Null or empty
     * input is returned as is.
     */
    public final String cleanDeviceSerial(String deviceEx) {
        if (!TextUtils.isEmpty(deviceEx)) {
            if (deviceEx.indexOf("/") > 0) {
                deviceEx = deviceEx.substring(0, (deviceEx.indexOf("/")));
            }
            if (deviceEx.indexOf(" ") > 0) {
                deviceEx = deviceEx.substring(0, (deviceEx.indexOf(" ")));
            }
        }

        return deviceEx;
    }

    /**
     * These static accessors and setters let the listener and closure classes reach the activity's
     * fields and helpers; each setter returns the value it stored.
     */
    public static ImageView getA1DeviceImage(AddProbeActivity activity) {
        return activity.a1DeviceImage;
    }

    public static TextView getDeviceNameText(AddProbeActivity activity) {
        return activity.deviceNameText;
    }

    public static TextView getInfoText(AddProbeActivity activity) {
        return activity.infoText;
    }

    public static String getProbeEx(AddProbeActivity activity) {
        return activity.probeEx;
    }

    public static DeviceConfigInfo getDeviceConfigInfo(AddProbeActivity activity) {
        return activity.deviceConfigInfo;
    }

    public static String getProbeSeries(AddProbeActivity activity) {
        return activity.probeSeries;
    }

    public static List getA1DeviceList(AddProbeActivity activity) {
        return activity.mA1DeviceList;
    }

    public static DetectorInfo getDetectorInfo(AddProbeActivity activity) {
        return activity.detectorInfo;
    }

    public static void accessSortDevices(AddProbeActivity activity) {
        activity.sortDevices();
    }

    public static View getRetrySearchButton(AddProbeActivity activity) {
        return activity.retrySearchButton;
    }

    public static Button getConnectButton(AddProbeActivity activity) {
        return activity.connectButton;
    }

    public static View getAdviseView(AddProbeActivity activity) {
        return activity.adviseView;
    }

    public static DeviceInfo getSelectedDevice(AddProbeActivity activity) {
        return activity.selectedDevice;
    }

    public static ImageView getLinkImage(AddProbeActivity activity) {
        return activity.linkImage;
    }

    public static Button getFinishButton(AddProbeActivity activity) {
        return activity.finishButton;
    }

    public static ImageView getProbeDeviceImage(AddProbeActivity activity) {
        return activity.probeDeviceImage;
    }

    public static ImageView getA1NotOnlineBgImage(AddProbeActivity activity) {
        return activity.a1NotOnlineBgImage;
    }

    public static LinearLayout getA1DevicesLayout(AddProbeActivity activity) {
        return activity.a1DevicesLayout;
    }

    public static boolean accessIsAllProbeConnected(AddProbeActivity activity) {
        return activity.isAllProbeConnected();
    }

    public static TextView getDeviceNameAnimText(AddProbeActivity activity) {
        return activity.deviceNameAnimText;
    }

    public static ImageView getSelectedDeviceImage(AddProbeActivity activity) {
        return activity.selectedDeviceImage;
    }

    public static View getSelectedDeviceLayout(AddProbeActivity activity) {
        return activity.selectedDeviceLayout;
    }

    public static View getSelectedDeviceAnimView(AddProbeActivity activity) {
        return activity.selectedDeviceAnimView;
    }

    public static View getUnSelectedDeviceAnimView(AddProbeActivity activity) {
        return activity.unSelectedDeviceAnimView;
    }

    public static TextView getUnSelectedNameAnimText(AddProbeActivity activity) {
        return activity.unSelectedNameAnimText;
    }

    public static ImageView getUnSelectedDeviceImage(AddProbeActivity activity) {
        return activity.unSelectedDeviceImage;
    }

    public static DetectorType getDetectorType(AddProbeActivity activity) {
        return activity.detectorType;
    }

    public static String getProbeVeryCode(AddProbeActivity activity) {
        return activity.probeVeryCode;
    }

    public static String getProbeType(AddProbeActivity activity) {
        return activity.probeType;
    }

    public static ImageView getA1DeviceBgImage(AddProbeActivity activity) {
        return activity.a1DeviceBgImage;
    }

    public static DeviceConfigInfo setDeviceConfigInfo(AddProbeActivity activity, DeviceConfigInfo configInfo) {
        activity.deviceConfigInfo = configInfo;
        return activity.deviceConfigInfo;
    }

    public static int setOperType(AddProbeActivity activity, int operType) {
        activity.operType = operType;
        return activity.operType;
    }

    public static void showConnectingDialog2(AddProbeActivity activity, int messageResId) {
        activity.showWaitDialog(messageResId);
    }
    public static DetectorInfo setDetectorInfo(AddProbeActivity activity, DetectorInfo info) {
        activity.detectorInfo = info;
        return activity.detectorInfo;
    }

    /**
     * Both toast helpers forward to showToast; ConnetProbe uses this one and HubConnetProbe uses
     * showResultToast.
     */
    public static void showResultToast2(AddProbeActivity activity, String message, int errorCode, boolean flag) {
        activity.showToast(message, errorCode, flag);
    }
    public static DeviceInfo setSelectedDevice(AddProbeActivity activity, DeviceInfo device) {
        activity.selectedDevice = device;
        return activity.selectedDevice;
    }
    public static void showConnectingDialog(AddProbeActivity activity, int messageResId) {
        activity.showWaitDialog(messageResId);
    }
    public static boolean setResultOk(AddProbeActivity activity, boolean ok) {
        activity.resultOk = ok;
        return activity.resultOk;
    }
    public static void showResultToast(AddProbeActivity activity, String message, int errorCode, boolean flag) {
        activity.showToast(message, errorCode, flag);
    }
    public static String accessCleanDeviceSerial(AddProbeActivity activity, String deviceEx) {

        return activity.cleanDeviceSerial(deviceEx);
    }

    // Rethrows what the aspect hooks throw without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }

    /**
     * Built by preClinit from the static initializer at class load, so both exist before any
     * onCreate or onClick call builds a join point from them.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        preClinit();
    }

    public static void preClinit() {
        Factory factory = new Factory("AddProbeActivity.java", AddProbeActivity.class);

        onCreateStaticPart= factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.bind.AddProbeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 135);
        onClickStaticPart=factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.bind.AddProbeActivity", "android.view.View", "v", "", "void"), 343);
    }
}
