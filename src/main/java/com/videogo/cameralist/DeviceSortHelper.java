/*
 * Keeps a saved device order for each group and applies it again to device lists.
 * initDeviceInfoList reads a JSON string from the MMKV store, under the prefix plus the account
 * id, into sortInfoArray. That array maps a group id to a map of device id to position. The save
 * methods replace one group's map with list indexes and then rewrite the JSON for every group, and
 * the sort methods reorder a list by those positions. This class only creates sortInfoArray in
 * initDeviceInfoList, so save and sort calls made before it return without doing anything.
 */
package com.videogo.cameralist;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.tencent.mmkv.MMKV;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备的排序工具类，按群组保存设备的排序位置并对设备列表进行排序。主要特点：
 * 1、对CopyOnWriteArrayList类型的列表，先在副本上排序再整体替换。
 * 2、排序数据以json形式存储在MMKV中，key为前缀加accountId。
 * 3、使用SparseArray按群组id保存设备序列号和位置的对应关系。
 * 4、DeviceInfo和DeviceInfoEx两种设备列表都受支持。
 */
public class DeviceSortHelper {

    /**
     * sp的key的前缀
     */
    public static final String DEVICE_SORT_INFO = "deviceSortInfo_";

    /**
     * sp的key的accountId
     */
    public String accountId = "";

    /**
     * 存放从list中获取的排序数据，主要是群组id、设备序列号和位置等。
     */
    public SparseArray<ArrayMap<String, Integer>> sortInfoArray = null;

    /**
     * 内部存储用的数据库
     */
    public MMKV mmkv;


    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public volatile static DeviceSortHelper instance;

