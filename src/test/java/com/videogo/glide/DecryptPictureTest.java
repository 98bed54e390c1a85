/*
 * Checks DecryptFileOpener against pictures built the way this test lays them out. Each picture
 * has a 48-byte head with a twice-MD5 hash of the password at bytes 16 to 48, followed by an
 * AES/CBC/PKCS5 body. One case keys the body with the password from the link's decodekey parameter
 * and checks the link's cache key. The other keys it with the bytes of a hex checksum passed as
 * DecryptPasswordInfo.
 */
package com.videogo.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Job: device pictures (encrypted by the device) are decrypted for the widgets that show them. */
@RunWith(RobolectricTestRunner.class)
public class DecryptPictureTest {

    /**
     * The IV is fixed so that encrypt produces the same body each time for a given key.
     */
    private static final byte[] IV = {0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0, 0, 0, 0, 0, 0, 0, 0};
    private static final byte[] PICTURE = "\u00ff\u00d8 a jpeg picture".getBytes();

    /** A picture as a device writes it: 48 bytes of head, the password's twice-MD5 at 16..48. */
    private static byte[] encrypt(byte[] key, String headKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        byte[] body = cipher.doFinal(PICTURE);
        // Bytes 0 to 16 of the head stay zero. Only the hash at bytes 16 to 48 and the body after
        // byte 48 are written.
        byte[] file = new byte[48 + body.length];
        // The 32 characters of the hex hash are copied, so the head ends exactly where the body
        // begins.
        System.arraycopy(headKey.getBytes(), 0, file, 16, 32);
        System.arraycopy(body, 0, file, 48, body.length);
        return file;
    }

    @Test
    public void pictureDecryptsWithThePasswordOfItsLink() throws Exception {
        String password = "ABCDEF";
        // The 6-byte password "ABCDEF" is padded with zero bytes to the 16 bytes an AES-128 key
        // needs.
        byte[] file = encrypt(Arrays.copyOf(password.getBytes(), 16), MD5Util.getTwiceMD5String(password));
        MessageImageUrl url = new MessageImageUrl("http://localhost/pic?fid=7&sign=x",
                new android.net.Uri.Builder().appendQueryParameter("decodekey", password).build());

        assertArrayEquals(PICTURE, DecryptFileOpener.decrypt(file, null, url.getDecodeKey()));
        // A password that differs from the one in the link yields null rather than throwing.
        assertNull("a wrong password gives nothing", DecryptFileOpener.decrypt(file, null, "WRONG1"));
        // The cache key drops the sign parameter, so "...?fid=7&sign=x" becomes "...?fid=7".
        assertEquals("http://localhost/pic?fid=7", url.getCacheKey());
    }

    @Test
    public void cryptType2DecryptsWithItsChecksumAsKey() throws Exception {
        String checksum = "00112233445566778899aabbccddeeff";
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Each pair of hex digits becomes one key byte. For example, "11" gives 17, and "ff"
            // gives 255, which is cast to the byte -1.
            key[i] = (byte) Integer.parseInt(checksum.substring(2 * i, 2 * i + 2), 16);
        }
        // The head hashes a different password, so the success below shows the checksum alone
        // supplies the key.
        byte[] file = encrypt(key, MD5Util.getTwiceMD5String("unused"));

        assertArrayEquals(PICTURE, DecryptFileOpener.decrypt(file, new DecryptPasswordInfo(checksum), null));
        // A checksum that does not match the key gives null.
        assertNull(DecryptFileOpener.decrypt(file, new DecryptPasswordInfo("ffffffffffffffffffffffffffffffff"), null));
    }
}
