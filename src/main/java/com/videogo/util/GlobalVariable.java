/*
 * Provides the app-wide typed settings as static GlobalVariable constants, along with the shared
 * storage they all read and write: an in-memory SparseArray, a multi-process MMKV store and a
 * SecuritySpace. Each instance routes getPreferences, getSecuritySpace and getValues to these same
 * static fields. When initialized is still false, those getters first call init with the LocalInfo
 * context. init builds the SparseArray and SecuritySpace under lock, then opens MMKV through
 * createPreferences, which imports two legacy SharedPreferences files and empties them. getSeed
 * hashes APP_UUID, prefixed with USER_ID for user-scoped policies, and clear wipes all three
 * stores together.
 */
package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.other.EcdhKeyInfo;
import com.videogo.model.v3.cloud.CloudExpireProInfo;
import com.videogo.model.v3.configuration.TabConfig;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.model.v3.synchro.UserSynchroSaveData;
import com.videogo.model.v3.valueadd.ValueAddExposeInfo;
import com.videogo.security.SecuritySpace;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Each constant below differs only in its id, cache policy, value type and default. The overrides
 * hand the parent class the static shared stores, so every instance reads and writes the same
 * SparseArray, MMKV file and SecuritySpace.
 */
public class GlobalVariable<T> extends LocalVariable<T> {
    /**
     * Only init synchronizes on this lock. createPreferences and clear run without it.
     */
    public static final Object lock = new Object();

    /**
     * Volatile so the unlocked check at the top of every getter sees a write made by another
     * thread. The write happens after init leaves its synchronized block.
     */
    public static volatile boolean initialized = false;

    /**
     * Null until init creates it, so anything touching it before init fails. SparseArray does no
     * locking of its own.
     */
    public static SparseArray<Object> values;
    /**
     * Set once in createPreferences and never reset in this class. A non-null value also serves as
     * the sign that the legacy import has already run.
     */
    public static MMKV mmkv;
    /**
     * Obtained from SecuritySpace.getInstance(context) inside init. Like values, it is null before
     * init.
     */
    public static SecuritySpace securitySpace;

    /**
     * There is no initialized check here, so calling clear before init throws a
     * NullPointerException on values. Afterwards initialized stays true and mmkv stays open. Later
     * reads therefore hit the emptied stores rather than triggering a new init or a second legacy
     * import.
     */
    public static void clear() {
        values.clear();
        mmkv.clear();
        securitySpace.clear();
    }

    // Opens the MMKV store once and moves the legacy SharedPreferences contents into it.
    public static void createPreferences(Context context) {
        // Because mmkv is never set back to null, the import below happens on the first open in a
        // process only. Every later call returns here at once.
        if (mmkv != null) return;

        // In multi-process mode every process of the app that opens the "EnjoyLife" id shares
        // this one store.
        mmkv = MMKV.mmkvWithID("EnjoyLife", MMKV.MULTI_PROCESS_MODE);
        // Importing copies every key of this legacy file into MMKV. The commit that follows runs
        // synchronously and empties the file. This keeps the next process start from importing the
        // same old values again over newer ones written to MMKV.
        SharedPreferences s = context.getSharedPreferences("SPHelper_sp_main", Context.MODE_PRIVATE);
        mmkv.importFromSharedPreferences(s);
        s.edit().clear().commit();
        // The second legacy file is imported after the first, so a key present in both ends up
        // with this file's value. It shares its name with the MMKV id, but it is a separate
        // SharedPreferences file.
        s = context.getSharedPreferences("EnjoyLife", Context.MODE_PRIVATE);
        mmkv.importFromSharedPreferences(s);
        s.edit().clear().commit();
    }

    /**
     * init always receives the LocalInfo context, never the argument. The argument only reaches
     * createPreferences, and that returns at once because init has already set mmkv. Once
     * initialized, the passed context therefore has no effect.
     */
    public static MMKV getSharedPreferences(Context context) {
        if (!initialized)
            init(LocalInfo.getInstance().getContext());

        createPreferences(context);

        return mmkv;
    }

