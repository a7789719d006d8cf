/*
 * Test helpers that bring up the editor and drive it the way a user would. open goes from the
 * launcher's Start button through a faked photo pick to a visible FrameActivity built from the
 * launcher's intent. choose relays a toolbar grid's result back into the editor, and touch
 * delivers single MotionEvents. Other test classes in the app's packages use these helpers.
 */
package com.evdelor.hotballoon.photo.frame.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.evdelor.hotballoon.photo.frame.LauncherActivityTest;
import com.evdelor.hotballoon.photo.frame.R;

import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Opens the editor as the app does: Start on the launcher, then a picked photo, 200x100, red on
 * the left half and blue on the right.
 */
public class Editor {
    /**
     * Storage is granted first so Start goes straight to the picker instead of the permission
     * dialog.
     */
    public static FrameActivity open() throws Exception {
        LauncherActivityTest.grantStorage();
        Activity launcher = LauncherActivityTest.start();
        launcher.findViewById(R.id.btn_start).performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Columns 100 to 199 are painted blue, so each half of the 200 by 100 photo is a solid
        // colour that flip checks can read at x = 0 and x = 199.
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/1");
        // The PNG bytes are served as the content of the picked Uri, which the launcher copies
        // before opening the editor.
        shadowOf(launcher.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The editor is built from the intent the launcher actually started and made visible, so
        // its views are laid out and tests can read their widths and heights.
        return Robolectric.buildActivity(FrameActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
    }

    /**
     * Presses a toolbar button that opens GridLayoutActivity, taps the item at position there,
     * and hands the grid's result back to the editor. Returns the grid.
     */
    public static GridLayoutActivity choose(FrameActivity editor, int button, int position) {
        editor.findViewById(button).performClick();
        // The grid must be started for a result; the request intent carries the code that tells
        // frames from stickers.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        GridLayoutActivity grid = Robolectric.buildActivity(GridLayoutActivity.class, request).setup().get();
        GridView gridView = grid.findViewById(R.id.grid_view);
        gridView.performItemClick(null, position, position);
        // Passes the grid's own result code and intent back on the editor's original request, as
        // the framework would on return.
        shadowOf(editor).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        return grid;
    }

    public static void touch(View view, int action, float x, float y, long time) {
        // Down time is always 0 and meta state 0. The event is recycled once dispatched, so the
        // view must not keep it.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
