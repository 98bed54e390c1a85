/*
 * A display-only list row with an image area that may carry a sub-image, a name, a value text and
 * an optional arrow, all set up from EZListImageItem styled attributes in the constructor. It
 * installs no click handling and keeps no checked state. imageMode and showArrow are stored in
 * fields, and their setters refresh the matching visibility. Every other setter writes straight to
 * a bound view, so bindViews must run before them, as the constructor does.
 */
package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.library.view.R;

public class SharedListItem extends FrameLayout {

    public FrameLayout imageLayout;
    public ImageView imageView;
    public ImageView subImageView;
    public TextView nameTextView;
    public TextView valueTextView;
    public ImageView arrowView;

    /**
     * Kept so that setImageMode can recompute the image area and sub-image visibility together.
     */
    public ImageMode imageMode;
    public boolean showArrow;

    public SharedListItem(Context context) {
        this(context, null);
    }

    public SharedListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharedListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The row is inflated without attaching it, then added once as a child of this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.shared_list_item, this, false);
        super.addView(view);
        bindViews(view);

        // This row reads the EZListImageItem attribute set and falls back to the
        // R.style.EZListImageItem style.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.EZListImageItem, 0, R.style.EZListImageItem);

        Drawable image = ta.getDrawable(R.styleable.EZListImageItem_image);
        Drawable subImage = ta.getDrawable(R.styleable.EZListImageItem_subImage);
        // An unset mode defaults to ordinal 1, the second ImageMode constant, where
        // EZMultipleSelectItem uses 0. A value outside the enum's range throws.
        imageMode = ImageMode.values()[ta.getInt(R.styleable.EZListImageItem_imageMode, 1)];

        String nameText = ta.getString(R.styleable.EZListImageItem_nameText);
        ColorStateList nameTextColor = ta.getColorStateList(R.styleable.EZListImageItem_nameTextColor);
        // If neither the XML nor the style sets a size, 0 is read and applied as 0 px.
        int nameTextSize = ta.getDimensionPixelSize(R.styleable.EZListImageItem_nameTextSize, 0);

        String valueText = ta.getString(R.styleable.EZListImageItem_valueText);
        ColorStateList valueTextColor = ta.getColorStateList(R.styleable.EZListImageItem_valueTextColor);
        int valueTextSize = ta.getDimensionPixelSize(R.styleable.EZListImageItem_valueTextSize, 0);

        ta.getString(R.styleable.EZListImageItem_subValueText);

        Drawable arrow = ta.getDrawable(R.styleable.EZListImageItem_arrow);
        // The arrow stays hidden unless the XML or the style turns it on.
        showArrow = ta.getBoolean(R.styleable.EZListImageItem_showArrow, false);

        ta.recycle();

        setImage(image);
        // NONE hides the image area; every other mode shows it.
        imageLayout.setVisibility(imageMode == ImageMode.NONE ? GONE : VISIBLE);

        setSubImage(subImage);
        // Only PIP makes the sub-image visible.
        subImageView.setVisibility(imageMode == ImageMode.PIP ? VISIBLE : GONE);

        nameTextView.setTextColor(nameTextColor);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        setNameText(nameText);

        valueTextView.setTextColor(valueTextColor);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        setValueText(valueText);

        // The drawable is set even while the arrow is hidden, so a later setShowArrow(true) shows
        // it without setting it again.
        arrowView.setImageDrawable(arrow);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);

    }

    /**
     * This only looks up the views; it registers no click listener.
     */
    public final void bindViews(View view) {

        imageLayout = view.findViewById(R.id.image_layout);

        imageView = view.findViewById(R.id.image);

        subImageView = view.findViewById(R.id.sub_image);

        nameTextView = view.findViewById(R.id.name);

        valueTextView = view.findViewById(R.id.value);

        arrowView = view.findViewById(R.id.arrow);


    }

    /**
     * Views added here live inside imageLayout, so they hide with it when imageMode is NONE.
     */
    public void addViewOnImage(View view, LayoutParams layoutParams) {
        imageLayout.addView(view, layoutParams);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public CharSequence getNameText() {
        return nameTextView.getText();
    }

    public ImageView getSubImageView() {
        return subImageView;
    }

    public CharSequence getValueText() {
        return valueTextView.getText();
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    /**
     * Returns the stored flag, which changes only through the constructor and setShowArrow.
     */
    public boolean isShowArrow() {
        return showArrow;
    }

    public void removeViewOnImage(View view) {
        imageLayout.removeView(view);
    }

    public void setArrow(Drawable drawable) {
        arrowView.setImageDrawable(drawable);
    }

    public void setArrow(int resId) {
        arrowView.setImageResource(resId);
    }


    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Recomputes both visibilities with the constructor's rules and leaves the drawables
     * unchanged.
     */
    public void setImageMode(ImageMode imageMode) {
        this.imageMode = imageMode;
        imageLayout.setVisibility(this.imageMode == ImageMode.NONE ? GONE : VISIBLE);
        subImageView.setVisibility(this.imageMode == ImageMode.PIP ? VISIBLE : GONE);
    }

    public void setNameText(int resId) {
        // getText keeps any styling in the string resource.
        setNameText(getContext().getText(resId));
    }

    public void setNameText(CharSequence nameText) {
        nameTextView.setText(nameText);
    }

    public void setShowArrow(boolean showArrow) {
        // The flag and the arrow's visibility are updated together, so isShowArrow matches what is
        // on screen.
        this.showArrow = showArrow;
        arrowView.setVisibility(this.showArrow ? VISIBLE : GONE);
    }

    public void setSubImage(int resId) {
        subImageView.setImageResource(resId);
    }

    public void setSubImage(Bitmap bitmap) {
        subImageView.setImageBitmap(bitmap);
    }

    public void setSubImage(Drawable drawable) {
        subImageView.setImageDrawable(drawable);
    }

    public void setValueText(int resId) {
        // Resolves the resource through the context, keeping any styling.
        setValueText(getContext().getText(resId));
    }

    public void setValueText(CharSequence valueText) {
        valueTextView.setText(valueText);
    }
}