    public static DeviceSortHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each building an instance.
        if (instance == null) {
            synchronized (DeviceSortHelper.class) {
                if (instance == null) {
                    instance = new DeviceSortHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化设备的列表，从本地存储中读取排序数据。
     *
     * @param context   上下文
     * @param accountId 用户id
     */
    public void initDeviceInfoList(Application context, String accountId) {
        try {
            // The store is fetched once and then reused, so later calls with another context keep
            // the first store.
            if (mmkv == null) {
                mmkv = GlobalVariable.getSharedPreferences(context);
            }
            this.accountId = accountId;
            // For account id 42 the key is deviceSortInfo_42; a null result means nothing has been
            // saved yet for that account.
            String jsonString = mmkv.getString(DEVICE_SORT_INFO + accountId, null);
            // A fresh array is built only when data is stored; otherwise an array left from an
            // earlier call is kept as it is.
            if (jsonString != null) {
                sortInfoArray = new SparseArray<>();
                List<GroupInfo> list = convertJsonToList(jsonString);
                for (GroupInfo groupInfo : list) {
                    ArrayMap<String, Integer> sortMap = new ArrayMap<>();
                    List<DeviceSortInfo> deviceSortInfos = groupInfo.getDeviceSortInfos();
                    for (DeviceSortInfo deviceSortInfo : deviceSortInfos) {
                        // A device id that appears twice in one group keeps the last position
                        // read.
                        sortMap.put(deviceSortInfo.getDeviceId(), deviceSortInfo.getPosition());
                    }
                    sortInfoArray.put(groupInfo.getGroupId(), sortMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ensures the array is non-null after this call, even when nothing was stored or reading
        // failed, so later save and sort calls take effect.
        if (sortInfoArray == null) {
            sortInfoArray = new SparseArray<>();
        }
    }

    /**
     * 保存设备的排序列表，并持久化存储。
     *
     * @param list    设备的列表
     * @param groupId 群组id
     */
    public void saveDeviceInfoList(List<DeviceInfo> list, int groupId) {
        if (sortInfoArray == null || list == null || list.size() == 0) {
            return;
        }
        ArrayMap<String, Integer> sortMap = new ArrayMap<>();
        // Positions are list indexes: for serials A, B, C the map is A=0, B=1, C=2, and a serial
        // listed twice keeps its later index.
        for (int i = 0; i < list.size(); i++) {
            sortMap.put(list.get(i).getDeviceSerial(), i);
        }
        // Replaces the group's whole map, so devices missing from this list lose their saved
        // position in that group.
        sortInfoArray.put(groupId, sortMap);
        // The two timestamps logged around saveDeviceSort mark how long the save took.
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
        saveDeviceSort();
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
    }


    /**
     * Works like saveDeviceInfoList but for DeviceInfoEx lists, keyed by getDeviceID instead of
     * getDeviceSerial.
     */
    public void saveDeviceList(List<DeviceInfoEx> list, int groupId) {
        if (sortInfoArray == null || list == null || list.size() == 0) {
            return;
        }
        ArrayMap<String, Integer> sortMap = new ArrayMap<>();
        for (int i = 0; i < list.size(); i++) {
            sortMap.put(list.get(i).getDeviceID(), i);
        }
        sortInfoArray.put(groupId, sortMap);
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
        saveDeviceSort();
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
    }

    /**
     * 持久化存储设备排序数据。
     */
    public void saveDeviceSort() {
        if (sortInfoArray == null) {
            return;
        }
        // mmkv is set in initDeviceInfoList, the same place this class makes sortInfoArray
        // non-null, so the check above also covers it.
        SharedPreferences.Editor editor = mmkv.edit();
        List<GroupInfo> list = new ArrayList<>();
        // Each call rebuilds the JSON for all groups, not only the changed one, e.g.
        // [{"groupId":1,"deviceSortInfos":[{"deviceId":"A","position":0}]}].
        for (int i = 0; i < sortInfoArray.size(); i++) {
            int groupId = sortInfoArray.keyAt(i);
            ArrayMap<String, Integer> sortMap = sortInfoArray.get(groupId);
            GroupInfo groupInfo = new GroupInfo();
            List<DeviceSortInfo> deviceSortInfos = new ArrayList<>();
            groupInfo.setDeviceSortInfos(deviceSortInfos);
            groupInfo.setGroupId(groupId);
            // The ArrayMap key order does not matter, because each entry carries its position
            // explicitly.
            for (String deviceId : sortMap.keySet()) {
                Integer position = sortMap.get(deviceId);
                DeviceSortInfo deviceSortInfo = new DeviceSortInfo();
                deviceSortInfo.setDeviceId(deviceId);
                deviceSortInfo.setPosition(position);
                deviceSortInfos.add(deviceSortInfo);
            }
            list.add(groupInfo);
        }
        String jsonString = convertListToJson(list);
        // A null string means conversion failed, and then the value stored earlier is left
        // untouched.
        if (jsonString != null) {
            editor.putString(DEVICE_SORT_INFO + accountId, jsonString);
            editor.apply();
        }
    }

    /**
     * 对于传递过来出来的设备列表数据进行排序。
     *
     * @param list    要进行处理的列表
     * @param groupId 群组id
     */
    public void sortDeviceInfoList(List<DeviceInfo> list, final int groupId) {
        if (sortInfoArray == null) {
            return;
        }
        // Without a saved map for this group, the list keeps its current order.
        final ArrayMap<String, Integer> positionMap = sortInfoArray.get(groupId);
        if (positionMap == null) {
            return;
        }
        // CopyOnWriteArrayList iterators do not support set, which Collections.sort can use to
        // write results back, so the sort runs on an ArrayList copy and the result is then copied
        // back.
        if (list instanceof CopyOnWriteArrayList) {
            List<DeviceInfo> copyNew = new ArrayList<>(list);
            Collections.sort(copyNew, new Comparator<DeviceInfo>() {
                @Override
                public int compare(DeviceInfo o1, DeviceInfo o2) {
                    Integer s1 = positionMap.get(o1.getDeviceSerial());
                    Integer s2 = positionMap.get(o2.getDeviceSerial());
                    // Here a device with no saved position gets Integer.MAX_VALUE and goes last,
                    // as in the other branch. Collections.sort is stable, so ties keep
                    // their incoming order.
                    return (s1 == null ? Integer.MAX_VALUE : s1) - (s2 == null ? Integer.MAX_VALUE : s2);
                }
            });
            list.clear();
            list.addAll(copyNew);
        } else {
            // Example: with saved A=0 and C=1, the list B, C, A becomes A, C, B, since B has no
            // position and sorts as Integer.MAX_VALUE.
            Collections.sort(list, new Comparator<DeviceInfo>() {
                @Override
                public int compare(DeviceInfo o1, DeviceInfo o2) {
                    Integer s1 = positionMap.get(o1.getDeviceSerial());
                    Integer s2 = positionMap.get(o2.getDeviceSerial());
                    return (s1 == null ? Integer.MAX_VALUE : s1) - (s2 == null ? Integer.MAX_VALUE : s2);
                }
            });
        }
    }

    /**
     * 对于传递过来出来的设备列表数据进行排序。
     *
     * @param list    要进行处理的列表
     * @param groupId 群组id
     */
    public void sortDeviceList(List<DeviceInfoEx> list, final int groupId) {
        if (sortInfoArray == null) {
            return;
        }
        final ArrayMap<String, Integer> positionMap = sortInfoArray.get(groupId);
        if (positionMap == null) {
            return;
        }
        // Each item gets its saved position, or Integer.MAX_VALUE when none is saved; the sort
        // below then relies on DeviceInfoEx's own compareTo, not on positionMap directly.
        for (DeviceInfoEx info : list) {
            Integer pos = positionMap.get(info.getDeviceID());
            if (pos != null) {
                info.setSort(pos);
            } else {
                info.setSort(Integer.MAX_VALUE);
            }
        }
        // Same copy-and-replace as in sortDeviceInfoList, for CopyOnWriteArrayList input.
        if (list instanceof CopyOnWriteArrayList) {
            List<DeviceInfoEx> copyNew = new ArrayList<>(list);
            Collections.sort(copyNew);
            list.clear();
            list.addAll(copyNew);
        } else {
            Collections.sort(list);
        }
    }

    /**
     * 群组的信息
     */
    public class GroupInfo {

        /**
         * Private, but the outer class can still call it; as an inner class, each instance also
         * holds a reference to the DeviceSortHelper that made it.
         */
        private GroupInfo() {
        }

        public List<DeviceSortInfo> getDeviceSortInfos() {
            return deviceSortInfos;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setDeviceSortInfos(List<DeviceSortInfo> deviceSortInfos) {
            this.deviceSortInfos = deviceSortInfos;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public List<DeviceSortInfo> deviceSortInfos;
        public int groupId;
    }

    /**
     * 设备的排序信息
     */
    public class DeviceSortInfo {

        /**
         * Pairs one device id with its saved position within one group.
         */
        private DeviceSortInfo() {
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getPosition() {
            return position;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String deviceId;
        public int position;
    }

    private List<GroupInfo> convertJsonToList(String result) {
        try {
            // Malformed JSON throws JSONException, which makes this method return null.
            JSONArray jsonArrays = new JSONArray(result);
            List<GroupInfo> list = new ArrayList<>();
            for (int index = 0; index < jsonArrays.length(); index++) {
                GroupInfo groupInfo = new GroupInfo();
                JSONObject curObject = jsonArrays.getJSONObject(index);
                // optInt gives 0 when groupId or position is missing or not numeric, so such
                // entries land in group 0 or at position 0.
                groupInfo.setGroupId(curObject.optInt("groupId"));
                JSONArray deviceArray = curObject.optJSONArray("deviceSortInfos");
                List<DeviceSortInfo> deviceSortInfoList = new ArrayList<>();
                for (int deviceIndex = 0; deviceIndex < deviceArray.length(); deviceIndex++) {
                    JSONObject deviceSortInfoObj = deviceArray.getJSONObject(deviceIndex);
                    DeviceSortInfo deviceSortInfo = new DeviceSortInfo();
                    deviceSortInfo.setDeviceId(deviceSortInfoObj.optString("deviceId"));
                    deviceSortInfo.setPosition(deviceSortInfoObj.optInt("position"));
                    deviceSortInfoList.add(deviceSortInfo);
                }
                groupInfo.setDeviceSortInfos(deviceSortInfoList);
                list.add(groupInfo);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String convertListToJson(List<GroupInfo> list) {
        try {
            // Builds the same structure convertJsonToList reads: an array of objects with groupId
            // and deviceSortInfos, where each device holds deviceId and position.
            JSONArray jsonArrays = new JSONArray();
            for (GroupInfo groupInfo : list) {
                JSONObject groupInfoObj = new JSONObject();
                groupInfoObj.put("groupId", groupInfo.getGroupId());
                JSONArray deviceArray = new JSONArray();
                for (DeviceSortInfo deviceSortInfo : groupInfo.getDeviceSortInfos()) {
                    JSONObject deviceSortInfoObj = new JSONObject();
                    deviceSortInfoObj.put("deviceId", deviceSortInfo.getDeviceId());
                    deviceSortInfoObj.put("position", deviceSortInfo.getPosition());
                    deviceArray.put(deviceSortInfoObj);
                }
                groupInfoObj.put("deviceSortInfos", deviceArray);
                jsonArrays.put(groupInfoObj);
            }
            return jsonArrays.toString();
        } catch (JSONException e) {
            // On failure null is returned, and saveDeviceSort then skips the write.
            e.printStackTrace();
        }
        return null;
    }

}
