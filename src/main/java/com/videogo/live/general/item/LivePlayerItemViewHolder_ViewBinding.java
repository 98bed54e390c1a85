/*
 * Connects a LivePlayerItemViewHolder to the views inside one item layout, and later disconnects
 * it. The constructor looks up each required child of source by resource id, casts it to the
 * widget type of its field and stores it on the holder. Two of those views also get debounced
 * click listeners that forward to the holder's itemClick. unbind reverses all of this: it detaches
 * the holder, nulls every view field it set and removes both listeners, so it must run after the
 * constructor and only once.
 */
package com.videogo.live.general.item;

import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.live.widget.PlayItemSelectView;
import com.videogo.live.widget.PlayItemStatusView;

import org.json.JSONException;

public final class LivePlayerItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null and uses that null as its already-unbound marker.
   */
  public LivePlayerItemViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from this view. The holder's own
   * shuntGuideSetting field is cleared separately.
   */
  public View shuntGuideSettingView;

  public View infraredCoveredCloseView;

  /**
   * Must run on the UI thread. If an id is absent from source, or its view is not the requested
   * type, the lookup throws with the quoted field name in its message. Views bound before the
   * failing one stay set on the holder.
   */
  @UiThread
  public LivePlayerItemViewHolder_ViewBinding(final LivePlayerItemViewHolder target,
      View source) {
    this.target = target;

    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
    target.debugInfo = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'debugInfo'", TextView.class);
    target.scaleInfo = Utils.findRequiredViewAsType(source, R.id.scale_info, "field 'scaleInfo'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.playStatusView = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatusView'", PlayItemStatusView.class);
    target.fecStub = Utils.findRequiredViewAsType(source, R.id.fec_ptz_vs, "field 'fecStub'", ViewStub.class);
    target.floatName = Utils.findRequiredViewAsType(source, R.id.float_name, "field 'floatName'", TextView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", PlayItemSelectView.class);
    target.alarmStatus = Utils.findRequiredViewAsType(source, R.id.alarm_ly, "field 'alarmStatus'", TextView.class);
    target.talkStatus = Utils.findRequiredViewAsType(source, R.id.talking_ly, "field 'talkStatus'", TextView.class);
    target.recordStatus = Utils.findRequiredViewAsType(source, R.id.record_ly, "field 'recordStatus'", TextView.class);
    target.infraredCoveredLayout = Utils.findRequiredViewAsType(source, R.id.infrared_covered_layout, "field 'infraredCoveredLayout'", RelativeLayout.class);
    target.shuntGuideLayout = Utils.findRequiredViewAsType(source, R.id.shunt_guide_layout, "field 'shuntGuideLayout'", RelativeLayout.class);
    target.ptzControlStub = Utils.findRequiredViewAsType(source, R.id.ptz_control_vs, "field 'ptzControlStub'", ViewStub.class);
    View view;
    // Fetched as a plain View first, so that one instance is cast into the holder field, kept for
    // later listener removal, and given the listener.
    view = Utils.findRequiredView(source, R.id.shunt_guide_setting, "field 'shuntGuideSetting' and method 'itemClick'");
    target.shuntGuideSetting = Utils.castView(view, R.id.shunt_guide_setting, "field 'shuntGuideSetting'", TextView.class);
    shuntGuideSettingView = view;
    // The anonymous listener captures target, so this view holds a reference to the holder until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.itemClick(clicked);
      }
    });
    // This uses the same pattern as above. Both buttons route to the one itemClick method, which
    // gets the clicked view as its only clue to which button fired.
    view = Utils.findRequiredView(source, R.id.infrared_covered_close, "field 'infraredCoveredClose' and method 'itemClick'");
    target.infraredCoveredClose = Utils.castView(view, R.id.infrared_covered_close, "field 'infraredCoveredClose'", ImageButton.class);
    infraredCoveredCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.itemClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LivePlayerItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureView = null;
    target.debugInfo = null;
    target.scaleInfo = null;
    target.cover = null;
    target.playStatusView = null;
    target.fecStub = null;
    target.floatName = null;
    target.selectView = null;
    target.alarmStatus = null;
    target.talkStatus = null;
    target.recordStatus = null;
    target.infraredCoveredLayout = null;
    target.shuntGuideLayout = null;
    target.ptzControlStub = null;
    target.shuntGuideSetting = null;
    target.infraredCoveredClose = null;

    // Removing the listeners drops the references to the holder that each listener captured. The
    // kept views are then nulled too, so the binding holds nothing afterwards.
    shuntGuideSettingView.setOnClickListener(null);
    shuntGuideSettingView = null;
    infraredCoveredCloseView.setOnClickListener(null);
    infraredCoveredCloseView = null;
  }
}
