/*
 * Hosts the photo editor screen. It loads an image file passed by path and shows it inside a
 * chosen frame, and the user can drag, pinch and rotate it, mirror it, run GPUImage filters on it
 * and lay stickers over it. Toolbar clicks arrive in onClick, which either edits in place or
 * launches a picker with startActivityForResult; onActivityResult then applies the picked frame or
 * sticker by its index into the two resource arrays. Filter picks from the gallery go to
 * onItemClick, which renders currentBitmap offscreen through the chosen filter and shows the
 * result without changing currentBitmap. Saving captures the whole layout to a PNG, hands its path
 * to ShareActivity and finishes. The image view, layout and sticker view sit in static fields, so
 * they point at the views of the most recently created instance.
 */
package com.evdelor.hotballoon.photo.frame.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evdelor.hotballoon.photo.frame.InterstitialHelper;
import com.evdelor.hotballoon.photo.frame.R;
import com.evdelor.hotballoon.photo.frame.ShareActivity;
import com.evdelor.hotballoon.photo.frame.Sticker.BitmapStickerIcon;
import com.evdelor.hotballoon.photo.frame.Sticker.DeleteIconEvent;
import com.evdelor.hotballoon.photo.frame.Sticker.DrawableSticker;
import com.evdelor.hotballoon.photo.frame.Sticker.FlipIconEvent;
import com.evdelor.hotballoon.photo.frame.Sticker.StickerView;
import com.evdelor.hotballoon.photo.frame.Sticker.ZoomIconEvent;
import com.evdelor.hotballoon.photo.frame.TextActivity;
import com.evdelor.hotballoon.photo.frame.filter.Filter1977;
import com.evdelor.hotballoon.photo.frame.filter.FilterAdapter;
import com.evdelor.hotballoon.photo.frame.filter.FilterAmaro;
import com.evdelor.hotballoon.photo.frame.filter.FilterBrannan;
import com.evdelor.hotballoon.photo.frame.filter.FilterEarlybird;
import com.evdelor.hotballoon.photo.frame.filter.FilterHefe;
import com.evdelor.hotballoon.photo.frame.filter.FilterHudson;
import com.evdelor.hotballoon.photo.frame.filter.FilterInkwell;
import com.evdelor.hotballoon.photo.frame.filter.FilterLomo;
import com.evdelor.hotballoon.photo.frame.filter.FilterLordKelvin;
import com.evdelor.hotballoon.photo.frame.filter.FilterNashville;
import com.evdelor.hotballoon.photo.frame.filter.FilterRise;
import com.evdelor.hotballoon.photo.frame.filter.FilterSierra;
import com.evdelor.hotballoon.photo.frame.filter.FilterSutro;
import com.evdelor.hotballoon.photo.frame.filter.FilterToaster;
import com.evdelor.hotballoon.photo.frame.filter.FilterTools;
import com.evdelor.hotballoon.photo.frame.filter.FilterTools.FilterMap;
import com.evdelor.hotballoon.photo.frame.filter.FilterTools.FilterType;
import com.evdelor.hotballoon.photo.frame.filter.FilterValencia;
import com.evdelor.hotballoon.photo.frame.filter.FilterWalden;
import com.evdelor.hotballoon.photo.frame.filter.FilterXprollII;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.Rotation;

/**
 * Implements both listener interfaces itself. The toolbar buttons register this in onCreate and
 * the filter gallery registers it as item listener, so onClick and onItemClick are the entry
 * points for user actions, next to the touch listener and the result callback.
 */
