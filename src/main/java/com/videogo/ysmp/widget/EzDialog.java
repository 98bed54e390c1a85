/*
 * Builds and shows a configurable Android dialog with an optional title, message, sub button,
 * embedded view, custom content view, text input and up to three action buttons. A caller fills a
 * Builder, and its create or show passes the Builder to the constructor. The constructor applies
 * window placement and the cancel, dismiss and key listeners at once. Views are filled only later:
 * onCreate inflates the layout, binds the views and, when a builder is present, runs setupContent,
 * setupCustomView, setupButtons and setupInput in that order. Each action button gets an
 * EzDialog$3 click listener that calls the caller's listener and may dismiss, while the sub button
 * uses EzDialog$2.
 */
package com.videogo.ysmp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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

import com.videogo.ysmp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 通用弹窗
 */
public class EzDialog extends Dialog {
    /**
     * Bits of the flags value: BUTTON_VERTICAL (0x02) forces the buttons into a vertical stack,
     * and STYLE_BOTTOM (0x01) selects the bottom theme and pins the window to the bottom. The
     * zero-valued BUTTON_HORIZONTAL and STYLE_CENTER only mean that the bit is clear, so 0x03
     * gives a bottom dialog with stacked buttons and 0x00 a centered one.
     */
    public static final int BUTTON_HORIZONTAL = 0x00;
    public static final int BUTTON_VERTICAL = 0x02;
    public static final int STYLE_CENTER = 0x00;
    public static final int STYLE_BOTTOM = 0x01;

    public static final int NO_ACTION_KEY = 0x00;
    /**
     * A button text color of 0 makes createButton fall back to the default color resources.
     */
    public static final int UNSET_TEXT_COLOR = 0x00;
    /**
     * Set by setupButtons only when the matching builder slot has text, and null otherwise, which
     * is why the button setters below check for null first.
     */
    public Button neutralButton;
    public Button positiveButton;
    public TextView title;
    public TextView message;
    public LinearLayout contentLayout;
    public LinearLayout buttonLayout;
    public View buttonDivider;
    public TextView subButton;
    public ViewGroup rnViewContainer;
    public View marginView;
    /**
     * Placement and button-layout bitmask, read again in setupButtons to decide whether to stack
     * the buttons.
     */
    public int flags;
    /**
     * Null when the dialog is built with the (Context, int) constructor; onCreate then binds the
     * views but fills none of them.
     */
    public Builder builder;
    public EditText editText;

