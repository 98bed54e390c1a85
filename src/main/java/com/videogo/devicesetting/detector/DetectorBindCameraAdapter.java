/*
 * Backs a RecyclerView list of cameras in one of two modes. After setCanLinkedCameras, the rows
 * are a flat mix of device header rows and camera rows with checkboxes. Tapping a camera row
 * changes a selection limited to one device and at most eight cameras. With only setLinkedCameras,
 * the rows show the channels of the first linked camera's device, with no checkbox. Binding and
 * clicks both pass through YsUserActionInterceptor as AspectJ closures, which call back into
 * bindItemView and handleItemClick. Selection changes are reported through
 * OnDeviceSelectedListener and read back with getSelectedCanLinkedCameras and getSelectedDevice.
 */
package com.videogo.devicesetting.detector;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.R2;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CanLinkedCamera;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 用于显示可联动的设备
 */
public class DetectorBindCameraAdapter extends RecyclerView.Adapter<DetectorBindCameraAdapter.BindCameraViewHolder> {
    /**
     * Static description of onBindViewHolder. It is built once in the static initializer, and
     * Factory.makeJP pairs it with each call's arguments.
     */
    public static JoinPoint.StaticPart bindViewHolderJoinPoint = null;

    static {
        // Runs at class load, so the join point exists before the first onBindViewHolder call.
        ajc$preClinit();
    }

    public Context context;
    /**
     * 可联动的设备
     */
    public List<CanLinkedCamera> mCanLinkedCameras;
    /**
     * 已选中的设备
     */
    public List<CanLinkedCamera> mSelectedCanLinkedCameras;
    /**
     * 已联动设备
     */
    public List<LinkedCamera> mLinkedCameras;
    /**
     * 可联动设备，展示使用
     */
    public List<Object> mCanLinkedItem;
    /**
     * Device records found while loading can-link cameras, searched by findDeviceInfo.
     * setCanLinkedCameras asks the repository for a serial only when findDeviceInfo misses.
     */
    public List<DeviceInfo> mDeviceInfos;
    /**
     * The one device whose cameras may be selected, null while nothing is selected.
     * toggleCanLinkedCamera updates it together with mSelectedCanLinkedCameras, and
     * setLinkedCameras sets it to the first linked camera's device.
     */
    public DeviceInfo selectedDevice = null;
    public OnDeviceSelectedListener deviceSelectedListener;

    /**
     * 选择设备监听器
     */
    public interface OnDeviceSelectedListener {
        void onDeviceSelected(DeviceInfo deviceInfo);

        void onCanLinkedCameraSelected(CanLinkedCamera canLinkedCamera);
    }

    /**
     * Leaves mCanLinkedCameras and mLinkedCameras null. Which one gets set decides the mode that
     * getItemCount and bindItemView use.
     */
    public DetectorBindCameraAdapter(@NonNull Context context) {
        this.context = context;
        mSelectedCanLinkedCameras = new ArrayList<>();
        mDeviceInfos = new ArrayList<>();
        mCanLinkedItem = new ArrayList<>();
    }

    // 供 ViewHolder 调用，切换可联动摄像头的选中状态
    public static void accessToggleCanLinkedCamera(DetectorBindCameraAdapter adapter, CanLinkedCamera camera) {
        adapter.toggleCanLinkedCamera(camera);
    }

