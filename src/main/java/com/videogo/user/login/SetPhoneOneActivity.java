/*
 * Screen where the user types a phone number to request a verification code. onCreate and the
 * verify button's onClick each pass through an interceptor with an AspectJ closure, whose run
 * calls onCreateBody or onVerifyClickBody. A text watcher keeps the field formatted and enables
 * verify only when getRealNo yields 11 characters. A verify click shows a wait dialog and asks
 * VideoGoNetSDK for a code on a pool thread. The result is posted to handler as message 1 or 2,
 * which opens SetPhoneTwoActivity with request code 3 or shows an error toast.
 */
package com.videogo.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikHandler;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.user.R;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 *@description 设置手机号页面：输入手机号并获取验证码
 */
@Route(path = "/user/SetPhoneOneActivity",extras = 5)
public class SetPhoneOneActivity extends RootActivity implements View.OnClickListener {
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public TitleBar titleBar;
    public EditText phoneEditText;
    public Button deleteButton;
    public Button verifyButton;
    /**
     * Created non-cancelable in findViews. It is shown on a verify click and dismissed by handler
     * for either result message.
     */
    public WaitDialog waitDialog = null;

    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            // The activity's real setup, including super.onCreate, happens only when the
            // interceptor runs OnCreateClosure.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate((new SetPhoneOneActivity.OnCreateClosure(new Object[]{this, savedInstanceState, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            // Only verifyButton uses this listener; BackClickListener and ClearClickLister handle
            // the other two buttons.
            YsUserActionInterceptor.aspectOf().hookOnClick((new SetPhoneOneActivity.OnClickClosure(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static accessor that ClearClickLister uses to reach the phone field.
     */
    public static EditText getPhoneEditText(SetPhoneOneActivity activity) {
        return activity.phoneEditText;
    }

    public final void findViews() {
        this.titleBar = (TitleBar)this.findViewById(R.id.title_status);
        this.titleBar.setTitle(R.string.input_phone_number);
        this.phoneEditText = (EditText)this.findViewById(R.id.tel_no_et);
        this.deleteButton = (Button)this.findViewById(R.id.del_phone_bt);
        this.verifyButton = (Button)this.findViewById(R.id.verify_btn);
        // setCancelable(false) keeps the back key from dismissing the dialog while a verify-code
        // request is pending.
        this.waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        this.waitDialog.setCancelable(false);
    }

    public final void setupListeners() {
        this.titleBar.addBackButton(new BackClickListener(this));
        this.deleteButton.setOnClickListener(new ClearClickLister(this));
        // Reformats the field on every edit. The text goes through PhoneNoUtil.getRealNo, whose
        // length picks the branch, and is written back in getDisplayNo form when it differs.
        this.phoneEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                String text = sequence.toString();
                if (!TextUtils.isEmpty(text)) {
                    SetPhoneOneActivity.this.deleteButton.setVisibility(View.VISIBLE);
                    String realNo = PhoneNoUtil.getRealNo(text);
                    // An 11-character real number enables verify. For example, a 10-character one
                    // falls to the else branch, which keeps verify disabled and caps the field at
                    // 13 characters.
                    if (!TextUtils.isEmpty(realNo) && realNo.length() == 11) {
                        SetPhoneOneActivity.this.verifyButton.setEnabled(true);
                        String displayNo = PhoneNoUtil.getDisplayNo(realNo);
                        // setText inside onTextChanged re-enters this watcher. The equals check is
                        // what lets the nested call stop instead of writing again.
                        if (!displayNo.equals(text)) {
                            SetPhoneOneActivity.this.phoneEditText.setText(displayNo);
                            SetPhoneOneActivity.this.phoneEditText.setSelection(displayNo.length());
                            // Capping the filter at the current length blocks further typing once
                            // the number is complete. Deleting until the real number is no longer
                            // 11 characters reaches the else branch, which lifts the cap back to
                            // 13.
                            SetPhoneOneActivity.this.phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(displayNo.length())});
                        } else {
                            SetPhoneOneActivity.this.phoneEditText.setSelection(text.length());
                            SetPhoneOneActivity.this.phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(text.length())});
                        }
                    } else {
                        SetPhoneOneActivity.this.verifyButton.setEnabled(false);
                        SetPhoneOneActivity.this.phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        String partialDisplayNo = PhoneNoUtil.getDisplayNo(realNo);
                        if (!partialDisplayNo.equals(text)) {
                            SetPhoneOneActivity.this.phoneEditText.setText(partialDisplayNo);
                            // Puts the caret at the end of the replaced text so typing continues
                            // after the last character.
                            SetPhoneOneActivity.this.phoneEditText.setSelection(partialDisplayNo.length());
                        }
                    }
                } else {
                    SetPhoneOneActivity.this.deleteButton.setVisibility(View.GONE);
                    SetPhoneOneActivity.this.verifyButton.setEnabled(false);
                }

            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        this.verifyButton.setOnClickListener(this);
        // Starts disabled because the watcher runs only on text changes, and an untouched empty
        // field never triggers it.
        this.verifyButton.setEnabled(false);
    }

    /**
     * Called after errors about the number itself to bring the keyboard and caret back to the
     * field. setSelection with getSelectionEnd collapses any selection to its end.
     */
    public final void focusPhoneInput() {
        this.showInputMethod(this.phoneEditText);
        this.phoneEditText.setSelection(this.phoneEditText.getSelectionEnd());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 3 is SetPhoneTwoActivity. Its RESULT_OK closes this page and passes OK up.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            this.finish();
        }

    }

    public void onBackPressed() {
        // Reports RESULT_OK before finishing, so the caller also gets OK when the user goes back.
        // The 0 enter animation leaves the returning screen unanimated while this one plays
        // fade_down.
        this.setResult(RESULT_OK);
        this.finish();
        this.overridePendingTransition(0, R.anim.fade_down);
    }

    public final void startSetPhoneTwoActivity() {
        Intent intent = new Intent(this, SetPhoneTwoActivity.class);
        // The extra carries the field text in its displayed, formatted form, untrimmed, not the
        // getRealNo value.
        intent.putExtra("phone_no_key", this.phoneEditText.getText().toString());
        // Request code 3 must match the check in onActivityResult.
        this.startActivityForResult(intent, 3);
        this.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    /**
     * Maps server error codes to toasts. The three codes about the number itself (101006, 101008,
     * 101020) also refocus the input. 101007 and unknown codes share the default toast with the
     * extra true flag, and 101011 ignores the server description.
     */
    public final void handleRegisterError(int errorCode, String description) {
        switch(errorCode) {
            case 101006:
                this.showToast(description, errorCode, R.string.register_phone_used);
                this.focusPhoneInput();
                return;
            case 101007:
            default:
                this.showToast(description, errorCode, R.string.register_get_verify_code_fail, true);
                return;
            case 101008:
                this.showToast(description, errorCode, R.string.register_phone_illeagel);
                this.focusPhoneInput();
                return;
            case 101009:
                this.showToast(description, errorCode, R.string.phone_number_not_match_user_name);
                return;
            case 101011:
                this.showToast(R.string.verify_code_incorret);
                return;
            case 101019:
                this.showToast(description, errorCode, R.string.register_user_name_exist);
                return;
            case 101020:
                this.showToast(description, errorCode, R.string.register_get_only_once);
                this.focusPhoneInput();
                return;
            case 101021:
                this.showToast(description, errorCode, R.string.register_para_exception);
                return;
        }
    }

    public final void requestVerifyCode(final String phoneNo) {
        // Runs the network call on ThreadManager's long pool so the UI thread does not block; the
        // result comes back only through handler messages.
        ThreadManager.getLongPool().execute(new Runnable() {
            public void run() {
                Thread.currentThread().setName("GetphoneVerifyCode Thread");

                try {
                    // The request sends the getRealNo form of the trimmed text. Message 1 is sent
                    // only when the call returns true, and a VideoGoNetSDKException becomes
                    // message 2 carrying its error code and description.
                    if (VideoGoNetSDK.getInstance().getPhoneVerifyCodeExt(PhoneNoUtil.getRealNo(phoneNo))) {
                        SetPhoneOneActivity.this.sendHandlerMessage(1);
                    }
                } catch (VideoGoNetSDKException e) {
                    SetPhoneOneActivity.this.sendHandlerMessageWithData(2, e.getErrorCode(), e.getResultDes());
                }

            }
        });
    }

    public final void sendHandlerMessage(int what) {
        if (this.handler != null) {
            Message message = this.handler.obtainMessage();
            message.what = what;
            this.handler.sendMessage(message);
        }

    }

    public final void sendHandlerMessageWithData(int what, int arg1, Object obj) {
        if (this.handler != null) {
            Message message = this.handler.obtainMessage();
            message.what = what;
            message.arg1 = arg1;
            message.obj = obj;
            this.handler.sendMessage(message);
        }

    }

    /**
     * Declared after the methods but initialized with the other instance fields, so it exists
     * before onCreate runs.
     */
    public Handler handler = new HikHandler(this) {
        public void handleMessage(Message message) {
            // Messages that arrive while the activity is finishing are dropped, so a closing page
            // neither dismisses the dialog nor navigates.
            if (!SetPhoneOneActivity.this.isFinishing()) {
                super.handleMessage(message);
                SetPhoneOneActivity.this.waitDialog.dismiss();
                switch(message.what) {
                    case 1:
                        SetPhoneOneActivity.this.startSetPhoneTwoActivity();
                        break;
                    case 2:
                        SetPhoneOneActivity.this.handleRegisterError(message.arg1, (String)message.obj);
                }

            }
        }
    };

    public void onDestroy() {
        super.onDestroy();
        this.removeHandler(this.handler);
    }

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("SetPhoneOneActivity.java", SetPhoneOneActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.user.login.SetPhoneOneActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 133);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.login.SetPhoneOneActivity", "android.view.View", "v", "", "void"), 237);
    }

    public static final void onCreateBody(SetPhoneOneActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate must come first. setContentView must come before findViews so the lookups
        // find the layout's views, and findViews before setupListeners, which uses the fields it
        // sets.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.set_phone_one);
        activity.findViews();
        activity.setupListeners();
    }

    public static final void onVerifyClickBody(SetPhoneOneActivity activity, View view, JoinPoint joinPoint) {
        // The id check makes the body act only for the verify button; any other view routed here
        // does nothing.
        if (view.getId() == R.id.verify_btn) {
            activity.waitDialog.show();
            // The dialog is shown before the request starts, so it is already up when a result
            // message dismisses it.
            activity.requestVerifyCode(activity.phoneEditText.getText().toString().trim());
        }

    }

    private void callSuperOnCreate(Bundle bundle) {
        // Lets the static onCreateBody call RootActivity's onCreate, which it cannot reach through
        // super.
        super.onCreate(bundle);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class OnCreateClosure extends AroundClosure {
        public OnCreateClosure(Object[] state) {
            super(state);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            // The casts depend on onCreate building the state array in the order activity, bundle,
            // join point.
            SetPhoneOneActivity.onCreateBody((SetPhoneOneActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
            return null;
        }
    }

    public static final class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] state) {
            super(state);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            SetPhoneOneActivity.onVerifyClickBody((SetPhoneOneActivity)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }
}
