package com.evdelor.hotballoon.photo.frame.Sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable at its own size, placed, scaled, turned and mirrored in its StickerView by its matrix.
 */
public class DrawableSticker {
    final Drawable drawable;
    final Matrix matrix = new Matrix();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // The bounds start at the origin, so the matrix alone decides where the sticker sits on
        // screen.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    void draw(Canvas canvas) {
        // save and restore keep this sticker's matrix from carrying over to the next sticker
        // drawn.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * The corners, in the order of the icons' gravity (top-left, top-right, bottom-left,
     * bottom-right), then the centre, as x, y pairs mapped by the given matrix.
     */
    float[] points(Matrix by) {
        Rect bounds = drawable.getBounds();
        float[] points = {bounds.left, bounds.top, bounds.right, bounds.top, bounds.left, bounds.bottom,
                bounds.right, bounds.bottom, bounds.exactCenterX(), bounds.exactCenterY()};
        by.mapPoints(points);
        return points;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        // The touch point is mapped back into the drawable's own space, so the bounds test holds
        // under any scale, turn or mirror.
        inverse.mapPoints(point);
        Rect bounds = drawable.getBounds();
        return point[0] >= bounds.left && point[0] <= bounds.right && point[1] >= bounds.top && point[1] <= bounds.bottom;
    }
}
