/*
 * Screen where the user types a phone number to find a friend, either from the friend list or,
 * when the select-flag extra is true, while choosing friends for device sharing. onCreate and
 * onClick pass through AspectJ interceptor hooks whose closures call performCreate and
 * handleClick, which hold the real logic. A text watcher reformats the input and enables search
 * only for an 11-digit number that starts with 1. A search looks in FriendInfoCache, then
 * ShareInfoManager, then the network via GetFriendInfo, and opens FriendInfoActivity with what it
 * finds. An AddFriendSuccessEvent from EventBus closes the screen.
 */
package com.videogo.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.friend.FriendType;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.share.ShareInfoManager;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加好友的界面，此界面分别用于现有好友列表的添加好友还有在设备分享界面选择好友。
 */
public class FriendAddActivity extends RootActivity implements View.OnClickListener {

    /**
     * Intent extra key; a true value turns on select mode, and it is read once in initData.
     */
    public final static String EXTRA_SELECT_FRIEND_FLAG = "com.videogo.EXTRA_FLAG";

    public EditText telNoEdit;

    public Button searchButton;

    public View contactAddView;

    /**
     * Set by GetFriendInfo when a network lookup fails and read by showErrorToast; errorDes goes
     * with it.
     */
    public int errorCode;

    public String errorDes;

    /**
     * Created in initViews as non-cancelable and shown only while GetFriendInfo runs.
     */
    public WaitDialog waitDialog = null;

    /**
     * True when the screen is opened from device sharing; in that mode, friends who are already
     * accepted or invited cannot be picked again.
     */
    public boolean selectFlag = false;

    public static String logTag = "FriendAddActivityInfo1";

