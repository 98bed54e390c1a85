/*
 * Bottom-sheet menu for a running mini app, offering About, Reload, Add or Remove, and Cancel.
 * show builds it on the main thread and stores the options list. onCreate reads that list on first
 * display, wires each row to its numbered listener class and chooses between Add and Remove. Those
 * listeners reach back to the hosting activity through getActivity.
 */
package com.videogo.ysmp.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.videogo.ysmp.R;
import com.videogo.ysmp.core.YsmpReactActivity;
import com.videogo.ysmp.data.model.MiniAppInfo;

import java.util.ArrayList;

public class MiniProgramOptionMenuDialog extends Dialog {

    /**
     * Must be set before the dialog is shown, because onCreate reads it; show assigns it first.
     */
    public ArrayList options;
    public YsmpReactActivity activity;

    public MiniProgramOptionMenuDialog(YsmpReactActivity activity) {
        super(activity, R.style.YsmpBottomDialog);
        this.activity = activity;
        // The window is sized to full width and content height, anchored to the bottom edge with
        // no decor padding.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为全屏
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
    }

    public static YsmpReactActivity getActivity(MiniProgramOptionMenuDialog dialog) {
        return dialog.activity;
    }

    public static void show(YsmpReactActivity activity, ArrayList<String> options) {
        // Off the main thread the call is posted to the main looper and re-entered there, so
        // construction and display always happen on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MiniProgramOptionMenuDialog dialog = new MiniProgramOptionMenuDialog(activity);
            dialog.options = options;
            dialog.show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                MiniProgramOptionMenuDialog.show(activity, options);
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ysmp_miniprogram_menu_radius_dialog);
        MiniAppInfo miniAppInfo = activity.getMiniAppInfo();
        findViewById(R.id.llAbout).setOnClickListener(new MiniProgramOptionMenuDialog$1(this));

        findViewById(R.id.llReload).setOnClickListener(new MiniProgramOptionMenuDialog$2(this));

        boolean isAdd = false;
        // A "common" entry in options hides both Add and Remove regardless of the mini app's flag.
        if (options.contains("common")) {
            findViewById(R.id.llRemove).setVisibility(View.GONE);
            findViewById(R.id.llAdd).setVisibility(View.GONE);
        } else {
            findViewById(R.id.llRemove).setOnClickListener(new MiniProgramOptionMenuDialog$3(this, miniAppInfo));
            // Example: common == 1 shows Remove and hides Add; common == 0 or a null miniAppInfo
            // shows Add and hides Remove.
            isAdd = miniAppInfo != null && miniAppInfo.common == 1;
            findViewById(R.id.llRemove).setVisibility(isAdd ? View.VISIBLE : View.GONE);
            findViewById(R.id.llAdd).setOnClickListener(new MiniProgramOptionMenuDialog$4(this, miniAppInfo));
            findViewById(R.id.llAdd).setVisibility(isAdd ? View.GONE : View.VISIBLE);
        }

        findViewById(R.id.cancel_button).setOnClickListener(new MiniProgramOptionMenuDialog$5(this));
    }
}
