package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.evdelor.hotballoon.photo.frame.R;

import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * The editor's filter kinds, the named list that the filter gallery indexes, and the set-up of the
 * two-input blend filters.
 */
public class FilterTools {
    public enum FilterType {
        CONTRAST, GAMMA, INVERT, PIXELATION, HUE, BRIGHTNESS, GRAYSCALE, SEPIA, SHARPEN,
        SOBEL_EDGE_DETECTION, THREE_X_THREE_CONVOLUTION, EMBOSS, POSTERIZE, FILTER_GROUP, SATURATION,
        EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE,
        BLEND_DIFFERENCE, BLEND_SOURCE_OVER, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN,
        BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE,
        BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE,
        BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT,
        BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD,
        I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO,
        I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /** The filter types in the order of adding; FilterAdapter shows their names. */
    public static class FilterMap {
        /**
         * Only the types are kept and the name argument is dropped, so FilterAdapter holds the
         * names separately.
         */
        public final List<FilterType> filters = new LinkedList<>();

        public void addFilter(String name, FilterType filter) {
            filters.add(filter);
        }
    }

    /**
     * Makes the given two-input filter with the first frame as its second image; null when the
     * class cannot be made.
     */
    public static GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            // newInstance needs a public no-argument constructor. Any exception while making or
            // setting up the filter returns null instead.
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            // Every blend filter made here gets the same frame_1 image as its second input.
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.frame_1));
            return filter;
        } catch (Exception e) {
            return null;
        }
    }
}
