/*
 * Exposes a large set of native operations to React Native JavaScript as one bridge module. Most
 * of them go to fifteen sub-module objects fetched per React context in the constructor, so a JS
 * call usually becomes one forwarded call with the same arguments. A smaller group does its own
 * work: it reads and writes flags through LocalInfo and GlobalVariable, posts EventBus events,
 * opens screens through XRouter navigators and fetches remote configuration through Ysmp. Managers
 * are cached per ReactApplicationContext in a static map under a class-level lock, and a static
 * pointer tracks the one getInstance returned last. Each manager listens for activity results from
 * creation until its React instance is destroyed, then unregisters and drops its cache entry.
 * Results return to JS through the Callback or Promise that JS supplied, either forwarded with the
 * call or invoked here.
 */
package com.videogo.reactnative;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.tencent.bugly.crashreport.CrashReport;
import com.thelittlefireman.appkillermanager.managers.DevicesManager;
import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.log.flow.page.PageFlowManager;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.push.EzPushUtils;
import com.videogo.reactnative.eventbus.CloseHomePageGuideEvent;
import com.videogo.reactnative.eventbus.RNRefreshWeatherEvent;
import com.videogo.reactnative.eventbus.ShowRNBannerEvent;
import com.videogo.reactnative.moudle.EZRNAdModule;
import com.videogo.reactnative.moudle.EZRNAddedValueMoudle;
import com.videogo.reactnative.moudle.EZRNBlinkDeviceMoudle;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.reactnative.moudle.EZRNCommonMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceAddMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceDataMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceUIMoudle;
import com.videogo.reactnative.moudle.EZRNHandRingMoudle;
import com.videogo.reactnative.moudle.EZRNLanDevModule;
import com.videogo.reactnative.moudle.EZRNMessaageMoudle;
import com.videogo.reactnative.moudle.EZRNUserMoudle;
import com.videogo.reactnative.moudle.EZRNUtilMoudle;
import com.videogo.reactnative.moudle.EZRNYsModule;
import com.videogo.reactnative.moudle.EzRNShareModule;
import com.videogo.reactnative.navigator.RNMessageNavigator;
import com.videogo.reactnative.util.QRCodeUtil;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.utils.AdShowRuleUtils;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.MessageNavigator;
import com.videogo.xrouter.navigator.PersonalManageNavigator;
import com.videogo.xrouter.navigator.TerminalMagNavigator;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.ysmp.api.Ysmp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

/**
 * For rn
 *
 */
public class OblatixRNManager extends ReactContextBaseJavaModule implements ActivityEventListener{
    /**
     * This is the native module JS sees as OblatixRNBridge. Nearly every method only forwards its
     * arguments to one of the sub-modules below. JS calls each method by its Java name, so names
     * must stay unique, because the bridge does not resolve overloads.
     */
    public static final String TAG = OblatixRNManager.class.getSimpleName();
    /**
     * Holds one manager per React context. An entry is removed when the React instance of its
     * context is destroyed.
     */
    public static Map<ReactApplicationContext, OblatixRNManager> INSTANCES = new HashMap<>();
    /**
     * Static pointer to the manager most recently returned by getInstance. With two live contexts
     * it follows whichever context was requested last, not whichever manager was created last.
     * onCatalystInstanceDestroy sets it to null only while it still points at the manager being
     * destroyed, so code reading it must allow for null.
     */
    public static OblatixRNManager INSTANCE;

    /**
     * References to the sub-modules that do the real work. Each is assigned once in the
     * constructor from that sub-module's getInstance with this manager's context. The forwarding
     * methods below read them without null checks, so all of them must be set before any JS call
     * arrives. They are public and not final, so code outside the class can read or replace them.
     */
    public EZRNCommonMoudle mEZRNCommonMoudle;
    public EZRNUtilMoudle mEZRNUtilMoudle;
    public EZRNDeviceUIMoudle mEZRNDeviceUIMoudle;
    public EZRNDeviceAddMoudle mEZRNDeviceAddMoudle;
    public EZRNDeviceDataMoudle mEZRNDeviceDataMoudle;
    public EZRNMessaageMoudle mEZRNMessaageMoudle;
    public EZRNHandRingMoudle mEZRNHandRingMoudle;
    public EZRNBusinessMoudle mEZRNBusinessMoudle;
    public EZRNAddedValueMoudle mEZRNAddedValueMoudle;
    public EZRNUserMoudle mEZRNUserMoudle;
    public EZRNBlinkDeviceMoudle mEZRNBlinkMoudle;
    public EZRNYsModule mEZRNYsModule;
    public EZRNAdModule mEZRNAdModule;
    public EzRNShareModule mEZRNShareModule;
    public EZRNLanDevModule mEZRNLanDevModule;

    /**
     * Registers this manager for activity results before fetching the sub-modules, so
     * onActivityResult can route QR scan results as soon as the object exists. Calling this
     * constructor directly instead of through getInstance gives a manager that is not stored in
     * INSTANCES and is not reflected in INSTANCE. Its listener is still removed in
     * onCatalystInstanceDestroy.
     */
    public OblatixRNManager(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mEZRNCommonMoudle = EZRNCommonMoudle.getInstance(reactContext);
        mEZRNUtilMoudle = EZRNUtilMoudle.getInstance(reactContext);
        mEZRNDeviceUIMoudle = EZRNDeviceUIMoudle.getInstance(reactContext);
        mEZRNDeviceAddMoudle = EZRNDeviceAddMoudle.getInstance(reactContext);
        mEZRNDeviceDataMoudle = EZRNDeviceDataMoudle.getInstance(reactContext);
        mEZRNMessaageMoudle = EZRNMessaageMoudle.getInstance(reactContext);
        mEZRNHandRingMoudle = EZRNHandRingMoudle.getInstance(reactContext);
        mEZRNBusinessMoudle = EZRNBusinessMoudle.getInstance(reactContext);
        mEZRNAddedValueMoudle = EZRNAddedValueMoudle.getInstance(reactContext);
        mEZRNUserMoudle = EZRNUserMoudle.getInstance(reactContext);
        mEZRNBlinkMoudle = EZRNBlinkDeviceMoudle.getInstance(reactContext);
        mEZRNYsModule = EZRNYsModule.getInstance(reactContext);
        mEZRNAdModule = EZRNAdModule.getInstance(reactContext);
        mEZRNShareModule = EzRNShareModule.getInstance(reactContext);
        mEZRNLanDevModule = EZRNLanDevModule.getInstance(reactContext);
    }

