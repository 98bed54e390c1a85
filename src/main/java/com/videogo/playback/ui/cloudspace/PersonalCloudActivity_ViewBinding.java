/*
 * Looks up the views of PersonalCloudActivity by resource id and stores them in the activity's
 * fields, and gives seven of them a click listener that passes the clicked view to the activity's
 * onClick. The constructor does every lookup and listener setup in one pass, so the activity's
 * layout must already be attached to the given root view. Each view that gets a listener is also
 * kept in one of this object's own view fields, so that unbind can detach the listener later.
 * unbind nulls the activity's fields and detaches every listener, and it may run only once per
 * binding.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;

public class PersonalCloudActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value is what marks this binding
   * as already cleared.
   */
  public PersonalCloudActivity target;

  /**
   * This and the six view fields below hold the views that got a click listener, kept here only so
   * unbind can detach those listeners.
   */
  public View viewExpireInfo;

  public View viewCloseExpireInfo;

  public View viewDownLayout;

  public View viewErrorPage;

  public View viewCloudNotOpenPage;

  public View viewMoreInfo;

  public View viewOpenCloudBtn;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view has to be set
   * before this runs or the required lookups will fail.
   */
  @UiThread
  public PersonalCloudActivity_ViewBinding(PersonalCloudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCloudActivity_ViewBinding(final PersonalCloudActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mFilesListView = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'mFilesListView'", PullToRefreshRecyclerView.class);
    // Clickable views follow one pattern: find the view once, cast it into the activity field,
    // keep the uncast reference for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.expire_info, "field 'mExpireInfo' and method 'onClick'");
    target.mExpireInfo = Utils.castView(view, R.id.expire_info, "field 'mExpireInfo'", TextView.class);
    viewExpireInfo = view;
    // The debouncing listener drops a quick repeated click, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_expire_info, "field 'mCloseExpireInfo' and method 'onClick'");
    target.mCloseExpireInfo = Utils.castView(view, R.id.close_expire_info, "field 'mCloseExpireInfo'", ImageView.class);
    viewCloseExpireInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are only looked up and cast, so nothing about them needs
    // undoing in unbind except clearing the field.
    target.mExpireInfoLly = Utils.findRequiredViewAsType(source, R.id.expire_info_lly, "field 'mExpireInfoLly'", LinearLayout.class);
    target.mSpaceInfoTv = Utils.findRequiredViewAsType(source, R.id.space_info, "field 'mSpaceInfoTv'", TextView.class);
    target.mSpaceInfoLly = Utils.findRequiredViewAsType(source, R.id.space_info_lly, "field 'mSpaceInfoLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.history_down_layout, "field 'downLayout' and method 'onClick'");
    target.downLayout = Utils.castView(view, R.id.history_down_layout, "field 'downLayout'", RelativeLayout.class);
    viewDownLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.downloadingNumber = Utils.findRequiredViewAsType(source, R.id.downloading_number, "field 'downloadingNumber'", TextView.class);
    target.downloading = Utils.findRequiredViewAsType(source, R.id.downloading, "field 'downloading'", ImageView.class);
    target.empertyPage = Utils.findRequiredViewAsType(source, R.id.emperty_page, "field 'empertyPage'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.error_page, "field 'errorPage' and method 'onClick'");
    target.errorPage = Utils.castView(view, R.id.error_page, "field 'errorPage'", LinearLayout.class);
    viewErrorPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_not_open_page, "field 'mCloudNotOpenPage' and method 'onClick'");
    target.mCloudNotOpenPage = Utils.castView(view, R.id.cloud_not_open_page, "field 'mCloudNotOpenPage'", LinearLayout.class);
    viewCloudNotOpenPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_cloud_info, "field 'mMoreInfo' and method 'onClick'");
    target.mMoreInfo = Utils.castView(view, R.id.more_cloud_info, "field 'mMoreInfo'", TextView.class);
    viewMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mErrorInfo = Utils.findRequiredViewAsType(source, R.id.error_info_tv, "field 'mErrorInfo'", TextView.class);
    // The mixed-case id is used exactly as the layout declares it; the lookup matches ids by
    // value, not by name.
    view = Utils.findRequiredView(source, R.id.oPen_cloud_btn, "field 'mOpenCloudBtn' and method 'onClick'");
    target.mOpenCloudBtn = Utils.castView(view, R.id.oPen_cloud_btn, "field 'mOpenCloudBtn'", TextView.class);
    viewOpenCloudBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is read and then set to null before
   * any other work.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalCloudActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen activity fields are cleared, so the activity keeps no references to views of a
    // layout that is being torn down.
    target.mTitleBar = null;
    target.mFilesListView = null;
    target.mExpireInfo = null;
    target.mCloseExpireInfo = null;
    target.mExpireInfoLly = null;
    target.mSpaceInfoTv = null;
    target.mSpaceInfoLly = null;
    target.downLayout = null;
    target.downloadingNumber = null;
    target.downloading = null;
    target.empertyPage = null;
    target.refresh = null;
    target.errorPage = null;
    target.mCloudNotOpenPage = null;
    target.mMoreInfo = null;
    target.mErrorInfo = null;
    target.mOpenCloudBtn = null;

    // The listeners must be removed because each one holds the activity and would otherwise keep
    // it reachable through the view for as long as the view lives.
    viewExpireInfo.setOnClickListener(null);
    viewExpireInfo = null;
    viewCloseExpireInfo.setOnClickListener(null);
    viewCloseExpireInfo = null;
    viewDownLayout.setOnClickListener(null);
    viewDownLayout = null;
    viewErrorPage.setOnClickListener(null);
    viewErrorPage = null;
    viewCloudNotOpenPage.setOnClickListener(null);
    viewCloudNotOpenPage = null;
    viewMoreInfo.setOnClickListener(null);
    viewMoreInfo = null;
    viewOpenCloudBtn.setOnClickListener(null);
    viewOpenCloudBtn = null;
  }
}
