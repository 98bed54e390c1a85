/*
 * Screen where the user edits a friend-request verification message before moving on to
 * FriendAddCommitActivity. onCreate hands a closure to YsDeviceInfoInterceptor, and running that
 * closure calls initActivity. initActivity runs the real Activity.onCreate, sets the layout,
 * builds the views and registers on EventBus; onDestroy unregisters. initViews prefills the
 * message and stores the remark and mobile extras. nextStep either asks the user to verify a phone
 * number or forwards the message, remark and mobile. The screen closes on any
 * AddFriendSuccessEvent or on an OK result for its request code.
 */
package com.videogo.friend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.user.UserRepository;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.UserNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendAddVerifyActivity extends RootActivity {
    public static final String TAG = FriendAddVerifyActivity.class.getSimpleName();

    public static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Request code passed to startActivityForResult for the commit screen. onActivityResult
     * compares the incoming code against this same static field.
     */
    public static int requestCode = 0x10;

    public EditText verifyEditText;

    public WaitDialog waitDialog = null;

    /**
     * remark and mobile are copied from the incoming intent extras in initViews and sent unchanged
     * to the commit screen. Each is null when its extra is absent.
     */
    public String remark;
    public String mobile;

    static {
        ajc$preClinit();
    }

    /**
     * Static bridge that the next-button listener uses to call this activity's nextStep.
     */
    public static void startNextStep(FriendAddVerifyActivity activity) {
        activity.nextStep();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("FriendAddVerifyActivity.java", FriendAddVerifyActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.friend.FriendAddVerifyActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 47);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // Running the closure calls initActivity. The array order must match the casts in
            // FriendAddVerifyActivity$AjcClosure1.run.
            interceptor.hookOnActivityCreate(new FriendAddVerifyActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    //onCreate 的实际逻辑，由拦截器通过闭包调用
    public static final void initActivity(FriendAddVerifyActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Goes through super$onCreate because a static method cannot use super. It must run before
        // setContentView and findViewById.
        activity.super$onCreate(savedInstanceState);

        activity.setContentView(R.layout.friend_add_verify_page);
        activity.initViews();

        // EventBus throws if the same subscriber registers twice, so it registers only when not
        // already registered.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread and closes this screen whenever any AddFriendSuccessEvent is posted
     * while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddFriendSuccessEvent addFriendSuccessEvent) {
        finish();
    }

    public final void initViews() {
        String  userName = "";
        UserInfo userBean = UserRepository.getUserInfo().local();
        if (userBean != null) {
            // Uses the home title and falls back to the user name only when the title is null or
            // empty. With no cached user, the name stays empty.
            userName = (TextUtils.isEmpty(userBean.getHomeTitle()))
                    ? userBean.getUserName() : userBean.getHomeTitle();
        }

        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        verifyEditText = (EditText) findViewById(R.id.verify_et);
        //名字最多取12个字符
        userName =  userName.length() > 12 ? userName.substring(0, 12) : userName;
        // For example, a 15-character name keeps its first 12 characters and is appended directly
        // after the friend_i_am text, with no separator.
        verifyEditText.setText(this.getResources().getString(R.string.friend_i_am) + userName);
        // Both extras are read by the keys that nextStep later writes back into the commit intent.
        remark = getIntent().getStringExtra("com.videogo.EXTRA_FRIEND_REMARK");
        mobile = getIntent().getStringExtra("com.videogo.EXTRA_MOBILE");

        TitleBar titleBar = findViewById(R.id.title_bar);
        // The $1 listener finishes the activity. The $2 listener below calls nextStep.
        titleBar.addBackButton(new FriendAddVerifyActivity$1(this));

        titleBar.setTitle(R.string.friend_add_verify);
        titleBar.addRightTextButton(this.getResources().getString(R.string.next_step), new FriendAddVerifyActivity$2(this));
    }

    public final void nextStep() {
        UserInfo userBean = UserRepository.getUserInfo().local();
        // A missing cached user or an empty phone number stops the step. A centered prompt appears
        // instead, and its verify button opens the registration screen through the router with
        // argument 2, using the fade transition.
        if (userBean == null || TextUtils.isEmpty(userBean.getPhone())) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.no_phone_when_friend_share_prompt)
                    .setPositiveButton(R.string.verify_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            XRouter.getRouter().create(UserNavigator.class)
                                    .toUserRegisterOneActivity(2);
                            overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null).create();
            Window dialogWindow = dialog.getWindow();
            // Sets gravity only when a window is available, so a null window cannot throw here.
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
            }
            dialog.show();

            // Returning here keeps the commit screen from opening until a phone number exists.
            return;
        }

        Intent intent = new Intent(this, FriendAddCommitActivity.class);
        // Sends the message text exactly as currently typed, which may be empty or edited away
        // from the prefilled greeting.
        intent.putExtra("com.videogo.EXTRA_FRIEND_VERIFY", verifyEditText.getText().toString());
        intent.putExtra("com.videogo.EXTRA_FRIEND_REMARK", remark);
        intent.putExtra("com.videogo.EXTRA_MOBILE", mobile);
        // Started for a result so that an OK reply from the commit screen also closes this one.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. A cancelled or different result leaves
        // this screen open.
        if (requestCode == FriendAddVerifyActivity.requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Lets onCreate rethrow any Throwable from the interceptor unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The only path from the static initActivity to the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
