/*
 * Supplies the filter gallery with one plain text cell per name in NAMES. Each cell's position
 * serves as its item id and as the index the editor uses to pick a filter.
 */
package com.evdelor.hotballoon.photo.frame.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The filter gallery's items, named in the order of FrameActivity.onItemClick's FilterMap, which
 * the gallery position indexes.
 */
public class FilterAdapter extends BaseAdapter {
    /**
     * Order matters: position i here must name the filter at index i of the editor's list, so any
     * entry added, removed or moved in one place has to be mirrored in the other.
     */
    private static final String[] NAMES = {"1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson",
            "Inkwell", "Lomo", "LordKelvin", "Nashville", "Rise", "Sierra", "sutro", "Toaster", "Valencia",
            "Walden", "Xproll", "Contrast", "Brightness", "Sepia", "Vignette", "ToneCurve", "Lookup (Amatorka)"};
    private final Context context;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView and resets its text, so a recycled cell never keeps an old
        // name.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setText(NAMES[position]);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(24, 24, 24, 24);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.DKGRAY);
        return textView;
    }
}
