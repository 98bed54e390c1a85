/*
 * Screen that shows and changes the user's WeChat and Taobao account bindings. onCreate passes
 * through the device-info interceptor into performOnCreate, which binds views, loads the current
 * bindings into thirdBindMap and marks bound buttons as selected. Tapping an unselected button
 * starts authorization through the matching OpenService. Its onComplete posts message 10001, and
 * the handler then checks and records the binding. Tapping a selected button asks for confirmation
 * and unbinds the stored id. A button's selected state is the screen's record of whether that
 * account is bound.
 */
package com.videogo.terminalmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikHandler;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.taobao.TaobaoService;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.user.http.model.ThirdBindInfo;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.service.OpenService;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 3rd bind
 */
public class ThirdBindActivity extends BaseActivity<ThirdBindContract.Presenter> implements OpenService.OnAuthListener,ThirdBindContract.View {

    /**
     * Static descriptor for the onCreate join point, filled once by ajc$preClinit from the static
     * initializer before any instance exists.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.wechat_layout)
    public ViewGroup wechatLayout;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.wechat_bind_btn)
    public Button wechatButton;
    @BindView(R.id.taobao_bind_btn)
    public Button taobaoButton;

    /**
     * Auth service for the authorization in progress. It is non-null from a confirmed bind dialog
     * until handleMessage clears it, and while it is set onActivityResult forwards results to it.
     */
    public OpenService mOpenService;
    /**
     * Router-created navigator, assigned at the end of performOnCreate. The bind dialogs and the
     * Taobao logout use it, so it must be set before they run.
     */
    public OpenNavigator navigator;
    /**
     * Maps an oauth type key to the account id bound for it. initData fills it from the server
     * list, and a successful binding check adds to it. The unbind dialogs act only when it holds
     * an id for their key.
     */
    public HashMap<String,String> thirdBindMap = new HashMap<>();

    static {
        ajc$preClinit();
    }

