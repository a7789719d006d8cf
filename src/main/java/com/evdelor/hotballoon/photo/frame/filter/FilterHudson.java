/*
 * Applies a fixed colour matrix at full intensity. Its diagonal lowers red to 0.9, keeps green at
 * 1.0 and raises blue to 1.2, while alpha passes through unchanged.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Hudson: a cool, blue-tinted look.
 */
public class FilterHudson extends GPUImageColorMatrixFilter {
    public FilterHudson(Context context) {
        super(1.0f, new float[]{
                0.9f, 0.0f, 0.05f, 0.0f,
                0.0f, 1.0f, 0.05f, 0.0f,
                0.05f, 0.05f, 1.2f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
