/*
 * Screen where the user enters a remark name before sending a friend request. onCreate goes
 * through the device-info aspect, which calls back initActivity. initActivity binds the views,
 * creates the presenter and sets up the title bar and remark field. The complete button hands the
 * request to the presenter, which answers through sendFriendRequestSuccess or
 * sendFriendRequestFail. On success the returned friend data is merged into FriendInfoCache,
 * list-update and add-success events are posted, and the screen finishes. On failure the error
 * code selects session handling, hardware handling or a toast.
 */
package com.videogo.friend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.http.bean.friend.FriendAddResp;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class FriendAddCommitActivity extends BaseActivity implements FriendAddCommitContract.View {
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;

    @BindView(R.id.remark_name)
    public EditText remarkName;

    /**
     * Created in initActivity and exposed to the click listener through getPresenter, so it is
     * null until onCreate has run.
     */
    public FriendAddCommitPresenter presenter;
    /**
     * The initial remark from the intent, replaced by an empty string when the extra is absent.
     */
    public String remark;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("FriendAddCommitActivity.java", FriendAddCommitActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.friend.FriendAddCommitActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 44);
    }

    // The real body runs in initActivity, called back through the activity-create aspect
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // FriendAddCommitActivity$AjcClosure1.run reads this array back by index, so its order
            // must stay activity, bundle, join point.
            interceptor.hookOnActivityCreate(new FriendAddCommitActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void initActivity(FriendAddCommitActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so BaseActivity.onCreate is reached through
        // superOnCreate. It runs before setContentView and binding.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.friend_add_commit_page);

        ButterKnife.bind(activity);
        activity.presenter = new FriendAddCommitPresenter(activity);
        // initViews uses the bound mTitleBar and remarkName, so it must run after
        // ButterKnife.bind.
        activity.initViews();
    }

    public static FriendAddCommitPresenter getPresenter(FriendAddCommitActivity activity) {
        return activity.presenter;
    }


    public final void initViews() {
        mTitleBar.addBackButton(new FriendAddCommitActivity$1(this));
        mTitleBar.setTitle(R.string.add_remark_name);

        remark = getIntent().getStringExtra("com.videogo.EXTRA_FRIEND_REMARK");
        if (remark == null) {
            remark = "";
        }

        remarkName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each edit is filtered through sanitizeRemark. setText is called only when
                // something was removed, because setText fires onTextChanged again. The second
                // pass finds nothing to strip, which ends the recursion.
                String name = remarkName.getText().toString();
                String sanitizedName = sanitizeRemark(name);
                if (!name.equals(sanitizedName)) {
                    remarkName.setText(sanitizedName);
                }
                // Keeps the cursor at the end of the text, including after setText replaces the
                // content.
                remarkName.setSelection(remarkName.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // This is set after the watcher is attached, so the initial remark from the intent is
        // sanitized as well.
        remarkName.setText(remark);


        mTitleBar.addRightTextButton(getResources().getString(R.string.complete_txt), new FriendAddCommitActivity$3(this));

    }

    public final String sanitizeRemark(String name) {
        // Matches any character that is not an ASCII letter, a digit, a CJK ideograph in U+4E00 to
        // U+9FA5, an underscore, a plus or a dollar sign. For example, "Tom Li!" becomes "TomLi".
        String pattern = "[^A-Za-z0-9\\u4E00-\\u9FA5_+$]";
        Pattern p;
        Matcher m;
        try {
            p = Pattern.compile(pattern);
            m = p.matcher(name);
            name = m.replaceAll("");
        } catch (PatternSyntaxException ex) {
            ex.printStackTrace();
            name = "";
        }
        return name;
    }

    @Override
    public void sendFriendRequestFail(String resultDes, int error) {
        // Closes the wait dialog opened on submit before the error is reported.
        dismissWaitDialog();
        onError(error, resultDes);
    }

    @Override
    public void sendFriendRequestSuccess(FriendAddResp resp) {
        dismissWaitDialog();

        //统计输入备注的情况
        if (!TextUtils.isEmpty(remarkName.getText().toString())) {
            HikStat.onEvent(this, HikAction.ACTION_Share_family_add_friends_remarkname);
        }

        // Friend info and data are both present. The returned friend takes its state, its user
        // name (when that is non-null) and its share id from data, then goes into both cache
        // lists.
        if (resp != null && resp.getData() != null && resp.getFriendInfo() != null) {//好友+分享
            FriendInfo friend = resp.getFriendInfo();
            friend.setState(resp.getData().getState());
            if (resp.getData().getUserName() != null) {
                friend.setFriendName(resp.getData().getUserName());
            }
            friend.setShareFriendId(resp.getData().getShareFriendId());
            FriendInfoCache.INSTANCE.addNewFriend(friend);
            FriendInfoCache.INSTANCE.addNewFriendDuringShare(friend);
        } else if (resp != null && resp.getFriendInfo() == null && resp.getData() != null) {//分享
            FriendInfo localFriendInfo = FriendInfoCache.INSTANCE.getFriendInfoByShareFriendId(resp.getData().getShareFriendId());
            if (localFriendInfo != null) {
                localFriendInfo.setState(resp.getData().getState());
                if (resp.getData().getUserName() != null) {
                    localFriendInfo.setFriendName(resp.getData().getUserName());
                }
                localFriendInfo.setShareFriendId(resp.getData().getShareFriendId());
                FriendInfoCache.INSTANCE.addNewFriendDuringShare(localFriendInfo);
            }
        } else if (resp != null && resp.getData() == null && resp.getFriendInfo() != null) {//好友
            FriendInfo friend = resp.getFriendInfo();
            FriendInfoCache.INSTANCE.addNewFriend(friend);
            FriendInfoCache.INSTANCE.addNewFriendDuringShare(friend);
        }

        //更新ui都采用eventbus
        EventBus.getDefault().post(new FriendListUpdateEvent());
        //通知添加成功的Event
        EventBus.getDefault().post(new AddFriendSuccessEvent());
        finish();
    }

    public final void onError(int errorCode, String message) {
        // Code 99997 goes to session handling and 106002 to hardware handling. Every other code
        // shows a toast built from the message, the code and a string resource chosen per code.
        // For example, the presenter's generic code 99999 with a null message uses
        // send_verify_message_fail.
        switch (errorCode) {
            case 99997:
                ActivityUtil.handleSessionException(this);
                break;
            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;
            case 120003:
                showToast(message, errorCode,R.string.friend_add_self_error);
                break;
            case 120001:
                showToast(message, errorCode,R.string.friend_already_exist_error);
                break;
            case 99991:
                showToast(message, errorCode,R.string.send_verify_message_fail);
                break;
            case 99999:
                showToast(message, errorCode,R.string.send_verify_message_fail);
                break;
            default:
                showToast(message, errorCode,R.string.friend_add_fail);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static initActivity access to BaseActivity.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
