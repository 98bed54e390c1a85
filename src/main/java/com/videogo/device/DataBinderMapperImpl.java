/*
 * Acts as the data-binding mapper for this module. It holds no bindings of its own and gives the
 * framework eleven other modules' mappers to consult instead. Its own lookups are empty or nearly
 * so, and layout and binding-id queries resolve to defaults here.
 */
package com.videogo.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>The binder mapper class containing all the mappings required by this library.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the eleven mappers added below, which the data-binding framework consults
    // for layouts this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblatix.library.view.DataBinderMapperImpl());
    result.add(new com.oblatix.xrouter.DataBinderMapperImpl());
    result.add(new com.evvazo.multiitem.DataBinderMapperImpl());
    result.add(new com.sothree.slidinguppanel.library.DataBinderMapperImpl());
    result.add(new com.videogo.baidumap.DataBinderMapperImpl());
    result.add(new com.videogo.cloud.data.DataBinderMapperImpl());
    result.add(new com.videogo.common.DataBinderMapperImpl());
    result.add(new com.videogo.common.util.DataBinderMapperImpl());
    result.add(new com.videogo.sharesdk.DataBinderMapperImpl());
    result.add(new com.videogo.userdata.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. While the lookup is empty, the tag check is
    // skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag maps to 0, meaning no layout is known here.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all". SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Empty with capacity 0. While nothing is put into it, both getDataBinder overloads return null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
