/*
 * Grey conversion runs first, and then contrast at 1.3 (neutral is 1.0) stretches the grey tones
 * away from the middle, so the contrast pass only ever sees a colourless image.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;

/**
 * Inkwell: black and white with added contrast.
 */
public class FilterInkwell extends GPUImageFilterGroup {
    public FilterInkwell(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageGrayscaleFilter(),
                new GPUImageContrastFilter(1.3f)));
    }
}
