/*
 * A centered, dimmed dialog with an optional image, title and message and an OK/cancel button
 * pair. The constructor inflates dialog_common, sets up the window and binds the views, so every
 * setter can be called right after construction. Clicks do not run directly: onClick wraps them in
 * a CommonDialog$AjcClosure1 and hands it to YsUserActionInterceptor, and the real logic is in
 * onClick_aroundBody0. Cancel dismisses and then notifies the click listener, while OK only
 * notifies it. The back key closes the dialog only while isEnableCancel is true.
 */
package com.netease.nim.uikit.exclusive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 通用的对话框（title body 确认按钮可以控制）
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * Static join-point descriptor for onClick, filled in by ajc$preClinit from the static
     * initializer.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public TextView tv_dialog_title;
    public TextView tv_dialog_body;
    public TextView tv_cancel, tv_ok;
    public LinearLayout lay_btn;
    public ImageView img_title;
    public View btn_line;
    /**
     * Only onBackPressed reads this, and only hideCancelBtn changes it.
     */
    public boolean isEnableCancel = true;

    public Context mContext;
    /**
     * May stay null. Both click paths check it before calling.
     */
    public CommonDialog$DialogClickListener mDialogClickListener;
    public CommonDialog$DialogDismissListener dismissListener;

    static {
        ajc$preClinit();
    }

    public CommonDialog(Context context) {
        this(context, R.style.dialog_untran);
    }

    /**
     * setContentView must run before initView, because findViewById finds views only in the
     * inflated layout.
     */
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_common);
        mContext = context;
        initWindow();
        initView();

    }

    private void initView() {
        img_title = (ImageView) findViewById(R.id.img_title);
        tv_dialog_body = (TextView) findViewById(R.id.tv_dialog_body);

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        lay_btn = (LinearLayout) findViewById(R.id.lay_btn);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        btn_line = findViewById(R.id.btn_line);
    }

    /**
     * 设置dialog的特征
     */
    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A dimAmount of 0.40 darkens the content behind the dialog part of the way; 0 is no
        // dimming and 1 is fully dark.
        lp.dimAmount = 0.40f;
        window.setAttributes(lp);

    }

    public void changeOKBtnColor(int color) {
        tv_ok.setTextColor(color);
    }

    /**
     * setOkBtnText undoes this by making the button clickable again and restoring the C_FF8F42
     * color.
     */
    public void disableOkBtn() {
        tv_ok.setClickable(false);
        tv_ok.setTextColor(getContext().getResources().getColor(R.color.C_999999));
    }

    /**
     * 隐藏取消和确认按钮
     */
    public void hideAllBtn() {
        lay_btn.setVisibility(View.GONE);
        // With the buttons gone, a touch outside the dialog can still close it. The back key
        // closes it only while isEnableCancel is true.
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * 隐藏取消按钮，isEnableCancel 决定返回键能否关闭对话框
     */
    public void hideCancelBtn(boolean isEnableCancel) {
        // Passing false removes both the back key and cancel as ways to close the dialog, and OK
        // never dismisses. onConfirmClick then has to close it.
        this.isEnableCancel = isEnableCancel;
        tv_cancel.setVisibility(View.GONE);
        btn_line.setVisibility(View.GONE);
        // OK is now the only button, so it takes the bottom-item background.
        tv_ok.setBackgroundResource(R.drawable.dialog_item_bg_bottom);
    }

    /**
     * 设置确认按钮的文字颜色
     *
     * @param colorResId 颜色资源 id
     */
    public void setRightBtnColor(int colorResId) {
        // Takes a color resource id, unlike changeOKBtnColor, which takes a color value that is
        // already resolved.
        tv_ok.setTextColor(getContext().getResources().getColor(colorResId));
    }

    public void setOkBtnText(int resId) {
        tv_ok.setText(resId);
        tv_ok.setClickable(true);
        tv_ok.setTextColor(getContext().getResources().getColor(R.color.C_FF8F42));
    }

    /**
     * 设置对话框标题图片
     *
     * @param resId 图片资源 id
     */
    public void setImageTitleResource(int resId) {
        img_title.setImageResource(resId);
    }

    /**
     * 设置对话框Title
     *
     * @param resId 文字资源 id
     */
    @Override
    public void setTitle(int resId) {
        // Unlike the String overload, this one also restyles the body text to C_333333 with the
        // dp_14 size.
        tv_dialog_title.setVisibility(View.VISIBLE);
        tv_dialog_title.setText(resId);
        tv_dialog_body.setTextColor(mContext.getResources().getColor(R.color.C_333333));
        // getDimensionPixelSize returns scaled pixels, so the unit must be COMPLEX_UNIT_PX; any
        // other unit would scale the size a second time.
        tv_dialog_body.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.dp_14));

    }

    /**
     * 设置对话框Title
     *
     * @param resId 标题文字
     */
    public void setTitle(String resId) {
        tv_dialog_title.setVisibility(View.VISIBLE);
        tv_dialog_title.setText(resId);
    }

    public void setMsg(String msg) {
        tv_dialog_body.setText(msg);
    }

    public void setMsg(CharSequence text) {
        tv_dialog_body.setText(text);
    }

    public void setMsg(int resId) {
        tv_dialog_body.setText(resId);
    }

    public void setMsgBodyGravity(int gravity) {
        tv_dialog_body.setGravity(gravity);
    }

    public void setMsgVisible(int visibility) {
        tv_dialog_body.setVisibility(visibility);
    }

    /**
     * The arguments go right then left: the first sets OK and the second sets cancel.
     */
    public void setKeyText(String rightMsg, String leftMsg) {

        tv_ok.setText(rightMsg);

        tv_cancel.setText(leftMsg);
    }

    public void setKeyText(int right, int left) {

        tv_ok.setText(right);

        tv_cancel.setText(left);
    }

    public void setRightBtnTypeface(int style) {
        tv_ok.setTypeface(Typeface.defaultFromStyle(style));
    }

    public void setLeftBtnTypeface(int style) {
        tv_cancel.setTypeface(Typeface.defaultFromStyle(style));
    }

    @Override
    public void onClick(View view) {
        try {
            // The dialog is both the "this" and the target of the join point, and the clicked view
            // is its one argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The click is handled only when the closure is run. Its state order {dialog, view,
            // point} must match the casts in CommonDialog$AjcClosure1.run.
            YsUserActionInterceptor.aspectOf().hookOnClick(new CommonDialog$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable thrown by the interceptor pass on unchanged, even though onClick
            // declares no checked exceptions.
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        // When this is false the press is swallowed: super.onBackPressed is never called, so the
        // dialog neither cancels nor dismisses.
        if (isEnableCancel) {
            // Only the back path notifies dismissListener, and it does so before dismissing. The
            // cancel button calls onCancelClick instead.
            if (null != dismissListener) dismissListener.dismiss();
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        // Setting WRAP_CONTENT after super.onCreate makes the window size follow the content
        // rather than the theme.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setDialogClickListener(CommonDialog$DialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    public void setDismissListener(CommonDialog$DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public static final void onClick_aroundBody0(CommonDialog commonDialog, View view, JoinPoint joinPoint) {
        // Views are matched by identity. Cancel dismisses first and then notifies any listener. OK
        // only notifies, and does nothing when no listener is set.
        if (view == commonDialog.tv_cancel) {
            commonDialog.dismiss();
            if (commonDialog.mDialogClickListener != null) {
                commonDialog.mDialogClickListener.onCancelClick();
            }
        } else if (view == commonDialog.tv_ok && commonDialog.mDialogClickListener != null) {
            commonDialog.mDialogClickListener.onConfirmClick();
        }
    }

    public static void ajc$preClinit() {
        // Describes the public ("1") method onClick(View) returning void, which becomes the static
        // part of every join point made in onClick.
        Factory factory = new Factory("<Unknown>", CommonDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.netease.nim.uikit.exclusive.dialog.CommonDialog", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked Throwable escapes without
     * being declared. The RuntimeException return type lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
