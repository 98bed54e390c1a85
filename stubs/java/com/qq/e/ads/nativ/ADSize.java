// Stand-in for the GDT ad SDK's native ad size (com.qq.e.ads.nativ.ADSize): an outside ad network
// that can't be had here. A width and height in pixels; -2 lets the height follow the content.
package com.qq.e.ads.nativ;

public class ADSize {

    /** As wide as the container. */
    public static final int FULL_WIDTH = -1;
    /** As high as the content. */
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
