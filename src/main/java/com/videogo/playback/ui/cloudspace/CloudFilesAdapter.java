/*
 * RecyclerView adapter for a list of cloud-space files, with a clickable header row at position 0
 * that is dropped in search mode. getItemCount, getItemViewType and bindItemView all use
 * searchMode to map positions to list indexes. Binding and every click go through
 * YsUserActionInterceptor closures before the real work runs. loadCover fetches covers through
 * Glide or AlertImageLoader, chosen by crypt type, file type and whether a device password is
 * found, and shows a lock image when decryption fails.
 */
package com.videogo.playback.ui.cloudspace;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.videogo.exception.GlideExtraException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.message.AlertImageLoader;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.playback.R;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.widget.AlertImageView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CloudFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ITEM_TITLE is the header row and ITEM_NORMAL a file row; onCreateViewHolder and bindItemView
     * switch on these values.
     */
    private final static int ITEM_TITLE = 0;
    private final static int ITEM_NORMAL = 1;

    /**
     * This null assignment comes before the static block, so the value initPointcut assigns
     * survives class initialization.
     */
    public static JoinPoint.StaticPart bindViewHolderPoint = null;

    public Context context;
    /**
     * Held by reference, not copied, so the caller's later changes appear on the next bind; the
     * caller must notify the adapter itself.
     */
    public List<CloudSpaceFile> mListFiles;
    public LayoutInflater inflater;
    /**
     * False by default, which adds the header row. setSearchMode does not notify, so toggling it
     * without notifyDataSetChanged leaves RecyclerView with a stale item count.
     */
    public boolean searchMode = false;

    /**
     * Bitmap request preset with the my_cover_full placeholder and error image; loadCover reuses
     * it for covers loaded through CloudVideoCoverUrl.
     */
    public RequestBuilder<Bitmap> mRequestBuilder;

    /**
     * Read at click time by every listener through getItemClickListener; it may be null.
     */
    public OnItemClickListener itemClickListener;

    static {
        initPointcut();
    }

    /**
     * onItemClick fires for both a row tap and its play button, with the same file and holder;
     * only the header row fires onHeadClick.
     */
    public interface OnItemClickListener {
        void onItemClick(CloudSpaceFile cloudSpaceFile, RecyclerView.ViewHolder holder);
        void onHeadClick();
    }

    public CloudFilesAdapter(@NonNull Context context, @NonNull List<CloudSpaceFile> files) {
        this.context = context;
        this.mListFiles = files;
        inflater = LayoutInflater.from(context);

        mRequestBuilder = Glide.with(this.context)
                .asBitmap()
                .apply(new RequestOptions()
                .placeholder(R.drawable.my_cover_full)
                .error(R.drawable.my_cover_full));
    }

    public static OnItemClickListener getItemClickListener(CloudFilesAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static void initPointcut() {
        Factory factory = new Factory("CloudFilesAdapter.java", CloudFilesAdapter.class);
        bindViewHolderPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onBindViewHolder",
                        "com.videogo.playback.ui.cloudspace.CloudFilesAdapter",
                        "androidx.recyclerview.widget.RecyclerView$ViewHolder:int",
                        "viewHolder:position",
                        "",
                        "void"),
                101);
    }

    public static Context getContext(CloudFilesAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header outside search mode: 5 files give 6 rows, or 5 rows when
        // searching. An empty list still shows the header alone.
        return searchMode ? mListFiles.size() : mListFiles.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (!searchMode && position == 0) ? ITEM_TITLE : ITEM_NORMAL;
    }

    public boolean isSearchMode() {
        return searchMode;
    }

    // binding runs through the user action interceptor
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The position is boxed with Conversions.intObject because the join point and closure
        // state take Objects; CloudFilesAdapter$AjcClosure1 unboxes it again.
        JoinPoint joinPoint = Factory.makeJP(bindViewHolderPoint, this, this, holder, Conversions.intObject(position));
        YsUserActionInterceptor aspect = YsUserActionInterceptor.aspectOf();
        try {
            aspect.hookOnRecyclerViewItem(new CloudFilesAdapter$AjcClosure1(new Object[]{this, holder, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Header rows do nothing here; their click is wired once in HeadViewHolder.
     */
    public static final void bindItemView(CloudFilesAdapter adapter, RecyclerView.ViewHolder holder, int position, JoinPoint joinPoint) {
        if (holder.getItemViewType() == ITEM_NORMAL) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Removes the header offset: outside search mode, position 3 maps to list index 2. In
            // search mode, position and index are equal.
            int index = !adapter.searchMode ? position - 1 : position;
            final CloudSpaceFile cloudSpaceFile = adapter.mListFiles.get(index);
            // Listeners are replaced on every bind, so a recycled holder never reports the file it
            // showed before.
            holder.itemView.setOnClickListener(new CloudFilesAdapter$1(adapter, cloudSpaceFile, holder));
            itemViewHolder.playBtn.setOnClickListener(new CloudFilesAdapter$2(adapter, cloudSpaceFile, holder));
            itemViewHolder.title.setText(cloudSpaceFile.getFileName());
            String videoTime;
            // Files started today show only hours and minutes; older files also show the date in
            // yyyy-MM-dd form.
            if (DateTimeUtil.isToday(cloudSpaceFile.getVideoStartTime())) {
                videoTime = DateTimeUtil.formatDateToString(new Date(cloudSpaceFile.getVideoStartTime()), "HH:mm");
            } else {
                videoTime = DateTimeUtil.formatDateToString(new Date(cloudSpaceFile.getVideoStartTime()), "yyyy-MM-dd HH:mm");
            }
            itemViewHolder.titleDate.setText(videoTime);
            // Cover height keeps a 16:9 ratio to screen width: a width of 1080 gives 1080 * 0.5625
            // = 607.5, truncated to 607.
            double rate = 1.0 * 9 / 16;
            int height = (int) (LocalInfo.getInstance().getScreenWidth() * rate);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            itemViewHolder.cover.setLayoutParams(layoutParams);
            itemViewHolder.cover.setScaleType(ImageView.ScaleType.FIT_XY);
            // only playable file types show the play button
            switch (cloudSpaceFile.getFileType()) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    itemViewHolder.playBtn.setVisibility(View.VISIBLE);
                    break;
                // Types 2 and 9 hide the button, as any unlisted type does; these two also take
                // their image from getFileUrl in resolveImageUrl.
                case 2:
                case 9:
                    itemViewHolder.playBtn.setVisibility(View.GONE);
                    break;
                default:
                    itemViewHolder.playBtn.setVisibility(View.GONE);
                    break;
            }
            // loadCover uses the device id and checksum to decide how to fetch this URL and how to
            // decrypt the image.
            String url = adapter.resolveImageUrl(cloudSpaceFile);
            adapter.loadCover(cloudSpaceFile.getDevId(), cloudSpaceFile.getCheckSum(), url, itemViewHolder.cover,cloudSpaceFile);
        }
    }

    @Override
    @Nullable
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TITLE:
                return new HeadViewHolder(inflater.inflate(R.layout.cloud_space_search_title, parent, false));
            case ITEM_NORMAL:
                return new ItemViewHolder(inflater.inflate(R.layout.cloud_space_adapter_item, parent, false));
            default:
                return null;
        }
    }

    /**
     * Passing null makes all clicks no-ops, since each listener checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    /**
     * Type 2 uses the file URL as is, and type 9 uses the file URL with fixed query parameters
     * appended after an ampersand. Every other type uses the cover picture URL.
     */
    public final String resolveImageUrl(CloudSpaceFile cloudSpaceFile) {
        String url;
        switch (cloudSpaceFile.getFileType()) {
            case 2:
                url = cloudSpaceFile.getFileUrl();
                break;
            case 9:
                url = cloudSpaceFile.getFileUrl() + "&isAppVideo=1&isNewVersion=2&from=app";
                break;
            default:
                url = cloudSpaceFile.getCoverPicUrl();
                break;
        }

        return url;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created here rather than in bindItemView, which skips header rows.
         */
        public HeadViewHolder(View v) {
            super(v);
            v.setOnClickListener(new CloudFilesAdapter$HeadViewHolder$1(this, CloudFilesAdapter.this));
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.title_date)
        public TextView titleDate;
        @BindView(R.id.myTitleContainer)
        public LinearLayout myTitleContainer;
        @BindView(R.id.cover)
        public AlertImageView cover;
        @BindView(R.id.play_btn)
        public ImageButton playBtn;
        @BindView(R.id.itemIconArea)
        public RelativeLayout itemIconArea;
        @BindView(R.id.myLineContainer)
        public LinearLayout myLineContainer;
        @BindView(R.id.item_layout)
        public LinearLayout itemLayout;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through CloudFilesAdapter$ItemViewHolder_ViewBinding. The
            // returned Unbinder is not kept, so the views stay bound for the life of the holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An empty URL gives false. An empty check code means no password is needed, so it gives true.
     * Otherwise it is true only if a device password was found. For example, a URL with a check
     * code but no password gives false, which loadCover shows as the lock image.
     */
    public final boolean needImageLoader(String url, String checkCode, String encryptPasswd) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (TextUtils.isEmpty(checkCode)) {
            return true;
        }

        return !TextUtils.isEmpty(encryptPasswd);
    }

    //图片加载
    public final void loadCover(String deviceSerial, String checkCode, String url, final AlertImageView cover,CloudSpaceFile cloudSpaceFile) {
        // Looked up before branching because both needImageLoader and getCloudListItemPicUrl use
        // it.
        String encryptPasswd = RemoteListUtil.getEncryptRemoteListPicPasswd(deviceSerial, checkCode);
        if (cover != null) {
            // Cancels loads in both loaders and blanks the view, so a recycled cover neither shows
            // the previous file's image nor receives its late result.
            AlertImageLoader.getINSTANCE().clear(cover);
            cover.setImageBitmaps(null);
            Glide.with(this.context).clear(cover);
        }

        if (cloudSpaceFile.getCryptType() == 2) {
            if (cloudSpaceFile.getFileType() == 9) {
                // Type 9 files are handed to AlertImageLoader with device id, checksum and crypt
                // type; a decryption failure reaches MyAlertImageLoaderListener.onDecryptFail.
                AlertImageLoader.getINSTANCE().loadEncryptImage(cover,url,cloudSpaceFile.getDevId(),cloudSpaceFile.getCheckSum(),cloudSpaceFile.getCryptType(),
                        new MyAlertImageLoaderListener(cover,cloudSpaceFile),null);
            }else {
                // Other crypt type 2 files load through Glide, with the check code attached as a
                // DecryptPasswordInfo under EzvizFileLoader.EXTRA.
                Glide.with(this.context).asBitmap()
                        .apply(new RequestOptions().set(EzvizFileLoader.EXTRA,new DecryptPasswordInfo(checkCode))
                                .placeholder(R.drawable.my_cover_full)
                                .error(R.drawable.my_cover_full))
                        .load(url)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                                // Returning true marks the failure as handled, so Glide skips the
                                // error drawable and the lock image stays. Other failures return
                                // false and show my_cover_full.
                                final boolean hasExtraError = GlideExtraException.hasExtraError(e);
                                if (hasExtraError) {
                                    cover.setImageResource(R.drawable.lock_bg);
                                }
                                return hasExtraError;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(cover);
            }
        } else if (needImageLoader(url, checkCode, encryptPasswd)) {
            if (cloudSpaceFile.getFileType() == 9) {
                // With crypt type 0 the type 9 image goes through plain loadImage; any other value
                // besides 2 uses loadEncryptImage.
                if (cloudSpaceFile.getCryptType() != 0) {
                    AlertImageLoader.getINSTANCE().loadEncryptImage(cover,url,cloudSpaceFile.getDevId(),cloudSpaceFile.getCheckSum(),cloudSpaceFile.getCryptType(),
                            new MyAlertImageLoaderListener(cover, cloudSpaceFile), null);
                } else {
                    AlertImageLoader.getINSTANCE().loadImage(cover,url,new MyAlertImageLoaderListener(cover, cloudSpaceFile), null);
                }
            } else {
                // Combines the raw URL, check code and password into the URL that Glide receives
                // wrapped in a CloudVideoCoverUrl.
                String encryptUrl = RemoteListUtil.getCloudListItemPicUrl(url, checkCode, encryptPasswd);
                if (cover != null) {
                    DecryptFileInfo decryptVideoCoverInfo = new DecryptFileInfo(cloudSpaceFile.getDevId(), cloudSpaceFile.getCheckSum());
                    // Attaches the device id and checksum as a DecryptFileInfo under
                    // EzvizFileLoader.EXTRA on the shared builder.
                    mRequestBuilder.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptVideoCoverInfo))
                            .load(new CloudVideoCoverUrl(encryptUrl))
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                                    final boolean hasExtraError = GlideExtraException.hasExtraError(e);
                                    if (hasExtraError) {
                                        cover.setImageResource(R.drawable.lock_bg);
                                    }
                                    return hasExtraError;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(cover);
                } else {
                    // With no view, submit only fetches the image without displaying it.
                    Glide.with(this.context).load(new CloudVideoCoverUrl(encryptUrl)).submit();
                }
            }
        } else {
            // Reached when the URL is empty, or when a check code exists but no password was
            // found. Only the second case shows the lock image; an empty URL leaves the cleared
            // cover blank.
            if (!TextUtils.isEmpty(url)) {
                cover.setImageResource(R.drawable.lock_bg);
            }
        }
    }
    /**
     * Callback for AlertImageLoader. It stores nothing from its constructor arguments and reacts
     * only to decryption failure.
     */
    public class MyAlertImageLoaderListener implements AlertImageLoader.AlertImageLoaderListener {

        public MyAlertImageLoaderListener(ImageView cover, CloudSpaceFile cloudSpaceFile) {

        }

        @Override
        public void onLoadSuccess(AlertImageView addAlertCell, String localfileUrl, Map<String, Bitmap> imageBitmapMap) {
        }

        @Override
        public void onLoadFail(AlertImageView addAlertCell, String localFileUrl) {
        }

        @Override
        public void onDecryptFail(AlertImageView addAlertCell, String localFileUrl, String errorCode) {
            // Loads the lock image into the cell through Glide, but only when both the context and
            // the cell are present.
            if (context != null && addAlertCell != null) {
                Glide.with(context).load(R.drawable.lock_bg).into(addAlertCell);
            }

        }
    }
}
