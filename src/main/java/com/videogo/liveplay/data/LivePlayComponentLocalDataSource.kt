/*
 * Database-backed side of the data source: it opens Realm sessions on the component's own
 * database, and its upload method has no local work, so it returns at once.
 */
package com.videogo.liveplay.data

import com.oblatix.ezdatasource.BaseRepository
import com.oblatix.ezdatasource.DbDataSource
import com.oblatix.ezdatasource.db.DbSession
import com.oblatix.ezdatasource.db.RealmSession
import com.videogo.data.db.RealmManager
import com.videogo.play.component.app.PlayPerception
import okhttp3.FormBody

internal class LivePlayComponentLocalDataSource(repository: BaseRepository?) :
    DbDataSource(repository), LivePlayComponentDataSource {

    /**
     * Each session opens the Realm named by RealmManager for "play_component", with
     * PlayPerception.INSTANCE as the context argument.
     */
    override fun newSession(): DbSession {
        return RealmSession(
            RealmManager.getRealmName(false, "play_component"),
            PlayPerception.INSTANCE
        )
    }

    override fun uploadRqCodeDataInfo(bizType: String, uuid: String, data: FormBody) {
    }
}
