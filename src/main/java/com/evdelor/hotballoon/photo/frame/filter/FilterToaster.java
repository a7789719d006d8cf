/*
 * Chains a white balance at 7000 with no tint, which is warmer than the library's neutral 5000,
 * then contrast at 1.2 and a default vignette, in that order.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Toaster: a burnt, warm white balance with dark corners.
 */
public class FilterToaster extends GPUImageFilterGroup {
    public FilterToaster(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageWhiteBalanceFilter(7000f, 0f),
                new GPUImageContrastFilter(1.2f),
                new GPUImageVignetteFilter()));
    }
}
