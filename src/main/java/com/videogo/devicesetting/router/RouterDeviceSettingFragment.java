/*
 * Shows a router's WiFi settings: a WiFi-marketing switch and row governed by the device's support
 * flags, and a list of its public and private networks fetched in the background. onCreateView
 * binds the views and reads the DeviceInfo argument. It then draws the marketing section and
 * starts GetRouterInfoTask when 2.4G or 5G WiFi is supported. Clicks pass through the user-action
 * interceptor before handleClick toggles marketing, opens the marketing page or retries the fetch.
 * Pages started with request codes 1 and 2 report back to onActivityResult, which patches
 * routerInfo or the marketing section and redraws.
 */
package com.videogo.devicesetting.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.videogo.common.HikAsyncTask;
import com.videogo.devicemgt.task.SwitchDeviceStatusTask;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootFragment;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.RouterInfo;
import com.videogo.restful.bean.resp.WifiInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 路由器WiFi管理
 */
public class RouterDeviceSettingFragment extends RootFragment implements View.OnClickListener {
    /**
     * Built once by ajc$preClinit when the class loads; every onClick pairs it with the current
     * view to form the join point handed to the interceptor.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Unwrapped from the arguments in initData; every visibility rule below reads its support
     * flags, so it must be set before initViews runs.
     */
    public DeviceInfo         deviceInfo;// 设备信息
    public VideoGoNetSDK netSdk;// sdk

    // wifi营销
    public ViewGroup marketingParentLayout;// 外层布局
    public ViewGroup marketingLayout;// 外层布局
    public Button    marketingButton;// wifi按钮
    public View      marketingArrow;// 箭头
    // 加载
    public ViewGroup loadLayout;// 外层布局
    public TextView  loadState;
    public ProgressBar loadProgress;
    public TextView    loadRetry;
    // wifi列表
    public ViewGroup wifiInfoParentLayout;// 外层布局
    public TextView  wifiConfigButton;// wifi列表头部的按钮
    public ViewGroup wifiInfoLayout;// wifi列表

    /**
     * Stays null until GetRouterInfoTask finishes with code 0 or 99998; populateWifiList filters
     * its WiFi list in place and onActivityResult replaces entries in it.
     */
    public RouterInfo routerInfo;// 路由器检测信息

    static {
        ajc$preClinit();
    }

