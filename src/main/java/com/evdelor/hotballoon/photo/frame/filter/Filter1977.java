/*
 * Applies one fixed 4×4 colour matrix at full intensity. Its diagonal raises red to 1.1 and lowers
 * green and blue to 0.9 and 0.95, with small cross-channel mixes and alpha untouched.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * 1977: a faded, pink-warm look.
 */
public class Filter1977 extends GPUImageColorMatrixFilter {
    public Filter1977(Context context) {
        super(1.0f, new float[]{
                1.1f, 0.05f, 0.1f, 0.0f,
                0.05f, 0.9f, 0.05f, 0.0f,
                0.1f, 0.05f, 0.95f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
