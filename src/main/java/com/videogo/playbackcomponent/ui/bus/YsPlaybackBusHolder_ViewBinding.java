/*
 * Butter Knife view binding for YsPlaybackBusHolder. The constructor looks up twenty views in the
 * source hierarchy by resource id and assigns each to a field of the holder, and unbind clears
 * them all. Each lookup uses findRequiredView or findRequiredViewAsType, which throw when the id
 * is missing or the view has the wrong class, and the quoted field name appears in that error. The
 * binding keeps its holder reference only until unbind, which may be called once.
 */
package com.videogo.playbackcomponent.ui.bus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;
import com.videogo.playbackcomponent.widget.YsPlaybackBusLayout;

public final class YsPlaybackBusHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are still live.
   */
  public YsPlaybackBusHolder target;

  @UiThread
  public YsPlaybackBusHolder_ViewBinding(YsPlaybackBusHolder target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", YsPlaybackBusLayout.class);
    target.mCloudTitleLayout = Utils.findRequiredViewAsType(source, R.id.cloud_title_layout, "field 'mCloudTitleLayout'", ConstraintLayout.class);
    target.mCloudRecordTitle = Utils.findRequiredViewAsType(source, R.id.cloud_records_title, "field 'mCloudRecordTitle'", TextView.class);
    target.mCloudVideosInfoTextView = Utils.findRequiredViewAsType(source, R.id.cloud_videos_info_text, "field 'mCloudVideosInfoTextView'", TextView.class);
    target.mLocalTitleLayout = Utils.findRequiredViewAsType(source, R.id.local_title_layout, "field 'mLocalTitleLayout'", ConstraintLayout.class);
    target.mLocalVideosInfoTextView = Utils.findRequiredViewAsType(source, R.id.local_videos_info_text, "field 'mLocalVideosInfoTextView'", TextView.class);
    target.mLocalRecordTitle = Utils.findRequiredViewAsType(source, R.id.local_records_title, "field 'mLocalRecordTitle'", TextView.class);
    target.mVideosSelector = Utils.findRequiredViewAsType(source, R.id.videos_selector, "field 'mVideosSelector'", ImageButton.class);
    // These two are typed only as View, so no class check is made and any view with the id is
    // accepted.
    target.mCloudReddot = Utils.findRequiredView(source, R.id.cloud_reddot, "field 'mCloudReddot'");
    target.mLocalReddot = Utils.findRequiredView(source, R.id.local_reddot, "field 'mLocalReddot'");
    target.mPopupLayout = Utils.findRequiredViewAsType(source, R.id.popup_layout, "field 'mPopupLayout'", LinearLayout.class);
    target.mFlutterLayout = Utils.findRequiredViewAsType(source, R.id.flutter_view, "field 'mFlutterLayout'", FrameLayout.class);
    target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.bus_tips_layout, "field 'mTipsLayout'", FrameLayout.class);
    target.mSupernatantLayout = Utils.findRequiredViewAsType(source, R.id.playback_bus_supernatant_layout, "field 'mSupernatantLayout'", LinearLayout.class);
    target.mFilterBtn = Utils.findRequiredViewAsType(source, R.id.playback_filter_tv, "field 'mFilterBtn'", TextView.class);
    target.mCloudSpaceBtn = Utils.findRequiredViewAsType(source, R.id.playback_cloudspace_btn, "field 'mCloudSpaceBtn'", ImageView.class);
    target.mCloudListBtn = Utils.findRequiredViewAsType(source, R.id.cloud_list_button, "field 'mCloudListBtn'", ImageView.class);
    target.mLivePlayBtn = Utils.findRequiredViewAsType(source, R.id.liveplay_button, "field 'mLivePlayBtn'", TextView.class);
    target.mBusFragmentLayout = Utils.findRequiredViewAsType(source, R.id.playback_bus_fragment_layout, "field 'mBusFragmentLayout'", FrameLayout.class);
    target.native_timeline_top = Utils.findRequiredViewAsType(source, R.id.native_timeline_top, "field 'native_timeline_top'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YsPlaybackBusHolder target = this.target;
    // A second unbind throws instead of repeating the work, because target was cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks the binding as used, which the null check
    // above relies on.
    this.target = null;

    // Each field assigned in the constructor is nulled here; a new binding there needs a matching
    // line here so the holder releases that view.
    target.mMainLayout = null;
    target.mCloudTitleLayout = null;
    target.mCloudRecordTitle = null;
    target.mCloudVideosInfoTextView = null;
    target.mLocalTitleLayout = null;
    target.mLocalVideosInfoTextView = null;
    target.mLocalRecordTitle = null;
    target.mVideosSelector = null;
    target.mCloudReddot = null;
    target.mLocalReddot = null;
    target.mPopupLayout = null;
    target.mFlutterLayout = null;
    target.mTipsLayout = null;
    target.mSupernatantLayout = null;
    target.mFilterBtn = null;
    target.mCloudSpaceBtn = null;
    target.mCloudListBtn = null;
    target.mLivePlayBtn = null;
    target.mBusFragmentLayout = null;
    target.native_timeline_top = null;
  }
}
