/*
 * Chains a sepia pass at half intensity (0.5), then a vignette at the library's default settings,
 * which darkens the edges of the already toned image.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Earlybird: a light sepia warmth with dark corners.
 */
public class FilterEarlybird extends GPUImageFilterGroup {
    public FilterEarlybird(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageSepiaFilter(0.5f),
                new GPUImageVignetteFilter()));
    }
}
