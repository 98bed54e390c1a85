/*
 * Binds MainTabActivity's views from a layout hierarchy into the activity's fields, and routes
 * clicks on eight tab containers to the activity's onClick. The constructor looks up each view by
 * resource id and casts it to the field's type, throwing on the first id that is absent or of the
 * wrong type. The eight clickable containers are also held in this object's own fields so that
 * unbind can later detach their listeners. unbind clears every field it set on the activity and
 * may run only once per binding.
 */
package com.videogo.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.R;

public class MainTabActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and then treats a null value as already
   * unbound.
   */
  public MainTabActivity target;

  /**
   * Kept alongside target.mMyLayout so that unbind can still remove the click listener after the
   * activity's field has been cleared. The six fields that follow play the same role for the other
   * six tab containers.
   */
  public View myLayoutView;

  public View smartLayoutView;

  public View msgLayoutView;

  public View moreLayoutView;

  public View squareLayoutView;

  public View mallLayoutView;

  public View ysPaiLayoutView;

  public View serviceLayoutView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. Call it only after the content view is set, or the first lookup throws.
   */
  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches below source. The description strings appear only in the exception thrown
   * when a view is missing or has the wrong type.
   */
  @UiThread
  public MainTabActivity_ViewBinding(final MainTabActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate steps here because the untyped view is also kept
    // for its click listener. For example, the my-tab container ends up both in target.mMyLayout
    // as a ViewGroup and in myLayoutView.
    view = Utils.findRequiredView(source, R.id.tab_myvstone_layout, "field 'mMyLayout' and method 'onClick'");
    target.mMyLayout = Utils.castView(view, R.id.tab_myvstone_layout, "field 'mMyLayout'", ViewGroup.class);
    myLayoutView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly. Every tab container
    // calls the same target.onClick, and the clicked view passed in is the only sign of which tab
    // was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_smart_layout, "field 'mSmartLayout' and method 'onClick'");
    target.mSmartLayout = Utils.castView(view, R.id.tab_smart_layout, "field 'mSmartLayout'", ViewGroup.class);
    smartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_msg_layout, "field 'mMsgLayout' and method 'onClick'");
    target.mMsgLayout = Utils.castView(view, R.id.tab_msg_layout, "field 'mMsgLayout'", ViewGroup.class);
    msgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_more_layout, "field 'mMoreLayout' and method 'onClick'");
    target.mMoreLayout = Utils.castView(view, R.id.tab_more_layout, "field 'mMoreLayout'", ViewGroup.class);
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_square_layout, "field 'mSquareLayout' and method 'onClick'");
    target.mSquareLayout = Utils.castView(view, R.id.tab_square_layout, "field 'mSquareLayout'", ViewGroup.class);
    squareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mSquareNewIv gets no listener, so findRequiredViewAsType does the lookup and the cast in one
    // call and nothing is kept for unbind.
    target.mSquareNewIv = Utils.findRequiredViewAsType(source, R.id.square_new_iv, "field 'mSquareNewIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_mall_layout, "field 'mMallLayout' and method 'onClick'");
    target.mMallLayout = Utils.castView(view, R.id.tab_mall_layout, "field 'mMallLayout'", ViewGroup.class);
    mallLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_ys_pai_layout, "field 'mYsPaiLayout' and method 'onClick'");
    target.mYsPaiLayout = Utils.castView(view, R.id.tab_ys_pai_layout, "field 'mYsPaiLayout'", ViewGroup.class);
    ysPaiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mYsPaiBtnIcon = Utils.findRequiredViewAsType(source, R.id.tab_ys_pai_btn, "field 'mYsPaiBtnIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_service_layout, "field 'mServiceLayout' and method 'onClick'");
    target.mServiceLayout = Utils.castView(view, R.id.tab_service_layout, "field 'mServiceLayout'", ViewGroup.class);
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The icons and labels below are plain field bindings with no listeners, so unbind only nulls
    // them.
    target.mMyIcon = Utils.findRequiredViewAsType(source, R.id.tab_myvstone_btn, "field 'mMyIcon'", ImageView.class);
    target.mSmartIcon = Utils.findRequiredViewAsType(source, R.id.tab_smart_btn, "field 'mSmartIcon'", ImageView.class);
    target.mMsgIcon = Utils.findRequiredViewAsType(source, R.id.tab_msg_btn, "field 'mMsgIcon'", ImageView.class);
    target.mMoreIcon = Utils.findRequiredViewAsType(source, R.id.tab_more_btn, "field 'mMoreIcon'", ImageView.class);
    target.mSquareIcon = Utils.findRequiredViewAsType(source, R.id.tab_square_btn, "field 'mSquareIcon'", ImageView.class);
    target.mMallIcon = Utils.findRequiredViewAsType(source, R.id.tab_mall_btn, "field 'mMallIcon'", ImageView.class);
    target.mServiceIcon = Utils.findRequiredViewAsType(source, R.id.tab_service_btn, "field 'mServiceIcon'", ImageView.class);
    target.mMyTextView = Utils.findRequiredViewAsType(source, R.id.tab_myvstone_tv, "field 'mMyTextView'", TextView.class);
    target.mSmartTextView = Utils.findRequiredViewAsType(source, R.id.tab_smart_tv, "field 'mSmartTextView'", TextView.class);
    target.mMsgTextView = Utils.findRequiredViewAsType(source, R.id.tab_msg_tv, "field 'mMsgTextView'", TextView.class);
    target.mMoreTextView = Utils.findRequiredViewAsType(source, R.id.tab_more_tv, "field 'mMoreTextView'", TextView.class);
    target.mSquareTextView = Utils.findRequiredViewAsType(source, R.id.tab_square_tv, "field 'mSquareTextView'", TextView.class);
    target.mMallTextView = Utils.findRequiredViewAsType(source, R.id.tab_mall_tv, "field 'mMallTextView'", TextView.class);
    target.mServiceTextView = Utils.findRequiredViewAsType(source, R.id.tab_setvice_tv, "field 'mServiceTextView'", TextView.class);
    // mBottonView, mMyNoticeView and mNaviBarDivider are bound as plain View, so no cast can fail
    // for them; only a missing id throws.
    target.mBottonView = Utils.findRequiredView(source, R.id.botton_view, "field 'mBottonView'");
    target.mMyNoticeView = Utils.findRequiredView(source, R.id.version_new_iv, "field 'mMyNoticeView'");
    target.mMallMsgCount = Utils.findRequiredViewAsType(source, R.id.mall_msg_count, "field 'mMallMsgCount'", TextView.class);
    target.mSquareMallIv = Utils.findRequiredViewAsType(source, R.id.square_mall_iv, "field 'mSquareMallIv'", ImageView.class);
    target.mTabAd1 = Utils.findRequiredViewAsType(source, R.id.tab_ad1, "field 'mTabAd1'", ImageView.class);
    target.mTabAd2 = Utils.findRequiredViewAsType(source, R.id.tab_ad2, "field 'mTabAd2'", ImageView.class);
    target.mTabAd3 = Utils.findRequiredViewAsType(source, R.id.tab_ad3, "field 'mTabAd3'", ImageView.class);
    target.mTabAd4 = Utils.findRequiredViewAsType(source, R.id.tab_ad4, "field 'mTabAd4'", ImageView.class);
    target.mTabAd5 = Utils.findRequiredViewAsType(source, R.id.tab_ad5, "field 'mTabAd5'", ImageView.class);
    target.mTabAd6 = Utils.findRequiredViewAsType(source, R.id.tab_ad6, "field 'mTabAd6'", ImageView.class);
    target.mNaviBarDivider = Utils.findRequiredView(source, R.id.navi_bar_divider, "field 'mNaviBarDivider'");
    // The view with this id must be a FrameLayout in the layout, or the type check throws.
    target.secondFloorFl = Utils.findRequiredViewAsType(source, R.id.second_floor_ll, "field 'secondFloorFl'", FrameLayout.class);
    target.secondFloorIm = Utils.findRequiredViewAsType(source, R.id.second_floor_im, "field 'secondFloorIm'", ImageView.class);
    target.closeSecondFloorIm = Utils.findRequiredViewAsType(source, R.id.close_second_floor_iv, "field 'closeSecondFloorIm'", ImageView.class);
  }

  /**
   * Order matters: target is checked and cleared first, then the activity's fields, then the
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainTabActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to every view this binding set on it.
    target.mMyLayout = null;
    target.mSmartLayout = null;
    target.mMsgLayout = null;
    target.mMoreLayout = null;
    target.mSquareLayout = null;
    target.mSquareNewIv = null;
    target.mMallLayout = null;
    target.mYsPaiLayout = null;
    target.mYsPaiBtnIcon = null;
    target.mServiceLayout = null;
    target.mMyIcon = null;
    target.mSmartIcon = null;
    target.mMsgIcon = null;
    target.mMoreIcon = null;
    target.mSquareIcon = null;
    target.mMallIcon = null;
    target.mServiceIcon = null;
    target.mMyTextView = null;
    target.mSmartTextView = null;
    target.mMsgTextView = null;
    target.mMoreTextView = null;
    target.mSquareTextView = null;
    target.mMallTextView = null;
    target.mServiceTextView = null;
    target.mBottonView = null;
    target.mMyNoticeView = null;
    target.mMallMsgCount = null;
    target.mSquareMallIv = null;
    target.mTabAd1 = null;
    target.mTabAd2 = null;
    target.mTabAd3 = null;
    target.mTabAd4 = null;
    target.mTabAd5 = null;
    target.mTabAd6 = null;
    target.mNaviBarDivider = null;
    target.secondFloorFl = null;
    target.secondFloorIm = null;
    target.closeSecondFloorIm = null;

    // Listeners are detached through the views saved at bind time, because the activity's own
    // copies were cleared above. Each anonymous listener captures target, so removing them also
    // releases the activity.
    myLayoutView.setOnClickListener(null);
    myLayoutView = null;
    smartLayoutView.setOnClickListener(null);
    smartLayoutView = null;
    msgLayoutView.setOnClickListener(null);
    msgLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    squareLayoutView.setOnClickListener(null);
    squareLayoutView = null;
    mallLayoutView.setOnClickListener(null);
    mallLayoutView = null;
    ysPaiLayoutView.setOnClickListener(null);
    ysPaiLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
  }
}
