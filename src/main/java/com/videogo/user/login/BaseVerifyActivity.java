/*
 * Abstract base screen for entering an SMS verification code. It lays out the code field, the next
 * button, the resend link and the help text, shows a masked phone number, and leaves the next,
 * resend and back actions to subclasses. onCreate and onClick wrap their real bodies,
 * performOnCreate and handleClick, in AspectJ closures and hand those to interceptors. A resend
 * countdown runs on a Timer thread and posts messages to mHandler, which updates the link. An
 * SMSReceiver registered at creation can auto-fill the code through fill, and onDestroy stops the
 * timer and unregisters the receiver.
 */
package com.videogo.user.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.videogo.common.HikHandler;
import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.password.SMSReceiver;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.ui.BaseContract;
import com.videogo.user.R;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subclasses supply the three abstract actions. They may also override isNeedVoiceVerifyCode,
 * getVoiceAlertDialogHint and getVoiceVerifyCode to turn on the voice-code path, which the
 * defaults here keep off.
 */
public abstract class BaseVerifyActivity<T extends BaseContract.Presenter> extends BaseActivity<T> implements View.OnClickListener, SMSReceiver.AutoFill {

    /**
     * Called only after checkVerifyCodeAndNext has seen at least four characters.
     */
    public abstract void onNextClick();
    /**
     * Called from the resend confirmation dialog, and only when a network is available.
     */
    public abstract void regetVerifyCode();
    public abstract void onTitlteBackClick();

    /**
     * Filled by initJoinPoints in the static initializer; onCreate and onClick read them on every
     * call to build a join point.
     */
    public static JoinPoint.StaticPart onCreatePointcut = null;
    public static JoinPoint.StaticPart onClickPointcut = null;

    public TitleBar titleBar;
    public TextView titleTv;
    public TextView tipPhoneTv;
    public EditText verifyCodeEt;
    public Button delVerifyBt;
    public Button nextBtn;
    public TextView regetVerifyCodeTv;
    public SMSReceiver smsReceiver;
    public TextView helpTv;

    /**
     * Current countdown timer; startTimer replaces it and onDestroy cancels it and clears it.
     */
    public Timer mTimer;

    /**
     * Created in performOnCreate; it is null before then, which sendMessage and sendMessageWithArg
     * check for.
     */
    public Handler mHandler;

    static {
        initJoinPoints();
    }

