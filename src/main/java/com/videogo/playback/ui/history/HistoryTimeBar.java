/*
 * Draws and drives a horizontal one-day timeline of recordings, measured in milliseconds from
 * baseTime, the midnight set by setCurrentDate. The centre of the view is the current position,
 * and factor is the span of time across the full width. scale = measured width / factor converts
 * milliseconds to pixels, and scrollX tracks position * scale. Touch events turn one-finger drags
 * into scrollDistanceBy calls, releases into Scroller flings replayed by computeScroll, and
 * two-finger spreads into setFactor. Each onDraw pass derives the visible window from position and
 * factor, then paints local recordings, cloud recordings with their label flags, time labels and
 * tick marks, while an OnScrollListener hears drag, zoom and position changes.
 */
package com.videogo.playback.ui.history;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.Scroller;

import com.videogo.model.ai.DeviceRecordAIInfo;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.playback.R;
import com.videogo.playback.data.DeviceFilterInfo;
import com.videogo.remoteplayback.RemoteFileInfo;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;

import java.util.List;

public class HistoryTimeBar extends View {
	public static final String TAG = HistoryTimeBar.class.getSimpleName();

	private static final int DAY_DURATION = 24 * 60 * 60 * 1000;/* 一天的时间, 以毫秒为单位 */
	/**
	 * Limits for factor, set to one minute and one whole day in the constructor and enforced by
	 * setFactor.
	 */
	public int minFactor;
	public int maxFactor;
	public int factor;/* 当前时间条代表多长的时间,单位是毫秒 */
	/* 每毫秒对应的像素数 */
	public double scale;
	/**
	 * Offset in ms from baseTime, kept within [0, DAY_DURATION] by both scroll paths.
	 */
	public int position;/* 当前所在时间 */
	/**
	 * Pixel counterpart of position. Zoom, measure and time scrolls set it to position * scale,
	 * while drags set it first and derive position from it.
	 */
	public int scrollX;/* 时间条在水平方向的像素点的位置 */

	public VelocityTracker velocityTracker;
	public Scroller scroller;

	/**
	 * Times passed to onScrollChanged are absolute: baseTime plus the new and old offsets.
	 */
	public interface OnScrollListener {
		void onStartDragScroll(HistoryTimeBar view);

		void onStopDragScroll(HistoryTimeBar view);

		void onStartZoom(HistoryTimeBar view);

		void onStopZoom(HistoryTimeBar view);

		void onScrollChanged(HistoryTimeBar view, long nowTime, long oldTime);
	}

	public OnScrollListener scrollListener;

	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public DeviceFilterInfo filterInfo = null;

	public Paint barPaint = new Paint(); /* 时间条的画笔 */
	public Paint pointPaint = new Paint();/* 刻度线的画笔 */
	public Paint alarmPaint = new Paint();/* 代表报警录像文件的画笔 */
	public Paint labelPaint = new Paint();/* 代表label的画笔 */
	public Paint textPaint = new Paint();/* 代表时间文字的画笔 */
	public Paint filterPaint = new Paint();/* 代表filter的画笔 */

	public int visibleStart; /* 当前屏幕显示的起始时间 */
	public int visibleEnd; /* 当前屏幕显示的终止时间 */
	public long baseTime; /* 一天的起始时间，为当天的00:00:00 */

	public List<RemoteFileInfo> mLocalFileList; /* 设备存储的时间列表 */
	public List<CloudFile> mCloudFileList; /* 云存储的时间列表 */

	public long lastAnimationTime; /* 上一次scroller滚动的时间 */
	/**
	 * Lets computeScroll turn scroller pixels back into time even if a zoom changes scale
	 * mid-animation.
	 */
	public double scrollScale; /* 上一次scroller滚动时的scale */

	/**
	 * Vertical layout from the top: the recording bar of timeCutHeight, a labelOffset gap, the
	 * flag row of flagCutHeight, then ticks and time text below.
	 */
	public float timeCutHeight, flagCutHeight, labelOffset;

	/*******************************
	 * 跟时间label相关的属性 Start
	 *******************************/
	public float timeTextPadding;
	public int flagWidth;
	/*******************************
	 * 跟时间label相关的属性 End
	 *******************************/

