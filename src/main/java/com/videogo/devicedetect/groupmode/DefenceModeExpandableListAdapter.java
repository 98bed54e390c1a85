/*
 * Feeds an expandable list in which each group is a titled section of devices and each child row
 * shows a device cover, name, offline mark and either its protection mode text or an on/off
 * switch. setDataList supplies the titles, the per-group device lists and a map of changed switch
 * values, and must run before the list asks for counts or views. Switch clicks go through a shared
 * listener that edits that map, while resolveDefenceStatus supplies the group's stored or default
 * value for devices without an entry. getGroupConfigList exposes the map so callers can read the
 * changes.
 */
package com.videogo.devicedetect.groupmode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraUtil;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicedetect.R;
import com.videogo.restful.bean.resp.CameraGroupDefenceMode;
import com.videogo.util.CoverManager;

import java.util.List;
import java.util.Map;

public class DefenceModeExpandableListAdapter extends BaseExpandableListAdapter {
    public Context context = null;
    public LayoutInflater inflater = null;

    public List<String> mGroupList;
    public List<List<DeviceInfoEx>> mDeviceList;
    /**
     * Holds only devices whose switch value differs from the group's; the click listener adds and
     * removes entries, and the map object passed to setDataList is changed in place.
     */
    public Map<DeviceInfoEx, Integer> mConfigList;

    /**
     * Selects which group status resolveDefenceStatus reads and which text rows show: 1, 2 and 3
     * map to the in-home, out-home and sleep strings.
     */
    public int mode;
    public CameraGroupWrapper cameraGroup;

    /**
     * One listener instance is attached to every row's button; it tells rows apart by the tags
     * bindSwitchView sets.
     */
    public View.OnClickListener childClickListener = new DefenceModeExpandableListAdapter$1(this);

    public DefenceModeExpandableListAdapter(Context context, int mode, CameraGroupWrapper wrapper) {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mode = mode;
        this.cameraGroup = wrapper;
    }

    // Accessors used by DefenceModeExpandableListAdapter$1
    public static int access$1(DefenceModeExpandableListAdapter adapter, String deviceID) {
        return adapter.resolveDefenceStatus(deviceID);
    }

    public static Map access$2(DefenceModeExpandableListAdapter adapter) {
        return adapter.mConfigList;
    }

    public static void access$3(DefenceModeExpandableListAdapter adapter, View onOff, DeviceInfoEx device, int flag) {
        adapter.bindSwitchView(onOff, device, flag);
    }

    public void setDataList(List<String> groupList, List<List<DeviceInfoEx>> childList, Map<DeviceInfoEx, Integer> configList) {
        this.mGroupList = groupList;
        this.mDeviceList = childList;
        this.mConfigList = configList;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so ids shift when the lists change.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mDeviceList.get(groupPosition).size();
    }

