/*
 * Dialog that offers a free-use action and a close control. onCreate sets the layout and then
 * wires the free-use button and the close image to their click listeners, so both views must exist
 * in that layout. The free-use click is reported to the listener set by setFreeUseDialogListener,
 * and the close click dismisses the dialog.
 */
package com.videogo.cateye.details;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.cateye.R;

public class FreeUseDialog extends Dialog {
    public Button freeUseButton;
    public ImageView closeButton;

    public FreeUseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_freeuse);

        // initViews has to come after setContentView, because findViewById searches the content
        // set there.
        initViews();
    }

    public final void initViews() {
        freeUseButton = (Button) findViewById(R.id.free_use);
        closeButton = (ImageView)findViewById(R.id.cancle_dialog);
        freeUseButton.setOnClickListener(new FreeUseDialog$1(this));

        closeButton.setOnClickListener(new FreeUseDialog$2(this));
    }



    public FreeUseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public FreeUseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface FreeUseDialogListener{
        void onFreeUseClick();
    }

    public FreeUseDialogListener freeUseListener;

    public void setFreeUseDialogListener(FreeUseDialogListener freeUseListener){
        this.freeUseListener = freeUseListener;
    }
}
