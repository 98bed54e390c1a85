/*
 * Uploads content to the v3 file API as a multipart form with one part named "file", sent as
 * application/octet-stream, and returns the FileInfo the response carries. Both public overloads
 * pass through upload.
 */
package com.videogo.data.file.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.FileApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.file.FileInfo;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Remote source over the v3 API: uploads a file and returns where the server keeps it. */
public class FileRemoteDataSource extends BaseDataSource {

    /**
     * Parsed once and shared by both kinds of upload.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public FileApi mFileApi;

    public FileRemoteDataSource(BaseRepository repository) {
        super(repository);
        mFileApi = RetrofitFactory.createV3().create(FileApi.class);
    }

    public FileInfo uploadFile(File file) throws VideoGoNetSDKException {
        // The part keeps the file's own name.
        return upload(file.getName(), RequestBody.create(OCTET_STREAM, file));
    }

    public FileInfo uploadFile(byte[] data) throws VideoGoNetSDKException {
        // In-memory data is named from the current time in milliseconds: at 1700 ms the part is
        // "file_1700.jpg", whatever the bytes hold.
        return upload("file_" + System.currentTimeMillis() + ".jpg", RequestBody.create(OCTET_STREAM, data));
    }

    private FileInfo upload(String fileName, RequestBody body) throws VideoGoNetSDKException {
        // Returns the fileInfo field of the response.
        return mFileApi.uploadFile(MultipartBody.Part.createFormData("file", fileName, body)).execute().fileInfo;
    }
}
