/*
 * Keeps the order of resources in the NVR gather list for each scene, and reorders lists to match
 * it. Orders live in the nested map returned by HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT, keyed
 * by scene id, whose inner maps hold resource id to position. Each method fetches that map, works
 * on the scene's entry through the shared sortInfoArray field, and writes the outer map back with
 * LocalVariable.set. Sorting always ends by saving the sorted list, so stored positions are
 * renumbered from 0 each time.
 */
package com.videogo.resources.nvrresources;

import androidx.collection.ArrayMap;

import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LocalVariable;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NvrResourceSortHelper {

    /**
     * 当前场景下的设备排序，使用map来保存resourceId与position来记录每个设备的位置
     */
    public ArrayMap<String, Integer> sortInfoArray = null;

    public volatile static NvrResourceSortHelper instance = null;

    /**
     * 单例模式
     */
    public static NvrResourceSortHelper getInstance() {
        // 同一时刻只能有一个线程访问synchronized同步块
        if (instance == null) {
            synchronized (NvrResourceSortHelper.class) {
                if (instance == null) {
                    instance = new NvrResourceSortHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 把所有的key清除掉。
     */
    public void clearNvrInfoGatherListSort(String sceneId) {
        // The scene's map is emptied in place rather than removed, so the scene key stays with no
        // positions; an absent or already empty map is left alone.
        ArrayMap<String, ArrayMap<String, Integer>> sortGroupArray = HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT.get();
        ArrayMap<String, Integer> sortInfoArray = sortGroupArray.get(sceneId);
        if (!CollectionUtil.isEmpty(sortInfoArray)) {
            sortInfoArray.clear();
            sortGroupArray.put(sceneId, sortInfoArray);
            ((LocalVariable) HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT).set(sortGroupArray);
        }
    }


    /**
     * 保存设备列表中的设备排序
     *
     * @param cameraResourceInfos
     * @param sceneId
     */
    public void saveNvrInfoGatherList(List<CameraResourceInfo> cameraResourceInfos, String sceneId) {
        ArrayMap<String, ArrayMap<String, Integer>> sortGroupArray = HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT.get();
        // The field is switched to this scene's map before the empty check, so even an early
        // return leaves it pointing at this scene.
        sortInfoArray = sortGroupArray.get(sceneId);
        if (cameraResourceInfos == null || cameraResourceInfos.size() == 0) {
            return;
        }
        if (sortInfoArray == null) {
            sortInfoArray = new ArrayMap<>();
        }

        // Old positions are dropped and replaced by list indexes, so afterwards positions run from
        // 0 to n-1 for the ids in this list only.
        sortInfoArray.clear();
        for (int i = 0; i < cameraResourceInfos.size(); i++) {
            CameraResourceInfo cameraResourceInfo = cameraResourceInfos.get(i);
            sortInfoArray.put(cameraResourceInfo.getResourceId(), i);
        }
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
        saveNvrInfoGatherListSort(sceneId);
        LogUtil.debugLog("Timecost2", System.currentTimeMillis() + "");
    }

    /**
     * Does nothing while sortInfoArray is null; otherwise stores the current field under sceneId,
     * replacing any earlier map for that scene.
     */
    public void saveNvrInfoGatherListSort(String sceneId) {
        if (sortInfoArray != null) {
            ArrayMap<String, ArrayMap<String, Integer>> sortGroupArray = HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT.get();
            sortGroupArray.put(sceneId, sortInfoArray);
            ((LocalVariable) HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT).set(sortGroupArray);
        }
    }


    /**
     * 设备资源的排序
     *
     * @param cameraResourceInfos 设备数据的list
     * @param sceneId             场景id
     */
    public void sortNvrInfoGatherList(final List<CameraResourceInfo> cameraResourceInfos, String sceneId) {
        ArrayMap<String, ArrayMap<String, Integer>> sortGroupArray = HomePageCatch.DEVICE_LIST_NVR_GATHER_SORT.get();
        sortInfoArray = sortGroupArray.get(sceneId);
        // With no stored order, the current list order becomes the stored order and nothing is
        // sorted.
        if (CollectionUtil.isEmpty(sortInfoArray)) {
            saveNvrInfoGatherList(cameraResourceInfos, sceneId);
            return;
        }

        // Unrecorded ids count as 0 in the copy branch, tying with the first recorded id, and as
        // -1 in the other branch, where they move ahead of every recorded id.
        if (cameraResourceInfos instanceof CopyOnWriteArrayList) {
            ArrayList<CameraResourceInfo> listSrc = new ArrayList<>(cameraResourceInfos);
            Collections.sort(listSrc, new Comparator<CameraResourceInfo>() {
                @Override
                public int compare(CameraResourceInfo lhs, CameraResourceInfo rhs) {
                    int lhsPos = 0;
                    int rhsPos = 0;
                    Integer position1 = sortInfoArray.get(lhs.getResourceId());
                    Integer position2 = sortInfoArray.get(rhs.getResourceId());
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
                    int lhsPos = -1;
                    int rhsPos = -1;
                    Integer position1 = sortInfoArray.get(lhs.getResourceId());
                    Integer position2 = sortInfoArray.get(rhs.getResourceId());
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
        // Saving after sorting renumbers positions. Example: stored {A:0, C:1} and list [B, C, A]
        // sort to [B, A, C] in the non-copy branch and are stored as B 0, A 1, C 2.
        saveNvrInfoGatherList(cameraResourceInfos, sceneId);
    }
}
