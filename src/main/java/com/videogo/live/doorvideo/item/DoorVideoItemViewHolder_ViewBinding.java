/*
 * Binds the door-video item holder's views from an inflated view tree and sends clicks on its
 * decrypt, play and retry views to the holder's single onClick method. The three clickable views
 * are also kept in fields here so that unbind can later detach their listeners. unbind may run
 * only once, and after it the holder's view fields are null again.
 */
package com.videogo.live.doorvideo.item;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.widget.loading.RealPlayLoadingTextView;

public final class DoorVideoItemViewHolder_ViewBinding implements Unbinder {
  public DoorVideoItemViewHolder target;

  public View viewDecrypt;

  public View viewPlay;

  public View viewRetry;

  @UiThread
  public DoorVideoItemViewHolder_ViewBinding(DoorVideoItemViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if source has no view with this id, so a layout missing any of these
    // ids fails here rather than later through a null field.
    target.playLayout = Utils.findRequiredView(source, R.id.play_layout, "field 'playLayout'");
    target.surfaceCover = Utils.findRequiredViewAsType(source, R.id.surface_cover, "field 'surfaceCover'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.decrypt, "field 'decrypt' and method 'onClick'");
    // castView only checks the view's type, so target.decrypt and viewDecrypt refer to the same
    // view object.
    target.decrypt = Utils.castView(view, R.id.decrypt, "field 'decrypt'", ImageView.class);
    viewDecrypt = view;
    // The listener captures the holder, so the view keeps the holder reachable until unbind clears
    // it. Because all three listeners call one onClick, the holder must tell them apart by the id
    // of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RealPlayLoadingTextView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureview, "field 'textureView'", TextureView.class);
    target.failure = Utils.findRequiredViewAsType(source, R.id.failure, "field 'failure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onClick'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DoorVideoItemViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playLayout = null;
    target.surfaceCover = null;
    target.decrypt = null;
    target.play = null;
    target.loading = null;
    target.textureView = null;
    target.failure = null;
    target.retry = null;

    // Clearing the listeners drops the views' references to the holder that the click callbacks
    // captured.
    viewDecrypt.setOnClickListener(null);
    viewDecrypt = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
