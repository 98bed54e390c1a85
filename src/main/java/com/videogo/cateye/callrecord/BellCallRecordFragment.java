/*
 * Shows a paged list of doorbell call records for one device in a pull-to-refresh list; the
 * presenter fetches pages and calls back getBellCallRecordInfosSuccess or
 * getBellCallRecordInfosFail. lastCallingTime acts as the paging cursor: empty means the first
 * page, and after each non-empty page it holds the last record's calling time, so the next footer
 * pull continues from there. onCreateView must run first, because it creates the refresh view,
 * presenter, empty view and adapter that every callback uses. An EventBus subscription updates
 * records in place when matching record events arrive.
 */
package com.videogo.cateye.callrecord;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.cateye.R;
import com.videogo.cateye.event.UpdateBellCallRecordEvent;
import com.videogo.cateye.recorddetail.BellCallDetailActivity;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.util.CommonUtils;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.ezviz.EZEmptyView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BellCallRecordFragment extends BaseFragment<DetectionAndBellCallRecordContract.Presenter>
        implements DetectionAndBellCallRecordContract.BellCallRecordView {
    public PullToRefreshRecyclerView pullToRefreshView;
    public RecyclerView recyclerView;
    public BellCallRecordAdapter adapter;
    public String deviceId;
    public DetectionAndBellCallRecordPresenter presenter;
    public EZEmptyView emptyView;

    /**
     * Empty means the next request fetches the first page, and the success handler uses the same
     * emptiness to decide whether to clear the list.
     */
    public String lastCallingTime = "";
    /**
     * Passed unchanged to every presenter request; nothing in this class changes it.
     */
    public int filterType = -1;
    /**
     * A returned page shorter than this switches off footer loading.
     */
    public int pageSize = 30;
    public Activity activity;
    /**
     * Holds the records accumulated across pages; the same list object is handed to the adapter
     * and to the detail screen.
     */
    public List<BellCallRecordInfo> mBellCallRecordInfos = new ArrayList<>();

    /**
     * These static accessors let the retry listener read and set the fragment's fields from
     * outside the class.
     */
    public static Activity getHostActivity(BellCallRecordFragment fragment) {
        return fragment.activity;
    }

    public static List getBellCallRecordInfoList(BellCallRecordFragment fragment) {
        return fragment.mBellCallRecordInfos;
    }

    public static String getDeviceId(BellCallRecordFragment fragment) {
        return fragment.deviceId;
    }

    public static EZEmptyView getEmptyView(BellCallRecordFragment fragment) {
        return fragment.emptyView;
    }

    public static String getLastCallingTime(BellCallRecordFragment fragment) {
        return fragment.lastCallingTime;
    }

    public static int getFilterType(BellCallRecordFragment fragment) {
        return fragment.filterType;
    }

    public static int getPageSize(BellCallRecordFragment fragment) {
        return fragment.pageSize;
    }

    public static DetectionAndBellCallRecordPresenter getDetectionPresenter(BellCallRecordFragment fragment) {
        return fragment.presenter;
    }

    public static String setLastCallingTime(BellCallRecordFragment fragment, String lastCallingTime) {
        fragment.lastCallingTime = lastCallingTime;
        return lastCallingTime;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids a second registration, since onCreateView registers as
        // well.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view goes, matching the register in onCreate and onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void getBellCallRecordInfosSuccess(List<BellCallRecordInfo> bellCallRecordInfos) {
        presenter.updateAllMsgStatus(deviceId);
        pullToRefreshView.onRefreshComplete();
        dismissLoadingRetryView();
        // An empty cursor marks a first-page load, so earlier records are dropped before the new
        // page is added.
        if (TextUtils.isEmpty(lastCallingTime)) {
            mBellCallRecordInfos.clear();
        }
        if (bellCallRecordInfos != null && bellCallRecordInfos.size() > 0) {
            emptyView.dismiss();
            // Example: if a page's last record has calling time T, the next footer pull passes T
            // as the cursor.
            lastCallingTime = bellCallRecordInfos.get(bellCallRecordInfos.size() - 1).getCallingTime();
            mBellCallRecordInfos.addAll(bellCallRecordInfos);
            adapter.setList(mBellCallRecordInfos);
            pullToRefreshView.setMode(IPullToRefresh.Mode.BOTH);
            if (activity instanceof DetectionAndBellCallRecordActivity) {
                ((DetectionAndBellCallRecordActivity) activity).addClearButton();
            }
            // The returned page holds less than a full page, so load-more from the footer is turned
            // off.
            if (bellCallRecordInfos.size() < pageSize) {
                // With pageSize 30, a page of 12 records disables the footer, while a page of
                // exactly 30 leaves it on.
                pullToRefreshView.setFooterRefreshEnabled(false);
            }
        }
        // Reached when the first page comes back empty or the list is still empty; only pulling
        // from the top is left, so the user can still reload.
        if (mBellCallRecordInfos.size() == 0) {
            emptyView.show();
            pullToRefreshView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getBellCallRecordInfosFail(VideoGoNetSDKException e) {
        pullToRefreshView.onRefreshComplete();
        dismissLoadingRetryView();
        // With nothing shown, the full retry view takes over and its click reloads from the first
        // page; otherwise the loaded records stay visible and only a toast reports the failure.
        if (mBellCallRecordInfos.size() == 0) {
            showRetryView(new BellCallRecordFragment$4(this));
            pullToRefreshView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        } else {
            showToast(R.string.refresh_fail);
            pullToRefreshView.setMode(IPullToRefresh.Mode.BOTH);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The host activity is cached here because initData, initView and the listeners all use
        // it.
        activity = getActivity();
        // Registers again when the view is recreated, because onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pullToRefreshView = new PullToRefreshRecyclerView(activity);
        pullToRefreshView.setBackgroundColor(activity.getResources().getColor(R.color.common_bg));
        // setPresenter must come before initData, which reads the presenter back through
        // getPresenter.
        setPresenter(new DetectionAndBellCallRecordPresenter(activity, this));
        initData();
        // initView needs deviceId from initData, and setupItemClickListener needs the adapter that
        // initView creates, so this order matters.
        initView();
        setupItemClickListener();
        return pullToRefreshView;
    }

    public final void initData() {
        presenter = (DetectionAndBellCallRecordPresenter) this.getPresenter();
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceId = arguments.getString("com.videogo.EXTRA_DEVICE_ID");
        } else {
            // Without arguments, or with an empty device id, the host activity is finished.
            activity.finish();
        }
        if (TextUtils.isEmpty(deviceId)) {
            activity.finish();
        }
    }

    public void deleteAlerts() {
        // Drops the local records and shows the empty view at once, then asks the presenter for a
        // page with the current cursor, leaving only pull from the top enabled.
        mBellCallRecordInfos.clear();
        adapter.setList(null);
        emptyView.show();
        presenter.getBellCallRecordInfos(deviceId, lastCallingTime, filterType, pageSize);
        pullToRefreshView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        adapter.notifyDataSetChanged();
    }

    public void initView() {
        emptyView = new EZEmptyView.Builder(activity)
                .setText(R.string.bell_call_record_empty_desc)
                .setIcon(R.drawable.detail_nodoorbell)
                .create();
        // Moves the empty view's content 44 dp down, converted to pixels for the device's density.
        emptyView.setPadding(0, CommonUtils.dip2px(activity, 44.0F), 0, 0);
        setupRefreshView();
        // The loading view stays until the first success or failure callback dismisses it.
        showLoadingView();
        presenter.getBellCallRecordInfos(deviceId, lastCallingTime, filterType, pageSize);
    }

    /**
     * 设置刷新控件
     */
    public final void setupRefreshView() {
        pullToRefreshView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean isHeader, PullToRefreshBase.Orientation orientation) {
                // Headers get the variant without time text; footers get the plain footer layout.
                if (isHeader) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                }
                return new PullToRefreshFooter(context);
            }
        });
        pullToRefreshView.setMode(IPullToRefresh.Mode.BOTH);
        pullToRefreshView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean isHeader) {
                // A header pull resets the cursor, so the reply replaces the list; a footer pull
                // keeps the cursor, so the reply is appended.
                if (isHeader) {
                    emptyView.dismiss();
                    lastCallingTime = "";
                }
                presenter.getBellCallRecordInfos(deviceId, lastCallingTime, filterType, pageSize);
            }
        });
        //RecyclerView
        recyclerView = pullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //Adapter
        adapter = new BellCallRecordAdapter(activity, deviceId);
        recyclerView.setAdapter(adapter);
    }

    public final void setupItemClickListener() {
        adapter.setOnItemClickListener(new BellCallRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BellCallRecordInfo bellCallRecordInfo) {
                HikStat.onEvent(15092);
                // Passes the tapped record's position together with the whole loaded list, so the
                // detail screen receives every record and where to start.
                BellCallDetailActivity.launch(activity, mBellCallRecordInfos.indexOf(bellCallRecordInfo), getBellCallRecordInfoList(BellCallRecordFragment.this), deviceId);
            }
        });
    }

    /**
     * Runs on the main thread because it changes the list and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateBellCallRecordEvent event) {
        BellCallRecordInfo bellCallRecordInfo = event.bellCallRecordInfo;
        if (bellCallRecordInfo != null) {
            for (int i = 0; i < mBellCallRecordInfos.size(); i++) {
                BellCallRecordInfo temp = mBellCallRecordInfos.get(i);
                // Only an event record that carries analysis data replaces a matching entry, and
                // its message is rebuilt from the member name first.
                if (bellCallRecordInfo.getAnalysisData() != null) {
                    if (TextUtils.equals(temp.getCallingId(), bellCallRecordInfo.getCallingId())) {
                        bellCallRecordInfo.setCallingMessage(getString(R.string.rang_bell, bellCallRecordInfo.getAnalysisData().getMemberName()));
                        // Removing and then adding at i keeps the position and the list size, so
                        // the loop index stays valid.
                        mBellCallRecordInfos.remove(i);
                        mBellCallRecordInfos.add(i, bellCallRecordInfo);
                    }
                }
            }
        }
        // The adapter is refreshed even when no entry matched.
        adapter.setList(mBellCallRecordInfos);
        adapter.notifyDataSetChanged();
    }
}
