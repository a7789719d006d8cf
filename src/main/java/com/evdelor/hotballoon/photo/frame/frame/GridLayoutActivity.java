/*
 * Shows a grid of either the frame images or the sticker images and hands the tapped cell's index
 * back to the activity that started it. The grid reads the same resource array that FrameActivity
 * holds, so the returned index lines up with that array in the caller. onCreate picks the array
 * and wires the adapter and the click listener, and onItemClick sets the result and closes the
 * screen.
 */
package com.evdelor.hotballoon.photo.frame.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evdelor.hotballoon.photo.frame.R;

/**
 * Lists the frames ("SelectObjectCode" 2) or the stickers (3) in FrameActivity's own order, and
 * returns the tapped one's position under "result".
 */
public class GridLayoutActivity extends Activity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_grid_layout);
        // When the extra is missing, the default of 2 applies, and any value other than 3 also
        // gives frames; only 3 selects the stickers.
        Integer[] resIds = getIntent().getIntExtra("SelectObjectCode", 2) == 3
                ? FrameActivity.stickerResIds : FrameActivity.frameResIds;
        GridView gridView = findViewById(R.id.grid_view);
        // The layout id passed to ArrayAdapter is 0, which is workable only because getView below
        // builds each cell itself instead of inflating a layout.
        gridView.setAdapter(new ArrayAdapter<Integer>(this, 0, resIds) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only when it is already an ImageView; otherwise a new
                // one is made, so every cell is an ImageView showing one resource.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                // Each cell fills the column width and is a fixed 160 pixels tall, whatever the
                // image's own proportions.
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
                imageView.setImageResource(getItem(position));
                return imageView;
            }
        });
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is an index into the shared array, not a resource id; for example, position
        // 3 in the frame grid becomes frame_4 once FrameActivity maps it back.
        setResult(RESULT_OK, new Intent().putExtra("result", position));
        finish();
    }
}