    /**
     * Same lazy-init path as the overload above, without the redundant createPreferences call.
     */
    public static MMKV getSharedPreferences() {
        if (!initialized)
            init(LocalInfo.getInstance().getContext());

        return mmkv;
    }

    /**
     * The check inside the lock lets a thread that was blocked waiting on it skip the setup if the
     * flag is already set. The flag is written only after the block releases the lock, and the
     * getters read it without locking.
     */
    public static void init(Context context) {
        synchronized (lock) {
            if (initialized)
                return;

            // values and securitySpace are created before MMKV is opened. If createPreferences
            // throws, initialized stays false and the next getter call attempts init again.
            values = new SparseArray<>();
            securitySpace = SecuritySpace.getInstance(context);

            createPreferences(context);
        }

        // This is the only place that sets the flag. Nothing in this class sets it back to false,
        // not even clear.
        initialized = true;
    }

    @Override
    public MMKV getPreferences() {
        if (!initialized)
            init(LocalInfo.getInstance().getContext());

        return mmkv;
    }

    @Override
    public SecuritySpace getSecuritySpace() {
        if (!initialized)
            init(LocalInfo.getInstance().getContext());

        return securitySpace;
    }

    @Override
    public String getSeed(LocalCachePolicy policy) {
        if (!initialized)
            init(LocalInfo.getInstance().getContext());

        // Only USER_ENCRYPT and SECURITY_USER_ENCRYPT mix in the user id. USER_ID itself uses
        // SECURITY_SYSTEM_ENCRYPT, so its own seed comes from the else branch and does not depend
        // on its own value.
        if (policy == LocalCachePolicy.USER_ENCRYPT || policy == LocalCachePolicy.SECURITY_USER_ENCRYPT)
            return EncryptUtils.SHA256.digest(USER_ID.get() + APP_UUID.get());
        else
            return EncryptUtils.SHA256.digest(APP_UUID.get());
    }

    @Override
    public SparseArray<Object> getValues() {
        if (!initialized)
            init(LocalInfo.getInstance().getContext());

        return values;
    }

    /**
     * Shorthand that fixes the policy to NO_CACHE. MY_CONFIGURATION and AUTH_TYPE are built
     * through it.
     */
    public GlobalVariable(int id, Class<T> type, T defaultValue) {
        this(id, LocalCachePolicy.NO_CACHE, type, defaultValue);
    }

    /**
     * Takes a java.lang.reflect.Type rather than a Class. This lets callers pass
     * TypeToken(...).getType() so that generic maps, sets and lists keep their type arguments.
     */
    public GlobalVariable(int id, LocalCachePolicy securityCachePolicy, Type type, T defaultValue) {
        super(id, securityCachePolicy, type, defaultValue);
    }

    //----------------------------以下为全局变量---------------------------------------

    public static final GlobalVariable<String> USER_ID = new GlobalVariable<>(1 << 2,
            LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT,
            String.class, "");

    /**
     * The id 1 << 2 | 1 evaluates to 5, one above USER_ID's 1 << 2, which is 4.
     */
    public static final GlobalVariable<String> SESSION_ID = new GlobalVariable<>(1 << 2 | 1,
            LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT,
            String.class, "");

    /**
     * Goes through the three-argument constructor, so it is NO_CACHE, with a raw ArrayList type
     * and a null default.
     */
    public static final GlobalVariable<ArrayList> MY_CONFIGURATION = new GlobalVariable<>(10, ArrayList.class, null);

