/*
 * Keeps smart-scene data in a Realm store named through RealmManager, and each read does its write
 * first inside one transaction via executeTransaction. When a fetched value is given it replaces
 * the kept rows, and then the rows are selected back, so callers get what the store holds rather
 * than the fetched objects themselves. The template cards' closed flag is the one piece of state
 * that survives a refetch: saveTemplateSceneInfo sets it, and getSmartScenePage copies it onto
 * freshly fetched cards.
 */
package com.videogo.data.smart.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.data.smart.SmartSceneDataSource;
import com.videogo.http.bean.v3.smart.ScenePageResp;
import com.videogo.model.v3.smart.AutoSceneInfo;
import com.videogo.model.v3.smart.SceneInfo;
import com.videogo.model.v3.smart.TemplateSceneInfo;

import java.util.List;

/**
 * The smart scenes kept on the phone: the scenes, automations and template cards last fetched, and
 * which template cards the user closed (kept across fetches).
 */
public class SmartSceneRealmDataSource extends DbDataSource implements SmartSceneDataSource {

    public SmartSceneRealmDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(RealmManager.getRealmName(false, "smart"));
    }

    /** Stores the group's scenes just fetched (when given) in place of the kept ones, then reads them. */
    @Override
    public List<SceneInfo> getSmartSceneList(final int groupId, final List<SceneInfo> fetched) {
        return executeTransaction(new DbProcess<List<SceneInfo>>() {
            @Override
            public List<SceneInfo> process(DbSession session) {
                BaseDao<SceneInfo, Object> dao = session.dao(SceneInfo.class);
                if (fetched != null) {
                    // Deleting the group's rows first drops scenes the server no longer lists;
                    // only this group's rows are touched.
                    dao.delete(new Query().equalTo("groupId", groupId));
                    for (SceneInfo scene : fetched) {
                        // Stamping groupId on each fetched scene ensures that the select below,
                        // which filters on groupId, finds every one of them.
                        scene.setGroupId(groupId);
                    }
                    dao.insertOrUpdate(fetched);
                }
                return dao.select(new Query().equalTo("groupId", groupId));
            }
        });
    }

    /**
     * Stores the page just fetched (when given), keeping the close mark of the template cards the
     * user closed, then reads the page back.
     */
    @Override
    public ScenePageResp getSmartScenePage(final ScenePageResp fetched) {
        return executeTransaction(new DbProcess<ScenePageResp>() {
            @Override
            public ScenePageResp process(DbSession session) {
                BaseDao<SceneInfo, Object> sceneDao = session.dao(SceneInfo.class);
                BaseDao<AutoSceneInfo, Object> autoDao = session.dao(AutoSceneInfo.class);
                BaseDao<TemplateSceneInfo, Object> templateDao = session.dao(TemplateSceneInfo.class);
                if (fetched != null) {
                    // Scenes and automations are replaced wholesale, not per id, so rows absent
                    // from the fetched page disappear.
                    sceneDao.truncate();
                    sceneDao.insertOrUpdate(fetched.getSceneVos());
                    autoDao.truncate();
                    autoDao.insertOrUpdate(fetched.getAutomationVos());
                    // With no template list in the page, the kept cards and their closed flags are
                    // left as they are.
                    if (fetched.getTemplateSceneVos() != null) {
                        for (TemplateSceneInfo template : fetched.getTemplateSceneVos()) {
                            // Closed flags must be read before the template table is truncated
                            // below; otherwise a card the user closed would come back open. For
                            // example, a kept card 7 marked closed plus a fetched card 7 marked
                            // open yields card 7 stored closed.
                            TemplateSceneInfo kept = templateDao.selectById(template.getTemplateSceneId());
                            if (kept != null && kept.isTemplateSceneClose()) {
                                template.setTemplateSceneClose(true);
                            }
                        }
                        templateDao.truncate();
                        templateDao.insertOrUpdate(fetched.getTemplateSceneVos());
                    }
                }
                ScenePageResp page = new ScenePageResp();
                page.setSceneVos(sceneDao.selectAll());
                page.setAutomationVos(autoDao.selectAll());
                page.setTemplateSceneVos(templateDao.selectAll());
                return page;
            }
        });
    }

    @Unimplemented
    @Override
    public void executeSmartScene(int sceneId) {
    }

    /** Keeps the card as closed, so later fetches of the page keep it closed. */
    @Override
    public void saveTemplateSceneInfo(final TemplateSceneInfo templateSceneInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // Sets the flag on the caller's own object, which the store then saves through
                // insertOrUpdate.
                templateSceneInfo.setTemplateSceneClose(true);
                session.dao(TemplateSceneInfo.class).insertOrUpdate(templateSceneInfo);
                return null;
            }
        });
    }
}
