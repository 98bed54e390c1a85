/*
 * Builds a dialog with a title, a message, an optional custom view, a sub button, a container for
 * an extra view and up to three buttons. Builder gathers the settings and keeps per-button data in
 * three-slot arrays at index which + 3. create() hands the builder to the dialog, whose
 * constructor applies the cancel, dismiss and key settings at once. Content is read later:
 * onCreate inflates the layout and finds the views, then refreshContent, addCustomView, addButtons
 * and watchInputForPositive run in that order. Button clicks go through EZDialog$3 and sub button
 * clicks through EZDialog$2, both of which call back into listeners held by the builder.
 */
package com.videogo.widget.oblatix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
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

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with title, message, custom view and up to three buttons
 */
public class EZDialog extends Dialog {

    public final static int NO_ACTION_KEY = 0;

    /**
     * Flag bits combine: STYLE_BOTTOM (bit 0) picks the bottom style and gravity, and
     * BUTTON_VERTICAL (bit 1) forces a vertical button stack. A flag of 3 therefore gives a bottom
     * dialog with stacked buttons, while STYLE_CENTER and BUTTON_HORIZONTAL are the zero defaults.
     */
    public final static int STYLE_CENTER = 0x00;/** Common dialog */
    public final static int STYLE_BOTTOM = 0x01;/** Bottom popup window */

    public final static int BUTTON_HORIZONTAL = 0x00;
    public final static int BUTTON_VERTICAL = 0x02;
    /**
     * A button text color of 0 means unset, and createButton then takes the default color
     * resource, so a color whose int value is 0 cannot be chosen.
     */
    public final static int UNSET_TEXT_COLOR = 0;
    /**
     * Null when the dialog was built with the (Context, int) constructor; onCreate then skips all
     * content setup.
     */
    public Builder builder;/** Builder member variables */
    /**
     * Bitmask of STYLE_ and BUTTON_ flags; on the builder path it is the builder's theme value.
     */
    public int flags;
    public TextView titleView;
    public TextView messageView;
    public LinearLayout contentLayout;
    /**
     * Assigned by addButtons only when the builder has text for that button. The enable, color and
     * text setters null-check these fields, so those setters do nothing before onCreate or when
     * the button is absent.
     */
    public Button positiveButton = null;
    public Button neutralButton = null;
    public TextView subButtonView;
    public View buttonDivider;
    public LinearLayout buttonLayout;
    public ViewGroup rnViewContainer;
    /**
     * Passes builder.theme as the flag bitmask, so a Builder made with the one-argument
     * constructor gives a centered dialog. Cancel behavior and listeners are applied here, while
     * title, message and buttons are read later in onCreate. cancelable governs both back-key and
     * outside-touch cancellation.
     */
    public EZDialog(Builder builder) {
        this(builder.context, builder.theme);
        this.builder = builder;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        setOnCancelListener(builder.cancelListener);
        setOnDismissListener(builder.dismissListener);
        setOnKeyListener(builder.keyListener);
    }

    public EZDialog(Context context, int flag) {
        // The style must be chosen in the super call, so the STYLE_BOTTOM bit is tested there and
        // again for the gravity; for example, flag 2 tests 2 & 1 = 0 and gives a centered
        // CommonDialog.
        super(context, (flag & STYLE_BOTTOM) == STYLE_BOTTOM ? R.style.BottomDialog : R.style.CommonDialog);
        this.flags = flag;
        if ((flag & STYLE_BOTTOM) == STYLE_BOTTOM) {
            getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            getWindow().setGravity(Gravity.CENTER);
        }
        // Clearing the decor padding and setting WRAP_CONTENT on both sides lets the window take
        // exactly the size of the inflated layout.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Used by EZDialog$2 to reach the builder's sub button listener.
     */
    public static Builder getBuilder(EZDialog dialog) {
        return dialog.builder;
    }

    public static Button getPositiveButton(EZDialog dialog) {
        return dialog.positiveButton;
    }

    /**
     * messageView is set in findViews, so this must run after onCreate; empty or null text clears
     * and hides the view instead of leaving an empty gap.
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
     * Makes links in the message clickable and hides the pressed highlight; does nothing before
     * onCreate, while messageView is still null.
     */
    public void setMovementMethod() {
        if (null != messageView) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        }
    }

