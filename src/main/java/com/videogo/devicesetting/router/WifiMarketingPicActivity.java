/*
 * Lets the user place up to three draggable text labels over a picture loaded from the intent's
 * image path. It then captures the picture area with its labels as a bitmap and uploads it for the
 * device named in the intent. Tapping the picture records the touch point and opens a text dialog
 * whose confirmation adds a label there. Tapping a label opens a small edit/delete menu through
 * WifiMarketingPicLabelClickListener, which stores the tapped label in selectedLabel for the menu
 * actions. onCreate and onClick only build join points and hand closures to interceptors, which
 * run onCreateBody and onClickBody. On upload success the result intent carries the returned
 * PicData and the activity finishes.
 */
package com.videogo.devicesetting.router;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.videogo.devicesetting.R;
import com.videogo.main.RootActivity;
import com.videogo.restful.bean.resp.RouterWifiService;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.ImageUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 路由器的营销推广Activity
 */
public class WifiMarketingPicActivity extends RootActivity implements
		View.OnClickListener {
	/**
	 * Built once in the static initializer, so every onCreate and onClick call can make its join
	 * point from them.
	 */
	public static JoinPoint.StaticPart onCreateStaticPart = null;
	public static JoinPoint.StaticPart onClickStaticPart = null;

	public ViewGroup imageLayout;

	public ImageView image;
	public TextView labelPrompt;
	public View cancelButton;
	public View confirmButton;

	public View.OnTouchListener labelTouchListener;
	public View.OnClickListener picClickListener;

	/**
	 * Labels currently placed on the picture, kept in step with imageLayout's children by addLabel
	 * and removeLabel; its size drives the three-label limit and the prompt.
	 */
	public List<WifiMarketingPicLabelView> mPicLabels = new ArrayList<WifiMarketingPicLabelView>();

	public PopupWindow labelMenu;
	/**
	 * Set on each ACTION_DOWN on the picture, before the click that opens the add dialog reads it.
	 */
	public Point lastTouchPoint;
	/**
	 * Set by the label click listener when the menu opens; the edit and delete actions act on it.
	 */
	public WifiMarketingPicLabelView selectedLabel;

	public String deviceId;
	public String imagePath;

	static {
		initJoinPoints();
	}

	// Static parts of the join points advised by the interceptors
	public static void initJoinPoints() {
		Factory factory = new Factory("WifiMarketingPicActivity.java", WifiMarketingPicActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.router.WifiMarketingPicActivity",
						"android.os.Bundle", "savedInstanceState", "", "void"), 74);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.WifiMarketingPicActivity",
						"android.view.View", "v", "", "void"), 198);
	}

	/**
	 * Static accessors let WifiMarketingPicLabelClickListener reach the menu and the selection
	 * through the activity it was given.
	 */
	public static PopupWindow getLabelMenu(WifiMarketingPicActivity activity) {
		return activity.labelMenu;
	}

	public static WifiMarketingPicLabelView setSelectedLabel(WifiMarketingPicActivity activity,
			WifiMarketingPicLabelView label) {
		activity.selectedLabel = label;
		return label;
	}

	/**
	 * Always uploads as an add, because it passes null as the second argument and the base task
	 * reads that as oper 1.
	 */
	public class MyUploadAdPicTask extends UploadAdPicTask {

		public MyUploadAdPicTask() {
			super(WifiMarketingPicActivity.this);
		}

		@Override
		public RouterWifiService.PicData doInBackground(Object... params) {
			// The bitmap is written in the background thread to a file named from the fixed key
			// temp_ad_pic, and that file is what gets uploaded.
			File file = new File(ImageUtil.getPicturePath("temp_ad_pic"));
			BitmapUtil.saveBitmapToFile(file, (Bitmap) params[0]);
			return super.doInBackground(deviceId, null, file);
		}

		@Override
		public void onPostExecute(RouterWifiService.PicData data) {
			super.onPostExecute(data);
			if (data != null) {
				// Reuses the launching intent as the result, so the caller reads the PicData under
				// EXTRA_PIC_DATA.
				Intent intent = getIntent();
				intent.putExtra("com.videogo.EXTRA_PIC_DATA", data);
				setResult(RESULT_OK, intent);
				finish();
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs onCreateBody through the device info interceptor
		try {
			JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] state = {this, savedInstanceState, joinPoint};
			interceptor.hookOnActivityCreate(
					new WifiMarketingPicActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Any Throwable from the interceptor or the body, checked ones included, is passed up
			// unchanged without wrapping.
			throw rethrow(throwable);
		}
	}

	private void superOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public static final void onCreateBody(WifiMarketingPicActivity activity, Bundle savedInstanceState,
			JoinPoint joinPoint) {
		// Order matters: views must be found before initViews sizes imageLayout and sets the
		// image, and initData must set imagePath before initViews decodes it.
		activity.superOnCreate(savedInstanceState);
		activity.setContentView(R.layout.wifi_marketing_pic_page);
		activity.findViews();
		activity.initData();
		activity.initViews();
		activity.setListeners();
	}

	@Override
	public void onClick(View v) {
		// Runs onClickBody through the user action interceptor
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] state = {this, v, joinPoint};
			interceptor.hookOnClick(
					new WifiMarketingPicActivity$OnClickClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static final void onClickBody(final WifiMarketingPicActivity activity, View v,
			JoinPoint joinPoint) {
		int viewId = v.getId();
		if (viewId == R.id.cancel) {
			activity.onBackPressed();
		} else if (viewId == R.id.confirm) {
			// Enabling and reading the drawing cache captures imageLayout, picture plus labels, as
			// one bitmap for the upload task.
			activity.imageLayout
					.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			activity.imageLayout.setDrawingCacheEnabled(true);
			Bitmap bitmap = activity.imageLayout.getDrawingCache();
			activity.new MyUploadAdPicTask().execute(bitmap);
		} else if (viewId == R.id.image) {
			// This branch runs only while fewer than three labels exist, because the image's touch
			// listener consumes touches once three are placed.
			new WifiMarketingPicTextInputDialog(activity) {
				@Override
				public void onConfirmClick(View v) {
					// activity here is the dialog's own field (the same page, typed as Activity)
					((WifiMarketingPicActivity) activity).addLabel(((WifiMarketingPicActivity) activity).lastTouchPoint,
							getInputText().toString().trim(),
							getLabelView().getWidthWithoutPreviewText(),
							getLabelView().getHeight());
					dismiss();
				}
			}.show();
		} else if (viewId == R.id.label_delete) {
			// Delete and edit both close the menu, so the next label tap opens it again.
			activity.removeLabel(activity.selectedLabel);
			if (activity.labelMenu.isShowing()) {
				activity.labelMenu.dismiss();
			}
		} else if (viewId == R.id.label_edit) {
			// The edit dialog is shown with the selected label's current text, and its
			// confirmation changes that label's text and size in place.
			new WifiMarketingPicTextInputDialog(activity) {
				@Override
				public void onConfirmClick(View v) {
					((WifiMarketingPicActivity) activity).updateLabel(((WifiMarketingPicActivity) activity).selectedLabel,
							getInputText().toString().trim(),
							getLabelView().getWidthWithoutPreviewText(),
							getLabelView().getHeight());
					dismiss();
				}
			}.show(activity.selectedLabel.getLabelText());
			if (activity.labelMenu.isShowing()) {
				activity.labelMenu.dismiss();
			}
		}
	}

	public final void findViews() {
		imageLayout = (ViewGroup) findViewById(R.id.image_layout);
		image = (ImageView) findViewById(R.id.image);
		labelPrompt = (TextView) findViewById(R.id.label_prompt);
		cancelButton = findViewById(R.id.cancel);
		confirmButton = findViewById(R.id.confirm);
	}

	public final void initData() {
		deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
		imagePath = getIntent().getStringExtra("com.videogo.EXTRA_IMAGE_PATH");
	}

	public final void initViews() {
		initLabelMenu();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
		// Sets the picture area's height to the screen width in pixels; decodeFile returns null
		// for an unreadable path, which leaves the image empty.
		params.height = screenWidth;

		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		image.setImageBitmap(bitmap);
	}

	public final void setListeners() {
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		image.setOnClickListener(this);
		image.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only records the down point and lets the event go on to the click listener. With
				// three labels, returning true swallows the touch, so no add dialog opens.
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					lastTouchPoint = new Point((int) event.getX(),
							(int) event.getY());
				}
				return mPicLabels.size() == 3;
			}
		});
		picClickListener = new WifiMarketingPicLabelClickListener(this);
		// Shared by all labels; tells a tap from a drag and moves the label by changing its
		// margins.
		labelTouchListener = new View.OnTouchListener() {
			private int touchSlopSquared;
			private PointF lastPoint;
			private PointF downPoint;
			private boolean isClick = true;

			{
				ViewConfiguration configuration = ViewConfiguration
						.get(WifiMarketingPicActivity.this);
				// Squared so that distances can be compared without a square root.
				touchSlopSquared = configuration.getScaledTouchSlop()
						* configuration.getScaledTouchSlop();
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v
							.getLayoutParams();
					Rect oldRect = new Rect(params.leftMargin,
							params.topMargin, 0, 0);
					isClick = true;
					// Raw screen coordinates are used because the label itself moves during the
					// drag, which would shift coordinates measured relative to the view.
					downPoint = new PointF(event.getRawX(), event.getRawY());
					lastPoint = new PointF(event.getRawX(), event.getRawY());
					break;
				case MotionEvent.ACTION_MOVE:
					int xx = (int) (event.getRawX() - downPoint.x);
					int yy = (int) (event.getRawY() - downPoint.y);
					// Example: with a touch slop of 16 the threshold is 256; a total move of
					// (10,12) gives 244 and still counts as a tap, while (12,12) gives 288 and
					// becomes a drag.
					if (xx * xx + yy * yy > touchSlopSquared) {
						isClick = false;
					}

					// The margin shift uses the step since the last event, not since the down
					// point, so each move adds only the new distance.
					int dx = (int) (event.getRawX() - lastPoint.x);
					int dy = (int) (event.getRawY() - lastPoint.y);
					FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) v
							.getLayoutParams();
					params1.leftMargin += dx;
					params1.topMargin += dy;
					v.requestLayout();
					lastPoint = new PointF(event.getRawX(), event.getRawY());

					clampLabelPosition((WifiMarketingPicLabelView) v);
					break;
				case MotionEvent.ACTION_UP:
					// The listener returns true for every event, so the label's click listener
					// would not fire by itself; a tap reaches it through performClick.
					if (isClick) {
						v.performClick();
					}
					break;
				}
				return true;
			}
		};
	}

	public final void initLabelMenu() {
		View view = getLayoutInflater().inflate(R.layout.label_menu, null);
		View deleteView = view.findViewById(R.id.label_delete);
		View editView = view.findViewById(R.id.label_edit);
		deleteView.setOnClickListener(this);
		editView.setOnClickListener(this);
		// The popup is 148 by 41 dip, and the label click listener uses its width to position it.
		labelMenu = new PopupWindow(view,
				CommonUtils.dip2px(this, 148),
				CommonUtils.dip2px(this, 41));
		labelMenu.setTouchable(true);
		labelMenu.setOutsideTouchable(true);
		labelMenu.setFocusable(true);
		labelMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		labelMenu.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				// A touch outside the popup closes it and is consumed.
				if (action == MotionEvent.ACTION_OUTSIDE) {
					labelMenu.dismiss();
					return true;
				}
				return false;
			}
		});
	}

	public final void removeLabel(WifiMarketingPicLabelView view) {
		imageLayout.removeView(view);
		mPicLabels.remove(view);
		updatePromptVisibility();
	}

	public final void updatePromptVisibility() {
		// The prompt shows while fewer than three labels are placed.
		labelPrompt.setVisibility(mPicLabels.size() < 3 ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Keeps a label inside imageLayout's measured bounds. Example: layout width 720, label width
	 * 200 and leftMargin 600 give 800 > 720, so leftMargin becomes 520. The right and bottom
	 * checks run last, so a label larger than the layout ends with a negative margin.
	 */
	public final void clampLabelPosition(WifiMarketingPicLabelView view) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		if (params.leftMargin < 0) {
			params.leftMargin = 0;
		}
		if (params.topMargin < 0) {
			params.topMargin = 0;
		}
		int width = imageLayout.getMeasuredWidth();
		int height = imageLayout.getMeasuredHeight();
		if (params.leftMargin + params.width > width) {
			params.leftMargin = width - params.width;
		}
		if (params.topMargin + params.height > height) {
			params.topMargin = height - params.height;
		}
		view.requestLayout();
	}

	public final void addLabel(Point point, CharSequence label, int width, int height) {
		WifiMarketingPicLabelView textView = new WifiMarketingPicLabelView(this);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
				height);
		// Places the label's top-left above and to the left of the touch point by fixed dip
		// offsets, then clamps it into the picture.
		params.leftMargin = point.x - CommonUtils.dip2px(this, 7.5f);
		params.topMargin = point.y - CommonUtils.dip2px(this, 21);
		imageLayout.addView(textView, params);

		textView.setLabelText(label);
		textView.setOnClickListener(picClickListener);
		textView.setOnTouchListener(labelTouchListener);
		mPicLabels.add(textView);

		updatePromptVisibility();
		clampLabelPosition(textView);
	}

	public final void updateLabel(WifiMarketingPicLabelView view,
			CharSequence label, int width, int height) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		// Width and height come from the dialog's label preview, so the label takes the size of
		// its new text before it is clamped again.
		params.width = width;
		params.height = height;
		view.setLabelText(label);
		clampLabelPosition(view);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
