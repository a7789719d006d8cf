package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import com.evdelor.hotballoon.photo.frame.R;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * X-Pro II: the app's tone curve, strong contrast and dark corners.
 */
public class FilterXprollII extends GPUImageFilterGroup {
    public FilterXprollII(Context context) {
        super(Arrays.<GPUImageFilter>asList(toneCurve(context), new GPUImageContrastFilter(1.3f), new GPUImageVignetteFilter()));
    }

    private static GPUImageFilter toneCurve(Context context) {
        GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
        toneCurve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.tone_cuver_sample));
        return toneCurve;
    }
}
