/*
 * Shows a channel's videos as clustered markers on a Baidu map and lists the videos under a tapped
 * cluster in a pull-to-refresh list. onCreateView runs findViews, initData and initViews in that
 * order, because initViews needs both the views and the channel argument. GetAllVideoTask loads
 * the channel's points once and gives them to the cluster manager. Tapping a cluster or marker
 * fills mSelectedIds and starts GetPointVideoTask, which pages through those ids into
 * VideoAdapter. The adapter's animateHeight resizes the list and pans the map around
 * selectedPosition, and touching the map clears the selection.
 */
package com.videogo.square.channel;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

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
import com.videogo.baidumap.clusterutil.clustering.view.DefaultClusterRenderer;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.SquareApi;
import com.videogo.http.bean.square.ChannelMapListResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.main.RootFragment;
import com.videogo.map.HikLocation;
import com.videogo.map.MapService;
import com.videogo.model.square.ChannelMapPoint;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.R;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.square.common.SquareVideoListHorAdapter;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChannelMapFragment extends RootFragment implements View.OnClickListener{

    /**
     * Signature of onClick, set once by ajc$preClinit in the static block and reused for every
     * click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        ajc$preClinit();
    }

    public SquareVideoHelper videoHelper;
    public MapView mapView;
    public Button myPositionButton;
    public PullToRefreshListView videoList;

    public SquareChannel channel;
    public BaiduMap baiduMap;
    public ClusterManager<VideoClusterItem> mClusterManager;

    /**
     * Ids of the most recently tapped cluster or marker. GetPointVideoTask copies this list when
     * it is constructed, and onPostExecute compares the row count with its size to decide whether
     * more pages remain.
     */
    public List<String> mSelectedIds = new ArrayList<String>();
    /**
     * Last page that loaded successfully. The value -1 means none yet, so a footer pull would ask
     * for page + 1 = 0.
     */
    public int page = -1;

    public VideoAdapter adapter;
    /**
     * Set only after the map loads and MapService has a location; while it is null, the
     * my-position button does nothing.
     */
    public LatLng myLocation;
    /**
     * Position of the selected cluster or marker, used to pan the map when the list height
     * changes. A map touch sets it back to null.
     */
    public LatLng selectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channel_map_page, container, false);
        // The order matters: initData sets channel and videoHelper, and initViews uses them along
        // with the views found here.
        findViews(view);
        initData();
        initViews();
        return view;
    }

    public final void findViews(View view) {
        mapView = view.findViewById(R.id.map);
        myPositionButton = view.findViewById(R.id.my_position_button);
        videoList = view.findViewById(R.id.video_list);
    }

    public final void initData() {
        Bundle bundle = getArguments();
        // getArguments returns null when no arguments were set, so the fragment must be created
        // with a bundle; GetAllVideoTask dereferences channel.
        channel = bundle.getParcelable("com.videogo.EXTRA_SQUARE_CHANNEL");
        videoHelper = new SquareVideoHelper(getActivity());
    }

    public final void initViews() {
        /*
        *    init map relative
        */
        initMap();
        // Centring waits until the map has loaded. If MapService has no location, no marker is
        // added and myLocation stays null.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                HikLocation temp = MapService.getHikLocation();
                if (temp != null) {
                    myLocation = new LatLng(temp.getLatitude(), temp.getLongitude());
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(myLocation, 12));
                    baiduMap.addOverlay(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.map_my_position)).position(myLocation).draggable(false));
                }
            }
        });

        // The cluster manager must exist before the touch and cluster listeners below refer to it.
        mClusterManager = new ClusterManager<VideoClusterItem>(getActivity(), baiduMap);
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Only the first press of a gesture clears the selection. selectedPosition is
                // nulled first, so the following animateHeight collapses the list without panning
                // the map.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    selectedPosition = null;
                    ((DefaultClusterRenderer)mClusterManager.getRenderer()).clearSelectedMarker();
                    adapter.clear();
                    adapter.animateHeight(adapter.getCount());
                }
            }
        });
        baiduMap.setOnMapStatusChangeListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<VideoClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<VideoClusterItem> cluster) {
                // The ids are rebuilt before the task is created, because GetPointVideoTask copies
                // mSelectedIds in its field initializer.
                mSelectedIds.clear();
                for (VideoClusterItem item : cluster.getItems()) {
                    mSelectedIds.add(item.getVideoId());
                }
                // A new selection always starts at page 0, with the blocking wait dialog.
                new GetPointVideoTask(true).execute(0);
                selectedPosition = cluster.getPosition();
                return true;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<VideoClusterItem>() {
            @Override
            public boolean onClusterItemClick(VideoClusterItem item) {
                mSelectedIds.clear();
                // A single marker selects just its own video id, then loads page 0 the same way as
                // a cluster.
                mSelectedIds.add(item.getVideoId());
                new GetPointVideoTask(true).execute(0);
                selectedPosition = item.getPosition();
                return true;
            }
        });

        myPositionButton.setOnClickListener(this);
        /*
        *    init video list relative
        */
        videoList.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        // Only pulls from the end are enabled, so onRefresh normally gets fromHeader false and
        // loads the next page.
        videoList.setMode(IPullToRefresh.Mode.PULL_FROM_END);
        videoList.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean fromHeader) {
                // For example, after pages 0 and 1 have loaded, page is 1, so a footer pull
                // requests page 2 without a dialog.
                new GetPointVideoTask(false).execute(fromHeader ? 0 : page + 1);
            }
        });
        adapter = new VideoAdapter(getActivity());
        videoList.setAdapter(adapter);
        videoList.setOnItemClickListener(new ChannelMapFragment$VideoItemClickListener(this));
        /*
        *    get all video
        */
        new GetAllVideoTask().execute();
    }

    public final void initMap() {
        // Turns off the scale and zoom controls, the compass, and the tilt and rotate gestures,
        // then enables the location layer.
        baiduMap = mapView.getMap();
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
    }


    @Override
    public void onClick(View view) {
        // The click is routed through the user action interceptor, which runs moveToMyPosition.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The state order (fragment, view, join point) must match the indexes
            // ChannelMapFragment$OnClickClosure.run reads.
            interceptor.hookOnClick(new ChannelMapFragment$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // hookOnClick can throw any Throwable. rethrowUnchecked passes it on unchanged,
            // checked exceptions included, without wrapping it.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Runs for every click this fragment handles, but only the my-position button acts. It
     * projects myLocation to screen pixels, moves that point down by half the list height and
     * re-centres the map there. For example, with a 400 px list and the location at screen y 500,
     * the new centre is y 700, which leaves the location 200 px above the centre.
     */
    public static final void moveToMyPosition(ChannelMapFragment channelMapFragment, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.my_position_button) {
            if (channelMapFragment.myLocation == null) {
                return;
            }
            // The projection can be null before the map is ready, and then the click has no
            // effect.
            if (channelMapFragment.baiduMap.getProjection() != null) {
                Point point = channelMapFragment.baiduMap.getProjection().toScreenLocation(channelMapFragment.myLocation);
                point.offset(0, channelMapFragment.videoList.getLayoutParams().height / 2);
                LatLng intentLatLng = channelMapFragment.baiduMap.getProjection().fromScreenLocation(point);
                channelMapFragment.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(intentLatLng));
            }
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ChannelMapFragment.java", ChannelMapFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.channel.ChannelMapFragment", "android.view.View", "v", "", "void"), 222);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // declared RuntimeException return type lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView's lifecycle calls follow the fragment's resume, pause and destroy.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Loads one page of videos for selectedIds; its integer argument is the page number.
     * showProgress chooses a non-cancelable wait dialog. Errors caught in doInBackground are kept
     * in errorCode and errorMessage and reported from onPostExecute after the list is updated.
     */
    public class GetPointVideoTask extends HikAsyncTask<Integer, Void, List<SquareVideoInfo>> {
        public int pageSize = 10;
        public int page;
        public Dialog waitDialog;
        /**
         * 100000 marks "no error"; onPostExecute passes any other value to onError.
         */
        public int errorCode = 100000;
        public String errorMessage;
        public boolean showProgress;
        /**
         * Copy of mSelectedIds taken on the UI thread when the task is created.
         */
        public final List<String> selectedIds = new ArrayList<String>(mSelectedIds);

        public GetPointVideoTask(boolean showProgress) {
            this.showProgress = showProgress;
        }

        /**
         * Codes 106002 and 99997 go to ActivityUtil's hardware and session handlers. Every other
         * code shows a toast built from errorMessage, the code and the get_video_list_failed
         * string.
         */
        public void onError(int errorCode) {
            switch (errorCode) {
                case 106002:
                    ActivityUtil.handleHardwareError(getActivity());
                    break;
                case 99997:
                    ActivityUtil.handleSessionException(getActivity());
                    break;
                default:
                    CommonUtils.showToast(getActivity(), errorMessage, errorCode, R.string.get_video_list_failed, true);
                    break;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (showProgress) {
                waitDialog = new WaitDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
                waitDialog.setCancelable(false);
                waitDialog.show();
            }
        }

        @Override
        public List<SquareVideoInfo> doInBackground(Integer... integers) {
            try {
                // The requested page is stored in this task's page field, so onPostExecute knows
                // which page arrived. The fragment's page changes only when a result comes back.
                return VideoGoNetSDK.getInstance().getSquareChannelMapPointVideo(selectedIds, page = integers[0], pageSize);
            } catch (VideoGoNetSDKException e) {
                int ret = e.getErrorCode();
                switch (ret) {
                    // 99998 is ignored: errorCode stays 100000, so the null result just ends the
                    // refresh and shows no message.
                    case 99998:
                        break;
                    default:
                        this.errorCode = ret;
                        this.errorMessage = e.getResultDes();
                        break;
                }
            }
            // Reached after any caught error; a null result leaves the adapter untouched.
            return null;
        }

        @Override
        public void onPostExecute(List<SquareVideoInfo> list) {
            super.onPostExecute(list);
            if (showProgress) {
                // waitDialog exists only when showProgress was set, so it is dismissed under the
                // same check.
                waitDialog.dismiss();
            }
            // The refresh indicator is stopped in every case, including failures.
            videoList.onRefreshComplete();
            if (list != null) {
                ChannelMapFragment.this.page = page;
                // A first page replaces the old rows and turns footer loading back on.
                if (this.page == 0) {
                    adapter.clear();
                    videoList.setFooterRefreshEnabled(true);
                }
                adapter.addAll(list);
                // Once the adapter holds as many rows as mSelectedIds has ids, footer loading is
                // turned off. For example, with 23 ids and full pages of 10, page 2 brings the
                // count to 23 and stops paging.
                if (adapter.getCount() >= mSelectedIds.size()) {
                    videoList.setFooterRefreshEnabled(false);
                }
                // Resizes the list to the new row count and pans toward selectedPosition.
                adapter.animateHeight(adapter.getCount());
            }
            if (errorCode != 100000) {
                onError(errorCode);
            }
        }
    }

    /**
     * Fetches every map point of the channel through SquareApi, built by RetrofitFactory, and
     * turns the points into cluster items. It runs once from initViews and uses the same error
     * scheme as GetPointVideoTask.
     */
    public class GetAllVideoTask extends HikAsyncTask<Void, Void, List<ChannelMapPoint>> {
        public int errorCode = 100000;
        public String errorMessage;

        public void onError(int errorCode) {
            switch (errorCode) {
                case 106002:
                    ActivityUtil.handleHardwareError(getActivity());
                    break;
                case 99997:
                    ActivityUtil.handleSessionException(getActivity());
                    break;
                default:
                    CommonUtils.showToast(getActivity(), errorMessage, errorCode, R.string.get_video_list_failed, true);
                    break;
            }
        }

        @Override
        public List<ChannelMapPoint> doInBackground(Void... voids) {
            try {
                SquareApi api = RetrofitFactory.create().create(SquareApi.class);
                // channel must have been set by initData. A null response falls through to return
                // null without recording an error.
                ChannelMapListResp resp = api.getChannelMap(channel.realmGet$channelCode(), 1).execute();
                if (resp != null) {
                    return resp.data;
                }
            } catch (VideoGoNetSDKException e) {
                int ret = e.getErrorCode();
                switch (ret) {
                    // 99998 is ignored here too, so a failed load just leaves the map without
                    // markers and shows no message.
                    case 99998:
                        break;
                    default:
                        this.errorCode = ret;
                        this.errorMessage = e.getResultDes();
                        break;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(List<ChannelMapPoint> data) {
            super.onPostExecute(data);
            if (data != null) {
                List<VideoClusterItem> clusterItems = new ArrayList<VideoClusterItem>();
                // Each point becomes a VideoClusterItem keyed by its video id; those ids are what
                // a later cluster tap sends to GetPointVideoTask.
                for (ChannelMapPoint point : data) {
                    clusterItems.add(new VideoClusterItem(point.getVideoId(), new LatLng(point.getLatitude(), point.getLongitude())));
                }
                mClusterManager.addItems(clusterItems);
                // Clustering is triggered once, after the whole batch has been added.
                mClusterManager.cluster();
            }
            if (errorCode != 100000) {
                onError(errorCode);
            }
        }
    }

    /**
     * Video list adapter that starts empty; animateHeight keeps the list view's height in step
     * with the row count.
     */
    public class VideoAdapter extends SquareVideoListHorAdapter {

        /**
         * Upper limit for the list height: 320 dp converted to pixels.
         */
        public final int maxHeight = CommonUtils.dip2px(getContext(), 320);

        public VideoAdapter(Context context) {
            super(context, new ArrayList<SquareVideoInfo>());
        }

        /**
         * The target height in dp is 89 per row plus 0.5 per gap between rows, converted to pixels
         * and capped at maxHeight; a count of 0 collapses the list to 0. For example, 3 rows give
         * 0.5*2 + 89*3 = 268 dp, while 4 rows give 357.5 dp and are capped at 320 dp.
         */
        public void animateHeight(int count) {
            int currentHeight = videoList.getLayoutParams().height;
            int nextHeight = 0;
            if (count != 0) {
                nextHeight = CommonUtils.dip2px(getActivity(), 0.5f * (count - 1) + 89 * count);
                if (nextHeight > maxHeight) {
                    nextHeight = maxHeight;
                }
            }
            // When the height already matches the target, the map does not move and no animation
            // starts.
            if (currentHeight != nextHeight) {
                // Re-centres the map half the new height below selectedPosition, so the selection
                // ends up that far above the centre. This is skipped when the map has no
                // projection yet or nothing is selected.
                if (baiduMap.getProjection() != null && selectedPosition != null) {
                    Point point = baiduMap.getProjection().toScreenLocation(selectedPosition);
                    point.offset(0, nextHeight / 2);
                    LatLng intentLatLng = baiduMap.getProjection().fromScreenLocation(point);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(intentLatLng));
                }
                ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeight, nextHeight);
                // The animation lasts the platform's short animation time. Each frame writes the
                // current value into the list's layout params and requests a new layout.
                valueAnimator.setDuration(getResourcesEx().getInteger(android.R.integer.config_shortAnimTime));
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        videoList.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                        videoList.requestLayout();
                    }
                });
                valueAnimator.start();
            }
        }

        @Override
        public int getCount() {
            return super.getCount();
        }
    }

    /**
     * Immutable cluster item that pairs a video id with its map position; getBitmapDescriptor
     * supplies no icon of its own.
     */
    public class VideoClusterItem implements ClusterItem {
        public final LatLng position;
        public final String videoId;

        public VideoClusterItem(String videoId, LatLng position) {
            this.videoId = videoId;
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return null;
        }

        public String getVideoId() {
            return videoId;
        }
    }

}
