/*
 * Acts as the data binding mapper for this package, but holds no layouts of its own and instead
 * lists other packages' mappers for a merged lookup to query in turn. Its layout, tag and id
 * tables are empty apart from the entry for _all, so as filled here its lookups return null or 0.
 */
package com.videogo.playback;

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
   * Stays empty at capacity 0, so get returns 0 for any layout id and the tag checks below never
   * throw unless entries are added elsewhere.
   */
  public static final SparseIntArray tagRequiredLayoutIds;

  static  {
    tagRequiredLayoutIds = new SparseIntArray (0);
  }

  @Override
  public List <DataBinderMapper> collectDependencies() {
    // The capacity of 18 matches the mappers added below, so the list does not grow while it is
    // filled.
    ArrayList <DataBinderMapper> result = new ArrayList <DataBinderMapper> (18);
    result.add (new androidx.databinding.library.baseAdapters.DataBinderMapperImpl () );
    result.add (new com.oblatix.library.view.DataBinderMapperImpl () );
    result.add (new com.oblatix.xrouter.DataBinderMapperImpl () );
    result.add (new com.evvazo.multiitem.DataBinderMapperImpl () );
    result.add (new com.sothree.slidinguppanel.library.DataBinderMapperImpl () );
    result.add (new com.videogo.ad.DataBinderMapperImpl () );
    result.add (new com.videogo.adsdk.DataBinderMapperImpl () );
    result.add (new com.videogo.baidumap.DataBinderMapperImpl () );
    result.add (new com.videogo.cloud.data.DataBinderMapperImpl () );
    result.add (new com.videogo.common.DataBinderMapperImpl () );
    result.add (new com.videogo.common.util.DataBinderMapperImpl () );
    result.add (new com.videogo.commonmsg.DataBinderMapperImpl () );
    result.add (new com.videogo.device.DataBinderMapperImpl () );
    result.add (new com.videogo.player.DataBinderMapperImpl () );
    result.add (new com.videogo.playerdata.DataBinderMapperImpl () );
    result.add (new com.videogo.reactnative.DataBinderMapperImpl () );
    result.add (new com.videogo.sharesdk.DataBinderMapperImpl () );
    result.add (new com.videogo.userdata.DataBinderMapperImpl () );
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = tagRequiredLayoutIds.get (layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returning null tells the merged mapper that this package has no binding for the layout, so
    // it moves on to the dependencies.
    return null;
}

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns early, before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) return null;
    int localizedLayoutId = tagRequiredLayoutIds.get (layoutId);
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
    // With the map empty, any tag yields null and therefore 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
}

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, because only _all is stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * The capacity of 2 leaves room beyond the single entry put in the static block.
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
