package com.evdelor.hotballoon.photo.frame.Sticker;

import android.view.MotionEvent;

/**
 * What an icon does with a gesture that starts on it. StickerView has already saved the current
 * sticker's matrix and the down point (downMatrix, downX, downY) when onActionDown is called.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
