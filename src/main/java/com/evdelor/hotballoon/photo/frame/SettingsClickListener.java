/*
 * Opens the system app-details settings screen for this package, where a denied permission can be
 * granted, and then cancels the dialog it was built with. The NEW_TASK flag lets that screen start
 * in its own task.
 */
package com.evdelor.hotballoon.photo.frame;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final LauncherActivity activity;
    final Dialog dialog;

    SettingsClickListener(LauncherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        dialog.cancel();
    }
}
