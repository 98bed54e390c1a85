/*
 * RecyclerView adapter for a recommended-content feed. Each row shows a title (or meno), the
 * user's display name, a cover and an avatar loaded with Glide. The list is supplied whole through
 * setRecommendList. Binding and row clicks are not done directly: onBindViewHolder and
 * ViewHolder.onClick wrap their arguments in closures and pass them to YsUserActionInterceptor.
 * The real work runs in bindRecommendItem and dispatchItemClick when those closures run. The
 * static parts used for the join points are built in static initializers.
 */
package com.videogo.square.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.square.SquareRecommendInfo;
import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 广场推荐流recycleView适配器
 */

public class SquareRecommendRecycleViewAdapter extends RecyclerView.Adapter<SquareRecommendRecycleViewAdapter.ViewHolder> {

    /**
     * Describes the onBindViewHolder execution for join points; assigned by ajc$preClinit in the
     * static initializer.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Held by reference, not copied; may be null, in which case the adapter reports zero rows.
     */
    public ArrayList<SquareRecommendInfo> mSquareRecommendInfos;
    public ItemClickListener itemClickListener;
    public Context context;
    /**
     * Both builders are made once per adapter with their placeholder and error drawables, so each
     * bind only adds a URL and a target.
     */
    public RequestBuilder<Drawable> mAvatarRequestBuilder;
    public RequestBuilder<Drawable> mImageRequestBuilder;

    public SquareRecommendRecycleViewAdapter(Context context){
        this.context = context;
        mAvatarRequestBuilder = Glide.with(context).asDrawable().apply(
                new RequestOptions()
                        .placeholder(R.drawable.default_user_avatar)
                        .error(R.drawable.default_user_avatar));

        mImageRequestBuilder = Glide.with(context).asDrawable().apply(
                new RequestOptions()
                        .placeholder(R.drawable.hotplay_bg)
                        .error(R.drawable.hotplay_bg));

    }

    public SquareRecommendInfo getItem(int position) {
        // Returns null for a null list or for a position at or past the end, e.g. size 20 and
        // position 20.
        if(mSquareRecommendInfos != null && position < mSquareRecommendInfos.size()) {
            return mSquareRecommendInfos.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mSquareRecommendInfos == null ? 0 : mSquareRecommendInfos.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the whole list and redraws every row; later changes made to the passed list show
     * only after another notify.
     */
    public void setRecommendList(ArrayList<SquareRecommendInfo> recommendList){
        mSquareRecommendInfos = recommendList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_square_play_recommend_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        try {
            // Packs the adapter, holder, boxed position and join point into a closure; the row is
            // bound only when the interceptor runs that closure, which calls bindRecommendItem.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, viewHolder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, viewHolder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new SquareRecommendRecycleViewAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable, checked or not, up unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Binds one row. position must lie within the list, and the list is not null-checked here. An
     * empty title falls back to meno.
     */
    public static final void bindRecommendItem(SquareRecommendRecycleViewAdapter squareRecommendRecycleViewAdapter, ViewHolder viewHolder, int position, JoinPoint joinPoint) {
        SquareRecommendInfo squareRecommendInfo = squareRecommendRecycleViewAdapter.mSquareRecommendInfos.get(position);
        viewHolder.description.setText(!TextUtils.isEmpty(squareRecommendInfo.title) ? squareRecommendInfo.title : squareRecommendInfo.meno);
        viewHolder.userName.setText(squareRecommendInfo.getDisplayUserName());
        // The extension URL is used only when both extentionId and extentionUrl are non-empty; an
        // id with an empty URL falls back to the regular cover URL.
        if(!TextUtils.isEmpty(squareRecommendInfo.extentionId) && !TextUtils.isEmpty(squareRecommendInfo.extentionUrl)) {
            squareRecommendRecycleViewAdapter.mImageRequestBuilder.load(squareRecommendInfo.extentionUrl).into(viewHolder.cover);
        } else {
            squareRecommendRecycleViewAdapter.mImageRequestBuilder.load(squareRecommendInfo.getCoverFullUrl()).into(viewHolder.cover);
        }
        squareRecommendRecycleViewAdapter.mAvatarRequestBuilder.load(squareRecommendInfo.getOwnerAvatarFullUrl()).into(viewHolder.avatar);
    }

    // Rethrows checked throwables from the around advice without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets the
        // original throwable escape without a throws clause; the RuntimeException return type only
        // lets callers write throw rethrow(...).
        throw (T) throwable;
    }

    /**
     * Inner class tied to its adapter instance, which dispatchItemClick reaches through
     * getOuterAdapter to read the current listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static JoinPoint.StaticPart ajc$tjp_0 = null;

        public ImageView cover;
        public TextView description;
        public ImageView avatar;
        public TextView userName;
        public ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.img_recommend_cover);
            description = itemView.findViewById(R.id.text_recommend_desc);
            avatar = itemView.findViewById(R.id.img_recommend_head_url);
            userName = itemView.findViewById(R.id.text_recommend_user_name);
            TextView tipView = itemView.findViewById(R.id.text_recommend_tip);
            // The whole row is clickable, with the holder itself as the listener.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            try {
                // Wraps the click the same way onBindViewHolder wraps binding; the listener is
                // called only when the interceptor runs the closure.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] args = {this, view, joinPoint};
                interceptor.hookOnClick(new SquareRecommendRecycleViewAdapter$ViewHolder$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final void dispatchItemClick(ViewHolder viewHolder, View view, JoinPoint joinPoint) {
            // The listener is optional; getAdapterPosition can return RecyclerView.NO_POSITION
            // (-1) when the row is no longer tied to an item.
            if (viewHolder.getOuterAdapter().itemClickListener != null) {
                viewHolder.getOuterAdapter().itemClickListener.onItemClick(view, viewHolder.getAdapterPosition());
            }
        }

        private SquareRecommendRecycleViewAdapter getOuterAdapter() {
            return SquareRecommendRecycleViewAdapter.this;
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("SquareRecommendRecycleViewAdapter.java", ViewHolder.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.common.SquareRecommendRecycleViewAdapter$ViewHolder", "android.view.View", "view", "", "void"), 72);
        }
        static {
            ajc$preClinit();
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    static {
        // Runs when the class is initialized, so ajc$tjp_0 is set before any onBindViewHolder call
        // builds a join point.
        ajc$preClinit();
    }
    public static void ajc$preClinit() {
        Factory factory = new Factory("SquareRecommendRecycleViewAdapter.java", SquareRecommendRecycleViewAdapter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.square.common.SquareRecommendRecycleViewAdapter", "com.videogo.square.common.SquareRecommendRecycleViewAdapter$ViewHolder:int", "viewHolder:i", "", "void"), 88);
    }
}
