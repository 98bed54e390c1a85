/*
 * Keeps the order of the resources inside each AI gather, as the gather page shows them after a
 * drag. Orders live in the map of HomePageCatch.DEVICE_LIST_AI_GATHER_SORT, keyed by gather id,
 * whose inner maps hold resource id to position.
 */
package com.videogo.resources.airesoureces;

import androidx.collection.ArrayMap;

import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LocalVariable;

import java.util.List;

public class AiResourceGatherSortHelper {

    public volatile static AiResourceGatherSortHelper instance = null;

    public static AiResourceGatherSortHelper getInstance() {
        if (instance == null) {
            synchronized (AiResourceGatherSortHelper.class) {
                if (instance == null) {
                    instance = new AiResourceGatherSortHelper();
                }
            }
        }
        return instance;
    }

    /** Forgets the order kept for the gather (it dissolved). */
    public void clearAiInfoGatherListSort(String gatherId) {
        ArrayMap<String, ArrayMap<String, Integer>> sortGatherArray = HomePageCatch.DEVICE_LIST_AI_GATHER_SORT.get();
        if (sortGatherArray.remove(gatherId) != null) {
            ((LocalVariable) HomePageCatch.DEVICE_LIST_AI_GATHER_SORT).set(sortGatherArray);
        }
    }

    /** Keeps the list's order for the gather: each resource id at its index. */
    public void saveAiInfoGatherList(List<AiResourceInfo> aiResourceInfos, String gatherId) {
        if (aiResourceInfos == null || aiResourceInfos.isEmpty()) {
            return;
        }
        ArrayMap<String, Integer> sortInfoArray = new ArrayMap<>();
        for (int i = 0; i < aiResourceInfos.size(); i++) {
            sortInfoArray.put(aiResourceInfos.get(i).getResourceId(), i);
        }
        ArrayMap<String, ArrayMap<String, Integer>> sortGatherArray = HomePageCatch.DEVICE_LIST_AI_GATHER_SORT.get();
        sortGatherArray.put(gatherId, sortInfoArray);
        ((LocalVariable) HomePageCatch.DEVICE_LIST_AI_GATHER_SORT).set(sortGatherArray);
    }
}
