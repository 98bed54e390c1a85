/*
 * Builds and shows a modal hint dialog with an optional title, message, custom view, extra view,
 * text-link sub button and up to three buttons. A Builder collects every setting, and create()
 * passes it to the dialog constructor. The constructor only sets window gravity, size and cancel
 * behaviour. The views are looked up and filled later in onCreate, so builder changes made before
 * the first show still take effect. onCreate runs findViews and then setupViews, which fills the
 * texts, adds the custom view, lays out the buttons and attaches the input watcher in that order.
 * Button clicks go through EZGroupHintDialog$3 and sub-button clicks through EZGroupHintDialog$2,
 * and both read this dialog's fields.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import com.videogo.friend.R;
import com.videogo.widget.Utils;

import java.util.ArrayList;
import java.util.List;

public class EZGroupHintDialog extends Dialog {
    public static final int NO_ACTION_KEY = 0;
    /**
     * These are style bits. Bit 0 (STYLE_BOTTOM) selects the bottom look, and bit 1
     * (BUTTON_VERTICAL) forces a vertical button column. BUTTON_HORIZONTAL and STYLE_CENTER are
     * zero and only name the absence of those bits.
     */
    public static final int BUTTON_HORIZONTAL = 0;
    public static final int BUTTON_VERTICAL = 2;
    /**
     * Every place that tests a color treats 0 as unset, so fully transparent black cannot be
     * chosen as a title or button text color.
     */
    public static final int UNSET_TEXT_COLOR = 0;
    public static final int STYLE_CENTER = 0;
    public static final int STYLE_BOTTOM = 1;
    /**
     * positiveButton and neutralButton stay null until addButtons creates them, and it creates
     * each one only when its text is non-empty. The negative button is never kept in a field.
     */
    public Button positiveButton = null;
    public Button neutralButton = null;
    /**
     * addInputWatcher watches this field only if it is non-null when setupViews runs.
     */
    public EditText inputView = null;
    public CheckBox checkBox = null;
    /**
     * These are the bit flags given to the constructor. STYLE_BOTTOM is checked here and
     * BUTTON_VERTICAL in addButtons.
     */
    public int style;
    /**
     * This is null when the dialog was built with the (Context, int) constructor. onCreate then
     * only finds the views and fills nothing.
     */
    public Builder builder;
    /**
     * The view fields stay null until findViews runs in onCreate, so setMessage must not be called
     * before the dialog is first shown.
     */
    public TextView titleView;
    public TextView messageView;
    public LinearLayout contentLayout;
    public LinearLayout buttonLayout;
    public View dividerView;
    public TextView subButtonView;
    public ViewGroup rnViewContainer;

    /**
     * The theme comes from bit 0 of style. For example, style 3 has bit 0 set and gives
     * BottomDialog anchored at the bottom centre. Style 2 gives CommonDialog centred on screen.
     */
    public EZGroupHintDialog(Context context, int style) {
        super(context, ((style & STYLE_BOTTOM) == 1) ? R.style.BottomDialog : R.style.CommonDialog);
        this.style = style;
        if ((style & STYLE_BOTTOM) == 1) {
            getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            getWindow().setGravity(Gravity.CENTER);
        }
        // With no decor padding and WRAP_CONTENT on both sides, the window is only as large as its
        // content.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * The builder's theme is passed on as the style bits. cancelable drives back-key cancelling
     * and touch-outside cancelling together.
     */
    public EZGroupHintDialog(Builder builder) {
        this(builder.context, builder.theme);
        this.builder = builder;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        setOnCancelListener(builder.cancelListener);
        setOnDismissListener(builder.dismissListener);
        setOnKeyListener(builder.keyListener);
    }

    /**
     * Updates the message on a dialog that is already created. Empty or null text hides the view
     * with GONE, so it takes no space.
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
     * color is a color resource id and is resolved here. The builder's textColor arguments, by
     * contrast, are color values.
     */
    public void setNeutralButtonColor(int color) {
        if (neutralButton != null) {
            neutralButton.setTextColor(getContext().getResources().getColor(color));
        }
    }

    public void setPositiveButtonColor(int color) {
        if (positiveButton != null) {
            positiveButton.setTextColor(getContext().getResources().getColor(color));
        }
    }

    public void setNetralButtonText(String text) {
        if (neutralButton != null) {
            neutralButton.setText(text);
        }
    }

    /**
     * The button setters do nothing when the builder gave that button no text, because the field
     * is then null.
     */
    public void setPositiveButtonEnable(boolean isEnable) {
        if (positiveButton != null) {
            positiveButton.setEnabled(isEnable);
        }
    }

    public void setNetralButtonEnable(boolean isEnable) {
        if (neutralButton != null) {
            neutralButton.setEnabled(isEnable);
        }
    }

    /**
     * These static accessors let EZGroupHintDialog$2 reach the builder and let the input watcher
     * reach the positive button.
     */
    public static Builder getBuilder(final EZGroupHintDialog dialog) {
        return dialog.builder;
    }

    public static Button getPositiveButton(final EZGroupHintDialog dialog) {
        return dialog.positiveButton;
    }

    /**
     * Looks up the views of oblatix_group_hint_dialog_layout, so it must follow setContentView. The
     * title is always drawn in fake bold, whether or not a title is set later.
     */
    public final void findViews() {
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        dividerView = findViewById(R.id.button_layout_divider);
        subButtonView = (TextView) findViewById(R.id.subButton);
        rnViewContainer = (ViewGroup) findViewById(R.id.rn_view_container);
        titleView.getPaint().setFakeBoldText(true);
        checkBox = (CheckBox) findViewById(R.id.check);
        inputView = (EditText) findViewById(R.id.input);
    }

    /** The input for the new share group's name. */
    public EditText getEdittext() {
        return inputView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oblatix_group_hint_dialog_layout);
        findViews();
        // Without a builder there is nothing to fill, so the layout keeps its inflated state.
        if (builder != null) {
            setupViews();
        }
    }

    /**
     * The order matters here. refreshViews sets the title visibility that addCustomView tests, and
     * addButtons creates positiveButton before the watcher can enable or dim it.
     */
    public final void setupViews() {
        refreshViews();
        addCustomView();
        addButtons();
        addInputWatcher();
    }

    public final void refreshViews() {
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
            titleView.setVisibility(View.VISIBLE);
            // A size of 0 or less keeps the layout's size. The value goes to setTextSize(float),
            // so it is read in scaled pixels.
            if(builder.titleSize > 0) {
                titleView.setTextSize(builder.titleSize);
            }
            if(builder.titleColor != UNSET_TEXT_COLOR) {
                titleView.setTextColor(builder.titleColor);
            }
        } else {
            titleView.setText("");
            // With no title, the title view stays INVISIBLE when there is a message, so it still
            // holds its space above the message. It goes GONE only when the message is empty too.
            titleView.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            messageView.setText(builder.message);
            messageView.setVisibility(View.VISIBLE);
            // Gravity 0, the builder default, keeps the layout's gravity. Any positive Gravity
            // combination replaces it.
            if (builder.messageGravity > 0) {
                messageView.setGravity(builder.messageGravity);
            }
        } else {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }
        // The sub button appears only with non-empty text. Its click goes to EZGroupHintDialog$2,
        // which calls the builder's subButtonListener and does not dismiss the dialog.
        if (!TextUtils.isEmpty(builder.subButtonText)) {
            subButtonView.setText(builder.subButtonText);
            subButtonView.setTextColor(builder.subButtonTextColor);
            subButtonView.setOnClickListener(new EZGroupHintDialog$2(this));
            subButtonView.setVisibility(View.VISIBLE);
        } else {
            subButtonView.setText("");
            subButtonView.setVisibility(View.GONE);
        }
        if (builder.rnView != null) {
            // Any earlier child is removed first, so the container holds only builder.rnView.
            rnViewContainer.removeAllViews();
            rnViewContainer.setVisibility(View.VISIBLE);
            rnViewContainer.addView(builder.rnView);
        } else {
            rnViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Enables the positive button only while the input holds at least one character, and draws it
     * at half opacity when disabled. For example, typing "a" gives enabled at alpha 1, and
     * deleting it gives disabled at alpha 0.5. The watcher fires only on changes, so before any
     * typing the button keeps its initial state. The try covers only registering the watcher.
     */
    public final void addInputWatcher() {
        try {
            if (inputView != null) {
                inputView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                                  final int after) {
                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start, final int before,
                                              final int count) {
                        if (s.length() > 0) {
                            getPositiveButton(EZGroupHintDialog.this).setEnabled(true);
                        } else {
                            getPositiveButton(EZGroupHintDialog.this).setEnabled(false);
                        }
                        if (getPositiveButton(EZGroupHintDialog.this).isEnabled()) {
                            getPositiveButton(EZGroupHintDialog.this).setAlpha(1f);
                        } else {
                            getPositiveButton(EZGroupHintDialog.this).setAlpha(0.5f);
                        }
                    }

                    @Override
                    public void afterTextChanged(final Editable s) {
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * checkBox is set from R.id.check in findViews, so this throws NullPointerException before
     * onCreate has run.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * A customView on the builder wins over layoutRes. The setView methods clear the other value
     * anyway, so at most one is set through them.
     */
    public final void addCustomView() {
        View customView = null;
        if (builder.customView != null) {
            customView = builder.customView;
        } else if (builder.layoutRes != 0) {
            // Inflating against contentLayout with attachToRoot false returns a detached view, and
            // the addView below gives it its own params.
            customView = LayoutInflater.from(getContext()).inflate(builder.layoutRes, contentLayout, false);
        }
        if (customView != null) {
            // When the title is GONE, which happens only when both title and message are empty,
            // the content padding is dropped so the custom view fills the area edge to edge.
            if (titleView.getVisibility() == View.GONE) {
                contentLayout.setPadding(0, 0, 0, 0);
            }
            // -1 is MATCH_PARENT for both width and height.
            contentLayout.addView(customView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Builds the list in display order. The negative button is inserted at index 0, so with all
     * three buttons the list is negative, neutral, positive.
     */
    public final void addButtons() {
        final List<Button> buttonList = new ArrayList<>();
        // Index 0 holds the neutral button because setButton stores at which + 3 and
        // BUTTON_NEUTRAL is -3. Index 1 is negative (-2) and index 2 is positive (-1).
        if (!TextUtils.isEmpty(builder.buttonTexts[0])) {
            neutralButton = createButton(BUTTON_NEUTRAL, builder.buttonTexts[0], builder.buttonTextColors[0],
                    builder.buttonDescriptions[0], builder.buttonListeners[0], builder.buttonDismisses[0]);
            buttonList.add(neutralButton);
        }
        if (!TextUtils.isEmpty(builder.buttonTexts[1])) {
            buttonList.add(0,
                    createButton(BUTTON_NEGATIVE, builder.buttonTexts[1], builder.buttonTextColors[1],
                            builder.buttonDescriptions[1], builder.buttonListeners[1], builder.buttonDismisses[1]));
        }
        if (!TextUtils.isEmpty(builder.buttonTexts[2])) {
            positiveButton = createButton(BUTTON_POSITIVE, builder.buttonTexts[2], builder.buttonTextColors[2],
                    builder.buttonDescriptions[2], builder.buttonListeners[2], builder.buttonDismisses[2]);
            buttonList.add(positiveButton);
        }
        if (buttonList.size() > 0) {
            dividerView.setVisibility(View.VISIBLE);
            // Two buttons sit side by side unless the BUTTON_VERTICAL bit is set, while one or
            // three buttons always stack. For example, style 2 with two buttons still stacks.
            if ((style & BUTTON_VERTICAL) != 0 || buttonList.size() != 2) {
                // 竖排布局
                buttonLayout.setOrientation(LinearLayout.VERTICAL);
                // Walks the list from the end, so the last entry is added first at the top and
                // index 0 lands at the bottom with the bottom background. A divider goes before
                // every button except the first one added. With three buttons the column reads
                // positive, divider, neutral, divider, negative.
                for (int i = buttonList.size() - 1; i > -1; i--) {
                    if (i < buttonList.size() - 1) {
                        buttonLayout.addView(createDivider(true));
                    }
                    Button button = buttonList.get(i);
                    button.setBackgroundResource(i == 0 ? R.drawable.oblatix_dialog_bottom_button
                            : R.drawable.oblatix_dialog_normal_button);
                    buttonLayout.addView(button);
                }
            } else {
                // 横排布局
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                // The first list entry goes left and the second goes right, with a vertical
                // divider between them.
                final Button button0 = buttonList.get(0);
                button0.setBackgroundResource(R.drawable.oblatix_dialog_left_button);
                buttonLayout.addView(button0);
                buttonLayout.addView(createDivider(false));
                final Button button1 = buttonList.get(1);
                button1.setBackgroundResource(R.drawable.oblatix_dialog_right_button);
                buttonLayout.addView(button1);
            }
        } else {
            // With no buttons, the divider above the button area is hidden as well.
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * which is a DialogInterface button constant, and it is handed back to the listener on click.
     */
    public final Button createButton(final int which, final CharSequence text, final int textColor,
                                final int descriptionRes,
                                final DialogInterface.OnClickListener listener, final boolean dismiss) {
        final Button button = new Button(getContext());
        // Weight 1 lets two buttons in the horizontal row share its width equally.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        button.setLayoutParams(lp);
        // A textColor of 0 falls back to a resource color, and the positive button gets its own
        // separate color.
        button.setTextColor(textColor != UNSET_TEXT_COLOR ? textColor : getContext().getResources()
                .getColor(which == BUTTON_POSITIVE
                        ? R.color.oblatix_dialog_positive_button_text_color
                        : R.color.oblatix_dialog_button_text_color));
        button.setText(text);
        // A descriptionRes of 0 leaves the button without a content description.
        button.setContentDescription(descriptionRes == 0 ? null : Integer.toString(descriptionRes));
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled again.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
                .getDimensionPixelSize(R.dimen.oblatix_dialog_button_text_size));
        button.setMinHeight(getContext().getResources().getDimensionPixelSize(
                R.dimen.oblatix_dialog_button_minHeight));
        final int leftRightPadding = getContext().getResources().getDimensionPixelSize(
                R.dimen.oblatix_dialog_button_padding_left_right);
        final int topBottomPadding = getContext().getResources().getDimensionPixelSize(
                R.dimen.oblatix_dialog_button_padding_top_bottom);
        button.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
        // On click the handler calls the listener first and then dismisses the dialog when dismiss
        // is true.
        button.setOnClickListener(new EZGroupHintDialog$3(this, listener, which, dismiss));
        return button;
    }

    /**
     * A vertical divider separates stacked buttons and is full width and Utils.dp2px(context,
     * 0.5f) high. Otherwise the divider is that wide and full height, for the horizontal row.
     */
    public final View createDivider(final boolean isVertical) {
        final View view = new View(getContext());
        view.setBackgroundColor(getContext().getResources().getColor(R.color.oblatix_dialog_divider_color));
        view.setLayoutParams(new ViewGroup.LayoutParams(isVertical ? ViewGroup.LayoutParams.MATCH_PARENT
                : Utils.dp2px(getContext(), 0.5f), isVertical ? Utils.dp2px(getContext(), 0.5f)
                : ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Holds all settings until create(). The dialog keeps a reference to this builder and reads it
     * in onCreate, not at construction.
     */
    public static class Builder {
        /**
         * The five button arrays are parallel, each of length 3 and indexed by which + 3: 0 is
         * neutral, 1 negative and 2 positive. An empty text at an index means that button is not
         * created.
         */
        public final int[] buttonDescriptions;
        public final CharSequence[] buttonTexts;
        public final int[] buttonTextColors;
        public final DialogInterface.OnClickListener[] buttonListeners;
        public final boolean[] buttonDismisses;
        public CharSequence title;
        public CharSequence message;
        public int messageGravity;
        public int layoutRes;
        public View customView;
        public View rnView;
        public String subButtonText;
        public int subButtonTextColor;
        /**
         * A value of 0 for titleSize or titleColor keeps the layout's own value.
         */
        public float titleSize = 0;
        public int titleColor = 0;
        public DialogInterface.OnClickListener subButtonListener;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnKeyListener keyListener;
        public Context context;
        /**
         * This is used as the dialog's style bits (STYLE_BOTTOM, BUTTON_VERTICAL), not as a theme
         * resource. The one-argument constructor passes 0, which gives a centred dialog.
         */
        public int theme;
        /**
         * Defaults to true, so both the back key and a touch outside cancel the dialog.
         */
        public boolean cancelable = true;

        public Builder(final Context context) {
            this(context, 0);
        }

        public Builder(final Context context, final int theme) {
            this.context = context;
            this.theme = theme;
            buttonDescriptions = new int[3];
            buttonTextColors = new int[3];
            buttonTexts = new CharSequence[3];
            buttonListeners = new DialogInterface.OnClickListener[3];
            buttonDismisses = new boolean[3];
        }

        /**
         * These static getters just return the fields, and the listener classes use them.
         */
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

        public static int getSubButtonTextColor(Builder builder) {
            return builder.subButtonTextColor;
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

        public static int getLayoutRes(Builder builder) {
            return builder.layoutRes;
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

        public static boolean[] getButtonDismisses(Builder builder) {
            return builder.buttonDismisses;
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

        public Builder setTitle(final CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the text at once through the builder's context.
         */
        public Builder setTitle(@StringRes final int titleId) {
            this.title = context.getText(titleId);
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

        public Builder setMessage(final CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes final int messageId) {
            this.message = context.getText(messageId);
            return this;
        }

        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        /**
         * The two setView forms clear each other, so the last call decides between a ready view
         * and a layout to inflate.
         */
        public Builder setView(final View view) {
            this.customView = view;
            this.layoutRes = 0;
            return this;
        }

        public Builder setView(final int layoutRes) {
            this.customView = null;
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * These two setters return void and cannot be chained.
         */
        public void setSubButton(String text, int textColor, DialogInterface.OnClickListener listener) {
            this.subButtonText = text;
            this.subButtonTextColor = textColor;
            this.subButtonListener = listener;
        }

        public void setRnView(View rnView) {
            this.rnView = rnView;
        }

        /**
         * Overloads without a dismiss flag dismiss after the click. Overloads without a color pass
         * 0, which means the default button color.
         */
        public Builder setPositiveButton(final CharSequence text, final int textColor, final int descriptionRes,
                                         final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_POSITIVE, text, textColor, descriptionRes, listener, true);
        }

        public Builder setPositiveButton(@StringRes final int textId, final int textColor, final int descriptionRes,
                                         final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_POSITIVE, textId, textColor, descriptionRes, listener, true);
        }

        public Builder setPositiveButton(@StringRes final int textId, final int textColor, final int descriptionRes,
                                         final DialogInterface.OnClickListener listener, final boolean dismiss) {
            return setButton(BUTTON_POSITIVE, textId, textColor, descriptionRes, listener, dismiss);
        }

        public Builder setNegativeButton(@StringRes final int textId, final int textColor, final int descriptionRes,
                                         final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, textId, textColor, descriptionRes, listener, true);
        }

        public Builder setNegativeButton(final CharSequence text, final int textColor, final int descriptionRes,
                                         final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, text, textColor, descriptionRes, listener, true);
        }

        public Builder setNeutralButton(@StringRes final int textId, final int textColor, final int descriptionRes,
                                        final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEUTRAL, textId, textColor, descriptionRes, listener, true);
        }

        public Builder setNeutralButton(@StringRes final int textId, final int textColor, final int descriptionRes,
                                        final DialogInterface.OnClickListener listener,
                                        final boolean dismiss) {
            return setButton(BUTTON_NEUTRAL, textId, textColor, descriptionRes, listener, dismiss);
        }

        public Builder setNeutralButton(final CharSequence text, final int textColor, final int descriptionRes,
                                        final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEUTRAL, text, textColor, descriptionRes, listener, true);
        }

        public Builder setPositiveButton(final CharSequence text, final int descriptionRes,
                                         final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_POSITIVE, text, descriptionRes, listener);
        }

        public Builder setPositiveButton(@StringRes final int textId, final int descriptionRes,
                                         final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_POSITIVE, textId, descriptionRes, listener);
        }

        public Builder setPositiveButton(@StringRes final int textId, final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_POSITIVE, textId, listener);
        }

        public Builder setPositiveButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_POSITIVE, text, listener);
        }

        public Builder setNegativeButton(@StringRes final int textId, final int descriptionRes,
                                         final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, textId, descriptionRes, listener);
        }

        public Builder setNegativeButton(final CharSequence text, final int descriptionRes,
                                         final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, text, descriptionRes, listener);
        }

        public Builder setNegativeButton(@StringRes final int textId, final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, textId, listener);
        }

        public Builder setNegativeButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, text, listener);
        }

        public Builder setNeutralButton(@StringRes final int textId, final int descriptionRes,
                                        final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEUTRAL, textId, descriptionRes, listener);
        }

        public Builder setNeutralButton(final CharSequence text, final int descriptionRes,
                                        final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEUTRAL, text, descriptionRes, listener);
        }

        public Builder setNeutralButton(@StringRes final int textId, final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEUTRAL, textId, listener);
        }

        public Builder setNeutralButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEUTRAL, text, listener);
        }

        public Builder setButton(final int which, @StringRes final int textId, final int descriptionRes,
                                 final DialogInterface.OnClickListener listener) {
            return setButton(which, textId, 0, descriptionRes, listener, true);
        }

        public Builder setButton(final int which, final CharSequence text, final int descriptionRes,
                                 final DialogInterface.OnClickListener listener) {
            return setButton(which, text, 0, descriptionRes, listener, true);
        }

        public Builder setButton(final int which, @StringRes final int textId,
                                 final DialogInterface.OnClickListener listener) {
            return setButton(which, textId, 0, 0, listener, true);
        }

        /**
         * which must be BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or BUTTON_NEUTRAL (-3). Any
         * other value indexes outside the three-slot arrays and throws
         * ArrayIndexOutOfBoundsException. For example, BUTTON_NEGATIVE stores at index 1. A second
         * call for the same button overwrites its slot.
         */
        public Builder setButton(final int which, @StringRes final int textId, final int textColor,
                                 final int descriptionRes,
                                 final DialogInterface.OnClickListener listener, final boolean dismiss) {
            buttonDescriptions[which + 3] = descriptionRes;
            // getText keeps any styling in the string resource.
            buttonTexts[which + 3] = context.getText(textId);
            buttonTextColors[which + 3] = textColor;
            buttonListeners[which + 3] = listener;
            buttonDismisses[which + 3] = dismiss;
            return this;
        }

        public Builder setButton(final int which, final CharSequence text,
                                 final DialogInterface.OnClickListener listener) {
            return setButton(which, text, 0, 0, listener, true);
        }

        public Builder setButton(final int which, final CharSequence text, final int textColor, final int descriptionRes,
                                 final DialogInterface.OnClickListener listener, final boolean dismiss) {
            buttonDescriptions[which + 3] = descriptionRes;
            buttonTexts[which + 3] = text;
            buttonTextColors[which + 3] = textColor;
            buttonListeners[which + 3] = listener;
            buttonDismisses[which + 3] = dismiss;
            return this;
        }

        public Builder setCancelable(final boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(final DialogInterface.OnCancelListener onCancelListener) {
            this.cancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(final DialogInterface.OnDismissListener onDismissListener) {
            this.dismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(final DialogInterface.OnKeyListener onKeyListener) {
            this.keyListener = onKeyListener;
            return this;
        }

        // Only reads the item array; the items are not shown.
        private Builder setItems(@ArrayRes int itemsId, DialogInterface.OnClickListener listener) {
            context.getResources().getTextArray(itemsId);
            return this;
        }

        // Only reads the item array; the items are not shown.
        private Builder setMultiChoiceItems(@ArrayRes int itemsId, int[] checkedItems,
                                            DialogInterface.OnMultiChoiceClickListener listener) {
            context.getResources().getTextArray(itemsId);
            return this;
        }

        // Only reads the item array; the items are not shown.
        private Builder setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem,
                                             DialogInterface.OnClickListener listener) {
            context.getResources().getTextArray(itemsId);
            (new int[1])[0] = checkedItem;
            return this;
        }

        /**
         * Builds a new dialog on every call, so calling show() twice shows two dialogs.
         */
        public EZGroupHintDialog show() {
            final EZGroupHintDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * No views exist yet at this point; they are built in onCreate when the dialog is first
         * shown.
         */
        public EZGroupHintDialog create() {
            return new EZGroupHintDialog(this);
        }
    }
}