    /**
     * Returns the cached manager for context, building and storing one on the first request. The
     * lookup, the insert and the update of INSTANCE all run under the class lock that
     * onCatalystInstanceDestroy also takes, so a concurrent destroy cannot interleave with this
     * plain HashMap access. Example: getInstance(A) creates M1 and sets INSTANCE to M1.
     * getInstance(B) then creates M2 and sets INSTANCE to M2. A second getInstance(A) returns the
     * stored M1 and moves INSTANCE back to M1.
     */
    public static OblatixRNManager getInstance(ReactApplicationContext context) {
        synchronized (OblatixRNManager.class) {
            OblatixRNManager instance = INSTANCES.get(context);
            if (instance == null) {
                instance = new OblatixRNManager(context);
                INSTANCES.put(context, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }

    @Override
    public String getName() {
        // The string returned here is what JS imports. Renaming it without changing every JS
        // lookup leaves those callers without the module.
        return "OblatixRNBridge";
    }

    /**
     * Static pass-through to the static EZRNCommonMoudle.callback, so native code can deliver a
     * result string without holding a manager instance.
     */
    public static void callback(String result){
        EZRNCommonMoudle.callback(result);
    }

    /**
     * Starts from whatever the base class supplies and falls back to a new HashMap when that is
     * null, then adds the debug flag. JS receives these as module constants, so debug holds
     * Config.LOGGING as it was when the constants were read. getSystemIsDebug, by contrast, reads
     * the flag again on every call and reports it as 1 or 0.
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = super.getConstants();
        if (constants == null) {
            constants = new HashMap<String, Object>();
        }
        constants.put("debug", Config.LOGGING);
        return constants;
    }

    /**
     * 登陆判断跳转
     * @param animated
     * @param goBack
     */
    @ReactMethod
    public void openLoginPage(boolean animated, boolean goBack ) {
        mEZRNUserMoudle.openLoginPage(animated, goBack);
    }

    /**
     * 重定向到登陆页面
     * @param animated
     */
    @ReactMethod
    public void redirectLoginPage(boolean animated ) {
        mEZRNUserMoudle.redirectLoginPage(animated);
    }

    /**
     * 登出 跳转登录页面
     */
    @ReactMethod
    public void logout( Boolean showLoginVC ) {
        // showLoginVC is a boxed Boolean, so a JS null arrives as null and goes to the user module
        // as it is.
        mEZRNUserMoudle.logout(showLoginVC);
    }

    /**
     * 更新头部数量
     * @param counts
     */
    @ReactMethod
    public void  myModuleUpdateMsgCount( int counts ) {
        mEZRNUserMoudle.myModuleUpdateMsgCount(counts);
    }

    /**
     * 更新头部优惠券数
     * @param counts
     */
    @ReactMethod
    public void  myModuleUpdateCouponCount( int counts ) {
        mEZRNUserMoudle.myModuleUpdateCouponCount(counts);
    }

    /**
     * 更新头部商城红点
     * @param number
     */
    @ReactMethod
    public void myModuleUpdateOtherShowRedCount( int number ) {
        mEZRNUserMoudle.myModuleUpdateOtherShowRedCount(number);
    }

    /**
     * 更新头部订单数
     * @param counts
     */
    @ReactMethod
    public void myModuleUpdateOrderCount( int counts ) {
        mEZRNUserMoudle.myModuleUpdateOrderCount(counts);
    }

    /**
     * 获取用户信息
     * @param callback
     */
    @ReactMethod
    public void getUserInfo(Callback callback ) {
        mEZRNUserMoudle.getUserInfo(callback);
    }

    /**
     * 删除设备
     */
    @ReactMethod
    public void invokeNativeDeleteDevice(String deviceSerial ) {
        mEZRNDeviceDataMoudle.invokeNativeDeleteDevice(deviceSerial);
    }

    @ReactMethod
    public void openTerminalManagerpage() {
        // Opens the terminal management screen directly through an XRouter navigator rather than
        // through a sub-module. It passes 0 as the first argument and the phone number that
        // LocalInfo holds at call time.
        XRouter.getRouter().create(TerminalMagNavigator.class)
                .toUserTerminalActivity(0, LocalInfo.getInstance().getUserPhone());
    }

    @ReactMethod
    public void myModuleGetIsSavedPwd(Callback callback ) {
       // Read side of the saved-password flag; myModuleUpdateIsSavedPwd below writes it through
       // the same business module.
       mEZRNBusinessMoudle.myModuleGetIsSavedPwd(callback);

    }

    @ReactMethod
    public void myModuleUpdateIsSavedPwd(boolean isNeedSavePwd ) {
        mEZRNBusinessMoudle.myModuleUpdateIsSavedPwd(isNeedSavePwd);

    }

    @ReactMethod
    public void myModuleGetPushUrl(Callback callback) {
        mEZRNBusinessMoudle.myModuleGetPushUrl(callback);
    }

    @ReactMethod
    public void myModuleGetUUID(Callback callback ) {
        mEZRNBusinessMoudle.myModuleGetUUID(callback);
    }

    /**
     *推送主界面
     */
    @ReactMethod
    public void redirectMainPage(){
        mEZRNBusinessMoudle.redirectMainPage();
    }
/*===========================xLog对接==========================================*/
    @ReactMethod
    public void dclogAction( int ModuleName){
        // ModuleName is an int identifier passed through unchanged. dclogDeviceAction sends the
        // same kind of log with a device serial added.
        mEZRNCommonMoudle.dclogAction(ModuleName);
    }

    @ReactMethod
    public void dclogDeviceAction( int ModuleName, String deviceSerial ){
        mEZRNCommonMoudle.dclogDeviceAction(ModuleName, deviceSerial);
    }

    @ReactMethod
    public void dclogJSON(String dclogJSON){
        mEZRNCommonMoudle.dclogJSON(dclogJSON);
    }

    @ReactMethod
    public void xlogAction(int action,String model){
        mEZRNCommonMoudle.xlogAction(action,model);
    }

    @ReactMethod
    public void syncOSD(String deviceSerial,int channalNum, String osd){
        mEZRNDeviceDataMoudle.syncOSD(deviceSerial,channalNum,osd);
    }

    @ReactMethod
    public void connectDevice(String deviceId, Callback callback){
        // Connection requests go to the hand-ring module, the same module that serves the
        // wristband calls further down.
        mEZRNHandRingMoudle.connectDevice(deviceId,callback);
    }

    //场景采集收集窗口关闭
    @ReactMethod
    public void closeRNCollectionModal(){
        mEZRNBusinessMoudle.closeRNCollectionModal();
    }

    /**
     * 跳转精品商城
     */
    @ReactMethod
    public void openShopMallPage(){
        mEZRNCommonMoudle.openShopMallPage();
    }

    @ReactMethod
    public void showCOblatixServiceViewController(){mEZRNCommonMoudle.showCOblatixServiceViewController();}

    /**
     * 存储空间
     */
    @ReactMethod
    public void showCloudSpaceViewController(){
        mEZRNCommonMoudle.showCloudSpaceViewController();
    }


    @ReactMethod
    public void openTransferDevice(String deviceSerial){
        mEZRNDeviceUIMoudle.openTransferDevice(deviceSerial);
    }

    /**
     * Fetches the remote configuration of type EIB for the platform and version JS supplies, and
     * hands the raw string back through callback. getLanguageConfig below follows the same flow
     * with the LANG type.
     */
    @ReactMethod
    public void getEIBConfig(ReadableMap map, Callback callback){
        // Both keys are read with ReadableMap.getString, so JS must put deviceType and
        // deviceVersion into the map it passes.
        String platform = map.getString("deviceType");
        String version = map.getString("deviceVersion");
        Ysmp.getConfig(platform, version, "EIB", new com.videogo.ysmp.data.http.Callback<String>() {
            @Override
            public void onSuccess(String config) {
                callback.invoke(config);
            }
            @Override
            public void onFail(String errorMessage) {
                // On failure the callback runs with no arguments: JS sees an undefined first
                // argument and the error message is dropped. Each outcome invokes the callback
                // exactly once, which matters because an RN Callback may be invoked only once.
                callback.invoke();
            }
        });
    }

    /**
     * Same request as getEIBConfig but for the LANG configuration type. Success passes the config
     * string and failure invokes the callback with no arguments.
     */
    @ReactMethod
    public void getLanguageConfig(ReadableMap map, Callback callback){
        String platform = map.getString("deviceType");
        String version = map.getString("deviceVersion");
        Ysmp.getConfig(platform, version, "LANG", new com.videogo.ysmp.data.http.Callback<String>() {
            @Override
            public void onSuccess(String config) {
                callback.invoke(config);
            }
            @Override
            public void onFail(String errorMessage) {
                callback.invoke();
            }
        });
    }

    /**
     * 逆鉴权
     * @param content 加密串
     * @param callback 回调
     */
    @ReactMethod
    public void rnCheckDecrypt(String content, Callback callback) {
        mEZRNCommonMoudle.rnCheckDecrypt(content, callback);
    }

    /**
     * 读取缓存
     * @param key 键
     * @param callback 回调
     */
    @ReactMethod
    public void rnReadCache(String key, Callback callback) {
        mEZRNCommonMoudle.rnReadCache(key, callback);
    }

    /**
     * 写入缓存
     * @param key 键
     * @param value 值
     */
    @ReactMethod
    public void rnSaveCache(String key, String value) {
        // Writes go through the common module, and rnReadCache reads them back through the same
        // module with the same key.
        mEZRNCommonMoudle.rnSaveCache(key,value);
    }

    /**
     * 推送配置中心
     */
    @ReactMethod
    public void pushConfigCenter(ReadableMap readableMap){
        mEZRNDeviceAddMoudle.pushConfigCenter(readableMap);
    }

    @ReactMethod
    public void loadBizModule(String name,Promise promise) {
        // The Promise is handed over unresolved. The common module has to resolve or reject it,
        // otherwise the awaiting JS code never continues.
        mEZRNCommonMoudle.loadBizModule(name,promise);
    }

    @ReactMethod
    public void openNews() {
        mEZRNBusinessMoudle.openNews();
    }

    @ReactMethod
    public void syncNativeDeviceInfoWithRN(String deviceSerial) {
        mEZRNDeviceDataMoudle.syncNativeDeviceInfoWithRN(deviceSerial);
    }

    /**
     * 切换模式切换图标
     * @param deviceSerial
     * @param channelNo
     */
    @ReactMethod
    public void loadCoverMode(String deviceSerial,int channelNo,Callback callback) {
        mEZRNDeviceDataMoudle.loadCoverMode(deviceSerial,channelNo,callback);
    }

    /**
     * 切换模式
     * @param deviceSerial
     * @param channelNo
     */
    @ReactMethod
    public void getCameraCoverMode(String deviceSerial,int channelNo,Callback callback) {
        mEZRNDeviceDataMoudle.getCameraCoverMode(deviceSerial,channelNo,callback);
    }

    /**
     * 跳转不在家提醒界面
     * @param deviceSerial
     */
    @ReactMethod
    public void eh_openNotBackHomeRemind(String deviceSerial) {
        // Calls the same module method as openNotBackHomeRemindScreen further down. Both JS names
        // lead to one native screen, so a change to that module call affects both.
        mEZRNDeviceUIMoudle.openNotBackHomeRemindScreen(deviceSerial);
    }

    /**
     * 跳转用户管理界面
     */
    @ReactMethod
    public void eh_openUserManager(String deviceSerial){
        // Same module call as openUserManagerScreen further down; the eh_ prefix only gives JS a
        // second name for it.
        mEZRNDeviceUIMoudle.openUserManagerScreen(deviceSerial);
    }

    /**
     * 跳转临时密码界面
     * @param deviceSerial
     */
    @ReactMethod
    public void eh_openTemporaryPassword(String deviceSerial){
        // Same module call as openTemporaryPasswordScreen further down, so both JS names open the
        // same screen.
        mEZRNDeviceUIMoudle.openTemporaryPasswordScreen(deviceSerial);
    }

    /**
     * 跳转电池管理界面
     * @param deviceSerial
     */
    @ReactMethod
    public void eh_openBatteryManager(String deviceSerial){
        // Calls the same openVideoLockBatteryManage method as openBatteryManagerScreen, so both JS
        // names open the same screen.
        mEZRNDeviceUIMoudle.openVideoLockBatteryManage(deviceSerial);
    }

    /**
     * 跳转实时播放界面
     * @param deviceSerial
     */
    @ReactMethod
    public void eh_openRealPlayer(String deviceSerial){
        // Channel number is fixed at 1 here, whereas openLivePlayer takes it from JS.
        mEZRNBusinessMoudle.openLivePlayer(deviceSerial,1);
    }


    /**
     * 跳转消息详情界面
     */
    @ReactMethod
    public void eh_openMessageDetail(int type,String messageId) {
        // Falls back to the context held by LocalInfo when no activity is in front, so the message
        // detail can still be opened. getCurrentActivity is evaluated twice: once for the null
        // test and once for the value passed.
        RNMessageNavigator.openPushMsgDetailIndex(getCurrentActivity()!=null?getCurrentActivity(): LocalInfo.getInstance().getContext(),type,messageId);
    }


/*===========================RN框架使用==========================================*/
    @ReactMethod
    public void startReactNative( String bundleName,String pageName, ReadableMap map) {
        // bundleName and pageName select the RN page and map carries its parameters, all forwarded
        // unchanged. openCloudActivityReactNative reuses this same call after closing the
        // value-add popup.
        mEZRNCommonMoudle.startReactNative( bundleName,pageName,map);
    }

    @ReactMethod
    public void openRouterPage( String routerUrl) {
        mEZRNCommonMoudle.openRouterPage(routerUrl);
    }

    @ReactMethod
    public void loadBundleSuccess( String bundleName, String bundleId) {
        mEZRNCommonMoudle.loadBundleSuccess(bundleName,bundleId);
    }

    @ReactMethod
    public void openMiniProgram(ReadableMap dic) {
        mEZRNBusinessMoudle.openMiniProgram(dic);
    }


    @ReactMethod
    public void openMiniProgramByResourceId(String resourceId) {
        // Second entry point to mini programs. openMiniProgram hands a map to the business module,
        // while this one hands only a resource id to the common module.
        mEZRNCommonMoudle.openMiniProgramByResourceId(resourceId);
    }

/*=========================== 跳转原生方法  ========================================*/


    /**
     * 跳转添加分享页面
     */
    @ReactMethod
    public void openAddShareVC(String deviceSerial) {
        mEZRNBusinessMoudle.openAddShareVC(deviceSerial);
    }

    @ReactMethod
    public void updateSharemng() {
        mEZRNBusinessMoudle.updateSharemng();
    }


    @ReactMethod
    public void pushMessageList( int type) {
        // Opens the message list straight through the navigator, using the type from JS and false
        // as the second argument.
        XRouter.getRouter().create(MessageNavigator.class).toMsgListActivity(type,false);
    }

    /**
     * 好友
     */
    @ReactMethod
    public void  openFriendListPage(){
        // Same navigation call as friendPage further down, so the two JS names are
        // interchangeable.
        XRouter.getRouter().create(FriendNavigator.class).toFriendListActivity();
    }

    /**
     * 分享
     */
    @ReactMethod
    public void  openFriendShare(String deviceSerial,int channelNo){
        mEZRNBusinessMoudle.openFriendShare(deviceSerial,channelNo);
    }

    /**
     * 二维码分享
     */
    @ReactMethod
    public void  openQRCodeShare(String deviceSerial,int channelNo){
        // Unlike the neighbouring friend and WeChat share calls, which go to the business module,
        // the QR code share goes to the device UI module.
        mEZRNDeviceUIMoudle.openQRCodeShare(deviceSerial,channelNo);
    }

    /**
     * 微信
     */
    @ReactMethod
    public void  openWechatShare(String deviceSerial,int channelNo){
        mEZRNBusinessMoudle.openWechatShare(deviceSerial,channelNo);
    }

    /**
     * 选择分享界面
     */
    @ReactMethod
    public void  openFriendShareWithCamera(String deviceSerial, int channelNo, ReadableMap param){
        mEZRNBusinessMoudle.openFriendShareWithCamera(deviceSerial,channelNo,param);
    }

    /**
     * 直播
     */
    @ReactMethod
    public void  openLivePlayer(String deviceSerial,int channelNo){
        mEZRNBusinessMoudle.openLivePlayer(deviceSerial,channelNo);
    }

    /**
     * 分享到平台
     */
    @ReactMethod
    public void   shareToPlatform(String dic){
        mEZRNBusinessMoudle.shareToPlatform(dic);
    }


    /**
     * 跳转H5
     */
    @ReactMethod
    public void   openH5(String url){
        mEZRNCommonMoudle.openH5(url);
    }

    /**
     * 跳转本地回放
     */
    @ReactMethod
    public void   startDeviceVideoRN(String deviceSerial,int channelNo){
        // Goes straight to local playback through ActivityUtil, bypassing the sub-modules, and
        // passes a fixed 0L as the third argument.
        ActivityUtil.goToLocalPlayback(deviceSerial,channelNo,0L);
    }

    @ReactMethod
    public void   startServiceTelRN(int from){
        mEZRNAddedValueMoudle.startServiceTelRN(from);
    }

    /**
     * 云服务跳转
     */
    @ReactMethod
    public void   startServiceCloudRN(String deviceSerial, int channelNo,int  type,int from ){
        mEZRNAddedValueMoudle.startServiceCloudRN(deviceSerial, channelNo,type,from);
    }

    @ReactMethod
    public void   showLivePlayRNBanner(boolean  show, String  text,int  from) {
        // Uses post rather than postSticky on the default EventBus. Only subscribers registered at
        // the moment of the call receive the ShowRNBannerEvent carrying show, text and from.
        EventBus.getDefault().post(new ShowRNBannerEvent(show, text, from));
    }

    /**
     * 消息详情跳转消息页面
     */
    @ReactMethod
    public void   openMessageDetail(ReadableMap item){
        mEZRNMessaageMoudle.openMessageDetail(item);
    }

    @ReactMethod
    public void  getSubDeviceResouceIDByDeviceSerial(String deviceSerial,Callback callback){
        mEZRNDeviceDataMoudle.getSubDeviceResouceIDByDeviceSerial(deviceSerial,callback);
    }

    /**
     * 获取红点标记
     */
    @ReactMethod
    public void  loadSdcardRedPointFlag(String deviceSerial, Callback callback){
        // The SD card red-point flag is read and removed through the business module. The
        // prolong-service red-point pair further down uses the device data module instead.
        mEZRNBusinessMoudle.loadSdcardRedPointFlag(deviceSerial,callback);
    }
    /**
     * 删除SD卡续费红点
     */
    @ReactMethod
    public void  removeSdcardRedPointFlag(String deviceSerial){
        mEZRNBusinessMoudle.removeSdcardRedPointFlag(deviceSerial);
    }

    @ReactMethod
    public void  openMyOrder(String url){
        // The url from JS goes to the web view navigator unchanged; nothing here checks its form.
        XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(url);
    }

    /**
     * 获取红点标记
     */
    @ReactMethod
    public void  loadProlongServiceRedPointFlag(String deviceSerial, Callback callback){
        mEZRNDeviceDataMoudle.loadProlongServiceRedPointFlag(deviceSerial,callback);
    }
    /**
     * 删除续费红点
     */
    @ReactMethod
    public void  removeProlongServiceRedPointFlag(String deviceSerial){
        mEZRNDeviceDataMoudle.removeProlongServiceRedPointFlag(deviceSerial);
    }

    /**
     * 打开消息中心RN页面
     */
    @ReactMethod
    public void   startWatchMessageCenter(String deviceId){
        mEZRNMessaageMoudle.startWatchMessageCenter(deviceId);
    }

    @ReactMethod
    public void openNativeVideoVC(String entranceId, Callback callBack) {
        mEZRNCommonMoudle.openNativeVideoVC(entranceId, callBack);
    }

    /**
     * 打开微聊页面
     * @param deviceSerial
     */
    @ReactMethod
    public void openMicroChat( String deviceSerial ) {
        mEZRNMessaageMoudle.openMicroChat(deviceSerial);
    }

    /**
     * 宝宝问答  小百科
     * @param deviceSerial
     */
    @ReactMethod
    public void openBabyQA( String deviceSerial ) {
        mEZRNMessaageMoudle.openBabyQA(deviceSerial);
    }

    /**
     *cutDown图片
     */
    @ReactMethod
    public void cutdownImage( String imageURL, Callback callback) {
        mEZRNUtilMoudle.cutdownImage(imageURL, callback);
    }

    @ReactMethod
    public void  hasAirDetector( Promise promise ){
        // The Promise is passed on unresolved; the device data module settles it.
        mEZRNDeviceDataMoudle.hasAirDetector(promise);
    }

    /**
     * 打开电池管理
     */
    @ReactMethod
    public void openBatteryManagerScreen( String deviceSerial ){
        mEZRNDeviceUIMoudle.openVideoLockBatteryManage(deviceSerial);
    }

    @ReactMethod
    public void openSystemPermissionSettingDialog(){
        //RN弹框，实现空方法
    }

    /**
     * 打开权限设置界面
     */
    @ReactMethod
    public void showSystemPermissionSettingActivity(){
        LogUtil.debugLog(TAG,"Rn invoke  showSystemPermissionSettingActivity");
        XRouter.getRouter().create(PersonalManageNavigator.class).toSystemPermissionSettingActivity();
    }

    @ReactMethod
    public void pushRouterW1Page(String deviceSerial) {
        mEZRNDeviceUIMoudle.pushRouterW1Page(deviceSerial);
    }

    /**
     * 关闭首页引导
     */
    @ReactMethod
    public void  dismissSubViewOnWindow(String tag) {
        // Also a non-sticky post. The tag from JS travels inside the CloseHomePageGuideEvent
        // unchanged.
        EventBus.getDefault().post(new CloseHomePageGuideEvent(tag));
    }

    @ReactMethod
    public void openPage(String pageNaem) {
        mEZRNCommonMoudle.openPage(pageNaem);
    }

    @ReactMethod
    public void showToolsViewController() {
        mEZRNBusinessMoudle.showToolsViewController();
    }

    @ReactMethod
    public void showDebugServicesSetViewController() {
        mEZRNBusinessMoudle.showDebugServicesSetViewController();
    }

    @ReactMethod
    public void showSafeSettingViewController() {
        mEZRNBusinessMoudle.showSafeSettingViewController();
    }

    /**
     * 根据区域类型绘制区域
     * @param detectType
     */
    @ReactMethod
    public void getDetectAreaByAreaInfoDic(String detectType, Callback callback) {
        mEZRNBusinessMoudle.getDetectAreaByAreaInfoDic(detectType,callback);
    }


    /**
     * 编辑
     * @param deviceSerial
     * @param channelNo
     */
    @ReactMethod
    public void editSlaveIpcWith(String deviceSerial,int channelNo) {
        mEZRNDeviceUIMoudle.editSlaveIpcWith(deviceSerial,channelNo);
    }

    /**
     * 添加共享
     */
    @ReactMethod
    public void addGroupShareMember(String groupId, ReadableArray array) {
        // Copies the ReadableArray element by element into a List<String> in the same order,
        // because the share module takes a Java list. An empty array gives an empty list, which is
        // still forwarded with the group id.
        List<String> itemList = new ArrayList<String>();
        for (int i = 0; i < array.size(); i++) {
            itemList.add(array.getString(i));
        }
        mEZRNShareModule.addGroupShareMember(groupId,itemList);
    }

    @ReactMethod
    public void groupShareBackToDeviceShare(String groupId,String deviceSerial) {
        // JS name and module method differ: this opens the device share page for the given group
        // id and device serial.
        mEZRNShareModule.openDeviceSharePage(groupId,deviceSerial);
    }

    @ReactMethod
    public void openMPMessage(ReadableMap readableMap){
        mEZRNCommonMoudle.openMPMessage(readableMap);
    }

    @ReactMethod
    public void sendNotification(String title, Callback callback){
        mEZRNCommonMoudle.sendNotification(title,callback);
    }

    @ReactMethod
    public void fetchDeviceInfoList(int type, Callback callback) {
        mEZRNCommonMoudle.fetchDeviceInfoList(type, callback);
    }

    @ReactMethod
    public void getDeviceStatusBySerial(String deviceSerial, int channelNo, ReadableMap deviceStatusDic, Callback callback) {
        mEZRNDeviceDataMoudle.getDeviceStatusBySerial(deviceSerial,channelNo,deviceStatusDic,callback);
    }

    @ReactMethod
    public void moveDetectViewController(String rectList, float diff) {
        mEZRNBusinessMoudle.moveDetectViewController(rectList,diff);
    }

    /**
     * 获取所有组织
     */
    @ReactMethod
    public void getCurrentGroupList(Callback callback){
        mEZRNDeviceDataMoudle.getCurrentGroupList(callback);
    }

    /**
     * 打开摄像头
     */
    @ReactMethod
    public void openCamera( Callback callback) {
        // The activity is read once and captured by the runnable, so the module receives that same
        // activity even if a different one comes to the front before the runnable runs. With no
        // current activity the method returns at once and the callback is never invoked.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The camera is opened from the UI thread, because React methods are called off the main
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEZRNDeviceDataMoudle.openCamera(activity,callback);
            }
        });
    }

