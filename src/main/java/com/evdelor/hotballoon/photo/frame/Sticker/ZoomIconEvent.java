package com.evdelor.hotballoon.photo.frame.Sticker;

import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * Scales and turns the current sticker about its centre, by how far and at what angle the finger
 * now stands from that centre compared with where it went down.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        // The centre comes from the down matrix, so it stays fixed for the whole gesture.
        float[] points = stickerView.current.points(stickerView.downMatrix);
        float centreX = points[8];
        float centreY = points[9];
        float downDx = stickerView.downX - centreX;
        float downDy = stickerView.downY - centreY;
        float dx = event.getX() - centreX;
        float dy = event.getY() - centreY;
        // For example, a finger that went down 50 px from the centre and is now 100 px away gives
        // scale 2.
        float scale = (float) (Math.hypot(dx, dy) / Math.hypot(downDx, downDy));
        float degrees = (float) Math.toDegrees(Math.atan2(dy, dx) - Math.atan2(downDy, downDx));
        Matrix matrix = stickerView.current.matrix;
        // Rebuilt from the down matrix on each move, so scale and angle are totals, not steps.
        matrix.set(stickerView.downMatrix);
        matrix.postScale(scale, scale, centreX, centreY);
        matrix.postRotate(degrees, centreX, centreY);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.stickerViewListener.onStickerZoomFinished();
    }
}
