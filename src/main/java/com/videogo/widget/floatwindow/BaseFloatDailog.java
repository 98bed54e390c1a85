/*
 * Drives a draggable floating button, shown in its own window through WindowManager, that snaps to
 * the left or right screen edge and can open into a side menu. Views and hooks come from the
 * abstract methods, or from GetViewCallback whenever callback is non-null, and every hook call
 * checks callback first. Touches pass through touchListener into handleTouchDown, handleTouchMove
 * and handleTouchUp. Releasing a collapsed button starts slideAnimator, which posts moveRunnable
 * to slideToEdge until an edge is hit, then onDragFinished. Two CountDownTimers shrink an idle
 * button and close an idle menu, while the shown, expanded, moving and dismissed flags gate show,
 * hide, openOrCloseMenu and dismiss.
 */
package com.videogo.widget.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;

public abstract class BaseFloatDailog {

    /**
     * Values for side and initSide; branches test one constant and send every other value down the
     * else path.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    /**
     * Top margin used by clampPosition; the constructor sets it to the status bar height from
     * Utils, and setOffsetToTop overrides it.
     */
    public int offsetToTop;
    /**
     * Bottom margin used by clampPosition; the constructor replaces this zero with 50dp converted
     * to pixels.
     */
    public int offsetToBottom = 0;
    /**
     * Edge the button is attached to; handleTouchUp reassigns it from the release position, and
     * elsewhere it selects between leftView and rightView.
     */
    public int side;
    public Context context;
    public int initSide;
    /**
     * Main-thread handler that receives moveRunnable from every slideAnimator update.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Interpolator interpolator = new LinearInterpolator();
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * When splitViews is false, initViews makes logoView, leftView and rightView the same object,
     * so removing or translating one affects all three.
     */
    public View logoView;
    public View leftView;
    public View rightView;
    /**
     * Kept from getRightContent; the left content result is not stored anywhere.
     */
    public View rightContent;
    /**
     * When non-null, each view factory and hook goes to this object instead of the abstract
     * methods. The constructor runs initViews while this field is still null, so the initial views
     * come from the abstract methods.
     */
    public GetViewCallback callback;
    /**
     * True while the window is being repositioned; clampPosition and moveRunnable set it, while
     * touch down, short moves and the end of a slide clear it. While it is true, openOrCloseMenu
     * returns at once and neither timer's onFinish acts.
     */
    public boolean moving = false;
    /**
     * Last raw screen position of the pointer, updated on down and move and read by handleTouchUp
     * for the tap test and the side choice.
     */
    public float touchX;
    public float touchY;
    /**
     * Raw position at touch down; the drag and tap thresholds measure distance from here.
     */
    public float pressRawX;
    public float pressRawY;
    /**
     * Pointer position inside the view at touch down; subtracting it keeps the grabbed point under
     * the finger, e.g. offset (20,30) and raw (300,500) put the window at x=280, y=470.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Display size read once in initWindow; it bounds edge sliding and vertical clamping.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Latest slideAnimator value, up to 64, used as the pixel step of each slideToEdge call.
     */
    public int moveStep;
    public boolean applicationDialog = false;
    /**
     * Returns true for every action, so this listener consumes the whole gesture and taps are
     * detected in handleTouchUp instead. CANCEL is handled like UP, so an interrupted gesture
     * still ends with a snap or tap check.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handleTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleTouchMove(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    handleTouchUp();
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    /**
     * Both animators are rebuilt on each use: slideAnimator on every collapsed touch up,
     * menuAnimator on every menu toggle; dismiss cancels whichever is running.
     */
    public ValueAnimator slideAnimator = null;
    public ValueAnimator menuAnimator = null;
    /**
     * Created by initTimers: logoTimer runs 2 s with 200 ms ticks, menuTimer 5 s with 500 ms
     * ticks.
     */
    public CountDownTimer logoTimer;
    public CountDownTimer menuTimer;
    /**
     * expanded marks the menu as open, shown marks a view as attached to the WindowManager, and
     * dismissed stays set once dismiss has run.
     */
    public boolean expanded = false;
    /**
     * autoClose lets menuTimer close an open menu and autoHide lets logoTimer shrink the collapsed
     * button; both are read on each tick, so changing them affects a running timer.
     */
    public boolean autoClose = true;
    public boolean autoHide = false;
    public boolean shown = false;
    public boolean dismissed = false;
    /**
     * When true, logo, left and right are separate windows swapped in and out; when false, one
     * view is widened by expandOffset and shifted by translation. It is still false when the
     * constructor's initViews runs.
     */
    public boolean splitViews = false;
    /**
     * One slide step; it sets moving before slideToEdge so the hooks it calls see the window as
     * moving.
     */
    public Runnable moveRunnable = new Runnable() {
        @Override
        public void run() {
            moving = true;
            slideToEdge();
        }
    };
    /**
     * Width added to the window when the menu opens and the distance the menu animation translates
     * over; zero unless the five-argument constructor supplies it.
     */
    public int expandOffset;
    /**
     * 70dp in pixels from the five-argument constructor, otherwise zero, in which case show falls
     * back to WRAP_CONTENT.
     */
    public int collapsedWidth;

