/*
 * Shows a paged news list with pull-down refresh and pull-up loading, and opens the detail URL of
 * a tapped item. onCreate goes through the device-info interceptor, whose closure runs
 * onCreateBody to inflate the layout, bind views, build the title bar and list, and start
 * refreshing. Each pull starts a GetNewsTask for the current page. Its result either fills
 * NewsAdapter, records the newest item time, or reports the error code, and page only advances
 * after a non-empty page. getView and the click listeners also pass through the user-action
 * interceptor before their bodies run.
 */
package com.videogo.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.common.HikAsyncTask;
import com.videogo.common.NoticeInfoManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.message.http.data.MessageInformationRepository;
import com.videogo.model.v3.mall.Information;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.ProgressBarHaveText;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 资讯活动
 */
@Route(path = "/message/NewsActivity", extras = 5)
public class NewsActivity extends BaseActivity<NewsContract.Presenter> implements NewsContract.View {
    /**
     * Data for one message-summary row, read by refreshMessage; an empty title or image URL falls
     * back to the category's resources.
     */
    public class MessageInfo {

        public MessageCategory category;

        public Calendar time;

        public String title;

        public String displayContent;

        /**
         * Greater than zero shows the unread badge; -1 shows the notice marker instead, as
         * refreshMessage checks.
         */
        public int unreadCount;

        public String imageUrl;

        public String getDisplayContent() {
            return displayContent;
        }

