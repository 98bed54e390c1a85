/*
 * Starts one upload and returns a handle that cancels it. onStart fires first, and a non-empty
 * cached URL ends at once with onSuccess and a handle that does nothing. Otherwise the file
 * streams in a PUT on OkHttp's threads, and the outcome maps to onSuccess, onFailure or onCancel.
 */
package com.netease.nimlib.nos.core.upload.task;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.nos.core.upload.model.HttpRequest;
import com.netease.nimlib.nos.core.upload.model.HttpResult;
import com.netease.nimlib.nos.core.upload.model.UploadEvents;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads a file: a PUT of its bytes to the upload server's bucket and object, reporting the bytes
 * sent. A file whose download address is cached was uploaded before and is not sent again.
 */
public class UploadStarter {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static UploadHandle start(Context context, final File file, Object attachment, String urlCache,
            HttpRequest request, final UploadEvents events) {
        // One "bucket/object" path is both the URL suffix and the value given to onSuccess; bucket
        // "b" and key "k" give "b/k".
        final String path = request.getBucket() + "/" + request.getObjectKey();
        events.onStart();
        if (!TextUtils.isEmpty(urlCache)) {
            events.onSuccess(path);
            return () -> { };
        }
        final long total = file.length();
        // No content type is sent when the request names none, and MediaType.parse gives null for
        // a string it cannot read.
        MediaType type = TextUtils.isEmpty(request.getMimeType()) ? null : MediaType.parse(request.getMimeType());
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                // Declaring the file length lets OkHttp send a Content-Length header instead of
                // chunked encoding.
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[16 * 1024];
                long sent = 0;
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, read);
                        sent += read;
                        // Runs on the network thread after each chunk of up to 16 KiB; a 40 KiB
                        // file reports 16, 32, then 40 KiB of 40.
                        events.onProgress(total, sent);
                    }
                }
            }
        };
        String url = request.getUploadUrl() + "/" + path;
        Request.Builder builder = new Request.Builder().url(url).put(body);
        if (request.getKey() != null) {
            builder.header("x-nos-token", request.getKey());
        }
        final Call call = CLIENT.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A cancelled call also ends here, so it is told apart and reported as onCancel
                // rather than a failure.
                if (c.isCanceled()) {
                    events.onCancel();
                } else {
                    events.onFailure(new HttpResult(0, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try (Response r = response) {
                    // The whole body is read before branching, and the try-with-resources closes
                    // the response on both paths.
                    String text = r.body() == null ? null : r.body().string();
                    if (r.isSuccessful()) {
                        events.onSuccess(path);
                    } else {
                        events.onFailure(new HttpResult(r.code(), text));
                    }
                }
            }
        });
        return call::cancel;
    }
}
