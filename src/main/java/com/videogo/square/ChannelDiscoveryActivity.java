/*
 * Shows the square's channel discovery screen inside a pull-to-refresh scroll view: a grid of
 * three shortcut cells plus one image cell per channel, and a grid of colored topic tiles.
 * onCreate, onClick and both adapters' getView and onClick build an AspectJ join point and closure
 * and hand them to an interceptor, and the closure calls a static body method such as
 * onCreateBody, handleClick, buildView, handleItemClick or handleTopicClick. loadContent fills the
 * shared mSquareChannels and mSquareTopics fields from the repository's local cache or, failing
 * that, from two parallel remote requests, and the dataLoaded flag lets the second answer refresh
 * the views. Both adapters read these outer fields at call time rather than the lists passed to
 * their constructors, so swapping the references is enough before notifying them.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.square.SquareRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.restful.bean.resp.square.SquareTopic;
import com.videogo.square.channel.ChannelMapActivity;
import com.videogo.square.event.SquareChannelEvent;
import com.videogo.square.like.SquareLikeActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshScrollView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class ChannelDiscoveryActivity extends RootActivity implements View.OnClickListener {
    /**
     * Static descriptors for the onCreate and onClick join points, filled in by initJoinPoints
     * from the static block below.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public PullToRefreshScrollView scrollView;
    public GridView topicGridView;
    public GridView channelGridView;

    /**
     * Made visible by any failing remote request or by updateViews finding a null list; hidden
     * again at the start of every loadContent.
     */
    public RelativeLayout failureLayout;
    public RelativeLayout blankLayout;
    public TitleBar titleBar;
    // tapping it reloads the content
    public RelativeLayout failureClickLayout;
    // opens the channel map
    public RelativeLayout mapLayout;

    /**
     * loadContent and the remote callbacks replace these references, so code that keeps a list
     * reference may hold a stale list.
     */
    public List<SquareTopic> mSquareTopics;
    public List<SquareChannel> mSquareChannels;

    public TopicAdapter topicAdapter;
    public ChannelAdapter channelAdapter;

    // set once the first of the two remote requests has returned
    public boolean dataLoaded = false;

    static {
        // Must stay below the static field declarations, because their null initializers run first
        // in textual order and would otherwise overwrite the descriptors.
        initJoinPoints();
    }

    /**
     * Builds the descriptors that Factory.makeJP uses on every call; the string arguments give the
     * intercepted method's modifiers, name, declaring type, parameter types and names, exceptions
     * and return type.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("ChannelDiscoveryActivity.java", ChannelDiscoveryActivity.class);
        onCreateJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.square.ChannelDiscoveryActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 86);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.square.ChannelDiscoveryActivity", "android.view.View", "v", "", "void"), 125);
    }

    // the body runs through the device-info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The array is ordered activity, bundle, join point, matching the indices
            // OnCreateClosure.run reads.
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new ChannelDiscoveryActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor, checked ones included, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of onCreate, run only when the interceptor runs the closure; it is static, so it
     * reaches the activity through the parameter.
     */
    public static final void onCreateBody(ChannelDiscoveryActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.channel_discovery_layout);

        // The order matters: initTitleBar and initViews use the views that findViews looks up, and
        // loadContent clears the lists and notifies the adapters that initViews creates, so
        // calling it earlier would throw a NullPointerException.
        activity.findViews();
        activity.initTitleBar();
        activity.initViews();
        activity.loadContent();
    }

    /**
     * Looks up the views and sends taps on the map entry and the failure panel to this activity's
     * onClick, which reaches handleClick through the interceptor.
     */
    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.discovery_title_bar);

        scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
        channelGridView = (GridView) findViewById(R.id.channel_gridview);
        topicGridView = (GridView) findViewById(R.id.topic_gridview);

        blankLayout = (RelativeLayout) findViewById(R.id.blank_layout);

        failureLayout = (RelativeLayout) findViewById(R.id.failure_layout);
        failureClickLayout = (RelativeLayout) findViewById(R.id.failure_click);

        mapLayout = (RelativeLayout) findViewById(R.id.map_layout);
        mapLayout.setOnClickListener(this);
        failureClickLayout.setOnClickListener(this);
    }

    public final void initViews() {
        setScrollViewForAdapterView(scrollView.getRefreshableView());

        // The header gets a loading layout without a timestamp and the footer gets null; the mode
        // set below enables pulling only from the start.
        scrollView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter,
                                        PullToRefreshBase.Orientation scrollDirection) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                }
                return null;
            }
        });
        scrollView.setMode(IPullToRefresh.Mode.PULL_FROM_START);

        // The lists must exist before loadContent runs, since it calls clear on them first.
        mSquareChannels = new ArrayList<SquareChannel>();
        channelAdapter = new ChannelAdapter(this, mSquareChannels);
        channelGridView.setAdapter(channelAdapter);

        mSquareTopics = new ArrayList<SquareTopic>();
        topicAdapter = new TopicAdapter(this, mSquareTopics);
        topicGridView.setAdapter(topicAdapter);

        scrollView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView, boolean fromStart) {
                // Resetting the flag makes the next pair of remote answers count from zero, so
                // only the second of them calls updateViews.
                if (fromStart) {
                    ChannelDiscoveryActivity.this.setDataLoaded(false);
                    loadContent();
                }
            }
        });
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.channel_text);
        // The listener keeps this activity so it can go back with a fade-down exit.
        titleBar.addRightButton(R.drawable.icn_close_001, CommonUtils.dip2px(this, 10f),
            new ChannelDiscoveryActivity$CloseClickListener(this));
    }

    /**
     * Fills both lists, using the cache first. For example, if the cache holds 4 channels and 2
     * topics, both grids redraw at once and no request is made. If either cached list is empty,
     * both remote requests run and the views update when the second one answers.
     */
    public final void loadContent() {
        // Hidden up front; a failing remote callback makes it visible again.
        failureLayout.setVisibility(View.GONE);
        mSquareChannels.clear();
        mSquareTopics.clear();

        // These calls replace the lists that were just cleared with the repository's cached ones.
        mSquareChannels = SquareRepository.getSquareVideoChannel().local();
        mSquareTopics = SquareRepository.getSquareTopicList().local();

        // The cache is used only when both lists are non-empty; one empty list sends both remote
        // requests.
        if (mSquareChannels.size() != 0 && mSquareTopics.size() != 0) {
            scrollView.onRefreshComplete();
            channelAdapter.notifyDataSetChanged();
            topicAdapter.notifyDataSetChanged();

            // Returns the scroll view to the top so the refreshed content starts at its first row.
            scrollView.getRefreshableView().smoothScrollTo(0, 0);
            blankLayout.setVisibility(View.GONE);
            return;
        }

        // The two requests may answer in either order; dataLoaded records whether one of them has
        // already answered.
        SquareRepository.getSquareVideoChannel().asyncRemote(new AsyncListener<List<SquareChannel>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                LogUtil.d("ChannelDiscoveryActivity", "ERROR CHANNEL");
                scrollView.onRefreshComplete();
                failureLayout.setVisibility(View.VISIBLE);
                // An error still counts as an answer. If the topic request answered first,
                // updateViews runs with whatever lists are set, and the failure panel stays
                // visible either way because updateViews never hides it.
                if (isDataLoaded()) {
                    updateViews();
                }
                ChannelDiscoveryActivity.this.setDataLoaded(true);
            }

            @Override
            public void onResult(List<SquareChannel> result, From from) {
                // A null result keeps the list from the earlier local() call.
                if (result != null) {
                    mSquareChannels = result;
                }

                // The flag is true only if the other request already returned, so this is the
                // second result and both lists are ready. On error, onError updates the flag the
                // same way.
                if (isDataLoaded()) {
                    updateViews();
                }
                ChannelDiscoveryActivity.this.setDataLoaded(true);
            }
        });

        SquareRepository.getSquareTopicList().asyncRemote(new AsyncListener<List<SquareTopic>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                LogUtil.d("ChannelDiscoveryActivity", "ERROR TOPIC");
                // Same handling as the channel error: the refresh spinner stops and the failure
                // panel shows.
                scrollView.onRefreshComplete();
                failureLayout.setVisibility(View.VISIBLE);
                if (isDataLoaded()) {
                    updateViews();
                }
                ChannelDiscoveryActivity.this.setDataLoaded(true);
            }

            @Override
            public void onResult(List<SquareTopic> result, From from) {
                if (result != null) {
                    mSquareTopics = result;
                }
                // The same hand-off as in the channel callback, seen from the topic side.
                if (isDataLoaded()) {
                    updateViews();
                }
                ChannelDiscoveryActivity.this.setDataLoaded(true);
            }
        });
    }

    /**
     * Background task that fetches channels and topics into a ResultData and applies them on the
     * UI thread. errorCode starts at 100000, which onPostExecute treats as no error.
     */
    public class GetChannelTopicTask extends HikAsyncTask<Void, Void, ResultData> {
        public int errorCode;
        public String errorMessage;

        public GetChannelTopicTask() {
            this.errorCode = 100000;
            this.errorMessage = null;
            VideoGoNetSDK.getInstance();
        }

        /**
         * Chooses by code: 106002 goes to the hardware-error handler, 99997 to the
         * session-exception handler, and any other code, such as 99991 for no network, shows a
         * toast with the message, the code and a fallback string.
         */
        public void onError(int errorCode, String errorMessage) {
            switch (errorCode) {
                case 106002:
                    ActivityUtil.handleHardwareError(ChannelDiscoveryActivity.this);
                    break;
                case 99997:
                    ActivityUtil.handleSessionException(ChannelDiscoveryActivity.this);
                    break;
                default:
                    CommonUtils.showToast(ChannelDiscoveryActivity.this, errorMessage, errorCode,
                        R.string.get_channel_content_failed, true);
                    break;
            }
        }

        @Override
        public ChannelDiscoveryActivity.ResultData doInBackground(Void[] params) {
            // With no network it records 99991 and returns null, so onPostExecute skips the list
            // updates but still reports the error.
            if (!NetworkUtil.isNetworkAvailable(ChannelDiscoveryActivity.this)) {
                this.errorCode = 99991;
                return null;
            }

            final ResultData result = new ResultData();
            try {
                // Each callback fills one field of result; a null list leaves that field null, and
                // onPostExecute then keeps the current list.
                SquareRepository.getSquareVideoChannel().asyncRemote(new AsyncListener<List<SquareChannel>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<SquareChannel> channelList, From from) {
                        if (channelList != null) {
                            mSquareChannels = channelList;
                            result.channels = mSquareChannels;
                        }
                    }
                });
            } catch (Exception e) {
            }

            try {
                SquareRepository.getSquareTopicList().asyncRemote(new AsyncListener<List<SquareTopic>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<SquareTopic> topicList, From from) {
                        if (topicList != null) {
                            mSquareTopics = topicList;
                            result.topics = mSquareTopics;
                        }
                    }
                });
            } catch (Exception e) {
            }

            return result;
        }

        @Override
        public void onPostExecute(ChannelDiscoveryActivity.ResultData result) {
            super.onPostExecute(result);
            // Stops the refresh indicator in every case, including a null result.
            scrollView.onRefreshComplete();

            if (result != null) {
                if (result.channels != null) {
                    // Replaces the contents in place and keeps the list reference.
                    mSquareChannels.clear();
                    mSquareChannels.addAll(result.channels);
                    channelAdapter.notifyDataSetChanged();
                }
                if (result.topics != null) {
                    mSquareTopics.clear();
                    mSquareTopics.addAll(result.topics);
                    topicAdapter.notifyDataSetChanged();
                }
                scrollView.getRefreshableView().smoothScrollTo(0, 0);
            }
            if (errorCode != 100000) {
                onError(errorCode, errorMessage);
            }
        }
    }

    /**
     * Holds the task's two lists; a null field means that list was not received.
     */
    public class ResultData {
        public List<SquareChannel> channels;
        public List<SquareTopic> topics;
    }

    /**
     * Called once both remote answers, results or errors, are in. A null list shows the failure
     * panel and leaves the grids as they are. Otherwise it hides the blank panel, ends the
     * refresh, redraws both grids from the current fields and scrolls to the top.
     */
    public final void updateViews() {
        if (mSquareChannels == null || mSquareTopics == null) {
            failureLayout.setVisibility(View.VISIBLE);
            return;
        }

        blankLayout.setVisibility(View.GONE);
        scrollView.onRefreshComplete();
        channelAdapter.notifyDataSetChanged();
        topicAdapter.notifyDataSetChanged();
        scrollView.getRefreshableView().smoothScrollTo(0, 0);
    }

    private boolean isDataLoaded() {
        return dataLoaded;
    }

    private void setDataLoaded(boolean flag) {
        dataLoaded = flag;
    }

    // the body runs through the user-action interceptor
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The array is ordered activity, view, join point, matching the indices
            // OnClickClosure.run reads.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new ChannelDiscoveryActivity$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of onClick, reached through the interceptor's closure. A tap on the failure panel runs
     * loadContent again. A tap on the map entry opens ChannelMapActivity with the first loaded
     * channel under the EXTRA_SQUARE_CHANNEL key. Any other id is ignored.
     */
    public static final void handleClick(ChannelDiscoveryActivity activity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.failure_click) {
            activity.loadContent();
        } else if (id == R.id.map_layout) {
            Intent intent = new Intent(activity, ChannelMapActivity.class);
            // Does nothing until at least one channel is loaded, since get(0) on an empty list throws.
            if (activity.mSquareChannels == null || activity.mSquareChannels.isEmpty()) {
                return;
            }
            intent.putExtra("com.videogo.EXTRA_SQUARE_CHANNEL", activity.mSquareChannels.get(0));
            activity.startActivity(intent);
        }
    }

    /**
     * Grid adapter for the channel section: three shortcut cells followed by one image cell per
     * entry of the outer mSquareChannels. The adapter is the click listener of each cell, and each
     * cell carries its position in a view tag, which handleItemClick reads.
     */
    public class ChannelAdapter extends ArrayAdapter<SquareChannel>  implements View.OnClickListener {
        public static JoinPoint.StaticPart getViewJoinPoint = null;
        public static JoinPoint.StaticPart onClickJoinPoint = null;
        /**
         * One Glide request with the hotplay_bg placeholder and error drawable, reused for every
         * channel image.
         */
        public RequestBuilder<Drawable> mImageRequestBuilder;

        public ChannelAdapter(Context context, List<SquareChannel> objects) {
            super(context, 0, objects);
            mImageRequestBuilder =
                Glide.with(context).asDrawable().apply(new RequestOptions()
                    .placeholder(R.drawable.hotplay_bg)
                    .error(R.drawable.hotplay_bg));
        }

        // the first three cells are the fixed entries: live preview, latest videos, my collection
        @Override
        public int getCount() {
            if (mSquareChannels == null) {
                return 3;
            } else {
                // For example, 5 channels give 8 cells, at positions 0 to 7.
                return mSquareChannels.size() + 3;
            }
        }

        @Override
        public SquareChannel getItem(int position) {
            // Shortcut cells have no item; other positions lose the offset of 3, so position 4
            // maps to channel index 1.
            if (position < 3) {
                return null;
            } else {
                return mSquareChannels.get(position - 3);
            }
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // The position is boxed with Conversions.intObject both for the join point
                // arguments and for the closure state, which GetViewClosure unboxes by index.
                JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                return (View) interceptor.hookOnListViewItem(new ChannelDiscoveryActivity$ChannelAdapter$GetViewClosure(new Object[]{this, Conversions.intObject(position), convertView, parent, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                interceptor.hookOnClick(new ChannelDiscoveryActivity$ChannelAdapter$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Body of getView. A cell is inflated only when no view is recycled; its label TextView is
         * cached as the plain tag and the adapter becomes its click listener, and recycled cells
         * keep both.
         */
        public static final View buildView(ChannelAdapter channelAdapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
            if (convertView == null) {
                convertView = LayoutInflater.from(channelAdapter.getContext()).inflate(R.layout.square_channel_item, parent, false);

                TextView imageView = (TextView) convertView
                    .findViewById(R.id.channel_text);
                convertView.setTag(imageView);
                convertView.setOnClickListener(channelAdapter);
            }

            TextView tv = (TextView) convertView.getTag();
            // Rewritten on every call, so a tap on a recycled cell resolves to the slot the cell
            // now shows.
            convertView.setTag(R.id.tag_key_position, position);

            // Shortcut cells make the label visible and set a solid background, which undoes a
            // recycled channel cell's hidden label and image background.
            if (position == 0) {
                tv.setText(R.string.live_preview);
                tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_preview_ico, 0, 0);
                tv.setVisibility(View.VISIBLE);

                convertView.setBackgroundColor(Color.parseColor("#489AE6"));
            } else if (position == 1) {
                tv.setText(R.string.latest_video);
                tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.latest_video_ico, 0, 0);
                tv.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(Color.parseColor("#A586F5"));
            } else if (position == 2) {
                tv.setText(R.string.my_collect);
                tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icn_square_my_collection_2x, 0, 0);
                tv.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(Color.parseColor("#FFA349"));
            } else {
                // Channel cells hide the label, and Glide sets the channel's flow image as the
                // background of the whole cell when it arrives.
                SquareChannel channelInfo = channelAdapter.getItem(position);
                tv.setVisibility(View.GONE);
                final View itemView = convertView;
                channelAdapter.mImageRequestBuilder.load(channelInfo.realmGet$flowImage()).into(new ViewTarget<View, Drawable>(itemView) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            getView().setBackgroundDrawable(resource);
                    }
                });
            }
            return convertView;
        }

        public static final void handleItemClick(ChannelAdapter channelAdapter, View v, JoinPoint joinPoint) {
            // Unboxes the Integer that buildView stored; a view without this tag would throw.
            int position = (int) v.getTag(R.id.tag_key_position);
            Activity activity = channelAdapter.outerActivity();
            // Positions 0, 1 and 2 log stats and open the live preview, latest video and
            // collection screens. Any other position posts a SquareChannelEvent with that
            // channel's code and closes this screen, and subscribers to the event decide what
            // happens next.
            if (position == 0) {
                HikStat.onEvent(11076);
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_live_preview);

                activity.startActivity(new Intent(activity, SquareTrailerActivity.class));
            } else if (position == 1) {
                HikStat.onEvent(11077);
                HikStat.onEvent(activity, HikAction.ACTION_SQUARE_channel_new);

                activity.startActivity(new Intent(activity, SquareLatestActivity.class));
            } else if (position == 2) {
                HikStat.onEvent(11078);

                activity.startActivity(new Intent(activity, SquareLikeActivity.class));
            } else {
                SquareChannel channel = channelAdapter.getItem(position);
                EventBus.getDefault().post(new SquareChannelEvent(channel.realmGet$channelCode()));

                activity.finish();
            }
        }

        /**
         * Builds the getView and onClick descriptors; the static block must stay after their null
         * initializers.
         */
        public static void initJoinPoints() {
            Factory factory = new Factory("ChannelDiscoveryActivity.java", ChannelAdapter.class);
            getViewJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "getView", "com.videogo.square.ChannelDiscoveryActivity$ChannelAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 272);
            onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.square.ChannelDiscoveryActivity$ChannelAdapter", "android.view.View", "v", "", "void"), 316);
        }

        /**
         * Same unwrapped rethrow as the activity's helper.
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Lets the static body methods reach the enclosing activity, which they cannot name as
         * ChannelDiscoveryActivity.this.
         */
        private ChannelDiscoveryActivity outerActivity() {
            return ChannelDiscoveryActivity.this;
        }

        static {
            initJoinPoints();
        }
    }

    /**
     * Grid adapter for topics: one single-line, centered text tile per entry of the outer
     * mSquareTopics, colored by position. Tiles are built in code, not inflated, and carry a
     * position tag for the click handler, as the channel cells do.
     */
    public class TopicAdapter extends ArrayAdapter<SquareTopic>  implements View.OnClickListener {
        public static JoinPoint.StaticPart getViewJoinPoint = null;
        public static JoinPoint.StaticPart onClickJoinPoint = null;
        /**
         * Packed ARGB background colors, used in turn by position.
         */
        public int[] colors = {-1324473, -7351870, -4732780, -88453, -3886958, -3483431};

        public TopicAdapter(Context context, List<SquareTopic> objects) {
            super(context, 0, objects);
        }

        @Override
        public int getCount() {
            if (mSquareTopics == null) {
                return 0;
            }
            return mSquareTopics.size();
        }

        @Override
        public SquareTopic getItem(int position) {
            if (mSquareTopics == null) {
                return null;
            } else {
                return mSquareTopics.get(position);
            }
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                return (View) interceptor.hookOnListViewItem(new ChannelDiscoveryActivity$TopicAdapter$GetViewClosure(new Object[]{this, Conversions.intObject(position), convertView, parent, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                interceptor.hookOnClick(new ChannelDiscoveryActivity$TopicAdapter$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Body of getView. A new TextView gets a 50 dp height, f4 text size, white single-line
         * ellipsized text, 10 dp side padding and the adapter as its click listener. Recycled
         * tiles keep all of these, so only the position tag, color and text change on each call.
         */
        public static final View buildView(TopicAdapter topicAdapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
            TextView textView;
            if (convertView == null) {
                textView = new TextView(topicAdapter.getContext());
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils
                    .dip2px(topicAdapter.getContext(), 50)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, topicAdapter.outerActivity().getResources()
                    .getDimension(R.dimen.f4));
                textView.setTextColor(0xffffffff);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(CommonUtils.dip2px(topicAdapter.getContext(), 10), 0, CommonUtils.dip2px
                    (topicAdapter.getContext(), 10), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(topicAdapter);
            } else {
                textView = (TextView) convertView;
            }
            textView.setTag(R.id.tag_key_position, position);
            // The colors repeat every six tiles: position 7 gives 7 % 6 = 1, the second color.
            textView.setBackgroundColor(topicAdapter.colors[position % topicAdapter.colors.length]);
            textView.setText(topicAdapter.getItem(position).realmGet$topicName());
            return textView;
        }

        /**
         * Body of the tile click. The stat is reported before the URL check, so tiles without a
         * URL are still counted; a non-empty URL opens through WebUtil.openUrlWithAuth with the
         * adapter's context.
         */
        public static final void handleTopicClick(TopicAdapter topicAdapter, View v, JoinPoint joinPoint) {
            int position = (int) v.getTag(R.id.tag_key_position);
            SquareTopic topic = topicAdapter.getItem(position);
            String url = topic.realmGet$topicUrl();
            topicAdapter.reportTopicStat(position);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            WebUtil.openUrlWithAuth(topicAdapter.getContext(), url);
        }

        /**
         * Only positions 0 to 5 have their own stat action; later tiles report nothing.
         */
        public final void reportTopicStat(int position) {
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

        public static void initJoinPoints() {
            Factory factory = new Factory("ChannelDiscoveryActivity.java", TopicAdapter.class);
            getViewJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "getView", "com.videogo.square.ChannelDiscoveryActivity$TopicAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 411);
            onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.square.ChannelDiscoveryActivity$TopicAdapter", "android.view.View", "v", "", "void"), 436);
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private ChannelDiscoveryActivity outerActivity() {
            return ChannelDiscoveryActivity.this;
        }

        static {
            // Must stay after the descriptor fields' null initializers.
            initJoinPoints();
        }
    }

    /**
     * Rethrows any Throwable unwrapped, checked ones included: the cast to the type parameter is
     * erased at runtime, so callers need not declare checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody call the superclass onCreate, which a static method cannot
     * reach through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
