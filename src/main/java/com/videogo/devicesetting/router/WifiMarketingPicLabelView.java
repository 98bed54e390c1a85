/*
 * Inflates the label layout into this frame and exposes its label text and a separate preview
 * text, whose width getWidthWithoutPreviewText subtracts from the view's own width.
 */
package com.videogo.devicesetting.router;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.videogo.devicesetting.R;

public class WifiMarketingPicLabelView extends FrameLayout {
	public TextView previewText;
	public TextView labelText;

	public WifiMarketingPicLabelView(Context context) {
		this(context, null);
	}

	public WifiMarketingPicLabelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WifiMarketingPicLabelView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		inflateViews();
	}

	public final void inflateViews() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.wifi_marketing_pic_label, this);
		previewText = (TextView) findViewById(R.id.preview_text);
		labelText = (TextView) findViewById(R.id.label_text);
	}

	public CharSequence getLabelText() {
		return labelText.getText();
	}

	/**
	 * Both widths are 0 before the first layout pass, so the result is only meaningful once the
	 * view has been laid out.
	 */
	public int getWidthWithoutPreviewText() {
		return getWidth() - previewText.getWidth();
	}

	public void setLabelText(CharSequence text) {
		labelText.setText(text);
	}

	public void setPreviewTextVisible(boolean visible) {
		// Uses GONE rather than INVISIBLE, so a hidden preview takes no space in the layout.
		previewText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
