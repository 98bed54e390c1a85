/*
 * Connects this module to Android data binding: it lists the binder mappers of the modules it
 * depends on and answers binding, layout and BR-id lookups for its own side, which holds no
 * layouts. collectDependencies hands back sixteen mapper instances so lookups can fall through to
 * them. Each lookup here reads the static tables below. With those tables as created, both
 * getDataBinder overloads return null, getLayoutId returns 0, and only BR id 0 has a name.
 */
package com.videogo.ad;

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
    public  List<DataBinderMapper> collectDependencies() {
        // Capacity 16 matches the sixteen mappers added below, so the list never has to grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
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
        result.add(new com.videogo.sharesdk.DataBinderMapperImpl());
        result.add(new com.videogo.userdata.DataBinderMapperImpl());
        return result;
    }
  /**
   * Layouts whose root view must carry a tag. It is created empty, so get returns the default 0
   * for any layoutId.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      // A count above 0 only checks the tag and then still returns null below. A count of 0
      // returns null at once.
      if(tagRequiredIds.get(layoutId) > 0) {
        if(view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
      } else {
          return null;
      }
      return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      // A null or empty array returns null before views[0] is read.
      if(views == null || views.length == 0) {
          return null;
      }
      if(tagRequiredIds.get(layoutId) > 0) {
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
      } else {
          return null;
      }
      return null;
  }

  @Override
  public int getLayoutId(String tag) {
      if (tag == null) {
          return 0;
      }
      // Unknown tags give 0 here, just as a null tag does.
      Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
      return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
      // SparseArray.get returns null for ids with no entry, so any id other than 0 gives null.
      String tmpVal = InnerBrLookup.sKeys.get(localId);
      return tmpVal;
  }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Only id 0 is named; it is data binding's _all entry.
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
