/*
 * Builds the smart-scene requests, each an anonymous BaseDataRequest that declares which of the
 * two sides it has and how to run them. The two reads have both sides and set localAfterRemote to
 * CHAIN_PRE_RESULT, so the remote result reaches the store as preResult, is stored and is read
 * back; with no remote result the store is only read. Running a scene is remote only, and closing
 * a template card is local only. Each store step opens its own session through openLocal and
 * releases it in a finally block.
 */
package com.videogo.data.smart;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.smart.impl.SmartSceneRealmDataSource;
import com.videogo.data.smart.impl.SmartSceneRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.smart.ScenePageResp;
import com.videogo.model.v3.smart.SceneInfo;
import com.videogo.model.v3.smart.TemplateSceneInfo;

import java.util.List;

/**
 * Requests on SmartSceneDataSource, each served by the local store (SmartSceneRealmDataSource) and
 * the remote source (SmartSceneRemoteDataSource) as the request's caller chooses (see DataRequest);
 * what a remote call fetches is kept locally.
 */
public class SmartSceneRepository extends BaseRepository {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SmartSceneRepository sInstance;

    public static SmartSceneRepository getInstance() {
        if (sInstance == null) {
            synchronized (SmartSceneRepository.class) {
                if (sInstance == null) {
                    sInstance = new SmartSceneRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call opens a new session; the caller owns it and must release it, as each rawLocal here
     * does in finally, even when the store throws.
     */
    private static SmartSceneRealmDataSource openLocal() {
        SmartSceneRealmDataSource source = new SmartSceneRealmDataSource(getInstance());
        source.initDbSession();
        return source;
    }

    public static DataRequest<List<SceneInfo>, VideoGoNetSDKException> getSmartSceneList(final int groupId) {
        return new BaseDataRequest<List<SceneInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_PRE_RESULT;
            }

            // preResult is the scene list the remote side fetched, or null, in which case the
            // store returns the group's kept scenes unchanged.
            @Override
            public List<SceneInfo> rawLocal(List<SceneInfo> preResult) {
                SmartSceneRealmDataSource source = openLocal();
                try {
                    return source.getSmartSceneList(groupId, preResult);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<SceneInfo> rawRemote(List<SceneInfo> preResult) throws VideoGoNetSDKException {
                // A fresh remote source per call. A server answer with no data comes back as an
                // empty list, which the store then treats as the group having no scenes, deleting
                // the kept ones.
                return new SmartSceneRemoteDataSource(getInstance()).getSmartSceneList(groupId, preResult);
            }
        };
    }

    public static DataRequest<ScenePageResp, VideoGoNetSDKException> getSmartScenePage() {
        return new BaseDataRequest<ScenePageResp, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_PRE_RESULT;
            }

            // A non-null preResult replaces the kept scenes and automations before the page is
            // read back from the store.
            @Override
            public ScenePageResp rawLocal(ScenePageResp preResult) {
                SmartSceneRealmDataSource source = openLocal();
                try {
                    return source.getSmartScenePage(preResult);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public ScenePageResp rawRemote(ScenePageResp preResult) throws VideoGoNetSDKException {
                return new SmartSceneRemoteDataSource(getInstance()).getSmartScenePage(preResult);
            }
        };
    }

    /** Runs a manual scene; true once the server ran it. */
    public static DataRequest<Boolean, VideoGoNetSDKException> executeSmartScene(final int sceneId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // The answer carries no data; TRUE means executeSmartScene returned without
                // throwing.
                new SmartSceneRemoteDataSource(getInstance()).executeSmartScene(sceneId);
                return Boolean.TRUE;
            }
        };
    }

    /** Keeps a template card the user closed (local only). */
    public static DataRequest<Void, VideoGoNetSDKException> saveTemplateSceneInfo(final TemplateSceneInfo templateSceneInfo) {
        return new BaseDataRequest<Void, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            // The store marks the card closed before saving it; null is the only result a Void
            // request can give.
            @Override
            public Void rawLocal(Void preResult) {
                SmartSceneRealmDataSource source = openLocal();
                try {
                    source.saveTemplateSceneInfo(templateSceneInfo);
                    return null;
                } finally {
                    source.getDbSession().release();
                }
            }
        };
    }
}
