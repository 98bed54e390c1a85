/*
 * A checkable list row whose layout holds an image area, an optional sub-image, a name text and a
 * checkbox, set up from styled attributes in the constructor. A click on the row reaches onClick,
 * which builds an AspectJ join point and passes a closure to YsUserActionInterceptor.hookOnClick.
 * The closure calls onClickBody, which toggles the checkbox and then calls the listener stored by
 * setOnClickListener. imageMode decides whether the image area and the sub-image are visible.
 * bindViews must run before any setter, because every setter dereferences the bound view fields.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oblatix.library.view.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EZMultipleSelectItem extends FrameLayout implements View.OnClickListener {

    /**
     * Static part for executions of onClick, built once by initStaticParts in the static block
     * before any instance exists.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public CheckBox checkBox;
    public FrameLayout imageLayout;
    public ImageMode imageMode;
    public ImageView imageView;
    public TextView nameTextView;
    /**
     * The caller's listener is kept here because the View's own click slot holds this item.
     * onClickBody calls it with the item itself after the checkbox has toggled.
     */
    public View.OnClickListener clickListener;
    public ImageView subImageView;

    static {
        initStaticParts();
    }

    public EZMultipleSelectItem(Context context) {
        this(context, null);
    }

    public EZMultipleSelectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZMultipleSelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The row is inflated with attachToRoot false and then added by addView, so it becomes a
        // child of this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.oblatix_multiple_select_item, this, false);
        super.addView(view);
        // This must run before the setters below, which would otherwise hit null view fields.
        bindViews(view);

        // Attributes missing from the XML fall back to the R.style.EZMultipleSelectItem style.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.EZMultipleSelectItem, 0, R.style.EZMultipleSelectItem);

        Drawable image = ta.getDrawable(R.styleable.EZMultipleSelectItem_image);
        Drawable subImage = ta.getDrawable(R.styleable.EZMultipleSelectItem_subImage);
        // The stored integer is used as an ImageMode ordinal. An unset value gives 0, the first
        // constant, and a value past the last constant throws ArrayIndexOutOfBoundsException.
        imageMode = ImageMode.values()[ta.getInt(R.styleable.EZMultipleSelectItem_imageMode, 0)];

        String nameText = ta.getString(R.styleable.EZMultipleSelectItem_nameText);
        ColorStateList nameTextColors = ta.getColorStateList(R.styleable.EZMultipleSelectItem_nameTextColor);
        // If neither the XML nor the default style sets a size, 0 is read and applied below as 0
        // px.
        int nameTextSize = ta.getDimensionPixelSize(R.styleable.EZMultipleSelectItem_nameTextSize, 0);

        // Two lines is the default; setNameTextLines treats a count of 1 specially.
        int nameTextLines = ta.getInt(R.styleable.EZMultipleSelectItem_nameTextLines, 2);

        boolean hasChecked = ta.getBoolean(R.styleable.EZMultipleSelectItem_checked, false);

        // The TypedArray is recycled only after every value is read, and it must not be touched
        // afterwards.
        ta.recycle();

        setImage(image);
        // NONE hides the whole image area; every other mode shows it.
        imageLayout.setVisibility(imageMode == ImageMode.NONE ? GONE : VISIBLE);

        setSubImage(subImage);
        // Only PIP shows the sub-image. For example, NONE hides both the image area and the
        // sub-image.
        subImageView.setVisibility(imageMode == ImageMode.PIP ? VISIBLE : GONE);

        nameTextView.setTextColor(nameTextColors);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        setNameText(nameText);
        setNameTextLines(nameTextLines);

        setChecked(hasChecked);

    }

    /**
     * The method signature names onClick(View v), which returns void, on this class. Join points
     * built in onClick refer to this static part.
     */
    public static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("EZMultipleSelectItem.java", EZMultipleSelectItem.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.widget.oblatix.list.EZMultipleSelectItem",
                "android.view.View", "v", "", "void"), 95);
    }

    public final void bindViews(View view) {

        imageLayout = view.findViewById(R.id.image_layout);

        imageView = view.findViewById(R.id.image);

        subImageView = view.findViewById(R.id.sub_image);

        nameTextView = view.findViewById(R.id.name);

        checkBox = view.findViewById(R.id.checkbox);

        // super is required here: the overridden setOnClickListener only stores a field, so
        // calling it would never register this item as the View's click handler.
        super.setOnClickListener(this);

    }

    /**
     * Added views go inside imageLayout, so they are hidden along with it when imageMode is NONE.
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

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    // The click is handed to the user-action interceptor, which then runs onClickBody.
    @Override
    public void onClick(View v) {
        try {
            // The static part, this as both the executing object and the target, and v as the
            // single argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // This order must match the indices that EZMultipleSelectItem$AjcClosure1.run reads.
            Object[] os = {this, v, point};
            // onClickBody is reached only through this closure, so the toggle and the listener
            // call happen when the interceptor invokes it.
            interceptor.hookOnClick(new EZMultipleSelectItem$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A throwable from the hook is rethrown unchanged, not wrapped, even though onClick
            // declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The checkbox toggles first, so the listener already sees the new state through isChecked().
     * The listener is given the item, not the clicked view.
     */
    public static final void onClickBody(EZMultipleSelectItem item, View view, JoinPoint point) {
        item.checkBox.toggle();
        View.OnClickListener clickListener = item.clickListener;
        if (clickListener != null) {
            clickListener.onClick(item);
        }
    }

    public void removeViewOnImage(View view) {
        imageLayout.removeView(view);
    }

    public void setCheckBoxSelector(int resId) {
        checkBox.setButtonDrawable(resId);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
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
     * Applies the same visibility rules as the constructor and leaves both image drawables as they
     * were.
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

    /**
     * A count of 1 also switches the name to single-line mode. Any other count turns that mode
     * off. The mode is set first, because turning it off lifts the line limit.
     */
    public void setNameTextLines(int lines) {
        nameTextView.setSingleLine(lines == 1);
        nameTextView.setMaxLines(lines);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener clickListener) {
        // This only stores the listener; clicks still go through onClick. With null, the row still
        // toggles but no one is notified.
        this.clickListener = clickListener;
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

    /**
     * Flips the checkbox without the interceptor and without calling clickListener. A listener
     * from setOnCheckedChangeListener still fires.
     */
    public void toggle() {
        checkBox.toggle();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same throwable propagates. The return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
