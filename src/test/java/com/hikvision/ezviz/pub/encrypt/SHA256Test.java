/*
 * Checks SHA256 against the standard digest of "abc" in both its hex and byte forms, and checks
 * how it handles empty and null input.
 */
package com.hikvision.ezviz.pub.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SHA256Test {
    // SHA-256("abc") from FIPS 180-2, appendix B.1
    private static final String ABC = "BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD";

    @Test
    public void digestOfStringIsUppercaseHex() {
        assertEquals(ABC, SHA256.digest("abc"));
    }

    @Test
    public void digestOfBytesMatchesTheStandardValue() {
        byte[] digest = SHA256.digest("abc".getBytes(StandardCharsets.UTF_8));
        // The top bit of 0xBA is set, so BigInteger prefixes a zero byte to keep the value
        // positive; bytes 1 to 32 are the digest.
        byte[] expected = new BigInteger(ABC, 16).toByteArray(); // a leading sign byte, then the 32
        assertArrayEquals(java.util.Arrays.copyOfRange(expected, 1, 33), digest);
    }

    @Test
    public void emptyAndNullInputAreNotHashed() {
        // An empty string gives an empty result, not the digest of no bytes. Null gives null, and
        // toHex of null gives an empty string.
        assertEquals("", SHA256.digest(""));
        assertNull(SHA256.digest((String) null));
        assertNull(SHA256.digest((byte[]) null));
        assertEquals("", SHA256.toHex(null));
    }
}
