/*
 * Screen that lists recent logins. onCreate passes the real setup, onCreateBody, to
 * YsDeviceInfoInterceptor.hookOnActivityCreate as a closure. That setup inflates the layout, finds
 * the title bar and the list, adds a back button and starts QueryLoginInfoThread with this
 * activity's handler. The handler then fills the list by wrapping the message's list in a
 * LoginInfoAdapter, or it shows a toast.
 */
package com.videogo.terminalmanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.videogo.common.HikHandler;
import com.videogo.main.RootActivity;
import com.videogo.restful.bean.resp.LoginInfoItem;
import com.videogo.thread.QueryLoginInfoThread;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @ClassName PersonalLoginInfoActivity
 * @Description 最近登录信息界面
 */
public class PersonalLoginInfoActivity extends RootActivity {

    public TitleBar titleBar;

    public ListView loginInfoList;
    /**
     * Stays null until the handler gets a message whose what is 69; each such message replaces it
     * with a new adapter.
     */
    public LoginInfoAdapter adapter = null;

    public Handler handler = new HikHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive once the activity is finishing are dropped, so no views are
            // updated on a closing screen.
            if (isFinishing()) {
                return;
            }

            super.handleMessage(msg);

            switch (msg.what) {

                case 69:
                    adapter = new LoginInfoAdapter(PersonalLoginInfoActivity.this, (List<LoginInfoItem>) msg.obj);
                    loginInfoList.setAdapter(adapter);
                    break;
                case 70:
                    // msg.obj and msg.arg1 go to showToast together with the get_login_info_fail
                    // string resource.
                    CommonUtils.showToast(PersonalLoginInfoActivity.this, (String) msg.obj, msg.arg1, R.string.get_login_info_fail, true);
                    break;
            }
        }
    };

    /**
     * 初始化控件
     */
    public final void initViews() {
        titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        loginInfoList = (ListView) this.findViewById(R.id.login_info_list);
    }

    /**
     * 设置头部
     */
    public final void setupTitleBar(){
        titleBar.setTitle(R.string.recent_login_info);
        titleBar.addBackButton(new PersonalLoginInfoActivity$2(this));
    }

    /**
     * 请求最近登录设备信息
     */
    public final void queryLoginInfo(){
        // Without a network no thread is started, so the list gets no adapter and stays empty.
        if (!NetworkUtil.isNetworkAvailable(PersonalLoginInfoActivity.this)){
            CommonUtils.showToast(PersonalLoginInfoActivity.this,R.string.login_fail_network_exception);
            return;
        }

        QueryLoginInfoThread loginInfoThread = new QueryLoginInfoThread(this,handler);
        loginInfoThread.start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new PersonalLoginInfoActivity$AjcClosure1(
                    new Object[]{this, savedInstanceState,
                    Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart onCreateStaticPart = null;

    public static final void onCreateBody(PersonalLoginInfoActivity activity, Bundle savedInstanceState, JoinPoint joinPoint){
        // superOnCreate must run first. setContentView must come before initViews, whose
        // findViewById lookups need the layout, and initViews must come before setupTitleBar,
        // which uses titleBar.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.recent_login_layout);

        activity.initViews();
        activity.setupTitleBar();
        activity.queryLoginInfo();
    }

    /**
     * The static onCreateBody cannot call super.onCreate itself, because a super call needs an
     * instance context.
     */
    private void superOnCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    public static void initJoinPoints(){
        Factory factory = new Factory("PersonalLoginInfoActivity.java",PersonalLoginInfoActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("4", "onCreate", "com.videogo.terminalmanage.PersonalLoginInfoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 56);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, the handler is passed to the base activity's removeHandler.
        removeHandler(handler);
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
