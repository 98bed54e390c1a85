/*
 * Shows SharedCameraInfo rows in SharedListItem views. Each bind goes through an AspectJ closure
 * handed to the user-action interceptor and ends in bindItem. bindItem fills the name, the sharer
 * text and the cover image, then attaches a MySharedAdapter$1 listener that reports the row to the
 * owner's OnItemClickListener. The list is held by reference, so the owner changes it and then
 * calls notifyDataSetChanged.
 */
package com.videogo.videoshare.myshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.share.SharedCameraInfo;
import com.videogo.videoshare.R;
import com.videogo.widget.oblatix.list.SharedListItem;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MySharedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public List<SharedCameraInfo> mList;
    public Context context;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(SharedCameraInfo cameraInfo);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    /**
     * Static accessor that MySharedAdapter$1 uses to read the listener at click time; returns null
     * if setOnItemClickListener was never called.
     */
    public static OnItemClickListener getOnItemClickListener(MySharedAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public MySharedAdapter(Context context, List<SharedCameraInfo> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            // Position is boxed with Conversions.intObject so it fits the Object[] state;
            // MySharedAdapter$AjcClosure1 unboxes it and calls bindItem with this holder. Any
            // Throwable from the interceptor is rethrown unchanged.
            YsUserActionInterceptor.aspectOf().hookOnRecyclerViewItem(new MySharedAdapter$AjcClosure1(new Object[]{
                    this, holder, Conversions.intObject(position), Factory.makeJP(ajc$tjp_0, this, this, holder, Conversions.intObject(position))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is a new SharedListItem; viewType is not read, since there is a single row
        // kind.
        return new ViewHolder(new SharedListItem(context));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public SharedListItem listItem;

        /**
         * The cast requires itemView to be a SharedListItem; the row then gets full width, content
         * height and a selector background.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            listItem = (SharedListItem) itemView;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            listItem.setLayoutParams(layoutParams);
            listItem.setBackgroundResource(R.drawable.view_rect_selector_2);

        }


    }

    public static final void bindItem(MySharedAdapter this_, RecyclerView.ViewHolder holder, int position, JoinPoint joinPoint) {
        // A position past the end of the list yields null, and the row is left as it was, with no
        // text, image or listener set.
        final SharedCameraInfo cameraInfo = position >= this_.mList.size() ? null : this_.mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        if (cameraInfo != null) {
            Glide.with(this_.context)
                    .asDrawable()
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_cover_02));
            // Bitmap request with the default cover as placeholder, reused by both network cover
            // loads below.
            RequestBuilder<Bitmap> builder = Glide.with(this_.context).asBitmap().apply(new RequestOptions().placeholder(R.drawable.default_cover_02));
            viewHolder.listItem.setNameText(cameraInfo.getName());
            viewHolder.listItem.setValueText(this_.context.getString(R.string.share_by_someone,cameraInfo.getFrom()));
            ImageView imageView = viewHolder.listItem.getImageView();
            // Cover choice: if the camera exists in the local repository, CaptureManagerV3 sets
            // its cover; otherwise the shared info's cover URL is loaded through Glide. The scale
            // is CENTER_INSIDE unless the Watch branch below changes it.
            CameraInfo camera = CameraRepository.getCamera(cameraInfo.getSubSerial(), cameraInfo.getChannelNo()).local();
            if (camera != null) {
                CaptureManagerV3.getInstance().setCover(camera, imageView, R.drawable.default_cover_02);
            } else {
                builder.load(cameraInfo.getCover()).into(imageView);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            DeviceInfo deviceInfo = DeviceRepository.getDevice(cameraInfo.getSubSerial(), DeviceDataSource.ALL_FILTER).local();
            // For a locally known Watch device the image is replaced: an empty cover string shows
            // the device's own drawable, otherwise the cover URL is loaded. Either way the scale
            // becomes FIT_CENTER, overriding the earlier choice.
            if (deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch) {
                if (TextUtils.isEmpty(cameraInfo.getCover())) {
                    imageView.setImageDrawable(deviceInfo.getDrawable1());
                } else {
                    builder.load(cameraInfo.getCover()).into(imageView);
                }

                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            // A new listener on each bind captures this row's cameraInfo, so a recycled view
            // reports the item it now shows.
            viewHolder.listItem.setOnClickListener(new MySharedAdapter$1(this_, cameraInfo));
        }

    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // AspectJ join point setup for onBindViewHolder tracking

    static {
        MySharedAdapter.ajc$preClinit();
    }

    /**
     * Builds the static join-point description of onBindViewHolder (holder and position
     * parameters, void return) once, from the static block above; onBindViewHolder passes it to
     * Factory.makeJP on every call.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("MySharedAdapter.java", MySharedAdapter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.videoshare.myshare.MySharedAdapter", "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 54);
    }
}
