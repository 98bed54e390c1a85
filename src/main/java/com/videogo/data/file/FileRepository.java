/*
 * Wraps file uploads as requests with no local step. Both uploadFile overloads return a request
 * whose rawRemote builds a FileRemoteDataSource on the shared instance and returns the server's
 * FileInfo for the upload. One overload sends a file from disk; the other sends bytes held in
 * memory.
 */
package com.videogo.data.file;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.file.impl.FileRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.file.FileInfo;

import java.io.File;

/** File uploads; remote only (nothing is kept locally). */
public class FileRepository extends BaseRepository {

    /**
     * volatile makes the instance built under the lock fully visible to threads that skip the
     * lock.
     */
    private static volatile FileRepository sInstance;

    public static FileRepository getInstance() {
        // Double-checked locking, so that at most one instance is built even when several threads
        // ask at once.
        if (sInstance == null) {
            synchronized (FileRepository.class) {
                if (sInstance == null) {
                    sInstance = new FileRepository();
                }
            }
        }
        return sInstance;
    }

    public static DataRequest<FileInfo, VideoGoNetSDKException> uploadFile(final File file) {
        return new BaseDataRequest<FileInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public FileInfo rawRemote(FileInfo preResult) throws VideoGoNetSDKException {
                // Nothing is read from the file when the request is built; the upload starts only
                // when rawRemote runs.
                return new FileRemoteDataSource(getInstance()).uploadFile(file);
            }
        };
    }

    public static DataRequest<FileInfo, VideoGoNetSDKException> uploadFile(final byte[] data) {
        return new BaseDataRequest<FileInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public FileInfo rawRemote(FileInfo preResult) throws VideoGoNetSDKException {
                // The bytes are uploaded under a name made from the time. preResult is not used in
                // either overload.
                return new FileRemoteDataSource(getInstance()).uploadFile(data);
            }
        };
    }
}
