package com.videogo.glide.decrypt;

import android.text.TextUtils;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.MD5Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts device pictures. An encrypted picture has a 48-byte head whose bytes 16..48 hold the
 * twice-MD5 of the password it was encrypted with; the rest is AES/CBC with the IV below and, as
 * key, the password's first 16 bytes (crypt type 2: the hex checksum's bytes).
 */
public class DecryptFileOpener {

    public static final int HEAD_LENGTH = 48;

    private static final byte[] IV = {0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The passwords a device's picture may be encrypted with: [0] the one given (typed by the user
     * or from a link), [1] the device's password, [2] the one given again, [3] the device's
     * picture password.
     */
    public static String[] getSafePassword(String deviceSerial, String password) {
        String devicePassword = null;
        String imagePassword = null;
        DeviceInfoEx deviceInfoEx = getDeviceInfoEx(deviceSerial);
        if (deviceInfoEx != null) {
            devicePassword = deviceInfoEx.getPassword();
            imagePassword = deviceInfoEx.getImagePwd();
        }
        return new String[]{password, devicePassword, password, imagePassword};
    }

    /** The candidate whose twice-MD5 is the picture's key, or null when none fits. */
    public static String checkDecryptPassword(String imageKey, String... passwords) {
        if (TextUtils.isEmpty(imageKey)) {
            return null;
        }
        for (String password : passwords) {
            if (!TextUtils.isEmpty(password) && imageKey.equalsIgnoreCase(MD5Util.getTwiceMD5String(password))) {
                return password;
            }
        }
        return null;
    }

    /** The known password of the device that fits the checksum, or null. */
    public static String getDecryptPassword(String deviceSerial, String checkSum) {
        String[] passwords = getSafePassword(deviceSerial, null);
        return checkDecryptPassword(checkSum, passwords);
    }

    /** Whether a picture of this crypt type and checksum can be decrypted with what is known. */
    public static boolean checkSafePassword(String deviceSerial, String checkSum, int cryptType) {
        if (cryptType == 0 || cryptType == 2) {
            return true;
        }
        return !TextUtils.isEmpty(getDecryptPassword(deviceSerial, checkSum));
    }

    /**
     * The decrypted content of a downloaded picture, decryptInfo a DecryptFileInfo or a
     * DecryptPasswordInfo; null when no known password fits.
     */
    public byte[] open(File file, Object decryptInfo) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return decrypt(readAll(in), decryptInfo, null);
        } finally {
            in.close();
        }
    }

    /**
     * Decrypts content: with a DecryptPasswordInfo by its checksum, with a DecryptFileInfo by the
     * device's passwords, else (decryptInfo null) with the given password. Null when none fits.
     */
    public static byte[] decrypt(byte[] content, Object decryptInfo, String password) {
        if (content == null || content.length <= HEAD_LENGTH) {
            return null;
        }
        byte[] key;
        if (decryptInfo instanceof DecryptPasswordInfo) {
            String hex = ((DecryptPasswordInfo) decryptInfo).checkSum;
            if (TextUtils.isEmpty(hex) || hex.length() < 32) {
                return null;
            }
            key = new byte[16];
            for (int i = 0; i < 16; i++) {
                key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
        } else {
            String imageKey = new String(content, 16, 32);
            String fit;
            if (decryptInfo instanceof DecryptFileInfo) {
                String[] passwords = getSafePassword(((DecryptFileInfo) decryptInfo).deviceSerial, password);
                fit = checkDecryptPassword(imageKey, passwords[0], passwords[3], passwords[1]);
            } else {
                fit = checkDecryptPassword(imageKey, password);
            }
            if (TextUtils.isEmpty(fit)) {
                return null;
            }
            key = Arrays.copyOf(fit.getBytes(), 16);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(content, HEAD_LENGTH, content.length - HEAD_LENGTH);
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static DeviceInfoEx getDeviceInfoEx(String deviceSerial) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return null;
        }
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, new DeviceDataSource.DeviceFilter[0]).local();
        return deviceInfo == null ? null : DeviceInfoEx.getInstance(deviceInfo);
    }
}
