/*
 * Lets the data binding library find bindings for this package: it returns the mappers of the
 * libraries this package depends on and answers its own lookups from three small tables. With
 * viewTagIds and the layout table left empty, both getDataBinder overloads return null and
 * getLayoutId returns 0, so every layout lookup made here comes back empty.
 */
package com.videogo.baseplay;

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
  public static final SparseIntArray viewTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Nine mappers are added, matching the initial capacity, and they are returned in this fixed
    // order.
    ArrayList<DataBinderMapper> localResult = new ArrayList<DataBinderMapper>(9);
    localResult.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    localResult.add(new com.oblatix.library.view.DataBinderMapperImpl());
    localResult.add(new com.oblatix.xrouter.DataBinderMapperImpl());
    localResult.add(new com.evvazo.multiitem.DataBinderMapperImpl());
    localResult.add(new com.sothree.slidinguppanel.library.DataBinderMapperImpl());
    localResult.add(new com.videogo.common.DataBinderMapperImpl());
    localResult.add(new com.videogo.common.util.DataBinderMapperImpl());
    localResult.add(new com.videogo.playerdata.DataBinderMapperImpl());
    localResult.add(new com.videogo.sharesdk.DataBinderMapperImpl());
    return localResult;
  }

  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get gives 0 for a missing key, so while the table has no entries the tag
    // check never runs.
    if (viewTagIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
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
    // An unknown tag maps to 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This is checked before views[0] is read, so a null or empty array returns null instead of
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    if (viewTagIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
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
}
