/*
 * Provides a list row with a title, a hint text and a switch icon, inflated from a layout and
 * filled from XML attributes. Construction inflates the layout first, then reads the texts and
 * style, then applies the style; setStyle applies a new style later. Styles only hide views or add
 * padding and never make anything visible again, so one style's changes stay in place after a
 * switch to another.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;

public class ListItemView extends FrameLayout {

    public static final int LIST_ITEM_STYLE_YS_1 = 1;
    public static final int LIST_ITEM_STYLE_YS_2 = 2;
    public static final int LIST_ITEM_STYLE_YS_3 = 3;

    public ImageView switchIcon;
    public TextView  titleText;
    public TextView  contentText;
    public int style = LIST_ITEM_STYLE_YS_1;

    public ListItemView(@NonNull Context context) {
        this(context, null);
    }

    public ListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyAttributes(attrs, defStyleAttr);
        updateStyle();
    }

    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ListItemView, defStyleAttr, 0);
        titleText.setText(ta.getText(R.styleable.ListItemView_main_text));
        contentText.setText(ta.getText(R.styleable.ListItemView_hint_text));
        // If the list_style attribute is missing, style 1 is used.
        style = ta.getInt(R.styleable.ListItemView_list_style, 1);
        ta.recycle();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_list_item_layout, this);
        titleText = findViewById(R.id.title_text);
        contentText = findViewById(R.id.content_text);
        switchIcon = findViewById(R.id.switch_icon);
    }

    public void setHintText(String text) {
        // Null or empty text is ignored, so the current hint stays.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        contentText.setText(text);
    }

    public void setIconGone() {
        switchIcon.setVisibility(GONE);
    }

    public void setMainText(String text) {
        // Null or empty text is ignored, so the current title stays.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        titleText.setText(text);
    }

    public void setStyle(int style) {
        this.style = style;
        updateStyle();
    }

    public final void updateStyle() {
        // Style 2 hides the hint and pads the title 30 dp on the right, then falls through to the
        // break under style 3. Style 3 changes nothing. Style 1 and any other value hide the
        // switch icon. For example, setStyle(2) followed by setStyle(1) leaves the hint hidden and
        // the icon hidden.
        switch (style) {
            case LIST_ITEM_STYLE_YS_2:
                contentText.setVisibility(GONE);
                titleText.setPadding(0, 0, Utils.dp2px(getContext(), 30.0F), 0);
            case LIST_ITEM_STYLE_YS_3:
                break;
            default:
                switchIcon.setVisibility(GONE);
                break;
        }
    }
}
