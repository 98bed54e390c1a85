/*
 * Shows the square's hot feed as a pull-to-refresh list, with a banner carousel as the list header
 * and rows from RecommendVideoInfoListAdapter. Loading starts in lazyLoad, which asks the
 * presenter for banners and videos from the local cache, the network or both. Each successful
 * result then chains a request for ads (when NoticeInfoManager allows them) and one for the
 * channel list, and all results come back through the View callbacks on the main thread. The
 * static firstLoad flag stays true until a network result brings banners, and it decides whether
 * local-cache failures are ignored. The banner runnable and the adapter's countdown timers follow
 * the fragment's visibility and its resume and pause.
 */
package com.videogo.square.hot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.videogo.common.NoticeInfoManager;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.square.RecommendBannerInfo;
import com.videogo.model.square.RecommendVideoInfo;
import com.videogo.model.square.VideoChannelData;
import com.videogo.model.square.VideoChannelInfo;
import com.videogo.square.R;
import com.videogo.square.common.BaseLazyFragment;
import com.videogo.square.common.RecommendVideoInfoListAdapter;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.square.event.SquareChannelEvent;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.utils.CommonAdUtil;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the MVP view and as the listener for adapter rows, failure-layout clicks and banner
 * items.
 */
public class SquareHotFragment extends BaseLazyFragment<SquareHotFragmentContract.Presenter> implements RecommendVideoInfoListAdapter.OnItemClickListener, View.OnClickListener, SquareHotBannerLayout.SquareHotBannerItemClickListener, SquareHotFragmentContract.View {
    private final static String TAG = "SquareHotFragment";

    private PullToRefreshListView pullToRefreshList;//下拉刷新Listview
    private View noDataLayout;//暂无广场热点
    private View hasDataLayout;//广场热点有数据
    private View loadingLayout;//加载等待页面
    private View loadingFailLayout;//加载失败展示页面
    private View bannerView;//头部轮播图
    private SquareHotBannerLayout bannerLayout;//轮播图控件
    private ListView listView; //Android 默认自带的列表组件
    private RecommendVideoInfoListAdapter adapter; //广场热点适配器
    private SquareVideoHelper videoHelper;
    /**
     * Last first-visible position seen by the scroll listener; it starts at -1 so the first
     * onScroll call always checks for an ad.
     */
    private int firstVisibleIndex = -1;
    /**
     * Static, so it outlives fragment recreation and is shared by all instances; it is cleared
     * only in handleSuccessGetBannersAndVideos when a network result carries banners, after which
     * lazyLoad stops forcing a network load.
     */
    private static boolean firstLoad = true;//标记初始化进入是否第一次

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.initView(inflater, container, savedInstanceState);
        mMainView = inflater.inflate(R.layout.square_hot_fragment, container, false);

        // Set before any load, so getPresenter() is non-null when lazyLoad or a pull refresh
        // fires.
        setPresenter(new SquareHotFragmentPresenter(this));
        videoHelper = new SquareVideoHelper(getActivity());

        initViews(mMainView);
        initBanner(getActivity());

