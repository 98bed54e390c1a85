/*
 * Typed cache entries for the leave-message module, built on LocalVariable. Their storage comes
 * from static fields shared by all entries: an MMKV store, a SecuritySpace and a SparseArray. init
 * must run before any entry is used, since the getters only return those fields and each is null
 * until then. getSeed supplies key material: user-scoped encryption policies mix in the user id,
 * and other policies use only the app UUID.
 */
package com.videogo.message;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.videogo.security.SecuritySpace;
import com.videogo.util.EncryptUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalVariable;

import java.lang.reflect.Type;
import java.util.HashMap;

public class LeaveMessageCache<T> extends LocalVariable<T> {

    //传递给SecuritySpace的名称
    public final static String LEAVE_MESSAGE_CACHE_NAME = "LEAVE_MOUDLE.LEAVE_MESSAGE_CACHE_NAME";

    //用于存储数据类型
    public static SparseArray<Object> values;

    //用于做数据安全加密
    public static SecuritySpace securitySpace;

    //用于存储缓存内容
    public static MMKV preferences;

    /**留言视频本地缓存地址*/
    public static final LeaveMessageCache<HashMap<String,String>> LEAVE_MESSAGE_LOCAL_VIDEO_PATH = new LeaveMessageCache<>(0, LocalCachePolicy.CACHE, new TypeToken<HashMap<String,String>>() {}.getType(), new HashMap<String,String>());

    public LeaveMessageCache(int key, Class<T> type, T defaultValue){
        super(key, type, defaultValue);
    }

    public LeaveMessageCache(int key, LocalCachePolicy policy, Type type, T defaultValue){
        super(key, policy, type, defaultValue);
    }


    public static void init(Context context){
        values = new SparseArray<>();
        securitySpace = SecuritySpace.getInstance(context, LEAVE_MESSAGE_CACHE_NAME);
        createPreferences(context);
    }

    public static void createPreferences(Context context){
        // A repeated init keeps the existing MMKV instance but replaces values and securitySpace.
        if (preferences != null) return;
        // MULTI_PROCESS_MODE lets the app's other processes open the same store.
        preferences = MMKV.mmkvWithID(LEAVE_MESSAGE_CACHE_NAME, MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public MMKV getPreferences() {
        return preferences;
    }

    @Override
    public SecuritySpace getSecuritySpace() {
        return securitySpace;
    }

    @Override
    public SparseArray<Object> getValues() {
        return values;
    }

    @Override
    public String getSeed(LocalCachePolicy policy) {
        if(policy == LocalCachePolicy.USER_ENCRYPT || policy == LocalCachePolicy.SECURITY_USER_ENCRYPT){
            // On one install, two signed-in users get different seeds for USER_ENCRYPT and
            // SECURITY_USER_ENCRYPT, but share one seed for every other policy.
            return EncryptUtils.SHA256.digest(GlobalVariable.USER_ID.get() + GlobalVariable.APP_UUID.get());
        }else{
            return EncryptUtils.SHA256.digest(GlobalVariable.APP_UUID.get());
        }
    }


}
