/*
 * Binds the views of NewRemindVoiceActivity in the Butter Knife style. It covers the
 * recorded-voice and recommended-voice lists, the empty state, and the recording controls. The
 * constructor finds each view by id and assigns it to a field of the activity. unbind() nulls the
 * same fields, and a second unbind() throws.
 */
package com.videogo.devicemedia.newremindvoice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicemedia.R;
import com.videogo.widget.TitleBar;

public class NewRemindVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is the test that rejects a repeated unbind().
   */
  public NewRemindVoiceActivity target;

  @UiThread
  public NewRemindVoiceActivity_ViewBinding(NewRemindVoiceActivity target) {
    // Searches the decor view, so the activity's content view must already be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRemindVoiceActivity_ViewBinding(NewRemindVoiceActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view is of the wrong type. One
    // missing view stops the whole binding.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRemindVoiceEmptyLayout = Utils.findRequiredViewAsType(source, R.id.new_remindvoice_empty_layout, "field 'mRemindVoiceEmptyLayout'", LinearLayout.class);
    // Looked up without a type check and kept as a plain View, so any view class works for this
    // layout.
    target.mRemindVoiceListLayout = Utils.findRequiredView(source, R.id.new_remindvoice_list_layout, "field 'mRemindVoiceListLayout'");
    // VoiceListView is referenced without an import, so it resolves in this same package. Both
    // voice lists must be that exact class in the layout.
    target.mRemindVoiceList = Utils.findRequiredViewAsType(source, R.id.new_remindvoice_list, "field 'mRemindVoiceList'", VoiceListView.class);
    target.mRecommendedVoiceList = Utils.findRequiredViewAsType(source, R.id.new_recommended_voice_list, "field 'mRecommendedVoiceList'", VoiceListView.class);
    target.mRecordVolumeLayout = Utils.findRequiredViewAsType(source, R.id.record_volume_layout, "field 'mRecordVolumeLayout'", RelativeLayout.class);
    target.mIvRecordVolume = Utils.findRequiredViewAsType(source, R.id.iv_record_volume, "field 'mIvRecordVolume'", ImageView.class);
    // Only ViewGroup is required here, so the layout may use any container for the record area.
    target.mRecordViewGroup = Utils.findRequiredViewAsType(source, R.id.new_remindvoice_record, "field 'mRecordViewGroup'", ViewGroup.class);
    target.mRlRemindvoicRecord = Utils.findRequiredViewAsType(source, R.id.rl_remindvoice_record, "field 'mRlRemindvoicRecord'", RelativeLayout.class);
    target.mTvRemindVoiceRecord = Utils.findRequiredViewAsType(source, R.id.tv_remindvoice_record, "field 'mTvRemindVoiceRecord'", TextView.class);
    target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    target.mRecommendedVoiceTv = Utils.findRequiredViewAsType(source, R.id.new_recommended_voice_tv, "field 'mRecommendedVoiceTv'", TextView.class);
    target.mRecordTimeClock = Utils.findRequiredViewAsType(source, R.id.new_record_time_clock, "field 'mRecordTimeClock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRemindVoiceActivity target = this.target;
    // Reached only when unbind() is called again after the bindings were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Detaches the binding from the activity first, then clears each view field below.
    this.target = null;

    target.mTitleBar = null;
    target.mRemindVoiceEmptyLayout = null;
    target.mRemindVoiceListLayout = null;
    target.mRemindVoiceList = null;
    target.mRecommendedVoiceList = null;
    target.mRecordVolumeLayout = null;
    target.mIvRecordVolume = null;
    target.mRecordViewGroup = null;
    target.mRlRemindvoicRecord = null;
    target.mTvRemindVoiceRecord = null;
    target.mIvRecord = null;
    target.mRecommendedVoiceTv = null;
    target.mRecordTimeClock = null;
  }
}
