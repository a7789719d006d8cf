// Stand-in for the ads SDK's start-up call (obfuscated name kept), with no ad server: does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

public class jr {
    public static void a(Context context, String appId, Bundle settings) {
    }
}
