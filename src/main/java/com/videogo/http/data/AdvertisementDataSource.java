/*
 * Declares the advertisement operations, with @DataSource naming AdvertisementRealmDataSource as
 * the local implementation and AdvertisementRemoteDataSource as the remote one. Methods marked
 * MethodType.WRITE save, delete or report data. The plain @Method ones return advertisement lists,
 * playback advertisement info, task completion info, or string lists. saveAdvertisement, the
 * single-int getAdvertisement and deleteAdvertisement declare no checked exception; every other
 * method can throw VideoGoNetSDKException.
 */
package com.videogo.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.data.impl.AdvertisementRealmDataSource;
import com.videogo.http.data.impl.AdvertisementRemoteDataSource;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo;
import com.videogo.model.v3.advertisement.TaskComplementInfo;

import java.util.List;

@DataSource(local = AdvertisementRealmDataSource.class, remote = AdvertisementRemoteDataSource.class)
public interface AdvertisementDataSource {
    @Method(MethodType.WRITE)
    void saveAdvertisement(List<Advertisement> advertisement);
    @Method
    List<Advertisement> getAdvertisement(int position);
    @Method(MethodType.WRITE)
    void deleteAdvertisement(int id);
    /**
     * This overload takes its query as one parameter object. The overload below takes the same
     * kind of query as separate fields ending in format.
     */
    @Method
    List<Advertisement> getAdvertisement(AdvertisementInfoParameter parameter) throws VideoGoNetSDKException;
    @Method
    List<Advertisement> getAdvertisement(int platform, int advertisementPosition, int version, int screenType, int compatibilityType, int socialType,
                                         String userId, String sign, String deviceSerial, String gpsPoi, int orientation, String format) throws VideoGoNetSDKException;
    @Method
    List<PlaybackAdvertisementInfo> getPlaybackAdvertisementInfo(String userId, int reqType, int index, String format) throws VideoGoNetSDKException;
    /**
     * A WRITE method that returns nothing, so a caller learns of failure only through the thrown
     * exception.
     */
    @Method(MethodType.WRITE)
    void reportedAdSdkData(int bizType, int adId, int subType) throws VideoGoNetSDKException;
    @Method
    TaskComplementInfo getAdTaskComplementIntegral(String kAdTaskComplementIntegral) throws VideoGoNetSDKException;
    @Method
    List<String> getAdvertisementPictures(int id) throws VideoGoNetSDKException;
    @Method
    List<String> getAppList() throws VideoGoNetSDKException;
}
