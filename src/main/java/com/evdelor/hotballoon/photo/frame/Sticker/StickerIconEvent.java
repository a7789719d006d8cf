package com.evdelor.hotballoon.photo.frame.Sticker;

import android.view.MotionEvent;

/**
 * What an icon does with a gesture that starts on it. StickerView has already saved the current
 * sticker's matrix and the down point (downMatrix, downX, downY).
 */
public interface StickerIconEvent {
    /**
     * The body is empty, so an icon that acts only when the finger lifts need not override it.
     */
    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    void onActionUp(StickerView stickerView, MotionEvent event);
}