	// / 记录touch event相关的信息 Start
	public int activePointerId;
	public int lastTouchX; // 记录滑动时上一个点的x坐标
	// /记录touch event相关的信息 End

	// 系统常量：fling最小速度、fling最大速度、认为是滑动手势的px
	public int minFlingVelocity;
	public int maxFlingVelocity;
	public int touchSlop;

	/**
	 * isDragging is true while a finger holds the bar. isDragScrollActive stays true from the
	 * first drag movement until stopDragScroll, including through a following fling.
	 */
	public boolean isDragging; // true表示正在拖动
	public boolean isDragScrollActive; // true表示正在滑动

	public boolean isZooming; // true表示正在缩放
	public int factorBeforeZoom; // 缩放之前的窗口大小
	public int zoomSpan; // 缩放的时候，两个手指之间的距离

	/**
	 * When false, two-finger moves fall through to ordinary dragging by the active pointer.
	 */
	public boolean supportDoublePointer = true;

	public HistoryTimeBar(Context context) {
		this(context, null);
	}

	public HistoryTimeBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HistoryTimeBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		scroller = new Scroller(context);

		final ViewConfiguration configuration = ViewConfiguration
				.get(context);
		touchSlop = configuration.getScaledTouchSlop();

		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.HistoryTimeBar, 0, 0);
		int timeTextColor = a.getColor(R.styleable.HistoryTimeBar_timeTextColor,
				Color.WHITE);
		float timeTextSize = a.getDimension(
				R.styleable.HistoryTimeBar_timeTextSize, 0);
		timeTextPadding = a.getDimension(
				R.styleable.HistoryTimeBar_timeTextPadding, 0);
		timeCutHeight = a.getDimension(
				R.styleable.HistoryTimeBar_timeCutHeight, CommonUtils.dip2px(context, 15));
		flagCutHeight = a.getDimension(
				R.styleable.HistoryTimeBar_flagCutHeight, CommonUtils.dip2px(context, 4));
		float defaultScale = a.getFloat(R.styleable.HistoryTimeBar_timeFactor,
				30);
		a.recycle();

		labelOffset = CommonUtils.dip2px(context, 4);
		flagWidth = CommonUtils.dip2px(context, 4);
		// The timeFactor attribute is in minutes: the default 30 gives 30 * 60000 = 1,800,000 ms,
		// a half-hour window.
		factor = (int) (defaultScale * 60000.0F);
		maxFactor = DAY_DURATION;
		minFactor = 60 * 1000;

		pointPaint.setColor(context.getResources().getColor(
				R.color.remotefile_point_color));
		barPaint.setColor(context.getResources().getColor(
				R.color.remotefile_timebar_color));
		alarmPaint.setColor(context.getResources().getColor(
				R.color.remotefile_timebar_alarm));
		labelPaint.setColor(context.getResources().getColor(
				R.color.remotefile_timebar_label));
		filterPaint.setColor(context.getResources().getColor(
				R.color.remotefile_timebar_filter));
		textPaint.setColor(timeTextColor);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(timeTextSize);
	}

	@Override
	public void onMeasure(int wSpec, int hSpec) {
		super.onMeasure(wSpec, hSpec);
		// Recomputing scrollX from position keeps the same time at the centre when the width
		// changes. For example, 1080 px over 1,800,000 ms gives 0.0006 px/ms, so 12:00 (43,200,000
		// ms) maps to scrollX 25,920.
		scale = ((double) getMeasuredWidth()) / factor;
		scrollX = (int) (position * scale);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LogUtil.d(TAG, "onDraw  " + this.position);
		// The window is centred on position and may reach below 0 or past DAY_DURATION near the
		// ends of the day; each draw method clamps to the day itself.
		visibleStart = position - factor / 2;
		visibleEnd = position + factor / 2;
		drawLocalFiles(canvas);
		drawCloudFiles(canvas);
		drawTimeLabels(canvas);
		drawGrid(canvas);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {

		// endDrag recycles the tracker and sets it to null, so it is obtained again here on the
		// next gesture.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}

		int actionMasked = ev.getActionMasked();

		switch (actionMasked) {
			case MotionEvent.ACTION_DOWN: {
				velocityTracker.clear();

				// A touch while a fling is still running catches it. The view counts as dragging
				// at once, stops the animation and skips the touch-slop wait.
				isDragging = !scroller.isFinished();
				if (isDragging) {
					ViewParent parent = getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
					scroller.abortAnimation();

					if (scrollListener != null) {
						scrollListener.onStartDragScroll(this);
					}
				}

				lastTouchX = (int) ev.getX();
				activePointerId = ev.getPointerId(0);
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				if (ev.getPointerCount() == 2 && supportDoublePointer) {
					float xPointer1 = ev.getX(0);
					float xPointer2 = ev.getX(1);

					// Zoom begins only once the fingers are more than touchSlop apart, which also
					// keeps zoomSpan above zero for the division below.
					if (!isZooming && Math.abs(xPointer1 - xPointer2) > touchSlop) {
						ViewParent parent = getParent();
						if (parent != null) {
							parent.requestDisallowInterceptTouchEvent(true);
						}
						isZooming = true;
						zoomSpan = (int) Math.abs(xPointer1 - xPointer2);
						factorBeforeZoom = factor;
						if (scrollListener != null) {
							scrollListener.onStartZoom(this);
						}
					}

					if (isZooming) {
						// This local scale shadows the field and is the current finger span over
						// the starting span. For example, 200 px at the start and 400 px now gives
						// 2.0, so factor becomes factorBeforeZoom / 2 (zoom in); setFactor clamps
						// the result.
						final double scale = Math.abs(xPointer1 - xPointer2)
								/ zoomSpan;
						if (scale != 1.0) {
							// 结合上一步一个判断，就是说只要两点一动就会设置
							setFactor((int) (factorBeforeZoom / scale));
						}
						// While zooming, the move is consumed here so two-finger movement does not
						// also drag the bar.
						return true;
					}
				}

				final int index = ev.findPointerIndex(activePointerId);
				if (index == -1) {
					LogUtil.e(TAG, "Invalid pointerId=" + activePointerId
							+ " in onTouchEvent");
				} else {
					final int x = (int) ev.getX(index);
					// A positive distance means the finger moved left, which moves scrollX and the
					// time forward.
					int scrollDistance = lastTouchX - x;
					if (!isDragging && Math.abs(scrollDistance) > touchSlop) {
						ViewParent parent = getParent();
						if (parent != null) {
							parent.requestDisallowInterceptTouchEvent(true);
						}
						isDragging = true;
						// Removing touchSlop from the first step keeps the bar from jumping by the
						// slop distance. For example, with a slop of 24, a 30 px move scrolls only
						// 6 px.
						if (scrollDistance > 0) {
							scrollDistance -= touchSlop;
						} else {
							scrollDistance += touchSlop;
						}

						if (scrollListener != null) {
							scrollListener.onStartDragScroll(this);
						}
					}

					if (isDragging) {
						lastTouchX = x;
						isDragScrollActive = true;
						scrollDistanceBy(scrollDistance);
					}
				}
				break;
			}

			case MotionEvent.ACTION_UP: {
				if (isZooming) {
					stopZoom();
				}

				if (isDragging) {
					final VelocityTracker velocityTracker = this.velocityTracker;
					// Velocity is in pixels per second, capped at maxFlingVelocity.
					velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

					final int initialVelocity = (int) velocityTracker
							.getXVelocity(activePointerId);

					if (Math.abs(initialVelocity) > minFlingVelocity) {
						// Negated because a finger moving right (positive velocity) must reduce
						// scrollX, going back in time. After a fling, onStopDragScroll waits until
						// computeScroll sees the scroller finish.
						fling(-initialVelocity);
						endDrag();
					} else {
						endDrag();
						stopDragScroll();
					}
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL: {
				if (isZooming) {
					stopZoom();
				}

				if (isDragging) {
					endDrag();
					stopDragScroll();
				}
				break;
			}

			case MotionEvent.ACTION_POINTER_DOWN: {
				final int index = ev.getActionIndex();
				// The newest finger becomes the one that drives dragging, and lastTouchX restarts
				// from it so the bar does not jump.
				lastTouchX = (int) ev.getX(index);
				activePointerId = ev.getPointerId(index);
				break;
			}

			case MotionEvent.ACTION_POINTER_UP: {
				handlePointerUp(ev);

				// After handlePointerUp the active pointer is one that stays down, so its index is
				// looked up again before reading x.
				final int index = ev.findPointerIndex(activePointerId);
				lastTouchX = (int) ev.getX(index);
				// 停止zooming时做的一些状态维护
				if (isZooming && ev.getPointerCount() < 3) {
					// pointerCount still includes the finger being lifted, so below 3 means at
					// most one finger remains.
					stopZoom();
				}
				break;
			}
		}

		// endDrag may have recycled the tracker during this event, hence the null check. Otherwise
		// every event, including ACTION_DOWN after the clear, feeds the velocity estimate.
		if (velocityTracker != null) {
			velocityTracker.addMovement(ev);
		}
		return true;
	}

	// 当前的activePointerId离开屏幕时，需要把lastTouchX设置为剩余pointer所在点的x值，
	// 然后设置activePointerId为这个新的pointer。当两个pointer抬起一个时，
	// 剩下的那个pointer取另一个index即可
	public final void handlePointerUp(MotionEvent ev) {
		// This is the index of the pointer that is leaving, the same value getActionIndex() gives.
		final int actionIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int actionPointerId = ev.getPointerId(actionIndex);

		if (actionPointerId == activePointerId) {
			// Only indices 0 and 1 are considered, so the replacement is the other of the first
			// two pointers.
			int newAcIndex = 0;
			if (actionIndex == 0) {
				newAcIndex = 1;
			} else {
				newAcIndex = 0;
			}

			lastTouchX = (int) ev.getX(newAcIndex);
			activePointerId = ev.getPointerId(newAcIndex);

			if (velocityTracker != null) {
				// Clearing keeps movement of the lifted finger from mixing into the fling velocity
				// of the new one.
				velocityTracker.clear();
			}
		}
	}

	/**
	 * Releases the tracker but leaves isDragScrollActive set, so stopDragScroll, called now or
	 * when a fling ends, can still report the stop.
	 */
	public final void endDrag() {
		isDragging = false;

		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * onStopDragScroll fires once per drag, and only if scrollDistanceBy actually ran during it.
	 */
	public final void stopDragScroll() {
		if (isDragScrollActive) {
			isDragScrollActive = false;

			if (scrollListener != null) {
				scrollListener.onStopDragScroll(this);
			}
		}
	}

	/**
	 * onStopZoom is withheld while a one-finger drag is in progress.
	 */
	public final void stopZoom() {
		if (isZooming) {
			isZooming = false;
			if (scrollListener != null && !isDragging) {
				// 当正在isZooming的时候点上了一下。还会是isZooming状态
				scrollListener.onStopZoom(this);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int oldPos = position;
			// The scroller works in pixels at scrollScale, the scale when the animation began.
			// Dividing by it gives a time in ms, and the change from the old position is applied
			// as a time delta.
			int currPos = (int) (scroller.getCurrX() / scrollScale);
			if (oldPos != currPos) {
				scrollTimeBy(currPos - oldPos);
			}
			// 每次计算完Scroll之后，如果Scroll还没有完成，那么继续下一次动画刷新
			postInvalidateOnAnimation();
		} else if (!isDragging && isDragScrollActive) {
			stopDragScroll();
		}
	}

	/**
	 * 初始化数据后，显示指定时间点需要调用这个函数
	 * 
	 * @param time
	 */
	public final void scrollTimeBy(long time) {
		// The new position is clamped to the day: for example, 86,000,000 plus 1,000,000 stops at
		// 86,400,000. The listener gets absolute times for the new and old positions.
		int startPos = position;
		position = Math.min(DAY_DURATION,
				Math.max(0, (int) time + position));
		LogUtil.d(TAG + "scrollTimeBy", position + "");
		scrollX = (int) (position * scale);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, baseTime + position, baseTime
					+ startPos);
		}
		this.invalidate();
	}

	public void scrollTimeTo(long time) {
		// Converts an absolute time to a delta from the current position, so baseTime + 3,600,000
		// moves to 01:00 whatever the current position.
		scrollTimeBy(time - baseTime - position);
	}

	public final void scrollDistanceBy(int distance) {
		int startScrollX = scrollX;
		// scrollX is clamped to [0, getScrollRange()] and position is derived back from it, so
		// dragging works in pixels while the listener still receives times.
		scrollX = Math.max(0, Math.min(scrollX + distance, getScrollRange()));
		position = Math.min(DAY_DURATION,
				Math.max(0, (int) (scrollX / scale)));
		LogUtil.d(TAG + "  scrollDistanceBy", position + "   " + distance + "   " + scrollX);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(
					this,
					baseTime + (long) (((double) scrollX) / scale),
					baseTime + (long) (((double) startScrollX) / scale)
			);
		}
		this.invalidate();
	}

	public final void smoothScrollBy(long time) {
		// A call within 250 ms of the previous one jumps directly instead of starting another
		// animation. Any running animation is cut short first and its drag-scroll stop reported.
		if (AnimationUtils.currentAnimationTimeMillis() - lastAnimationTime > 250) {
			// The target is computed in pixels and clamped like a drag, then animated frame by
			// frame through computeScroll.
			int targetScrollX = Math.max(0,
					Math.min(scrollX + (int) (time * scale), getScrollRange()));
			int scrollDelta = targetScrollX - scrollX;
			scroller.startScroll(scrollX, 0, scrollDelta, 0);
			scrollScale = scale;
			postInvalidateOnAnimation();

		} else {
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
				stopDragScroll();
			}
			scrollTimeBy(time);
		}

		lastAnimationTime = AnimationUtils.currentAnimationTimeMillis();
	}

	public void smoothScrollTimeTo(long time) {
		smoothScrollBy(time - baseTime - position);
	}

	public int getScrollRange() {
		// The whole day in pixels at the current scale: for example, 86,400,000 ms * 0.0006 =
		// 51,840 px.
		return (int) (DAY_DURATION * scale);
	}

	public void fling(int velocityX) {
		// 已在边界且继续朝边界外滑动时不做fling
		boolean atEdge = (scrollX <= 0 && velocityX <= 0)
				|| (scrollX >= getScrollRange() && velocityX >= 0);

		if (!atEdge) {
			int bound = (int) (DAY_DURATION * scale);
			// Bounds the fling to [0, whole day in pixels]; scrollScale records the scale so
			// computeScroll can convert back to time.
			scroller.fling(scrollX, 0, velocityX, 0, 0, bound, 0, 0);
			scrollScale = scale;
			postInvalidateOnAnimation();
		}
	}

	public void setHistoryFile(List<CloudFile> cloudFileList,
							   List<RemoteFileInfo> localFileList) {
		// The lists are held by reference, not copied. postInvalidate lets callers on any thread
		// request a redraw.
		this.mCloudFileList = cloudFileList;
		this.mLocalFileList = localFileList;
		this.postInvalidate();
	}

	/**
	 * 设置缩放比例
	 * 
	 * @param factor
	 */
	public void setFactor(int factor) {
		// Returns early when the value is unchanged. Otherwise the value is clamped (for example,
		// 30,000 becomes minFactor 60,000), and scrollX is rebuilt from position so the centre
		// time stays put while the pixel scale changes.
		if (factor != this.factor) {
			this.factor = Math.max(Math.min(maxFactor, factor), minFactor);
			scale = ((double) getMeasuredWidth()) / this.factor;
			scrollX = (int) (position * scale);
			this.invalidate();
		}
	}

	public int getFactor() {
		return factor;
	}

	/**
	 * 设置基准日期
	 * 
	 * @param date
	 *            yyyy/MM/dd格式
	 */
	public void setCurrentDate(String date) {
		// All positions are offsets from this parsed midnight, so changing the date without moving
		// position shows the same time of day on the new date.
		baseTime = EZDateFormat.parse("yyyy/MM/dd", date);
		this.postInvalidate();
	}

	/**
	 * 根据当前的时间获取x坐标系上的位置，用于画label的位置
	 * @param timeInMs
	 * @return
	 */
	public float getOffxPosition(long timeInMs){
		// Measured from the view's centre, not its left edge: 5 minutes after position at 0.0006
		// px/ms gives +180 px, and earlier times give negative values.
		return (float)((timeInMs - baseTime - position) * scale);
	}

	public double getScale() {
		return scale;
	}

	/**
	 * These setters are synchronized on the view like the draw methods, so a swap waits for a draw
	 * pass that holds the lock.
	 */
	public synchronized void setLocalFilter(DeviceFilterInfo filterInfo){
		this.filterInfo = filterInfo;
		postInvalidate();
    }

	public synchronized void setLocalFile(List<RemoteFileInfo> localFileList) {
		mLocalFileList = localFileList;
		this.postInvalidate();
	}

	public synchronized void setCloudFile(List<CloudFile> cloudFileList) {
		mCloudFileList = cloudFileList;
		this.postInvalidate();
	}

	public synchronized void removeCloudFile(CloudFile cf) {
		// This changes the list the caller passed in, since it is held by reference. invalidate,
		// unlike postInvalidate, is for the UI thread.
		mCloudFileList.remove(cf);
		this.invalidate();
	}

	public List<RemoteFileInfo> getLocalFileList() {
		return mLocalFileList;
	}

	public List<CloudFile> getCloudFileList() {
		return mCloudFileList;
	}

	/**
	 * Absolute time at the centre of the view.
	 */
	public long getPositionTime() {
		return position + baseTime;
	}

	/**
	 * 设置是否支持双指缩放，默认为支持（true）
	 * 
	 * @param supportDoublePointer
	 */
	public void setSupportDoublePointer(boolean supportDoublePointer) {
		this.supportDoublePointer = supportDoublePointer;
	}

	public final synchronized void drawLocalFiles(Canvas canvas) {
		if (mLocalFileList == null || mLocalFileList.size() == 0)
			return;

		final int alSize = mLocalFileList.size();
		for (int i = 0; i < alSize; i++) {
			RemoteFileInfo rfi = mLocalFileList.get(i);
			// File times become ms offsets from baseTime, clamped to the day, so a recording
			// spanning midnight is drawn only within this day.
			int localStart = Math.max(
					0,
					(int) (rfi.getStartTime().getTimeInMillis() - baseTime));
			int localEnd = Math.min(DAY_DURATION,
					(int) (rfi.getStopTime().getTimeInMillis() - baseTime));
			/* 该段录像不在显示范围内 */
			if (localEnd <= visibleStart || localStart >= visibleEnd)
				continue;

			Rect rect = new Rect(0, 0, 0, (int) timeCutHeight);
			// Left and right are pixel distances from the window's left edge, and the canvas clips
			// any part past the view. The bar runs from the top down to timeCutHeight.
			rect.left = (int) ((localStart - visibleStart) * scale);
			rect.right = (int) ((localEnd - visibleStart) * scale);
			canvas.drawRect(rect, getFilePaint(rfi));
		}
	}

	public final synchronized void drawCloudFiles(Canvas canvas) {
		if (mCloudFileList == null || mCloudFileList.size() == 0)
			return;

		final int clSize = mCloudFileList.size();
		for (int i = 0; i < clSize; i++) {
			CloudFile cf = mCloudFileList.get(i);
			long cloudStart = Math.max(0,
					(int) (cf.getStartTime() - baseTime));
			long cloudEnd = Math.min(DAY_DURATION,
					(int) (cf.getStopTime() - baseTime));
			// 该段录像不在显示范围内
			if (cloudEnd <= visibleStart || cloudStart >= visibleEnd)
				continue;

			Rect cloudRect = new Rect(0, 0, 0, (int) timeCutHeight);
			cloudRect.left = (int) ((cloudStart - visibleStart) * scale);
			cloudRect.right = (int) ((cloudEnd - visibleStart) * scale);
			canvas.drawRect(cloudRect, getFilePaint(cf));

			List<CloudLabel> cloudLabels = cf.getLabelList();
			for (CloudLabel cloudLabel : cloudLabels) {
				long labelStart = cloudLabel.getLabelTime() - baseTime;
				// Labels exactly on either window edge are skipped, as well as those outside it.
				labelStart = Math.max(0, labelStart);
				// 这个label不在显示范围内
				if (labelStart <= visibleStart || labelStart >= visibleEnd)
					continue;

				// Each label is a flag flagWidth wide, centred on its time, placed labelOffset
				// below the bar and flagCutHeight tall.
				Rect labelRect = new Rect(0, (int) (timeCutHeight + labelOffset),
						0, (int) (timeCutHeight + labelOffset + flagCutHeight));
				labelRect.left = (int) ((labelStart - visibleStart) * scale)
						- flagWidth / 2;
				labelRect.right = labelRect.left + flagWidth;
				LogUtil.d(TAG + "  drawFlag", "rect.top:" + labelRect.top
						+ ",rect.left:" + labelRect.left + ",rect.right:"
						+ labelRect.right + ",rect.bottom:" + labelRect.bottom);
				canvas.drawRect(labelRect, labelPaint);
			}
		}
	}

	/**
	 * For a local file with AI info and a filter set: with person data and person criteria,
	 * filterPaint is returned when any one person matches every non-null criterion list (a null
	 * list accepts all values). Otherwise, filterPaint is returned when cars were detected and
	 * filterCarInfo is 1. A local file without filter paint uses alarmPaint unless its file type
	 * is 1, a cloud file uses alarmPaint for video types 2 to 6, and all others use barPaint.
	 */
	public final Paint getFilePaint(Object fileInfo) {
		if(fileInfo instanceof RemoteFileInfo){
			if(filterInfo != null && ((RemoteFileInfo) fileInfo).getAIInfos() != null
					&& ((RemoteFileInfo) fileInfo).getAIInfos().AIInfo!=null){
				if(((RemoteFileInfo) fileInfo).getAIInfos().AIInfo.person != null
						&& filterInfo.filterPersionInfo != null) {
					for (DeviceRecordAIInfo.AIPersonInfo aiPersonInfo : ((RemoteFileInfo) fileInfo).getAIInfos().AIInfo.person) {
						List<Integer> genders = filterInfo.filterPersionInfo.genders;
						if (genders != null && genders.indexOf(Integer.valueOf(aiPersonInfo.gender)) == -1) {
							continue;
						}
						List<Integer> cloths = filterInfo.filterPersionInfo.cloths;
						if (cloths != null && cloths.indexOf(Integer.valueOf(aiPersonInfo.cloth)) == -1) {
							continue;
						}
						List<Integer> pants = filterInfo.filterPersionInfo.pants;
						if (pants != null && pants.indexOf(Integer.valueOf(aiPersonInfo.pants)) == -1) {
							continue;
						}
						return filterPaint;
					}
				}else{
					if(((RemoteFileInfo) fileInfo).getAIInfos().AIInfo.car!=null
							&&((RemoteFileInfo) fileInfo).getAIInfos().AIInfo.car.size()>0
							&& filterInfo.filterCarInfo==1) {
						return filterPaint;
					}
				}

			}
			if (((RemoteFileInfo) fileInfo).getFileType() != 1) {
				return alarmPaint;
			}
		}
		else if(fileInfo instanceof CloudFile) {
			if(((CloudFile)fileInfo).getVideoType()==2 ||
					((CloudFile)fileInfo).getVideoType()==3 ||
					((CloudFile)fileInfo).getVideoType()==4||
					((CloudFile)fileInfo).getVideoType()==5||
					((CloudFile)fileInfo).getVideoType()==6){
				return alarmPaint;
			}
		}
		return barPaint;
	}

	public final void drawTimeLabels(Canvas canvas) {
		// Label spacing, in minutes, grows with the window. A 30-minute window falls in [20,40)
		// and gives (30/20)*5 = 5 minutes, a 100-minute window gives (100/80)*20 = 20, and the
		// full day gives (1440/240)*60 = 360.
		final int minute = (int) (factor / 60000L);
		int labelStep;
		if (minute >= 240 && minute <= 1440){/*[4h,24h]分钟*/
			labelStep = (minute / 240) * 60;
		} else if (minute >= 120){/*[2h,4h]*/
			/* 0:0 0:30 1:0 1:30 2:0 2:30 ... */
			labelStep = (minute / 120) * 30;
		} else if (minute >= 80){/*[80min,120min]*/
			/* 0:0 0:20 0:40 1:0 1:20 1:40 2:0 2:20 2:40 ... */
			labelStep = (minute / 80) * 20;
		} else if (minute >= 40){/*[40min,80min]*/
			labelStep = (minute / 40) * 10;
		} else if (minute >= 20){/*[20min,40min]*/
			labelStep = (minute / 20) * 5;
		} else if (minute >= 8){/*[8min,20min]*/
			labelStep = (minute / 8) * 2;
		} else {/*[0,8min]*/
			labelStep = 1;
		}
		labelStep *= 60 * 1000; 

		// Start is floored and end ceiled to whole steps, so labels centred just off-screen are
		// still drawn partly visible. Both are clamped to the day.
		int startTime = Math.max(0, (int) Math.floor(visibleStart
				/ ((double) labelStep))
				* labelStep);
		int endTime = Math.min(DAY_DURATION, (int) Math.ceil(visibleEnd
				/ ((double) labelStep))
				* labelStep);
		for (int i = startTime; i <= endTime; i += labelStep) {
			int offx = (int) ((i - visibleStart) * scale);
			String strTime = EZDateFormat.format("HH:mm", i + baseTime);
			// Text is centred on its time's x position, with the baseline timeTextPadding below
			// the flag row.
			canvas.drawText(strTime, offx - textPaint.measureText(strTime)/2,
					timeCutHeight + labelOffset + flagCutHeight + timeTextPadding, textPaint);
		}
	}

	/**
	 * 时间条边上的小竖线刻度
	 */
	public final void drawGrid(Canvas canvas) {
		// Hour ticks are always drawn full length, plus one finer half-length set chosen by the
		// zoom band (15, 5 or 1 minute). Windows under 20 minutes add 10-second ticks at a third
		// length, and coarser ticks are redrawn by finer sets at the same x.
		int stdStrokeLength = CommonUtils.dip2px(getContext(), 15);
		pointPaint.setStrokeWidth(CommonUtils.dip2px(getContext(), .5f));
		final int minute = (int) (factor / 60000L);
		drawTickLines(canvas, stdStrokeLength, 60 * 60 * 1000);
		if (minute >= 240 && minute <= 1440) {/*[4h,24h]分钟*/
			drawTickLines(canvas, stdStrokeLength / 2, 15 * 60 * 1000);
		} else if (minute >= 80 && minute < 240) {/*[80min,240min)*/
			drawTickLines(canvas, stdStrokeLength / 2, 5 * 60 * 1000);
		} else if (minute < 80){/*[0,80)*/
			drawTickLines(canvas, stdStrokeLength / 2, 1 * 60 * 1000);
		}
		if (minute < 20) {/*[0,20)*/
			drawTickLines(canvas, stdStrokeLength / 3, 10 * 1000);//时间窗口小于20分钟时每10秒一个刻度
		}
	}

	public final void drawTickLines(Canvas canvas, int height, int timeInc) {
		// Unlike the labels, start is ceiled and end floored, so only ticks inside the window are
		// drawn; they hang down from the bottom of the flag row.
		int startTime = Math.max(0, (int) Math.ceil(visibleStart
				/ ((double) timeInc))
				* timeInc);
		int endTime = Math.min(DAY_DURATION, (int) Math.floor(visibleEnd
				/ ((double) timeInc))
				* timeInc);
		int lineTop = (int) (timeCutHeight + labelOffset + flagCutHeight);
		for (int i = startTime; i <= endTime; i += timeInc) {
			float offx = (int) ((i - visibleStart) * scale);
			canvas.drawLine(offx, lineTop,
					offx,
					lineTop + height, pointPaint);
		}
	}

	public int getMaxFactor() {
		return maxFactor;
	}

	public int getMinFactor() {
		return minFactor;
	}

	public int getLabelBottomMerginTop() {
		// Height left below the stacked bar, gap and flag row, the area where ticks and time text
		// are drawn.
		return this.getHeight() - (int)(timeCutHeight + labelOffset + flagCutHeight);
	}
}
