// Stand-in for the GDT ad SDK's data bound to a loaded native ad (com.qq.e.comm.pi.AdData): an
// outside ad network that can't be had here. It holds the title, description and pattern type.
package com.qq.e.comm.pi;

public class AdData {

    private final String title;
    private final String desc;
    private final int adPatternType;

    public AdData(String title, String desc, int adPatternType) {
        this.title = title;
        this.desc = desc;
        this.adPatternType = adPatternType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    private final java.util.Map<Class<?>, Object> properties = new java.util.HashMap<>();

    /** Gives the ad a property (its video player, for a video ad). */
    public <T> void putProperty(Class<T> type, T value) {
        properties.put(type, value);
    }

    /** The ad's property of this type, or null when it has none. */
    public <T> T getProperty(Class<T> type) {
        return type.cast(properties.get(type));
    }

    /** The player of a video ad. */
    public interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
