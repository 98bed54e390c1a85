/*
 * Resolves data-binding classes for this module's one bound layout, hpmp_list_item, and lists the
 * library mappers that lookups can fall through to. A layout resource id is first turned into a
 * local code through layoutCodes. Code 1 with the expected view tag yields an
 * HpmpListItemBindingImpl. The two inner tables convert binding-variable ids to names and layout
 * tags back to resource ids.
 */
package com.video.ysmp.homepageminiprogram;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.video.ysmp.homepageminiprogram.databinding.HpmpListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutCodes = new SparseIntArray(1);
  
  static {
    // getDataBinder checks for local code 1. SparseIntArray.get returns 0 for any other layout,
    // which the methods treat as not handled here.
    layoutCodes.put(R.layout.hpmp_list_item, 1);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Eight dependency mappers are returned, matching the initial capacity.
    ArrayList<DataBinderMapper> arrayList = new ArrayList(8);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.oblatix.library.view.DataBinderMapperImpl());
    arrayList.add(new com.oblatix.xrouter.DataBinderMapperImpl());
    arrayList.add(new com.evvazo.multiitem.DataBinderMapperImpl());
    arrayList.add(new com.sothree.slidinguppanel.library.DataBinderMapperImpl());
    arrayList.add(new com.videogo.common.DataBinderMapperImpl());
    arrayList.add(new com.videogo.common.util.DataBinderMapperImpl());
    arrayList.add(new com.videogo.ysmp.DataBinderMapperImpl());
    return arrayList;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    layoutId = layoutCodes.get(layoutId);
    if (layoutId > 0) {
      Object tag = view.getTag();
      if (tag != null) {
        if (layoutId == 1) {
          // The tag must match exactly; any other tag on this layout throws instead of returning
          // null.
          if ("layout/hpmp_list_item_0".equals(tag))
            return new HpmpListItemBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for hpmp_list_item is invalid. Received: " + tag);
        } 
      } else {
        // A known layout with no tag at all is an error, while an unknown layout falls through to
        // return null.
        throw new RuntimeException("view must have a tag");
      } 
    } 
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-view roots are never bound here: the result is always null, and the only effect is
    // rejecting a known layout whose first view has no tag.
    if (views != null && views.length != 0 && layoutCodes.get(layoutId) > 0 && views[0].getTag() == null)
      throw new RuntimeException("view must have a tag"); 
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    int id;
    // Null and unknown tags both give 0; for example, getLayoutId("layout/other_0") returns 0.
    if (tag == null)
      return 0; 
    Integer integer = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
    if (integer != null) {
      id = integer.intValue();
    } else {
      id = 0;
    } 
    return id;
  }
  
  public static class InnerBrLookup {
    /**
     * Only ids 0, 1 and 2 are named; the capacity of 4 is a size hint, not a limit.
     */
    public static final SparseArray<String> sKeys = new SparseArray(4);
    
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fragmet");
      sKeys.put(2, "item");
    }
  }
  
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);
    
    static {
      sKeys.put("layout/hpmp_list_item_0", Integer.valueOf(R.layout.hpmp_list_item));
    }
  }
}