    // 初始化 AspectJ 织入所需的连接点
    public static void ajc$preClinit() {
        // The static part built here is what each Factory.makeJP call in onBindViewHolder combines
        // with that call's arguments.
        Factory factory = new Factory("DetectorBindCameraAdapter.java", DetectorBindCameraAdapter.class);
        bindViewHolderJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder",
                        "com.videogo.devicesetting.detector.DetectorBindCameraAdapter",
                        "com.videogo.devicesetting.detector.DetectorBindCameraAdapter$BindCameraViewHolder:int",
                        "bindCameraViewHolder:i", "", "void"), 157);
    }

    public void setOnDeviceSelectedListener(OnDeviceSelectedListener deviceSelectedListener) {
        this.deviceSelectedListener = deviceSelectedListener;
    }

    /**
     * Returns the adapter's own list, so later toggles show up in it.
     */
    public List<CanLinkedCamera> getSelectedCanLinkedCameras() {
        return mSelectedCanLinkedCameras;
    }

    public DeviceInfo getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Only the first linked camera is used. Its comma-separated channel string gives one row per
     * entry: "1,3" gives two rows, for channels 1 and 3, and a null channel gives the single row
     * "1". A null or empty list leaves channels and selectedDevice unchanged, so if nothing was
     * set before, getItemCount returns 0. The device comes only from local data and may be null,
     * in which case rows get no name or cover.
     */
    public void setLinkedCameras(List<LinkedCamera> linkedCameras) {
        mLinkedCameras = linkedCameras;
        if (mLinkedCameras != null && mLinkedCameras.size() > 0) {
            channels = mLinkedCameras.get(0).getChannel() != null ? mLinkedCameras.get(0).getChannel().split(",") : new String[]{"1"};
            selectedDevice = DeviceRepository.getDevice(mLinkedCameras.get(0).getDevSubSerial(), DeviceDataSource.ALL_FILTER).local();
        }
    }

    /**
     * Channel numbers as strings, one per row in linked mode. bindItemView parses
     * channels[position].
     */
    public String[] channels;

    /**
     * Sorting by sub serial in descending order puts each device's cameras next to each other, so
     * a multi-channel device's header row lands directly above its cameras. If sorting fails, for
     * example on a null serial, the error is printed and the loop still runs. Rows are appended to
     * mCanLinkedItem and mDeviceInfos without clearing them first.
     */
    public void setCanLinkedCameras(List<CanLinkedCamera> canLinkedCameras) {
        mCanLinkedCameras = canLinkedCameras;
        if (mCanLinkedCameras != null) {
            try {
                Collections.sort(mCanLinkedCameras, new Comparator<CanLinkedCamera>() {
                    @Override
                    public int compare(CanLinkedCamera o1, CanLinkedCamera o2) {
                        return o2.getDeviceSubSerial().compareTo(o1.getDeviceSubSerial());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (CanLinkedCamera canLinkedCamera : mCanLinkedCameras) {
                // Example with two cameras of a four-channel device. The first camera misses in
                // mDeviceInfos, so the device is fetched and the header and then the camera are
                // added. The second camera hits and adds only itself, which gives three rows.
                if (findDeviceInfo(canLinkedCamera.getDeviceSubSerial()) == null) {
                    DeviceInfo deviceInfo = DeviceRepository.getDevice(canLinkedCamera.getDeviceSubSerial(),
                            DeviceDataSource.ALL_FILTER).local();
                    // If the device is not in local data, the camera gets no row at all, and later
                    // cameras with the same serial repeat the lookup.
                    if (deviceInfo != null) {
                        mDeviceInfos.add(deviceInfo);
                        if (deviceInfo.getChannelNumber() > 1) {
                            mCanLinkedItem.add(deviceInfo);
                        }
                        mCanLinkedItem.add(canLinkedCamera);
                    }
                } else {
                    mCanLinkedItem.add(canLinkedCamera);
                }
            }
            // A lone candidate is preselected, which also sets selectedDevice and fires the
            // listener. Nothing is selected if its device was not found.
            if (mCanLinkedCameras.size() == 1) {
                toggleCanLinkedCamera(mCanLinkedCameras.get(0));
            }
        }
    }

    public Object getCanLinkedItem(int position) {
        // Rows are either DeviceInfo headers or CanLinkedCamera entries. This is meaningful only
        // in can-link mode.
        return mCanLinkedItem.get(position);
    }

    @Override
    public int getItemCount() {
        // Can-link mode wins when both lists are set. The count is rows, not cameras, because
        // headers are included: the example above has three rows for two cameras.
        return mCanLinkedCameras != null ? mCanLinkedItem.size() : (mLinkedCameras != null && channels != null ? channels.length : 0);
    }

    @NonNull
    @Override
    public BindCameraViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both row kinds share one layout, and bindItemView resizes and shows or hides parts of it
        // per row.
        View view = LayoutInflater.from(context).inflate(R.layout.detector_bind_camera_item, parent, false);
        return new BindCameraViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BindCameraViewHolder bindCameraViewHolder, int position) {
        try {
            // The real binding runs in bindItemView when the interceptor's advice proceeds with
            // this closure. The array order must match what BindItemClosure.run unpacks.
            YsUserActionInterceptor.aspectOf().hookOnRecyclerViewItem(new DetectorBindCameraAdapter$BindItemClosure(new Object[]{this, bindCameraViewHolder, Conversions.intObject(position), Factory.makeJP(bindViewHolderJoinPoint, this, this, bindCameraViewHolder, Conversions.intObject(position))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the same Throwable, checked ones included, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Inner, not static, so getAdapter can return the enclosing adapter that owns the selection.
     */
    public class BindCameraViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        /**
         * Static description of onClick, built in this class's static initializer.
         */
        public static JoinPoint.StaticPart onClickJoinPoint = null;

        static {
            initJoinPoint();
        }

        @BindView(R2.id.bind_camera_item)
        public View bindCameraItem;
        @BindView(R2.id.bind_camera_check)
        public CheckBox bindCameraCheck;
        @BindView(R2.id.bind_camera_image_ly)
        public RelativeLayout bindCameraImageLy;
        @BindView(R2.id.bind_camera_image)
        public ImageView bindCameraImage;
        @BindView(R2.id.bind_camera_name)
        public TextView bindCameraName;
        @BindView(R2.id.offline_bg)
        public LinearLayout offlineBg;

        public BindCameraViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields and attaches the listeners that send row
            // and checkbox clicks to onClick.
            ButterKnife.bind(this, itemView);
        }

        // 初始化 AspectJ 织入所需的连接点
        public static void initJoinPoint() {
            Factory factory = new Factory("DetectorBindCameraAdapter.java", BindCameraViewHolder.class);
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.videogo.devicesetting.detector.DetectorBindCameraAdapter$BindCameraViewHolder",
                            "android.view.View", "v", "", "void"), 307);
        }

        /**
         * Wraps the click in an OnClickClosure, and handleItemClick does the work when
         * hookOnClick's advice proceeds. Errors pass through rethrowUnchecked unchanged.
         */
        @OnClick({R2.id.bind_camera_item, R2.id.bind_camera_check})
        @Override
        public void onClick(View view) {
            try {
                YsUserActionInterceptor.aspectOf().hookOnClick(
                        new DetectorBindCameraAdapter$BindCameraViewHolder$OnClickClosure(
                                new Object[]{this, view, Factory.makeJP(BindCameraViewHolder.onClickJoinPoint, this, this, view)}
                        ).linkClosureAndJoinPoint(69648)
                );
            } catch (Throwable throwable) {
                throw rethrowUnchecked(throwable);
            }
        }

        // 点击可联动摄像头时切换其选中状态
        public static final void handleItemClick(BindCameraViewHolder holder, View view, JoinPoint joinPoint) {
            // Only camera rows carry a CanLinkedCamera tag. Header rows and linked-mode rows have
            // none, so tapping them does nothing.
            if (view.getTag() != null && view.getTag() instanceof CanLinkedCamera) {
                DetectorBindCameraAdapter.accessToggleCanLinkedCamera(holder.getAdapter(), (CanLinkedCamera) view.getTag());
                // Refreshes every row because one toggle can uncheck rows other than the tapped
                // one. For example, picking a camera from another device clears the old selection.
                holder.getAdapter().notifyDataSetChanged();
            }
        }

        // 不声明受检异常地重新抛出
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The unchecked cast lets a checked Throwable leave without being declared. The return
            // type only lets callers write "throw".
            throw (T) thrown;
        }

        private DetectorBindCameraAdapter getAdapter() {
            return DetectorBindCameraAdapter.this;
        }
    }

    /**
     * Linear search by serial. A null or empty serial, or no match, gives null.
     */
    public final DeviceInfo findDeviceInfo(String deviceSerial) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return null;
        }
        for (DeviceInfo info : mDeviceInfos) {
            if (TextUtils.equals(info.getDeviceSerial(), deviceSerial)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Matches by reference with ==, so callers must pass the instances held in mCanLinkedCameras,
     * as the row tags do.
     */
    public boolean isCanLinkedCameraSelected(CanLinkedCamera canLinkedCamera) {
        if (canLinkedCamera == null) {
            return false;
        }
        for (CanLinkedCamera camera: mSelectedCanLinkedCameras) {
            if (camera == canLinkedCamera) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载封面
     */
    public final void loadCoverImage(DeviceInfo deviceInfo, CameraInfo cameraInfo, ImageView imageView) {
        // If any argument is null, the image view is left as it was.
        if (deviceInfo == null || cameraInfo == null || imageView == null) {
            return;
        }
        // Uses the locally captured cover file when the camera's cover mode is not 1 and the
        // device reports capture support; otherwise it loads the offline picture URL. When there
        // is nothing to load, both routes set default_cover_02, which Glide also uses as
        // placeholder and error image.
        if (CameraInfoEx.getInstance(cameraInfo).getCoverMode() != 1 && deviceInfo.getSupports().getSupportCapture() == 1) {
            String cameraCoverPath = CaptureManagerV3.getCapturePath(cameraInfo);
            File file = new File(cameraCoverPath);
            if (!file.exists()) {
                cameraCoverPath = CaptureManagerV3.getCapturePath(cameraInfo);
                file = new File(cameraCoverPath);
            }
            if (file.exists()) {
                Glide.with(context).load("file://" + cameraCoverPath).apply(new RequestOptions().error(R.drawable.default_cover_02).
                        placeholder(R.drawable.default_cover_02)).into(imageView);
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_cover_02));
            }
        } else {
            String coverUrl = CaptureManagerV3.getOffLinePicUrl(cameraInfo);
            if (!TextUtils.isEmpty(coverUrl)) {
                Glide.with(context).load(coverUrl).apply(new RequestOptions().error(R.drawable.default_cover_02).
                        placeholder(R.drawable.default_cover_02)).into(imageView);
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_cover_02));
            }
        }
    }

    /**
     * 比较联动列表中的数据和已选择设备，用于绑定
     */
    public static final void bindItemView(DetectorBindCameraAdapter adapter, BindCameraViewHolder holder, int position, JoinPoint joinPoint) {
        // There are three cases: a camera row or a device header row in can-link mode, or a
        // channel row in linked mode. Holders are recycled, so each can-link case sets its own
        // image size, checkbox visibility and tags.
        if (adapter.mCanLinkedCameras != null) {
            Object object = adapter.getCanLinkedItem(position);
            if (object instanceof CanLinkedCamera) {
                CanLinkedCamera item = (CanLinkedCamera) object;
                DeviceInfo deviceInfo = adapter.findDeviceInfo(item.getDeviceSubSerial());
                // Cameras of a multi-channel device are indented under their header, with a
                // checkbox margin of 32dp instead of 10dp.
                if (deviceInfo != null) {
                    if (deviceInfo.isOnline()) {
                        holder.offlineBg.setVisibility(View.GONE);
                    } else {
                        holder.offlineBg.setVisibility(View.VISIBLE);
                    }
                    CameraInfo cameraInfo = CameraRepository.getCamera(deviceInfo.getDeviceSerial(), item.getChannelNo()).local();
                    adapter.loadCoverImage(deviceInfo, cameraInfo, holder.bindCameraImage);
                    ((LinearLayout.LayoutParams) holder.bindCameraCheck.getLayoutParams()).leftMargin = CommonUtils.dip2px(adapter.context, deviceInfo.getChannelNumber() > 1 ? 32 : 10);
                }
                ((LinearLayout.LayoutParams) holder.bindCameraImageLy.getLayoutParams()).height = CommonUtils.dip2px(adapter.context, 64);
                ((LinearLayout.LayoutParams) holder.bindCameraImageLy.getLayoutParams()).width = CommonUtils.dip2px(adapter.context, 112);
                // Camera rows use a 112x64dp image box, and device headers use a 64x64dp one.
                holder.bindCameraImageLy.invalidate();
                // The checked state is recomputed from the selection on every bind.
                holder.bindCameraCheck.setChecked(adapter.isCanLinkedCameraSelected(item));
                holder.bindCameraCheck.setVisibility(View.VISIBLE);
                holder.bindCameraCheck.setEnabled(true);
                holder.bindCameraCheck.setTag(item);
                holder.bindCameraName.setText(item.getCameraName());
                // The same camera is tagged on both the checkbox and the row, so a tap on either
                // one reaches handleItemClick with it.
                holder.bindCameraItem.setTag(item);

            } else if (object instanceof DeviceInfo) {
                DeviceInfo item = (DeviceInfo) object;
                if (item.isOnline()) {
                    holder.offlineBg.setVisibility(View.GONE);
                } else {
                    holder.offlineBg.setVisibility(View.VISIBLE);
                }
                ((LinearLayout.LayoutParams) holder.bindCameraImageLy.getLayoutParams()).height = CommonUtils.dip2px(adapter.context, 64);
                ((LinearLayout.LayoutParams) holder.bindCameraImageLy.getLayoutParams()).width = CommonUtils.dip2px(adapter.context, 64);
                holder.bindCameraImageLy.invalidate();
                holder.bindCameraImage.setImageDrawable(item.getDrawable1());
                ((LinearLayout.LayoutParams) holder.bindCameraCheck.getLayoutParams()).leftMargin = CommonUtils.dip2px(adapter.context, 58);
                // INVISIBLE hides the checkbox but keeps its space. The null tags make taps on a
                // header do nothing.
                holder.bindCameraCheck.setVisibility(View.INVISIBLE);
                holder.bindCameraCheck.setTag(null);
                holder.bindCameraName.setText(item.getName());
                holder.bindCameraItem.setTag(null);
            }
        } else if (adapter.mLinkedCameras != null) {
            if (adapter.selectedDevice != null) {
                if (adapter.selectedDevice.isOnline()) {
                    holder.offlineBg.setVisibility(View.GONE);
                } else {
                    holder.offlineBg.setVisibility(View.VISIBLE);
                }
                // Parses the channel string at this position, and a non-numeric entry throws
                // NumberFormatException. The name and cover are set only when the camera exists in
                // local data.
                CameraInfo cameraInfo = CameraRepository.getCamera(adapter.selectedDevice.getDeviceSerial(), Integer.valueOf(adapter.channels[position])).local();
                if (cameraInfo != null) {
                    holder.bindCameraName.setText(cameraInfo.getCameraName());
                    adapter.loadCoverImage(adapter.selectedDevice, cameraInfo, holder.bindCameraImage);
                }
            }
            // Linked rows are for display only and have no checkbox.
            holder.bindCameraCheck.setVisibility(View.GONE);
        }
    }

    public final void toggleCanLinkedCamera(CanLinkedCamera canLinkedCamera) {
        // Cameras may be selected from one device at a time. A camera whose device is not in
        // mDeviceInfos is ignored.
        DeviceInfo deviceInfo = findDeviceInfo(canLinkedCamera.getDeviceSubSerial());
        if (deviceInfo == null) {
            return;
        }
        // With no selection yet, or a camera from another device, the selection is replaced by
        // this one camera and both callbacks fire.
        if (selectedDevice == null || !TextUtils.equals(selectedDevice.getDeviceSerial(), deviceInfo.getDeviceSerial())) {
            selectedDevice = deviceInfo;
            mSelectedCanLinkedCameras.clear();
            mSelectedCanLinkedCameras.add(canLinkedCamera);
            if (deviceSelectedListener != null) {
                deviceSelectedListener.onDeviceSelected(selectedDevice);
                deviceSelectedListener.onCanLinkedCameraSelected(canLinkedCamera);
            }
        } else {
            if (TextUtils.equals(selectedDevice.getDeviceSerial(), deviceInfo.getDeviceSerial())) {
                if (!isCanLinkedCameraSelected(canLinkedCamera)) {
                    // With eight already selected, a ninth is refused with a toast and nothing
                    // changes.
                    if(mSelectedCanLinkedCameras.size() >= 8){
                        CommonUtils.showToast(context, R.string.add_bind_selected_too_more);
                        return;
                    }
                    mSelectedCanLinkedCameras.add(canLinkedCamera);
                    if (deviceSelectedListener != null) {
                        deviceSelectedListener.onCanLinkedCameraSelected(canLinkedCamera);
                    }
                } else {
                    // Deselecting the last camera also clears selectedDevice, so the next tap on
                    // any device starts a new selection.
                    mSelectedCanLinkedCameras.remove(canLinkedCamera);
                    if (mSelectedCanLinkedCameras.size() == 0) {
                        selectedDevice = null;
                    }
                    // onCanLinkedCameraSelected fires for removals too. Listeners must check
                    // isCanLinkedCameraSelected or getSelectedCanLinkedCameras to tell which
                    // happened.
                    if (deviceSelectedListener != null) {
                        deviceSelectedListener.onCanLinkedCameraSelected(canLinkedCamera);
                    }
                }
            }
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave a method that declares none. The
        // return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
