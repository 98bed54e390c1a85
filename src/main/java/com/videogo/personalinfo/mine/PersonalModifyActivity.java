/*
 * Edits one user-profile field, chosen by an int flag from the launching intent. onCreate passes
 * its real work to the device-info interceptor as a closure, and that closure's body lays out the
 * page, creates the presenter, reads the flag and fills the views. The title bar gets back and
 * confirm listeners. Confirm sends the trimmed text with the flag to the presenter. The presenter
 * reports back through updateUserInfoSuccess, which shows a toast and finishes, or
 * updateUserInfoFail, which shows the error.
 */
package com.videogo.personalinfo.mine;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.TextView;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.personalinfo.R;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 个人信息编辑页面
 */
public class PersonalModifyActivity extends BaseActivity<PersonalModifyContract.Presenter> implements PersonalModifyContract.View{

    public static final String TAG = "PersonalModifyActivity";

    /**
     * Set by the static initializer before any onCreate, and used to build each creation join
     * point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Selects the field being edited. Values 10, 11, 17 and 21 have screens; a missing extra reads
     * -1 and falls to the default case.
     */
    public int flag;

    public TitleBar titleBar;
    public SingleEditText editText;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PersonalModifyActivity.java", PersonalModifyActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.personalinfo.mine.PersonalModifyActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 37);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The creation body runs through the device-info interceptor.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // Whether and when onCreateBody runs is up to hookOnActivityCreate, which calls the
            // closure's run method.
            interceptor.hookOnActivityCreate(new PersonalModifyActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public static final void onCreateBody(PersonalModifyActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so the private bridge below calls
        // BaseActivity.onCreate. Calling onCreate here instead would re-enter the interceptor.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.personal_modify_page);
        activity.setPresenter(new PersonalModifyPresenter(activity));

        // The order of these calls matters. initData must set flag before initViews switches on
        // it, and initViews assigns titleBar, which setupTitleButtons uses.
        activity.initData();
        activity.initViews();
        activity.setupTitleButtons();
    }

    public final void initData() {
        flag = getIntent().getIntExtra("flag",-1);
    }

    public final void initViews(){
        titleBar= findViewById(R.id.title_bar);
        editText = findViewById(R.id.edit_text);
        TextView inputHintTv = findViewById(R.id.inputHintTv);

        // Reads the locally cached user, which may be null. Each case checks for null before
        // prefilling.
        UserInfo userInfo = UserRepository.getUserInfo().local();
        switch (flag){
            case 10:
                String realName = getString(R.string.account_family_true_name_title);
                titleBar.setTitle(realName);
                if (userInfo!=null&&!TextUtils.isEmpty(userInfo.getUserName())){
                    editText.setText(userInfo.getUserName());
                    // Places the cursor after the prefilled text. For example, "Tom" puts it at
                    // position 3.
                    editText.setSelection(userInfo.getUserName().length());
                }
                editText.setHint(R.string.personal_real_name_hint);
                inputHintTv.setText("");
                break;
            case 11:
                titleBar.setTitle(R.string.account_family_phone_text);
                editText.setText("");
                editText.setHint(R.string.account_family_phone_text);
                inputHintTv.setText(R.string.account_modify_phone_hint_text);
                break;
            case 17:
                titleBar.setTitle(R.string.account_family_email);
                if (userInfo!=null){
                    editText.setText(userInfo.getEmail());
                    // The null check guards the length call. Selection is skipped when there is no
                    // email.
                    if (userInfo.getEmail()!=null) {
                        editText.setSelection(userInfo.getEmail().length());
                    }
                }
                editText.setHint(R.string.personal_modify_email_hint_text);
                inputHintTv.setText(R.string.account_modify_email_hint_text);
                break;
            case 21:
                titleBar.setTitle(R.string.account_nickname);
                // Caps typed nickname input at 50 characters.
                editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
                if (userInfo!=null&& !TextUtils.isEmpty(userInfo.getHomeTitle())){
                    editText.setText(userInfo.getHomeTitle());
                    editText.setSelection(userInfo.getHomeTitle().length());
                }
                editText.setHint(R.string.personal_nick_hint);
                inputHintTv.setText(R.string.account_modify_contact_hint_text);
                break;
            default:
                // Any unknown flag closes the screen. The rest of onCreateBody still runs
                // afterward.
                onBackPressed();
        }
    }

    /**
     * Entry point used by the confirm listener.
     */
    public static void submit(PersonalModifyActivity activity) {
        activity.sendUpdate();
    }

    public final void sendUpdate() {
        // Trims surrounding spaces, so "  Tom " is sent as "Tom". An empty result is still passed
        // on, and flag tells the presenter which field to update.
        String input = editText.getText().toString().trim();
        getPresenter().updateUserInfo(flag, input);
    }

    @Override
    public void finish() {
        super.finish();
        hideInputMethod();
        // Called right after finish, it sets no enter animation and a fade_down exit.
        overridePendingTransition(0, R.anim.fade_down);
    }

    public final void setupTitleButtons() {
        titleBar.addBackButton(new PersonalModifyActivity$1(this));
        titleBar.addRightButton(R.drawable.common_title_confirm_selector, new PersonalModifyActivity$2(this));
    }

    @Override
    public void updateUserInfoFail(VideoGoNetSDKException exception) {
        String errorDes = exception.getResultDes();
        // Falls back to the generic failure text when the server description is empty.
        showToast(TextUtils.isEmpty(errorDes)?getResources().getString(R.string.account_modify_fail):errorDes);
        // 设备硬件异常
        if (exception.getErrorCode() == 106002) {
            ActivityUtil.handleHardwareError(PersonalModifyActivity.this,null,null,null);
        }
    }

    @Override
    public void updateUserInfoSuccess() {
        showToast(R.string.account_modify_update_success);
        finish();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody access to the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
