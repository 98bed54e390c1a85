/*
 * RecyclerView adapter that shows each camera shared with a friend as one EZListImageItem row. A
 * row holds the name, permission text, share schedule and a cover image. onBindViewHolder hands a
 * closure to YsUserActionInterceptor.hookOnRecyclerViewItem, and running it calls bindItemView to
 * fill the row and attach a FriendInfoAdapter$1 click listener. That listener forwards the item to
 * the OnItemClickListener set through setOnItemClickListener. bindItemView reads device and camera
 * details from local repositories by sub serial and channel number. isA1Device and
 * isSpecialCategory choose the row's name, permission text and image.
 */
package com.videogo.friend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceModel;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.util.ShareTimeUtils;
import com.videogo.widget.oblatix.list.EZListImageItem;
import com.videogo.widget.oblatix.list.ImageMode;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class FriendInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once in ajc$preClinit and used for every bind's join point.
     */
    public static JoinPoint.StaticPart onBindStaticPart = null;

    public Context context;

    /**
     * May stay null, in which case row clicks are ignored by FriendInfoAdapter$1.
     */
    public OnItemClickListener itemClickListener;

    /**
     * Stored by reference, not copied. getItemCount treats null as empty, while bindItemView
     * assumes a non-null list with an entry at the position.
     */
    public List<FriendShareCameraInfo> mFriendShareCameraInfos;

    static {
        ajc$preClinit();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(FriendShareCameraInfo friendShareCameraInfo);
    }

    public FriendInfoAdapter (Context context, List<FriendShareCameraInfo> mFriendShareCamerainfos) {
        this.context = context;
        this.mFriendShareCameraInfos = mFriendShareCamerainfos;
    }

    /**
     * Static accessor that FriendInfoAdapter$1 uses to read the current listener at click time.
     */
    public static OnItemClickListener getItemClickListener(FriendInfoAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static void ajc$preClinit() {
        Factory factory;
        onBindStaticPart = (factory = new Factory("FriendInfoAdapter.java", FriendInfoAdapter.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.friend.FriendInfoAdapter",
                "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 54);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this single view type, so the cast in bindItemView always finds an
        // ItemViewHolder.
        EZListImageItem listImageItem = new EZListImageItem(context);
        return new ItemViewHolder(listImageItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onBindStaticPart, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, holder, Conversions.intObject(position), joinPoint};
            // The array holds the position boxed, and FriendInfoAdapter$AjcClosure1 unboxes it in
            // the same order.
            interceptor.hookOnRecyclerViewItem(new FriendInfoAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    //onBindViewHolder 的实际逻辑，由拦截器通过闭包调用
    public static final void bindItemView(FriendInfoAdapter adapter, RecyclerView.ViewHolder holder, int position, JoinPoint joinPoint) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Throws IndexOutOfBoundsException if the position lies beyond the list.
        final FriendShareCameraInfo friendShareCameraInfo = adapter.mFriendShareCameraInfos.get(position);

        // A null entry returns early, leaving a recycled row showing its previous content and
        // click listener.
        if (friendShareCameraInfo == null) {
            return;
        }

        // A fresh listener per bind captures this row's item, replacing any listener from earlier
        // binds of the same view.
        itemViewHolder.listItem.setOnClickListener(new FriendInfoAdapter$1(adapter, friendShareCameraInfo));

        DeviceInfo deviceInfo = DeviceRepository.getDevice(friendShareCameraInfo.getSubSerial(), DeviceDataSource.ALL_FILTER).local();
        // Only channel 0 of an A1 or A1C device shows the device name. For example, channel 1 of
        // an A1, or any channel of another model, shows the channel name. isA1Device returns false
        // for a null deviceInfo, so getName is never called on null.
        if (friendShareCameraInfo.getChannelNo() == 0 && adapter.isA1Device(deviceInfo)) {
            //A1设备显示设备名
            itemViewHolder.listItem.setNameText(deviceInfo.getName());
        } else {
            itemViewHolder.listItem.setNameText(friendShareCameraInfo.getChannelName());
        }
        itemViewHolder.listItem.setShowArrow(true);
        // Special devices show one fixed permission tip instead of text derived from the
        // permission value.
        if(adapter.isSpecialCategory(friendShareCameraInfo)){
            itemViewHolder.listItem.setSubValueText(adapter.context.getString(R.string.mao_share_permission_tip));
        }else {
            itemViewHolder.listItem.setSubValueText(ShareTimeUtils.getPermissionString(adapter.context, friendShareCameraInfo.getPermission()));
        }
        // The right-hand value shows the share schedule formatted from the week plans.
        itemViewHolder.listItem.setValueText(ShareTimeUtils.getShareTimeString(adapter.context, friendShareCameraInfo.getWeekPlans()));

        ImageView imageView = itemViewHolder.listItem.getImageView();
        // Locked shares switch to picture-in-picture mode with a lock badge. Unlocked shares use
        // single-image mode.
        if (friendShareCameraInfo.isLock()) {
            itemViewHolder.listItem.setImageMode(ImageMode.PIP);
            itemViewHolder.listItem.setSubImage(R.drawable.icn_lock_1);
        } else {
            itemViewHolder.listItem.setImageMode(ImageMode.SINGLE);
        }
        CameraInfo captureModel = CameraRepository.getCamera(friendShareCameraInfo.getSubSerial(), friendShareCameraInfo.getChannelNo()).local();
        // Uses the cached camera's cover when one exists, otherwise the default cover resource.
        if (captureModel != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            CaptureManagerV3.getInstance().setCover(captureModel, imageView, R.drawable.default_cover_02);
        } else {
            imageView.setImageResource(R.drawable.default_cover_02);
        }

        // For A1 and A1C devices, the device's own drawable is then set, centered, in place of the
        // cover.
        if (adapter.isA1Device(deviceInfo)) {
            imageView.setImageDrawable(deviceInfo.getDrawable1());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        //判断是否是手表设备
        if (deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch) {
            if (deviceInfo.getDrawable1() != null) {
                imageView.setImageDrawable(deviceInfo.getDrawable1());
            } else {
                imageView.setImageResource(R.drawable.child_watch);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

    }

    /**
     * Returns true when the share's own device is model DH1 or A1C, or belongs to one of the
     * listed categories. A null info or device gives false. Unlike bindItemView, it reads
     * info.getDevice() rather than the repository.
     */
    public final boolean isSpecialCategory(FriendShareCameraInfo info) {
        boolean isSpecialCategory = false;
        if (info != null && info.getDevice() != null) {
            DeviceModel enumModel = info.getDevice().getEnumModel();
            YSDeviceCategory category = info.getDevice().getYsDeviceCategory();
            if (enumModel == DeviceModel.DH1 || enumModel == DeviceModel.A1C
                    || category == YSDeviceCategory.ChildRobot
                    || category == YSDeviceCategory.CatEye
                    || category == YSDeviceCategory.PetFeeder
                    || category == YSDeviceCategory.VideoLock
                    || category == YSDeviceCategory.Watch
                    || category == YSDeviceCategory.DoorBell
                    || category == YSDeviceCategory.SweepingRobot
                    || category == YSDeviceCategory.DoorLock
                    || category == YSDeviceCategory.AlarmBox) {
                isSpecialCategory = true;
            }
        }
        return isSpecialCategory;
    }

    /**
     * Null-safe: a device missing from the local repository counts as not A1. Both A1 and A1C
     * return true.
     */
    public final boolean isA1Device(DeviceInfo deviceModel) {
        if (deviceModel == null) {
            return false;
        }

        if (deviceModel.getEnumModel() == DeviceModel.A1) {
            return true;
        } else if (deviceModel.getEnumModel() == DeviceModel.A1C) {
            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return mFriendShareCameraInfos == null ? 0 : mFriendShareCameraInfos.size();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the row view cast once as listItem, so binding avoids repeated casts.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public EZListImageItem listItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // listItem stays null for other view types. onCreateViewHolder only ever passes an
            // EZListImageItem.
            if (itemView instanceof EZListImageItem) {
                listItem = (EZListImageItem) itemView;
                // Full width with wrapped height, plus the selector background for press feedback.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                listItem.setLayoutParams(params);
                listItem.setBackgroundResource(R.drawable.view_rect_selector_2);
            }
        }
    }
}