    /**
     * View factories, called only by initViews and only while callback is null.
     */
    public abstract View getLogoView(LayoutInflater inflater);

    public abstract View getLeftView(LayoutInflater inflater);

    public abstract View getRightView(LayoutInflater inflater);

    public abstract View getLeftContent(LayoutInflater inflater);

    public abstract View getRightContent(LayoutInflater inflater);

    /**
     * Reports drag progress: offsetPercent is 0 at either screen edge and 1 at the horizontal
     * center; end is true for slide steps, finished slides and short moves, false for real drag
     * moves.
     */
    public abstract void dragingLogoViewOffset(View logoView, boolean moving, boolean end,
                                               float offsetPercent);

    public abstract void logoViewDraged(View logoView);

    public abstract void logoViewClick(View logoView);

    public abstract void leftViewClick(View leftView);

    public abstract void rightViewClick(View rightView);

    public abstract void leftOrRightViewClosed(View leftView);

    public abstract void leftViewOpened(View leftView);

    public abstract void rightViewOpened(View rightView);

    /**
     * Called on touch down while collapsed; the two shrink hooks are called when logoTimer
     * finishes with autoHide on.
     */
    public abstract void resetLogoViewSize(int side, View logoView);

    /**
     * Reached from dismiss when callback is null.
     */
    public abstract void onDestoryed();

    public abstract void shrinkLeftLogoView(View v);

    public abstract void shrinkRightLogoView(View v);

    /**
     * initWindow runs first and sets windowManager, layoutParams and the screen size that later
     * calls read; the offsets are assigned after initViews. An initY of zero or less is replaced
     * by a default height inside initWindow.
     */
    public BaseFloatDailog(Context context, int initSide, int initY) {
        this.context = context;
        this.initSide = initSide;
        side = this.initSide;
        initWindow(initY);
        initTimers();
        initViews();
        offsetToTop = Utils.getStatusBarHeight(context);
        offsetToBottom = Utils.dp2px(context, 50f);
    }

    /**
     * expanded and expandOffset are set only after the three-argument constructor has finished, so
     * window setup and view creation see the collapsed defaults; show later reads expanded and, if
     * true, attaches the side view directly.
     */
    public BaseFloatDailog(Context context, int initSide, int initY, boolean expanded,
                           int expandOffset) {
        this(context, initSide, initY);
        this.expanded = expanded;
        this.expandOffset = expandOffset;
        this.collapsedWidth = Utils.dp2px(context, 70f);
    }

