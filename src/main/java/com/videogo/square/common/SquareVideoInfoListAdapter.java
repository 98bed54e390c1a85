/*
 * Backs a list of square video entries mixed with advertisements. mList holds both SquareVideoInfo
 * and Advertisement objects. The add and set methods append or replace video entries and then call
 * insertAdvertisements, which places the sorted ads by their ad index. getView routes each row
 * through the list-item advice of YsUserActionInterceptor, whose closure calls bindView to fill a
 * recycled Holder as either a video row or an ad row. Prevue rows start CountDownTimers kept in
 * the shared mCountDownTimers list, so they can be cancelled one row at a time on rebind or all at
 * once.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.R;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.ExImageView;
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

public class SquareVideoInfoListAdapter extends BaseAdapter {
    public static JoinPoint.StaticPart getViewStaticPart = null;

    /**
     * Mixed list of SquareVideoInfo items with Advertisement items inserted among them; bindView
     * picks the row layout from the runtime type of each element.
     */
    public List<Object> mList = new ArrayList<>();
    /**
     * Null until setAdvertisements; kept sorted by ad index, which the offset in
     * insertAdvertisements relies on.
     */
    public List<Advertisement> mAdvertisements;//广告
    public Context context;
    private static final String TIME_FORMAT = "yyyy.MM.dd HH:mm";
    /**
     * The cover and avatar loaders are built once in the constructor and reused for every row,
     * each with one drawable used as both placeholder and error image.
     */
    public RequestBuilder<Drawable> mImageRequestBuilder;
    public RequestBuilder<Drawable> mAvatarRequestBuilder;
    /**
     * Every started row timer is added here and removed when its Holder cancels it, so
     * cancelCountDownTimer can reach all running timers.
     */
    public ArrayList<CountDownTimer> mCountDownTimers = null;

    static {
        initStaticParts();
    }

    public SquareVideoInfoListAdapter(Context context) {
        this.context = context;
        mCountDownTimers = new ArrayList<CountDownTimer>();
        mAvatarRequestBuilder = Glide.with(context).asDrawable().apply(new RequestOptions()
                .placeholder(R.drawable.default_user_avatar)
                .error(R.drawable.default_user_avatar));

        mImageRequestBuilder = Glide.with(context).asDrawable().apply(new RequestOptions()
                .placeholder(R.drawable.hotplay_bg)
                .error(R.drawable.hotplay_bg));

    }

    /**
     * Static accessors let the separate close-icon listener class read the adapter's context, row
     * list and ad list.
     */
    public static Context accessContext(SquareVideoInfoListAdapter adapter) {
        return adapter.context;
    }

    public static List accessList(SquareVideoInfoListAdapter adapter) {
        return adapter.mList;
    }

    public static List accessAdvertisements(SquareVideoInfoListAdapter adapter) {
        return adapter.mAdvertisements;
    }

    public static long accessRemainTime(SquareVideoInfoListAdapter adapter) {
        return adapter.getRemainTime();
    }

    public static ArrayList accessCountDownTimers(SquareVideoInfoListAdapter adapter) {
        return adapter.mCountDownTimers;
    }

    // 织入切面所需的 getView 连接点
    public static void initStaticParts() {
        Factory factory = new Factory("SquareVideoInfoListAdapter.java", SquareVideoInfoListAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.square.common.SquareVideoInfoListAdapter", "int:android.view.View:android.view.ViewGroup", "i:arg1:viewGroup", "", "android.view.View"), 178);
    }

    /**
     * Cancels each tracked timer but leaves it in the list; only Holder.cancelCountDownTimer
     * removes entries.
     */
    public void cancelCountDownTimer() {
        if (mCountDownTimers != null && mCountDownTimers.size() > 0) {
            for (int i = 0; i < mCountDownTimers.size(); i++) {
                mCountDownTimers.get(i).cancel();
            }
        }
    }

    public ArrayList<CountDownTimer> getCountDownTimers() {
        return mCountDownTimers;
    }

    /**
     * Null or empty input returns before anything changes, so clear=true with an empty list keeps
     * the old rows. After adding, insertAdvertisements places any ad whose index now falls inside
     * the longer list; ads already present stay where they are.
     */
    public void addSquareVideoInfoList(List<SquareVideoInfo> list, boolean clear) {
        if (list == null || list.size() <= 0) {
            return;
        }
        if (clear) {
            mList.clear();
        }
        mList.addAll(list);
        insertAdvertisements();
        this.notifyDataSetChanged();
    }

    public void addSquareVideoInfoList(List<SquareVideoInfo> list) {
        if (list == null || list.size() <= 0) return;
        mList.addAll(list);
        insertAdvertisements();
        this.notifyDataSetChanged();
    }

    /**
     * Strips the previous ads out of mList before the new list takes over, so an ad missing from
     * the new set does not linger as a row.
     */
    public void setAdvertisements(List<Advertisement> ads) {
        if (mAdvertisements != null && mAdvertisements.size() > 0 && mList != null && mList.size() > 0) {
            for (int i = 0; i < mAdvertisements.size(); i++) {
                if (mList.contains(mAdvertisements.get(i))) {
                    mList.remove(mAdvertisements.get(i));
                }
            }
        }
        mAdvertisements = ads;
        Comparator<Advertisement> comparator = new Comparator<Advertisement>() {
            @Override
            public int compare(Advertisement ad1, Advertisement ad2) {
                return ad1.getAdIndex() - ad2.getAdIndex();
            }
        };
        // Sorts the caller's list in place, since mAdvertisements now refers to it; ascending ad
        // index order is what insertAdvertisements assumes.
        Collections.sort(mAdvertisements, comparator);
        insertAdvertisements();
        this.notifyDataSetChanged();
    }

    //将广告插进广场列表内
    public final void insertAdvertisements() {
        if (mList == null || mList.size() <= 0) {
            return;
        }
        if (mAdvertisements != null && mAdvertisements.size() > 0) {
            // Ad i goes to adIndex + i because the i ads before it, with smaller indices, have
            // already pushed later rows down by one each. Example: ads with indices 2 and 5 in a
            // list of 10 videos land at positions 2 and 6, so the second ad has 5 videos before
            // it.
            for (int i = 0; i < mAdvertisements.size(); i++) {
                Advertisement ad = mAdvertisements.get(i);
                //ad_index在该列表可见，并且需要插入
                if (ad.getAdIndex() >= 0 && ad.getAdIndex() + i <= mList.size()) {
                    if (!mList.contains(ad)) {
                        mList.add(ad.getAdIndex() + i, ad);
                    }
                }
            }
        }
    }

    /**
     * Replaces all video rows but, like the add methods, does nothing on null or empty input;
     * clearing also drops the ads, and insertAdvertisements puts them back at their indices.
     */
    public void setSquareVideoInfos(List<SquareVideoInfo> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        if (mList != null) {
            mList.clear();
        }
        mList.addAll(list);
        insertAdvertisements();
        this.notifyDataSetChanged();
    }

    /**
     * Empties the rows but keeps mAdvertisements, so the next add or set puts the ads back.
     */
    public void clearAdapter() {
        if (mList != null) {
            mList.clear();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift whenever ads are inserted or removed.
        return position;
    }


    /**
     * Milliseconds from now until the Date that DateTimeUtil.endDate returns for the current time;
     * initCountDownTimer and onTick compare the remaining time with it to choose between a
     * countdown and a fixed date.
     */
    public final long getRemainTime() {
        Date end = DateTimeUtil.endDate(new Date());
        Date now = new Date();
        return end.getTime() - now.getTime();
    }

    /**
     * Formats a duration as if it were a time of day in GMT+0, so 3,725,000 ms with HH:mm:ss gives
     * 01:02:05; durations of 24 hours or more wrap back to 00.
     */
    public static String showTimeCount(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date();
        date.setTime(time);
        return sdf.format(date);
    }

    /**
     * Cached child views of one row, stored as the row view's tag, plus the countdown timer
     * currently driving that row's launch time.
     */
    public class Holder {
        public ExImageView headUrl;
        public ImageView coverImage;//封面图
        public ImageView coverImageMatte;//预告时的封面蒙版
        public ImageView thumbCountImage;//点赞
        public View hotListLine;//点赞虚线
        public TextView messageType;//消息类型
        public TextView launchTimeTv;//发布时间
        public TextView launchTimeTip;//发布时间的时分秒的绿色字体提示说明
        public TextView messageTitleTv;//消息标题
        public TextView messageAuthorTv;//消息作者
        public TextView thumbCountTv;//点赞数
        public TextView replayCountTv;//回复数
        public TextView playCountTv;//播表数
        public LinearLayout layoutCount; //包含点赞数  回复数  播放数布局
        public LinearLayout squareVideoLayout;//列表某一项布局
        public LinearLayout launchTimeLayout;//倒计时文字布局

        public TextView textAdTip;//广告提示
        public ImageView imgAdClose;//关闭广告

        public CountDownTimer mCountDownTimer = null;//倒计时

        //结束倒计时
        public void cancelCountDownTimer() {
            // Cancelling the timer and dropping it from the adapter's list keeps a recycled row
            // from being updated by a timer for the item it showed before.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                getCountDownTimers().remove(mCountDownTimer);
            }
        }

        /*
         * 初始化倒计时的值，倒计时间隔固定为 1 秒
         * @param futureTime  结束的时间
         */
        public void initCountDownTimer(long futureTime, long interval) {
            // A start time at or before now leaves the texts as they were and starts no timer.
            long time = futureTime - System.currentTimeMillis();
            if (time > 0) {
                if (time > getRemainTime()) //当时间超过当前0点时，不做倒计时的显示   直接显示发布的时间
                {
                    // Too far ahead for a countdown: the start is shown as yyyy.MM.dd HH:mm in the
                    // local zone instead.
                    SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
                    String dataTime = sdf.format(new Date(futureTime));
                    launchTimeTip.setText(R.string.launch_time_tip2);
                    launchTimeTv.setText(dataTime);
                } else {
                    launchTimeTip.setText(R.string.launch_time_tip);
                    launchTimeTv.setText(showTimeCount(time, "HH:mm:ss"));
                }

                // The timer runs in both branches and ticks every 1000 ms, so a row that first
                // shows a date switches to a countdown once the remaining time falls to
                // getRemainTime or below.
                mCountDownTimer = new CountDownTimer(time, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        LogUtil.debugLog("onTick", "l =  " + millisUntilFinished + "   getCurrentRemainTime() = " + getRemainTime());
                        if (millisUntilFinished <= getRemainTime()) {
                            launchTimeTv.setText(showTimeCount(millisUntilFinished, "HH:mm:ss"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Reaching the start time turns the row into a plain video row, hiding the
                        // matte, the time layout and the type label just as bindView does for a
                        // prevue that has already started.
                        coverImageMatte.setVisibility(View.GONE);
                        launchTimeLayout.setVisibility(View.GONE);
                        messageType.setText(R.string.hot_type_vod);
                        messageType.setVisibility(View.GONE);
                    }
                };
                getCountDownTimers().add(mCountDownTimer);
                mCountDownTimer.start();
            }
        }
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        try {
            // The advice receives a closure holding this, the boxed position, both views and the
            // join point; running it calls bindView, and the result is cast back to View.
            return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new SquareVideoInfoListAdapter$AjcClosure1(new Object[]{this, Conversions.intObject(pos), convertView, parent, Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(pos), convertView, parent})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds or refills one row. A null convertView inflates square_hot_adapter, looks up every
     * child once into a new Holder and stores that Holder as the tag; a recycled view reuses its
     * Holder. Each branch sets every visibility it relies on again, because the recycled view may
     * have been an ad row or a prevue row before.
     */
    public static final View bindView(SquareVideoInfoListAdapter adapter, int pos, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        Holder holder;
        if (convertView == null) {
            holder = adapter.new Holder();
            convertView = LayoutInflater.from(adapter.context).inflate(R.layout.square_hot_adapter, null);
            holder.layoutCount = (LinearLayout) convertView.findViewById(R.id.layout_count);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.cover_image);
            holder.messageType = (TextView) convertView.findViewById(R.id.message_type);
            holder.launchTimeLayout = (LinearLayout) convertView.findViewById(R.id.launch_time_layout);
            holder.launchTimeTv = (TextView) convertView.findViewById(R.id.launch_time_tv);
            holder.headUrl = (ExImageView) convertView.findViewById(R.id.head_url);
            holder.messageTitleTv = (TextView) convertView.findViewById(R.id.message_title_tv);
            holder.messageAuthorTv = (TextView) convertView.findViewById(R.id.message_author_tv);
            holder.thumbCountTv = (TextView) convertView.findViewById(R.id.thumb_count_tv);
            holder.replayCountTv = (TextView) convertView.findViewById(R.id.replay_count_tv);
            holder.playCountTv = (TextView) convertView.findViewById(R.id.play_count_tv);
            holder.coverImageMatte = (ImageView) convertView.findViewById(R.id.cover_image_matte);
            holder.launchTimeTip = (TextView) convertView.findViewById(R.id.launch_time_tip);
            holder.hotListLine = convertView.findViewById(R.id.hot_list_line);
            holder.thumbCountImage = (ImageView) convertView.findViewById(R.id.thumb_count_image);
            holder.squareVideoLayout = (LinearLayout) convertView.findViewById(R.id.square_video_layout);

            holder.imgAdClose = (ImageView) convertView.findViewById(R.id.img_ad_close);
            holder.textAdTip = (TextView) convertView.findViewById(R.id.text_ad_tip);
            // One listener per inflated view; it learns which ad to close from the position tag
            // set on the icon in the ad branch below.
            holder.imgAdClose.setOnClickListener(new SquareVideoInfoListAdapter$2(adapter));
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Stops the timer of whatever item this view showed before, so it cannot overwrite this
        // row's launch time.
        holder.cancelCountDownTimer();
        holder.squareVideoLayout.setVisibility(View.VISIBLE);
        Object item = adapter.mList.get(pos);
        if (item instanceof SquareVideoInfo) {
            holder.imgAdClose.setVisibility(View.GONE);
            holder.textAdTip.setVisibility(View.GONE);
            holder.layoutCount.setVisibility(View.VISIBLE);
            holder.messageType.setVisibility(View.VISIBLE);
            holder.launchTimeLayout.setVisibility(View.VISIBLE);
            holder.launchTimeTv.setVisibility(View.VISIBLE);
            holder.coverImageMatte.setVisibility(View.VISIBLE);
            holder.launchTimeTip.setVisibility(View.VISIBLE);
            holder.hotListLine.setVisibility(View.VISIBLE);
            SquareVideoInfo sqv = (SquareVideoInfo) item;
            // videoType 1 gets the short-video label with its background and hides the like icon,
            // like count and dashed line; any other value hides the label and shows them.
            if (sqv.videoType != 1) {
                holder.messageType.setText(R.string.hot_type_vod);
                holder.messageType.setVisibility(View.GONE);
                holder.hotListLine.setVisibility(View.VISIBLE);
                holder.thumbCountImage.setVisibility(View.VISIBLE);
                holder.thumbCountTv.setVisibility(View.VISIBLE);
            } else {
                holder.messageType.setText(R.string.hot_type_short_video);
                holder.messageType.setVisibility(View.VISIBLE);
                holder.messageType.setBackgroundResource(R.drawable.short_bg);
                holder.hotListLine.setVisibility(View.GONE);
                holder.thumbCountImage.setVisibility(View.GONE);
                holder.thumbCountTv.setVisibility(View.GONE);
            }
            if (sqv.prevue) //预告视频
            {
                if (sqv.startDate <= System.currentTimeMillis())//预告开始    不显示预告标识
                {
                    holder.coverImageMatte.setVisibility(View.GONE);
                    holder.launchTimeLayout.setVisibility(View.GONE);
                    holder.messageType.setText(R.string.hot_type_vod);
                    holder.messageType.setVisibility(View.GONE);
                } else {
                    // Future start: the countdown fills the launch time texts, and the matte and
                    // prevue label are shown.
                    holder.initCountDownTimer(sqv.startDate, 1000L);
                    holder.coverImageMatte.setVisibility(View.VISIBLE);
                    holder.launchTimeLayout.setVisibility(View.VISIBLE);
                    holder.messageType.setText(R.string.hot_type_prevue);
                    holder.messageType.setVisibility(View.VISIBLE);
                    holder.messageType.setBackgroundResource(R.drawable.trailer);
                }
            } else {
                holder.coverImageMatte.setVisibility(View.GONE);
                holder.launchTimeLayout.setVisibility(View.GONE);
            }

            String imgUrl = sqv.videoCoverUrl;
            // A null, empty or literal "null" cover URL falls back to the server address from
            // LocalInfo followed by md5Serial.
            if (imgUrl != null && !imgUrl.equals("") && !sqv.videoCoverUrl.equals("null")) {
                adapter.mImageRequestBuilder
                        .load(sqv.videoCoverUrl)
                        .into(holder.coverImage);
            } else {
                adapter.mImageRequestBuilder
                        .load(LocalInfo.getInstance().getServAddr(true) + sqv.md5Serial)
                        .into(holder.coverImage);
            }
            adapter.mAvatarRequestBuilder.load(sqv.getOwnerAvatarFullUrl())
                    .into(holder.headUrl);
            holder.thumbCountTv.setText(SquareVideoHelper.getCountText(adapter.context, sqv.statFavour));
            holder.playCountTv.setText(SquareVideoHelper.getCountText(adapter.context, sqv.statPlay, R.string.play_person));
            holder.replayCountTv.setText(SquareVideoHelper.getCountText(adapter.context, sqv.statComment));
            holder.messageTitleTv.setText(sqv.title);
            // The author shown is the nickname when it is non-empty, else ownerName when it is
            // non-null, else an empty string.
            String name = "";
            if (sqv.nickname != null && !sqv.nickname.equals("")) {
                name = sqv.nickname;
            } else if (sqv.ownerName != null) {
                name = sqv.ownerName;
            }
            holder.messageAuthorTv.setText(name);
        } else if (item instanceof Advertisement) {
            Advertisement ad = (Advertisement) item;
            // Ad rows reuse the two loaders, with the ad image in the cover slot and the tip image
            // in the avatar slot.
            adapter.mImageRequestBuilder
                    .load(ad.getDefaultAdUrl())
                    .into(holder.coverImage);
            adapter.mAvatarRequestBuilder.load(ad.getTipUrl())
                    .into(holder.headUrl);
            holder.messageType.setVisibility(View.GONE);
            holder.launchTimeLayout.setVisibility(View.GONE);
            holder.launchTimeTv.setVisibility(View.GONE);
            holder.layoutCount.setVisibility(View.GONE);
            holder.coverImageMatte.setVisibility(View.GONE);
            holder.launchTimeTip.setVisibility(View.GONE);
            holder.hotListLine.setVisibility(View.GONE);

            holder.imgAdClose.setVisibility(View.VISIBLE);
            holder.textAdTip.setVisibility(View.VISIBLE);
            holder.messageTitleTv.setText(ad.getTitle());
            holder.messageAuthorTv.setText(ad.getContent());
            // The tip label and close icon made visible above are then narrowed: the tip shows
            // only when getAdTip is non-empty, and the close icon only when isCanHide is true.
            if (TextUtils.isEmpty(ad.getAdTip())) {
                holder.textAdTip.setVisibility(View.GONE);
            } else {
                holder.textAdTip.setVisibility(View.VISIBLE);
                holder.textAdTip.setText(ad.getAdTip());
            }
            holder.imgAdClose.setVisibility(ad.isCanHide() ? View.VISIBLE : View.GONE);
            holder.imgAdClose.setTag(pos);
        }
        return convertView;
    }

    // 不经包装地重新抛出切面调用中的受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
