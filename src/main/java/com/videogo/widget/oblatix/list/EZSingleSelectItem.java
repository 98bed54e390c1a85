/*
 * A checkable list row with a name, an optional description and a checkbox, set up from
 * EZSingleSelectItem styled attributes in the constructor. A click on the row goes to onClick,
 * which wraps the click in an AspectJ join point and closure for
 * YsUserActionInterceptor.hookOnClick. The closure calls onClickBody, which toggles the checkbox
 * and then calls the listener saved by setOnClickListener. Views are bound before any attribute is
 * applied, because the setters write straight to them.
 */
package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oblatix.library.view.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EZSingleSelectItem extends FrameLayout implements View.OnClickListener {
    /**
     * Built once by initStaticParts in the static block; each onClick uses it to make its join
     * point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public TextView nameTextView;
    public TextView descTextView;
    public CheckBox checkBox;
    /**
     * Read only in the constructor to set the description's visibility; no method changes it
     * afterwards.
     */
    public boolean showDesc;
    /**
     * Stored by the overridden setOnClickListener and called by onClickBody with the item as its
     * argument.
     */
    public View.OnClickListener clickListener;

    static {
        initStaticParts();
    }

    public EZSingleSelectItem(Context context) {
        this(context, null);
    }

    public EZSingleSelectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZSingleSelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The row is inflated without attaching it, then added once by addView.
        View view = LayoutInflater.from(context).inflate(R.layout.oblatix_single_select_item, this, false);
        super.addView(view);
        bindViews(view);

        // Attributes missing from the XML fall back to the R.style.EZSingleSelectItem style.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.EZSingleSelectItem, 0, R.style.EZSingleSelectItem);

        String nameText = ta.getString(R.styleable.EZSingleSelectItem_nameText);
        ColorStateList nameTextColor = ta.getColorStateList(R.styleable.EZSingleSelectItem_nameTextColor);
        // If neither the XML nor the style sets a size, 0 is read and applied as 0 px.
        int nameTextSize = ta.getDimensionPixelSize(R.styleable.EZSingleSelectItem_nameTextSize, 0);

        String descText = ta.getString(R.styleable.EZSingleSelectItem_descText);
        ColorStateList descTextColor = ta.getColorStateList(R.styleable.EZSingleSelectItem_descTextColor);
        int descTextSize = ta.getDimensionPixelSize(R.styleable.EZSingleSelectItem_descTextSize, 0);

        // The description is hidden unless the XML or the style turns it on.
        showDesc = ta.getBoolean(R.styleable.EZSingleSelectItem_showDesc, false);

        boolean checked = ta.getBoolean(R.styleable.EZSingleSelectItem_checked, false);

        ta.recycle();

        nameTextView.setTextColor(nameTextColor);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        setNameText(nameText);

        // Visibility is set before the text, so setDescText still fills the view while it is
        // hidden.
        descTextView.setVisibility(showDesc ? VISIBLE : GONE);
        descTextView.setTextColor(descTextColor);
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
        setDescText(descText);

        setChecked(checked);
    }

    /**
     * The signature names onClick(View v), which returns void, on this class.
     */
    public static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("EZSingleSelectItem.java", EZSingleSelectItem.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.widget.oblatix.list.EZSingleSelectItem",
                "android.view.View", "v", "", "void"), 87);
    }

    public final void bindViews(View view) {
        nameTextView = view.findViewById(R.id.name);
        descTextView = view.findViewById(R.id.desc);
        checkBox = view.findViewById(R.id.checkbox);
        // super registers this item as the real click handler; the override would only store it in
        // clickListener.
        super.setOnClickListener(this);
    }

    public CharSequence getDescText() {
        return descTextView.getText();
    }

    public CharSequence getNameText() {
        return nameTextView.getText();
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    // The click is handed to the user-action interceptor, which then runs onClickBody.
    @Override
    public void onClick(View v) {
        try {
            // The static part, this as both the executing object and the target, and v as the
            // argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indices that EZSingleSelectItem$AjcClosure1.run reads.
            Object[] os = {this, v, point};
            interceptor.hookOnClick(new EZSingleSelectItem$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A throwable from the hook is rethrown as is, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The toggle happens before the listener runs, so isChecked() already shows the new state. The
     * listener is given the item, not the view.
     */
    public static final void onClickBody(EZSingleSelectItem item, View view, JoinPoint point) {
        item.checkBox.toggle();
        View.OnClickListener clickListener = item.clickListener;
        if (clickListener != null) {
            clickListener.onClick(item);
        }
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setDescText(int resId) {
        // getText keeps any styling in the string resource.
        setDescText(getContext().getText(resId));
    }

    public void setDescText(CharSequence descText) {
        descTextView.setText(descText);
    }

    public void setNameText(int resId) {
        setNameText(getContext().getText(resId));
    }

    public void setNameText(CharSequence nameText) {
        nameTextView.setText(nameText);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener clickListener) {
        // This only stores the listener. With null, a click still toggles the checkbox.
        this.clickListener = clickListener;
    }

    public void toggle() {
        // Bypasses the interceptor and clickListener. A listener set through
        // setOnCheckedChangeListener still fires.
        checkBox.toggle();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets a checked throwable escape undeclared.
        throw (T) thrown;
    }
}
