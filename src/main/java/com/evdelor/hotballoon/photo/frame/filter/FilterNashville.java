/*
 * Applies a fixed colour matrix at full intensity, weighting red 1.1, green 0.95 and blue 0.85 on
 * the diagonal, with small cross-channel terms elsewhere and alpha untouched.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Nashville: a pink, creamy tint.
 */
public class FilterNashville extends GPUImageColorMatrixFilter {
    public FilterNashville(Context context) {
        super(1.0f, new float[]{
                1.1f, 0.05f, 0.05f, 0.0f,
                0.0f, 0.95f, 0.05f, 0.0f,
                0.05f, 0.0f, 0.85f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
