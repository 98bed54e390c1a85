/*
 * Shows the user's own square shares in a pull-to-refresh list, where each item can be opened for
 * playback, cancelled or deleted; the title bar adds a back button and a publish button. onCreate
 * is passed through the device info interceptor, which runs performOnCreate to set up the layout,
 * bound views, presenter, data, title bar and list. Every resume reloads from page 0. The
 * presenter answers through the success and fail callbacks below, which advance pageIndex, fill
 * mRecords and switch among the list, loading, empty and failure views.
 */
package com.videogo.square.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.data.square.SquareRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.square.SquareShareInfo;
import com.videogo.square.R;
import com.videogo.square.R2;
import com.videogo.square.SquarePublishDialog;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我要直播活动
 */
public class SquareMineActivity extends BaseActivity<SquareMineContract.Presenter> implements SquareMineContract.View {

    /**
     * Built once by ajc$preClinit at class load and used for every onCreate join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R2.id.title_bar)
    public TitleBar titleBar;
    @BindView(R2.id.square_video_list)
    public PullToRefreshRecyclerView videoRecyclerView;
    @BindView(R2.id.loading_layout)
    public LoadingTextView loadingLayout;
    @BindView(R2.id.no_record_layout)
    public TextView noDataLayout;
    @BindView(R2.id.loading_fail_layout)
    public TextView loadingFailLayout;
    //数据列表控件
    public RecyclerView recyclerView;
    //数据列表适配器
    public SquareMineListAdapter adapter;
    //发布框
    public SquarePublishDialog publishDialog;
    // 当前页码
    public int pageIndex;
    // 每页获取数量
    public int pageSize = 20;

    /**
     * The same list object is passed to the adapter, so the callbacks clear, add and remove
     * entries instead of assigning a new list.
     */
    public List<SquareShareInfo> mRecords;

