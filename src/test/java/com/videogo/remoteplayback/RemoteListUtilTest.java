/*
 * Checks how RemoteListUtil handles passwords for encrypted cloud recordings, and how it formats
 * times. A helper builds the checksum a recording would carry: the lowercase hex MD5 of the
 * lowercase hex MD5 of the password. The tests look passwords up by device serial and that
 * checksum. The temporary password store is static, so tearDown clears it after every test.
 */
package com.videogo.remoteplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Encrypted recordings open with the password whose double MD5 is their checksum.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteListUtilTest {


    /**
     * Hashes twice. The first digest becomes a 32-character lowercase hex string, and that
     * string's UTF-8 bytes are hashed again. One MessageDigest serves both rounds because digest()
     * resets it.
     */
    private static String checksumOf(String password) throws Exception {
        java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
        StringBuilder first = new StringBuilder();
        for (byte b : md.digest(password.getBytes("UTF-8"))) {
            first.append(String.format("%02x", b));
        }
        StringBuilder second = new StringBuilder();
        for (byte b : md.digest(first.toString().getBytes("UTF-8"))) {
            second.append(String.format("%02x", b));
        }
        return second.toString();
    }

    @After
    public void tearDown() {
        RemoteListUtil.clearTempCloudVideoPassword();
    }

    @Test
    public void typedPasswordOpensOnlyMatchingFiles() throws Exception {
        String checksum = checksumOf("ABCDEF");
        RemoteListUtil.saveTempCloudVideoPassword("D1", "WRONG1");
        RemoteListUtil.saveTempCloudVideoPassword("D1", "ABCDEF");

        // D1 has two saved passwords, but only the one whose checksum matches comes back. The
        // upper-cased checksum still matches, so the lookup ignores hex case. A different serial
        // gets null.
        assertEquals("ABCDEF", RemoteListUtil.getTempCloudVideoPassword("D1", checksum.toUpperCase()));
        assertNull(RemoteListUtil.getTempCloudVideoPassword("D2", checksum));
        RemoteListUtil.clearTempCloudVideoPassword();
        assertNull(RemoteListUtil.getTempCloudVideoPassword("D1", checksum));
    }

    @Test
    public void devicePasswordIsKeptAndCoverShownOnlyWithIt() throws Exception {
        String checksum = checksumOf("123456");
        DeviceInfoEx device = new DeviceInfoEx(new DeviceInfo("D3"));
        device.password = "123456";

        assertEquals("123456", RemoteListUtil.getEncryptRemoteListPicPasswd(device, checksum));
        RemoteListUtil.saveEncryptRemoteListPicPasswd(RuntimeEnvironment.getApplication(), "D4", "123456");
        assertEquals("123456", RemoteListUtil.getEncryptRemoteListPicPasswd("D4", checksum));

        // The cover URL comes back unchanged only with the matching password. A wrong password
        // turns it into an empty string, and with no checksum it passes through as given.
        assertEquals("http://c/p.jpg", RemoteListUtil.getCloudListItemPicUrl("http://c/p.jpg", checksum, "123456"));
        assertEquals("", RemoteListUtil.getCloudListItemPicUrl("http://c/p.jpg", checksum, "bad"));
        assertEquals("http://c/q.jpg", RemoteListUtil.getCloudListItemPicUrl("http://c/q.jpg", null, null));
    }

    @Test
    public void timesAndDurations() {
        Calendar time = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes every field, milliseconds included, so the expected string depends only
        // on the fields set on the next line in the calendar's UTC zone.
        time.clear();
        time.set(2024, Calendar.MAY, 1, 8, 30, 5);
        assertEquals("2024-05-01T08:30:05", RemoteListUtil.converTime(time));
        // 75 seconds is 1 min 15 s, shown with no hours part. 3725 s is 1 h 2 min 5 s, so the
        // hours part appears.
        assertEquals("01:15", RemoteListUtil.convToUIDuration(75));
        assertEquals("01:02:05", RemoteListUtil.convToUIDuration(3725));
    }
}
