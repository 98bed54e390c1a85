/*
 * Singleton repository for detectors. Its local side is an in-memory map from device serial to
 * detector list, and its remote side is DetectorApi. getDetector uses both: rawLocal stores a
 * non-null preceding result in the map, or returns the stored copy when that result is null.
 * getDetectorBySubSerial and saveDetector touch only the map, while getDetectorByIpc only calls
 * the server. The map lives as long as the process and is shared through getInstance.
 */
package com.videogo.data.detector;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DetectorApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.detector.DetectorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The detectors of each device: the local store keeps, for this process, the last list fetched or
 * saved per device serial; the remote source is DetectorApi.
 */
public class DetectorRepository extends BaseRepository {

    private static volatile DetectorRepository sInstance;

    /** Device serial -> its detectors. */
    private final Map<String, List<DetectorInfo>> mDetectors = new ConcurrentHashMap<>();

    public static DetectorRepository getInstance() {
        if (sInstance == null) {
            synchronized (DetectorRepository.class) {
                if (sInstance == null) {
                    sInstance = new DetectorRepository();
                }
            }
        }
        return sInstance;
    }

    /** The detectors of the device; a remote result replaces the stored list. */
    public static DataRequest<List<DetectorInfo>, VideoGoNetSDKException> getDetector(final String deviceSerial) {
        return new BaseDataRequest<List<DetectorInfo>, VideoGoNetSDKException>() {
            @Override
            protected int localAfterRemote() {
                // With this setting rawLocal handles a preceding result: a non-null one is stored
                // below, and a null one falls back to the map.
                return CHAIN_PRE_RESULT;
            }

            @Override
            public List<DetectorInfo> rawLocal(List<DetectorInfo> preResult) {
                // ConcurrentHashMap rejects null keys, so a null serial skips the map and passes
                // preResult through.
                if (deviceSerial == null) {
                    return preResult;
                }
                if (preResult != null) {
                    // A copy is stored, so later changes to the returned list do not alter the
                    // stored one.
                    getInstance().mDetectors.put(deviceSerial, new ArrayList<>(preResult));
                    return preResult;
                }
                List<DetectorInfo> stored = getInstance().mDetectors.get(deviceSerial);
                // A copy is handed out for the same reason; null means nothing is stored for this
                // serial.
                return stored == null ? null : new ArrayList<>(stored);
            }

            @Override
            public List<DetectorInfo> rawRemote(List<DetectorInfo> preResult) throws VideoGoNetSDKException {
                List<DetectorInfo> detectors = RetrofitFactory.createV3().create(DetectorApi.class)
                        .getDetectors(deviceSerial).execute().data;
                // A missing data field becomes an empty list, which is non-null and so would
                // replace the stored list in rawLocal.
                return detectors == null ? new ArrayList<DetectorInfo>() : detectors;
            }
        };
    }

    /** The stored detector with this sub serial, whichever device it belongs to; null when none. */
    public static DataRequest<DetectorInfo, VideoGoNetSDKException> getDetectorBySubSerial(final String detectorSubSerial) {
        return new BaseDataRequest<DetectorInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public DetectorInfo rawLocal(DetectorInfo preResult) {
                // A null or empty sub serial matches nothing, so the scan is skipped.
                if (TextUtils.isEmpty(detectorSubSerial)) {
                    return null;
                }
                // Scans each device's list in the map's iteration order, which ConcurrentHashMap
                // leaves unspecified, so a sub serial present under two devices may resolve to
                // either.
                for (List<DetectorInfo> detectors : getInstance().mDetectors.values()) {
                    for (DetectorInfo detector : detectors) {
                        if (detector != null && detectorSubSerial.equals(detector.getDetectorSubSerial())) {
                            // The stored object itself is returned, not a copy, so changes to it
                            // show up in the map.
                            return detector;
                        }
                    }
                }
                return null;
            }
        };
    }

    /** The detectors linked to the camera, from the server. */
    public static DataRequest<List<DetectorInfo>, VideoGoNetSDKException> getDetectorByIpc(final String ipcSerial) {
        return new BaseDataRequest<List<DetectorInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            public List<DetectorInfo> rawRemote(List<DetectorInfo> preResult) throws VideoGoNetSDKException {
                List<DetectorInfo> detectors = RetrofitFactory.createV3().create(DetectorApi.class)
                        .getDetectorsByIpc(ipcSerial).execute().data;
                // Results here are not put in the map, since this request has no local side.
                return detectors == null ? new ArrayList<DetectorInfo>() : detectors;
            }
        };
    }

    /** Stores the device's detectors as given. */
    public static DataRequest<List<DetectorInfo>, VideoGoNetSDKException> saveDetector(final String deviceSerial, final List<DetectorInfo> detectors) {
        return new BaseDataRequest<List<DetectorInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<DetectorInfo> rawLocal(List<DetectorInfo> preResult) {
                // A null serial or list leaves the map as it was; the given list is still
                // returned.
                if (deviceSerial != null && detectors != null) {
                    getInstance().mDetectors.put(deviceSerial, new ArrayList<>(detectors));
                }
                return detectors;
            }
        };
    }
}
