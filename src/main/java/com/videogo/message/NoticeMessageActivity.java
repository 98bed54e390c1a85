/*
 * Shows a paged, pull-to-refresh list of notice push messages. onCreate goes through
 * YsDeviceInfoInterceptor to onCreateBody, which sets up views, data, title bar, list widgets and
 * listeners in that order. A pull calls loadMessages, which starts a GetNoticeMessageTask. A
 * header pull fetches from offset 0 and clears the list on success; a footer pull fetches from the
 * current list size and appends. After the load, the task's errorCode decides whether the empty
 * layout, the retry view, the no-more footer or a toast is shown. mMessageList, lastLoadTime and
 * the two status views are shared by the task, onResume and onActivityResult.
 */
package com.videogo.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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

public class NoticeMessageActivity extends RootActivity {
    /**
     * The task compares each page's size with this value, and a shorter page marks the end of the
     * list. The request itself never sends it.
     */
    private final static int DEFAULT_PAGE_SIZE = 10;

    // AspectJ join point for onCreate
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public TitleBar titleBar;
    public PullToRefreshPinnedSectionListView messageListView;
    public MessageListAdapter messageAdapter;

    public ViewGroup noMessageLayout;
    public ExceptionView retryView;

    /**
     * Backing list handed to messageAdapter. A refresh clears it and a load-more appends to it.
     * onActivityResult may replace the reference, so the adapter must then be given the new list.
     */
    public List<PushMessage> mMessageList;

    /**
     * Wall-clock millis of the last load that returned data. It starts at 0, so the first resume
     * after creation always reloads.
     */
    public long lastLoadTime;

    public LocalInfo mLocalInfo;
    public NoticeInfoManager mNoticeInfoManager;

