/*
 * Chains contrast at 0.8 and then saturation at 0.8, both below the neutral 1.0, so tones move
 * toward mid-grey and colours move toward grey.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Sierra: faded, soft contrast and colour.
 */
public class FilterSierra extends GPUImageFilterGroup {
    public FilterSierra(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(0.8f),
                new GPUImageSaturationFilter(0.8f)));
    }
}
