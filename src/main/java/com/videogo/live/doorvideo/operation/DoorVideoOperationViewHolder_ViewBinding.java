/*
 * Binds the door-video operation holder's text labels, answer layout, answer mask and five
 * clickable images (silent, answer, hang up, unlock, play) from a view tree. Every click goes to
 * the holder's one onClick method. Each clickable view is also kept in a field here so that unbind
 * can remove its listener. The holder's view fields are set only between the constructor's return
 * and the single allowed unbind call.
 */
package com.videogo.live.doorvideo.operation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;

public final class DoorVideoOperationViewHolder_ViewBinding implements Unbinder {
  public DoorVideoOperationViewHolder target;

  public View viewSilent;

  public View viewAnswer;

  public View viewHangUp;

  public View viewUnlock;

  public View viewPlay;

  @UiThread
  public DoorVideoOperationViewHolder_ViewBinding(DoorVideoOperationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, so the layout
    // must contain every one of these ids with a matching type.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'answerLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.silent, "field 'silent' and method 'onClick'");
    // castView checks that the found view is an ImageView. The uncast View is also stored in
    // viewSilent so that unbind can reach it.
    target.silent = Utils.castView(view, R.id.silent, "field 'silent'", ImageView.class);
    viewSilent = view;
    // The five listeners share one onClick, so the holder has to branch on the id of v. The
    // debouncing base class can ignore rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer, "field 'answer' and method 'onClick'");
    target.answer = Utils.castView(view, R.id.answer, "field 'answer'", ImageView.class);
    viewAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // answerMask is bound without a listener, so it is not among the views detached in unbind.
    target.answerMask = Utils.findRequiredViewAsType(source, R.id.answer_mask, "field 'answerMask'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hang_up, "field 'hangUp' and method 'onClick'");
    target.hangUp = Utils.castView(view, R.id.hang_up, "field 'hangUp'", ImageView.class);
    viewHangUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock, "field 'unlock' and method 'onClick'");
    target.unlock = Utils.castView(view, R.id.unlock, "field 'unlock'", ImageView.class);
    viewUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerDesc = Utils.findRequiredViewAsType(source, R.id.answer_desc, "field 'answerDesc'", TextView.class);
    target.hangUpDesc = Utils.findRequiredViewAsType(source, R.id.hang_up_desc, "field 'hangUpDesc'", TextView.class);
    target.unlockDesc = Utils.findRequiredViewAsType(source, R.id.unlock_desc, "field 'unlockDesc'", TextView.class);
    // play is looked up by the same id name as in the door-video item holder. Each holder searches
    // only its own source tree.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DoorVideoOperationViewHolder target = this.target;
    // A repeated unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.desc = null;
    target.deviceName = null;
    target.answerLayout = null;
    target.silent = null;
    target.answer = null;
    target.answerMask = null;
    target.hangUp = null;
    target.unlock = null;
    target.answerDesc = null;
    target.hangUpDesc = null;
    target.unlockDesc = null;
    target.play = null;

    // Listeners are removed through the views kept in this object, because the holder's own
    // references to them were already nulled above.
    viewSilent.setOnClickListener(null);
    viewSilent = null;
    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
    viewHangUp.setOnClickListener(null);
    viewHangUp = null;
    viewUnlock.setOnClickListener(null);
    viewUnlock = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
  }
}
