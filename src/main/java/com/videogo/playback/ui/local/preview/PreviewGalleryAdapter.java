/*
 * Supplies the pages of a gallery of local images and videos from a list of Image items. getView
 * routes each bind through the user action interceptor with an AspectJ closure, and the
 * interceptor proceeds into the static bindView. bindView picks one of two layouts by item type.
 * It loads type 2 items from their file through AlertImageLoader and other items through Glide
 * from a file URL, then sizes loaded pictures to fit the screen and preloads the neighbouring
 * pages. Screen size, status bar height, the play listener and the hidden positions are set from
 * outside and read at bind time.
 */
package com.videogo.playback.ui.local.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.videogo.local.filesmgt.Image;
import com.videogo.message.AlertImageLoader;
import com.videogo.playback.R;
import com.videogo.util.LogUtil;
import com.videogo.widget.AlertImageView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PreviewGalleryAdapter extends BaseAdapter {
    /**
     * Built once in the static block and shared by every join point that getView creates.
     */
    public static final JoinPoint.StaticPart GET_VIEW_JOIN_POINT;

    static {
        Factory factory = new Factory("PreviewGalleryAdapter.java", PreviewGalleryAdapter.class);
        GET_VIEW_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.playback.ui.local.preview.PreviewGalleryAdapter",
                        "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                110);
    }

    /**
     * May be null, in which case getCount reports 0 and bindView returns rows unbound.
     */
    public List<Image> mImageList=null;
    public Context context=null;

    public View.OnClickListener playClickListener=null;

    /**
     * These form the fit box for type 1 and type 2 pictures. Left at 0, they make the scale 0, so
     * the picture is sized to zero.
     */
    public int screenHeight=0;
    public int screenWidth=0;
    public int statusBarHeight=0;
    /**
     * Keeps the list as given and loads the default cover. A failure, including running out of
     * memory, is only logged and leaves defaultCover null, and bindView tries again.
     */
    public PreviewGalleryAdapter(Context context, List<Image> mImageList) {
        super();
        this.mImageList = mImageList;
        this.context = context;
        try{defaultCover = context.getResources().getDrawable(R.drawable.default_cover_01);}
        catch (Exception e){
            LogUtil.errorLog("PreviewGalleryAdapter","",e);
        }
        catch (OutOfMemoryError e){
            e.printStackTrace();
        }
    }

    public void setPlayClickListener(View.OnClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }
    /**
     * Three types are declared. bindView inflates the video layout for types 1 and 2 and the image
     * layout for any other type.
     */
    public int getViewTypeCount()
    {
        return 3;
    }
    public int getItemViewType(int position)
    {
        // getItem returns null for a position at or past the end, so the position must be below
        // getCount.
        return   getItem(position).getType();
    }
    public void setScreenWidthHeight(int screenWidth,int screenHeight){
        this.screenWidth=screenWidth;
        this.screenHeight=screenHeight;
    }

    public void setStatusBarHeight(int statusBarHeight){
        this.statusBarHeight=statusBarHeight;
    }
    @Override
    public int getCount() {
        if(mImageList!=null){
            return mImageList.size();
        }else{
            return 0;
        }
    }

    @Override
    public Image getItem(int position) {
        // Returns null when the list is null or the position is not below its size.
        if(mImageList!=null&&getCount()>position){
            return mImageList.get(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Stored as the row's tag so recycled rows skip findViewById; imagebtn stays null for the
     * image layout.
     */
    public static class ViewHolder{
        public ImageView imageview;
        public ImageButton imagebtn;
    }

    // Item binding is routed through the user action interceptor, which proceeds to bindView.
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        try {
            // The join point carries the boxed position and the two views, matching the signature
            // in GET_VIEW_JOIN_POINT.
            JoinPoint joinPoint = Factory.makeJP(GET_VIEW_JOIN_POINT, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Order matters because the closure's run reads these slots by index.
            Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            // The interceptor decides when to proceed; whatever the closure returns, which is
            // bindView's row, is cast to the row view.
            return (View) interceptor.hookOnListViewItem(new PreviewGalleryAdapter$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes any throwable, checked or not, on unchanged and unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Static, with the adapter passed in, so the closure can call it; all adapter state is read
     * through that parameter.
     */
    public static final View bindView(final PreviewGalleryAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint){
        final ViewHolder holder;
        // A fresh row inflates a layout chosen by item type; a recycled row, which the list view
        // only hands back for the same view type, reuses the holder from its tag.
        if(null==convertView){
            holder=new ViewHolder();
                     if(adapter.getItemViewType(position)==1||adapter.getItemViewType(position)==2)
                     {     convertView=LayoutInflater.from(adapter.context).inflate(R.layout.image_detail_video_item, parent, false);
                         holder.imageview=(ImageView)convertView.findViewById(R.id.imagedetail_video_imageview);
                         holder.imagebtn=(ImageButton)convertView.findViewById(R.id.imagedetail_playback_play_btn);
                         // The listener is read only at inflate time, so setting it later does not
                         // reach rows that were already inflated.
                         holder.imagebtn.setOnClickListener(adapter.playClickListener);



                      }
                     else{

                         convertView=LayoutInflater.from(adapter.context).inflate(R.layout.image_detail_image_item, parent, false);
                         holder.imageview=(ImageView)convertView.findViewById(R.id.imagedetail_imageview);
                         // Besides the holder, the image view is also kept under a separate tag
                         // key.
                         convertView.setTag(R.id.tag_key_zoom_imageview,holder.imageview);
                     }

            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        final Image image;
        // A null list or an out-of-range position makes any exception here return the row without
        // binding it.
        try {
            image=adapter.mImageList.get(position);
        } catch (Exception e) {
            return convertView;
        }

        String url=image.getBigImagePath();
        // Type 1 shows its thumbnail; every other type shows the big image path.
        if (image.getType()== 1) {
            url=image.getThumbnailsPath();
        }

        // Tries again if the constructor could not load the cover.
        if(adapter.defaultCover==null){
            try {
                adapter.defaultCover = adapter.context.getResources().getDrawable(R.drawable.default_cover_01);
            }catch (Exception e){
                LogUtil.errorLog("PreviewGalleryAdapter","",e);
            }
            catch (OutOfMemoryError e){
                e.printStackTrace();
            }
        }

        // Clears any earlier AlertImageLoader request and bitmaps on a recycled view so the
        // previous page's picture does not linger.
        if (holder.imageview instanceof AlertImageView) {
            AlertImageLoader.getINSTANCE().clear((AlertImageView) holder.imageview);
            ((AlertImageView) holder.imageview).setImageBitmaps(null);
        }

        if (image.getType()== 2) {
            // Type 2 reads the big image file through AlertImageLoader; the cast relies on this
            // row's image view being an AlertImageView.
            AlertImageLoader.getINSTANCE().loadCachedFile(
                    (AlertImageView) holder.imageview, new File(image.getBigImagePath()),
                    new AlertImageLoader.AlertImageLoaderListener() {

                        @Override
                        public void onLoadSuccess(AlertImageView alertImageView, String url,
                                                  Map<String, Bitmap> snapList) {
                            // Takes the first bitmap in the map's iteration order; an empty map
                            // leaves the view unsized.
                            Bitmap bitmap = snapList.entrySet().iterator()
                                    .hasNext() ? snapList.entrySet().iterator().next().getValue() : null;
                            if (bitmap == null) {
                                return;
                            }

                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            // Fit-to-screen scale uses the smaller ratio, with the status bar
                            // removed from the height. With 1080x1920, a bar of 60 and an image of
                            // 540x1200: ws=2.0, hs=1.55, scale=1.55, giving 837x1860.
                            float ws = adapter.screenWidth / (float) w;
                            float hs = (float) (adapter.screenHeight - adapter.statusBarHeight) / (float) h;
                            float scale = Math.min(ws, hs);
                            // Edits the current layout params in place, whereas the Glide path
                            // below installs new centred RelativeLayout params.
                            holder.imageview.getLayoutParams().height = (int) (h * scale);
                            holder.imageview.getLayoutParams().width = (int) (w * scale);
                        }

                        @Override
                        public void onLoadFail(AlertImageView alertImageView, String url) {

                            alertImageView.setImageResource(R.drawable.default_cover_02);
                        }

                        @Override
                        public void onDecryptFail(AlertImageView alertImageView, String url,
                                                  String errorInfo) {
                            if (adapter.context == null || alertImageView == null) {
                                return;
                            }
                            // A file that fails to decrypt shows the lock background, skipped when
                            // there is no context or view.
                            Glide.with(adapter.context)
                                    .load(R.drawable.lock_bg)
                                    .into(alertImageView);
                        }
                    });
        } else {
            // Loads the local file as a file URL, showing cover 02 while loading and defaultCover
            // on error.
            Glide.with(adapter.context).load("file://" + url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide show its error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Only type 1 items are resized; other types keep their current layout params.
                    if (image.getType()==1){
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        float ws = adapter.screenWidth / (float) w;
                        float hs = (float) (adapter.screenHeight - adapter.statusBarHeight) / (float) h;
                        float scale = Math.min(ws, hs);
                        // With a 1080x1920 screen, a bar of 60 and a 1280x720 thumbnail:
                        // ws=0.84375, hs=2.58, scale=0.84375, giving 1080x607, centred.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (w * scale), (int) (h * scale));
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        holder.imageview.setLayoutParams(layoutParams);
                    }
                    // Returning false lets Glide still set the drawable on the image view.
                    return false;
                }
            }).apply(new RequestOptions().error(adapter.defaultCover).placeholder(R.drawable.default_cover_02)).into(holder.imageview);
        }
        Image preImage=null;
        Image nextImage=null;
        int size = adapter.getCount();
        // Warms Glide for the previous and next pages' big images so that swiping to them loads
        // faster; empty paths are skipped.
        if(position>0){
            preImage=adapter.mImageList.get(position-1);
        }
        if (preImage != null && !TextUtils.isEmpty(preImage.getBigImagePath())) {
            Glide.with(adapter.context).load("file://" + preImage.getBigImagePath()).preload();
        }
        // Checks the bound so that the last page does not read past the end of the list.
        if(size>position+1){
            nextImage=adapter.mImageList.get(position+1);
        }
        if (nextImage != null && !TextUtils.isEmpty(nextImage.getBigImagePath())) {
            Glide.with(adapter.context).load("file://" + nextImage.getBigImagePath()).preload();
        }

        // The default of -1 matches no position, so every picture stays visible until
        // setInvisiblePosition is called.
        holder.imageview.setVisibility(position == adapter.invisiblePosition ? View.INVISIBLE : View.VISIBLE);
        // Only type 1 rows show the play button, hidden at invisibleButtonPosition; other rows
        // hide it when it exists.
        if (adapter.getItemViewType(position) == 1)
            {holder.imagebtn.setVisibility(position == adapter.invisibleButtonPosition ? View.INVISIBLE : View.VISIBLE);}
        else
            {if(holder.imagebtn!=null){holder.imagebtn.setVisibility(View.INVISIBLE);}}
        return convertView;
    }
    public int invisiblePosition=-1;
    public int invisibleButtonPosition=-1;


    /**
     * The first argument becomes invisiblePosition and the second invisibleButtonPosition; they
     * take effect only when rows are bound again.
     */
    public void setInvisiblePosition(int visiblePosition,int visibleButtonPosition){
        this.invisiblePosition = visiblePosition;
        this.invisibleButtonPosition = visibleButtonPosition;

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Error drawable for Glide loads; stays null while loading it keeps failing.
     */
    public Drawable defaultCover;
}
