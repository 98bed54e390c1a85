/*
 * Data-binding mapper for this module, which declares no binding layouts. Both layout lookup
 * tables are empty, so getDataBinder returns null and getLayoutId returns 0, and the BR table
 * holds only id 0. collectDependencies lists the mappers of twelve other libraries, so the
 * data-binding runtime can search those libraries as well.
 */
package com.videogo.hybrid;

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

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and the table is empty, so the tag check
        // is skipped and null is returned for every layout id.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns null before view[0] is read.
        if (view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A null tag or a tag not in the empty map yields 0.
        Integer tmpVal = (Integer) InnerLayoutIdLookup.sKeys.get(tag);
        if (tmpVal == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id other than 0.
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 12 matches the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oblatix.library.view.DataBinderMapperImpl());
        result.add(new com.oblatix.xrouter.DataBinderMapperImpl());
        result.add(new com.evvazo.multiitem.DataBinderMapperImpl());
        result.add(new com.sothree.slidinguppanel.library.DataBinderMapperImpl());
        result.add(new com.videogo.baidumap.DataBinderMapperImpl());
        result.add(new com.videogo.common.DataBinderMapperImpl());
        result.add(new com.videogo.common.util.DataBinderMapperImpl());
        result.add(new com.videogo.device.DataBinderMapperImpl());
        result.add(new com.videogo.open.DataBinderMapperImpl());
        result.add(new com.videogo.reactnative.DataBinderMapperImpl());
        result.add(new com.videogo.userdata.DataBinderMapperImpl());
        return result;
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<>(2);
        static {
            // Id 0 maps to the "_all" property name, the only BR entry here.
            sKeys.put(0, "_all");
        }

    }

    /**
     * Maps global layout ids to local indexes; it is empty, so every lookup yields the default 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);


}
