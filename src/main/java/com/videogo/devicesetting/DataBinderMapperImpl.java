/*
 * Answers data-binding lookups for this package and returns a list of mapper objects from other
 * packages as its dependencies. Its own tables are empty apart from BR id 0, so getLayoutId
 * returns 0 for any tag, getDataBinder returns null, and convertBrIdToString names only 0. The
 * static tables are built once when the class loads and are shared by all instances.
 */
package com.videogo.devicesetting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a positive value when views of that layout need a tag; an id missing
     * from the table reads as 0, which both getDataBinder methods treat as no tag needed.
     */
    public static final SparseIntArray tagRequiredIds;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 23 matches the 23 mappers added below, so the list never has to grow.
        List<DataBinderMapper> result = new ArrayList<>(23);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oblatix.library.view.DataBinderMapperImpl());
        result.add(new com.oblatix.xrouter.DataBinderMapperImpl());
        result.add(new com.evvazo.multiitem.DataBinderMapperImpl());
        result.add(new com.sothree.slidinguppanel.library.DataBinderMapperImpl());
        result.add(new com.videogo.adsdk.DataBinderMapperImpl());
        result.add(new com.videogo.baidumap.DataBinderMapperImpl());
        result.add(new com.videogo.cloud.data.DataBinderMapperImpl());
        result.add(new com.videogo.common.DataBinderMapperImpl());
        result.add(new com.videogo.common.util.DataBinderMapperImpl());
        result.add(new com.videogo.commonmsg.DataBinderMapperImpl());
        result.add(new com.videogo.device.DataBinderMapperImpl());
        result.add(new com.videogo.devicedetect.DataBinderMapperImpl());
        result.add(new com.videogo.devicemedia.DataBinderMapperImpl());
        result.add(new com.videogo.hybrid.DataBinderMapperImpl());
        result.add(new com.videogo.open.DataBinderMapperImpl());
        result.add(new com.videogo.personalinfo.DataBinderMapperImpl());
        result.add(new com.videogo.player.DataBinderMapperImpl());
        result.add(new com.videogo.playerdata.DataBinderMapperImpl());
        result.add(new com.videogo.reactnative.DataBinderMapperImpl());
        result.add(new com.videogo.sharesdk.DataBinderMapperImpl());
        result.add(new com.videogo.square.DataBinderMapperImpl());
        result.add(new com.videogo.userdata.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Because the table is empty as built below, get returns 0 for every layoutId, so the
        // check passes and null comes back for any view.
        int localizedLayoutId = tagRequiredIds.get(layoutId);
        if (localizedLayoutId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The null and length tests come first so that views[0] is never read from an empty array.
        if (views == null || views.length == 0 || tagRequiredIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag returns 0 at once; otherwise the lookup result is kept in tmpVal, and a tag
        // that is not in the map also gives 0.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int id) {
        return InnerBrLookup.sKeys.get(id);
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            // This is the only entry, so convertBrIdToString returns "_all" for 0 and null for
            // every other id.
            sKeys.put(0, "_all");
        }
    }

    static {
        tagRequiredIds = new SparseIntArray(0);
    }
}
