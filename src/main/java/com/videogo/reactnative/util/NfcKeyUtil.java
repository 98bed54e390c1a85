/*
 * Probes whether the device can import an AES key into AndroidKeyStore and encrypt with
 * AES/CBC/NoPadding. The result is true only if every step succeeds; any exception along the way
 * yields false.
 */
package com.videogo.reactnative.util;

import android.os.Build;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class NfcKeyUtil {

    /**
     * 判断算法是否支持
     */
    public static boolean isAlgorithmSupport() {

        // AES算法支持key为128,192,256位的密钥
        int keySize = 16 * 1;

        try {
            // 16 bytes makes a 128-bit key and is also exactly one AES block, which NoPadding
            // requires of the input encrypted below.
            byte[] keyBytes = new byte[keySize];

            // 获取密钥仓库
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded with load(null) before entries can be stored or read.
            keyStore.load(null);

            SecretKey secretKey = new SecretKeySpec(keyBytes, KeyProperties.KEY_ALGORITHM_AES);
            // From API 23 the key is imported with a KeyProtection limited to encryption with CBC
            // and no padding, which matches the cipher used later; earlier versions go through
            // setKeyEntry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The alias is fixed, so each call replaces the test entry left by the previous
                // one.
                keyStore.setEntry("nfc_test_alias", new KeyStore.SecretKeyEntry(secretKey),
                        new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_CBC).setEncryptionPaddings("NoPadding")
                                .build());
            } else {
                keyStore.setKeyEntry("nfc_test_alias", secretKey.getEncoded(), null);
            }

            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry("nfc_test_alias", null);
            if (secretKeyEntry == null) {
                return false;
            }

            SecretKey key = secretKeyEntry.getSecretKey();

            // 初始化AES算法实现类
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            // Initializing without an IV lets the provider generate one for CBC encryption.
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // 获取偏移量
            byte[] iv = cipher.getIV();

            byte[] bytes = cipher.doFinal(keyBytes);

            return true;
        } catch (Exception exception) {
            return false;
        }
    }

}
