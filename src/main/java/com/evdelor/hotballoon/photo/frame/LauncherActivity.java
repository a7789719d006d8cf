/*
 * Serves as the app's home screen: onCreate sets up ads once and routes five buttons to onClick,
 * which branches on the view id. The start button checks storage permissions, creates an empty
 * temp file and opens an image picker with request code 1. onActivityResult then copies the chosen
 * image into that file and hands its path to FrameActivity. Because tempImageFile is shared
 * between the two methods, the file must exist before the picker returns. The other buttons open
 * the saved creations grid, a share sheet and store pages.
 */
package com.evdelor.hotballoon.photo.frame;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.a.b;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.aai;
import com.google.android.gms.internal.ads.bqp;
import com.google.android.gms.internal.ads.bqv;
import com.google.android.gms.internal.ads.bqy;
import com.google.android.gms.internal.ads.bsi;
import com.google.android.gms.internal.ads.bth;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kl;
import com.evdelor.hotballoon.photo.frame.frame.FrameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LauncherActivity extends Activity implements View.OnClickListener {
    /**
     * Set in onClick just before the picker opens and read in onActivityResult. If createTempFile
     * throws, it keeps its previous value, which is null on the first tap.
     */
    public File tempImageFile;
    private Intent pickIntent;
    private InterstitialHelper adHelper;

    /**
     * Asks for write access only on API 23 and above when it is not yet granted. When the system
     * says a rationale should be shown, it returns without asking. Callers carry on at once rather
     * than waiting for the answer.
     */
    private void requestWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
        }
    }

    /**
     * Copies input to output in 1024-byte chunks until read returns -1, so a 2500-byte stream is
     * written as 1024, 1024 and 452 bytes. Neither stream is closed here; the caller owns both.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = input.read(buffer);
            if (bytesRead == -1) {
                return;
            }
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return at once, before super.onActivityResult is called.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1) {
            try {
                // Copies the picked content into tempImageFile so FrameActivity gets a plain file
                // path rather than a content Uri. If createTempFile failed, tempImageFile is null
                // and the catch only logs.
                // Both streams are closed whether the copy succeeds or fails.
                try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                     FileOutputStream fileOutputStream = new FileOutputStream(tempImageFile)) {
                    copyStream(inputStream, fileOutputStream);
                }
                // FrameActivity receives the absolute file path under the ImageUri extra. showAd
                // is reached only after the copy succeeded and the next screen was started.
                Intent i = new Intent(getApplicationContext(), FrameActivity.class);
                i.putExtra("ImageUri", tempImageFile.getAbsolutePath());
                startActivity(i);
                adHelper.showAd();
            } catch (Exception e) {
                Log.e("MainActivity", "Error while creating temp file", e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        final int btnId = view.getId();
        // Write access is requested first, but its outcome does not gate the picker; only read
        // access decides whether the picker opens on this tap.
        if (btnId == R.id.btn_start) {
            requestWritePermission();
            // hasReadAccess stays true when read access is already granted or on API below 23; only
            // then does the picker open.
            boolean hasReadAccess = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                hasReadAccess = false;
                // When a rationale is due, a non-cancelable dialog offers two buttons:
                // CancelClickListener closes it, and SettingsClickListener opens the app's
                // settings page. Otherwise the system prompt is shown with request code 112. In
                // both cases the picker stays closed until the user taps start again after
                // granting.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Dialog custom_alert_dialog = new Dialog(LauncherActivity.this, R.style.alert_dialog);
                    custom_alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    custom_alert_dialog.setContentView(R.layout.custom_alert_dialog);
                    custom_alert_dialog.setCancelable(false);
                    View btn_permission_dialog_cancel = custom_alert_dialog.findViewById(R.id.btn_permission_dialog_cancel);
                    btn_permission_dialog_cancel.setOnClickListener(new CancelClickListener
                            (this, custom_alert_dialog));
                    View btn_permission_dialog_setting = custom_alert_dialog.findViewById(R.id.btn_permission_dialog_setting);
                    btn_permission_dialog_setting.setOnClickListener(new SettingsClickListener
                            (this, custom_alert_dialog));
                    custom_alert_dialog.show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 112);
                }
            }
            if (hasReadAccess) {
                try {
                    // The prefix is the current local time as yyyyMMdd_HHmmss followed by an
                    // underscore. createTempFile adds unique characters and the .jpg suffix and
                    // places the empty file in the app's external Pictures folder. On IOException
                    // only the stack trace is printed, and the picker still opens.
                    tempImageFile = File.createTempFile("IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                // Request code 1 ties the result to the copy branch of onActivityResult.
                startActivityForResult(pickIntent, 1);
            }
        } else if (btnId == R.id.btn_view) {
            // The grid opens whatever the permission outcome, and any exception while launching it
            // is caught and ignored.
            requestWritePermission();
            try {
                Intent i = new Intent(getApplicationContext(), CreationsGridLayoutActivity.class);
                startActivity(i);
                adHelper.showAd();
            } catch (Exception e) {
            }
        } else if (btnId == R.id.btn_share_app) {
            // Sends a plain-text share message with the app name and a store link built from
            // getPackageName, so the link always matches the installed package.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, "Hey check out this awesome app *" + getString(R.string.app_name) + "* that can make your photos more beautiful and creative "
                    + "*Download Now* : https://play.google.com/store/apps/details?id=" + getPackageName());
            i.setType("text/plain");
            startActivity(i);
        } else if (btnId == R.id.btn_rate_us) {
            // Opens this package's store page in whichever app handles the view intent.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(i);
        } else if (btnId == R.id.btn_more_apps) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature must be requested before setContentView, or the framework rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launcher);
        String admobId = getString(R.string.ADMOB_APP_ID);
        // Initializes the mobile ads SDK once, with measurement turned off
        bth mobileAdsSettingsManager = bth.a();
        // The null check runs under the lock, so the setup inside happens only while that shared
        // field is still null, and later onCreate calls skip it. A RemoteException is logged; if
        // it came before the field was assigned, the next onCreate tries the setup again.
        synchronized (bth.a) {
            if (mobileAdsSettingsManager.b == null) {
                try {
                    Bundle settings = new Bundle();
                    settings.putBoolean("measurementEnabled", false);
                    jr.a(this, admobId, settings);
                    bqp clientFactory = bqy.b();
                    bqv settingsCreator = new bqv(clientFactory, this);
                    mobileAdsSettingsManager.b = (bsi) settingsCreator.a(this, false);
                    mobileAdsSettingsManager.b.a();
                    mobileAdsSettingsManager.b.a(new kl());
                    if (admobId != null) {
                        mobileAdsSettingsManager.b.a(admobId, b.a((Runnable) () -> mobileAdsSettingsManager.a(this)));
                    }
                } catch (RemoteException e) {
                    aai.c("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // adHelper is built before the buttons are wired, so any later showAd call from onClick or
        // onActivityResult finds it set.
        adHelper = new InterstitialHelper(this);

        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_view).setOnClickListener(this);
        findViewById(R.id.btn_share_app).setOnClickListener(this);
        findViewById(R.id.btn_rate_us).setOnClickListener(this);
        findViewById(R.id.btn_more_apps).setOnClickListener(this);
    }

    /**
     * These lifecycle overrides, like onBackPressed above, only call the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
