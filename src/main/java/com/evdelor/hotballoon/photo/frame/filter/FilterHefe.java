/*
 * Chains three passes in list order: contrast at 1.3 and saturation at 1.3, both above the neutral
 * 1.0, then a default vignette that darkens the edges after the colour has been strengthened.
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
 * Hefe: strong contrast and colour with dark corners.
 */
public class FilterHefe extends GPUImageFilterGroup {
    public FilterHefe(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(1.3f),
                new GPUImageSaturationFilter(1.3f),
                new GPUImageVignetteFilter()));
    }
}
