/*
 * Abstract base screen where the user enters an SMS verification code, with subclasses supplying
 * the back, submit and re-request actions. onCreate registers an SMS receiver that can auto-fill
 * the code through fill, builds a handler, then sets up the title bar, views, listeners and phone
 * tip in that order. startTimer runs a 120-second countdown on a Timer thread that posts message 5
 * (seconds left) and message 6 (finished) to the handler, which updates the re-request text.
 * onDestroy cancels the timer and unregisters the receiver.
 */
package com.videogo.devicesetting.encrypt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.videogo.devicesetting.R;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.password.SMSReceiver;
import com.videogo.personalinfo.utils.PhoneNoUtil;
import com.videogo.ui.BaseActivity;
import com.videogo.ui.BaseContract;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 向手机发送短信验证码获取界面
 *
 */
public abstract class BaseVerifyActivity<T extends BaseContract.Presenter> extends BaseActivity<T> implements View.OnClickListener, com.videogo.password.SMSReceiver.AutoFill {

    /**
     * Created with this activity as its AutoFill target, registered in onCreate and unregistered
     * in onDestroy.
     */
    public SMSReceiver smsReceiver;
    public TitleBar titleBar;
    public TextView titleTextView;
    public TextView verifyCodeTipView;
    public EditText verifyCodeEdit;
    public Button deleteButton;
    public Button nextButton;
    public TextView regetCodeTextView;
    public TextView helpTextView;

