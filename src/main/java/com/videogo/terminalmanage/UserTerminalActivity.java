/*
 * Lists the user's terminals and deletes the checked ones, in a mode read from the
 * USER_TERMINAL_ACTION extra. onCreate and onClick each wrap their work in an AspectJ closure
 * handed to an interceptor, which runs performOnCreate or performOnClick. In check mode the list
 * comes from UserVariable.TERMINAL_DATA and edit mode is forced. Otherwise QueryUserTerminalThread
 * is started and the handler builds the adapter. Deletion goes through a verification page for an
 * unbound terminal or TerminalDeleteThread for a bound one. Success returns to login in check
 * mode, or else removes the checked rows.
 */
package com.videogo.terminalmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikHandler;
import com.videogo.data.UserVariable;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.user.Terminal;
import com.videogo.thread.QueryUserTerminalThread;
import com.videogo.thread.TerminalDeleteThread;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 用户终端设备页面<br/>
 * 1、USER_TERMINAL_ACTION 为 USER_TERMINAL_CHECK_MODE 时，显示已获取的终端数据，需删除超出上限的终端<br/>
 * 2、其他情况查询用户终端设备，可编辑并删除终端
 */
@Route(path = "/personal/UserTerminalActivity", extras = 5)
public class UserTerminalActivity extends RootActivity implements View.OnClickListener,
        UserTerminalAdapter.OnUserTerminalCheckedListener, TerminalDeleteThread.OnDeleteTerminalListener {

    /**
     * 管理终端的类型，适用于在登录流程进入的场景
     */
    public int action = 0;
    /**
     * When action equals this value, the page works on terminal data loaded before it opened.
     * Check mode also has no edit toggle, so editCheckButton stays null.
     */
    public final static int USER_TERMINAL_CHECK_MODE = 1;
    public TitleBar titleBar;
    public TextView titleTextView;
    public ListView terminalList;
    /**
     * Null until the first list arrives, from UserVariable in check mode or from handler message
     * 69 otherwise.
     */
    public UserTerminalAdapter terminalAdapter = null;
    public TextView deleteTextView;
    /**
     * 用户终端设备
     */
    public LoginResp.TerminalData terminalData;
    /**
     * Request code used when UserTerminalActivity$5 starts PersonalTerminalActivity.
     */
    public final static int TERMINAL_DELETE_REQUEST_CODE = 1;
    /**
     * 编辑的check按钮
     */
    public CheckTextButton editCheckButton;

    /**
     * Built once by initStaticParts. onClick and onCreate combine them with the current instance
     * and argument to make each join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticParts();
    }

    /**
     * The modifier strings "4" and "1" are the Java modifier bits for protected and public,
     * describing the signatures of onCreate and onClick.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("UserTerminalActivity.java", UserTerminalActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.terminalmanage.UserTerminalActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 112);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.terminalmanage.UserTerminalActivity",
                "android.view.View", "v", "", "void"), 205);
    }

    /**
     * RootActivity.onCreate is reached only through the closure, via performOnCreate and
     * superOnCreate. So the activity is set up only if YsDeviceInfoInterceptor runs that closure.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 经 YsDeviceInfoInterceptor 切面执行 performOnCreate
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The order {activity, bundle, join point} must match the casts in
            // UserTerminalActivity$AjcClosure1.run.
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new UserTerminalActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the advice or closure propagate unchanged, even though
            // onCreate declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * Order matters here. action must be read before initViews, which decides on it whether to add
     * the edit toggle. initViews must run before initListeners, which uses titleBar and
     * deleteTextView.
     */
    public static final void performOnCreate(UserTerminalActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.user_terminal_layout);
        activity.action = activity.getIntent().getIntExtra("USER_TERMINAL_ACTION", 0);
        activity.initViews();
        activity.initListeners();
        if (activity.action == USER_TERMINAL_CHECK_MODE) {
            // Check mode relies on terminal data stored in UserVariable.TERMINAL_DATA before this
            // page opened; no query is made.
            activity.terminalData = UserVariable.TERMINAL_DATA.get();
            activity.terminalAdapter = new UserTerminalAdapter(activity, activity.terminalData.terminals, activity);
            activity.terminalList.setAdapter(activity.terminalAdapter);
            // Called only after the adapter is set, because the check-mode branch of updateState
            // dereferences terminalAdapter.
            activity.updateState();
        } else {
            activity.queryTerminals();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the handler so messages from the query thread are not handled for a destroyed
        // page.
        this.removeHandler(handler);
    }


    /**
     * Receives the results of QueryUserTerminalThread, which is given this handler in
     * queryTerminals.
     */
    public HikHandler handler = new HikHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            // Drops messages that arrive while the page is closing, so views of a finishing
            // activity are not touched.
            if (isFinishing()) {
                return;
            }
            super.handleMessage(msg);

            switch (msg.what) {
                case 69:
                    // msg.obj is cast to a List of Terminal. Each message replaces any earlier
                    // adapter, which also resets checked state.
                    terminalAdapter = new UserTerminalAdapter(UserTerminalActivity.this, (List<Terminal>) msg.obj, UserTerminalActivity.this);
                    terminalList.setAdapter(terminalAdapter);
                    updateState();
                    break;
                case 70:
                    // The toast gets the text from msg.obj and the code from msg.arg1, with
                    // get_user_terminal_fail as the fallback message. The page then closes, since
                    // there is nothing to show.
                    CommonUtils.showToast(UserTerminalActivity.this, (String) msg.obj, msg.arg1, R.string.get_user_terminal_fail, true);
                    finish();
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Also reached from the title bar's back button through UserTerminalActivity$2. In check mode
     * the user is sent back to login before the page finishes.
     */
    @Override
    public void onBackPressed() {
        if (action == USER_TERMINAL_CHECK_MODE) {
            ActivityUtil.goToLogin(UserTerminalActivity.this);
        }
        finish();
    }

    /**
     * 初始化界面
     */
    public final void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.user_terminal_manager);
        titleBar.removeAllRightView();
        titleTextView = (TextView) findViewById(R.id.user_terminal_title);
        terminalList = (ListView) findViewById(R.id.user_terminal_list);
        deleteTextView = (TextView) findViewById(R.id.user_terminal_delete_tv);

        // Only outside check mode is the delete bar hidden at first and an Edit/Cancel toggle
        // added to the title bar.
        if (action != USER_TERMINAL_CHECK_MODE) {
            deleteTextView.setVisibility(View.GONE);
            editCheckButton = titleBar.addRightCheckedText(getText(R.string.edit_txt), getText(R.string.cancel), new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Toggling shows or hides the checkboxes. updateState then shows the delete
                    // bar only while the toggle is checked.
                    terminalAdapter.setEditMode(isChecked);
                    terminalAdapter.notifyDataSetChanged();
                    updateState();
                }
            });
            // Stays hidden until updateState finds more than one terminal.
            editCheckButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化监听器，在此为所有组件绑定事件
     */
    public final void initListeners() {
        titleBar.setTitle(R.string.user_terminal_manager);
        // The back button goes through UserTerminalActivity$2 to onBackPressed, so check mode also
        // returns to login here.
        titleBar.addBackButton(new UserTerminalActivity$2(this));
        deleteTextView.setOnClickListener(this);
    }

    /**
     * 查询用户终端设备
     */
    public final void queryTerminals() {
        // 判断网络是否联接
        if (!NetworkUtil.isNetworkAvailable(UserTerminalActivity.this)) {
            // With no network, the query is not started and no adapter is created, so the list
            // stays empty.
            CommonUtils.showToast(UserTerminalActivity.this, R.string.login_fail_network_exception);
            return;
        }
        // The thread reports back through handler messages 69 (list) and 70 (failure).
        new QueryUserTerminalThread(this, handler).start();
    }


    @Override
    public void onUserTerminalChecked(Terminal terminal) {

        // Called by the adapter on each check change. The label shows the checked count once at
        // least one is checked.
        int size = terminalAdapter.getCheckedNum();
        deleteTextView.setText((size > 0) ? String.format(getString(R.string.user_terminal_delete), size) : getString(R.string.delete));
        if (action == USER_TERMINAL_CHECK_MODE) {
            int count = terminalAdapter != null ? terminalAdapter.getCount() : 0;
            // Check mode needs size ≥ count + 1 − limits; for example, limits 3 and 5 terminals
            // need 3 checked, leaving 2, one below the limit.
            setDeleteEnabled(size >= count + 1 - terminalData.limits);
        } else {
            // Outside check mode, any single checked terminal enables delete.
            setDeleteEnabled(size > 0);
        }
    }

    /**
     * 更新状态
     */
    public final void updateState() {
        // count is 0 until an adapter exists.
        int count = terminalAdapter != null ? terminalAdapter.getCount() : 0;
        titleTextView.setVisibility(View.VISIBLE);
        if (action == USER_TERMINAL_CHECK_MODE) {
            // Check mode shows the checkboxes from the start, since deleting is required.
            terminalAdapter.setEditMode(true);
            int limit = terminalData.limits;
            // The prompt gets the limit, the current count and the number to delete; for example,
            // limits 2 and 4 terminals ask for 3.
            titleTextView.setText(getString(R.string.user_terminal_prompt, limit, count, count + 1 - limit));
            setDeleteEnabled(terminalAdapter.getCheckedNum() >= count + 1 - limit);
        } else {
            // The edit toggle appears only when there are at least two terminals.
            editCheckButton.setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);
            titleTextView.setText(String.format(getString(R.string.user_terminal_tip), count));
            // This visibility is overwritten by the final setVisibility below, so the bar shows
            // exactly when the edit toggle is checked.
            deleteTextView.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
            setDeleteEnabled(terminalAdapter.getCheckedNum() > 0);
            deleteTextView.setText(R.string.delete);
            deleteTextView.setVisibility(editCheckButton.isChecked() ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Same pattern as onCreate, but with YsUserActionInterceptor and
     * UserTerminalActivity$AjcClosure3. The delete logic in performOnClick runs only if the advice
     * runs the closure.
     */
    @Override
    public void onClick(View view) {
        // 经 YsUserActionInterceptor 切面执行 performOnClick
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the casts in UserTerminalActivity$AjcClosure3.run.
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new UserTerminalActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void performOnClick(UserTerminalActivity activity, View view, JoinPoint point) {
        // Only the delete text is handled; other ids fall through.
        switch (view.getId()) {
            case R.id.user_terminal_delete_tv:
                // 终端未绑定时需验证后删除，否则直接删除终端
                if (UserVariable.TERMINAL_STATUS.get().getTerminalBinded() == 0) {
                    // The dialog cannot be dismissed except by its buttons. Verify runs
                    // UserTerminalActivity$5, which opens the verification page with the checked
                    // signs; Cancel runs UserTerminalActivity$4.
                    new EZDialog.Builder(activity)
                            .setMessage(R.string.sms_terminal_delete_dialog)
                            .setPositiveButton(R.string.hardware_verfy_now, new UserTerminalActivity$5(activity))
                            .setNegativeButton(R.string.cancel, new UserTerminalActivity$4(activity))
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    // A bound terminal is deleted directly with the checked signs and an empty
                    // string argument. Success comes back through OnDeleteTerminalSuccessListener.
                    TerminalDeleteThread thread = new TerminalDeleteThread(activity, "", activity.terminalAdapter.getCheckedSigns());
                    thread.setOnDeleteTerminalListener(activity);
                    thread.start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is handled, whatever the request code; other results leave the page
        // unchanged.
        if (RESULT_OK == resultCode) {
            if (action == USER_TERMINAL_CHECK_MODE) {
                LocalInfo localInfo = LocalInfo.getInstance();
                // 删除成功，返回登录
                if (!TextUtils.isEmpty(localInfo.getUserName()) && !TextUtils.isEmpty(localInfo.getPassword())) {
                    ActivityUtil.goToLogin(UserTerminalActivity.this, false, "", true);
                } else {
                    ActivityUtil.goToLogin(UserTerminalActivity.this);
                }
                this.finish();
            } else {
                // Removes the deleted rows from the list, leaves edit mode, unchecks the toggle,
                // and refreshes the counts and the delete bar.
                if (terminalAdapter != null) {
                    terminalAdapter.deleteCheckedTerminal();
                    terminalAdapter.setEditMode(false);
                    terminalAdapter.notifyDataSetChanged();
                    editCheckButton.setChecked(false);
                    updateState();
                }
            }
        }
    }

    @Override
    public void OnDeleteTerminalSuccessListener() {
        // Same handling as an OK result from the verification page.
        if (action == USER_TERMINAL_CHECK_MODE) {
            // Reuses the check-mode OK branch of onActivityResult, so both the verified path and
            // the direct path return to login the same way.
            onActivityResult(TERMINAL_DELETE_REQUEST_CODE, RESULT_OK, null);
            return;
        }
        // Same steps as the non-check branch of onActivityResult, but without its null check on
        // terminalAdapter.
        terminalAdapter.deleteCheckedTerminal();
        terminalAdapter.setEditMode(false);
        terminalAdapter.notifyDataSetChanged();
        editCheckButton.setChecked(false);
        updateState();
    }

    public final void setDeleteEnabled(boolean enable) {
        // Returns quietly if the delete view has not been bound yet.
        if (deleteTextView == null) {
            return;
        }
        deleteTextView.setEnabled(enable);
        // Color c1 marks the enabled state; terminal_delete_bg_unenabled marks the disabled one.
        deleteTextView.setBackgroundColor((enable ? getResources().getColor(R.color.c1) :
                getResources().getColor(R.color.terminal_delete_bg_unenabled)));
    }

    /**
     * Static accessor for the adapter; UserTerminalActivity$5 uses it to read the checked signs.
     */
    public static UserTerminalAdapter getTerminalAdapter(UserTerminalActivity activity) {
        return activity.terminalAdapter;
    }

    public static UserTerminalAdapter setTerminalAdapter(UserTerminalActivity activity, UserTerminalAdapter adapter) {
        activity.terminalAdapter = adapter;
        return adapter;
    }

    public static ListView getTerminalList(UserTerminalActivity activity) {
        return activity.terminalList;
    }

    public static void refreshState(UserTerminalActivity activity) {
        activity.updateState();
    }

    // 不声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static performOnCreate a way to call RootActivity.onCreate, since super cannot be
     * used from a static method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