    // Join point descriptions used by the interceptors for onCreate and onClick
    public static void initJoinPoints() {
        Factory factory = new Factory("BaseVerifyActivity.java", BaseVerifyActivity.class);
        onCreatePointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.user.login.BaseVerifyActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 75);
        onClickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.user.login.BaseVerifyActivity", "android.view.View",
                "v", "", "void"), 302);
    }

    // The creation body runs through the device-info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreatePointcut, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The order here (activity, bundle, join point) must match the casts in
            // BaseVerifyActivity$AjcClosure1.run.
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new BaseVerifyActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Real creation body, static so the closure can run it. setContentView must come before
     * initTitleBar and findViews, because both look up views by id. initUI comes last because it
     * writes into views that findViews fetched.
     */
    public static final void performOnCreate(final BaseVerifyActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate, so the private superOnCreate forwards the
        // call to BaseActivity.onCreate.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.oblatix_user_retrieve_new_verify_account);
        activity.smsReceiver = new SMSReceiver(activity);
        // Listens for incoming SMS so the receiver can pass a code back through fill; onDestroy
        // unregisters it.
        activity.registerReceiver(activity.smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        activity.mHandler = new HikHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                // Messages still queued once the screen starts finishing are dropped, so no view
                // gets touched then.
                if (isFinishing()){
                    return;
                }
                // 5 carries the remaining seconds in arg1; 6 marks the end of the countdown; other
                // values are ignored.
                switch (msg.what) {
                    case 5:
                        activity.showRegetCountdown(msg.arg1);
                        break;
                    case 6:
                        activity.enableRegetVerifyCode();
                        break;
                }
            }
        };
        activity.initTitleBar();
        activity.findViews();
        activity.setupListeners();
        activity.initUI();
    }

    public final void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleTv = titleBar.setTitle(R.string.retrieve_input_verify_code);
        // The back button goes through BaseVerifyActivity$4, whose click ends in
        // onTitlteBackClick.
        titleBar.addBackButton(new BaseVerifyActivity$4(this));
    }

    public final void findViews() {
        tipPhoneTv = (TextView) findViewById(R.id.verify_code_tip_tv);
        verifyCodeEt = (EditText) findViewById(R.id.verify_code_et);
        delVerifyBt = (Button) findViewById(R.id.del_verify_bt);
        nextBtn = (Button) findViewById(R.id.next_btn);
        regetVerifyCodeTv = (TextView) findViewById(R.id.reget_verify_code_tv);
        helpTv = (TextView) findViewById(R.id.help);
        // With the voice path on, the help line stays hidden until a countdown ends, when
        // enableRegetVerifyCode shows it. Otherwise it stays visible, and tapping it opens
        // question help.
        if (isNeedVoiceVerifyCode()) {
            // The highlighted phrase is wrapped in a font tag so that Html.fromHtml colours it
            // inside the surrounding tip string.
            helpTv.setText(Html.fromHtml(getString(R.string.verify_no_response_tip, "<font color= \"" + "#f37f4c" + "\">" + getString(R.string.verify_sms_no_response_tip) + "</font>")));
            helpTv.setVisibility(View.GONE);
        } else {
            helpTv.setText(Html.fromHtml(getString(R.string.verify_no_response_tip, "<font color= \"" + "#f37f4c" + "\">" + getString(R.string.verify_no_response_tip2) + "</font>")));
            helpTv.setVisibility(View.VISIBLE);
        }
    }

    public final void setupListeners() {
        verifyCodeEt.addTextChangedListener(new TextWatcher() {

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button shows whenever there is any text, but next is enabled only
                // from four characters: "123" leaves it off, "1234" turns it on. fill and
                // clearVerifyCode also end up here, because setText fires this watcher.
                if (!TextUtils.isEmpty(s)) {
                    delVerifyBt.setVisibility(View.VISIBLE);
                    nextBtn.setEnabled(s.length() >= 4);
                } else {
                    delVerifyBt.setVisibility(View.GONE);
                    nextBtn.setEnabled(false);
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });

        helpTv.setOnClickListener(this);

    }

    public final void initUI() {
        // A phone number passed in the starting intent wins; the stored user's phone is used only
        // when that extra is missing or empty.
        String pid = getIntent().getStringExtra("com.videogo.EXTRA_PHONE_NO");
        if (TextUtils.isEmpty(pid)) {
            UserInfo userInfo = UserRepository.getUserInfo().local();
            // The stored phone counts only with at least 11 characters; otherwise pid stays empty
            // or null and the tip shows no number.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone()) && userInfo.getPhone().length() >= 11) {
                pid = userInfo.getPhone();
                // Masks the middle of the number: for a real number ABCDEFGHIJK it keeps the first
                // three characters and everything from index 7, giving ABC****HIJK.
                pid = PhoneNoUtil.getRealNo(pid).substring(7);
                pid = PhoneNoUtil.getRealNo(userInfo.getPhone()).substring(0, 3) + "****" + pid;
            }
        }
        // A null pid becomes an empty string, so the tip never shows the word null.
        tipPhoneTv.setText(Html.fromHtml(getString(R.string.register_rv_sms_code, "<font color= \"#000000\">" + (pid == null ? "" : pid) + "</font>")));
        // Next starts disabled until the watcher sees four characters.
        nextBtn.setEnabled(false);
        showInputMethod(verifyCodeEt);
    }

    public void setNext(int id) {
        nextBtn.setText(id);
    }

    // The click handling runs through the user-action interceptor
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order here (activity, view, join point) must match the casts in
            // BaseVerifyActivity$AjcClosure3.run.
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new BaseVerifyActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Dispatches by view id, and a view matching none of the four ids does nothing. The help case
     * asks for a voice code or opens web help, depending on isNeedVoiceVerifyCode.
     */
    public static final void handleClick(BaseVerifyActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.del_verify_bt) {

            activity.clearVerifyCode();

        } else if (view.getId() == R.id.next_btn) {

            activity.checkVerifyCodeAndNext();

        } else if (view.getId() == R.id.reget_verify_code_tv) {

            activity.showRegetConfirmDialog();

        } else if (view.getId() == R.id.help) {

            if (activity.isNeedVoiceVerifyCode()) {

                // The statistics event is recorded before the dialog opens, so it counts taps, not
                // confirmed requests.
                HikStat.onEvent(activity, HikAction.ACTION_verification_code_voice);

                activity.showVoiceCodeDialog();

            } else {
                WebUtil.openQuestionHelp(activity, 2);
            }
        }
    }

    /**
     * Shows the resend label followed by the remaining seconds, for example 119 after the first
     * tick.
     */
    public final void showRegetCountdown(int time) {
        regetVerifyCodeTv.setTextColor(getResources().getColor(R.color.c2));
        regetVerifyCodeTv.setText(getString(R.string.one_brackets_one, getString(R.string.register_reget_verify_code), String.valueOf(time)));
    }


    /**
     * The default keeps the voice-code path off; subclasses override this to turn it on.
     */
    public boolean isNeedVoiceVerifyCode() {
        return false;
    }

    public final void showVoiceCodeDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getVoiceAlertDialogHint());
        // The positive button carries the cancel label and only dismisses; the negative button is
        // the one that confirms.
        dialogBuilder.setPositiveButton(
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()){
                            dialog.dismiss();
                        }
                    }
                }
        );
        dialogBuilder.setNegativeButton(
                getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()){
                            dialog.dismiss();
                        }
                        // When offline, a toast is shown and no request is made; the dialog is
                        // dismissed either way.
                        if (!NetworkUtil.isNetworkAvailable(BaseVerifyActivity.this)) {
                            showToast(R.string.hardware_fail_network_exception);
                            return;
                        }

                        getVoiceVerifyCode();
                    }
                }
        );
        dialogBuilder.create().show();
    }

    public String getVoiceAlertDialogHint() {
        // The default hint is empty; subclasses that turn on voice codes supply the text.
        return "";
    }

    /**
     * Does nothing by default; the confirm button of the voice dialog calls it.
     */
    public void getVoiceVerifyCode() {

    }

    public final void showRegetConfirmDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getString(R.string.retrieve_reget_sms_dialog_content));
        // Wait only dismisses; reacquire, below, asks the subclass to resend after a network
        // check.
        dialogBuilder.setPositiveButton(
                getString(R.string.wait),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()){
                            dialog.dismiss();
                        }
                    }
                }
        );
        dialogBuilder.setNegativeButton(
                getString(R.string.reacquire),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()){
                            dialog.dismiss();
                        }
                        if (!NetworkUtil.isNetworkAvailable(BaseVerifyActivity.this)) {
                            showToast(R.string.hardware_fail_network_exception);
                            return;
                        }

                        regetVerifyCode();
                    }
                }
        );
        dialogBuilder.create().show();
    }

    public final void clearVerifyCode() {
        // Clearing fires the text watcher, which hides the delete button and disables next.
        verifyCodeEt.setText("");
    }

    public String getVerifyCode() {
        return verifyCodeEt.getText().toString();
    }

    public final void checkVerifyCodeAndNext() {
        // Repeats the watcher's four-character rule, so a code shorter than four characters that
        // gets here shows a toast instead of going on.
        if (verifyCodeEt.getText().toString().length() < 4) {
            showToast(R.string.verify_sms_code_must_4);
            return;
        }

        onNextClick();
    }

    public void startTimer() {
        if (isNeedVoiceVerifyCode()) {
            helpTv.setVisibility(View.GONE);
        }

        // The resend link stays unclickable until message 6 reaches enableRegetVerifyCode.
        regetVerifyCodeTv.setClickable(false);
        // Cancelling any earlier timer leaves just one countdown posting messages.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            // The first tick, after one second, sends 119, and the 120th sends 0. The 121st, about
            // 121 seconds in, drops to -1, sends message 6 and stops both the task and the timer.
            public int countdown = 120;
            @Override
            public void run() {
                countdown--;
                LogUtil.debugLog("timer", "" + countdown);
                if (countdown != -1) {
                    // This runs on the Timer's thread, so views are updated only through messages
                    // to mHandler.
                    sendMessageWithArg(5, countdown);
                } else {
                    sendMessage(6);
                    this.cancel();
                    mTimer.cancel();
                }
            }

        }, 1000, 1000);
    }

    /**
     * Both senders do nothing while mHandler is null, so a message sent before creation is lost
     * without notice.
     */
    public final void sendMessage(int what) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = what;
            mHandler.sendMessage(msg);
        }
    }

    public final void sendMessageWithArg(int what, int arg) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * Ends the countdown and makes the link clickable again. With voice codes on, the link offers
     * a fresh SMS code and the help line reappears.
     */
    public void enableRegetVerifyCode() {
        regetVerifyCodeTv.setClickable(true);
        regetVerifyCodeTv.setTextColor(getResources().getColor(R.color.c1));
        if (isNeedVoiceVerifyCode()) {
            regetVerifyCodeTv.setText(getString(R.string.register_get_sms_code));
            helpTv.setVisibility(View.VISIBLE);
        } else {
            regetVerifyCodeTv.setText(getString(R.string.register_reget_verify_code));
        }
    }

    public void setTipPhoneNo(CharSequence text) {
        tipPhoneTv.setText(text);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    public void setTitleText(int titleId) {
        titleTv.setText(titleId);
    }


    @Override
    public void onDestroy() {
        // Stopping the timer first keeps further ticks from posting to mHandler once the screen is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
        // Pairs with the registerReceiver call in performOnCreate.
        this.unregisterReceiver(smsReceiver);
    }

    @Override
    public void fill(String s) {
        verifyCodeEt.setText(s);
        verifyCodeEt.setSelection(s.length());
    }

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * Lets the static performOnCreate reach BaseActivity.onCreate, since only an instance method
     * of this class can call it through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
