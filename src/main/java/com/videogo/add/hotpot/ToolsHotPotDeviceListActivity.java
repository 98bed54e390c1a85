/*
 * Lists the user's locally cached devices that are offline and support reverse AP configuration,
 * so one can be picked for Wi-Fi reconfiguration. onCreate hands itself, the bundle and a join
 * point to YsDeviceInfoInterceptor inside ToolsHotPotDeviceListActivity$AjcClosure1. That
 * closure's run calls onCreateBody, which binds the views, filters the devices into mDevideInfos
 * and gives that list to a DeviceAdapter. Row taps go to ToolsHotPotDeviceListActivity$1, and the
 * title bar's back button goes to ToolsHotPotDeviceListActivity$2.
 */
package com.videogo.add.hotpot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/adddevice/ToolsHotPotDeviceListActivity", extras = 5)
public class ToolsHotPotDeviceListActivity extends RootActivity {
    /**
     * Set once in the static block, before any onCreate uses it to build its join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;

    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.no_device_view)
    public View mEmpertyView;
    /**
     * Filled only in onCreateBody, before the adapter is built and given this list; its size also
     * picks which of the list and the empty view is shown.
     */
    public List<DeviceInfo> mDevideInfos = new ArrayList<>();
    public DeviceAdapter adapter;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ToolsHotPotDeviceListActivity.java", ToolsHotPotDeviceListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.hotpot.ToolsHotPotDeviceListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 71);
    }

    public static void lunch(Activity activity) {
        Intent intent = new Intent(activity, ToolsHotPotDeviceListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            // The rest of creation happens only if the interceptor runs the closure; the array
            // order here must match what the closure's run unpacks.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new ToolsHotPotDeviceListActivity$AjcClosure1(new Object[]{
                    this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onCreate, run by the interceptor through the closure
    public static final void onCreateBody(ToolsHotPotDeviceListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        ActivityStack.getInstance().addSingleActivity(ToolsHotPotDeviceListActivity.class.getName(), activity);
        // onCreateBody is static, so it reaches the superclass onCreate through superOnCreate, and
        // does so before setContentView and binding.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.tools_hot_pot_device_list_activity);
        ButterKnife.bind(activity);
        activity.initTitleBar();
        // The cached list may be null, in which case mDevideInfos stays empty and only the empty
        // view shows.
        List<DeviceInfo> deviceInfoList = DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).local();
        if (deviceInfoList != null) {
            for (DeviceInfo deviceInfos :
                    deviceInfoList) {
                // Example: of three cached devices, one offline with support value 1, one online
                // and one offline with 0, only the first is kept, so one row shows and the empty
                // view is hidden.
                if (!deviceInfos.isOnline() && deviceInfos.getSupports().supportReverseApConfig() == 1) {
                    activity.mDevideInfos.add(deviceInfos);
                }
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        activity.mRecyclerView.setLayoutManager(layoutManager);
        activity.adapter = new DeviceAdapter(activity, activity.mDevideInfos);
        activity.adapter.setOnItemClickListener(new ToolsHotPotDeviceListActivity$1(activity));
        activity.mRecyclerView.setAdapter(activity.adapter);
        activity.mRecyclerView.setVisibility(activity.mDevideInfos.size() == 0 ? View.GONE : View.VISIBLE);
        activity.mEmpertyView.setVisibility(activity.mDevideInfos.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public final void initTitleBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle(R.string.tools_reconnect_wifi);
        mTitleBar.addBackButton(new ToolsHotPotDeviceListActivity$2(this));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Returning RuntimeException lets callers write throw rethrow(t); T is inferred unchecked
        // there, so a checked exception leaves onCreate unwrapped.
        throw (T) throwable;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