        listView = pullToRefreshList.getRefreshableView();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 首个可见项变化时才上报广告曝光
                if (adapter != null && firstVisibleIndex != firstVisibleItem) {
                    LogUtil.debugLog("mHotMessageList", "mHotMessageList first visible index = " + firstVisibleItem
                            + " visibleItemCount =   " + visibleItemCount);
                    // Adapter index of the row just below the first visible one. With the pull
                    // header's row and the banner as headers, firstVisibleItem 3 gives index 2,
                    // which is list position 4.
                    int index = firstVisibleItem - listView.getHeaderViewsCount() + 1;
                    // Bounds check: with two headers, firstVisibleItem 0 gives index -1 and is
                    // skipped, and at the last row the index can reach getCount().
                    if (index >= 0 && index < adapter.getCount()) {
                        Object item = adapter.getItem(index);
                        if (item != null && item instanceof Advertisement) {
                            CommonAdUtil.onAdVisible((Advertisement) item);
                        }
                    }
                    // Stored only after a change, so the same position is not reported again on
                    // every scroll frame.
                    firstVisibleIndex = firstVisibleItem;
                }
            }

        });
        // The banner becomes an extra list header, so getHeaderViewsCount() in the index
        // arithmetic above includes it.
        listView.addHeaderView(bannerView);
    }

    @Override
    public void onVisible() {
        // Restarts the banner runnable each time the fragment is shown; onInvisible removes it so
        // it does not run while hidden, and onResume and onPause do the same for the activity
        // lifecycle.
        super.onVisible();
        if (bannerLayout != null) {
            bannerLayout.startRunnable();
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (bannerLayout != null) {
            bannerLayout.removeRunable();
        }
    }

    @Override
    public void lazyLoad() {
        LogUtil.debugLog(TAG, "lazyLoad isPrepared:" + isPrepared + ", isVisible:" + isVisible);
        // Loads only once the views exist and the fragment is shown. An empty adapter first gets a
        // local-cache load so something appears quickly, and while firstLoad is set a network load
        // is also issued, so both requests can be in flight at once.
        if (isPrepared && isVisible) {
            if (adapter.getCount() == 0) {
                loadData(false);
            }
            if (firstLoad) {
                loadData(true);
            }
        }
    }

    /**
     * Shows the matching placeholder, then asks the presenter for banners and videos; isRefresh
     * selects the network (true) or the local cache (false), and firstLoad is passed on as the
     * presenter's isFirstLoad argument.
     */
    private void loadData(boolean isRefresh) {
        // With nothing to show, the full-screen loading view replaces the content; with rows
        // already shown, they stay visible while the request runs.
        if (adapter.getCount() == 0) {
            hasDataLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            hasDataLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
        noDataLayout.setVisibility(View.GONE);
        loadingFailLayout.setVisibility(View.GONE);
        // fragment pull data
        getPresenter().getBannersAndVideos(isRefresh, firstLoad);
    }

    private void initViews(View view) {
        noDataLayout = view.findViewById(R.id.no_data_layout); //暂无数据布局
        hasDataLayout = view.findViewById(R.id.has_data_layout); //有数据显示布局
        loadingLayout = view.findViewById(R.id.loading_layout);//无数据正在记载布局
        loadingFailLayout = view.findViewById(R.id.loading_fail_layout);
        // Tapping the failure view retries with a network load through onClick.
        loadingFailLayout.setOnClickListener(this); //设置点击监听

        pullToRefreshList = view.findViewById(R.id.hot_fragment_list);
        adapter = new RecommendVideoInfoListAdapter(getActivity());
        pullToRefreshList.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                // 如果是header则使用自定义下拉刷新头部，否则使用默认下拉刷新的Footer
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                }
                return null;
            }
        });
        // Only pull-from-start is enabled, which is why onRefresh acts only when isHeader is true.
        pullToRefreshList.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        pullToRefreshList.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean isHeader) {
                if (isHeader) {
                    // A pull always goes to the network. The banner stays hidden until
                    // handleSuccessGetBannersAndVideos shows it again, which happens only if
                    // banners are returned.
                    getPresenter().getBannersAndVideos(true, isFirstLoad());
                    bannerLayout.setVisibility(View.GONE);
                }
            }
        });
        pullToRefreshList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }


    private void initBanner(Context context) {
        // Inflated without a parent because the ListView takes it as a header; it stays hidden
        // until banner data arrives.
        bannerView = LayoutInflater.from(context).inflate(R.layout.square_hot_banner_layout, null);
        bannerLayout = bannerView.findViewById(R.id.square_banner_layout);
        bannerLayout.setSquareHotBannerItemClickListener(this);
        bannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.loading_fail_layout) {
            loadData(true);
        }
    }

    @Override
    public void onSquareHotBannerItemClickListener(RecommendBannerInfo bannerInfo) {
        // Type 2 plays the attached video and does nothing if none is attached; type 1 and every
        // other type open the banner link with authentication.
        switch (bannerInfo.realmGet$type()) {
            case 1:
                WebUtil.openUrlWithAuth(getActivity(), bannerInfo.realmGet$bannerLinkUrl());
                break;
            case 2:
                if (bannerInfo.realmGet$video() != null) {
                    videoHelper.playSquareVideo(getActivity(), bannerInfo.realmGet$video());
                }
                break;
            default:
                WebUtil.openUrlWithAuth(getActivity(), bannerInfo.realmGet$bannerLinkUrl());
        }

    }

    @Override
    public void onItemClick(Object object) {
        if (object instanceof RecommendVideoInfo) {
            videoHelper.playSquareVideo(getActivity(), (RecommendVideoInfo) object);
        } else if (object instanceof Advertisement) {
            HikStat.onEvent(getActivity(), HikAction.ACTION_SQUARE_hot_ad);
            WebUtil.openAdUrl(getActivity(), (Advertisement) object);
            CommonAdUtil.onAdClick((Advertisement) object);
        } else if (object instanceof VideoChannelInfo) {
            VideoChannelInfo channelInfo = (VideoChannelInfo) object;
            EventBus.getDefault().post(new SquareChannelEvent(channelInfo.realmGet$channelId()));
        }
    }

    /**
     * Read by the refresh listener to pass the current firstLoad value to the presenter on a pull
     * refresh.
     */
    public static boolean isFirstLoad() {
        return firstLoad;
    }

    @Override
    public void handleSuccessGetBannersAndVideos(List<RecommendBannerInfo> videoBannerInfos, List<RecommendVideoInfo> squareVideoInfos, boolean isRemote) {
        // Any success, whether local or from the network, replaces the placeholders with the
        // content.
        loadingLayout.setVisibility(View.GONE);
        hasDataLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        loadingFailLayout.setVisibility(View.GONE);

        // banner
        if (CollectionUtil.isNotEmpty(videoBannerInfos)) {
            // Only network data that has banners ends the first-load phase; cached data leaves
            // firstLoad true, so later lazyLoad calls keep requesting the network.
            if (isRemote) {
                firstLoad = false;
            }
            bannerLayout.setHotBannerItems(videoBannerInfos);
            bannerLayout.setVisibility(View.VISIBLE);
        }// video
        // An empty video list leaves the adapter's current videos unchanged. The presenter calls
        // here only when at least one of the two lists is non-empty.
        if (CollectionUtil.isNotEmpty(squareVideoInfos)) {
            adapter.setSquareVideoInfos(squareVideoInfos, null);
        }
        // Each success chains the follow-up requests with the same source: ads first when the
        // notice flag allows them, then the channel list, whose handler ends the pull-refresh
        // animation for network results.
        if (NoticeInfoManager.getInstance().isSquareHotAdShowFlag()) {
            getPresenter().getHotSquareAd(isRemote);
        }
        getPresenter().getHotSquareVideoList(isRemote);
    }

    @Override
    public void handleFailGetBannersAndVideos(int errorCode, String errorDes, boolean isRemote) {
        // While firstLoad is set, a local-cache failure is dropped, so the loading view stays up
        // for the network request that lazyLoad starts alongside it.
        if (firstLoad && !isRemote) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        pullToRefreshList.onRefreshComplete();
        // The failure view replaces the list only when there is nothing to show; otherwise the old
        // rows stay and only the toast reports the failure.
        if (adapter.getCount() == 0) {
            noDataLayout.setVisibility(View.GONE);
            hasDataLayout.setVisibility(View.GONE);
            loadingFailLayout.setVisibility(View.VISIBLE);
        }
        LogUtil.debugLog(TAG, "handleFailGetBannersAndVideos:" + errorDes + ", errorCode:" + errorCode);
        CommonUtils.showToast(getActivity(), getStringEx(R.string.refresh_fail), errorCode);
    }

    @Override
    public void handleSuccessGetHotAd(List<Advertisement> advertisements, boolean isRemote) {
        // The presenter turns a null result into an empty list, so the adapter always receives a
        // non-null list.
        adapter.setAdvertisements(advertisements);
    }

    @Override
    public void handleSuccessGetHotVideoList(List<VideoChannelData> data, boolean isRemote) {
        // Only network results stop the refresh indicator, since a pull refresh always uses the
        // network.
        if (isRemote) {
            pullToRefreshList.onRefreshComplete();
        }

        adapter.setSquareVideoInfos(null, data);

    }

    @Override
    public void handleFailGetHotVideoList(int errorCode, String errorDes, boolean isRemote) {
        // Same rule as for banners: a cached failure during the first load is ignored while the
        // network request is pending.
        if (firstLoad && !isRemote) {
            return;
        }
        pullToRefreshList.onRefreshComplete();
        LogUtil.debugLog(TAG, "handleFailGetHotVideoList:" + errorDes + ", errorCode:" + errorCode);
        CommonUtils.showToast(getActivity(), getStringEx(R.string.refresh_fail), errorCode);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Ads are reloaded from the local cache on every resume when the notice flag allows them.
        if (NoticeInfoManager.getInstance().isSquareHotAdShowFlag()) {
            getPresenter().getHotSquareAd(false);
        }
        if (bannerLayout != null) {
            bannerLayout.startRunnable();
        }
        refreshCountDownTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerLayout != null) {
            bannerLayout.removeRunable();
        }
        cancelCountDownTimers();
    }

    private void refreshCountDownTimers() {
        if (adapter == null) {
            return;
        }
        // Rows are rebound only when the adapter holds countdown timers, which pairs with
        // cancelCountDownTimer in onPause.
        if (adapter.getCountDownTimers().size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    private void cancelCountDownTimers() {
        if (adapter == null) {
            return;
        }
        adapter.cancelCountDownTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the video helper first, then every row is rebound.
        if (videoHelper != null) {
            videoHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
