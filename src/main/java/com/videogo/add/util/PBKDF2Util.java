/*
 * Derives a per-device AP network name from the signed-in user's code, using PBKDF2 with
 * HMAC-SHA256 and 4096 iterations. The salt is the device id plus today's local date, so the name
 * changes each day. The 64-bit key is hex-encoded and prefixed with "ap_", giving 19 characters.
 */
package com.videogo.add.util;

import android.text.TextUtils;

import com.videogo.data.configuration.SystemConfigRepository;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;

public class PBKDF2Util {

    // PBKDF2 配置
    public static final String PBKDF2_ALGORITHM = "PBKDF2withHmacSHA256";
    public static final int PBKDF2_ITERATIONS = 4096;
    public static final int HASH_BIT_SIZE = 64;


    /**
     * 将字节转换为十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        BigInteger bi = new BigInteger(1, bytes);
        String hexStr = bi.toString(16);

        // BigInteger drops leading zero bytes, so zeros are prepended up to two characters per
        // byte; the bytes 00 0f give "f", then bCount 3, then "000f".
        int bCount = bytes.length * 2 - hexStr.length(); // 补齐前导零
        if (bCount > 0) {
            hexStr = String.format("%0" + bCount + "d", 0) + hexStr;
        }
        return hexStr;
    }

    //获取wifiSsid
    public static String getApSSid(String deviceId) {
        String userCode;
        try {
            // Any failure reading the cached config is treated as an empty code, so the method
            // returns null.
            userCode = SystemConfigRepository.getSystemConfig().local().getUserCode();
        } catch (Exception e) {
            e.printStackTrace();
            userCode = "";
        }
        if(TextUtils.isEmpty(userCode)){
            return null;
        }
        // The salt for device "D1" is "D1" followed by a date such as yyyy-MM-dd, formatted in the
        // default locale.
        return deriveKey(userCode, deviceId + getCurrentDate());
    }

    public static String deriveKey(String password,String salt) {

        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        // The password and salt are encoded with the platform default charset.
        generator.init(password.getBytes(), salt.getBytes(), PBKDF2_ITERATIONS);
        // The size is given in bits: 64 bits is 8 bytes, which becomes 16 hex characters.
        KeyParameter key = (KeyParameter) generator.generateDerivedParameters(HASH_BIT_SIZE);

        return "ap_" + bytesToHex(key.getKey());
    }

    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    public static void main(String[] args) throws InvalidKeySpecException, NoSuchAlgorithmException {
    }
}
