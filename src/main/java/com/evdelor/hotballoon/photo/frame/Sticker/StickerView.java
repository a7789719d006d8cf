/*
 * Draws a list of stickers over the photo, with later entries on top, and turns touches into
 * sticker edits. ACTION_DOWN chooses the target, checking the current sticker's corner icons
 * before any sticker, and saves downMatrix, downX and downY. Each ACTION_MOVE rebuilds the matrix
 * from that saved state, and ACTION_UP reports the end to the listener. Icon events change
 * current, stickers and the matrices directly, and they rely on that saved state.
 */
package com.evdelor.hotballoon.photo.frame.Sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the editor's stickers over the photo. The sticker last added or touched is the current
 * one: unless the view is locked, it carries a border and the icons at its corners, and a finger
 * drags it. Locked, the view draws the stickers alone and ignores touches.
 */
public class StickerView extends View {
    /**
     * A listener must be set before the first sticker is added or touched, since each of these
     * events calls it directly.
     */
    public interface StickerViewListener {
        void onStickerAdded();

        void onStickerDeleted();

        void onStickerDragFinished();

        void onStickerTouchedDown();

        void onStickerZoomFinished();

        void onStickerFlipped();

        void onDoubleTapped();
    }

    /** Keeps a dragged sticker's centre inside the view. */
    public boolean constrained;
    public StickerViewListener stickerViewListener;
    final List<DrawableSticker> stickers = new ArrayList<>();
    /**
     * Null when nothing is selected; set by addSticker and by each touch-down, and cleared by a
     * miss or a deletion.
     */
    DrawableSticker current;
    /** The current sticker's matrix and the finger's position when the gesture went down. */
    final Matrix downMatrix = new Matrix();
    float downX;
    float downY;
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private boolean locked;
    private BitmapStickerIcon touchedIcon;
    private boolean dragged;
    /**
     * The previous touch-down's sticker and time, compared on the next down to detect a double
     * tap.
     */
    private DrawableSticker lastTapped;
    private long lastTapTime;
    private final Paint borderPaint = new Paint();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    /** Adds the sticker at the middle of the view and makes it the current one. */
    public void addSticker(DrawableSticker sticker) {
        Rect bounds = sticker.drawable.getBounds();
        // Centres the sticker by offsetting its top-left corner: a 200×100 sticker in a 1080×1920
        // view lands at (440, 910).
        sticker.matrix.setTranslate((getWidth() - bounds.width()) / 2f, (getHeight() - bounds.height()) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        stickerViewListener.onStickerAdded();
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || current == null) {
            return;
        }
        // p holds the four mapped corners and then the centre. The border runs top-left,
        // top-right, bottom-right, bottom-left and back, and an icon of gravity g sits at (p[2g],
        // p[2g+1]).
        float[] p = current.points(current.matrix);
        canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, borderPaint);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas, p[icon.gravity * 2], p[icon.gravity * 2 + 1]);
        }
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] p = current.points(current.matrix);
        for (BitmapStickerIcon icon : icons) {
            // A hit is any point within the icon's half-width of its corner, which is the circle
            // it is drawn in; where circles overlap, the first icon in list order wins.
            if (Math.hypot(x - p[icon.gravity * 2], y - p[icon.gravity * 2 + 1]) <= icon.radius()) {
                return icon;
            }
        }
        return null;
    }

    private DrawableSticker stickerAt(float x, float y) {
        // Walks from the end of the list, so the topmost sticker wins where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragged = false;
                touchedIcon = iconAt(x, y);
                if (touchedIcon == null) {
                    DrawableSticker touched = stickerAt(x, y);
                    current = touched;
                    if (touched == null) {
                        invalidate();
                        // Returning false on a miss declines the rest of this gesture, after the
                        // selection has been cleared and redrawn.
                        return false;
                    }
                    boolean doubleTap = touched == lastTapped
                            && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
                    lastTapped = touched;
                    lastTapTime = event.getEventTime();
                    stickerViewListener.onStickerTouchedDown();
                    if (doubleTap) {
                        stickerViewListener.onDoubleTapped();
                    }
                }
                // current is set here either way: an icon hit requires a current sticker, and a
                // sticker hit has just made one current.
                downMatrix.set(current.matrix);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    touchedIcon.iconEvent.onActionMove(this, event);
                } else if (current != null) {
                    dragged = true;
                    // Starting from downMatrix each time applies the whole offset from the down
                    // point once, so rounding does not pile up over many moves.
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        float[] p = current.points(current.matrix);
                        // Shifts the sticker back by however far its centre left the view: a
                        // centre at x = -30 clamps to 0, which gives a +30 shift.
                        current.matrix.postTranslate(Math.max(0, Math.min(getWidth(), p[8])) - p[8],
                                Math.max(0, Math.min(getHeight(), p[9])) - p[9]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    touchedIcon.iconEvent.onActionUp(this, event);
                } else if (dragged) {
                    stickerViewListener.onStickerDragFinished();
                }
                touchedIcon = null;
                break;
        }
        // Moves and icon events change matrices without invalidating, so every handled event
        // redraws here.
        invalidate();
        return true;
    }
}
