package com.videogo.ysmp.widget.selector;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.videogo.ysmp.R;
import com.videogo.ysmp.widget.selector.wheel.WheelView;

/**
 * Bottom-anchored, full-width dialog that owns the title, cancel and confirm views and up to three
 * wheels. Subclasses fill the wheels only after onCreate has bound the views.
 */
public class BaseSelectDialog extends Dialog {

    public String TAG = BaseSelectDialog.class.getName();
    public Context context;
    public String title, subTitle;
    public TextView titleTv, subTitleTv, confirmTv, cancelTv, divider1Tv, divider2Tv;
    public WheelView wheel1, wheel2, wheel3;


    /**
     * Call only after onCreate, because cancelTv is null until then. The cancel click and a
     * cancel (back press, outside touch) each report onCanceled once; a dismissal from code, as
     * after a selection, reports nothing.
     */
    public void initBaseListener(OnSelectListener selectListener) {
        cancelTv.setOnClickListener(new BaseSelectDialog$1(this, selectListener));

        setOnCancelListener(dialog -> {
            if (selectListener != null) {
                selectListener.onCanceled();
            }
            dismiss();
        });
    }


    public interface OnSelectListener {

        void onCanceled();
    }


    public BaseSelectDialog(@NonNull Context context) {
        this(context, 0);
    }

    // The theme argument is ignored; the bottom dialog style is always used.
    public BaseSelectDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.YsmpBottomDialog);
        // Zero decor padding lets the MATCH_PARENT width reach both screen edges.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // A tap outside cancels the dialog, which reports onCanceled through the cancel
        // listener.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Does nothing here; subclasses override it to position their wheels.
     */
    public void setSelected(String[] selected) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each view is looked up after the content view is set, and a missing id leaves its field
        // null.
        setContentView(R.layout.ysmp_base_select_view);

        titleTv = findViewById(R.id.base_title);
        subTitleTv = findViewById(R.id.base_subtitle);
        confirmTv = findViewById(R.id.base_confirm);
        cancelTv = findViewById(R.id.base_cancel);
        wheel1 = findViewById(R.id.wheel1);
        wheel2 = findViewById(R.id.wheel2);
        wheel3 = findViewById(R.id.wheel3);
        divider1Tv = findViewById(R.id.divider1);
        divider2Tv = findViewById(R.id.divider2);
    }
}
