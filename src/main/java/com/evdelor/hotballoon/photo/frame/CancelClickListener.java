/*
 * Cancels the dialog it was built with when clicked, closing LauncherActivity's permission prompt
 * without opening the settings screen.
 */
package com.evdelor.hotballoon.photo.frame;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final LauncherActivity activity;
    final Dialog dialog;

    CancelClickListener(LauncherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
