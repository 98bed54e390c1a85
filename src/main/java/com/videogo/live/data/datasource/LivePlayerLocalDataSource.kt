/*
 * Realm-backed local counterpart of the live-player data source. It opens sessions on the
 * "live_play" realm, and every operation is marked @Unimplemented: the setters do nothing and the
 * two getters return null.
 */
package com.videogo.live.data.datasource

import com.oblatix.ezdatasource.BaseRepository
import com.oblatix.ezdatasource.DbDataSource
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented
import com.oblatix.ezdatasource.db.DbSession
import com.oblatix.ezdatasource.db.RealmSession
import com.videogo.data.db.RealmManager
import com.videogo.live.app.LivePlayComponent
import com.videogo.live.data.bean.BabyInfo
import com.videogo.live.data.bean.SmartStatisticInfo

class LivePlayerLocalDataSource(repository : BaseRepository?) : DbDataSource(repository),LivePlayerDataSource {

    /**
     * Each call builds a new RealmSession for the "live_play" realm name, bound to
     * LivePlayComponent.INSTANCE.
     */
    override fun newSession(): DbSession = RealmSession(RealmManager.getRealmName(false, "live_play"),  LivePlayComponent.INSTANCE)

    @Unimplemented
    override fun configDeviceRoiInfo(
        deviceSerial: String,
        channelNo: Int,
        x: Float,
        y: Float,
        width: Float,
        height: Float
    ) {

    }

    @Unimplemented
    override fun configDeviceTalkMode(deviceSerial: String, channelNo: Int, duplex: Boolean) {

    }

    @Unimplemented
    override fun updateCallStatus(callId: String, msgStatus: Int) {

    }

    /**
     * Both getters return null, so callers get no baby or statistics data from this source.
     */
    @Unimplemented
    override fun getBabyInfo(deviceSerial: String): BabyInfo? {
        return null;
    }

    @Unimplemented
    override fun getSmartStatisticInfo(deviceSerial: String): SmartStatisticInfo? {
        return null;
    }

    @Unimplemented
    override fun setAlarmMessageRead(alarmId: String) {

    }


}
