/*
 * Chains saturation at 1.5 and contrast at 1.3, both above the neutral 1.0, then a default
 * vignette, so the edge darkening is applied last, on top of the boosted colour.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Lomo: saturated, contrasty colour with dark corners.
 */
public class FilterLomo extends GPUImageFilterGroup {
    public FilterLomo(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageSaturationFilter(1.5f),
                new GPUImageContrastFilter(1.3f),
                new GPUImageVignetteFilter()));
    }
}
