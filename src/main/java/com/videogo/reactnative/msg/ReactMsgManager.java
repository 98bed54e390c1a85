/*
 * Keeps a map of React Native push listeners and routes each message to them. In the main process
 * dispatchMsg notifies listeners directly. In other processes it sends a package-scoped broadcast,
 * which the receiver registered by the main-process constructor passes back through deliverMsg
 * into notifyListeners. notifyListeners filters listeners by device serial and message type, and
 * emitMsgToReact turns each match into a JS event.
 */
package com.videogo.reactnative.msg;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Delivers push messages to registered React Native listeners as "YSRNMessagePush" events.
 * Outside the main process, messages are forwarded as broadcasts.
 */
public class ReactMsgManager {

    public static final String DISPATCH_ACTION = "com.videogo.action.dispatch_rn_push_msg";

    /**
     * Keyed by the type string passed to registerMsgListener; the values are Listener objects,
     * cast back in notifyListeners.
     */
    public ConcurrentHashMap listeners = new ConcurrentHashMap();

    public static ReactMsgManager instance;

    public static ReactMsgManager getInstance(){
        if(instance == null) {
            synchronized (ReactMsgManager.class) {
                if(instance == null) {
                    instance = new ReactMsgManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each construction registers another receiver. Until the main process has created this
     * object, broadcasts from other processes find no receiver and are lost.
     */
    public ReactMsgManager() {
        Context context = LocalInfo.getInstance().getContext();
        // Only the main process registers the receiver for DISPATCH_ACTION.
        if(isMainProcess()){
           // From API 33 the receiver is registered as not exported, matching the setPackage
           // restriction in dispatchMsg.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
               context.registerReceiver(new ReactMsgManager$1(this), new IntentFilter(DISPATCH_ACTION), Context.RECEIVER_NOT_EXPORTED);
           } else {
               context.registerReceiver(new ReactMsgManager$1(this), new IntentFilter(DISPATCH_ACTION));
           }
       }
    }

    public static void deliverMsg(ReactMsgManager manager, Msg msg) {
        manager.notifyListeners(msg);
    }

    public void dispatchMsg(Msg msg){
        if(isMainProcess()){
            notifyListeners(msg);
        }else{
            Context context = LocalInfo.getInstance().getContext();
            Intent intent = new Intent(DISPATCH_ACTION);
            intent.setPackage(context.getPackageName());
            // Msg travels as a Serializable extra under "msg", the key handleReceive reads.
            intent.putExtra("msg", msg);
            context.sendBroadcast(intent);
        }
    }

    public void registerMsgListener(String type, String deviceSerial, String[] types) {
        // A second registration with the same type replaces the earlier listener.
        listeners.put(type, new Listener(type, deviceSerial, types));
    }

    public void unregisterMsgListener(String type){
        listeners.remove(type);
    }

    public final void notifyListeners(Msg msg){
        for(Object item : listeners.values()) {
            Listener listener = (Listener)item;
            // Each listener's deviceSerial and types must be non-null. A matching listener emits
            // at most once, but two listeners matching the same message each emit, so React
            // receives two events.
            if(listener.deviceSerial.equals(msg.deviceSerial)) {
                for(int i=0; i < listener.types.length; i++){
                    if(msg.type.equals(listener.types[i])) {
                        //通知React端
                        emitMsgToReact(listener.deviceSerial, msg.type, msg.content);
                        break;
                    }
                }
            }
        }
    }

    public final boolean isMainProcess(){
        try{
            // Android names the default process after the package, so equal names mark the main
            // process. Any failure counts as not main, which makes dispatchMsg broadcast and the
            // constructor skip registration.
            String processName = CommonUtils.getRunningProcessName(LocalInfo.getInstance().getContext());
            return TextUtils.equals(processName, LocalInfo.getInstance().getContext().getPackageName());
        }catch(Exception e) {
            return false;
        }
    }

    public final void emitMsgToReact(String deviceSerial, String type, String data) {
        try {
            WritableMap params = new WritableNativeMap();
            params.putString("deviceSerial", deviceSerial);
            params.putString("type", type);
            params.putString("content", data);

            ReactContext reactContext = EZReactContextManager.getReactNativeHost()
                    .getReactInstanceManager()
                    .getCurrentReactContext();
            // Without a loaded React context the event is dropped, not queued.
            if (reactContext != null ) {
                reactContext
                    .getJSModule(RCTNativeAppEventEmitter.class)
                    .emit("YSRNMessagePush", params);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
