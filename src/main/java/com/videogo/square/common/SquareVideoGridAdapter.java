/*
 * Two-column grid adapter for square videos, built on SquareVideoBaseAdapter. The constructor
 * sizes each cover at half the screen width in a 16:9 box. getView passes its arguments through
 * YsUserActionInterceptor in a closure. buildGridItemView then makes or reuses the row, picks the
 * trailer or short-film badge from formatTime and the item's flags, and fills in the title, play
 * count and cover.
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
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SquareVideoGridAdapter extends SquareVideoBaseAdapter {

    /**
     * Describes the getView execution; set by ajc$preClinit in the static initializer.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Has a placeholder drawable but no error drawable.
     */
    public RequestBuilder<Drawable> mImageRequestBuilder;

    public int itemWidth;
    public int coverHeight;

    static {
        ajc$preClinit();
    }

    public SquareVideoGridAdapter(Context context, List<SquareVideoInfo> videoList) {
        super(context, videoList);
        mImageRequestBuilder = Glide.with(context).asDrawable().apply(
                new RequestOptions()
                        .placeholder(R.drawable.hotplay_bg));

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Two columns share the screen width less 2dp. E.g. 1080 px with 2dp at 6 px gives (1080 -
        // 6) / 2 = 537, and coverHeight = round(537 * 9 / 16f) = round(302.06) = 302.
        itemWidth = (screenWidth - CommonUtils.dip2px(getContext(), 2)) / 2;
        coverHeight = Math.round(itemWidth * 9 / 16f);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SquareVideoGridAdapter.java", SquareVideoGridAdapter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.square.common.SquareVideoGridAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 37);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            // The row returned is whatever the interceptor returns; the closure itself yields the
            // view built by buildGridItemView.
            return (View) interceptor.hookOnListViewItem(new SquareVideoGridAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final View buildGridItemView(SquareVideoGridAdapter squareVideoGridAdapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        ViewHolder viewHolder;
        // A new row inflates the layout and caches its child views in a holder stored as the
        // view's tag; recycled views read that holder back.
        if (convertView == null) {
            // ViewHolder is an inner class of the base adapter, so it is created through this
            // adapter instance.
            viewHolder = squareVideoGridAdapter.new ViewHolder();
            convertView = LayoutInflater.from(squareVideoGridAdapter.getContext()).inflate(R.layout.square_video_grid_item, parent, false);

            ViewGroup coverLayout = (ViewGroup) convertView.findViewById(R.id.cover_layout);
            // The cover size is set only when a row is inflated; recycled rows keep the size given
            // then.
            coverLayout.getLayoutParams().width = squareVideoGridAdapter.itemWidth;
            coverLayout.getLayoutParams().height = squareVideoGridAdapter.coverHeight;

            // The avatar, user name, like and comment fields stay null in this grid's holder.
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.cover);

            viewHolder.videoType = (TextView) convertView.findViewById(R.id.video_type);

            viewHolder.launchTimeLayout = (ViewGroup) convertView.findViewById(R.id.launch_time_layout);
            viewHolder.launchTimeTip = (TextView) convertView.findViewById(R.id.launch_time_tip);
            viewHolder.launchTime = (TextView) convertView.findViewById(R.id.launch_time);

            viewHolder.playCount = (TextView) convertView.findViewById(R.id.play_count);

            viewHolder.title = (TextView) convertView.findViewById(R.id.title);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        SquareVideoInfo item = squareVideoGridAdapter.getItem(position);


        // formatTime returns true only while the start time is still ahead, so a prevue whose
        // start has passed falls to the else branch and gets no trailer badge.
        boolean showTip = squareVideoGridAdapter.formatTime(viewHolder, item.startDate);
        if (item.prevue && showTip) {
            viewHolder.videoType.setText(R.string.trailer);
            viewHolder.videoType.setBackgroundResource(R.drawable.trailer_s);
            // mShowType hides only the trailer badge; the short-film badge below is shown
            // regardless of it.
            viewHolder.videoType.setVisibility(squareVideoGridAdapter.mShowType ? View.VISIBLE : View.GONE);
            viewHolder.launchTimeLayout.setVisibility(View.GONE);
        } else {

            // videoType 1 gets the short-film badge; any other value shows no badge.
            if (item.videoType == 1) {
                //微电影
                viewHolder.videoType.setText(R.string.short_film);
                viewHolder.videoType.setBackgroundResource(R.drawable.short_s_bg);
                viewHolder.videoType.setVisibility(View.VISIBLE);
            } else {
                viewHolder.videoType.setVisibility(View.GONE);
            }

            viewHolder.launchTimeLayout.setVisibility(View.GONE);
        }

        viewHolder.title.setText(item.title);

        viewHolder.playCount.setText(SquareVideoHelper.getCountText(squareVideoGridAdapter.getContext(), item.statPlay));

        squareVideoGridAdapter.mImageRequestBuilder.load(item.getCoverFullUrl()).into(viewHolder.cover);

        return convertView;
    }

    // Rethrows checked throwables from the around advice without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Throws the original throwable unchanged; T is inferred as RuntimeException at the call
        // site, so no throws clause is needed.
        throw (T) throwable;
    }
}
