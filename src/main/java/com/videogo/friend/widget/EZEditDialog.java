/*
 * Builds a dialog with a text field whose positive button stays disabled until the field holds
 * non-blank text. Callers fill a Builder with title, message, up to three buttons, a sub-button, a
 * custom or RN view and listeners, then call create or show. The constructor copies cancel
 * settings and listeners. onCreate inflates the layout, looks up views and, only when a Builder is
 * present, runs setupDialog. setupDialog binds the text, adds the custom view, creates the buttons
 * and attaches the text watcher. Button clicks go through EZEditDialog$3, sub-button clicks
 * through EZEditDialog$2.
 */
package com.videogo.friend.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import com.videogo.friend.R;
import com.videogo.widget.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 带输入框的 dialog
 * Function:
 * 1.居中弹出、底部弹出两种格式
 * 2.支持 title、message、副按钮、自定义 view
 * 3.输入内容为空时确认按钮不可用
 */
public class EZEditDialog extends Dialog {
    public static final int NO_ACTION_KEY = 0;

    /**
     * UNSET_TEXT_COLOR color value
     */
    public static final int UNSET_TEXT_COLOR = 0;

    /**
     * 弹出方式 STYLE_CENTER Center
     */
    public static final int STYLE_CENTER = 0;

    /**
     * 弹出方式 STYLE_BOTTOM BOTTOM
     */
    public static final int STYLE_BOTTOM = 1;
    /**
     * 水平  按钮
     */
    public static final int BUTTON_HORIZONTAL = 0;

    /**
     * 垂直 按钮
     */
    public static final int BUTTON_VERTICAL = 2;
    /**
     * Null when the dialog was built with the (Context, flags) constructor; onCreate then skips
     * all content binding.
     */
    public Builder builder;
    /**
     * Set by addButtons only when the Builder has positive text; the text watcher reads it through
     * getPositiveButton and does nothing while it is null.
     */
    public Button positiveButton = null;
    public Button neutralButton = null;
    /**
     * Null until findViews runs in onCreate, so calling getText before the dialog is created
     * throws NullPointerException.
     */
    public EditText editText = null;
    public TextView titleView;
    public TextView messageView;
    public View buttonDivider;
    public LinearLayout contentLayout;
    public LinearLayout buttonLayout;
    public TextView subButton;
    public ViewGroup rnViewContainer;
    /**
     * Comes from Builder.theme; tested bitwise for STYLE_BOTTOM in the constructor and for
     * BUTTON_VERTICAL in addButtons.
     */
    public int flags;

    public EZEditDialog(Context context, int flags) {
        // The STYLE_BOTTOM bit selects both the BottomDialog theme and bottom gravity; otherwise
        // CommonDialog and a centered window.
        super(context, (flags & STYLE_BOTTOM) == STYLE_BOTTOM ? R.style.BottomDialog : R.style.CommonDialog);
        this.flags = flags;
        if ((flags & STYLE_BOTTOM) == STYLE_BOTTOM) {
            getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
        } else {
            getWindow().setGravity(Gravity.CENTER);
        }
        // No decor padding and a wrap-content window leave the layout alone to decide the dialog's
        // size.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public EZEditDialog(Builder builder) {
        // Builder.theme is used as the flags value, so a Builder made with Builder(Context) gives
        // a centered dialog.
        this(Builder.getContext(builder), Builder.getTheme(builder));
        this.builder = builder;
        // One cancelable flag drives both back-key cancel and touch-outside cancel.
        setCancelable(Builder.isCancelable(builder));
        setCanceledOnTouchOutside(Builder.isCancelable(builder));
        setOnCancelListener(Builder.getCancelListener(builder));
        setOnDismissListener(Builder.getDismissListener(builder));
        setOnKeyListener(Builder.getKeyListener(builder));
    }

    /**
     * Static accessors let the click listener classes reach the Builder and the positive button.
     */
    public static Builder getBuilder(EZEditDialog dialog) {
        return dialog.builder;
    }

    public static Button getPositiveButton(EZEditDialog dialog) {
        return dialog.positiveButton;
    }

