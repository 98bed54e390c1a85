/*
 * Binds SquareMineActivity's view fields to views in the activity's layout and wires the
 * loading-fail view's click to the activity's onClick; unbind reverses this. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set. Each lookup is required, so a missing id makes construction fail instead of leaving a
 * null field. unbind may be called only once: it clears target first and throws on a second call.
 */
package com.videogo.square.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.square.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;

public class SquareMineActivity_ViewBinding implements Unbinder {
  public SquareMineActivity target;

  /**
   * Kept so unbind can detach the click listener; it is the only view given a listener in this
   * binding.
   */
  public View loadingFailView;

  @UiThread
  public SquareMineActivity_ViewBinding(SquareMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareMineActivity_ViewBinding(final SquareMineActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycler_view, "field 'videoRecyclerView'", PullToRefreshRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingTextView.class);
    view = Utils.findRequiredView(source, R.id.loading_fail_layout, "field 'loadingFailLayout' and method 'onClick'");
    target.loadingFailLayout = Utils.castView(view, R.id.loading_fail_layout, "field 'loadingFailLayout'", TextView.class);
    loadingFailView = view;
    // The listener's doClick forwards the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.videoRecyclerView = null;
    target.loadingLayout = null;
    target.loadingFailLayout = null;
    target.noDataLayout = null;

    // Clearing the listener drops the anonymous listener's reference to the activity, which it
    // captured as the final target.
    loadingFailView.setOnClickListener(null);
    loadingFailView = null;
  }
}
