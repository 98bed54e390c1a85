/*
 * Keeps a user-chosen order of mini-program rows in a private SharedPreferences file, one long per
 * biz key. setDataList opens the file on first use and runs syncOrder. syncOrder removes keys of
 * items no longer present and sorts the list by stored value, falling back to createTime. During a
 * drag, onMove swaps the two rows' stored values and their list positions. setDataList must run
 * before getOrder, saveOrder or onMove, since preferences stays null until then.
 */
package com.video.ysmp.homepageminiprogram;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SortHelper extends ItemTouchHelper.SimpleCallback {
    public SharedPreferences preferences;
    public List<MpHomePageListVM> dataList;

    public SortHelper(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    public final Long getOrder(MpHomePageListVM vm) {
        // Items with no saved key sort by createTime, so 100 comes before 200; a saved value
        // overrides it.
        return preferences.getLong(vm.miniAppInfo.biz, vm.miniAppInfo.createTime);
    }

    public final void saveOrder(MpHomePageListVM vm, Long order) {
        preferences.edit().putLong(vm.miniAppInfo.biz, order).apply();
    }

    public void setDataList(Context context, List<MpHomePageListVM> dataList) {
        this.dataList = dataList;
        if (preferences == null) {
            preferences = context.getSharedPreferences("homepage-miniprogram-order-config.xml", Context.MODE_PRIVATE);
        }
        syncOrder();
    }

    public final void syncOrder() {
        Set<String> activeKey = new HashSet<>();
        for (MpHomePageListVM vm : dataList) {
            activeKey.add(vm.miniAppInfo.biz);
        }
        // Keys are copied first so removals do not alter the set being iterated. Every key in the
        // file is treated as an order key.
        Set<String> allKey = new HashSet<>(preferences.getAll().keySet());
        for (String key : allKey) {
            if (!activeKey.contains(key)) {
                preferences.edit().remove(key).apply();
            }
        }
        // Sorts in ascending order. Collections.sort is stable, so equal values keep their current
        // relative order.
        Collections.sort(dataList, (o1, o2) -> getOrder(o1).compareTo(getOrder(o2)));
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        MpHomePageListVM src = dataList.get(viewHolder.getAdapterPosition());
        MpHomePageListVM dst = dataList.get(target.getAdapterPosition());

        // Swaps the stored values: if src holds 5 and dst holds 9, src becomes 9 and dst 5, so the
        // next syncOrder keeps the dragged order.
        Long orderTemp = getOrder(src);
        saveOrder(src, getOrder(dst));
        saveOrder(dst, orderTemp);

        Collections.swap(dataList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        recyclerView.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getLayoutPosition());
        return true;
    }

    /**
     * Swipes need no handling, since the fragment builds this helper with swipe directions 0.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
