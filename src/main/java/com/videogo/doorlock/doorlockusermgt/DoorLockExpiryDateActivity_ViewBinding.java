/*
 * Binds the views of the door lock expiry-date screen to fields of DoorLockExpiryDateActivity, and
 * clears them again. The constructor finds each view by resource id under a root view and casts it
 * to the field's type. unbind drops the activity reference first and then nulls the same 17
 * fields, so each binding can be unbound only once.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.TitleBar;

public class DoorLockExpiryDateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  public DoorLockExpiryDateActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups fail.
   */
  @UiThread
  public DoorLockExpiryDateActivity_ViewBinding(DoorLockExpiryDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view. All 17 lookups are required, so a layout that lacks one of these ids
   * fails here instead of leaving a field null.
   */
  @UiThread
  public DoorLockExpiryDateActivity_ViewBinding(DoorLockExpiryDateActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar2, "field 'mTitleBar'", TitleBar.class);
    target.permanentTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'permanentTextView'", TextView.class);
    target.customTextView = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'customTextView'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    // Here the field names and the ids differ: textView13 backs beginTextView and
    // constraintLayout3 backs dateStartLayout. Renaming a layout id needs the same change in the
    // matching call.
    target.beginTextView = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'beginTextView'", TextView.class);
    target.dateStartLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout3, "field 'dateStartLayout'", ConstraintLayout.class);
    target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
    target.endTextView = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'endTextView'", TextView.class);
    target.dateEndLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'dateEndLayout'", ConstraintLayout.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.doorlockBgLayout = Utils.findRequiredViewAsType(source, R.id.doorlock_bg_layout, "field 'doorlockBgLayout'", ConstraintLayout.class);
    // The list of valid times is bound from the home_not_remind_list id. This id must stay in the
    // expiry-date layout.
    target.mValidTimeList = Utils.findRequiredViewAsType(source, R.id.home_not_remind_list, "field 'mValidTimeList'", ListView.class);
    target.listTitleText = Utils.findRequiredViewAsType(source, R.id.list_title_text, "field 'listTitleText'", TextView.class);
    target.addValidLayout = Utils.findRequiredViewAsType(source, R.id.add_valid_layout, "field 'addValidLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockExpiryDateActivity target = this.target;
    // Checking the target before clearing it turns a second unbind into an IllegalStateException
    // rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a failure part way through still marks this
    // binding as used.
    this.target = null;

    target.mTitleBar = null;
    target.permanentTextView = null;
    target.customTextView = null;
    target.textView5 = null;
    target.textView12 = null;
    target.beginTextView = null;
    target.dateStartLayout = null;
    target.textView14 = null;
    target.endTextView = null;
    target.dateEndLayout = null;
    target.textView8 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.doorlockBgLayout = null;
    target.mValidTimeList = null;
    target.listTitleText = null;
    target.addValidLayout = null;
  }
}