    // AspectJ join point descriptors for the woven onCreate / onClick
    public static JoinPoint.StaticPart onCreateStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Only ever sets the shared cache flag to true; onDestroy resets it to false, so the flag
     * stays on for the life of this screen.
     */
    public final void initData() {
        selectFlag = getIntent().getBooleanExtra(EXTRA_SELECT_FRIEND_FLAG, false);
        if (selectFlag) {
            FriendInfoCache.INSTANCE.setSelectFriend(selectFlag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creation is routed through YsDeviceInfoInterceptor; the closure carries this activity,
        // the bundle and the join point, and its run calls performCreate.
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new FriendAddActivity$CreateClosure(new Object[]{this, savedInstanceState, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Order matters here. superOnCreate must come before setContentView, and the layout must exist
     * before initViews looks up views. setupPhoneTextWatcher needs the telNoEdit that initViews
     * assigns. The isRegistered check keeps EventBus from failing on a second registration of the
     * same subscriber.
     */
    public static final void performCreate(FriendAddActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.friend_add_page);
        activity.initViews();
        activity.setupPhoneTextWatcher();
        activity.initData();
        if (!EventBus.getDefault()
                    .isRegistered(activity)) {
                EventBus.getDefault()
                        .register(activity);
            }
    }

    public void onDestroy() {
        super.onDestroy();
        // Clears the select flag on the shared FriendInfoCache singleton so that later screens do
        // not start in select mode.
        FriendInfoCache.INSTANCE.setSelectFriend(false);
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread when AddFriendSuccessEvent is posted, and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddFriendSuccessEvent event) {
            finish();
    }
    public final void initViews() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton(new FriendAddActivity$BackClickListener(this));
        titleBar.setTitle(R.string.friend_add);

        // 添加好友的时候
        waitDialog = new WaitDialog(FriendAddActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setWaitText(getString(R.string.friend_search_waiting));
        waitDialog.setCancelable(false);

        telNoEdit = (EditText) findViewById(R.id.tel_no_et);

        searchButton = (Button) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);
        // Search stays disabled until the text watcher sees a valid 11-digit number.
        searchButton.setEnabled(false);
        
        contactAddView = findViewById(R.id.contact_add);
        // contact_add shares the same onClick; handleClick only logs a statistic for it.
        contactAddView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Uses the same interception pattern as onCreate, through
        // YsUserActionInterceptor.hookOnClick; handleClick does the work when the closure runs.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new FriendAddActivity$ClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Dispatches by view id. For search, the checks run in order: the friend map in
     * FriendInfoCache, a rejection of the user's own number, the select-mode checks, then
     * ShareInfoManager. Only when both caches miss does it query the network through
     * GetFriendInfo.
     */
    public static final void handleClick(FriendAddActivity ths, View v,JoinPoint point) {
        switch (v.getId()) {
            case R.id.search_btn:
                HikStat.onEvent(ths, HikAction.ACTION_add_friend_search);
                // Normalized with Utils.getRealNo, as the text watcher does, so the cache key and
                // the self check use the same form.
                String phoneNumber = Utils.getRealNo(ths.telNoEdit.getText()
                                                              .toString());

                // 从数据中看请求信息
                FriendInfo friendInfo =
                        FriendInfoCache.INSTANCE
                                    .getFriendInfoArrayMap()
                                    .get(phoneNumber);

                Log.d(logTag, "friendInfo:" + friendInfo);

                // 判断不能是自己
                UserInfo userInfo =
                        UserRepository.getUserInfo()
                              .local();
                // userInfo may be null when no local user is stored; the self check is then
                // skipped.
                if (userInfo != null && TextUtils.equals(phoneNumber, userInfo.getPhone())) {
                    ths.showToast(R.string.add_self_hint);
                    return;
                }

                // 在设备分享列表中选好友，分享时候，这里，不允许添加已经添加过的好友和邀请过的好友
                if (ths.selectFlag && friendInfo != null) {
                    // Both of these types stop the search with a toast; any other friend type
                    // falls through to the info page.
                    if (friendInfo.getFriendType() == FriendType.FRIEND_ACCEPT) {
                        ths.showToast(friendInfo.getFriendMobile() + ths.getResources()
                                                               .getString(R.string.friend_exist_hint));
                        return;
                    } else if (friendInfo.getFriendType() == FriendType.FRIEND_INVITE) {
                        ths.showToast(ths.getResources()
                                              .getString(R.string.friend_invite_hint) +
                                friendInfo.getFriendMobile());
                        return;
                    }
                }

                // 跳转到对应的好友信息页
                if (friendInfo != null) {
                    Intent intent = new Intent(ths, FriendInfoActivity.class);
                    intent.putExtra("com.videogo.EXTRA_FRIEND_INFO", friendInfo);
                    ths.startActivity(intent);
                } else {
                	//先从缓存中读数据，如果缓存中没有再网络获取
                	FriendInfo friend = ShareInfoManager.getInstance().getFriendByMobile(phoneNumber);
                    Log.d(logTag, "inviteFriend: "+friend);
                	if(friend == null){
                	    Log.d(logTag, "新朋友列表没有取到");
                		// Runs asynchronously as an inner instance, so the task can reach
                		// waitDialog and the error fields of this activity.
                		ths.new GetFriendInfo().execute(phoneNumber);
                	}else{//如果缓存中有则直接跳转
                	    Log.d(logTag, "新朋友列表取到了");
                		Intent intent = new Intent(ths, FriendInfoActivity.class);
                        intent.putExtra("com.videogo.EXTRA_FRIEND_INFO", friend);
                        ths.startActivity(intent);
                	}

                }
                break;
            case R.id.contact_add:
            	HikStat.onEvent(ths, HikAction.ACTION_add_friend_maiList);
            	// Only the statistic is recorded; no screen is opened.
            	break;
        }
    }

    /**
     * Keeps the field in the display form of the number, and setText here fires onTextChanged
     * again. A valid 11-digit number that starts with 1 enables search and caps input at its
     * displayed length. Anything else disables search and caps input at 13 characters. If such
     * text is already in display form but holds more than 11 non-space characters, it is cut to
     * its first 11 characters.
     */
    public final void setupPhoneTextWatcher() {
        telNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
                String originalPhoneNumber = text.toString();
                String phoneNumber = Utils.getRealNo(originalPhoneNumber);
                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11 && isPhoneNumber(phoneNumber)) {
                    searchButton.setEnabled(true);
                    String displayPhone = Utils.getDisplayNo(phoneNumber);
                    if (!displayPhone.equals(originalPhoneNumber)) {
                        telNoEdit.setText(displayPhone);
                        try {
                            // setSelection throws if the index is past the end of the text; the
                            // exception is only logged.
                            telNoEdit.setSelection(displayPhone.length());
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        // Once the number is complete and reformatted, typing beyond its displayed
                        // length is blocked.
                        telNoEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(displayPhone.length()) });
                    } else {
                        try {
                            telNoEdit.setSelection(originalPhoneNumber.length());
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        telNoEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(originalPhoneNumber.length()) });

                    }

                } else {
                    searchButton.setEnabled(false);
                    telNoEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
                    String displayPhone = Utils.getDisplayNo(phoneNumber);
                    try {
                        if (!displayPhone.equals(originalPhoneNumber)) {
                            telNoEdit.setText(displayPhone);
                            telNoEdit.setSelection(displayPhone.length());
                        } else {
                            // Reached when the text is already in display form but has more than
                            // 11 non-space characters, for example twelve digits that don't start
                            // with 1.
                            if (displayPhone.replace(" ", "").length() > 11) {
                                telNoEdit.setText(displayPhone.substring(0, 11));
                                telNoEdit.setSelection(11);
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 验证手机号码
     * 
     * @param phoneNumber
     */
    public final boolean isPhoneNumber(String phoneNumber) {
        // Only the leading digit is checked here; the caller checks the length.
        if (phoneNumber.startsWith("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps errorCode from the last failed lookup to a response. 120001, 120002 and 120003 show the
     * already-exist, not-exist and add-self messages, and 99991 shows a retry prompt. 99997 and
     * 106002 go to ActivityUtil handlers instead of a toast, and any other code shows a generic
     * search-failure message. Each toast also passes errorDes.
     */
    public final void showErrorToast() {
        switch (errorCode) {
            case 120001:
                showToast(errorDes, errorCode, R.string.friend_already_exist_error);
                break;
            case 120002:
                showToast(errorDes, errorCode, R.string.friend_not_exist_error);
                break;
            case 120003:
                showToast(errorDes, errorCode, R.string.friend_add_self_error);
                break;
            case 99997:
                ActivityUtil.handleSessionException(FriendAddActivity.this);
                break;
            case 99991:
                showToast(errorDes, errorCode, R.string.network_error_retry_prompt);
                break;
            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;

            default:
                showToast(errorDes, errorCode,R.string.friend_search_fail);
                break;

        }
    }

    /**
     * Network lookup of one phone number. The wait dialog covers the request, and the result
     * either opens FriendInfoActivity or falls back to showErrorToast.
     */
    public class GetFriendInfo extends HikAsyncTask<String, Void, FriendInfo> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitDialog.show();
        }

        @Override
        public FriendInfo doInBackground(String... params) {
            // Stays null on an exception, so onPostExecute takes the error path.
            FriendInfo friendInfo = null;
            try {
                Log.d(logTag, "phoneNumber:" + params[0]);

                friendInfo = VideoGoNetSDK.getInstance()
                                    .getFriendInfo(params[0]);
                if (friendInfo != null) {
                    Log.d(logTag, "是否注册："+friendInfo.getIsRegisted());
                    // Stamps the queried number onto the result before it is passed to
                    // FriendInfoActivity.
                    friendInfo.setFriendMobile(params[0]);
                }
            } catch (VideoGoNetSDKException e) {

                e.printStackTrace();
                // Written on the background thread and read later in onPostExecute; a null result
                // without an exception leaves errorCode and errorDes unchanged.
                errorCode = e.getErrorCode();
                errorDes = e.getResultDes();
            }
            return friendInfo;
        }

        @Override
        public void onPostExecute(FriendInfo result) {
            super.onPostExecute(result);
            // Dismissed before either branch, so the dialog goes away whatever the outcome.
            waitDialog.dismiss();
            if (result != null) {
                Log.d(logTag, "跳转到好友添加页");
                Intent intent = new Intent(FriendAddActivity.this, FriendInfoActivity.class);
                intent.putExtra("com.videogo.EXTRA_FRIEND_INFO", result);
                startActivity(intent);
            } else {
                showErrorToast();
            }
        }
    }

    /**
     * Lets the static performCreate reach RootActivity.onCreate, which a static method cannot call
     * through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Builds the join point descriptors when the class loads, before onCreate or onClick can
        // use them.
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("FriendAddActivity.java", FriendAddActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.friend.FriendAddActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 56);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendAddActivity", "android.view.View", "v", "", "void"), 182);
    }

}
