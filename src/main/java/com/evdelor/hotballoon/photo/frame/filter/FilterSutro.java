/*
 * Chains saturation lowered to 0.6, a sepia tint at 0.3 intensity and a default vignette, in that
 * order, so the darkened edges are applied to the already muted, toned image.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Sutro: muted colour with dark corners.
 */
public class FilterSutro extends GPUImageFilterGroup {
    public FilterSutro(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageSaturationFilter(0.6f),
                new GPUImageSepiaFilter(0.3f),
                new GPUImageVignetteFilter()));
    }
}
