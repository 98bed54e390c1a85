/*
 * Rates the device as low, mid or high tier from total RAM and peak CPU clock, reading Android
 * system services and Linux sysfs and procfs files. judgeDeviceLevel combines judgeMemory, which
 * uses getTotalMemory, with judgeCPU, which uses getCPUMaxFreqKHz. That method counts cores
 * through getNumberOfCPUCores and may fall back to parseFileForValue and extractValue on
 * /proc/cpuinfo. The file readers mostly report failure as DEVICEINFO_UNKNOWN (-1) rather than
 * throwing. The verdict is cached in the static sHasJudged and sDeviceLevle pair, so only the
 * first judgeDeviceLevel call reads anything.
 */
package com.videogo.play.component.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.videogo.privacy.PrivacyMethod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Themis
{
    public static final String TAG="Themis";
    public static final int DEVICEINFO_UNKNOWN = -1;
    /**
     * Set once judgeDeviceLevel has stored its verdict in sDeviceLevle; both are public statics,
     * so writing them from outside changes what later calls return.
     */
    public static boolean    sHasJudged=false;
    public static int        sDeviceLevle=-1;
    public static final int DEVICE_LEVEL_UNKNOWN=-1;
    public static final int DEVICE_LEVEL_LOW=0;
    public static final int DEVICE_LEVEL_MID=1;
    public static final int DEVICE_LEVEL_HIGH=2;

    public static int getNumberOfCPUCores() {
        // API 10 and below are reported as single-core without reading any file.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Gingerbread or older
            return 1;
        }


        int cores = DEVICEINFO_UNKNOWN;

        try {
            // The possible and present files hold a range such as "0-7". possible is tried first,
            // then present, and the cpuN directory entries are counted only if neither parses.
            cores = getCoresFromFileInfo("/sys/devices/system/cpu/possible");
            if (cores == DEVICEINFO_UNKNOWN) {
                cores = getCoresFromFileInfo("/sys/devices/system/cpu/present");
            }
            if (cores == DEVICEINFO_UNKNOWN) {
                // listFiles returns null when the directory cannot be listed; the resulting
                // NullPointerException is caught below and leaves cores at -1.
                cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
            }
        } catch (SecurityException e) {
        } catch (NullPointerException e) {
        }
        return cores;
    }

    /**
     * Reads only the first line of the file and hands it to getCoresFromFileString; a missing or
     * unreadable file gives -1.
     */
    public static int getCoresFromFileInfo(String fileLocation) {
        InputStream is = null;
        try {
            is = new FileInputStream(fileLocation);
            BufferedReader buf = new BufferedReader(new InputStreamReader(is));
            String fileContents = buf.readLine();
            buf.close();
            return getCoresFromFileString(fileContents);
        } catch (IOException e) {
            return DEVICEINFO_UNKNOWN;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }
    }
    /**
     * Keeps directory entries named "cpu" plus digits, such as cpu0 or cpu12, and drops siblings
     * like cpufreq or cpuidle because a non-digit follows the prefix.
     */
    public static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            // Accepts only "cpu" followed by digits.
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if(!Character.isDigit(path.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };
    public static int getCoresFromFileString(String str) {
        // Only a range starting at 0 with nothing after it is accepted, so "0" alone or "0-3,5"
        // gives -1.
        if (str == null || !str.matches("0-[\\d]+$")) {
            return DEVICEINFO_UNKNOWN;
        }
        // The upper bound is the highest core index, hence the +1: "0-7" gives 7 + 1 = 8 cores.
        return Integer.valueOf(str.substring(2)) + 1;
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static long getTotalMemory(Context context) {
        // From API 16, ActivityManager reports totalMem directly in bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            return  memInfo.totalMem;
        }
        long totalMem = DEVICEINFO_UNKNOWN;
        try {
            FileInputStream stream = new FileInputStream("/proc/meminfo");
            try {
                // /proc/meminfo gives MemTotal in kB: "MemTotal: 3842048 kB" parses to 3842048,
                // and times 1024 that is 3934257152 bytes.
                totalMem = parseFileForValue("MemTotal", stream) * 1024L;
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return totalMem;
    }
    /**
     * Scans a single read of up to 1024 bytes for a line starting with textToMatch and returns the
     * first integer after it on that line. Text past that first read is never searched, and read
     * errors or numbers too large for int give -1.
     */
    public static int parseFileForValue(String textToMatch, FileInputStream stream) {
        byte[] buffer = new byte[1024];
        try {
            int length = stream.read(buffer);
            for (int i = 0; i < length; i++) {
                // A match may start at offset 0 or right after a newline; i is stepped past the
                // newline so j begins on the line's first character.
                if (buffer[i] == '\n' || i == 0) {
                    if (buffer[i] == '\n') i++;
                    for (int j = i; j < length; j++) {
                        int textIndex = j - i;
                        //Text doesn't match query at some point.
                        if (buffer[j] != textToMatch.charAt(textIndex)) {
                            break;
                        }
                        //Text matches query here.
                        if (textIndex == textToMatch.length() - 1) {
                            return extractValue(buffer, j);
                        }
                    }
                }
            }
        } catch (IOException e) {
            //Ignore any exceptions and fall through to return unknown value.
        } catch (NumberFormatException e) {
        }
        return DEVICEINFO_UNKNOWN;
    }
    /**
     * Skips non-digits from pos up to the end of the line, then collects one digit run. For "cpu
     * MHz : 1800.000" it returns 1800, stopping at the dot; no digit before the newline gives -1.
     */
    public static int extractValue(byte[] buffer, int pos) {
        while (pos < buffer.length && buffer[pos] != '\n') {
            if (Character.isDigit(buffer[pos])) {
                int start = pos;
                pos++;
                while (pos < buffer.length && Character.isDigit(buffer[pos])) {
                    pos++;
                }
                // This String constructor takes each byte as the low byte of a char with a zero
                // high byte, which is correct for the ASCII digits collected here.
                return Integer.parseInt(new String(buffer, 0, start, pos - start));
            }
            pos++;
        }
        return DEVICEINFO_UNKNOWN;
    }

    /**
     * Reports the memory ActivityManager currently counts as available, in bytes; nothing is
     * cached, so each call queries the service again.
     */
    public static long getAvailMemory(Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        return memInfo.availMem;
    }
    /**
     * Takes the largest cpuinfo_max_freq over all cores, in kHz. Only if none could be read does
     * it fall back to the "cpu MHz" line of /proc/cpuinfo, scaled by 1000.
     */
    public static int getCPUMaxFreqKHz() {
        int maxFreq = DEVICEINFO_UNKNOWN;
        try {
            int foundFreq = DEVICEINFO_UNKNOWN;
            // getNumberOfCPUCores is re-evaluated on each pass; when it returns -1 the loop body
            // never runs and the /proc/cpuinfo path decides.
            for (int i = 0; i < getNumberOfCPUCores(); i++) {
                String filename =
                        "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
                File cpuInfoMaxFreqFile = new File(filename);
                if (cpuInfoMaxFreqFile.exists() && cpuInfoMaxFreqFile.canRead()) {
                    byte[] buffer = new byte[128];
                    FileInputStream stream = new FileInputStream(cpuInfoMaxFreqFile);
                    try {
                        stream.read(buffer);
                        int endIndex = 0;
                        //Trim the first number out of the byte buffer.
                        while (Character.isDigit(buffer[endIndex]) && endIndex < buffer.length) {
                            endIndex++;
                        }
                        String str = new String(buffer, 0, endIndex);
                        Integer freqBound = Integer.parseInt(str);
                        // Cores whose file is absent or non-numeric are skipped without lowering
                        // foundFreq.
                        if (freqBound > foundFreq) {
                            foundFreq = freqBound;
                        }
                    } catch (NumberFormatException e) {
                        //Fall through and use /proc/cpuinfo.
                    } finally {
                        stream.close();
                    }
                }
            }
            if (foundFreq == DEVICEINFO_UNKNOWN) {
                FileInputStream stream = new FileInputStream("/proc/cpuinfo");
                try {
                    int freqBound = parseFileForValue("cpu MHz", stream);
                    freqBound = freqBound * 1000; //MHz -> kHz
                    // If the fallback also fails, -1 * 1000 = -1000 is not greater than -1, so the
                    // result stays -1.
                    if (freqBound > foundFreq) foundFreq = freqBound;
                } finally {
                    stream.close();
                }
            }
            maxFreq = foundFreq;
        } catch (IOException e) {
        }
        return maxFreq;
    }


    /**
     * The Context is used only on the first call; later calls return the cached level even when
     * given another Context.
     */
    public static int judgeDeviceLevel(Context context){
        if (sHasJudged){
            return sDeviceLevle;
        }
        int level=DEVICE_LEVEL_UNKNOWN;
        int memoryLevel= judgeMemory(context);
        int cpuLevel= judgeCPU();
        // Memory at or below 3000 MB, or a CPU at or below 1600 MHz, forces LOW whatever the other
        // score is.
        if (memoryLevel==DEVICE_LEVEL_LOW || memoryLevel==DEVICE_LEVEL_MID ||cpuLevel==DEVICE_LEVEL_LOW)
        {
            level=DEVICE_LEVEL_LOW;
        }
        else if (memoryLevel==DEVICE_LEVEL_HIGH && cpuLevel>=DEVICE_LEVEL_MID){
            level=DEVICE_LEVEL_MID;
        }
        else if (memoryLevel>DEVICE_LEVEL_HIGH){
            if (cpuLevel>DEVICE_LEVEL_MID){
                level=DEVICE_LEVEL_HIGH;
            }else {
                level=DEVICE_LEVEL_MID;
            }
        }
        sHasJudged=true;
        sDeviceLevle=level;
        return sDeviceLevle;
    }

    public static int judgeMemory(Context context){
        // Total memory in MB
        long memorySize=getTotalMemory(context)/1024/1024;
        if (memorySize<=2000){
            return DEVICE_LEVEL_LOW;
        }else if (memorySize<=3000){
            return DEVICE_LEVEL_MID;
        }else if (memorySize<=4000){
            return DEVICE_LEVEL_HIGH;
        }else if (memorySize<=6000){
            // Levels 3 and 4 have no named constant; judgeDeviceLevel only compares them against
            // DEVICE_LEVEL_HIGH.
            return 3;
        }else {
            return  4;
        }
    }

    public static String getBrand(){
        return PrivacyMethod.brand();
    }
    public static String getModel(){
        return PrivacyMethod.model();
    }

    public static int judgeCPU(){
        getHardWare();
        int score=0;
        // Converts kHz to MHz, so an unknown frequency of -1 becomes 0 MHz and scores LOW.
        // Example: 2208000 kHz is 2208 MHz, which falls in the 2001 to 2500 band and scores 2.
        int freq = getCPUMaxFreqKHz()/1000;
        if (freq<=1600){
            score+=DEVICE_LEVEL_LOW;
        }else if (freq<=2000){
            score+=DEVICE_LEVEL_MID;
        }else if (freq<=2500){
            score+=DEVICE_LEVEL_HIGH;
        }else {
            score+=3;
        }
        return  score;

    }

    /**
     * Keeps only the last line of /proc/cpuinfo. If that line mentions Hardware, the text after
     * the first colon and its following whitespace is returned; otherwise, and on any read error,
     * Build.HARDWARE is returned.
     */
    public static String getHardWare(){
        try{
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader bis = new BufferedReader(fr);
            try {
            String line = "";
            String hardWareInfo = "";
            while ((line = bis.readLine()) != null){
                hardWareInfo = line;
            }
            if (hardWareInfo.contains("Hardware")){
                hardWareInfo = hardWareInfo.split(":\\s+",2)[1];
            }else {
                hardWareInfo = Build.HARDWARE;
            }
            return hardWareInfo;
            } finally {
                bis.close();
            }
        }catch(FileNotFoundException e1){
            e1.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }
        return Build.HARDWARE;
    }


}
