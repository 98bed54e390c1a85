/*
 * Fills a RecyclerView with one row per CloudFile of a device. onCreateViewHolder inflates a row;
 * onBindViewHolder sends each bind through the user-action interceptor into updateItemViews.
 * updateItemViews picks the visible views from the file type, loads the cover through Glide and
 * preloads the next item's cover. Row clicks go through CloudItemAdapter$1 to the listener set
 * with setOnCloudItemClickListener. cloudList is shared by the item count, binding and preloading,
 * and setCloudList swaps it and redraws every row.
 */
package com.videogo.cateye.extention;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.cateye.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.util.ActivityUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CloudItemAdapter extends RecyclerView.Adapter<CloudItemAdapter.ViewHolder> {

    public Context context;
    public LayoutInflater layoutInflater;
    public List<CloudFile> cloudList;
    public DeviceInfo deviceInfo;
    public RequestBuilder<Drawable> mRequestBuilder;

    public CloudItemAdapter(Context context, DeviceInfo deviceInfo, List<CloudFile> cloudList) {
        this.context = context;
        this.cloudList = cloudList;
        this.deviceInfo = deviceInfo;
        layoutInflater = LayoutInflater.from(context);
        // One request builder, with the default cover as placeholder, is reused for every cover
        // load that targets a view.
        mRequestBuilder = Glide.with(context).asDrawable().apply(new RequestOptions().placeholder(R.drawable.default_cover_02));
    }

    /**
     * Static accessor that the row click listener uses to read the current listener; it returns
     * null while none is set.
     */
    public static OnCloudItemClickListener getOnCloudItemClickListener(CloudItemAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list instead of an error.
        return cloudList == null ? 0 : cloudList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they do not follow an item when the list changes.
        return position;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.cloud_item_layout, parent, false);
        return new ViewHolder(itemView);
    }

    // Binding runs through the user-action interceptor, which calls updateItemViews.
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            JoinPoint point = Factory.makeJP(bindJoinPoint, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor.aspectOf().hookOnRecyclerViewItem(new CloudItemAdapter$AjcClosure1(
                    new Object[] { this, holder, Conversions.intObject(position), point }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * position must be a valid index into cloudList, or get throws. The views reached from holder
     * must already be bound by ButterKnife.
     */
    public static final void updateItemViews(CloudItemAdapter adapter, ViewHolder holder, int position, JoinPoint joinPoint) {
        CloudFile cloudFile = adapter.cloudList.get(position);
        // Type 0 shows only the view-all text. Type 4 shows the cover with the today-review
        // overlay. Any other type shows the cover with a day label built from the start time.
        switch (cloudFile.getFileType()) {
            case 0:
                holder.timeTv.setVisibility(View.GONE);
                holder.coverImage.setVisibility(View.GONE);
                holder.todayRevieFg.setVisibility(View.GONE);
                holder.todayReviewIv.setVisibility(View.GONE);
                holder.todayReviewTv.setVisibility(View.GONE);
                holder.viewAllTv.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.timeTv.setVisibility(View.GONE);
                holder.todayRevieFg.setVisibility(View.VISIBLE);
                holder.todayReviewIv.setVisibility(View.VISIBLE);
                holder.todayReviewTv.setVisibility(View.VISIBLE);
                holder.viewAllTv.setVisibility(View.GONE);
                holder.coverImage.setVisibility(View.VISIBLE);
                break;
            default:
                holder.todayRevieFg.setVisibility(View.GONE);
                holder.todayReviewIv.setVisibility(View.GONE);
                holder.todayReviewTv.setVisibility(View.GONE);
                holder.viewAllTv.setVisibility(View.GONE);
                holder.timeTv.setVisibility(View.VISIBLE);
                holder.timeTv.setText(ActivityUtil.getNumberOfDaysFromToday(adapter.context, cloudFile.getStartTime()));
                holder.coverImage.setVisibility(View.VISIBLE);
                break;
        }
        // Only rows with a visible cover load pictures, so type 0 rows start no load or preload.
        // The default cover is set first, so a reused holder does not keep showing the previous
        // item's image.
        if (holder.coverImage.getVisibility() == View.VISIBLE) {
            holder.coverImage.setImageResource(R.drawable.default_cover_02);
            adapter.loadCoverPic(cloudFile, holder.coverImage);
            // Preload the cover of the next item
            if (position + 1 < adapter.cloudList.size()) {
                // A null view makes loadCoverPic only warm Glide's cache. For example, binding
                // position 3 of 5 preloads item 4, and the last position preloads nothing.
                adapter.loadCoverPic(adapter.cloudList.get(position + 1), null);
            }
        }
        // A new listener is made on each bind and holds this row's file, so a reused holder sends
        // the file it now shows.
        holder.cloudItemLayout.setOnClickListener(new CloudItemAdapter$1(adapter, cloudFile));
    }

    /**
     * Has two modes. With a view, it cancels any earlier Glide load on that view and sets a
     * placeholder before loading. With null, it only preloads. The key comes from the device and
     * the file checksum.
     */
    public final void loadCoverPic(CloudFile cloudfile, ImageView imageView) {
        String encryptionKey = RemoteListUtil.getEncryptRemoteListPicPasswd(DeviceInfoEx.getInstance(
                deviceInfo), cloudfile.getChecksum());
        if (imageView != null) {
            Glide.with(context).clear(imageView);
        }
        // Type 4 files never fetch a cover; the view only gets the fixed cloud video image.
        if (cloudfile.getFileType() == 4) {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.cloud_video_default);
            }
        } else {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.default_cover_02);
            }
            // Without a usable cover path or key, no request is made and the placeholder stays.
            if (needImageLoader(cloudfile.getCoverPic(), cloudfile.getChecksum(), encryptionKey)) {
                String imageUrl = RemoteListUtil.getCloudListItemPicUrl(cloudfile.getCoverPic(), cloudfile.getChecksum(), encryptionKey);
                if (imageView != null) {
                    // A view load uses the shared builder and its placeholder; a preload uses a
                    // plain request bound to the context.
                    mRequestBuilder.load(new CloudVideoCoverUrl(imageUrl))
                            .into(imageView);
                } else {
                    Glide.with(context).load(new CloudVideoCoverUrl(imageUrl)).preload();
                }
            }
        }

    }

    /**
     * Inner holder for one row; its fields stay null until ButterKnife.bind runs in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cloud_item_layout)
        public RelativeLayout cloudItemLayout;

        @BindView(R.id.cover_image)
        public ImageView coverImage;

        @BindView(R.id.today_review_fg)
        public ImageView todayRevieFg;

        @BindView(R.id.today_review_iv)
        public ImageView todayReviewIv;

        @BindView(R.id.today_review_tv)
        public TextView todayReviewTv;

        @BindView(R.id.view_all_tv)
        public TextView viewAllTv;

        @BindView(R.id.time_tv)
        public TextView timeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public final boolean needImageLoader(String coverPic, String checkSum, String encryptPassword) {
        // A cover path is always required, and a key is also required when the file has a
        // checksum. For example, cover "a.jpg" with an empty checksum loads; with checksum "c" and
        // an empty key it does not; an empty cover never loads.
        return !TextUtils.isEmpty(coverPic) && (TextUtils.isEmpty(checkSum) || !TextUtils.isEmpty(encryptPassword));
    }

    public void setCloudList(List<CloudFile> cloudList) {
        // Only the reference is stored, so later changes made to the passed list also need a
        // notify call before rows update.
        this.cloudList = cloudList;
        notifyDataSetChanged();
    }

    /**
     * While null, row clicks do nothing.
     */
    public OnCloudItemClickListener itemClickListener;
    public void setOnCloudItemClickListener(OnCloudItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public interface OnCloudItemClickListener {
        void onCloudItemClickListener(CloudFile cloudFile);
    }

    static {
        // Builds bindJoinPoint when the class loads, so it exists before the first
        // onBindViewHolder uses it.
        preClinit();
    }
    public static JoinPoint.StaticPart bindJoinPoint;

    public static void preClinit() {
        Factory factory = new Factory("CloudItemAdapter.java", CloudItemAdapter.class);
        // Describes onBindViewHolder(ViewHolder, int) as a method execution so the interceptor can
        // tell which call it is handling.
        bindJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.cateye.extention.CloudItemAdapter", "com.videogo.cateye.extention.CloudItemAdapter$ViewHolder:int", "holder:position", "", "void"), 71);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
