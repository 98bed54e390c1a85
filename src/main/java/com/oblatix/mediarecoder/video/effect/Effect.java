package com.oblatix.mediarecoder.video.effect;

import android.opengl.GLES20;

/**
 * A picture effect of the recorder: a vertex and a fragment shader, compiled into a program the
 * first time it is used (with the GL context current).
 */
public class Effect {
    private String vertexShader;
    private String fragmentShader;
    private int program;

    public Effect() {
    }

    protected void setShader(String vertex, String fragment) {
        vertexShader = vertex;
        fragmentShader = fragment;
        program = 0;
    }

    public String getVertexShader() {
        return vertexShader;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    /** The compiled program; 0 when the shaders are missing. */
    public int getProgram() {
        if (program == 0 && vertexShader != null && fragmentShader != null) {
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
            GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
            GLES20.glLinkProgram(program);
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
