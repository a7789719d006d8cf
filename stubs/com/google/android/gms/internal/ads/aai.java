// Stand-in for the ads SDK's logger (obfuscated name kept): logs an error.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class aai {
    public static void c(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
