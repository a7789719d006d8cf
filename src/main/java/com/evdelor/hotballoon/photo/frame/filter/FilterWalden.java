/*
 * Chains brightness raised by 0.1, then a white balance at 6000, warmer than the library's neutral
 * 5000, with a tint of 0.1; the white balance works on the brightened output.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Walden: brighter, with a yellow cast.
 */
public class FilterWalden extends GPUImageFilterGroup {
    public FilterWalden(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageBrightnessFilter(0.1f),
                new GPUImageWhiteBalanceFilter(6000f, 0.1f)));
    }
}
