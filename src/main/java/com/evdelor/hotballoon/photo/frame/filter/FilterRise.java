/*
 * Chains brightness raised by 0.1, contrast lowered to 0.85 (neutral is 1.0) to soften the tones,
 * and then a light sepia at 0.2 intensity, with each pass taking the previous pass's output.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

/**
 * Rise: a soft, warm glow.
 */
public class FilterRise extends GPUImageFilterGroup {
    public FilterRise(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageBrightnessFilter(0.1f),
                new GPUImageContrastFilter(0.85f),
                new GPUImageSepiaFilter(0.2f)));
    }
}