    /**
     * 打开图片选择器（可拍摄）
     */
    @ReactMethod
    public void openPicker(Callback callback) {
        // Same pattern as openCamera: the activity is captured before posting to its UI thread,
        // and nothing happens, callback included, when there is none.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEZRNDeviceDataMoudle.openPicker(activity,callback);
            }
        });
    }

    @ReactMethod
    public void   AddSportsWristbandSuccess(){ mEZRNHandRingMoudle.AddSportsWristbandSuccess();}

/*=====================设备列表刷新相关==========================*/

    @ReactMethod
    public void reloadDeviceInfo(int type,String deviceId, Callback callback){
        mEZRNDeviceDataMoudle.reloadDeviceInfo(type,deviceId, callback);
    }
    /*===========================智能设备==========================================*/
    @ReactMethod
    public void pushDefencePlanSetting(String deviceSerial) {
        mEZRNBusinessMoudle.pushDefencePlanSetting(deviceSerial);
    }

    @ReactMethod
    public void showServiceCenterViewController() {
        mEZRNBusinessMoudle.showServiceCenterViewController();
    }
    @ReactMethod
    public void showWishListViewController() {
        mEZRNBusinessMoudle.showWishListViewController();
    }

    @ReactMethod
    public void showMyShareViewController() {
        mEZRNBusinessMoudle.showMyShareViewController();
    }

    @ReactMethod
    public void showAboutViewController() {
        mEZRNBusinessMoudle.showAboutViewController();
    }
    @ReactMethod
    public void showHelpCenterViewController() {
        mEZRNBusinessMoudle.showHelpCenterViewController();
    }

    @ReactMethod
    public void showAccountSettingViewController() {
        mEZRNBusinessMoudle.showAccountSettingViewController();
    }

    @ReactMethod
    public void showAlbumModuleViewController() {
        mEZRNBusinessMoudle.showAlbumModuleViewController();
    }


    @ReactMethod
    public void pushSmartRingDetailViewControllerWithSerial( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushSmartRingDetailViewControllerWithSerial(deviceSerial);
    }
    @ReactMethod
    public void pushSmartRingStrangersDynamicController( String deviceSerial ) {
        // JS name and module method differ; the device UI module's pushCatEyeDynamicPage serves
        // this request.
        mEZRNDeviceUIMoudle.pushCatEyeDynamicPage(deviceSerial);
    }

    @ReactMethod
    public void showOpenDoorRecordPage(String deviceSerial,int channelNo) {
        mEZRNBusinessMoudle.showOpenDoorRecordPage(deviceSerial,channelNo);
    }

    @ReactMethod
    public void pushDetectorViewControllerWithSerial( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushDetectorViewControllerWithSerial(deviceSerial);
    }

    @ReactMethod
    public void editDetectorName( String detectorSerial,String title) {
        mEZRNDeviceUIMoudle.editDetectorName(detectorSerial,title);
    }

    @ReactMethod
    public void pushDeviceNameSttingVC( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushDeviceNameSttingVC(deviceSerial);
    }

    @ReactMethod
    public void showDiskStorage( String deviceSerial ) {
        mEZRNDeviceUIMoudle.showDiskStorage(deviceSerial);
    }

    @ReactMethod
    public void invokeNativeUpgradeDevice( String deviceSerial ) {
        mEZRNDeviceUIMoudle.invokeNativeUpgradeDevice(deviceSerial);
    }

    @ReactMethod
    public void changePassword( String deviceSerial ) {
        mEZRNDeviceUIMoudle.changePassword(deviceSerial);
    }

    @ReactMethod
    public void pushMemberManageSetting( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushMemberManageSetting(deviceSerial);
    }

    @ReactMethod
    public void invokeNativeBatteryManager( String deviceSerial ) {
        mEZRNDeviceUIMoudle.invokeNativeBatteryManager(deviceSerial);
    }

    @ReactMethod
    public void pushRouterWifiSetting( String deviceSerial,ReadableArray deviceStatus,boolean lineIPC ) {
        mEZRNDeviceUIMoudle.pushRouterWifiSetting(deviceSerial,deviceStatus,lineIPC);
    }

    @ReactMethod
    public void pushRecordModeSetting( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushRecordModeSetting(deviceSerial);
    }

    @ReactMethod
    public void pushBabyInfoSetting( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushBabyInfoSetting(deviceSerial);
    }

    @ReactMethod
    public void pushFaceRecognizeSetting( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushFaceRecognizeSetting(deviceSerial);
    }

    @ReactMethod
    public void showCloudService( String deviceSerial,int channelNo ) {
        mEZRNAddedValueMoudle.showCloudService(deviceSerial,channelNo);
    }

    @ReactMethod
    public void loadIpcCloudInfo( String deviceSerial,int type,Callback callBack ) {
        mEZRNAddedValueMoudle.loadIpcCloudInfo(deviceSerial,type,callBack);
    }

    @ReactMethod
    public void cloudListViewController( String deviceSerial, int channelNo ) {
        mEZRNBusinessMoudle.cloudListViewController(deviceSerial,channelNo);
    }

    @ReactMethod
    public void cloudPlaybackViewController( String deviceSerial, int channelNo, ReadableMap recordDic ) {
        mEZRNBusinessMoudle.cloudPlaybackViewController(deviceSerial,channelNo,recordDic);
    }

    @ReactMethod
    public void cloudPlaybackViewControllerSingle( String deviceSerial, int channelNo, ReadableMap recordDic ) {
        mEZRNBusinessMoudle.cloudPlaybackViewControllerSingle(deviceSerial,channelNo,recordDic);
    }


    @ReactMethod
    public void pushAlarmToneSetting( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushAlarmToneSetting(deviceSerial);
    }

    @ReactMethod
    public void pushCyclePlanSetting( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushCyclePlanSetting(deviceSerial);
    }
    @ReactMethod
    public void pushDashcamViewController( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushDashcamViewController(deviceSerial);
    }

    @ReactMethod
    public void pushHasLinkDeviceControllerWithSerial( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushHasLinkDeviceControllerWithSerial(deviceSerial);
    }

    @ReactMethod
    public void pushLockDetailViewControllerWithSerial( String deviceSerial ) {
        mEZRNDeviceUIMoudle.pushLockDetailViewControllerWithSerial(deviceSerial);
    }

    /**
     * hide is an int passed as it is; the device data module interprets its values.
     */
    @ReactMethod
    public void syncHideCamera( String deviceSerial, int channelNo, int hide ) {
        mEZRNDeviceDataMoudle.syncHideCamera(deviceSerial,channelNo,hide);
    }

    @ReactMethod
    public void changeCameraNameByDeviceSerial( String deviceSerial, int channelNo, String newCameraName ) {
        mEZRNDeviceDataMoudle.changeCameraNameByDeviceSerial(deviceSerial,channelNo,newCameraName);
    }
    @ReactMethod
    public void deleteCarCamInfoWithSerial( String deviceSerial ) {
        mEZRNHandRingMoudle.deleteCarCamInfoWithSerial(deviceSerial);
    }

    @ReactMethod
    public void writeParams( String deviceSerial ) {
        mEZRNDeviceDataMoudle.writeParams(deviceSerial);
    }



    /**
     * Pushes a page key made by plain string concatenation of bizType and deviceSerial. Example:
     * bizType "lock" and serial "ABC" give "lockABC", and a null serial gives "lockABCnull"-style
     * keys such as "locknull". popRNBiz must receive the same pair to pop the matching key. Each
     * push also overwrites the single Bugly user-data entry named pushRNBiz, so only the latest
     * value is kept there.
     */
    @ReactMethod
    public void pushRNBiz( String bizType, String deviceSerial) {
        CrashReport.putUserData(getReactApplicationContext(),"pushRNBiz",bizType + deviceSerial);
        PageFlowManager.getInstance().pushPage(bizType + deviceSerial);
    }

    /**
     * Mirror of pushRNBiz. It rebuilds the same concatenated key, records it under the popRNBiz
     * user-data entry and pops it from the page flow.
     */
    @ReactMethod
    public void popRNBiz( String bizType, String deviceSerial) {
        CrashReport.putUserData(getReactApplicationContext(),"popRNBiz",bizType + deviceSerial);
        PageFlowManager.getInstance().popPage(bizType + deviceSerial);
    }

    @ReactMethod
    public void getAIResource(String deviceSerial,int channelNo,Callback callback) {
        mEZRNDeviceDataMoudle.getAIResource(deviceSerial,channelNo,callback);
    }

    /**
     * Update counterpart of getAIResource. It takes only the serial and no channel.
     */
    @ReactMethod
    public void updateAiResource(String deviceSerial ) {
        mEZRNDeviceDataMoudle.updateAiResource(deviceSerial);
    }

    @ReactMethod
    public void getResourceId(String deviceSerial,int channelNo,Callback callback) {
        mEZRNDeviceDataMoudle.getResourceId(deviceSerial,channelNo,callback);
    }


    /**
     * Update counterpart of getCameraResource, again keyed by serial alone while the getter also
     * needs a channel number.
     */
    @ReactMethod
    public void updateCameraResource(String deviceSerial ) {
        mEZRNDeviceDataMoudle.updateCameraResource(deviceSerial);
    }

    @ReactMethod
    public void getCameraResource(String deviceSerial,int channelNo,Callback callback) {
        mEZRNDeviceDataMoudle.getCameraResource(deviceSerial,channelNo,callback);
    }

    @ReactMethod
    public void getResourceListBySerial(String deviceSerial,Callback callback) {
        mEZRNDeviceDataMoudle.getResourceListBySerial(deviceSerial,callback);
    }

    @ReactMethod
    public void getResouceListForGroupSearch(Callback callback) {
        mEZRNDeviceDataMoudle.getResouceListForGroupSearch(callback);
    }

    @ReactMethod
    public void getDeviceByGroupId(String groupId, Callback callback) {
        mEZRNDeviceUIMoudle.getDeviceByGroupId(groupId,callback);
    }

    @ReactMethod
    public void reloadAfterRNAddOrDeleteGroupInfo() {
        mEZRNDeviceUIMoudle.reloadAfterRNAddOrDeleteGroupInfo();
    }

    @ReactMethod
    public void reloadGroupArrayByGroupId(String groupId) {
        mEZRNDeviceUIMoudle.reloadGroupArrayByGroupId(groupId);
    }

    /**
     * Takes all ids as one string, passed unchanged, whereas reloadGroupArrayByGroupId takes a
     * single id.
     */
    @ReactMethod
    public void reloadGroupArrayByGroupIds(String groupIds) {
        mEZRNDeviceUIMoudle.reloadGroupArrayByGroupIds(groupIds);
    }


    @ReactMethod
    public void getDeviceInfoBySerial(String deviceSerial,Callback callback) {
        mEZRNDeviceDataMoudle.getDeviceInfoBySerial(deviceSerial,callback);
    }

    @ReactMethod
    public void getNewDeviceInfoBySerial(String deviceSerial,Callback callback) {
        mEZRNDeviceDataMoudle.getNewDeviceInfoBySerial(deviceSerial,callback);
    }

    @ReactMethod
    public void getUserAllDeviceCount(Callback callback) {
        mEZRNDeviceDataMoudle.getUserAllDeviceCount(callback);
    }

    @ReactMethod
    public void loadAutomationRedPointFlag(String deviceSerial,Callback callback) {
        mEZRNDeviceDataMoudle.loadAutomationRedPointFlag( deviceSerial,callback);
    }

    @ReactMethod
    public void removeAutomationRedPoint(String deviceSerial) {
        mEZRNDeviceDataMoudle.removeAutomationRedPoint( deviceSerial);
    }

    @ReactMethod
    public void  routerX3LinkIPCViewControllerWith(String deviceSerial) {
        mEZRNDeviceDataMoudle.  routerX3LinkIPCViewControllerWith(deviceSerial);
    }

    @ReactMethod
    public void gotoCreateResourceGroup(int type) {
        mEZRNDeviceDataMoudle.gotoCreateResourceGroup(type);
    }

    @ReactMethod
    public void getSwitchTempPatternPicInPic(String deviceSerial,Callback callback){
        // The getter takes only the serial, but the setter below also takes a channel number and
        // reports through its own callback.
        mEZRNDeviceDataMoudle.getSwitchTempPatternPicInPic(deviceSerial,callback);
    }
    @ReactMethod
    public void setSwitchTempPatternPicInPic(String deviceSerial,int channelNo,Callback callback){
        mEZRNDeviceDataMoudle.setSwitchTempPatternPicInPic(deviceSerial,channelNo,callback);
    }

    @ReactMethod
    public void loadChimeInfos( String deviceSerial, Callback callback) {
        mEZRNDeviceDataMoudle.loadChimeInfos(deviceSerial,callback);
    }

    /**
     * 设备基础信息
     */
    @ReactMethod
    public void  getAllDevicePwd(  Callback callback ){
        mEZRNDeviceDataMoudle.getAllDevicePwd(callback);
    }

    @ReactMethod
    public void  getAllDevicePwdForTV(  Callback callback ){
        mEZRNDeviceDataMoudle.getAllDevicePwdForTv(callback);
    }

    @ReactMethod
    public void  getDevicePwdBySerial(String deviceSerial, Callback callback){
        mEZRNDeviceDataMoudle.getDevicePwdBySerial(deviceSerial,callback);
    }

    /**
     * 查询某一分类设备列表
     */
    @ReactMethod
    public void getDevicesByfilter( ReadableMap filterDic, Callback callback){
        mEZRNDeviceDataMoudle.getDevicesByfilter(filterDic,callback);
    }

    @ReactMethod
    public void reloadCameraInfo( int type, String deviceSerial,int channelNo, Callback callback){
        mEZRNDeviceDataMoudle.reloadCameraInfo(type,deviceSerial,channelNo, callback);
    }
    @ReactMethod
    public void reloadDetectorInfo( String deviceSerial,String deviceName,Callback callback){
        mEZRNDeviceDataMoudle.reloadDetectorInfo(deviceSerial,deviceName,callback);
    }

