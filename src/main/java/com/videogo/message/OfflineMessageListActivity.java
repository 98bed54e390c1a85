/*
 * Shows a paged list of offline notice messages fetched from MessageRepository, with pull-down
 * refresh from the first page and pull-up loading of the next page. onCreate passes its setup
 * through an interceptor to onCreateBody, which wires up the views, the adapter and the listeners.
 * The first fetch comes from onResume, because lastLoadTime starts at 0. Each fetch runs
 * GetNoticeMessageTask: doInBackground sets errorCode, and onPostExecute updates mMessageList, the
 * adapter, the header refresh time and the empty, retry and no-more views.
 */
package com.videogo.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.common.HikAsyncTask;
import com.videogo.common.NoticeInfoManager;
import com.videogo.data.message.MessageRepository;
import com.videogo.eventbus.mixedevent.NoticeMsgUpdateEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshPinnedSectionListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * 通知消息
 */
public class OfflineMessageListActivity extends RootActivity {
    public TitleBar titleBar;
    public PullToRefreshPinnedSectionListView messageListView;
    /**
     * Backing list shared with the adapter. A successful pull-down refresh clears it and each page
     * is appended to it, so its size is the offset for the next load-more request;
     * onActivityResult may replace it.
     */
    public List<PushMessage> mMessageList;
    public MessageListAdapter adapter;
    public View footerView;
    public ViewGroup noMessageLayout;
    public ExceptionView retryView;
    public LocalInfo localInfo;
    public NoticeInfoManager noticeInfoManager;
    /** 拉取数据结束时间 */
    public long lastLoadTime;

