/*
 * ListView adapter for a square feed that flattens hot videos, channel sections and advertisements
 * into one list of rows. setSquareVideoInfos rebuilds mList as two-video ItemVideo rows, followed
 * for each channel by a header row and that channel's video rows. setAdvertisements and
 * insertAdvertisementsIntoList then splice ads in by their adIndex. getView hands each call to the
 * YsUserActionInterceptor aspect, whose closure calls getItemView to inflate or reuse a row and
 * bind it through a holder. Video holders run CountDownTimers for upcoming videos, and every timer
 * is kept in mCountDownTimers so cancelCountDownTimer can stop them together.
 */
package com.videogo.square.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.square.RecommendVideoInfo;
import com.videogo.model.square.VideoChannelData;
import com.videogo.model.square.VideoChannelInfo;
import com.videogo.square.R;
import com.videogo.square.R2;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RecommendVideoInfoListAdapter extends BaseAdapter {
    /**
     * These values must stay below VIEW_TYPE_COUNT, because getItemViewType returns them and
     * ListView uses them to choose recycled views.
     */
    private static final int VIEW_TYPE_VIDEO = 0;
    private static final int VIEW_TYPE_ADVERTISEMENT = 1;
    private static final int VIEW_TYPE_CHANNEL = 2;
    private static final int VIEW_TYPE_COUNT = 3;
    /**
     * Used by showTimeCount for the same-day countdown text.
     */
    private static final String DATE_FORMAT = "HH:mm:ss";

    /**
     * Built once in the static initializer; every getView call reuses it to make its join point.
     */
    public static JoinPoint.StaticPart getViewStaticPart = null;

    public LayoutInflater layoutInflater;
    /**
     * Each timer a VideoHolder starts is added here and removed when that holder cancels it.
     */
    public ArrayList<CountDownTimer> mCountDownTimers;
    public Context context;
    /**
     * Kept between calls to setSquareVideoInfos, so a null argument reuses the earlier list.
     * insertAdvertisementsIntoList also checks its size.
     */
    public List<RecommendVideoInfo> mRecommendVideoInfos;
    /**
     * Sorted ascending by adIndex in setAdvertisements; onAdCloseClicked removes closed ads from
     * it.
     */
    public List<Advertisement> mAdvertisements;
    public List<VideoChannelData> mSquareVideoInfoList;
    /**
     * Rows in display order, a mix of ItemVideo, VideoChannelInfo and Advertisement objects.
     */
    public List<Object> mList = new ArrayList<>();
    /**
     * One Glide request with a shared placeholder and error image, reused for ad images and video
     * covers.
     */
    public RequestBuilder<Drawable> mImageRequestBuilder;
    public OnItemClickListener onItemClickListener;

    static {
        initStaticPart();
    }

    public RecommendVideoInfoListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        mCountDownTimers = new ArrayList<>();
        mImageRequestBuilder = Glide.with(context)
                .asDrawable()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.hotplay_bg)
                        .error(R.drawable.hotplay_bg));
    }

    /**
     * Static accessors through which the click listener classes and VideoHolder reach this
     * adapter's fields.
     */
    public static Context getContext(RecommendVideoInfoListAdapter adapter) {
        return adapter.context;
    }

    public static List getList(RecommendVideoInfoListAdapter adapter) {
        return adapter.mList;
    }

    public static List getAdvertisements(RecommendVideoInfoListAdapter adapter) {
        return adapter.mAdvertisements;
    }

    public static OnItemClickListener getOnItemClickListener(RecommendVideoInfoListAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public static ArrayList getCountDownTimerList(RecommendVideoInfoListAdapter adapter) {
        return adapter.mCountDownTimers;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("RecommendVideoInfoListAdapter.java", RecommendVideoInfoListAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.square.common.RecommendVideoInfoListAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 217);
    }

    /**
     * Cancels each registered timer; the cancelled timers stay in mCountDownTimers.
     */
    public void cancelCountDownTimer() {
        if (mCountDownTimers != null && mCountDownTimers.size() > 0) {
            for (int i = 0; i < mCountDownTimers.size(); i++) {
                mCountDownTimers.get(i).cancel();
            }
        }
    }

    /**
     * Empties only the rows. The stored video, channel and ad lists are kept.
     */
    public void clearAdapter() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public ArrayList<CountDownTimer> getCountDownTimers() {
        return mCountDownTimers;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is neither ItemVideo nor Advertisement counts as a channel header. This
        // matches the three row kinds that setSquareVideoInfos and insertAdvertisementsIntoList
        // put in mList.
        Object o = getItem(position);
        if (o instanceof ItemVideo) {
            return VIEW_TYPE_VIDEO;
        } else if (o instanceof Advertisement) {
            return VIEW_TYPE_ADVERTISEMENT;
        } else {
            return VIEW_TYPE_CHANNEL;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover all three values from getItemViewType. ListView then passes only a
        // convertView of the same kind, which the holder casts in getItemView rely on.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The join point records this adapter as both this and target, plus the boxed
            // position, convertView and parent.
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Order must match the closure's run: adapter, position, convertView, parent, join
            // point.
            Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            // The returned view comes from the interceptor running the closure, which calls
            // getItemView. Any throwable is rethrown unchecked.
            return (View) interceptor.hookOnListViewItem(new RecommendVideoInfoListAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds or refreshes one row. convertView is inflated and given a holder tag only when null;
     * otherwise the holder already in its tag is reused. A recycled view has the same view type as
     * the item, so each cast holds. An item of any other class returns convertView unchanged.
     */
    public static final View getItemView(RecommendVideoInfoListAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        Object item = adapter.getItem(position);
        if (item instanceof Advertisement) {
            if (convertView == null) {
                convertView = adapter.layoutInflater.inflate(R.layout.square_recommend_ad_item, null);
                convertView.setTag(new AdHolder(convertView));
            }
            adapter.bindAdvertisement((Advertisement) item, (AdHolder) convertView.getTag(), position);
        } else if (item instanceof ItemVideo) {
            if (convertView == null) {
                convertView = adapter.layoutInflater.inflate(R.layout.square_recommend_video_item, null);
                convertView.setTag(new ItemVideoHolder(convertView));
            }
            adapter.bindItemVideo((ItemVideo) item, (ItemVideoHolder) convertView.getTag());
        } else if (item instanceof VideoChannelInfo) {
            if (convertView == null) {
                convertView = adapter.layoutInflater.inflate(R.layout.square_recommend_channel_item, null);
                convertView.setTag(new ChannelHolder(convertView));
            }
            adapter.bindChannelInfo((VideoChannelInfo) item, (ChannelHolder) convertView.getTag());
        }
        return convertView;
    }

    /**
     * Replaces the ads. It first removes every previous ad from mList, then stores the new list,
     * sorts it by adIndex and splices it in. The list is kept by reference, so the sort reorders
     * the caller's list. A null or empty list only removes the old ads.
     */
    public void setAdvertisements(List<Advertisement> advertisements) {
        if (mAdvertisements != null && mAdvertisements.size() > 0
                && mList != null && mList.size() > 0) {
            for (int i = 0; i < mAdvertisements.size(); i++) {
                if (mList.contains(mAdvertisements.get(i))) {
                    mList.remove(mAdvertisements.get(i));
                }
            }
        }
        mAdvertisements = advertisements;
        if (mAdvertisements != null && mAdvertisements.size() > 0) {
            Collections.sort(mAdvertisements, new Comparator<Advertisement>() {
                @Override
                public int compare(Advertisement o1, Advertisement o2) {
                    // Ascending adIndex. The offset added in insertAdvertisementsIntoList assumes
                    // this order.
                    return o1.getAdIndex() - o2.getAdIndex();
                }
            });
        }
        insertAdvertisementsIntoList();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Rebuilds mList from scratch. A null argument keeps the list stored earlier for that part.
     * Null for both changes nothing and skips the refresh.
     */
    public void setSquareVideoInfos(List<RecommendVideoInfo> hotVideoInfos, List<VideoChannelData> squareVideoInfoList) {
        if (hotVideoInfos == null && squareVideoInfoList == null) {
            return;
        }
        if (hotVideoInfos != null) {
            mRecommendVideoInfos = hotVideoInfos;
        }
        if (squareVideoInfoList != null) {
            mSquareVideoInfoList = squareVideoInfoList;
        }
        if (mList != null) {
            mList.clear();
        }
        if (mRecommendVideoInfos != null) {
            // Pairs videos into two-column rows; 5 videos give rows (0,1), (2,3) and (4, empty).
            for (int i = 0; i < mRecommendVideoInfos.size(); i += 2) {
                ItemVideo itemVideo = new ItemVideo();
                itemVideo.firstVideo = mRecommendVideoInfos.get(i);
                if (i + 1 < mRecommendVideoInfos.size()) {
                    itemVideo.secondVideo = mRecommendVideoInfos.get(i + 1);
                } else {
                    itemVideo.secondVideo = null;
                }
                mList.add(itemVideo);
            }
        }
        if (mSquareVideoInfoList != null) {
            for (VideoChannelData channelData : mSquareVideoInfoList) {
                // Each channel adds its header row first, then its own videos paired the same way.
                mList.add(channelData.realmGet$channel());
                List<RecommendVideoInfo> videos = channelData.getVideoes();
                if (videos != null) {
                    for (int i = 0; i < videos.size(); i += 2) {
                        ItemVideo itemVideo = new ItemVideo();
                        itemVideo.firstVideo = videos.get(i);
                        if (i + 1 < videos.size()) {
                            itemVideo.secondVideo = videos.get(i + 1);
                        } else {
                            itemVideo.secondVideo = null;
                        }
                        mList.add(itemVideo);
                    }
                }
            }
        }
        // Ads are spliced back in after every rebuild, since clearing mList removed them.
        insertAdvertisementsIntoList();
        notifyDataSetChanged();
    }

    /**
     * Inserts each sorted ad at adIndex + i, where i is its place in mAdvertisements, so adIndex
     * counts rows without the earlier ads. For example, ads with adIndex 2 and 5 in a 10-row list
     * land at positions 2 and 6. Nothing is inserted unless mList has rows and there are at least
     * five hot videos. Ads with a negative index or a target past the end are skipped, and an ad
     * already in mList is not added twice.
     */
    public final void insertAdvertisementsIntoList() {
        if (mList != null && mList.size() > 0
                && mRecommendVideoInfos != null && mRecommendVideoInfos.size() > 4
                && mAdvertisements != null && mAdvertisements.size() > 0) {
            for (int i = 0; i < mAdvertisements.size(); i++) {
                Advertisement advertisement = mAdvertisements.get(i);
                if (advertisement.getAdIndex() >= 0 && advertisement.getAdIndex() + i <= mList.size()) {
                    if (!mList.contains(advertisement)) {
                        mList.add(advertisement.getAdIndex() + i, advertisement);
                    }
                }
            }
        }
    }

    /**
     * Delegates to getRemainTimeToEndOfDay. The countdown compares against it to choose between
     * date text and clock text.
     */
    public static long getCurrentRemainTime2() {
        return getRemainTimeToEndOfDay();
    }

    /**
     * 获取当前日期距当天结束剩余时间
     */
    public static long getRemainTimeToEndOfDay() {
        return DateTimeUtil.endDate(new Date()).getTime() - new Date().getTime();
    }

    /**
     * Binds an ad row. The close button carries the row position and the layout carries the
     * Advertisement; $2 and $3 read these back on click. New listeners replace the old ones on
     * every bind.
     */
    public final void bindAdvertisement(Advertisement advertisement, AdHolder holder, final int position) {
        mImageRequestBuilder.load(advertisement.getDefaultAdUrl()).into(holder.imgAd);
        // A null or empty tip hides the label.
        if (TextUtils.isEmpty(advertisement.getAdTip())) {
            holder.textAdTip.setVisibility(View.GONE);
        } else {
            holder.textAdTip.setVisibility(View.VISIBLE);
            holder.textAdTip.setText(advertisement.getAdTip());
        }
        // The close button shows only for ads whose isCanHide is true.
        holder.imgAdClose.setVisibility(advertisement.isCanHide() ? View.VISIBLE : View.GONE);
        holder.imgAdClose.setTag(position);
        holder.imgAdClose.setOnClickListener(new RecommendVideoInfoListAdapter$2(this));
        holder.adLayout.setTag(advertisement);
        holder.adLayout.setOnClickListener(new RecommendVideoInfoListAdapter$3(this));
    }

    public final void bindItemVideo(ItemVideo itemVideo, ItemVideoHolder holder) {
        // Column holders are created on the first bind and kept on the row holder for reuse.
        holder.holder1 = holder.holder1 != null ? holder.holder1 : new VideoHolder(holder.layout1);
        holder.holder2 = holder.holder2 != null ? holder.holder2 : new VideoHolder(holder.layout2);
        bindVideoInfo(itemVideo.firstVideo, holder.holder1);
        bindVideoInfo(itemVideo.secondVideo, holder.holder2);
        // INVISIBLE rather than GONE keeps the empty column's space, so a lone last video stays in
        // the left half.
        holder.layout1.setVisibility(itemVideo.firstVideo != null ? View.VISIBLE : View.INVISIBLE);
        holder.layout2.setVisibility(itemVideo.secondVideo != null ? View.VISIBLE : View.INVISIBLE);
    }

    public final void bindVideoInfo(RecommendVideoInfo videoInfo, VideoHolder holder) {
        // Stops any timer from this holder's previous video first. Otherwise a recycled row would
        // keep ticking old text into the new video. This also runs for an empty column.
        holder.cancelCountDownTimer();
        if (videoInfo == null) {
            return;
        }
        // video type 1 is a short video
        if (videoInfo.realmGet$videoType() != 1) {
            holder.videoType.setText(R.string.hot_type_vod);
            holder.videoType.setVisibility(View.GONE);
        } else {
            holder.videoType.setText(R.string.hot_type_short_video);
            holder.videoType.setVisibility(View.VISIBLE);
            holder.videoType.setBackgroundResource(R.drawable.short_bg);
        }

        // A prevue whose start time has passed is shown like an ordinary video. One still upcoming
        // gets a one-second countdown and the trailer badge.
        if (videoInfo.realmGet$prevue()) {
            if (videoInfo.realmGet$startDate() <= System.currentTimeMillis()) {
                holder.launchTimeLayout.setVisibility(View.GONE);
                holder.videoType.setText(R.string.hot_type_vod);
                holder.videoType.setVisibility(View.GONE);
            } else {
                holder.initCountDownTimer(videoInfo.realmGet$startDate(), 1000L);
                holder.launchTimeLayout.setVisibility(View.VISIBLE);
                holder.videoType.setText(R.string.hot_type_prevue);
                holder.videoType.setVisibility(View.VISIBLE);
                holder.videoType.setBackgroundResource(R.drawable.trailer);
            }
        } else {
            holder.launchTimeLayout.setVisibility(View.GONE);
        }

        if (videoInfo.realmGet$coverUrl() != null && !videoInfo.realmGet$coverUrl().equals("") && !videoInfo.realmGet$coverUrl().equals("null")) {
            mImageRequestBuilder.load(videoInfo.realmGet$coverUrl()).into(holder.cover);
        } else {
            mImageRequestBuilder.load(videoInfo.realmGet$coverUrl()).into(holder.cover);
        }
        holder.title.setText(videoInfo.realmGet$title());
        holder.playCount.setText(SquareVideoHelper.getCountText(context, videoInfo.realmGet$viewCount()));
        holder.coverLayout.setTag(videoInfo);
        // The cover carries the RecommendVideoInfo that $4 passes to the item listener.
        holder.coverLayout.setOnClickListener(new RecommendVideoInfoListAdapter$4(this));
        // The cover is half the screen width at 16:9. On a 1080-pixel screen that is 540 wide and
        // round(4860 / 16.0) = round(303.75) = 304 high.
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        int height = Math.round(width * 9 / 16.0f);
        holder.coverLayout.getLayoutParams().width = width;
        holder.coverLayout.getLayoutParams().height = height;
    }

    public final void bindChannelInfo(VideoChannelInfo channelInfo, ChannelHolder holder) {
        holder.channelName.setText(channelInfo.realmGet$channelName() + ">");
        // $5 passes this VideoChannelInfo to the item listener.
        holder.channelLayout.setTag(channelInfo);
        holder.channelLayout.setOnClickListener(new RecommendVideoInfoListAdapter$5(this));
    }

    /**
     * Formats a millisecond duration as a clock time by treating it as a GMT+0 instant; 3,725,000
     * ms with HH:mm:ss gives 01:02:05. Durations of a day or more wrap around. Both callers pass
     * only times that end within the current day.
     */
    public static String showTimeCount(long time, String formatter) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter, Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date();
        date.setTime(time);
        return simpleDateFormat.format(date);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One list row holding up to two videos; secondVideo is null when the row has a single video.
     */
    public class ItemVideo {
        public RecommendVideoInfo firstVideo;
        public RecommendVideoInfo secondVideo;
    }

    /**
     * Row holder for the two-column layout; bindItemVideo creates its two VideoHolders lazily.
     */
    public static class ItemVideoHolder {
        public View layout1;
        public View layout2;
        public VideoHolder holder1;
        public VideoHolder holder2;

        public ItemVideoHolder(View view) {
            layout1 = view.findViewById(R.id.square_recommend_video_layout1);
            layout2 = view.findViewById(R.id.square_recommend_video_layout2);
        }
    }

    public static class AdHolder {
        @BindView(R2.id.ad_layout)      public RelativeLayout adLayout;
        @BindView(R2.id.img_ad)         public ImageView imgAd;
        @BindView(R2.id.img_ad_close)   public ImageView imgAdClose;
        @BindView(R2.id.text_ad_tip)    public TextView textAdTip;

        public AdHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner class, so it can register its timer in the owning adapter's mCountDownTimers.
     */
    public class VideoHolder {
        @BindView(R2.id.video_type)         public TextView videoType;
        @BindView(R2.id.launch_time_layout) public ViewGroup launchTimeLayout;
        @BindView(R2.id.launch_time_tip)    public TextView launchTimeTip;
        @BindView(R2.id.launch_time)        public TextView launchTimeTv;
        @BindView(R2.id.cover)              public ImageView cover;
        @BindView(R2.id.title)              public TextView title;
        @BindView(R2.id.play_count)         public TextView playCount;
        @BindView(R2.id.cover_layout)       public ViewGroup coverLayout;

        /**
         * Only the newest timer is tracked. bindVideoInfo cancels it before initCountDownTimer can
         * replace it.
         */
        public CountDownTimer mCountDownTimer;

        public VideoHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Cancels the current timer and takes it out of the adapter's list; the field keeps the
         * cancelled timer.
         */
        public void cancelCountDownTimer() {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                getCountDownTimerList(RecommendVideoInfoListAdapter.this).remove(mCountDownTimer);
            }
        }

        public void initCountDownTimer(long startTime, long countDownInterval) {
            long remainTime = startTime - System.currentTimeMillis();
            // A start time already reached starts no timer and leaves the text as it was.
            if (remainTime > 0) {
                // A start beyond the end of today shows the absolute start date. A start within
                // today shows a running HH:mm:ss countdown; for example, a start 30 minutes away
                // shows 00:30:00.
                if (remainTime > getCurrentRemainTime2()) {
                    launchTimeTv.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date(startTime)));
                    launchTimeTip.setText(R.string.launch_time_tip2);
                } else {
                    launchTimeTip.setText(R.string.launch_time_tip);
                    launchTimeTv.setText(showTimeCount(remainTime, DATE_FORMAT));
                }
                mCountDownTimer = new CountDownTimer(remainTime, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        LogUtil.debugLog("onTick", "l =  " + millisUntilFinished + "   getCurrentRemainTime() = " + getCurrentRemainTime2());
                        // Ticks rewrite the text only once the remaining time fits within today,
                        // so a date shown for a later day stays until then.
                        if (millisUntilFinished <= getCurrentRemainTime2()) {
                            launchTimeTv.setText(showTimeCount(millisUntilFinished, DATE_FORMAT));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the start time arrives, the row switches to the plain video look,
                        // matching the passed-start case in bindVideoInfo.
                        launchTimeLayout.setVisibility(View.GONE);
                        videoType.setText(R.string.hot_type_vod);
                        videoType.setVisibility(View.GONE);
                    }
                };
                // Registered before starting so the adapter's cancelCountDownTimer can reach it.
                getCountDownTimerList(RecommendVideoInfoListAdapter.this).add(mCountDownTimer);
                mCountDownTimer.start();
            }
        }
    }

    public static class ChannelHolder {
        @BindView(R2.id.channel_layout)     public LinearLayout channelLayout;
        @BindView(R2.id.channel_name)       public TextView channelName;

        public ChannelHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the clicked row's tag object: an Advertisement, a RecommendVideoInfo or a
     * VideoChannelInfo.
     */
    public interface OnItemClickListener {
        void onItemClick(Object object);
    }
}
