/*
 * Shows share categories in a pull-to-refresh list loaded page by page from VideoGoNetSDK, and
 * returns the one the user taps to the caller through setResult. onCreate and onItemClick hand
 * their work to the Ys interceptors as closures, whose run methods call the static doOnCreate and
 * handleItemClick. The page field is shared state: onStart and a header pull set it to 0, a footer
 * pull increases it, and GetCategoryTask reads it again when results arrive to choose between
 * replacing and appending. The static accessors let the listener classes reach this activity's
 * fields and methods.
 */
package com.videogo.square.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.ShareCategoryItem;
import com.videogo.square.R;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareCategoryActivity extends RootActivity implements AdapterView.OnItemClickListener {
    /**
     * Join-point descriptions filled in by initJoinPoints in the static initializer and reused for
     * every call.
     */
    public static JoinPoint.StaticPart onCreatePoint = null;
    public static JoinPoint.StaticPart onItemClickPoint = null;
    public LinearLayout retryLayout;
    public LinearLayout loadingLayout;
    public TitleBar titleBar;
    public PullToRefreshListView listView;
    public VideoShareCategoryAdapter adapter;
    /**
     * Zero-based page index sent with a page size of 10. Page 0 replaces the adapter's data, and
     * any other page appends to it.
     */
    public int page = 0;
    public View footerView;
    /**
     * Read from the launching intent's "id" extra and passed to the adapter, which puts the check
     * mark on the row whose channel code equals it.
     */
    public String categoryId;
    public Button retryButton;

    public VideoShareCategoryActivity() {
        // This listener is created but never attached to a view
        new VideoShareCategoryActivity$CheckClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Join point for this onCreate call. The closure carries it with the activity and the
            // bundle so doOnCreate can run from inside hookOnActivityCreate.
            JoinPoint point = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new VideoShareCategoryActivity$CreateClosure(new Object[]{this, savedInstanceState, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 设置显示布局
     */
    public static final void doOnCreate(VideoShareCategoryActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot use super directly, so RootActivity.onCreate is reached through
        // the private superOnCreate.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.video_share_category_page);
        // Read before initViews because initViews passes categoryId to the adapter; without the
        // extra it stays null.
        activity.categoryId = activity.getIntent().getStringExtra("id");
        activity.initViews();
    }

    public final void initViews() {
        retryLayout = (LinearLayout) findViewById(R.id.retry_ll);
        retryButton = (Button) findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new VideoShareCategoryActivity$RetryClickListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_ll);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton(new VideoShareCategoryActivity$BackClickListener(this));
        titleBar.setTitle(R.string.video_type_2);
        // The footer is inflated once with no parent and its hint text hidden. GetCategoryTask
        // later adds or removes it on the inner ListView.
        footerView = getLayoutInflater().inflate(R.layout.no_more_footer, null);
        TextView textView = (TextView) footerView.findViewById(R.id.no_more_hint);
        textView.setVisibility(View.GONE);
        // The boolean selects the loading layout: true gives the pull header, false gives the
        // footer in its EMPTY_NO_MORE style.
        listView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context);
                } else {
                    return new PullToRefreshFooter(context, PullToRefreshFooter.Style.EMPTY_NO_MORE);
                }
            }
        });
        // Mode BOTH allows both pull directions, but header and footer refresh are switched off
        // below until a load succeeds.
        listView.setMode(IPullToRefresh.Mode.BOTH);
        listView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean headerOrFooter) {
                // A header pull restarts at page 0. A footer pull moves to the next page (page 2
                // becomes 3 before the request), so onPostExecute appends because page is not 0.
                if (headerOrFooter) {
                    page = 0;
                } else {
                    page++;
                }
                new GetCategoryTask().execute(page, 10);
            }
        });

        adapter = new VideoShareCategoryAdapter(this, categoryId);
        listView.setAdapter(adapter);
        // Both pulls stay off until GetCategoryTask enables them after a successful response, so
        // no refresh can start before the first load.
        listView.setHeaderRefreshEnabled(false);
        listView.setFooterRefreshEnabled(false);
        listView.setOnItemClickListener(this);
    }

    /**
     * 布局初始化后进行数据设置
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen reloads the list from page 0.
        page = 0;
        initData();
    }

    /**
     * 项目点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are boxed with Conversions so they fit the Object arrays of the join
        // point and the closure.
        JoinPoint point = Factory.makeJP(onItemClickPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor.aspectOf().hookOnItemClick(new VideoShareCategoryActivity$ItemClickClosure(new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * 项目点击事件
     */
    public static final void handleItemClick(VideoShareCategoryActivity activity, AdapterView<?> parent, View view, int position, long id, JoinPoint point) {
        // The item is taken from the parent's adapter at the tapped position. A null item ends the
        // click without setting a result or finishing.
        ShareCategoryItem info = (ShareCategoryItem) parent.getAdapter().getItem(position);
        if (info == null) {
            return;
        }
        // Setting the adapter's selected id and notifying it moves the check mark to the tapped
        // row before the activity closes.
        activity.adapter.setVideoTypeId(info.getChannelCode());
        activity.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("id", info.getChannelCode());
        intent.putExtra("name", info.getChannelName());
        // The caller gets the channel code as "id" and the channel name as "name", with RESULT_OK.
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("VideoShareCategoryActivity.java", VideoShareCategoryActivity.class);
        // The method signatures described here match onCreate and onItemClick, whose JoinPoints
        // use them.
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.square.share.VideoShareCategoryActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 64);
        onItemClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.square.share.VideoShareCategoryActivity", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 148);
    }

    /**
     * 网络请求
     */
    public final void initData() {
        // The current page is requested with size 10. When the task finishes it reads the page
        // field again rather than this argument.
        new GetCategoryTask().execute(page, 10);
    }

    public static LinearLayout getRetryLayout(VideoShareCategoryActivity activity) {
        return activity.retryLayout;
    }

    public static LinearLayout getLoadingLayout(VideoShareCategoryActivity activity) {
        return activity.loadingLayout;
    }

    public static void triggerInitData(VideoShareCategoryActivity activity) {
        activity.initData();
    }

    public static int getPage(VideoShareCategoryActivity activity) {
        return activity.page;
    }

    /** Returns the page before it is increased. */
    public static int incrementPage(VideoShareCategoryActivity activity) {
        return activity.page++;
    }

    /**
     * Returns the value it assigned, so the assignment can be used as an expression.
     */
    public static int setPage(VideoShareCategoryActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static VideoShareCategoryAdapter getAdapter(VideoShareCategoryActivity activity) {
        return activity.adapter;
    }

    public static PullToRefreshListView getListView(VideoShareCategoryActivity activity) {
        return activity.listView;
    }

    public static View getFooterView(VideoShareCategoryActivity activity) {
        return activity.footerView;
    }

    public static void showActivityToast(VideoShareCategoryActivity activity, String message, int errorCode) {
        activity.showToast(message, errorCode);
    }

    /**
     * Erased generic cast: the caught Throwable is rethrown as is, checked or not, with no throws
     * clause needed on onCreate.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads one page of share categories in the background, then updates the list and the retry
     * and loading views. doInBackground returns either the list from getShareCategoryInfo or the
     * VideoGoNetSDKException it caught, and onPostExecute tells the two apart with instanceof.
     */
    public class GetCategoryTask extends HikAsyncTask<Integer, Object, Object> {
        @Override
        public Object doInBackground(Integer... params) {
            try {
                // params[0] is the page index and params[1] is the page size; both callers pass
                // page and 10.
                return VideoGoNetSDK.getInstance().getShareCategoryInfo(params[0], params[1]);
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                // Returning the exception instead of throwing it hands the error to onPostExecute,
                // which shows a toast and the retry layout.
                return e;
            }
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // The loading view is hidden on every response, whether success or failure.
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (obj != null) {
                // On failure the error text and code go to a toast, the refresh spinner stops, and
                // the retry layout appears. The rows already shown stay in the list.
                if (obj instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException e = (VideoGoNetSDKException) obj;
                    showToast(e.getResultDes(), e.getErrorCode());
                    listView.onRefreshComplete();
                    retryLayout.setVisibility(View.VISIBLE);
                } else if (obj instanceof List) {
                    List<ShareCategoryItem> lists = (List<ShareCategoryItem>) obj;
                    if (lists != null) {
                        // Page 0 replaces the adapter's list with the returned one, and other
                        // pages append to it. For example, page 0 with 10 items followed by page 1
                        // with 4 items gives 14 rows.
                        if (page == 0) {
                            adapter.setData(lists, false);
                        } else {
                            adapter.setData(lists, true);
                        }
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                        // An empty page means there is no more data, so the footer pull is turned
                        // off and the no-more footer is shown. Removing it before adding it keeps
                        // it from being added twice.
                        if (lists.size() == 0) {
                            listView.setHeaderRefreshEnabled(true);
                            listView.setFooterRefreshEnabled(false);
                            listView.getRefreshableView().removeFooterView(footerView);
                            listView.getRefreshableView().addFooterView(footerView);
                        } else {
                            // A non-empty page turns both pulls on and drops the no-more footer,
                            // so the next footer pull asks for the following page.
                            listView.setHeaderRefreshEnabled(true);
                            listView.setFooterRefreshEnabled(true);
                            listView.getRefreshableView().removeFooterView(footerView);
                        }
                    }
                }
            }
        }
    }

}
