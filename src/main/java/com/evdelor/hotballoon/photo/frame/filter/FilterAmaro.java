/*
 * Runs three GPUImage passes in list order: brightness raised by 0.08, contrast at 1.1 and
 * saturation at 1.2, each set above the 0 or 1.0 that leaves an image unchanged.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Amaro: brighter, with a little more contrast and colour.
 */
public class FilterAmaro extends GPUImageFilterGroup {
    public FilterAmaro(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageBrightnessFilter(0.08f),
                new GPUImageContrastFilter(1.1f),
                new GPUImageSaturationFilter(1.2f)));
    }
}