    @Override
    public DeviceInfoEx getChild(int groupPosition, int childPosition) {
        return mDeviceList.get(groupPosition).get(childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.defence_mode_item, parent, false);
            holder.nameTv = convertView.findViewById(R.id.nameTv);
            holder.onoffBtn = convertView.findViewById(R.id.onoffBtn);
            holder.modeTv = convertView.findViewById(R.id.modeTv);
            holder.cameraBgIv = convertView.findViewById(R.id.camerabg);
            holder.offLineBg = convertView.findViewById(R.id.offLineBg);

            // The listener is attached once when the row is inflated; recycled rows keep it and
            // get new tags in bindSwitchView.
            holder.onoffBtn.setOnClickListener(childClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        DeviceInfoEx deviceInfoEx = getChild(groupPosition, childPosition);
        CameraInfoEx cameraInfoEx = null;
        // Only the first camera is used for the cover.
        if (deviceInfoEx.getCameraList() != null && deviceInfoEx.getCameraList().size() >= 1) {
            cameraInfoEx = deviceInfoEx.getCameraList().get(0);
        }
        // Cancels any image load still aimed at this recycled ImageView so a previous row's cover
        // cannot land after the new one is set.
        Glide.with(context).clear(holder.cameraBgIv);
        // Devices that CameraUtil.isMultiDevice accepts, and devices without a camera, use
        // CoverManager; the rest use the first camera's capture with default_cover_02 as the
        // fallback.
        if (CameraUtil.isMultiDevice(deviceInfoEx)) {
            CoverManager.setCover(deviceInfoEx, holder.cameraBgIv);
        } else if (cameraInfoEx != null){
            CaptureManagerV3.getInstance().setCover(cameraInfoEx.getCameraInfo(), holder.cameraBgIv,
                    R.drawable.default_cover_02);
        } else {
            CoverManager.setCover(deviceInfoEx, holder.cameraBgIv);
        }
        if (!deviceInfoEx.isOnline()) {
            holder.offLineBg.setVisibility(View.VISIBLE);
        } else {
            holder.offLineBg.setVisibility(View.GONE);
        }

        if (deviceInfoEx != null) {
            holder.nameTv.setText(deviceInfoEx.getDeviceName());
            // A nonzero getSupportProtectionMode shows the mode text instead of the switch; for a
            // mode other than 1 to 3 the text stays as the recycled row had it.
            if (deviceInfoEx.getSupportProtectionMode() != 0) {
                holder.onoffBtn.setVisibility(View.GONE);
                holder.modeTv.setVisibility(View.VISIBLE);
                switch (mode) {
                    case 1:
                        holder.modeTv.setText(R.string.defend_mode_inhome);
                        break;
                    case 2:
                        holder.modeTv.setText(R.string.defend_mode_outhome);
                        break;
                    case 3:
                        holder.modeTv.setText(R.string.defend_mode_sleep);
                        break;
                    default:
                        break;
                }
            } else {
                holder.onoffBtn.setVisibility(View.VISIBLE);
                holder.modeTv.setVisibility(View.GONE);
                // A value in the change map wins; otherwise the group value or its default is
                // shown.
                Integer deviceStatus = mConfigList.get(deviceInfoEx);
                if (deviceStatus == null) {
                    deviceStatus = resolveDefenceStatus(deviceInfoEx.getDeviceID());
                }
                bindSwitchView(holder.onoffBtn, deviceInfoEx, deviceStatus);
            }
        }
        return convertView;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.defence_mode_title_settting, parent, false);
            holder.titleTv = convertView.findViewById(R.id.titleTv);
            holder.titleIv = convertView.findViewById(R.id.titleIv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.titleTv.setText(mGroupList.get(groupPosition));
        // With a single group the expand arrow is hidden; otherwise it shows retract_ico when
        // expanded and open_ico when collapsed.
        if (mGroupList.size() == 1) {
            holder.titleIv.setVisibility(View.GONE);
        } else {
            holder.titleIv.setVisibility(View.VISIBLE);
            holder.titleIv.setImageResource(isExpanded ? R.drawable.retract_ico : R.drawable.open_ico);
        }
        return convertView;
    }

    public Map<DeviceInfoEx, Integer> getGroupConfigList() {
        return mConfigList;
    }

    public class GroupViewHolder {
        public TextView titleTv;
        public ImageView titleIv;

        private GroupViewHolder() {}
    }

    public class ChildViewHolder {
        public TextView nameTv;
        public Button onoffBtn;
        public TextView modeTv;
        public ImageView cameraBgIv;
        public TextView offLineBg;

        private ChildViewHolder() {}
    }

    // Falls back to a mode-dependent default when the group has no status for the device
    public final int resolveDefenceStatus(String deviceID) {
        CameraGroupDefenceMode cgdm = cameraGroup.getDefenceMode();
        // A missing defence mode object counts as status 0, the same as no stored status.
        int defenceStatus = (cgdm != null ? cgdm.getDefenceStatus(mode, deviceID) : 0);
        // Example: mode 1 with status 0 returns 2, modes 2 and 3 return 1, and any other mode
        // keeps 0.
        if (defenceStatus == 0) {
            if (mode == 1) {
                defenceStatus = 2;
            } else if (mode == 2 || mode == 3) {
                defenceStatus = 1;
            }
        }
        return defenceStatus;
    }

    public final void bindSwitchView(View onOff, DeviceInfoEx device, int flag) {
        // Flag 1 draws switch_open and 2 draws switch_close; any other flag keeps the current
        // background but still updates the tags.
        if (flag == 1) {
            onOff.setBackgroundResource(R.drawable.switch_open);
        } else if(flag == 2){
            onOff.setBackgroundResource(R.drawable.switch_close);
        }
        // These tags are what the click listener reads to learn the device and the flag it is
        // leaving.
        onOff.setTag(R.id.tag_key_device, device);
        onOff.setTag(R.id.tag_key_flag, new Integer(flag));
    }
}
