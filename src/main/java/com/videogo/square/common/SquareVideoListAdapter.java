/*
 * Displays a list of square videos, one row per SquareVideoInfo, with a cover sized to a 16:9
 * frame across the screen width, a type badge, a launch-time area, an avatar, a title, a username
 * and like, comment and play counts. getView does not bind the row itself. It packs its arguments
 * and a join point into a SquareVideoListAdapter$AjcClosure1 and hands that to
 * YsUserActionInterceptor.hookOnListViewItem, whose result is returned as the row. Running the
 * closure calls the static bindView, which reuses or inflates the row and fills it.
 * getViewStaticPart must be set by the static initializer before any getView call.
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

public class SquareVideoListAdapter extends SquareVideoBaseAdapter {
    /**
     * Describes the getView execution point; it is filled once when the class loads and shared by
     * every getView call to build its join point.
     */
    public static JoinPoint.StaticPart getViewStaticPart = null;
    /**
     * Pixel height given to every cover image, fixed at construction from the screen width at that
     * moment.
     */
    public int coverHeight;
    public RequestBuilder<Drawable> mAvatarRequestBuilder;
    public RequestBuilder<Drawable> mImageRequestBuilder;

    static {
        initStaticParts();
    }

    public SquareVideoListAdapter(Context context, List<SquareVideoInfo> list) {
        super(context, list);
        // Height keeps a 16:9 ratio to the full display width, e.g. a width of 1080 gives 1080 * 9
        // / 16 = 607.5, which rounds to 608.
        this.coverHeight = Math.round((((float) context.getResources().getDisplayMetrics().widthPixels) * 9.0f) / 16.0f);
        // Both request builders are created once and reused for every row, and each load shows its
        // placeholder drawable until the image arrives.
        this.mAvatarRequestBuilder = Glide.with(context).asDrawable().apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));
        this.mImageRequestBuilder = Glide.with(context).asDrawable().apply(new RequestOptions().placeholder(R.drawable.hotplay_bg));
    }

    public static void initStaticParts() {
        Factory factory;
        getViewStaticPart = (factory = new Factory("SquareVideoListAdapter.java", SquareVideoListAdapter.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.square.common.SquareVideoListAdapter",
                "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                38);
    }

    // Row binding runs through the user-action interceptor.
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Any Throwable from the interceptor or from binding, checked ones included, is rethrown
        // unchanged instead of being wrapped.
        try {
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), view, viewGroup});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The element order here (adapter, boxed position, convertView, parent, join point)
            // must match the casts in the closure's run method.
            Object[] state = {this, Conversions.intObject(position), view, viewGroup, joinPoint};
            return (View) interceptor.hookOnListViewItem(new SquareVideoListAdapter$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds or recycles the row for position and fills it from getItem(position); the join point
     * argument is never read here. A null view means a fresh row is inflated, and its child views
     * are looked up once and cached in a ViewHolder set as the view's tag. A non-null view must
     * already carry that tag.
     */
    public static final View bindView(SquareVideoListAdapter squareVideoListAdapter, int position, View view, ViewGroup viewGroup, JoinPoint joinPoint) {
        SquareVideoBaseAdapter.ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(squareVideoListAdapter.getContext()).inflate(R.layout.square_video_list_item, viewGroup, false);
            viewHolder = squareVideoListAdapter.new ViewHolder();
            viewHolder.cover = (ImageView) view.findViewById(R.id.cover);
            // Applied only when a row is inflated, so recycled rows keep the height already set.
            viewHolder.cover.getLayoutParams().height = squareVideoListAdapter.coverHeight;
            viewHolder.videoType = (TextView) view.findViewById(R.id.video_type);
            viewHolder.launchTimeLayout = (ViewGroup) view.findViewById(R.id.launch_time_layout);
            viewHolder.launchTimeTip = (TextView) view.findViewById(R.id.launch_time_tip);
            viewHolder.launchTime = (TextView) view.findViewById(R.id.launch_time);
            viewHolder.userAvatar = (ImageView) view.findViewById(R.id.user_avatar);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.username = (TextView) view.findViewById(R.id.username);
            viewHolder.likeCount = (TextView) view.findViewById(R.id.like_count);
            viewHolder.commentCount = (TextView) view.findViewById(R.id.comment_count);
            viewHolder.playCount = (TextView) view.findViewById(R.id.play_count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SquareVideoBaseAdapter.ViewHolder) view.getTag();
        }
        SquareVideoInfo squareVideoInfo = squareVideoListAdapter.getItem(position);
        // The cover is loaded on every bind, so a recycled row never keeps the previous item's
        // cover.
        squareVideoListAdapter.mImageRequestBuilder.load(squareVideoInfo.getCoverFullUrl()).into(viewHolder.cover);
        // formatTime always runs first, with the holder and start date, and the trailer branch
        // needs both its true result and the prevue flag. With mShowType false the badge is hidden
        // while the launch time stays shown.
        if (squareVideoListAdapter.formatTime(viewHolder, squareVideoInfo.startDate) && squareVideoInfo.prevue) {
            viewHolder.videoType.setText(R.string.trailer);
            viewHolder.videoType.setBackgroundResource(R.drawable.trailer);
            viewHolder.videoType.setVisibility(squareVideoListAdapter.mShowType ? View.VISIBLE : View.GONE);
            viewHolder.launchTimeLayout.setVisibility(View.VISIBLE);
            squareVideoListAdapter.startTimeRefresh();
        } else {
            // Non-trailer rows: videoType 1 gets the short-film badge and any other value hides
            // the badge. The launch-time area is hidden in both cases.
            if (squareVideoInfo.videoType == 1) {
                viewHolder.videoType.setText(R.string.short_film);
                viewHolder.videoType.setBackgroundResource(R.drawable.short_bg);
                viewHolder.videoType.setVisibility(squareVideoListAdapter.mShowType ? View.VISIBLE : View.GONE);
            } else {
                viewHolder.videoType.setVisibility(View.GONE);
            }
            viewHolder.launchTimeLayout.setVisibility(View.GONE);
        }
        // The avatar goes through the base class's showAvatar with the avatar builder and the
        // position, rather than loading a URL here.
        squareVideoListAdapter.showAvatar(squareVideoListAdapter.mAvatarRequestBuilder, position, viewHolder.userAvatar);
        viewHolder.title.setText(squareVideoInfo.title);
        viewHolder.username.setText(squareVideoInfo.getDisplayUserName());
        viewHolder.likeCount.setText(SquareVideoHelper.getCountText(squareVideoListAdapter.getContext(), squareVideoInfo.statFavour));
        viewHolder.commentCount.setText(SquareVideoHelper.getCountText(squareVideoListAdapter.getContext(), squareVideoInfo.statComment));
        // Only the play count passes an extra string resource to getCountText.
        viewHolder.playCount.setText(SquareVideoHelper.getCountText(squareVideoListAdapter.getContext(), squareVideoInfo.statPlay, R.string.play_person));
        return view;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
