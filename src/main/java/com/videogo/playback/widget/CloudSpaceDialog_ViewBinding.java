/*
 * Wires CloudSpaceDialog's known_btn both to its field and, through a debounced listener, to
 * onKnownBtnClick; unbind() clears both exactly once.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class CloudSpaceDialog_ViewBinding implements Unbinder {
  public CloudSpaceDialog target;

  public View knownBtnView;

  @UiThread
  public CloudSpaceDialog_ViewBinding(CloudSpaceDialog target) {
    // Searches the decor view of the dialog's window, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudSpaceDialog_ViewBinding(final CloudSpaceDialog target, View source) {
    this.target = target;

    View view;
    // Throws if known_btn is absent, with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.known_btn, "field 'knownBtn' and method 'onKnownBtnClick'");
    target.knownBtn = Utils.castView(view, R.id.known_btn, "field 'knownBtn'", Button.class);
    knownBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKnownBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudSpaceDialog target = this.target;
    // Calling unbind() a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knownBtn = null;

    // Removing the listener drops its reference to the dialog.
    knownBtnView.setOnClickListener(null);
    knownBtnView = null;
  }
}
