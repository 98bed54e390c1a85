/*
 * Shows a pull-to-refresh screen with two grids: a channel grid led by two fixed tiles, and a
 * topic grid of colored text cells. lazyLoad starts a one-time refresh once the base class reports
 * the fragment prepared and visible. Each header pull starts GetChannelTopicTask, which fetches
 * both lists in the background, copies them into the lists the adapters were built on, and
 * notifies the adapters. Both adapters send getView and onClick through YsUserActionInterceptor as
 * join points with closures, so the real work sits in the static getViewBody and onClickBody
 * methods. initView must run before lazyLoad or any refresh, because it creates the views, lists
 * and adapters those use.
 */
package com.videogo.square;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.restful.bean.resp.square.SquareTopic;
import com.videogo.square.channel.ChannelDetailActivity;
import com.videogo.square.common.BaseLazyFragment;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshScrollView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 广场-频道 fragment
 */
public class SquareChannelFragment extends BaseLazyFragment {
    private PullToRefreshScrollView pullRefreshScrollView;
    private GridView channelGridView;
    private GridView topicGridView;
    /**
     * Backing list shared with channelAdapter by reference; refreshes clear and refill it in
     * place, so the adapter sees the new data without being rebuilt.
     */
    private List<SquareChannel> mSquareChannels;
    private ChannelAdapter channelAdapter;

    /**
     * Same in-place sharing rule as mSquareChannels, here with topicAdapter.
     */
    private List<SquareTopic> mSquareTopics;
    private TopicAdapter topicAdapter;

