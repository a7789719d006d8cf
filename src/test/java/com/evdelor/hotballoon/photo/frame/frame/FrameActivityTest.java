/*
 * Robolectric tests for the photo editor, each opening it through Editor.open with the 200 by 100
 * red-and-blue photo. They cover the first view, the one-finger move, the filter gallery and the
 * flip, and how re-tapping a filter does or does not re-render. They also cover choosing a frame,
 * adding text through TextActivity, saving with the written picture checked pixel by pixel, a
 * failed save, and the exit prompt on Back. Most checks read the bitmap on mainImgview, the frame
 * view's background resource, or the intents and toasts Robolectric records.
 */
package com.evdelor.hotballoon.photo.frame.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;

import com.evdelor.hotballoon.photo.frame.R;
import com.evdelor.hotballoon.photo.frame.ShareActivity;
import com.evdelor.hotballoon.photo.frame.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The editor's jobs, with the editor opened as the launcher's pick opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

    /**
     * Assumes mainImgview holds a BitmapDrawable; the cast fails otherwise.
     */
    private static Bitmap shown(FrameActivity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mainImgview)).getDrawable()).getBitmap();
    }

    /** Colours are compared with some room. */
    private static void assertNear(int expected, int actual) {
        // Each colour channel may differ by up to 39 while alpha is ignored, so (230, 20, 10)
        // passes as red.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void opensThePhotoWithTheDefaultFrameAndOneFingerMovesIt() throws Exception {
        FrameActivity editor = Editor.open();
        Bitmap photo = shown(editor);
        assertEquals(200, photo.getWidth());
        assertEquals(100, photo.getHeight());
        // The photo is shown at its own size with no filter applied, so the top-left pixel is
        // still exactly red.
        assertEquals(Color.RED, photo.getPixel(0, 0));
        View frame = editor.findViewById(R.id.frameLayout);
        assertEquals(R.drawable.frame_19, shadowOf(frame.getBackground()).getCreatedFromResId());

        ImageView image = editor.findViewById(R.id.mainImgview);
        Editor.touch(image, MotionEvent.ACTION_DOWN, 10, 10, 0);
        Editor.touch(image, MotionEvent.ACTION_MOVE, 40, 30, 10);
        Editor.touch(image, MotionEvent.ACTION_UP, 40, 30, 20);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // A move from (10, 10) to (40, 30) is expected to give a translation of exactly (30, 20),
        // so the image matrix starts with no translation.
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void filterListsTheFiltersAndRendersThePhotoThroughTheTappedOne() throws Exception {
        FrameActivity editor = Editor.open();
        editor.findViewById(R.id.btn_filter).performClick();
        Gallery gallery = editor.findViewById(R.id.filterGallery);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // There are 23 filters, and the last, at position 22, is the lookup filter named here.
        assertEquals(23, gallery.getAdapter().getCount());
        assertEquals("Lookup (Amatorka)", gallery.getAdapter().getItem(22));
        Bitmap before = shown(editor);
        for (int position : new int[]{19, 0, 21, 22}) {
            gallery.performItemClick(null, position, position);
            Bitmap filtered = shown(editor);
            // Each newly chosen filter must produce a new bitmap at the photo's 200 by 100 size.
            assertNotSame(before, filtered);
            assertEquals(200, filtered.getWidth());
            assertEquals(100, filtered.getHeight());
            before = filtered;
        }
        gallery.performItemClick(null, 22, 22);
        // Tapping the filter already applied leaves the same bitmap in place instead of rendering
        // again.
        assertSame(before, shown(editor));
    }

    @Test
    public void flipMirrorsThePhotoAndTheFilterBeforeItCanBeTakenAgain() throws Exception {
        FrameActivity editor = Editor.open();
        Gallery gallery = editor.findViewById(R.id.filterGallery);
        gallery.performItemClick(null, 0, 0);
        editor.findViewById(R.id.btn_flip).performClick();
        Bitmap flipped = shown(editor);
        // The pixels are compared exactly, so after the flip, blue is at x = 0 and red at x = 199.
        assertEquals(Color.BLUE, flipped.getPixel(0, 0));
        assertEquals(Color.RED, flipped.getPixel(199, 0));
        gallery.performItemClick(null, 0, 0);
        // After the flip, the same filter tapped again renders anew, unlike the repeated tap in
        // the previous test.
        assertNotSame(flipped, shown(editor));
    }

    @Test
    public void frameSetsTheChosenFrame() throws Exception {
        FrameActivity editor = Editor.open();
        GridLayoutActivity grid = Editor.choose(editor, R.id.btn_frame, 3);
        // The frame grid lists 21 frames, and position 3 maps to frame_4.
        assertEquals(21, grid.<android.widget.GridView>findViewById(R.id.grid_view).getAdapter().getCount());
        assertTrue(grid.isFinishing());
        assertEquals(R.drawable.frame_4, shadowOf(editor.findViewById(R.id.frameLayout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void textIsAddedAsASticker() throws Exception {
        FrameActivity editor = Editor.open();
        editor.findViewById(R.id.btn_text).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The text screen is started for a result with request code 1.
        assertEquals(1, request.requestCode);
        TextActivity text = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        text.findViewById(R.id.btn_done).performClick();
        // An empty entry keeps the text screen open and only shows a toast.
        assertFalse(text.isFinishing());
        assertEquals("Please type some text", ShadowToast.getTextOfLatestToast());

        ShadowLog.clear();
        ((EditText) text.findViewById(R.id.edit_text)).setText("Up and away");
        text.findViewById(R.id.btn_done).performClick();
        assertTrue(text.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // After the log is cleared, the first line the editor logs must be the sticker being
        // added, even though the text screen's result code is not RESULT_OK.
        assertEquals("onStickerAdded", ShadowLog.getLogsForTag("FrameActivity").get(0).msg);
    }

    @Test
    public void saveWritesTheComposedPictureAndOpensShare() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FrameActivity editor = Editor.open();
        editor.findViewById(R.id.btn_save).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImageUri"));
        // The picture goes into a folder named after the app's name string, directly under
        // external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().startsWith("PEraser") && saved.getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        View layout = editor.findViewById(R.id.MainLayout);
        // The saved picture has the same size as MainLayout, so it is a capture of the whole
        // composed layout.
        assertEquals(layout.getWidth(), picture.getWidth());
        assertEquals(layout.getHeight(), picture.getHeight());
        // The photo at the top left, under the default frame's border.
        assertNear(Color.RED, picture.getPixel(60, 60));
        Bitmap frame = ((BitmapDrawable) editor.findViewById(R.id.frameLayout).getBackground()).getBitmap();
        // The top edge's middle pixel should match the frame's own top-left pixel, so the frame is
        // drawn over the photo there.
        assertNear(frame.getPixel(0, 0), picture.getPixel(layout.getWidth() / 2, 1));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveThatCannotWriteTheFileSaysSoAndStaysInTheEditor() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FrameActivity editor = Editor.open();
        // A plain file stands where the app's folder should be, so the picture cannot be written.
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        folder.getParentFile().mkdirs();
        // Creating the plain file must succeed, so the folder path cannot become a directory when
        // the editor saves.
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.btn_save).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        assertEquals("Image could not be saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        FrameActivity editor = Editor.open();
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the main looper lets the work posted by the dialog's button finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}
