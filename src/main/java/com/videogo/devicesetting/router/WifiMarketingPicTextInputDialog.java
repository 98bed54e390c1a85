/*
 * Shows a text input dialog whose typed text is mirrored, trimmed, into a label preview view
 * placed above the input. The view and its text watcher are created in onCreate, so the label
 * exists only after the dialog is first built. The dialog is its own click listener, and an image
 * click opens the URL in a full-screen image fragment on the host activity.
 */
package com.videogo.devicesetting.router;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.videogo.devicesetting.R;
import com.videogo.square.share.SquareImageDialogFragment;
import com.videogo.util.CommonUtils;

import java.util.ArrayList;

public class WifiMarketingPicTextInputDialog extends CommonInputDialog implements CommonInputDialog.OnClickListener {

    /**
     * Null until onCreate runs, so getLabelView returns null before the dialog is first built.
     */
    public WifiMarketingPicLabelView labelView;
    /**
     * Kept as the host activity so onImageClick can reach its fragment manager.
     */
    public Activity activity2;

    public WifiMarketingPicTextInputDialog(final Activity context) {
        super(context, 20, true, false);
        activity2 = context;
        // Routes the dialog's image, confirm and touch callbacks to the overrides below.
        setOnClickListener(this);
    }

    public WifiMarketingPicLabelView getLabelView() {
        return labelView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setInputHintText(getContext().getText(R.string.wifi_marketing_pic_text_hint));

        labelView = new WifiMarketingPicLabelView(getContext());
        labelView.setPreviewTextVisible(true);
        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        labelLp.bottomMargin = CommonUtils.dip2px(getContext(), 11);
        this.addExtraView(labelView, labelLp);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Trims on every edit, so typing "  Sale " shows "Sale" in the label.
                labelView.setLabelText(editable.toString().trim());
            }
        });
    }

    public void show(final CharSequence text) {
        // Shows first so that, once onCreate has added the watcher, the text set next also updates
        // the label.
        super.show(null);
        setInputText(text);
    }

    @Override
    public void show() {
        // A plain show opens the dialog with a null input text.
        show((CharSequence) null);
    }

    @Override
    public void onImageClick(final View view, final String url) {
        ArrayList<String> urlList = new ArrayList<String>();
        urlList.add(url);
        // The host activity must be a FragmentActivity, or this cast throws ClassCastException.
        SquareImageDialogFragment.newInstance(urlList, true, true).show(((FragmentActivity) activity2).getSupportFragmentManager(), "SQUARE_IMAGE_DIALOG");

    }

    @Override
    public void onConfirmClick(final View view) {

    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Returning false leaves the touch event unconsumed.
        return false;
    }
}
