/*
 * Tests the patch path of an update. Instead of the full package, a bsdiff patch is downloaded and
 * merged with the installed APK. setUp makes a pseudo-random old APK and a copy with 400 bytes
 * changed. It diffs the two with jbsdiff and registers the old bytes as the installed package's
 * source. check saves one patch spec and builds the version info, then calls the two proxy methods
 * in the order CheckVersionAsyncTask uses. The tests show the patch is used only when its name
 * matches the latest version and the installed APK's MD5 matches oldApkMd5. A damaged patch leaves
 * no APK behind.
 */
package com.videogo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.patch.PatchService;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import io.sigpipe.jbsdiff.Diff;

/** Job: the update check's package, patched from the installed APK with a bsdiff patch. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePatchTest {
    /**
     * The patch spec is taken up only when its patchName equals this version, as the fallback test
     * shows with 6.0.0.0101.
     */
    private static final String LATEST = "6.1.2.0305";
    private Application app;
    private byte[] oldApk;
    private byte[] newApk;
    private byte[] patch;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        // Set before any update code runs in these tests.
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);

        // A fixed seed gives the same old APK bytes on every run, so the MD5s and the patch are
        // reproducible.
        Random random = new Random(7);
        oldApk = new byte[20000];
        random.nextBytes(oldApk);
        newApk = oldApk.clone();
        // Overwrites bytes 5000 to 5399 with the low byte of i. For example, i = 5000 gives 5000 −
        // 19·256 = 136, stored as (byte) −120. Only this 400-byte span differs, so the patch is
        // small.
        for (int i = 5000; i < 5400; i++) {
            newApk[i] = (byte) i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // jbsdiff writes a bsdiff patch that turns oldApk into newApk.
        Diff.diff(oldApk, newApk, out);
        patch = out.toByteArray();

        // the installed app, whose APK the patch starts from
        File installed = new File(app.getFilesDir(), "installed.apk");
        Files.write(installed.toPath(), oldApk);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.oblatix.enjoylife";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = installed.getPath();
        // Registering the package with sourceDir set to this file lets getOldApkSource find the
        // old bytes that the patch starts from.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Writes the bytes to a temp file because MD5Util hashes files, not arrays.
     */
    private static String md5(byte[] bytes) throws Exception {
        File f = File.createTempFile("md5", null);
        Files.write(f.toPath(), bytes);
        return MD5Util.getFileMD5String(f);
    }

    private ClientVersionInfoProxy check(String patchName) throws Exception {
        // One enabled spec with the given name and the MD5s of the patch, old APK and new APK;
        // patchSize is the real patch length.
        PatchService.savePatchSpecs("[{\"enable\":true,\"patchType\":1,\"mode\":0,\"patchName\":\"" + patchName
                + "\",\"patchUrl\":\"http://localhost/p.patch\",\"patchMd5\":\"" + md5(patch)
                + "\",\"patchSize\":" + patch.length + ",\"oldApkMd5\":\"" + md5(oldApk)
                + "\",\"newApkMd5\":\"" + md5(newApk) + "\"}]");
        ClientVersionInfo info = new ClientVersionInfo();
        info.setLatestVersion(LATEST);
        info.setUpdatePackageUrl("http://localhost/full.apk");
        // The full package is described by newApk's MD5 and size, so a successful merge must
        // reproduce exactly newApk.
        info.setUpdatePackageMd5(md5(newApk));
        info.setUpdatePackageSize(newApk.length);
        // as CheckVersionAsyncTask does
        ClientVersionInfoProxy proxy = new ClientVersionInfoProxy(info);
        // The spec is looked up first and the installed APK located second; the proxy's patch
        // decision rests on both.
        proxy.getUpdatePatchSpec();
        proxy.getOldApkSource(app);
        return proxy;
    }

    @Test
    public void patchFromInstalledApkBecomesTheUpdatePackage() throws Exception {
        ClientVersionInfoProxy proxy = check(LATEST);
        assertTrue(proxy.isUpdatePatch());
        // Once the patch is chosen, the proxy reports the patch's URL and size in place of the
        // full package's.
        assertEquals("http://localhost/p.patch", proxy.getUpdatePackageUrl());
        assertEquals(patch.length, proxy.getUpdatePackageSize());
        File patchFile = proxy.getUpdateFile(app);
        assertEquals(proxy.getUpdatePatchFile(), patchFile);
        // Puts the patch where the download would have saved it.
        Files.write(patchFile.toPath(), patch);

        // No APK with newApk's MD5 exists before the merge; after it, one does, so the merge alone
        // produced it.
        assertFalse(UpdateUtils.isApkExist(app, md5(newApk)));
        assertTrue(UpdateUtils.mergeUpdatePatch(app, proxy, patchFile));
        assertTrue(UpdateUtils.isApkExist(app, md5(newApk)));
    }

    @Test
    public void patchForAnotherVersionFallsBackToFullPackage() throws Exception {
        ClientVersionInfoProxy proxy = check("6.0.0.0101");
        assertFalse(proxy.isUpdatePatch());
        assertEquals("http://localhost/full.apk", proxy.getUpdatePackageUrl());
        // Without a patch, the update file is the plain APK path.
        assertEquals(new File(UpdateUtils.getApkFilePath(app)), proxy.getUpdateFile(app));
    }

    @Test
    public void damagedPatchLeavesNoPackage() throws Exception {
        ClientVersionInfoProxy proxy = check(LATEST);
        File patchFile = proxy.getUpdatePatchFile();
        byte[] damaged = patch.clone();
        // XOR with 0x55 flips four bits in the middle byte, so the patch no longer matches
        // patchMd5 or merges into newApk.
        damaged[damaged.length / 2] ^= 0x55;
        Files.write(patchFile.toPath(), damaged);
        assertFalse(UpdateUtils.mergeUpdatePatch(app, proxy, patchFile));
        // Checked with no MD5, so no APK may be left behind at all, not merely one with the wrong
        // content.
        assertFalse(UpdateUtils.isApkExist(app));
    }

    @Test
    public void installedApkOfAnotherBuildIsNotPatched() throws Exception {
        // Writes newApk as the installed file after setUp; its MD5 no longer equals the spec's
        // oldApkMd5, so the patch is refused.
        Files.write(new File(app.getFilesDir(), "installed.apk").toPath(), newApk);
        ClientVersionInfoProxy proxy = check(LATEST);
        assertFalse(proxy.isUpdatePatch());
    }
}
