/*
 * Click listener for the title bar's right-hand complete button, which sends a friend request.
 * onClick routes through the user-action aspect with a closure, and submitFriendRequest does the
 * work. It reads the mobile number and verification text from the activity's intent and looks up a
 * cached friend entry by that mobile. It then shows a wait dialog and passes everything, with the
 * remark text, to the activity's presenter.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.model.v3.friend.FriendType;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendAddCommitActivity$3 implements View.OnClickListener {
    public final FriendAddCommitActivity activity;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("FriendAddCommitActivity.java", FriendAddCommitActivity$3.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendAddCommitActivity$3", "android.view.View", "v", "", "void"), 96);
    }

    public FriendAddCommitActivity$3(FriendAddCommitActivity friendAddCommitActivity) {
        this.activity = friendAddCommitActivity;
    }

    // The click body runs in submitFriendRequest, called back through the user-action aspect
    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] objArr = new Object[]{this, v, Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, v)};
            // The closure's state array must keep the order listener, view, join point, because
            // FriendAddCommitActivity$3$AjcClosure1.run casts by index.
            interceptor.hookOnClick(new FriendAddCommitActivity$3$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void submitFriendRequest(FriendAddCommitActivity$3 This, View v, JoinPoint thisJoinPoint) {
        String mobile = This.activity.getIntent().getStringExtra("com.videogo.EXTRA_MOBILE");
        String verify = This.activity.getIntent().getStringExtra("com.videogo.EXTRA_FRIEND_VERIFY");
        String shareId = "";
        FriendInfo friend = FriendInfoCache.INSTANCE.getFriendInfoArrayMap().get(mobile);
        // A share id is sent only when the cached friend for this mobile is in the rejected state.
        // Otherwise shareId stays the empty string, which is also the case when the mobile has no
        // cache entry.
        if (friend != null && friend.getFriendType() == FriendType.FRIEND_REJECT) {
            // Appending to the empty string turns the share friend id into its text form.
            shareId = new StringBuilder(String.valueOf((Object) shareId)).append(friend.getShareFriendId()).toString();
        }
        This.activity.showWaitDialog();
        // The remark is read from the edit field at click time, so it carries the already
        // sanitized text. The outcome returns to the activity through its view callbacks.
        FriendAddCommitActivity.getPresenter(This.activity).sendFriendRequest(shareId, mobile, verify, This.activity.remarkName.getText().toString());
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
