/*
 * Shows a screen for choosing labels, seeded from the string list passed in under ADD_LABEL_EVENT.
 * onCreate does no setup itself: it wraps the real work in a closure and hands it to the
 * device-info interceptor, and running that closure reaches onCreateBody. onCreateBody sets the
 * layout and wires the title bar to two listener classes. Those listeners reach back into this
 * activity through the public static helpers below.
 */
package com.videogo.square.share;

import android.os.Bundle;

import com.videogo.main.RootActivity;
import com.videogo.square.R;
import com.videogo.square.widget.LabelScrollView;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareAddLabelActivity extends RootActivity {
	public static final String ADD_LABEL_EVENT="add_label_event";
	
	public TitleBar mTitleBar;
	public LabelScrollView mLabelScrollView;
	
	/**
	 * Built once in the static initializer and read by every onCreate when it makes its join
	 * point, so it must be set before any instance is created.
	 */
	public static JoinPoint.StaticPart onCreateStaticPart = null;

	static {
		initStaticPart();
	}
		
	public static void initStaticPart() {
		Factory factory = new Factory("ShareAddLabelActivity.java",
				ShareAddLabelActivity.class);
		onCreateStaticPart = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("4", "onCreate",
								"com.videogo.square.share.ShareAddLabelActivity",
								"android.os.Bundle", "savedInstanceState", "",
								"void"), 29);
	}

	/**
	 * Lets the confirm listener read the label view, which holds the labels the user has chosen.
	 */
	public static LabelScrollView getLabelScrollView(ShareAddLabelActivity activity) {
		return activity.mLabelScrollView;
	}

	public static void showToastResource(ShareAddLabelActivity activity, int resId) {
		activity.showToast(resId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this,
					savedInstanceState);
			// The creation work runs only through the closure's run, so the layout and views exist
			// only once the interceptor has called it.
			YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(
					new ShareAddLabelActivity$AjcClosure1(new Object[] { this, savedInstanceState,
							joinPoint }).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Passes on any throwable from the interceptor, checked or not, without declaring it
			// on onCreate.
			throw rethrow(throwable);
		}
	}
	
	/**
	 * Kept static so the closure can call it with the activity as an argument. super.onCreate must
	 * come first, and setContentView must run before initViews, because findViewById needs the
	 * inflated layout.
	 */
	public static final void onCreateBody(ShareAddLabelActivity methodHostObject,
			Bundle savedInstanceState, JoinPoint jp) {
		methodHostObject.callSuperOnCreate(savedInstanceState);

		methodHostObject.setContentView(R.layout.add_label_layout);
		methodHostObject.initViews();
	}

	/**
	 * A static method cannot call super, so this instance method does the call for onCreateBody.
	 */
	private void callSuperOnCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, so the slide animation replaces the default exit
		// transition.
		overridePendingTransition(R.anim.slide_out_right,
				R.anim.slide_in_left);
		hideInputMethod();
	}

	public final void initViews() {
		// This is null if the caller sent no list, and it is passed on to the label view
		// unchanged.
		ArrayList<String> labelInfos = this.getIntent().getStringArrayListExtra(ADD_LABEL_EVENT);
		mTitleBar = (TitleBar) findViewById(R.id.title_status);
		mTitleBar.setTitle(com.videogo.square.R.string.add_label);
		mLabelScrollView = (LabelScrollView) findViewById(R.id.add_label_view);
		mLabelScrollView.setLabelInfos(labelInfos);

		mTitleBar.addBackButton(new ShareAddLabelActivity$1(this));

		mTitleBar.addRightButton(R.drawable.common_title_confirm_selector, new ShareAddLabelActivity$2(this));
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
