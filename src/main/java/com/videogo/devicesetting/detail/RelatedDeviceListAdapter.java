/*
 * Feeds a pinned-section list on a device's detail screen with the devices, channels and detectors
 * tied to that host device, followed by a storage header with a banner and the remote storage
 * devices. setDeviceList fills the backing lists, and getCount, getItem and getItemViewType map
 * one flat range of positions onto them: a header at 0, then devices, cameras and detectors, then
 * the banner header, then remote rows. getView and onClick pass through the user-action
 * interceptor, which reaches getViewImpl and handleItemClick via closures. The defence mode and
 * the host's support flags decide which texts, buttons and sections show.
 */
package com.videogo.devicesetting.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.videogo.device.DetectorType;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.http.bean.PlatRelCameraVo;
import com.videogo.devicesetting.http.bean.PrivateStorageCloudBannerResponse;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设备详情界面，"关联设备"列表
 */
public class RelatedDeviceListAdapter extends BaseAdapter implements View.OnClickListener,
        MyPinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Join-point descriptions of getView and onClick, built once by the static initializer and
     * shared by every call.
     */
    public static JoinPoint.StaticPart getViewStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public Context context;
    /**
     * Receives add-button and empty-tip clicks; while it is null those clicks do nothing.
     */
    public OnClickListener listener;
    /**
     * Host device whose support flags, online state and category drive every section; each bind
     * dereferences it, so it must be set.
     */
    public DeviceInfo device;
    public List<CameraInfo> mCameras;
    public List<DeviceInfo> mDevices;
    /**
     * Devices looked up by channel for camera rows; setDeviceList moves the device list here when
     * camera rows take its place, so these are not shown as rows themselves.
     */
    public List<DeviceInfo> mRelatedDevices;
    public List<DetectorInfo> mDetectors;
    /**
     * Starts as an empty response so getItem has an object for the banner position before any
     * banner arrives; the constructor and setter ignore null.
     */
    public PrivateStorageCloudBannerResponse banner = new PrivateStorageCloudBannerResponse();//云存储Banner
    public List<PlatRelCameraVo> mRemoteDevices;
    /**
     * Detector rows test this against 0, 0x08 and 0x10, the start value; what any other value
     * means depends on the detector guard setting, see getViewImpl.
     */
    public int defenceMode = 0x10;

    static {
        initJoinPoints();
    }

    /**
     * Every list starts empty so counts and lookups work before setDeviceList runs; a null banner
     * keeps the empty default.
     */
    public RelatedDeviceListAdapter(Context context, DeviceInfo device, PrivateStorageCloudBannerResponse cloudBanner) {
        this.context = context;
        this.device = device;
        mDetectors = new ArrayList<>();
        mDevices = new ArrayList<>();
        mRelatedDevices = new ArrayList<>();
        mCameras = new ArrayList<>();
        mRemoteDevices = new ArrayList<>();
        if (cloudBanner != null) {
            this.banner = cloudBanner;
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("RelatedDeviceListAdapter.java", RelatedDeviceListAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.devicesetting.detail.RelatedDeviceListAdapter",
                        "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                        "android.view.View"),
                260);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.detail.RelatedDeviceListAdapter",
                        "android.view.View", "v", "", "void"), 588);
    }

    /**
     * Static accessor the remote-row click listener uses to reach the context.
     */
    public static Context getContext(RelatedDeviceListAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        // The two extra slots are the top header and the banner header. With 2 devices, 3 cameras,
        // 1 detector and 2 remote devices the count is 2+3+1+1+1+2 = 10.
        return mDevices.size() + mCameras.size() + mDetectors.size() + 1 + 1 + mRemoteDevices.size();
    }

    @Override
    public Object getItem(int i) {
        // With those numbers: 0 is the top header with a null item, 1-2 devices, 3-5 cameras, 6
        // the detector, 7 the banner, 8-9 remote devices.
        if (i == 0) {
            return null;
        } else if (i < mDevices.size() + 1) {
            return mDevices.get(i - 1);
        } else if (mDevices.size() + 1 <= i && i < mDevices.size() + mCameras.size() + 1) {
            return mCameras.get(i - mDevices.size() - 1);
        } else if (i < mDevices.size() + mCameras.size() + mDetectors.size() + 1) {
            return mDetectors.get(i - mDevices.size() - mCameras.size() - 1);
        } else if (i == mDevices.size() + mCameras.size() + mDetectors.size() + 1) {
            return banner;
        } else {
            // Subtracting the three list sizes and the two fixed rows gives the remote index, so
            // position 8 maps to 8-2-3-1-2 = 0. A position at or past getCount fails in the list
            // lookup.
            return mRemoteDevices.get(i - mDevices.size() - mCameras.size() - mDetectors.size() - 2);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Four layouts: top header, related item, storage header and remote item; getItemViewType
        // keeps its results within 0 to 3, as view recycling requires.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Boundaries match getItem, so type 1 covers exactly the device, camera and detector rows
        // and type 2 is the banner position.
        if (position == 0) {
            //设备Header头
            return 0;
        } else if (position > 0 && position <= mDevices.size() + mCameras.size() + mDetectors.size()) {
            //关联设备项
            return 1;
        } else if (position == mDevices.size() + mCameras.size() + mDetectors.size() + 1) {
            //其它存储Header头
            return 2;
        } else {
            //其它存储项
            return 3;
        }
    }

    // The item view is built through the user-action interceptor, which runs getViewImpl
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The position is boxed so the join point and the closure state carry the same
            // arguments that getViewImpl later unpacks by index.
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            // The result is the view getViewImpl returns once the interceptor proceeds.
            return (View) interceptor.hookOnListViewItem(new RelatedDeviceListAdapter$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds or rebinds the row for a position. A new view gets a holder for its type stored as
     * its tag; a recycled view reuses its tag, which the list hands back only for the same view
     * type. Each bind then resets visibility, texts and listeners, since a recycled view keeps
     * whatever the last row set.
     */
    public static final View getViewImpl(RelatedDeviceListAdapter adapter, int position, View convertView,
            ViewGroup parent, JoinPoint joinPoint) {
        int type = adapter.getItemViewType(position);
        Object holder;
        if (convertView == null) {
            if (type == 0) {
                holder = adapter.new CategoryViewHolder();
                // Both header click targets route to this adapter's onClick, which tells them
                // apart by view id.
                convertView = LayoutInflater.from(adapter.context).inflate(R.layout.local_associated_device_list_header,
                        parent, false);
                ((CategoryViewHolder) holder).category = convertView.findViewById(R.id.device_category);
                ((CategoryViewHolder) holder).deviceLabel = convertView.findViewById(R.id.associated_device);
                ((CategoryViewHolder) holder).addButton = convertView.findViewById(R.id.device_add);
                ((CategoryViewHolder) holder).addButton.setOnClickListener(adapter);
                ((CategoryViewHolder) holder).tipLayout = convertView.findViewById(R.id.header_tip);
                ((CategoryViewHolder) holder).tipLayout.setOnClickListener(adapter);
            } else if (type == 1) {
                holder = adapter.new DeviceViewHolder();
                convertView = LayoutInflater.from(adapter.context).inflate(R.layout.associated_device_list_item, parent, false);
                ((DeviceViewHolder) holder).icon = convertView.findViewById(R.id.device_icon);
                ((DeviceViewHolder) holder).name = convertView.findViewById(R.id.device_name);
                ((DeviceViewHolder) holder).state = convertView.findViewById(R.id.device_state);
                ((DeviceViewHolder) holder).protectState = convertView.findViewById(R.id.device_protect_state);
                ((DeviceViewHolder) holder).desc = convertView.findViewById(R.id.device_desc);
            } else if (type == 2) {
                holder = adapter.new RemoteHeaderHolder();
                convertView = LayoutInflater.from(adapter.context).inflate(R.layout.remote_device_list_header, parent, false);
                LinearLayout bannerLayout = convertView.findViewById(R.id.banner_header);
                ((RemoteHeaderHolder) holder).banner = convertView.findViewById(R.id.iv_banner);
                ((RemoteHeaderHolder) holder).tipLayout = convertView.findViewById(R.id.remote_header_tip);
                ((RemoteHeaderHolder) holder).manage = convertView.findViewById(R.id.manage);
            } else {
                holder = adapter.new RemoteItemHolder();
                convertView = LayoutInflater.from(adapter.context).inflate(R.layout.remote_device_list_item, parent, false);
                ((RemoteItemHolder) holder).icon = convertView.findViewById(R.id.device_icon);
                ((RemoteItemHolder) holder).layout = convertView.findViewById(R.id.remote_item);
                ((RemoteItemHolder) holder).name = convertView.findViewById(R.id.device_name);
                ((RemoteItemHolder) holder).expireDate = convertView.findViewById(R.id.expire_date);
                ((RemoteItemHolder) holder).state = convertView.findViewById(R.id.device_state);
                TextView protectState = convertView.findViewById(R.id.device_protect_state);
            }
            // Storing the holder lets later binds of this view skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }
        // The storage header and remote rows collapse when the host lacks private cloud support;
        // the else branch is needed to show again a recycled view that an earlier bind hid.
        if (adapter.device.getSupports().getSupportPrivateCloud() == 0 && (type == 2 || type == 3)) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        // Separator placed before each status part; the leading one is cut off with substring(1)
        // before display.
        String fullStop = adapter.context.getString(R.string.stop_punctuation);
        if (type == 0) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            // Hosts that can add related storage or detectors show the add button, usable only
            // while the host is online; the texts then depend only on private cloud support.
            if (adapter.device.getSupports().getSupportRelatedStorage() == 1
                    || adapter.device.getSupports().getSupportAddDelDetector() == 1) {
                categoryHolder.addButton.setEnabled(adapter.device.isOnline());
                categoryHolder.addButton.setVisibility(View.VISIBLE);
                if (adapter.device.getSupports().getSupportPrivateCloud() == 0) {
                    categoryHolder.category.setText(R.string.connect_device);
                    categoryHolder.deviceLabel.setText(R.string.click_bind_remote_device1);
                } else {
                    categoryHolder.category.setText(R.string.associated_device);
                    categoryHolder.deviceLabel.setText(R.string.click_bind_device);
                }
            } else {
                // Without add support, a non-empty device list means the rows are channels;
                // otherwise the header falls back to the binding icon and texts.
                if (adapter.mDevices != null && adapter.mDevices.size() > 0) {
                    categoryHolder.category.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.device_channel_icon, 0, 0, 0);
                    categoryHolder.category.setText(R.string.channel);
                } else {
                    categoryHolder.category.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.device_binding_icon, 0, 0, 0);

                    if (adapter.device.getSupports().getSupportPrivateCloud() == 0) {
                        categoryHolder.category.setText(R.string.connect_device);
                        categoryHolder.deviceLabel.setText(R.string.click_bind_remote_device1);
                    } else {
                        categoryHolder.category.setText(R.string.associated_device);
                        categoryHolder.deviceLabel.setText(R.string.click_bind_device);
                    }
                }
                // Screen hosts override the icon and title set just above, so this check must stay
                // after them.
                if (adapter.device != null && adapter.device.getYsDeviceCategory() == YSDeviceCategory.Screen) {
                    //显示屏不需要“--”前标
                    categoryHolder.category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    categoryHolder.category.setText(R.string.connect_device);
                }

                categoryHolder.addButton.setVisibility(View.GONE);
            }
            // The empty-section tip shows whenever there are no related rows, except that screen
            // hosts also need related storage support and an online state.
            if (adapter.mDevices.size() + adapter.mCameras.size() + adapter.mDetectors.size() == 0) {
                if (adapter.device.getYsDeviceCategory() == YSDeviceCategory.Screen) {
                    if (adapter.device.getSupports().getSupportRelatedStorage() == 1 && adapter.device.isOnline()) {
                        categoryHolder.tipLayout.setVisibility(View.VISIBLE);
                    } else {
                        categoryHolder.tipLayout.setVisibility(View.GONE);
                    }
                } else {
                    categoryHolder.tipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                categoryHolder.tipLayout.setVisibility(View.GONE);
            }

        } else if (type == 1) {
            Object item = adapter.getItem(position);
            DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;

            // The arrow is set on every bind because the multi-channel case below removes it from
            // a view that may be reused.
            Drawable drawableRight =  adapter.context.getDrawable(R.drawable.arrow_next);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            deviceHolder.protectState.setCompoundDrawables(null, null, drawableRight, null);

            if (item instanceof DeviceInfo) {
                DeviceInfo deviceInfo = (DeviceInfo) item;
                deviceHolder.icon.setImageDrawable(deviceInfo.getDrawable1());
                deviceHolder.name.setText(deviceInfo.getName());

                // Each status part is appended as separator plus text: parts A and B with
                // separator S give SASB, and substring(1) leaves ASB, which relies on S being one
                // character.
                StringBuilder stateText = new StringBuilder();
                if (!deviceInfo.isOnline()) {
                    stateText.append(fullStop).append(adapter.context.getText(R.string.offline));
                }

                if (stateText.length() > 0) {
                    deviceHolder.state.setText(stateText.substring(1));
                    deviceHolder.state.setVisibility(View.VISIBLE);
                } else {
                    deviceHolder.state.setVisibility(View.GONE);
                }

                deviceHolder.protectState.setText(null);

                // Screen hosts drop the arrow for multi-channel devices of unknown category that
                // carry status info; desc is hidden on every path.
                if (adapter.device != null && adapter.device.getYsDeviceCategory() == YSDeviceCategory.Screen) {
                    if (deviceInfo.getStatusInfo() == null) {
                        deviceHolder.desc.setVisibility(View.GONE);
                    } else {
                        deviceHolder.desc.setVisibility(View.GONE);
                        if (deviceInfo.getChannelNumber() > 1
                                && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.UnKnown) {
                            //多通道，去掉右箭头
                            deviceHolder.protectState.setCompoundDrawables(null, null, null, null);
                        }
                    }
                } else {
                    deviceHolder.desc.setVisibility(View.GONE);
                }

            } else if (item instanceof CameraInfo) {

                CameraInfo cameraInfo = (CameraInfo) item;
                deviceHolder.icon.setImageResource(R.drawable.device_other);
                deviceHolder.name.setText(cameraInfo.getCameraName());

                StringBuilder stateText = new StringBuilder();
                // An online host with related storage reports each channel through its related
                // device: offline if that device is offline, unrelated if no device in
                // mRelatedDevices sits on the channel. An offline host marks every channel
                // offline, whatever the related device says.
                if (adapter.device.isOnline()) {
                    if (adapter.device.getSupports().getSupportRelatedStorage() == 1) {
                        DeviceInfo boundDevice = adapter.getRelatedDeviceByChannel(cameraInfo.getChannelNo());
                        if (boundDevice != null) {
                            if (!boundDevice.isOnline()) {
                                stateText.append(fullStop).append(adapter.context.getText(R.string.offline));
                            }
                        } else {
                            stateText.append(fullStop).append(adapter.context.getText(R.string.unrelated));
                        }
                    }
                } else {
                    //NVR离线则关联通道也显示离线（忽略关联设备离线情况）
                    stateText.append(fullStop).append(adapter.context.getText(R.string.offline));
                }
                // A hidden channel adds another part, so an offline hidden channel shows both
                // texts.
                if (cameraInfo.getIsShow() == 0) {
                    stateText.append(fullStop).append(adapter.context.getText(R.string.hide));
                }

                if (stateText.length() > 0) {
                    deviceHolder.state.setText(stateText.substring(1));
                    deviceHolder.state.setVisibility(View.VISIBLE);
                } else {
                    deviceHolder.state.setVisibility(View.GONE);
                }

                deviceHolder.protectState.setText(null);
            } else {
                // Type 1 rows past the camera range hold detectors, so this cast matches getItem.
                DetectorInfo detectorInfo = (DetectorInfo) item;
                DetectorType detectorType = detectorInfo.getEnumType();
                deviceHolder.icon.setImageDrawable(detectorInfo.getDrawable());
                deviceHolder.name.setText(detectorInfo.getDisplayName());
                boolean protecting;
                // Without a per-detector guard setting, fixed rules apply: mode 0 leaves out PIR,
                // 0x08 leaves out PIR and magnetometers, and any other mode, 0x10 included,
                // protects all.
                if (TextUtils.isEmpty(adapter.device.getSupports().getSupportModifyDetectorguard())) {
                    if (adapter.defenceMode == 0) {
                        protecting = detectorType != DetectorType.PIR;
                    } else if (adapter.defenceMode == 0x08) {
                        protecting = detectorType != DetectorType.PIR && detectorType != DetectorType.MAGNETOMETER;
                    } else {
                        protecting = true;
                    }
                } else {
                    // With the guard setting, the detector's own flag for the current mode
                    // decides; a mode other than 0, 0x08 and 0x10 counts as not protecting.
                    if (adapter.defenceMode == 0) {
                        protecting = detectorInfo.isSleepEnable();
                    } else if (adapter.defenceMode == 0x08) {
                        protecting = detectorInfo.isAtHomeEnable();
                    } else if (adapter.defenceMode == 0x10) {
                        protecting = detectorInfo.isOutDoorEnable();
                    } else {// 布撤防情况未知
                        protecting = false;
                    }
                }
                StringBuilder stateText = new StringBuilder();

                // An offline detector shows only offline and is never protecting; alarm and
                // low-battery parts are reported only for online detectors.
                if (detectorInfo.getOlStatus() == 1) {
                    stateText.append(fullStop).append(adapter.context.getText(R.string.offline));
                    protecting = false;
                } else {
                    // An alarm state picks its text by detector type; types not listed use the
                    // generic abnormal text.
                    if (detectorInfo.getZfStatus() == 1) {
                        stateText.append(fullStop);
                        switch (detectorType) {
                            case MAGNETOMETER:
                            case MOVE_MAGNETOMETER:
                                stateText.append(adapter.context.getText(R.string.opened));
                                break;
                            case GAS:
                                stateText.append(adapter.context.getText(R.string.gas_leak));
                                break;
                            case WATERLOGGING:
                                stateText.append(adapter.context.getText(R.string.ponding));
                                break;
                            default:
                                stateText.append(adapter.context.getText(R.string.abnormal));
                                break;
                        }
                    }
                    if (detectorInfo.getUvStatus() == 1) {
                        stateText.append(fullStop).append(adapter.context.getText(R.string.battery_is_low));
                    }
                }

                if (stateText.length() > 0) {
                    deviceHolder.state.setText(stateText.substring(1));
                    deviceHolder.state.setVisibility(View.VISIBLE);
                } else {
                    deviceHolder.state.setVisibility(View.GONE);
                }

                if (protecting) {
                    deviceHolder.protectState.setText(R.string.protecting);
                    deviceHolder.protectState.setEnabled(true);
                } else {
                    deviceHolder.protectState.setText(R.string.pause_protection);
                    deviceHolder.protectState.setEnabled(false);
                }
            }
        } else if (type == 2) {
            Object item = adapter.getItem(position);
            RemoteHeaderHolder remoteHeaderHolder = ((RemoteHeaderHolder) holder);
            // Loads the banner image from its URL with Glide into the header's image view.
            if (item instanceof PrivateStorageCloudBannerResponse) {
                PrivateStorageCloudBannerResponse privateStorageCloudBanner = (PrivateStorageCloudBannerResponse) item;
                String bannerUrl = privateStorageCloudBanner.bannerUrl;
                Glide.with(adapter.context).asDrawable().load(bannerUrl).into(remoteHeaderHolder.banner);
            }
            // Visibility follows the adapter's banner flag, not whether an image loaded.
            remoteHeaderHolder.banner.setVisibility(adapter.banner.showBanner ? View.VISIBLE : View.GONE);
            // The empty tip shows only when there are no remote devices and the banner is hidden,
            // so the empty section shows either the banner or the tip.
            if (adapter.mRemoteDevices == null || adapter.mRemoteDevices.size() == 0) {
                remoteHeaderHolder.tipLayout.setVisibility(remoteHeaderHolder.banner.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                remoteHeaderHolder.tipLayout.setVisibility(View.GONE);
            }
            // Listeners are set on each bind; all three lead to the private cloud page in
            // handleItemClick.
            remoteHeaderHolder.manage.setOnClickListener(adapter);
            remoteHeaderHolder.banner.setOnClickListener(adapter);
            remoteHeaderHolder.tipLayout.setOnClickListener(adapter);
        } else {
            Object item = adapter.getItem(position);
            RemoteItemHolder remoteItemHolder = ((RemoteItemHolder) holder);
            if (item instanceof PlatRelCameraVo) {
                PlatRelCameraVo CameraInfo = (PlatRelCameraVo) item;
                // A new listener per bind ties the row to its current item, so a recycled view
                // never opens the device of the previous row.
                remoteItemHolder.layout.setOnClickListener(new RelatedDeviceListAdapter$2(adapter, CameraInfo));
                remoteItemHolder.icon.setImageDrawable(CameraInfo.getDrawable());
                remoteItemHolder.name.setText(CameraInfo.getCameraName());
                // Status 1 shows the service label followed by the expiry date; any other status
                // shows the timed-out text.
                remoteItemHolder.expireDate.setText(CameraInfo.getStatus() == 1 ?
                        adapter.context.getString(R.string.service_time) + CameraInfo.getExpireDate() : adapter.context.getString(R.string.time_out));

                String diskText = "";
                // Disk states 1, 2 and 3 share one message and an empty or null state gives
                // another; any other state gives a third only when all-day recording is on,
                // otherwise no text.
                if (TextUtils.equals(CameraInfo.getDiskState(), "1")
                        || TextUtils.equals(CameraInfo.getDiskState(), "2")
                        || TextUtils.equals(CameraInfo.getDiskState(), "3")
                ) {
                    diskText = adapter.context.getString(R.string.save_exception1);
                } else {
                    if (TextUtils.isEmpty(CameraInfo.getDiskState())) {
                        diskText = adapter.context.getString(R.string.save_exception2);
                    } else {
                        if (CameraInfo.videoAllDay) {
                            diskText = adapter.context.getString(R.string.save_exception3);
                        }
                    }
                }
                remoteItemHolder.state.setText(diskText);
                // The disk text shows only for rows in status 1.
                remoteItemHolder.state.setVisibility(CameraInfo.getStatus() == 1 ? View.VISIBLE : View.GONE);
            }
        }
        return convertView;

    }


    // The click is handled through the user-action interceptor, which runs handleItemClick
    @Override
    public void onClick(View view) {
        try {
            // This is both caller and target, and the clicked view is the one argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new RelatedDeviceListAdapter$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches by view id: the add button and empty tip go to the outside listener, while the
     * storage tip, manage link and banner log an event and open the host's private cloud page.
     * Other ids are ignored.
     */
    public static final void handleItemClick(RelatedDeviceListAdapter adapter, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.device_add || id == R.id.header_tip) {
            if (adapter.listener != null) {
                adapter.listener.onDeviceAddClick(adapter, view);
            }
        } else if (id == R.id.remote_header_tip || id == R.id.manage || id == R.id.iv_banner) {
            HikStat.onEvent(adapter.context, HikAction.ACTION_NVR_MANAGE);
            RNServiceCloudNavigator.openPrivateCloudPage(adapter.context, adapter.device.getDeviceSerial(), false);

        }
    }

    /**
     * Views of a related device, channel or detector row, looked up once per inflated view.
     */
    public class DeviceViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView state;
        public TextView protectState;
        public TextView desc;

        private DeviceViewHolder() {}
    }

    /**
     * Views of the top header; addButton and tipLayout are the click targets.
     */
    public class CategoryViewHolder {
        public TextView category;
        public TextView deviceLabel;
        public ImageView addButton;
        public LinearLayout tipLayout;

        private CategoryViewHolder() {}
    }

    /**
     * Views of the storage header; all three take this adapter as click listener.
     */
    public class RemoteHeaderHolder {
        public ImageView banner;
        public LinearLayout tipLayout;
        public TextView manage;

        private RemoteHeaderHolder() {}
    }

    /**
     * Views of a remote storage row; layout takes the row's click listener.
     */
    public class RemoteItemHolder {
        public LinearLayout layout;
        public ImageView icon;
        public TextView name;
        public TextView expireDate;
        public TextView state;

        private RemoteItemHolder() {}
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        return position == 0 || position == 2;
    }

    /**
     * Returns the first related device whose status info names the given parent channel, skipping
     * devices without status info; null when none match, which camera rows show as unrelated.
     */
    public final DeviceInfo getRelatedDeviceByChannel(int channelNo) {
        for (DeviceInfo deviceInfo : mRelatedDevices) {
            if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getSuperDeviceChannelNo() == channelNo) {
                return deviceInfo;
            }
        }
        return null;
    }

    public void setDefenceMode(int mode) {
        // Redraws only on an actual change, so repeated calls with the same mode cost nothing.
        if (defenceMode != mode) {
            defenceMode = mode;
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the first shown device with the same serial and redraws; a null or unknown device
     * changes nothing and triggers no redraw. mRelatedDevices is not searched.
     */
    public void updateDevice(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        for (int i = 0; i < mDevices.size(); i++) {
            DeviceInfo device = mDevices.get(i);
            if (device.getDeviceSerial().equals(deviceInfo.getDeviceSerial())) {
                mDevices.set(i, deviceInfo);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * A camera matches only on both serial and channel, since the channels of one device share its
     * serial.
     */
    public void updateCamera(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return;
        }
        for (int i = 0; i < mCameras.size(); i++) {
            CameraInfo camera = mCameras.get(i);
            if (camera.getDeviceSerial().equals(cameraInfo.getDeviceSerial())
                    && camera.getChannelNo() == cameraInfo.getChannelNo()) {
                mCameras.set(i, cameraInfo);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Operation 2 replaces the matched detector and 3 removes it; any other operation still
     * redraws without changing the list. Only the first detector with the same sub-serial is
     * touched.
     */
    public void updateDetector(int operation, DetectorInfo detectorInfo) {
        if (detectorInfo == null) {
            return;
        }
        for (int i = 0; i < mDetectors.size(); i++) {
            final DetectorInfo info = mDetectors.get(i);
            if (info.getDetectorSubSerial().equals(detectorInfo.getDetectorSubSerial())) {
                if (operation == 2) {
                    mDetectors.set(i, detectorInfo);
                } else if (operation == 3) {
                    // Removing while iterating by index works here because the loop stops right
                    // after.
                    mDetectors.remove(i);
                    mDetectors.size();
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Replaces the backing lists, and a null argument keeps the current one. It does not redraw,
     * so callers call notifyDataSetChanged afterwards.
     */
    public void setDeviceList(List<CameraInfo> cameras, List<DeviceInfo> devices,
                              List<DetectorInfo> detectors, List<PlatRelCameraVo> remoteDevices) {
        // Camera rows exist only for multi-channel hosts that are not screens: given cameras win,
        // else the host's own camera infos without the first channel-0 entry. If neither has
        // entries or the host has one channel, the previous camera list stays.
        if (device.getYsDeviceCategory() != YSDeviceCategory.Screen) {
            if (device.getChannelNumber() > 1) {
                List<CameraInfo> list = device.getCameraInfos();
                if (cameras != null && cameras.size() > 0) {
                    mCameras = new ArrayList<>(cameras);
                } else if (list != null && list.size() > 0) {
                    mCameras = new ArrayList<>(list);
                    for (CameraInfo camera : mCameras) {
                        if (camera.getChannelNo() == 0) {
                            mCameras.remove(camera);
                            // Stopping after the first removal keeps the for-each loop from
                            // reading a list it just changed, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
            }
        } else {
            // 显示屏不显示关联摄像头
            mCameras = new ArrayList<>();
        }

        if (device.getYsDeviceCategory() == YSDeviceCategory.Screen) {
            if (devices != null) {
                // Screen hosts order devices by parent channel, and missing status info sorts as
                // channel 0; the caller's list is sorted in place before being copied. Channels 3,
                // none and 1 come out as none, 1, 3.
                Collections.sort(devices, new Comparator<DeviceInfo>() {
                    @Override
                    public int compare(DeviceInfo deviceInfo, DeviceInfo deviceInfo2) {
                        int channelA = deviceInfo.getStatusInfo() != null ?
                                deviceInfo.getStatusInfo().getSuperDeviceChannelNo() : 0;
                        int channelB = deviceInfo2.getStatusInfo() != null ?
                                deviceInfo2.getStatusInfo().getSuperDeviceChannelNo() : 0;
                        return channelA - channelB;
                    }
                });
            }
        }

        if (devices != null) {
            mDevices = new ArrayList<>(devices);
        }

        if (detectors != null) {
            mDetectors = new ArrayList<>(detectors);
        }

        // When camera rows show and the host can add related storage or detectors, the devices
        // move to mRelatedDevices for channel lookup and the device section empties, so each
        // device shows through its channel instead of as its own row. This reads mCameras as set
        // above, so the order matters.
        if (mCameras.size() > 0 &&
                (device.getSupports().getSupportRelatedStorage() == 1 ||
                        device.getSupports().getSupportAddDelDetector() == 1)) {
            mRelatedDevices = mDevices;
            mDevices = new ArrayList<>();
        }
        if (remoteDevices != null) {
            mRemoteDevices = new ArrayList<>(remoteDevices);
        }
    }

    public void setOnClickListener(OnClickListener l) {
        listener = l;
    }

    /**
     * 更新NVR关联私有云banner
     */
    public void setPrivateStorageCloudBanner(PrivateStorageCloudBannerResponse privateStorageCloudBanner) {
        // A null banner is ignored; no redraw happens here, so the new banner shows on the next
        // refresh.
        if (privateStorageCloudBanner != null) {
            banner = privateStorageCloudBanner;
        }
    }

    /**
     * Throws the given Throwable unchecked so checked exceptions leave getView and onClick
     * unwrapped; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Callback for the add button and empty tip; receives this adapter and the clicked view.
     */
    public interface OnClickListener {
        void onDeviceAddClick(BaseAdapter adapter, View add);
    }
}