/*===========================设备列表相关====================================*/

    @ReactMethod
    public void invokeNativeQuitSharing(String deviceSerial ,int channelNo) {
        mEZRNBusinessMoudle.invokeNativeQuitSharing(deviceSerial,channelNo);
    }

    /**
     * groupId is an int here and in getManageDeviceByGroupId. The device UI group methods above
     * take it as a String, so JS must send the matching type for each.
     */
    @ReactMethod
    public void getGroupInfoById(int groupId,Callback callback) {
        mEZRNDeviceDataMoudle.getGroupInfoById(groupId,callback);
    }

    @ReactMethod
    public void getManageDeviceByGroupId(int groupId,Callback callback) {
        mEZRNDeviceDataMoudle.getManageDeviceByGroupId(groupId,callback);
    }

    /**
     * Read and write of one per-serial setting in LocalInfo, done inline rather than through a
     * sub-module. The getter hands JS whatever LocalInfo returns for the serial.
     */
    @ReactMethod
    public void getRealZeroCameraSet(String deviceSerial,Callback callback) {
        callback.invoke(LocalInfo.getInstance().getRealZeroCameraSet(deviceSerial));
    }

    @ReactMethod
    public void setRealZeroCameraSet(boolean isChecked,String deviceSerial ) {
        LocalInfo.getInstance().setRealZeroCameraSet(isChecked,deviceSerial);
    }
    /*===========================智慧门锁==========================================*/
    @ReactMethod
    public void  showFeatureCard( String deviceSerial ) {
        mEZRNDeviceUIMoudle.showFeatureCard(deviceSerial);
    }

    @ReactMethod
    public void  openNotBackHomeRemindScreen( String deviceSerial ) {
        mEZRNDeviceUIMoudle.openNotBackHomeRemindScreen(deviceSerial);
    }

    @ReactMethod
    public void  openVideoLockDetail( String deviceSerial ) {
        mEZRNDeviceUIMoudle.openVideoLockDetail(deviceSerial);
    }

    @ReactMethod
    public void  openCardDetailActivity( String deviceSerial ,String cardId) {
        mEZRNDeviceUIMoudle.openCardDetailActivity(deviceSerial,cardId);
    }

    @ReactMethod
    public void  openCurtainSelectType(String deviceSerial ){
        mEZRNDeviceUIMoudle.openCurtainSelectType(deviceSerial);
    }

    @ReactMethod
    public void addDeviceByDefault(String deviceSerial, String deviceIp, String devicePort) {
        // IP and port both arrive as strings and reach the device-add module unconverted.
        mEZRNDeviceAddMoudle.addDeviceByDefault(deviceSerial, deviceIp, devicePort);
    }

    @ReactMethod
    public void openBabyLightSetting(String deviceSerial) {
        mEZRNDeviceUIMoudle.openBabyLightSetting(deviceSerial);
    }

    @ReactMethod
    public void scanQRCode(ReadableMap params, Callback callBack){
        mEZRNDeviceAddMoudle.scanQRCode(params,callBack);
    }

    @ReactMethod
    public void showPasswordAlertViewController(int type,String deviceSerial, String errorMessage, int newPwdLength, Callback callBack){
        mEZRNUtilMoudle.showPasswordAlertViewController(type,deviceSerial,errorMessage,newPwdLength,callBack);
    }

    /**
     * scanAPList, deviceAPConfig, devicePair and deviceControl share one signature and all go to
     * the blink module. errorMessage comes in from JS; it is not produced here.
     */
    @ReactMethod
    public void scanAPList(String deviceType, String errorMessage, Callback callBack){
        mEZRNBlinkMoudle.scanAPList(deviceType,errorMessage,callBack);
    }

    @ReactMethod
    public void deviceAPConfig(String deviceType, String errorMessage, Callback callBack){
        mEZRNBlinkMoudle.deviceAPConfig(deviceType,errorMessage,callBack);
    }


    @ReactMethod
    public void devicePair(String deviceType, String errorMessage, Callback callBack){
        mEZRNBlinkMoudle.devicePair(deviceType,errorMessage,callBack);
    }

    @ReactMethod
    public void getDeviceInfoStringWithDeviceMac(String deviceMac, Callback callBack){
        mEZRNHandRingMoudle.getDeviceInfoStringWithDeviceMac(deviceMac,callBack);
    }

    /**
     * 重置设备页面
     * @param deviceType
     */
    @ReactMethod
    public void pushResetDevicePage(String deviceType){
        mEZRNDeviceAddMoudle.pushResetDevicePage(deviceType);
    }

    @ReactMethod
    public void apSendWifiInfo(ReadableMap params, Callback callBack){
        mEZRNDeviceAddMoudle.apSendWifiInfo(params,callBack);
    }

    @ReactMethod
    public void deviceControl(String deviceType, String errorMessage, Callback callBack){
        mEZRNBlinkMoudle.deviceControl(deviceType,errorMessage,callBack);
    }

    @ReactMethod
    public void getScreenSize(Callback callback) {
        mEZRNCommonMoudle.getScreenSize(callback);
    }

    @ReactMethod
    public void openBuySdcardStorePage() {
        mEZRNBusinessMoudle.openBuySdcardStorePage();
    }

    @ReactMethod
    public void getCameraInfoBySerial(String deviceSerial, int channelNo, Callback callback){
        mEZRNBusinessMoudle.getCameraInfoBySerial(deviceSerial,channelNo,callback);
    }

    @ReactMethod
    public void getNewCameraInfoBySerial(String deviceSerial, int channelNo, Callback callback){
        mEZRNBusinessMoudle.getNewCameraInfoBySerial(deviceSerial,channelNo,callback);
    }

   /*------------------------------------------ RN广场----------------------------------------*/
    @ReactMethod
    public void  openSquare(){
        mEZRNBusinessMoudle.openSquare();
    }


    /**
     * 广场点击视频进播放
     */
    @ReactMethod
    public void  openSquareVideo(String videoId){
        mEZRNBusinessMoudle.openSquareVideo(videoId);
    }

    /**
     * 静音/声音共用设置
     */
    @ReactMethod
    public void setAudioVolume(int channelId, String deviceSerial, int channelNo, ReadableMap readableMap, Callback callback){
        // Set and get of volume go to the business module with the same (channelId, deviceSerial,
        // channelNo) prefix. The setter adds the new values as a map.
        mEZRNBusinessMoudle.setAudioVolume(channelId,deviceSerial,channelNo,readableMap,callback);
    }

    /**
     * 静音/声音获取
     */
    @ReactMethod
    public void getAudioVolume(int channelId, String deviceSerial, int channelNo, Callback callback){
        mEZRNBusinessMoudle.getAudioVolume(channelId,deviceSerial,channelNo,callback);
    }

