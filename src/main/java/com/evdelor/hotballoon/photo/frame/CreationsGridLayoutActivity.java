/*
 * Lists the PNG files in a folder named after the app on external storage and shows them as a
 * thumbnail grid through ThumbnailAdapter. Tapping a thumbnail starts ShareActivity with that
 * file's path, calls showAd and closes this screen. The back button also closes it and calls
 * showAd. All setup runs in onCreate inside one try block whose exceptions are ignored, so any
 * failure leaves the grid without an adapter.
 */
package com.evdelor.hotballoon.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class CreationsGridLayoutActivity extends Activity implements View.OnClickListener {
    ThumbnailAdapter adapter;
    private String[] imagePaths;
    private File[] files;
    File appDirectory;
    InterstitialHelper adHelper;
    public static Bitmap previewBitmap;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_creations_grid_layout);
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adHelper = new InterstitialHelper(this);

        findViewById(R.id.btn_back).setOnClickListener(this);
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                appDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name));
            } else {
                Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            }
            if (appDirectory.isDirectory()) {
                this.files = this.appDirectory.listFiles();
                // Two passes go over the listing: the first counts matches to size the array, and
                // the second fills it in listing order. For a.png, b.jpg and c.png the array holds
                // the paths of a.png and c.png. The suffix test is case-sensitive, so a file
                // ending in .PNG is left out.
                int size = 0;
                for (int i = 0; i < this.files.length; i++) if (this.files[i].getAbsolutePath().endsWith(".png")) size++;
                this.imagePaths = new String[size];
                int j = 0;
                for (int i = 0; i < this.files.length; i++) {
                    if (this.files[i].getAbsolutePath().endsWith(".png")) {
                        this.imagePaths[j] = this.files[i].getAbsolutePath();
                        j++;
                    }
                }
            }
            // With no PNGs the grid gets no adapter and no click listener, so it stays empty.
            if (this.imagePaths.length != 0) {
                final GridView gridview1 = findViewById(R.id.grid_view1);
                adapter = new ThumbnailAdapter(this, this.imagePaths);
                gridview1.setAdapter(adapter);
                gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        Intent i = new Intent(CreationsGridLayoutActivity.this.getApplicationContext(), ShareActivity.class);
                        // position is used directly as an index into imagePaths, the same array
                        // handed to the adapter.
                        i.putExtra("ImageUri", imagePaths[position]);
                        startActivity(i);
                        adHelper.showAd();
                        // Finishing takes the grid off the back stack, so going back from
                        // ShareActivity does not return here.
                        finish();
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        final int btnId = view.getId();
        if (btnId == R.id.btn_back) {
            finish();
            adHelper.showAd();
        }
    }
}
