package com.evdelor.hotballoon.photo.frame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evdelor.hotballoon.photo.frame.frame.FrameActivity;

/**
 * Takes a line of text and hands it to the editor as a sticker. It closes without setting
 * RESULT_OK, since on RESULT_OK the editor opens this screen again.
 */
public class TextActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_text);
        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so text made only of spaces counts as empty.
        String text = ((EditText) findViewById(R.id.edit_text)).getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Please type some text", Toast.LENGTH_SHORT).show();
            return;
        }
        // White text with a dark shadow, so it reads on light and dark photos alike.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(64);
        paint.setShadowLayer(4, 2, 2, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Adds 4 pixels on each side for the shadow. For example, text 200 wide gives a
        // 208-pixel-wide bitmap.
        int width = (int) Math.ceil(paint.measureText(text)) + 8;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 8;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // ascent is negative, so a baseline at 4 - ascent puts the tops of the tallest glyphs 4
        // pixels down.
        new Canvas(bitmap).drawText(text, 4, 4 - metrics.ascent, paint);
        // The sticker reaches the editor through this static call, not through an activity result.
        FrameActivity.addSticker(new BitmapDrawable(getResources(), bitmap));
        finish();
    }
}
