/*
 * Binds the wish-list screen's views to fields of WishListActivity and routes clicks on the retry
 * and write-wish views to its onClick. The constructor looks each view up by id, and a missing id
 * or wrong type fails at once with the quoted field name. References to both clickable views are
 * kept so that unbind can detach their listeners and clear the target's fields.
 */
package com.videogo.user.wish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;

public class WishListActivity_ViewBinding implements Unbinder {
  public WishListActivity target;

  public View viewRetry;

  public View viewWriteWish;

  @UiThread
  public WishListActivity_ViewBinding(WishListActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishListActivity_ViewBinding(final WishListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.wishList = Utils.findRequiredViewAsType(source, R.id.wish_list, "field 'wishList'", PullToRefreshListView.class);
    // The retry view is both a field and a click source, so it is fetched once as a plain View and
    // then cast, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.retry_view, "field 'retryView' and method 'onClick'");
    target.retryView = Utils.castView(view, R.id.retry_view, "field 'retryView'", ExceptionView.class);
    viewRetry = view;
    // Both listeners call the one onClick, which has to tell the views apart by id; the debouncing
    // base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No target field is set for write_wish, so viewWriteWish is the only reference that unbind
    // can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.write_wish, "method 'onClick'");
    viewWriteWish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.wishList = null;
    target.retryView = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewWriteWish.setOnClickListener(null);
    viewWriteWish = null;
  }
}
