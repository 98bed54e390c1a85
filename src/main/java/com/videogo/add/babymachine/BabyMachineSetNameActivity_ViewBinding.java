/*
 * Connects the name screen's title bar and text field to the activity's fields and sends taps on
 * the delete button to onViewClicked(), which clears the text. Views are found under the given
 * root and must exist with the right type. unbind detaches the listener and drops references, and
 * it throws on a second call.
 */
package com.videogo.add.babymachine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

public class BabyMachineSetNameActivity_ViewBinding implements Unbinder {
  public BabyMachineSetNameActivity target;

  public View deleteButton;

  @UiThread
  public BabyMachineSetNameActivity_ViewBinding(BabyMachineSetNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyMachineSetNameActivity_ViewBinding(final BabyMachineSetNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", EditText.class);
    // The delete button is kept only so unbind can remove its listener; it is not a field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.name_del, "method 'onViewClicked'");
    deleteButton = view;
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
    BabyMachineSetNameActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNameText = null;

    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
