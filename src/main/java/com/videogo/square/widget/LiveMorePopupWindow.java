/*
 * Shows a focusable drop-down popup for a live square video, with a viewer-flow label, a tappable
 * distance label and a report row. The constructor inflates the layout and sends clicks to
 * onClick, which passes each click through the AspectJ interceptor before handleClick acts on it.
 * A report tap checks the network and the login state, then opens ReportDialog. The chosen reason
 * comes back through onReportClickListener and is sent by ReportTask on a background thread. A
 * distance tap opens a map at the coordinates set by setmSquareInfo, and every popup dismissal is
 * forwarded to the OnLiveDismissListener.
 */
package com.videogo.square.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.videogo.common.HikAsyncTask;
import com.videogo.common.ScreenOrientationHelper;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.ReportSquareInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.R;
import com.videogo.square.util.ActivityUtils;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 直播更多操作弹窗
 */
public class LiveMorePopupWindow implements View.OnClickListener, ReportDialog.ReportClickListener,
		PopupWindow.OnDismissListener {
	/**
	 * Static join-point description of onClick, built once in the static initializer; onClick
	 * passes it to Factory.makeJP on every click.
	 */
	public static JoinPoint.StaticPart   onClickStaticPart = null;
	public Context                       context         = null;
	/**
	 * Locks sensor-driven rotation while the report dialog is open and unlocks it when that dialog
	 * is dismissed.
	 */
	public ScreenOrientationHelper       orientationHelper;
	public ReportDialog                  reportDialog    = null;
	/**
	 * Square id sent with each report by ReportTask.
	 */
	public String                        squareId;
	public TextView                      flowTv;
	public TextView                      distanceTv;
	public PopupWindow                   popupWindow;
	public OnLiveDismissListener         dismissListener;
	/**
	 * Source of the map coordinates for the distance label; it stays null until setmSquareInfo is
	 * called, and until then a distance tap only dismisses the popup.
	 */
	public SquareVideoInfo               squareInfo;

	static {
		initJoinPoints();
	}

	public LiveMorePopupWindow(Context context, ScreenOrientationHelper orientationHelper, String squareId) {
		this.context = context;
		this.orientationHelper = orientationHelper;
		this.squareId = squareId;

		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup mLayoutView = (ViewGroup) mLayoutInflater.inflate(R.layout.live_more_popup, null, true);

		// The final true makes the window focusable, so it takes input while shown.
		popupWindow = new PopupWindow(mLayoutView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// Gives the popup a background, which PopupWindow needs on older platform versions before
		// an outside touch can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Only the report row and the distance label get click listeners; the flow label is
		// display-only.
		mLayoutView.findViewById(R.id.report_layout).setOnClickListener(this);
		flowTv = (TextView) mLayoutView.findViewById(R.id.flow_tv);
		distanceTv = (TextView) mLayoutView.findViewById(R.id.live_distance_tv);
		distanceTv.setOnClickListener(this);
		popupWindow.setOnDismissListener(this);
	}

	/**
	 * AOP埋点: 初始化onClick的静态连接点
	 */
	public static void initJoinPoints() {
		Factory factory = new Factory("LiveMorePopupWindow.java", LiveMorePopupWindow.class);
		// Describes the public onClick(View) method as a method-execution join point for the
		// interceptor.
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.videogo.square.widget.LiveMorePopupWindow",
						"android.view.View", "v", "", "void"), 116);
	}

	public void setmSquareInfo(SquareVideoInfo squareVideoInfo) {
		this.squareInfo = squareVideoInfo;
	}

	public void setOnLiveDismissListener(OnLiveDismissListener listener) {
		this.dismissListener = listener;
	}

	/**
	 * Shows the distance label with the given left drawable, or hides it when distance is null or
	 * empty; a resId of 0 leaves no left drawable.
	 */
	public void updateDistanceInfo(String distance, int resId) {
		if (distance != null && !distance.equals("")) {
			distanceTv.setVisibility(View.VISIBLE);
			distanceTv.setText(distance);
			distanceTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
			// The animation is started in a posted runnable, so it runs after the drawable has
			// been attached to the label.
			distanceTv.post(new Runnable() {

				@Override
				public void run() {
					// Index 0 is the left drawable set above; with resId 0 it is null and nothing
					// starts.
					AnimationDrawable drawable = (AnimationDrawable) distanceTv.getCompoundDrawables()[0];
					if (drawable != null) {
						drawable.start();
					}
				}
			});

		} else {
			distanceTv.setVisibility(View.GONE);
		}
	}

	public void updateFlowTv(String str) {
		flowTv.setText(str);
	}

	public void showAsDropDown(View v) {
		// Anchors the popup below v and shifts it up by the pixel value CommonUtils.dip2px returns
		// for 15, so the popup overlaps the anchor's bottom edge.
		popupWindow.showAsDropDown(v, 0, -CommonUtils.dip2px(context, 15.0f));
	}

	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		/********* AOP埋点 Begin ************/
		try {
			// Builds the runtime join point from the static part, with this as target and the
			// clicked view as the argument.
			JoinPoint jp = Factory.makeJP(onClickStaticPart, this, this, v);
			// The closure carries this, v and jp; handleClick runs only when the interceptor
			// proceeds through this closure.
			YsUserActionInterceptor.aspectOf().hookOnClick(new LiveMorePopupWindow$AjcClosure1(new Object[] { this, v, jp })
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// rethrow lets any checked throwable from the interceptor leave a method that declares
			// none, without wrapping it.
			throw rethrow(thrown);
		}
	}

	/**
	 * Static so the closure can call it; it dispatches on the view id, and any other id does
	 * nothing.
	 */
	public static final void handleClick(LiveMorePopupWindow window, View v, JoinPoint jp) {
		int id = v.getId();
		if (id == R.id.report_layout) {
			// The popup is dismissed before any check, so onDismiss notifies the listener even
			// when the report stops early.
			window.popupWindow.dismiss();
			HikStat.onEvent(window.context, HikAction.ACTION_SQUARE_report);
			// Without a network connection a toast is shown and no dialog opens; the login path
			// after it casts the context to Activity, so that path needs an Activity context.
			if (!NetworkUtil.isNetworkAvailable(window.context)) {
				CommonUtils.showToast(window.context, R.string.login_fail_network_exception);
				return;
			}
			if(!LocalInfo.getInstance().getIsLogin()) {
				ActivityUtil.goToLogin((Activity)window.context, true, "");
				return;
			}
			window.reportDialog = new ReportDialog(window.context);
			window.reportDialog.show();
			window.reportDialog.setReportClickListener(window);
			// Rotation is locked while the dialog is up, and the dismiss listener set next unlocks
			// it, so the two calls must stay paired.
			window.orientationHelper.disableSensorOrientation(false);
			window.reportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					window.orientationHelper.enableSensorOrientation();
				}
			});
		} else if (id == R.id.live_distance_tv) {
			window.popupWindow.dismiss();
			// Both coordinates must be non-empty strings; they are parsed as doubles and passed
			// latitude first.
			if (window.squareInfo != null && !TextUtils.isEmpty(window.squareInfo.longitude) && !TextUtils.isEmpty(window.squareInfo.latitude)) {
				ActivityUtils.openMapActivity(window.context, Double.parseDouble(window.squareInfo.latitude), Double.parseDouble(window.squareInfo.longitude));
			}
		}
	}

	@Override
	public void onDismiss() {
		if (dismissListener != null) {
			dismissListener.onLiveDismissListener();
		}
	}

	@Override
	public void onReportClickListener(String reportString) {
		if (reportDialog != null) {
			reportDialog.dismiss();
		}
		new ReportTask().execute(reportString);
	}

	/**
	 * 不经声明地重新抛出任意异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown unchanged; the
		// RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}


	/**
	 * 举报
	 */
	public class ReportTask extends HikAsyncTask<String, Void, Boolean> {
		/**
		 * Stays 0 on success; onPostExecute reads it to choose between the success toast and an
		 * error toast.
		 */
		public int        errorCode = 0;
		public String     errorDesc = null;
		public WaitDialog waitDialog = null;

		public ReportTask() {
			waitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
			waitDialog.setCancelable(false);
			waitDialog.show();
		}

		@Override
		public Boolean doInBackground(String... params) {
			// Only the first parameter is used, as the report content.
			String reportContent = params[0];
			ReportSquareInfo reportSquareInfo = new ReportSquareInfo();
			reportSquareInfo.setContent(reportContent);
			reportSquareInfo.setSquareId(squareId);
			// The reporter contact is always sent empty.
			reportSquareInfo.setReporterContact("");
			try {
				VideoGoNetSDK.getInstance().reportSquareInfo(reportSquareInfo);
			} catch (VideoGoNetSDKException e) {
				e.printStackTrace();
				// The code and description are kept in fields because this runs off the main
				// thread, while the toast is shown later in onPostExecute.
				errorCode = e.getErrorCode();
				errorDesc = e.getResultDes();
				return false;
			}
			return true;
		}

		@Override
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			waitDialog.dismiss();
			if (errorCode == 0) {
				CommonUtils.showToast(context, R.string.already_report);
			} else {
				// Error code 110004 uses the democamera_not_exist fallback text; every other code
				// uses report_failure with the extra true flag.
				switch (errorCode) {
					case 110004:
						CommonUtils.showToast(context, errorDesc, errorCode, R.string.democamera_not_exist);
						break;
					default:
						CommonUtils.showToast(context, errorDesc, errorCode, R.string.report_failure, true);
						break;
				}
			}
		}
	}

	// ----------------------------------------------------------------------
	public interface OnLiveDismissListener {
		/**
		 * Called each time the popup is dismissed.
		 */
		public void onLiveDismissListener();
	}

}
