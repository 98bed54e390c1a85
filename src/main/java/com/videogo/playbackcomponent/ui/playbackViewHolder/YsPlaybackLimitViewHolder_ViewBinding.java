/*
 * Binds a YsPlaybackLimitViewHolder to a title text and three clickable texts (continue, stop and
 * learn more), each forwarding debounced clicks to the holder's shared onClick. unbind nulls the
 * four holder fields, removes the three listeners through views the binding kept itself, and
 * throws if run a second time.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

import org.json.JSONException;

public final class YsPlaybackLimitViewHolder_ViewBinding implements Unbinder {
  public YsPlaybackLimitViewHolder target;

  /**
   * Kept so unbind can still reach each clickable view after the holder's fields are nulled.
   */
  public View continueView;

  public View stopView;

  public View learnMoreView;

  @UiThread
  public YsPlaybackLimitViewHolder_ViewBinding(final YsPlaybackLimitViewHolder holder, View view) {
    this.target = holder;

    // The title is for display only: it is bound without a listener and only nulled on unbind.
    holder.limitTitle = Utils.findRequiredViewAsType(view, R.id.playback_limit_title, "field 'limitTitle'", TextView.class);

    // Each required lookup throws when its id is missing or castView finds something other than a
    // TextView, which stops construction with the earlier fields already set.
    View continueButtonView = Utils.findRequiredView(view, R.id.limit_continue_btn, "field 'continueBtn' and method 'onClick'");
    holder.continueBtn = Utils.castView(continueButtonView, R.id.limit_continue_btn, "field 'continueBtn'", TextView.class);
    continueView = continueButtonView;
    // One shared onClick handles all three texts, so it must tell them apart from the view it is
    // passed.
    continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View stopButtonView = Utils.findRequiredView(view, R.id.limit_stop_btn, "field 'stopBtn' and method 'onClick'");
    holder.stopBtn = Utils.castView(stopButtonView, R.id.limit_stop_btn, "field 'stopBtn'", TextView.class);
    stopView = stopButtonView;
    stopButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });

    View learnMoreButtonView = Utils.findRequiredView(view, R.id.limit_learnmore_btn, "field 'learnMoreBtn' and method 'onClick'");
    holder.learnMoreBtn = Utils.castView(learnMoreButtonView, R.id.limit_learnmore_btn, "field 'learnMoreBtn'", TextView.class);
    learnMoreView = learnMoreButtonView;
    learnMoreButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YsPlaybackLimitViewHolder holder = this.target;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    holder.limitTitle = null;
    holder.continueBtn = null;
    holder.stopBtn = null;
    holder.learnMoreBtn = null;

    continueView.setOnClickListener(null);
    continueView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
  }
}
