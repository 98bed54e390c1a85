package com.videogo.util;

/**
 * The transition a screen asks for the next activity switch (setLayout); the main tab screen
 * applies it once and clears it.
 */
public class AnimationUtil {

    public static int ANIM_IN = 0;
    public static int ANIM_OUT = 0;

    public static void setLayout(int animIn, int animOut) {
        ANIM_IN = animIn;
        ANIM_OUT = animOut;
    }

    public static void clear() {
        ANIM_IN = 0;
        ANIM_OUT = 0;
    }
}
