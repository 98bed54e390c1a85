/*
 * Carries the inputs of a bitmap blur in four final fields that are filled only through the nested
 * Builder. Each setter stores one value and returns the builder, so calls can be chained in any
 * order, and build() copies the values into a new config. Any setter left uncalled leaves its
 * field at Java's default: null for the context and bitmap, 0 for the radius and 0f for the scale.
 */
package com.videogo.home.data;

import android.content.Context;
import android.graphics.Bitmap;

/** What HomePageUtils.bitmapBlur blurs and how: the bitmap, a context, the radius and the downscale. */
public class BitMapBlurConfig {
    private final Context context;
    private final Bitmap resource;
    private final int radius;
    private final float scale;

    /**
     * Copies the builder's fields once, so later setter calls on the same builder do not change a
     * config that is already built.
     */
    private BitMapBlurConfig(Builder builder) {
        this.context = builder.context;
        this.resource = builder.bitmap;
        this.radius = builder.radius;
        this.scale = builder.scale;
    }

    public Context getContext() {
        return context;
    }

    public Bitmap getResource() {
        return resource;
    }

    public int getRadius() {
        return radius;
    }

    public float getScale() {
        return scale;
    }

    public static class Builder {
        private Context context;
        private Bitmap bitmap;
        private int radius;
        private float scale;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder bitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public BitMapBlurConfig build() {
            return new BitMapBlurConfig(this);
        }
    }
}
