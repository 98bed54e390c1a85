/*
 * Provides a single-field edit screen for a door-lock temporary password, used either for the user
 * (type 30) or the number of uses (type 31). onCreate hands a closure to the device-info
 * interceptor, which runs onCreateImpl: it sets the layout, binds views with ButterKnife, reads
 * the intent extras, sets up the field for the type and adds the title-bar buttons. The back
 * button calls onBackPressed, and the confirm button validates the text and returns it via
 * setResult. initData must run before initView, because initView switches on modifyType and fills
 * the field from userOrUseNum.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.doorlock.R;
import com.videogo.doorlock.R2;
import com.videogo.ui.BaseActivity;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockTempPwdModifyActivity extends BaseActivity {

    /**
     * Built once by ajc$preClinit in the static block and reused for every onCreate join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.edit_text)
    public SingleEditText mEditText;
    @BindView(R2.id.inputHintTv)
    public TextView mInputHintTv;

    /**
     * Read from the com.videogo.EXTRA_FLAG extra, defaulting to -1 when absent. Only 30 and 31
     * change the view or produce a result.
     */
    public int modifyType;
    /**
     * Initial field text: the current user for type 30, or the current use count for type 31.
     */
    public String userOrUseNum;

    static {
        ajc$preClinit();
    }

    /**
     * Static accessor the confirm listener uses to choose its branch.
     */
    public static int getModifyType(DoorLockTempPwdModifyActivity activity) {
        return activity.modifyType;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DoorLockTempPwdModifyActivity.java", DoorLockTempPwdModifyActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.videogo.doorlock.doorlocktemppwd.DoorLockTempPwdModifyActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 47);
    }

    @Override
    public void finish() {
        super.finish();
        hideInputMethod();
        overridePendingTransition(0, R.anim.fade_down);
    }

    public final void initData(){
        modifyType = getIntent().getExtras().getInt("com.videogo.EXTRA_FLAG", -1);
        userOrUseNum = getIntent().getExtras().getString("com.videogo.EXTRA_DOORLOCK_USER_OR_USENUM");
    }

    public final void initView(){
        // Any other type leaves the title, field and hint as the layout set them.
        switch (modifyType){
            // editing the temporary password's user
            case 30:
                mTitleBar.setTitle(R.string.doorlock_temppwd_user);
                // Caps the user at 20 characters, matching the hint set next.
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                mEditText.setHint(getString(R.string.more_than_20_char));
                mEditText.setText(userOrUseNum);
                mInputHintTv.setText("");
                showInputMethod(mEditText);
                // Moves the cursor to the end of the preloaded text.
                mEditText.setSelection(mEditText.getSelectionEnd());
                // Added after the preloaded setText, so the initial text is not checked by this
                // watcher.
                mEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Snapshot taken before each edit, so onTextChanged can roll back to it.
                        lastText = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // reject invalid characters by restoring the previous text
                        if(!Utils.isContainChinese_a_Z0_9(s.toString())){
                            showToast(getString(R.string.input_0_9_a_z_ch));
                            // setText fires this watcher again with the restored text, and
                            // beforeTextChanged then records the rejected text as lastText.
                            mEditText.setText(lastText);
                            showInputMethodFor(DoorLockTempPwdModifyActivity.this, mEditText);
                            // Puts the cursor where the rejected edit began. For example, an
                            // invalid character typed at position 3 leaves the cursor at 3.
                            mEditText.setSelection(start);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;

            // editing the temporary password's number of uses
            case 31:
                mTitleBar.setTitle(R.string.doorlock_temppwd_use_num);
                // Three digits at most, enough for the largest count of 100 that the confirm check
                // allows.
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                // A preset count is shown only when it is all digits. Otherwise the field stays
                // empty, which the confirm listener treats as unlimited.
                if(TextUtils.isDigitsOnly(userOrUseNum)){
                    mEditText.setText(userOrUseNum);
                }
                mEditText.setHint("");
                // Tells the user that an empty field means unlimited, since the hint is cleared
                // just above.
                mInputHintTv.setText(R.string.default_unlimited);
                showInputMethod(mEditText);
                mEditText.setSelection(mEditText.getSelectionEnd());
                break;

            default:
                break;
        }
    }

    /**
     * Text before the current edit. Only the type 30 watcher reads and writes it.
     */
    public String lastText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the actual work runs in onCreateImpl, wrapped by the device-info interceptor
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The state order this, savedInstanceState, joinPoint matches the indexes that the
            // closure's run casts back.
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new DoorLockTempPwdModifyActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static bridge the anonymous watcher uses to reach showInputMethod on this activity.
     */
    public static void showInputMethodFor(DoorLockTempPwdModifyActivity activity, View view) {
        activity.showInputMethod(view);
    }

    /**
     * super$onCreate must come first. setContentView must precede ButterKnife.bind, since binding
     * looks up views in that layout, and the init calls need the bound views.
     */
    public static final void onCreateImpl(DoorLockTempPwdModifyActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.personal_modify_page);
        ButterKnife.bind(activity);

        activity.initData();
        activity.initView();
        activity.initTitleBarButtons();
    }

    /**
     * The back button gets listener $1 and the confirm button gets listener $2. Each keeps this
     * activity to act on.
     */
    public final void initTitleBarButtons() {
        mTitleBar.addBackButton(new DoorLockTempPwdModifyActivity$1(this));

        mTitleBar.addRightButton(R.drawable.common_title_confirm_selector, new DoorLockTempPwdModifyActivity$2(this));
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateImpl reach the base class onCreate, which it cannot call through
     * super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
