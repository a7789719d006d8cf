/*
 * Runs FilterValencia's curve first, so its tone mapping comes from the same raw curve resource,
 * then applies contrast at 1.3 and a default vignette to the curved result.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * X-Pro II: Valencia's tone curve, strong contrast and dark corners.
 */
public class FilterXprollII extends GPUImageFilterGroup {
    public FilterXprollII(Context context) {
        super(Arrays.<GPUImageFilter>asList(new FilterValencia(context), new GPUImageContrastFilter(1.3f), new GPUImageVignetteFilter()));
    }
}
