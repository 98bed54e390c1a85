package com.videogo.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests and symmetric encryption of strings. Results are upper-case hex.
 */
public class EncryptUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(chars);
    }

    public static byte[] fromHex(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("not hex: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }

    /** SHA-256 of a string's UTF-8 bytes. */
    public static class SHA256 {
        public static String digest(String text) {
            return toHex(digestBytes(text == null ? "" : text));
        }

        static byte[] digestBytes(String text) {
            try {
                return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * AES-128 (ECB, PKCS#5 padding) under a key taken from the SHA-256 of the seed. encrypt gives
     * hex; decrypt takes that hex and gives null when the text was not made under this seed.
     */
    public static class AES {
        private static SecretKeySpec key(String seed) {
            return new SecretKeySpec(Arrays.copyOf(SHA256.digestBytes(seed == null ? "" : seed), 16), "AES");
        }

        public static String encrypt(String seed, String plainText) {
            if (plainText == null) {
                return null;
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key(seed));
                return toHex(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
            } catch (GeneralSecurityException e) {
                LogUtil.errorLog("EncryptUtils", "AES encrypt failed", e);
                return null;
            }
        }

        public static String decrypt(String seed, String cipherText) {
            if (cipherText == null) {
                return null;
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key(seed));
                return new String(cipher.doFinal(fromHex(cipherText)), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                LogUtil.warnLog("EncryptUtils", "AES decrypt failed: " + e.getMessage());
                return null;
            }
        }
    }
}
