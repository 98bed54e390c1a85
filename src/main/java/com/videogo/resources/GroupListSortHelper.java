/*
 * Keeps the order of camera groups across reads. saveGroupInfoList writes the group ids,
 * comma-joined, into private SharedPreferences under a key built from the current user id.
 * sortGroupInfoList reads that string back and sorts the given list in place by each id's position
 * in it. Both reach the context and user id through LocalInfo.
 */
package com.videogo.resources;

import android.content.Context;
import android.content.SharedPreferences;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The order of the user's camera groups as last shown: saved by group id for the signed-in user,
 * then applied to a group list read again (groups not seen before go last, in their order).
 */
public class GroupListSortHelper {
    private static final String PREFS = "group_list_sort";
    private static final GroupListSortHelper INSTANCE = new GroupListSortHelper();

    public static GroupListSortHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return LocalInfo.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String key() {
        // The user id in the key keeps each account's order apart, so another account finds no
        // saved order until one is saved.
        return "order_" + LocalInfo.getInstance().getUserID();
    }

    public void saveGroupInfoList(List<CameraGroupWrapper> groups) {
        if (groups == null) {
            return;
        }
        StringBuilder order = new StringBuilder();
        for (CameraGroupWrapper wrapper : groups) {
            CameraGroup group = wrapper != null ? wrapper.getCameraGroup() : null;
            if (group != null) {
                // Ids are joined without spaces, e.g. groups 5, 9 and 2 give "5,9,2"; null
                // wrappers and null groups are skipped.
                order.append(order.length() > 0 ? "," : "").append(group.getId());
            }
        }
        // An empty list stores "", which sortGroupInfoList then ignores.
        prefs().edit().putString(key(), order.toString()).apply();
    }

    public void sortGroupInfoList(List<CameraGroup> groups) {
        if (groups == null || groups.size() < 2) {
            return;
        }
        String saved = prefs().getString(key(), "");
        if (saved.isEmpty()) {
            return;
        }
        final List<String> order = new ArrayList<>();
        Collections.addAll(order, saved.split(","));
        Collections.sort(groups, new Comparator<CameraGroup>() {
            @Override
            public int compare(CameraGroup a, CameraGroup b) {
                // Integer.compare avoids the overflow that subtraction would hit with MAX_VALUE
                // ranks. Collections.sort is stable, so unranked groups keep their order: saved
                // "5,9,2" and groups 2, 7, 5 give 5, 2, 7.
                return Integer.compare(rank(a), rank(b));
            }

            private int rank(CameraGroup group) {
                int i = order.indexOf(String.valueOf(group.getId()));
                return i >= 0 ? i : Integer.MAX_VALUE;
            }
        });
    }
}
