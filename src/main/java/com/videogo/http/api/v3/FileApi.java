package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.file.FileUploadResp;
import com.videogo.http.core.adapter.call.OblatixCall;

import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileApi {

    /** Uploads one file (picture, voice, log); the answer gives the address it is kept at. */
    @Multipart
    @POST("v3/files/upload")
    OblatixCall<FileUploadResp> uploadFile(@Part MultipartBody.Part file);
}
