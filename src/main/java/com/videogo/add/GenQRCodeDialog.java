/*
 * A dialog that plays a frame animation and closes when its complete button is tapped. The
 * constructor inflates the layout, starts the animation, sets the window animation and stops the
 * animation on dismiss. Button clicks reach YsUserActionInterceptor wrapped in a closure, and when
 * it proceeds, dismissDialog closes the dialog.
 */
package com.videogo.add;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint({"HandlerLeak", "InflateParams"})
public class GenQRCodeDialog extends Dialog implements View.OnClickListener {

    // Taken from the ImageView's drawable and started in the constructor. The dismiss listener
    // stops it.
    public AnimationDrawable animationDrawable;
    @Override
    public void onClick(View view) {
        try {
            // The array order {this, view, join point} must match the indices that
            // GenQRCodeDialog$AjcClosure1.run reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new GenQRCodeDialog$AjcClosure1(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // This is static so the closure can call it. It dismisses the dialog whichever view was
    // clicked.
    public static final void dismissDialog(GenQRCodeDialog genQRCodeDialog, View view, JoinPoint joinPoint) {
        view.getId();
        genQRCodeDialog.dismiss();
    }
    public final void setPopupAnimation() {
        // Needs the dialog's window, which exists once the Dialog constructor has run.
        getWindow().setWindowAnimations(R.style.popwindowUpAnim);
    }

    public GenQRCodeDialog(Context context) {
        super(context, R.style.OblatixDialog);
        // The view is inflated without a parent because setContentView attaches it to the dialog.
        View mView = LayoutInflater.from(context).inflate(R.layout.qrcode_dialog_layout, null);
        ImageView imageView = (ImageView) mView.findViewById(R.id.animation_iv);
        // The cast throws ClassCastException if the image's drawable is not an AnimationDrawable.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        setContentView(mView);
        setPopupAnimation();
        // Runs on every way the dialog can close, so the animation never keeps running after
        // dismissal.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                animationDrawable.stop();
            }
        });
        // This is the only view given this listener in the code shown, so onClick fires only from
        // the complete button.
        mView.findViewById(R.id.complete_btn).setOnClickListener(this);
    }

    // It stays null until the static initializer runs initJoinPoint, and onClick reads it on every
    // click.
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    static {initJoinPoint();}

    public static void initJoinPoint() {
        Factory factory = new Factory("GenQRCodeDialog.java", GenQRCodeDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.GenQRCodeDialog", "android.view.View", "arg0", "", "void"), 50);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
