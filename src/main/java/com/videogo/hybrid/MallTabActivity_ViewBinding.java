/*
 * Binds the views of MallTabActivity's layout to the activity's fields and wires their click
 * handling through ButterKnife's Utils helpers. The constructor looks up each required view by id
 * under the source view and casts it to the expected widget type. The guide layout, the known
 * button and the five tab layouts also get a debouncing click listener that forwards to
 * target.onClick, and these seven views are kept in this object's fields. unbind later uses those
 * fields to detach the listeners after it has nulled every bound field on the activity. unbind
 * works only once per binding object.
 */
package com.videogo.hybrid;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MallTabActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null and uses that null to detect a
   * second unbind.
   */
  public MallTabActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; the activity's
   * own fields are nulled before that happens.
   */
  public View guideLayoutView;

  public View knownBtnView;

  public View firstTabLayoutView;

  public View secondTabLayoutView;

  public View threeTabLayoutView;

  public View fourTabLayoutView;

  public View fifthTabLayoutView;

  @UiThread
  public MallTabActivity_ViewBinding(MallTabActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallTabActivity_ViewBinding(final MallTabActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message when the id is missing from the
    // hierarchy or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.guide_layout, "field 'mGuideLayout' and method 'onClick'");
    // castView checks that the found view really is a LinearLayout before it is stored in the
    // typed field.
    target.mGuideLayout = Utils.castView(view, R.id.guide_layout, "field 'mGuideLayout'", LinearLayout.class);
    guideLayoutView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onClick, so the activity has to tell them
        // apart by the view passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.known_btn, "field 'mKnownBtn' and method 'onClick'");
    target.mKnownBtn = Utils.castView(view, R.id.known_btn, "field 'mKnownBtn'", Button.class);
    knownBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The content frame takes no clicks, so findRequiredViewAsType does the lookup and the cast in
    // one call and nothing is kept for unbind.
    target.mMallContent = Utils.findRequiredViewAsType(source, R.id.mall_content, "field 'mMallContent'", FrameLayout.class);
    // Each of the five tabs follows the same pattern: only the layout is clickable, and its icon
    // and label are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.first_tab_layout, "field 'mFirstTabLayout' and method 'onClick'");
    target.mFirstTabLayout = Utils.castView(view, R.id.first_tab_layout, "field 'mFirstTabLayout'", RelativeLayout.class);
    firstTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFirstTabIv = Utils.findRequiredViewAsType(source, R.id.first_tab_iv, "field 'mFirstTabIv'", ImageView.class);
    target.mFirstTabTv = Utils.findRequiredViewAsType(source, R.id.first_tab_tv, "field 'mFirstTabTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.second_tab_layout, "field 'mSecondTabLayout' and method 'onClick'");
    target.mSecondTabLayout = Utils.castView(view, R.id.second_tab_layout, "field 'mSecondTabLayout'", RelativeLayout.class);
    secondTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSecondTabIv = Utils.findRequiredViewAsType(source, R.id.second_tab_iv, "field 'mSecondTabIv'", ImageView.class);
    target.mSecondTabTv = Utils.findRequiredViewAsType(source, R.id.second_tab_tv, "field 'mSecondTabTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.three_tab_layout, "field 'mThreeTabLayout' and method 'onClick'");
    target.mThreeTabLayout = Utils.castView(view, R.id.three_tab_layout, "field 'mThreeTabLayout'", RelativeLayout.class);
    threeTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mThreeTabIv = Utils.findRequiredViewAsType(source, R.id.three_tab_iv, "field 'mThreeTabIv'", ImageView.class);
    target.mThreeTabTv = Utils.findRequiredViewAsType(source, R.id.three_tab_tv, "field 'mThreeTabTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.four_tab_layout, "field 'mFourTabLayout' and method 'onClick'");
    target.mFourTabLayout = Utils.castView(view, R.id.four_tab_layout, "field 'mFourTabLayout'", RelativeLayout.class);
    fourTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFourTabIv = Utils.findRequiredViewAsType(source, R.id.four_tab_iv, "field 'mFourTabIv'", ImageView.class);
    target.mFourTabTv = Utils.findRequiredViewAsType(source, R.id.four_tab_tv, "field 'mFourTabTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fifth_tab_layout, "field 'mFifthTabLayout' and method 'onClick'");
    target.mFifthTabLayout = Utils.castView(view, R.id.fifth_tab_layout, "field 'mFifthTabLayout'", RelativeLayout.class);
    fifthTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFifthTabIv = Utils.findRequiredViewAsType(source, R.id.fifth_tab_iv, "field 'mFifthTabIv'", ImageView.class);
    target.mFifthTabTv = Utils.findRequiredViewAsType(source, R.id.fifth_tab_tv, "field 'mFifthTabTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallTabActivity target = this.target;
    // Calling unbind a second time ends here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a failure partway through unbind still counts as unbound.
    this.target = null;

    target.mGuideLayout = null;
    target.mKnownBtn = null;
    target.mMallContent = null;
    target.mFirstTabLayout = null;
    target.mFirstTabIv = null;
    target.mFirstTabTv = null;
    target.mSecondTabLayout = null;
    target.mSecondTabIv = null;
    target.mSecondTabTv = null;
    target.mThreeTabLayout = null;
    target.mThreeTabIv = null;
    target.mThreeTabTv = null;
    target.mFourTabLayout = null;
    target.mFourTabIv = null;
    target.mFourTabTv = null;
    target.mFifthTabLayout = null;
    target.mFifthTabIv = null;
    target.mFifthTabTv = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable after unbind.
    guideLayoutView.setOnClickListener(null);
    guideLayoutView = null;
    knownBtnView.setOnClickListener(null);
    knownBtnView = null;
    firstTabLayoutView.setOnClickListener(null);
    firstTabLayoutView = null;
    secondTabLayoutView.setOnClickListener(null);
    secondTabLayoutView = null;
    threeTabLayoutView.setOnClickListener(null);
    threeTabLayoutView = null;
    fourTabLayoutView.setOnClickListener(null);
    fourTabLayoutView = null;
    fifthTabLayoutView.setOnClickListener(null);
    fifthTabLayoutView = null;
  }
}
