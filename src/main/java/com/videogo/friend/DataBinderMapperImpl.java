/*
 * Supplies this module's data-binding registry. It lists the binding mappers of the modules it
 * depends on and answers layout, tag and binding-resource lookups from its own tables. Those
 * tables hold no layouts. Because layoutTagFlags and the layout lookup are empty, both
 * getDataBinder overloads reach null and getLayoutId answers 0. Binding for any layout is
 * therefore left to the mappers that collectDependencies returns.
 */
package com.videogo.friend;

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
   * Maps a layout id to a positive value when views of that layout must carry a tag. It is created
   * empty, so get() returns the default 0 for every id.
   */
  public static final SparseIntArray layoutTagFlags = new SparseIntArray(0);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the seventeen mappers added below, and the list is returned in the
    // order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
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
    result.add(new com.videogo.player.DataBinderMapperImpl());
    result.add(new com.videogo.playerdata.DataBinderMapperImpl());
    result.add(new com.videogo.reactnative.DataBinderMapperImpl());
    result.add(new com.videogo.sharesdk.DataBinderMapperImpl());
    result.add(new com.videogo.userdata.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, which skips the tag check.
    int localizedLayoutId = layoutTagFlags.get(layoutId);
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
    // A null or empty array returns null before views[0] is read, so that read cannot throw here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutTagFlags.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0. The null check guards the unboxing of a missing entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 is registered, as "_all", so any other id returns null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(id);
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
}
