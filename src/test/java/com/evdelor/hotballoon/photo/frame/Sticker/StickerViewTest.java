/*
 * Robolectric tests of the sticker view inside the editor. Each sticker is added by pressing the
 * sticker button and tapping a cell in the grid, and touches are sent to sticker_view as plain
 * MotionEvents. The sticker's corner and centre points, read through points(matrix), show where
 * each gesture put it. The events the editor's listener receives are read back from log lines
 * tagged "FrameActivity". The first test walks one sticker through a drag, a scale-and-turn, a
 * flip and a delete. The second checks that a drag is clamped to the view, that two quick taps
 * make a double tap, and that a locked view ignores touches.
 */
package com.evdelor.hotballoon.photo.frame.Sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.evdelor.hotballoon.photo.frame.R;
import com.evdelor.hotballoon.photo.frame.frame.Editor;
import com.evdelor.hotballoon.photo.frame.frame.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stickers as the editor adds them from the sticker grid, moved by touch on sticker_view; what the
 * editor's listener hears is read from its log.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    /**
     * Clears the log after the editor opens and before the sticker is chosen, so heard() starts at
     * onStickerAdded.
     */
    private static StickerView addSticker(int position) throws Exception {
        FrameActivity editor = Editor.open();
        ShadowLog.clear();
        Editor.choose(editor, R.id.btn_sticker, position);
        return editor.findViewById(R.id.sticker_view);
    }

    private static List<String> heard() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FrameActivity")) {
            // Keeps only the text before the first colon, so a line such as
            // "onStickerDragFinished: ..." counts as its event name.
            events.add(item.msg.split(":")[0]);
        }
        return events;
    }

    /** A one-finger gesture from one point to another, moving in one step. */
    private static void drag(StickerView view, float fromX, float fromY, float toX, float toY, long time) {
        // Every event gets downTime 0 from Editor.touch; only the event times 10 ms apart differ.
        Editor.touch(view, MotionEvent.ACTION_DOWN, fromX, fromY, time);
        Editor.touch(view, MotionEvent.ACTION_MOVE, toX, toY, time + 10);
        Editor.touch(view, MotionEvent.ACTION_UP, toX, toY, time + 20);
    }

    /**
     * Down and up 20 ms apart at the same point, with no move in between.
     */
    private static void tap(StickerView view, float x, float y, long time) {
        Editor.touch(view, MotionEvent.ACTION_DOWN, x, y, time);
        Editor.touch(view, MotionEvent.ACTION_UP, x, y, time + 20);
    }

    /**
     * The points array packs x, y pairs, so point index i sits at 2i and 2i+1; 0.5 pixel of room
     * allows for float rounding.
     */
    private static void assertPoint(float x, float y, float[] points, int index) {
        assertEquals(x, points[index * 2], 0.5f);
        assertEquals(y, points[index * 2 + 1], 0.5f);
    }

    @Test
    public void aChosenStickerIsDraggedScaledTurnedFlippedAndRemoved() throws Exception {
        StickerView view = addSticker(5);
        assertEquals(1, view.stickers.size());
        DrawableSticker sticker = view.current;
        // Grid position 5 is the sixth sticker, stickers_6.
        assertEquals(R.drawable.stickers_6, shadowOf(sticker.drawable).getCreatedFromResId());
        float[] p = sticker.points(sticker.matrix);
        // Point 4 is the sticker's centre, and a new sticker is expected to sit at the middle of
        // the view.
        assertPoint(view.getWidth() / 2f, view.getHeight() / 2f, p, 4);

        // Starting at the centre lands on the sticker's body rather than an icon, so the centre
        // moves by exactly (30, 40).
        drag(view, p[8], p[9], p[8] + 30, p[9] + 40, 0);
        float[] moved = sticker.points(sticker.matrix);
        assertPoint(p[8] + 30, p[9] + 40, moved, 4);

        // The scale icon, bottom right, turned a quarter round the centre and pulled twice as far:
        // the sticker doubles and turns with it.
        float cx = moved[8];
        float cy = moved[9];
        // Target is the centre plus the centre-to-corner vector (dx, dy) turned into (-dy, dx) and
        // doubled. For example, a corner at (cx+10, cy+5) is pulled to (cx-10, cy+20).
        drag(view, moved[6], moved[7], cx - 2 * (moved[7] - cy), cy + 2 * (moved[6] - cx), 100);
        float[] zoomed = sticker.points(sticker.matrix);
        // The scale gesture keeps the centre fixed and puts the bottom-right corner under the
        // finger.
        assertPoint(cx, cy, zoomed, 4);
        assertPoint(cx - 2 * (moved[7] - cy), cy + 2 * (moved[6] - cx), zoomed, 3);

        // The flip icon, top right, swaps the sticker's left and right.
        tap(view, zoomed[2], zoomed[3], 200);
        float[] flipped = sticker.points(sticker.matrix);
        assertPoint(zoomed[2], zoomed[3], flipped, 0);
        assertPoint(zoomed[0], zoomed[1], flipped, 1);

        // The close icon, now at the top left, removes it.
        tap(view, flipped[0], flipped[1], 300);
        assertTrue(view.stickers.isEmpty());
        // Only the first drag is expected to report onStickerTouchedDown; the gestures on the
        // icons report just their own finishing event.
        assertEquals(Arrays.asList("onStickerAdded", "onStickerTouchedDown", "onStickerDragFinished",
                "onStickerZoomFinished", "onStickerFlipped", "onStickerDeleted"), heard());
    }

    @Test
    public void aDragStaysInsideADoubleTapIsHeardAndLockedIgnoresTouches() throws Exception {
        StickerView view = addSticker(0);
        DrawableSticker sticker = view.current;
        float[] p = sticker.points(sticker.matrix);
        // A drag far past the view's edge leaves the centre at the bottom-right corner, as the
        // next check shows.
        drag(view, p[8], p[9], p[8] + 5000, p[9] + 5000, 0);
        assertPoint(view.getWidth(), view.getHeight(), sticker.points(sticker.matrix), 4);

        ShadowLog.clear();
        float[] q = sticker.points(sticker.matrix);
        // Tapping 5 pixels off the centre hits the sticker's body instead of any corner icon.
        tap(view, q[8] - 5, q[9] - 5, 1000);
        tap(view, q[8] - 5, q[9] - 5, 1100);
        tap(view, q[8] - 5, q[9] - 5, 2000);
        // Taps 100 ms apart make a double tap after the second touch-down, while the third tap,
        // 900 ms later, is heard as a single touch.
        assertEquals(Arrays.asList("onStickerTouchedDown", "onStickerTouchedDown", "onDoubleTapped",
                "onStickerTouchedDown"), heard());

        view.setLocked(true);
        // Once locked, the view does not consume a touch-down that would otherwise hit the
        // sticker.
        assertFalse(view.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_DOWN, q[8] - 5, q[9] - 5, 0)));
    }
}
