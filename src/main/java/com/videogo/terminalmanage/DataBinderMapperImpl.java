/*
 * Data binding mapper for a module that has no binding layouts of its own. collectDependencies
 * lists the mappers of other modules. getDataBinder and getLayoutId find nothing, because the
 * lookup tables in this class stay empty. convertBrIdToString maps binding ids 0 to 7 to property
 * names.
 */
package com.videogo.terminalmanage;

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
  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 20 matches the 20 mappers added, and the list returns them in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblatix.library.view.DataBinderMapperImpl());
    result.add(new com.oblatix.xrouter.DataBinderMapperImpl());
    result.add(new com.evvazo.multiitem.DataBinderMapperImpl());
    result.add(new com.sothree.slidinguppanel.library.DataBinderMapperImpl());
    result.add(new com.videogo.ad.DataBinderMapperImpl());
    result.add(new com.videogo.adsdk.DataBinderMapperImpl());
    result.add(new com.videogo.baidumap.DataBinderMapperImpl());
    result.add(new com.videogo.cloud.data.DataBinderMapperImpl());
    result.add(new com.videogo.common.DataBinderMapperImpl());
    result.add(new com.videogo.common.util.DataBinderMapperImpl());
    result.add(new com.videogo.commonmsg.DataBinderMapperImpl());
    result.add(new com.videogo.device.DataBinderMapperImpl());
    result.add(new com.videogo.open.DataBinderMapperImpl());
    result.add(new com.videogo.player.DataBinderMapperImpl());
    result.add(new com.videogo.playerdata.DataBinderMapperImpl());
    result.add(new com.videogo.reactnative.DataBinderMapperImpl());
    result.add(new com.videogo.sharesdk.DataBinderMapperImpl());
    result.add(new com.videogo.user.DataBinderMapperImpl());
    result.add(new com.videogo.userdata.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // This class adds no entries to INTERNAL_LAYOUT_ID_LOOKUP, so get returns the default 0, the
    // tag check is skipped and the method returns null.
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
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, since InnerLayoutIdLookup.sKeys gets no entries here.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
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
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 7 return null from SparseArray.get; for example, 2 gives "vm".
    return InnerBrLookup.sKeys.get(localId);
  }

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 maps to "_all"; ids 1 to 7 map to the bindable property names below.
      sKeys.put(0, "_all");
      sKeys.put(1, "subActionDesc");
      sKeys.put(2, "vm");
      sKeys.put(3, "title");
      sKeys.put(4, "onActionListener");
      sKeys.put(5, "actionDesc");
      sKeys.put(6, "showIcn");
      sKeys.put(7, "desc");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
