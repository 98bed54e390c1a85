/*
 * Keeps the business bundles in memory, keyed by biz, and on disk under the app's files directory.
 * initBundleInfo loads that map from the info file. Readers take copies or single entries under
 * the class lock. startCheckBundleInfo runs checkBundles on one background thread. checkBundles
 * sends the kept versions to the check URL. Each newer bundle in the answer goes through download:
 * a .tmp file, MD5 check, then rename. Then, under the lock, the map entry is replaced and the
 * info file rewritten. downloadDebugBundle uses the same download and save steps.
 */
package com.videogo.ezhybridnativesdk.nativemodules;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.ReactNativeHost;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.videogo.ezhybridnativesdk.nativemodules.update.BundleInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The React Native business bundles kept on the device ("bundle_android" in the app's files, with
 * their list in "bundle_info.json") and their update check: the check URL is asked with the kept
 * versions, and each bundle it answers with a newer version is downloaded, checked against its MD5
 * and kept.
 */
public class BundleManager {
    private static final String BUNDLE_DIR = "bundle_android";
    private static final String INFO_FILE = "bundle_info.json";

    private static final Gson gson = new Gson();
    /**
     * One worker thread, so update checks never overlap and never run on the caller's thread.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Guarded by the BundleManager.class lock that the synchronized static methods take. Written
     * only by initBundleInfo, downloadDebugBundle and checkBundles.
     */
    private static final Map<String, BundleInfo> bundles = new HashMap<>();
    /**
     * Null until initBundleInfo runs. Until then, getBundleFile answers null, downloadDebugBundle
     * answers false and no check starts.
     */
    private static File filesDir;
    private static String checkUrl;
    /**
     * The last submitted check. It lets startCheckBundleInfo refuse a second check while one runs.
     */
    private static Future<?> checkTask;

