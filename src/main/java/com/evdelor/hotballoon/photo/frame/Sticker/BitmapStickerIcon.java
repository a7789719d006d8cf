package com.evdelor.hotballoon.photo.frame.Sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A control drawn centred on one corner of the current sticker: gravity 0 top-left, 1 top-right,
 * 2 bottom-left, 3 bottom-right. A gesture that starts on it goes to its iconEvent.
 */
public class BitmapStickerIcon {
    public StickerIconEvent iconEvent;
    final Drawable drawable;
    final int gravity;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    float radius() {
        // Only the width is used, so the touch circle and the drawn square both treat the drawable
        // as square.
        return drawable.getIntrinsicWidth() / 2f;
    }

    void draw(Canvas canvas, float x, float y) {
        int r = (int) radius();
        // The bounds span 2r around (x, y). For example, width 41 gives r 20 and a 40-pixel
        // square.
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }
}
