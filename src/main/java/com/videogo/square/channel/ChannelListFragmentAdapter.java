/*
 * Shows a channel's videos in a RecyclerView: position 0 becomes a full-width header card and each
 * later position a half-width grid card. onBindViewHolder does not bind directly; it packs its
 * arguments into a closure for the user-action interceptor, and bindViewHolderContent does the
 * work when that closure runs. Binding sorts the list by focus heat, loads covers through one
 * shared Glide request builder, and attaches click listeners that pass the bound video to the
 * listener given to setOnItemClickListener. setServerTime stores a clock offset that isUpcoming
 * uses to decide whether the trailer badge shows.
 */
package com.videogo.square.channel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.v3.square.SquareVideo;
import com.videogo.square.R;
import com.videogo.square.R2;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ChannelListFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static description of onBindViewHolder's execution, filled by ajc$preClinit in the static
     * initializer and read by every bind.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public Context context;
    public List<SquareVideo> mVideoInfos;
    public final LayoutInflater layoutInflater;
    /**
     * One Glide builder with the hotplay_bg placeholder, shared by both card types, so every cover
     * shows the placeholder until its image arrives.
     */
    public final RequestBuilder<Drawable> mImageRequestBuilder;
    public OnItemClickListener onItemClickListener;
    /**
     * Server clock minus local clock in milliseconds; it stays 0 until setServerTime is called,
     * and then local time is used as is.
     */
    public long serverTimeOffset;

    static {
        ajc$preClinit();
    }

    public ChannelListFragmentAdapter(Context context, List<SquareVideo> videoInfos) {
        this.context = context;
        this.mVideoInfos = videoInfos;
        layoutInflater = LayoutInflater.from(context);
        mImageRequestBuilder = Glide.with(context).asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.hotplay_bg));

    }

    public static OnItemClickListener getOnItemClickListener(ChannelListFragmentAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ChannelListFragmentAdapter.java", ChannelListFragmentAdapter.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onBindViewHolder",
                "com.videogo.square.channel.ChannelListFragmentAdapter",
                "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 90);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 (header) only for position 0 and type 1 for everything else; onCreateViewHolder
        // relies on exactly these two values.
        return isHeader(position) ? 0 : 1;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound; a non-null empty list also yields zero
        // items.
        return mVideoInfos == null ? 0 : mVideoInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        try {
            // The position is boxed with Conversions.intObject so it can travel in the join
            // point's argument array.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, baseHolder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The real binding is in bindViewHolderContent and happens when the interceptor runs
            // this closure.
            interceptor.hookOnRecyclerViewItem(new ChannelListFragmentAdapter$AjcClosure1(
                    new Object[]{this, baseHolder, Conversions.intObject(position), joinPoint})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void bindViewHolderContent(ChannelListFragmentAdapter adapter,
            RecyclerView.ViewHolder baseHolder, int position, JoinPoint joinPoint) {
        // Sorts the adapter's list in place before every bind, highest getFocusHot first, so
        // position indexes the sorted order; a video scoring 9.5 lands ahead of one scoring 3.0.
        Collections.sort(adapter.mVideoInfos, new Comparator<SquareVideo>() {
            @Override
            public int compare(final SquareVideo lhs, final SquareVideo rhs) {
                // hottest first
                return Double.compare(rhs.getFocusHot(), lhs.getFocusHot());
            }
        });
        if (adapter.isHeader(position)) {
            HeadViewHolder holder = (HeadViewHolder) baseHolder;
            // Here position is 0, so the header always shows the video with the highest focus heat
            // after sorting.
            final SquareVideo videoInfo = adapter.mVideoInfos.get(position);
            adapter.mImageRequestBuilder.load(adapter.mVideoInfos.get(position).getCoverFullUrl())
                    .into(holder.cover);
            holder.title.setText(adapter.mVideoInfos.get(position).getTitle());

            holder.coverLayout.setOnClickListener(new ChannelListFragmentAdapter$2(adapter, videoInfo));

        } else {
            // The cast requires a GridLayoutManager. Even positions get 3.5dp left and 7dp right,
            // odd positions the reverse, and every card 7dp bottom; position 1 gets left 7dp,
            // right 3.5dp.
            ItemViewHolder holder = (ItemViewHolder) baseHolder;
            ((GridLayoutManager.LayoutParams) holder.layout.getLayoutParams()).setMargins(
                    position % 2 == 0 ? CommonUtils.dip2px(adapter.context, 3.5f) : CommonUtils.dip2px(adapter.context, 7f),
                    0, position % 2 == 0 ? CommonUtils.dip2px(adapter.context, 7f) : CommonUtils.dip2px(adapter.context, 3.5f),
                    CommonUtils.dip2px(adapter.context, 7f));
            final SquareVideo videoInfo = adapter.mVideoInfos.get(position);
            adapter.mImageRequestBuilder.load(videoInfo.getCoverFullUrl())
                    .into(holder.cover);
            // Computed before the badge choice because a trailer badge needs both isPrevue and a
            // start still ahead of server time; otherwise videoType 1 shows the short-film badge.
            boolean upcoming = adapter.isUpcoming(videoInfo.getStartDate());
            if (videoInfo.isPrevue() && upcoming) {
                holder.videoType.setText(R.string.trailer);
                holder.videoType.setBackgroundResource(R.drawable.trailer_s);
                holder.videoType.setVisibility(View.VISIBLE);
            } else if (videoInfo.getVideoType() == 1) {
                holder.videoType.setText(R.string.short_film);
                holder.videoType.setBackgroundResource(R.drawable.short_s_bg);
                holder.videoType.setVisibility(View.VISIBLE);
            } else {
                // Recycled holders may still show a badge from an earlier video, so it is hidden
                // explicitly when neither case applies.
                holder.videoType.setVisibility(View.GONE);
            }
            holder.title.setText(videoInfo.getTitle());
            holder.playCount.setText(SquareVideoHelper.getCountText(adapter.context, videoInfo.getStatPlay()));

            // A fresh listener per bind replaces the one set for any earlier video on this
            // recycled view, so a click reports the video bound now.
            holder.coverLayout.setOnClickListener(new ChannelListFragmentAdapter$3(adapter, videoInfo));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = layoutInflater
                    .inflate(R.layout.square_video_grid_item_type_0, parent, false);
            HeadViewHolder holder = new HeadViewHolder(view);
            int pictureWidth = context.getResources().getDisplayMetrics().widthPixels;
            // The header takes the full screen width at a 16:9 ratio: width 1080 gives round(9 *
            // 1080 / 16f) = round(607.5) = 608 pixels high.
            int pictureHeight = Math.round(9 * pictureWidth / 16f);
            holder.coverLayout.getLayoutParams().width = pictureWidth;
            holder.coverLayout.getLayoutParams().height = pictureHeight;
            return holder;
        } else {
            view = layoutInflater
                    .inflate(R.layout.square_video_grid_item_type_1, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            // Grid cards take half the screen width at 16:9: width 1080 gives 540 wide and
            // round(303.75) = 304 high.
            int pictureWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
            int pictureHeight = Math.round(9 * pictureWidth / 16f);
            holder.coverLayout.getLayoutParams().width = pictureWidth;
            holder.coverLayout.getLayoutParams().height = pictureHeight;
            return holder;
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setServerTime(long serverTime) {
        // The offset is measured against the local clock at call time: server time 1,000,000 with
        // local time 999,000 stores 1,000.
        serverTimeOffset = serverTime - System.currentTimeMillis();
    }

    public boolean isUpcoming(long startTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + serverTimeOffset);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);

        // A start at or before the server-adjusted current time is never upcoming.
        if (!calendar.before(startCalendar)) {
            return false;
        }

        // Past that check, a start on a different calendar date is upcoming, and on the same date
        // it is upcoming while startTime still lies ahead of the server-adjusted time.
        return !DateTimeUtil.isSameDate(calendar, startCalendar) || startTime - serverTimeOffset - System.currentTimeMillis() > 0;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged, which lets
        // onBindViewHolder pass on checked throwables it does not declare.
        throw (T) thrown;
    }

    /**
     * Receives the video bound to the clicked cover, from either the header or a grid card.
     */
    public interface OnItemClickListener {
        void onItemClick(SquareVideo video);
    }

    /**
     * Header holder that looks up its three views by id directly; an inner class, so each instance
     * keeps a reference to the adapter.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;

        public TextView title;

        public ViewGroup coverLayout;

        public HeadViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
            coverLayout = (ViewGroup) itemView.findViewById(R.id.cover_layout);
        }
    }

    /**
     * Grid card holder whose six fields are filled through ButterKnife using R2 ids, so they are
     * non-null only between construction and unbind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.layout)
        public LinearLayout layout;

        @BindView(R2.id.video_type)
        public TextView videoType;

        @BindView(R2.id.cover)
        public ImageView cover;

        @BindView(R2.id.title)
        public TextView title;

        @BindView(R2.id.cover_layout)
        public ViewGroup coverLayout;

        @BindView(R2.id.play_count)
        public TextView playCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