    /**
     * These six flags share the CACHE policy and a default of true, unlike most Boolean entries
     * further down, which default to false.
     */
    public static final GlobalVariable<Boolean> EXPERIENCE_GROUP_ENABLE = new GlobalVariable<>(11, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> EXPERIENCE_GROUP_GUIDE_ENABLE = new GlobalVariable<>(12, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> CLOUD_COLLECTION_TIP = new GlobalVariable<>(13, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> CLOUD_COLLECTION_DIALOG = new GlobalVariable<>(14, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> VDH_GUIDE = new GlobalVariable<>(15, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> VDH_CLICK = new GlobalVariable<>(16, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<String> AUTH_TYPE = new GlobalVariable<>(18, String.class, "");
    /**
     * Stored with the same SECURITY_SYSTEM_ENCRYPT policy as USER_ID and SESSION_ID, so its seed
     * depends on APP_UUID alone.
     */
    public static final GlobalVariable<String> RF_SESSION_ID = new GlobalVariable<>(19, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, String.class, "");

    public static final GlobalVariable<String> USERNAME = new GlobalVariable<>(20, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<String> USER_AVATAR_PATH = new GlobalVariable<>(22, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<String> USER_PHONE = new GlobalVariable<>(23, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<String> USER_REFERRAL = new GlobalVariable<>(24, LocalCachePolicy.CACHE, String.class, "");

    /**
     * The empty anonymous TypeToken subclass records HashMap<String, String> in its generic
     * superclass, and getType() returns that parameterized type. The same pattern repeats for
     * every map and set below.
     */
    public static final GlobalVariable<HashMap<String, String>> DB_BACKUP_TIME = new GlobalVariable<>(26, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap<String, String>());

    /**
     * The default is a random UUID drawn when the class loads, so every process start has a
     * different default. Every seed from getSeed includes this value, so stable seeds depend on a
     * stored value being present.
     */
    public static final GlobalVariable<String> APP_UUID = new GlobalVariable<>(30, LocalCachePolicy.CACHE, String.class, UUID.randomUUID().toString());
    /**
     * Like APP_UUID, the default is the time at which this class was loaded, not the time of the
     * read.
     */
    public static final GlobalVariable<Long> APP_TIMESTAMP = new GlobalVariable<>(31, LocalCachePolicy.CACHE, Long.class, System.currentTimeMillis());

    /**
     * One of the entries that name NO_CACHE explicitly rather than through the three-argument
     * constructor.
     */
    public static final GlobalVariable<String> LOGIN_PASSWORD = new GlobalVariable<>(32, LocalCachePolicy.NO_CACHE, String.class, "");

    public static final GlobalVariable<Long> LAST_CLOUD_COLLECTION_TIME = new GlobalVariable<>(33, LocalCachePolicy.CACHE, Long.class, 0L);

    /**
     * The default is computed when the class loads by calling EncryptUtils.AES.decrypt on two
     * fixed strings. That call therefore runs before init and before any getter.
     */
    public static final GlobalVariable<String> MALL_SIGN_CODE = new GlobalVariable<>(34, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, String.class, EncryptUtils.AES.decrypt("AES_KEY_PLACEHOLDER", "AAFD97D255CA0F0DB2D64F5A2475CA0D512FF4D9329DF55508841839448F9EB12F1E1F4FC9BA11C7BADC0CFF466A6EB9"));

    public static final GlobalVariable<Boolean> VIDEO_LEVEL_TIP = new GlobalVariable<>(35, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<HashMap<String, String>> DEVICE_UPGRADE_DIALOG_TIME = new GlobalVariable<>(36, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap<String, String>());
    public static final GlobalVariable<HashMap<String, String>> DEVICE_REMIND_VOICE_LOCKPATH = new GlobalVariable<>(37, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap<String, String>());
    public static final GlobalVariable<Boolean> DCLOG_ENABLE = new GlobalVariable<>(38, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> FEC_HINT_FLAG = new GlobalVariable<>(39, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<String> WISH_LAST_REPLY_TIME = new GlobalVariable<>(40, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<Boolean> TEL_ALARM_FLAG = new GlobalVariable<>(41, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<HashMap<String, String>> FEC_PLAY_MODE = new GlobalVariable<>(42, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap<String, String>());
    public static final GlobalVariable<HashMap<String, String>> FEC_PTZ_LOC = new GlobalVariable<>(43, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap<String, String>());
    public static final GlobalVariable<Integer> ISP_TYPE = new GlobalVariable<>(44, LocalCachePolicy.CACHE, Integer.class, -1);
    /**
     * A null default, like TEMP_ID, PATCH_VERSION, the three Advertisement entries and the device
     * strings near the end.
     */
    public static final GlobalVariable<TabConfig> TAB_CONFIG = new GlobalVariable<>(46, LocalCachePolicy.CACHE,  TabConfig.class, null);

    public static final GlobalVariable<HashMap<String, Integer>> DCLOG_DETAIL = new GlobalVariable<>(47, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
    }.getType(), new HashMap<String, Integer>());
    public static final GlobalVariable<HashMap<String, Boolean>> FINGERPRINTS_ENABLE = new GlobalVariable<>(48, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap<String, Boolean>());
    public static final GlobalVariable<MallNativeConfigInfo> MALL_NATIVE_CONFIGINFO = new GlobalVariable<>(49, LocalCachePolicy.CACHE, MallNativeConfigInfo.class, new MallNativeConfigInfo());
    public static final GlobalVariable<Boolean> MALL_GUIDE_PAGE = new GlobalVariable<>(50, LocalCachePolicy.CACHE, Boolean.class, true);
    /**
     * The only USER_ENCRYPT entry, so getSeed mixes USER_ID into its seed.
     */
    public static final GlobalVariable<Boolean> FIRST_PROTECT_CLICK = new GlobalVariable<>(51, LocalCachePolicy.USER_ENCRYPT, Boolean.class, false);

    /**
     * Holds a map of model objects under SECURITY_SYSTEM_ENCRYPT. The TypeToken carries the
     * UserSynchroSaveData value type.
     */
    public static final GlobalVariable<HashMap<String, UserSynchroSaveData>> USER_SYNCHRO_SAVE_DATA = new GlobalVariable<>(52, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, new TypeToken<HashMap<String, UserSynchroSaveData>>() {
    }.getType(), new HashMap<String, UserSynchroSaveData>());

    public static final GlobalVariable<Long> ALARM_FREQUENT_DIALOG_CLOSE = new GlobalVariable<>(53, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Long> ALARM_FREQUENT_DEFENCE_CLOSE = new GlobalVariable<>(54, LocalCachePolicy.CACHE, Long.class, 0L);

    public static final GlobalVariable<Boolean> FIRST_CLOUD_PLAYBACK_SPEED_PROMPT = new GlobalVariable<>(55, LocalCachePolicy.CACHE, Boolean.class, true);
    /**
     * Like APP_TIMESTAMP, the default is the class load time.
     */
    public static final GlobalVariable<Long> CLOUD_PLAYBACK_MOBILE_PROMPT = new GlobalVariable<>(56, LocalCachePolicy.CACHE, Long.class, System.currentTimeMillis());
    public static final GlobalVariable<Integer> PLAY_VIEW_MODE = new GlobalVariable<>(57, LocalCachePolicy.CACHE, Integer.class, 1);
    public static final GlobalVariable<Long> CLOUD_PLAYBACK_CLOUD_EXPIRE_PROMPT = new GlobalVariable<>(58, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Integer> AREA_ID = new GlobalVariable<>(59, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<Integer> FIRST_HISTORY_PLAYBACK_ZOOM_BAR_PROMPT = new GlobalVariable<>(60, LocalCachePolicy.CACHE, Integer.class, 0);
    /**
     * A null default rather than an empty string, unlike most String entries here.
     */
    public static final GlobalVariable<String> TEMP_ID = new GlobalVariable<>(63, LocalCachePolicy.CACHE, String.class, null);
    /**
     * A NO_CACHE set whose default is a fresh empty HashSet built once when the class loads.
     */
    public static final GlobalVariable<HashSet<String>> STORAGE_CHECK_SET = new GlobalVariable<>(64, LocalCachePolicy.NO_CACHE, new TypeToken<HashSet<String>>() {
    }.getType(), new HashSet<String>());
    public static final GlobalVariable<Integer> MALL_MSG_COUNT = new GlobalVariable<>(65, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<String> USERCONFIG = new GlobalVariable<>(66, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<Long> UPDATE_DOWNLOAD_ID = new GlobalVariable<>(67, LocalCachePolicy.CACHE, Long.class, -1L);
    public static final GlobalVariable<HashMap<String, String>> HOME_VIDEO_FILE_PATH = new GlobalVariable<>(68, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap<String, String>());
    public static final GlobalVariable<Boolean> LIVE_PLAYER_GUIDE = new GlobalVariable<>(69, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Integer> DVR_PLAY_WINDOW = new GlobalVariable<>(70, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<HashMap<String, String>> DVR_PLAY_CAMERA_ORDER = new GlobalVariable<>(71, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap<String, String>());
    public static final GlobalVariable<Integer> FIRST_HISTORY_PLAYBACK_PLAY_TIME_PROMPT = new GlobalVariable<>(72, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<String> PATCH_VERSION = new GlobalVariable<>(73, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<Boolean> PLAYBACK_CLICK_FLAG = new GlobalVariable<>(74, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Integer> PLAYBACK_SHOW_FLAG = new GlobalVariable<>(75, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<HashMap<String, Boolean>> O_SHOP_ACCOUNT = new GlobalVariable<>(76, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap<String, Boolean>());
    public static final GlobalVariable<Long> OPEN_CLOUD_TIP_TIME = new GlobalVariable<>(77, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Boolean> FIRST_CLOUD_VIDEO_INSTRUCTION = new GlobalVariable<>(78, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<HashMap<String, Integer>> PTZ_TAB_CHECKED = new GlobalVariable<>(79, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
    }.getType(), new HashMap<String, Integer>());
    public static final GlobalVariable<Integer> PTZ_SETTING_HINT_TIME = new GlobalVariable<>(80, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<HashMap<String, Boolean>> INFRARED_SHOW_SWITCH = new GlobalVariable<>(81, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap<String, Boolean>());
    public static final GlobalVariable<Long> DEVICE_BATCH_STATUS_TIME = new GlobalVariable<>(82, LocalCachePolicy.CACHE, Long.class, 0L);

    public static final GlobalVariable<HashMap<String, CloudExpireProInfo>> CLOUD_EXPIRE_DATA = new GlobalVariable<>(83, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, CloudExpireProInfo>>() {
    }.getType(), new HashMap<String, CloudExpireProInfo>());
    /**
     * Uses IPC_CACHE, a policy only this entry and ACTIVITY_COUNT use.
     */
    public static final GlobalVariable<HashMap<String, Boolean>> FACE_FRAME_SWITCHS = new GlobalVariable<>(84, LocalCachePolicy.IPC_CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap<String, Boolean>());
    public static final GlobalVariable<String> CACHE_SESSION_ID = new GlobalVariable<>(85, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, String.class, "");
    public static final GlobalVariable<HashMap<String, List<String>>> CLOUD_PASSWORD_LIST = new GlobalVariable<>(86, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, List<String>>>() {
    }.getType(), new HashMap<String, List<String>>());
    public static final GlobalVariable<String> PATCH_DOWNLOAD_NAME = new GlobalVariable<>(87, LocalCachePolicy.CACHE, String.class, "");
    /**
     * The second of the two IPC_CACHE entries.
     */
    public static final GlobalVariable<Integer> ACTIVITY_COUNT = new GlobalVariable<>(88, LocalCachePolicy.IPC_CACHE, Integer.class, 0);
    public static final GlobalVariable<Boolean> APP_IS_BACKGROUND = new GlobalVariable<>(89, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<HashMap<String, Integer>> NEW_DEVICE_PLAY_COUNT = new GlobalVariable<>(90, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
    }.getType(), new HashMap<String, Integer>());
    public static final GlobalVariable<Long> REFRESH_SESSION_TIME = new GlobalVariable<>(91, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Integer> ALARM_TRUSTEE_SHIP = new GlobalVariable<>(92, LocalCachePolicy.CACHE, Integer.class, -1);
    /**
     * This and the next two entries use SECURITY_USER_ENCRYPT. getSeed gives them a seed built
     * from USER_ID plus APP_UUID.
     */
    public static final GlobalVariable<Integer> MESSAGE_NOTICE_CLOSE_COUNT = new GlobalVariable<>(93, LocalCachePolicy.SECURITY_USER_ENCRYPT, Integer.class, 0);
    public static final GlobalVariable<Long> MESSAGE_NOTICE_CLOSE_TIME = new GlobalVariable<>(94, LocalCachePolicy.SECURITY_USER_ENCRYPT, Long.class, 0L);
    public static final GlobalVariable<Boolean> DETECT_ALERT_NOTICE_DIALOG = new GlobalVariable<>(95, LocalCachePolicy.SECURITY_USER_ENCRYPT, Boolean.class, true);
    public static final GlobalVariable<HashMap<String, Integer>> DEBUG_DEVICE_PLAY_MODE = new GlobalVariable<>(96, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
    }.getType(), new HashMap<String, Integer>());
    public static final GlobalVariable<HashMap<String, ValueAddExposeInfo>> VALUE_ADD_EXPOSE_MAP = new GlobalVariable<>(97, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, ValueAddExposeInfo>>() {
    }.getType(), new HashMap<String, ValueAddExposeInfo>());
    public static final GlobalVariable<Advertisement> OBLATIX_LOADING_ADVERTISE = new GlobalVariable<>(98, LocalCachePolicy.CACHE, Advertisement.class, null);
    public static final GlobalVariable<Advertisement> OBLATIX_HOMEPAGE_ADVERTISE = new GlobalVariable<>(99, LocalCachePolicy.CACHE, Advertisement.class, null);
    public static final GlobalVariable<Advertisement> OBLATIX_LIVEING_ADVERTISE = new GlobalVariable<>(100, LocalCachePolicy.CACHE, Advertisement.class, null);
    public static final GlobalVariable<Long> OBLATIX_CONFIG_TIME = new GlobalVariable<>(101, LocalCachePolicy.CACHE, Long.class,0L);
    public static final GlobalVariable<HashSet<String>> DEEP_LINK_JUMP = new GlobalVariable<>(102, LocalCachePolicy.CACHE, new TypeToken<HashSet<String>>() {
    }.getType(), new HashSet<String>());
    public static final GlobalVariable<Boolean> LABEL_VIDEO_INSTRUVTION = new GlobalVariable<>(103, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> NEW_DEVICE_ADD_FLAG = new GlobalVariable<>(104, LocalCachePolicy.NO_CACHE, Boolean.class, false);
    public static final GlobalVariable<HashSet<String>> SHUNT_CHECK_SET = new GlobalVariable<>(105, LocalCachePolicy.CACHE, new TypeToken<HashSet<String>>() {
    }.getType(), new HashSet<String>());
    public static final GlobalVariable<String> STREAM_CLIENT_TIME_OUT_CONFIG = new GlobalVariable<>(106, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<Integer> P2P_CONNECT_LIMIT_CONFIG = new GlobalVariable<>(107, LocalCachePolicy.CACHE, Integer.class, -1);
    public static final GlobalVariable<Boolean> SQLITE_UPDATE_LOADED = new GlobalVariable<>(108, LocalCachePolicy.CACHE, Boolean.class, true);
    /**
     * A generic List kept through TypeToken, but with a null default instead of an empty
     * collection.
     */
    public static final GlobalVariable<List<String>> OBLATIX_MSG_NEWSURLS = new GlobalVariable<>(109, LocalCachePolicy.CACHE, new TypeToken<List<String>>() {
    }.getType(), null);
    public static final GlobalVariable<Integer> SMART_LOG_DISPLAY_POINT = new GlobalVariable<>(110, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<Long> SMART_PAGE_TIMESTAMP = new GlobalVariable<>(111, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Integer> SMART_PAGE_AD_SHOW = new GlobalVariable<>(112, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<Long> SMART_PAGE_CLOSE_DATE = new GlobalVariable<>(113, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Boolean> SMART_MANUAL_SCENE_ADDED = new GlobalVariable<>(114, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> SMART_AUTO_SCENE_ADDED = new GlobalVariable<>(115, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<HashMap<String, Boolean>> SWITCH_TEMP_PATTERN_PIC_IN_PIC=new GlobalVariable<>(116, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>(){
    }.getType(), new HashMap<String, Boolean>());
    public static final GlobalVariable<String> SMART_DOWNLOAD_NAME = new GlobalVariable<>(117, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<String> MSG_TYPE_SELECTED = new GlobalVariable<>(118, LocalCachePolicy.CACHE, String.class, "");
    /**
     * The default is a single EcdhKeyInfo instance created when the class loads.
     */
    public static final GlobalVariable<EcdhKeyInfo> ECDH_KEY_INFO = new GlobalVariable<>(119, LocalCachePolicy.CACHE, EcdhKeyInfo.class, new EcdhKeyInfo());
    public static final GlobalVariable<String> MSG_TYPE_UNSELECTED = new GlobalVariable<>(120, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<Boolean> NPS_DIALOG_FLAG = new GlobalVariable<>(121, LocalCachePolicy.NO_CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> SSL_USE_OS_CERT = new GlobalVariable<>(122, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<String> DEBUG_DCLOG_ADDRESS = new GlobalVariable<>(123, LocalCachePolicy.CACHE, String.class, "http://dclog-test.example");
    public static final GlobalVariable<Integer> USER_NVR_VIDEO_SET = new GlobalVariable<>(124, LocalCachePolicy.CACHE, Integer.class, 1);
    public static final GlobalVariable<Boolean> MSG_PUSH_NEWS = new GlobalVariable<>(125, LocalCachePolicy.NO_CACHE, Boolean.class, false);
    public static final GlobalVariable<HashMap<String, String>> P2P_SELECT_INFO_CACHE = new GlobalVariable<>(126, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>(){}.getType(), new HashMap<String, String>());
    public static final GlobalVariable<String> LOCATION_CACHE = new GlobalVariable<>(127, LocalCachePolicy.SECURITY_SYSTEM_ENCRYPT, String.class, "");
    /**
     * Ids are not declared in order here: 131 comes before 128, 129 and 130, and 132 follows them.
     */
    public static final GlobalVariable<Integer> HUAWEI_BROADCAST_CRASH_TIME = new GlobalVariable<>(131, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<HashMap<String, Boolean>> NVR_DEVICE_ZERO_CAMERA_SET = new GlobalVariable<>(128, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>(){}.getType(), new HashMap<String, Boolean>());
    public static final GlobalVariable<Integer> SMART_TAB_INDEX = new GlobalVariable<>(129, LocalCachePolicy.CACHE, Integer.class, 1);
    public static final GlobalVariable<Integer> MULTI_PAGE_TYPE = new GlobalVariable<>(130, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<Integer> MAIN_TAB_TAG = new GlobalVariable<>(132, LocalCachePolicy.NO_CACHE, Integer.class, 0);
    public static final GlobalVariable<Integer> HARD_DECODE_ENABLE = new GlobalVariable<>(133, LocalCachePolicy.CACHE, Integer.class, 0);
    public static final GlobalVariable<Boolean> WEBVIEW_CACHE_CLEAN = new GlobalVariable<>(134, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<String> WEBVIEW_USER_AGENT = new GlobalVariable<>(135, LocalCachePolicy.CACHE, String.class, "");
    public static final GlobalVariable<Boolean> PRIVACY_POLICY_AGREE = new GlobalVariable<>(136, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Long> USER_COMMENT_TIME = new GlobalVariable<>(137, LocalCachePolicy.CACHE, Long.class, 0L);
    /**
     * Passes the raw HashMap class instead of a TypeToken, so the parent receives no key or value
     * types for this map.
     */
    public static final GlobalVariable<HashMap<String, String>> PLAYBACK_SD_CARD_INCOMPATIBLE = new GlobalVariable<>(138, LocalCachePolicy.CACHE, HashMap.class, new HashMap<String,String>());
    public static final GlobalVariable<HashMap<String, Boolean>> GROUP_SHARE_HINT = new GlobalVariable<>(139, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>(){}.getType(), new HashMap<String, Boolean>());
    public static final GlobalVariable<Long> REQUEST_FORCE_PERMISSION_TIME = new GlobalVariable<>(140, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<Boolean> NO_PRIVACY = new GlobalVariable<>(141, LocalCachePolicy.CACHE, Boolean.class, false);
    /**
     * TypeToken<String>().getType() gives the plain String type, the same as passing String.class.
     */
    public static final GlobalVariable<String> TOAST_HOOK_CONTENT = new GlobalVariable<>(146, LocalCachePolicy.CACHE, new TypeToken<String>(){}.getType(), "易盾");

    /**
     * The ids jump from 146 to 227 here. The values in between are not used by any entry.
     */
    public static final GlobalVariable<Boolean> ADD_SCAN_PHOTO_PAGE_AGREE = new GlobalVariable<>(227, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> GET_PHOTO_PAGE_AGREE = new GlobalVariable<>(228, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> AD_PERMISSION_APP_LIST = new GlobalVariable<>(229, LocalCachePolicy.CACHE, Boolean.class, false);

    public static final GlobalVariable<Boolean> PRIVACY_USE_CACHE = new GlobalVariable<>(230, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<Boolean> PRIVACY_BACKGROUND_ENABLE = new GlobalVariable<>(231, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> PRIVACY_DEVICE_ENABLE = new GlobalVariable<>(232, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> PUSH_SETTING_SWITCH = new GlobalVariable<>(233, LocalCachePolicy.CACHE, Boolean.class, false);
    public static final GlobalVariable<Boolean> PUSH_SWITCH_OLD_SYNC = new GlobalVariable<>(234, LocalCachePolicy.CACHE, Boolean.class, false);
    /**
     * Starts a run of device-description strings (ANDROID_ID, BUILD_BRAND, BUILD_MODEL,
     * BUILD_PRODUCT, and later BUILD_FINGERPRINT), each with a null default under CACHE.
     */
    public static final GlobalVariable<String> ANDROID_ID = new GlobalVariable<>(235, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<String> BUILD_BRAND = new GlobalVariable<>(236, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<String> BUILD_MODEL = new GlobalVariable<>(237, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<String> BUILD_PRODUCT = new GlobalVariable<>(238, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<Long> LAST_FUNCTION_CLICK_TIME = new GlobalVariable<>(239, LocalCachePolicy.CACHE, Long.class, 0L);
    public static final GlobalVariable<String> EXTERNAL_STORAGE_DIRECTORY = new GlobalVariable<>(240, LocalCachePolicy.CACHE, String.class, null);
    /**
     * Another raw HashMap.class entry, like PLAYBACK_SD_CARD_INCOMPATIBLE, so only the map type
     * itself reaches the parent.
     */
    public static final GlobalVariable<HashMap<String, Boolean>> PERMISSION_FIRST_USER = new GlobalVariable<>(241, LocalCachePolicy.CACHE, HashMap.class, new HashMap<String, Boolean>());
    public static final GlobalVariable<String> BUILD_FINGERPRINT = new GlobalVariable<>(242, LocalCachePolicy.CACHE, String.class, null);
    /**
     * Defaults to 1 rather than 0, unlike the other counters in this list.
     */
    public static final GlobalVariable<Integer> PRIVACY_CALL_COUNT = new GlobalVariable<>(243, LocalCachePolicy.CACHE, Integer.class, 1);
    public static final GlobalVariable<Boolean> PRIVACY_CLEAR_CACHE = new GlobalVariable<>(244, LocalCachePolicy.CACHE, Boolean.class, true);
    public static final GlobalVariable<String> PRIVACY_WHITE_PACKAGE_NAME = new GlobalVariable<>(245, LocalCachePolicy.CACHE, String.class, null);
    public static final GlobalVariable<String> PRIVACY_WHITE_WIFI_CLASS = new GlobalVariable<>(246, LocalCachePolicy.CACHE, String.class, null);
    /**
     * The last entry, with the highest id in the list, 247.
     */
    public static final GlobalVariable<String> PRIVACY_WHITE_PACKAGE_CLASS = new GlobalVariable<>(247, LocalCachePolicy.CACHE, String.class, null);
}
