/*
 * Binds the reminder-voice activity's widget fields to views in its layout with Butter Knife, and
 * clears them again on unbind. Construct it after the activity's content view is in place, because
 * every lookup is required and fails if its view cannot be found. Call unbind once, when the views
 * are no longer needed.
 */
package com.videogo.devicemedia.remindvoice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicemedia.R;
import com.videogo.widget.TitleBar;

public class RemindVoiceActivity_ViewBinding implements Unbinder {
  public RemindVoiceActivity target;

  @UiThread
  public RemindVoiceActivity_ViewBinding(RemindVoiceActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindVoiceActivity_ViewBinding(RemindVoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type. The quoted
    // field name appears in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRemindVoiceEmptyLayout = Utils.findRequiredViewAsType(source, R.id.remindvoice_empty_layout, "field 'mRemindVoiceEmptyLayout'", LinearLayout.class);
    target.mRemindVoiceListLayout = Utils.findRequiredViewAsType(source, R.id.remindvoice_list_layout, "field 'mRemindVoiceListLayout'", LinearLayout.class);
    target.mRemindVoiceList = Utils.findRequiredViewAsType(source, R.id.remindvoice_list, "field 'mRemindVoiceList'", ListView.class);
    target.mRecordVolumeLayout = Utils.findRequiredViewAsType(source, R.id.record_volume_layout, "field 'mRecordVolumeLayout'", RelativeLayout.class);
    target.mIvRecordVolume = Utils.findRequiredViewAsType(source, R.id.iv_record_volume, "field 'mIvRecordVolume'", ImageView.class);
    target.mRecordViewGroup = Utils.findRequiredViewAsType(source, R.id.remindvoice_record, "field 'mRecordViewGroup'", ViewGroup.class);
    target.mRlRemindvoicRecord = Utils.findRequiredViewAsType(source, R.id.rl_remindvoice_record, "field 'mRlRemindvoicRecord'", RelativeLayout.class);
    target.mTvRemindVoiceRecord = Utils.findRequiredViewAsType(source, R.id.tv_remindvoice_record, "field 'mTvRemindVoiceRecord'", TextView.class);
    target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindVoiceActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first leaves this binding unusable before the fields are released.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mTitleBar = null;
    target.mRemindVoiceEmptyLayout = null;
    target.mRemindVoiceListLayout = null;
    target.mRemindVoiceList = null;
    target.mRecordVolumeLayout = null;
    target.mIvRecordVolume = null;
    target.mRecordViewGroup = null;
    target.mRlRemindvoicRecord = null;
    target.mTvRemindVoiceRecord = null;
    target.mIvRecord = null;
  }
}
