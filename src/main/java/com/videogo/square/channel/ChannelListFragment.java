/*
 * Shows one square channel's videos in a two-column pull-to-refresh grid and plays a video when it
 * is tapped. The channel comes from the fragment arguments. The list first fills from the
 * repository's local copy, and only if that is empty does it show a loading view and ask the
 * presenter for page 0. The presenter answers through the success and fail callbacks, which append
 * records, advance the page counter and switch header and footer refresh on or off. The page field
 * and the shared mVideoInfos list, which the adapter reads directly, tie refresh, paging and retry
 * together.
 */
package com.videogo.square.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.data.square.SquareChannelVideoRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.square.SquareChannelVideoListResp;
import com.videogo.model.square.SquareChannelVideoListData;
import com.videogo.model.v3.square.SquareVideo;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.R;
import com.videogo.square.R2;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.ui.BaseFragment;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChannelListFragment extends BaseFragment<ChannelListFragmentContract.Presenter> implements ChannelListFragmentContract.View {
    @BindView(R2.id.video_list)
    PullToRefreshRecyclerView mVideoRecyclerView;
    @BindView(R2.id.loading_tv)
    LoadingTextView mLoadingLayout;
    @BindView(R2.id.loading_fail_tv)
    TextView mLoadingFailLayout;


    /**
     * Number of pages loaded so far, which is also the zero-based page index sent with the next
     * footer load. Header refresh and retry reset it to 0, and each successful response with
     * records adds 1.
     */
    private int page;
    private int pageSize = 20;

    private ChannelListFragmentPresenter presenter;
    private  ChannelListFragmentAdapter adapter;
    private  List<SquareVideo> mVideoInfos;
    private  SquareChannel channel;
    private  SquareVideoHelper videoHelper;

    private RecyclerView recyclerView;


    public ChannelListFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The presenter must be set here, before initData reads it back through getPresenter.
        setPresenter(new ChannelListFragmentPresenter(getActivity(),this));


        View contentView = inflater.inflate(R.layout.channel_list_page, container, false);

        ButterKnife.bind(this, contentView);

        // initData must run before initViews, because the cached-list lookup and the first request
        // use channel and presenter.
        initData();
        initViews();

        return contentView;
    }


    private void initData() {
        // Expects the arguments bundle to hold the channel under this key; every request below
        // uses the channel's code.
        channel = getArguments().getParcelable("com.videogo.EXTRA_SQUARE_CHANNEL");
        videoHelper = new SquareVideoHelper(getActivity());

        presenter = (ChannelListFragmentPresenter) getPresenter();
    }


    private void initViews() {
        mVideoRecyclerView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        // BOTH lets a pull from the top reload page 0 and a pull from the bottom fetch the next
        // page.
        mVideoRecyclerView.setMode(IPullToRefresh.Mode.BOTH);
        mVideoRecyclerView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean fromHeader) {
                mLoadingFailLayout.setVisibility(View.GONE);
                // A header pull restarts at page 0, so the success callback clears the list before
                // appending. A footer pull keeps the current page, so new records go after the
                // loaded ones.
                if (fromHeader) {
                    page = 0;
                    presenter.getSquareChannelVideoList(channel.getChannelCode(), page, pageSize);

                } else {
                    presenter.getSquareChannelVideoList(channel.getChannelCode(), page, pageSize);

                }
            }
        });

        recyclerView = mVideoRecyclerView.getRefreshableView();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);


        // The adapter gets this same list instance, so later clear and addAll calls change what it
        // shows once notifyDataSetChanged runs.
        mVideoInfos = new ArrayList<SquareVideo>();
        adapter = new ChannelListFragmentAdapter(getActivity(), mVideoInfos);
        List<SquareVideo> squareVideoList = SquareChannelVideoRepository.getSquareChannelVideoList(channel.getChannelCode()).local();
        if (squareVideoList != null && squareVideoList.size() >0){
            mVideoInfos.clear();
            mVideoInfos.addAll(squareVideoList);
            // Derives the next page from the cached count by integer division: 45 cached videos
            // with pageSize 20 give page 2.
            page = squareVideoList.size() / pageSize;
        }else {
            // Nothing cached: show the loading view and disable pulling so no second request
            // starts while page 0 loads. The success or fail callback sets the mode again.
            mLoadingLayout.setVisibility(View.VISIBLE);
            mVideoRecyclerView.setMode(IPullToRefresh.Mode.DISABLED);
            page = 0;
            presenter.getSquareChannelVideoList(channel.getChannelCode(), page, pageSize);
        }
        recyclerView.setAdapter(adapter);

        // Header rows from the adapter take the full width of both columns; every other row takes
        // one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        adapter.setOnItemClickListener(new ChannelListFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SquareVideo video) {
                if (video != null) {
                   // The player helper takes a SquareVideoInfo, so the tapped SquareVideo is
                   // converted field by field first.
                   SquareVideoInfo videoInfo =  CopySquareVideoToSquareVideoInfo(video);
                    videoHelper.playSquareVideo(ChannelListFragment.this, videoInfo);

                }
            }
        });
    }


    @NonNull
    private SquareVideoInfo CopySquareVideoToSquareVideoInfo(SquareVideo video) {
        SquareVideoInfo videoInfo = new SquareVideoInfo();
        videoInfo.account = video.getAccount();
        videoInfo.address = video.getAddress();
        videoInfo.category = video.getCategory();
        videoInfo.deviceChannelNo = video.getDeviceChannelNo();
        videoInfo.deviceIsOpenSound = video.getDeviceIsOpenSound();
        videoInfo.deviceStatus = video.getDeviceStatus();
        videoInfo.deviceStreamType = video.getDeviceStreamType();
        videoInfo.deviceSubSerail = video.getDeviceSubSerail();
        videoInfo.endDate = video.getEndDate();
        videoInfo.favoritesId = video.getFavoritesId();
        videoInfo.focusHot = video.getFocusHot();
        videoInfo.videoType = video.getVideoType();
        videoInfo.videoId = video.getVideoId();
        videoInfo.ownerId = video.getOwnerId();
        videoInfo.ownerName = video.getOwnerName();
        videoInfo.nickname = video.getNickname();
        videoInfo.ownerAvatar = video.getOwnerAvatar();
        videoInfo.hasAvatar = video.isHasAvatar();
        videoInfo.addTime = video.getAddTime();
        videoInfo.updateTime = video.getUpdateTime();
        videoInfo.videoCoverUrl = video.getVideoCoverUrl();
        videoInfo.title = video.getTitle();
        videoInfo.meno = video.getMeno();
        videoInfo.shareUrl = video.getShareUrl();
        videoInfo.playUrl = video.getPlayUrl();
        videoInfo.statPlay = video.getStatPlay();
        videoInfo.statComment = video.getStatComment();
        videoInfo.statfavour = video.getStatfavour();
        videoInfo.videoStatus = video.getVideoStatus();
        videoInfo.longitude = video.getLongitude();
        videoInfo.latitude = video.getLatitude();
        videoInfo.videoLength = video.getVideoLength();
        videoInfo.ysProtoUrl = video.getYsProtoUrl();
        videoInfo.md5Serial = video.getMd5Serial();
        videoInfo.videoFileUrl = video.getVideoFileUrl();
        videoInfo.transcodeType = video.getTranscodeType();
        videoInfo.startDate = video.getStartDate();
        videoInfo.uploadTime = video.getUploadTime();
        videoInfo.userId = video.getUserId();
        videoInfo.picCommentEnable = video.getPicCommentEnable();
        videoInfo.prevue = video.isPrevue();
        return videoInfo;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the video helper handle the result, then redraws the grid from mVideoInfos.
        videoHelper.onActivityResult(requestCode, resultCode, data);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.loading_fail_tv)
    public void onClick(View view) {
        // Retry after a failed first load: it repeats the initial page 0 request, including
        // disabling pulls until a callback arrives.
        mLoadingFailLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mVideoRecyclerView.setMode(IPullToRefresh.Mode.DISABLED);
        page = 0;
        presenter.getSquareChannelVideoList(channel.getChannelCode(), page, pageSize);
    }

    @Override
    public void getSquareChannelVideoListSuccess(SquareChannelVideoListResp resp) {
        // Re-enables both pull directions and ends any running pull animation before the list is
        // updated.
        mVideoRecyclerView.setMode(IPullToRefresh.Mode.BOTH);
        mLoadingLayout.setVisibility(View.GONE);
        mVideoRecyclerView.onRefreshComplete();
        mLoadingFailLayout.setVisibility(View.GONE);

        if (resp != null) {
            SquareChannelVideoListData data = resp.data;
            // Hands the server's current time from the response to the adapter before the records
            // are shown.
            adapter.setServerTime(resp.currentTime);
            if (data.records != null) {
                // Page 0 means a first load, a retry or a header refresh, so the old list is
                // replaced and footer loading is enabled again.
                if (page == 0) {
                    mVideoInfos.clear();
                    mVideoRecyclerView.setFooterRefreshEnabled(true);
                }
                mVideoInfos.addAll(data.records);
                page++;
                // Footer loading stops once the list holds at least the server total. With
                // totalProperty 45, pages of 20, 20 and 5 reach 45 after the third call, which
                // disables it.
                if (mVideoInfos.size() >= data.totalProperty) {
                    mVideoRecyclerView.setFooterRefreshEnabled(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getSquareChannelVideoListFail(VideoGoNetSDKException e) {
        mLoadingLayout.setVisibility(View.GONE);
        mVideoRecyclerView.onRefreshComplete();
        // Two specific error codes are passed to ActivityUtil handlers; any other code goes to the
        // default branch.
        switch (e.getErrorCode()) {
            case 106002:
                ActivityUtil.handleHardwareError(getActivity());
                break;
            case 99997:
                ActivityUtil.handleSessionException(getActivity());
                break;
            default:
                // With nothing on screen, the failure text replaces the grid and pulling is
                // disabled; clicking the text retries. With videos already shown, they stay and
                // only a toast reports the failure.
                if (mVideoInfos.size() == 0) {
                    mVideoRecyclerView.setMode(IPullToRefresh.Mode.DISABLED);
                    mLoadingFailLayout.setVisibility(View.VISIBLE);
                } else {
                    CommonUtils.showToast(getActivity(), R.string.refresh_fail);
                    mVideoRecyclerView.setMode(IPullToRefresh.Mode.BOTH);
                }
                break;
        }
    }
}
