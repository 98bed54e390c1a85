/*
 * Screen for renaming one door lock user. It reads the device ID, user ID and current name from
 * the launching Intent, lets the user edit the name, and sends the new name through
 * DoorLockRepository. onCreate hands setup to YsDeviceInfoInterceptor through a closure that calls
 * doOnCreate. doOnCreate sets the layout, binds views, then runs initData, initView and
 * setupNameText in that order. After a successful save, the screen returns the new name with
 * RESULT_OK and closes. After a failure it stays open and shows a toast.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 门锁用户管理.
 */
public class ModifyDoorLockUserNameActivity extends RootActivity {
    /**
     * Filled by the static block when the class loads, so it is set before any onCreate runs.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.name_text)
    public EditText nameText;

    /**
     * userId and deviceId identify whose name is changed and are read only from the Intent.
     * userName starts as the Intent value and is replaced by the edited text when saving.
     */
    public String userId;
    public String userName;
    public String deviceId;
    // 文本变化前的内容，超出限制时用于恢复
    public String lastText;

    /**
     * Intent keys read by initData. EXTRA_DOORLOCK_USER_NAME is also the key for the new name in
     * the result Intent.
     */
    public static final String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";
    public static final String EXTRA_DOORLOCK_USER_ID = "com.videogo.EXTRA_DOORLOCK_USER_ID";
    public static final String EXTRA_DOORLOCK_USER_NAME = "com.videogo.EXTRA_DOORLOCK_USER_NAME";

    static {
        ajc$preClinit();
    }

    // 初始化 onCreate 的切入点信息
    public static void ajc$preClinit() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("ModifyDoorLockUserNameActivity.java", ModifyDoorLockUserNameActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                "com.videogo.doorlock.doorlockusermgt.ModifyDoorLockUserNameActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 43);
    }

    public final void initData() {

        // A missing extra leaves its field null. A null userName only means setupNameText does not
        // prefill the field.
        userName = getIntent().getStringExtra(EXTRA_DOORLOCK_USER_NAME);
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        userId = getIntent().getStringExtra(EXTRA_DOORLOCK_USER_ID);
    }

    public final void initView() {
        titleBar.setTitle(R.string.modify_name);
        titleBar.setBackButton(R.drawable.common_title_cancel_selector);
        // The back button uses ModifyDoorLockUserNameActivity$2, which finishes with a fade. The
        // right button uses ModifyDoorLockUserNameActivity$3, which calls saveUserName.
        titleBar.addBackButton(new ModifyDoorLockUserNameActivity$2(this));
        titleBar.addRightButton(R.drawable.common_title_confirm_selector, new ModifyDoorLockUserNameActivity$3(this));
    }

    // onCreate 交由切面拦截，实际逻辑在 doOnCreate 中执行
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point records this activity and the bundle for the interceptor, which then
            // runs the closure that performs doOnCreate.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new ModifyDoorLockUserNameActivity$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ passes any Throwable from the interceptor on unchanged, without wrapping
            // it.
            throw rethrow$(undeclared$);
        }
    }

    public static final void doOnCreate(ModifyDoorLockUserNameActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Runs RootActivity.onCreate first, before any view work, because this static method
        // cannot call super directly.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_modify_door_lock_user_name);
        // Binding must follow setContentView so that titleBar and nameText can be found. It must
        // also come before initView and setupNameText, which use those views.
        ButterKnife.bind(activity);
        // initData must come before setupNameText, which prefills the field from userName.
        activity.initData();
        activity.initView();
        activity.setupNameText();
    }

    /**
     * 设置nameText的监听及最大字数
     *
     */
    public final void setupNameText() {

        // The filter limits the field to 10 characters. The watcher also rejects text whose
        // weighted length from getLength is over 10. So six Chinese characters, weight 12, are
        // refused even though they pass the filter.
        nameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        if (!TextUtils.isEmpty(userName)) {
            nameText.setText(userName);
            // Places the cursor after the prefilled name.
            nameText.setSelection(userName.length());
        }
        nameText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved before every edit so that onTextChanged can put the previous text back.
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: five Chinese characters, weight 10, plus one typed letter give weight
                // 11, so the field is reset to lastText. Text with an emoji is reset the same way.
                if (Utils.containsEmoji(s.toString()) || getLength(s.toString()) > 10) {
                    nameText.setText(lastText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // After every change, including a reset to lastText, the keyboard is kept shown
                // and the cursor moved to the end.
                showInputMethod(nameText);
                nameText.setSelection(nameText.getText().toString().length());
            }
        });
    }

    /**
     * 获取长度，中文字符计为2，其他字符计为1
     */
    public static double getLength(String s) {

        // Each step takes one UTF-16 unit, so a character outside the Basic Multilingual Plane
        // counts as two units of weight 1 each. Example: "ab中" gives 1 + 1 + 2 = 4. An empty
        // string gives 0.
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < s.length(); i++) {
            // 获取一个字符
            String temp = s.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为2
                valueLength += 2;
            } else {
                // 其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }

    public final void saveUserName() {

        // An empty field stops here with a toast, and no request is sent. Text made only of spaces
        // is not empty and is sent.
        if (TextUtils.isEmpty(nameText.getText())) {
            showToast(getString(R.string.name_not_null));
            return;
        }
        // userName is set before the request, so onResult can put the new name into the result
        // Intent.
        userName = nameText.getText().toString();
        showWaitDialog(R.string.saveing);

        DoorLockRepository.modifyDoorLockUserName(deviceId, userId, userName).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                // On failure, the dialog closes and the screen stays open with the edited text, so
                // the user can try again.
                dismissWaitDialog();
                showToast(R.string.save_fail);
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {

                dismissWaitDialog();
                showToast(R.string.save_success);
                // The caller gets the saved name under EXTRA_DOORLOCK_USER_NAME together with
                // RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_DOORLOCK_USER_NAME, userName));
                finish();
            }
        });
    }

    /**
     * An unchecked generic cast lets a checked Throwable be thrown from methods that do not
     * declare it. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static doOnCreate a way to call RootActivity.onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
