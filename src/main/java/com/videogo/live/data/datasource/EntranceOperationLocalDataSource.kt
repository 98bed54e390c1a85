/*
 * Realm-backed local side of the entrance-operation data source. It opens sessions on the
 * "live_play" realm, but every call-control, caller-info and unlock operation returns null, so
 * none of these requests get data from local storage.
 */
package com.videogo.live.data.datasource

import com.oblatix.ezdatasource.BaseRepository
import com.oblatix.ezdatasource.DbDataSource
import com.oblatix.ezdatasource.db.DbSession
import com.oblatix.ezdatasource.db.RealmSession
import com.videogo.data.db.RealmManager
import com.videogo.live.app.LivePlayComponent
import com.videogo.live.data.bean.CallerInfo
import com.videogo.live.data.bean.NormalIsapiRes
import com.videogo.live.data.bean.UserDeviceResp

class EntranceOperationLocalDataSource(repository : BaseRepository?) : DbDataSource(repository),EntranceOperationDataSource  {

    /**
     * Each call builds a new RealmSession for the "live_play" realm name, bound to
     * LivePlayComponent.INSTANCE.
     */
    override fun newSession(): DbSession = RealmSession(RealmManager.getRealmName(false, "live_play"),  LivePlayComponent.INSTANCE)

    override fun answer(deviceSerial: String): UserDeviceResp? {
        return null
    }

    override fun getCallerInfo(deviceSerial: String, channelNo: Int): CallerInfo? {
        return null
    }

    override fun hangup(deviceSerial: String): UserDeviceResp? {
        return null
    }

    override fun refuse(deviceSerial: String): UserDeviceResp? {
        return null
    }

    override fun unlock(deviceSerial: String, lockId: Int, channelNo: Int, type: Int): NormalIsapiRes? {
        return null
    }
}
