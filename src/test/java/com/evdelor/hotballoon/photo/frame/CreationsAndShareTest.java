/*
 * Robolectric tests for the My creations grid and the Share screen it leads to. The grid is always
 * reached by pressing the launcher's button and building the activity from the intent the launcher
 * started, so the tests follow the app's real path. The first test writes two PNG files and one
 * text file into the app's folder on mounted storage. It then checks that only the PNGs are
 * listed, that a tap opens Share with that file's path, and that Share shows the image and sends
 * it. The second test checks that, with no storage, the grid reports it and stays empty, and that
 * Back closes the grid.
 */
package com.evdelor.hotballoon.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * My creations, opened from the launcher, and the Share screen that a tap on a creation opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationsAndShareTest {

    /**
     * Builds the grid from the intent the launcher itself started, so a change in how the launcher
     * opens My creations shows up here.
     */
    private static CreationsGridLayoutActivity openCreations() throws Exception {
        android.app.Activity launcher = LauncherActivityTest.start();
        launcher.findViewById(R.id.btn_view).performClick();
        Intent creations = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(CreationsGridLayoutActivity.class, creations).setup().get();
    }

    @Test
    public void listsThePngCreationsAndATapSharesOne() throws Exception {
        // The storage state has to be mounted before the grid opens; otherwise the activity takes
        // the no-storage branch that the second test covers.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Hot Air Balloon Photo Frame");
        folder.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // The 40 by 30 size is what the Share screen's bitmap width is later checked
                // against.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // A file that is not a PNG sits in the same folder, so the count of 2 below proves that it
        // is skipped.
        new File(folder, "notes.txt").createNewFile();

        CreationsGridLayoutActivity grid = openCreations();
        GridView gridView = grid.findViewById(R.id.grid_view1);
        assertEquals(2, gridView.getAdapter().getCount());
        assertNotNull(((ImageView) gridView.getAdapter().getView(0, null, gridView)).getDrawable());
        // A tap on the second cell with no view; both position and id are 1.
        gridView.performItemClick(null, 1, 1);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        // The expected path comes from the adapter, not from a file name, because the grid decides
        // the listing order.
        String path = (String) gridView.getAdapter().getItem(1);
        assertEquals(path, open.getStringExtra("ImageUri"));
        assertTrue(grid.isFinishing());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        ImageView image = share.findViewById(R.id.share_image);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        share.findViewById(R.id.btn_share).performClick();
        // The started intent is expected to be a chooser that wraps the real send intent under
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream is a file Uri built from the same path that the grid handed to Share.
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backClosesTheGridAndNoStorageOnlySaysSo() throws Exception {
        // With storage removed, the grid shows a toast and never sets an adapter, which is why the
        // adapter is null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        CreationsGridLayoutActivity grid = openCreations();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertNull(grid.<GridView>findViewById(R.id.grid_view1).getAdapter());
        grid.findViewById(R.id.btn_back).performClick();
        assertTrue(grid.isFinishing());
    }
}