    /**
     * Set by startTimer, which replaces any earlier instance; onDestroy cancels it and sets it
     * back to null.
     */
    public Timer timer;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_retrieve_new_verify_account);
        smsReceiver = new com.videogo.password.SMSReceiver(this);
        // Listens for incoming SMS broadcasts; this registration must stay paired with the
        // unregisterReceiver call in onDestroy.
        registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

        handler = new HikHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                // The timer thread can keep posting while the activity finishes, so updates are
                // dropped once finishing has begun.
                if(isFinishing()){
                    return;
                }
                switch (msg.what) {
                    // arg1 carries the seconds left, as sent by sendMessageWithArg from the timer
                    // task.
                    case 5: {// 倒计时
                        setCountdownText(msg.arg1);
                        break;
                    }
                    case 6: {// 倒计时结束
                        enableRegetVerifyCode();
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // findViews must run before bindListeners and initUI, which use the view fields it
        // assigns; initTitleBar assigns titleTextView, which the setTitleText methods need.
        initTitleBar();
        findViews();
        bindListeners();
        initUI();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
        // Cancelling first stops the timer thread from posting more countdown messages while the
        // activity is torn down.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.del_verify_bt) {// 删除输入的验证码
            clearVerifyCode();
        } else if (id == R.id.next_btn) {// 提交验证码
            submitVerifyCode();
        } else if (id == R.id.reget_verify_code_tv) {// 重新获取验证码
            showRegetDialog();
        }
    }

    /**
     * Does nothing while handler is null, i.e. before onCreate assigns it; sending through the
     * handler moves timer-thread work onto the handler's thread.
     */
    public final void sendMessageWhat(int what){
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            handler.sendMessage(msg);
        }
    }

    /**
     * Same as sendMessageWhat but also passes an int in arg1, used for the countdown seconds.
     */
    public final void sendMessageWithArg(int what, int arg){
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg;
            handler.sendMessage(msg);
        }
    }

    /**
     * 初始化导航条
     */
    public final void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleTextView = titleBar.setTitle(R.string.retrieve_input_verify_code);
        titleBar.addBackButton(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onTitlteBackClick();
            }
        });
    }

    /**
     * 点击导航条返回按钮
     */
    public abstract void onTitlteBackClick();

    /**
     * 绑定视图
     */
    public final void findViews() {
        verifyCodeTipView = (TextView) findViewById(R.id.verify_code_tip_tv);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_et);
        deleteButton = (Button) findViewById(R.id.del_verify_bt);
        nextButton = (Button) findViewById(R.id.next_btn);
        regetCodeTextView = (TextView) findViewById(R.id.reget_verify_code_tv);
        helpTextView = (TextView) findViewById(R.id.help);
        // Both branches hide the help text; enableRegetVerifyCode shows it again only when voice
        // codes are needed. The branches differ only in the highlighted phrase inserted into the
        // tip.
        if(isNeedVoiceVerifyCode()) {
            helpTextView.setText(Html.fromHtml(getString(R.string.verify_no_response_tip, "<font color= \"#f37f4c\">" + getString(R.string.verify_sms_no_response_tip) + "</font>")));
            helpTextView.setVisibility(View.GONE);
        } else {
            helpTextView.setText(Html.fromHtml(getString(R.string.verify_no_response_tip, "<font color= \"#f37f4c\">" + getString(R.string.verify_no_response_tip2) + "</font>")));
            helpTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定监听器
     */
    public final void bindListeners() {
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Next is enabled from 4 characters, matching the minimum in submitVerifyCode:
                // "123" leaves it disabled, "1234" enables it; the delete button shows whenever
                // there is any text.
                if (!TextUtils.isEmpty(cs)) {
                    deleteButton.setVisibility(View.VISIBLE);
                    nextButton.setEnabled(cs.length() >= 4);
                } else {
                    deleteButton.setVisibility(View.GONE);
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        });
        helpTextView.setOnClickListener(this);
    }

    /**
     * 初始化界面
     */
    public final void initUI() {
        // A phone number passed in the intent wins; otherwise a masked number is built from the
        // locally stored user info.
        String phoneNo = getIntent().getStringExtra("com.videogo.EXTRA_PHONE_NO");
        if (TextUtils.isEmpty(phoneNo)) {
            UserInfo mUserInfo = UserRepository.getUserInfo().local();
            // Needs a stored phone of at least 11 characters; keeps the first 3 and everything
            // from index 7 of the real number, e.g. 12345678901 becomes 123****8901.
            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getPhone()) && mUserInfo.getPhone().length() >= 11) {
                String phone = mUserInfo.getPhone();
                String phoneNo2 = PhoneNoUtil.getRealNo(phone).substring(7);
                phone = PhoneNoUtil.getRealNo(phone).substring(0, 3);
                phoneNo = phone + "****" + phoneNo2;
            }
        }
        // A null number is shown as an empty string inside the tip.
        verifyCodeTipView.setText(Html.fromHtml(getString(R.string.register_rv_sms_code, "<font color= \"#000000\">" + (phoneNo == null ? "" : phoneNo) + "</font>")));
        nextButton.setEnabled(false);
        showInputMethod(verifyCodeEdit);
    }

    /**
     * 清除验证码编辑框中的内容
     */
    public final void clearVerifyCode() {
        verifyCodeEdit.setText("");
    }

    /**
     * 提交验证码
     */
    public final void submitVerifyCode() {
        String verifyCode = verifyCodeEdit.getText().toString();
        // Re-checks the 4-character minimum so onNextClick is only reached with at least 4
        // characters, even if this is called while Next is disabled.
        if (verifyCode.length() < 4) {
            showToast(R.string.verify_sms_code_must_4);
            return;
        }
        onNextClick();
    }

    /**
     * 显示重新获取验证码对话框
     */
    public final void showRegetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseVerifyActivity.this);
        builder.setMessage(getString(R.string.retrieve_reget_sms_dialog_content));
        builder.setPositiveButton(getString(R.string.wait), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing is skipped once the activity is finishing.
                if (!isFinishing())
                    dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.reacquire), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isFinishing())
                    dialog.dismiss();
                // Without a network the subclass is not asked to re-request and a toast is shown
                // instead.
                if (!NetworkUtil.isNetworkAvailable(BaseVerifyActivity.this)) {
                    showToast(R.string.hardware_fail_network_exception);
                } else {
                    regetVerifyCode();
                }
            }
        });
        builder.create().show();
    }

    /**
     * 重新获取验证码
     */
    public abstract void regetVerifyCode();

    /**
     * 设置重新获取验证码可以点击
     */
    public void enableRegetVerifyCode() {
        // Undoes startTimer's setClickable(false) and switches from the countdown colour c2 back
        // to c1.
        regetCodeTextView.setClickable(true);
        regetCodeTextView.setTextColor(getResources().getColor(R.color.c1));
        if (isNeedVoiceVerifyCode()) {
            regetCodeTextView.setText(getString(R.string.register_get_sms_code));
            helpTextView.setVisibility(View.VISIBLE);
        } else {
            regetCodeTextView.setText(getString(R.string.register_reget_verify_code));
        }
    }

    /**
     * Empty default; subclasses that offer voice codes can override it.
     */
    public void getVoiceVerifyCode() {

    }

    /**
     * 验证码是否需要语音验证码
     */
    public boolean isNeedVoiceVerifyCode() {
        // Default false; overriding it to true changes the help text, makes it visible after the
        // countdown and changes the re-request wording.
        return false;
    }

    /**
     * 语音验证码对话框的提示文本
     */
    public String getVoiceAlertDialogHint() {
        return "";
    }

    public void startTimer() {
        if (isNeedVoiceVerifyCode()) {
            helpTextView.setVisibility(View.GONE);
        }
        regetCodeTextView.setClickable(false);

        // Cancelling the previous timer prevents two countdowns from posting messages at once when
        // this is called again.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();// 开启定时器计时120秒
        timer.schedule(new TimerTask() {
            // Trace: the first run, after 1 second, posts 119; the 120th posts 0; the 121st
            // reaches -1, posts message 6 and stops the task and timer.
            public int secondsLeft = 120;

            @Override
            public void run() {
                secondsLeft--;
                LogUtil.debugLog("timer", secondsLeft + "");
                if (secondsLeft != -1) {
                    sendMessageWithArg(5, secondsLeft);
                } else {
                    sendMessageWhat(6);
                    cancel();
                    timer.cancel();
                }
            }
        }, 1000, 1000);
    }

    /**
     * 在按钮上显示剩余等待秒数
     *
     * @param seconds 剩余秒数
     */
    public final void setCountdownText(int seconds) {
        // Uses colour c2 during the countdown; enableRegetVerifyCode restores c1. The text
        // combines the re-request label with the seconds, e.g. 45.
        regetCodeTextView.setTextColor(getResources().getColor(R.color.c2));
        regetCodeTextView.setText(getString(R.string.one_brackets_one,
                getString(R.string.register_reget_verify_code), String.valueOf(seconds)));
    }

    @Override
    public void fill(String code) {
        // Called by the SMS receiver; setting the text triggers the text watcher, so a code of 4
        // or more characters enables Next, and the cursor is moved to its end.
        verifyCodeEdit.setText(code);
        verifyCodeEdit.setSelection(code.length());
    }

    public String getVerifyCode() {
        return verifyCodeEdit.getText().toString();
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Replaces the tip text that initUI set from the phone number.
     */
    public void setTipPhoneNo(CharSequence tipPhoneNo) {
        verifyCodeTipView.setText(tipPhoneNo);
    }

    public void setTitleText(String titleText) {
        titleTextView.setText(titleText);
    }

    public void setTitleText(int id) {
        titleTextView.setText(id);
    }

    public void setNext(int id) {
        nextButton.setText(id);
    }

    /**
     * Reached only through submitVerifyCode after the length check; implementations can read the
     * entered code through getVerifyCode.
     */
    public abstract void onNextClick();

}
