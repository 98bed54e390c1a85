package com.videogo.patch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the patches the server offers for this app version and keeps the update patch
 * (patchType 1) for the update check. Hot patches (the other types) need the patch loader, which
 * this build does not have: they are logged and left alone.
 */
public class PatchService {
    private static final String TAG = "PatchService";
    private static final String KEY_UPDATE_PATCH_SPEC = "update_patch_spec";
    public static final int TYPE_UPDATE_PATCH = 1;

    /** Set once the user has seen the result of a hot patch. */
    public static boolean patchResult = false;

    /** The update patch kept from the last fetch, or null. */
    public static PatchSpec getUpdatePatchSpec() {
        String json = GlobalVariable.getSharedPreferences().decodeString(KEY_UPDATE_PATCH_SPEC, null);
        return json == null ? null : JsonUtils.fromJson(json, PatchSpec.class);
    }

    /** Keeps the patches given (JSON list) as the server's current offer. */
    public static void savePatchSpecs(String json) {
        List<PatchSpec> specs = JsonUtils.fromJson(json, new TypeToken<List<PatchSpec>>() {
        }.getType());
        PatchSpec update = null;
        if (specs != null) {
            for (PatchSpec spec : specs) {
                if (spec.patchType == TYPE_UPDATE_PATCH) {
                    update = spec;
                } else {
                    LogUtil.infoLog(TAG, "hot patch " + spec.patchName + " " + spec.patchVersion + " not applied");
                }
            }
        }
        if (update == null) {
            GlobalVariable.getSharedPreferences().removeValueForKey(KEY_UPDATE_PATCH_SPEC);
        } else {
            GlobalVariable.getSharedPreferences().encode(KEY_UPDATE_PATCH_SPEC, JsonUtils.toJson(update));
        }
    }

    /** Fetches the server's patches in the background. */
    public static void startPatchWorker(Context context) {
        final String url = LocalInfo.getInstance().getServAddr() + "/api/patch/specs?version="
                + LocalInfo.getInstance().getVersionName();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder().url(url).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        savePatchSpecs(response.body().string());
                    } else {
                        LogUtil.warnLog(TAG, "patch specs: http " + response.code());
                    }
                } catch (IOException e) {
                    LogUtil.warnLog(TAG, "patch specs not fetched: " + e.getMessage());
                }
            }
        }, "PatchWorker");
        worker.setDaemon(true);
        worker.start();
    }

    /** Starts the app again from its launcher screen. */
    public static void restartApplication(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
