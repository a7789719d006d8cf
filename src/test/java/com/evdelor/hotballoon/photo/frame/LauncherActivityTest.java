/*
 * Robolectric tests of the launcher screen, always started through the launch intent that the
 * package manager resolves from the manifest. They cover the full-screen window and its five wired
 * buttons, and the permission flow behind Start: a rationale dialog with Cancel and Settings, or a
 * direct request with code 112. They also cover the picker result, which is copied to a temp file
 * and passed to the editor, and the intents for My creations, share, rate and more apps. The
 * static helpers start and grantStorage are shared with the other test classes. click and
 * pickerOpened read Robolectric's queue of started activities, and pickerOpened empties that queue
 * each time it runs.
 */
package com.evdelor.hotballoon.photo.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import com.evdelor.hotballoon.photo.frame.frame.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;

/**
 * The launcher's jobs, from the app's start: the manifest's MAIN/LAUNCHER entry.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** Starts the app as a launcher does, through the activity the manifest names for it. */
    public static Activity start() throws Exception {
        // The class comes from the launch intent's component, so the test starts whichever
        // activity the manifest marks as the launcher.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /**
     * Grants both read and write storage on the application. Callers do this before pressing
     * Start, so the permission check passes and the picker opens directly.
     */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns only the next intent in the queue, so it relies on no earlier started activities
     * still waiting there; it gives null if the click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether the image picker was among the activities started since the last call. */
    private static boolean pickerOpened(Activity activity) {
        boolean opened = false;
        // Empties the queue entirely, so a later call sees only activities started after this one.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened |= Intent.ACTION_PICK.equals(i.getAction());
        }
        return opened;
    }

    @Test
    public void opensFullScreenWithItsFiveButtonsWired() throws Exception {
        Activity activity = start();
        assertTrue(activity instanceof LauncherActivity);
        // Tests the FLAG_FULLSCREEN bit in the window's flags rather than comparing the whole
        // value, because other flags may be set too.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        for (int id : new int[]{R.id.btn_start, R.id.btn_view, R.id.btn_share_app, R.id.btn_rate_us, R.id.btn_more_apps}) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void startWithoutReadAccessShowsTheRationaleOrAsks() throws Exception {
        Activity activity = start();
        // With the rationale flag on for read storage, Start is expected to show the explanation
        // dialog instead of asking for the permission.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.btn_start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_permission_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must not fall through to the picker.
        assertFalse(pickerOpened(activity));

        activity.findViewById(R.id.btn_start).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_permission_dialog_setting).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // Skips any other intents queued before the settings screen until the app-details action
        // turns up.
        while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent must point at this app's package through a "package:" Uri.
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());

        // With the rationale flag off, Start asks for the permission directly instead of showing
        // the dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        activity.findViewById(R.id.btn_start).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The request alone must not open the picker, since no grant result has come back yet.
        assertFalse(pickerOpened(activity));
    }

    @Test
    public void startPicksAPhotoCopiesItAndOpensTheEditor() throws Exception {
        grantStorage();
        LauncherActivity activity = (LauncherActivity) start();
        Intent pick = click(activity, R.id.btn_start);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A cancelled pick must start nothing.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        Uri picked = Uri.parse("content://media/external/images/1");
        byte[] photo = {1, 2, 3, 4, 5};
        // Registers five known bytes as the content of the picked Uri, so the copy can be compared
        // byte for byte.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the temp file's absolute path under "ImageUri", not the content Uri.
        assertEquals(activity.tempImageFile.getAbsolutePath(), editor.getStringExtra("ImageUri"));
        // The temp file must hold exactly the picked bytes.
        assertArrayEquals(photo, Files.readAllBytes(activity.tempImageFile.toPath()));
    }

    @Test
    public void myCreationsOpensTheGrid() throws Exception {
        Intent grid = click(start(), R.id.btn_view);
        assertEquals(CreationsGridLayoutActivity.class.getName(), grid.getComponent().getClassName());
    }

    @Test
    public void shareRateAndMoreAppsOpenTheirLinks() throws Exception {
        Activity activity = start();
        Intent share = click(activity, R.id.btn_share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only checks that the shared text contains the store listing address for this package, so
        // wording around it may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));

        Intent rate = click(activity, R.id.btn_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), rate.getData().toString());

        Intent more = click(activity, R.id.btn_more_apps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More apps opens the store's developer page; only the address prefix is checked.
        assertTrue(more.getData().toString().startsWith("https://play.google.com/store/apps/developer?id="));
    }
}
