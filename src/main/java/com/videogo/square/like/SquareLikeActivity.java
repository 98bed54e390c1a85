/*
 * Shows the signed-in user's liked square videos in a pull-to-refresh list and switches between a
 * login panel, a list panel and an empty-or-error panel. onCreate, onClick and onItemClick each
 * hand a closure to an interceptor, which runs the matching static method: doOnCreate, handleClick
 * or handleItemClick. Pages of ten are requested from the presenter using currentPage. The
 * presenter's success and failure callbacks fill the adapter, advance the page and pick the panel.
 * Login and logout events set needReload, and onResume reloads page 0 whenever the user is signed
 * in.
 */
package com.videogo.square.like;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.eventbus.userevent.SquareLikeEvent;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.R;
import com.videogo.square.R2;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.square.common.SquareVideoInfoListAdapter;
import com.videogo.square.event.SquareChannelEvent;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the contract's View and as its own click and item-click listener. The presenter is set
 * only in initView, which doOnCreate calls.
 */
public class SquareLikeActivity extends BaseActivity<SquareLikeContract.Presenter> implements View.OnClickListener, AdapterView.OnItemClickListener, SquareLikeContract.View {

    /**
     * Static descriptions of the three intercepted methods. They are filled by initJoinPoints when
     * the class loads and reused for every call's join point.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public static JoinPoint.StaticPart onItemClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * The list of liked videos. It starts hidden, and in the code shown only showHasDataView makes
     * it visible again.
     */
    @BindView(2131427634)
    public PullToRefreshListView mPullToRefreshListView;

    /**
     * Holds the loaded videos. Its count decides whether the show*View methods do anything.
     */
    public SquareVideoInfoListAdapter adapter;

    /**
     * Set by login and logout events; onResume reads it together with isInitedData and isVisible.
     */
    public boolean needReload = true;
    public boolean isInitedData;
    public boolean isVisible, isPrepared;
    public SquareVideoHelper squareVideoHelper;

    @BindView(R2.id.fragment_square_like_has_data_fragment)
    public View hasDataFragmentLayout;
    @BindView(R2.id.fragment_square_like_no_data_fragment)
    public View noDataFragmentLayout;
    @BindView(R2.id.fragment_square_like_login_fragment)
    public View unLoginFragmentLayout;
    @BindView(R2.id.loading)
    public View loadingView;
    @BindView(R2.id.square_like_refresh_btn)
    public Button refreshBtn;
    @BindView(R2.id.video_list_tip)
    public TextView squareLikeTip;
    @BindView(R2.id.square_like_title_bar)
    public TitleBar titleBar;

    /**
     * Index of the next page to request. It is reset to 0 for a full reload and advanced only
     * after a full page of ten arrives.
     */
    public int currentPage = 0;