    /**
     * Must run after setContentView, because every lookup reads the inflated notice_message_page
     * layout.
     */
    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        messageListView = (PullToRefreshPinnedSectionListView) findViewById(R.id.message_list);
        noMessageLayout = (ViewGroup) findViewById(R.id.no_message_layout);
        retryView = (ExceptionView) findViewById(R.id.retry_view);
    }

    public final void initData() {
        localInfo = LocalInfo.getInstance();
        noticeInfoManager = NoticeInfoManager.getInstance();
        // 确保SDK初始化
        VideoGoNetSDK.getInstance();
        mMessageList = new ArrayList<>();
        // The adapter holds this same list instance, so later changes to mMessageList need only
        // setList and notifyDataSetChanged to show.
        adapter = new MessageListAdapter(this, mMessageList);
        adapter.setNoMenu(true);
    }

    public final void initViews() {

        // Inflated once and reused as the end-of-list marker; its hint text is hidden here.
        footerView = getLayoutInflater().inflate(R.layout.message_no_more_footer, null);
        TextView noMoreHint = (TextView) footerView.findViewById(R.id.no_more_hint);
        noMoreHint.setVisibility(View.GONE);

        // Header slots get a PullToRefreshHeader, which onPostExecute later stamps with the
        // refresh time; footer slots get a footer in EMPTY_NO_MORE style.
        messageListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation scrollDirection) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context);
                } else {
                    return new PullToRefreshFooter(context, PullToRefreshFooter.Style.EMPTY_NO_MORE);
                }
            }
        });
        // BOTH enables pull-down and pull-up; the listener's isHeader says which one fired, and
        // loadMessages passes it on as the task's pullRefresh flag.
        messageListView.setMode(IPullToRefresh.Mode.BOTH);
        messageListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<PinnedSectionListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean isHeader) {
                loadMessages(true, isHeader);
            }
        });
        //临时加上footerview，设置adapter后再移除
        messageListView.getRefreshableView().addFooterView(footerView);
        // On older ListView versions a footer added after setAdapter only shows if a footer was
        // present when the adapter was set, so this temporary footer lets onError add footerView
        // later.
        messageListView.setAdapter(adapter);
        messageListView.getRefreshableView().removeFooterView(footerView);

    }


    /**
     * 异步获取离线消息列表
     *
     */
    public class GetNoticeMessageTask extends HikAsyncTask<Integer, Void, List<PushMessage>> {
        /** 是否是下拉刷新任务 */
        public boolean pullRefresh;
        /** 每页数据的数量 */
        public int pageSize = 10;
        /** 调用服务端返回的错误码 */
        public int errorCode = 100000;
        /** 调用服务端返回的错误信息 */
        public String errorDescription;

        /**
         * GetNoticeMessageTask 构造函数。
         */
        public GetNoticeMessageTask(boolean pullRefresh) {
            super();
            this.pullRefresh = pullRefresh;
        }

        /**
         * 错误提示
         */
        public final void showError(String errorString, int status, int stringId, boolean isLocalError) {
            // The full-screen retry view is used only when a pull-down refresh fails with nothing
            // on screen; otherwise a toast keeps the existing items visible.
            if (pullRefresh && (mMessageList.size() == 0)) {
                retryView.setExceptionText(getText(stringId));
                setRetryViewVisible(true);
            } else {
                showToast(errorString, status, stringId, isLocalError);
            }
        }

        /**
         * 错误码处理
         */
        public void onError(int errCode, String errorDes) {
            // 对错误码进行处理
            switch (errCode) {
                // 99997 and 106002 are handed to ActivityUtils without touching the list views.
                case 99997:
                    ActivityUtils.handleSessionException(OfflineMessageListActivity.this);
                    break;
                case 106002:
                    ActivityUtils.handleHardwareError(OfflineMessageListActivity.this);
                    break;
                // doInBackground sets 99998 when a page comes back shorter than pageSize. With no
                // items the empty layout shows; otherwise pull-up loading is turned off and
                // footerView marks the end.
                case 99998 :
                    if (mMessageList.size() == 0) {
                        setRetryViewVisible(false);
                        setNoMessageVisible(true);
                        messageListView.getRefreshableView().removeFooterView(footerView);
                    } else {
                        setRetryViewVisible(false);
                        messageListView.setFooterRefreshEnabled(false);
                        messageListView.getRefreshableView().addFooterView(footerView);
                    }
                    break;
                default :
                    showError(errorDes, errCode, R.string.get_offline_msg_failed_tip, true);
                    break;
            }
        }

        @Override
        public List<PushMessage> doInBackground(Integer... params) {

            // 上拉、下拉加载的统计
            if (pullRefresh) {
                HikStat.onEvent(OfflineMessageListActivity.this, HikAction.EM_pullRefresh);
            } else {
                HikStat.onEvent(OfflineMessageListActivity.this, HikAction.EM_loadMore);
            }

            // 如果网络不可用
            if (!NetworkUtil.isNetworkAvailable(OfflineMessageListActivity.this)) {
                // With no network, errorCode 99991 and a null result skip the list update and
                // reach onError's default branch, which shows the failure tip.
                errorCode = 99991;
                return null;
            }

            try {
                // params[0] is an item offset, and dividing it by pageSize gives the page index:
                // offset 0 asks for page 0, and 23 loaded items ask for page 2 (23 / 10).
                List<PushMessage> result = MessageRepository.getPushMessage(params[0] / pageSize,
                        3, 1).remote();
                // A page shorter than pageSize, such as 7 of 10, is still returned, but the 99998
                // flag makes onPostExecute also end pull-up loading.
                if (result.size() < pageSize) {
                    errorCode = 99998;
                }
                return result;
            } catch (VideoGoNetSDKException e) {
                // Server errors keep their code and description for onError. The result stays null
                // unless the code is 99998, which yields an empty list so that it is handled like
                // a short page.
                errorCode = e.getErrorCode();
                errorDescription = e.getResultDes();
            }

            if (errorCode == 99998) {
                // 当错误码为数据为空的情况，返回一个空的list
                return new ArrayList<>();
            } else {
                return null;
            }
        }

        @Override
        public void onPostExecute(List<PushMessage> result) {
            super.onPostExecute(result);

            // Ends the widget's refreshing state before any branch, so it is reset on success and
            // on failure.
            messageListView.onRefreshComplete();

            // 下拉刷新成功或无数据时，清空数据并显示最新刷新时间
            if (pullRefresh) {
                // Only success (errorCode still 100000) or a short page resets the list; a failed
                // pull-down keeps the old items on screen.
                if ((errorCode == 100000) || (errorCode == 99998)) {
                    CharSequence timeFormat = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
                    // The layouts from this proxy are treated as PullToRefreshHeader instances,
                    // which is what the creator in initViews builds for header slots.
                    HashSet<PullToRefreshHeader> pullToRefreshHeaders = (HashSet<PullToRefreshHeader>) (HashSet) messageListView.getLoadingLayoutProxy(true, false).getLayouts();
                    for (PullToRefreshHeader tmp : pullToRefreshHeaders) {
                        tmp.setLastRefreshTime(":" + timeFormat);
                    }
                    // Turns pull-up loading back on and drops any no-more footer that an earlier
                    // short page added.
                    messageListView.setFooterRefreshEnabled(true);
                    messageListView.getRefreshableView().removeFooterView(footerView);
                    mMessageList.clear();
                }
            }

            if (result != null) {
                // 列表为空时，记录最新的离线消息并通知更新
                if (mMessageList.size() == 0 && null != result) {
                    if (result.size() > 0) {
                        localInfo.setLastOfflineMessageTime(result.get(0).getPushTime());
                        noticeInfoManager.setOfflineMessage(result.get(0));
                    } else {
                        noticeInfoManager.setOfflineMessage(null);
                        localInfo.setLastOfflineMessageTime(0L);
                    }

                    // Posted for every first page, empty or not, so that subscribers can reread
                    // NoticeInfoManager.
                    EventBus.getDefault().post(new NoticeMsgUpdateEvent());

                }

                if (result.size() > 0) {
                    mMessageList.addAll(result);
                    adapter.setList(mMessageList);
                    adapter.notifyDataSetChanged();
                }

                // Updated for any non-null result, even an empty one, which restarts the
                // five-minute window that onResume checks.
                lastLoadTime = System.currentTimeMillis();
            }

            if (mMessageList.size() > 0) {
                setNoMessageVisible(false);
            }

            // Runs after the list update, so a short page is shown first and onError then adds the
            // no-more footer or the empty layout.
            if (errorCode != 100000) {
                onError(errorCode, errorDescription);
            }
        }
    }

    /**
     * 刷新信息列表
     *
     */
    public final void loadMessages(boolean pullRefresh, boolean isHeader) {

        if (pullRefresh) {
            // A header pull starts from offset 0; a footer pull uses the current item count, so
            // items already shown are not requested again.
            new GetNoticeMessageTask(isHeader).execute(isHeader ? 0 : mMessageList.size());
        } else {
            // Calls with pullRefresh false, such as the one from reloadData, start no task here;
            // they call the widget's setRefreshing instead.
            messageListView.setRefreshing();
        }
    }

    public final void setListner() {
        View.OnClickListener mNoMsgListener = new OfflineMessageListActivity$4(this);
        noMessageLayout.setOnClickListener(mNoMsgListener);

        retryView.setOnButtonClickListener(new OfflineMessageListActivity$5(this));

        adapter.setOnClickListener(new MessageListAdapter.OnClickListener() {
            @Override
            public void onItemClick(BaseAdapter parent, View view, int position) {
                PushMessage message = (PushMessage) parent.getItem(position);
                // A message with a URL opens as a web page with auth; any other message opens
                // NoticeMessageContentActivity, with the message parceled under
                // com.videogo.EXTRA_MESSAGE.
                if (!TextUtils.isEmpty(message.getUrl())) {
                    WebUtil.openUrlWithAuth(OfflineMessageListActivity.this, message.getUrl());
                } else {
                    Intent intent = new Intent(OfflineMessageListActivity.this, NoticeMessageContentActivity.class);
                    intent.putExtra("com.videogo.EXTRA_MESSAGE", Parcels.wrap(message));
                    OfflineMessageListActivity.this.startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(BaseAdapter parent, View view, int position) {

            }

            @Override
            public void onCheckClick(BaseAdapter parent, View view, int position, boolean checkStatus) {

            }

            @Override
            public void onMaxChecked(BaseAdapter parent) {

            }
        });
    }

    /**
     * 有父Activity时交由父Activity启动
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // When this activity is hosted inside a parent Activity, the request goes through the
        // parent; otherwise the normal path is used.
        if (getParent() == null) {
            super.startActivityForResult(intent, requestCode);
        } else {
            getParent().startActivityForResult(intent, requestCode);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Request code 1 closes this screen whatever the resultCode is.
            case 1:
                finish();
                break;
            case 2:
                // Code 2 may return a replacement list. Because mMessageList is reassigned, the
                // adapter needs setList before notify, or it would keep showing the old list.
                if (resultCode == RESULT_OK) {
                    if (intent != null && intent.hasExtra("com.videogo.EXTRA_ALARM_LIST")) {
                        mMessageList = (List<PushMessage>) Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_ALARM_LIST"));
                    }
                    adapter.setList(mMessageList);
                    adapter.notifyDataSetChanged();
                }
                if (intent != null) {
                    // A returned load time of 0 or less is ignored, which keeps the current
                    // lastLoadTime.
                    long lastTime = intent.getLongExtra("com.videogo.EXTRA_LAST_LOAD_TIME", 0L);
                    if (lastTime > 0L) {
                        lastLoadTime = lastTime;
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void setupTitleBar() {
        titleBar.setTitle(R.string.offline_message);
        titleBar.addBackButton(new OfflineMessageListActivity$1(this));
    }

    /**
     * 重新加载
     */
    public final void reloadData() {
        setRetryViewVisible(false);
        setNoMessageVisible(false);
        loadMessages(false, true);
    }

    /**
     * 供点击监听调用的重新加载入口
     */
    public static void retryLoad(OfflineMessageListActivity activity) {
        // Static entry point used by the click listeners in OfflineMessageListActivity$4 and
        // OfflineMessageListActivity$5.
        activity.reloadData();
    }

    /**
     * 设置是否显示报错
     *
     * @param Retry
     */
    public final void setRetryViewVisible(boolean Retry) {
        retryView.setVisibility(Retry ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置无消息界面的显示隐藏
     *
     * @param show
     */
    public final void setNoMessageVisible(boolean show) {
        noMessageLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The overlays are cleared only when the adapter already has items.
        if (adapter.getCount() > 0) {
            setRetryViewVisible(false);
            setNoMessageVisible(false);
        }

        // lastLoadTime starts at 0, so the first resume always reloads; after that, a resume
        // reloads only once 300000 ms (5 × 60 × 1000) have passed.
        long timeSpan = System.currentTimeMillis() - lastLoadTime;
        if (timeSpan >= 1000 * 60 * 5) { // 如果间隔是超过五分钟
            reloadData();
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Builds the join point for this call and passes YsDeviceInfoInterceptor a closure
            // that calls onCreateBody, so the interceptor decides when the real setup runs.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new OfflineMessageListActivity$AjcClosure1(new Object[]{
                    this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Set by ajc$preClinit in the static block below. That block must stay after this declaration,
     * because static initializers run in text order and this null would otherwise overwrite the
     * value.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OfflineMessageListActivity.java", OfflineMessageListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.message.OfflineMessageListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 87);
    }

    public static final void onCreateBody(OfflineMessageListActivity offlineMessageListActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Order matters here: the layout comes before findViews, setupTitleBar needs the title bar
        // from findViews, and initData comes before initViews and setListner because both use the
        // adapter. No load starts here.
        offlineMessageListActivity.superOnCreate(savedInstanceState);
        offlineMessageListActivity.setContentView(R.layout.notice_message_page);

        offlineMessageListActivity.findViews();
        offlineMessageListActivity.initData();
        offlineMessageListActivity.setupTitleBar();
        offlineMessageListActivity.initViews();
        offlineMessageListActivity.setListner();
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException where this is called, so checked throwables pass
        // through unwrapped and undeclared; the return type only lets callers write throw.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static onCreateBody reach Activity.onCreate, which a static method cannot call
        // through super.
        super.onCreate(savedInstanceState);
    }
}
