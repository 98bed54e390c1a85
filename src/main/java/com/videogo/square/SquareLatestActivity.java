/*
 * Shows a paged, pull-to-refresh list of the latest square videos. onCreate passes through the
 * device-info interceptor, which runs runOnCreate to inflate the layout, find the views, create
 * the video helper and set up the title bar and list. Each pull starts a GetVideoTask: a header
 * pull loads page 0 and replaces the list, while a footer pull loads the page after pageIndex and
 * appends it. The task's result updates the shared mVideoInfos list, pageIndex and the footer
 * state on the UI thread, and errors go to onError.
 */
package com.videogo.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfoPageData;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.square.common.SquareVideoListAdapter;
import com.videogo.util.ActivityUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareLatestActivity extends RootActivity {
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public TitleBar titleBar;
    public PullToRefreshListView videoListView;
    public SquareVideoHelper videoHelper;
    public List<SquareVideoInfo> mVideoInfos;
    public SquareVideoListAdapter videoAdapter;
    /**
     * Holds the last page that loaded successfully. The value -1 means nothing has loaded yet, so
     * a footer pull before any load asks for page 0.
     */
    public int pageIndex = -1;

    static {
        ajc$preClinit();
    }

    // Builds the static join point used when onCreate is intercepted
    public static void ajc$preClinit() {
        Factory factory = new Factory("SquareLatestActivity.java", SquareLatestActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.square.SquareLatestActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 49);
    }

    /**
     * Static accessor that the item-click listener uses to reach the helper.
     */
    public static SquareVideoHelper getVideoHelper(SquareLatestActivity activity) {
        return activity.videoHelper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper handles the result first, and then the adapter redraws so the rows reflect
        // any change it made. Both objects are created in runOnCreate.
        videoHelper.onActivityResult(requestCode, resultCode, data);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The interceptor runs the real body (runOnCreate) through the closure
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new SquareLatestActivity$AjcClosure1(new Object[]{this,savedInstanceState,Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void runOnCreate(SquareLatestActivity activity,Bundle savedInstanceState, JoinPoint joinPoint) {
        // The order matters: the views must be found before initTitleBar and initViews use them,
        // and initData creates the helper that item clicks and onActivityResult rely on.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.square_latest_page);
        activity.findViews();
        activity.initData();
        activity.initTitleBar();
        activity.initViews();
    }

    /**
     * Lets the static runOnCreate call the superclass onCreate, which it cannot reach with super
     * directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        videoListView = (PullToRefreshListView) findViewById(R.id.video_list);
    }

    public final void initData() {
        videoHelper = new SquareVideoHelper(this);
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.latest_video);
        titleBar.addBackButton(new SquareLatestActivity$1(this));
    }

    public final void initViews() {
        videoListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {

            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        videoListView.setMode(IPullToRefresh.Mode.BOTH);
        videoListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean fromHeader) {
                // Example: with pageIndex 2, a footer pull requests page 3, while a header pull
                // always requests page 0 whatever was loaded before.
                new GetVideoTask().execute(fromHeader ? 0 : pageIndex + 1);
            }
        });
        // The adapter shares this list, so the task's clear and addAll calls show up after
        // notifyDataSetChanged.
        mVideoInfos = new ArrayList<>();
        videoAdapter = new SquareVideoListAdapter(this, mVideoInfos);
        videoListView.setAdapter(videoAdapter);
        // Puts the list into the refreshing state once the adapter and the refresh listener are in
        // place.
        videoListView.setRefreshing();
        videoListView.setOnItemClickListener(new SquareLatestActivity$4(this));
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Loads one page of latest videos off the UI thread and applies it in onPostExecute, with one
     * instance per pull. errorCode starts at 100000, and any other value at post-execute sends the
     * stored code and description to onError.
     */
    public class GetVideoTask extends HikAsyncTask<Integer, Void, SquareVideoInfoPageData> {
        public int page;
        public int pageSize = 10;// 每页的数量
        public int errorCode = 100000;
        public String errorDesc = null;

        @Override
        public SquareVideoInfoPageData doInBackground(Integer... params) {
            // Without a network, code 99991 is recorded and no request is made, and page is left
            // unset.
            if (!NetworkUtil.isNetworkAvailable(SquareLatestActivity.this)) {
                errorCode = 99991;
                return null;
            }
            try {
                page = params[0];
                return VideoGoNetSDK.getInstance().getSquareLatestList(page, pageSize);
            } catch (VideoGoNetSDKException e) {
                // Exceptions with code 99998 leave errorCode at 100000, so they end without any
                // error handling.
                if (e.getErrorCode() != 99998) {
                    errorCode = e.getErrorCode();
                    errorDesc = e.getResultDes();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(SquareVideoInfoPageData result) {
            super.onPostExecute(result);
            // The refresh indicator stops on success and on failure alike.
            videoListView.onRefreshComplete();
            if (result != null) {
                videoAdapter.setServerTime(result.currentTime);
                if (result.videos != null) {
                    // pageIndex moves only when the response carries a video list, so a failed
                    // footer pull retries the same next page.
                    pageIndex = page;
                    if (page == 0) {
                        // 下拉刷新, 清空原有的数据
                        mVideoInfos.clear();
                    }
                    mVideoInfos.addAll(result.videos);
                    // Example: with a total of 25 and a pageSize of 10, the list holds 10, then
                    // 20, then 25 items. The third page makes the size reach the total and turns
                    // off footer loading.
                    if (mVideoInfos.size() >= result.total) {
                        videoListView.setFooterRefreshEnabled(false);
                    } else {
                        videoListView.setFooterRefreshEnabled(true);
                    }
                    videoAdapter.notifyDataSetChanged();
                }
            }
            if (errorCode != 100000) {
                onError(errorCode, errorDesc);
            }
        }

        public void onError(
                int errorCode, String description) {
            // Code 99997 goes to the session handler and 106002 to the hardware handler. Any other
            // code shows a toast built from the description, the code and the list-failed string.
            switch (errorCode) {
                case 99997: {
                    ActivityUtil.handleSessionException(SquareLatestActivity.this);
                }
                break;
                case 106002: {
                    ActivityUtil.handleHardwareError(SquareLatestActivity.this);
                }
                break;
                default:
                    showToast(description, errorCode, R.string.get_video_list_failed, true);
                    break;
            }
        }

    }
}
