/*
 * Connects ShareDeviceActivity to its layout. It looks up required views under a source view,
 * assigns the title bar and link fields, and attaches debounced listeners to the link and share
 * views, both forwarding to onViewClicked. unbind reverses all of this once.
 */
package com.videogo.add.addDevice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

public class ShareDeviceActivity_ViewBinding
  implements Unbinder
{
  public ShareDeviceActivity target;
  public View shareNextTimeView;
  public View shareWithFamilyView;
  
  @UiThread
  public ShareDeviceActivity_ViewBinding(ShareDeviceActivity activity)
  {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public ShareDeviceActivity_ViewBinding(final ShareDeviceActivity activity, View source)
  {
    target = activity;
    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Throws IllegalStateException if the view is absent; the description string names the field
    // and method in that message.
    View view = Utils.findRequiredView(source, R.id.share_next_time, "field 'mShareNextTime' and method 'onViewClicked'");
    activity.mShareNextTime = Utils.castView(view, R.id.share_next_time, "field 'mShareNextTime'", TextView.class);
    shareNextTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.onViewClicked(clicked);
      }
    });
    // The source parameter is reused to hold the share view; this is safe only because no further
    // lookups follow.
    source = Utils.findRequiredView(source, R.id.share_with_family, "method 'onViewClicked'");
    shareWithFamilyView = source;
    source.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.onViewClicked(clicked);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    ShareDeviceActivity activity = target;
    // A second unbind finds target null and throws instead of clearing again.
    if (activity != null)
    {
      target = null;
      activity.mTitleBar = null;
      activity.mShareNextTime = null;
      // Removing the listeners drops their references to the activity, so the views can outlive it
      // without holding it.
      shareNextTimeView.setOnClickListener(null);
      shareNextTimeView = null;
      shareWithFamilyView.setOnClickListener(null);
      shareWithFamilyView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
