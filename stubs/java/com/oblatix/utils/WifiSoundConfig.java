// Stand-in for the device maker's sound-wave wifi configuration encoder (a native library): it
// writes the router's name and password as a WAV file of tones that a camera's microphone reads.
package com.oblatix.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WifiSoundConfig {

    private static final int SAMPLE_RATE = 16000;
    private static final int SYMBOL_SAMPLES = 800; // 50 ms a tone
    private static final int BASE_HZ = 1500;
    private static final int STEP_HZ = 200;

    /**
     * Writes the wave to path: a start tone, then each byte of ssid, a separator, each byte of
     * password as two tones (its high and low nibble, one of 16 frequencies), then an end tone.
     * Returns the number of tones written, or -1 when the file can't be written.
     */
    public static int generateWifiConfigWave(String path, byte[] ssid, byte[] password, int mode) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        int tones = 0;
        tone(pcm, BASE_HZ + 17 * STEP_HZ);
        tones++;
        for (byte[] part : new byte[][]{ssid == null ? new byte[0] : ssid, password == null ? new byte[0] : password}) {
            for (byte b : part) {
                tone(pcm, BASE_HZ + ((b >> 4) & 0x0f) * STEP_HZ);
                tone(pcm, BASE_HZ + (b & 0x0f) * STEP_HZ);
                tones += 2;
            }
            tone(pcm, BASE_HZ + 16 * STEP_HZ);
            tones++;
        }
        tone(pcm, BASE_HZ + 18 * STEP_HZ + mode);
        tones++;
        byte[] data = pcm.toByteArray();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(header(data.length));
            out.write(data);
        } catch (IOException e) {
            return -1;
        }
        return tones;
    }

    private static void tone(ByteArrayOutputStream pcm, int hz) {
        for (int i = 0; i < SYMBOL_SAMPLES; i++) {
            short v = (short) (Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE) * 12000);
            pcm.write(v & 0xff);
            pcm.write((v >> 8) & 0xff);
        }
    }

    private static byte[] header(int dataLength) {
        ByteArrayOutputStream h = new ByteArrayOutputStream();
        writeAscii(h, "RIFF");
        writeInt(h, 36 + dataLength);
        writeAscii(h, "WAVEfmt ");
        writeInt(h, 16);
        writeShort(h, 1);
        writeShort(h, 1);
        writeInt(h, SAMPLE_RATE);
        writeInt(h, SAMPLE_RATE * 2);
        writeShort(h, 2);
        writeShort(h, 16);
        writeAscii(h, "data");
        writeInt(h, dataLength);
        return h.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (int i = 0; i < s.length(); i++) {
            out.write(s.charAt(i));
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
        out.write((v >> 16) & 0xff);
        out.write((v >> 24) & 0xff);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }
}
