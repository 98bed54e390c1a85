/*
 * Provides a settings row with an upper title, a lower text and a switch icon, inflated from a
 * layout and filled from XML attributes. Construction inflates the layout and looks up the
 * children, reads the texts and style, then applies the style; setItemStyle applies a new style
 * later. setRightIcon switches the icon between an on and an off drawable, while setSwitchIcon
 * sets any drawable.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblatix.library.view.R;

public class ListSwitchItem extends RelativeLayout {

    public static final int LIST_SWITCH_STYLE_1 = 1;
    public static final int LIST_SWITCH_STYLE_2 = 2;

    public ImageView switchIcon;
    public TextView  titleText;
    public TextView  contentText;
    public RelativeLayout textArea;
    public int style = LIST_SWITCH_STYLE_1;

    public ListSwitchItem(@NonNull Context context) {
        this(context, null);
    }

    public ListSwitchItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListSwitchItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyAttributes(attrs, defStyleAttr);
        updateStyle();
    }

    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ListSwitchItem, defStyleAttr, 0);
        titleText.setText(ta.getText(R.styleable.ListSwitchItem_upper_text));
        contentText.setText(ta.getText(R.styleable.ListSwitchItem_down_text));
        // If the switch_style attribute is missing, style 1 is used.
        style = ta.getInt(R.styleable.ListSwitchItem_switch_style, 1);
        ta.recycle();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.list_switch, this);
        titleText = findViewById(R.id.title_text);
        contentText = findViewById(R.id.content_text);
        switchIcon = findViewById(R.id.switch_icon);
        textArea = findViewById(R.id.text_area);
        RelativeLayout iconArea = findViewById(R.id.icon_area);
    }

    public void setContentText(String text) {
        // Null or empty text is ignored, leaving the current lower text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        contentText.setText(text);
    }

    public void setItemStyle(int style) {
        this.style = style;
        updateStyle();
    }

    public void setRightIcon(boolean flag){
        if (flag){
            switchIcon.setImageResource(R.drawable.ys_list_switch_on);
        } else {
            switchIcon.setImageResource(R.drawable.ys_list_switch_off);
        }
    }

    public void setSwitchIcon(@DrawableRes int resId){
        switchIcon.setImageResource(resId);
    }

    public void setTitleText(String text) {
        // Null or empty text is ignored, leaving the current title.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        titleText.setText(text);
    }

    public final void updateStyle() {
        // Style 1 and unknown values change nothing. Style 2 hides the lower text and gives the
        // text area margins of 15 on top and bottom and 64 on the right; these are raw pixels, not
        // dp. Nothing is undone later, so returning to style 1 keeps the hidden text and the
        // margins.
        switch (style) {
            case LIST_SWITCH_STYLE_1:
                break;
            case LIST_SWITCH_STYLE_2:
                contentText.setVisibility(GONE);
                RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textArea.getLayoutParams();
                textParams.setMargins(0, 15, 64, 15);
                // Setting the params again makes the layout apply the new margins.
                textArea.setLayoutParams(textParams);
                break;
            default:
                break;
        }
    }
}