    /**
     * Typed presenter cached by initData; every fetch, cancel and delete goes through it.
     */
    public SquareMinePresenter minePresenter;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SquareMineActivity.java", SquareMineActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.square.mine.SquareMineActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 73);
    }

    /**
     * Static accessors let the publish button listener read and replace the dialog field; the
     * setter returns the dialog it stored.
     */
    public static SquarePublishDialog getPublishDialog(SquareMineActivity activity) {
        return activity.publishDialog;
    }

    public static SquarePublishDialog setPublishDialog(SquareMineActivity activity, SquarePublishDialog publishDialog) {
        activity.publishDialog = publishDialog;
        return publishDialog;
    }

    // onCreate 经由切面拦截后执行 performOnCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The state array order (activity, bundle, join point) must match the indices that
        // SquareMineActivity$AjcClosure1 reads back.
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new SquareMineActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Order matters: ButterKnife.bind needs the content view set, initData needs the presenter
     * set, and initViews needs mRecords and minePresenter from initData.
     */
    public static final void performOnCreate(SquareMineActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Static code cannot call super, so BaseActivity's onCreate is reached through the private
        // helper at the end.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.square_mine_page);
        ButterKnife.bind(activity);
        activity.setPresenter(new SquareMinePresenter(activity, activity));
        activity.initData();
        activity.initTitleBar();
        activity.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalInfo.getInstance().setHasSquareShareComplete(false);
        // Runs on every resume, the first one included, so the list is fetched afresh each time
        // the screen comes back.
        loadFirstPage();
    }

    /**
     * 初始化
     */
    public final void initData() {
        // Casts the presenter that performOnCreate installed just before this call.
        minePresenter = (SquareMinePresenter) getPresenter();
        mRecords = new ArrayList<>();
    }

    @OnClick(R2.id.loading_fail_layout)
    public void onClick(View v) {
        // Hides the failure text before retrying; loadFirstPage shows the loading view instead.
        loadingFailLayout.setVisibility(View.GONE);
        loadFirstPage();
    }

    /**
     * 初始化控件
     */
    public final void initTitleBar() {
        titleBar.setTitle(R.string.my_live);
        // Its click goes through the user action interceptor and ends in onBackPressed.
        titleBar.addBackButton(new SquareMineActivity$1(this));
        Button titleBtn = new Button(this);
        titleBtn.setBackgroundResource(R.drawable.title_text_button_bg);
        titleBtn.setTextColor(getResources().getColorStateList(R.color.title_text_button_selector));
        titleBtn.setText(R.string.i_want_to_live);
        titleBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f3));
        // Its click checks login and then opens or reuses publishDialog.
        titleBtn.setOnClickListener(new SquareMineActivity$2(this));

        // The button is 69 by 26 dp with a 7 dp right margin, converted to pixels for this
        // display.
        LinearLayout.LayoutParams titleBtnLayout = new LinearLayout.LayoutParams(CommonUtils.dip2px(this, 69)
                , CommonUtils.dip2px(this, 26));
        titleBtnLayout.rightMargin = CommonUtils.dip2px(this, 7);
        titleBar.addRightView(titleBtn, titleBtnLayout);
    }

    /**
     * 初始化布局
     */
    public final void initViews() {
        videoRecyclerView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerLoadingView, PullToRefreshBase.Orientation orientation) {
                if (headerLoadingView) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        videoRecyclerView.setMode(IPullToRefresh.Mode.BOTH);
        videoRecyclerView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean isHeader) {
                loadingFailLayout.setVisibility(View.GONE);
                if (isHeader) {
                    // Pull-down restarts at page 0. Pull-up asks for pageIndex, which counts the
                    // non-empty pages received since the last reset: after two pages of 20,
                    // pageIndex is 2, so the next pull-up requests page 2.
                    pageIndex = 0;
                    minePresenter.getSquareShareList(pageIndex, pageSize);
                } else {
                    minePresenter.getSquareShareList(pageIndex, pageSize);
                }
            }
        });
        recyclerView = videoRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new SquareMineListAdapter(this, mRecords);
        // Records the repository already holds locally fill mRecords before the adapter is
        // attached; a null or empty local result leaves the list empty.
        List<SquareShareInfo> records = SquareRepository.getSquareShareList().local();
        if (records != null && records.size() > 0) {
            mRecords.clear();
            mRecords.addAll(records);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SquareMineListAdapter.OnItemClickListener() {

            public void onItemCancelClick(final SquareShareInfo info) {
                HikStat.onEvent(11083);
                // The prompt is not cancelable, so only its two buttons close it; confirming shows
                // the wait dialog that cancelSquareShareSuccess or cancelSquareShareFail later
                // dismisses.
                new EZDialog.Builder(SquareMineActivity.this)
                        .setMessage(R.string.cancel_square_share_prompt)
                        .setNegativeButton(R.string.do_not_now, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showWaitDialog();
                        minePresenter.cancelSquareShare(info);
                    }
                }).setCancelable(false).show();
            }

            public void onItemClick(SquareShareInfo info) {
                HikStat.onEvent(11082);
                // Opens playback with the share's video id and title.
                ActivityUtil.gotoSquareRealPlayActivity(SquareMineActivity.this, info.realmGet$videoId(), info.realmGet$title());
            }

            public void onItemDeleteClick(final SquareShareInfo info) {
                HikStat.onEvent(11084);
                // Same confirmation flow as cancel, ending in deleteSquareShareSuccess or
                // deleteSquareShareFail.
                new EZDialog.Builder(SquareMineActivity.this)
                        .setMessage(R.string.delete_square_share_prompt)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showWaitDialog();
                        minePresenter.deleteSquareShare(info);
                    }
                }).setCancelable(false).show();
            }
        });
    }

    /**
     * 刷新第一页数据
     */
    public final void loadFirstPage() {
        loadingLayout.setVisibility(View.VISIBLE);
        // Pulling stays off until a result arrives, so no pull request overlaps this one; success
        // turns it back on, as does a failure while records are shown.
        videoRecyclerView.setMode(IPullToRefresh.Mode.DISABLED);
        pageIndex = 0;
        minePresenter.getSquareShareList(pageIndex, pageSize);
    }

    /**
     * 广场取消分享成功
     */
    @Override
    public void cancelSquareShareSuccess(SquareShareInfo info) {
        dismissWaitDialog();
        CommonUtils.showToast(this, R.string.cancel_success);
        // The share is updated locally to status 5 and redrawn, with no list reload.
        info.realmSet$videoStatus(5);
        adapter.notifyDataSetChanged();
    }

    /**
     * 广场取消分享失败
     */
    @Override
    public void cancelSquareShareFail(SquareShareInfo info, VideoGoNetSDKException sdkException) {
        dismissWaitDialog();
        int eCode = sdkException.getErrorCode();
        // Codes 99997 and 106002 go to ActivityUtil's session and hardware handlers; any other
        // code only shows a toast.
        if (eCode == 99997) {
            ActivityUtil.handleSessionException(this);
        } else if (eCode == 106002) {
            ActivityUtil.handleHardwareError(this);
        } else {
            CommonUtils.showToast(this, R.string.cancel_fail);
        }
    }

    /**
     * 删除广场分享成功
     */
    @Override
    public void deleteSquareShareSuccess(SquareShareInfo info) {
        dismissWaitDialog();
        CommonUtils.showToast(this, R.string.delete_success);
        // The item is removed locally first, then the list is reloaded from page 0.
        mRecords.remove(info);
        adapter.notifyDataSetChanged();
        loadFirstPage();
    }

    /**
     * 删除广场分享失败
     */
    @Override
    public void deleteSquareShareFail(SquareShareInfo info, VideoGoNetSDKException sdkException) {
        dismissWaitDialog();
        int eCode = sdkException.getErrorCode();
        if (eCode == 99997) {
            ActivityUtil.handleSessionException(this);
        } else if (eCode == 106002) {
            ActivityUtil.handleHardwareError(this);
        } else {
            CommonUtils.showToast(this, R.string.delete_failed);
        }
    }


    /**
     * 广场历史分享列表获取成功
     */
    @Override
    public void getSquareShareListSuccess(List<SquareShareInfo> squareShareInfoList) {
        // Undoes the pull lock set by loadFirstPage and ends any running refresh animation.
        videoRecyclerView.setMode(IPullToRefresh.Mode.BOTH);
        loadingLayout.setVisibility(View.GONE);
        videoRecyclerView.onRefreshComplete();
        loadingFailLayout.setVisibility(View.GONE);
        // A non-empty page is appended, after clearing on page 0, and pageIndex moves on: a first
        // page of 20 items leaves 20 records and pageIndex 1.
        if (CollectionUtil.isNotEmpty(squareShareInfoList)) {
            videoRecyclerView.setFooterRefreshEnabled(true);
            if (pageIndex == 0) {
                mRecords.clear();
            }
            mRecords.addAll(squareShareInfoList);
            pageIndex++;
            noDataLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page 0 drops the old records; an empty later page keeps what is shown, and
            // the no-data text appears only if nothing is listed.
            if (pageIndex == 0) {
                mRecords.clear();
                adapter.notifyDataSetChanged();
            }
            if (CollectionUtil.isEmpty(mRecords)) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
            // Pull-up loading stays off after an empty page until a later non-empty page turns it
            // on.
            videoRecyclerView.setFooterRefreshEnabled(false);
        }
    }

    /**
     * 广场历史分享列表获取失败
     */
    @Override
    public void getSquareShareListFail(VideoGoNetSDKException sdkException) {
        loadingLayout.setVisibility(View.GONE);
        videoRecyclerView.onRefreshComplete();
        int eCode = sdkException.getErrorCode();
        if (eCode == 99997) {
            ActivityUtil.handleSessionException(this);
        } else if (eCode == 106002) {
            ActivityUtil.handleHardwareError(this);
        } else {
            // With nothing listed, the failure text replaces the list and pulling stays off, so a
            // retry goes through that text's click; with records shown, only a toast appears and
            // both pull directions return.
            if (CollectionUtil.isEmpty(mRecords)) {
                videoRecyclerView.setMode(IPullToRefresh.Mode.DISABLED);
                loadingFailLayout.setVisibility(View.VISIBLE);
            } else {
                CommonUtils.showToast(this, R.string.refresh_fail);
                videoRecyclerView.setMode(IPullToRefresh.Mode.BOTH);
            }
        }
    }

    /**
     * Throws any throwable as unchecked without wrapping, so checked exceptions from the
     * interceptor leave onCreate unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private bridge that lets performOnCreate run BaseActivity's onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
