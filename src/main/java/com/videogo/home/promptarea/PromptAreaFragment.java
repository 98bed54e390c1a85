/*
 * Hosts the home page's top prompt area: it creates the header view model, click handler and
 * presenter, binds them to the layout and keeps them current. Updates come from a debounced
 * refresh, scheduled on view creation, on resume and on each connectivity broadcast; from EventBus
 * events delivered on the main thread; and from onResume's device and message checks. EventBus
 * registration happens in onCreate and is undone in onDestroy, which also cancels the pending
 * refresh, unregisters the receiver, releases the presenter and clears the shared weather card.
 */
package com.videogo.home.promptarea;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.videogo.eventbus.HomePageOnRefreshEvent;
import com.videogo.eventbus.MsgNewsEvent;
import com.videogo.eventbus.add.DeviceAddSuccessEvent;
import com.videogo.eventbus.message.MsgTypeSeletedEvent;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageFragmentPromptAreaBinding;
import com.videogo.reactnative.eventbus.RNRefreshWeatherEvent;
import com.videogo.ui.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页顶部提示区
 */
public class PromptAreaFragment extends BaseFragment {
    public HomePageFragmentPromptAreaBinding binding;
    public PromptAreaClick clickHandler;
    public HomePageHeaderVM headerVm;
    public PromptAreaPresenter presenter;
    public Activity activity;
    public String deviceSubSerial;
    public BroadcastReceiver connectivityReceiver;
    /**
     * Main-looper handler, so the refresh runs on the UI thread, where it can update bound views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // These fields are null until onCreateView runs initBinding, so a run before that does
            // nothing.
            if (presenter != null && headerVm != null && activity != null) {
                presenter.updateNetError(activity, headerVm);
                presenter.loadFriendInvite(activity, headerVm);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_page_fragment_prompt_area, container, false);
        binding = DataBindingUtil.bind(root);
        // initBinding creates the presenter and view model that the scheduled refresh and the
        // receiver depend on, so it comes first.
        initBinding();
        registerConnectivityReceiver();
        scheduleRefresh();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
        // Needs onCreateView to have registered the receiver; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        activity.unregisterReceiver(connectivityReceiver);
        if (presenter != null) {
            presenter.release();
        }
        // Clears the static weather card so that a later fragment builds its own.
        PromptAreaBindingAdapter.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // onResume follows onCreateView, so this call and the one there collapse into a single
            // refresh through the debounce in scheduleRefresh.
            scheduleRefresh();
            // deviceSubSerial is set only after a DeviceAddSuccessEvent.
            if (!TextUtils.isEmpty(deviceSubSerial)) {
                presenter.recordExposure(headerVm, deviceSubSerial);
                presenter.updateDeviceUseInfo(deviceSubSerial, headerVm);
            }
            presenter.refreshMsgFollowInfo(headerVm);
        }
    }

    public final void initBinding() {
        headerVm = new HomePageHeaderVM();
        clickHandler = new PromptAreaClick();
        presenter = new PromptAreaPresenter();
        if (binding != null) {
            binding.setHomePageHeaderVm(headerVm);
            binding.setClickPresenter(clickHandler);
            binding.loadingHeaderSearchLayout.searchResourceHeader.setSelected(true);
            binding.loadingHeaderSearchLayout.searchResourceHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHandler.onSearchClick(activity);
                }
            });
        }
    }

    public final void registerConnectivityReceiver() {
        // Drops any previous receiver when the view is recreated, so only one stays registered.
        if (connectivityReceiver != null) {
            activity.unregisterReceiver(connectivityReceiver);
        }
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    scheduleRefresh();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(connectivityReceiver, intentFilter);
    }

    public final void scheduleRefresh() {
        // Each call cancels the pending run and waits another 1000 ms, so a burst of connectivity
        // broadcasts within one second ends in a single update of the network banner and the
        // friend invite.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageOnRefreshEvent event) {
        if (headerVm != null) {
            // Marks the weather for reloading; the setter notifies BR.reloadWeather even when the
            // value is already true.
            headerVm.setReloadWeather(true);
        }

        if (presenter != null && headerVm != null) {
            presenter.loadFriendInvite(activity, headerVm);
            presenter.refreshMsgInfo(headerVm);
        }
    }


    /**
     * 设备添加成功后加载该设备的使用说明
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceAddSuccessEvent event) {
        // Keeps the serial for onResume and stores it on the view model for the close-hint handler
        // before loading the usage hint.
        if (!TextUtils.isEmpty(event.subSerial) && presenter != null && headerVm != null) {
            deviceSubSerial = event.subSerial;
            headerVm.setDeviceId(deviceSubSerial);
            presenter.loadDeviceUseInfoAd(event.subSerial, headerVm);
        }
    }

    /**
     * @param event 消息类型选中-事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MsgTypeSeletedEvent event) {
        // Only actions 2 and 3 refresh the message-follow info.
        if (event.action == 2 || event.action == 3) {
            presenter.refreshMsgFollowInfo(headerVm);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MsgNewsEvent event) {
        presenter.refreshMsgFollowInfo(headerVm);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RNRefreshWeatherEvent event) {
        // Passes the shared card, which is null if none was built yet or after reset.
        PromptAreaPresenter.reloadWeatherCardWithFollow(PromptAreaBindingAdapter.getWeatherCardView(), headerVm);
    }
}
