/*
 * Shows a map of square video channels. On creation the map is set up, every video point is
 * fetched and fed to a cluster manager, and tapping a cluster or single marker loads those videos
 * into a pull-to-load list under the map. mSelectedIds is shared between the marker listeners and
 * GetPointVideoTask, which drops results whose id snapshot no longer matches it. The list height
 * is animated to fit its rows while the map pans so the selected marker stays visible above the
 * list. onCreate and onClick are routed through AspectJ interceptors whose closures call
 * doOnCreate and onMyPositionClick.
 */
package com.videogo.square.channel;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.videogo.baidumap.clusterutil.clustering.Cluster;
import com.videogo.baidumap.clusterutil.clustering.ClusterItem;
import com.videogo.baidumap.clusterutil.clustering.ClusterManager;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.SquareApi;
import com.videogo.http.bean.square.ChannelMapListResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.map.HikLocation;
import com.videogo.map.MapService;
import com.videogo.model.square.ChannelMapPoint;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.R;
import com.videogo.square.R2;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.square.common.SquareVideoListHorAdapter;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 定位页面
 */
public class ChannelMapActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onCreate 切入点
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    /**
     * onClick 切入点
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    /**
     * 顶部栏
     */
    @BindView(R2.id.title_bar)
    public TitleBar mTitle;
    /**
     * 百度地图
     */
    @BindView(R2.id.bmap_view)
    public MapView mMapView;
    /**
     * 我的位置按钮
     */
    @BindView(R2.id.my_position_button)
    public Button mMyPositionButton;
    /**
     * 视频列表
     */
    @BindView(R2.id.video_list)
    public PullToRefreshListView mVideoListView;

    /**
     * 百度地图
     */
    public BaiduMap baiduMap;

    /**
     * 我的位置
     */
    public LatLng myPosition;
    /**
     * 选中Marker的坐标
     */
    public LatLng selectedPosition;
    /**
     * 视频marker聚合管理
     */
    public ClusterManager<VideoClusterItem> mClusterManager;

    /**
     * 地图视频适配器
     */
    public VideoAdapter videoAdapter;

    /**
     * 选中的视频列表
     */
    public List<String> mSelectedIds = new ArrayList<>();

    /**
     * Index of the last page shown for the current selection; -1 until a page arrives.
     * GetPointVideoTask sets it from the page it requested, and footer loads ask for currentPage +
     * 1.
     */
    public int currentPage = -1;

    /**
     * 视频播放辅助
     */
    public SquareVideoHelper videoHelper;

    static {
        // Both descriptors must exist before onCreate or onClick builds a join point, so they are
        // made when the class loads.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ChannelMapActivity.java", ChannelMapActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.square.channel.ChannelMapActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 84);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.square.channel.ChannelMapActivity",
                "android.view.View", "v", "", "void"), 215);
    }

    @Override
    public void onClick(View v) {
        // 经用户行为拦截后执行 onMyPositionClick
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new ChannelMapActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Called from ChannelMapActivity$AjcClosure3.
     */
    public static final void onMyPositionClick(ChannelMapActivity activity, View v, JoinPoint joinPoint) {
        // The activity registers itself only on the my-position button, and the id check keeps any
        // other view from moving the map.
        if (v.getId() == R.id.my_position_button) {
            // 点击我的位置，速度fly到我的位置附近
            if (activity.myPosition != null && activity.baiduMap.getProjection() != null) {
                // 根据列表高度，计算出地图中心点，作为动画终点，防止我的位置被遮盖
                Point myPoint = activity.baiduMap.getProjection().toScreenLocation(activity.myPosition);
                // Moving the target half a list height down the screen puts the user's position
                // that far above the new center, which is the middle of the area the list leaves
                // visible. For example, with a 400 px list the target lies 200 px below the
                // position.
                myPoint.offset(0, activity.mVideoListView.getLayoutParams().height / 2);
                LatLng center = activity.baiduMap.getProjection().fromScreenLocation(myPoint);
                // Only the center changes; the zoom stays as it is.
                activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(center));
            }
        }
    }

    /**
     * The setup itself happens in doOnCreate, which the device-info interceptor runs through the
     * closure.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 经设备信息拦截后执行 doOnCreate
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new ChannelMapActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Called from ChannelMapActivity$AjcClosure1.
     */
    public static final void doOnCreate(ChannelMapActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super$onCreate reaches BaseActivity.onCreate from this static method, and it runs before
        // the layout is set and views are bound.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.channel_map_page);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout; initViews uses them right after.
        ButterKnife.bind(activity);

        // initData creates videoHelper, which the list's item-click listener uses.
        activity.initData();
        activity.initViews();
    }

    public final void initData() {
        SquareChannel channel = getIntent().getParcelableExtra("com.videogo.EXTRA_SQUARE_CHANNEL");
        videoHelper = new SquareVideoHelper(this);
    }

    /**
     * Wires the title, map, cluster manager, my-position button and video list, then starts
     * loading all map points. Runs once from doOnCreate after the views are bound.
     */
    public final void initViews() {
        mTitle.setTitle(R.string.video_map);
        // The back listener calls onBackPressed through the user-action interceptor.
        mTitle.addBackButton(new ChannelMapActivity$1(this));

        // initMap assigns baiduMap, which every listener below is registered on.
        initMap();
        // 地图加载完成，显示定位
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Without a known location the map keeps its default view and no position marker
                // is drawn; myPosition stays null, so the my-position button does nothing.
                HikLocation location = MapService.getHikLocation();
                if (location != null) {
                    myPosition = new LatLng(location.getLatitude(), location.getLongitude());
                    // Centers on the user at zoom level 12.
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(myPosition, 12));
                    baiduMap.addOverlay(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_my_position))
                            .position(myPosition)
                            .draggable(false));
                }
            }
        });

        // 地图marker聚合管理
        mClusterManager = new ClusterManager<>(this, baiduMap);

        // 地图点击事件
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Only the touch-down clears the selection, so a drag also drops the selected
                // marker and collapses the list.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    selectedPosition = null;
                    // 点击地图时，需要清除选中marker效果
                    mClusterManager.getRenderer().clearSelectedMarker();
                    // 列表慢慢消失效果，清空适配器
                    videoAdapter.clear();
                    // The adapter was just cleared, so the count is 0 and the list shrinks to zero
                    // height. selectedPosition was nulled first, so the map does not pan.
                    videoAdapter.animateHeight(videoAdapter.getCount());
                }
            }
        });
        baiduMap.setOnMapStatusChangeListener(mClusterManager);
        // 地图marker聚合中心点点击事件
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<VideoClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<VideoClusterItem> clusterItemCluster) {
                // Clearing first makes the list hold exactly this cluster's ids. A task still
                // running for an earlier marker then fails its ids.equals check and drops its
                // result.
                mSelectedIds.clear();
                // 记录聚合所有视频id
                for (VideoClusterItem clusterItem : clusterItemCluster.getItems()) {
                    mSelectedIds.add(clusterItem.videoId);
                }
                // 从第一页加载选中的视频
                new GetPointVideoTask(true).execute(0);
                // 记录选中Marker坐标
                selectedPosition = clusterItemCluster.getPosition();
                // Returning true marks the click as handled.
                return true;
            }
        });
        // 单个视频marker点击事件
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<VideoClusterItem>() {
            @Override
            public boolean onClusterItemClick(VideoClusterItem videoClusterItem) {
                mSelectedIds.clear();
                mSelectedIds.add(videoClusterItem.videoId);
                // Loads page 0 with the wait dialog, so the list is reset when the results arrive.
                new GetPointVideoTask(true).execute(0);
                selectedPosition = videoClusterItem.getPosition();
                return true;
            }
        });

        // The activity's onClick sends this through the user-action interceptor to
        // onMyPositionClick.
        mMyPositionButton.setOnClickListener(this);

        // 视频列表
        mVideoListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean isHeader, PullToRefreshBase.Orientation orientation) {
                // 显示在视频底部不需要显示时间
                if (isHeader) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        // Only pulls at the end of the list start a load, so refreshes normally ask for the next
        // page; a header pull would restart at page 0.
        mVideoListView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
        mVideoListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean isHeader) {
                // Pull loads show no wait dialog; the list's own indicator shows progress until
                // onRefreshComplete.
                new GetPointVideoTask(false).execute(isHeader ? 0 : currentPage + 1);
            }
        });
        // The adapter must exist before a map touch or a finished task uses it.
        mVideoListView.setAdapter(videoAdapter = new VideoAdapter(this));
        mVideoListView.setOnItemClickListener(new ChannelMapActivity$8(this));

        // Loads all map points once; markers appear when the task's results are clustered.
        new GetAllVideoTask().execute();
    }

    /**
     * 初始化地图
     */
    public final void initMap() {
        baiduMap = mMapView.getMap();
        // Hides the scale and zoom controls and turns off compass, overlook and rotate gestures,
        // which leaves a flat north-up map with location display enabled.
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is given the activity's destroy, resume and pause calls so it follows the
        // activity's lifecycle.
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Throws any throwable unchecked by casting to an inferred type, so checked exceptions from
     * the interceptors pass through onCreate and onClick unwrapped; the return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static doOnCreate a way to reach BaseActivity.onCreate, which super cannot do from
     * a static context.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 地图上点到点视频
     */
    public class GetPointVideoTask extends HikAsyncTask<Integer, Void, List<SquareVideoInfo>> {

        public int maxCount = 10000000;
        /**
         * Snapshot of mSelectedIds taken when the task is constructed, compared with the live list
         * in onPostExecute to spot a selection change during the load.
         */
        public List<String> ids = new ArrayList<>(mSelectedIds);
        public int page;
        /**
         * 100000 means no error. doInBackground overwrites it for every failure except code 99998,
         * and that failure shows nothing.
         */
        public int errorCode = 100000;
        public String errorMessage;
        public boolean showLoading;
        public Dialog waitDialog;

        public GetPointVideoTask(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Marker taps show a wait dialog that cannot be cancelled; pull loads skip it.
            if (showLoading) {
                waitDialog = new WaitDialog(ChannelMapActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                waitDialog.setCancelable(false);
                waitDialog.show();
            }
        }

        @Override
        public List<SquareVideoInfo> doInBackground(Integer... voids) {
            try {
                // The requested page is stored in page as the request is made, so onPostExecute
                // knows whether to reset the list. A failure returns null.
                return VideoGoNetSDK.getInstance().getSquareChannelMapPointVideo(ids, page = voids[0], maxCount);
            } catch (VideoGoNetSDKException e) {
                if (e.getErrorCode() != 99998) {
                    errorCode = e.getErrorCode();
                    errorMessage = e.getResultDes();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(List<SquareVideoInfo> squareVideoInfos) {
            super.onPostExecute(squareVideoInfos);
            if (showLoading) {
                // waitDialog is non-null here because onPreExecute created it under the same flag.
                waitDialog.dismiss();
            }
            // The refresh is completed on every outcome so the footer indicator stops even after a
            // failure.
            mVideoListView.onRefreshComplete();

            // Results for a stale selection are dropped. Example: a task for ids [a, b] finishes
            // after a tap on marker c set mSelectedIds to [c]; the lists differ, so nothing
            // changes.
            if (squareVideoInfos != null && ids.equals(mSelectedIds)) {
                currentPage = page;
                // Page 0 replaces the rows and turns footer loading back on, since an earlier
                // selection may have turned it off.
                if (page == 0) {
                    videoAdapter.clear();
                    mVideoListView.setFooterRefreshEnabled(true);
                }
                videoAdapter.addAll(squareVideoInfos);
                // Footer loading stops once there are as many rows as selected ids; for example 3
                // ids and 3 rows turn it off.
                if (videoAdapter.getCount() >= mSelectedIds.size()) {
                    mVideoListView.setFooterRefreshEnabled(false);
                }
                // Resizes the list to its new row count and pans the map toward the selected
                // marker.
                videoAdapter.animateHeight(videoAdapter.getCount());
            }

            // A failed request returns null, so the list is left as it was and only the error is
            // reported.
            if (errorCode != 100000) {
                onError(errorCode);
            }
        }

        public void onError(int errorCode) {
            // 99997 and 106002 have their own handlers; any other code shows a toast built from
            // the server message, the code and the get_video_list_failed string.
            switch (errorCode) {
                case 99997:
                    // session异常，处理
                    ActivityUtil.handleSessionException(ChannelMapActivity.this);
                    break;
                case 106002:
                    ActivityUtil.handleHardwareError(ChannelMapActivity.this);
                    break;
                default:
                    CommonUtils.showToast(ChannelMapActivity.this, errorMessage, errorCode, R.string.get_video_list_failed, true);
                    break;
            }
        }
    }

    /**
     * 获取全部地图上需要显示的视频
     */
    public class GetAllVideoTask extends HikAsyncTask<Void, Void, List<ChannelMapPoint>> {

        public int errorCode = 100000;
        public String errorMessage;

        @Override
        public List<ChannelMapPoint> doInBackground(Void... voids) {
            try {
                ChannelMapListResp resp = RetrofitFactory.create().create(SquareApi.class).getChannelMap("", 1).execute();
                // A null response falls through to return null, so no markers are added.
                if (resp != null) {
                    return resp.data;
                }
            } catch (VideoGoNetSDKException e) {
                // As in GetPointVideoTask, code 99998 leaves errorCode at its no-error value.
                if (e.getErrorCode() != 99998) {
                    errorCode = e.getErrorCode();
                    errorMessage = e.getResultDes();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(List<ChannelMapPoint> squareVideoInfos) {
            super.onPostExecute(squareVideoInfos);
            // Each point becomes a cluster item keyed by its video id at its latitude and
            // longitude; cluster() is called after all items are added.
            if (squareVideoInfos != null) {
                List<VideoClusterItem> items = new ArrayList<>();
                for (ChannelMapPoint info : squareVideoInfos) {
                    items.add(new VideoClusterItem(info.getVideoId(), new LatLng(info.getLatitude(), info.getLongitude())));
                }
                mClusterManager.addItems(items);
                mClusterManager.cluster();
            }

            if (errorCode != 100000) {
                onError(errorCode);
            }
        }

        /**
         * Same mapping of error codes as GetPointVideoTask.onError.
         */
        public void onError(int errorCode) {
            switch (errorCode) {
                case 99997:
                    // session异常，处理
                    ActivityUtil.handleSessionException(ChannelMapActivity.this);
                    break;
                case 106002:
                    ActivityUtil.handleHardwareError(ChannelMapActivity.this);
                    break;
                default:
                    CommonUtils.showToast(ChannelMapActivity.this, errorMessage, errorCode, R.string.get_video_list_failed, true);
                    break;
            }
        }
    }

    /**
     * 广场视频列表适配器
     */
    public class VideoAdapter extends SquareVideoListHorAdapter {

        /**
         * Height limit for the list: 320 dp converted to pixels.
         */
        public final int maxHeight;

        public VideoAdapter(Context context) {
            super(context, new ArrayList<SquareVideoInfo>());

            maxHeight = CommonUtils.dip2px(getContext(), 320);
        }

        public void animateHeight(final int count) {
            // Starts from the current layout height, so a height left by an earlier animation
            // becomes the new start.
            final int currentHeight = mVideoListView.getLayoutParams().height;
            int targetHeight = 0;
            if (count != 0) {
                // Each row is 89 dp plus 0.5 dp between rows: 3 rows give 89*3 + 0.5*2 = 268 dp,
                // while 4 rows give 357 dp and are capped at 320 dp.
                targetHeight = CommonUtils.dip2px(ChannelMapActivity.this, 89 * count + 0.5f * (count - 1));
                if (targetHeight > maxHeight) {
                    targetHeight = maxHeight;
                }
            }
            // Equal heights skip both the pan and the animation, for example when clearing a list
            // that is already empty.
            if (currentHeight == targetHeight) {
                return;
            }
            // Pans only while a marker is selected; a map touch nulls selectedPosition first, so
            // collapsing the list leaves the map in place.
            if (ChannelMapActivity.this.baiduMap.getProjection() != null && selectedPosition != null) {
                // 根据列表高度，计算出地图中心点，作为动画终点
                Point center = baiduMap.getProjection().toScreenLocation(selectedPosition);
                // As in onMyPositionClick, half the target height below the marker becomes the
                // center, so the marker ends up in the middle of the area the list leaves visible.
                center.offset(0, targetHeight / 2);
                LatLng newCenter = baiduMap.getProjection().fromScreenLocation(center);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(newCenter));
            }
            ValueAnimator animator = ValueAnimator.ofInt(currentHeight, targetHeight);
            animator.setDuration(ChannelMapActivity.this.getResources().getInteger(android.R.integer.config_shortAnimTime));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int value = (Integer) animator.getAnimatedValue();
                    // Each frame writes the height into the layout params and requests layout so
                    // the list resizes.
                    mVideoListView.getLayoutParams().height = value;
                    mVideoListView.requestLayout();
                }
            });
            animator.start();
        }

        @Override
        public int getCount() {
            return super.getCount();
        }
    }

    /**
     * 视频item，实现聚合marker数据填充
     */
    public class VideoClusterItem implements ClusterItem {

        /**
         * Added to mSelectedIds when this marker or a cluster containing it is tapped.
         */
        public final String videoId;
        public final LatLng position;

        public VideoClusterItem(final String videoId, final LatLng position) {
            this.videoId = videoId;
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // Returns null, so the item supplies no icon of its own.
            return null;
        }

        /**
         * @return the videoId
         */
        public String getVideoId() {
            return videoId;
        }

    }

}
