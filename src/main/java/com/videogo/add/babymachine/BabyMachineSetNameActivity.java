/*
 * Screen for editing a baby machine's nickname. onCreate passes its work through the device-info
 * interceptor, whose closure runs performOnCreate. That method inflates the layout, binds views,
 * then sets up the title bar and the input field in that order. The title bar's back and confirm
 * buttons use separate listener classes. Confirm returns the trimmed name as an activity result,
 * and the delete button clears the field.
 */
package com.videogo.add.babymachine;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;
import com.videogo.widget.inputfilter.IllegalWordFilter;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BabyMachineSetNameActivity extends RootActivity {
    @BindView(R2.id.name_text)
    public EditText      mNameText;
    @BindView(R2.id.title_bar)
    public TitleBar      mTitleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point captures this activity and the bundle, so the interceptor can observe
            // creation before the real body runs.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new BabyMachineSetNameActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void superOnCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binding must follow setContentView and come before initTitleBar and initView, which use the
     * bound fields.
     */
    public static final void performOnCreate(BabyMachineSetNameActivity activity, Bundle savedInstanceState, JoinPoint joinPoint)
    {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.baby_machine_set_name_page);
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initData();
        activity.initView();
    }

    public final void initTitleBar() {
        mTitleBar.setBackButton(R.drawable.common_title_cancel_selector);
        mTitleBar.setTitle(R.string.nick_name);
        mTitleBar.addBackButton(new BabyMachineSetNameActivity$1(this));
        // The confirm listener reads mNameText, so the field must already be bound when this runs.
        mTitleBar.addRightButton(R.drawable.common_title_confirm_selector, new BabyMachineSetNameActivity$2(this));
    }

    public final void initData() {
    }

    public final void initView() {
        // Input is capped at 50 characters. IllegalWordFilter gets a pattern that matches any one
        // of the characters backslash, slash, colon, asterisk, question mark, double quote, angle
        // brackets, pipe, apostrophe and percent, plus a message text.
        mNameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new IllegalWordFilter(this, "[\\\\/:\\*\\?\"<>\\|'%]", getText(R.string.camera_name_contain_illegel_word))});
        // The starting name comes from the caller's intent. If the extra is absent, the EditText
        // shows empty text.
        mNameText.setText(getIntent().getStringExtra("com.videogo.EXTRA_NAME"));
        // Puts the cursor at the end, so a starting name "Ab" leaves it at index 2.
        mNameText.setSelection(mNameText.getText().toString().length());
    }

    @OnClick({R2.id.name_del})
    public void onViewClicked() {
        mNameText.setText("");
    }

    public static void preClinit() {
        Factory factory = new Factory("BabyMachineSetNameActivity.java", BabyMachineSetNameActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.babymachine.BabyMachineSetNameActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 29);
    }

    /**
     * Both toast helpers only call showToast, and the confirm listener picks the message by which
     * check failed.
     */
    public static void showEmptyNameToast(BabyMachineSetNameActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static void showShortNameToast(BabyMachineSetNameActivity activity, int resId) {
        activity.showToast(resId);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // preClinit assigns onCreateStaticPart here, before any onCreate call.
        preClinit();
    }
    /**
     * The field has no initializer, so the value set in the static block above stays. Adding "=
     * null" would reset it after the block runs.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
}
