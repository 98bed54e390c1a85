/*
 * Stores one configuration string AES-encrypted in a file named configfile/rnconfig under the
 * external files path, and reads it back decrypted. The key is made once, when the class loads, by
 * hashing a fixed seed, so every read and write in the process uses the same key. Both readFile
 * and the save task first try to move the config directory from internal to external storage, and
 * do so only when write permission is not required or has been granted. Writes run as a pool task
 * while reads run on the caller's thread.
 */
package com.videogo.reactnative.middleware;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Build.VERSION_CODES;

import androidx.core.content.ContextCompat;

import com.videogo.constant.Config;
import com.videogo.util.EncryptUtils;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

/**
 * 保存配置到本地
 */
public class EncryptFileUtil {
   /**
    * Computed once, when the class loads; encrypt and decrypt must both use this same value or
    * readFile cannot recover what saveToFile wrote.
    */
   public static String aesKey = EncryptUtils.SHA256.digest("AES_SEED_KEY");
   public static String configDirName = "configfile";
   public static String configFileName = "rnconfig";

    public static void prepareConfigStorage() {
        moveConfigToExternal();
    }

    public static String getConfigDirName() {
        return configDirName;
    }

    public static String getConfigFileName() {
        return configFileName;
    }

    public static void moveConfigToExternal() {
        // API 23 及以上需已获外存写权限，才把配置目录移到外部存储
        if (Build.VERSION.SDK_INT < VERSION_CODES.M || ContextCompat.checkSelfPermission(LocalInfo.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            FileUtil.renameTo(LocalInfo.getFilePath() + File.separator+ configDirName, LocalInfo.getExternalFilePath() + File.separator + configDirName);
        }
    }

    /**
     * Runs on the caller's thread. It returns null when the file is missing or reading throws, and
     * otherwise returns whatever AES decryption gives for the file content.
     */
    public static String readFile() {
        moveConfigToExternal();

        File file = new File(LocalInfo.getExternalFilePath() + File.separator+ configDirName + File.separator + configFileName);

        if(!file.exists()) {
            LogUtil.errorLog("EncryptFileUtil", "文件不存在");
            return null;
        }
        StringBuilder result = new StringBuilder();
        try(BufferedReader br = new BufferedReader(new FileReader(file))){
            String s;
            // readLine drops line breaks, so the lines are joined with nothing between them; this
            // matches saveToFile, which writes one encrypted string with no breaks added.
            while((s = br.readLine())!=null){
                result.append(s);
            }
            br.close();
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        String decryStr = EncryptUtils.AES.decrypt(aesKey, result.toString());
        if(Config.LOGGING) LogUtil.debugLog("EncryptFileUtil", "读出解密后数据：" + decryStr);
        return decryStr;
    }



    /**
     * Encryption happens on the caller's thread before the task is queued. The file write runs as
     * a task on ThreadManager.getSinglePool(), so a readFile call made right after this one may
     * still find the old content.
     */
    public static void saveToFile(String str){
        if(Config.LOGGING) LogUtil.debugLog("EncryptFileUtil", "加密前数据：" + str);
        final String encryStr = EncryptUtils.AES.encrypt(aesKey, str);
        LogUtil.debugLog("EncryptFileUtil", "加密后数据：" + encryStr);

        ThreadManager.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                prepareConfigStorage();
                try {
                    File file = new File(LocalInfo.getExternalFilePath() + File.separator+ getConfigDirName() + File.separator + getConfigFileName());
                    // mkdir creates only the last directory level, so the external files path
                    // itself must already exist.
                    if(!file.getParentFile().exists())file.getParentFile().mkdir();
                    if(!file.exists())file.createNewFile();
                    // Passing false opens the file for overwrite, so each save fully replaces the
                    // earlier content.
                    try (FileOutputStream outputStream = new FileOutputStream(file, false)) {
                        outputStream.write(encryStr.getBytes());
                        outputStream.close();
                    }
                } catch (Exception e) {
                    // Failures are only printed; the caller is never told that the save did not
                    // happen.
                    e.printStackTrace();
                }
            }
        });
    }
}
