/*
 * Keeps the order of the AI gathers in each group of the home list. Orders live in the map of
 * HomePageCatch.DEVICE_LIST_AI_SORT, keyed by group id, whose inner maps hold gather id to
 * position.
 */
package com.videogo.resources.airesoureces;

import androidx.collection.ArrayMap;

import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LocalVariable;

import java.util.List;

public class AiResourceSortHelper {

    public volatile static AiResourceSortHelper instance = null;

    public static AiResourceSortHelper getInstance() {
        if (instance == null) {
            synchronized (AiResourceSortHelper.class) {
                if (instance == null) {
                    instance = new AiResourceSortHelper();
                }
            }
        }
        return instance;
    }

    /** Keeps the list's order for the group: each gather id at its index. */
    public void saveAiInfoList(List<AiGatherInfo> aiGatherInfos, int groupId) {
        if (aiGatherInfos == null || aiGatherInfos.isEmpty()) {
            return;
        }
        ArrayMap<String, Integer> sortInfoArray = new ArrayMap<>();
        for (int i = 0; i < aiGatherInfos.size(); i++) {
            sortInfoArray.put(aiGatherInfos.get(i).getGatherId(), i);
        }
        ArrayMap<Integer, ArrayMap<String, Integer>> sortGroupArray = HomePageCatch.DEVICE_LIST_AI_SORT.get();
        sortGroupArray.put(groupId, sortInfoArray);
        ((LocalVariable) HomePageCatch.DEVICE_LIST_AI_SORT).set(sortGroupArray);
    }
}
