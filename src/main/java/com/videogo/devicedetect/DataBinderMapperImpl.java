/*
 * Tells the data-binding runtime which binding classes belong to this module and to the modules it
 * depends on. collectDependencies hands back one mapper per dependency, and the runtime asks each
 * of them for layouts this class cannot resolve. Its own tables hold no layouts, so getLayoutId
 * gives 0 and both getDataBinder overloads give null once the tag check passes. The reverse id
 * table knows only id 0 ("_all").
 */
package com.videogo.devicedetect;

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
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 17 matches the number of mappers added below, so the list never grows while
    // it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // Each entry is a new instance from another module's package, and the list's order is the
    // order in which those mappers are queried.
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Check view has tag
    if (requiredTagIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // No layout is bound by this module itself, so even a tagged view gets null here, leaving the
    // lookup to the dependency mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag maps to 0, which stands for "no layout" here; the map in this file is empty,
    // so every tag gives 0 unless entries are added.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so only id 0 yields a name ("_all") and any
    // other BR id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Check views has tag
    if (views != null && views.length != 0 && requiredTagIds.get(layoutId) > 0
            && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Layout id to flag; a value above 0 means views inflated from that layout must carry a tag.
   */
  public static final SparseIntArray requiredTagIds = new SparseIntArray(0);

  public static class InnerBrLookup {
    /**
     * Capacity 2 leaves room beyond the single "_all" entry put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
