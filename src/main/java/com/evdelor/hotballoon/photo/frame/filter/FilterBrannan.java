/*
 * Chains two passes in list order: contrast at 1.4, well above the neutral 1.0, then saturation at
 * 0.7, which pulls colour toward grey after the tones are stretched.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Brannan: hard contrast and muted colour.
 */
public class FilterBrannan extends GPUImageFilterGroup {
    public FilterBrannan(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(1.4f),
                new GPUImageSaturationFilter(0.7f)));
    }
}