    public static synchronized void initBundleInfo(Application application, ReactNativeHost host,
                                                   String bundleCheckUrl, boolean debug) {
        filesDir = application.getFilesDir();
        checkUrl = bundleCheckUrl;
        // Cleared first so a repeated init keeps only what the file lists. An unreadable or
        // malformed file leaves the map empty, because the exception comes before any put.
        bundles.clear();
        File info = new File(filesDir, INFO_FILE);
        if (info.exists()) {
            try {
                String json = new String(java.nio.file.Files.readAllBytes(info.toPath()), StandardCharsets.UTF_8);
                List<BundleInfo> list = gson.fromJson(json, new TypeToken<List<BundleInfo>>() {}.getType());
                if (list != null) {
                    for (BundleInfo bundleInfo : list) {
                        // When two entries share a biz, the later one in the file wins.
                        bundles.put(bundleInfo.biz, bundleInfo);
                    }
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** The kept version of each business bundle, by biz. */
    public static synchronized Map<String, String> getAllBundleVersions() {
        // Returns a fresh copy, so callers can iterate it without holding the lock.
        Map<String, String> versions = new HashMap<>();
        for (BundleInfo bundleInfo : bundles.values()) {
            versions.put(bundleInfo.biz, bundleInfo.version);
        }
        return versions;
    }

    /** The kept version of that bundle; "" when it is not on the device. */
    public static synchronized String getBundleVersion(String biz) {
        BundleInfo bundleInfo = bundles.get(biz);
        // For example, a kept version "1.0.2" answers "1.0.2". An unknown biz, or an entry with a
        // null version, answers "", never null.
        return bundleInfo == null || bundleInfo.version == null ? "" : bundleInfo.version;
    }

    public static synchronized BundleInfo getBundleInfo(Context context, String biz) {
        return bundles.get(biz);
    }

    /** The kept file of that bundle; null when it is not on the device. */
    public static synchronized File getBundleFile(String biz) {
        BundleInfo bundleInfo = bundles.get(biz);
        if (bundleInfo == null || filesDir == null || bundleInfo.name == null) {
            return null;
        }
        // For biz "a" listed with name "a.bundle", the file is files/bundle_android/a.bundle. It
        // answers null if that file is gone, even when the entry is still in the map.
        File file = new File(new File(filesDir, BUNDLE_DIR), bundleInfo.name);
        return file.exists() ? file : null;
    }

    /**
     * Downloads a bundle from a debug address and keeps it under that biz, with "debug" as its
     * version; answers whether it was kept.
     */
    public static boolean downloadDebugBundle(String biz, String name, String url) {
        BundleInfo bundleInfo = new BundleInfo();
        bundleInfo.biz = biz;
        bundleInfo.name = name;
        bundleInfo.url = url;
        bundleInfo.version = "debug";
        try {
            // The download runs outside the lock, so other callers are not held up by network
            // time.
            if (filesDir == null || !download(bundleInfo)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        synchronized (BundleManager.class) {
            // Replaces any kept entry for that biz. A later check then compares "debug" with the
            // server's version and downloads again when they differ.
            bundles.put(biz, bundleInfo);
            saveInfo();
        }
        return true;
    }

    /** Starts one update check in the background, unless one is running or no URL is set. */
    public static synchronized void startCheckBundleInfo(Context context) {
        // isDone is also true for a check that failed or was cancelled, so either lets a new one
        // start.
        if (TextUtils.isEmpty(checkUrl) || filesDir == null || (checkTask != null && !checkTask.isDone())) {
            return;
        }
        checkTask = executor.submit(new Runnable() {
            @Override
            public void run() {
                checkBundles();
            }
        });
    }

    public static synchronized void stopCheckBundleInfo() {
        if (checkTask != null) {
            // cancel(true) interrupts the worker. checkBundles tests for that between bundles.
            // Clearing the field lets the next start submit at once.
            checkTask.cancel(true);
            checkTask = null;
        }
    }

    private static void checkBundles() {
        HttpUrl url = HttpUrl.parse(checkUrl);
        // HttpUrl.parse gives null for a malformed URL, and then the check ends quietly.
        if (url == null) {
            return;
        }
        // The kept versions go as one JSON query value, such as bizVersions={"a":"1.0.2"}.
        Request request = new Request.Builder()
                .url(url.newBuilder().addQueryParameter("bizVersions", gson.toJson(getAllBundleVersions())).build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            // The answer must be a JSON array of BundleInfo objects.
            List<BundleInfo> answered = gson.fromJson(response.body().string(),
                    new TypeToken<List<BundleInfo>>() {}.getType());
            if (answered == null) {
                return;
            }
            for (BundleInfo bundleInfo : answered) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                // If "a" is kept at "1.0.2", an answer of "1.0.2" is skipped and "1.0.3" is
                // downloaded. A biz not on the device compares against "", so it is downloaded.
                if (bundleInfo.biz == null || bundleInfo.version == null
                        || bundleInfo.version.equals(getBundleVersion(bundleInfo.biz))) {
                    continue;
                }
                // A failed download leaves the old entry and file in place.
                if (download(bundleInfo)) {
                    synchronized (BundleManager.class) {
                        bundles.put(bundleInfo.biz, bundleInfo);
                        saveInfo();
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // Any network or parse error ends the whole check. Bundles already saved in this run
            // stay saved.
            e.printStackTrace();
        }
    }

    /**
     * Answers false for a missing url or name, a directory that cannot be made, a name that leads
     * outside the bundle directory, an HTTP failure, an MD5 mismatch or a failed rename. Network
     * and file errors are thrown as IOException.
     */
    private static boolean download(BundleInfo bundleInfo) throws IOException {
        if (TextUtils.isEmpty(bundleInfo.url) || TextUtils.isEmpty(bundleInfo.name)) {
            return false;
        }
        File dir = new File(filesDir, BUNDLE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The trailing separator stops a sibling path such as bundle_android2 from passing the
        // prefix test.
        String dirPath = dir.getCanonicalPath() + File.separator;
        // A name such as "../bundle_info.json" resolves outside the bundle directory and is
        // refused. The .tmp name is checked as well.
        if (!new File(dir, bundleInfo.name).getCanonicalPath().startsWith(dirPath)
                || !new File(dir, bundleInfo.name + ".tmp").getCanonicalPath().startsWith(dirPath)) {
            return false;
        }
        // Writing to the .tmp file first means the kept file is replaced only by a complete,
        // checked download.
        File temp = new File(dir, bundleInfo.name + ".tmp");
        try (Response response = client.newCall(new Request.Builder().url(bundleInfo.url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            // The MD5 is computed while the bytes stream to disk, so the file is read only once.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                    out.write(buffer, 0, read);
                }
            }
            // The sign argument 1 keeps the number positive. %032x pads to 32 hex digits, so a
            // digest starting with byte 0x0a keeps its leading "0a".
            String md5 = String.format("%032x", new BigInteger(1, digest.digest()));
            // An empty md5 skips the check. The comparison ignores case, so an upper-case hex md5
            // still matches.
            if (!TextUtils.isEmpty(bundleInfo.md5) && !bundleInfo.md5.equalsIgnoreCase(md5)) {
                temp.delete();
                return false;
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        File target = new File(dir, bundleInfo.name);
        // If the rename fails, the answer is false and the .tmp file is left behind.
        return temp.renameTo(target);
    }

    /**
     * Called only under the class lock. It rewrites the whole list. A write error is only printed,
     * and the map keeps the new entry in memory.
     */
    private static void saveInfo() {
        try (OutputStream out = new FileOutputStream(new File(filesDir, INFO_FILE))) {
            out.write(gson.toJson(new ArrayList<>(bundles.values())).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
