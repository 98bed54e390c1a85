/*
 * Binds the widgets of a playback status overlay to the fields of a PlayItemStatusView and routes
 * clicks on its buttons to that view. The constructor looks up each child by resource id under a
 * source view and stores it in a field of the target. For the clickable children it also keeps the
 * view in its own field and attaches a debouncing listener that calls target.onStatusClick$videogo
 * with the clicked view. unbind reverses this once: it nulls every target field, then detaches and
 * drops each stored listener view, and a second call throws.
 */
package com.videogo.liveplay.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;

/**
 * Holds the only link from this binding to its target plus one reference per clickable child, so
 * unbind can reach the same views that received listeners even after the target's own fields are
 * nulled.
 */
public final class PlayItemStatusView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its already-cleared
     * marker.
     */
    public PlayItemStatusView target;

    /**
     * Each of these fourteen fields keeps a clickable child exactly as it was found. They are set
     * only in the two-argument constructor and are read only in unbind.
     */
    public View encryptLayoutView;

    public View playButtonView;

    public View offlineHelpView;

    public View offlineNoticeView;

    public View failureRetryView;

    public View failureHelpView;

    public View powerSaveStopView;

    public View powerSaveContinueView;

    public View privacyCancelView;

    public View deviceWakeUpView;

    public View playConnectLimitBtnView;

    public View playCancelLimitBtnView;

    public View playLimitGetMoreBtnView;

    /**
     * Last of the listener views; it belongs to the limit_btn child, which is bound after the
     * share-failure widgets.
     */
    public View limitBtnView;

    /**
     * Searches the target's own subtree. Passing target as both arguments means every id below
     * must resolve to a descendant of the status view itself.
     */
    @UiThread
    public PlayItemStatusView_ViewBinding(PlayItemStatusView target) {
        this(target, target);
    }

    /**
     * Binds children found under source into target. Each lookup is required: findRequiredView and
     * findRequiredViewAsType throw IllegalStateException when the id is absent or the view has the
     * wrong class, so a layout missing any of these ids fails here rather than later with a null
     * field.
     */
    @UiThread
    public PlayItemStatusView_ViewBinding(final PlayItemStatusView target, View source) {
        // Stored before any lookup so that unbind can later find the target. If a lookup below
        // throws, the object is never handed out anyway.
        this.target = target;

        // Reused scratch variable for every clickable child: each block assigns it, casts it into
        // the target field, saves it in a listener field and attaches the click handler.
        View view;
        target.bgView = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'bgView'", ImageView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ImageView.class);
        target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
        // For clickable children the lookup and the cast are split. The untyped View is kept for
        // the listener field while castView checks the type for the target field. The quoted text
        // only labels the error message on failure.
        view = Utils.findRequiredView(source, R.id.encrypt_ll, "field 'encryptView' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.encryptView = Utils.castView(view, R.id.encrypt_ll, "field 'encryptView'", LinearLayout.class);
        // Saving this reference is what lets unbind remove the listener; without it the listener
        // would remain attached to a view that unbind can no longer reach.
        encryptLayoutView = view;
        // A DebouncingOnClickListener drops a repeat click that arrives before its re-enable step
        // has run on the main thread, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Every clickable child shares this one handler. The target has to tell the
                // buttons apart by the View argument, for example by its id, since no other
                // information is passed.
                target.onStatusClick$videogo(view2);
            }
        });
        // Plain display widgets get one typed lookup and no listener field, because nothing on
        // them has to be detached later.
        target.playRl = Utils.findRequiredViewAsType(source, R.id.play_rl, "field 'playRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.play_iv, "field 'playBtn' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.playBtn = Utils.castView(view, R.id.play_iv, "field 'playBtn'", ImageView.class);
        playButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        // Fields such as limitLayout and limitTitle are assigned here, so the target can show or
        // hide these status sections by reading its own fields after binding.
        target.limitLayout = Utils.findRequiredViewAsType(source, R.id.play_limit_status, "field 'limitLayout'", LinearLayout.class);
        target.limitTitle = Utils.findRequiredViewAsType(source, R.id.limit_title, "field 'limitTitle'", TextView.class);
        target.offlineLayout = Utils.findRequiredViewAsType(source, R.id.offline_layout, "field 'offlineLayout'", LinearLayout.class);
        target.simpleOfflineIv = Utils.findRequiredViewAsType(source, R.id.simple_offline_iv, "field 'simpleOfflineIv'", ImageView.class);
        target.offlineTime = Utils.findRequiredViewAsType(source, R.id.offline_time, "field 'offlineTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.offline_help, "field 'offlineHelp' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.offlineHelp = Utils.castView(view, R.id.offline_help, "field 'offlineHelp'", Button.class);
        offlineHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        view = Utils.findRequiredView(source, R.id.offline_notice, "field 'offlineNotice' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.offlineNotice = Utils.castView(view, R.id.offline_notice, "field 'offlineNotice'", Button.class);
        offlineNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        // Failure section: the container, a retry button, a text view and a help button, bound in
        // that order.
        target.failureLayout = Utils.findRequiredViewAsType(source, R.id.failure_layout, "field 'failureLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fail_retry, "field 'failureRetry' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.failureRetry = Utils.castView(view, R.id.fail_retry, "field 'failureRetry'", Button.class);
        failureRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        // This uses id failure_retry, a different id from fail_retry used for failureRetry above.
        // It is bound as a TextView and gets no click listener.
        target.failure = Utils.findRequiredViewAsType(source, R.id.failure_retry, "field 'failure'", TextView.class);
        view = Utils.findRequiredView(source, R.id.failure_help, "field 'failureHelp' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.failureHelp = Utils.castView(view, R.id.failure_help, "field 'failureHelp'", Button.class);
        failureHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        // Power-save section: the container is a RelativeLayout, unlike most sections, which are
        // LinearLayouts; the stop and continue buttons below both report to the shared click
        // handler.
        target.powerSaveLayout = Utils.findRequiredViewAsType(source, R.id.power_save_layout, "field 'powerSaveLayout'", RelativeLayout.class);
        target.powerSaveHint = Utils.findRequiredViewAsType(source, R.id.power_save_hint, "field 'powerSaveHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stop_btn, "field 'powerSaveStop' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.powerSaveStop = Utils.castView(view, R.id.stop_btn, "field 'powerSaveStop'", Button.class);
        powerSaveStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_btn, "field 'powerSaveContinue' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.powerSaveContinue = Utils.castView(view, R.id.continue_btn, "field 'powerSaveContinue'", Button.class);
        powerSaveContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        // Standby, battery, privacy and sleep widgets follow. Only privacyCancel, a TextView, and
        // deviceWakeUp, a Button, among them receive listeners.
        target.standbyLayout = Utils.findRequiredViewAsType(source, R.id.standby_status, "field 'standbyLayout'", LinearLayout.class);
        target.batteryImage = Utils.findRequiredViewAsType(source, R.id.battery_iv, "field 'batteryImage'", ImageView.class);
        target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.battery_status, "field 'batteryStatus'", TextView.class);
        target.privacyStatus = Utils.findRequiredViewAsType(source, R.id.privacy_status, "field 'privacyStatus'", LinearLayout.class);
        target.privacyHint = Utils.findRequiredViewAsType(source, R.id.privacy_hint, "field 'privacyHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_privacy, "field 'privacyCancel' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.privacyCancel = Utils.castView(view, R.id.tv_cancel_privacy, "field 'privacyCancel'", TextView.class);
        privacyCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        target.sleepStatus = Utils.findRequiredViewAsType(source, R.id.sleep_status, "field 'sleepStatus'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.device_wake_up, "field 'deviceWakeUp' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.deviceWakeUp = Utils.castView(view, R.id.device_wake_up, "field 'deviceWakeUp'", Button.class);
        deviceWakeUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        // Connection-limit section: its layout plus three buttons (connect, cancel, get more),
        // each with its own saved listener view.
        target.playConnectLimitLayout = Utils.findRequiredViewAsType(source, R.id.play_connect_limit_layout, "field 'playConnectLimitLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.play_connect_limit_btn, "field 'playConnectLimitBtn' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.playConnectLimitBtn = Utils.castView(view, R.id.play_connect_limit_btn, "field 'playConnectLimitBtn'", Button.class);
        playConnectLimitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        view = Utils.findRequiredView(source, R.id.limit_cancel_btn, "field 'playCancelLimitBtn' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.playCancelLimitBtn = Utils.castView(view, R.id.limit_cancel_btn, "field 'playCancelLimitBtn'", Button.class);
        playCancelLimitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        view = Utils.findRequiredView(source, R.id.limit_get_more_btn, "field 'playLimitGetMoreBtn' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.playLimitGetMoreBtn = Utils.castView(view, R.id.limit_get_more_btn, "field 'playLimitGetMoreBtn'", Button.class);
        playLimitGetMoreBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
        // These remaining display widgets, through the share-failure text, carry no listeners, so
        // they appear in unbind's null-out list but not in its listener-removal list.
        target.playConnectLimit = Utils.findRequiredViewAsType(source, R.id.play_connect_limit_tv, "field 'playConnectLimit'", TextView.class);
        target.lowBatteryModeLl = Utils.findRequiredViewAsType(source, R.id.ll_low_battery_mode, "field 'lowBatteryModeLl'", LinearLayout.class);
        target.shareFailureLayout = Utils.findRequiredViewAsType(source, R.id.share_fail_layout, "field 'shareFailureLayout'", LinearLayout.class);
        target.shareFailIv = Utils.findRequiredViewAsType(source, R.id.share_fail_iv, "field 'shareFailIv'", ImageView.class);
        target.shareFailureTv = Utils.findRequiredViewAsType(source, R.id.share_fail_tv, "field 'shareFailureTv'", TextView.class);
        // Bound last among the clickable children, and detached last in unbind, matching its
        // position in the field list.
        view = Utils.findRequiredView(source, R.id.limit_btn, "field 'limitBtn' and method 'onStatusClick$oblatix_liveplay_component_release'");
        target.limitBtn = Utils.castView(view, R.id.limit_btn, "field 'limitBtn'", Button.class);
        limitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onStatusClick$videogo(view2);
            }
        });
    }

    /**
     * Clears the binding exactly once. It must run on the same binding that did the lookups, since
     * it relies on the fourteen saved listener views being non-null.
     */
    @Override
    public void unbind() {
        PlayItemStatusView target = this.target;
        // A null target means unbind has already run. Calling it again throws instead of
        // dereferencing the already-nulled listener fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work, so even if a later step fails, a repeat call still
        // reports the bindings as cleared instead of repeating the work.
        this.target = null;

        // Nulls every field this binding set, covering all forty target fields assigned in the
        // constructor, so the target keeps no widget references after unbind.
        target.bgView = null;
        target.loadingLayout = null;
        target.loadingView = null;
        target.loadingText = null;
        target.encryptView = null;
        target.playRl = null;
        target.playBtn = null;
        target.limitLayout = null;
        target.limitTitle = null;
        target.offlineLayout = null;
        target.simpleOfflineIv = null;
        target.offlineTime = null;
        target.offlineHelp = null;
        target.offlineNotice = null;
        target.failureLayout = null;
        target.failureRetry = null;
        target.failure = null;
        target.failureHelp = null;
        target.powerSaveLayout = null;
        target.powerSaveHint = null;
        target.powerSaveStop = null;
        target.powerSaveContinue = null;
        target.standbyLayout = null;
        target.batteryImage = null;
        target.batteryStatus = null;
        target.privacyStatus = null;
        target.privacyHint = null;
        target.privacyCancel = null;
        target.sleepStatus = null;
        target.deviceWakeUp = null;
        target.playConnectLimitLayout = null;
        target.playConnectLimitBtn = null;
        target.playCancelLimitBtn = null;
        target.playLimitGetMoreBtn = null;
        target.playConnectLimit = null;
        target.lowBatteryModeLl = null;
        target.shareFailureLayout = null;
        target.shareFailIv = null;
        target.shareFailureTv = null;
        target.limitBtn = null;

        // Each clickable child loses its listener before its reference is dropped. Otherwise the
        // anonymous listener, which captures target, would keep the status view reachable through
        // the child view.
        encryptLayoutView.setOnClickListener(null);
        encryptLayoutView = null;
        playButtonView.setOnClickListener(null);
        playButtonView = null;
        offlineHelpView.setOnClickListener(null);
        offlineHelpView = null;
        offlineNoticeView.setOnClickListener(null);
        offlineNoticeView = null;
        failureRetryView.setOnClickListener(null);
        failureRetryView = null;
        failureHelpView.setOnClickListener(null);
        failureHelpView = null;
        powerSaveStopView.setOnClickListener(null);
        powerSaveStopView = null;
        powerSaveContinueView.setOnClickListener(null);
        powerSaveContinueView = null;
        privacyCancelView.setOnClickListener(null);
        privacyCancelView = null;
        deviceWakeUpView.setOnClickListener(null);
        deviceWakeUpView = null;
        playConnectLimitBtnView.setOnClickListener(null);
        playConnectLimitBtnView = null;
        playCancelLimitBtnView.setOnClickListener(null);
        playCancelLimitBtnView = null;
        playLimitGetMoreBtnView.setOnClickListener(null);
        playLimitGetMoreBtnView = null;
        // After this final pair every binding field, target included, is null. The object cannot
        // be rebound and has nothing left to clear.
        limitBtnView.setOnClickListener(null);
        limitBtnView = null;
    }
}
