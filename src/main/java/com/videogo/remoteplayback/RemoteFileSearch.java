package com.videogo.remoteplayback;

import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.player.StreamClientManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The recordings of one day that a playback screen shows: those found on the device's storage
 * (searched through the stream SDK) and the cloud files handed in, with the day's bounds.
 */
public class RemoteFileSearch {

    private Calendar currentDayStart;
    private Calendar currentDayEnd;
    private volatile boolean searchDone;
    private volatile boolean abort;
    private List<CloudFile> cloudFileList = new ArrayList<>();
    private List<RemoteFileInfo> fileList = new ArrayList<>();
    /** Storage searches run on this object beyond the first. */
    private int retryCount;
    private int searchCount;
    /** Why the last storage search could not run (-1: no device or time range), 0 when it ran. */
    private int remoteErrorCode;
    /** The error of fetching the day's cloud files, 0 when they came (set by whoever fetches them). */
    private int cloudErrorCode;

    public RemoteFileSearch() {
        setCurrentDate(Calendar.getInstance());
    }

    /** Sets the day searched: from its first to its last millisecond. */
    public void setCurrentDate(Calendar date) {
        if (date == null) {
            return;
        }
        Calendar start = (Calendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        currentDayStart = start;
        currentDayEnd = end;
    }

    public Calendar getCurrentDayStart() {
        return currentDayStart;
    }

    public Calendar getCurrentDayEnd() {
        return currentDayEnd;
    }

    public boolean isSearchDone() {
        return searchDone;
    }

    public void setSearchDone(boolean searchDone) {
        this.searchDone = searchDone;
    }

    public List<CloudFile> getCloudFileList() {
        return cloudFileList;
    }

    public void setCloudFiles(List<CloudFile> cloudFiles) {
        cloudFileList = cloudFiles == null ? new ArrayList<CloudFile>() : cloudFiles;
    }

    public List<RemoteFileInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<RemoteFileInfo> fileList) {
        this.fileList = fileList == null ? new ArrayList<RemoteFileInfo>() : fileList;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRemoteErrorCode() {
        return remoteErrorCode;
    }

    public int getCloudErrorCode() {
        return cloudErrorCode;
    }

    public void setCloudErrorCode(int cloudErrorCode) {
        this.cloudErrorCode = cloudErrorCode;
    }

    /** Stops a search under way: what it has not yet found is dropped. */
    public void setAbort() {
        abort = true;
    }

    /** Searches a device on the local network. */
    public void searchFile(DeviceInfoEx deviceInfoEx, int channelNo, Calendar startTime, Calendar stopTime) {
        searchFileNew(deviceInfoEx == null ? null : deviceInfoEx.getDeviceID(), channelNo, startTime, stopTime,
                deviceInfoEx == null ? null : deviceInfoEx.getDeviceID(), null);
    }

    /**
     * Searches the storage of the device that records the channel ({@code searchSerial}, a
     * recorder for a camera behind one) over the time range; the list found replaces the file
     * list. {@code searchEvent}, the caller's log record of the search, is filled by the caller.
     */
    public void searchFileNew(String searchSerial, int channelNo, Calendar startTime, Calendar stopTime,
                              String deviceSerial, Object searchEvent) {
        abort = false;
        searchDone = false;
        if (searchCount++ > 0) {
            retryCount++;
        }
        List<RemoteFileInfo> found = new ArrayList<>();
        remoteErrorCode = searchSerial != null && startTime != null && stopTime != null ? 0 : -1;
        if (remoteErrorCode == 0) {
            List<long[]> spans = StreamClientManager.getInstance().getEZStreamClientManager()
                    .searchRecordFile(searchSerial, channelNo, startTime.getTimeInMillis(), stopTime.getTimeInMillis());
            for (long[] span : spans) {
                if (abort) {
                    return;
                }
                RemoteFileInfo info = new RemoteFileInfo();
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(span[0]);
                Calendar stop = Calendar.getInstance();
                stop.setTimeInMillis(span[1]);
                info.setStartTime(start);
                info.setStopTime(stop);
                info.setFileName(deviceSerial + "_" + channelNo + "_" + span[0]);
                found.add(info);
            }
        }
        if (abort) {
            return;
        }
        fileList = found;
        searchDone = true;
    }
}