    // 创建onClick的静态连接点，供点击拦截器使用
    public static void ajc$preClinit() {
        Factory factory = new Factory("RouterDeviceSettingFragment.java", RouterDeviceSettingFragment.class);
        // Describes this class's public void onClick(View v) so the interceptor can tell which
        // click it receives.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.videogo.devicesetting.router.RouterDeviceSettingFragment", "android.view.View", "v", "", "void"),
                180);
    }

    /**
     * Wraps the DeviceInfo with Parceler into the arguments bundle, which initData unwraps;
     * arguments are kept when the system re-creates the fragment.
     */
    public static RouterDeviceSettingFragment newInstance(DeviceInfo deviceInfo){
        RouterDeviceSettingFragment myFragment = new RouterDeviceSettingFragment();
        Bundle arg = new Bundle();
        arg.putParcelable("com.videogo.EXTRA_DEVICE_INFO", Parcels.wrap(deviceInfo));
        myFragment.setArguments(arg);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be found before the later steps touch them, and deviceInfo
        // must be read before initViews checks its flags.
        View rootView = inflater.inflate(R.layout.router_device_setting_page,container,false);
        findViews(rootView);
        initData();
        initViews();
        setListener();
        return rootView;
    }

    public final void findViews(View root) {
        marketingParentLayout = root.findViewById(R.id.wifi_marketing_parent_layout);
        marketingLayout = root.findViewById(R.id.wifi_marketing_layout);
        marketingButton = root.findViewById(R.id.marketing_button);
        marketingArrow = root.findViewById(R.id.wifi_marketing_arrow);

        loadLayout = root.findViewById(R.id.load_layout);
        loadState = root.findViewById(R.id.load_state);
        loadProgress = root.findViewById(R.id.load_progress);
        loadRetry = root.findViewById(R.id.load_retry);

        wifiInfoParentLayout = root.findViewById(R.id.wifi_info_parent_layout);
        wifiConfigButton = root.findViewById(R.id.wifi_config);
        wifiInfoLayout = root.findViewById(R.id.wifi_info_layout);
    }

    public final void initData() {
        // Requires the arguments set by newInstance; without them getArguments() returns null.
        deviceInfo = Parcels.unwrap(getArguments().getParcelable("com.videogo.EXTRA_DEVICE_INFO"));
        netSdk = VideoGoNetSDK.getInstance();
    }

    public final void initViews() {
        updateMarketingView();
        // Without 2.4G or 5G support no fetch is started, so the network list is never filled.
        if(deviceInfo.getSupports().getSupportWifi24G() == 1 || deviceInfo.getSupports().getSupportWifi5G() == 1){
            new GetRouterInfoTask().execute(deviceInfo.getDeviceSerial());
        }
    }

    public final void setListener() {
        // The marketing row's listener is not set here; updateMarketingView attaches or clears it
        // depending on the portal support level.
        marketingButton.setOnClickListener(this);
        loadRetry.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from a network row opened by RouterDeviceSettingFragment$1, code 2 from the
        // marketing page opened in handleClick; cancelled results change nothing.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1) {
                WifiInfo wifiInfo = data.getParcelableExtra("com.videogo.EXTRA_WIFI_INFO");
                // Replaces the entry whose ssidIndex matches the returned WifiInfo; if none
                // matches, the list stays as it was but is still redrawn.
                for(int i = 0; i < routerInfo.getRouterWifiInfo().size(); i++){
                    WifiInfo info = routerInfo.getRouterWifiInfo().get(i);
                    if(wifiInfo.getSsidIndex().equals(info.getSsidIndex())){
                        routerInfo.getRouterWifiInfo().set(i, wifiInfo);
                        break;
                    }
                }
                populateWifiList();
            }else if(requestCode == 2){
                updateMarketingView();
            }
        }
    }

    public final void updateMarketingView() {
        // Shown only when portal support is at least 2 and 2.4G support is non-zero. Example:
        // portal 2 shows the arrow and makes the row open the marketing page; portal 3 shows the
        // switch with no arrow and clears the row's listener.
        if (deviceInfo.getSupports().getSupportWifiPortal() >= 2 && deviceInfo.getSupports().getSupportWifi24G() != 0) {
            marketingParentLayout.setVisibility(View.VISIBLE);

            // Status 1 draws the switch on; any other value draws it off.
            marketingButton.setBackgroundResource(deviceInfo.getWifiMarketingStatus() == 1 ? R.drawable.autologin_on
                    : R.drawable.autologin_off);
            marketingArrow.setVisibility(deviceInfo.getSupports().getSupportWifiPortal() == 2 ? View.VISIBLE : View.GONE);
            marketingLayout.setOnClickListener(deviceInfo.getSupports().getSupportWifiPortal() == 2 ? this : null);
        } else {
            marketingParentLayout.setVisibility(View.GONE);
        }
    }

    public final void populateWifiList() {
        // Also runs when the background fetch completes, which can happen after the fragment is
        // detached and its activity and resources are gone.
        if(!isAdded()){
            return;
        }
        loadLayout.setVisibility(View.GONE);
        // Both sections start hidden; if routerInfo is null or its list is empty, nothing is
        // shown, not even the loading row.
        wifiInfoParentLayout.setVisibility(View.GONE);
        if(routerInfo != null){
            List<WifiInfo> wifiInfoList = routerInfo.getRouterWifiInfo();
            List<WifiInfo> wifiInfoList_display = new ArrayList<>();
            if(wifiInfoList != null && wifiInfoList.size() > 0){
                // Public networks are kept only with 2.4G support 1 and portal support exactly 1,
                // the case in which the marketing section stays hidden. Private networks need 2.4G
                // or 5G support of 1. Example: 2.4G 1, 5G 0, portal 2 and the list [private,
                // public] keeps only [private].
                for(WifiInfo info : wifiInfoList){
                    if(info.getIsPublic() == 1){
                        if(deviceInfo.getSupports().getSupportWifi24G() == 1 && deviceInfo.getSupports().getSupportWifiPortal() == 1){
                            wifiInfoList_display.add(info);
                        }
                    }else{
                        if(deviceInfo.getSupports().getSupportWifi24G() == 1 || deviceInfo.getSupports().getSupportWifi5G() == 1){
                            wifiInfoList_display.add(info);
                        }
                    }
                }
                // The filtered result is written back into routerInfo's own list, so
                // onActivityResult later searches only the entries shown.
                wifiInfoList.clear();
                wifiInfoList.addAll(wifiInfoList_display);

                // Moves the first public network to the top; the break stops after one move so
                // shifted entries are not revisited. Example: [privA, public, privB] becomes
                // [public, privA, privB].
                for (int i = 0; i < wifiInfoList.size(); i++) {
                    WifiInfo info = wifiInfoList.get(i);
                    if (info.getIsPublic() == 1) {
                        wifiInfoList.remove(info);
                        wifiInfoList.add(0, info);
                        break;
                    }
                }

                wifiInfoParentLayout.setVisibility(View.VISIBLE);

                // With a single network the header button is hidden, and the row shows the generic
                // wifi_config text instead of its own title.
                wifiConfigButton.setVisibility(wifiInfoList.size() == 1 ? View.GONE : View.VISIBLE);

                wifiInfoLayout.removeAllViews();
                for(WifiInfo info : wifiInfoList) {
                    TextView textView = new TextView(getActivity());

                    LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            getResourcesEx().getDimensionPixelSize(R.dimen.device_set_layout_height));
                    textView.setLayoutParams(params);
                    textView.setPadding(getResourcesEx().getDimensionPixelSize(R.dimen.device_set_padding),
                            0,
                            getResourcesEx().getDimensionPixelSize(R.dimen.device_set_padding),
                            0);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_next, 0);
                    textView.setTextColor(getResourcesEx().getColor(R.color.common_text));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResourcesEx().getDimension(R.dimen.device_set_text_size));

                    String title_config = info.getIsPublic() == 1 ? getActivity().getString(R.string.business_marketing_wifi)
                            : getActivity().getString(R.string.business_private_wifi);
                    // The title is kept in the tag so the row's listener can pass it to the next
                    // page even when the row displays wifi_config.
                    textView.setTag(title_config);
                    if(wifiInfoList.size() == 1){
                        textView.setText(R.string.wifi_config);
                    }else{
                        textView.setText(title_config);
                    }
                    // Each row gets its own listener holding that WifiInfo; the listener opens the
                    // detail page with request code 1.
                    textView.setOnClickListener(new RouterDeviceSettingFragment$1(this, info));

                    wifiInfoLayout.addView(textView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The closure's run calls handleClick with this fragment, the view and the join point,
            // in that order.
            interceptor.hookOnClick(new RouterDeviceSettingFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the interceptor throws, checked or not, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(RouterDeviceSettingFragment fragment, View v, JoinPoint joinPoint) {
        FragmentActivity activity = fragment.getActivity();
        // A null view is ignored.
        if (v == null) {
            return;
        } else if (v.getId() == R.id.marketing_button) {
            // wifi营销上线按钮
            int status = fragment.deviceInfo.getWifiMarketingStatus() == 1 ? 0 : 1;
            // Status 1 becomes 0 and any other value becomes 1; the outcome comes back through
            // switchStatusListener with the same feature number 12.
            new SwitchDeviceStatusTask(activity, fragment.deviceInfo, fragment.switchStatusListener).execute(status,
                    12);
        } else if (v.getId() == R.id.wifi_marketing_layout) {
            // wifi营销
            Intent intent = new Intent(activity, WifiMarketingActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", fragment.deviceInfo.getDeviceSerial());
            intent.putExtra("com.videogo.EXTRA_FLAG", false);
            // Request code 2 makes onActivityResult redraw the marketing section when this page
            // returns OK.
            fragment.startActivityForResult(intent, 2);
        }else if(v.getId() == R.id.load_retry){
            // Starts a fresh task, so errorCode begins at 0 again; the inner task needs the
            // fragment instance to reach the views and netSdk.
            fragment.new GetRouterInfoTask().execute(fragment.deviceInfo.getDeviceSerial());
        }
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class GetRouterInfoTask extends HikAsyncTask<String, Void, RouterInfo> {
        /**
         * Stays 0 on success and is set from the SDK exception on failure; onPostExecute reads it
         * to choose between showing the list and handling the error.
         */
        public int errorCode = 0;
        public String errorDescription = null;

        private GetRouterInfoTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // While the request runs, the loading row shows its spinner, and the retry link and
            // the list are hidden.
            loadLayout.setVisibility(View.VISIBLE);
            loadState.setText(R.string.wifi_info_loading);
            loadState.setTextColor(getResourcesEx().getColor(R.color.common_hint_text));
            loadRetry.setVisibility(View.GONE);
            loadProgress.setVisibility(View.VISIBLE);
            wifiInfoParentLayout.setVisibility(View.GONE);
        }

        @Override
        public RouterInfo doInBackground(String... data) {
            try {
                // Only the first string passed to execute, the device serial, is used.
                return netSdk.getRouterInfo(data[0]);
            } catch (VideoGoNetSDKException e) {
                // A failure is reported by returning null with errorCode and errorDescription
                // filled in.
                errorCode = e.getErrorCode();
                errorDescription = e.getResultDes();
                return null;
            }
        }

        @Override
        public void onPostExecute(RouterInfo result) {
            super.onPostExecute(result);

            loadProgress.setVisibility(View.GONE);
            loadState.setTextColor(getResourcesEx().getColor(R.color.common_text));
            // Codes 0 and 99998 both count as data to show; with a null result, populateWifiList
            // shows nothing.
            if(errorCode == 0 || errorCode == 99998){
                routerInfo = result;
                populateWifiList();
            }else{
                // On failure the loading row stays visible with the failure text and a retry link
                // that restarts the fetch through handleClick.
                loadState.setText(R.string.wifi_info_load_failed);
                loadRetry.setVisibility(View.VISIBLE);
                switch (errorCode) {
                    case 106002:// 硬件类型不匹配
                        ActivityUtil.handleHardwareError(getActivity());
                        break;
                    case 99997:
                        ActivityUtil.handleSessionException(getActivity());
                        break;
                    case 99991:
                        CommonUtils.showToast(getActivity(), errorDescription, errorCode, R.string.load_fail_networkexception);
                        break;
                    default:
                        CommonUtils.showToast(getActivity(), errorDescription, errorCode, R.string.load_fail);
                        break;
                }
            }
        }
    }

    /**
     * Receives the result of the marketing toggle started in handleClick. A non-zero result leaves
     * the switch as it was drawn, and only feature 12 redraws it from the new status.
     */
    public SwitchDeviceStatusTask.OnSwitchDeviceStatusListener switchStatusListener = new SwitchDeviceStatusTask.OnSwitchDeviceStatusListener() {

        @Override
        public void onSwitchResult(int feature, int status, int result) {
            if (result != 0)
                return;
            switch (feature) {
                case 12:
                    // 修改wifi营销开关
                    marketingButton.setBackgroundResource(status == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
                    break;
                default:
                    break;
            }
        }
    };
}
