/*
 * Local side of the ad SDK data source. It opens Realm sessions on its own named database, while
 * each data method returns an empty list or a default config, or does nothing, without touching
 * that session.
 */
package com.videogo.adsdk.data.datasource

import com.oblatix.ezdatasource.BaseRepository
import com.oblatix.ezdatasource.DbDataSource
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented
import com.oblatix.ezdatasource.db.DbSession
import com.oblatix.ezdatasource.db.RealmSession
import com.videogo.adsdk.app.OblatixAdSdk
import com.videogo.adsdk.data.model.AdSdkConfigInfo
import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.data.db.RealmManager

class AdSdkLocalDataSource(repository: BaseRepository?) : DbDataSource(repository),
    AdSdkDataSource {

    override fun newSession(): DbSession {
        // A new RealmSession is built on every call, and the database name comes from RealmManager
        // given false and the "ad_sdk" key.
        return RealmSession(RealmManager.getRealmName(false, "ad_sdk"), OblatixAdSdk)
    }

    @Unimplemented
    override fun getAdvertisement(slotId: Int, bid: String): List<AdvertisementInfo>? = emptyList()

    @Unimplemented
    override fun getAppConfig(): List<String>? = emptyList()

    @Unimplemented
    override fun sdkAdStatistic(operationType: Int, adSource: Int, slotId: Int) {
    }

    @Unimplemented
    override fun getAdSdkConfig(): AdSdkConfigInfo {
        return AdSdkConfigInfo()
    }
}