    /**
     * Runs at most once. The other state flags and onDestoryed sit in the same try as the removal, so
     * they are reached only if removal does not throw.
     */
    public void dismiss() {
        // Once dismissed is set, later show, hide, openOrCloseMenu and dismiss calls return at
        // once, and a running menu animation skips its follow-up.
        if (dismissed) {
            return;
        }
        Log.d("BaseFloatDailog", "dismiss");
        logoView.clearAnimation();
        dismissed = true;
        try {
            if (slideAnimator != null && slideAnimator.isRunning()) {
                slideAnimator.cancel();
            }
            if (menuAnimator != null && menuAnimator.isRunning()) {
                menuAnimator.cancel();
            }
            // Cancelling the slide runs onDragFinished, which restarts logoTimer.
            logoTimer.cancel();
            menuTimer.cancel();
            // Removal follows the rule show used to attach: the side view when expanded, the logo
            // otherwise; in single-view mode both are the same object.
            if (shown && expanded == true) {
                windowManager.removeViewImmediate(side == LEFT ? leftView : rightView);

            } else if (shown) {
                windowManager.removeViewImmediate(logoView);
            }
            expanded = false;
            moving = false;
            shown = false;
            dismissed = true;
            // The destroy notification goes to callback when set, otherwise to the subclass.
            if (callback == null) {
                onDestoryed();
            } else {
                callback.onDestoryed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Detaches the current view without setting dismissed or changing expanded, so a later show
     * reattaches the same kind of view and restarts its timer.
     */
    public void hide() {
        if (!shown || dismissed) {
            return;
        }
        Log.d("BaseFloatDailog", "hide");
        try {
            logoTimer.cancel();
            menuTimer.cancel();
            if (expanded == true) {
                windowManager.removeViewImmediate(side == LEFT ? leftView : rightView);

            } else {
                windowManager.removeViewImmediate(logoView);
            }

            moving = false;
            shown = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isApplictionDialog() {
        return applicationDialog;
    }

    public boolean isExpaned() {
        return expanded;
    }

    /**
     * Opening attaches or widens the view before animating and calls openMenu afterwards; closing
     * animates first and calls closeMenu(false) at the end.
     */
    public void openOrCloseMenu() {
        if (moving || dismissed) {
            return;
        }
        Log.d("BaseFloatDailog", "openOrCloseMenu isExpaned:" + expanded);
        final boolean opening = !expanded;
        if (opening) {
            try {

                // Split mode swaps the logo window for the side panel, reusing layoutParams so the
                // panel appears at the logo's position.
                if (splitViews) {
                    windowManager.removeViewImmediate(logoView);
                    if (side == RIGHT) {
                        windowManager.addView(rightView, layoutParams);
                    } else {
                        windowManager.addView(leftView, layoutParams);
                    }
                } else {
                    // Single-view mode widens the one window instead, e.g. collapsedWidth 210 px
                    // and expandOffset 300 give 510, and hides the close view while open.
                    layoutParams.width = collapsedWidth + expandOffset;
                    windowManager.updateViewLayout(logoView, layoutParams);
                    try {
                        View close = logoView.findViewById(R.id.close);
                        if (close != null) {
                            close.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            expanded = true;
            shown = true;
            // Stopping logoTimer keeps the button from shrinking while the menu is open; the
            // closing path stops menuTimer so it cannot call back in during the animation.
            logoTimer.cancel();
        } else {
            menuTimer.cancel();
        }

        // The animated view is the one attached at this moment: the side panel in split mode, the
        // single logo view otherwise.
        final View view = splitViews
                ? (side == RIGHT ? rightView : leftView)
                : logoView;

        // Opening slides in from beyond the edge to 0 and closing slides back out: on the right,
        // translation runs expandOffset to 0 or 0 to expandOffset; on the left, the same with
        // -expandOffset. With expandOffset 300 on the right, opening goes 300 to 0 over 300 ms.
        menuAnimator = ValueAnimator.ofInt(
                side == RIGHT
                        ? (opening ? expandOffset : 0)
                        : (opening ? -expandOffset : 0),
                side == RIGHT
                        ? (opening ? 0 : expandOffset)
                        : (opening ? 0 : -expandOffset)
        );
        menuAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (Integer) animation.getAnimatedValue();
                view.setTranslationX(x);
            }
        });
        menuAnimator.setInterpolator(interpolator);
        menuAnimator.setDuration(300L);
        menuAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A dismiss during the animation has already removed the views, so the follow-up
                // is skipped.
                if (dismissed) {
                    return;
                }
                // Posting runs openMenu or closeMenu from the view's message queue after this
                // animator callback returns, not inside it.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (opening) {
                            openMenu();
                        } else {
                            closeMenu(false);
                        }
                    }
                });

            }
        });
        menuAnimator.start();
    }


    /**
     * Writes an int to the private floatLogo preferences; apply commits in the background and any
     * exception is only printed.
     */
    public void saveSetting(String key, int value) {

        try {
            SharedPreferences pref = context.getSharedPreferences("floatLogo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setOffsetToBottom(int offsetToBottom) {
        this.offsetToBottom = offsetToBottom;
    }

    public void setOffsetToTop(int offsetToTop) {
        this.offsetToTop = offsetToTop;
    }

    /**
     * Attaches the view that matches expanded and starts that state's timer; returns at once if
     * already shown or dismissed.
     */
    public void show() {
        if (shown || dismissed) {
            return;
        }

        Log.d("BaseFloatDailog", "show isExpaned:" + expanded);
        if (expanded) {
            try {

                if (windowManager != null && layoutParams != null && rightView != null &&
                        leftView != null) {
                    if (side == RIGHT) {
                        windowManager.addView(rightView, layoutParams);
                    } else {
                        windowManager.addView(leftView, layoutParams);
                    }
                }
                menuTimer.start();
                shown = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Single-view mode resets any earlier expanded width to collapsedWidth, or
                // WRAP_CONTENT when it is zero, and shows the close view again.
                if (!splitViews && logoView != null) {
                    layoutParams.width = collapsedWidth > 0 ? collapsedWidth
                            : WindowManager.LayoutParams.WRAP_CONTENT;
                    try {
                        View close = logoView.findViewById(R.id.close);
                        if (close != null) {
                            close.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (windowManager != null && layoutParams != null && logoView != null) {
                    windowManager.addView(logoView, layoutParams);
                }
                logoTimer.start();
                shown = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * rightView is always requested; without splitViews it doubles as logo and left view, so one
     * factory supplies the only window. A null logo view aborts with IllegalArgumentException
     * before any listener is set.
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);

        rightView = callback == null
                ? getRightView(inflater)
                : callback.getRightView(inflater);

        if (callback == null) {
            rightContent = getRightContent(inflater);
        } else {
            rightContent = callback.getRightContent(inflater);
        }

        if (splitViews) {
            logoView = callback == null
                    ? getLogoView(inflater)
                    : callback.getLogoView(inflater);
            leftView = callback == null
                    ? getLeftView(inflater)
                    : callback.getLeftView(inflater);

            // Called for the left content, but its result is discarded.
            if (callback == null) {
                getLeftContent(inflater);
            } else {
                callback.getLeftContent(inflater);
            }

        } else {
            leftView = logoView = rightView;
        }

        if (logoView == null) {
            throw new IllegalArgumentException("Must impl GetViewCallback or impl "
                    + getClass().getSimpleName() + "and make getLogoView() not return null !");
        }
        // Every view that can be attached gets the same touchListener; in single-view mode
        // rightView covers all three.
        if (splitViews) {
            logoView.setOnTouchListener(touchListener);
            leftView.setOnTouchListener(touchListener);
        }
        rightView.setOnTouchListener(touchListener);
    }

    /**
     * Each timer checks its flags on every tick and cancels itself once they fail; callers restart
     * them with start(), which counts the full duration again.
     */
    public final void initTimers() {
        logoTimer = new CountDownTimer(2000L, 200L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // logoTimer keeps running only while collapsed with autoHide on; onFinish shrinks
                // the button toward its current side unless it is moving.
                if (expanded || !autoHide) {
                    logoTimer.cancel();
                }

            }

            @Override
            public void onFinish() {
                if (!expanded && autoHide) {
                    if (!moving) {
                        if (side == LEFT) {
                            if (callback == null) {
                                shrinkLeftLogoView(logoView);
                            } else {
                                callback.shrinkLeftLogoView(logoView);
                            }

                        } else {
                            if (callback == null) {
                                shrinkRightLogoView(logoView);
                            } else {
                                callback.shrinkRightLogoView(logoView);
                            }

                        }
                    }
                } else {
                    logoTimer.cancel();
                }

            }
        };

        menuTimer = new CountDownTimer(5000L, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // menuTimer keeps running only while expanded with autoClose on; on finish it
                // calls openOrCloseMenu, which takes the closing path because expanded is true.
                if (!expanded || !autoClose) {
                    menuTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!expanded || !autoClose) {
                    menuTimer.cancel();
                } else if (!moving) {
                    openOrCloseMenu();
                }
            }
        };
    }

    /**
     * Runs after the opening animation; split and single-view modes make the same side-based hook
     * calls, and menuTimer then starts the auto-close countdown.
     */
    public final void openMenu() {
        Log.d("BaseFloatDailog", "openMenu");
        try {


            if (splitViews) {
                if (side == RIGHT) {
                    if (callback == null) {
                        rightViewOpened(rightView);
                    } else {
                        callback.rightViewOpened(rightView);
                    }

                } else {
                    if (callback == null) {
                        leftViewOpened(leftView);
                    } else {
                        callback.leftViewOpened(leftView);
                    }
                }
            } else {
                if (side == RIGHT) {
                    if (callback == null) {
                        rightViewOpened(rightView);
                    } else {
                        callback.rightViewOpened(rightView);
                    }

                } else {
                    if (callback == null) {
                        leftViewOpened(leftView);
                    } else {
                        callback.leftViewOpened(leftView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        menuTimer.start();
    }

    /**
     * End of a slide, from onAnimationEnd or onAnimationCancel: x above screenWidth is pinned, y
     * is clamped, moving is cleared, the final position is reported with percent 0, and logoTimer
     * restarts so the autoHide countdown begins after each drag.
     */
    public final void onDragFinished() {
        if (Math.abs(layoutParams.x) < 0) {
            layoutParams.x = 0;
        } else if (Math.abs(layoutParams.x) > screenWidth) {
            layoutParams.x = screenWidth;
        }
        clampPosition();
        moving = false;
        if (callback == null) {
            dragingLogoViewOffset(logoView, false, true, 0);
        } else {
            callback.dragingLogoViewOffset(logoView, false, true, 0);
        }
        if (callback == null) {
            logoViewDraged(logoView);
        } else {
            callback.logoViewDraged(logoView);
        }
        logoTimer.start();
    }

    /**
     * Applies only while collapsed and sets moving true whether or not anything is clamped,
     * leaving callers to clear it. y plus or minus half the view height is checked against the
     * limits: with height 100, screenHeight 2000 and offsetToBottom 150, y+50 >= 1850 moves y to
     * 1800, and y-50 <= 0 moves y to offsetToTop.
     */
    public final void clampPosition() {
        moving = true;
        try {
            if (!expanded) {
                if (layoutParams.y - logoView.getHeight() / 2 <= 0) {
                    layoutParams.y = 0 + offsetToTop;
                    moving = true;
                } else if (layoutParams.y + logoView.getHeight() / 2 >= screenHeight - offsetToBottom) {
                    layoutParams.y = screenHeight - logoView.getHeight() / 2 - offsetToBottom;
                    moving = true;
                }
                windowManager.updateViewLayout(logoView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A drag starts only once the pointer moves more than a quarter of the view width on either
     * axis; e.g. width 120 needs over 30 px.
     */
    public final void handleTouchMove(MotionEvent event) {
        touchX = event.getRawX();
        touchY = event.getRawY();
        //移动达到指定距离才移动悬浮球
        if (Math.abs(touchX - pressRawX) > logoView.getWidth() / 4 ||
                Math.abs(touchY - pressRawY) > logoView.getWidth() / 4) {

            // Dragging an open menu first closes it with moving true, so the close skips the
            // remove-and-readd step in single-view mode.
            if (expanded)
                closeMenu(true);
            layoutParams.x = (int) (touchX - touchOffsetX);
            layoutParams.y = (int) (touchY - touchOffsetY);
            clampPosition();
            // Fraction of the way to the center: screenWidth 1080 gives edge 540, so x 270 yields
            // 0.5, x 0 or 1080 yields 0 and x 540 yields 1.
            double edge = screenWidth / 2;
            float percent = (float) ((edge - Math.abs(layoutParams.x -
                    edge)) / edge);
            if (callback == null) {
                dragingLogoViewOffset(logoView, moving, false, percent);
            } else {
                callback.dragingLogoViewOffset(logoView, moving, false,
                        percent);
            }
        } else {
            // Small movements leave the window in place and, while collapsed, report an end offset
            // of 0.
            moving = false;

            if (!expanded) {
                if (callback == null) {
                    dragingLogoViewOffset(logoView, false, true, 0);
                } else {
                    callback.dragingLogoViewOffset(logoView, false, true,
                            0);
                }
            }

        }
    }

    /**
     * Picks the WindowManager and window type from the context, reads the screen size and places
     * the button at the chosen edge.
     */
    public final void initWindow(int initY) {
        layoutParams = new WindowManager.LayoutParams();
        // An Activity context keeps the window inside that activity's window stack, and
        // applicationDialog records this. Any other context uses the system window service with
        // the type values below.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            applicationDialog = true;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // API 26 and above use TYPE_APPLICATION_OVERLAY; API 19 to 23 use TYPE_TOAST; API 24,
            // 25 and anything below 19 use TYPE_PHONE.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            applicationDialog = false;
        }
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // FLAG_NOT_FOCUSABLE leaves key focus with the window behind; FLAG_LAYOUT_IN_SCREEN places
        // the window against the whole screen.
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        side = initSide;
        // A non-positive initY becomes a sixth of the screen height, e.g. 320 on a 1920-pixel
        // screen.
        initY = initY <= 0 ? (screenHeight / 2) / 3 : initY;
        // The button starts flush with its side: x 0 on the left, x screenWidth on the right.
        if (side == LEFT) {
            layoutParams.x = 0;
        } else {
            layoutParams.x = screenWidth;
        }
        if (initY == 0 || initY == initY) {
            layoutParams.y = initY;
        } else {
            layoutParams.y = initY;
        }
        layoutParams.alpha = 1.0f;
        // Both dimensions wrap content; show replaces the width with collapsedWidth when that is
        // nonzero in single-view mode.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Collapsed: picks the nearer screen half as the side, starts the edge slide, then treats the
     * gesture as a tap if it stayed within a fifth of the view size. Expanded: no slide and no
     * side change; a tap goes to the click hook of the current side.
     */
    public final void handleTouchUp() {
        if (!expanded) {

            // e.g. with screenWidth 1080, a release at touchX 600 chooses RIGHT and one at 500
            // chooses LEFT.
            if (touchX < screenWidth / 2) {
                side = LEFT;
            } else {
                side = RIGHT;
            }
            // Each update stores the animated value in moveStep and posts one slideToEdge step;
            // end and cancel both lead to onDragFinished.
            slideAnimator = ValueAnimator.ofInt(64);
            slideAnimator.setInterpolator(interpolator);
            slideAnimator.setDuration(300L);
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveStep = (Integer) animation.getAnimatedValue();
                    handler.post(moveRunnable);
                }
            });
            slideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    onDragFinished();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    onDragFinished();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            if (!slideAnimator.isRunning()) {
                slideAnimator.start();
            }
            // Tap tolerance is a fifth of width and height, e.g. 24 px for a 120 px view, below
            // the quarter-width drag threshold, so a move of 25 to 30 px neither drags nor clicks.
            if (Math.abs(touchX - pressRawX) > logoView.getWidth() / 5 ||
                    Math.abs(touchY - pressRawY) > logoView.getHeight() / 5) {
                moving = false;
            } else {

                if (callback == null) {
                    logoViewClick(logoView);
                } else {
                    callback.logoViewClick(logoView);
                }

            }
        } else {
            if (Math.abs(touchX - pressRawX) > logoView.getWidth() / 5 ||
                    Math.abs(touchY - pressRawY) > logoView.getHeight() / 5) {
                moving = false;
            } else {
                if (side == RIGHT) {
                    if (callback == null) {
                        rightViewClick(rightView);
                    } else {
                        callback.rightViewClick(rightView);
                    }

                } else {
                    if (callback == null) {
                        leftViewClick(leftView);
                    } else {
                        callback.leftViewClick(leftView);
                    }
                }
            }

        }
    }

    public final void handleTouchDown(MotionEvent event) {
        moving = false;
        // Stopping both timers keeps the button from shrinking or the menu from closing
        // mid-gesture; the size reset below undoes an earlier shrink.
        logoTimer.cancel();
        menuTimer.cancel();
        if (!expanded) {
            if (callback == null) {
                resetLogoViewSize(side, logoView);
            } else {
                callback.resetLogoViewSize(side, logoView);
            }
        }

        touchOffsetX = event.getX();
        touchOffsetY = event.getY();
        pressRawX = event.getRawX();
        pressRawY = event.getRawY();
        // touchX and touchY start at the press point, so a tap with no move events measures zero
        // distance and counts as a click.
        touchX = event.getRawX();
        touchY = event.getRawY();
    }

    /**
     * While x is strictly inside the screen, each step moves moveStep pixels toward side; e.g. x
     * 100 on the left with moveStep 40 becomes 60. Once x reaches or passes an edge, the else
     * branch pins x above screenWidth and cancels slideAnimator, whose cancel listener runs
     * onDragFinished.
     */
    public final void slideToEdge() {
        if (layoutParams.x > 0 && layoutParams.x < screenWidth) {
            if (side == LEFT) {
                layoutParams.x -= moveStep;
            } else {
                layoutParams.x += moveStep;
            }
            clampPosition();
            double edge = screenWidth / 2;
            float percent = (float) ((edge - Math.abs(layoutParams.x -
                    edge)) / edge);
            // Slide steps report with end true, unlike handleTouchMove, using the same
            // edge-to-center fraction.
            if (callback == null) {
                dragingLogoViewOffset(logoView, moving, true, percent);
            } else {
                callback.dragingLogoViewOffset(logoView, moving, true,
                        percent);
            }
        } else {
            if (Math.abs(layoutParams.x) < 0) {
                layoutParams.x = 0;
            } else if (Math.abs(layoutParams.x) > screenWidth) {
                layoutParams.x = screenWidth;
            }
            if (slideAnimator != null && slideAnimator.isRunning()) {
                slideAnimator.cancel();
            }
            clampPosition();
            moving = false;
        }
    }

    /**
     * The parameter shadows the field: true when called from a drag, false after the closing
     * animation.
     */
    public final void closeMenu(boolean moving) {
        Log.d("BaseFloatDailog", "closeMenu isMoving:" + moving);
        try {

            // Split mode swaps the side panel back out for the logo window; after an animation the
            // panel's translation is reset so the next open starts from 0.
            if (splitViews) {
                windowManager.removeViewImmediate(side == LEFT ? leftView : rightView);
                if (!moving) {

                    if (side == LEFT) {
                        leftView.setTranslationX(0);
                    } else {
                        rightView.setTranslationX(0);
                    }
                }
                windowManager.addView(logoView, layoutParams);
            } else {
                // Single-view mode shrinks the width back to collapsedWidth; during a drag the
                // attached window is only relaid out, otherwise it is removed, its translation
                // cleared and re-added.
                layoutParams.width = collapsedWidth;
                if (moving) {
                    windowManager.updateViewLayout(logoView, layoutParams);
                } else {
                    windowManager.removeViewImmediate(logoView);
                    logoView.setTranslationX(0);
                    windowManager.addView(logoView, layoutParams);
                }
                try {
                    View close = logoView.findViewById(R.id.close);
                    if (close != null) {
                        close.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (callback == null) {
                leftOrRightViewClosed(logoView);
            } else {
                callback.leftOrRightViewClosed(logoView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These run outside the try, so the state is reset whatever the window calls did;
        // logoTimer restarts the autoHide countdown.
        expanded = false;
        shown = true;
        menuTimer.cancel();
        logoTimer.start();
    }

    /**
     * Concrete subclass whose view factories all return null and whose hooks all do nothing.
     */
    public static class FloatDialogImp extends BaseFloatDailog {

        public FloatDialogImp(Context context, int initSide, int initY) {
            super(context, initSide, initY);
        }

        @Override
        public View getLogoView(LayoutInflater inflater) {
            return null;
        }

        @Override
        public View getLeftView(LayoutInflater inflater) {
            return null;
        }

        @Override
        public View getRightView(LayoutInflater inflater) {
            return null;
        }

        @Override
        public View getLeftContent(LayoutInflater inflater) {
            return null;
        }

        @Override
        public View getRightContent(LayoutInflater inflater) {
            return null;
        }

        @Override
        public void dragingLogoViewOffset(View logoView, boolean moving, boolean end, float offsetPercent) {

        }

        @Override
        public void logoViewDraged(View logoView) {

        }

        @Override
        public void logoViewClick(View logoView) {

        }

        @Override
        public void leftViewClick(View leftView) {

        }

        @Override
        public void rightViewClick(View rightView) {

        }

        @Override
        public void leftOrRightViewClosed(View leftView) {

        }

        @Override
        public void leftViewOpened(View leftView) {

        }

        @Override
        public void rightViewOpened(View rightView) {

        }

        @Override
        public void resetLogoViewSize(int side, View logoView) {

        }

        @Override
        public void onDestoryed() {

        }

        @Override
        public void shrinkLeftLogoView(View v) {

        }

        @Override
        public void shrinkRightLogoView(View v) {

        }
    }

    /**
     * Alternative to subclassing: once assigned to callback, BaseFloatDailog calls these methods
     * in place of its own abstract ones, with the same arguments.
     */
    public interface GetViewCallback {
        View getLogoView(LayoutInflater inflater);

        View getLeftView(LayoutInflater inflater);

        View getRightView(LayoutInflater inflater);

        View getLeftContent(LayoutInflater inflater);

        View getRightContent(LayoutInflater inflater);

        void dragingLogoViewOffset(View logoView, boolean moving, boolean end,
                                   float offsetPercent);

        void logoViewDraged(View logoView);

        void logoViewClick(View logoView);

        void shrinkLeftLogoView(View v);

        void shrinkRightLogoView(View v);

        void leftViewClick(View leftView);

        void rightViewClick(View rightView);

        void leftOrRightViewClosed(View leftView);

        void leftViewOpened(View leftView);

        void rightViewOpened(View rightView);

        void resetLogoViewSize(int side, View logoView);

        void onDestoryed();
    }
}
