/*
 * Backs a grid with one cell per path. Each cell is an ImageView 200 pixels tall, filled by a
 * cropped, downsampled decode of that file, and positions double as item ids.
 */
package com.evdelor.hotballoon.photo.frame;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The creations grid's adapter: one thumbnail per image file path.
 */
public class ThumbnailAdapter extends BaseAdapter {
    private static final int THUMBNAIL_SIZE = 200;
    private final Context context;
    private final String[] paths;

    public ThumbnailAdapter(Context context, String[] paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public Object getItem(int position) {
        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid offers an ImageView, so scrolling does not create
        // a new view per row.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, THUMBNAIL_SIZE));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Reads the size first, then decodes at the largest power-of-two reduction that still
        // covers the thumbnail.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded.
        BitmapFactory.decodeFile(paths[position], options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while both halved sides would stay at least 200. A 4000×3000
        // photo goes to 2, 4 and then 8 (500×375); 16 would give 250×187, so the loop stops at 8.
        while (options.outWidth / (options.inSampleSize * 2) >= THUMBNAIL_SIZE
                && options.outHeight / (options.inSampleSize * 2) >= THUMBNAIL_SIZE) {
            options.inSampleSize *= 2;
        }
        imageView.setImageBitmap(BitmapFactory.decodeFile(paths[position], options));
        return imageView;
    }
}
