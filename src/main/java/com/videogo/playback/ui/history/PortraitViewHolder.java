/*
 * Controls the portrait playback overlay. The constructor inflates and binds the control layout,
 * and the show methods switch the timeline area between the loading, retry, empty and error
 * states, plus a storage tip. Each bound click enters onClick, which hands a closure to the
 * user-action interceptor. handleClick then closes the error or tip panels itself and passes other
 * clicks to the playback plugin. Closing the tip stamps GlobalVariable.OPEN_CLOUD_TIP_TIME, and
 * showSuccess reads that stamp to keep the tip hidden for 7000 ms.
 */
package com.videogo.playback.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.playback.widget.CalendarView;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @class describe the control layout of portrait player
 */
public class PortraitViewHolder extends CommonViewHolder implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public HistoryPlaybackPlugin playbackPlugin;
    /**
     * Root of the inflated control layout. Bound views are looked up inside it, and the
     * constructor does not attach it to parent.
     */
    public ViewGroup controlLayout;
    @BindView(R2.id.help_button)
    public TextView mHelpButton;
    @BindView(R2.id.time_text)
    public CalendarView mTimeTextView;
    @BindView(R2.id.play_button)
    public ImageButton mPlayButton;
    @BindView(R2.id.speed_text)
    public TextView mSpeedTextView;

    @BindView(R2.id.load_layout)
    public ViewGroup mLoadLayout;
    @BindView(R2.id.loading)
    public View mLoading;
    @BindView(R2.id.retry)
    public TextView mRetry;
    @BindView(R2.id.open_cloud_text)
    public TextView mOpenCloudText;
    @BindView(R2.id.open_sd_text)
    public TextView mOpenSdText;
    @BindView(R2.id.error_layout)
    public ViewGroup mErrorLayout;
    @BindView(R2.id.error)
    public TextView mErrorView;
    @BindView(R2.id.disknum_tip_layout)
    public ViewGroup mDiskNumTipLayout;
    @BindView(R2.id.close_disknum_bad_tip)
    public ImageView mCloseDiskNumBadTip;

    @BindView(R2.id.history_timebar_layout)
    public ViewGroup mHistoryTimebarLayout;

    static {
        initStaticPart();
    }

    /**
     * @param plugin         The plugin that cntrols this holder
     * @param layoutInflater Layout inflater used to inflate the root layout
     * @param parent         Layout parent that owns the inflated layout
     */
    public PortraitViewHolder(HistoryPlaybackPlugin plugin, LayoutInflater layoutInflater, ViewGroup parent) {
        super(plugin, layoutInflater, parent);
        this.playbackPlugin = plugin;
        // attachToRoot is false, so the layout gets the parent's layout params but is left for the
        // caller to add.
        controlLayout = (ViewGroup) layoutInflater.inflate(R.layout.playback_history_control_layout, parent, false);
        // Fills every @BindView field and click binding from controlLayout, and the show methods
        // below depend on these fields being set.
        ButterKnife.bind(this, controlLayout);
        setupControlView(controlLayout);
        // The binding already gives this view a plain click listener. This adds CalendarView's own
        // click callback, which goes straight to the plugin without passing through onClick.
        mTimeTextView.setOnCalendarViewClickListener(new CalendarView.OnCalendarViewClickListener() {
            @Override
            public void onClick(View view) {
                PortraitViewHolder.getPlugin(PortraitViewHolder.this).onClick(view);
            }
        });
    }

    /**
     * Creates the join point description used when onClick is intercepted
     */
    public static void initStaticPart() {
        Factory factory = new Factory("PortraitViewHolder.java", PortraitViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.history.PortraitViewHolder",
                        "android.view.View", "v", "", "void"), 285);
    }

    @OnClick({R2.id.play_button, R2.id.open_sd_text, R2.id.forward_button,
            R2.id.speed_text, R2.id.help_button, R2.id.error_close_button,
            R2.id.time_text, R2.id.open_cloud_text, R2.id.disknum_tip_layout, R2.id.close_disknum_bad_tip})
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The element order must match what PortraitViewHolder$AjcClosure1.run reads back:
            // holder, then view, then join point.
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new PortraitViewHolder$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged, checked or not, because
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Click handling run by the interceptor
     */
    public static final void handleClick(PortraitViewHolder holder, View v, JoinPoint point) {
        // Dispatches by view id. The error close button and the tip close icon are handled here
        // only. The tip layout is handled here and also forwarded. Every other id goes to the
        // plugin unchanged.
        int i = v.getId();
        if (i == R.id.error_close_button) {
            holder.mErrorLayout.setVisibility(View.GONE);
        } else if (i == R.id.close_disknum_bad_tip) {
            holder.mDiskNumTipLayout.setVisibility(View.GONE);
            // Stamps the close time in milliseconds, and showSuccess will not show the tip again
            // until 7000 ms after this value.
            GlobalVariable.OPEN_CLOUD_TIP_TIME.set(System.currentTimeMillis());
        } else if (i == R.id.disknum_tip_layout) {
            holder.mDiskNumTipLayout.setVisibility(View.GONE);
            GlobalVariable.OPEN_CLOUD_TIP_TIME.set(System.currentTimeMillis());
            holder.playbackPlugin.onClick(v);
        } else {
            holder.playbackPlugin.onClick(v);
        }
    }

    public static HistoryPlaybackPlugin getPlugin(PortraitViewHolder holder) {
        return holder.playbackPlugin;
    }

    /**
     * Uses the controlLayout field rather than the view argument, so that field must already be
     * assigned when this runs.
     */
    public final void setupControlView(View view) {
        initCommonView(controlLayout, false);
    }

    /**
     * Set the status of the speed setting button
     */
    public void setSpeedText(String text) {
        // Appends the multiplier sign, so "2" shows as 2X and "0.5" shows as 0.5X.
        mSpeedTextView.setText(text + "X");
    }

    /**
     * Show or hide the help button
     */
    public void showHelpBtn(boolean show) {
        mHelpButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Switch the help button to the cloud filter style
     */
    public void setHelpButtonStatus(boolean hour) {
        // Only true changes anything. False leaves the button's current background, text and
        // padding as they are.
        if (hour) {
            Context context = mHelpButton.getContext();
            mHelpButton.setBackgroundResource(R.drawable.cloud_filter_normal);
            mHelpButton.setTextColor(context.getResources().getColor(R.color.c3));
            mHelpButton.setText(R.string.cloud_filter);
            // Padding becomes 10 dp on the left and right and 3 dp on the top and bottom,
            // converted to pixels for the current screen density.
            int filterPaddingV = CommonUtils.dip2px(context, 3);
            int filterPaddingH = CommonUtils.dip2px(context, 10);
            mHelpButton.setPadding(filterPaddingH, filterPaddingV, filterPaddingH, filterPaddingV);
        }
    }

    /**
     * remove the loading view
     */
    public void dismissLoadLayout() {
        mLoadLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * display the timebar
     */
    public void setTimeBarVisibility(boolean visibility) {
        // The timebar and zoom button keep their space when hidden, while the indicator uses GONE
        // and gives up its space.
        mTimeBar.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        mZoomButton.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        mIndicatorView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void showError(CharSequence errorMessage, final View.OnClickListener listener) {
        mErrorView.setText(errorMessage);
        mErrorLayout.setVisibility(View.VISIBLE);
        // Each call sets a fresh wrapper, so a click on the error layout runs only the latest
        // listener and then hides the layout.
        mErrorLayout.setOnClickListener(new PortraitViewHolder$2(this, listener));
    }

    /**
     * 时光轴上显示无数据状态
     */
    public void showEmpty(boolean hasStorage, boolean hasDiskSrc, boolean hasCloud, boolean hasSd, boolean hasPrivateCloud,
                          boolean hasPrivateCloudPartInfo, boolean hasUser, boolean canOpenCloudPrivateCloudPartClosed) {
        // Hides the spinner and removes the retry click, because the empty state is a message and
        // not a retry target.
        mLoading.setVisibility(View.GONE);
        mRetry.setOnClickListener(null);
        // Three cases are checked in priority order. With no disk source, the device is shown as
        // offline. With no storage, the no-storage message appears with optional open links.
        // Otherwise the message depends on the private cloud flags.
        if (!hasDiskSrc) {
            if (hasPrivateCloud) {
                mRetry.setText(R.string.pri_cloud_device_ofline);
            } else {
                mRetry.setText(R.string.playback_device_offline);
            }
            mOpenCloudText.setVisibility(View.GONE);
            mOpenSdText.setVisibility(View.GONE);
            mTimeTextView.setVisibility(View.INVISIBLE);
        } else if (!hasStorage) {
            mRetry.setText(R.string.no_device_storage);
            // The cloud link is shown only when there is no SD card, cloud is available and there
            // is no private cloud.
            if (!hasSd && hasCloud && !hasPrivateCloud) {
                mOpenCloudText.setVisibility(View.VISIBLE);
                mOpenCloudText.setTag(R.id.tag_key_open_cloud_text_flag, R.string.no_device_storage);
            } else {
                mOpenCloudText.setVisibility(View.GONE);
            }
            if (!hasSd && canOpenCloudPrivateCloudPartClosed) {
                mOpenSdText.setVisibility(View.VISIBLE);
            } else {
                mOpenSdText.setVisibility(View.GONE);
            }
            mTimeTextView.setVisibility(View.VISIBLE);
        } else {
            mOpenSdText.setVisibility(View.GONE);
            // Part info takes precedence over hasUser: when private cloud and both flags are true,
            // the expired message wins.
            if (hasPrivateCloud && hasPrivateCloudPartInfo) {
                playbackPlugin.getPresenter();
                mRetry.setText(R.string.private_cloud_expired);
                mOpenCloudText.setText(R.string.lookup_private_cloud_service);
                mOpenCloudText.setVisibility(View.VISIBLE);
                mOpenCloudText.setTag(R.id.tag_key_open_cloud_text_flag, R.string.lookup_private_cloud_service);
            } else if (hasPrivateCloud && hasUser) {
                mRetry.setText(R.string.time_no_private_data);
                mOpenCloudText.setText(R.string.lookup_detail);
                mOpenCloudText.setVisibility(View.VISIBLE);
                mOpenCloudText.setTag(R.id.tag_key_open_cloud_text_flag, R.string.lookup_detail);
            } else {
                mRetry.setText(R.string.time_no_cloud_data);
                mOpenCloudText.setVisibility(View.GONE);
            }
            mTimeTextView.setVisibility(View.VISIBLE);
        }

        // The arguments map by position: hasStorage fills showTipForNoData, and hasPrivateCloud
        // fills hasUser. For example, storage true, cloud true, SD false and private cloud false
        // let the tip appear once its 7000 ms wait is over.
        showSuccess(hasStorage, hasCloud, hasSd, hasPrivateCloud);

        mRetry.setVisibility(View.VISIBLE);
        mLoadLayout.setVisibility(View.VISIBLE);
        // Clears any retry listener left over from showRetry, so taps on the empty state do
        // nothing.
        mLoadLayout.setOnClickListener(null);
    }

    /**
     * 时光轴上显示加载状态
     */
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        mRetry.setVisibility(View.GONE);
        mOpenCloudText.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadLayout.setOnClickListener(null);
    }

    /**
     * 时光轴上显示重试状态
     */
    public void showRetry(final View.OnClickListener listener) {
        mLoading.setVisibility(View.GONE);
        mTimeTextView.setVisibility(View.VISIBLE);
        mRetry.setText(R.string.string_load_fail_retry);
        mRetry.setVisibility(View.VISIBLE);
        mOpenCloudText.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        // The whole load layout becomes the retry target. The listener stays until showLoading or
        // showEmpty clears it.
        mLoadLayout.setOnClickListener(listener);
    }

    /**
     * 时光轴上显示有效数据成功状态
     */
    public void showSuccess(boolean showTipForNoData, boolean hasCloud, boolean hasSd, boolean hasUser) {
        // The tip is hidden when there is no cloud, when an SD card exists or when hasUser is set.
        // It can appear only with cloud, no SD card, no user and showTipForNoData all holding.
        if (!hasCloud || hasSd || hasUser) {
            mDiskNumTipLayout.setVisibility(View.GONE);
        } else if (showTipForNoData) {
            long openCloudTipTime = GlobalVariable.OPEN_CLOUD_TIP_TIME.get();
            long currentTime = System.currentTimeMillis();
            // For example, a tip closed at 100000 ms and checked at 105000 ms gives 107000 >
            // 105000. In that case the visibility is left as it was, and from 107000 ms on the tip
            // is shown.
            if (openCloudTipTime + 7000 <= currentTime) {
                mDiskNumTipLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mDiskNumTipLayout.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
