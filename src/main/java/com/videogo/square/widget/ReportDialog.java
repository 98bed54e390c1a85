/*
 * Bottom dialog listing report reasons. The constructor pins the dialog to the bottom, inflates
 * the layout at full display width and registers itself on four reason rows and a cancel row. Each
 * click passes through the AspectJ interceptor to handleClick. handleClick always dismisses the
 * dialog and, for a reason row, passes that reason's localized text to the listener set by
 * setReportClickListener.
 */
package com.videogo.square.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReportDialog extends Dialog implements View.OnClickListener {
    /**
     * Static join-point description of onClick, built once in the static initializer and used by
     * every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * May be null; handleClick then only dismisses the dialog.
     */
    public ReportClickListener listener;

    static {
        initJoinPoints();
    }

    public ReportDialog(Context context) {
        super(context, R.style.BottomDialog);
        getWindow().setGravity(Gravity.BOTTOM);
        DisplayMetrics dl = getContext().getResources().getDisplayMetrics();
        View view = LayoutInflater.from(context).inflate(R.layout.report_dialog, null);
        // The width is fixed at the display width in pixels read at construction, and the height
        // wraps the content.
        setContentView(view, new ViewGroup.LayoutParams(dl.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This empty listener is replaced when a caller sets its own, as LiveMorePopupWindow does
        // after construction.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Runs after setContentView, because findViewById needs the inflated content.
        initClickListeners();
    }

    /**
     * AOP埋点: 初始化onClick的静态连接点
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("ReportDialog.java", ReportDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.square.widget.ReportDialog", "android.view.View",
                        "v", "", "void"), 49);
    }

    /**
     * The cancel row has no branch in handleClick, so a tap on it only dismisses.
     */
    public final void initClickListeners() {
        findViewById(R.id.ads_or_spam_sms).setOnClickListener(this);
        findViewById(R.id.vulgar_message).setOnClickListener(this);
        findViewById(R.id.radical_politics_message).setOnClickListener(this);
        findViewById(R.id.other_reason).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        /********* AOP埋点 Begin ************/
        try {
            JoinPoint jp = Factory.makeJP(onClickStaticPart, this, this, v);
            // handleClick runs only when the interceptor proceeds through this closure.
            YsUserActionInterceptor.aspectOf().hookOnClick(new ReportDialog$AjcClosure1(new Object[] { this, v, jp })
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Receives the display text of the chosen reason, not an id.
     */
    public interface ReportClickListener {
        public void onReportClickListener(String reportString);
    }

    public void setReportClickListener(ReportClickListener listener) {
        this.listener = listener;
    }

    public static final void handleClick(ReportDialog dialog, View v, JoinPoint jp) {
        // Dismissed before the id is checked, so every registered click, including cancel, closes
        // the dialog.
        dialog.dismiss();
        int id = v.getId();
        if (id == R.id.ads_or_spam_sms) {
            if (dialog.listener != null) {
                dialog.listener.onReportClickListener(dialog.getContext().getString(R.string.ads_or_spam_sms));
            }
        } else if (id == R.id.vulgar_message) {
            if (dialog.listener != null) {
                dialog.listener.onReportClickListener(dialog.getContext().getString(R.string.vulgar_message));
            }
        } else if (id == R.id.radical_politics_message) {
            if (dialog.listener != null) {
                dialog.listener.onReportClickListener(dialog.getContext().getString(R.string.radical_politics_message));
            }
        } else if (id == R.id.other_reason) {
            if (dialog.listener != null) {
                dialog.listener.onReportClickListener(dialog.getContext().getString(R.string.other_reason));
            }
        }
    }

    /**
     * 不经声明地重新抛出任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged, checked or not.
        throw (T) thrown;
    }
}
