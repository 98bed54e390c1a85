package com.videogo.log.scene;

import android.content.Context;
import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Scene logs of a page: {@link #init} opens the page's business scene (its type and a fresh id),
 * each entry logged through {@link #with} carries them, and {@link #sceneComplete} closes it.
 */
public final class EzvizSceneLog {

    /** An open business scene. */
    private static final class Scene {
        final String businessType;
        final String businessId;

        Scene(String businessType) {
            this.businessType = businessType;
            this.businessId = generateReportId();
        }
    }

    private static final Map<Object, Scene> SCENES = new WeakHashMap<>();

    /** Scenes opened by a string id, held until they are completed. Guarded by SCENES. */
    private static final Map<Object, Scene> NAMED_SCENES = new HashMap<>();

    private static Map<Object, Scene> scenesOf(Object context) {
        return context instanceof String ? NAMED_SCENES : SCENES;
    }

    /** The page (a Context) or the named scene (its id) whose scene this log belongs to. */
    private final Object context;

    private EzvizSceneLog(Object context) {
        this.context = context;
    }

    public static EzvizSceneLog with(Context context) {
        return new EzvizSceneLog(context);
    }

    /** The log of a scene that no page holds, by its id (an RN scene such as a hot update). */
    public static EzvizSceneLog with(String sceneId) {
        return new EzvizSceneLog(sceneId);
    }

    /** A new id for a business, an operation or a trace: 32 hex digits. */
    public static String generateReportId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Opens the page's business scene of this type, with a fresh business id. */
    public EzvizSceneLog init(String businessType) {
        synchronized (SCENES) {
            scenesOf(context).put(context, new Scene(businessType));
        }
        return this;
    }

    private Scene scene() {
        synchronized (SCENES) {
            return context == null ? null : scenesOf(context).get(context);
        }
    }

    public void sceneLog(SceneOperationLogInfo info) {
        if (info == null) {
            return;
        }
        Scene scene = scene();
        if (scene != null) {
            if (TextUtils.isEmpty(info.businessId)) {
                info.businessId = scene.businessId;
            }
            if (TextUtils.isEmpty(info.businessType)) {
                info.businessType = scene.businessType;
            }
        }
        OblatixLog.log(info);
    }

    public void sceneError(SceneErrorLogInfo info) {
        if (info == null) {
            return;
        }
        Scene scene = scene();
        if (scene != null) {
            if (TextUtils.isEmpty(info.businessId)) {
                info.businessId = scene.businessId;
            }
            if (TextUtils.isEmpty(info.businessType)) {
                info.businessType = scene.businessType;
            }
        }
        OblatixLog.log(info);
    }

    /** Closes the page's business scene; later entries of the page carry no business. */
    public static void sceneComplete(Context context) {
        Scene scene;
        synchronized (SCENES) {
            scene = SCENES.remove(context);
        }
        if (scene != null) {
            logComplete(scene.businessType, scene.businessId);
        }
    }

    /** Closes every open scene of this business type. */
    public static void sceneComplete(String businessType) {
        synchronized (SCENES) {
            for (Map<Object, Scene> scenes : java.util.Arrays.asList(SCENES, NAMED_SCENES)) {
                for (Map.Entry<Object, Scene> entry : new java.util.ArrayList<>(scenes.entrySet())) {
                    if (TextUtils.equals(entry.getValue().businessType, businessType)) {
                        scenes.remove(entry.getKey());
                        logComplete(businessType, entry.getValue().businessId);
                    }
                }
            }
        }
    }

    private static void logComplete(String businessType, String businessId) {
        SceneOperationLogInfo info = new SceneOperationLogInfo();
        info.businessType = businessType;
        info.businessId = businessId;
        info.operationType = "scene_complete";
        OblatixLog.log(info);
    }
}
