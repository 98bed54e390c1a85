/*
 * Connects the activity's @BindView fields and click handlers to the views under a given root
 * view. The constructor looks up each required view by id and casts it to its field's type. For
 * the five clickable ids it attaches a debouncing listener that forwards to the activity's
 * onClick, and it keeps those views so that unbind can detach their listeners later. unbind clears
 * every field and listener and works once; a second call throws IllegalStateException.
 */
package com.videogo.user.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.ExImageView;

public class PersonalMgtActivity_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until the first unbind; unbind treats null as the mark that the
    * bindings are already cleared.
    */
   public PersonalMgtActivity target;
   /**
    * The five clickable views are kept here only so that unbind can remove their listeners.
    */
   public View viewPointInLayout;
   public View viewMemberCentre;
   public View viewPersonalLogout;
   public View viewHeadLayout;
   public View viewLoginBtn;

   @UiThread
   public PersonalMgtActivity_ViewBinding(PersonalMgtActivity target) {
      // Binding from the activity searches its window's decor view, so the content view must
      // already be set or the required lookups throw.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public PersonalMgtActivity_ViewBinding(final PersonalMgtActivity target, View source) {
      this.target = target;
      // findRequiredViewAsType throws when the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.mLogoutLayout = Utils.findRequiredViewAsType(source, R.id.logout_layout, "field 'mLogoutLayout'", LinearLayout.class);
      target.mPrompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPrompt'", TextView.class);
      target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", ConstraintLayout.class);
      target.mRightImgView = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'mRightImgView'", ImageView.class);
      // A view that is both a field and a click target is found once, cast for the field, then
      // kept for unbind.
      View view = Utils.findRequiredView(source, R.id.point_in_layout, "field 'mPointInLayout' and method 'onClick'");
      target.mPointInLayout = Utils.castView(view, R.id.point_in_layout, "field 'mPointInLayout'", FrameLayout.class);
      this.viewPointInLayout = view;
      // DebouncingOnClickListener filters out rapid repeat taps before they reach onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.mAccountAvatar = Utils.findRequiredViewAsType(source, R.id.account_avatar, "field 'mAccountAvatar'", ExImageView.class);
      target.mAccountNick = Utils.findRequiredViewAsType(source, R.id.account_nick, "field 'mAccountNick'", TextView.class);
      view = Utils.findRequiredView(source, R.id.member_centre, "field 'mMemberCentre' and method 'onClick'");
      target.mMemberCentre = Utils.castView(view, R.id.member_centre, "field 'mMemberCentre'", LinearLayout.class);
      this.viewMemberCentre = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.mIvMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_member_level, "field 'mIvMemberLevel'", ImageView.class);
      target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
      view = Utils.findRequiredView(source, R.id.personal_logout, "field 'mPersonalLogout' and method 'onClick'");
      target.mPersonalLogout = Utils.castView(view, R.id.personal_logout, "field 'mPersonalLogout'", TextView.class);
      this.viewPersonalLogout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // head_layout and login_btn have no field; they are only wired to onClick.
      view = Utils.findRequiredView(source, R.id.head_layout, "method 'onClick'");
      this.viewHeadLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
      this.viewLoginBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      PersonalMgtActivity activity = this.target;
      if(activity != null) {
         // Clearing target first makes any later unbind take the else branch and throw.
         this.target = null;
         activity.mLogoutLayout = null;
         activity.mPrompt = null;
         activity.mLoginLayout = null;
         activity.mRightImgView = null;
         activity.mPointInLayout = null;
         activity.mAccountAvatar = null;
         activity.mAccountNick = null;
         activity.mMemberCentre = null;
         activity.mIvMemberLevel = null;
         activity.mTvMemberName = null;
         activity.mPersonalLogout = null;
         // Removing the listeners stops these views from holding the activity through their click
         // callbacks.
         this.viewPointInLayout.setOnClickListener(null);
         this.viewPointInLayout = null;
         this.viewMemberCentre.setOnClickListener(null);
         this.viewMemberCentre = null;
         this.viewPersonalLogout.setOnClickListener(null);
         this.viewPersonalLogout = null;
         this.viewHeadLayout.setOnClickListener(null);
         this.viewHeadLayout = null;
         this.viewLoginBtn.setOnClickListener(null);
         this.viewLoginBtn = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
