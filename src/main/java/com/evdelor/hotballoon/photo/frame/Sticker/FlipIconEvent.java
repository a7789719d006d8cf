package com.evdelor.hotballoon.photo.frame.Sticker;

import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Mirrors the current sticker left to right about its own centre when the finger lifts.
 */
public class FlipIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Rect bounds = stickerView.current.drawable.getBounds();
        // preScale works in the drawable's own space, so the mirror axis stays on the sticker's
        // centre wherever it has been moved.
        stickerView.current.matrix.preScale(-1, 1, bounds.exactCenterX(), bounds.exactCenterY());
        stickerView.stickerViewListener.onStickerFlipped();
    }
}
