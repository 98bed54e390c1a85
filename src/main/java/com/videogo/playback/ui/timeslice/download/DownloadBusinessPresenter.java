/*
 * Loads a day's cloud videos sorted for the trim view, and for a chosen cut checks which stored
 * files it overlaps and queues one download covering the cut. The checks run in order: no
 * overlapping file, mixed video kinds, more than MAX_FILES checksums, encrypted files without a
 * password, and too little free space; the first that fails tells the view and stops. The queued
 * task is a copy of the first overlapping file with the cut's times and the camera's serial and
 * channel.
 */
package com.videogo.playback.ui.timeslice.download;

import android.os.StatFs;
import android.text.TextUtils;

import com.videogo.data.cloud.CloudRepository;
import com.videogo.local.download.DownloadHelper;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LocalInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads a day's cloud videos and queues the download of the chosen cut with DownloadHelper. A cut
 * may span at most MAX_FILES stored files of one kind.
 */
public class DownloadBusinessPresenter extends BasePresenter implements DownloadBusinessContact.Presenter {

    /** Files (distinct checksums) one download may span. */
    public static final int MAX_FILES = 2;

    private final DownloadBusinessContact.View view;

    public DownloadBusinessPresenter(DownloadBusinessContact.View view) {
        this.view = view;
    }

    @Override
    public void loadCloudVideo(String deviceSerial, int channelNo, String date, CloudFile forwardRecord) {
        view.onLoadingCloudVideos();
        subscribeAsync(CloudRepository.getCloudVideo(deviceSerial, channelNo, -1, date).rxGet(), new Observer<List<CloudFile>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<CloudFile> cloudFiles) {
                // Sorts a new list by CloudFile's natural order, leaving the repository's list
                // untouched; a null result becomes an empty list.
                List<CloudFile> sorted = cloudFiles == null ? new ArrayList<CloudFile>() : new ArrayList<>(cloudFiles);
                Collections.sort(sorted);
                view.displayCloudVideo(sorted);
            }

            @Override
            public void onError(Throwable e) {
                view.displayLoadCloudVideoFailed();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void downloadCloudTimeSlot(PlaybackDeviceCameraInfo deviceCameraInfo, List<CloudFile> cloudFiles, Date start,
                                      Date end, String password, String picPath) {
        long startTime = start.getTime();
        long endTime = end.getTime();
        List<CloudFile> inCut = new ArrayList<>();
        for (CloudFile cloudFile : cloudFiles) {
            // A file counts when it overlaps the cut at all. With a cut of 10:00 to 10:05, a file
            // from 09:58 to 10:01 counts, while one ending exactly at 10:00 does not.
            if (cloudFile.getStartTime() < endTime && cloudFile.getStopTime() > startTime) {
                inCut.add(cloudFile);
            }
        }
        if (inCut.isEmpty()) {
            view.noValidCloudFiles();
            return;
        }
        // One kind of video per download: the cut ends with the last file of the first kind.
        CloudFile first = inCut.get(0);
        List<String> checksums = new ArrayList<>();
        long size = 0;
        boolean crypt = false;
        for (int i = 0; i < inCut.size(); i++) {
            CloudFile cloudFile = inCut.get(i);
            // At i == 0 the file is compared with itself, so i - 1 is never negative when a
            // mismatch is reported; the view gets the last file of the first kind and a length of
            // 0.
            if (!TextUtils.equals(first.getCloudType(), cloudFile.getCloudType())) {
                view.tooManyVideoType(inCut.get(i - 1), 0);
                return;
            }
            // A missing checksum counts as the empty string, so all such files share one slot.
            String checksum = cloudFile.getChecksum() == null ? "" : cloudFile.getChecksum();
            if (!checksums.contains(checksum)) {
                // Files sharing a checksum count once. With checksums a, a, b, c, the fourth file
                // finds two checksums already held, so the third file (b) is reported as the last
                // one the cut may include.
                if (checksums.size() == MAX_FILES) {
                    view.tooManyCheckSum(inCut.get(i - 1), 0);
                    return;
                }
                checksums.add(checksum);
            }
            // Whole file sizes are added even when the cut takes only part of a file, so the space
            // check errs high.
            size += cloudFile.getFileSize();
            crypt |= cloudFile.getCrypt() != 0;
        }
        // Any encrypted file in the cut requires a non-empty password.
        if (crypt && TextUtils.isEmpty(password)) {
            view.onCloudFileCrypt();
            return;
        }
        if (size > freeSpace()) {
            view.displayDownloadSpaceFull();
            return;
        }
        CloudFile slot = new CloudFile();
        // Copies the first file's fields, then swaps in the cut's bounds, so the task covers the
        // cut rather than that single file.
        slot.copy(first);
        slot.setStartTime(startTime);
        slot.setStopTime(endTime);
        slot.setDeviceSerial(deviceCameraInfo.getDeviceSerial());
        slot.setChannelNo(deviceCameraInfo.getChannelNo());
        int result = DownloadHelper.getInstance().addTask(deviceCameraInfo.getDeviceSerial(), slot);
        // A task that is already queued also counts as started; any other result shows the
        // too-many-downloads toast.
        if (result == DownloadHelper.ADD_OK || result == DownloadHelper.ADD_ALREADY) {
            view.displayStartDownloadingVideo();
        } else {
            view.showToast(com.videogo.playback.R.string.cloud_download_too_many);
        }
    }

    private static long freeSpace() {
        // getExternalFilesDir returns null when shared storage is unavailable; internal storage is
        // then measured instead.
        File dir = LocalInfo.getInstance().getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = LocalInfo.getInstance().getContext().getFilesDir();
        }
        StatFs statFs = new StatFs(dir.getPath());
        return statFs.getAvailableBytes();
    }
}