    /**
     * Set by the first lazyLoad that passes its checks, so later visibility changes start no
     * automatic refresh; manual pulls still work.
     */
    private boolean loaded;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);

        // Stored in the inherited mMainView field before findViews looks up the scroll view and
        // both grids inside it.
        mMainView = inflater.inflate(R.layout.square_channel_fragment, container, false);

        findViews(mMainView);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void findViews(View mMainView) {
        pullRefreshScrollView = (PullToRefreshScrollView) mMainView.findViewById(R.id.scroll_view);
        channelGridView = (GridView) mMainView.findViewById(R.id.channel_gridview);
        topicGridView = (GridView) mMainView.findViewById(R.id.topic_gridview);
    }

    private void initViews() {
        setScrollViewForAdapterView(pullRefreshScrollView.getRefreshableView());

        // Only the header gets a loading layout; the footer slot gets null, which fits the
        // PULL_FROM_START mode set just below.
        pullRefreshScrollView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                }
                return null;
            }
        });
        pullRefreshScrollView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        pullRefreshScrollView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView, boolean headerOrFooter) {
                // Only a header pull starts a fetch, and each pull creates a new task instance.
                if (headerOrFooter) {
                    new GetChannelTopicTask().execute();
                }
            }
        });


        // The adapters keep these list references, so later code must mutate the lists rather than
        // assign new ones, or the grids would stop seeing updates.
        mSquareChannels = new ArrayList<>();
        channelAdapter = new ChannelAdapter(getActivity(), mSquareChannels);
        channelGridView.setAdapter(channelAdapter);

        mSquareTopics = new ArrayList<>();
        topicAdapter = new TopicAdapter(getActivity(), mSquareTopics);
        topicGridView.setAdapter(topicAdapter);
    }

    @Override
    public void lazyLoad() {
        LogUtil.debugLog("SquareHotFragment", "SquareHotFragment   lazyLoad");
        // Returns early until both base-class flags are set, and after the first successful pass,
        // so this automatic refresh happens at most once per fragment instance.
        if (!isPrepared || !isVisible || loaded) {
            return;
        }
        loaded = true;
        // Puts the scroll view into its refreshing state; the listener set in initViews is the
        // only place in this class that starts GetChannelTopicTask.
        pullRefreshScrollView.setRefreshing();
    }

    /**
     * Channel grid adapter where positions 0 and 1 are fixed tiles (live preview, latest video)
     * and position 2 onward maps to mSquareChannels shifted by two. It is also the click listener
     * of every cell it inflates, and each cell carries its position as a keyed tag for
     * onClickBody.
     */
    public class ChannelAdapter extends ArrayAdapter<SquareChannel> implements View.OnClickListener {

        /**
         * Join-point descriptors for getView and onClick, built once by the static initializer and
         * reused on every call.
         */
        private static JoinPoint.StaticPart getViewStaticPart = null;
        private static JoinPoint.StaticPart onClickStaticPart = null;

        /**
         * Glide request with placeholder and error drawables, built once per adapter; getViewBody
         * loads each channel image through it.
         */
        private RequestBuilder<Drawable> mImageRequestBuilder;//图片加载相关

        static {
            initStaticParts();
        }

        public ChannelAdapter(Context context, List<SquareChannel> list) {
            super(context, 0, list);
            mImageRequestBuilder = Glide.with(context).asDrawable().apply(new RequestOptions()
                    .placeholder(R.drawable.hotplay_bg)
                    .error(R.drawable.hotplay_bg));
        }

        // 用户行为拦截所需的切点信息
        private static void initStaticParts() {
            // Describes the getView and onClick signatures (name, declaring type, parameter types
            // and names, return type), so the interceptor can read them from each join point.
            Factory factory = new Factory("SquareChannelFragment.java", ChannelAdapter.class);
            getViewStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView", "com.videogo.square.SquareChannelFragment$ChannelAdapter",
                    "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                    "android.view.View"), 164);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.videogo.square.SquareChannelFragment$ChannelAdapter",
                    "android.view.View", "v", "", "void"), 201);
        }

        @Override
        public int getCount() {
            // Adds the two fixed tiles: with 5 channels the grid shows 7 cells, and with none it
            // still shows the two tiles.
            return super.getCount() + 2;// 加上 直播预览、最新视频
        }

        @Override
        public SquareChannel getItem(int position) {
            // Positions 0 and 1 have no channel and return null; position 2 maps to list index 0,
            // and position 6 to index 4.
            if (position < 2) {
                return null;
            }
            return super.getItem(position - 2);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // Packs this call's arguments into a join point and a closure state. The
                // interceptor decides when getViewBody runs, and whatever View it returns is what
                // the grid receives.
                JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                        new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
                return (View) interceptor.hookOnListViewItem(new SquareChannelFragment$ChannelAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any throwable, checked or not, leaves unchanged through rethrow; the throw
                // statement only satisfies the compiler's return-path rules.
                throw rethrow(throwable);
            }
        }

        /**
         * Binds one cell. A new cell stores its TextView in the untyped tag for reuse and gets the
         * adapter as click listener only once. Every bind, new or recycled, rewrites the keyed
         * position tag, because a recycled cell may have shown a different position before.
         */
        public static final View getViewBody(ChannelAdapter adapter, int position, View convertView, ViewGroup parent,
                JoinPoint joinPoint) {
            View view = convertView;
            TextView textView;
            if (view == null) {
                view = LayoutInflater.from(adapter.getContext()).inflate(R.layout.square_channel_item, parent, false);
                textView = (TextView) view.findViewById(R.id.channel_text);
                view.setTag(textView);
                view.setOnClickListener(adapter);
            } else {
                textView = (TextView) view.getTag();
            }
            view.setTag(R.id.tag_key_position, position);

            // Each branch sets text visibility explicitly because a recycled cell may come from
            // the other kind: channel cells hide the text, and the fixed tiles show it.
            if (position == 0) {
                textView.setText(R.string.live_preview);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_preview_ico, 0, 0);
                textView.setVisibility(View.VISIBLE);

                view.setBackgroundResource(R.drawable.trailer_image);
            } else if (position == 1) {
                textView.setText(R.string.latest_video);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.latest_video_ico, 0, 0);
                textView.setVisibility(View.VISIBLE);

                view.setBackgroundResource(R.drawable.latest_image);
            } else {
                // Channel cells show only their image, applied as the cell background through a
                // custom ViewTarget rather than an ImageView.
                final View viewBg = view;
                SquareChannel channel = adapter.getItem(position);
                textView.setVisibility(View.GONE);

                adapter.mImageRequestBuilder
                        .load(channel.realmGet$nativeSimg())
                        .into(new ViewTarget<View, Drawable>(viewBg) {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // getView() here is the target's own view, which is the cell
                                // captured as viewBg, not the adapter's getView.
                                getView().setBackgroundDrawable(resource);
                            }
                        });
            }
            return view;
        }

        @Override
        public void onClick(View v) {
            try {
                // Same interception pattern as getView; the navigation itself happens in
                // onClickBody.
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, v, joinPoint};
                interceptor.hookOnClick(new SquareChannelFragment$ChannelAdapter$AjcClosure3(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Routes by the position tag written in getViewBody: 0 opens the trailer screen, 1 the
         * latest-video screen, and anything else logs a channel statistic and opens
         * ChannelDetailActivity with the channel as an extra. For example, a tap on position 3
         * logs the channel2 event and passes list item 1.
         */
        public static final void onClickBody(ChannelAdapter adapter, View v, JoinPoint joinPoint) {
            int position = (Integer) v.getTag(R.id.tag_key_position);
            Activity activity = adapter.getFragment().getActivity();
            if (position == 0) {
                //直播预览
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_live_preview);
                activity.startActivity(new Intent(activity, SquareTrailerActivity.class));
            } else if (position == 1) {
                //最新视频
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_new);
                activity.startActivity(new Intent(activity, SquareLatestActivity.class));
            } else {
                //频道
                adapter.getFragment().logChannelClick(activity, position);

                Intent intent = new Intent(activity, ChannelDetailActivity.class);
                // getItem applies the two-position offset, so the extra is the channel shown in
                // the tapped cell.
                intent.putExtra("com.videogo.EXTRA_SQUARE_CHANNEL", adapter.getItem(position));
                activity.startActivity(intent);
            }
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * The static body methods have no implicit outer reference, so they reach the fragment
         * through this accessor.
         */
        private SquareChannelFragment getFragment() {
            return SquareChannelFragment.this;
        }
    }

    /**
     * 点击"频道"的统计
     */
    private void logChannelClick(Activity activity, int position) {
        switch (position) {
            case 2:
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_channel1);
                break;
            case 3:
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_channel2);
                break;
            case 4:
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_channel3);
                break;
            case 5:
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_channel4);
                break;
            case 6:
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_channel5);
                break;
            case 7:
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_channel6);
                break;
            case 8:
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_channel7);
                break;
            case 9:
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_channel8);
                break;
            case 10:
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_channel9);
                break;
            case 11:
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_channel10);
                break;
            default:
                break;
        }
    }


    /**
     * Topic grid adapter with one plain TextView per topic, built in code, and no offset between
     * position and list index. Like ChannelAdapter, it tags each cell with its position and is the
     * click listener of every cell.
     */
    public class TopicAdapter extends ArrayAdapter<SquareTopic> implements View.OnClickListener {

        private static JoinPoint.StaticPart getViewStaticPart = null;
        private static JoinPoint.StaticPart onClickStaticPart = null;

        /**
         * Background colors cycled by position: for example, position 7 uses index 7 % 6 = 1.
         */
        private int[] colors = {0xFFEBCA47, 0xFF8FD1C2, 0xFFB7C894, 0xFFFEA67B, 0xFFC4B092, 0xFFCAD8D9};

        static {
            initStaticParts();
        }

        public TopicAdapter(Context context, List<SquareTopic> list) {
            super(context, 0, list);
        }

        // 用户行为拦截所需的切点信息
        private static void initStaticParts() {
            Factory factory = new Factory("SquareChannelFragment.java", TopicAdapter.class);
            getViewStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView", "com.videogo.square.SquareChannelFragment$TopicAdapter",
                    "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                    "android.view.View"), 269);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.videogo.square.SquareChannelFragment$TopicAdapter",
                    "android.view.View", "v", "", "void"), 294);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // Same interception pattern as ChannelAdapter.getView, with TopicAdapter's closure
                // and join-point descriptor.
                JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                        new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
                return (View) interceptor.hookOnListViewItem(new SquareChannelFragment$TopicAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * A new cell is set up once: full width, 50dp tall, text size from the f4 dimension,
         * single line with an end ellipsis, 10dp side padding and centered. A recycled convertView
         * is cast straight to TextView, which holds because this adapter creates only TextViews.
         */
        public static final View getViewBody(TopicAdapter adapter, int position, View convertView, ViewGroup parent,
                JoinPoint joinPoint) {
            TextView textView;
            if (convertView == null) {
                textView = new TextView(adapter.getContext());
                textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(adapter.getContext(), 50)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.getFragment().getResourcesEx().getDimension(R.dimen.f4));
                textView.setTextColor(Color.WHITE);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(CommonUtils.dip2px(adapter.getContext(), 10), 0, CommonUtils.dip2px(adapter.getContext(), 10), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(adapter);
            } else {
                textView = (TextView) convertView;
            }
            textView.setTag(R.id.tag_key_position, position);

            textView.setBackgroundColor(adapter.colors[position%adapter.colors.length]);
            // Without an offset, position is used directly as the list index; the grid asks only
            // for positions below getCount.
            textView.setText(adapter.getItem(position).realmGet$topicName());

            return textView;
        }

        @Override
        public void onClick(View v) {
            try {
                // Same interception pattern as getView; onClickBody handles the statistic and the
                // page opening.
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, v, joinPoint};
                interceptor.hookOnClick(new SquareChannelFragment$TopicAdapter$AjcClosure3(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Reads the position tag written by getViewBody, records the statistic first, then opens
         * the topic URL with authentication only when it is non-empty. A topic with a null or
         * empty URL is still counted.
         */
        public static final void onClickBody(TopicAdapter adapter, View v, JoinPoint joinPoint) {
            int position = (Integer) v.getTag(R.id.tag_key_position);

            SquareTopic topic = adapter.getItem(position);
            String url = topic.realmGet$topicUrl();

            // 打开专题页面前先统计一次
            adapter.reportTopicClick(position);

            if (!TextUtils.isEmpty(url)) {
                WebUtil.openUrlWithAuth(adapter.getContext(), url);
            }
        }

        /**
         * 统计 点击"专题1-6" 的数据
         */
        private void reportTopicClick(int position) {
            // Positions 0 to 5 map to the zhuanti1 to zhuanti6 events; a seventh or later topic
            // sends nothing.
            switch (position) {
                case 0:
                    HikStat.onEvent(getContext(), HikAction.ACTION_SQUARE_channel_zhuanti1);
                    break;
                case 1:
                    HikStat.onEvent(getContext(), HikAction.ACTION_SQUARE_channel_zhuanti2);
                    break;
                case 2:
                    HikStat.onEvent(getContext(), HikAction.ACTION_SQUARE_channel_zhuanti3);
                    break;
                case 3:
                    HikStat.onEvent(getContext(), HikAction.ACTION_SQUARE_channel_zhuanti4);
                    break;
                case 4:
                    HikStat.onEvent(getContext(), HikAction.ACTION_SQUARE_channel_zhuanti5);
                    break;
                case 5:
                    HikStat.onEvent(getContext(), HikAction.ACTION_SQUARE_channel_zhuanti6);
                    break;
                default:
                    break;
            }
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private SquareChannelFragment getFragment() {
            return SquareChannelFragment.this;
        }
    }

    /**
     * 异步获取 频道、话题 数据
     */
    private class GetChannelTopicTask extends HikAsyncTask<Void, Void, ResultData> {
        /**
         * Fetches channel and topic lists in doInBackground and applies them in onPostExecute.
         * errorCode and errorDesc are written in the background step and read afterwards, and
         * errorCode stays 100000 unless a failure is recorded.
         */
        private VideoGoNetSDK sdk;
        // 100000 表示没有错误
        private int errorCode = 100000;
        private String errorDesc = null;

        public GetChannelTopicTask() {
            sdk = VideoGoNetSDK.getInstance();
        }

        @Override
        public ResultData doInBackground(Void... params) {
            // With no network, returns null and records 99991, so onPostExecute changes neither
            // list and reports the error.
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                errorCode = 99991;
                return null;
            }

            ResultData result = new ResultData();

            // A 99998 failure is passed over: channels stay null and the topic request still runs.
            // Any other code aborts the whole task with null, so neither list changes.
            try {
                result.channels = sdk.getSquareChannelList();
            } catch (VideoGoNetSDKException e) {
                if (e.getErrorCode() != 99998) {
                    errorCode = e.getErrorCode();
                    errorDesc = e.getResultDes();
                    return null;
                }
            }

            // Same rule for topics, so a result may come back with one or both lists null;
            // onPostExecute skips each null list.
            try {
                result.topics = sdk.getSquareTopicList();
            } catch (VideoGoNetSDKException e) {
                if (e.getErrorCode() != 99998) {
                    errorCode = e.getErrorCode();
                    errorDesc = e.getResultDes();
                    return null;
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(ResultData result) {
            super.onPostExecute(result);
            // Ends the refresh animation first, whether the fetch succeeded or failed.
            pullRefreshScrollView.onRefreshComplete();

            if (result != null) {
                // Each list is replaced only when its data arrived, so a part that failed with
                // 99998 keeps its previous contents on screen.
                if (result.channels != null) {
                    mSquareChannels.clear();
                    mSquareChannels.addAll(result.channels);
                    channelAdapter.notifyDataSetChanged();
                }
                if (result.topics != null) {
                    mSquareTopics.clear();
                    mSquareTopics.addAll(result.topics);
                    topicAdapter.notifyDataSetChanged();
                }

                // Scrolls back to the top only when a result object came back.
                pullRefreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
            }

            // Error reporting runs after the lists are applied and only when a failure was
            // recorded; a passed-over 99998 leaves the code at 100000 and shows nothing.
            if (errorCode != 100000) {
                onError(errorCode, errorDesc);
            }
        }

        /**
         * Two codes get dedicated ActivityUtil handling. Every other code, including 99991 from
         * the network check, shows a toast built from the description, the code and the
         * failed-content string.
         */
        protected void onError(int errorCode, String errorDes) {
            switch (errorCode) {
                case 99997:
                    ActivityUtil.handleSessionException(getActivity());
                    break;
                case 106002:
                    ActivityUtil.handleHardwareError(getActivity());
                    break;

                default:
                    CommonUtils.showToast(getActivity(), errorDes, errorCode, R.string.get_channel_content_failed, true);
                    break;
            }
        }

    }

    /**
     * Carries data from doInBackground to onPostExecute; either list may be null when its request
     * failed with 99998.
     */
    private class ResultData {
        List<SquareChannel> channels;
        List<SquareTopic> topics;
    }
}
