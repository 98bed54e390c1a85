// Stand-in for the GDT ad SDK's native ad size (com.qq.e.ads.nativ.ADSize): an outside ad network
// that can't be had here. A width and height in pixels; -2 lets the height follow the content.
package com.qq.e.ads.nativ;

public class ADSize {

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
