/*
 * Base screen for entering an SMS verification code. Subclasses supply onNextClick,
 * regetVerifyCode and onTitlteBackClick, and can turn on a voice-code path by overriding
 * isNeedVoiceVerifyCode. onCreate and onClick do not run their logic directly: they wrap
 * onCreateBody and onClickBody in closures and pass them to interceptors. onCreateBody sets the
 * layout, registers an SMSReceiver with this activity as its AutoFill target, builds the handler
 * and then wires the views in a fixed order. startTimer's task posts countdown messages to that
 * handler, which updates the re-send label and re-enables it at the end, and onDestroy cancels the
 * timer and unregisters the receiver.
 */
package com.videogo.terminalmanage;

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
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseVerifyActivity<T extends BaseContract.Presenter> extends BaseActivity<T> implements View.OnClickListener, SMSReceiver.AutoFill {
    /**
     * Built once by ajc$preClinit from the static initializer and reused by every onCreate and
     * onClick call.
     */
    public static JoinPoint.StaticPart onCreateSJP;
    public static JoinPoint.StaticPart onClickSJP;

    public EditText verifyCodeEditText;
    public TextView titleTextView;
    public TextView helpTextView;
    /**
     * Enabled by the text watcher only at four or more characters.
     */
    public Button nextButton;
    /**
     * Visible only while the field has text; clicking it clears the code.
     */
    public Button delButton;

    public TitleBar titleBar;
    /**
     * Created in onCreateBody; until then sendHandlerMessage and sendHandlerMessageWithArg drop
     * their messages.
     */
    public Handler handler;
    public TextView tipTextView;
    /**
     * Replaced on each startTimer call, cancelled by its own task when the countdown ends, and
     * cancelled and nulled in onDestroy.
     */
    public Timer timer;
    /**
     * Registered in onCreateBody and unregistered in onDestroy.
     */
    public SMSReceiver smsReceiver;
    /**
     * Unclickable from startTimer until enableRegetVerifyCode runs.
     */
    public TextView regetTextView;

    static {
        ajc$preClinit();
    }

    /**
     * It must run before any onCreate or onClick, so the static initializer calls it; otherwise
     * both descriptors would still be null when makeJP builds a join point.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("BaseVerifyActivity.java", BaseVerifyActivity.class);
        onCreateSJP = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.terminalmanage.BaseVerifyActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 74);
        onClickSJP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.terminalmanage.BaseVerifyActivity", "android.view.View", "v", "", "void"), 301);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // 经切面拦截器执行实际的 onCreate 逻辑
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateSJP, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The closure's state holds this, the bundle and the join point in that order,
            // matching the casts in BaseVerifyActivity$AjcClosure1.run.
            interceptor.hookOnActivityCreate(new BaseVerifyActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow casts to an unchecked type parameter, so checked exceptions from the hook
            // leave onCreate unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * It is static so the closure can call it, and it reaches super.onCreate only through
     * superOnCreate, because a static method cannot use super.
     */
    public static final void onCreateBody(final BaseVerifyActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.terminal_manage_retrieve_new_verify_account);
        // 动态注册广播接收器
        activity.smsReceiver = new SMSReceiver(activity);
        activity.registerReceiver(activity.smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        activity.handler = new HikHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                // There is no enclosing activity instance in this static method, so this resolves
                // to HikHandler's own isFinishing; when it returns true, the message is dropped.
                if (isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    // Message 5 carries the seconds left in arg1, from startTimer's task; message
                    // 6 marks the end of the countdown.
                    case 5:
                        activity.updateRegetCountdown(msg.arg1);
                        break;
                    case 6:
                        activity.enableRegetVerifyCode();
                        break;
                    default:
                        break;
                }
            }
        };
        // Order matters: initTitleBar and findViews fill the view fields that bindListeners and
        // initUI then dereference.
        activity.initTitleBar();
        activity.findViews();
        activity.bindListeners();
        activity.initUI();
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public final void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // The returned TextView is kept so setTitleText can change the title later.
        titleTextView = titleBar.setTitle(R.string.retrieve_input_verify_code);
        titleBar.addBackButton(new BaseVerifyActivity$4(this));
    }

    public final void findViews() {
        tipTextView = (TextView) findViewById(R.id.verify_code_tip_tv);
        verifyCodeEditText = (EditText) findViewById(R.id.verify_code_et);
        delButton = (Button) findViewById(R.id.del_verify_bt);
        nextButton = (Button) findViewById(R.id.next_btn);
        regetTextView = (TextView) findViewById(R.id.reget_verify_code_tv);
        helpTextView = (TextView) findViewById(R.id.help);
        // Both branches hide the help link, and only enableRegetVerifyCode in voice mode shows it
        // again. The branches differ only in which string is highlighted inside the tip.
        if (isNeedVoiceVerifyCode()) {
            helpTextView.setText(Html.fromHtml(getString(R.string.verify_no_response_tip, "<font color= \"#f37f4c\">" + getString(R.string.verify_sms_no_response_tip) + "</font>")));
            helpTextView.setVisibility(View.GONE);
        } else {
            helpTextView.setText(Html.fromHtml(getString(R.string.verify_no_response_tip, "<font color= \"#f37f4c\">" + getString(R.string.verify_no_response_tip2) + "</font>")));
            helpTextView.setVisibility(View.GONE);
        }
    }

    public final void bindListeners() {
        verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    delButton.setVisibility(View.VISIBLE);
                    // For example, "123" keeps Next disabled and "1234" enables it;
                    // submitVerifyCode repeats the same four-character check.
                    nextButton.setEnabled(s.length() >= 4);
                } else {
                    delButton.setVisibility(View.GONE);
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Help-link clicks reach onClickBody through this activity's onClick.
        helpTextView.setOnClickListener(this);
    }

    public final void initUI() {
        // A phone number passed in the intent wins; the local user's masked phone is used only
        // when the extra is null or empty.
        String phoneNo = getIntent().getStringExtra("com.videogo.EXTRA_PHONE_NO");
        if (TextUtils.isEmpty(phoneNo)) {
            UserInfo localInfo = UserRepository.getUserInfo().local();
            // Only stored phones of at least 11 characters are masked. If getRealNo returns
            // 13812345678, the first three characters and everything from index 7 remain, giving
            // 138****5678.
            if (localInfo != null && !TextUtils.isEmpty(localInfo.getPhone()) && localInfo.getPhone().length() >= 11) {
                String realNo = Utils.getRealNo(localInfo.getPhone());
                phoneNo = realNo.substring(0, 3) + "****" + realNo.substring(7);
            }
        }

        // With no number from either source, the black-font slot gets an empty string rather than
        // "null".
        tipTextView.setText(Html.fromHtml(getString(R.string.register_rv_sms_code, "<font color= \"#000000\">" + (phoneNo == null ? "" : phoneNo) + "</font>")));
        // Starts disabled because the field is empty; the text watcher controls it from the first
        // edit on.
        nextButton.setEnabled(false);
        showInputMethod(verifyCodeEditText);
    }

    @Override
    public void onClick(View view) {
        // 经切面拦截器执行实际的点击逻辑
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickSJP, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The closure's state order (activity, view, join point) matches the casts in
            // BaseVerifyActivity$AjcClosure3.run.
            interceptor.hookOnClick(new BaseVerifyActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches by view id and does nothing for any other id; the help link opens the voice
     * dialog in voice mode and the question-help page otherwise.
     */
    public static final void onClickBody(BaseVerifyActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.del_verify_bt) {
            activity.clearVerifyCode();

        } else if (id == R.id.next_btn) {
            activity.submitVerifyCode();

        } else if (id == R.id.reget_verify_code_tv) {
            activity.showRegetDialog();

        } else if (id == R.id.help) {
            if (activity.isNeedVoiceVerifyCode()) {
                HikStat.onEvent(activity, HikAction.ACTION_verification_code_voice);
                activity.showVoiceDialog();
            } else {
                WebUtil.openQuestionHelp(activity, 2);
            }

        }
    }

    public final void submitVerifyCode() {
        // Uses the same four-character minimum as the text watcher and shows a toast instead of
        // calling onNextClick when the code is shorter.
        if (verifyCodeEditText.getText().toString().length() < 4) {
            showToast(R.string.verify_sms_code_must_4);
            return;
        }
        onNextClick();
    }

    public final void clearVerifyCode() {
        verifyCodeEditText.setText("");
    }

    public abstract void onNextClick();

    public void setNext(int resId) {
        nextButton.setText(resId);
    }

    /**
     * titleTextView is set in initTitleBar, so these setters work only after onCreateBody has run.
     */
    public void setTitleText(int resId) {
        titleTextView.setText(resId);
    }

    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    /**
     * 设置提示，给用户看
     *
     * @param tip
     */
    public void setTipPhoneNo(CharSequence tip) {
        tipTextView.setText(tip);
    }

    public String getVerifyCode() {
        return verifyCodeEditText.getText().toString();
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        if (isNeedVoiceVerifyCode()) {
            helpTextView.setVisibility(View.GONE);
        }
        // Re-send stays unclickable until the countdown ends with message 6.
        regetTextView.setClickable(false);
        // Cancelling the earlier timer stops two countdowns from posting to the handler at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            /**
             * 重新获取验证码的时间
             */
            private int countdown = 120;

            @Override
            public void run() {
                countdown--;
                LogUtil.debugLog("timer", "" + countdown);
                // The first tick comes after 1000 ms and then every 1000 ms. countdown goes 119,
                // 118, … 0, with a message 5 each time, so the label shows 119 first. On the 121st
                // tick it reaches -1, and the task sends message 6 and cancels both itself and the
                // timer.
                if (countdown != -1) {
                    sendHandlerMessageWithArg(5, countdown);
                } else {
                    sendHandlerMessage(6);
                    cancel();
                    timer.cancel();
                }
            }
        }, 1000, 1000);
    }

    public final void updateRegetCountdown(int countdown) {
        // Switches the label to color c2 and shows the re-get text together with the seconds left.
        regetTextView.setTextColor(getResources().getColor(R.color.c2));
        regetTextView.setText(getString(R.string.one_brackets_one, getString(R.string.register_reget_verify_code), String.valueOf(countdown)));
    }

    public void enableRegetVerifyCode() {
        // Restores clickability and color c1. In voice mode the label becomes the get-SMS-code
        // text and the help link appears; otherwise it shows the re-get text without a count.
        regetTextView.setClickable(true);
        regetTextView.setTextColor(getResources().getColor(R.color.c1));
        if (isNeedVoiceVerifyCode()) {
            regetTextView.setText(getString(R.string.register_get_sms_code));
            helpTextView.setVisibility(View.VISIBLE);
        } else {
            regetTextView.setText(getString(R.string.register_reget_verify_code));
        }
    }

    /**
     * 重新获取验证码
     */
    public abstract void regetVerifyCode();

    /**
     * "Wait" only dismisses. "Reacquire" dismisses, then calls regetVerifyCode only when the
     * network is available, and otherwise shows a network toast.
     */
    public final void showRegetDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.retrieve_reget_sms_dialog_content));
        dialog.setPositiveButton(getString(R.string.wait), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton(getString(R.string.reacquire), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
                if (!NetworkUtil.isNetworkAvailable(BaseVerifyActivity.this)) {
                    showToast(R.string.hardware_fail_network_exception);
                    return;
                }
                regetVerifyCode();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Both senders do nothing while handler is null, that is, before onCreateBody has run.
     */
    public final void sendHandlerMessage(int what) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            handler.sendMessage(message);
        }
    }

    public final void sendHandlerMessageWithArg(int what, int arg1) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.arg1 = arg1;
            handler.sendMessage(message);
        }
    }

    public abstract void onTitlteBackClick();

    @Override
    public void onDestroy() {
        // Cancelling here stops further ticks; messages already queued still pass through the
        // handler's isFinishing check.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    /**
     * 是否需要使用语音验证码
     *
     * @return 默认false
     */
    public boolean isNeedVoiceVerifyCode() {
        return false;
    }

    /**
     * Message for the voice dialog; empty unless a subclass overrides it.
     */
    public String getVoiceAlertDialogHint() {
        return "";
    }

    /**
     * Works like showRegetDialog: cancel only dismisses, and confirm dismisses, then calls
     * getVoiceVerifyCode when the network is available.
     */
    public final void showVoiceDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getVoiceAlertDialogHint());
        dialog.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
                if (!NetworkUtil.isNetworkAvailable(BaseVerifyActivity.this)) {
                    showToast(R.string.hardware_fail_network_exception);
                    return;
                }
                getVoiceVerifyCode();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Empty hook, called from the voice dialog's confirm button.
     */
    public void getVoiceVerifyCode() {

    }

    @Override
    public void fill(String verifyCode) {
        verifyCodeEditText.setText(verifyCode);
        verifyCodeEditText.setSelection(verifyCode.length());
    }

    /**
     * Throws the given Throwable as it is; the unchecked cast to E lets callers write "throw
     * rethrow(t)" without declaring checked exceptions.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