    /**
     * 根据 Builder 设置 title、message、副按钮和 RN view
     */
    public final void bindContent() {
        // A null or empty title counts as absent.
        final boolean hasTitle = !TextUtils.isEmpty(builder.title);

        //设置 title Text
        if (hasTitle) {
            titleView.setText(Builder.getTitle(builder));
            titleView.setVisibility(View.VISIBLE);
            // Sizes of 0 or less keep the layout's default title size; setTextSize takes the value
            // in sp.
            if (Builder.getTitleSize(builder) > 0) {
                titleView.setTextSize(Builder.getTitleSize(builder));
            }
            if (Builder.getTitleColor(builder) != UNSET_TEXT_COLOR) {
                titleView.setTextColor(Builder.getTitleColor(builder));
            }
        } else {
            //没有标题不做具体展示
            titleView.setText("");
            // With no title but a message, the title stays INVISIBLE so its space is kept above
            // the message; with neither, it is GONE, and addCustomView then drops the content
            // padding.
            int visibility = TextUtils.isEmpty(Builder.getMessage(builder)) ? View.GONE : View.INVISIBLE;
            titleView.setVisibility(visibility);
        }

        //设置 message Text
        if (!TextUtils.isEmpty(Builder.getMessage(builder))) {
            messageView.setText(Builder.getMessage(builder));
            messageView.setVisibility(View.VISIBLE);
            // Gravity 0, the default, keeps the layout's gravity; only positive values are
            // applied.
            if (Builder.getMessageGravity(builder) > 0) {
                messageView.setGravity(Builder.getMessageGravity(builder));
            }
        } else {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(Builder.getSubButtonText(builder))) {
            subButton.setText(Builder.getSubButtonText(builder));
            // subButtonColor is a color value, not a resource id, and is applied as it is with no
            // UNSET_TEXT_COLOR fallback.
            subButton.setTextColor(Builder.getSubButtonColor(builder));
            // The EZEditDialog$2 looks up the Builder's sub-button listener at click time, not at
            // bind time.
            subButton.setOnClickListener(new EZEditDialog$2(this));
            subButton.setVisibility(View.VISIBLE);
        } else {
            subButton.setText("");
            subButton.setVisibility(View.GONE);
        }

        //设置 myRnView
        if (Builder.getRnView(builder) != null) {
            // Clearing the container first keeps a second bind from stacking another copy of the
            // view.
            rnViewContainer.removeAllViews();
            rnViewContainer.setVisibility(View.VISIBLE);
            rnViewContainer.addView(Builder.getRnView(builder));
        } else {
            // The container is only hidden here; children added earlier stay in it.
            rnViewContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Must run after setContentView; each lookup is cast to the type later code uses, and the edit
     * field takes focus right away.
     */
    public final void findViews() {
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        buttonDivider = findViewById(R.id.button_layout_divider);
        subButton = (TextView) findViewById(R.id.subButton);
        rnViewContainer = (ViewGroup) findViewById(R.id.rn_view_container);

        editText = (EditText) findViewById(R.id.edit_text);
        editText.requestFocus();
        //设置 title 粗体
        titleView.getPaint().setFakeBoldText(true);
    }

    /**
     * Order matters: bindContent sets the title visibility that addCustomView checks, and
     * addButtons creates positiveButton before the watcher starts toggling it.
     */
    public final void setupDialog() {
        bindContent();
        addCustomView();
        addButtons();
        addEditTextWatcher();
    }

    public final void addEditTextWatcher() {
        try {
            if (editText != null) {
                // The watcher enables the positive button when the trimmed text is non-empty: "  "
                // keeps it disabled, " a " enables it. It then recolors the button c1 when enabled
                // or c15 when disabled.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // With no positive button configured, typing changes no button.
                        if (getPositiveButton(EZEditDialog.this) == null) {
                            return;
                        }
                        try {
                            // Enabling happens before coloring so the isEnabled check below sees
                            // the state for the current text.
                            getPositiveButton(EZEditDialog.this).setEnabled(s.toString().trim().length() > 0);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (getPositiveButton(EZEditDialog.this).isEnabled()) {
                            getPositiveButton(EZEditDialog.this).setTextColor(getContext().getResources().getColor(R.color.c1));
                        } else {
                            getPositiveButton(EZEditDialog.this).setTextColor(getContext().getResources().getColor(R.color.c15));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the raw text, untrimmed, even though the enable check trims it.
     */
    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, whose lookups would otherwise find nothing.
        setContentView(R.layout.oblatix_edit_dialog_layout);

        // find views from dialog layout, such as title, message
        findViews();

        // A dialog from the (Context, flags) constructor only gets the bare layout with no buttons
        // or bound text.
        if (builder != null) {
            setupDialog();
        }
    }

    /**
     * Uses the same empty rule as bindContent, but leaves the title visibility as it was.
     */
    public void setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * The neutral and positive setters do nothing until addButtons has created that button, that
     * is before onCreate or when the Builder had no text for it.
     */
    public void setNetralButtonEnable(boolean enable) {
        if (null != neutralButton) {
            neutralButton.setEnabled(enable);
        }
    }

    public void setNetralButtonText(String text) {
        if (null != neutralButton) {
            neutralButton.setText(text);
        }
    }

    /**
     * colorId is a color resource id resolved here, unlike Builder text colors, which are color
     * values.
     */
    public void setNeutralButtonColor(final int colorId) {
        if (null != neutralButton) {
            neutralButton.setTextColor(getContext().getResources().getColor(colorId));
        }
    }

    public void setPositiveButtonColor(final int colorId) {
        if (null != positiveButton) {
            positiveButton.setTextColor(getContext().getResources().getColor(colorId));
        }
    }

    /**
     * The text watcher overrides this on the next text change.
     */
    public void setPositiveButtonEnable(boolean enable) {
        if (null != positiveButton) {
            positiveButton.setEnabled(enable);
        }
    }

    /**
     * Slots 0, 1 and 2 of the Builder arrays hold neutral, negative and positive. Negative is
     * inserted at the front, so the list ends up as negative, neutral, positive; negative plus
     * positive alone gives [negative, positive].
     */
    public final void addButtons() {
        List<Button> buttons = new ArrayList<Button>();

        if (!TextUtils.isEmpty(builder.buttonTexts[0])) {
            neutralButton = createButton(DialogInterface.BUTTON_NEUTRAL,
                    Builder.getButtonTexts(builder)[0],
                    Builder.getButtonTextColors(builder)[0],
                    Builder.getButtonDescriptions(builder)[0],
                    Builder.getButtonListeners(builder)[0],
                    Builder.getButtonDismissFlags(builder)[0]);
            buttons.add(neutralButton);
        }
        if (!TextUtils.isEmpty(builder.buttonTexts[1])) {
            buttons.add(0, createButton(DialogInterface.BUTTON_NEGATIVE,
                    Builder.getButtonTexts(builder)[1],
                    Builder.getButtonTextColors(builder)[1],
                    Builder.getButtonDescriptions(builder)[1],
                    Builder.getButtonListeners(builder)[1],
                    Builder.getButtonDismissFlags(builder)[1]));
        }
        if (!TextUtils.isEmpty(builder.buttonTexts[2])) {
            positiveButton = createButton(
                    DialogInterface.BUTTON_POSITIVE,
                    Builder.getButtonTexts(builder)[2],
                    Builder.getButtonTextColors(builder)[2],
                    Builder.getButtonDescriptions(builder)[2],
                    Builder.getButtonListeners(builder)[2],
                    Builder.getButtonDismissFlags(builder)[2]);
            buttons.add(positiveButton);
            // The positive button starts disabled because the field starts empty; the text watcher
            // enables it.
            positiveButton.setEnabled(false);
        }

        if (buttons.size() > 0) {
            buttonDivider.setVisibility(View.VISIBLE);
            // Buttons sit side by side only when BUTTON_VERTICAL is clear and exactly two exist;
            // one or three buttons, or the vertical bit, stack them.
            if ((flags & BUTTON_VERTICAL) == BUTTON_HORIZONTAL && buttons.size() == 2) {
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

                // The first list entry goes left and the second right; with neutral and positive
                // only, the neutral button is the one on the left.
                Button negative = buttons.get(0);
                negative.setBackgroundResource(R.drawable.oblatix_dialog_left_button);
                buttonLayout.addView(negative);

                buttonLayout.addView(createDivider(false));

                Button positive = buttons.get(1);
                positive.setBackgroundResource(R.drawable.oblatix_dialog_right_button);
                buttonLayout.addView(positive);

            } else {
                buttonLayout.setOrientation(LinearLayout.VERTICAL);
                // Walks the list backwards, so positive lands on top and negative at the bottom. A
                // divider comes before every button except the first one added, and index 0, the
                // last added, gets the bottom background. Three buttons give positive, divider,
                // neutral, divider, negative.
                for (int i = buttons.size() - 1; i > -1; i--) {
                    if (i < buttons.size() - 1) {
                        buttonLayout.addView(createDivider(true));
                    }

                    Button button = buttons.get(i);
                    button.setBackgroundResource(i == 0 ? R.drawable.oblatix_dialog_bottom_button : R.drawable.oblatix_dialog_normal_button);
                    buttonLayout.addView(button);
                }
            }
        } else {
            // With no buttons, the divider above the button row is hidden.
            buttonDivider.setVisibility(View.GONE);
        }
    }

    public final void addCustomView() {
        View view = null;

        // customView wins over layoutResId, and the Builder's setView overloads also clear each
        // other.
        if (Builder.getCustomView(builder) != null) {
            view = Builder.getCustomView(builder);
        } else if (Builder.getLayoutResId(builder) != 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflating against contentLayout without attaching lets the layout's params resolve
            // for that parent, while addView below does the attaching.
            view = inflater.inflate(Builder.getLayoutResId(builder), contentLayout, false);
        }

        if (view != null) {
            // When the title is GONE, meaning neither title nor message, the content padding is
            // removed so the custom view fills the area.
            if (titleView.getVisibility() == View.GONE) {
                contentLayout.setPadding(0, 0, 0, 0);
            }
            contentLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public final Button createButton(final int whichButton, CharSequence text, final int textColor, final int contentDescription, final OnClickListener listener, final boolean autoDismiss) {
        final Button button = new Button(getContext());
        {
            // Weight 1 lets two side-by-side buttons split the row evenly.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            button.setLayoutParams(lp);
        }
        // A textColor of UNSET_TEXT_COLOR falls back to a color resource, and the positive button
        // has its own default color.
        button.setTextColor(textColor == UNSET_TEXT_COLOR ? getContext().getResources().getColor(whichButton == DialogInterface.BUTTON_POSITIVE ? R.color.oblatix_dialog_positive_button_text_color : R.color.oblatix_dialog_button_text_color) : textColor);
        button.setText(text);
        // A non-zero contentDescription is used as its decimal text, so 7 becomes "7" rather than
        // a resource lookup; 0 clears it.
        button.setContentDescription(0 == contentDescription ? null : Integer.toString(contentDescription));
        // The size is given in px because the dimension is already converted to pixels.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_text_size));
        button.setMinHeight(getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_minHeight));
        int paddingLeftRight = getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_padding_left_right);
        int paddingTopBottom = getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_padding_top_bottom);
        button.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        // Each button gets its own EZEditDialog$3 holding its listener, DialogInterface button
        // constant and autoDismiss flag.
        button.setOnClickListener(new EZEditDialog$3(this, listener, whichButton, autoDismiss));
        return button;
    }

    public final View createDivider(boolean isHorizontal) {
        View divider = new View(getContext());
        divider.setBackgroundColor(getContext().getResources().getColor(R.color.oblatix_dialog_divider_color));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                isHorizontal ? ViewGroup.LayoutParams.MATCH_PARENT : Utils.dp2px(getContext(), 0.5f),
                isHorizontal ? Utils.dp2px(getContext(), 0.5f) : ViewGroup.LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(lp);
        return divider;
    }

    /**
     * Holds every dialog setting until create; the three button arrays are indexed by
     * DialogInterface button constant plus 3.
     */
    public static class Builder {
        public Context context;
        public final boolean[] buttonDismissFlags;
        public final DialogInterface.OnClickListener[] buttonListeners;
        public final CharSequence[] buttonTexts;
        public final int[] buttonTextColors;
        public final int[] buttonDescriptions;
        public CharSequence title;
        public float titleSize = 0;//不大于0，表示使用默认值
        public int titleColor = 0;//0 表示使用默认值
        public CharSequence message;
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnKeyListener keyListener;
        public View customView;
        public int layoutResId;

        /**
         * Passed to the dialog as its flags, not as a style resource; see STYLE_BOTTOM and
         * BUTTON_VERTICAL.
         */
        public int theme;

        /**
         * 0 leaves the message view's layout gravity unchanged.
         */
        public int messageGravity;

        public String subButtonText;
        public int subButtonColor;
        public DialogInterface.OnClickListener subButtonListener;

        public View rnView;

        public Builder(Context context) {
            this(context, 0);
        }

        /**
         * Each button array has three slots that start empty, so a Builder with no setButton call
         * gives a dialog without buttons.
         */
        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
            buttonDescriptions = new int[3];
            buttonTextColors = new int[3];
            buttonTexts = new CharSequence[3];
            buttonListeners = new DialogInterface.OnClickListener[3];
            buttonDismissFlags = new boolean[3];
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getTheme(Builder builder) {
            return builder.theme;
        }

        public static CharSequence getMessage(Builder builder) {
            return builder.message;
        }

        public static int getMessageGravity(Builder builder) {
            return builder.messageGravity;
        }

        public static String getSubButtonText(Builder builder) {
            return builder.subButtonText;
        }

        public static int getSubButtonColor(Builder builder) {
            return builder.subButtonColor;
        }

        public static DialogInterface.OnClickListener getSubButtonListener(Builder builder) {
            return builder.subButtonListener;
        }

        public static View getRnView(Builder builder) {
            return builder.rnView;
        }

        public static View getCustomView(Builder builder) {
            return builder.customView;
        }

        public static int getLayoutResId(Builder builder) {
            return builder.layoutResId;
        }

        public static CharSequence[] getButtonTexts(Builder builder) {
            return builder.buttonTexts;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static int[] getButtonTextColors(Builder builder) {
            return builder.buttonTextColors;
        }

        public static int[] getButtonDescriptions(Builder builder) {
            return builder.buttonDescriptions;
        }

        public static DialogInterface.OnClickListener[] getButtonListeners(Builder builder) {
            return builder.buttonListeners;
        }

        public static boolean[] getButtonDismissFlags(Builder builder) {
            return builder.buttonDismissFlags;
        }

        public static DialogInterface.OnCancelListener getCancelListener(Builder builder) {
            return builder.cancelListener;
        }

        public static DialogInterface.OnDismissListener getDismissListener(Builder builder) {
            return builder.dismissListener;
        }

        public static DialogInterface.OnKeyListener getKeyListener(Builder builder) {
            return builder.keyListener;
        }

        public static CharSequence getTitle(Builder builder) {
            return builder.title;
        }

        public static float getTitleSize(Builder builder) {
            return builder.titleSize;
        }

        public static int getTitleColor(Builder builder) {
            return builder.titleColor;
        }

        /**
         * Builds the dialog but doesn't show it; views are bound only once onCreate runs.
         */
        public EZEditDialog create() {
            return new EZEditDialog(this);
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(@StringRes int titleId) {
            title = context.getText(titleId);
            return this;
        }

        public Builder setTitleSize(float titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            message = context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * 设置Message 显示布局
         *
         * @param messageGravity
         * @return
         */
        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置 副按钮
         *
         * @param textId
         * @param color
         * @param listener
         */
        public void setSubButton(String textId, int color, DialogInterface.OnClickListener listener) {
            // setSubButton and setRnView return void, so unlike the other setters they can't be
            // chained.
            this.subButtonText = textId;
            this.subButtonColor = color;
            this.subButtonListener = listener;
        }

        /**
         * 设置 childRNView
         *
         * @param rnView
         */
        public void setRnView(View rnView) {
            this.rnView = rnView;
        }

        /**
         * 设置 dialog 取消 事件回调监听
         *
         * @param cancelListener
         * @return
         */
        public Builder setOnCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setOnKeyListener(OnKeyListener keyListener) {
            this.keyListener = keyListener;
            return this;
        }

        public Builder setButton(int whichButton,
                                 CharSequence text, int contentDescription, OnClickListener listener) {
            // The short overloads use text color 0, meaning the default color, and autoDismiss
            // true.
            return setButton(whichButton, text, 0, contentDescription, listener, true);
        }

        public Builder setButton(int whichButton,
                                 @StringRes int textId, int contentDescription, OnClickListener listener) {
            return setButton(whichButton, textId, 0, contentDescription, listener, true);
        }

        public Builder setButton(int whichButton, CharSequence text, OnClickListener listener) {
            return setButton(whichButton, text, 0, 0, listener, true);
        }

        public Builder setButton(int whichButton, @StringRes int textId, OnClickListener listener) {
            return setButton(whichButton, textId, 0, 0, listener, true);
        }

        /**
         * 按钮点击事件
         *
         * @param whichButton
         * @param text
         * @param textColor
         * @param contentDescription
         * @param listener
         * @param autoDismiss        是否自动关闭对话框 TRUE  关闭
         * @return
         */
        public Builder setButton(int whichButton, CharSequence text, int textColor,
                                 int contentDescription, OnClickListener listener, boolean autoDismiss) {
            // BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) and BUTTON_NEUTRAL (-3) map to slots 2, 1
            // and 0. Any other whichButton throws ArrayIndexOutOfBoundsException, and a second
            // call for the same button overwrites its slot.
            int index = whichButton + 3;
            buttonDescriptions[index] = contentDescription;
            buttonTexts[index] = text;
            buttonTextColors[index] = textColor;
            buttonListeners[index] = listener;
            buttonDismissFlags[index] = autoDismiss;
            return this;
        }

        /**
         * 按钮点击事件
         *
         * @param whichButton
         * @param textId
         * @param textColor
         * @param contentDescription
         * @param listener
         * @param autoDismiss        是否自动关闭对话框 TRUE  关闭
         * @return
         */
        public Builder setButton(int whichButton, @StringRes int textId, int textColor,
                                 int contentDescription, OnClickListener listener, boolean autoDismiss) {
            int index = whichButton + 3;
            buttonDescriptions[index] = contentDescription;
            // The text is resolved right away with the Builder's context.
            buttonTexts[index] = context.getText(textId);
            buttonTextColors[index] = textColor;
            buttonListeners[index] = listener;
            buttonDismissFlags[index] = autoDismiss;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, int textColor, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, text, textColor, contentDescription, listener, true);
        }

        public Builder setNeutralButton(@StringRes int textId, int textColor, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL,
                    textId, textColor, contentDescription, listener, true);
        }

        public Builder setNeutralButton(@StringRes int textId, int textColor, int contentDescription, OnClickListener listener, boolean autoDismiss) {
            return setButton(DialogInterface.BUTTON_NEUTRAL,
                    textId, textColor, contentDescription, listener, autoDismiss);
        }

        public Builder setPositiveButton(CharSequence text, int textColor, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, text, textColor, contentDescription, listener, true);
        }

        public Builder setPositiveButton(@StringRes int textId, int textColor, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE,
                    textId, textColor, contentDescription, listener, true);
        }

        public Builder setPositiveButton(@StringRes int textId, int textColor, int contentDescription, OnClickListener listener, boolean autoDismiss) {
            return setButton(DialogInterface.BUTTON_POSITIVE,
                    textId, textColor, contentDescription, listener, autoDismiss);
        }

        public Builder setNegativeButton(CharSequence text, int textColor, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, text, textColor, contentDescription, listener, true);
        }

        public Builder setNegativeButton(@StringRes int textId, int textColor, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE,
                    textId, textColor, contentDescription, listener, true);
        }

        public Builder setNeutralButton(CharSequence text, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
        }

        public Builder setNeutralButton(@StringRes int textId, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, textId, listener);
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        }

        public Builder setPositiveButton(@StringRes int textId, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, textId, listener);
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
        }

        public Builder setNegativeButton(@StringRes int textId, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, textId, listener);
        }

