/*
 * Dialog listing report reasons for a square item, each reason a TextView in the animated layout,
 * plus a close button. Both kinds of click take the same path: onClick builds an AspectJ join
 * point and hands a closure to YsUserActionInterceptor.hookOnClick, and the closure's run reaches
 * reportOnClick or dismissOnClick. reportOnClick closes the dialog and runs ReportTask, which
 * sends the reason text and mSquareId through VideoGoNetSDK and then shows a toast with the
 * outcome. setSquareId is expected before a reason is clicked, since the task reads the field when
 * it builds the request.
 */
package com.videogo.square.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.ReportSquareInfo;
import com.videogo.square.R;
import com.videogo.util.CommonUtils;
import com.videogo.widget.AnimationLinearLayout;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 广场横屏举报
 */
public class LiveHorizonReportDialog extends Dialog implements android.view.View.OnClickListener {

    public static JoinPoint.StaticPart clickJoinPoint = null;

	public AnimationLinearLayout	mLayout;
	/**
	 * Read by ReportTask.doInBackground when the request is built; set only through setSquareId.
	 */
	public String	mSquareId;

	static {
		initJoinPoints();
	}

	public LiveHorizonReportDialog(Context context) {
		super(context, R.style.OblatixDialog);
	}

	public static void initJoinPoints() {
		Factory factory = new Factory("LiveHorizonReportDialog.java", LiveHorizonReportDialog.class);
		clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.square.widget.LiveHorizonReportDialog", "android.view.View", "v", "", "void"), 59);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_horizon_report_dialog);
		
		mLayout = (AnimationLinearLayout)findViewById(R.id.animation_layout);
		// Posted so the animation starts from the view's message queue after onCreate returns, not
		// during setContentView.
		mLayout.post(new Runnable() {

			@Override
			public void run() {
				mLayout.startAnimation();
			}
		});
		
		int count = mLayout.getChildCount();
		for(int i=0; i<count; i++) {
			View child = mLayout.getChildAt(i);
			// Each TextView child becomes a report option whose trimmed visible text is sent as
			// the report content; other child types get no listener.
			if(child instanceof TextView) {
				child.setOnClickListener(new ReportOnClickListener(((TextView) child).getText().toString().trim()));
			}
		}
		
		findViewById(R.id.dialog_close_btn).setOnClickListener(this);
	}
	
	public void setSquareId(String id) {
		this.mSquareId = id;
	}

	public class ReportTask extends HikAsyncTask<String, Void, Boolean> {

		/**
		 * Zero means success; set only when the SDK call throws, and read by onPostExecute.
		 */
		public int errorCode=0;
		public String errorDesc=null;

		@Override
		public Boolean doInBackground(String... params) {
			String reportContent = params[0];
			
			ReportSquareInfo reportInfo = new ReportSquareInfo();
			reportInfo.setContent(reportContent);
			reportInfo.setSquareId(mSquareId);
			// Contact is sent as an empty string; only the content and the square id come from the
			// dialog.
			reportInfo.setReporterContact("");
			try {
				VideoGoNetSDK.getInstance().reportSquareInfo(reportInfo);
			} catch (VideoGoNetSDKException e) {
				e.printStackTrace();
				errorCode = e.getErrorCode();
				errorDesc = e.getResultDes();
				// A failure stores the code and description before returning false; onPostExecute
				// chooses the toast from errorCode, not from the returned flag.
				return false;
			}
			return true;
		}
		
		@Override
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if(errorCode != 0) {
				// Code 110004 gets the democamera_not_exist fallback text; any other nonzero code
				// uses report_failure with the extra true argument.
				if(errorCode == 110004) {
					CommonUtils.showToast(getContext(), errorDesc, errorCode, R.string.democamera_not_exist);
				}
				else {
					CommonUtils.showToast(getContext(), errorDesc, errorCode, R.string.report_failure, true);
				}
				
				return;
			}
			CommonUtils.showToast(getContext(), R.string.already_report);
		}
	}
	
	public class ReportOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			try {
	            // clickJoinPoint here is the listener's own static field, which hides the dialog's
	            // field of the same name.
	            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this,v);

			    YsUserActionInterceptor.aspectOf().hookOnClick(new LiveHorizonReportDialog$ReportOnClickListener$AjcClosure1(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
        }

        public String reportContent;

		public ReportOnClickListener(String content) {
			this.reportContent = content;
		}
		
		final private LiveHorizonReportDialog getOwnerDialog() {
			return LiveHorizonReportDialog.this;
		}

        public static final void reportOnClick(ReportOnClickListener listener, View v, JoinPoint joinPoint) {
            // The dialog is dismissed first, and the task is then created on the same outer
            // dialog, so it still reads that dialog's context and mSquareId.
            listener.getOwnerDialog().dismiss();
            listener.getOwnerDialog().new ReportTask().execute(listener.reportContent);
        }

        public static JoinPoint.StaticPart clickJoinPoint = null;

        static {
            initJoinPoints();
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("LiveHorizonReportDialog.java", ReportOnClickListener.class);
            clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.square.widget.LiveHorizonReportDialog$ReportOnClickListener", "android.view.View", "v", "", "void"), 75);
        }

        // 不声明受检异常地重新抛出
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Casting to T lets a checked Throwable propagate from onClick without being declared
            // or wrapped.
            throw (T) thrown;
        }
    }

	@Override
    public void onClick(View v) {
		try {
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this,v);

		    YsUserActionInterceptor.aspectOf().hookOnClick(new LiveHorizonReportDialog$AjcClosure1(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
    }

	public static final void dismissOnClick(LiveHorizonReportDialog dialog, View v, JoinPoint joinPoint) {
		v.getId();
		// Every view routed here, which is the close button set up in onCreate, just dismisses the
		// dialog.
		dialog.dismiss();
	}

	// 不声明受检异常地重新抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
