/*
 * Butter Knife binding for the voice-wave prepare activity. The constructor finds tips, the device
 * image and the checkbox in the given root view and writes them into the activity's fields. It
 * also wires btnNext to onViewClicked through a debouncing listener. unbind undoes this once,
 * clearing the fields and the click listener; a second call throws.
 */
package com.videogo.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AutoWifiVoiceWavePrepareActivity_ViewBinding implements Unbinder {
  public AutoWifiVoiceWavePrepareActivity target;

  public View view2131427557;

  @UiThread
  public AutoWifiVoiceWavePrepareActivity_ViewBinding(AutoWifiVoiceWavePrepareActivity target) {
    // Uses the window's decor view as root, so it finds the views only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoWifiVoiceWavePrepareActivity_ViewBinding(final AutoWifiVoiceWavePrepareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of another type, naming the field in
    // the message.
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'deviceImage'", ImageView.class);
    target.chbSmartConfig = Utils.findRequiredViewAsType(source, R.id.chb_smart_config, "field 'chbSmartConfig'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener from the same view.
    view2131427557 = view;
    // The debouncing listener drops repeat taps that come in together, so a quick double tap
    // starts onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoWifiVoiceWavePrepareActivity target = this.target;
    // A null target means unbind already ran, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;
    target.deviceImage = null;
    target.chbSmartConfig = null;

    // Removing the listener ends its hold on the activity through target.
    view2131427557.setOnClickListener(null);
    view2131427557 = null;
  }
}
