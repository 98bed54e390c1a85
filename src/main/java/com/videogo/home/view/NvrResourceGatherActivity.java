/*
 * Full-screen page for one NVR's channel collection, reached by its router path with the NVR's
 * CameraResourceInfo in the intent. onCreate binds a view model, and initData reads the info, sets
 * the title and hosts NvrDeviceListFragment in device_list_fl. Missing info closes the page.
 * Buttons close the page, start multi-play of the NVR's channels, or open the guide, which also
 * opens by itself when the cache does not mark it as shown. EventBus events close the page, and
 * the React Native host is told about resume, pause and destroy.
 */
package com.videogo.home.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.eventbus.homepage.NvrCollectPageEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.home.vewModel.NvrResourceGatherVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.ModuleHomePageActivityNvrResourceGatherBinding;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNHomePageGuideNavigator;
import com.videogo.ui.BaseActivity;
import com.videogo.util.HomePageCatch;
import com.videogo.xrouter.navigator.MultiplayNavigator;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/homepage/NvrResourceGatherActivity", extras = 5)
public class NvrResourceGatherActivity extends BaseActivity {

    public CameraResourceInfo resourceInfo;//nvr的信息
    public String gatherName;
    public NvrResourceGatherVM viewModel;
    public ModuleHomePageActivityNvrResourceGatherBinding binding;
    public CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The same fade is applied again in finish, so both opening and closing fade.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.module_home_page_activity_nvr_resource_gather);
        viewModel = new NvrResourceGatherVM();
        binding.setVariable(BR.nvrResourceGatherVM, viewModel);
        disposables = new CompositeDisposable();
        initData();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    public void initData() {
        // The name from the intent is only a fallback. loadResourceInfo replaces it with the
        // device name when the device is known.
        this.gatherName = getIntent().getStringExtra("com.videogoEXTRA_AI_GATHER_NAME");
        resourceInfo = null;
        loadResourceInfo();
        initView();
    }

    public final void loadResourceInfo() {
        // When the extra is missing the page finishes. initView then gets a null fragment and
        // returns without committing a transaction.
        resourceInfo = (CameraResourceInfo) getIntent().getSerializableExtra("com.videogo.EXTRA_HOME_NVR_RES");
        if (null != resourceInfo) {
            viewModel.convertNvrGatherInfo(resourceInfo);
            DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(resourceInfo.getDeviceSerial());
            if (deviceInfo != null) {
                gatherName = deviceInfo.getName();
            }
            viewModel.setGatherName(gatherName);
        } else {
            finish();
        }
    }

    public final void initView() {


        binding.tvNvrPageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        binding.tvNvrAllChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the router or the service is caught and printed, so a failed
                // launch leaves this page open.
                try {
                    XRouter.getRouter().create(MultiplayNavigator.class)
                            .getMultiPlayService()
                            .startMultiPlay(NvrResourceGatherActivity.this, resourceInfo.getGroupId(), resourceInfo.getDeviceSerial(), -1, true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        //帮助文档
        binding.ivNvrCollectHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RNHomePageGuideNavigator.startRnNvrCollectGuide(NvrResourceGatherActivity.this, RNHomePageGuideNavigator.NVR_COLLECT_PAGE_GUIDE);
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        NvrDeviceListFragment fragment = NvrDeviceListFragment.newInstance(resourceInfo);
        if (fragment == null) {
            finish();
            return;
        }
        // replace drops any fragment already in the container before adding the new one.
        transaction.replace(R.id.device_list_fl, fragment);
        transaction.show(fragment);
        transaction.commit();
        showGuideIfNeeded();
    }

    public final void showGuideIfNeeded() {
        //检查引导页是否显示过
        HashMap<String, Boolean> guideModel = HomePageCatch.HOME_PAGE_GUIDE.get();
        Boolean isGuideShownBody;
        if (null == guideModel) {
            guideModel = new HashMap<>();
        }
        isGuideShownBody = guideModel.get(RNHomePageGuideNavigator.NVR_COLLECT_PAGE_GUIDE);
        //页面指引
        if (isGuideShownBody == null || !isGuideShownBody) {
            RNHomePageGuideNavigator.startRnNvrCollectGuide(this, RNHomePageGuideNavigator.NVR_COLLECT_PAGE_GUIDE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the React Native host tied to this activity, matching the pause and resume
        // calls below.
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
        if (null != disposables) {
            disposables.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NvrCollectPageEvent event) {
        // The key "key_nvr_set" closes the page. The key "key_home_page_refresh" closes it only
        // when one of the refreshed groups is this NVR's group.
        switch (event.getEventKey()) {
            case "key_nvr_set":
                finish();
                break;
            case "key_home_page_refresh":
                checkRefreshGroupIds(event.getGroupIds());
                break;
            default:
                break;

        }
    }


    private void checkRefreshGroupIds(List<Integer> groupIds) {
        //是分组下的nvr，nvr被删除，关闭当前页面
        //是集合，集合删除后，关闭当前页面
        for (Integer groupId : groupIds) {
            // The loop stops at the first match, since finishing once is enough.
            if (groupId == resourceInfo.getGroupId()) {
                finish();
                break;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, null);
        // Rereads the intent's info on every resume so the view model and title are refreshed. The
        // hosted fragment is not rebuilt here.
        loadResourceInfo();
    }
}