    public EzDialog(Context context, int flags) {
        // The bottom-style bit must choose the theme inside the super call, because the theme is
        // fixed when the Dialog is constructed.
        super(context, (flags & STYLE_BOTTOM) == STYLE_BOTTOM ? R.style.YsmpBottomDialog : R.style.YsmpCommonDialog);
        positiveButton = null;
        neutralButton = null;
        this.flags = flags;
        // Bottom dialogs sit at the bottom edge, centered horizontally; all others are centered on
        // both axes.
        if ((flags & STYLE_BOTTOM) == STYLE_BOTTOM) {
            getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            getWindow().setGravity(Gravity.CENTER);
        }
        // Clearing the decor padding and setting the window to wrap content in both directions
        // lets the inflated layout alone decide the dialog's size.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }

    public EzDialog(Builder builder) {
        // The builder's theme value is passed as the flags bitmask. For example, Builder(context,
        // EzDialog.STYLE_BOTTOM) yields a bottom dialog, and the default theme 0 yields a centered
        // one whose buttons sit side by side when there are exactly two.
        this(Builder.getContext(builder), Builder.getTheme(builder));
        this.builder = builder;
        // The single cancelable setting governs both the back key and touches outside the window.
        setCancelable(Builder.isCancelable(builder));
        setCanceledOnTouchOutside(Builder.isCancelable(builder));
        setOnCancelListener(Builder.getOnCancelListener(builder));
        setOnDismissListener(Builder.getOnDismissListener(builder));
        setOnKeyListener(Builder.getOnKeyListener(builder));
    }

    /**
     * Static accessors used from outside the instance; editText is null until onCreate binds it,
     * and positiveButton stays null when no positive text was set.
     */
    public static EditText getEditText(EzDialog dialog) {
        return dialog.editText;
    }

    public static Button getPositiveButton(EzDialog dialog) {
        return dialog.positiveButton;
    }

    public static Builder getBuilder(EzDialog dialog) {
        return dialog.builder;
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated layout. The title
     * is drawn with fake bold whether or not it is shown later.
     */
    public final void bindViews() {
        title = (TextView) findViewById(R.id.title);
        message = (TextView) findViewById(R.id.message);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        buttonDivider = findViewById(R.id.button_layout_divider);
        subButton = (TextView) findViewById(R.id.subButton);
        rnViewContainer = (ViewGroup) findViewById(R.id.rn_view_container);
        marginView = findViewById(R.id.margin6dp);
        editText = (EditText) findViewById(R.id.dialog_edit_text);
        title.getPaint().setFakeBoldText(true);
    }

    /**
     * The order matters. setupCustomView reads the title visibility that setupContent sets, and
     * setupInput's text watcher touches positiveButton, which setupButtons creates.
     */
    public final void setupViews() {
        setupContent();
        setupCustomView();
        setupButtons();
        setupInput();
    }

    public final void setupInput() {
        // Nothing here happens unless input mode was switched on; setInputConfig alone leaves the
        // edit text as the layout defines it.
        if (Builder.isInputMode(builder)) {
            editText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(Builder.getInputPattern(builder))) {
                // The watcher is attached only when a pattern is set, so the positive button's
                // enabled state follows the text only in that case.
                editText.addTextChangedListener(new TextWatcher() {
                    private String previousText = "";

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Saves the text as it was before each edit, so afterTextChanged can put
                        // it back.
                        previousText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The positive button is enabled only while some text is present, and the
                        // alpha change gives the disabled state a visible half-opacity cue.
                        if (positiveButton == null) {
                            return;
                        }
                        positiveButton.setEnabled(s.length() > 0);
                        if (positiveButton.isEnabled()) {
                            positiveButton.setAlpha(1.0f);
                        } else {
                            positiveButton.setAlpha(0.5f);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Restore the previous text when the input no longer matches the pattern
                        if (!s.toString().matches(Builder.getInputPattern(builder)) && !"".equals(s.toString())) {
                            // String.matches needs the whole text to match. With pattern [0-9]*,
                            // typing 12a restores 12, while empty text is always accepted. This
                            // setText re-enters the watcher; when the restored text matched, that
                            // second pass changes nothing. An initial inputText that fails the
                            // pattern ends up cleared, because previousText is still empty when
                            // the setup setText runs.
                            editText.setText(previousText);
                            // Moves the cursor to the end of the restored text so typing continues
                            // after it.
                            editText.setSelection(editText.getText().toString().length());
                        }
                    }
                });
            }
            // A max length of 0 or less means no limit. setFilters replaces any filters already on
            // the edit text.
            if (Builder.getInputMaxLength(builder) > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Builder.getInputMaxLength(builder))});
            }
            editText.setHint(Builder.getInputHint(builder));
            // Setting the initial text runs the watcher, so when a pattern is set the positive
            // button starts disabled if inputText is empty or null.
            editText.setText(Builder.getInputText(builder));
            // Places the cursor after the initial text.
            editText.setSelection(editText.getText().length());
            // The numeric and password flags combine into the number or text class with its
            // password variation. Plain, non-password text keeps the input type from the layout.
            if (Builder.isInputNumeric(builder)) {
                if (Builder.isInputPassword(builder)) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            } else {
                if (Builder.isInputPassword(builder)) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        }
    }

    /**
     * Returns the edit text's current content after any pattern revert or length filtering. Valid
     * only after onCreate has bound the views.
     */
    public String getInput() {
        return editText.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ysmp_oblatix_dialog_layout);
        bindViews();
        if (builder != null) {
            setupViews();
        }
    }

    /**
     * Changes the message after the dialog is created. Empty or null text hides the view instead
     * of leaving a blank gap, and the builder's message gravity is not reapplied here.
     */
    public void setMessage(CharSequence msg) {
        if (!TextUtils.isEmpty(msg)) {
            message.setText(msg);
            message.setVisibility(View.VISIBLE);
        } else {
            message.setText("");
            message.setVisibility(View.GONE);
        }
    }

    /**
     * The Netral setters and the color setters act only when setupButtons created that button;
     * otherwise the call is silently ignored.
     */
    public void setNetralButtonEnable(boolean enable) {
        if (neutralButton != null) {
            neutralButton.setEnabled(enable);
        }
    }

    public void setNetralButtonText(String text) {
        if (neutralButton != null) {
            neutralButton.setText(text);
        }
    }

    /**
     * The color argument here is a color resource id resolved through the context, unlike the raw
     * color ints that createButton takes.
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

    public void setPositiveButtonEnable(boolean enable) {
        if (positiveButton != null) {
            positiveButton.setEnabled(enable);
        }
    }

    /**
     * Collects the configured buttons in the order negative, neutral, positive. Neutral and
     * positive are appended and negative is inserted at the front, so with all three set the list
     * is [negative, neutral, positive]. The negative button is kept in no field.
     */
    public final void setupButtons() {
        List<Button> buttons = new ArrayList<>();
        if (!TextUtils.isEmpty(Builder.getButtonTexts(builder)[0])) {
            neutralButton = createButton(DialogInterface.BUTTON_NEUTRAL, Builder.getButtonTexts(builder)[0],
                    Builder.getButtonTextColors(builder)[0], Builder.getButtonIds(builder)[0],
                    Builder.getButtonListeners(builder)[0], Builder.getButtonDismissFlags(builder)[0]);
            buttons.add(neutralButton);
        }
        if (!TextUtils.isEmpty(Builder.getButtonTexts(builder)[1])) {
            buttons.add(0, createButton(DialogInterface.BUTTON_NEGATIVE, Builder.getButtonTexts(builder)[1],
                    Builder.getButtonTextColors(builder)[1], Builder.getButtonIds(builder)[1],
                    Builder.getButtonListeners(builder)[1], Builder.getButtonDismissFlags(builder)[1]));
        }
        if (!TextUtils.isEmpty(Builder.getButtonTexts(builder)[2])) {
            positiveButton = createButton(DialogInterface.BUTTON_POSITIVE, Builder.getButtonTexts(builder)[2],
                    Builder.getButtonTextColors(builder)[2], Builder.getButtonIds(builder)[2],
                    Builder.getButtonListeners(builder)[2], Builder.getButtonDismissFlags(builder)[2]);
            buttons.add(positiveButton);
        }

        // With no buttons at all, the button divider is hidden as well.
        if (buttons.size() > 0) {
            buttonDivider.setVisibility(View.VISIBLE);
            // Buttons sit side by side only when there are exactly two and the vertical flag is
            // clear; one button or three buttons always stack.
            if ((flags & BUTTON_VERTICAL) != 0 || buttons.size() != 2) {

                buttonLayout.setOrientation(LinearLayout.VERTICAL);
                // Stacking runs from the end of the list, so the last entry is on top and the
                // first entry sits at the bottom with the bottom background. A full-width divider
                // goes before every button except the first one added. With three buttons, the
                // order from top to bottom is positive, neutral, negative.
                for (int i = buttons.size() - 1; i > -1; i--) {
                    if (i < buttons.size() - 1) {
                        buttonLayout.addView(createDivider(true));
                    }
                    Button button = buttons.get(i);
                    button.setBackgroundResource((i == 0) ? R.drawable
                            .ysmp_oblatix_dialog_bottom_button : R.drawable
                            .ysmp_oblatix_dialog_normal_button);
                    buttonLayout.addView(button);
                }

            } else {
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

                // The first list entry goes left and the second right. So negative plus positive
                // puts negative on the left, and neutral plus positive puts neutral on the left.
                Button negativeButton = buttons.get(0);
                negativeButton.setBackgroundResource(R.drawable.ysmp_oblatix_dialog_left_button);
                buttonLayout.addView(negativeButton);

                // A full-height, 0.5dp-wide divider separates the two buttons.
                buttonLayout.addView(createDivider(false));

                Button rightButton = buttons.get(1);
                rightButton.setBackgroundResource(R.drawable.ysmp_oblatix_dialog_right_button);
                buttonLayout.addView(rightButton);
            }
        } else {
            buttonDivider.setVisibility(View.GONE);
        }
    }

    /**
     * A View set on the builder wins over a layout resource id, and the builder's two setView
     * methods clear each other. Inflating with contentLayout as the parent but with attachToRoot
     * false gives the view layout params for that parent without adding it twice.
     */
    public final void setupCustomView() {
        View customView = null;
        if (Builder.getView(builder) != null) {
            customView = Builder.getView(builder);
        } else if (Builder.getViewResId(builder) != 0) {
            customView = LayoutInflater.from(getContext()).inflate(
                    Builder.getViewResId(builder), contentLayout, false);
        }

        if (customView != null) {
            // Relies on setupContent having already set the title's visibility. Without a title,
            // the content padding is dropped so the custom view reaches the edges.
            if (title.getVisibility() == View.GONE) {
                contentLayout.setPadding(0, 0, 0, 0);
            }
            contentLayout.addView(customView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public final void setupContent() {
        // Each part is shown only when set, and otherwise emptied and removed from the layout with
        // GONE.
        if (!TextUtils.isEmpty(Builder.getTitle(builder))) {
            title.setText(Builder.getTitle(builder));
            title.setVisibility(View.VISIBLE);
            // A title size of 0 or less, or a title color of 0, keeps the layout's defaults. The
            // size is in scaled pixels, as TextView.setTextSize(float) takes it.
            if (Builder.getTitleSize(builder) > 0) {
                title.setTextSize(Builder.getTitleSize(builder));
            }
            if (Builder.getTitleColor(builder) != 0) {
                title.setTextColor(Builder.getTitleColor(builder));
            }
        } else {
            title.setText("");
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(Builder.getMessage(builder))) {
            message.setText(Builder.getMessage(builder));
            message.setVisibility(View.VISIBLE);
            // Gravity is applied only when positive, so the default 0 keeps the layout's gravity.
            if (Builder.getMessageGravity(builder) > 0) {
                message.setGravity(Builder.getMessageGravity(builder));
            }
        } else {
            message.setText("");
            message.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(Builder.getSubButtonText(builder))) {
            subButton.setText(Builder.getSubButtonText(builder));
            subButton.setTextColor(Builder.getSubButtonColor(builder));
            // The sub button's click goes through EzDialog$2, which reads the builder's sub-button
            // listener at click time and never dismisses the dialog.
            subButton.setOnClickListener(new EzDialog$2(this));
            subButton.setVisibility(View.VISIBLE);
        } else {
            subButton.setText("");
            subButton.setVisibility(View.GONE);
        }

        if (Builder.getRnView(builder) != null) {
            // Existing children are removed first, so the container holds only the builder's
            // current view.
            rnViewContainer.removeAllViews();
            rnViewContainer.setVisibility(View.VISIBLE);
            rnViewContainer.addView(Builder.getRnView(builder));
        } else {
            rnViewContainer.setVisibility(View.GONE);
        }
        // The spacer is shown only when both the title and the sub button are hidden.
        if (title.getVisibility() == View.GONE && subButton.getVisibility() == View.GONE) {
            marginView.setVisibility(View.VISIBLE);
        } else {
            marginView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one action button in code. Every button gets weight 1, so two buttons in a horizontal
     * row share its width evenly.
     */
    public final Button createButton(final int which, CharSequence text, int textColor, int id,
                                     final DialogInterface.OnClickListener listener, final boolean dismissOnClick) {
        Button button = new Button(getContext());
        button.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        int textColor2;
        // A color of 0 means unset. The positive button then gets its own default color resource,
        // and the neutral and negative buttons get the shared one.
        if (textColor == 0) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                textColor2 = getContext().getResources().getColor(
                        R.color.ysmp_dialog_positive_button_text_color);
            } else {
                textColor2 = getContext().getResources().getColor(
                        R.color.ysmp_dialog_button_text_color);
            }
        } else {
            textColor2 = textColor;
        }
        button.setTextColor(textColor2);
        button.setText(text);
        // A nonzero id is exposed as the content description in decimal, so 42 becomes "42"; 0
        // leaves no description.
        button.setContentDescription(id == 0 ? null : Integer.toString(id));
        // getDimensionPixelSize already returns pixels, so the size is applied in raw pixels to
        // avoid scaling it a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
                .getDimensionPixelSize(R.dimen.ysmp_oblatix_dialog_button_text_size));
        button.setMinHeight(getContext().getResources().getDimensionPixelSize(R.dimen.ysmp_oblatix_dialog_button_minHeight));
        Resources resources = getContext().getResources();
        int padding_left_right = resources.getDimensionPixelSize(R.dimen.ysmp_oblatix_dialog_button_padding_left_right);
        int padding_top_bottom = resources.getDimensionPixelSize(R.dimen.ysmp_oblatix_dialog_button_padding_top_bottom);
        button.setPadding(padding_left_right, padding_top_bottom, padding_left_right, padding_top_bottom);
        // EzDialog$3 captures the listener, the which constant and the dismiss flag, so each
        // button reports its own DialogInterface constant to the caller.
        button.setOnClickListener(new EzDialog$3(this, listener, which, dismissOnClick));
        return button;
    }

    public final View createDivider(boolean horizontal) {
        View divider = new View(getContext());
        divider.setBackgroundColor(getContext().getResources().getColor(R.color.ysmp_dialog_divider_color));
        divider.setLayoutParams(new ViewGroup.LayoutParams(
                horizontal ? ViewGroup.LayoutParams.MATCH_PARENT
                        : dpToPx(getContext(), 0.5f),
                horizontal ? dpToPx(getContext(), 0.5f)
                        : ViewGroup.LayoutParams.MATCH_PARENT));
        return divider;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. For 0.5dp, density 2.0 gives
     * 1.5, which casts to 1, and density 3.0 gives 2.0, which casts to 2. Without a context the dp
     * value is truncated, so 0.5 becomes 0.
     */
    public final int dpToPx(Context context, float dp) {
        if (context == null) {
            return (int) dp;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Holds every setting until create. Nothing reaches the views until the dialog's onCreate
     * reads these fields through the static accessors.
     */
    public static class Builder {
        /**
         * Three-slot arrays shared by index: 0 is neutral, 1 negative and 2 positive. A slot with
         * empty or null text produces no button, whatever its other entries hold.
         */
        public final int[] buttonIds;

        public final int[] buttonTextColors;

        public final OnClickListener[] buttonListeners;

        public final boolean[] buttonDismissFlags;

        public final CharSequence[] buttonTexts;

        public CharSequence title;

        public CharSequence message;

        /**
         * A size of 0 and a color of 0 both keep the layout's title defaults.
         */
        public float titleSize = 0;

        public int titleColor = 0;

        public Context context;

        /**
         * Passed to EzDialog as its flags bitmask, not as a style resource.
         */
        public int theme;

        public OnCancelListener onCancelListener;

        public OnDismissListener onDismissListener;

        public OnKeyListener onKeyListener;

        public DialogInterface.OnClickListener subButtonListener;

        public boolean cancelable = true;

        public View view;

        /**
         * 0 means no layout resource; setupCustomView then only uses view.
         */
        public int viewResId;

        /**
         * An android.view.Gravity value; 0 or less keeps the layout's gravity.
         */
        public int messageGravity;

        public String subButtonText;

        public int subButtonColor;

        public View rnView;

        public boolean inputMode;

        public String inputPattern;

        public int inputMaxLength;

        public String inputHint;

        public String inputText;

        public boolean inputPassword;

        public boolean inputNumeric;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
            // All three button slots start empty, so no button is created until a setter fills a
            // slot's text.
            buttonIds = new int[3];
            buttonTextColors = new int[3];
            buttonTexts = new CharSequence[3];
            buttonListeners = new OnClickListener[3];
            buttonDismissFlags = new boolean[3];
        }

        /**
         * Static accessors read by EzDialog and its click listeners. The array getters return the
         * builder's own arrays rather than copies.
         */
        public static OnKeyListener getOnKeyListener(Builder builder) {
            return builder.onKeyListener;
        }

        public static boolean isInputMode(Builder builder) {
            return builder.inputMode;
        }

        public static String getInputPattern(Builder builder) {
            return builder.inputPattern;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getTheme(Builder builder) {
            return builder.theme;
        }

        public static int getInputMaxLength(Builder builder) {
            return builder.inputMaxLength;
        }

        public static String getInputHint(Builder builder) {
            return builder.inputHint;
        }

        public static String getInputText(Builder builder) {
            return builder.inputText;
        }

        public static boolean isInputNumeric(Builder builder) {
            return builder.inputNumeric;
        }

        public static boolean isInputPassword(Builder builder) {
            return builder.inputPassword;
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

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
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

        public static View getView(Builder builder) {
            return builder.view;
        }

        public static int getViewResId(Builder builder) {
            return builder.viewResId;
        }

        public static CharSequence[] getButtonTexts(Builder builder) {
            return builder.buttonTexts;
        }

        public static int[] getButtonTextColors(Builder builder) {
            return builder.buttonTextColors;
        }

        public static int[] getButtonIds(Builder builder) {
            return builder.buttonIds;
        }

        public static OnCancelListener getOnCancelListener(Builder builder) {
            return builder.onCancelListener;
        }

        public static OnClickListener[] getButtonListeners(Builder builder) {
            return builder.buttonListeners;
        }

        public static boolean[] getButtonDismissFlags(Builder builder) {
            return builder.buttonDismissFlags;
        }

        public static OnDismissListener getOnDismissListener(Builder builder) {
            return builder.onDismissListener;
        }

        /**
         * Builds the dialog without showing it. The cancel, dismiss and key listeners are applied
         * at once, while the views are filled later in onCreate.
         */
        public EzDialog create() {
            return new EzDialog(this);
        }

        public Builder setButton(int which, @StringRes int textResId,
                                 int textColor, int id, OnClickListener listener,
                                 boolean dismissOnClick) {
            // BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE map to slots 0, 1 and 2
            int index = which + 3;
            // The which value must be one of the three DialogInterface button constants; any other
            // value indexes outside the arrays and throws ArrayIndexOutOfBoundsException.
            buttonIds[index] = id;
            // The resource text is resolved now through the builder's context, which keeps any
            // styled spans.
            buttonTexts[index] = context.getText(textResId);
            buttonTextColors[index] = textColor;
            buttonListeners[index] = listener;
            buttonDismissFlags[index] = dismissOnClick;
            return this;
        }

        public Builder setButton(int which, CharSequence text, int textColor,
                                 int id, OnClickListener listener, boolean dismissOnClick) {
            // For example, BUTTON_POSITIVE, which is -1, lands in slot -1 + 3 = 2. Setting the
            // same slot again overwrites all five entries.
            int index = which + 3;
            buttonIds[index] = id;
            buttonTexts[index] = text;
            buttonTextColors[index] = textColor;
            buttonListeners[index] = listener;
            buttonDismissFlags[index] = dismissOnClick;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * These settings take effect only together with setInputMode(true). An empty or null
         * pattern means no filtering watcher is attached, and a maxLength of 0 or less means no
         * limit.
         */
        public Builder setInputConfig(String pattern, int maxLength, int scene, String hint, String inputText, boolean password, boolean numeric) {
            inputPattern = pattern;
            inputMaxLength = maxLength;
            inputHint = hint;
            this.inputText = inputText;
            inputPassword = password;
            inputNumeric = numeric;
            return this;
        }

        public Builder setInputMode(boolean enabled) {
            inputMode = enabled;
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

        public Builder setMessageGravity(int gravity) {
            messageGravity = gravity;
            return this;
        }

        /**
         * All the convenience overloads go through setButton with dismissOnClick true. Those
         * without a color pass 0 for the default color, and those without an id pass 0 for no
         * content description.
         */
        public Builder setNegativeButton(
                @StringRes int textResId, int textColor, int id, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, textResId, textColor, id, listener,
                    true);
        }

        public Builder setNegativeButton(
                CharSequence text, int textColor, int id, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, text, textColor, id, listener,
                    true);
        }

        public Builder setNegativeButton(@StringRes int textResId, int id,
                                         OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, textResId, id, listener);
        }

        public Builder setNegativeButton(CharSequence text, int id,
                                         OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, text, id, listener);
        }

        public Builder setNegativeButton(@StringRes int textResId,
                                         final OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, textResId, listener);
        }

        public Builder setNegativeButton(CharSequence text,
                                         final OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
        }

        public Builder setNeutralButton(@StringRes int textResId, int textColor
                , int id, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, textResId, textColor, id, listener,
                    true);
        }

        public Builder setNeutralButton(CharSequence text, int textColor
                , int id, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, text, textColor, id, listener, true);
        }

        /**
         * The only neutral overload that lets the caller keep the dialog open after a click.
         */
        public Builder setNeutralButton(@StringRes int textId, int textColor, int id, OnClickListener listener, boolean dismissOnClick) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, textId, textColor, id, listener,
                    dismissOnClick);
        }

        public Builder setNeutralButton(@StringRes int textResId, int id,
                                        OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, textResId, id, listener);
        }

        public Builder setNeutralButton(CharSequence text, int id,
                                        OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, text, id, listener);
        }

        public Builder setNeutralButton(@StringRes int textId, final OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, textId, listener);
        }

        public Builder setNeutralButton(CharSequence text,
                                        final OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
            return this;
        }

        public Builder setPositiveButton(
                @StringRes int textResId, int textColor, int id, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, textResId, textColor, id, listener,
                    true);
        }

        public Builder setPositiveButton(
                CharSequence text, int textColor, int id, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, text, textColor, id, listener,
                    true);
        }

        /**
         * The only positive overload with its own dismiss flag. Passing false keeps the dialog
         * showing after the listener runs.
         */
        public Builder setPositiveButton(@StringRes int textResId, int textColor,
                                         int id, OnClickListener listener,
                                         boolean dismissDialogOnClick) {
            return setButton(DialogInterface.BUTTON_POSITIVE, textResId, textColor, id, listener,
                    dismissDialogOnClick);
        }

        public Builder setPositiveButton(@StringRes int textResId, int id,
                                         OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, textResId, id, listener);
        }

        public Builder setPositiveButton(CharSequence text, int id,
                                         OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, text, id, listener);
        }

        public Builder setPositiveButton(@StringRes int textResId,
                                         final OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, textResId, listener);
        }

        public Builder setPositiveButton(CharSequence text,
                                         final OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        }

        /**
         * Returns void, so it cannot be chained. setupContent later adds the view to
         * rnViewContainer, or hides the container when it is null.
         */
        public void setRnView(View view) {
            rnView = view;
        }

        /**
         * Also returns void. The listener is later called with the dialog and the sub button's
         * view id, rather than a DialogInterface button constant.
         */
        public void setSubButton(String sub, int color, OnClickListener listener) {
            subButtonText = sub;
            subButtonColor = color;
            subButtonListener = listener;
        }

        public Builder setTitle(@StringRes int titleId) {
            title = context.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setTitleSize(float size) {
            titleSize = size;
            return this;
        }

        /**
         * A layout id clears any View set earlier, and the View overload clears the id, so the
         * later call wins.
         */
        public Builder setView(int layout) {
            view = null;
            viewResId = layout;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            viewResId = 0;
            return this;
        }

        /**
         * Creates and shows in one step. Dialog.show runs onCreate on first show, so the returned
         * dialog's button and edit fields are bound by the time this returns.
         */
        public EzDialog show() {
            EzDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * The shorter setButton forms default the color to 0 (the resource default), the id to 0
         * (no content description) and dismissOnClick to true.
         */
        public Builder setButton(int which, @StringRes int textResId,
                                 int id, OnClickListener listener) {
            return setButton(which, textResId, 0, id, listener, true);
        }

        public Builder setButton(int which, CharSequence text, int id,
                                 OnClickListener listener) {
            return setButton(which, text, 0, id, listener, true);
        }

        public Builder setButton(int which, @StringRes int textResId,
                                 final OnClickListener listener) {
            return setButton(which, textResId, 0, 0, listener, true);
        }

        public Builder setButton(int which, CharSequence text,
                                 final OnClickListener listener) {
            return setButton(which, text, 0, 0, listener, true);
        }

        private Builder setItems(@ArrayRes int itemsId, final OnClickListener listener) {
            final CharSequence[] items = context.getResources().getTextArray(itemsId);
            return this;
        }

        private Builder setMultiChoiceItems(@ArrayRes int itemsId, final int[] checkedItems,
                                            final OnMultiChoiceClickListener listener) {
            final CharSequence[] items = context.getResources().getTextArray(itemsId);
            return this;
        }

        private Builder setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem,
                                             OnClickListener listener) {
            final CharSequence[] items = context.getResources().getTextArray(itemsId);
            final int[] checkedItems = new int[1];
            checkedItems[0] = checkedItem;
            return this;
        }
    }
}
