/*
 * Binds the activity's eight view fields to views looked up by id under a root view, and nulls
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup goes through findRequiredViewAsType, which fails when a view is absent or of another
 * type, naming the field in its message.
 */
package com.videogo.user.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.indexbar.IndexBar;

public class SelectAreaActivity_ViewBinding implements Unbinder {
  public SelectAreaActivity target;

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    // The decor view holds the views only after setContentView, so this constructor must run after
    // the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
    this.target = target;

    // Each id and class here must match the layout and the activity's @BindView declarations.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchEt'", EditText.class);
    target.mSearchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'mSearchImg'", ImageView.class);
    target.mSearchDelete = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'mSearchDelete'", ImageView.class);
    target.mNoResult = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'mNoResult'", TextView.class);
    target.mAreaListView = Utils.findRequiredViewAsType(source, R.id.area_list, "field 'mAreaListView'", PinnedSectionListView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaActivity target = this.target;
    // Unbinding is allowed once: target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLayoutSearch = null;
    target.mSearchEt = null;
    target.mSearchImg = null;
    target.mSearchDelete = null;
    target.mNoResult = null;
    target.mAreaListView = null;
    target.mIndexBar = null;
  }
}
