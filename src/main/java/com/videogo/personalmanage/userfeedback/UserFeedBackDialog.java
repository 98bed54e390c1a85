/*
 * A modal rating dialog, centered on screen, that sends the user's choice through the presenter. A
 * tap flows from the binding's listener to onClick. onClick hands the interceptor a closure, and
 * the closure runs handleClick, which branches on the view id. Every path that closes the dialog
 * goes through dismiss, which clears the need-review flag in LocalInfo.
 */
package com.videogo.personalmanage.userfeedback;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.personalmanage.R;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseDialog;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 用户反馈评论
 */

public class UserFeedBackDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Built once in the static block and shared by every instance. onClick passes it when making
     * each join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public Activity activity;
    public UserFeedBackPresenter presenter;

    static {
        // This runs at class load, so the static part exists before any onClick can use it.
        initJoinPoints();
    }

    public UserFeedBackDialog(Activity activity) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
        // Each dialog gets its own presenter. The activity is its context, which it later uses to
        // open a web page.
        presenter = new UserFeedBackPresenter(activity);
        initViews();
    }

    // Describes the onClick execution join point used by the user action interceptor
    public static void initJoinPoints() {
        Factory factory = new Factory("UserFeedBackDialog.java", UserFeedBackDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.userfeedback.UserFeedBackDialog",
                        "android.view.View", "view", "", "void"), 50);
    }

    public final void initViews() {
        setContentView(LayoutInflater.from(activity).inflate(R.layout.user_feedback_dialog, null));
        getWindow().setGravity(Gravity.CENTER);
        // The dialog is neither cancelable nor closed by an outside touch, so the three tappable
        // regions and back are the ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Binding must follow setContentView, because the lookups search the dialog's window for
        // these ids.
        ButterKnife.bind(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs after the real dismiss on every close path, including each branch of
        // handleClick.
        LocalInfo.getInstance().setIsNeedReview(false);
    }

    @Override
    public void onBackPressed() {
        // A back press is sent as a no-review answer before the default back handling runs.
        presenter.noReview();
        super.onBackPressed();
    }

    @OnClick({R.id.layout_high_praise, R.id.layout_bad_review, R.id.image_close})
    @Override
    public void onClick(View view) {
        // The click is routed through the user action interceptor, which then runs handleClick
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indexes the closure reads in run: 0 is the dialog, 1 the
            // view, 2 the join point.
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new UserFeedBackDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable is rethrown unchecked, so onClick keeps the listener's signature
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This is static and takes the dialog explicitly because the closure calls it with the saved
     * state.
     */
    public static final void handleClick(UserFeedBackDialog dialog, View view, JoinPoint point) {
        int id = view.getId();
        // Praise and bad review both log an event, send a rating, show the same tip and dismiss.
        // An id outside the three does nothing.
        if (id == R.id.layout_high_praise) {
            HikStat.onEvent(dialog.activity, HikAction.ACTION_fed_back_favourable);
            dialog.presenter.highPraise();
            dialog.showToast(dialog.activity.getString(R.string.new_version_feedback_tip));
            dialog.dismiss();
        } else if (id == R.id.layout_bad_review) {
            HikStat.onEvent(dialog.activity, HikAction.ACTION_fed_back_negative);
            dialog.presenter.badReview();
            dialog.showToast(dialog.activity.getString(R.string.new_version_feedback_tip));
            dialog.dismiss();
        } else if (id == R.id.image_close) {
            // The close icon is sent like back, as code 0, and dismisses without a toast.
            dialog.presenter.noReview();
            dialog.dismiss();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
