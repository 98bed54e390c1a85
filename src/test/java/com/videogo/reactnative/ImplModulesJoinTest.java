package com.videogo.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.ezhybridnativesdk.nativemodules.EZHybridPackage;
import com.videogo.ezhybridnativesdk.nativemodules.LogModule;
import com.videogo.ezhybridnativesdk.nativemodules.UtilModule;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The app's log and utility handlers, joined at the start, answer the pages' LogModule and UtilModule. */
@RunWith(RobolectricTestRunner.class)
public class ImplModulesJoinTest {

    /**
     * Refilled for each test by setUp and searched by module().
     */
    private final List<NativeModule> modules = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // The React context manager is initialised first. The context is then resumed with a
        // set-up activity before the package is asked for its modules.
        RNActivityUtils.initReactContextManager(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(activity);
        modules.addAll(new EZHybridPackage().createNativeModules(context));
    }

    /**
     * Returns the first registered module that is an instance of cls, cast to that type. If none
     * matches, the test fails with an AssertionError instead of getting null.
     */
    private <T> T module(Class<T> cls) {
        for (NativeModule module : modules) {
            if (cls.isInstance(module)) {
                return cls.cast(module);
            }
        }
        throw new AssertionError("not registered: " + cls);
    }

    @Test
    public void pageLogCallReachesTheAppLog() {
        int before = OblatixLog.pending().size();
        // The hot-update scene with the RNHotUpdateError type is one that ImplLogModuleTest shows
        // being logged.
        module(LogModule.class).sceneErrorLog("RNHotUpdate", "RNHotUpdateError", 3013, "bundle missing");
        List<String> pending = OblatixLog.pending();
        assertEquals(before + 1, pending.size());
        assertTrue(pending.get(pending.size() - 1).contains("bundle missing"));
    }

    @Test
    public void imageDownloadAnswersWithTheSavedFileOrNothing() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page-image.png");
        // A real 4x4 PNG is written to the cache directory, so the first download has a decodable
        // file to read.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> answers = new ArrayList<>();
        module(UtilModule.class).downloadImage(png.getAbsolutePath(), args -> answers.add((String) args[0]));
        // The second path does not exist, so its answer is expected to be the empty string.
        module(UtilModule.class).downloadImage("/no/such/image.png", args -> answers.add((String) args[0]));
        // downloadImage answers asynchronously. The loop runs at most 100 rounds of a 50 ms sleep
        // followed by a main-looper run, about 5 seconds in all, and stops as soon as both answers
        // are in.
        for (int i = 0; i < 100 && answers.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, answers.size());
        assertTrue(answers.toString(), answers.contains(""));
        // The answers can arrive in either order, so the non-empty one is picked by checking
        // whether the first answer is empty.
        String saved = answers.get(answers.get(0).isEmpty() ? 1 : 0);
        assertTrue(saved, saved.startsWith("file://") && new File(saved.substring(7)).isFile());
    }
}