    /**
     * Under the list only when no more pages remain. onError adds it, and a successful refresh
     * removes it.
     */
    public View footerView;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("NoticeMessageActivity.java", NoticeMessageActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.message.NoticeMessageActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 90);
    }

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        messageListView = (PullToRefreshPinnedSectionListView) findViewById(R.id.message_list);
        noMessageLayout = (ViewGroup) findViewById(R.id.no_message_layout);
        retryView = (ExceptionView) findViewById(R.id.retry_view);
    }

    /**
     * Must run after findViews and before initViews, because initViews installs the adapter
     * created here.
     */
    public final void initData() {
        mLocalInfo = LocalInfo.getInstance();
        mNoticeInfoManager = NoticeInfoManager.getInstance();
        VideoGoNetSDK.getInstance();
        mMessageList = new ArrayList<>();
        messageAdapter = new MessageListAdapter(this, mMessageList);
        messageAdapter.setNoMenu(true);
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.system_message);
        titleBar.addBackButton(new NoticeMessageActivity$1(this));
    }

    public final void initViews() {
        // Inflated with no parent so it can later be added to and removed from the list as a
        // footer.
        footerView = getLayoutInflater().inflate(R.layout.message_no_more_footer, null);
        ((TextView) footerView.findViewById(R.id.no_more_hint)).setVisibility(View.GONE);
        messageListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {

            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context);
                } else {
                    // Any layout that is not a header is the footer, built with the EMPTY_NO_MORE
                    // style.
                    return new PullToRefreshFooter(context, PullToRefreshFooter.Style.EMPTY_NO_MORE);
                }
            }
        });
        // BOTH allows pulling down from the top to refresh and up from the bottom to load more;
        // isHeader tells the two apart.
        messageListView.setMode(IPullToRefresh.Mode.BOTH);
        messageListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<PinnedSectionListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean isHeader) {
                // true means start a fetch at once; isHeader chooses between a refresh from offset
                // 0 and a load-more from the current size.
                loadMessages(true, isHeader);
            }
        });
        // Adding a footer before setAdapter makes ListView wrap the adapter for header and footer
        // views, so later addFooterView calls in onError take effect. The footer is removed at
        // once so nothing shows yet.
        messageListView.getRefreshableView().addFooterView(footerView);
        messageListView.setAdapter(messageAdapter);
        messageListView.getRefreshableView().removeFooterView(footerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 closes this screen. Code 2 may bring back a replacement message list and
        // a newer last-load time.
        if (requestCode == 1) {
            finish();
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("com.videogo.EXTRA_ALARM_LIST")) {
                    Parcelable parcelableAlarmList = data.getParcelableExtra("com.videogo.EXTRA_ALARM_LIST");
                    // Replaces the list reference outright, which is why the adapter is handed the
                    // list again below.
                    mMessageList = Parcels.unwrap(parcelableAlarmList);
                }
                // Runs on RESULT_OK even without the extra, which simply redraws the current list.
                messageAdapter.setList(mMessageList);
                messageAdapter.notifyDataSetChanged();
            }
            if (data != null) {
                long time = data.getLongExtra("com.videogo.EXTRA_LAST_LOAD_TIME", 0);
                // Only a positive time is kept, so a missing extra (default 0) leaves lastLoadTime
                // unchanged.
                if (time > 0) {
                    lastLoadTime = time;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point records this activity and the Bundle, and the closure built from them
            // runs onCreateBody when invoked.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new NoticeMessageActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, including checked ones that onCreate cannot
            // declare.
            throw sneakyThrow(throwable);
        }
    }

    // Original onCreate body, invoked through the AspectJ closure
    public static final void onCreateBody(NoticeMessageActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // super.onCreate must come before setContentView. It goes through a private helper because
        // a static method cannot call super.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.notice_message_page);
        // Order matters: findViews supplies the views, initData creates the adapter, initViews
        // attaches it, and setListner needs both.
        activity.findViews();
        activity.initData();
        activity.initTitleBar();
        activity.initViews();
        activity.setListner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When rows are already loaded, both status views are hidden so they cannot cover the
        // list.
        if (messageAdapter.getCount() > 0) {
            setRetryViewVisible(false);
            setNoMessageLayoutVisible(false);
        }

        long now = System.currentTimeMillis();
        // Example: a lastLoadTime 6 minutes old gives 360000 ms, which is at least 300000, so the
        // list reloads from the first page; after 4 minutes it is only redrawn.
        if (now - lastLoadTime >= 5 * 60 * 1000) {
            resetAndReload();
        }
        // Redraws the rows on every resume, whether a reload started or not.
        messageAdapter.notifyDataSetChanged();
    }

    public final void setRetryViewVisible(boolean visible) {
        retryView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setNoMessageLayoutVisible(boolean visible) {
        noMessageLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setListner() {
        // A tap on the empty layout reloads the list; the error view's button logs the event and
        // reloads.
        noMessageLayout.setOnClickListener(new NoticeMessageActivity$4(this));
        retryView.setOnButtonClickListener(new NoticeMessageActivity$5(this));

        messageAdapter.setOnClickListener(new MessageListAdapter.OnClickListener() {

            @Override
            public void onItemLongClick(BaseAdapter adapter, View view, int position) {

            }

            @Override
            public void onMaxChecked(BaseAdapter adapter) {

            }

            @Override
            public void onItemClick(BaseAdapter adapter, View view, int position) {
                PushMessage message = (PushMessage) adapter.getItem(position);
                // A message with a URL opens in the authenticated web view. One without a URL
                // opens the detail screen, with the message wrapped as a Parcelable extra.
                if (!TextUtils.isEmpty(message.getUrl())) {
                    WebUtil.openUrlWithAuth(NoticeMessageActivity.this, message.getUrl());
                }else{
                    Intent intent = new Intent(NoticeMessageActivity.this, NoticeMessageContentActivity.class);
                    intent.putExtra("com.videogo.EXTRA_MESSAGE", Parcels.wrap(message));
                    startActivity(intent);
                }
                // Logging happens after navigation, whichever screen opened. Sub-types 2 and 3 log
                // the same cloud event, and any sub-type not listed logs nothing.
                switch (message.getMsgSubType()) {
                case 1:
                    HikStat.onEvent(NoticeMessageActivity.this, HikAction.ACTION_message_system_info_notice_service);
                    break;
                case 2:
                    HikStat.onEvent(NoticeMessageActivity.this, HikAction.ACTION_message_system_info_notice_cloud);
                    break;
                case 3:
                    HikStat.onEvent(NoticeMessageActivity.this, HikAction.ACTION_message_system_info_notice_cloud);
                    break;
                case 4:
                    HikStat.onEvent(NoticeMessageActivity.this, HikAction.ACTION_message_system_info_notice_devdaily);
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onCheckClick(BaseAdapter adapter, View view, int position, boolean isChecked) {

            }
        });
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // When this activity is hosted in a parent activity, the request is routed through the
        // parent; otherwise it goes through this activity.
        if (getParent() == null) {
            super.startActivityForResult(intent, requestCode);
        } else {
            getParent().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Hides both status views, then asks the list to show its header refresh. loadMessages with
     * false only calls setRefreshing and starts no task itself.
     */
    public final void resetAndReload() {
        setRetryViewVisible(false);
        setNoMessageLayoutVisible(false);
        loadMessages(false, true);
    }

    public final void loadMessages(boolean pullToRefresh, boolean header) {
        if (pullToRefresh) {
            // A header pull uses offset 0. A footer pull uses the loaded count: with 20 items
            // shown, the next page starts at 20.
            new GetNoticeMessageTask(header).execute(header ? 0 : mMessageList.size());
        } else {
            messageListView.setRefreshing();
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches one page in the background and applies it on the UI thread. errorCode starts at
     * 100000, the value onPostExecute treats as success; any other value left after loading is
     * passed to onError.
     */
    public class GetNoticeMessageTask extends HikAsyncTask<Integer, Void, List<PushMessage>> {
        public int errorCode = 100000;
        public String errorDescription;
        /**
         * true for a header pull. It decides whether the list is cleared and whether an error
         * shows the retry view instead of a toast.
         */
        public boolean isRefresh;
        public int pageSize = DEFAULT_PAGE_SIZE;

        public GetNoticeMessageTask(boolean refresh) {
            this.isRefresh = refresh;
        }

        @Override
        public List<PushMessage> doInBackground(Integer... params) {
            if (isRefresh) {
                HikStat.onEvent(NoticeMessageActivity.this, HikAction.EM_pullRefresh);
            } else {
                HikStat.onEvent(NoticeMessageActivity.this, HikAction.EM_loadMore);
            }
            // With no network, returns null at once with code 99991. That code has no case in
            // onError, so it falls to the default retry-view-or-toast branch.
            if (!NetworkUtil.isNetworkAvailable(NoticeMessageActivity.this)) {
                this.errorCode = 99991;
                return null;
            }
            try {
                
                // params[0] is the offset chosen in loadMessages.
                List<PushMessage> result = MessageRepository.getPushMessage(params[0], 4, null).remote();
                // A short page marks the end but is still returned: with pageSize 10, a page of 7
                // sets 99998, and the 7 items are still shown.
                if (result.size() < pageSize) {
                    errorCode = 99998;
                }
                return result;
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDescription = e.getResultDes();
                // For 99998 an empty page is returned so the end-of-list handling runs; any other
                // error falls through to null.
                if (errorCode == 99998) {
                    return new ArrayList<>();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(List<PushMessage> result) {
            super.onPostExecute(result);
            // The spinner stops first, whatever the outcome.
            messageListView.onRefreshComplete();
            // A refresh that succeeded or reached the end clears the old items before the new page
            // is added, stamps the header time and re-enables footer pulls. After a failed refresh
            // the old items stay.
            if (isRefresh && (errorCode == 100000 || errorCode == 99998)) {
                String refreshTime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date()).toString();
                // The raw cast matches the creator in initViews, which builds only
                // PullToRefreshHeader for header layouts.
                for (PullToRefreshHeader pullToRefreshHeader : (HashSet<PullToRefreshHeader>) (HashSet) messageListView
                        .getLoadingLayoutProxy(true, false).getLayouts()) {
                    pullToRefreshHeader.setLastRefreshTime(":" + refreshTime);
                }
                messageListView.setFooterRefreshEnabled(true);
                messageListView.getRefreshableView().removeFooterView(footerView);
                
                // 如果刷新，清除所有消息
                mMessageList.clear();
            }
            if (result != null) {                
                // An empty list here means this page is the first one. Its first entry becomes the
                // stored last notice, or an empty page clears the stored notice and sets its time
                // to 0. Either way, NoticeMsgUpdateEvent is posted.
                if (mMessageList.size() == 0 && result != null) {
                    if (result.size() > 0) {
                        mLocalInfo.setLastNoticeTime(result.get(0).getPushTime());
                        mNoticeInfoManager.setLastNoticeMessage(result.get(0));
                    } else {
                        mNoticeInfoManager.setLastNoticeMessage(null);
                        mLocalInfo.setLastNoticeTime(0);
                    }
                    EventBus.getDefault().post(new NoticeMsgUpdateEvent());
                }
                
                if (result.size() > 0) {
                    mMessageList.addAll(result);
                    messageAdapter.setList(mMessageList);
                    messageAdapter.notifyDataSetChanged();
                }
                // A null result leaves the old time in place, so onResume keeps retrying while
                // that time is more than five minutes old.
                lastLoadTime = System.currentTimeMillis();
            }

            // With at least one item, the empty layout is hidden, whatever the error code.
            if (mMessageList.size() > 0) {
                setNoMessageLayoutVisible(false);
            }
            
            // 99998 also reaches onError, where it shows the empty layout or the no-more footer.
            if (errorCode != 100000) {
                onError(errorCode, errorDescription);
            }
        }

        public void onError(int errorCode, String msg) {
            // Each listed code has its own handler; any other code shows the retry view or a
            // toast.
            switch (errorCode) {
            case 99997:
                ActivityUtils.handleSessionException(NoticeMessageActivity.this);
                break;
            case 99998:
                // End of data with nothing loaded shows the empty layout. With items loaded,
                // footer pulls are disabled and the no-more footer is added.
                if (mMessageList.size() == 0) {
                    setRetryViewVisible(false);
                    setNoMessageLayoutVisible(true);
                    messageListView.getRefreshableView().removeFooterView(footerView);
                } else {
                    setRetryViewVisible(false);
                    messageListView.setFooterRefreshEnabled(false);
                    messageListView.getRefreshableView().addFooterView(footerView);
                }
                break;
            case 106002:
                ActivityUtils.handleHardwareError(NoticeMessageActivity.this);
                break;
            default:
                showErrorOrToast(msg, errorCode, R.string.get_notice_message_fail, true);
                break;
            }
        }

        public final void showErrorOrToast(String result, int ret, int strId, boolean onlyToast) {
            // The retry view shows only when a refresh left the list empty. A failed load-more, or
            // a failure with items on screen, only shows a toast, and onlyToast is passed through
            // to showToast.
            if (isRefresh && mMessageList.size() == 0) {
                retryView.setExceptionText(getText(strId));
                setRetryViewVisible(true);
            } else {
                showToast(result, ret, strId, onlyToast);
            }
        }
    }
}
