/*
 * Drops the current sticker from the view's list and clears the selection, so no border or icons
 * are drawn for it, then tells the listener.
 */
package com.evdelor.hotballoon.photo.frame.Sticker;

import android.view.MotionEvent;

/**
 * Removes the current sticker when the finger lifts.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.stickers.remove(stickerView.current);
        stickerView.current = null;
        stickerView.stickerViewListener.onStickerDeleted();
    }
}
