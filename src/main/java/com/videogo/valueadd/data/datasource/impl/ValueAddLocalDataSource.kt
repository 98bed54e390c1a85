/*
 * Serves the value-add data source contract from the local Realm database, with both methods
 * answering with fixed empty values and reading no stored data.
 */
package com.videogo.valueadd.data.datasource.impl

import com.oblatix.ezdatasource.BaseRepository
import com.oblatix.ezdatasource.DbDataSource
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented
import com.oblatix.ezdatasource.db.DbSession
import com.oblatix.ezdatasource.db.RealmSession
import com.videogo.data.db.RealmManager
import com.videogo.valueadd.data.bean.ValueAddPopupData
import com.videogo.valueadd.data.datasource.ValueAddDataSource

class ValueAddLocalDataSource(repository: BaseRepository) :
    DbDataSource(repository),
    ValueAddDataSource {

    /**
     * Each session opens the Realm whose name RealmManager.getRealmName(false) returns.
     */
    override fun newSession(): DbSession = RealmSession(RealmManager.getRealmName(false))

    @Unimplemented
    override fun getValueAddPopupConfig(rnVersions: String): ValueAddPopupData {
        // Returns popup data wrapping an empty rule list whatever rnVersions is, so this source
        // yields no popup rules.
        return ValueAddPopupData(emptyList())
    }

    @Unimplemented
    override fun getValueAddPopupLink(
        deviceSerial: String,
        channelNo: Int,
        popupId: Int,
        subKey: String,
        rnVersions: String
    ): String {
        // Ignores all five arguments and returns an empty link.
        return ""
    }
}
