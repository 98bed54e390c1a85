/*
 * Confirm-button listener for the ShareNameActivity title bar that returns the entered group name
 * to the caller. onClick builds a join point from the static part set up at class initialization
 * and passes a closure to YsUserActionInterceptor, which runs handleConfirmClick_aroundBody3. That
 * method validates the trimmed text, logs a statistics event and finishes the activity with the
 * name as its result.
 */
package com.videogo.videoshare.othershare;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.videoshare.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareNameActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The activity whose field is read and whose result is set; it is assigned once in the
     * constructor.
     */
    public final ShareNameActivity activity;

    static {
        ajc$preClinit();
    }

    public ShareNameActivity$2(ShareNameActivity activity) {
        this.activity = activity;
    }

    // Static join point description used by the user action interceptor
    public static void ajc$preClinit() {
        Factory factory = new Factory("ShareNameActivity.java", ShareNameActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.othershare.ShareNameActivity$2",
                "android.view.View", "v", "", "void"), 55);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new ShareNameActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the interceptor propagate unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleConfirmClick_aroundBody3(ShareNameActivity$2 listener, View view, final JoinPoint joinPoint) {
        // Trimming comes first, so input of only spaces counts as empty: "  " becomes "" and is
        // rejected, while " Home " is returned as "Home".
        String name = ShareNameActivity.getEditText(listener.activity).getText().toString().trim();
        // An empty name shows a toast and keeps the activity open, with no event logged and no
        // result set.
        if (TextUtils.isEmpty(name)) {
            ShareNameActivity.showToastRes(listener.activity, R.string.share_group_name_is_null);
            return;
        }
        HikStat.onEvent(listener.activity, HikAction.ACTION_Share_chat_set_group_name_finish);
        Intent intent = new Intent();
        // This is the same extra key the activity reads its starting text from, so the caller
        // sends and receives the name under one key.
        intent.putExtra("com.videogo.EXTRA_NAME", name);
        // The result must be set before finish so that the caller's onActivityResult receives
        // RESULT_OK together with the name.
        listener.activity.setResult(Activity.RESULT_OK, intent);
        listener.activity.finish();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
