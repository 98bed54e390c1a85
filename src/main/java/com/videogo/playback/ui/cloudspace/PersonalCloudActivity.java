/*
 * Runs the personal cloud screen. onCreate hands control to a YsDeviceInfoInterceptor hook, and
 * that hook's closure runs onCreateBody. onCreateBody binds the views, sets up the pull-to-refresh
 * list and asks the presenter for space info and files. The presenter reports back through the
 * contract callbacks, which fill listFiles, advance pageIndex and switch among the list, empty,
 * error and not-opened pages. A DownloadHelper listener keeps the download badge current, and an
 * EventBus subscription keeps the list current. Both are set up from onCreateBody, with the
 * listener attached again on each onResume, and both are removed in onDestroy.
 */
package com.videogo.playback.ui.cloudspace;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.xrouter.XRouter;
import com.videogo.eventbus.cloudspace.CloudSpaceFileDeleteEvent;
import com.videogo.local.download.DownloadHelper;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.videogo.xrouter.navigator.AccountNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 个人云首页
 */
public class PersonalCloudActivity extends BaseActivity<PersonnalCloudContract.Presenter> implements PersonnalCloudContract.View{
    public static final String TAG = "PersonalCloudActivity";
    public static final String PRAMA_FILESIZE = "file_size";
    /**
     * Page size sent with every files request; pageIndex counts pages of this size starting at 1.
     */
    public static final int PAGE_LIMIT = 10;
    /**
     * Shared by reference with CloudFilesAdapter, so any change here needs notifyDataSetChanged
     * before the list redraws it.
     */
    public List<CloudSpaceFile> listFiles = new ArrayList<>();
    public CloudFilesAdapter adapter;
    /**
     * Next page to request. A head refresh resets it to 1 and each non-null result advances it, so
     * after page 1 arrives the next footer load asks for page 2.
     */
    public int pageIndex = 1;
    /**
     * Null until getSpaceInfoSuccess. While it is null, the space text, the scroll-driven show and
     * hide of the space bar, and the size credit in onActivityResult all do nothing.
     */
    public CloudSpaceInfo cloudSpaceInfo;
    public DownloadHelper downloadHelper;

    /**
     * Re-read from the downloading view's background after every resource swap, so it always
     * refers to the drawable actually shown.
     */
    public AnimationDrawable downloadAnimation;

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar; // 标题栏
    @BindView(R2.id.space_info_lly)
    public LinearLayout mSpaceInfoLly; // 空间信息
    @BindView(R2.id.space_info)
    public TextView mSpaceInfoTv; // 空间剩余信息
    @BindView(R2.id.expire_info_lly)
    public LinearLayout mExpireInfoLly; // 过期信息layout
    @BindView(R2.id.expire_info)
    public TextView mExpireInfo; // 到期信息
    @BindView(R2.id.close_expire_info)
    public ImageView mCloseExpireInfo; // 关闭过期信息
    @BindView(R2.id.files_list_view)
    public PullToRefreshRecyclerView mFilesListView; // 列表
    @BindView(R2.id.empperty_page)
    public LinearLayout empertyPage; // 空布局
    @BindView(R2.id.more_cloud_info)
    public TextView mMoreInfo;
    @BindView(R2.id.error_page)
    public LinearLayout errorPage; // 错误页
    @BindView(R2.id.error_info)
    public TextView mErrorInfo; // 错误信息
    @BindView(R2.id.cloud_not_open_page)
    public LinearLayout mCloudNotOpenPage; // 未开通页面
    @BindView(R2.id.history_down_layout)
    public RelativeLayout downLayout;
    @BindView(2131428520)
    public ImageView refresh;
    @BindView(R2.id.downloading)
    public ImageView downloading;
    @BindView(R2.id.downloading_number)
    public TextView downloadingNumber;
    @BindView(R2.id.oPen_cloud_btn)
    public TextView mOpenCloudBtn; // 开通按钮

    /**
     * Setup does not run here directly. The hook receives a closure over this activity, the bundle
     * and the join point, and running that closure calls onCreateBody. Any Throwable from the hook
     * is rethrown unchanged through sneakyThrow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new PersonalCloudActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Order matters here. The content view is set before ButterKnife binds to it. The download
     * helper and animation drawable are fetched before updateDownloadState, which dereferences
     * both.
     */
    public static final void onCreateBody(PersonalCloudActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.personal_cloud_activity);
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initViews();
        // The refresh listener installed by initViews calls getPresenter(), so the presenter is
        // set before the list is put into refreshing.
        activity.setPresenter(new PersonalCloudPresenter(activity, activity));
        activity.mFilesListView.setRefreshing();
        activity.getPresenter().getCloudSpaceInfo();
        // EventBus refuses to register the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(activity))
            EventBus.getDefault().register(activity);

