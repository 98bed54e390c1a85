/*
 * Maps each filter type to a GPUImageFilter that pairs the shared default vertex shader with that
 * type's fragment shader, both raw resources read when the filter is made. A null type gives null,
 * which VideoClipper draws as an unchanged copy; NONE, and any type without a case, get the
 * default fragment shader.
 */
package com.oblatix.ezvideoeditor.ui;

import com.oblatix.ezvideoeditor.R;
import com.oblatix.ezvideoeditor.opengl.filters.gpuFilters.baseFilter.GPUImageFilter;

/** Makes the filter of a type, from the editor's shaders. */
public class MagicFilterFactory {

    public static GPUImageFilter initFilters(MagicFilterType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case ANTIQUE:
                return filter(R.raw.antique);
            case BEAUTY:
                return filter(R.raw.beauty);
            case BRANNAN:
                return filter(R.raw.brannan);
            case COOL:
                return filter(R.raw.cool);
            case FREUD:
                return filter(R.raw.freud);
            case HEFE:
                return filter(R.raw.hefe);
            case HUDSON:
                return filter(R.raw.hudson);
            case INKWELL:
                return filter(R.raw.inkwell);
            case N1977:
                return filter(R.raw.n1977);
            case NASHVILLE:
                return filter(R.raw.nashville);
            case NONE:
            default:
                return filter(R.raw.default_fragment);
        }
    }

    /**
     * The shader text is read here, when the filter is created, not at init.
     */
    private static GPUImageFilter filter(int fragmentRawId) {
        return new GPUImageFilter(R.raw.default_vertex, fragmentRawId);
    }
}