    // Static join points used by the interceptors for onCreate, onClick and onItemClick
    public static void initJoinPoints() {
        Factory factory = new Factory("SquareLikeActivity.java", SquareLikeActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.square.like.SquareLikeActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 102);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.square.like.SquareLikeActivity", "android.view.View",
                        "arg0", "", "void"), 216);
        onItemClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.videogo.square.like.SquareLikeActivity",
                        "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 331);
    }

    /**
     * The interceptor receives a closure over this activity, the bundle and the join point. The
     * real setup runs in doOnCreate when that closure is run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new SquareLikeActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the interceptor or closure threw, checked exceptions included,
            // without wrapping it.
            throw $AW$rethrow(thrown);
        }
    }

    /**
     * Order matters: the layout must be set before ButterKnife binds its views, and initView needs
     * those bound views.
     */
    public static final void doOnCreate(SquareLikeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.square_like_fragment);
        ButterKnife.bind(activity);
        // EventBus throws when an already registered subscriber registers again, so this check
        // keeps a repeated create from failing.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
        activity.initView();
    }

    /**
     * Acts only while the adapter is empty, so an empty later page leaves the existing rows on
     * screen. It shows the empty panel with the no-favourites tip and hides the button.
     */
    public final void showNoDataView() {
        if (adapter != null && adapter.getCount() <= 0) {
            hasDataFragmentLayout.setVisibility(View.GONE);
            unLoginFragmentLayout.setVisibility(View.GONE);
            noDataFragmentLayout.setVisibility(View.VISIBLE);
            refreshBtn.setVisibility(View.GONE);
            squareLikeTip.setText(R.string.no_favourite_video);
        }
    }

    /**
     * Does nothing once the adapter holds items. After a page-0 clear it reveals the list panel
     * and the list itself.
     */
    public final void showHasDataView() {
        if (adapter != null && adapter.getCount() <= 0) {
            hasDataFragmentLayout.setVisibility(View.VISIBLE);
            unLoginFragmentLayout.setVisibility(View.GONE);
            noDataFragmentLayout.setVisibility(View.GONE);
            mPullToRefreshListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the empty panel but shows the button with the refresh text. handleClick compares the
     * button text against that string to decide whether to retry.
     */
    public final void showLoadErrorView() {
        if (adapter != null && adapter.getCount() <= 0) {
            hasDataFragmentLayout.setVisibility(View.GONE);
            unLoginFragmentLayout.setVisibility(View.GONE);
            noDataFragmentLayout.setVisibility(View.VISIBLE);
            refreshBtn.setVisibility(View.VISIBLE);
            refreshBtn.setText(R.string.refresh);
            squareLikeTip.setText(R.string.list_load_error_retry_prompt);
        }
    }

    /**
     * Stops the refresh animation and the spinner in every case. With nothing loaded it shows the
     * error panel; otherwise the rows stay and a toast reports the failure.
     */
    @Override
    public void handleFailGetLikeVideoList(int errorCode, String msg) {
        mPullToRefreshListView.onRefreshComplete();
        loadingView.setVisibility(View.GONE);
        if (adapter == null || adapter.getCount() == 0) {
            showLoadErrorView();
            return;
        }
        CommonUtils.showToast(this, msg, errorCode, R.string.refresh_failure);
    }

    @Override
    public void handleSuccessGetLikeVideoList(List<SquareVideoInfo> squareVideoInfoList) {
        loadingView.setVisibility(View.GONE);
        mPullToRefreshListView.onRefreshComplete();
        // Page 0 is a full reload, so the old rows and the adapter's countdown timer are dropped
        // before the new list is applied.
        if (currentPage == 0) {
            adapter.cancelCountDownTimer();
            adapter.clearAdapter();
        }

        if (squareVideoInfoList != null) {
            if (squareVideoInfoList.size() > 0) {
                // On page 0 the adapter was just cleared, so this reveals the list; on later pages
                // it does nothing.
                showHasDataView();
                if (currentPage == 0) {
                    adapter.setSquareVideoInfos(squareVideoInfoList);
                } else {
                    adapter.addSquareVideoInfoList(squareVideoInfoList);
                }
                // A page shorter than ten ends paging. Example: page 0 returns 10 items, so
                // currentPage becomes 1 and pull-up stays on. Page 1 then returns 4 items, which
                // are appended; pull-up turns off and currentPage stays 1.
                if (squareVideoInfoList.size() < 10) {
                    mPullToRefreshListView.setFooterRefreshEnabled(false);
                } else {
                    currentPage++;
                    mPullToRefreshListView.setFooterRefreshEnabled(true);
                }
            } else {
                // After a page-0 clear this shows the empty panel. On a later empty page the
                // adapter still holds rows, so only pull-up is disabled.
                showNoDataView();
                mPullToRefreshListView.setFooterRefreshEnabled(false);
            }
        } else {
            // A null list is handled the same way as an empty one.
            showNoDataView();
            mPullToRefreshListView.setFooterRefreshEnabled(false);
        }
    }


    /**
     * Builds the adapter and wires the list for pull-down reload and pull-up paging. The list
     * stays hidden until a non-empty first page arrives.
     */
    public final void initListView() {
        adapter = new SquareVideoInfoListAdapter(this);
        mPullToRefreshListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                // true gives the pull-down header layout; false gives the pull-up footer layout.
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        // BOTH allows pulling from either end; handleSuccessGetLikeVideoList later turns the
        // footer on or off.
        mPullToRefreshListView.setMode(IPullToRefresh.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean bPullDown) {
                if (bPullDown) {
                    CharSequence dateStr = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
                    // Casts through a raw HashSet so each header layout can be given the refresh
                    // time as a PullToRefreshHeader.
                    HashSet<PullToRefreshHeader> lvs = (HashSet<PullToRefreshHeader>) (HashSet) mPullToRefreshListView.getLoadingLayoutProxy(true, false).getLayouts();
                    for (PullToRefreshHeader pr : lvs)
                        pr.setLastRefreshTime(":" + dateStr);
                    // Pull-down restarts from page 0. Pull-up, in the else branch, asks for
                    // currentPage, which was advanced after the last full page.
                    currentPage = 0;
                    getPresenter().getLikeSquareVideoList(currentPage, 10);
                } else {
                    getPresenter().getLikeSquareVideoList(currentPage, 10);
                }
            }
        });
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setOnItemClickListener(this);
        mPullToRefreshListView.setVisibility(View.GONE);
    }

    /**
     * Must run after binding. It sets the presenter and video helper, hooks up the login, back and
     * refresh buttons, builds the list, then picks the panel for the login state without fetching
     * anything.
     */
    public void initView() {
        setPresenter(new SquareLikePresenter(this));
        squareVideoHelper = new SquareVideoHelper(this);

        findViewById(R.id.square_like_login_btn).setOnClickListener(this);
        titleBar.setTitle(R.string.my_collect);
        // The back button uses SquareLikeActivity$1, whose click is also routed through the
        // interceptor before onBackPressed.
        titleBar.addBackButton(new SquareLikeActivity$1(this));
        refreshBtn.setOnClickListener(this);
        initListView();
        if (LocalInfo.getInstance().getIsLogin()) {
            unLoginFragmentLayout.setVisibility(View.GONE);
            hasDataFragmentLayout.setVisibility(View.VISIBLE);
            noDataFragmentLayout.setVisibility(View.GONE);
        } else {
            unLoginFragmentLayout.setVisibility(View.VISIBLE);
            hasDataFragmentLayout.setVisibility(View.GONE);
            noDataFragmentLayout.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.cancelCountDownTimer();
                adapter.clearAdapter();
            }
        }
    }

    /**
     * Forwards every result to the video helper, then redraws the list rows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (squareVideoHelper != null) {
            squareVideoHelper.onActivityResult(requestCode, resultCode, data);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * refreshLikeVideos runs on every resume, so a signed-in user gets page 0 requested each time
     * the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLikeVideos();
        if (isInitedData && needReload && isVisible) {
            refreshLikeVideos();
        }
        if (noDataFragmentLayout != null && noDataFragmentLayout.getVisibility() == View.VISIBLE) {
            currentPage = 0;
            getPresenter().getLikeSquareVideoList(currentPage, 10);
        }
    }

    /**
     * Unregisters from EventBus so events stop reaching a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        LogUtil.debugLog("SquareLikeActivity", "EventBus LoginEvent");
        // Only a login event with code 0 marks the list for reload; a logout event always does.
        if (event.code == 0) {
            needReload = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        LogUtil.debugLog("SquareLikeActivity", "EventBus LogoutEvent");
        needReload = true;
    }

    /**
     * On a like change, calls the adapter with a null list and true, then redraws the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SquareLikeEvent event) {
        if (adapter != null) {
            adapter.addSquareVideoInfoList(null, true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Signed in: shows the list panel and requests page 0 of ten. Signed out: shows the login
     * panel, stops the adapter's countdown timer and empties it, and sends no request.
     */
    public final void refreshLikeVideos() {
        if (LocalInfo.getInstance().getIsLogin()) {
            unLoginFragmentLayout.setVisibility(View.GONE);
            hasDataFragmentLayout.setVisibility(View.VISIBLE);
            noDataFragmentLayout.setVisibility(View.GONE);
            currentPage = 0;
            getPresenter().getLikeSquareVideoList(currentPage, 10);
        } else {
            unLoginFragmentLayout.setVisibility(View.VISIBLE);
            hasDataFragmentLayout.setVisibility(View.GONE);
            noDataFragmentLayout.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.cancelCountDownTimer();
                adapter.clearAdapter();
            }
        }
    }

    /**
     * Routed through the user-action interceptor in the same way as onCreate; handleClick does the
     * work.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new SquareLikeActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw $AW$rethrow(thrown);
        }
    }

    /**
     * Boxes the position and id for the join point and the closure. Unlike onClick and onCreate,
     * there is no rethrow wrapper here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this,
                new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        Object[] args = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
        interceptor.hookOnItemClick(new SquareLikeActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Dispatches on the clicked view's id. The login button opens sign-in, and the look button
     * acts on the refresh button's current text.
     */
    public static final void handleClick(SquareLikeActivity activity, View v, JoinPoint jp) {
        int id = v.getId();
        if (id == R.id.square_like_login_btn) {
            ActivityUtil.goToLogin(activity, true, "");
        } else if (id == R.id.square_like_look_btn) {
            // With the refresh text set by showLoadErrorView, this retries from page 0 with the
            // spinner showing. The random_looked text instead closes this screen, opens the main
            // tab and posts a channel event. Any other text only resets the page.
            if (activity.refreshBtn.getText().toString().equals(activity.getString(R.string.refresh))) {
                activity.noDataFragmentLayout.setVisibility(View.GONE);
                activity.hasDataFragmentLayout.setVisibility(View.VISIBLE);
                activity.unLoginFragmentLayout.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.currentPage = 0;
                activity.getPresenter().getLikeSquareVideoList(activity.currentPage, 10);
            } else if (activity.refreshBtn.getText().toString().equals(activity.getString(R.string.random_looked))) {
                activity.finish();
                ActivityUtil.goToMainTab(activity, true);
                //进入广场
                EventBus.getDefault().post(new SquareChannelEvent("0"));
            } else {
                activity.currentPage = 0;
            }
        }
    }


    /**
     * List positions count header views, so the header count is subtracted before indexing the
     * adapter. Example: with one header, position 1 maps to adapter item 0. Items that are not
     * SquareVideoInfo are ignored.
     */
    public static final void handleItemClick(SquareLikeActivity activity, AdapterView<?> parent, View view, int position, long id, JoinPoint jp) {
        Object item = activity.adapter.getItem(position - activity.mPullToRefreshListView.getRefreshableView().getHeaderViewsCount());
        if (item instanceof SquareVideoInfo) {
            activity.squareVideoHelper.playSquareVideo(activity, (SquareVideoInfo) item);
        }
    }

    /**
     * The generic cast throws e unchanged, so checked exceptions can leave methods that declare
     * none.
     */
    private static <T extends Throwable> RuntimeException $AW$rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * The static doOnCreate cannot call super.onCreate itself, so this private instance method
     * makes that call for it.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
