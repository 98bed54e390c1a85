/*
 * Wraps one GL program built from a vertex and a fragment shader, compiled on the first init or
 * onDraw in whatever GL context is current at that moment. onDraw binds the given 2D texture to
 * unit 0, feeds two-component positions and texture coordinates from the caller's buffers, and
 * draws four vertices as a triangle strip. Shader text comes either from strings or from the app's
 * raw resources, which are read when the filter is constructed. destroy deletes the program, and a
 * later draw compiles it again.
 */
package com.oblatix.ezvideoeditor.opengl.filters.gpuFilters.baseFilter;

import android.content.res.Resources;
import android.opengl.GLES20;

import com.oblatix.ezvideoeditor.EZVideoEditor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A picture filter for OpenGL ES 2: a vertex and a fragment shader that draw a texture
 * ("inputImageTexture") over a quad ("position", "inputTextureCoordinate"). Without shaders of
 * its own it draws the texture unchanged.
 */
public class GPUImageFilter {
    public static final String NO_FILTER_VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}\n";
    public static final String NO_FILTER_FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";

    /** The whole output, as two triangles. */
    public static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** The whole texture, upright. */
    public static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final String vertexShader;
    private final String fragmentShader;
    /**
     * The program and locations are valid only in the context that was current when init ran.
     */
    protected int program;
    protected int attribPosition;
    protected int attribTextureCoordinate;
    protected int uniformTexture;
    protected int outputWidth;
    protected int outputHeight;
    private boolean initialized;

    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** A filter whose shaders are raw resources of the editor. */
    public GPUImageFilter(int vertexRawId, int fragmentRawId) {
        // Both resources are read here, through EZVideoEditor's context.
        this(readRaw(vertexRawId), readRaw(fragmentRawId));
    }

    public String getVertexShader() {
        return vertexShader;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Compiles the shaders; needs the GL context current. */
    public void init() {
        program = loadProgram(vertexShader, fragmentShader);
        // The names must match the shaders' "position", "inputTextureCoordinate" and
        // "inputImageTexture".
        attribPosition = GLES20.glGetAttribLocation(program, "position");
        attribTextureCoordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        uniformTexture = GLES20.glGetUniformLocation(program, "inputImageTexture");
        initialized = true;
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /** Draws the 2D texture through the filter over the quad. */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // A filter can be made off the GL thread and compiled on its first draw.
        if (!initialized) {
            init();
        }
        GLES20.glUseProgram(program);
        // Each buffer is rewound to 0 before use, because GL reads from its current position.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(attribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(attribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler reads unit 0, where the texture was just bound.
        GLES20.glUniform1i(uniformTexture, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(attribPosition);
        GLES20.glDisableVertexAttribArray(attribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void destroy() {
        if (initialized) {
            GLES20.glDeleteProgram(program);
            // Clearing the flag makes the next onDraw recompile instead of using the deleted
            // program.
            initialized = false;
        }
    }

    public static FloatBuffer toBuffer(float[] values) {
        // A direct buffer in native byte order, 4 bytes per float, as GL needs: 8 floats take 32
        // bytes. Its position is reset to 0, so it can be read at once.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public static int loadProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // The shaders are flagged for deletion right after linking; GL frees them once the program
        // itself is deleted.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Reads the whole resource in 4 KiB chunks and decodes it as UTF-8; an IOException becomes an
     * unchecked Resources.NotFoundException naming the id.
     */
    private static String readRaw(int rawId) {
        Resources resources = EZVideoEditor.getContext().getResources();
        try (InputStream in = resources.openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new Resources.NotFoundException("shader " + rawId + ": " + e.getMessage());
        }
    }
}
