/*
 * Binds the views of the door lock user detail screen to fields of DoorLockUserDetailActivity, and
 * clears them again. The constructor finds each of the 19 views by resource id under a root view
 * and casts most of them to the field's type. unbind drops the activity reference first and then
 * nulls the same 19 fields, so it may run only once per binding.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.ExImageView;
import com.videogo.widget.TitleBar;

public class DoorLockUserDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It becomes null after unbind, which is what makes a repeated unbind
   * detectable.
   */
  public DoorLockUserDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding.
   */
  @UiThread
  public DoorLockUserDetailActivity_ViewBinding(DoorLockUserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a layout without one of these ids fails here rather than leaving a
   * null field for later code.
   */
  @UiThread
  public DoorLockUserDetailActivity_ViewBinding(DoorLockUserDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar2, "field 'mTitleBar'", TitleBar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ExImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", TextView.class);
    target.mEditUserBtn = Utils.findRequiredViewAsType(source, R.id.edit_user_btn, "field 'mEditUserBtn'", Button.class);
    target.mMainUser = Utils.findRequiredViewAsType(source, R.id.mainuser, "field 'mMainUser'", TextView.class);
    target.mIvPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'mIvPwd'", ImageView.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwd'", TextView.class);
    target.mIvFingerprint = Utils.findRequiredViewAsType(source, R.id.iv_fingerprint, "field 'mIvFingerprint'", ImageView.class);
    target.mFingerprint = Utils.findRequiredViewAsType(source, R.id.fingerprint, "field 'mFingerprint'", TextView.class);
    target.mIvCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'mIvCard'", ImageView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", TextView.class);
    target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.expiry_date, "field 'mExpiryDate'", ConstraintLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    // mExpiryTime is backed by the id textView11, and mImageView by imageView. Renaming one side
    // needs the matching change here.
    target.mExpiryTime = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'mExpiryTime'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", Button.class);
    target.mDeleteCard = Utils.findRequiredViewAsType(source, R.id.delete_card, "field 'mDeleteCard'", Button.class);
    target.mUserId = Utils.findRequiredViewAsType(source, R.id.userid, "field 'mUserId'", TextView.class);
    target.mBtnDetail = Utils.findRequiredViewAsType(source, R.id.btnDetail, "field 'mBtnDetail'", TextView.class);
    // nfCsupport is looked up without a type and stays a plain View.
    target.nfCsupport = Utils.findRequiredView(source, R.id.nfc_support, "field 'nfCsupport'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockUserDetailActivity target = this.target;
    // A null target means unbind already ran, and it is reported as an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAvatar = null;
    target.mUserName = null;
    target.mEditUserBtn = null;
    target.mMainUser = null;
    target.mIvPwd = null;
    target.mPwd = null;
    target.mIvFingerprint = null;
    target.mFingerprint = null;
    target.mIvCard = null;
    target.mCard = null;
    target.mExpiryDate = null;
    target.mImageView = null;
    target.mExpiryTime = null;
    target.mDelete = null;
    target.mDeleteCard = null;
    target.mUserId = null;
    target.mBtnDetail = null;
    target.nfCsupport = null;
  }
}