        public Builder setNeutralButton(CharSequence text, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, text, contentDescription, listener);
        }

        public Builder setNeutralButton(@StringRes int textId, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, textId, contentDescription, listener);
        }

        public Builder setPositiveButton(CharSequence text, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, text, contentDescription, listener);
        }

        public Builder setPositiveButton(@StringRes int textId, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, textId, contentDescription, listener);
        }

        public Builder setNegativeButton(CharSequence text, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, text, contentDescription, listener);
        }

        public Builder setNegativeButton(@StringRes int textId, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, textId, contentDescription, listener);
        }

        public Builder setView(int layoutResId) {
            // Clearing customView here and layoutResId in the other overload keeps only the last
            // setView call in effect.
            customView = null;
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setView(View view) {
            customView = view;
            layoutResId = 0;
            return this;
        }

        public EZEditDialog show() {
            // Creates and shows in one step; showing runs onCreate, so the returned dialog's views
            // are already bound.
            final EZEditDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private Builder setItems(@ArrayRes int itemsId, OnClickListener listener) {
            CharSequence[] cs = context.getResources().getTextArray(itemsId);
            return this;
        }

        private Builder setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem,
                                             OnClickListener listener) {
            CharSequence[] cs = context.getResources().getTextArray(itemsId);
            int[] lineCheckedItems = new int[1];
            lineCheckedItems[0] = checkedItem;
            return this;
        }

        private Builder setMultiChoiceItems(@ArrayRes int itemsId, int[] checkedItems,
                                            final OnMultiChoiceClickListener listener) {
            CharSequence[] cs = context.getResources().getTextArray(itemsId);
            return this;
        }
    }
}
