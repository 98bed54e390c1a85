/*
 * Answers the data-binding framework's lookups for this package and hands it the mappers of 20
 * packages this one builds on, com.videogo.baidumap among them. Its own tables hold nothing but a
 * name for id 0, so by itself it creates no binding: getDataBinder returns null or throws,
 * getLayoutId returns 0 while its map stays empty, and convertBrIdToString knows only id 0.
 */
package com.videogo.back;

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
    // Builds a new list on each call, with capacity 20 for exactly the 20 mappers added below, in
    // the order they are added.
    ArrayList<DataBinderMapper> localDataBinderMapperList = new ArrayList<DataBinderMapper>(20);
    localDataBinderMapperList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.oblatix.library.view.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.oblatix.xrouter.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.evvazo.multiitem.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.sothree.slidinguppanel.library.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.adsdk.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.baidumap.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.baseplay.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.cloud.data.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.common.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.common.util.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.commonmsg.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.device.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.flutter.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.player.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.playerdata.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.reactnative.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.sharesdk.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.userdata.DataBinderMapperImpl());
    localDataBinderMapperList.add(new com.videogo.valueadd.DataBinderMapperImpl());
    return localDataBinderMapperList;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // As built in the static block viewTagRequired is empty, so get falls back to 0 for every
    // layoutId and the tag check is skipped; view is only dereferenced when a positive entry
    // exists.
    int localizedLayoutId = viewTagRequired.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whether or not the tag check ran, no binding is built, so the method ends in null unless it
    // threw above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array is answered with null before view[0] is read.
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
    // A key missing from the HashMap gives null, which is turned into 0; with the map left empty
    // every non-null tag ends up as 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only key 0 is stored, so 0 gives "_all" and any other id, such as 110 from BR, gives null,
    // returned as is.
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
    /**
     * Created with capacity 0 and never filled in this class, so lookups miss.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  static {
    viewTagRequired = new SparseIntArray(0);
  }
}
