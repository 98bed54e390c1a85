/*
 * Serves the data-binding framework's lookups for com.videogo.baidumap and passes on the mappers
 * of eight packages it depends on, each of which also appears in the list built by
 * com.videogo.back's mapper. Its own tables hold only the name for id 0, so getLayoutId yields 0
 * while its map stays empty, convertBrIdToString yields null for every id but 0, and getDataBinder
 * never builds a binding.
 */
package com.videogo.baidumap;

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
  public static final SparseIntArray viewTagRequired;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list per call, with capacity 8 for exactly the 8 mappers added.
    ArrayList<DataBinderMapper> localDataBinderMapperList = new ArrayList<DataBinderMapper>(8);
    localDataBinderMapperList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.oblatix.library.view.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.oblatix.xrouter.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.evvazo.multiitem.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.sothree.slidinguppanel.library.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.common.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.common.util.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.sharesdk.DataBinderMapperImpl());
    return localDataBinderMapperList;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With viewTagRequired left empty by the static block, get yields 0 for any layoutId and the
    // tag check is passed over.
    int localizedLayoutId = viewTagRequired.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Guards the read of view[0] below against a null or empty array.
    if (view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagRequired.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag absent from the map, which is every tag while the map stays empty, comes back as 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Key 0 gives "_all"; other ids, such as 52 from BR, give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  static {
    viewTagRequired = new SparseIntArray(0);
  }
}