        activity.downloadHelper = DownloadHelper.getInstance();
        activity.downloadAnimation = (AnimationDrawable) activity.downloading.getBackground();
        activity.updateDownloadState();
    }

    /**
     * Undoes the registrations made from onCreateBody, so neither the bus nor the download helper
     * keeps delivering to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        downloadHelper.removeCloundDownloadListener(downloadListener);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Drops the deleted file and redraws the list; if that emptied
     * the list, it starts a refresh, which reloads the files or ends on the empty page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloudSpaceFileDeleteEvent event) {
        for (CloudSpaceFile file : listFiles){
            if (file.getFileId().equals(event.getFileId())){
                // Breaking straight after the removal matters, because continuing a for-each over
                // a list that was just changed throws ConcurrentModificationException. Only the
                // first file with a matching id is removed.
                listFiles.remove(file);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        if (listFiles.size() == 0){
            mFilesListView.setRefreshing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the queue count, which may have changed while paused, and re-attaches the
        // listener, then redraws every row.
        updateDownloadState();
        adapter.notifyDataSetChanged();
    }

    /**
     * Only count is used; status and total are ignored.
     */
    public DownloadHelper.CloundDownloadListener downloadListener = new DownloadHelper.CloundDownloadListener() {

        @Override
        public void countChangged(int status, int total, int count) {
            // Views may only be touched from the main thread, so the update is posted through
            // runOnUiThread whichever thread calls back.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Once the activity is finishing, its views are left alone.
                    if (isFinishing()) {
                        return;
                    }
                    // Hides the row when the queue is empty, otherwise shows it with the new count
                    // and starts the animation.
                    if (count <= 0) {
                        stopDownloadAnimation();
                        downLayout.setVisibility(View.INVISIBLE);
                    } else {
                        downLayout.setVisibility(View.VISIBLE);
                        downloadingNumber.setVisibility(View.VISIBLE);
                        downloadingNumber.setText("" + count);
                        startDownloadAnimation();
                    }
                }
            });
        }
    };

    public final void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.cloud_photo);
        titleBar.addBackButton(new PersonalCloudActivity$9(this));
    }

    // 刷新下载队列数量及动画
    public final void updateDownloadState() {
        // With an empty queue the row and badge are hidden and the text is cleared. Otherwise the
        // badge shows the count, so 3 queued gives "3", and the animation starts if it is not
        // already running.
        int downloadCount = downloadHelper.getDownloadCountInQueue();
        if (downloadCount <= 0) {
            downLayout.setVisibility(View.INVISIBLE);
            downLayout.clearAnimation();
            downloadingNumber.setText("");
            downloadingNumber.setVisibility(View.INVISIBLE);
        } else {
            downLayout.setVisibility(View.VISIBLE);
            downloadingNumber.setVisibility(View.VISIBLE);
            downloadingNumber.setText("" + downloadCount);
            startDownloadAnimation();
        }
        // Attached on every call, so later queue changes arrive through countChangged.
        downloadHelper.setCloundDownloadListener(downloadListener);
    }

    @Override
    public void getCloudSpaceFilesSuccess(List<CloudSpaceFile> files, boolean isRefresh) {
        // A refresh replaces the list, while a footer load appends to it. pageIndex rises for any
        // non-null result, even an empty page.
        mFilesListView.onRefreshComplete();
        if (isRefresh){
            listFiles.clear();
        }
        if (files != null){
            pageIndex ++;
            listFiles.addAll(files);
        }

        // A null or empty page ends paging. Footer loading stays off until a head refresh turns it
        // back on.
        if (files == null || files.size() <= 0) {
            mFilesListView.setFooterRefreshEnabled(true);
            mFilesListView.setFooterRefreshEnabled(false);
        }
        // The empty page follows the whole list, not the last page: appending an empty page to 10
        // loaded files keeps it hidden.
        if (listFiles != null && listFiles.size() > 0) {
            empertyPage.setVisibility(View.GONE);
        }else {
            empertyPage.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getCloudSpaceFilesFailed(int errorCode, String errorMessage) {
        mFilesListView.onRefreshComplete();
        // Code 89986 shows the empty page instead of the error page. Codes 99991 and 99999 also
        // show a network toast before the error page appears.
        if (errorCode == 89986){
            empertyPage.setVisibility(View.VISIBLE);
        }else{
            if (errorCode == 99991 || errorCode == 99999){
                showToast(R.string.net_error_tip);
            }
            errorPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSpaceInfoSuccess(CloudSpaceInfo spaceInfo) {
        // Kept for updateSpaceInfoText and onActivityResult.
        this.cloudSpaceInfo = spaceInfo;
        mSpaceInfoLly.setVisibility(View.VISIBLE);
        updateSpaceInfoText();
        // Once expired, the tip names the day 30 days after expiry: 86400L*1000*30 = 2,592,000,000
        // ms is added to getExpiredTime(). The long literal keeps that product from overflowing
        // int.
        if (spaceInfo.getExpiredTime() < System.currentTimeMillis()){
            mExpireInfoLly.setVisibility(View.VISIBLE);
            mExpireInfo.setText(getString(R.string.cloud_space_expired_tip, DateTimeUtil.formatDateToString(new Date(spaceInfo.getExpiredTime() + 86400L*1000*30), "yyyy年MM月dd日")));
        }else{
            mExpireInfoLly.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSpaceInfoFailed(int errorCode, String errorMessage) {
        // Code 89999 shows the not-opened page and puts the server message into mErrorInfo; any
        // other failure only hides the space bar.
        if (errorCode == 89999){
            mCloudNotOpenPage.setVisibility(View.VISIBLE);
            mErrorInfo.setText(errorMessage);
        }else{
            mSpaceInfoLly.setVisibility(View.GONE);
        }
    }

    public final void updateSpaceInfoText(){
        if (cloudSpaceInfo == null) {
            return;
        }
        // Free space is total minus used, floored at 0, then divided by 1024*1024 and shown to two
        // decimals. Total 3,145,728 and used 1,048,576 give 2,097,152 / 1,048,576 = "2.00"; used
        // above total shows "0.00".
        long freeSpace = cloudSpaceInfo.getSpaceTotalSize() - cloudSpaceInfo.getUsedSize();
        freeSpace = freeSpace <= 0 ? 0 : freeSpace;
        float freeGB = freeSpace *1.0f/ (1024*1024);
        mSpaceInfoTv.setText(getString(R.string.cloud_space_tip, String.format("%.2f", freeGB)));
    }

    //下载状态动画
    public final void startDownloadAnimation() {
        // setBackgroundResource installs a new drawable, so the field is re-read before start;
        // starting the old reference would animate a drawable that is no longer shown. The
        // isRunning check stops repeated count updates from restarting it.
        if (!downloadAnimation.isRunning()) {
            downloading.setBackgroundResource(R.drawable.downback_ani_selector);
            downloadAnimation = (AnimationDrawable) downloading.getBackground();
            downloadAnimation.start();
        }

    }

    public final void stopDownloadAnimation() {
        // The still resource is also cast to AnimationDrawable, so it must be one or the cast
        // throws.
        if (downloadAnimation.isRunning()) {
            downloadAnimation.stop();
            downloading.setBackgroundResource(R.drawable.downback_anitem_selector);
            downloadAnimation = (AnimationDrawable) downloading.getBackground();

        }

    }

    public final void initViews(){
        // 使用自定义头部和尾部
        mFilesListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                // The header slot (true) gets PullToRefreshHeader, and the footer slot gets
                // PullToRefreshFooter.
                if (headerOrFooter){
                    return new PullToRefreshHeader(context);
                }

                return new PullToRefreshFooter(context);
            }
        });
        // BOTH enables pull-down refresh and pull-up paging, which share the listener below.
        mFilesListView.setMode(IPullToRefresh.Mode.BOTH);
        mFilesListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean isHeadRefresh) {
                errorPage.setVisibility(View.GONE);
                empertyPage.setVisibility(View.GONE);
                if (isHeadRefresh){
                    pageIndex = 1;
                    mFilesListView.setFooterRefreshEnabled(true);
                }
                getPresenter().getCloudSpaceFiles(pageIndex, PAGE_LIMIT, "", isHeadRefresh);
            }
        });
        // The adapter holds listFiles itself, so clearing or appending to listFiles changes what
        // it shows.
        adapter = new CloudFilesAdapter(this, listFiles);
        RecyclerView recyclerView = mFilesListView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 20){
                    hideSpaceInfo();
                }else if (dy < 0){
                    showSpaceInfo();
                }
            }
        });
        adapter.setOnItemClickListener(new CloudFilesAdapter.OnItemClickListener() {
            @Override
            public void onHeadClick() {
                HikStat.onEvent(PersonalCloudActivity.this, HikAction.ACTION_my_cloud_photo_search);
                Intent intent = new Intent(PersonalCloudActivity.this, PersonalCloudSearchActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemClick(CloudSpaceFile file, RecyclerView.ViewHolder viewHolder) {
                HikStat.onEvent(PersonalCloudActivity.this, HikAction.ACTION_my_cloud_photo_video);
                Intent intent = new Intent(PersonalCloudActivity.this, PersonalCloudDetailActivity.class);
                intent.putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", Parcels.wrap(file));
                // Request code 1 ties this screen's result to onActivityResult, which credits the
                // returned file size back to free space.
                startActivityForResult(intent, 1);
            }
        });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 5 dp gap below each row, converted to pixels for the screen density.
                outRect.set(0, 0, 0, CommonUtils.dip2px(PersonalCloudActivity.this, 5));
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                c.drawColor(Color.TRANSPARENT);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });

        empertyPage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Consuming every touch keeps touches from reaching the views behind the empty
                // page.
                return true;
            }
        });

        errorPage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A tap retries both space info and files. Returning true for every event,
                // ACTION_DOWN included, is what lets the view receive the later ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_UP){
                    getPresenter().getCloudSpaceInfo();
                    mFilesListView.setRefreshing();
                }
                return true;
            }
        });

        // "更多" 加下划线
        mMoreInfo.setText(Html.fromHtml("<u>"+ getResources().getString(R.string.more)  +"</u>"));
    }

    public final void hideSpaceInfo(){
        if (cloudSpaceInfo == null){
            return;
        }
        mSpaceInfoLly.setVisibility(View.GONE);
    }

    public final void showSpaceInfo(){
        if (cloudSpaceInfo == null){
            return;
        }
        mSpaceInfoLly.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen returns data for request 1, the file_size extra (0 if absent) is
        // subtracted from the used size and the text is redrawn: used 5,000 minus 1,200 leaves
        // 3,800.
        if (requestCode == 1 && data != null){
            if (cloudSpaceInfo != null){
                long fileSize = data.getIntExtra(PRAMA_FILESIZE, 0);
                cloudSpaceInfo.setUsedSize(cloudSpaceInfo.getUsedSize() - fileSize);
                updateSpaceInfoText();
            }
        }
    }

    @OnClick({R2.id.close_expire_info, R2.id.error_page, R2.id.history_down_layout, R2.id.more_cloud_info, R2.id.oPen_cloud_btn, R2.id.cloud_not_open_page, R2.id.expire_info})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_expire_info){
            mExpireInfoLly.setVisibility(View.GONE);
        }else if(id == R.id.expire_info){
            // 点击到期信息不做处理
        }else if(id == R.id.error_page){
            getPresenter().getCloudSpaceInfo();
            mFilesListView.setRefreshing();
        }else if(id == R.id.more_cloud_info){
            openCloudIntro();
        }else if(id == R.id.history_down_layout){
            // 跳转到图片管理页面
            XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();
        }else if(id == R.id.oPen_cloud_btn){
            openCloudManage();
        }
    }

    /**
     * 跳转云存储管理界面
     */
    public final void openCloudManage(){
        RNServiceCloudNavigator.startServiceCloudManage(this, 17,2021);
    }

    /**
     * 打开云服务介绍界面
     */
    public final void openCloudIntro(){
        WebUtil.openYsCloudIntro(this);
    }

    /**
     * Static description of onCreate that every onCreate join point is built from.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static void ajc$preClinit() {
        Factory factory = new Factory("PersonalCloudActivity.java", PersonalCloudActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.playback.ui.cloudspace.PersonalCloudActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 137);
    }

    static  {
        // Runs at class initialization, so onCreateJoinPoint is filled before any instance's
        // onCreate reads it.
        ajc$preClinit();
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static onCreateBody run BaseActivity.onCreate, which a static method
     * cannot reach with super.
     */
    private void super$onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }


}
