/*
 * Supplies an Effect whose shaders are loaded at construction: GLSLFileUtils reads the two source
 * texts named by the path constants from the context's assets, and setShader receives the vertex
 * text first and the fragment text second.
 */
package com.oblatix.mediarecoder.video.effect;

import android.content.Context;

import com.oblatix.mediarecoder.video.GLSLFileUtils;

public class GrayEffect extends Effect {

    public static final String GRAY_EFFECT_VERTEX = "gray/vertexshader.glsl";
    public static final String GRAY_EFFECT_FRAGMENT = "gray/fragmentshader.glsl";

    public GrayEffect(Context context) {
        super();
        String fileContextVertexShader = GLSLFileUtils.getFileContextFromAssets(context, GRAY_EFFECT_VERTEX);
        String fileContextFragmentShader = GLSLFileUtils.getFileContextFromAssets(context, GRAY_EFFECT_FRAGMENT);

        setShader(fileContextVertexShader, fileContextFragmentShader);
    }

}
