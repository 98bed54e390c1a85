/*
 * Displays square videos as compact rows built from square_video_list_hor_item, each with a cover,
 * type badge, title and like, comment and play counts, but no avatar or username. As in the
 * vertical list, getView wraps its arguments and a join point in
 * SquareVideoListHorAdapter$AjcClosure1 and passes it to
 * YsUserActionInterceptor.hookOnListViewItem, which returns the row. Running the closure calls the
 * static bindView. The cover height is left to the layout, and the launch-time area is always
 * hidden here.
 */
package com.videogo.square.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SquareVideoListHorAdapter extends SquareVideoBaseAdapter {
    /**
     * Built once when the class loads and reused by every getView call to create its join point.
     */
    public static JoinPoint.StaticPart getViewStaticPart = null;
    public RequestBuilder<Drawable> mImageRequestBuilder;

    static {
        initStaticParts();
    }

    public SquareVideoListHorAdapter(Context context, List<SquareVideoInfo> list) {
        super(context, list);
        // A single builder is shared by all rows, so every cover load shows the same placeholder
        // until its image arrives.
        this.mImageRequestBuilder = Glide.with(context).asDrawable().apply(new RequestOptions().placeholder(R.drawable.hotplay_bg));
    }

    public static void initStaticParts() {
        Factory factory;
        getViewStaticPart = (factory = new Factory("SquareVideoListHorAdapter.java", SquareVideoListHorAdapter.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.square.common.SquareVideoListHorAdapter",
                "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                31);
    }

    // Row binding runs through the user-action interceptor.
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Whatever the interceptor or binding throws, checked exceptions included, is rethrown as
        // is.
        try {
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), view, viewGroup});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The element order must match the casts in the closure's run method: adapter, boxed
            // position, convertView, parent, join point.
            Object[] state = {this, Conversions.intObject(position), view, viewGroup, joinPoint};
            return (View) interceptor.hookOnListViewItem(new SquareVideoListHorAdapter$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reuses the tagged ViewHolder of a recycled row, or inflates a new row and caches its child
     * lookups, then fills it from getItem(position). The join point argument is never read.
     */
    public static final View bindView(SquareVideoListHorAdapter squareVideoListHorAdapter, int position, View view, ViewGroup viewGroup, JoinPoint joinPoint) {
        SquareVideoBaseAdapter.ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(squareVideoListHorAdapter.getContext()).inflate(R.layout.square_video_list_hor_item, viewGroup, false);
            viewHolder = squareVideoListHorAdapter.new ViewHolder();
            viewHolder.cover = (ImageView) view.findViewById(R.id.cover);
            viewHolder.videoType = (TextView) view.findViewById(R.id.video_type);
            viewHolder.launchTimeLayout = (ViewGroup) view.findViewById(R.id.launch_time_layout);
            viewHolder.launchTimeTip = (TextView) view.findViewById(R.id.launch_time_tip);
            viewHolder.launchTime = (TextView) view.findViewById(R.id.launch_time);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.likeCount = (TextView) view.findViewById(R.id.like_count);
            viewHolder.commentCount = (TextView) view.findViewById(R.id.comment_count);
            viewHolder.playCount = (TextView) view.findViewById(R.id.play_count);
            // The else branch reads this tag back, so every row this adapter returns must carry a
            // ViewHolder.
            view.setTag(viewHolder);
        } else {
            viewHolder = (SquareVideoBaseAdapter.ViewHolder) view.getTag();
        }
        SquareVideoInfo squareVideoInfo = squareVideoListHorAdapter.getItem(position);
        squareVideoListHorAdapter.mImageRequestBuilder.load(squareVideoInfo.getCoverFullUrl()).into(viewHolder.cover);
        // formatTime always runs first, and only a true result with prevue set shows the small
        // trailer badge. Unlike the vertical list, the launch-time area stays hidden (View.GONE)
        // and no refresh is started.
        if (squareVideoListHorAdapter.formatTime(viewHolder, squareVideoInfo.startDate) && squareVideoInfo.prevue) {
            viewHolder.videoType.setText(R.string.trailer);
            viewHolder.videoType.setBackgroundResource(R.drawable.trailer_s);
            viewHolder.videoType.setVisibility(squareVideoListHorAdapter.mShowType ? View.VISIBLE : View.GONE);
            viewHolder.launchTimeLayout.setVisibility(View.GONE);
        } else {
            // A videoType of 1 shows the short-film badge when mShowType is true; other values
            // hide the badge.
            if (squareVideoInfo.videoType == 1) {
                viewHolder.videoType.setText(R.string.short_film);
                viewHolder.videoType.setBackgroundResource(R.drawable.short_s_bg);
                viewHolder.videoType.setVisibility(squareVideoListHorAdapter.mShowType ? View.VISIBLE : View.GONE);
            } else {
                viewHolder.videoType.setVisibility(View.GONE);
            }
            viewHolder.launchTimeLayout.setVisibility(View.GONE);
        }
        viewHolder.title.setText(squareVideoInfo.title);
        viewHolder.likeCount.setText(SquareVideoHelper.getCountText(squareVideoListHorAdapter.getContext(), squareVideoInfo.statFavour));
        viewHolder.commentCount.setText(SquareVideoHelper.getCountText(squareVideoListHorAdapter.getContext(), squareVideoInfo.statComment));
        // All three counts use the two-argument getCountText, so the play count gets no extra
        // string resource here.
        viewHolder.playCount.setText(SquareVideoHelper.getCountText(squareVideoListHorAdapter.getContext(), squareVideoInfo.statPlay));
        return view;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
