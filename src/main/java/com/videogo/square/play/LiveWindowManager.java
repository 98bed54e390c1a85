/*
 * Drives the control overlay of a live square video. It finds the portrait and landscape control
 * layouts in the activity and reads the square id, sub-serial and channel from the stream URL. It
 * then routes clicks on back, praise, share, report, more and distance views. Each click first
 * passes through the user-action interceptor, which runs handleClick, and handleClick hands the
 * view to any registered OnLiveClickListener before acting on it. Praise state is mirrored across
 * both orientations. Square info, distance and flow text set by callers are cached so that popups
 * opened later can copy them.
 */
package com.videogo.square.play;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.videogo.common.HikAsyncTask;
import com.videogo.common.ScreenOrientationHelper;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.share.ShareCtrl;
import com.videogo.square.R;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.square.util.ActivityUtils;
import com.videogo.square.widget.LiveHorizonReportDialog;
import com.videogo.square.widget.LiveMorePopupWindow;
import com.videogo.square.widget.LiveShareDialog;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.util.PraiseUtil;
import com.videogo.widget.CheckTextButton;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class LiveWindowManager implements View.OnClickListener {

    /**
     * Static description of onClick, built once by initJoinPoints from the static initializer;
     * onClick pairs it with this instance and the clicked view on each click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    public Activity activity;

    /**
     * Only the layout for the current orientation is ever shown: setVisibility and getVisibility
     * use horizontalLayout in landscape and verticalLayout otherwise.
     */
    public View horizontalLayout;
    public View verticalLayout;

    public OnLiveClickListener liveClickListener;

    public TextView verticalTitleTv;
    public TextView horizontalTitleTv;

    /**
     * The two praise buttons are kept in step by praise(); a checked button makes a further click
     * only show an already-praised toast.
     */
    public CheckTextButton horizontalPraiseButton;
    public CheckTextButton verticalPraiseButton;

    /**
     * The tag of verticalPraiseNumber holds the current praise count as an Integer, and praise()
     * reads the count from there, never from the horizontal counter.
     */
    public TextView verticalPraiseNumber;
    public TextView horizontalPraiseNumber;

    //广场
    public String squareId;
    /**
     * Kept so onActivityResult can forward results to the most recently opened share dialog; it is
     * replaced on each share click.
     */
    public LiveShareDialog shareDialog;

    //分享
    public Uri rtspUri;
    /**
     * A new popup is created on each more click. The field is kept so that distance and flow
     * updates reach it and setVisibility(GONE) can dismiss it.
     */
    public LiveMorePopupWindow morePopupWindow = null;
    public SquareVideoInfo squareVideoInfo;
    public View moreView;
    public String subSerial;
    public int channelNo;
    public ShareCtrl shareCtrl;

    public ScreenOrientationHelper orientationHelper;
    public TextView flowTv;
    /**
     * Cached together with distanceValue so a more popup opened later starts with the latest
     * distance.
     */
    public String distanceInfo;
    public int distanceValue;

    public LiveWindowManager(Activity activity, String rtspUrl) {
        this.activity = activity;
        shareCtrl = ShareCtrl.getInstance();
        horizontalLayout = activity.findViewById(R.id.live_play_horizontal_layout);
        verticalLayout = activity.findViewById(R.id.live_play_vertical_layout);
        verticalTitleTv = (TextView) activity.findViewById(R.id.live_title_vertical_tv);
        horizontalTitleTv = (TextView) activity.findViewById(R.id.live_title_horizontal_tv);
        activity.findViewById(R.id.live_back_vertical_view).setOnClickListener(this);
        CheckTextButton horizontalScreenBtn = (CheckTextButton) activity.findViewById(R.id.live_screen_horizontal_view);
        CheckTextButton verticalScreenBtn = (CheckTextButton) activity.findViewById(R.id.live_screen_vertical_view);

        // Dialogs opened by this class turn off this helper's sensor rotation while shown and turn
        // it back on when dismissed.
        orientationHelper = new ScreenOrientationHelper(activity, verticalScreenBtn, horizontalScreenBtn, 2);

        verticalPraiseButton = (CheckTextButton) activity.findViewById(R.id.praise_vertical);
        verticalPraiseButton.setOnClickListener(this);
        horizontalPraiseButton = (CheckTextButton) activity.findViewById(R.id.praise_horizontal);
        horizontalPraiseButton.setOnClickListener(this);

        verticalPraiseNumber = (TextView) activity.findViewById(R.id.praise_number_vertical);
        horizontalPraiseNumber = (TextView) activity.findViewById(R.id.praise_number_horizontal);

        // 广场分享
        if (rtspUrl != null) {
            // Only the first '&' becomes '?', so the parameters parse as a query: a tail like
            // x&squareid=5&subserial=A&channelno=1 becomes x?squareid=5&subserial=A&channelno=1,
            // giving squareId 5, subSerial A and channelNo 1.
            rtspUri = Uri.parse(rtspUrl.replaceFirst("&", "?"));
            try {
                if (!TextUtils.isEmpty(rtspUri.getQueryParameter("squareid"))) {
                    squareId = rtspUri.getQueryParameter("squareid");
                }
                // Praising needs both subserial and a numeric channelno. If channelno is missing
                // or not a number, parseInt throws and the catch logs it, so subSerial stays set
                // but the praise buttons are not enabled here.
                if (rtspUri.getQueryParameter("subserial") != null) {
                    subSerial = rtspUri.getQueryParameter("subserial");
                    channelNo = Integer.parseInt(rtspUri.getQueryParameter("channelno"));

                    verticalPraiseButton.setEnabled(true);
                    horizontalPraiseButton.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The checked state is restored from the locally stored praise record for squareId, which
        // is still null if the URL had no squareid parameter.
        verticalPraiseButton.setChecked(PraiseUtil.isPraised(activity, squareId));
        verticalPraiseButton.setToggleEnable(false);
        horizontalPraiseButton.setChecked(PraiseUtil.isPraised(activity, squareId));
        horizontalPraiseButton.setToggleEnable(false);

        flowTv = (TextView) activity.findViewById(R.id.flow_tv);
        activity.findViewById(R.id.live_share_horizontal_btn).setOnClickListener(this);
        activity.findViewById(R.id.live_report_horizontal_btn).setOnClickListener(this);
        moreView = activity.findViewById(R.id.live_more_vertical_view);
        moreView.setOnClickListener(this);
    }

    public OnLiveClickListener getOnLiveClickListener() {
        return liveClickListener;
    }

    public TextView getRealPlayFlowTv() {
        return flowTv;
    }

    public ScreenOrientationHelper getScreenOrientationHelper() {
        return orientationHelper;
    }

    /**
     * Reports the visibility of the layout that matches the current orientation.
     */
    public int getVisibility() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return horizontalLayout.getVisibility();
        } else {
            return verticalLayout.getVisibility();
        }
    }

    public interface OnLiveClickListener {
        public void onLiveClickListener(View view);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != shareDialog) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Wraps the click in a join point and passes a closure to the interceptor's
            // hookOnClick. The closure unpacks the manager, the view and the join point from its
            // state array and calls handleClick, so the click is handled only if the interceptor
            // runs the closure. Any throwable is rethrown unchanged through sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint,this,this,v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new AroundClosure(new Object[]{this,v,joinPoint}) {
                @Override
                public Object run(Object[] args) {
                    Object[] state = this.state;
                    LiveWindowManager.handleClick((LiveWindowManager) state[0],(View) state[1], (JoinPoint) state[2]);
                    return null;
                }
            }.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static, so the closure can call it with the manager passed in; the join point is not used
     * here. The optional listener sees every click, including clicks on views this method does not
     * handle.
     */
    public static final void handleClick(LiveWindowManager liveWindowManager, View v, JoinPoint join_point) {
        if (null != liveWindowManager.liveClickListener) {
            liveWindowManager.liveClickListener.onLiveClickListener(v);
        }
        int i = v.getId();
        if (i == R.id.live_back_vertical_view) {
            liveWindowManager.activity.onBackPressed();
        } else if (i == R.id.praise_vertical) {
            // A checked button means the square was already praised, so only a toast is shown.
            // Otherwise a statistics event is logged, praise() updates both orientations and
            // starts the request, and the button plays the praise animation.
            if (liveWindowManager.verticalPraiseButton.isChecked()) {
                CommonUtils.showToast(liveWindowManager.activity, R.string.already_praised);
            } else {
                HikStat.onEvent(liveWindowManager.activity, HikAction.ACTION_SQUARE_COMMENT_praise);
                liveWindowManager.praise();
                Animation animation = AnimationUtils.loadAnimation(liveWindowManager.activity, R.anim.praise);
                liveWindowManager.verticalPraiseButton.startAnimation(animation);
            }
        } else if (i == R.id.praise_horizontal) {
            if (liveWindowManager.horizontalPraiseButton.isChecked()) {
                CommonUtils.showToast(liveWindowManager.activity, R.string.already_praised);
            } else {
                HikStat.onEvent(liveWindowManager.activity, HikAction.ACTION_SQUARE_COMMENT_praise);
                liveWindowManager.praise();
                Animation animation = AnimationUtils.loadAnimation(liveWindowManager.activity, R.anim.praise);
                liveWindowManager.horizontalPraiseButton.startAnimation(animation);
            }
        } else if (i == R.id.live_share_horizontal_btn) {
            liveWindowManager.showHorizontalShareDialog();
        } else if (i == R.id.live_more_vertical_view) {
            HikStat.onEvent(liveWindowManager.activity, HikAction.ACTION_SQUARE_intake);
            // Each popup is filled with the cached square info and distance. When it is dismissed,
            // the whole overlay is hidden through setVisibility(GONE).
            liveWindowManager.morePopupWindow = new LiveMorePopupWindow(liveWindowManager.activity, liveWindowManager.orientationHelper, liveWindowManager.squareId);
            liveWindowManager.morePopupWindow.showAsDropDown(liveWindowManager.moreView);
            liveWindowManager.morePopupWindow.setmSquareInfo(liveWindowManager.squareVideoInfo);
            liveWindowManager.morePopupWindow.updateDistanceInfo(liveWindowManager.distanceInfo, liveWindowManager.distanceValue);
            liveWindowManager.morePopupWindow.setOnLiveDismissListener(new LiveMorePopupWindow.OnLiveDismissListener() {
                @Override
                public void onLiveDismissListener() {
                    liveWindowManager.setVisibility(View.GONE);
                }
            });
        } else if (i == R.id.live_report_horizontal_btn) {
            liveWindowManager.showHorizontalReportDialog();
        } else if (i == R.id.live_distance_tv) {
            // The map opens only when both coordinates are non-empty; parseDouble throws
            // NumberFormatException if either one is not a number.
            if (null != liveWindowManager.squareVideoInfo && !TextUtils.isEmpty(liveWindowManager.squareVideoInfo.longitude)
                    && !TextUtils.isEmpty(liveWindowManager.squareVideoInfo.latitude)) {
                ActivityUtils.openMapActivity(liveWindowManager.activity, Double.parseDouble(liveWindowManager.squareVideoInfo.latitude), Double.parseDouble(liveWindowManager.squareVideoInfo.longitude));
            }
        }
    }

    public void setLiveTitle(String title) {
        verticalTitleTv.setText(title);
        horizontalTitleTv.setText(title);
    }

    public void setOnLiveClickListener(OnLiveClickListener onLiveClickListener) {
        this.liveClickListener = onLiveClickListener;
    }

    public void setSquareVideoInfo(SquareVideoInfo squareVideoInfo) {
        this.squareVideoInfo = squareVideoInfo;
    }

    /**
     * The layout for the other orientation is set to GONE, so at most one layout can be visible.
     * Passing GONE also dismisses an open more popup, but the field keeps its reference to it.
     */
    public void setVisibility(int visibility) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            verticalLayout.setVisibility(View.GONE);
            horizontalLayout.setVisibility(visibility);
        } else {
            verticalLayout.setVisibility(visibility);
            horizontalLayout.setVisibility(View.GONE);
        }
        if (visibility == View.GONE && morePopupWindow != null) {
            morePopupWindow.dismiss();
        }
    }

    public void showHorizontalReportDialog() {
        // The report event is logged before the network and login checks, so it is counted even
        // when the dialog does not open. With no network a toast is shown; when not logged in, the
        // user is sent to the login screen.
        HikStat.onEvent(activity, HikAction.ACTION_SQUARE_report);
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            CommonUtils.showToast(activity, R.string.login_fail_network_exception);
            return;
        }

        if (!LocalInfo.getInstance().getIsLogin()) {
            ActivityUtil.goToLogin(activity, true, "");
            return;
        }
        LiveHorizonReportDialog reportDialog = new LiveHorizonReportDialog(activity);
        reportDialog.setCancelable(true);
        reportDialog.setSquareId(squareId);
        reportDialog.show();
        // Sensor rotation stays off while the dialog is up and is turned back on by the dismiss
        // listener below.
        orientationHelper.disableSensorOrientation(false);
        reportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                orientationHelper.enableSensorOrientation();
            }
        });
    }

    public void showHorizontalShareDialog() {
        // The new dialog replaces any earlier one in shareDialog and receives the current square
        // info, parsed URI and square id; unlike reporting, sharing has no network or login check.
        shareDialog = new LiveShareDialog(this.activity);
        shareDialog.setCancelable(true);
        shareDialog.setSquareVideoInfo(squareVideoInfo);
        shareDialog.setRtspUri(rtspUri);
        shareDialog.setSquareId(squareId);
        shareDialog.show();
        orientationHelper.disableSensorOrientation(false);
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                orientationHelper.enableSensorOrientation();
            }
        });

    }

    /**
     * The values are stored even when no popup is open, so handleClick can pass them to the next
     * popup it creates.
     */
    public void updateDistanceInfo(String distanceInfo, int distanceValue) {
        this.distanceInfo = distanceInfo;
        this.distanceValue = distanceValue;
        if (morePopupWindow != null)
            morePopupWindow.updateDistanceInfo(distanceInfo, distanceValue);
    }

    /**
     * The flow text is also copied to the more popup, if one has been opened.
     */
    public void updateFlowTv(String flowTxt) {
        flowTv.setText(flowTxt);
        if (morePopupWindow != null)
            morePopupWindow.updateFlowTv(flowTxt);
    }

    /**
     * Sends the praise for subSerial and channelNo on a background task. Only a successful call
     * records the praise locally for squareId; the count and checked state already shown by
     * praise() are not rolled back on failure.
     */
    public class PraiseTask extends HikAsyncTask<Void,Void,Boolean>{
        public int errorCode = 0;
        public String errorDesc = null;

        private PraiseTask() {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                if(shareCtrl.praiseSquare(subSerial,channelNo)){
                    PraiseUtil.praise(activity, squareId);
                    return true;
                }
                return false;
            } catch (VideoGoNetSDKException e) {
                // A nonzero errorCode marks an SDK exception. A plain false result leaves
                // errorCode at 0, so onPostExecute does nothing in that case.
                errorCode = e.getErrorCode();
                errorDesc = e.getResultDes();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if(0 != errorCode){
                onError(errorCode,errorDesc);
            }
        }

        public void onError(int code, String des) {
            switch (code){
                // Only these two codes are handled, by the session and hardware handlers; any
                // other code is ignored.
                case 99997:
                    ActivityUtil.handleSessionException(activity);
                    break;
                case 106002:
                    ActivityUtil.handleHardwareError(activity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Raises the count by one and checks both buttons before the request runs. With no tag the
     * count starts at 0, so the first praise shows 1. For example, a tag of 41 becomes 42, which
     * is formatted by getCountText and written to both counters and both tags.
     */
    public final void praise() {
        int praiseNumber = 0;

        if (verticalPraiseNumber.getTag() != null) {
            praiseNumber = (Integer) verticalPraiseNumber.getTag();
        }
        praiseNumber++;
        String text = SquareVideoHelper.getCountText(activity, praiseNumber);
        verticalPraiseNumber.setText(text);
        verticalPraiseNumber.setTag(praiseNumber);
        verticalPraiseButton.setChecked(true);

        horizontalPraiseNumber.setText(text);
        horizontalPraiseNumber.setTag(praiseNumber);
        horizontalPraiseButton.setChecked(true);
        PraiseTask praiseTask = new PraiseTask();
        praiseTask.execute();
    }

    // 不包装，直接重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The declared return type lets callers write throw sneakyThrow(t), although the method
        // never returns.
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }
    /**
     * Runs once from the static initializer, so onClickJoinPoint is set before any click reaches
     * onClick.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("LiveWindowManager.java",LiveWindowManager.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.play.LiveWindowManager", "android.view.View", "v", "", "void"), 192);
    }

}
