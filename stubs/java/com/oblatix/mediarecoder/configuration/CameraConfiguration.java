// Stand-in for the media recorder SDK's camera settings (the SDK drives the phone's camera natively).
package com.oblatix.mediarecoder.configuration;

public class CameraConfiguration {
    public enum Orientation { PORTRAIT, LANDSCAPE }

    public final int fps;
    public final int width;
    public final int height;
    public final Orientation orientation;

    private CameraConfiguration(Builder builder) {
        fps = builder.fps;
        width = builder.width;
        height = builder.height;
        orientation = builder.orientation;
    }

    public static class Builder {
        private int fps = 15;
        private int width = 640;
        private int height = 480;
        private Orientation orientation = Orientation.PORTRAIT;

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setPreview(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
