/*
 * Keeps a per-account record of where each camera resource sits in each device-list group, and
 * reorders lists to match it. The singleton holds a SparseArray keyed by group whose values map
 * resource id to position. initCameraResourceList must run first, because it supplies the MMKV
 * store and the account id and ensures the array is non-null. Sorting reads a group's map, the
 * save methods rebuild that map from a list's current order, and saveDeviceSort turns every group
 * into a JSON array stored under CAMERA_RESOURCE_SORT_INFO plus the account id.
 */
package com.videogo.resources.cameraresources;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.tencent.mmkv.MMKV;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraResourceSortHelper {

    /**
     * Prefix of the storage key; the account id is appended so each account keeps its own order.
     */
    public static final String CAMERA_RESOURCE_SORT_INFO = "CameraResourceSortInfo_";

    public String accountId ="";

    /**
     * Store obtained in initCameraResourceList and used through the SharedPreferences interface
     * for reads and edits; null until that call.
     */
    public MMKV MMKV;

    /**
     * 保存设备排序数组
     * group为key保存每个group下的设备集合，使用map来保存resourceId与position来记录每个设备的位置
     */
    public SparseArray<ArrayMap<String, Integer>> sortInfoArray = null;

    public static volatile CameraResourceSortHelper instance = null;

    /**
     * One resource id with its position, used only as the intermediate form between the in-memory
     * maps and the stored JSON.
     */
    public class CameraResourceSortInfo {
        public String resourceId;

        public int position;

        private CameraResourceSortInfo() {
        }

        public int getPosition() {
            return position;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }
    }

    /**
     * All positions of one group, serialized as an object with groupId and a
     * cameraResourceSortInfo array.
     */
    public class GroupInfo {
        public int groupId;

        public List<CameraResourceSortInfo> deviceSortInfos;

        private GroupInfo() {
        }

        public List<CameraResourceSortInfo> getDeviceSortInfos() {
            return deviceSortInfos;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setDeviceSortInfos(List<CameraResourceSortInfo> deviceSortInfos) {
            this.deviceSortInfos = deviceSortInfos;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

    }


    /**
     * 单例模式
     */
    public static CameraResourceSortHelper getInstance() {
        // 同一时刻只能有一个线程访问synchronized同步块
        if (instance == null) {
            // Double-checked locking: the volatile field plus the second null check inside the
            // lock make sure only one instance is created when several threads arrive at once.
            synchronized (CameraResourceSortHelper.class) {
                if (instance == null) {
                    instance = new CameraResourceSortHelper();
                }
            }
        }
        return instance;
    }

    public SparseArray<ArrayMap<String, Integer>> getSortInfoArray() {
        return sortInfoArray;
    }


    /**
     * 获取本地资源排序记录
     * @param context
     */
    public void initCameraResourceList(Application context, String accountId) {
        try {
            if (MMKV == null) {
                MMKV = GlobalVariable.getSharedPreferences(context);
            }
            this.accountId = accountId;
            // A missing entry returns null and leaves the in-memory array empty for this account.
            sortInfoArray = new SparseArray<>();
            String jsonValue = MMKV.getString(CAMERA_RESOURCE_SORT_INFO + accountId, null);
            if (jsonValue != null) {
                // The array is replaced before parsing, so stored data that makes the parse or the
                // loop throw ends in the catch with an empty or partly filled array.
                sortInfoArray = new SparseArray<>();
                List<GroupInfo> list = convertJsonToList(jsonValue);
                for (GroupInfo groupInfo : list) {
                    ArrayMap<String, Integer> deviceSortInfoMap = new ArrayMap<>();
                    for (CameraResourceSortInfo cameraResourceSortInfo : groupInfo.getDeviceSortInfos()) {
                        deviceSortInfoMap.put(cameraResourceSortInfo.getResourceId(), cameraResourceSortInfo.getPosition());
                    }
                    sortInfoArray.put(groupInfo.getGroupId(), deviceSortInfoMap);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        // Ensures a non-null array after this call whatever the stored data, which the save and
        // sort methods rely on.
        if (sortInfoArray == null) {
            sortInfoArray = new SparseArray<>();
        }
    }


    /**
     * 保存设备列表中的设备排序
     * @param cameraResourceInfos
     * @param key
     */
    public void saveDeviceInfoList(List<CameraResourceInfo> cameraResourceInfos, int key) {
        saveDeviceInfoList(cameraResourceInfos, key, true);
    }

    /**
     * Positions come from the list index keyed by device id, and the group's previous map is
     * replaced outright; a null or empty list changes nothing.
     */
    public void saveDeviceList(List<DeviceInfoEx> deviceInfoExList, int key) {
        if (deviceInfoExList != null && deviceInfoExList.size() != 0) {
            ArrayMap<String, Integer> deviceInfoArrayMap = new ArrayMap<>();
            for (int i = 0; i < deviceInfoExList.size(); i++) {
                deviceInfoArrayMap.put(deviceInfoExList.get(i).getDeviceID(), i);
            }
            sortInfoArray.put(key, deviceInfoArrayMap);
            LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
            saveDeviceSort();
            LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
        }
    }

    /**
     * 更新保存本地记录每个设备的SortNo
     */
    public void saveDeviceSort() {
        if (sortInfoArray != null) {
            // Every group is rewritten on each call, giving JSON like
            // [{"groupId":1,"cameraResourceSortInfo":[{"resourceId":"a","position":0}]}] under the
            // account key.
            SharedPreferences.Editor editor = MMKV.edit();
            List<GroupInfo> groupInfos = new ArrayList<>();
            for (int i = 0; i < sortInfoArray.size(); i++) {
                int key = sortInfoArray.keyAt(i);
                ArrayMap<String, Integer> arrayMap = sortInfoArray.get(key);
                GroupInfo groupInfo = new GroupInfo();
                List<CameraResourceSortInfo> cameraResourceSortInfoArrayList = new ArrayList<>();
                groupInfo.setDeviceSortInfos(cameraResourceSortInfoArrayList);
                groupInfo.setGroupId(key);
                for (String resourceId : arrayMap.keySet()) {
                    int position = arrayMap.get(resourceId);
                    CameraResourceSortInfo cameraResourceSortInfo = new CameraResourceSortInfo();
                    cameraResourceSortInfo.setResourceId(resourceId);
                    cameraResourceSortInfo.setPosition(position);
                    cameraResourceSortInfoArrayList.add(cameraResourceSortInfo);
                }
                groupInfos.add(groupInfo);
            }
            String jsonValue = convertListToJson(groupInfos);
            // A JSON failure returns null, in which case nothing is written and the previously
            // stored value stays.
            if (jsonValue != null) {
                editor.putString(CAMERA_RESOURCE_SORT_INFO + accountId, jsonValue);
                editor.apply();
            }
        }
    }

    /**
     * 设备资源的排序
     * @param cameraResourceInfos 设备数据的list
     * @param key
     */
    public void sortDeviceInfoList(final List<CameraResourceInfo> cameraResourceInfos, final int key, boolean isIot) {
        // Requires initCameraResourceList first, since sortInfoArray is read directly; if the
        // group has no stored order the list is left as it is and nothing is saved.
        final ArrayMap<String, Integer> arrayMap = sortInfoArray.get(key);
        if (CollectionUtil.isEmpty(arrayMap)) {
            return;
        }

        // A CopyOnWriteArrayList is sorted through an ArrayList copy and then refilled with clear
        // and addAll, so the shared list changes in two bulk steps.
        if (cameraResourceInfos instanceof CopyOnWriteArrayList) {
            ArrayList<CameraResourceInfo> listSrc = new ArrayList<>(cameraResourceInfos);
            Collections.sort(listSrc, new Comparator<CameraResourceInfo>() {
                @Override
                public int compare(CameraResourceInfo lhs, CameraResourceInfo rhs) {
                    // Resources without a recorded position count as 0 here and tie with the first
                    // recorded one; Collections.sort is stable, so tied items keep their input
                    // order.
                    int lhsPos = 0;
                    int rhsPos = 0;
                    Integer position1 = arrayMap.get(lhs.getResourceId());
                    Integer position2 = arrayMap.get(rhs.getResourceId());
                    if (position1 != null) {
                        lhsPos = position1;
                    }
                    if (position2 != null) {
                        rhsPos = position2;
                    }
                    return lhsPos - rhsPos;
                }
            });
            cameraResourceInfos.clear();
            cameraResourceInfos.addAll(listSrc);
        } else {
            Collections.sort(cameraResourceInfos, new Comparator<CameraResourceInfo>() {
                @Override
                public int compare(CameraResourceInfo lhs, CameraResourceInfo rhs) {
                    // Here unrecorded resources count as -1, so they move ahead of all recorded
                    // ones. Example: map {A:0, B:2} and list [B, X, A] become [X, A, B].
                    int lhsPos = -1;
                    int rhsPos = -1;
                    Integer position1 = arrayMap.get(lhs.getResourceId());
                    Integer position2 = arrayMap.get(rhs.getResourceId());
                    if (position1 != null) {
                        lhsPos = position1;
                    }
                    if (position2 != null) {
                        rhsPos = position2;
                    }
                    return lhsPos - rhsPos;
                }
            });
        }
        // Non-IoT lists are written back with isClear true, so stored positions become the indexes
        // of the sorted list and newly seen resources gain entries.
        if (!isIot) {
            saveDeviceInfoList(cameraResourceInfos, key);
        }
    }


    /**
     * 保存设备列表中的设备排序
     * @param cameraResourceInfos
     * @param key
     */
    public void saveDeviceInfoList(List<CameraResourceInfo> cameraResourceInfos, int key, boolean isClear) {
        // A null or empty list leaves both memory and storage untouched.
        if (cameraResourceInfos != null && cameraResourceInfos.size() != 0) {
            ArrayMap<String, Integer> camerInfoArray = sortInfoArray.get(key);
            if (camerInfoArray == null) {
                camerInfoArray = new ArrayMap<>();
            }
            // With isClear false, ids missing from the new list keep their old positions, which
            // can then equal new indexes.
            if (isClear) {
                camerInfoArray.clear();
            }

            for (int i = 0; i < cameraResourceInfos.size(); i++) {
                CameraResourceInfo cameraResourceInfo = cameraResourceInfos.get(i);
                // Type 0 and type 1 resources take their list index, and each key of a type 1
                // entry's getNvrCamInfos gets the same index. Example: [A(type 0), N(type 1 with
                // c1, c2), B] records A 0, N 1, c1 1, c2 1, B 2.
                if (cameraResourceInfo.getNvrType() == 0) {
                    camerInfoArray.put(cameraResourceInfo.getResourceId(), i);
                } else if (cameraResourceInfo.getNvrType() == 1) {
                    camerInfoArray.put(cameraResourceInfo.getResourceId(), i);
                    LinkedHashMap<String, CameraResourceInfo> nvrCamInfos = cameraResourceInfo.getNvrCamInfos();
                    if (nvrCamInfos != null) {
                        for (String key1: nvrCamInfos.keySet()) {
                            camerInfoArray.put(key1, i);
                        }
                    }
                } else {
                    // Resources of any other type get no position.
                    cameraResourceInfo.getNvrType();
                }
            }
            // Put back into the array because a new map may have been created above; the timing
            // logs bracket the write.
            sortInfoArray.put(key, camerInfoArray);
            LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
            saveDeviceSort();
            LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
        }
    }

    private List<GroupInfo> convertJsonToList(String jsonStr) {
        JSONArray intArrays = null;
        try {
            intArrays = new JSONArray(jsonStr);
            List<GroupInfo> groupInfos = new ArrayList<>();
            for (int i = 0; i < intArrays.length(); i++) {
                GroupInfo groupInfo = new GroupInfo();
                JSONObject jsonObject = intArrays.getJSONObject(i);
                // A missing groupId or position field reads as 0.
                groupInfo.setGroupId(jsonObject.optInt("groupId"));
                JSONArray deviceSortInfoArray = jsonObject.optJSONArray("cameraResourceSortInfo");
                List<CameraResourceSortInfo> deviceSortInfos = new ArrayList<>();
                for (int j = 0; j < deviceSortInfoArray.length(); j++) {
                    JSONObject sceneJsonObject = deviceSortInfoArray.getJSONObject(j);
                    CameraResourceSortInfo cameraResourceSortInfo = new CameraResourceSortInfo();
                    cameraResourceSortInfo.setResourceId(sceneJsonObject.optString("resourceId"));
                    cameraResourceSortInfo.setPosition(sceneJsonObject.optInt("position"));
                    deviceSortInfos.add(cameraResourceSortInfo);
                }
                groupInfo.setDeviceSortInfos(deviceSortInfos);
                groupInfos.add(groupInfo);
            }
            return groupInfos;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Inverse of convertJsonToList, using the same field names so stored data can be read back by
     * it.
     */
    private String convertListToJson(List<GroupInfo> groupInfos) {
        JSONArray groupInfoArray = null;
        try {
            groupInfoArray = new JSONArray();
            for (GroupInfo groupInfo : groupInfos) {
                JSONObject groupInfoJsonObj = new JSONObject();
                groupInfoJsonObj.put("groupId", groupInfo.getGroupId());
                JSONArray sceneInfoArray = new JSONArray();
                for (CameraResourceSortInfo info : groupInfo.getDeviceSortInfos()) {
                    JSONObject sceneJsonObj = new JSONObject();
                    sceneJsonObj.put("resourceId", info.getResourceId());
                    sceneJsonObj.put("position", info.getPosition());
                    sceneInfoArray.put(sceneJsonObj);
                }
                groupInfoJsonObj.put("cameraResourceSortInfo", sceneInfoArray);
                groupInfoArray.put(groupInfoJsonObj);
            }
            return groupInfoArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
