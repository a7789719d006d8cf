// Stand-in for the ads SDK's settings singleton (obfuscated name kept), with no ad server: field a
// is its lock, field b the settings manager it holds.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class bth {
    public static final Object a = new Object();
    private static final bth instance = new bth();
    public bsi b;

    public static bth a() {
        return instance;
    }

    public void a(Context context) {
    }
}
