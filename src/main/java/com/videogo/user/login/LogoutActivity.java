/*
 * Page with no layout of its own that signs the user out and sends them to login. onCreate goes
 * through YsDeviceInfoInterceptor, whose closure calls onCreateBody, which starts LogoutTask. The
 * task's pre step ends a Taobao session when that is the stored OAuth type and shows the wait
 * dialog. Its background step logs out through the login service and clears friend and cloud data,
 * and its post step opens login and finishes the activity.
 */
package com.videogo.user.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikAsyncTask;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.main.RootActivity;
import com.videogo.open.OAuthType;
import com.videogo.open.taobao.TaobaoService;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 用于服务端重新登录时 <br>
 */
@Route(path = "/user/LogoutActivity", extras = 5)
public class LogoutActivity extends RootActivity {

    public static JoinPoint.StaticPart onCreateJoinPoint;

    static {
        // Sets onCreateJoinPoint when the class is initialised, before any onCreate call.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LogoutActivity.java", LogoutActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.user.login.LogoutActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 32);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate work is handed to YsDeviceInfoInterceptor with a closure over this, the Bundle
        // and the JoinPoint; onCreateBody runs only via that closure's run.
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new LogoutActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * onCreate 的实际处理，由切面闭包调用
     */
    public static final void onCreateBody(LogoutActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // No setContentView: the page only hosts the task, which uses this activity as its
        // context.
        activity.super$onCreate(savedInstanceState);
        // activity.new is needed because LogoutTask is an inner class bound to this activity,
        // whose showWaitDialog and dismissWaitDialog it calls.
        activity.new LogoutTask(activity).execute();
    }

    /**
     * Unchecked-cast rethrow: any Throwable from the interceptor leaves onCreate unchanged, and
     * the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach RootActivity.onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public class LogoutTask extends HikAsyncTask<Void, Void, Void> {
        /**
         * Cast to Activity in onPreExecute and onPostExecute, so it must be an Activity.
         */
        public Context context;

        public LogoutTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            // Taobao logout runs only when the stored OAuth key equals TAOBAO's key.
            if (TextUtils.equals(LocalInfo.getInstance().getOAuth(), OAuthType.TAOBAO.getKey())){
                ((TaobaoService) XRouter.getRouter().create(OpenNavigator.class).getTaobaoService())
                        .logout((Activity) context);
            }
            showWaitDialog();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The login-service logout is outside the try, so an exception from it skips the
            // clearing below; failures in the friend cleanup are only printed, so cloud info is
            // still cleared.
            XRouter.getRouter().create(ServiceNavigator.class).getLoginService().logout(context, true);
            try {
                XRouter.getRouter().create(FriendNavigator.class).getFriendModuleService().releaseCache();
                XRouter.getRouter().create(FriendNavigator.class).getFriendModuleService().clearReceiveInviteList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            CloudStateHelper.clearCloudInfo();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Closes the dialog shown in onPreExecute, opens login, then finishes so this empty
            // page leaves the back stack.
            dismissWaitDialog();
            ActivityUtil.goToLogin((Activity) context, true, "");
            ((Activity) context).finish();
        }

    }
}
