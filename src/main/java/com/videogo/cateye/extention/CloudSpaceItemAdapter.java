/*
 * Shows a list of cloud space files as cover images in a RecyclerView and hands each clicked file
 * to a registered listener. onCreateViewHolder inflates the item layout, and the holder sizes it
 * from the screen width. onBindViewHolder attaches a click listener that carries the file and
 * calls loadCover. loadCover first clears any earlier load from both AlertImageLoader and Glide.
 * It then picks one of these: Glide with password decryption, AlertImageLoader (plain or
 * encrypted), Glide with file decryption, or a lock image. The file list is shared state;
 * setCloudSpaceFileList replaces it and redraws every item.
 */
package com.videogo.cateye.extention;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.cateye.R;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.message.AlertImageLoader;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.widget.AlertImageView;

import java.util.List;
import java.util.Map;

public class CloudSpaceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 and no item is bound.
     */
    public List<CloudSpaceFile> mListFiles;
    public Context mContext;
    public LayoutInflater layoutInflater;

    /**
     * Shared Glide builder with the default_cover_02 placeholder, reused for every decrypting
     * cover load.
     */
    public RequestBuilder<Drawable> mRequestBuilder;
    public OnCloudSpaceItemClickListener itemClickListener;

    public CloudSpaceItemAdapter(Context context, List<CloudSpaceFile> listFiles){
        mContext = context;
        mListFiles = listFiles;
        layoutInflater = LayoutInflater.from(context);
        mRequestBuilder = Glide.with(context).asDrawable().apply(new RequestOptions().placeholder(R.drawable.default_cover_02));
    }

    /**
     * Swaps the list reference and redraws all items; passing null empties the view.
     */
    public void setCloudSpaceFileList(List<CloudSpaceFile> listFiles){
        mListFiles = listFiles;
        this.notifyDataSetChanged();
    }

    public void setOnCloudSpaceItemClickListener(OnCloudSpaceItemClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mListFiles != null ? mListFiles.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder item = (ViewHolder) holder;
        CloudSpaceFile file = mListFiles.get(position);
        // The listener is set on every bind so that a recycled holder reports the file now at this
        // position, not the one it showed before.
        item.cloudSpaceLayout.setOnClickListener(new ItemClickListener(file));
        if (item.cover != null) {
            loadCover(file.getDevId(), file.getCheckSum(), file.getCoverPicUrl(), item.cover, file);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.cloud_space_item_layout, parent, false));
    }




    class ItemClickListener implements View.OnClickListener{
        private final CloudSpaceFile file;

        public ItemClickListener(CloudSpaceFile file) {
            this.file = file;
        }

        @Override
        public void onClick(View view) {
            // Clicks that arrive before a listener is registered are dropped.
            if (itemClickListener != null)
                itemClickListener.onCloudSpaceItemClickListener(file);
        }
    }

    /**
     * 加载视频封面
     */
    public final void loadCover(final String devId, String checkSum, String coverUrl,
                           AlertImageView imageView, CloudSpaceFile file) {
        // Built from the device id and checksum. needImageLoader checks it, and it goes into the
        // cloud cover URL.
        final String encryptPasswd = RemoteListUtil.getEncryptRemoteListPicPasswd(devId, checkSum);

        // Clearing both loaders first keeps a recycled view from showing, or later receiving, the
        // image of its previous file.
        AlertImageLoader.getINSTANCE().clear(imageView);
        imageView.setImageBitmaps(null);
        Glide.with(mContext).clear(imageView);

        // The checks run in this order. Crypt type 2 goes straight to Glide with the checksum as
        // password, whatever the URL checks would say. Otherwise needImageLoader decides. If the
        // URL is non-empty but a checksum exists without a password, the lock image is shown. An
        // empty URL loads nothing and leaves the view cleared.
        if (file.getCryptType() == 2) {
            DecryptPasswordInfo decryptInfo = new DecryptPasswordInfo(checkSum);
            mRequestBuilder.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo)).load(coverUrl).into(imageView);
        } else if (needImageLoader(coverUrl, checkSum, encryptPasswd)) {
            // File type 9 goes through AlertImageLoader; other types build a cloud URL and are
            // decrypted by Glide's file loader.
            if (file.getFileType() == 9) {
                // A non-zero crypt type passes the device id, checksum and crypt type to the
                // encrypted loader.
                if (file.getCryptType() != 0) {
                    AlertImageLoader.getINSTANCE().loadEncryptImage(
                            imageView,
                            coverUrl,
                            file.getDevId(),
                            file.getCheckSum(),
                            file.getCryptType(),
                            new MyAlertImageLoaderListener(imageView, file), null);
                } else {
                    AlertImageLoader.getINSTANCE().loadImage(imageView, coverUrl, new MyAlertImageLoaderListener(imageView, file), null);
                }
            } else {
                // The final URL combines the raw cover URL, checksum and password through
                // RemoteListUtil.
                String coverUrlFinal = RemoteListUtil.getCloudListItemPicUrl(coverUrl, checkSum, encryptPasswd);
                DecryptFileInfo decryptInfo = new DecryptFileInfo(file.getDevId(), file.getCheckSum());
                mRequestBuilder.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo)).load(new CloudVideoCoverUrl(coverUrlFinal)).into(imageView);
            }

        } else if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(mContext).load(R.drawable.lock_bg).into(imageView);
        }
    }


    public class MyAlertImageLoaderListener implements AlertImageLoader.AlertImageLoaderListener {

        public MyAlertImageLoaderListener(ImageView imageView, CloudSpaceFile file) {
        }

        @Override
        public void onDecryptFail(AlertImageView imageView, String deviceSerial, String url) {
            if (CloudSpaceItemAdapter.this.mContext == null || imageView == null) {
                return;
            }
            Glide.with(CloudSpaceItemAdapter.this.mContext).load(R.drawable.lock_bg).into(imageView);
        }

        @Override
        public void onLoadFail(AlertImageView imageView, String url) {

        }

        @Override
        public void onLoadSuccess(AlertImageView imageView, String deviceSerial, Map<String, Bitmap> result) {

        }
    }

    /**
     * Examples: ("u", "", anything) gives true, because no checksum means no password is needed.
     * ("u", "c", "") gives false. ("u", "c", "p") gives true. An empty URL always gives false.
     */
    public final boolean needImageLoader(String url, String checkSum, String encryptPasswd) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (TextUtils.isEmpty(checkSum)) {
            return true;
        }
        return !TextUtils.isEmpty(encryptPasswd);

    }

    /**
     * Not static, so it can read the adapter's mContext while sizing itself.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cloud_space_layout)
        public RelativeLayout cloudSpaceLayout;

        @BindView(R.id.cover)
        public AlertImageView cover;


        public ViewHolder(View view) {
            super(view);

            // Views must be bound before cloudSpaceLayout is used
            ButterKnife.bind(this, view);

            // The width is a third of the screen minus 34dp, using integer division, with a 16:9
            // height. For example, with a 1080px screen and 34dp equal to 102px, (1080-102)/3 =
            // 326 and the height is 326*9/16 = 183.
            int measureWidth = (LocalInfo.getInstance().getScreenWidth()- CommonUtils.dip2px(mContext,34))/3;
            cloudSpaceLayout.setLayoutParams(new ViewGroup.LayoutParams(measureWidth,measureWidth*9/16));
        }
    }

    /**
     * Receives the file bound to the clicked item.
     */
    public interface OnCloudSpaceItemClickListener{
        void onCloudSpaceItemClickListener(CloudSpaceFile fileInfo);
    }
}