    public void setPositiveButtonEnable(boolean enabled) {
        if (null != positiveButton) {
            positiveButton.setEnabled(enabled);
        }
    }

    public void setNetralButtonEnable(boolean enabled) {
        if (null != neutralButton) {
            neutralButton.setEnabled(enabled);
        }
    }

    /**
     * color is a color resource id resolved through getColor, not an ARGB value; the same holds
     * for setNeutralButtonColor.
     */
    public void setPositiveButtonColor(int color) {
        if (null != positiveButton) {
            positiveButton.setTextColor(getContext().getResources().getColor(color));
        }
    }

    public void setNetralButtonText(String string) {
        if (null != neutralButton) {
            neutralButton.setText(string);
        }
    }

    public void setNeutralButtonColor(int color) {
        if (null != neutralButton) {
            neutralButton.setTextColor(getContext().getResources().getColor(color));
        }
    }

    /**
     * Copies the builder's text into the views and can be run again to redraw them; it never
     * touches the buttons or the custom view.
     */
    public final void refreshContent() {
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
            titleView.setVisibility(View.VISIBLE);
            // titleSize, titleColor and messageGravity apply only when above zero or nonzero, so
            // their zero defaults keep the layout's values.
            if (builder.titleSize > 0) {
                titleView.setTextSize(builder.titleSize);
            }
            if (builder.titleColor != 0) {
                titleView.setTextColor(builder.titleColor);
            }
        } else {
            titleView.setText("");
            // An empty title becomes INVISIBLE when a message exists, keeping its space above the
            // message, and GONE when both are empty.
            titleView.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(builder.message)) {
            messageView.setText(builder.message);
            messageView.setVisibility(View.VISIBLE);
            if (builder.messageGravity > 0) {
                messageView.setGravity(builder.messageGravity);
            }
        } else {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.subButtonText)) {
            subButtonView.setText(builder.subButtonText);
            subButtonView.setTextColor(builder.subButtonTextColor);
            // A new EZDialog$2 is attached on each refresh; it looks up builder.subButtonListener
            // at click time. The sub button shows only when its text is non-empty.
            subButtonView.setOnClickListener(new EZDialog$2(this));
            subButtonView.setVisibility(View.VISIBLE);
        } else {
            subButtonView.setText("");
            subButtonView.setVisibility(View.GONE);
        }

        // removeAllViews first keeps repeated refreshes from stacking rnView twice.
        if (null != builder.rnView) {
            rnViewContainer.removeAllViews();
            rnViewContainer.setVisibility(View.VISIBLE);
            rnViewContainer.addView(builder.rnView);
        } else {
            rnViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Must follow setContentView, since every lookup reads the inflated oblatix_dialog_layout; all
     * later content methods rely on these fields being set.
     */
    public final void findViews() {
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        contentLayout = findViewById(R.id.content_layout);
        buttonLayout = findViewById(R.id.button_layout);
        buttonDivider = findViewById(R.id.button_layout_divider);
        subButtonView = findViewById(R.id.subButton);
        rnViewContainer = findViewById(R.id.rn_view_container);
        titleView.getPaint().setFakeBoldText(true);
    }

    /**
     * Order matters: addCustomView reads the title visibility that refreshContent sets, and
     * watchInputForPositive needs the positiveButton that addButtons creates.
     */
    public final void initDialog() {
        refreshContent();
        addCustomView();
        addButtons();
        watchInputForPositive();
    }

    /**
     * Works only for a View passed through setView, not a layout resource, and expects a ViewGroup
     * whose child at index 1 is an EditText. With fewer children getChildAt returns null and
     * nothing is watched; any other shape throws, and the exception is caught and printed. The
     * button keeps its current enabled state until the first text change.
     */
    public final void watchInputForPositive() {
        if (builder.view != null && positiveButton != null) {
            try {
                final EditText editText = (EditText) ((ViewGroup) (builder.view)).getChildAt(1);
                if (editText != null) {
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The button is enabled exactly when the field is non-empty and is
                            // drawn at half opacity when disabled; for example, deleting the last
                            // character gives length 0, so the button is disabled at alpha 0.5.
                            positiveButton.setEnabled(s.length() > 0);
                            if (positiveButton.isEnabled()) {
                                positiveButton.setAlpha(1f);
                            } else {
                                positiveButton.setAlpha(0.5f);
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout inflation and view lookup always happen, but content is filled only when a
        // builder exists; otherwise the caller sets content through setMessage and the other
        // setters.
        setContentView(R.layout.oblatix_dialog_layout);
        findViews();
        if (builder != null) {
            initDialog();
        }
    }

    /**
     * Collects the buttons as [negative, neutral, positive], skipping any with empty text: neutral
     * is added first, negative is inserted in front and positive is appended. Slots are which + 3
     * because Dialog.BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL are -1, -2 and -3, giving
     * indexes 2, 1 and 0.
     */
    public final void addButtons() {
        List<Button> buttons = new ArrayList<>();
        if (!TextUtils.isEmpty(builder.buttonTexts[Dialog.BUTTON_NEUTRAL + 3])) {
            neutralButton = createButton(Dialog.BUTTON_NEUTRAL, builder.buttonTexts[Dialog.BUTTON_NEUTRAL + 3],
                    builder.textColors[Dialog.BUTTON_NEUTRAL + 3], builder.contentDescriptions[Dialog.BUTTON_NEUTRAL + 3],
                    builder.buttonListeners[Dialog.BUTTON_NEUTRAL + 3], builder.dismissOnClick[Dialog.BUTTON_NEUTRAL + 3]);
            buttons.add(neutralButton);
        }

        if (!TextUtils.isEmpty(builder.buttonTexts[Dialog.BUTTON_NEGATIVE + 3])) {
            Button button = createButton(Dialog.BUTTON_NEGATIVE, builder.buttonTexts[Dialog.BUTTON_NEGATIVE + 3],
                    builder.textColors[Dialog.BUTTON_NEGATIVE + 3], builder.contentDescriptions[Dialog.BUTTON_NEGATIVE + 3],
                    builder.buttonListeners[Dialog.BUTTON_NEGATIVE + 3], builder.dismissOnClick[Dialog.BUTTON_NEGATIVE + 3]);
            buttons.add(0, button);
        }

        if (!TextUtils.isEmpty(builder.buttonTexts[Dialog.BUTTON_POSITIVE + 3])) {
            positiveButton = createButton(Dialog.BUTTON_POSITIVE, builder.buttonTexts[Dialog.BUTTON_POSITIVE + 3],
                    builder.textColors[Dialog.BUTTON_POSITIVE + 3], builder.contentDescriptions[Dialog.BUTTON_POSITIVE + 3],
                    builder.buttonListeners[Dialog.BUTTON_POSITIVE + 3], builder.dismissOnClick[Dialog.BUTTON_POSITIVE + 3]);
            buttons.add(positiveButton);
        }
        // With no buttons, the divider above the button row is hidden and nothing is laid out.
        if (buttons.size() > 0) {
            buttonDivider.setVisibility(View.VISIBLE);
        } else {
            buttonDivider.setVisibility(View.GONE);
            return;
        }
        // Exactly two buttons without the BUTTON_VERTICAL flag sit side by side; one or three
        // buttons always stack.
        if ((flags & BUTTON_VERTICAL) == BUTTON_VERTICAL
                || buttons.size() != 2) {
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            // Walks the list backwards so the last entry (positive when present) is on top and
            // entry 0 is at the bottom. With all three buttons: positive with no divider, then a
            // divider and neutral, then a divider and negative with the bottom background.
            for (int i = buttons.size() - 1; i > -1; i--) {
                if (i < buttons.size() - 1) {/** Add a 0.5 dp divider */
                    buttonLayout.addView(createDivider(true));
                }
                Button button = buttons.get(i);
                int background = R.drawable.oblatix_dialog_normal_button;
                if (i == 0) {/** Use bottom button background */
                    background = R.drawable.oblatix_dialog_bottom_button;
                }

                button.setBackgroundResource(background);
                buttonLayout.addView(button);
            }
        } else {
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            /** First button goes on the left */
            Button leftBtn = buttons.get(0);
            // Entry 0 goes on the left and entry 1 on the right, for example negative left and
            // positive right, with a vertical 0.5 dp divider between them; each button's weight of
            // 1 splits the row evenly.
            leftBtn.setBackgroundResource(R.drawable.oblatix_dialog_left_button);
            buttonLayout.addView(leftBtn);
            buttonLayout.addView(createDivider(false));
            Button rightBtn = buttons.get(1);
            rightBtn.setBackgroundResource(R.drawable.oblatix_dialog_right_button);
            buttonLayout.addView(rightBtn);
        }
    }

    /**
     * A View from setView takes precedence over a layout resource, though the Builder's two
     * setView methods already clear each other. Inflating against contentLayout without attaching
     * resolves the XML layout params, which addView then replaces with MATCH_PARENT on both sides.
     * The content padding is dropped only when the title is GONE, which happens when both title
     * and message are empty.
     */
    public final void addCustomView() {
        View v = null;
        if (builder.view != null) {
            v = builder.view;
        } else if (builder.layoutRes != 0) {
            v = LayoutInflater.from(getContext())
                    .inflate(builder.layoutRes, contentLayout, false);
        }
        if (v != null) {
            if (titleView.getVisibility() == View.GONE) {
                contentLayout.setPadding(0, 0, 0, 0);
            }
            contentLayout.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Builds one button with weight 1, so two horizontal buttons share the row equally. which ==
     * -1 is Dialog.BUTTON_POSITIVE, which gets its own default color when textColor is
     * UNSET_TEXT_COLOR. The content description is the decimal string of the int itself, so 42
     * becomes "42", and 0 clears it. Text size and padding come from dimension resources, in
     * pixels.
     */
    public final Button createButton(final int which, CharSequence text, int textColor,
                                int contentDescription, final OnClickListener listener, final boolean dismissOnClick) {
        Button btn = new Button(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        btn.setLayoutParams(lp);
        /** Default text color */
        int normalColor = getContext().getResources().getColor(R.color.oblatix_dialog_button_text_color);
        if (which == -1) {
            normalColor = getContext().getResources().getColor(R.color.oblatix_dialog_positive_button_text_color);
        }
        btn.setTextColor(textColor == UNSET_TEXT_COLOR ? normalColor : textColor);
        btn.setText(text);
        btn.setContentDescription(contentDescription == 0 ? null : Integer.toString(contentDescription));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_text_size));
        btn.setMinHeight(getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_minHeight));
        int padding = getContext().getResources()
                .getDimensionPixelSize(R.dimen.oblatix_dialog_button_padding_left_right);
        int paddingTopBottom = getContext().getResources()
                .getDimensionPixelSize(R.dimen.oblatix_dialog_button_padding_top_bottom);
        btn.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
        // The click goes through EZDialog$3, which calls listener with this which value and then
        // dismisses the dialog when dismissOnClick is true.
        btn.setOnClickListener(new EZDialog$3(this, listener, which, dismissOnClick));
        return btn;
    }

    public final View createDivider(boolean horizontal) {
        View v = new View(getContext());
        v.setBackgroundColor(getContext().getResources().getColor(R.color.oblatix_dialog_divider_color));
        v.setLayoutParams(new ViewGroup.LayoutParams(
                horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : Utils.dp2px(getContext(), 0.5f),
                horizontal ? Utils.dp2px(getContext(), 0.5f) : ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    /**
     * Dialog Builder
     */
    public static class Builder {
        public Context context;
        /**
         * Passed to EZDialog as its flag bitmask, not used as a style resource; 0 means centered
         * with horizontal buttons.
         */
        public int theme;
        /**
         * titleSize and titleColor left at 0 mean unset and keep the layout's values.
         */
        public float titleSize = 0;
        public int titleColor = 0;
        public CharSequence title;
        public CharSequence message;
        public int messageGravity;
        /**
         * Defaults to true and controls both back-key and outside-touch cancellation.
         */
        public boolean cancelable = true;
        public OnCancelListener cancelListener;
        public OnKeyListener keyListener;
        public OnDismissListener dismissListener;
        /**
         * layoutRes and view are exclusive, because each setView overload clears the other.
         */
        public int layoutRes;
        public View view;
        public String subButtonText;/** Sub button text */
        public int subButtonTextColor;
        public OnClickListener subButtonListener;/** Sub button click listener */
        public View rnView;/** View placed in the RN view container */


        /**
         * The five arrays hold one slot per button at index which + 3: neutral 0, negative 1,
         * positive 2. The setters overwrite slots, so a later call for the same button replaces
         * all of its earlier values.
         */
        public final int[] contentDescriptions;/** Button Content Description */
        public final int[] textColors;/** Button text color */
        public final CharSequence[] buttonTexts;
        public final OnClickListener[] buttonListeners;
        public final boolean[] dismissOnClick;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
            this.contentDescriptions = new int[3];
            this.textColors = new int[3];
            this.buttonTexts = new CharSequence[3];
            this.buttonListeners = new OnClickListener[3];
            this.dismissOnClick = new boolean[3];
        }

        /**
         * These static accessors return the fields themselves; the arrays handed out are the
         * builder's own, so writes into them change buttons built afterwards.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getTheme(Builder builder) {
            return builder.theme;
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

        public static OnClickListener getSubButtonListener(Builder builder) {
            return builder.subButtonListener;
        }

        public static View getRnView(Builder builder) {
            return builder.rnView;
        }

        public static int getLayoutRes(Builder builder) {
            return builder.layoutRes;
        }

        public static View getView(Builder builder) {
            return builder.view;
        }

        public static CharSequence[] getButtonTexts(Builder builder) {
            return builder.buttonTexts;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static int[] getTextColors(Builder builder) {
            return builder.textColors;
        }

        public static int[] getContentDescriptions(Builder builder) {
            return builder.contentDescriptions;
        }

        public static OnClickListener[] getButtonListeners(Builder builder) {
            return builder.buttonListeners;
        }

        public static boolean[] getDismissOnClick(Builder builder) {
            return builder.dismissOnClick;
        }

        public static OnCancelListener getCancelListener(Builder builder) {
            return builder.cancelListener;
        }

        public static OnDismissListener getDismissListener(Builder builder) {
            return builder.dismissListener;
        }

        public static OnKeyListener getKeyListener(Builder builder) {
            return builder.keyListener;
        }

        /**
         * The string resource is resolved now with the builder's context, not when the dialog is
         * shown; the same holds for the other resource-id setters.
         */
        public Builder setTitle(@StringRes int titleId) {
            this.title = context.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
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
            this.message = context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * refreshContent applies only values above zero.
         */
        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            this.cancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.dismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            this.keyListener = onKeyListener;
            return this;
        }

        /**
         * Choosing a layout resource clears any earlier View, and setView(View) clears the
         * resource, so the last call wins.
         */
        public Builder setView(int layoutResId) {
            this.view = null;
            this.layoutRes = layoutResId;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            this.layoutRes = 0;
            return this;
        }

        /**
         * Set negative button
         *
         * @param text
         * @param contentDescription Button content description, pass in 0 for none
         * @param listener
         * @return
         */
        public Builder setNegativeButton(CharSequence text, int contentDescription, final OnClickListener listener) {
            // The convenience overloads below all end in the six-argument setButton. When omitted,
            // text color is 0 (default color), content description is 0 (none) and dismissOnClick
            // is true.
            return setButton(Dialog.BUTTON_NEGATIVE, text, contentDescription, listener);
        }

        public Builder setNegativeButton(CharSequence text, int textColor, int contentDescription,
                                         final OnClickListener listener) {
            return setButton(Dialog.BUTTON_NEGATIVE, text, textColor, contentDescription, listener, true);
        }

        public Builder setNeutralButton(CharSequence text, int textColor, int contentDescription,
                                        final OnClickListener listener) {
            return setButton(Dialog.BUTTON_NEUTRAL, text, textColor, contentDescription, listener, true);
        }

        public Builder setPositiveButton(@StringRes int textId,
                                         int contentDescription,
                                         final OnClickListener listener) {
            return setButton(Dialog.BUTTON_POSITIVE, textId, contentDescription, listener);
        }

        public Builder setPositiveButton(@StringRes int textId,
                                         int textColor,
                                         int contentDescription,
                                         final OnClickListener listener) {
            return setButton(Dialog.BUTTON_POSITIVE, textId, textColor, contentDescription, listener, true);
        }

        public Builder setPositiveButton(@StringRes int textId,
                                         int textColor,
                                         int contentDescription,
                                         final OnClickListener listener,
                                         final boolean dismissOnClick) {
            return setButton(Dialog.BUTTON_POSITIVE, textId, textColor, contentDescription, listener, dismissOnClick);
        }

        public Builder setPositiveButton(CharSequence text, int contentDescription,
                                         final OnClickListener listener) {
            return setButton(Dialog.BUTTON_POSITIVE, text, contentDescription, listener);
        }

        public Builder setPositiveButton(CharSequence text, int textColor, int contentDescription,
                                         final OnClickListener listener) {
            return setButton(Dialog.BUTTON_POSITIVE, text, textColor, contentDescription, listener, true);
        }

        public Builder setNegativeButton(@StringRes int textId, int contentDescription,
                                         final OnClickListener listener) {
            return setButton(Dialog.BUTTON_NEGATIVE, textId, contentDescription, listener);
        }

        public Builder setNegativeButton(@StringRes int textId, int textColor, int contentDescription,
                                         final OnClickListener listener) {
            return setButton(Dialog.BUTTON_NEGATIVE, textId, textColor, contentDescription, listener, true);
        }

        public Builder setNeutralButton(@StringRes int textId, int contentDescription,
                                        final OnClickListener listener) {
            return setButton(Dialog.BUTTON_NEUTRAL, textId, contentDescription, listener);
        }

        public Builder setNeutralButton(@StringRes int textId, int textColor, int contentDescription,
                                        final OnClickListener listener) {
            return setButton(Dialog.BUTTON_NEUTRAL, textId, textColor, contentDescription, listener, true);
        }

        public Builder setNeutralButton(@StringRes int textId, int textColor, int contentDescription,
                                        final OnClickListener listener, final boolean dismissOnClick) {
            return setButton(Dialog.BUTTON_NEUTRAL, textId, textColor, contentDescription, listener, dismissOnClick);
        }

        public Builder setNeutralButton(@StringRes int textId,
                                        final OnClickListener listener) {
            return setButton(Dialog.BUTTON_NEUTRAL, textId, listener);
        }

        public Builder setPositiveButton(@StringRes int textId,
                                         final OnClickListener listener) {
            return setButton(Dialog.BUTTON_POSITIVE, textId, listener);
        }

        public Builder setPositiveButton(CharSequence text,
                                         final OnClickListener listener) {
            return setButton(Dialog.BUTTON_POSITIVE, text, listener);
        }

        public Builder setNegativeButton(@StringRes int textId,
                                         final OnClickListener listener) {
            return setButton(Dialog.BUTTON_NEGATIVE, textId, listener);
        }

        public Builder setNegativeButton(CharSequence text,
                                         final OnClickListener listener) {
            return setButton(Dialog.BUTTON_NEGATIVE, text, listener);
        }

        public Builder setNeutralButton(CharSequence text, final OnClickListener listener) {
            return setButton(Dialog.BUTTON_NEUTRAL, text, listener);
        }

        public Builder setNeutralButton(CharSequence text, int contentDescription,
                                        final OnClickListener listener) {
            return setButton(Dialog.BUTTON_NEUTRAL, text, contentDescription, listener);
        }

        /**
         * Writes all five slots for one button. which must be -1, -2 or -3; any other value gives
         * an index outside 0..2 and throws ArrayIndexOutOfBoundsException.
         */
        public Builder setButton(int which, @StringRes int textId, int textColor, int contentDescription,
                                 final OnClickListener listener, final boolean dismissOnClick) {
            contentDescriptions[which + 3] = contentDescription;
            buttonTexts[which + 3] = context.getText(textId);
            textColors[which + 3] = textColor;
            buttonListeners[which + 3] = listener;
            this.dismissOnClick[which + 3] = dismissOnClick;
            return this;
        }

        public Builder setButton(int which, CharSequence text, int textColor, int contentDescription, final OnClickListener listener, final boolean dismissOnClick) {
            contentDescriptions[which + 3] = contentDescription;
            buttonTexts[which + 3] = text;
            textColors[which + 3] = textColor;
            buttonListeners[which + 3] = listener;
            this.dismissOnClick[which + 3] = dismissOnClick;
            return this;
        }

        /**
         * Set button
         *
         * @param which           Determines which button to set, can be one of {@link Dialog#BUTTON_POSITIVE}, {@link Dialog#BUTTON_NEGATIVE} or {@link Dialog#BUTTON_NEUTRAL}
         * @param textId          Button text id
         * @param contentDescription Button Content Description
         * @param listener        Set button Click event touch
         * @return
         */
        public Builder setButton(int which, @StringRes int textId, int contentDescription, final OnClickListener listener) {
            return setButton(which, textId, 0, contentDescription, listener, true);
        }

        public Builder setButton(int which, CharSequence text, int contentDescription, final OnClickListener listener) {
            return setButton(which, text, 0, contentDescription, listener, true);
        }

        /**
         * Set button
         *
         * @param which    Determines which button to set, can be one of {@link Dialog#BUTTON_POSITIVE}, {@link Dialog#BUTTON_NEGATIVE} or {@link Dialog#BUTTON_NEUTRAL}
         * @param textId   Button text id
         * @param listener Set button Click event touch
         * @return
         */
        public Builder setButton(int which, @StringRes int textId, final OnClickListener listener) {
            return setButton(which, textId, 0, 0, listener, true);
        }

        public Builder setButton(int which, CharSequence text, final OnClickListener listener) {
            return setButton(which, text, 0, 0, listener, true);
        }

        /**
         * Unlike the other setters this returns nothing, so it cannot be chained; the text must be
         * non-empty for refreshContent to show the sub button.
         */
        public void setSubButton(String title, int color, OnClickListener listener) {
            subButtonText = title;
            subButtonTextColor = color;
            subButtonListener = listener;
        }


        /**
         * The view is added to rnViewContainer on each refreshContent, and null hides the
         * container; this setter cannot be chained either.
         */
        public void setRnView(View rnView) {
            this.rnView = rnView;
        }

        /**
         * Set list items
         *
         * @param itemsRes Array resource id
         * @param listener
         * @return
         */
        private Builder setItems(@ArrayRes int itemsRes, final OnClickListener listener) {
            context.getResources().getTextArray(itemsRes);
            return this;
        }

        /**
         * Set multiple selection option box
         *
         * @param itemsRes   Array resource id
         * @param checkItems Checked item positions
         * @param listener
         * @return
         */
        private Builder setMultiChoiceItems(@ArrayRes int itemsRes, int checkItems[], final OnMultiChoiceClickListener listener) {
            context.getResources().getTextArray(itemsRes);
            return this;
        }

        /**
         * Set single selection option box
         *
         * @param itemsRes   Array resource id
         * @param checkItems Checked item position
         * @param listener
         * @return
         */
        private Builder setSingleChoiceItems(@ArrayRes int itemsRes, int checkItems, OnClickListener listener) {
            context.getResources().getTextArray(itemsRes);
            int[] checkItems2 = new int[1];
            checkItems2[0] = checkItems;
            return this;
        }

        /**
         * The dialog keeps this builder by reference: cancel settings and listeners are copied
         * now, but content is read in onCreate, so builder changes made before the first show
         * still appear.
         */
        public EZDialog create() {
            return new EZDialog(this);
        }

        public EZDialog show() {
            EZDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }


}
