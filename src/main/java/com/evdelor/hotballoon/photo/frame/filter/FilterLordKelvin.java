/*
 * Applies a fixed colour matrix at full intensity. Its diagonal raises red to 1.2, keeps green at
 * 1.0 and cuts blue to 0.7, and alpha is untouched.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Lord Kelvin: a strong orange warmth.
 */
public class FilterLordKelvin extends GPUImageColorMatrixFilter {
    public FilterLordKelvin(Context context) {
        super(1.0f, new float[]{
                1.2f, 0.1f, 0.0f, 0.0f,
                0.05f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.7f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
