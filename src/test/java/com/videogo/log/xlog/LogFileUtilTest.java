/*
 * Checks that the log cleanup deletes log files older than the number of days kept and leaves
 * newer ones. Two files in the app's log directory are back-dated, then the cleanup runs with a
 * ten day limit.
 */
package com.videogo.log.xlog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.videogo.main.AppManager;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Log files older than the days kept are deleted; newer ones stay for the upload. */
@RunWith(RobolectricTestRunner.class)
public class LogFileUtilTest {

    @Test
    public void expiredLogFilesAreDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        // The files go into the directory AppManager reports for logs, so the cleanup finds them
        // there.
        File dir = AppManager.getXlogDir(app);
        dir.mkdirs();
        File old = new File(dir, "old.xlog");
        File recent = new File(dir, "recent.xlog");
        old.createNewFile();
        recent.createNewFile();
        // At eleven and nine days old, each file sits a full day on either side of the ten day
        // limit, so the seconds the test takes cannot move either one across it.
        old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(11));
        recent.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(9));

        LogFileUtil.deleteExpiredLogFile(10);

        assertFalse(old.exists());
        assertTrue(recent.exists());
    }
}