        /**
         * Same calendar day as now gives a 24-hour-style time from kk:mm, so an item at 14:30
         * today shows 14:30; any other day gives two-digit year, month and day joined by hyphens.
         * A null time gives null.
         */
        public String getDisplayTime() {
            if (null == time) {
                return null;
            }

            Calendar now = Calendar.getInstance();
            if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR) &&
                    now.get(Calendar.MONTH) == time.get(Calendar.MONTH) &&
                    now.get(Calendar.DATE) == time.get(Calendar.DATE)) {
                CharSequence cs = DateFormat.format("kk:mm", time);
                return cs.toString();
            } else {
                CharSequence cs = DateFormat.format("yy-MM-dd", time);
                return cs.toString();
            }
        }

        /**
         * 获取自定义消息图标URL
         */
        public String getImageUrl() {
            return imageUrl;
        }
    }
    /**
     * List adapter over the loaded Information items; the row layout is chosen by each item's
     * compose value, and row building goes through the user-action interceptor.
     */
    public class NewsAdapter extends BaseAdapter {
        /**
         * Static part of the getView join point, built once in the static initializer and reused
         * for every call.
         */
        public static JoinPoint.StaticPart getViewPart = null;

        /**
         * Holds all pages loaded so far; a refresh clears it and later pages are appended in
         * order.
         */
        public List<Information> infomations = new ArrayList<Information>();

        public OnItemClickListener itemClickListener;

        public Context context;

        public RequestBuilder<Drawable> mImageRequestBuilder;

        static {
            initJoinPoints();
        }

        public NewsAdapter(Context context) {
            this.context = context;
            // One shared Glide request builder: center crop, with drawable c8 as both placeholder
            // and error image, reused for every row's image load.
            mImageRequestBuilder = Glide.with(this.context)
                    .asDrawable()
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.c8)
                            .error(R.drawable.c8));
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("NewsActivity.java", NewsAdapter.class);
            getViewPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView", "com.videogo.message.NewsActivity$NewsAdapter",
                            "int:android.view.View:android.view.ViewGroup", "posision:convertView:viewGroup", "",
                            "android.view.View"), 278);
        }

        public List<Information> getData() {
            return infomations;
        }

        /**
         * Recreates the list if it is null, then appends; data itself must be non-null because
         * addAll is called on it.
         */
        public void appendData(List<Information> data) {
            if (infomations == null) {
                infomations = new ArrayList<Information>();
            }
            infomations.addAll(data);
        }

        public void clearData() {
            infomations.clear();
        }

        @Override
        public int getCount() {
            // Guards against a null list, though the field starts as an empty list.
            return (infomations != null) ? infomations.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return infomations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids shift whenever items before a row change.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the item's compose value, which getViewBody also uses to pick the
            // layout.
            return infomations.get(position).getCompose();
        }

        public OnItemClickListener getOnItemClickListener() {
            return itemClickListener;
        }

        @Override
        public View getView(int posision, View convertView, ViewGroup viewGroup) {
            try {
                // The position is boxed so it fits the join point's Object argument array.
                JoinPoint joinPoint = Factory.makeJP(getViewPart, this, this,
                        new Object[]{Conversions.intObject(posision), convertView, viewGroup});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, Conversions.intObject(posision), convertView, viewGroup, joinPoint};
                // The interceptor's return value is the row view, cast back from Object.
                return (View) interceptor.hookOnListViewItem(new NewsActivity$NewsAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable error) {
                throw rethrow(error);
            }
        }

        /**
         * Static accessor so the row click listener can read the adapter's current item click
         * listener.
         */
        public static OnItemClickListener itemClickListenerOf(NewsAdapter adapter) {
            return adapter.itemClickListener;
        }

        /**
         * Builds one news row: picks the layout, attaches a new holder as the view's tag, loads
         * the image, fills title and counts, sets the row click listener, then fills tags or the
         * tag line depending on compose.
         */
        public static final View getViewBody(NewsAdapter adapter, int posision, View convertView,
                                             ViewGroup viewGroup, JoinPoint joinPoint) {
            // compose 0 gives the small row layout and any other value gives the big one; a new
            // view is inflated on every call.
            if (adapter.infomations.get(posision).getCompose() == 0) {
                convertView = adapter.outerActivity().getLayoutInflater().inflate(R.layout.news_info_list_item,
                        viewGroup, false);
            } else {
                convertView = adapter.outerActivity().getLayoutInflater().inflate(R.layout.news_info_list_big_item,
                        viewGroup, false);
            }

            // Inner-class construction through the adapter instance, since getViewBody is static
            // and ViewHolder needs an enclosing adapter.
            ViewHolder holder = adapter.new ViewHolder(convertView);
            convertView.setTag(holder);

            adapter.loadImage(holder, adapter.infomations.get(posision).getImage());
            holder.newsTitle.setText(adapter.infomations.get(posision).getTitle());

            holder.viewCount.setText(
                    String.valueOf(adapter.infomations.get(posision).getView()));

            holder.goodCount.setText(String.valueOf(adapter.infomations.get(posision).getGood()));

            // A new listener per row, carrying this position for the item click callback.
            convertView.setOnClickListener(new NewsActivity$NewsAdapter$1(adapter, posision));

            // Only compose 1 rows use the tag chip layout; all others show tags as one joined line
            // of text.
            if (adapter.infomations.get(posision).getCompose() == 1) {
                adapter.bindTags(holder.tagsLayout, adapter.infomations.get(posision).getTag());
                // The top divider shows only where a big row directly follows a small one: small
                // at 0 then big at 1 shows it on row 1; a big row at 0 or after another big row
                // hides it.
                if (adapter.infomations.get(posision).getCompose() == 1 && posision - 1 >= 0 && adapter.infomations
                        .get(posision - 1).getCompose() == 0) {
                    holder.lineTpo.setVisibility(View.VISIBLE);
                } else {
                    holder.lineTpo.setVisibility(View.GONE);
                }
            } else {
                // Tags are joined with slashes, so a, b, c becomes a/b/c; null or empty tags give
                // an empty string.
                String[] tags = adapter.infomations.get(posision).getTag();
                StringBuilder tagString = new StringBuilder();
                if (tags != null && tags.length > 0) {
                    for (int i = 0; i < tags.length; i++) {
                        tagString.append(tags[i]);
                        if (i < tags.length - 1) {
                            tagString.append("/");
                        }
                    }
                }

                // tag is optional in the binding, so layouts without it skip the text.
                if (holder.tag != null) {
                    holder.tag.setText(tagString.toString());
                }

            }
            return convertView;
        }

        /**
         * Fills tagLayout with one inflated text view per tag, each wrapping its content.
         */
        public final void bindTags(LinearLayout tagLayout, String[] tags) {
            // Cleared first so binding the same layout again does not pile up old tag views; null
            // tags leave it empty.
            tagLayout.removeAllViews();
            if (tags != null) {
                for (int i = 0; i < tags.length; i++) {
                    TextView textView = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.news_info_tag, null);
                    textView.setText(tags[i]);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // Every tag after the first gets a 10dp left margin, converted to pixels, so
                    // three tags get two gaps.
                    if (i > 0) {
                        params.setMargins(CommonUtils.dip2px(context, 10f), 0, 0, 0);
                    }
                    textView.setLayoutParams(params);
                    tagLayout.addView(textView);
                }
            }

        }

        public final void loadImage(ViewHolder holder, String imageUrl) {
            // Shows the placeholder at once so no earlier image stays visible while the new load
            // is pending.
            holder.image.setImageResource(R.drawable.c8);
            mImageRequestBuilder.load(imageUrl).into(holder.image);

        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static getViewBody the enclosing activity, whose layout inflater builds the
         * rows.
         */
        private NewsActivity outerActivity() {
            return NewsActivity.this;
        }

        /**
         * Holder for one news row; ButterKnife.bind in the constructor fills these fields from the
         * row view.
         */
        public class ViewHolder {
            @BindView(R2.id.news_title)
            public TextView newsTitle;

            @Nullable
            @BindView(R2.id.tag)
            public TextView tag;

            @BindView(R2.id.view_count)
            public TextView viewCount;

            @BindView(R2.id.good_count)
            public TextView goodCount;

            @Nullable
            @BindView(R2.id.tags_layout)
            public LinearLayout tagsLayout;

            @BindView(R2.id.image)
            public ImageView image;

            @Nullable
            @BindView(R2.id.line_top)
            public View lineTpo;

            @Nullable
            @BindView(R2.id.line_botton)
            public View lineBotton;

            @BindView(R2.id.image_progress)
            public ProgressBarHaveText imageProgress;

            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }

    /**
     * Loads one page of news in the background and passes the result to the activity's success or
     * failure handler; refresh says whether the current list is replaced or appended to.
     */
    public class GetNewsTask extends HikAsyncTask<Integer, Void, List<Information>> {
        /**
         * Starts at the value onPostExecute treats as success; it changes only when the network
         * check or the request fails.
         */
        public int resultCode = 100000;

        public final boolean refresh;

        public GetNewsTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public List<Information> doInBackground(Integer... params) {
            // No network sets code 99991 and returns no data, which onPostExecute sends to
            // onGetNewsInfoFailed.
            if (!NetworkUtil.isNetworkAvailable(NewsActivity.this)) {
                resultCode = 99991;
                return null;
            }
            // 获取信息列表
            try {
                // The page number comes from execute(page) in the refresh listener.
                return MessageInformationRepository.getInformationList(params[0]).remote();
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                // The SDK error code becomes the code shown in the failure toast.
                resultCode = e.getErrorCode();
                return null;
            }
        }

        @Override
        public void onPostExecute(List<Information> result) {
            super.onPostExecute(result);
            // On failure nothing is cleared, so a failed refresh keeps the items already shown.
            if (100000 == resultCode) {
                // A successful refresh empties the adapter before the new page is appended by
                // onGetNewsInfoSucceed.
                if (refresh) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }

                // Finds the newest item across the new page and whatever the adapter still holds:
                // new times 5 and 8 with a held item at 12 gives 12 and that held item. After a
                // refresh the adapter is already empty, so only the new page counts.
                if (null != result && result.size() > 0) {
                    long maxTime = 0;
                    Information maxInformation = null;

                    for (Information i : result) {
                        if (i.getTime() > maxTime) {
                            maxTime = i.getTime();
                            maxInformation = i;
                        }
                    }

                    if (null != adapter.getData()) {
                        for (Information i : adapter.getData()) {
                            if (i.getTime() > maxTime) {
                                maxTime = i.getTime();
                                maxInformation = i;
                            }
                        }
                    }

                    // The newest time and item are stored for other code to read; this runs only
                    // when the result is non-empty.
                    LocalInfo.getInstance().setLastNewsInfoTime(maxInformation.getTime());
                    NoticeInfoManager.getInstance().setLastNewsInfoMessage(maxInformation);
                }

                // Called even for an empty result, which lets the handler end the refresh and
                // update the empty view.
                onGetNewsInfoSucceed(result);
            } else {
                onGetNewsInfoFailed(resultCode);
            }
        }
    }

    public class ViewHolderMessage {
        @BindView(R2.id.icon)
        public ImageView icon;

        @BindView(R2.id.title)
        public TextView title;

        @BindView(R2.id.content)
        public TextView content;

        @BindView(R2.id.unread_number)
        public TextView unread;

        /**
         * 默认消息的提示图标
         */
        @BindView(R2.id.notice)
        public View notice;
    }

    /**
     * Static part for the onCreate join point, built once by initJoinPoints in the static
     * initializer.
     */
    public static JoinPoint.StaticPart onCreatePart = null;

    /**
     * Pull-to-refresh list in both directions; its refresh listener drives all loading.
     */
    @BindView(R2.id.news_list)
    public PullToRefreshListView mNewsList;

    @BindView(R2.id.empty_view)
    public ViewGroup mEmpertyView;

    @BindView(R2.id.titlebar)
    public TitleBar mTitleBar;

    /**
     * Next page to request: reset to 1 on pull-down and incremented after each non-empty page, so
     * after page 1 returns items a pull-up asks for page 2.
     */
    public int page = 1;
    public NewsAdapter adapter;

    static {
        initJoinPoints();
    }

    /**
     * Builds the signature describing onCreate for the device-info interceptor's join point.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("NewsActivity.java", NewsActivity.class);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.message.NewsActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 67);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // onCreate itself only wraps; the real setup is in onCreateBody, which runs when
            // hookOnActivityCreate proceeds with the closure.
            JoinPoint joinPoint = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new NewsActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Order matters: super.onCreate comes first, the content view must exist before
     * ButterKnife.bind, and initViews must set the adapter and refresh listener before the list is
     * put into the refreshing state.
     */
    public static final void onCreateBody(NewsActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.news_activity);
        ButterKnife.bind(activity);
        activity.setPresenter(new NewsPresenter(activity, activity));
        activity.initTitleBar();
        activity.initViews();
        activity.mNewsList.setRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The back button's listener finishes this activity through the user-action interceptor.
     */
    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.oblatix_news);
        mTitleBar.addBackButton(new NewsActivity$1(this));
    }

    public final void initViews() {
        // Pull-down uses the header layout and pull-up the footer layout.
        mNewsList.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerLayout,
                                        PullToRefreshBase.Orientation orientation) {
                if (headerLayout) {
                    return new PullToRefreshHeader(context);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        // BOTH enables pull-down refresh and pull-up loading; isRefresh in onRefresh tells which
        // one fired.
        mNewsList.setMode(IPullToRefresh.Mode.BOTH);
        mNewsList.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean isRefresh) {
                // Hidden during loading; updateEmptyView shows it again only after a successful
                // load leaves no data.
                mEmpertyView.setVisibility(View.GONE);
                if (isRefresh) {
                    page = 1;
                }
                // A new task each time with the current page; a refresh replaces the list, a
                // load-more appends.
                new GetNewsTask(isRefresh).execute(page);
            }
        });

        adapter = new NewsAdapter(NewsActivity.this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {

                // The clicked position indexes the adapter's data list, so it assumes the list has
                // not changed since the row was built.
                Information selectedInfo = adapter.getData().get(i);

                WebUtil.openNews(NewsActivity.this, selectedInfo.getDetailUrl());
            }
        });
        mNewsList.setAdapter(adapter);
    }

    /**
     * Ends the refresh indicator, appends a non-empty page and advances page, then shows or hides
     * the empty view from the adapter's contents.
     */
    @Override
    public void onGetNewsInfoSucceed(List<Information> newInformation) {
        mNewsList.onRefreshComplete();

        if (newInformation != null && newInformation.size() > 0) {
            // page advances only here, so an empty or failed load retries the same page next time.
            page++;
            adapter.appendData(newInformation);
            adapter.notifyDataSetChanged();
        } else {
            //已经没有更多信息
            mNewsList.setFooterRefreshEnabled(true);
            mNewsList.setFooterRefreshEnabled(false);
        }
        updateEmptyView();
    }

    @Override
    public void onGetNewsInfoFailed(int errorcode) {
        showToast(R.string.get_news_failed_tip, errorcode);
        mNewsList.onRefreshComplete();
    }

    /**
     * Item click callback; the argument is the row position in the adapter's data list.
     */
    public interface OnItemClickListener {
        void onItemClick(int posision);
    }

    /**
     * Message categories with their default icon and title resources, which refreshMessage uses
     * when a MessageInfo has no image or title.
     */
    public enum MessageCategory {

        NOTICE_MESSAGE(R.drawable.list_icon_system_notice_2x, R.string.notice_message, 0),

        LIVE_MESSAGE(R.drawable.list_icon_live_2x, R.string.video_square, 1),

        NEWS_MESSAGE(R.drawable.list_icon_system_info_2x, R.string.oblatix_news, 6),;

        public int iconResId;

        public int titleResId;

        MessageCategory(int icon, int title, int type) {
            iconResId = icon;
            titleResId = title;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Fills a message-summary row: icon and title fall back to the category, empty content hides
     * its view, and the unread count drives the badge and notice marker.
     */
    public void refreshMessage(ViewHolderMessage holder, MessageInfo info) {

        // With no image URL the category icon is set directly; otherwise Glide loads the URL with
        // that icon as placeholder.
        if (TextUtils.isEmpty(info.getImageUrl())) {
            holder.icon.setImageResource(info.category.getIconResId());
        } else {
            Glide.with(NewsActivity.this).load(info.getImageUrl()).apply(new RequestOptions().placeholder(info.category.getIconResId())).into(holder.icon);
        }

        if (TextUtils.isEmpty(info.title)) {
            holder.title.setText(info.category.getTitleResId());
        } else {
            holder.title.setText(info.title);
        }

        if (TextUtils.isEmpty(info.getDisplayContent())) {
            holder.content.setText("");
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(info.getDisplayContent());
        }

        // The badge is visible only for counts above zero; its text is set below in either case.
        holder.unread.setVisibility(info.unreadCount > 0 ? View.VISIBLE : (View.GONE));

        int unread = info.unreadCount;
        // Counts above 99 show 99+ at 10sp so they fit, so 150 shows 99+ and 7 shows 7 at 12sp.
        if (unread > 99) {
            holder.unread.setText("99+");
            holder.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            holder.unread.setText(String.valueOf(unread));
            holder.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        // The notice marker shows only for an unread count of exactly -1, which also hides the
        // badge.
        holder.notice.setVisibility((info.unreadCount == -1) ? View.VISIBLE : (View.GONE));
    }

    /**
     * The empty view shows when the adapter has no data, including right after a refresh that
     * returned nothing.
     */
    public final void updateEmptyView() {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            mEmpertyView.setVisibility(View.GONE);
        } else {
            mEmpertyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws the caught Throwable unchecked through the generic cast, so onCreate needs no throws
     * clause; it never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach BaseActivity's onCreate, since a static method cannot
     * call super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
