/*
 * Glide model loader that fetches each GlideUrl with HttpURLConnection into memory, reporting
 * progress per chunk, and decrypts the bytes before handing them to Glide. buildLoadData pulls the
 * decryption info out of the request options and gives it to a new Fetcher. loadData then
 * downloads, takes a password from the model when it is a MessageImageUrl, and calls
 * DecryptFileOpener when either of the two is present. cancel only sets a flag that the read loop
 * checks, and cleanup disconnects the connection that download opened.
 */
package com.videogo.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.glide.progress.ProgressTarget;
import com.videogo.glide.url.MessageImageUrl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Glide's loader of the app's pictures over HTTP. It reports download progress to ProgressTarget and
 * decrypts encrypted device pictures: the request option EXTRA carries a DecryptFileInfo or a
 * DecryptPasswordInfo, a MessageImageUrl may carry the password. A picture that can't be decrypted
 * fails the load.
 */
public class EzvizFileLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * A memory-only option, so it is not part of the disk cache key; any object is accepted, and
     * DecryptFileOpener sorts out its type.
     */
    public static final Option<Object> EXTRA = Option.memory("com.videogo.glide.EzvizFileLoader.EXTRA");

    /**
     * Used for both the connect and the read timeout, 15 seconds each.
     */
    private static final int TIMEOUT_MS = 15000;

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // The model itself is the cache key; the extra rides along only in the fetcher.
        return new LoadData<>(model, new Fetcher(model, options.get(EXTRA)));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Claims every GlideUrl, so with the factory prepended this loader serves all URL loads.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new EzvizFileLoader();
        }

        @Override
        public void teardown() {
        }
    }

    static class Fetcher implements DataFetcher<InputStream> {
        private final GlideUrl url;
        private final Object decryptInfo;
        private volatile boolean cancelled;
        /**
         * Set by download and read by cleanup, which Glide calls after the load; it stays null if
         * opening the connection failed.
         */
        private HttpURLConnection connection;

        Fetcher(GlideUrl url, Object decryptInfo) {
            this.url = url;
            this.decryptInfo = decryptInfo;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                byte[] content = download();
                String password = url instanceof MessageImageUrl ? ((MessageImageUrl) url).getDecodeKey() : null;
                // Plain pictures skip decryption; a null result means no known password or key
                // fits, which fails the load instead of passing on encrypted bytes.
                if (decryptInfo != null || password != null) {
                    content = DecryptFileOpener.decrypt(content, decryptInfo, password);
                    if (content == null) {
                        callback.onLoadFailed(new IOException("no password fits " + url.toStringUrl()));
                        return;
                    }
                }
                callback.onDataReady(new ByteArrayInputStream(content));
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        private byte[] download() throws IOException {
            String stringUrl = url.toStringUrl();
            connection = (HttpURLConnection) new URL(stringUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299 becomes an HttpException carrying the code.
            if (code / 100 != 2) {
                throw new HttpException(connection.getResponseMessage(), code);
            }
            // The content length is -1 when the server sends none; it is passed on unchanged as
            // the total.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                long read = 0;
                int n;
                // Each chunk of up to 8192 bytes is reported with done false, then once more with
                // done true after the end. Cancellation is checked between chunks, so a blocked
                // read still waits for data or the read timeout.
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    ProgressTarget.update(stringUrl, read, total, false);
                }
                // A cancelled download throws, so loadData reports a failure instead of partial
                // data.
                if (cancelled) {
                    throw new IOException("cancelled");
                }
                ProgressTarget.update(stringUrl, read, total, true);
                return out.toByteArray();
            } finally {
                in.close();
            }
        }

        @Override
        public void cleanup() {
            if (connection != null) {
                connection.disconnect();
            }
        }

        @Override
        public void cancel() {
            // Volatile because Glide calls cancel from a thread other than the one running
            // loadData.
            cancelled = true;
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Tells Glide the bytes came from the network, which its caching strategies use when
            // deciding what to store.
            return DataSource.REMOTE;
        }
    }
}