    /**
     * Handles auth results posted by onComplete: message 10001 carries an OpenAccessInfo, and
     * 10000 does nothing.
     */
    public Handler messageHandler = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // isFinishing is checked both before and after the base handler, so neither that
            // handler nor the switch runs for a finishing activity.
            if (isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 10000:
                    break;
                case 10001:
                    // msg.obj holds the OpenAccessInfo from onComplete. Once it is read,
                    // mOpenService is cleared so later onActivityResult calls go to the base
                    // activity.
                    OpenAccessInfo openAccessInfo = (OpenAccessInfo) msg.obj;
                    //关闭OpenService
                    mOpenService = null;
                    if (openAccessInfo != null && openAccessInfo.getAuthType() != null) {//判断是否三方授权登录信息不为空
                        // Auth types other than WeChat and Taobao fall through without any check.
                        if (openAccessInfo.getAuthType().equals(OAuthType.WECHAT.getKey())) {
                            //微信
                            checkOauthBindThird(OAuthType.WECHAT.getKey(),openAccessInfo.getUserId(),openAccessInfo.getAccessToken());
                        }else if (openAccessInfo.getAuthType().equals(OAuthType.TAOBAO.getKey())) {
                            //淘宝
                            checkOauthBindThird(OAuthType.TAOBAO.getKey(),openAccessInfo.getUserId(),openAccessInfo.getAccessToken());
                        }
                    }
                    break;
                default:
            }
        }
    };
    /**
     * Creates the onCreate static join point part; the static initializer runs this once per class
     * load.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ThirdBindActivity.java", ThirdBindActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.terminalmanage.ThirdBindActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 72);
    }


    @OnClick(R.id.wechat_bind_btn)
    public void onWeChatClick(View v){
        // Unselected means not bound, so the dialog offers to start WeChat authorization. Selected
        // means bound, so the dialog confirms and then unbinds the stored id. Cancel only closes
        // the dialog.
        if (!wechatButton.isSelected()){
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.open_wechat)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HikStat.onEvent(12119);
                            // The service is kept in mOpenService so onActivityResult can forward
                            // the authorization result to it. authorize reports back through
                            // onComplete, with this activity as listener.
                            mOpenService = navigator.getWXService();
                            mOpenService.setContext(getApplicationContext());
                            mOpenService.authorize(ThirdBindActivity.this);
                        }
                    }).create();
            // getWindow can return null, hence the guard before centering the dialog.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        }else{
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.unbind_confirm)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HikStat.onEvent(12119);
                            // Without a stored id for the WeChat key nothing is sent, and the
                            // button stays selected.
                            if (thirdBindMap.get(OAuthType.WECHAT.getKey()) != null){
                                unbindThirdAccount(OAuthType.WECHAT.getKey(),thirdBindMap.get(OAuthType.WECHAT.getKey()));
                            }
                        }
                    }).create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        }
    }

    @OnClick(R.id.taobao_bind_btn)
    public void onTaobaoClick(View v){
        // Same flow as onWeChatClick, using the Taobao key, service and button.
        if (!taobaoButton.isSelected()){
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.open_taobao)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HikStat.onEvent(12121);
                            mOpenService = navigator.getTaobaoService();
                            mOpenService.setContext(getApplicationContext());
                            mOpenService.authorize(ThirdBindActivity.this);
                        }
                    }).create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        }else{
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.unbind_confirm)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HikStat.onEvent(12121);
                            // Without a stored id for the Taobao key nothing is sent, and the
                            // button stays selected.
                            if (thirdBindMap.get(OAuthType.TAOBAO.getKey()) != null){
                                unbindThirdAccount(OAuthType.TAOBAO.getKey(),thirdBindMap.get(OAuthType.TAOBAO.getKey()));
                            }
                        }
                    }).create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        }
    }

    /**
     * Sends the oauth key, user id and access token from authorization to the repository call.
     * oauth decides which button changes. A key matching neither type updates only thirdBindMap on
     * success.
     */
    private void checkOauthBindThird(String oauth,String userId,String accessToken) {
        UserOperationRepository.checkOauthBindThird(oauth,userId,accessToken)
            .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                @Override
                public void onError(VideoGoNetSDKException e) {
                    super.onError(e);
                    showToast(e);
                    // On failure, shows the error and marks the matching button as not bound.
                    if(OAuthType.WECHAT.getKey().equals(oauth)){
                        wechatButton.setSelected(false);
                    }else if(OAuthType.TAOBAO.getKey().equals(oauth)){
                        taobaoButton.setSelected(false);
                    }
                }

                @Override
                public void onResult(Boolean data, From from) {
                    // On success, records userId under oauth, replacing any earlier id, and marks
                    // the matching button as bound.
                    thirdBindMap.put(oauth, userId);
                    if(OAuthType.WECHAT.getKey().equals(oauth)){
                        wechatButton.setSelected(true);
                    }else if(OAuthType.TAOBAO.getKey().equals(oauth)){
                        taobaoButton.setSelected(true);
                    }
                    // Then turns off the fingerprint flag for the current global user name: the
                    // map is read, changed and written back through setFingerprintsEnable.
                    HashMap<String, Boolean> fingerprintsMap = LocalInfo.getInstance().getFingerprintsEnable();
                    fingerprintsMap.put(LocalInfo.getInstance().getGlobalUserName(), false);
                    LocalInfo.getInstance().setFingerprintsEnable(fingerprintsMap);
                }
            });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the auth service only while an authorization is running; in that case the
        // base activity does not see them.
        if (mOpenService != null) {
            mOpenService.loadOnActivityResult(requestCode, resultCode, data);
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onComplete(OpenAccessInfo openAccessInfo) {

        // Acts on nothing here: the result is handed to messageHandler as message 10001, so the
        // check runs in handleMessage, which skips finishing activities.
        if (messageHandler != null) {
            Message message = new Message();
            message.obj = openAccessInfo;
            message.what = 10001;
            messageHandler.sendMessage(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The real setup in performOnCreate runs only if the device-info interceptor runs the
            // closure. The closure state is {this, savedInstanceState, joinPoint}.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            interceptor.hookOnActivityCreate(new ThirdBindActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Gives the static performOnCreate a path to the base onCreate, which a static method cannot
     * reach through super.
     */
    private final void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static final void performOnCreate(ThirdBindActivity ajc$this, Bundle savedInstanceState, JoinPoint ajc$thisJoinPoint) {
        // Order matters. Base onCreate runs first, then the layout, so its views exist before
        // ButterKnife.bind assigns the fields that initTitleBar and initData use.
        ajc$this.super$onCreate(savedInstanceState);
        ajc$this.setContentView(R.layout.third_bind_layout);
        ajc$this.setPresenter(new ThirdBindPresenter(ajc$this));

        // ButterKnife finds ThirdBindActivity_ViewBinding for this class, which fills the view
        // fields and wires the two click handlers.
        ButterKnife.bind(ajc$this);
        ajc$this.initTitleBar();
        ajc$this.initData();
        // navigator is set last, so it is ready only after onCreate returns. The bind dialogs use
        // it when confirmed.
        ajc$this.navigator = XRouter.getRouter().create(OpenNavigator.class);
    }
    public final void initTitleBar() {
        // ThirdBindActivity$1 closes the screen through onBackPressed, by way of the click
        // interceptor.
        titleBar.addBackButton(new ThirdBindActivity$1(this));
        titleBar.setTitle(R.string.third_bind);
    }

    public final void initData() {
        // Both buttons start as not bound, and stay so if the request fails or returns no entries.
        wechatButton.setSelected(false);
        taobaoButton.setSelected(false);
        ThirdBindPresenter presenter = (ThirdBindPresenter) getPresenter();

        // The wait dialog is dismissed in onResult and onError.
        showWaitDialog();
        UserOperationRepository.getThirdBind()
            .asyncRemote(new AsyncListener<List<ThirdBindInfo>, VideoGoNetSDKException>() {
                @Override
                public void onError(VideoGoNetSDKException e) {
                    super.onError(e);
                    dismissWaitDialog();
                    showToast(e);
                }

                @Override
                public void onResult(List<ThirdBindInfo> data, From from) {
                    dismissWaitDialog();
                    // A null or empty list leaves both buttons unselected, and for a repeated
                    // oauth key the last id wins. Example: entries (WeChat key, id A) then (WeChat
                    // key, id B) leave thirdBindMap holding B and the WeChat button selected.
                    if (data != null && data.size() > 0){
                        for (ThirdBindInfo info : data){
                            thirdBindMap.put(info.getOauth(),info.getOauthId());
                            // getOauth must be non-null for this comparison, or equals throws.
                            if (info.getOauth().equals(OAuthType.WECHAT.getKey())){
                                wechatButton.setSelected(true);
                            }
                            if (info.getOauth().equals(OAuthType.TAOBAO.getKey())){
                                taobaoButton.setSelected(true);
                            }
                        }
                    }
                }
            });
    }

    @Override
    public void unbindSuccess() {
        wechatButton.setSelected(false);
    }

    @Override
    public void unbindFail(VideoGoNetSDKException e) {
        wechatButton.setSelected(true);
    }


    /**
     * Sends the unbind for the given key and id. Failure shows the error and restores the button
     * to selected. Success deselects it, and for Taobao also logs out of the Taobao service, which
     * requires getTaobaoService to return a TaobaoService.
     */
    private void unbindThirdAccount(String oauth,String userId) {
        UserOperationRepository.unbindThirdAccount(oauth,userId)
            .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                @Override
                public void onError(VideoGoNetSDKException e) {
                    super.onError(e);
                    showToast(e);
                    if (OAuthType.WECHAT.getKey().equals(oauth)) {
                        wechatButton.setSelected(true);
                    } else if (OAuthType.TAOBAO.getKey().equals(oauth)) {
                        taobaoButton.setSelected(true);
                    }
                }

                @Override
                public void onResult(Boolean data, From from) {
                    if (OAuthType.WECHAT.getKey().equals(oauth)) {
                        wechatButton.setSelected(false);
                    } else if (OAuthType.TAOBAO.getKey().equals(oauth)) {
                        taobaoButton.setSelected(false);
                        ((TaobaoService)navigator.getTaobaoService()).logout(ThirdBindActivity.this);
                    }
                }
            });
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the throw in onCreate, and the erased cast lets a
        // checked throwable leave unchanged.
        throw (T) thrown;
    }

}
