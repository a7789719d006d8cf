package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import com.evdelor.hotballoon.photo.frame.R;

import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

/**
 * Valencia: the app's tone curve, which lifts the shadows and warms the image.
 */
public class FilterValencia extends GPUImageToneCurveFilter {
    public FilterValencia(Context context) {
        // The curve data is read from the raw resource each time this filter is constructed.
        setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.tone_cuver_sample));
    }
}