/*------------------------------------------ RN智能手环----------------------------------------*/

    /**
     * 设备连接状态
     * @param macAddress
     * @param callBack
     */
    @ReactMethod
    public void checkDeviceConnectState(String macAddress, Callback callBack){
        // All wristband methods from here to updateAlarmClock go to the hand-ring module. Most
        // identify the band by MAC address, while stopSearch and the Bluetooth state and settings
        // calls take none. Argument order varies: updateTimeFormat puts the MAC first, whereas
        // updateHeartRateRange puts it after the value. JS must therefore follow each signature
        // exactly.
        mEZRNHandRingMoudle.checkDeviceConnectState(macAddress, callBack);
    }

    /**
     * 升级状态
     * @param macAddress
     * @param callBack
     */
    @ReactMethod
    public void getUpgradeStatusWithDevice(String macAddress, Callback callBack){
        mEZRNHandRingMoudle.getUpgradeStatusWithDevice(macAddress, callBack);
    }

    /**
     * 取消升级
     * @param macAddress
     */
    @ReactMethod
    public void cancelDeviceUpgrading(String macAddress){
        // Cancel takes no callback, so JS learns about the outcome only through whatever
        // getUpgradeStatusWithDevice reports later.
        mEZRNHandRingMoudle.cancelDeviceUpgrading(macAddress);
    }

    /**
     * 设备升级
     * @param macAddress mac地址
     * @param filePath 升级包路径
     * @param callBack 回调
     */
    @ReactMethod
    public void upgradingWithDevice(String macAddress, String filePath, Callback callBack){
        mEZRNHandRingMoudle.upgradingWithDevice(macAddress, filePath, callBack);
    }

    /**
     * 扫描蓝牙
     */
    @ReactMethod
    public void searchDeviceWithMac(String macAddress, Callback callback){
        mEZRNHandRingMoudle.searchDeviceWithMac(macAddress, callback);
    }

    /**
     * 停止扫描蓝牙
     */
    @ReactMethod
    public void stopSearch(){
        mEZRNHandRingMoudle.stopSearch();
    }

    /**
     * 获取蓝牙连接状态
     */
    @ReactMethod
    public void checkingBluetoothStatusCallback(Callback callback){
        mEZRNHandRingMoudle.checkingBluetoothStatusCallback(callback);
    }

    /**
     * 跳转设置
     */
    @ReactMethod
    public void jumpToBlueSetting(){
        mEZRNHandRingMoudle.jumpToBlueSetting();
    }

    /**
     * 获取蓝牙开启状态
     */
    @ReactMethod
    public void isBluetoothPowerOnCallBack(Callback callback){
        mEZRNHandRingMoudle.isBluetoothPowerOnCallBack(callback);
    }

    /**
     * 获取电池电量
     */
    @ReactMethod
    public void readDeviceVoltage(String macAddress, Callback callback){
        mEZRNHandRingMoudle.readDeviceVoltage(macAddress, callback);
    }

    /**
     * 断开设备连接
     */
    @ReactMethod
    public void disconnectDeviceMac(String macAddress){
        mEZRNHandRingMoudle.disconnectDeviceMac(macAddress);
    }

    /**
     * 获取设备数据
     */
    @ReactMethod
    public void   dataAnalysis(String macAddress, String dataName, int length, int value, ReadableMap readableMap, int actionType, Callback callback){
        // All seven arguments pass through in the same order; this method neither checks nor
        // combines dataName, length, value or actionType.
        mEZRNHandRingMoudle.dataAnalysis(macAddress,dataName, length, value,readableMap, actionType, callback);
    }

    @ReactMethod
    public void   updateDeviceUserInfo(ReadableMap readableMap, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateDeviceUserInfo(readableMap,macAddress,callback);
    }

    @ReactMethod
    public void   updateHeartRateDetectionMode(int value, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateHeartRateDetectionMode(value,macAddress,callback);
    }

    @ReactMethod
    public void   updateNightDisplayMode(ReadableMap readableMap, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateNightDisplayMode(readableMap,macAddress,callback);
    }


    @ReactMethod
    public void   updateBehaviorRemind(ReadableMap readableMap, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateBehaviorRemind(readableMap,macAddress,callback);
    }

    @ReactMethod
    public void   updateTimeFormat(String macAddress, String value, Callback callback){
        mEZRNHandRingMoudle.updateTimeFormat(macAddress,value,callback);
    }

    @ReactMethod
    public void   updatePageSequence(ReadableMap readableMap, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updatePageSequence(readableMap,macAddress,callback);
    }

    @ReactMethod
    public void   updateEncourageInfo(ReadableMap readableMap, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateEncourageInfo(readableMap,macAddress,callback);
    }

    @ReactMethod
    public void   updateHeartRateAlertInfo(ReadableMap readableMap, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateHeartRateAlertInfo(readableMap,macAddress,callback);
    }


    @ReactMethod
    public void   updateDialPeaceInfo(ReadableMap readableMap, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateDialPeaceInfo(readableMap,macAddress,callback);
    }

    @ReactMethod
    public void   updateSedentaryInfo(ReadableArray readableArray, Boolean value, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateSedentaryInfo(readableArray,value,macAddress,callback);
    }

    @ReactMethod
    public void   updateEventReminderInfo(ReadableMap readableMap,ReadableArray readableArray, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateEventReminderInfo(readableMap,readableArray,macAddress,callback);
    }


    @ReactMethod
    public void   updateMessageRemind(ReadableMap readableMap, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateMessageRemind(readableMap,macAddress,callback);
    }

    @ReactMethod
    public void   updateHeartRateRange(int value, String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateHeartRateRange(value,macAddress,callback);
    }

    @ReactMethod
    public void   updateStepGoal(int value,Boolean isChang, String macAddress, Callback callback){
        // isChang is a boxed Boolean, so a JS null reaches the module as null.
        mEZRNHandRingMoudle.updateStepGoal(value,isChang,macAddress,callback);
    }

    @ReactMethod
    public void   updateAlarmClock(ReadableArray readableArray,Boolean isAdd,  String macAddress, Callback callback){
        mEZRNHandRingMoudle.updateAlarmClock(readableArray, isAdd, macAddress, callback);
    }

    /* ---------------------------------------------------  统一弹窗协议 --------------------------------------------------*/

    @ReactMethod
    public void   openCloudActivityReactNative(String componentId,String bundleId,ReadableMap params){
        // Records a fixed statistics event, then closes the value-add popup, and only then starts
        // the RN page through the same common-module call as startReactNative.
        HikStat.onEvent(18156);
        mEZRNBusinessMoudle.onValueAddPopupClose();
        mEZRNCommonMoudle.startReactNative(componentId,bundleId,params);
    }

    @ReactMethod
    public void   dismissCloudActivityTipDialog() {
        // Closes the same value-add popup that openCloudActivityReactNative closes, but opens
        // nothing; closeValueAddDialog makes the identical call.
        mEZRNBusinessMoudle.onValueAddPopupClose();
    }

    @ReactMethod
    public void   dismissCloudServiceTipDialog() {
        // Cloud service tips are dismissed through the added-value module, unlike the cloud
        // activity popup above, which is closed through the business module.
        mEZRNAddedValueMoudle.dismissCloudServiceTipDialog();
    }

        /*================================================一、门铃扫码配网================================================*/

    @ReactMethod
    public void   deviceAddLogReport( ReadableMap params) {
        mEZRNDeviceAddMoudle.deviceAddLogReport(params);
    }

    @ReactMethod
    public void   deviceSearchCarDvrPage( String deviceName,String type, String deviceMode, String callbackName) {
        // callbackName is a plain string forwarded to the device-add module. No Callback object is
        // involved in this call.
        mEZRNDeviceAddMoudle.deviceSearchCarDvrPage(deviceName,type,deviceMode,callbackName);
    }

    @ReactMethod
    public void   synDeviceAddLog( ReadableMap params) {
          mEZRNDeviceAddMoudle.synDeviceAddLog(params);
    }

    @ReactMethod
    public void   showResetDevicePage( ReadableMap params) {
          mEZRNDeviceAddMoudle.showResetDevicePage(params);
    }

    @ReactMethod
    public void   showWifiSetting( String deviceSerial) {
        mEZRNDeviceAddMoudle.showWifiSetting(deviceSerial);
    }

    @ReactMethod
    public void   openWifiSettingPage( String deviceSerial, String url,Callback callback) {
          mEZRNBlinkMoudle.openWifiSettingPage(deviceSerial,url,callback);
    }

    @ReactMethod
    public void   goEZPChatViewController(boolean animated) {
          mEZRNBusinessMoudle.goEZPChatViewController(animated);
    }

    @ReactMethod
    public void   openLocation(int from) {
        mEZRNDeviceAddMoudle.openLocation(from);
    }

    @ReactMethod
    public void   getLocation(Promise promise) {
        // Location and local address both hand their Promise to the common module unresolved.
        mEZRNCommonMoudle.getLocation(promise);
    }

    @ReactMethod
    public void   closeValueAddDialog() {
        mEZRNBusinessMoudle.onValueAddPopupClose();
    }

    @ReactMethod
    public void getLocalAddress(Promise promise) {
        mEZRNCommonMoudle.getLocalAddress(promise);
    }

    @ReactMethod
    public void onDeviceStoryDownloadImage(String imageName, String url) {
        mEZRNBusinessMoudle.onDeviceStoryDownloadImage(imageName,url);
    }

    @ReactMethod
    public void onDeviceStorySharePress( String from) {
        mEZRNBusinessMoudle.onDeviceStorySharePress(from);
    }

    @ReactMethod
    public void onDeviceStoryShareImage(String param) {
        mEZRNBusinessMoudle.onDeviceStoryShareImage(param);
    }

    @ReactMethod
    public void setNimAccount(String accid, String token, String name,String icon,String appId, String appHost) {
        // All six account values arrive as strings and pass unchanged to the business module;
        // loginOutNIM below undoes this through the same module.
        mEZRNBusinessMoudle.setNimAccount(accid, token, name, icon, appId,  appHost);
    }

    @ReactMethod
    public void loginOutNIM( ) {
          mEZRNBusinessMoudle.loginOutNIM();
    }

    @ReactMethod
    public void refreshWeatherCard() {
        // Posts a weather refresh with an empty map as payload. Subscribers get the event itself
        // as the signal and no extra data.
        EventBus.getDefault().post(new RNRefreshWeatherEvent(new WritableNativeMap()));
    }

    @ReactMethod
    public void popNativeNavigation() {
        mEZRNCommonMoudle.popNativeNavigation();
    }

    @ReactMethod
    public void asynMessagePushStatus(boolean isAsyn) {
        // The global switch always takes the new value. The stored LocalInfo flag and the push
        // server change only when switching on while that flag is off. Example: flag false and
        // isAsyn true sets the flag to true and starts the push server with the current activity.
        // Flag already true, or isAsyn false, changes only the switch, so switching off never
        // clears the stored flag here.
        LogUtil.debugLog(TAG,"Rn invoke  asynMessagePushStatus:"+isAsyn);
        GlobalVariable.PUSH_SETTING_SWITCH.set(isAsyn);
        if(!LocalInfo.getInstance().isMessagePush() && isAsyn){
            LocalInfo.getInstance().setIsMessagePush(true);
            EzPushUtils.startPushServer(getCurrentActivity());
        }
    }
    @ReactMethod
    public void getMessagePushStatus(Callback callback ) {
        LogUtil.debugLog(TAG,"Rn invoke  getMessagePushStatus");
        // The boolean switch is reported to JS as 1 or 0 instead of true or false.
        int pushStatus = GlobalVariable.PUSH_SETTING_SWITCH.get() ? 1 : 0;
        callback.invoke(pushStatus);
    }

    @ReactMethod
    public void getSystemIsDebug(Callback callback){
        callback.invoke(Config.LOGGING?1:0);
    }


    //自定义声音模式
    @ReactMethod
    public void getNoticeVoiceMode(Callback callback) {
        LogUtil.debugLog(TAG,"Rn invoke  getMessagePushStatus");
        // Returns both values together in one map under voiceMode and customerVoice, read from
        // LocalInfo at call time.
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putInt("voiceMode", LocalInfo.getInstance().getNoticeVoiceMode());
        writableMap.putString("customerVoice", LocalInfo.getInstance().getCustomerNoticeVoice());
        callback.invoke(writableMap);
    }

    @ReactMethod
    public void getShowSystemPermissionSetting(Callback callback) {
        // Reports 1 only when the device is supported and either logging is on or the locally
        // cached gray config exists with switch status 1. Example: logging off with no cached
        // config gives 0; switch status 1 on a supported device gives 1; logging on with an
        // unsupported device gives 0.
        int showFlag = 0;
        LogUtil.debugLog(TAG,"Rn invoke  getShowSystemPermissionSetting");
        GrayConfigInfo grayConfigInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.SYSTEM_PERMISSION_SETTING).local();
        if((Config.LOGGING || (grayConfigInfo != null && grayConfigInfo.getSwitchStatusInt() == 1)) && DevicesManager.isSupportDevice()){
            showFlag = 1;
        }
        callback.invoke(showFlag);
    }


    @ReactMethod
    public void showSetNoticeVoiceActivity(){
        LogUtil.debugLog(TAG,"Rn invoke  showSetNoticeVoiceActivity");
        XRouter.getRouter().create(PersonalManageNavigator.class).toSetNoticeVoiceActivity();
    }

    @ReactMethod
    public void getAdvSetShow(Callback callback) {
        // Passes a boolean straight from AdShowRuleUtils, unlike the neighbouring getters that
        // convert flags to 1 or 0.
        callback.invoke(AdShowRuleUtils.getInstance().isNewRegisterUser());
    }

    /**
     * 获取精选商城自定义参数
     */
    @ReactMethod
    public void  getJumpMallRedGifPrams(Promise promise){
        // Builds the mall parameters from global values and LocalInfo at call time and resolves
        // the Promise with them.
        WritableMap map = new WritableNativeMap();
        map.putString("userName", GlobalVariable.USERNAME.get());
        map.putString("mobile", GlobalVariable.USER_PHONE.get());
        map.putString("redGiftSwitch", LocalInfo.getInstance().getMallRedGiftSwitch());

        // redGiftRegion is added only when the stored array is non-null and non-empty, so in that
        // case JS finds the key missing rather than an empty array.
        String[] redGiftRegion = LocalInfo.getInstance().getMallRedGiftRegion();
        if(redGiftRegion!=null && redGiftRegion.length>0){
            WritableArray array=new WritableNativeArray();
            for(String str : redGiftRegion){
                array.pushString(str);
            }
            map.putArray("redGiftRegion",array);
        }
        // Counts devices from the local cache with no filter. A null result is reported as 0
        // rather than leaving deviceCount out.
        List<DeviceInfo> allDevs = DeviceRepository.getAllDevice(DeviceDataSource.NO_FILTER).local();
        map.putInt("deviceCount", allDevs!=null ? allDevs.size():0);
        promise.resolve(map);
    }

    @ReactMethod
    public void   showLineConnectPage(ReadableMap dict) {
        mEZRNDeviceAddMoudle.showLineConnectPage(dict);
    }

    @ReactMethod
    public void   openConfigWifiVC(String macAddress) {
        mEZRNDeviceAddMoudle.openConfigWifiVC(macAddress);
    }

    @ReactMethod
    public void   addWatch(String deviceID) {
        mEZRNDeviceAddMoudle.addWatch(deviceID);
    }

    @ReactMethod
    public void   pushDeviceAddSuccess(String devInfo) {
        mEZRNDeviceAddMoudle.pushDeviceAddSuccess(devInfo);
    }

    @ReactMethod
    public void   addDevices(String devInfo) {
        mEZRNDeviceAddMoudle.addDevices(devInfo);
    }

    @ReactMethod
    public void   startBatchSADPActivityDeviceSNList(ReadableArray devSNList, String devType,Callback callback) {
        // The serial list is forwarded as the ReadableArray itself, unlike addGroupShareMember,
        // which first converts it to a Java list.
        mEZRNLanDevModule.startBatchSADPActivityDeviceSNList(devSNList,devType,callback);
    }

    @ReactMethod
    public void   startBatchSADPEditNETDeviceSNList(ReadableArray devSNList, String devType,Callback callback) {
        mEZRNLanDevModule.startBatchSADPEditNETDeviceSNList(devSNList,devType,callback);
    }

    @ReactMethod
    public void   loginLocalDevice(String devInfo,Callback callback) {
        // Local device login goes to the business module, not to the LAN device module that
        // handles the other local-device calls.
        mEZRNBusinessMoudle.loginLocalDevice(devInfo,callback);
    }

    @ReactMethod
    public void   showLocalDeviceBatchResult(ReadableMap deviceList,Callback callback) {
        mEZRNLanDevModule.showLocalDeviceBatchResult(deviceList,callback);
    }

    @ReactMethod
    public void   didResureSelectedFriends(String friendList,String groupId,String pageName) {
        mEZRNBusinessMoudle.didResureSelectedFriends(friendList,groupId,pageName);
    }

    @ReactMethod
    public void startRemoteCare(ReadableMap params) {
        mEZRNBusinessMoudle.startRemoteCare(params);
    }

    @ReactMethod
    public void clearTFBlackListCache(String deviceSerial) {
        mEZRNBusinessMoudle.clearTFBlackListCache(deviceSerial);
    }

    @ReactMethod
    public void releasePtzControl(String deviceSerial) {
        mEZRNBusinessMoudle.releasePtzControl(deviceSerial);
    }

    @ReactMethod
    public void startVideoTalk(ReadableMap params) {
        mEZRNBusinessMoudle.startVideoTalk(params);
    }

    @ReactMethod
    public void adConfigOpenOrClose( int status) {
        mEZRNBusinessMoudle.refreshMainPageAd();
    }

    @ReactMethod
    public void enabledPlaybackButton( String usage, Callback callback) {
        mEZRNMessaageMoudle.enabledPlaybackButton(usage, callback);
    }

    @ReactMethod
    public void goToRelationIpcPage( String deviceID) {
        mEZRNMessaageMoudle.goToRelationIpcPage(deviceID);
    }

    @ReactMethod
    public void loadRewardVideoAdv( int type) {
        // JS names say RewardVideoAdv while the ad module methods are loadRewardAd and
        // preloadRewardAd; the type passes through unchanged.
        mEZRNAdModule.loadRewardAd( type);
    }

    @ReactMethod
    public void preloadRewardVideoAdv( int type) {
        mEZRNAdModule.preloadRewardAd( type);
    }

    @ReactMethod
    public void updateAdSdkConfig(String type,String config) {
        mEZRNAdModule.updateAdSdkConfig(type,config);
    }

    @ReactMethod
    public void getAdsInfo(Callback callback) {
        mEZRNAddedValueMoudle.getAdsInfo(callback);
    }

    @ReactMethod
    public void openQRCodeAddDevicePage() {
        mEZRNDeviceAddMoudle.openQRCodeAddDevicePage();
    }

    @ReactMethod
    public void openMsgPlayBackVC(String deviceId, String filePath) {
        mEZRNBusinessMoudle.openMsgPlayBackVC(deviceId, filePath);
    }

    @ReactMethod
    public void openSdCardMoreIntro() {
        mEZRNBusinessMoudle.openSdCardMoreIntro();
    }

    @ReactMethod
    public void friendPage() {
        // Same navigation call as openFriendListPage.
        XRouter.getRouter().create(FriendNavigator.class).toFriendListActivity();
    }

    @ReactMethod
    public void getSlaveDevicesBySuperDevice(String type, Callback callback) {
        mEZRNDeviceDataMoudle.getSlaveDevicesBySuperDevice(type, callback);
    }

    @ReactMethod
    public void detectImage(String type, Callback callback) {
        mEZRNUtilMoudle.detectImage(type, callback);
    }

    @ReactMethod
    public void deleteCutdownImage(String type, Callback callback) {
        mEZRNUtilMoudle.deleteCutdownImage(type, callback);
    }

    @ReactMethod
    public void startPermissionSettingPage(String type) {
        mEZRNBusinessMoudle.startPermissionSettingPage(type);
    }

    /**
     * From here through videoClip, every call goes to the util module. The ones with an info map
     * pass it unchanged, and the ones with a callback hand it over for the module to invoke.
     */
    @ReactMethod
    public void showCommonToast(ReadableMap info) {
        mEZRNUtilMoudle.showCommonToast(info);
    }

    @ReactMethod
    public void showCommonLoading(ReadableMap info) {
        mEZRNUtilMoudle.showCommonLoading(info);
    }

    @ReactMethod
    public void hideCommonLoading() {
        mEZRNUtilMoudle.hideCommonLoading();
    }

    @ReactMethod
    public void showCommonDialog(ReadableMap info, Callback callback) {
        mEZRNUtilMoudle.showCommonDialog(info, callback);
    }

    @ReactMethod
    public void showCommonModal(ReadableMap info, Callback callback) {
        mEZRNUtilMoudle.showCommonModal(info, callback);
    }

    @ReactMethod
    public void showPickerModal(ReadableMap info, Callback callback) {
        mEZRNUtilMoudle.showPickerModal(info, callback);
    }

    @ReactMethod
    public void showGoAppStoreCommentAlert(Callback callback) {
        mEZRNUtilMoudle.showGoAppStoreCommentAlert(callback);
    }

    @ReactMethod
    public void showCityModal(ReadableMap info, Callback callback) {
        mEZRNUtilMoudle.showCityModal(info, callback);
    }

    @ReactMethod
    public void showInputDialog(ReadableMap info, Callback callback) {
        mEZRNUtilMoudle.showInputDialog(info, callback);
    }

    @ReactMethod
    public void videoClip(ReadableMap info, Callback callback) {
        mEZRNUtilMoudle.videoClip(info, callback);
    }

    @ReactMethod
    public void pushDeviceOfflineHelp(String type, String info) {
        mEZRNDeviceAddMoudle.pushDeviceOfflineHelp(type, info);
    }

    @ReactMethod
    public void popToBatchAddPage() {
        mEZRNCommonMoudle.popToBatchAddPage();
    }

    @ReactMethod
    public void showSmartBodyDetection(String type) {
        mEZRNDeviceUIMoudle.showSmartBodyDetection(type);
    }

    @ReactMethod
    public void makeQR(String content, String fileName, Callback callback) {
        // Writes the QR image through QRCodeUtil with the context held by LocalInfo, then returns
        // its path under imgPath. If the util returns null, imgPath is put as null.
        String path = QRCodeUtil.createQRCodeFile(LocalInfo.getInstance().getContext(), content, fileName);
        WritableNativeMap map = new WritableNativeMap();
        map.putString("imgPath", path);
        callback.invoke(map);
    }

    @ReactMethod
    public void deviceSearchPage(String type) {
        mEZRNDeviceAddMoudle.deviceSearchPage(type);
    }

    @ReactMethod
    public void pushDeviceOfflineMoreHelp(String type, String info) {
        mEZRNDeviceAddMoudle.pushDeviceOfflineMoreHelp(type, info);
    }

    @ReactMethod
    public void apiLoginIp(String username, String password, String port, String ip, String channelNo, Callback callback) {
        // Port and channel number arrive as strings, and the credentials pass unchanged to the LAN
        // device module.
        mEZRNLanDevModule.apiLoginIp(username, password, port, ip, channelNo, callback);
    }

    /**
     * The LAN device calls with a handle take the channel number before the serial, the reverse of
     * most methods in this class.
     */
    @ReactMethod
    public void apiGetDeviceVoiceWithHandle(int channelNo, String deviceSerial, int deviceMode, Callback callback) {
        mEZRNLanDevModule.apiGetDeviceVoiceWithHandle(channelNo, deviceSerial, deviceMode, callback);
    }

    @ReactMethod
    public void apiSetDeviceVoiceWithHandle(int channelNo, String deviceSerial, int deviceMode,ReadableMap info, Callback callback) {
        mEZRNLanDevModule.apiSetDeviceVoiceWithHandle(channelNo, deviceSerial, deviceMode,info, callback);
    }

    @ReactMethod
    public void apiISAPIWithHandle(int channelNo, String deviceSerial, String info, Callback callback) {
        mEZRNLanDevModule.apiISAPIWithHandle(channelNo, deviceSerial, info, callback);
    }

    @ReactMethod
    public void apiSetVideoConfigWithHandle(int channelNo, String deviceSerial, ReadableMap dict, Callback callback) {
        mEZRNLanDevModule.apiSetVideoConfigWithHandle(channelNo, deviceSerial, dict, callback);
    }

    @ReactMethod
    public void apiGetVideoConfigWithHandle(int channelNo, String deviceSerial,Callback callback) {
        mEZRNLanDevModule.apiGetVideoConfigWithHandle(channelNo, deviceSerial,callback);
    }

    @ReactMethod
    public void editDevicePwdHandle(int channelNo, String deviceSerial,String password,Callback callback) {
        mEZRNLanDevModule.editDevicePwdHandle(channelNo, deviceSerial,password,callback);
    }

    @ReactMethod
    public void saveDeviceScanQRCallback(Callback callback) {
        // The callback is handed to the device-add module rather than invoked here; the module
        // decides when JS hears back.
        mEZRNDeviceAddMoudle.saveDeviceScanQRCallback(callback);
    }

    @ReactMethod
    public void requestDeviceInfoByDeviceSerials(String deviceSerials, String requestFrom, Callback callback) {
        mEZRNDeviceAddMoudle.requestDeviceInfoByDeviceSerials(deviceSerials, requestFrom, callback);
    }

    @ReactMethod
    public void saveDevice(String deviceSerial,String verificationCode,String deviceType) {
        mEZRNLanDevModule.saveDevice(deviceSerial,verificationCode,deviceType);
    }

    @ReactMethod
    public void closePersonalInfoDialog() {
        mEZRNBusinessMoudle.onPersonalInfoModifyDialogClose();
    }

    @ReactMethod
    public void openWeiXinAssociate(String deviceSerial) {
        mEZRNBusinessMoudle.openWeiXinAssociate(deviceSerial);
    }

    @ReactMethod
    public void getIntegralEntrySwitch(Callback callback) {
        mEZRNCommonMoudle.getIntegralEntrySwitch(callback);
    }

    @ReactMethod
    public void showActivityDetectionReminder(String deviceSerial) {
        mEZRNDeviceUIMoudle.showActivityDetectionReminder(deviceSerial);
    }

    @ReactMethod
    public void showReminderSetting(String deviceSerial) {
        mEZRNDeviceUIMoudle.showReminderSetting(deviceSerial);
    }

    @ReactMethod
    public void pushPrepareNextPage(ReadableMap dict) {
        mEZRNDeviceAddMoudle.pushPrepareNextPage(dict);
    }

    @ReactMethod
    public void openTemporaryPasswordScreen(String deviceSerial) {
        // Same module call as eh_openTemporaryPassword above.
        mEZRNDeviceUIMoudle.openTemporaryPasswordScreen(deviceSerial);
    }

    @ReactMethod
    public void openUserManagerScreen(String deviceSerial) {
        // Same module call as eh_openUserManager above.
        mEZRNDeviceUIMoudle.openUserManagerScreen(deviceSerial);
    }

    @ReactMethod
    public void openDeviceSetting(String deviceSerial, String devInfo,String controlInfo) {
        mEZRNDeviceUIMoudle.openDeviceSetting(deviceSerial,devInfo,controlInfo);
    }

    @ReactMethod
    public void openDeviceCoverSetting(String deviceSerial,ReadableMap dialogInfo) {
        mEZRNDeviceUIMoudle.openDeviceCoverSetting(deviceSerial,dialogInfo);
    }

    @ReactMethod
    public void openWishPage() {
        mEZRNBusinessMoudle.openWishPage();
    }

    @ReactMethod
    public void openDynamicDetailScreen(String id,ReadableMap map) {
        // The map is turned into a HashMap and then a JSON string, and the module receives only
        // that string; the id argument is not passed along.
        mEZRNDeviceUIMoudle.openDynamicDetailScreen(JsonUtils.toJson(map.toHashMap()));
    }

    @ReactMethod
    public void toNfcSetting(Callback callback) {
        mEZRNUtilMoudle.toNfcSetting(callback);
    }

    @ReactMethod
    public void checkPhoneNFCState(Callback callback) {
        mEZRNUtilMoudle.checkPhoneNFCState(callback);
    }

    @ReactMethod
    public void enableNfc(Callback callback) {
        mEZRNUtilMoudle.enableNfc(callback);
    }

    /**
     * The four voice calls go to the util module. startRecordVoice and stopRecordVoice take
     * callbacks, while playRecordVoice and stopPlayRecordVoice do not.
     */
    @ReactMethod
    public void playRecordVoice() {
        mEZRNUtilMoudle.playRecordVoice();
    }

    @ReactMethod
    public void startRecordVoice(Callback callback) {
        mEZRNUtilMoudle.startRecordVoice(callback);
    }

    @ReactMethod
    public void stopRecordVoice(Callback callback) {
        mEZRNUtilMoudle.stopRecordVoice(callback);
    }

    @ReactMethod
    public void stopPlayRecordVoice() {
        mEZRNUtilMoudle.stopPlayRecordVoice();
    }

    @ReactMethod
    public void setNfcDefaultService() {
        mEZRNUtilMoudle.setNfcDefaultService();
    }

    @ReactMethod
    public void setNfcProtocolAccepted() {
        mEZRNUtilMoudle.setNfcProtocolAccepted();
    }

    @ReactMethod
    public void hideFullScreenModel(ReadableMap dict) {
        mEZRNUtilMoudle.hideFullScreenModel(dict);
    }

    @ReactMethod
    public void showFullScreenModel(ReadableMap dict, Callback callback) {
        mEZRNUtilMoudle.showFullScreenModel(dict, callback);
    }

    @ReactMethod
    public void getHardwareCode(Callback callback) {
        mEZRNCommonMoudle.getHardwareCode(callback);
    }

    @ReactMethod
    public void openPermissionsHelp() {
        mEZRNBusinessMoudle.openPermissionsHelp();
    }

    @ReactMethod
    public void setLastFunctionClickTime(String time) {
        // The time arrives as a string and is parsed with Long.valueOf. Example: "1700" stores
        // 1700L. A non-numeric or null string throws, and the exception is caught and printed, so
        // the stored value stays as it was.
        try{
            GlobalVariable.LAST_FUNCTION_CLICK_TIME.set(Long.valueOf(time));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getLastFunctionClickTime(Callback callback) {
        // Reads the stored value back and converts it to a string, matching the string form in
        // which setLastFunctionClickTime receives it.
        callback.invoke(GlobalVariable.LAST_FUNCTION_CLICK_TIME.get().toString());
    }

    @ReactMethod
    public void openMaxVolumeSetting(String deviceSerial) {
        mEZRNDeviceUIMoudle.openMaxVolumeSetting(deviceSerial);
    }

    @ReactMethod
    public void openMoreSetting(String deviceSerial,int from) {
        mEZRNDeviceUIMoudle.openMoreSetting(deviceSerial,from);
    }

    @ReactMethod
    public void getNVRBrandInfoReadStatus(String deviceSerial,int channelNo,Callback callback) {
        // Starts from 0 and becomes 1 only when LocalInfo marks this serial and channel as
        // clicked. setNVRBrandInfoReadStatus below sets that mark.
        int ret = 0;
        if(LocalInfo.getInstance().isNVRBrandInfoReadStatusClicked(deviceSerial, channelNo)) {
            ret = 1;
        }
        callback.invoke(ret);
    }

    @ReactMethod
    public void setNVRBrandInfoReadStatus(String deviceSerial,int channelNo) {
        LocalInfo.getInstance().setNVRBrandInfoReadStatusClicked(deviceSerial, channelNo);
    }

    @ReactMethod
    public void getPrivacyPolicyAgree(Callback callback) {
        // JS is told true when the policy was agreed or the user is already logged in, so a
        // logged-in user counts as agreed even if the stored flag is false.
        boolean isGotoHomePage = GlobalVariable.PRIVACY_POLICY_AGREE.get() || LocalInfo.getInstance().getIsLogin();
        callback.invoke(isGotoHomePage);
    }

    @ReactMethod
    public void setPrivacyPolicyAgree(boolean isAgree) {
        // Stores the choice first. Agreeing ends the method there, while declining tears down the
        // interface along one of two branches.
        GlobalVariable.PRIVACY_POLICY_AGREE.set(isAgree);
        if(!isAgree) {
            // Not logged in: pop the native navigation, finish every activity in the stack, move
            // the task back, finish the current activity and open the loading screen.
            if(!LocalInfo.getInstance().getIsLogin()) {
                mEZRNCommonMoudle.popNativeNavigation();
                ActivityStack.getInstance().finishAllActivity();
                getCurrentActivity().moveTaskToBack(true);
                getCurrentActivity().finish();
                XRouter.getRouter().create(MainNavigator.class).toLoadingActivity();
            } else {
                //退出登录，清理界面
                mEZRNBusinessMoudle.logoutAction();
                mEZRNCommonMoudle.popNativeNavigation();
                ActivityStack.getInstance().finishAllActivity();
                getCurrentActivity().moveTaskToBack(true);
                getCurrentActivity().finish();
                mEZRNBusinessMoudle.redirectMainPage();
            }
        }
    }

    @ReactMethod
    public void closeRNDialog(String dialogId,String buttonIndex) {
        // Dialog id and button index both arrive as strings and go to the business module
        // unconverted.
        mEZRNBusinessMoudle.onRnDialogClosed(dialogId, buttonIndex);
    }

    @ReactMethod
    public void getFaceMarkerEnableValue(String deviceSerial,Callback callback) {
        // Get and set of the face marker flag both go to the business module and answer through
        // their own callbacks.
        mEZRNBusinessMoudle.getFaceMarkerEnableValue(deviceSerial, callback);
    }
    @ReactMethod
    public void setFaceMarkerEnableValue(String deviceSerial,boolean isEnable,Callback callback) {
        mEZRNBusinessMoudle.setFaceMarkerEnableValue(deviceSerial, isEnable, callback);
    }

    @ReactMethod
    public void pageChimeInstallDone() {
        mEZRNDeviceAddMoudle.pageChimeInstallDone();
    }

    @ReactMethod
    public void popToDevicesList() {
        mEZRNBusinessMoudle.popToDevicesList();
    }

    @ReactMethod
    public void showDeviceStoryDetail(String id) {
        mEZRNBusinessMoudle.showDeviceStoryDetail(id);
    }

    @ReactMethod
    public void openW3Sensor(String deviceSerial) {
        mEZRNDeviceUIMoudle.openW3Sensor(deviceSerial);
    }

    @ReactMethod
    public void openBuyProlongService(String deviceSerial) {
        mEZRNBusinessMoudle.openBuyProlongService(deviceSerial);
    }

    @ReactMethod
    public void hideCloudDiskStatusView() {
        mEZRNBusinessMoudle.hideCloudDiskStatusView();
    }

    @ReactMethod
    public void hideCloudDiskTryUseView(boolean isExit) {
        mEZRNBusinessMoudle.hideCloudDiskTryUseView(isExit);
    }

    @ReactMethod
    public void voicePlanToAudioVoice(int type,String deviceSerial) {
        mEZRNBusinessMoudle.voicePlanToAudioVoice(type,deviceSerial);
    }

    @ReactMethod
    public void notifyDeviceStorageFormatEvent(String eventName) {
        mEZRNBusinessMoudle.notifyDeviceStorageFormatEvent(eventName);
    }

    @ReactMethod
    public void sceneOperationLog(String dicStr) {
        mEZRNDeviceAddMoudle.sceneOperationLog(dicStr);
    }

    @ReactMethod
    public void CheckNotificationListenerEnabled(Callback callback) {
        mEZRNBusinessMoudle.CheckNotificationListenerEnabled(callback);
    }

    @ReactMethod
    public void startNotificationLinstenerSetting() {
        mEZRNBusinessMoudle.startNotificationLinstenerSetting();
    }

    @ReactMethod
    public void DetectArea(String deviceSerial, String areaInfo) {
        // Area detection is split across two modules: DetectArea goes to the business module,
        // while checkAlarmDetectArea below goes to the device UI module.
        mEZRNBusinessMoudle.DetectArea(deviceSerial, areaInfo);
    }

    @ReactMethod
    public void checkAlarmDetectArea(String deviceSerial, int channelNo) {
        mEZRNDeviceUIMoudle.checkAlarmDetectArea(deviceSerial, channelNo);
    }

    @ReactMethod
    public void PIRSetting(String deviceSerial, int channelNo) {
        mEZRNBusinessMoudle.PIRSetting(deviceSerial, channelNo);
    }

    @ReactMethod
    public void acquirePanormaicImage(String deviceSerial) {
        // Checks for a current activity and then posts to its UI thread. The activity handed to
        // the module is looked up again when the runnable runs, rather than captured beforehand as
        // in openCamera.
        if (getCurrentActivity() != null) {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mEZRNBusinessMoudle.acquirePanormaicImage(getCurrentActivity(), deviceSerial);
                }
            });
        }
    }

    @ReactMethod
    public void toBrightAdjustPage(String deviceSerial, int channelNo) {
        mEZRNBusinessMoudle.toBrightAdjustPage(deviceSerial, channelNo);
    }

    @ReactMethod
    public void diskPlaybackViewController(String deviceSerial, int channelNo) {
        mEZRNBusinessMoudle.diskPlaybackViewController(deviceSerial, channelNo);
    }

    @ReactMethod
    public void pushHACDefencePlanSetting(String deviceSerial) {
        mEZRNBusinessMoudle.pushHACDefencePlanSetting(deviceSerial);
    }

    @ReactMethod
    public void pushTelephoneAlarmService(String deviceSerial) {
        mEZRNBusinessMoudle.pushTelephoneAlarmService(deviceSerial);
    }

    @ReactMethod
    public void checkClientConfigVersion(Callback callback) {
        mEZRNBusinessMoudle.checkClientConfigVersion(callback);
    }

    @ReactMethod
    public void isGrayConfigInfoValid(Callback callback) {
        mEZRNBusinessMoudle.isGrayConfigInfoValid(callback);
    }

    @ReactMethod
    public void closeNetdiscOperation() {
        mEZRNBusinessMoudle.closeNetdiscOperation();
    }

    @ReactMethod
    public void logoutAction() {
        mEZRNBusinessMoudle.logoutAction();
    }

    @ReactMethod
    public void share(String params) {
        mEZRNBusinessMoudle.share(params);
    }

    @ReactMethod
    public void showIspController() {
        mEZRNBusinessMoudle.showIspController();
    }

    @ReactMethod
    public void getCloudPassword(String deviceSerial, Callback callback) {
        mEZRNBusinessMoudle.getCloudPassword(deviceSerial, callback);
    }

    /**
     * The camera parameter and compression get and set calls share the (channelId, deviceSerial,
     * channelNo) prefix, and the setters add the new values as a map.
     */
    @ReactMethod
    public void getCameraParamCfg(int channelId, String deviceSerial, int channelNo, Callback callback) {
        mEZRNBusinessMoudle.getCameraParamCfg(channelId, deviceSerial, channelNo, callback);
    }

    @ReactMethod
    public void setCameraParamCfg(int channelId, String deviceSerial, int channelNo, ReadableMap readableMap, Callback callback) {
        mEZRNBusinessMoudle.setCameraParamCfg(channelId, deviceSerial, channelNo, readableMap, callback);
    }

    @ReactMethod
    public void getCompressCfg(int channelId, String deviceSerial, int channelNo, Callback callback) {
        mEZRNBusinessMoudle.getCompressCfg(channelId, deviceSerial, channelNo, callback);
    }

    @ReactMethod
    public void setCompressCfg(int channelId, String deviceSerial, int channelNo, ReadableMap readableMap, Callback callback) {
        mEZRNBusinessMoudle.setCompressCfg(channelId, deviceSerial, channelNo, readableMap, callback);
    }

    /**
     * start and command pass straight through with speed; releasePtzControl above ends control of
     * the same device through the business module.
     */
    @ReactMethod
    public void setPtzCommand(String deviceSerial, boolean start, int command, int speed, Callback callback) {
        mEZRNBusinessMoudle.setPtzCommand(deviceSerial, start, command, speed, callback);
    }

    @ReactMethod
    public void backTabbar(String tabName) {
        mEZRNCommonMoudle.backTabbar(tabName);
    }

    @ReactMethod
    public void goBack(int step) {
        // step is an int passed unchanged to the common module's back navigation.
        mEZRNCommonMoudle.goBack(step);
    }

    @ReactMethod
    public void finishWithParams(ReadableMap params) {
        mEZRNCommonMoudle.finishWithParams(params);
    }

    @ReactMethod
    public void pageDoneSuccessful() {
        mEZRNCommonMoudle.pageDoneSuccessful();
    }

    @ReactMethod
    public void pay(ReadableMap params, Callback callback) {
        mEZRNCommonMoudle.pay(params, callback);
    }

    @ReactMethod
    public void getAlipayAuth(String params, Callback callback) {
        mEZRNCommonMoudle.getAlipayAuth(params, callback);
    }

    @ReactMethod
    public void openNativeVideoCarouselVC(String entranceId, String videoList, String title, int index, boolean autoPlay,
            boolean showTitle, boolean loop, Callback callback) {
        // The video list arrives as one string, and the display flags and start index pass through
        // in the declared order.
        mEZRNCommonMoudle.openNativeVideoCarouselVC(entranceId, videoList, title, index, autoPlay, showTitle, loop, callback);
    }

    /**
     * Debug log address getter and setter work inline on LocalInfo without any sub-module.
     */
    @ReactMethod
    public void getDebugDclogAddress(Callback callback) {
        callback.invoke(LocalInfo.getInstance().getDebugDclogAddress());
    }

    @ReactMethod
    public void setDebugDclogAddress(String address) {
        LocalInfo.getInstance().setDebugDclogAddress(address);
    }

    /**
     * Reads the per-serial flag from LocalInfo at call time; setCloudServiceClicked below sets it,
     * taking only the serial and no value.
     */
    @ReactMethod
    public void loadCloudServiceClicked(String deviceSerial, Callback callback) {
        callback.invoke(LocalInfo.getInstance().isCloudServiceShow(deviceSerial));
    }

    @ReactMethod
    public void setCloudServiceClicked(String deviceSerial) {
        LocalInfo.getInstance().setCloudServiceShow(deviceSerial);
    }

    /**
     * Getter and setter of the NVR video setting, stored in LocalInfo as an int.
     */
    @ReactMethod
    public void getUserNVRVideoSet(Callback callback) {
        callback.invoke(LocalInfo.getInstance().getUserNVRVideoSet());
    }

    @ReactMethod
    public void setUserNVRVideoSet(int videoSet) {
        LocalInfo.getInstance().setUserNVRVideoSet(videoSet);
    }

    @ReactMethod
    public void toMsgTypePage() {
        XRouter.getRouter().create(MessageNavigator.class).toMsgTypeActivity();
    }

    /**
     * associate is a boxed Boolean, so a JS null reaches the added-value module as null, together
     * with the server and credentials.
     */
    @ReactMethod
    public void deviceAssociatePrivateCloud(Boolean associate, String deviceSerial, String cloudServer, String userName, String password) {
        mEZRNAddedValueMoudle.deviceAssociatePrivateCloud(associate, deviceSerial, cloudServer, userName, password);
    }

    @ReactMethod
    public void deviceUpdateDeviceInfo(ReadableMap params) {
        mEZRNAddedValueMoudle.deviceUpdateDeviceInfo(params);
    }

    @ReactMethod
    public void associateBackWithResult(boolean success, ReadableMap params) {
        mEZRNDeviceDataMoudle.associateBackWithResult(success, params);
    }

    @ReactMethod
    public void LoadChimeList(Callback callback) {
        mEZRNDeviceDataMoudle.LoadChimeList(callback);
    }

    @ReactMethod
    public void showCameraSettingWithDeviceSerial(String deviceSerial, int channelNo, ReadableMap params) {
        mEZRNDeviceDataMoudle.showCameraSettingWithDeviceSerial(deviceSerial, channelNo, params);
    }

    @ReactMethod
    public void HikDeviceAPConfigPage(String params) {
        mEZRNDeviceAddMoudle.HikDeviceAPConfigPage(params);
    }

    @ReactMethod
    public void HikDeviceSmartConfigPage(String params) {
        mEZRNDeviceAddMoudle.HikDeviceSmartConfigPage(params);
    }

    @ReactMethod
    public void addDetectorPage(String deviceSerial, String detectorSerial, String detectorType, String verifyCode) {
        mEZRNDeviceAddMoudle.addDetectorPage(deviceSerial, detectorSerial, detectorType, verifyCode);
    }

    @ReactMethod
    public void addDeviceWireModePage(ReadableMap params) {
        mEZRNDeviceAddMoudle.addDeviceWireModePage(params);
    }

    @ReactMethod
    public void closeLocation() {
        // Location close and status both go to the device-add module, which also handles
        // openLocation above.
        mEZRNDeviceAddMoudle.closeLocation();
    }

    @ReactMethod
    public void getLocationStatus(Callback callback) {
        mEZRNDeviceAddMoudle.getLocationStatus(callback);
    }

    @ReactMethod
    public void getMobileWifiSsid(Callback callback) {
        mEZRNDeviceAddMoudle.getMobileWifiSsid(callback);
    }

    @ReactMethod
    public void getDeviceApList(ReadableMap params, Callback callback) {
        mEZRNDeviceAddMoudle.getDeviceApList(params, callback);
    }

    @ReactMethod
    public void deviceChangeGroupDone(String params) {
        mEZRNDeviceAddMoudle.deviceChangeGroupDone(params);
    }

    @ReactMethod
    public void loadDeviceInfosByCatogry(String category, Callback callback) {
        mEZRNDeviceAddMoudle.loadDeviceInfosByCatogry(category, callback);
    }

    @ReactMethod
    public void openQRCodeScan(ReadableMap params, Callback callback) {
        mEZRNDeviceAddMoudle.openQRCodeScan(params, callback);
    }

    @ReactMethod
    public void showAddDeviceViewController() {
        mEZRNDeviceAddMoudle.showAddDeviceViewController();
    }

    /**
     * deviceProbe, getSSID and sdkInit share the (deviceType, params, callBack) signature and all
     * go to the blink module.
     */
    @ReactMethod
    public void deviceProbe(String deviceType, String params, Callback callBack) {
        mEZRNBlinkMoudle.deviceProbe(deviceType, params, callBack);
    }

    @ReactMethod
    public void getSSID(String deviceType, String params, Callback callBack) {
        mEZRNBlinkMoudle.getSSID(deviceType, params, callBack);
    }

    @ReactMethod
    public void sdkInit(String deviceType, String params, Callback callBack) {
        mEZRNBlinkMoudle.sdkInit(deviceType, params, callBack);
    }

    @ReactMethod
    public void deleteDetector(String deviceSerial, String detectorSerial) {
        mEZRNDeviceUIMoudle.deleteDetector(deviceSerial, detectorSerial);
    }

    @ReactMethod
    public void editCameraName(String deviceSerial, int channelNo) {
        mEZRNDeviceUIMoudle.editCameraName(deviceSerial, channelNo);
    }

    @ReactMethod
    public void editDetector(String deviceSerial, String detectorSerial, ReadableArray params, boolean enable) {
        mEZRNDeviceUIMoudle.editDetector(deviceSerial, detectorSerial, params, enable);
    }

    @ReactMethod
    public void editDeviceName(String deviceSerial) {
        mEZRNDeviceUIMoudle.editDeviceName(deviceSerial);
    }

    @ReactMethod
    public void editGroupInfo(int groupId, String groupName, int type) {
        mEZRNDeviceUIMoudle.editGroupInfo(groupId, groupName, type);
    }

    @ReactMethod
    public void editSafeModeSettingWithDetectorSerial(String deviceSerial, String detectorSerial) {
        mEZRNDeviceUIMoudle.editSafeModeSettingWithDetectorSerial(deviceSerial, detectorSerial);
    }

    @ReactMethod
    public void loadAlarmLightSetting(String deviceSerial) {
        mEZRNDeviceUIMoudle.loadAlarmLightSetting(deviceSerial);
    }

    @ReactMethod
    public void openDeviceUpgrade(String deviceSerial) {
        mEZRNDeviceUIMoudle.openDeviceUpgrade(deviceSerial);
    }

    @ReactMethod
    public void showDefenceModeSetting(String deviceSerial) {
        mEZRNDeviceUIMoudle.showDefenceModeSetting(deviceSerial);
    }

    @ReactMethod
    public void showHumitureReminder(String deviceSerial, ReadableMap params, int type) {
        mEZRNDeviceUIMoudle.showHumitureReminder(deviceSerial, params, type);
    }

    /**
     * channelNo is a String here, not the int used by most other methods.
     */
    @ReactMethod
    public void startAiGatherPage(String deviceSerial, String channelNo, String params) {
        mEZRNDeviceUIMoudle.startAiGatherPage(deviceSerial, channelNo, params);
    }

    @ReactMethod
    public void switchVideoEncryption(String deviceSerial) {
        mEZRNDeviceUIMoudle.switchVideoEncryption(deviceSerial);
    }

    @ReactMethod
    public void updateResourceExtInfoWith(String resourceId, String extInfo) {
        mEZRNDeviceUIMoudle.updateResourceExtInfoWith(resourceId, extInfo);
    }

    @ReactMethod
    public void downloadImage() {
        mEZRNUtilMoudle.downloadImage();
    }

    @ReactMethod
    public void downloadImageURL(String imageURL, Callback callback) {
        mEZRNUtilMoudle.downloadImageURL(imageURL, callback);
    }

    @ReactMethod
    public void showDatePicker(ReadableMap info, Callback callback) {
        mEZRNUtilMoudle.showDatePicker(info, callback);
    }

    @ReactMethod
    public void showTimePicker(ReadableMap info, Callback callback) {
        mEZRNUtilMoudle.showTimePicker(info, callback);
    }

    @ReactMethod
    public void videoAddBGM(ReadableMap info, Callback callback) {
        mEZRNUtilMoudle.videoAddBGM(info, callback);
    }

    /**
     * Device account and password are fetched through the LAN device module and returned by that
     * module through the callback.
     */
    @ReactMethod
    public void accountForDevice(String deviceSerial, Callback callback) {
        mEZRNLanDevModule.accountForDevice(deviceSerial, callback);
    }

    @ReactMethod
    public void passwordForDevice(String deviceSerial, Callback callback) {
        mEZRNLanDevModule.passwordForDevice(deviceSerial, callback);
    }

    /**
     * Ends a LAN login given its int handle.
     */
    @ReactMethod
    public void apiLoginOut(int handle, Callback callback) {
        mEZRNLanDevModule.apiLoginOut(handle, callback);
    }

    @ReactMethod
    public void apiCloseDeviceSDFormatWithHandle(int channelNo, String deviceSerial, Callback callback) {
        mEZRNLanDevModule.apiCloseDeviceSDFormatWithHandle(channelNo, deviceSerial, callback);
    }

    /**
     * diskNo selects the disk to format; the close and progress calls around it take only channel
     * and serial.
     */
    @ReactMethod
    public void apiStartDeviceSDFormatWithHandle(int channelNo, String deviceSerial, int diskNo, Callback callback) {
        mEZRNLanDevModule.apiStartDeviceSDFormatWithHandle(channelNo, deviceSerial, diskNo, callback);
    }

    @ReactMethod
    public void apiGetDeviceFormatProgressWithHandle(int channelNo, String deviceSerial, Callback callback) {
        mEZRNLanDevModule.apiGetDeviceFormatProgressWithHandle(channelNo, deviceSerial, callback);
    }

    @ReactMethod
    public void apiGetDeviceHDCFGWithHandle(int channelNo, String deviceSerial, Callback callback) {
        mEZRNLanDevModule.apiGetDeviceHDCFGWithHandle(channelNo, deviceSerial, callback);
    }

    @ReactMethod
    public void apiGetBackLightWDRConfigWithHandle(int channelNo, String deviceSerial, Callback callback) {
        mEZRNLanDevModule.apiGetBackLightWDRConfigWithHandle(channelNo, deviceSerial, callback);
    }

    @ReactMethod
    public void apiSetBackLightWDRConfigWithHandle(int channelNo, String deviceSerial, ReadableMap dict, Callback callback) {
        mEZRNLanDevModule.apiSetBackLightWDRConfigWithHandle(channelNo, deviceSerial, dict, callback);
    }

    @ReactMethod
    public void apiGetDayNightConfigWithHandle(int channelNo, String deviceSerial, Callback callback) {
        mEZRNLanDevModule.apiGetDayNightConfigWithHandle(channelNo, deviceSerial, callback);
    }

    @ReactMethod
    public void apiSetDayNightConfigWithHandle(int channelNo, String deviceSerial, ReadableMap dict, Callback callback) {
        mEZRNLanDevModule.apiSetDayNightConfigWithHandle(channelNo, deviceSerial, dict, callback);
    }

    /**
     * streamType is an int passed unchanged, and the setter adds the new coding values as a map.
     */
    @ReactMethod
    public void apiGetDeviceVideoCodingWithHandle(int channelNo, String deviceSerial, int streamType, Callback callback) {
        mEZRNLanDevModule.apiGetDeviceVideoCodingWithHandle(channelNo, deviceSerial, streamType, callback);
    }

    @ReactMethod
    public void apiSetDeviceVideoCodingWithHandle(int channelNo, String deviceSerial, int streamType, ReadableMap dict, Callback callback) {
        mEZRNLanDevModule.apiSetDeviceVideoCodingWithHandle(channelNo, deviceSerial, streamType, dict, callback);
    }

    @ReactMethod
    public void encodeAbilityWithHandle(int channelNo, String deviceSerial, int streamType, Callback callback) {
        mEZRNLanDevModule.encodeAbilityWithHandle(channelNo, deviceSerial, streamType, callback);
    }

    @ReactMethod
    public void inputAbilityWithHandle(int channelNo, String deviceSerial, int streamType, Callback callback) {
        mEZRNLanDevModule.videoPicAbilityWithHandle(channelNo, deviceSerial, streamType, callback);
    }

    /**
     * Ability queries go to the LAN device module with channel, serial and stream type in that
     * order.
     */
    @ReactMethod
    public void videoPicAbilityWithHandle(int channelNo, String deviceSerial, int streamType, Callback callback) {
        mEZRNLanDevModule.videoPicAbilityWithHandle(channelNo, deviceSerial, streamType, callback);
    }

    @ReactMethod
    public void popToLocalDevVCAndResearchDevice() {
        mEZRNLanDevModule.popToLocalDevVCAndResearchDevice();
    }

    /**
     * The double text-field alert is shown by the LAN device module, not the util module that
     * shows the other dialogs.
     */
    @ReactMethod
    public void showDoubleTextFieldAlert(ReadableMap info, Callback callback) {
        mEZRNLanDevModule.showDoubleTextFieldAlert(info, callback);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only the QR scan's request code is forwarded, to the device-add module. Results with any
        // other code are ignored here.
        if(requestCode == ActivityUtil.REQUEST_CODE_SCAN_QRCODE) {
            mEZRNDeviceAddMoudle.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Calls the base implementation first, then unregisters the activity listener. Under the
        // class lock it drops this context's cache entry and clears INSTANCE only when it still
        // points here, so a manager handed out later for another context stays reachable.
        super.onCatalystInstanceDestroy();
        ReactApplicationContext context = getReactApplicationContext();
        context.removeActivityEventListener(this);
        synchronized (OblatixRNManager.class) {
            INSTANCES.remove(context);
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * New intents are ignored. The method is here only because ActivityEventListener declares it.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }
}