public class FrameActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Static and set in onCreate. It shows either currentBitmap or a filtered copy of it, and
     * ImageTouchListener transforms it through imageMatrix.
     */
    static ImageView mainImageView;
    /**
     * Static and set in onCreate. Its drawing cache becomes the saved image, so whatever it draws
     * at save time ends up in the file.
     */
    static RelativeLayout mainLayout;
    private static final String TAG = FrameActivity.class.getSimpleName();
    /**
     * Static so that the static addSticker can reach it. It is null until onCreate runs, and a
     * later instance replaces it.
     */
    private static StickerView stickerView;
    /**
     * Filled in onCreate before the image is decoded. decodeSampledBitmap reads only screenHeight,
     * not screenWidth.
     */
    private int screenWidth;
    private int screenHeight;
    private Display display;
    /**
     * Created in onCreate with a pass-through filter. onItemClick reads its flip flags for each
     * new renderer and then updates it with the current filter and bitmap.
     */
    private GPUImageRenderer filterRenderer;
    private Point screenSize;
    /**
     * Snapshot of imageMatrix taken at each touch-down and second-finger down. Every move
     * recomputes the transform from this base instead of piling up small deltas.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * The live transform applied to mainImageView on every touch event. It persists across
     * gestures, so a new drag starts from where the last one left the image.
     */
    private Matrix imageMatrix = new Matrix();
    /**
     * The filter last applied, compared by class in onItemClick. Flip resets it to a plain
     * GPUImageFilter, so a later pick of another filter class counts as a change.
     */
    private GPUImageFilter currentFilter;
    /**
     * The unfiltered working image. Filters read it but do not replace it; only Flip replaces it,
     * with a mirrored copy.
     */
    private Bitmap currentBitmap;

    /**
     * Set by the save path to the file just written. Its absolute path is then sent to
     * ShareActivity.
     */
    public File outputFile = null;
    InterstitialHelper helper;

    /**
     * Frame backgrounds addressed by index. Both the "result" index returned by the frame picker
     * and the fixed default in onCreate index this array, so its order matters. It holds 21
     * entries, indices 0 to 20, and index 17 is frame_19.
     */
    static Integer[] frameResIds = {
            R.drawable.frame_1,
            R.drawable.frame_2,
            R.drawable.frame_3,
            R.drawable.frame_4,
            R.drawable.frame_5,
            R.drawable.frame_6,
            R.drawable.frame_8,
            R.drawable.frame_9,
            R.drawable.frame_10,
            R.drawable.frame_11,
            R.drawable.frame_12,
            R.drawable.frame_13,
            R.drawable.frame_14,
            R.drawable.frame_15,
            R.drawable.frame_16,
            R.drawable.frame_17,
            R.drawable.frame_18,
            R.drawable.frame_19,
            R.drawable.frame_20,
            R.drawable.frame_21,
            R.drawable.frame_22,
    };

    /**
     * Sticker drawables addressed by the "result" index from the sticker picker, so reordering
     * entries changes which picture a grid position adds. It holds 114 entries, indices 0 to 113:
     * 79 stickers_ entries, then 7 smily_ entries, then 28 sticker_ entries.
     */
    static Integer[] stickerResIds = {
            R.drawable.stickers_1,
            R.drawable.stickers_2,
            R.drawable.stickers_3,
            R.drawable.stickers_4,
            R.drawable.stickers_5,
            R.drawable.stickers_6,
            R.drawable.stickers_7,
            R.drawable.stickers_8,
            R.drawable.stickers_9,
            R.drawable.stickers_10,
            R.drawable.stickers_11,
            R.drawable.stickers_12,
            R.drawable.stickers_13,
            R.drawable.stickers_14,
            R.drawable.stickers_15,
            R.drawable.stickers_16,
            R.drawable.stickers_17,
            R.drawable.stickers_18,
            R.drawable.stickers_19,
            R.drawable.stickers_20,
            R.drawable.stickers_21,
            R.drawable.stickers_22,
            R.drawable.stickers_23,
            R.drawable.stickers_24,
            R.drawable.stickers_25,
            R.drawable.stickers_26,
            R.drawable.stickers_27,
            R.drawable.stickers_28,
            R.drawable.stickers_29,
            R.drawable.stickers_30,
            R.drawable.stickers_31,
            R.drawable.stickers_32,
            R.drawable.stickers_33,
            R.drawable.stickers_34,
            R.drawable.stickers_35,
            R.drawable.stickers_36,
            R.drawable.stickers_37,
            R.drawable.stickers_38,
            R.drawable.stickers_39,
            R.drawable.stickers_40,
            R.drawable.stickers_41,
            R.drawable.stickers_42,
            R.drawable.stickers_43,
            R.drawable.stickers_44,
            R.drawable.stickers_45,
            R.drawable.stickers_46,
            R.drawable.stickers_47,
            R.drawable.stickers_48,
            R.drawable.stickers_49,
            R.drawable.stickers_50,
            R.drawable.stickers_51,
            R.drawable.stickers_52,
            R.drawable.stickers_53,
            R.drawable.stickers_54,
            R.drawable.stickers_55,
            R.drawable.stickers_56,
            R.drawable.stickers_57,
            R.drawable.stickers_58,
            R.drawable.stickers_59,
            R.drawable.stickers_60,
            R.drawable.stickers_61,
            R.drawable.stickers_62,
            R.drawable.stickers_63,
            R.drawable.stickers_64,
            R.drawable.stickers_65,
            R.drawable.stickers_66,
            R.drawable.stickers_67,
            R.drawable.stickers_68,
            R.drawable.stickers_69,
            R.drawable.stickers_70,
            R.drawable.stickers_71,
            R.drawable.stickers_72,
            R.drawable.stickers_73,
            R.drawable.stickers_74,
            R.drawable.stickers_75,
            R.drawable.stickers_76,
            R.drawable.stickers_77,
            R.drawable.stickers_78,
            R.drawable.stickers_79,
            R.drawable.smily_1,
            R.drawable.smily_2,
            R.drawable.smily_3,
            R.drawable.smily_4,
            R.drawable.smily_5,
            R.drawable.smily_6,
            R.drawable.smily_7,
            R.drawable.sticker_3,
            R.drawable.sticker_4,
            R.drawable.sticker_5,
            R.drawable.sticker_6,
            R.drawable.sticker_7,
            R.drawable.sticker_8,
            R.drawable.sticker_9,
            R.drawable.sticker_10,
            R.drawable.sticker_11,
            R.drawable.sticker_12,
            R.drawable.sticker_13,
            R.drawable.sticker_14,
            R.drawable.sticker_15,
            R.drawable.sticker_16,
            R.drawable.sticker_17,
            R.drawable.sticker_18,
            R.drawable.sticker_19,
            R.drawable.sticker_20,
            R.drawable.sticker_21,
            R.drawable.sticker_22,
            R.drawable.sticker_23,
            R.drawable.sticker_24,
            R.drawable.sticker_25,
            R.drawable.sticker_26,
            R.drawable.sticker_27,
            R.drawable.sticker_28,
            R.drawable.sticker_29,
            R.drawable.sticker_30


    };

    /**
     * Decodes the image at path, scaled down by a power of two so that neither side exceeds twice
     * the screen height. When the file cannot be decoded it returns null, as BitmapFactory does.
     */
    private Bitmap decodeSampledBitmap(String path) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into options and allocates no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        // Halves both sides until each fits within 2 × screenHeight, doubling the sample size each
        // time. Example with screenHeight 1920, so a limit of 3840: 8000×6000 becomes 4000×3000,
        // which is still too wide, then 2000×1500, so sampleSize is 4. If the size could not be
        // read, outWidth and outHeight are negative, the loop does not run and sampleSize stays 1.
        while ((width > screenHeight * 2) || (height > screenHeight * 2)) {
            width /= 2;
            height /= 2;
            sampleSize *= 2;
        }
        // A fresh Options object has inJustDecodeBounds false, so the second pass decodes real
        // pixels at the chosen sample size.
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options2);
    }

    /**
     * Wraps the drawable in a DrawableSticker and adds it on top of the static stickerView. It
     * needs onCreate to have run first.
     */
    public static void addSticker(Drawable drawable) {
        stickerView.addSticker(new DrawableSticker(drawable));
    }

    /**
     * Clears the toolbar state: all five tool buttons get their _hover background and the filter
     * gallery is hidden. Each caller then gives the pressed button its _normal background. The
     * save button is not touched.
     */
    private void resetToolbar() {
        findViewById(R.id.btn_filter).setBackgroundResource(R.drawable.btn_effect_hover);
        findViewById(R.id.btn_flip).setBackgroundResource(R.drawable.btn_flip_hover);
        findViewById(R.id.btn_frame).setBackgroundResource(R.drawable.btn_frame_hover);
        findViewById(R.id.btn_sticker).setBackgroundResource(R.drawable.btn_sticker_hover);
        findViewById(R.id.btn_text).setBackgroundResource(R.drawable.btn_text_hover);
        findViewById(R.id.filterGallery).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes 1, 2 and 3 match the text, frame and sticker launches in onClick.
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results reach here, so a cancelled picker leaves the frame and
            // stickers as they were.
            switch (requestCode) {
                case 1:
                    // When TextActivity returns OK, a fresh TextActivity is started with the same
                    // activityCode but with no request code, so its result does not come back
                    // here.
                    Intent intent = new Intent(this, TextActivity.class);
                    intent.putExtra("activityCode", 4);
                    startActivity(intent);
                    break;
                case 2:
                    // The picker returns a position in the extra "result". It must lie within
                    // frameResIds (0 to 20), or the array lookup throws.
                    int Frame_position = data.getExtras().getInt("result");
                    // The frame is shown as the background of frameLayout, replacing the one set
                    // before.
                    findViewById(R.id.frameLayout).setBackgroundResource(frameResIds[Frame_position]);

                    helper.showAd();
                    break;
                case 3:
                    // Works like the frame case, but the position indexes stickerResIds (0 to
                    // 113). The drawable becomes a new sticker on top of any existing ones, and
                    // then showAd is called on the helper.
                    int stickers_position = data.getExtras().getInt("result");
                    Drawable d = ContextCompat.getDrawable(this, stickerResIds[stickers_position]);
                    addSticker(d);
                    helper.showAd();

                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Asks before leaving. Exit finishes the activity and then calls showAd on the helper.
        // Cancel has an empty handler, so the dialog just closes and editing goes on.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Exit",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                helper.showAd();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }


    /**
     * Dispatches toolbar clicks by view id, and ids not listed fall to default and are ignored.
     * Frame, sticker and text open other activities with request codes 2, 3 and 1, and their
     * results come back through onActivityResult.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.btn_filter:
                resetToolbar();
                // Shows the filter gallery again after resetToolbar hid it. Its item clicks run
                // onItemClick.
                findViewById(R.id.filterGallery).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_filter).setBackgroundResource(R.drawable.btn_effect_normal);
                return;
            case R.id.btn_flip:
                Matrix matrix = new Matrix();
                // Scaling x by -1 mirrors left to right. createBitmap with this matrix and
                // filtering true returns a new bitmap of the same size.
                matrix.postScale(-1, 1);
                // Replaces currentBitmap with a horizontally mirrored copy. Later filters
                // therefore run on the flipped image, and pressing the button again flips it back.
                // The flipped image is shown unfiltered, so no filter counts as current any more.
                currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);
                currentFilter = new GPUImageFilter();
                mainImageView.setImageBitmap(currentBitmap);
                resetToolbar();
                findViewById(R.id.btn_flip).setBackgroundResource(R.drawable.btn_flip_normal);
                return;
            case R.id.btn_frame:

                // Opens the grid picker with SelectObjectCode 2. The chosen frame index comes back
                // in onActivityResult under request code 2.
                Intent layout_in = new Intent(getBaseContext(), GridLayoutActivity.class);
                layout_in.putExtra("SelectObjectCode", 2);
                startActivityForResult(layout_in, 2);

                resetToolbar();
                findViewById(R.id.btn_frame).setBackgroundResource(R.drawable.btn_frame_normal);
                return;
            case R.id.btn_save:
                // Locks the sticker view while the layout is captured. On the error path below it
                // is unlocked again; on success the activity finishes.
                stickerView.setLocked(true);
                resetToolbar();
                // The name is "PEraser" plus the current time and date in the pattern shown, so
                // saves made in different seconds get different names.
                String fileName = "PEraser" + new SimpleDateFormat("HH_mm_ss_dd_MM_yyyy").format(new Date()) + ".png";
                String filePath = Environment.getExternalStorageDirectory().toString();
                // Makes a folder named after the app under external storage. The result of mkdir
                // is not checked, and an existing folder is fine.
                File file = new File(filePath + "/" + getString(R.string.app_name));
                file.mkdir();
                String state = Environment.getExternalStorageState();
                // With external storage mounted, the PNG goes into that folder. The empty stream
                // opened and closed here creates the file up front, and an IOException is only
                // printed.
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    this.outputFile = new File(filePath + "/" + getString(R.string.app_name) + "/" + fileName);
                    try {
                        new FileOutputStream(outputFile).close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without mounted storage, the image goes to the app's internal files
                    // directory under the fixed name frame_, so each such save overwrites the last
                    // one.
                    outputFile = new File(getFilesDir(), "frame_");
                }
                // Draws mainLayout at its measured size into its drawing cache. layout(0, 0,
                // width, height) places it at the origin first, so the capture covers the whole
                // layout with frame, photo and stickers as drawn.
                mainLayout.setDrawingCacheEnabled(true);
                int width = mainLayout.getMeasuredWidth();
                int measuredHeight = mainLayout.getMeasuredHeight();
                mainLayout.layout(0, 0, width, measuredHeight);
                Bitmap bmap = mainLayout.getDrawingCache(true);
                // try-with-resources closes the stream on both paths. If writing fails, the cache
                // is released, the stickers are unlocked, a toast reports the failure and the
                // method returns.
                try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                    // Saves as PNG, as the file name says; PNG ignores the quality.
                    bmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    mainLayout.setDrawingCacheEnabled(false);
                    stickerView.setLocked(false);
                    Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_LONG).show();
                    return;
                }
                // The cache is released only after compress has written bmap, because bmap is that
                // cache.
                mainLayout.setDrawingCacheEnabled(false);
                Toast.makeText(this, String.format("Image save at %s/%s.", outputFile.getParent(), outputFile.getName()), Toast.LENGTH_LONG).show();

                // Asks the media scanner to index the new file so that other apps can list it. The
                // completion callback is empty, and any exception is only logged, so the share
                // step still runs.
                try {
                    MediaScannerConnection.scanFile(getApplicationContext(),
                            new String[]{outputFile.getAbsolutePath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                } catch (Exception e) {
                    Log.i("inCathc Block", "Hello welcome in catch blocke");
                    System.out.println("error is==" + e);
                }

                // Sends the saved file's absolute path to ShareActivity under "ImageUri", the same
                // key and form this activity reads its own input from. This screen then finishes
                // and showAd is called.
                Intent share_activity = new Intent(getApplicationContext(),
                        ShareActivity.class);
                share_activity.putExtra("ImageUri", outputFile.getAbsolutePath());
                startActivity(share_activity);
                finish();

                helper.showAd();
                return;
            case R.id.btn_sticker:


                // Uses the same grid picker as frames, with SelectObjectCode 3. The picked index
                // returns under request code 3.
                Intent i_stickers = new Intent(getBaseContext(), GridLayoutActivity.class);
                i_stickers.putExtra("SelectObjectCode", 3);
                startActivityForResult(i_stickers, 3);
                resetToolbar();
                findViewById(R.id.btn_sticker).setBackgroundResource(R.drawable.btn_sticker_normal);


                return;
            case R.id.btn_text:

                // Opens TextActivity with activityCode 4 for a result under request code 1. showAd
                // is called right after the launch, not when the result returns.
                Intent text = new Intent(this, TextActivity.class);
                text.putExtra("activityCode", 4);
                startActivityForResult(text, 1);
                resetToolbar();
                findViewById(R.id.btn_text).setBackgroundResource(R.drawable.btn_text_normal);

                helper.showAd();
                return;
        }
    }

    @Override
    public void onCreate(Bundle onBundle) {
        // requestWindowFeature must come before setContentView or the platform rejects it. The
        // window is also made fullscreen.
        super.onCreate(onBundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frame);

        // Created before any click or dialog can reach showAd.
        helper = new InterstitialHelper(this);

        // Reads the display size: getSize on API levels above HONEYCOMB_MR1, otherwise the older
        // getWidth and getHeight. screenHeight must be set before decodeSampledBitmap runs below.
        display = ((WindowManager) getBaseContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = new Point();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            display.getSize(screenSize);
            screenWidth = screenSize.x;
            screenHeight = screenSize.y;
        } else {
            screenWidth = display.getWidth(); // deprecated
            screenHeight = display.getHeight(); // deprecated
        }

        mainLayout = findViewById(R.id.MainLayout);

        // All six toolbar buttons route to onClick.
        findViewById(R.id.btn_filter).setOnClickListener(this);
        findViewById(R.id.btn_flip).setOnClickListener(this);
        findViewById(R.id.btn_frame).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);


        // getExtras is used without a null check, so the launching intent has to carry the
        // "ImageUri" extra.
        Bundle ImageData = getIntent().getExtras();
        // The caller passes a plain file path, not a content Uri, under "ImageUri".
        String path = ImageData.getString("ImageUri");

        // If the path cannot be decoded, currentBitmap is null and the view starts empty.
        currentBitmap = decodeSampledBitmap(path);

        mainImageView = findViewById(R.id.mainImgview);
        mainImageView.setImageBitmap(currentBitmap);
        // Drag, pinch and rotate gestures on the photo go to ImageTouchListener, which writes
        // imageMatrix into this view.
        mainImageView.setOnTouchListener(new ImageTouchListener());


        // The frame view is disabled, and its default frame is frameResIds[17], which is frame_19.
        findViewById(R.id.frameLayout).setEnabled(false);
        findViewById(R.id.frameLayout).setBackgroundResource(frameResIds[17]);


        // FilterAdapter supplies the gallery items. A click position goes to onItemClick, which
        // maps it through its FilterMap.
        Gallery gallery = findViewById(R.id.filterGallery);
        gallery.setAdapter(new FilterAdapter(this));
        gallery.setOnItemClickListener(this);


        // A base GPUImageFilter is the starting filter, so the first gallery pick of any other
        // filter class passes the class check and is applied.
        currentFilter = new GPUImageFilter();
        filterRenderer = new GPUImageRenderer(currentFilter);

        stickerView = findViewById(R.id.sticker_view);

        // Three icons are set on the sticker view, each paired with its own event object (delete,
        // zoom, flip). The integer passed with each icon is kept as given.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.sticker_ic_close_white_18dp), 0);
        deleteIcon.iconEvent = new DeleteIconEvent();

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.sticker_ic_scale_white_18dp), 3);
        zoomIcon.iconEvent = new ZoomIconEvent();

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.mipmap.sticker_ic_flip_white_18dp), 1);
        flipIcon.iconEvent = new FlipIconEvent();

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        // Stickers start unlocked, constrained is set true and a redraw is posted. The listener
        // below only logs each sticker event under TAG.
        stickerView.setLocked(false);
        stickerView.constrained = true;
        stickerView.postInvalidate();
        stickerView.stickerViewListener = new StickerView.StickerViewListener() {
            @Override
            public void onStickerAdded() {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerDeleted() {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished() {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown() {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished() {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped() {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onDoubleTapped() {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        };
    }

    /**
     * onDestroy and the other lifecycle overrides at the end only call super. No state is saved,
     * restored or released in them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the filter for the clicked gallery position, renders currentBitmap through it
     * offscreen and shows the result. currentBitmap itself stays unfiltered, so each pick starts
     * again from the unfiltered, possibly flipped, image and filters do not stack.
     */
    @SuppressLint("NewApi")
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        GPUImageFilter filter;

        // The map is rebuilt on every click with 23 name and type pairs. The clicked position is
        // looked up in filterMap.filters, so the type a position yields depends on this order.
        FilterMap filterMap = new FilterMap();
        filterMap.addFilter("1977", FilterType.I_1977);
        filterMap.addFilter("Amaro", FilterType.I_AMARO);
        filterMap.addFilter("Brannan", FilterType.I_BRANNAN);
        filterMap.addFilter("Earlybird", FilterType.I_EARLYBIRD);
        filterMap.addFilter("Hefe", FilterType.I_HEFE);
        filterMap.addFilter("Hudson", FilterType.I_HUDSON);
        filterMap.addFilter("Inkwell", FilterType.I_INKWELL);
        filterMap.addFilter("Lomo", FilterType.I_LOMO);
        filterMap.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
        filterMap.addFilter("Nashville", FilterType.I_NASHVILLE);
        filterMap.addFilter("Rise", FilterType.I_RISE);
        filterMap.addFilter("Sierra", FilterType.I_SIERRA);
        filterMap.addFilter("sutro", FilterType.I_SUTRO);
        filterMap.addFilter("Toaster", FilterType.I_TOASTER);
        filterMap.addFilter("Valencia", FilterType.I_VALENCIA);
        filterMap.addFilter("Walden", FilterType.I_WALDEN);
        filterMap.addFilter("Xproll", FilterType.I_XPROII);
        filterMap.addFilter("Contrast", FilterType.CONTRAST);
        filterMap.addFilter("Brightness", FilterType.BRIGHTNESS);
        filterMap.addFilter("Sepia", FilterType.SEPIA);
        filterMap.addFilter("Vignette", FilterType.VIGNETTE);
        filterMap.addFilter("ToneCurve", FilterType.TONE_CURVE);
        filterMap.addFilter("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
        FilterType type = filterMap.filters.get(position);

        // Create new filter; blend types fall through to createBlendFilter
        createFilter:
        {
            // Only the blend cases assign blendClass. Java accepts its use after the switch
            // because every case that leaves the switch normally assigns it, and the default case
            // throws.
            Class blendClass;
            // Non-blend cases build the filter and leave the whole labeled block with break
            // createFilter, which skips createBlendFilter. Blend cases only pick a class and fall
            // out of the switch to it. A type with no case reaches default and throws
            // IllegalStateException.
            switch (type) {
                case CONTRAST:
                    filter = new GPUImageContrastFilter(2.0f);
                    break createFilter;
                case GAMMA:
                    filter = new GPUImageGammaFilter(2.0f);
                    break createFilter;
                case INVERT:
                    filter = new GPUImageColorInvertFilter();
                    break createFilter;
                case PIXELATION:
                    filter = new GPUImagePixelationFilter();
                    break createFilter;
                case HUE:
                    filter = new GPUImageHueFilter();
                    break createFilter;
                case BRIGHTNESS:
                    // Brightness is raised by 0.1, where 0 leaves the image unchanged.
                    filter = new GPUImageBrightnessFilter(0.1f);
                    break createFilter;
                case GRAYSCALE:
                    filter = new GPUImageGrayscaleFilter();
                    break createFilter;
                case SEPIA:
                    filter = new GPUImageSepiaFilter();
                    break createFilter;
                case SHARPEN: {
                    GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
                    filter = sharpen;
                    // filter and sharpen are the same object, so setting the sharpness after the
                    // assignment still reaches filter.
                    sharpen.setSharpness(2.0f);
                    break createFilter;
                }
                case SOBEL_EDGE_DETECTION:
                    filter = new GPUImageSobelEdgeDetection();
                    break createFilter;
                case THREE_X_THREE_CONVOLUTION: {
                    GPUImage3x3ConvolutionFilter convolution = new GPUImage3x3ConvolutionFilter();
                    filter = convolution;
                    // The nine kernel values are given row by row for the 3×3 convolution.
                    convolution.setConvolutionKernel(new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f});
                    break createFilter;
                }
                case EMBOSS:
                    filter = new GPUImageEmbossFilter();
                    break createFilter;
                case POSTERIZE:
                    filter = new GPUImagePosterizeFilter();
                    break createFilter;
                case FILTER_GROUP: {
                    // The group runs its filters in list order: contrast, then directional edge
                    // detection, then grayscale.
                    List<GPUImageFilter> filters = new LinkedList<>();
                    filters.add(new GPUImageContrastFilter());
                    filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                    filters.add(new GPUImageGrayscaleFilter());
                    filter = new GPUImageFilterGroup(filters);
                    break createFilter;
                }
                case SATURATION:
                    filter = new GPUImageSaturationFilter();
                    break createFilter;
                case EXPOSURE:
                    // An exposure of 0.0 leaves the image unchanged.
                    filter = new GPUImageExposureFilter(0.0f);
                    break createFilter;
                case HIGHLIGHT_SHADOW:
                    filter = new GPUImageHighlightShadowFilter();
                    break createFilter;
                case MONOCHROME:
                    // The filter runs at intensity 1.0, with its colour given as red, green, blue
                    // and alpha.
                    filter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                    break createFilter;
                case OPACITY:
                    filter = new GPUImageOpacityFilter();
                    break createFilter;
                case RGB:
                    filter = new GPUImageRGBFilter();
                    break createFilter;
                case WHITE_BALANCE:
                    filter = new GPUImageWhiteBalanceFilter();
                    break createFilter;
                case VIGNETTE: {
                    // The vignette is centred in the middle of the image (0.5, 0.5 in texture
                    // coordinates), is black, and starts at 0.3 and ends at 0.75.
                    PointF center = new PointF();
                    center.x = 0.5f;
                    center.y = 0.5f;
                    filter = new GPUImageVignetteFilter(center, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                    break createFilter;
                }
                case TONE_CURVE: {
                    GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                    filter = toneCurve;
                    // The curve is read from the raw resource stream tone_cuver_sample on each
                    // pick.
                    toneCurve.setFromCurveFileInputStream(getResources().openRawResource(R.raw.tone_cuver_sample));
                    break createFilter;
                }
                case BLEND_DIFFERENCE:
                    blendClass = GPUImageDifferenceBlendFilter.class;
                    break;
                case BLEND_SOURCE_OVER:
                    blendClass = GPUImageSourceOverBlendFilter.class;
                    break;
                case BLEND_COLOR_BURN:
                    blendClass = GPUImageColorBurnBlendFilter.class;
                    break;
                case BLEND_COLOR_DODGE:
                    blendClass = GPUImageColorDodgeBlendFilter.class;
                    break;
                case BLEND_DARKEN:
                    blendClass = GPUImageDarkenBlendFilter.class;
                    break;
                case BLEND_DISSOLVE:
                    blendClass = GPUImageDissolveBlendFilter.class;
                    break;
                case BLEND_EXCLUSION:
                    blendClass = GPUImageExclusionBlendFilter.class;
                    break;
                case BLEND_HARD_LIGHT:
                    blendClass = GPUImageHardLightBlendFilter.class;
                    break;
                case BLEND_LIGHTEN:
                    blendClass = GPUImageLightenBlendFilter.class;
                    break;
                case BLEND_ADD:
                    blendClass = GPUImageAddBlendFilter.class;
                    break;
                case BLEND_DIVIDE:
                    blendClass = GPUImageDivideBlendFilter.class;
                    break;
                case BLEND_MULTIPLY:
                    blendClass = GPUImageMultiplyBlendFilter.class;
                    break;
                case BLEND_OVERLAY:
                    blendClass = GPUImageOverlayBlendFilter.class;
                    break;
                case BLEND_SCREEN:
                    blendClass = GPUImageScreenBlendFilter.class;
                    break;
                case BLEND_ALPHA:
                    blendClass = GPUImageAlphaBlendFilter.class;
                    break;
                case BLEND_COLOR:
                    blendClass = GPUImageColorBlendFilter.class;
                    break;
                case BLEND_HUE:
                    blendClass = GPUImageHueBlendFilter.class;
                    break;
                case BLEND_SATURATION:
                    blendClass = GPUImageSaturationBlendFilter.class;
                    break;
                case BLEND_LUMINOSITY:
                    blendClass = GPUImageLuminosityBlendFilter.class;
                    break;
                case BLEND_LINEAR_BURN:
                    blendClass = GPUImageLinearBurnBlendFilter.class;
                    break;
                case BLEND_SOFT_LIGHT:
                    blendClass = GPUImageSoftLightBlendFilter.class;
                    break;
                case BLEND_SUBTRACT:
                    blendClass = GPUImageSubtractBlendFilter.class;
                    break;
                case BLEND_CHROMA_KEY:
                    blendClass = GPUImageChromaKeyBlendFilter.class;
                    break;
                case BLEND_NORMAL:
                    blendClass = GPUImageNormalBlendFilter.class;
                    break;
                case LOOKUP_AMATORKA: {
                    GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                    filter = lookup;
                    // The lookup filter takes its colour table from the lookup_amatorka drawable,
                    // which is decoded again on each pick.
                    lookup.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                    break createFilter;
                }
                // The I_ cases build the app's own filter classes, each given this activity as
                // Context.
                case I_1977:
                    filter = new Filter1977(this);
                    break createFilter;
                case I_AMARO:
                    filter = new FilterAmaro(this);
                    break createFilter;
                case I_BRANNAN:
                    filter = new FilterBrannan(this);
                    break createFilter;
                case I_EARLYBIRD:
                    filter = new FilterEarlybird(this);
                    break createFilter;
                case I_HEFE:
                    filter = new FilterHefe(this);
                    break createFilter;
                case I_HUDSON:
                    filter = new FilterHudson(this);
                    break createFilter;
                case I_INKWELL:
                    filter = new FilterInkwell(this);
                    break createFilter;
                case I_LOMO:
                    filter = new FilterLomo(this);
                    break createFilter;
                case I_LORDKELVIN:
                    filter = new FilterLordKelvin(this);
                    break createFilter;
                case I_NASHVILLE:
                    filter = new FilterNashville(this);
                    break createFilter;
                case I_RISE:
                    filter = new FilterRise(this);
                    break createFilter;
                case I_SIERRA:
                    filter = new FilterSierra(this);
                    break createFilter;
                case I_SUTRO:
                    filter = new FilterSutro(this);
                    break createFilter;
                case I_TOASTER:
                    filter = new FilterToaster(this);
                    break createFilter;
                case I_VALENCIA:
                    filter = new FilterValencia(this);
                    break createFilter;
                case I_WALDEN:
                    filter = new FilterWalden(this);
                    break createFilter;
                case I_XPROII:
                    filter = new FilterXprollII(this);
                    break createFilter;
                default:
                    throw new IllegalStateException("No filter of that type!");
            }
            // Only blend cases reach this line. FilterTools builds the blend filter from the
            // chosen class.
            filter = FilterTools.createBlendFilter(this, blendClass);
        }

        // A new filter is applied only when there is no current one or its class differs. Picking
        // the same kind twice in a row does nothing, and a null filter never replaces a non-null
        // current one.
        if ((this.currentFilter == null) || ((filter != null) && (!this.currentFilter.getClass().equals(filter.getClass())))) {
            this.currentFilter = filter;
            Bitmap source = this.currentBitmap;
            // Each pick gets a new renderer with normal rotation, taking its flip flags from
            // filterRenderer.
            GPUImageRenderer renderer = new GPUImageRenderer(this.currentFilter);
            renderer.setRotation(Rotation.NORMAL, this.filterRenderer.isFlippedHorizontally(), this.filterRenderer.isFlippedVertically());
            // The offscreen buffer matches the source size, so the result has the same pixel size
            // as currentBitmap.
            PixelBuffer pixelBuffer = new PixelBuffer(source.getWidth(), source.getHeight());

            // To load result bitmap
            pixelBuffer.setRenderer(renderer);
            // false keeps source, which later filters and Flip still use, from being recycled.
            renderer.setImageBitmap(source, false);

            // getBitmap draws through the renderer and reads the pixels back. destroy then
            // releases the buffer, and result stays usable.
            Bitmap result = pixelBuffer.getBitmap();
            pixelBuffer.destroy();

            // To load initial Bitmap
            this.filterRenderer.setFilter(this.currentFilter);
            if (this.currentBitmap != null) {
                this.filterRenderer.setImageBitmap(this.currentBitmap);
            }
            // Only the view gets the filtered bitmap. Save captures what the layout draws, so the
            // filtered look is what gets saved.
            mainImageView.setImageBitmap(result);
        }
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

    /**
     * An inner class, so it reads and writes the activity's savedMatrix and imageMatrix. Each move
     * rebuilds imageMatrix from savedMatrix plus the movement since the gesture began.
     */
    final class ImageTouchListener implements View.OnTouchListener {
        int mode;
        PointF startPoint;
        PointF midPoint;
        ImageView imageView;
        /**
         * oldDistance and oldRotation hold the finger spacing and angle at the second finger's
         * down. The pinch scale and turn are measured against them.
         */
        float oldDistance;
        private float oldRotation;

        ImageTouchListener() {
            this.mode = 0;
            this.startPoint = new PointF();
            this.midPoint = new PointF();
            // oldDistance starts at 1 and is replaced at every second-finger down, before any
            // pinch divides by it.
            this.oldDistance = 1f;
        }

        /**
         * Returns the straight-line distance in pixels between pointers 0 and 1. For fingers at
         * (0, 0) and (30, 40) it returns 50. It is called only while a second pointer is down.
         */
        private float spacing(MotionEvent motionEvent) {
            float x = motionEvent.getX(0) - motionEvent.getX(1);
            float y = motionEvent.getY(0) - motionEvent.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * Returns the angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180,
         * computed with atan2.
         */
        private float rotation(MotionEvent motionEvent) {
            double delta_x = (motionEvent.getX(0) - motionEvent.getX(1));
            double delta_y = (motionEvent.getY(0) - motionEvent.getY(1));
            double radians = Math.atan2(delta_y, delta_x);
            return (float) Math.toDegrees(radians);
        }

        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // The view is cast to ImageView, so this listener must be set only on an ImageView.
            this.imageView = (ImageView) view;
            float spacing;
            float rotation = 0;
            // mode 0 means idle, 1 means one-finger drag, 2 means pinch and rotate.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                // Lifting any finger ends the gesture. With one finger still down, moves are
                // ignored until every finger is lifted and a new touch begins.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    mode = 0;
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Saves the current transform and the touch point as the base for the drag.
                    FrameActivity.this.savedMatrix.set(FrameActivity.this.imageMatrix);
                    this.startPoint.set(motionEvent.getX(), motionEvent.getY());
                    this.mode = 1;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // On the second finger, records the starting angle, spacing and midpoint, and
                    // snapshots imageMatrix again so the pinch starts from the drag's result.
                    rotation = rotation(motionEvent);
                    oldRotation = rotation;
                    spacing = spacing(motionEvent);
                    this.oldDistance = spacing;
                    FrameActivity.this.savedMatrix.set(FrameActivity.this.imageMatrix);
                    this.midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2, (motionEvent.getY(0) + motionEvent.getY(1)) / 2);
                    this.mode = 2;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Drag: the matrix is savedMatrix moved by the finger's offset from
                    // startPoint. Example: a touch down at (100, 200) that is now at (130, 180)
                    // translates the saved base by (30, -20).
                    if (this.mode == 1) {
                        FrameActivity.this.imageMatrix.set(FrameActivity.this.savedMatrix);
                        FrameActivity.this.imageMatrix.postTranslate(motionEvent.getX() - this.startPoint.x, motionEvent.getY() - this.startPoint.y);
                    } else if (this.mode == 2) {
                        spacing = spacing(motionEvent);
                        FrameActivity.this.imageMatrix.set(FrameActivity.this.savedMatrix);
                        // Scaling is skipped when the fingers are 10 px or less apart. Otherwise
                        // the scale is the spacing ratio, applied around the starting midpoint.
                        // Example: fingers that start 100 px apart and move to 200 px apart scale
                        // the image by 2.
                        if (spacing > 10) {
                            float scale = spacing / this.oldDistance;
                            FrameActivity.this.imageMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }
                        // The rotation is the change in finger angle since the second down; going
                        // from 10° to 40° gives 30°. It turns about the view's centre, which
                        // integer division makes whole pixels, and it applies even when scaling
                        // was skipped.
                        rotation = rotation(motionEvent) - this.oldRotation;
                        FrameActivity.this.imageMatrix.postRotate(rotation, this.imageView.getMeasuredWidth() / 2, this.imageView.getMeasuredHeight() / 2);
                    }
                    break;
            }
            // The matrix is pushed to the view on every event. Returning true consumes the stream,
            // so later moves and ups keep arriving here.
            this.imageView.setImageMatrix(FrameActivity.this.imageMatrix);
            return true;
        }

    }

}
