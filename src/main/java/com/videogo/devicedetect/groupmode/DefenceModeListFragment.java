/*
 * Sorts the caller's devices into at most two groups for one defence mode, a motion-detection
 * group and an alarm-linkage group, and shows them in an expandable list through
 * DefenceModeExpandableListAdapter. setArguments must be called before the view is created.
 * onCreateView runs findViews, then initData, which reads mDeviceList and defenceMode, then
 * initViews, which builds the adapter from the lists initData filled. mGroupList and
 * mGroupDeviceList run in parallel: index i of one holds the title of the group whose devices sit
 * at index i of the other. The per-device choices are read back through getGroupConfigList once
 * the adapter exists.
 */
package com.videogo.devicedetect.groupmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicedetect.R;
import com.videogo.main.RootFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置布防模式列表
 */
public class DefenceModeListFragment extends RootFragment {

    //设备的布防模式
    public int defenceMode;

    /**
     * Passed unchanged to the adapter; this class does not otherwise read it.
     */
    public CameraGroupWrapper cameraGroup;

    //设备列表
    public List<DeviceInfoEx> mDeviceList;

    //组标题列表
    public List<String> mGroupList = new ArrayList<>();

    //组内设备列表
    public List<List<DeviceInfoEx>> mGroupDeviceList = new ArrayList<>();

    //数据适配器
    public DefenceModeExpandableListAdapter adapter;

    //可扩展列表
    public ExpandableListView expandableListView;

    /**
     * 布防配置信息
     */
    public Map<DeviceInfoEx, Integer> mConfigList = new HashMap<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.group_defence_mode_list_fragment, container, false);
        // Order matters: findViews must set expandableListView before initViews uses it, and
        // initData must fill the group lists before initViews hands them to the adapter.
        findViews(root);
        initData();
        initViews();
        return root;
    }

    public final void findViews(View root) {
        expandableListView = (ExpandableListView) root.findViewById(R.id.listview);
        expandableListView.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
    }

    /**
     * 初始化子项
     */
    public final void initData() {
        // With a null device list the group lists are left untouched, so on a first creation the
        // adapter receives empty lists and shows no groups.
        if (mDeviceList != null) {
            // Clearing first means that calling initData again, for example when the view is
            // rebuilt, does not append duplicate groups.
            mGroupList.clear();
            mGroupDeviceList.clear();
            //移动侦测组
            List<DeviceInfoEx> motionGuardList = new ArrayList<>();
            //智能组
            List<DeviceInfoEx> intelligentGuardList = new ArrayList<>();
            for (DeviceInfoEx deviceInfoEx : mDeviceList) {
                // Shared devices appear in neither group.
                if (deviceInfoEx.isShared()) {
                    continue;
                }
                // A device qualifies if getSupportDefence is exactly 1 or its protection-mode
                // support is any nonzero value; all other devices are dropped.
                if (deviceInfoEx.getSupportDefence() == 1 || deviceInfoEx.getSupportProtectionMode() != 0) {
                    // Only a device with zero protection-mode support and zero smart-defence
                    // support goes to the motion group; either one nonzero sends it to the
                    // intelligent group. Example: defence 1, protection 0, smart 0 lands in
                    // motionGuardList; defence 0, protection 2 lands in intelligentGuardList.
                    if (deviceInfoEx.getSupportProtectionMode() == 0 && deviceInfoEx.getDeviceInfo().getSupports().getSupportSmartDefence() == 0) {
                        motionGuardList.add(deviceInfoEx);
                    } else {
                        intelligentGuardList.add(deviceInfoEx);
                    }
                }
            }

            /**
             * 移动侦测模式
             */
            if (motionGuardList.size() > 0) {
                // The motion group's title embeds a mode name: mode 2 uses the outside text, while
                // 1 and every other value use the in-home text.
                if (defenceMode == 1) {
                    mGroupList.add(getStringEx(R.string.mode_detect_text, getResources().getString(R.string.defence_mode_inhome)));
                } else if (defenceMode == 2) {
                    mGroupList.add(getStringEx(R.string.mode_detect_text, getResources().getString(R.string.defence_mode_outside)));
                } else {
                    mGroupList.add(getStringEx(R.string.mode_detect_text, getResources().getString(R.string.defence_mode_inhome)));
                }
                // The title and its device list are added together so the two lists stay
                // index-aligned.
                mGroupDeviceList.add(motionGuardList);
            }

            /**
             * 报警联动模式
             */
            if (intelligentGuardList.size() > 0) {
                // When both groups exist, the alarm group always comes second, at index 1.
                mGroupList.add(getStringEx(R.string.alarm_mode));
                mGroupDeviceList.add(intelligentGuardList);
            }
        }
    }

    //初始化视图
    public final void initViews() {
        adapter = new DefenceModeExpandableListAdapter(getActivity(), defenceMode, cameraGroup);
        adapter.setDataList(mGroupList, mGroupDeviceList, mConfigList);

        expandableListView.setAdapter(adapter);
        // Every group starts expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }

        // With exactly one group, the listener returns true to consume group clicks, so that lone
        // group cannot be collapsed; with zero or two groups the default click behaviour stays.
        if (adapter.getGroupCount() == 1) {//只有一个组的时候禁止分组的点击
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }
    }

    /**
     * Stores the inputs that initData and initViews read. The list reference itself is kept, so
     * this must run before onCreateView.
     */
    public void setArguments(int defenceMode, CameraGroupWrapper cameraGroup, List<DeviceInfoEx> mDeviceList) {
        this.defenceMode = defenceMode;
        this.cameraGroup = cameraGroup;
        this.mDeviceList = mDeviceList;
    }

    public int getDefenceMode() {
        return defenceMode;
    }

    /**
     * Returns null until initViews has created the adapter, so callers must handle null.
     */
    public Map<DeviceInfoEx, Integer> getGroupConfigList() {
        if (adapter != null) {
            return adapter.getGroupConfigList();
        }
        return null;
    }

}
